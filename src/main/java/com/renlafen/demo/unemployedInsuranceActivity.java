/*
 * Requests one record for the user code saved in the "user" preferences and fills six text views
 * from it. onCreate binds the views, launches GetDataTask and shows a loading dialog. The task
 * checks the network and posts the code on a worker thread. onPostExecute then runs on the main
 * thread and chooses between filling the views, a toast or DialogActivity. judgeInternet and
 * typeFlag carry the worker's findings to that callback.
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
import com.renlafen.insure.model.unemployedInsurance;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 失业保险
 * 
 */

public class unemployedInsuranceActivity extends BaseWidgetActivity
		implements View.OnClickListener {

	private Context context;

	/**
	 * Written by doInBackground and read in onPostExecute; AsyncTask orders the two, so the
	 * callback sees the worker's value.
	 */
	private boolean judgeInternet;

	private TextView xsksny;

	private TextView xsjsny;

	private TextView yxsys1;

	private TextView yxsys2;

	private TextView syys;
	
	private TextView xszt;
	
	private boolean typeFlag=false;

	// 声明 SharedPreferences
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unemployedinsurancedetail);
		sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		context = this;
		initView();
		new GetDataTask().execute();
		// Comes after execute but still precedes the callback, which cannot run until onCreate
		// hands back the main thread.
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle),
				R.string.unemployedInsurancetitle);
		xsksny = (TextView) findViewById(R.id.xsksny);
		xsjsny = (TextView) findViewById(R.id.xsjsny);
		yxsys1  = (TextView) findViewById(R.id.yxsys1);
		yxsys2  = (TextView) findViewById(R.id.yxsys2);
		syys  = (TextView) findViewById(R.id.syys);
		xszt  = (TextView) findViewById(R.id.xszt);
	}

	@Override
	public void onClick(View v) {
	}

	private class GetDataTask extends
			AsyncTask<Void, Void, unemployedInsurance> {

		@Override
		protected unemployedInsurance doInBackground(Void... params) {
			unemployedInsurance unemployedInsurance = null;
			Map<String, String> map = new HashMap<String, String>();
			// The stored code is the only request parameter; a missing entry sends an empty
			// string.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			judgeInternet = NetWork.checkNetWorkStatus(context);// 判断网络连接是否正常
			try {
				if (judgeInternet) {
					StringBuilder result;
					String urlString="http://203.0.113.10:9001/zhoushan/login_unemployedInsurance";
					result = NetWork.postStringFromUrl(urlString, map);
					// Exact text match: "[]" leaves typeFlag false, while any other body, even
					// whitespace around "[]", sets it.
					if(!result.toString().equals("[]"))
					{
						typeFlag=true;
					}
					unemployedInsurance = JsonParserFactory
							.jsonParserunemployedInsurance(result.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return unemployedInsurance;
		}

		@Override
		protected void onPostExecute(unemployedInsurance result) {
			super.onPostExecute(result);
			// Outcomes: no network gives a connection toast; typeFlag false opens DialogActivity
			// with flag "map"; a parsed object fills all six views; a null result gives a
			// load-failure toast. The loading dialog is dismissed in each.
			if (judgeInternet) {
				if(typeFlag)
				{
					if (result != null) {
						xsksny.setText(result.getXsksny());
						xsjsny.setText(result.getXsjsny());
						yxsys1.setText(result.getYxsys1());
						yxsys2.setText(result.getYxsys2());
						syys.setText(result.getSyys());
						xszt.setText(result.getXszt());
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					} else {
						ToastSingle.showToast(context, "数据加载失败");
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					}
				}
				else{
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
