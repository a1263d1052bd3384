/*
 * Binds OldAgeMoneyQuery records to rows of listitem_oldagepay, one row per list entry, each
 * showing five text values. getCount and getItem read the list passed to the constructor by
 * reference. getView inflates a row only when it gets no view to recycle and caches its five
 * TextViews in a ViewHolder stored as the row's tag. It then writes the record's five getter
 * results, unchanged, into those views.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.OldAgeMoneyQuery;

import java.util.List;

public class OldAgePayAdapter extends BaseAdapter {
	private List<OldAgeMoneyQuery> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public OldAgePayAdapter(Context context, List<OldAgeMoneyQuery> list) {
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
			convertView = mInflater.inflate(R.layout.listitem_oldagepay, null);
			holder.tvAae001 = (TextView) convertView.findViewById(R.id.tvAae001);
			holder.tvAab004 = (TextView) convertView.findViewById(R.id.tvAab004);
			holder.tvEae254j = (TextView) convertView.findViewById(R.id.tvEae254j);
			holder.tvEae254z = (TextView) convertView.findViewById(R.id.tvEae254z);
			holder.tvEae254h = (TextView) convertView.findViewById(R.id.tvEae254h);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All five fields are set on every call, since a recycled row still carries text from the
		// position it showed before.
		holder.tvAae001.setText(list.get(postion).getAae001());
		holder.tvAab004.setText(list.get(postion).getAab004());
		holder.tvEae254j.setText(list.get(postion).getEae254j());
		holder.tvEae254z.setText(list.get(postion).getEae254z());
		holder.tvEae254h.setText(list.get(postion).getEae254h());
		return convertView;
	}
	
	/**
	 * Holds the view references found once per inflated row, so later binds need no findViewById
	 * calls.
	 */
	public class ViewHolder {
		private TextView tvAae001;
		private TextView tvAab004;
		private TextView tvEae254j;
		private TextView tvEae254z;
		private TextView tvEae254h;
	}
}
