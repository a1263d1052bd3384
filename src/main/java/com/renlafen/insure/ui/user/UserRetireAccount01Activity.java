/*
 * Queries the retirement benefit record for the insured code kept in the "user" preferences and
 * shows it. onCreate loads the layout, starts a background POST and then shows the shared loading
 * dialog. The task parses the reply into Userretire01 on a worker thread. onPostExecute runs back
 * on the UI thread and fills the detail panel, reveals a prompt or shows a toast.
 */
package com.renlafen.insure.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.Userretire01;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询并显示退休待遇信息
 */
public class UserRetireAccount01Activity extends BaseWidgetActivity {
	
	private Context context;
	// SharedPreferences对象
	private SharedPreferences sharedPreferences;
	
	// 网络判断标识符
	private boolean judgeInternet;
	
	// 服务器返回空列表时为false
	private boolean type=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userretireaccount01);
		// Kept so the inner task can reach this activity for the network check, toasts and the
		// loading dialog.
		context = this;
		// 获取SharedPreferences对象
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		// 初始化视图
		initView();
		// 请求服务器获取退休信息
		new GetDataTaskGetUserRetireMessage().execute();
		// 显示进度条
		LoadingDialog.obtainLoadingDialog(context).show();
	}
	
	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.usertitle3_1);
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);
	}
	
	private class GetDataTaskGetUserRetireMessage extends AsyncTask<Void, Void, Userretire01> {
		
		@Override
		protected Userretire01 doInBackground(Void... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			Userretire01 userRetire01 = null;
			// Stored in a field so onPostExecute can tell "no network" apart from "no data";
			// AsyncTask makes fields written in doInBackground visible in onPostExecute.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String postUrl = "http://203.0.113.1:9001/zhoushan/login_retiredQuery.action";
					StringBuilder result = NetWork.postStringFromUrl(postUrl, map);
					// An exact "[]" body means the server holds no record: clearing type makes the
					// UI reveal the prompt view instead of a failure toast. type starts true and
					// nothing resets it, and the parser still runs on this body.
					if (result.toString().equals("[]")) {
						type=false;
					}
					userRetire01 = JsonParserFactory.jsonParserRetire01(result.toString());
				}
				return userRetire01;
			} catch (Exception exception) {
				return userRetire01;
			}
		}
		
		@Override
		protected void onPostExecute(Userretire01 result) {
			super.onPostExecute(result);
			// Branches are taken in this order: no network gives the network toast, an empty list
			// gives the prompt, a null result gives the failure toast, and otherwise ten fields
			// are filled and the panel is made visible.
			if (judgeInternet) {
				if (type) {
				if (result != null) {
					((TextView) findViewById(R.id.tvUserRetire_wkdate)).setText(result.getWkdate());
					((TextView) findViewById(R.id.tvUserRetire_rtdate)).setText(result.getRtdate());
					((TextView) findViewById(R.id.tvUserRetire_totyears)).setText(result.getTotyears());
					((TextView) findViewById(R.id.tvUserRetire_rtname)).setText(result.getRtname());
					((TextView) findViewById(R.id.tvUserRetire_mdtype)).setText(result.getMdtype());
					((TextView) findViewById(R.id.tvUserRetire_pymount)).setText(result.getPymount());
					((TextView) findViewById(R.id.tvUserRetire_ylarfd)).setText(result.getYlarfd());
					((TextView) findViewById(R.id.tvUserRetire_btpyfd)).setText(result.getBtpyfd());
					((TextView) findViewById(R.id.tvUserRetire_ylpyfd)).setText(result.getYlpyfd());
					((TextView) findViewById(R.id.tvUserRetire_sumpyfd)).setText(result.getSumpyfd());
					((LinearLayout) findViewById(R.id.lilyRetire)).setVisibility(View.VISIBLE);
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
				}else{
					((TextView) findViewById(R.id.tvPrompt)).setVisibility(View.VISIBLE);
				}
			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Runs on every branch. onPostExecute is posted to the UI thread and cannot run before
			// onCreate returns, so the show in onCreate always comes before this dismiss.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}
	
}
