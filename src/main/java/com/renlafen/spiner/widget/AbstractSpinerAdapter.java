/*
 * Holds the drop-down items and the selected index for SpinerPopWindow; subclasses supply getView.
 */
package com.renlafen.spiner.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of the drop-down list shown by SpinerPopWindow; subclasses draw the rows.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

	public static interface IOnItemSelectListener {
		void onItemClick(int pos);
	}

	protected Context mContext;
	protected List<T> mObjects = new ArrayList<T>();
	protected int mSelectItem;

	public AbstractSpinerAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to it show after the next notify;
	 * selIndex is stored without being checked against the list size.
	 */
	public void refreshData(List<T> objects, int selIndex) {
		mObjects = objects;
		mSelectItem = selIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
}
