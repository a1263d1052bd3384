/*
 * Fetches the body of one message, chosen by the rcode extra, and shows it in tvMessageContent.
 * onCreate starts a background task and shows a loading dialog. The task posts the rcode to the
 * server and takes the rcontent field of the first object in the returned JSON array. Back on the
 * main thread, it either renders that text as HTML or shows a toast, then dismisses the dialog.
 * judgeInternet is written in the background and read afterwards, which separates having no
 * network from a failed load.
 */
package com.renlafen.insure.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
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
 * 消息列表内容
 * 
 * 
 */
public class UserMessageListItemContentActivity extends BaseWidgetActivity {

	private Context context;

	private boolean judgeInternet;

	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usermessagelistitemcontent);

		context = this;
		sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);

		initView();
		new GetDataTaskGetMessageContent().execute();
		// Showing the dialog after execute is still in time, because onPostExecute runs on this
		// main thread and so cannot run until onCreate has returned.
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		// 返回Activity
		backActivity(findViewById(R.id.ivBack));

		// 设置标题名称
		setText((TextView) findViewById(R.id.tvTitle), R.string.messagelistcontent);
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);
	}

	/**
	 * 异步获取服务器数据
	 */
	private class GetDataTaskGetMessageContent extends
			AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String content = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("RCODE", getIntent().getStringExtra("rcode"));

			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.1:9001/zhoushan/login_getInforView.action";

					StringBuilder str = NetWork.postStringFromUrl(url, map);

					try {
						// The inner catch covers bad or empty replies: a body of [] makes
						// getJSONObject(0) throw, content stays null, and the failure toast
						// follows.
						JSONArray jsonArray = new JSONArray(str.toString());
						content = jsonArray.getJSONObject(0).getString(
								"rcontent");
					} catch (Exception e) {
						e.printStackTrace();
						content = null;
					}
				}
			} catch (Exception e) {
				// Errors from the network call itself end here without a log, and they also lead
				// to null.
				content = null;
			}
			return content;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (judgeInternet) {
				if (result != null) {
					((TextView) findViewById(R.id.tvMessageContent))
							.setText(Html.fromHtml(result));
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
