/*
 * Shows Drug records one per row of listitem_searchresult, with getMename in tvName. Each row is
 * built once and later rebound through the ViewHolder kept in its tag.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.Drug;

import java.util.List;

/**
 * Rows of catalogue matches (drugs or treatment items): the name of each.
 */
public class ResultAdapter extends BaseAdapter {
	/**
	 * getCount and getView both read this list, so it must not be null, and it must hold position
	 * + 1 entries whenever a row at that position is asked for.
	 */
	private List<Drug> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public ResultAdapter(Context context, List<Drug> list) {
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
			convertView = mInflater.inflate(R.layout.listitem_searchresult, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(list.get(postion).getMename());
		return convertView;
	}
	
	/**
	 * Caches the row's text view so a recycled row skips the findViewById lookup.
	 */
	public class ViewHolder {
		private TextView tvName;
	}
}
