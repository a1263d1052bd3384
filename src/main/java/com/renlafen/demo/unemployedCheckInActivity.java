/*
 * Loads one record for the stored user code from a server endpoint and shows four fields of it.
 * onCreate reads the "user" preferences, binds the views, starts GetDataTask and then shows a
 * loading dialog that every outcome of the task dismisses. doInBackground runs the network check
 * and the POST off the main thread. It records both results in fields that onPostExecute reads
 * afterwards.
 */
package com.renlafen.demo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.unemployedCheckIn;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 失业登记
 * 
 */

public class unemployedCheckInActivity extends BaseWidgetActivity
		implements View.OnClickListener {

	private Context context;

	private boolean judgeInternet;

	private TextView sydjrq;

	private TextView ydwmcj;

	private TextView syyy;

	private TextView sylb;

	/**
	 * Only the reply text decides this flag: anything but exactly "[]" sets it, even a body that
	 * fails to parse.
	 */
	private boolean typeFlag=false;
	
	// 声明 SharedPreferences
	private SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unemployedcheckindetail);
		// Assigned before the task runs, since doInBackground reads the code from it.
		sharedPreferences=getSharedPreferences("user", Context.MODE_PRIVATE);
		context = this;
		initView();
		new GetDataTask().execute();
		// The dialog is shown before the callback can dismiss it, because onPostExecute waits for
		// the main thread to finish onCreate.
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle),
				R.string.unemployedCheckIntitle);
		sydjrq = (TextView) findViewById(R.id.sydjrq);
		syyy = (TextView) findViewById(R.id.syyy);
		sylb  = (TextView) findViewById(R.id.sylb);
		ydwmcj  = (TextView) findViewById(R.id.ydwmcj);
	}

	@Override
	public void onClick(View v) {
	}

	private class GetDataTask
			extends
			AsyncTask<Void, Void, unemployedCheckIn> {

		@Override
		protected unemployedCheckIn doInBackground(
				Void... params) {
			unemployedCheckIn unemployedCheckIn = null;
			Map<String, String> map = new HashMap<String, String>();
			// With no stored "iscode" the request carries an empty ISCODE.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			judgeInternet = NetWork.checkNetWorkStatus(context);// 判断网络连接是否正常
			try {
				if (judgeInternet) {
					StringBuilder result;
					String urlString="http://203.0.113.10:9001/zhoushan/login_unemployedCheckIn";
					result = NetWork.postStringFromUrl(urlString, map);
					if(!result.toString().equals("[]"))
					{
						typeFlag=true;
					}
					unemployedCheckIn = JsonParserFactory
							.jsonParserunemployedCheckIn(result.toString());
				}
			} catch (Exception e) {
				// Exceptions are only printed; unemployedCheckIn stays null and the callback
				// decides by the flags.
				e.printStackTrace();
			}
			return unemployedCheckIn;
		}

		@Override
		protected void onPostExecute(unemployedCheckIn result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if(typeFlag)
				{
					// A non-"[]" reply whose parse returned null or threw comes out null here and
					// gets the load-failure toast.
					if (result != null) {
						sydjrq.setText(result.getSydjrq());
						syyy.setText(result.getSyyy());
						ydwmcj.setText(result.getYdwmcj());
						sylb.setText(result.getSylb());
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					} 
					else {
						ToastSingle.showToast(context, "数据加载失败");
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					}
				}
				else{
					// Reached for a "[]" reply, and also when the request threw before the flag
					// was set.
					Intent i = new Intent(context, DialogActivity.class);   
				     i.putExtra("flag", "map");
				     startActivity(i);
					LoadingDialog.obtainLoadingDialog(context).dismiss();
			}
			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
				LoadingDialog.obtainLoadingDialog(context).dismiss();
			}
		}
	}
}
