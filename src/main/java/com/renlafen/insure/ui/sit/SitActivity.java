/*
 * Settings screen with three clickable rows. The first checks the server for a newer app version,
 * the second opens the system share chooser with a text message, and the third opens
 * AboutActivity. The version check runs in GetDataTask: the web service call happens on a
 * background thread, and the result is then compared on the UI thread with the installed version
 * code. A newer version opens DialogActivity in download mode; otherwise an up-to-date toast is
 * shown.
 */
package com.renlafen.insure.ui.sit;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.network.RequsetService;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.util.UpdateManager;

public class SitActivity extends BaseWidgetActivity{
	private Context context;
	private RequsetService requsetService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sit);
		context=this;
		initView();
	}
	private void initView(){
		setText(((TextView) findViewById(R.id.tvTitle)),R.string.main5);
		((RelativeLayout) findViewById(R.id.rlly1)).setOnClickListener(new OnMyClickListner());
		((RelativeLayout) findViewById(R.id.rlly3)).setOnClickListener(new OnMyClickListner());
		((RelativeLayout) findViewById(R.id.rlly4)).setOnClickListener(new OnMyClickListner());
	}
	
	/**
	 * @ClassName: OnMyClickListner
	 * @Description: 初始化页面点击
	 */
	private class OnMyClickListner implements View.OnClickListener {
		/**
		 * Each row gets its own listener instance, so this field only holds the intent built for
		 * that row's latest click.
		 */
		Intent intent;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rlly1:
				new GetDataTask().execute();
				break;
			case R.id.rlly3:
				 intent = new Intent(Intent.ACTION_SEND); 
				 intent.setType("text/plain"); 
				 intent.putExtra(Intent.EXTRA_TEXT, getText(R.string.shareTitle));
				 // createChooser lets the user pick any app that handles plain-text sends, with
				 // the activity title as the chooser title.
				 startActivity(Intent.createChooser(intent, getTitle()));
				break;
			case R.id.rlly4:
				 intent=new Intent(context,AboutActivity.class);
				 startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	private class GetDataTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String latestVersion=null;
			try {
				// The service object is built on the worker thread and stored in the field. An
				// exception while building it or while calling it leaves the result null.
				requsetService = new RequsetService("findAndroid");// 拿取web服务
				latestVersion=requsetService.findAndroid();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return latestVersion;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result!=null){
				// The reply must be a plain integer, or parseInt throws. It is compared with the
				// installed version code: for example, a reply of "5" against installed code 4
				// opens the download dialog, while a reply of 4 or lower shows the up-to-date
				// toast.
				int version=Integer.parseInt(result);
				int versionCode=UpdateManager.getPackageVersion(context);
				if(version>versionCode){
					Intent intent=new Intent();
					intent.setClass(context, DialogActivity.class);
					intent.putExtra("flag", "down");
					startActivity(intent);
				}else{
					ToastSingle.showToast(context,"当前已是最新版");
				}
			}else{
				// A null result means the web service call failed or threw.
				ToastSingle.showToast(context,"数据加载失败");
			}
		}
	}
}
