/*
 * Shows one year of medical insurance payment records. It reuses the type 01 screen's layout and
 * query endpoint but sends type code 02. initView also fills and reveals two extra header views,
 * iv_yy and iv_yljz, and creates the adapter with its flag set to true. GetDataTask posts the user
 * code, type code and year on a worker thread, and its result step refills the list, switches the
 * empty prompt and dismisses the loading dialog; a year returned through onActivityResult starts a
 * reload.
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
import com.renlafen.insure.adapter.EndowmentInsuranceAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.EndowmentInsurance;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 社保  医疗保险
*/
public class HomeSocietyList2Activity extends BaseWidgetActivity {
	private ListView lv;
	private boolean judgeInternet;//判断是否有因特网
	private List<EndowmentInsurance> listMessage=new ArrayList<EndowmentInsurance>();
	private EndowmentInsuranceAdapter adapter;
	private Context context;
	private SharedPreferences sharedPreferences;
	private TextView tvYear;
	/**
	 * Header labels that the shared layout reveals only on this screen; initView sets their text
	 * and makes them visible.
	 */
	private TextView ivYy, ivYj;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the layout named for the first list screen, so ids such as iv_yy, iv_yljz, tvPrompt
		// and lily must exist in it.
		setContentView(R.layout.activity_homesocietylist1);
		context=this;
		sharedPreferences=this.getSharedPreferences("user", MODE_PRIVATE);
		
		initView();
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}
	/**
	 * 初始化组件
	 */
	private void initView(){
		//返回按钮
		backActivity(findViewById(R.id.ivBack));
		//标题
		TextView tvTitle=(TextView)findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.home6_2_long);
		
		//用户编码
		TextView tvUserCode=(TextView)findViewById(R.id.tvUserCode);
		setText(tvUserCode, true);
		
		//用户姓名
		TextView tvUserName=(TextView)findViewById(R.id.tvUserName);
		setText(tvUserName, false);
		
		//设置高度和点击事件
		setHeightAndClickRelativeLayout(findViewById(R.id.rllyYearBackground), context, "HomeSocietyList2Activity");
		
		//选择年份
	    tvYear=(TextView)findViewById(R.id.tvYear);

	    //医疗补助
	    ivYy=(TextView)findViewById(R.id.iv_yy);
	    //医疗救助
	    ivYj=(TextView)findViewById(R.id.iv_yljz);
	    ivYy.setText("医疗补助");
	    ivYj.setText("医疗救助");
	    ivYy.setVisibility(View.VISIBLE);
	    ivYj.setVisibility(View.VISIBLE);
		
		//创建适配器
		lv=(ListView)findViewById(R.id.lvMessage);
		adapter=new EndowmentInsuranceAdapter(context, listMessage,true);
		lv.setAdapter(adapter);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both RESULT_OK and request code 1 are required before the year extra is read, so a
		// cancelled pick leaves the year and the list unchanged.
		if(resultCode==RESULT_OK && requestCode==1){
			//更新年份
			tvYear.setText(data.getStringExtra("year"));
			new GetDataTask().execute();
			LoadingDialog.obtainLoadingDialog(context).show();
		}
	}
	/*
	 * 获取数据
	 */
	private class GetDataTask extends AsyncTask<Void, Void, List<EndowmentInsurance>>{
		@Override
		protected List<EndowmentInsurance> doInBackground(Void... params) {
			Map<String, String> map=new HashMap<String, String>();
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			map.put("PDCODE", "02");
			// The year is taken from tvYear's current text, trimmed, at the moment the task runs.
			map.put("ND", tvYear.getText().toString().trim());
			List<EndowmentInsurance> list=null;
			judgeInternet=NetWork.checkNetWorkStatus(context);
			
			// On any exception the stack trace is printed and list stays null, which the result
			// step reports with the load-failure toast.
			try{
				if(judgeInternet){
					String url="http://203.0.113.10:9001/zhoushan/login_paymentQuery.action";
					StringBuilder sb= NetWork.postStringFromUrl(url, map);
					list= JsonParserFactory.jsonParserEndowmentInsurance(sb.toString());
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return list;
		}
		@Override
		protected void onPostExecute(List<EndowmentInsurance> result) {
			super.onPostExecute(result);
			if(judgeInternet){
				if(result!=null){
					//更新数据
					listMessage.clear();
					listMessage.addAll(result);
					adapter.notifyDataSetChanged();
					// Empty replies show the prompt and hide the list container; non-empty replies
					// do the reverse.
					if(listMessage.size()==0){
						((TextView)findViewById(R.id.tvPrompt)).setVisibility(View.VISIBLE);
						((LinearLayout)findViewById(R.id.lily)).setVisibility(View.GONE);
					}else{
						((TextView)findViewById(R.id.tvPrompt)).setVisibility(View.GONE);
						((LinearLayout)findViewById(R.id.lily)).setVisibility(View.VISIBLE);
					}
				}else{
					ToastSingle.showToast(context, "数据加载失败");
				}
			}else{
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Closes the dialog on every branch, whether offline, failed or successful.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}
}
