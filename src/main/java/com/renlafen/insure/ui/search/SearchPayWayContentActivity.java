/*
 * Shows the text of one payment method. The title comes from the rtitle extra. A GetDataTask posts
 * the rcode extra as RCODE, reads the rcontent field of the first object in the returned JSON
 * array, and puts it in tvPayWayContent. A null result, from no network, a failed request or an
 * unexpected reply, shows a toast instead, and the loading dialog is dismissed either way.
 */
package com.renlafen.insure.ui.search;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 付费方式查询内容界面
 */
public class SearchPayWayContentActivity extends BaseWidgetActivity {
	private Context context;
	private boolean judgeInternet = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchpaywaylistcontent);
		context = this;
		initView();
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}
	
	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(getIntent().getStringExtra("rtitle"));
	}
	
	private class GetDataTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> map = new HashMap<String, String>();
			// Expects the launching Intent to carry an rcode extra, as SearchPayWayActivity puts
			// there.
			map.put("RCODE", getIntent().getStringExtra("rcode"));
			StringBuilder jsonStr = null;
			judgeInternet = NetWork.checkNetWorkStatus(context);
			String rcontent = null;
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.1:9001/zhoushan/login_getPeoplePayTypeView.action";
					jsonStr = NetWork.postStringFromUrl(url, map);
					// This inner catch handles a reply that is not a JSON array or has no first
					// element, e.g. "[]". rcontent stays null, so onPostExecute shows the
					// load-failure toast.
					try {
						JSONArray array = new JSONArray(jsonStr.toString());
						rcontent = array.getJSONObject(0).getString("rcontent");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
			}
			return rcontent;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if (result != null) {
					((TextView) findViewById(R.id.tvPayWayContent)).setText(result);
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
