/*
 * Binds a list of Bear records to rows of a list widget, one row per record in list order.
 * getCount and getItem read the list passed to the constructor, and getView fills the
 * listitem_bear layout with six text values from the record at the given position. A new row is
 * inflated once, and its TextViews are cached in a ViewHolder set as the row's tag, so recycled
 * rows skip the lookups.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.Bear;

import java.util.List;

public class BearAdapter extends BaseAdapter {
	private List<Bear> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public BearAdapter(Context context, List<Bear> list) {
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
		// The position doubles as the id, so an id names a slot in the list, not a particular
		// record.
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listitem_bear, null);
			holder.tvOpdate = (TextView) convertView.findViewById(R.id.tvOpdate);
			holder.tvFbCode = (TextView) convertView.findViewById(R.id.tvFbCode);
			holder.tvFbSub = (TextView) convertView.findViewById(R.id.tvFbSub);
			holder.tvMeSub = (TextView) convertView.findViewById(R.id.tvMeSub);
			holder.tvBxJe = (TextView) convertView.findViewById(R.id.tvBxJe);
			holder.tvHj = (TextView) convertView.findViewById(R.id.tvHj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each call, whether the row is new or reused, because a recycled
		// row still shows the text of the position it last held.
		holder.tvOpdate.setText(list.get(postion).getOpdate());
		holder.tvFbCode.setText(list.get(postion).getFbcode());
		holder.tvFbSub.setText(list.get(postion).getFbsub());
		holder.tvMeSub.setText(list.get(postion).getMesub());
		holder.tvBxJe.setText(list.get(postion).getBxje());
		holder.tvHj.setText(list.get(postion).getHj());
		return convertView;
	}
	
	public class ViewHolder {
		private TextView tvOpdate;
		private TextView tvFbCode;
		private TextView tvFbSub;
		private TextView tvMeSub;
		private TextView tvBxJe;
		private TextView tvHj;
	}
}
