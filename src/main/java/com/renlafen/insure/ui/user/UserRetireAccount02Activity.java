/*
 * Looks up the retiree personal record for the stored insured code and displays it. onCreate sets
 * up the layout and header, launches one background query and shows the loading dialog. The task
 * posts the code, notes whether the reply was an empty list, and parses it into Retire.
 * onPostExecute picks the view to show from the network flag, the empty-list flag and the parsed
 * result.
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
import com.renlafen.insure.model.Retire;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询并显示退休人员信息
 */
public class UserRetireAccount02Activity extends BaseWidgetActivity {
	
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
		setContentView(R.layout.activity_userretireaccount02);
		// The task and toasts use this reference rather than an outer-class this.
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
		setText((TextView) findViewById(R.id.tvTitle), R.string.usertitle3_2);
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);
	}
	
	private class GetDataTaskGetUserRetireMessage extends AsyncTask<Void, Void, Retire> {
		
		@Override
		protected Retire doInBackground(Void... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			Retire retire = null;
			// Saved for onPostExecute, which runs on the UI thread and reads this value after the
			// background work finishes.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String postUrl = "http://203.0.113.1:9001/zhoushan/login_endowmentRetireesQuery.action";
					StringBuilder result = NetWork.postStringFromUrl(postUrl, map);
					// Only a body exactly equal to "[]" counts as empty; any other body, including
					// a blank one, keeps type true and goes straight to the parser.
					if (result.toString().equals("[]")) {
						type=false;
					}
					retire = JsonParserFactory.jsonParserRetire(result.toString());
				}
				return retire;
			} catch (Exception exception) {
				// retire is assigned only after parsing succeeds, so a failure in posting or
				// parsing yields null here.
				return retire;
			}
		}
		
		@Override
		protected void onPostExecute(Retire result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				
				// type is checked before result, so an empty-list reply shows the prompt even if
				// the parser also returned an object.
				if (type) {
				// A null result here means the request or the parse failed while the network was
				// reported up.
				if (result != null) {
					((TextView) findViewById(R.id.tvUserRetire1)).setText(result.getAac004());
					((TextView) findViewById(R.id.tvUserRetire2)).setText(result.getAac006());
					((TextView) findViewById(R.id.tvUserRetire3)).setText(result.getEae003());
					((TextView) findViewById(R.id.tvUserRetire4)).setText(result.getAaf015());
					((TextView) findViewById(R.id.tvUserRetire5)).setText(result.getAab004());
					((TextView) findViewById(R.id.tvUserRetire6)).setText(result.getSacode());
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
			// Reached on every path, which closes the dialog opened at the end of onCreate.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}
	
}
