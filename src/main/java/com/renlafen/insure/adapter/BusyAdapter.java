/*
 * Feeds a list view from a list of strings: each row is inflated from listitem_busy once and shows
 * the string at its position in tvContent. Recycled rows reuse the ViewHolder stored in the row's
 * tag, so findViewById runs only when a row is first built.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;

import java.util.List;

/**
 * Rows of the hall's busy figures, one ready-made text each.
 */
public class BusyAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so changes to the caller's list show after notifyDataSetChanged.
	 */
	private List<String> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public BusyAdapter(Context context, List<String> list) {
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
		// The position doubles as the row id, so ids are not stable when the list changes.
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listitem_busy, null);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvContent.setText(list.get(postion));
		return convertView;
	}
	
	public class ViewHolder {
		private TextView tvContent;
	}
}
