/*
 * Binds JobInjury records to rows of the listitem_jobinjury layout, each row showing two values,
 * from getOpdate and getHj. getView inflates a row only when no view is handed back for reuse and
 * caches both TextViews in a ViewHolder set as the row's tag. It rewrites both values on every
 * call, so a recycled row never keeps old text.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.JobInjury;

import java.util.List;

public class JobInjuryAdapter extends BaseAdapter {
	private List<JobInjury> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public JobInjuryAdapter(Context context, List<JobInjury> list) {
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
		// The id is the position itself, so it identifies a slot in the list rather than a record.
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listitem_jobinjury, null);
			holder.tvOpdate = (TextView) convertView.findViewById(R.id.tvOpdate);
			holder.tvHj = (TextView) convertView.findViewById(R.id.tvHj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvOpdate.setText(list.get(postion).getOpdate());
		holder.tvHj.setText(list.get(postion).getHj());
		return convertView;
	}
	
	public class ViewHolder {
		private TextView tvOpdate;
		private TextView tvHj;
	}
}
