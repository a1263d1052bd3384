/*
 * Fetches PayWay records in the background and lists them. Tapping a row opens
 * SearchPayWayContentActivity with that row's rcode and rtitle as extras. onCreate starts a
 * GetDataTask and shows the loading dialog. onPostExecute then adds the parsed records to the
 * adapter's list, or shows a toast for a failed load or no network, and dismisses the dialog. The
 * click listener reads the same list, so a tapped position maps to the record added at that index.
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
import com.renlafen.insure.adapter.PayWayAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.PayWay;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 付费方式查询
 */
public class SearchPayWayActivity extends BaseWidgetActivity {
	private Context context;
	private PayWayAdapter adapter;
	private ListView listView;
	/**
	 * Shared by the adapter and the item click listener; filled only in onPostExecute.
	 */
	private List<PayWay> list = new ArrayList<PayWay>();
	private boolean judgeInternet = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchpaywaylist);
		context = this;
		initView();
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}
	
	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.search1);
		
		listView = (ListView) findViewById(R.id.listMessage);
		adapter = new PayWayAdapter(context, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			Intent intent = new Intent();
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					intent.setClass(context, SearchPayWayContentActivity.class);
					intent.putExtra("rcode", list.get(position).getRcode());
					intent.putExtra("rtitle", list.get(position).getRtitle());
					startActivity(intent);
			}
		});
	}
	
	private class GetDataTask extends AsyncTask<Void, Void, List<PayWay>> {
		@Override
		protected List<PayWay> doInBackground(Void... params) {
			// Left empty: this request posts no parameters.
			Map<String, String> map = new HashMap<String, String>();
			List<PayWay> data = null;
			StringBuilder jsonStr = null;
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.1:9001/zhoushan/login_getPeoplePayType.action";
					jsonStr = NetWork.postStringFromUrl(url, map);
					data = JsonParserFactory.jsonParserPayWay(jsonStr.toString());
				}
			} catch (Exception e) {
			}
			// Null covers both the no-network case and any exception from the request or the
			// parser.
			return data;
		}

		@Override
		protected void onPostExecute(List<PayWay> result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if (result != null) {
					// Appends rather than replacing; the task is only started from onCreate, so
					// the list is empty when it runs.
					list.addAll(result);
					adapter.notifyDataSetChanged();
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}
}
