/*
 * Retrieves one record for the stored user code and displays four of its fields. onCreate opens
 * the "user" preferences, binds the views, starts GetDataTask and shows a loading dialog. The
 * worker thread checks connectivity, posts the code and parses the reply. onPostExecute then turns
 * the outcome into filled views, a toast or DialogActivity. Two fields, judgeInternet and
 * typeFlag, pass the worker's findings to the callback.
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
import com.renlafen.insure.model.unemployedRecord;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 失业档案
 * 
 */

public class unemployedRecordActivity extends BaseWidgetActivity
		implements View.OnClickListener {

	private Context context;

	private boolean judgeInternet;

	private TextView dajsyy;

	private TextView ygzdw;

	private TextView cdrq;

	private TextView dah;

	/**
	 * Stays false for a "[]" reply or for a request that throws before the comparison.
	 */
	private boolean typeFlag=false;
	
	// 声明 SharedPreferences
	private SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unemployedrecorddetail);
		sharedPreferences=getSharedPreferences("user", Context.MODE_PRIVATE);
		context = this;
		// Must precede the task, because onPostExecute sets text on these views.
		initView();
		new GetDataTask().execute();
		// The callback runs only after onCreate gives back the main thread, so this show always
		// comes before its dismiss.
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle),
				R.string.unemployedRecordtitle);
		dah = (TextView) findViewById(R.id.dah);
		dajsyy = (TextView) findViewById(R.id.dajsyy);
		ygzdw  = (TextView) findViewById(R.id.ygzdw);
		cdrq  = (TextView) findViewById(R.id.cdrq);
	}

	@Override
	public void onClick(View v) {
	}

	private class GetDataTask
			extends
			AsyncTask<Void, Void, unemployedRecord> {

		@Override
		protected unemployedRecord doInBackground(
				Void... params) {
			unemployedRecord unemployedRecord = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			// Checked on the worker thread; a false result skips the request and returns null.
			judgeInternet = NetWork.checkNetWorkStatus(context);// 判断网络连接是否正常
			try {
				if (judgeInternet) {
					StringBuilder result;
					String urlString="http://203.0.113.10:9001/zhoushan/login_unemployedRecord";
					result = NetWork.postStringFromUrl(urlString, map);
					if(!result.toString().equals("[]"))
					{
						typeFlag=true;
					}
					// Parsed even when the reply was "[]", but typeFlag then routes the callback
					// away from this object.
					unemployedRecord = JsonParserFactory
							.jsonParserunemployedRecord(result.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return unemployedRecord;
		}

		@Override
		protected void onPostExecute(unemployedRecord result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if(typeFlag)
				{
					if (result != null) {
						dah.setText(result.getDah());
						dajsyy.setText(result.getDajsyy());
						cdrq.setText(result.getCdrq());
						ygzdw.setText(result.getYgzdw());
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					} else {
						ToastSingle.showToast(context, "数据加载失败");
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					}
				}
				else{
					// A "[]" reply, or a request that failed before the flag was set, opens
					// DialogActivity with flag "map" instead of showing data.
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
