/*
 * Loads the signed-in user's health-insurance records for one year and shows each record as a
 * clickable row built by hand inside a container layout. onCreate sets up the views, then starts
 * GetDataTask and shows the loading dialog. The task posts the stored user key, the year shown in
 * tvYear and an optional TPLX value. It then parses the reply into HealthQuery objects, and
 * onPostExecute rebuilds the rows and dismisses the dialog. A year picked through onActivityResult
 * with request code 1 reloads the same way, and tapping a row opens MainActivity with that record
 * unless its read value is the expiry marker.
 */
package com.renlafen.insure.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlafen.demo.MainActivity;
import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.HealthQuery;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康类保险详情界面
 */
public class HomeHealthInsuranceActivity extends BaseWidgetActivity implements View.OnClickListener {
	private Context context;
	/**
	 * Written by doInBackground and read by onPostExecute to tell "no network" apart from a failed
	 * or empty reply.
	 */
	private boolean judgeInternet;
	
	private TextView tvYear;
	/**
	 * Holds the last successful result; it is only cleared and refilled when a reload returns a
	 * non-null list.
	 */
	private List<HealthQuery> listMessage = new ArrayList<HealthQuery>();
	private LinearLayout clickItem;
	private SharedPreferences sharedPreferences;// 用户保存当前的用户信息
	/**
	 * Screen width in pixels, used as the base for the left margin (width/22) and each row's
	 * height (width/8). For example, 1080 gives 49 and 135 after integer division.
	 */
	private int width;
	private View left;
	/**
	 * Stays null when the "TPLX" extra is missing or empty, and in that case the request leaves
	 * the TPLX parameter out.
	 */
	private String TPLX;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicalrecord1);
		context = this;
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		width = ScreenUtil.getScreenWidth(context);
		// Must run before the margin call below, because initView assigns left, and before the
		// task starts, because doInBackground reads tvYear.
		initView();
		ScreenUtil.setMagrnNumber(left, width/22);
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}
	/**
     * 初始化布局
     */
	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.medicalrecord2title);
		clickItem = (LinearLayout)findViewById(R.id.right_layout);
		left = findViewById(R.id.left);
		setHeightAndClickRelativeLayout(findViewById(R.id.rllyYearBackground), context, "HomeHealthInsuranceActivity");
		tvYear = (TextView) findViewById(R.id.tvYear);
		// Only whether the "type" extra is non-empty matters here: any such value swaps in the
		// other title, and the value itself is not used.
		if(getIntent().getStringExtra("type")!=null&&!"".equals(getIntent().getStringExtra("type"))){
			setText((TextView) findViewById(R.id.tvTitle), R.string.baoxiaotitle);//设置页面的title名字
		}
		//设置TPLX参数
		if(getIntent().getStringExtra("TPLX")!=null&&!"".equals(getIntent().getStringExtra("TPLX"))){
			TPLX = getIntent().getStringExtra("TPLX");
		}
	}
	/*
	 * 加载各列表的监听
	 */
	@Override
	public void onClick(View v) {
		// The tag is the HealthQuery attached to each row in onPostExecute, and only those rows
		// use this listener.
		HealthQuery healthQuery = (HealthQuery)v.getTag();
		// Rows whose read value equals that marker do nothing on tap. Any other row passes its
		// record as a Serializable extra under "healthQuery".
		if(!"过期默认好评".equals(healthQuery.getRead())){//未过期的
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("healthQuery", healthQuery);
			intent.putExtras(bundle);
			intent.setClass(HomeHealthInsuranceActivity.this,
					MainActivity.class);
			startActivity(intent);
		}
	}
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        // Only request code 1 with RESULT_OK is handled. The year is written into tvYear first,
        // because the new task builds its ND parameter from that text.
        if (resultCode == RESULT_OK) {//判断是否结束请求是否成功  
	        switch (requestCode) {  // 请求的代码  
	            case 1:// 选择年份成功返回的  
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
	private class GetDataTask extends AsyncTask<Void, Void, List<HealthQuery>> {

		@Override
		protected List<HealthQuery> doInBackground(Void... params) {	
			String url;
			Map<String, String> map = new HashMap<String, String>();
			// Falls back to an empty string when no "iscode" is stored, so the request is still
			// sent with an empty ISCODE.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			map.put("ND", tvYear.getText().toString().trim());
			if(TPLX!=null&&!"".equals(TPLX)){
				map.put("TPLX", TPLX);
			}
			// When this is false, the try block sends nothing and result stays null. onPostExecute
			// then shows the network message instead of the failure message.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			List<HealthQuery> result = null;
			try {
				if (judgeInternet) {
					url = "http://203.0.113.10:9001/zhoushan/login_healthAccountQuery.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					result = JsonParserFactory.jsonParserheHealthQueryList(jsonStr.toString());
				}
			} catch (Exception e) {
				result = null;
			}
			return result;
		}
		@Override
		protected void onPostExecute(List<HealthQuery> result) {
			super.onPostExecute(result);
			// Four outcomes: no network shows a network toast, null shows a failure toast, an
			// empty list shows a "no data" toast, and a non-empty list builds one row per record.
			if (judgeInternet) {
				if (result != null) {
					listMessage.clear();
					// Old rows are removed before any new ones are added, so a reload never
					// duplicates rows, and an empty reply leaves the container empty.
					clickItem.removeAllViews();
					listMessage.addAll(result);
					if(listMessage.size() == 0){//没有数据
						ToastSingle.showToast(context, "没有数据。");
					}else{//填充数据
						for(int i=0;i<result.size();i++){
							HealthQuery healthQuery = result.get(i);
							
							View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.medicalrecord_item3, null);
							TextView timeaxistitle = (TextView)view.findViewById(R.id.timeaxis_title);
							TextView timeaxisname = (TextView)view.findViewById(R.id.timeaxis_name);
							LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.bg_id);
							
							String str = healthQuery.getHiname()+"\t"+healthQuery.getRead();
							
							// Colors the read part of the title blue. For example, hiname "A" and
							// read "B" give "A\tB", start 2 and end 3, which covers only "B".
							int start = str.indexOf(healthQuery.getRead());
							int end = start+healthQuery.getRead().length(); 
							SpannableStringBuilder span = new SpannableStringBuilder(str); 
				    		ForegroundColorSpan Spancolor = new ForegroundColorSpan(Color.BLUE);
				    		span.setSpan(Spancolor, start, end,
				    				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				    		timeaxistitle.setText(span);
				    		// The second line joins psname, opdate and simdfd with double tabs and
				    		// appends the 元 unit.
				    		timeaxisname.setText(healthQuery.getPsname()+"\t\t"+healthQuery.getOpdate()+"\t\t"+healthQuery.getSimdfd()+"元");
				    		
				    		ScreenUtil.setHeightNumber(linearlayout, width/8);
				    		
				    		view.setOnClickListener(HomeHealthInsuranceActivity.this);
				    		// The tag stores the record so that onClick can recover it from the
				    		// tapped view.
				    		view.setTag(healthQuery);
				    		clickItem.addView(view);
						}	
					}	
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
			}else{
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Runs on every branch, so the dialog shown before each execute is always dismissed.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}

	}
}
