/*
 * Fetches one assistance record for the user stored in preferences and shows four of its fields.
 * onCreate binds the views, starts GetDataTask and then shows the loading dialog. The task posts
 * only ISCODE and parses the JSON reply off the main thread. onPostExecute then shows a network
 * toast, opens DialogActivity, shows a failure toast or fills the four text views, dismissing the
 * dialog in each case.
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
import com.renlafen.insure.model.employedAssistObject;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("WorldReadableFiles")
public class employedAssistObjectActivity extends BaseWidgetActivity implements View.OnClickListener{
	
	private SharedPreferences sharedPreferences;
	private TextView yzdx;
	private TextView rdsj;
	private TextView sfyx;
	private TextView rdjg;
	private Context context;
	private boolean judgeInternet;
	/**
	 * Starts false and becomes true only for a reply body other than exactly []. If the request
	 * throws before that check, the activity opens DialogActivity rather than showing the failure
	 * toast.
	 */
	private boolean typeFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employedassistobjectdetail);
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		context = this;
		initView();
		// The dialog is shown after execute, but onPostExecute is posted to the main thread and
		// cannot run before onCreate returns, so the show always comes before the dismiss.
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.employedAssistObjecttitle);
		rdjg = (TextView) findViewById(R.id.rdjg);
		yzdx = (TextView) findViewById(R.id.yzdx);
		sfyx = (TextView) findViewById(R.id.sfyx);
		rdsj = (TextView) findViewById(R.id.rdsj);
	}
	@Override
	public void onClick(View arg0) {
	}
	private class GetDataTask extends AsyncTask<Void, Void, employedAssistObject> {
		@Override
		protected employedAssistObject doInBackground(Void... params) {
			employedAssistObject employedassistobject = null;
			Map<String, String> map = new HashMap<String, String>();
			// Only the stored iscode is sent; a missing preference sends an empty string.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_employedAssistObject";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					if(!jsonStr.toString()
							.equals("[]")) {
						typeFlag = true;
					}
					
					// Parsing runs even for a [] body; that result is discarded because typeFlag
					// stays false.
					employedassistobject = JsonParserFactory.jsonParseremployedAssistObject(jsonStr.toString());

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return employedassistobject;
		}

		@Override
		protected void onPostExecute(employedAssistObject result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				
				// Only replies that were not exactly [] reach here; a null result then means
				// parsing produced nothing, and the failure toast appears.
				if (typeFlag) {
	                    
	                        if (result != null) {
	                        	rdjg.setText(result.getRdjg());
	                                yzdx.setText(result.getYzdx());
	                                rdsj.setText(result.getRdsj());
	                                sfyx.setText(result.getSfyx());
	                                LoadingDialog.obtainLoadingDialog(context).dismiss();
	                        } else {
	                                ToastSingle.showToast(context, "数据加载失败");
	                                LoadingDialog.obtainLoadingDialog(context).dismiss();
	                        }
	                
				}else {
					// Reached for a [] body or a request that threw before the comparison: opens
					// DialogActivity with flag map and leaves the four text views unfilled.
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
