/*
 * Shows the user's payment history in a ListView. It posts the stored user key once, when the
 * screen opens, and lists the parsed HomeHealthInsurancePay entries. The adapter is built over the
 * same listMessage instance, so onPostExecute refreshes it by clearing and refilling that list and
 * then notifying the adapter, never by replacing the list. An empty reply switches to a prompt
 * view, and network or parse failures show a toast; the loading dialog is dismissed in every case.
 */
package com.renlafen.insure.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.adapter.HealthInsurancePayAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.HomeHealthInsurancePay;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人缴费历史界面
 */
public class HomeHealthInsurancePayActivity extends BaseWidgetActivity {
	private Context context;
	/**
	 * Written in doInBackground and read in onPostExecute to decide which toast to show.
	 */
	private boolean judgeInternet;
	
	private SharedPreferences sharedPreferences;// 用户保存当前的用户信息
	//1.创建一个数据集合，存放列表里面的数据
	private List<HomeHealthInsurancePay> listMessage = new ArrayList<HomeHealthInsurancePay>();
	/**
	 * Backed by listMessage through the adapter set in initView.
	 */
	private ListView lv;
	//2.设置适配器，用于连接数据源和ListView
	private HealthInsurancePayAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homehealthinsurancepay);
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
		setText((TextView) findViewById(R.id.tvTitle), R.string.home7);
		
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);
		//设置ListView
		/***
		 * 1.创建一个数据集合，存放列表里面的数据
		 * 2.设置适配器，用于连接数据源和ListView
		 * 3.调用ListView的方法setAdaptor()，完成列表的加载
		 */
		lv = (ListView)findViewById(R.id.lvMessage);
		// The adapter keeps this exact list instance. Reassigning listMessage would stop the
		// ListView from seeing updates.
		adapter = new HealthInsurancePayAdapter(context,listMessage);
		lv.setAdapter(adapter);
	}
	/**
     * 获取数据
     */
	private class GetDataTask extends AsyncTask<Void, Void, List<HomeHealthInsurancePay>> {

		@Override
		protected List<HomeHealthInsurancePay> doInBackground(Void... params) {	
			String url;
			Map<String, String> map = new HashMap<String, String>();
			// Only ISCODE is sent; a missing "iscode" preference sends an empty string.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			List<HomeHealthInsurancePay> result = null;
			// When this is false, no request is made and the null result leads to the network
			// toast.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					url = "http://203.0.113.10:9001/zhoushan/login_healthCarePaymentQuery.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					result = JsonParserFactory.jsonParserHealthInsurancePayList(jsonStr.toString());
				}
			} catch (Exception e) {
				// Any request or parse exception becomes null, which shows the failure toast.
				result = null;
			}
			return result;
		}
		@Override
		protected void onPostExecute(List<HomeHealthInsurancePay> result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if (result != null) {
					// Clear, refill, then notify, in that order, so the adapter redraws from the
					// new contents of the shared list.
					listMessage.clear();
					listMessage.addAll(result);
					adapter.notifyDataSetChanged();
					
					// An empty list shows tvPrompt and hides the list container lily; a non-empty
					// list does the reverse, so only one of them is visible after each load.
					if(listMessage.size() == 0){//没有数据
						((TextView)findViewById(R.id.tvPrompt)).setVisibility(View.VISIBLE);
						((LinearLayout)findViewById(R.id.lily)).setVisibility(View.GONE);
					}else{
						((TextView)findViewById(R.id.tvPrompt)).setVisibility(View.GONE);
						((LinearLayout)findViewById(R.id.lily)).setVisibility(View.VISIBLE);
					}
				} else {
					// The previous list contents are kept when loading fails.
					ToastSingle.showToast(context, "数据加载失败");
				}
			}else{
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Always dismissed, whichever branch ran.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}

	}
}
