/*
 * Lists the user's job-injury records for a chosen year in a ListView. onCreate prepares the
 * views, including a year row whose text is sent as the ND parameter. It then starts GetDataTask
 * and shows the loading dialog. A year returned through onActivityResult with request code 1
 * updates tvYear and runs the same task again. onPostExecute refills the list shared with
 * JobInjuryAdapter in place, notifies it, and switches between the list and an empty-data prompt;
 * no network and failed loads show toasts instead.
 */
package com.renlafen.insure.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.adapter.JobInjuryAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.JobInjury;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工伤类保险列表界面
 */
public class HomeJobInjuryActivity extends BaseWidgetActivity {
	private Context context;
	/**
	 * Written by doInBackground and read by onPostExecute to tell a missing network apart from a
	 * failed reply.
	 */
	private boolean judgeInternet;
	
	/**
	 * Its text at the moment the task runs is sent as ND, so it must be updated before a reload
	 * starts.
	 */
	private TextView tvYear;// 年份的显示
	private SharedPreferences sharedPreferences;// 用户保存当前的用户信息
	//1.创建一个数据集合，存放列表里面的数据
	private List<JobInjury> listMessage = new ArrayList<JobInjury>();
	/**
	 * Filled through the adapter created in initView over listMessage.
	 */
	private ListView lv;
	//2.设置适配器，用于连接数据源和ListView
	private JobInjuryAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homejobinjury);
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
		setText((TextView) findViewById(R.id.tvTitle), R.string.home3_2);
		
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);
		//设置年份布局
		setHeightAndClickRelativeLayout(findViewById(R.id.rllyYearBackground), context, "HomeJobInjuryActivity");
		// Assigned here before onCreate starts the task, because doInBackground reads this view.
		tvYear = (TextView) findViewById(R.id.tvYear);
		//设置ListView
		/***
		 * 1.创建一个数据集合，存放列表里面的数据
		 * 2.设置适配器，用于连接数据源和ListView
		 * 3.调用ListView的方法setAdaptor()，完成列表的加载
		 */
		lv = (ListView)findViewById(R.id.lvMessage);
		// The adapter holds this list instance, so updates must mutate listMessage rather than
		// assign a new list.
		adapter = new JobInjuryAdapter(context,listMessage);
		lv.setAdapter(adapter);
	}
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        // Only RESULT_OK with request code 1 is handled; any other result leaves the year and the
        // list unchanged.
        if (resultCode == RESULT_OK) {//判断是否结束请求是否成功  
	        switch (requestCode) {  // 请求的代码  
	            case 1:// 选择年份成功返回的  
                    // The year is set before the task starts, so the new request uses the newly
                    // picked year.
                    tvYear.setText(data.getStringExtra("year"));
                    new GetDataTask().execute();
					LoadingDialog.obtainLoadingDialog(context).show();
                    break;  
	        }  
        }  
    } 
    /**
     * 获取数据
     */
	private class GetDataTask extends AsyncTask<Void, Void, List<JobInjury>> {

		@Override
		protected List<JobInjury> doInBackground(Void... params) {	
			String url;
			Map<String, String> map = new HashMap<String, String>();
			// Sends the stored "iscode", or an empty string when none is stored, together with the
			// trimmed year text.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			map.put("ND", tvYear.getText().toString().trim());
			List<JobInjury> result = null;
			// When this is false, the request is skipped and result stays null.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					url = "http://203.0.113.10:9001/zhoushan/login_inductrialAccountQuery.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					result = JsonParserFactory.jsonParserJobInjuryList(jsonStr.toString());
				}
			} catch (Exception e) {
				// Request or parse exceptions become null and show the failure toast, leaving the
				// old list in place.
				result = null;
			}
			return result;
		}
		@Override
		protected void onPostExecute(List<JobInjury> result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if (result != null) {
					// Clearing and then adding into the shared list, followed by
					// notifyDataSetChanged, refreshes the ListView without a new adapter.
					listMessage.clear();
					listMessage.addAll(result);
					adapter.notifyDataSetChanged();
					
					// An empty year shows tvPrompt and hides lily; otherwise the list is shown and
					// the prompt hidden.
					if(listMessage.size() == 0){//没有数据
						((TextView)findViewById(R.id.tvPrompt)).setVisibility(View.VISIBLE);
						((LinearLayout)findViewById(R.id.lily)).setVisibility(View.GONE);
					}else{
						((TextView)findViewById(R.id.tvPrompt)).setVisibility(View.GONE);
						((LinearLayout)findViewById(R.id.lily)).setVisibility(View.VISIBLE);
					}
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
			}else{
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Runs after every branch, so each show before an execute is matched by one dismiss.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}

	}
}
