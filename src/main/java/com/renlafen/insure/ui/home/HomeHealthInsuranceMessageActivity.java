/*
 * Fetches one Health record for the stored user key and fills a fixed block of text views with its
 * fields. onCreate runs initView, then starts GetDataTask and shows the loading dialog. The
 * background step sends only ISCODE, with no year or filter, and onPostExecute either fills the
 * views or shows a toast before dismissing the dialog.
 */
package com.renlafen.insure.ui.home;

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
import com.renlafen.insure.model.Health;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 基本信息界面
 */
public class HomeHealthInsuranceMessageActivity extends BaseWidgetActivity {
	private Context context;
	/**
	 * Set on the background thread and read in onPostExecute to choose between the network message
	 * and the failure message.
	 */
	private boolean judgeInternet;
	
	private SharedPreferences sharedPreferences;// 用户保存当前的用户信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homehealthinsurancemessage);
		context = this;
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		initView();
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}
	/**
     * 初始化布局
     */
	private void initView(){
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.home2);
		
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);
	}
	/**
     * 获取数据
     */
	private class GetDataTask extends AsyncTask<Void, Void, Health> {

		@Override
		protected Health doInBackground(Void... params) {	
			String url;
			Map<String, String> map = new HashMap<String, String>();
			// Falls back to an empty string when no "iscode" is stored, so the request still goes
			// out with an empty ISCODE.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			Health result = null;
			// With no network the request is skipped and result stays null.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					url = "http://203.0.113.10:9001/zhoushan/login_healthQuery.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					result = JsonParserFactory.jsonParserHealthInsuranceMessage(jsonStr.toString());
				}
			} catch (Exception e) {
				// Failures in the request or the parser become null and are reported as a load
				// failure.
				result = null;
			}
			return result;
		}
		@Override
		protected void onPostExecute(Health result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				// On success, ten getters fill tvHomehealthinsure1 to 10 in order. Only then is
				// lilyHomeHealthAll made visible, so the block stays in its layout state whenever
				// loading fails.
				if (result != null) {
					((TextView)findViewById(R.id.tvHomehealthinsure1)).setText(result.getCpname());
					((TextView)findViewById(R.id.tvHomehealthinsure2)).setText(result.getSacode());
					((TextView)findViewById(R.id.tvHomehealthinsure3)).setText(result.getPstype());
					((TextView)findViewById(R.id.tvHomehealthinsure4)).setText(result.getMdtype());
					((TextView)findViewById(R.id.tvHomehealthinsure5)).setText(result.getCyfd());
					((TextView)findViewById(R.id.tvHomehealthinsure6)).setText(result.getCyaclffd());
					((TextView)findViewById(R.id.tvHomehealthinsure7)).setText(result.getPsacfd());
					((TextView)findViewById(R.id.tvHomehealthinsure8)).setText(result.getPsmdmz());
					((TextView)findViewById(R.id.tvHomehealthinsure9)).setText(result.getPsacfdxj());
					((TextView)findViewById(R.id.tvHomehealthinsure10)).setText(result.getCyacfdxj());
					
					((LinearLayout)findViewById(R.id.lilyHomeHealthAll)).setVisibility(View.VISIBLE);
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
			}else{
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Dismissed on every branch to close the dialog shown in onCreate.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}

	}
}
