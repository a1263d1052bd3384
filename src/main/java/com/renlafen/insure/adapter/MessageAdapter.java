/*
 * Binds Message records to rows of listitem_usermessage, with getRtitle in tvMessageTitle and
 * getSddate in tvMessageTime. A row view is inflated only when the list offers none to recycle;
 * otherwise its tagged ViewHolder is fetched and rebound.
 */
package com.renlafen.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.Message;

import java.util.List;

/**
 * Rows of the user's messages: title and date of each.
 */
public class MessageAdapter extends BaseAdapter {
	private List<Message> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public MessageAdapter(Context context, List<Message> list) {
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
			// The inflater is fetched from the context again for each new row and stored in
			// mInflater, replacing the one kept before.
			mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listitem_usermessage, null);
			holder.tvMessageTitle = (TextView) convertView.findViewById(R.id.tvMessageTitle);
			holder.tvMessageTime = (TextView) convertView.findViewById(R.id.tvMessageTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each call rebinds both fields, overwriting what a recycled row last showed.
		holder.tvMessageTitle.setText(list.get(postion).getRtitle());
		holder.tvMessageTime.setText(list.get(postion).getSddate());
		return convertView;
	}
	
	public class ViewHolder {
		private TextView tvMessageTitle;
		private TextView tvMessageTime;
	}
}
