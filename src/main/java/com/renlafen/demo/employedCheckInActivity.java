/*
 * Fetches one employment check-in record for the user stored in preferences and shows five of its
 * fields. onCreate binds the views, starts GetDataTask and then shows the loading dialog. The task
 * posts only ISCODE and parses the JSON reply off the main thread. onPostExecute then shows a
 * network toast, opens DialogActivity, shows a failure toast or fills the five text views,
 * dismissing the dialog in each case.
 */
package com.renlafen.demo;

import android.annotation.SuppressLint;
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
import com.renlafen.insure.model.employedCheckIn;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("WorldReadableFiles")
public class employedCheckInActivity extends BaseWidgetActivity implements View.OnClickListener{


	
	private SharedPreferences sharedPreferences;
	private TextView jyrq;
	private TextView dwmc;
	private TextView htjssj;
	private TextView htkssj;
	private TextView ygxs;
	private Context context;
	private boolean judgeInternet;
	/**
	 * Set only on the worker thread, and true for any reply body other than exactly []. It keeps
	 * its false start value when the network is down or the request throws before the comparison.
	 */
	private boolean typeFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employedcheckindetail);
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		context = this;
		initView();
		// onPostExecute is posted to the main thread and cannot run before onCreate returns, so
		// the dialog shown next is always up before a branch dismisses it.
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.employedCheckIntitle);
		jyrq = (TextView) findViewById(R.id.jyrq);
		dwmc = (TextView) findViewById(R.id.dwmc);
		ygxs = (TextView) findViewById(R.id.ygxs);
		htjssj = (TextView) findViewById(R.id.htjssj);
		htkssj = (TextView) findViewById(R.id.htkssj);
	}
	@Override
	public void onClick(View arg0) {
	}
	private class GetDataTask extends AsyncTask<Void, Void, employedCheckIn> {
		@Override
		protected employedCheckIn doInBackground(Void... params) {
			employedCheckIn employedcheckin = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			// Read again in onPostExecute; false skips the request entirely, so the result stays
			// null and the network toast is shown.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_employedCheckIn";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					
					if(!jsonStr.toString()
							.equals("[]")) {
						typeFlag = true;
					}
					
					// Runs even for a [] body, whose parsed result onPostExecute then ignores
					// because typeFlag stayed false.
					employedcheckin = JsonParserFactory.jsonParseremployedCheckIn(jsonStr.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return employedcheckin;
		}

		@Override
		protected void onPostExecute(employedCheckIn result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				
				if (typeFlag) {
	                    
	                        if (result != null) {
	                        	// Each view gets the getter that shares its name, such as htkssj
	                        	// from getHtkssj, with no formatting applied here.
	                        	jyrq.setText(result.getJyrq());
	                        	dwmc.setText(result.getDwmc());
	                        	htkssj.setText(result.getHtkssj());
	                        	htjssj.setText(result.getHtjssj());
	                        	ygxs.setText(result.getYgxs());
	                        		
	                                LoadingDialog.obtainLoadingDialog(context).dismiss();
	                        } else {
	                                ToastSingle.showToast(context, "数据加载失败");
	                                LoadingDialog.obtainLoadingDialog(context).dismiss();
	                        }
	                
				}else {
					// Reached for a [] body or a request that threw before the comparison: opens
					// DialogActivity with flag map and leaves the five text views unfilled.
					Intent intent = new Intent(context,
							DialogActivity.class);
					intent.putExtra("flag", "map");
					startActivity(intent);
					LoadingDialog.obtainLoadingDialog(context).dismiss();
				}
			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
				LoadingDialog.obtainLoadingDialog(context).dismiss();
				
			}
		}
	}
	
}
