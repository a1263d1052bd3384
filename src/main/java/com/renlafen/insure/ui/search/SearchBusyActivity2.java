/*
 * Same flow as SearchBusyActivity1, but the request sends LCID set to 3 and the title uses
 * search5_2. onCreate and onRefresh start a GetDataTask and show the loading dialog. The task
 * fetches and parses a list of strings off the main thread. onPostExecute swaps them into the
 * adapter's list or shows a toast, then stops the pull-down refresh and dismisses the dialog.
 * judgeInternet carries the network check from the background step to onPostExecute.
 */
package com.renlafen.insure.ui.search;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.adapter.BusyAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.view.PullDownListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询“忙闲时间”界面
 */
public class SearchBusyActivity2 extends BaseWidgetActivity implements PullDownListView.OnRefreshListioner {
	private Context context;
	private PullDownListView mPullDownView;
	private ListView mListView;
	private BusyAdapter adapter;
	/**
	 * Handed to the adapter and edited in place, so notifyDataSetChanged is enough to show fetched
	 * rows.
	 */
	private List<String> listMessage = new ArrayList<String>();
	private boolean judgeInternet = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchbuyother);
		context = this;
		initView();
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.search5_2);
		
		mPullDownView = (PullDownListView) findViewById(R.id.sreach_list);
		mListView = (ListView) findViewById(R.id.list);
		mPullDownView.setRefreshListioner(this);
		// The list found by id is replaced by the pull-down view's inner list, and the adapter is
		// set on that inner list.
		mListView = mPullDownView.mListView;
		adapter = new BusyAdapter(context, listMessage);
		mPullDownView.setMore(false);
		mListView.setAdapter(adapter);
	}

	// 下拉刷新
	public void onRefresh() {
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	// 加载更多
	public void onLoadMore() {
	}

	private class GetDataTask extends AsyncTask<Void, Void, List<String>> {
		@Override
		protected List<String> doInBackground(Void... params) {
			String url = null;
			List<String> data = null;
			StringBuilder jsonStr = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("LCID", "3");
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					url = "http://203.0.113.1:9001/zhoushan/login_getBusyQuery.action";
					jsonStr = NetWork.postStringFromUrl(url, map);
					data = JsonParserFactory.jsonParserBusy(jsonStr.toString());
				}
			} catch (Exception e) {
			}
			// Null here stands for both "no network" and "something threw". onPostExecute
			// separates the two using judgeInternet.
			return data;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if (result != null) {
					// Clearing first makes each refresh a full replacement: 4 shown rows and 6
					// fetched rows end as 6, not 10.
					listMessage.clear();
					listMessage.addAll(result);
					adapter.notifyDataSetChanged();
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			mPullDownView.onRefreshComplete();
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}

}
