/*
 * Loads the current user's record from a server and shows its fields on a detail screen. onCreate
 * opens the "user" preferences, then initView binds the text views, starts GetDataTask and shows a
 * loading dialog. The task posts the stored iscode and parses the reply into a User. onPostExecute
 * copies each of its values into the matching view, or shows a toast when there is no connection
 * or no result.
 */
package com.renlafen.demo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.User;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class UserActivity extends BaseWidgetActivity{

	private boolean judgeInternet;
	private Context context;
	private TextView tvUserCode;
	private TextView tvUserName;
	private TextView cpname;
	private TextView sacode;
	private TextView pstype;
	private TextView mdtype;
	private TextView cyfd;
	private TextView cyaclffd;
	private TextView psacfdxj;
	private TextView cyacfdxj;
	private TextView psacfd;
	private TextView psmdmz;
	/**
	 * Holds the iscode saved in the "user" preferences file; it is read on the worker thread.
	 */
	private SharedPreferences sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Opened before initView because the task started there reads it.
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		setContentView(R.layout.activity_userdetail);		
		initView();
	}
	
	private void initView(){
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.usertitle8);
		tvUserCode = (TextView) findViewById(R.id.tvUserCode);
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		// Field names differ from the view ids they are bound to, so check this mapping before
		// changing which value goes where.
		cpname     = (TextView) findViewById(R.id.tvUserYlbx);
		sacode     = (TextView) findViewById(R.id.tvUserNgYlbx);
		pstype     = (TextView) findViewById(R.id.tvUserGsbx);
		mdtype     = (TextView) findViewById(R.id.tvUserNgSybx);
		cyfd       = (TextView) findViewById(R.id.tvUserSybx);
		cyaclffd   = (TextView) findViewById(R.id.tvUserBirth);
		psacfdxj   = (TextView) findViewById(R.id.tvUserTel);
		cyacfdxj   = (TextView) findViewById(R.id.tvUserMTel);
		psacfd     = (TextView) findViewById(R.id.tvUserPostcode);
		psmdmz	   = (TextView) findViewById(R.id.psmdmz);;
		GetDataTask task = new GetDataTask();
		task.execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}
	
    private class GetDataTask extends AsyncTask<Void, Void, User>{

		@Override
		protected User doInBackground(Void... arg0) {
    		Map<String, String> map = new HashMap<String, String>();
    		map.put("ISCODE", sharedPreferences.getString("iscode", ""));
    		// Checked on the worker thread. When false, no request is sent, result stays null, and
    		// onPostExecute shows the connection toast instead.
    		judgeInternet = NetWork.checkNetWorkStatus(context);
    		User result = null;
    		try {
    			if(judgeInternet){
    				String url = "http://203.0.113.1:9001/zhoushan/login_healthQuery.action";
    				StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
    				result = JsonParserFactory.jsonParserUser(jsonStr.toString());
    			}
			} catch (Exception e) {
				e.printStackTrace();
			}
    		return result;
		}
		
    	@Override
    	protected void onPostExecute(User result) {
    		super.onPostExecute(result);
    		if(judgeInternet) {
    			if (result != null) {
    				tvUserCode.setText(result.getIscode());
    				tvUserName.setText(result.getPsname());
    				cpname.setText(result.getCpname());
    				sacode.setText(result.getSacode());
    				pstype.setText(result.getPstype());
    				mdtype.setText(result.getMdtype());
    				cyfd.setText(result.getCyfd());
    				cyaclffd.setText(result.getCyaclffd());
    				psacfdxj.setText(result.getPsacfdxj());
    				cyacfdxj.setText(result.getCyacfdxj());
    				psacfd.setText(result.getPsacfd());
    				psmdmz.setText(result.getPsmdmz());
    				LoadingDialog.obtainLoadingDialog(context).dismiss();
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
	    	} else {
	    		ToastSingle.showToast(context, "请检查网络连接是否正常");
	    	}		
    		// Reached on every path, so the dialog shown in initView closes even when loading
    		// fails.
    		LoadingDialog.obtainLoadingDialog(context).dismiss();
    	}
    }
}
