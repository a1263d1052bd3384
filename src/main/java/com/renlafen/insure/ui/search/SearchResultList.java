/*
 * Lists server search results for the keyword carried in the "content" extra. onCreate binds the
 * pull-down list to an adapter over listMessage, starts GetDataTask and shows the loading dialog;
 * a pull-to-refresh runs the same task again. The task checks connectivity, posts the keyword with
 * page and size to one of two endpoints chosen by the "activity" extra ("drug" or "cure"), and
 * parses the reply into Drug objects. Back on the UI thread it replaces the list contents. Tapping
 * a row opens SearchResultContent with that Drug and the same "activity" value.
 */
package com.renlafen.insure.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.adapter.ResultAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.Drug;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.view.PullDownListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultList extends BaseWidgetActivity  implements
PullDownListView.OnRefreshListioner {

private ListView mListView;
private PullDownListView mPullDownView;
private List<Drug> listMessage = new ArrayList<Drug>();

/**
 * doInBackground writes this flag and onPostExecute reads it, so the result handler can tell a
 * missing network apart from a failed request when the list comes back null.
 */
private boolean judgeInternet;
private Context context;
private ResultAdapter adapter;
/**
 * Page and size are sent as the "page" and "num" request values. Both stay at 1 and 10 here, so
 * every load asks for the same first ten results.
 */
private int page = 1;
private int size = 10;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_searchresultlist);
	context = this;
	initView();
	new GetDataTask().execute(); // 拿服务器数据
	LoadingDialog.obtainLoadingDialog(context).show();
}

/**
 * 方法描述：将需要展现的数据，设定到对应的视图中
 */

private void initView() {
	backActivity(findViewById(R.id.ivBack));
	setText(((TextView) findViewById(R.id.tvTitle)), R.string.result);
	mPullDownView = (PullDownListView) findViewById(R.id.sreach_resultlist);
	mListView = (ListView) findViewById(R.id.list);
	// 当前页面的上拉刷新实现监听
	mPullDownView.setRefreshListioner(this);
	// The list view found by id is replaced with the one held inside the pull-down view, and the
	// adapter and click listener are set on that one.
	mListView = mPullDownView.mListView;
	adapter = new ResultAdapter(context, listMessage);
	mPullDownView.setMore(false);
	mListView.setAdapter(adapter);
	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent();
			intent.setClass(context,SearchResultContent.class);
			Bundle mBundle = new Bundle();
			// The adapter position is shifted down by one to index listMessage. For example,
			// position 1 reads element 0.
			mBundle.putSerializable("message",listMessage.get(position - 1));
			intent.putExtras(mBundle);
			// The search type is passed on so that SearchResultContent picks the matching layout.
			intent.putExtra("activity", getIntent().getStringExtra("activity"));
			startActivity(intent);
		}
	});
}

@Override
public void onRefresh() {
	// A refresh reloads the same page, and onPostExecute replaces the rows instead of appending to
	// them.
	new GetDataTask().execute();
	LoadingDialog.obtainLoadingDialog(context).show();
}

@Override
public void onLoadMore() {
}

/**
 * 类描述：AsyncTask实现异步获取数据。
 * 
 */
private class GetDataTask extends AsyncTask<Void, Void, List<Drug>> {
	@Override
	protected void onPostExecute(List<Drug> result) {
		super.onPostExecute(result);
		// With no network a connection toast is shown. With a network but a null result (from a
		// request or parse error), a load-failure toast is shown and the old rows stay.
		if (judgeInternet == true) {
			if (result != null) {
				listMessage.clear();
				listMessage.addAll(result);
				adapter.notifyDataSetChanged();
			} else {
				ToastSingle.showToast(context, "数据加载失败");
			}
		} else {
			ToastSingle.showToast(context, "请检查网络连接是否正常");
		}
		// This runs on every outcome, so the pull-down header and loading dialog are cleared even
		// when loading fails.
		mPullDownView.onRefreshComplete();
		LoadingDialog.obtainLoadingDialog(context).dismiss();
	}

	@Override
	protected List<Drug> doInBackground(Void... params) {
		String jsonStr = null;
		Map<String, String> map = new HashMap<String, String>();
		map.put("MENAME", getIntent().getStringExtra("content"));
		map.put("page", page + "");
		map.put("num", size + "");
		List<Drug> drugLists = null;
		judgeInternet = NetWork.checkNetWorkStatus(context);
		// Any exception from the request or the parser is caught with no action, which leaves
		// drugLists null so that onPostExecute reports a load failure.
		try {
			String url = null;
			if (judgeInternet == true) {
				if (getIntent().getStringExtra("activity").equals("drug")) {
					url = "http://203.0.113.1:9001/zhoushan/login_getDrugsDirectory.action";// 药品
				} else if (getIntent().getStringExtra("activity").equals("cure")) {
					url = "http://203.0.113.1:9001/zhoushan/login_getClinicProject.action";// 诊疗
				}
				StringBuilder builder = NetWork.postStringFromUrl(url, map);
				jsonStr = builder.toString();
				drugLists = JsonParserFactory.jsonParserGetDrugLogList(jsonStr);
			}
		} catch (Exception e) {
		}
		return drugLists;
	}
}
}
