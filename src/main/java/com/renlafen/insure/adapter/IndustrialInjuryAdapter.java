/*
 * Shows EndowmentInsurance records in the listitem_industrialinjury layout, one row per list entry
 * with five text fields. Rows are recycled through a ViewHolder stored as the row's tag, so only a
 * newly inflated row pays for the findViewById lookups. Four values pass through String.valueOf
 * and are blanked when their text is "null". The name from getCpname is set unchanged.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.EndowmentInsurance;

import java.util.List;

public class IndustrialInjuryAdapter extends BaseAdapter {
	private List<EndowmentInsurance> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public IndustrialInjuryAdapter(Context context, List<EndowmentInsurance> list) {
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
			convertView = mInflater.inflate(R.layout.listitem_industrialinjury, null);
			holder.tvYsym = (TextView) convertView.findViewById(R.id.tvYsym);
			holder.tvFtym = (TextView) convertView.findViewById(R.id.tvFtym);
			holder.tvRewage = (TextView) convertView.findViewById(R.id.tvRewage);
			holder.tvArcpfd = (TextView) convertView.findViewById(R.id.tvArcpfd);
			holder.tvCpName = (TextView) convertView.findViewById(R.id.tvCpName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// String.valueOf gives "null" for a null object, so both a missing value and the literal
		// text "null" end up as an empty field. Any other text, such as "ABC", is shown as it is.
		holder.tvYsym.setText(String.valueOf(list.get(postion).getYsym()).equals("null") ? "" : String.valueOf(list.get(postion).getYsym()));
		holder.tvFtym.setText(String.valueOf(list.get(postion).getFtym()).equals("null") ? "" : String.valueOf(list.get(postion).getFtym()));
		holder.tvRewage.setText(String.valueOf(list.get(postion).getRewage()).equals("null") ? "" : String.valueOf(list.get(postion).getRewage()));
		holder.tvArcpfd.setText(String.valueOf(list.get(postion).getArcpfd()).equals("null") ? "" : String.valueOf(list.get(postion).getArcpfd()));
		// getCpname is not filtered, so its value is shown exactly as returned.
		holder.tvCpName.setText(list.get(postion).getCpname());
		return convertView;
	}
	
	public class ViewHolder {
		private TextView tvYsym;
		private TextView tvFtym;
		private TextView tvRewage;
		private TextView tvArcpfd;
		private TextView tvCpName;
	}
}
