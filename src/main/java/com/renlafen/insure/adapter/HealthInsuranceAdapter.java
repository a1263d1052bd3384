/*
 * Binds HealthQuery records to rows of the listitem_healthinsurance layout, one row per entry in
 * the list given to the constructor. getView builds a row once and caches its six TextViews in a
 * ViewHolder stored as the row's tag. On every call it writes the six getter results of the record
 * at that position straight into those views.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.HealthQuery;

import java.util.List;

public class HealthInsuranceAdapter extends BaseAdapter {
	private List<HealthQuery> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public HealthInsuranceAdapter(Context context, List<HealthQuery> list) {
		this.context = context;
		// The list is kept by reference, not copied, so getCount and getItem read its current
		// contents.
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
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// views are looked up once.
		if (convertView == null) {
			mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listitem_healthinsurance, null);
			holder.tvCuFlag = (TextView) convertView.findViewById(R.id.tvCuFlag);
			holder.tvHiName = (TextView) convertView.findViewById(R.id.tvHiName);
			holder.tvSumfd = (TextView) convertView.findViewById(R.id.tvSumfd);
			holder.tvMdfd = (TextView) convertView.findViewById(R.id.tvMdfd);
			holder.tvBxfd = (TextView) convertView.findViewById(R.id.tvBxfd);
			holder.tvOpdate = (TextView) convertView.findViewById(R.id.tvOpdate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Values go to setText unchanged, with no blanking of "null" text as in
		// EndowmentInsuranceAdapter.
		holder.tvCuFlag.setText(list.get(postion).getCuflag());
		holder.tvHiName.setText(list.get(postion).getHiname());
		holder.tvSumfd.setText(list.get(postion).getSumfd());
		holder.tvMdfd.setText(list.get(postion).getMdfd());
		holder.tvBxfd.setText(list.get(postion).getBxfd());
		holder.tvOpdate.setText(list.get(postion).getOpdate());
		return convertView;
	}
	
	public class ViewHolder {
		private TextView tvCuFlag;
		private TextView tvHiName;
		private TextView tvSumfd;
		private TextView tvMdfd;
		private TextView tvBxfd;
		private TextView tvOpdate;
	}
}
