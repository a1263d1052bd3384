/*
 * Binds ShowMap records to rows of listitem_map, with getHiname in tvName and getAddr in
 * tvAddress. Each row view is inflated once, and its ViewHolder lives in the view's tag so it can
 * be reused when the list recycles the row.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.ShowMap;

import java.util.List;

/**
 * Rows of institutions: the name and the address of each ShowMap.
 */
public class MapAdapter extends BaseAdapter {
	/**
	 * Same list object the caller passed in; rows follow its current order.
	 */
	private List<ShowMap> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public MapAdapter(Context context, List<ShowMap> list) {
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
		// Row ids are just positions.
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listitem_map, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every call, recycled rows included, so nothing from the record a
		// row showed before remains.
		holder.tvName.setText(list.get(postion).getHiname());
		holder.tvAddress.setText(list.get(postion).getAddr());
		return convertView;
	}
	
	public class ViewHolder {
		private TextView tvName;
		private TextView tvAddress;
	}
}
