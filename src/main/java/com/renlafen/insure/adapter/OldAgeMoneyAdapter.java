/*
 * Binds OldAgeMoney records to rows of listitem_oldagemoney, one row per list entry, each with
 * four text values. The list is kept by reference and read on every getCount, getItem and getView
 * call. New rows are inflated and their views cached in a ViewHolder set as the tag. Reused rows
 * get the holder back from the tag and have all four texts overwritten.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.OldAgeMoney;

import java.util.List;

public class OldAgeMoneyAdapter extends BaseAdapter {
	private List<OldAgeMoney> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public OldAgeMoneyAdapter(Context context, List<OldAgeMoney> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int postion) {
		return list.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listitem_oldagemoney, null);
			holder.tvAae002 = (TextView) convertView.findViewById(R.id.tvAae002);
			holder.tvAae019j = (TextView) convertView.findViewById(R.id.tvAae019j);
			holder.tvAae019tz = (TextView) convertView.findViewById(R.id.tvAae019tz);
			holder.tvAae019h =  (TextView) convertView.findViewById(R.id.tvAae019h);
			convertView.setTag(holder);
		} else {
			// This cast relies on the ViewHolder tag set when the row was inflated in the branch
			// above. A view carrying any other tag would fail here.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvAae002.setText(list.get(postion).getAae002());
		holder.tvAae019j.setText(list.get(postion).getAae019j());
		holder.tvAae019tz.setText(list.get(postion).getAae019tz());
		holder.tvAae019h.setText(list.get(postion).getAae019h());
		return convertView;
	}
	
	public class ViewHolder {
		private TextView tvAae002;
		private TextView tvAae019j;
		private TextView tvAae019tz;
		private TextView tvAae019h;
	}
}
