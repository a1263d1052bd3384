/*
 * Binds EndowmentInsurance records to rows of the listitem_endowmentinsurance layout, one row per
 * list entry. The flag given to the constructor decides for the whole adapter whether two extra
 * columns, filled from getArfd05 and getArfd07, are shown. getView reuses rows through a
 * ViewHolder kept as the row's tag. It shows an empty string wherever a value's text is "null".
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

public class EndowmentInsuranceAdapter extends BaseAdapter {
	private List<EndowmentInsurance> list;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Fixed at construction: true shows tvAcym and tvAcjz, and false removes them from the row
	 * layout.
	 */
	private boolean flag;
	
	public EndowmentInsuranceAdapter(Context context, List<EndowmentInsurance> list, boolean flag) {
		this.context = context;
		this.list = list;
		this.flag = flag;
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
			convertView = mInflater.inflate(R.layout.listitem_endowmentinsurance, null);
			holder.tvYsym = (TextView) convertView.findViewById(R.id.tvYsym);
			holder.tvAcym = (TextView) convertView.findViewById(R.id.tvAcym);
			holder.tvAcjz = (TextView) convertView.findViewById(R.id.tvAcjz);
			holder.tvFtym = (TextView) convertView.findViewById(R.id.tvFtym);
			holder.tvRewage = (TextView) convertView.findViewById(R.id.tvRewage);
			holder.tvArcpfd = (TextView) convertView.findViewById(R.id.tvArcpfd);
			holder.tvArpsfd = (TextView) convertView.findViewById(R.id.tvArpsfd);
			holder.tvCpName = (TextView) convertView.findViewById(R.id.tvCpName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// String.valueOf turns a null object into the text "null", so this test blanks both a
		// missing value and one whose text is literally "null". For example, null gives "" and
		// "ABC" gives "ABC".
		holder.tvYsym.setText(String.valueOf(list.get(postion).getYsym()).equals("null") ? "" : String.valueOf(list.get(postion).getYsym()));
		// GONE rather than INVISIBLE takes the two views out of the layout, so with flag false a
		// row holds six text fields instead of eight. Visibility is set in both branches, so a row
		// never keeps the state of an earlier bind.
		if (flag) {
			holder.tvAcym.setText(String.valueOf(list.get(postion).getArfd05()).equals("null") ? "" : String.valueOf(list.get(postion).getArfd05()));
			holder.tvAcym.setVisibility(View.VISIBLE);
			holder.tvAcjz.setText(String.valueOf(list.get(postion).getArfd07()).equals("null") ? "" : String.valueOf(list.get(postion).getArfd07()));
			holder.tvAcjz.setVisibility(View.VISIBLE);
		} else {
			holder.tvAcym.setVisibility(View.GONE);
			holder.tvAcjz.setVisibility(View.GONE);
		}
		holder.tvFtym.setText(String.valueOf(list.get(postion).getFtym()).equals("null") ? "" : String.valueOf(list.get(postion).getFtym()));
		holder.tvRewage.setText(String.valueOf(list.get(postion).getRewage()).equals("null") ? "" : String.valueOf(list.get(postion).getRewage()));
		// These three values are compared with equals directly, not through String.valueOf. A
		// value whose text is "null" is shown as empty.
		holder.tvArcpfd.setText(list.get(postion).getArcpfd().equals("null") ? "" : list.get(postion).getArcpfd());
		holder.tvArpsfd.setText(list.get(postion).getArpsfd().equals("null") ? "" : list.get(postion).getArpsfd());
		holder.tvCpName.setText(list.get(postion).getCpname().equals("null") ? "" : list.get(postion).getCpname());
		return convertView;
	}
	
	public class ViewHolder {
		private TextView tvYsym;
		private TextView tvAcym;
		private TextView tvAcjz;
		private TextView tvFtym;
		private TextView tvRewage;
		private TextView tvArcpfd;
		private TextView tvArpsfd;
		private TextView tvCpName;
	}
}
