/*
 * Adds pull-to-refresh and load-more to the ListView that must be this layout's first child.
 * onFinishInflate measures a header and hides it above the list with negative top padding. onTouch
 * records where a touch starts while the list is at its first item, shows the header as the finger
 * pulls, and on release either starts a refresh or hides the header again. While refreshing is
 * true, pulls are ignored until onRefreshComplete resets it.
 */
package com.renlafen.insure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlafen.insure.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pull-to-refresh list: wraps the ListView declared inside it in the layout and gives it one
 * header, the refresh bar (list_head). Pulling the list down from its top past the bar's height and
 * letting go calls onRefresh; onRefreshComplete folds the bar away again.
 */
public class PullDownListView extends LinearLayout implements View.OnTouchListener {

	public interface OnRefreshListioner {
		void onRefresh();

		void onLoadMore();
	}

	public ListView mListView;
	private View header;
	private ImageView arrow;
	private ProgressBar progress;
	private TextView tips, lastUpdated;
	/**
	 * Measured once in onFinishInflate; a top padding of minus this value hides the header
	 * exactly.
	 */
	private int headerHeight;
	/**
	 * Y of the ACTION_DOWN when the list was at its first item, or -1 when this gesture must not
	 * pull the header.
	 */
	private float startY = -1;
	private boolean refreshing;
	private boolean more;
	private OnRefreshListioner listener;

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		header = LayoutInflater.from(getContext()).inflate(R.layout.list_head, null);
		arrow = (ImageView) header.findViewById(R.id.head_arrowImageView);
		progress = (ProgressBar) header.findViewById(R.id.head_progressBar);
		tips = (TextView) header.findViewById(R.id.head_tipsTextView);
		lastUpdated = (TextView) header.findViewById(R.id.head_lastUpdatedTextView);
		// Measuring with unspecified specs gives the header's height before any layout pass.
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		header.setPadding(0, -headerHeight, 0, 0);
		mListView = (ListView) getChildAt(0);
		mListView.addHeaderView(header, null, false);
		mListView.setOnTouchListener(this);
	}

	public void setRefreshListioner(OnRefreshListioner listener) {
		this.listener = listener;
	}

	// 是否还有更多数据:为true时,滑到列表底部松手会调用onLoadMore
	public void setMore(boolean more) {
		this.more = more;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setPadding(0, -headerHeight, 0, 0);
		arrow.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
		tips.setText("下拉刷新");
		lastUpdated.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Half the finger travel since the down event: a 300px drag gives 150, which with a 100px
		// header shows 50px of it and asks the user to release.
		float pulled = startY < 0 ? 0 : (event.getY() - startY) / 2;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = mListView.getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY >= 0 && !refreshing && pulled > 0) {
				header.setPadding(0, (int) pulled - headerHeight, 0, 0);
				tips.setText(pulled > headerHeight ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (startY >= 0 && !refreshing && pulled > headerHeight) {
				refreshing = true;
				header.setPadding(0, 0, 0, 0);
				arrow.setVisibility(View.GONE);
				progress.setVisibility(View.VISIBLE);
				tips.setText("正在刷新...");
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				header.setPadding(0, -headerHeight, 0, 0);
				// onLoadMore runs only when more is set and the last row is visible, on a release
				// that started no refresh.
				if (more && listener != null && mListView.getLastVisiblePosition() == mListView.getCount() - 1) {
					listener.onLoadMore();
				}
			}
			startY = -1;
			break;
		}
		// Returning false leaves the touch to the ListView, so it still scrolls.
		return false;
	}
}
