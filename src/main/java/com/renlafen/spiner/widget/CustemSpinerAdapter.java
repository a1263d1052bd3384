/*
 * Shows each ShowMap item of the drop-down as one text row holding its getHiname value.
 */
package com.renlafen.spiner.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.ShowMap;

/**
 * Drop-down rows of hospitals: the name of each.
 */
public class CustemSpinerAdapter extends AbstractSpinerAdapter<ShowMap> {

	public CustemSpinerAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// Reuses the recycled row when the list passes one, and inflates a new one only otherwise.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.spiner_item_layout, null);
		}
		((TextView) convertView.findViewById(R.id.textView)).setText(mObjects.get(pos).getHiname());
		return convertView;
	}
}
