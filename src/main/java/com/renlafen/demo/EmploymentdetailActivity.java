/*
 * Loads one record for the user saved in preferences and fills three text fields with it. onCreate
 * builds the views, starts GetDataTask and shows the shared loading dialog. The task posts the
 * saved code, parses the reply into an employedAndUnemployed model and hands it to onPostExecute.
 * That method fills fzrq, jydjz and fzjg, opens DialogActivity with flag "map", or shows a toast,
 * and it dismisses the dialog in every branch. The task reports its outcome to onPostExecute
 * through the judgeInternet and typeFlag fields.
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
import com.renlafen.insure.model.employedAndUnemployed;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("WorldReadableFiles")
public class EmploymentdetailActivity extends BaseWidgetActivity implements View.OnClickListener {
	/**
	 * Written on the background thread and read in onPostExecute; AsyncTask makes the write
	 * visible there.
	 */
	private boolean judgeInternet;
	private SharedPreferences sharedPreferences;
	private Context context;
	/**
	 * Starts false and becomes true only when the reply is something other than "[]". A request
	 * that throws leaves it false, so that case ends in DialogActivity.
	 */
	private boolean typeFlag = false;
	private TextView fzrq;
	private TextView jydjz;
	private TextView fzjg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employmentdetail);
		sharedPreferences = this.getSharedPreferences("user", MODE_PRIVATE);
		context = this;
		initView();
		
		new GetDataTask().execute();
		// The task is started first, but onPostExecute runs on the main thread only after onCreate
		// returns, so show always happens before any dismiss.
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		fzrq = (TextView) findViewById(R.id.fzrq);
		jydjz = (TextView) findViewById(R.id.jydjz);
		fzjg  = (TextView) findViewById(R.id.fzjg);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.employtitle1);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	private class GetDataTask extends AsyncTask<Void, Void, employedAndUnemployed> {  
        
        public GetDataTask() {
        }  
  
        @Override  
        protected employedAndUnemployed doInBackground(Void... params) {
        	employedAndUnemployed model = null;
			Map<String, String> map = new HashMap<String, String>();
			// A missing "iscode" entry sends an empty ISCODE value.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			judgeInternet = NetWork.checkNetWorkStatus(context);
			StringBuilder result;
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_employedAndUnemployed";
					result = NetWork.postStringFromUrl(url, map);
					// An empty JSON array "[]" counts as no record, though the reply is still
					// parsed afterwards.
					if (!result.toString().equals("[]")) {
						typeFlag = true;
					}
					model =JsonParserFactory.jsonParseremployedAndUnemployed(result.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when offline, or when the post or the parse throws.
			return model;
        }  
        
        @Override  
        protected void onPostExecute(employedAndUnemployed model) {  
            super.onPostExecute(model);  
            // Outcomes: no network gives the connection toast; a "[]" reply or a failed request
            // opens DialogActivity; a null model gives the load-failure toast; otherwise the
            // fields are filled.
            if (judgeInternet) {
				if (typeFlag) {
					if (model != null) {
						jydjz.setText(model.getJydjz());
						fzjg.setText(model.getFzjg());
						fzrq.setText(model.getFzrq());
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					} else {
						ToastSingle.showToast(context, "数据加载失败");
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					}
				} else {
					Intent intent = new Intent(context, DialogActivity.class);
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
