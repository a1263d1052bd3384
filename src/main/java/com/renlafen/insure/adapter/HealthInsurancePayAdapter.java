/*
 * Binds HomeHealthInsurancePay records to rows of listitem_healthinsurancepay, one row per list
 * entry, each showing five text values. getView inflates a row only when none is offered for reuse
 * and caches its TextViews in a ViewHolder kept as the row's tag. It then writes the record's five
 * values, so a recycled row drops the text of its earlier position.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.HomeHealthInsurancePay;

import java.util.List;

public class HealthInsurancePayAdapter extends BaseAdapter {
	private List<HomeHealthInsurancePay> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public HealthInsurancePayAdapter(Context context, List<HomeHealthInsurancePay> list) {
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
		// The position is returned as the id, so ids follow list order and shift if the list
		// changes.
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listitem_healthinsurancepay, null);
			holder.tvCpName = (TextView) convertView.findViewById(R.id.tvCpName);
			holder.tvYsym = (TextView) convertView.findViewById(R.id.tvYsym);
			holder.tvAcym = (TextView) convertView.findViewById(R.id.tvAcym);
			holder.tvArcpfd = (TextView) convertView.findViewById(R.id.tvArcpfd);
			holder.tvArpsfd = (TextView) convertView.findViewById(R.id.tvArpsfd);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Getter results go straight to setText, so any value they return is shown as it is.
		holder.tvCpName.setText(list.get(postion).getCpname());
		holder.tvYsym.setText(list.get(postion).getYsym());
		holder.tvAcym.setText(list.get(postion).getAcym());
		holder.tvArcpfd.setText(list.get(postion).getArcpfd());
		holder.tvArpsfd.setText(list.get(postion).getArpsfd());
		return convertView;
	}
	
	public class ViewHolder {
		private TextView tvCpName;
		private TextView tvYsym;
		private TextView tvAcym;
		private TextView tvArcpfd;
		private TextView tvArpsfd;
	}
}
