/*
 * Shows the detail lines of one medical record entry as a list fetched from a server. onCreate
 * opens the "user" preferences and takes the HealthQuery passed in the intent. initView then
 * attaches MedicalRecordAdapter to listMessage and starts GetDataTask behind a loading dialog. The
 * task posts the stored iscode, the entry's Mdseno and paging values, and parses the JSON reply
 * into MedicalRecord objects. onPostExecute copies them into listMessage and refreshes the
 * adapter, or else shows a toast or DialogActivity, and then closes the dialog.
 */
package com.renlafen.demo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.HealthQuery;
import com.renlafen.insure.model.MedicalRecord;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreatmentdetailActivity extends BaseWidgetActivity{

	private boolean judgeInternet;
	private SharedPreferences sharedPreferences;
	private HealthQuery healthQuery;
	/**
	 * page and pageSize are sent as the page and num request parameters. With 1 and 9999 the task
	 * asks for one page of up to 9999 records, and nothing changes either value.
	 */
	private int page = 1;
	private int pageSize = 9999;
	private Context context;
	private MedicalRecordAdapter adapter;
	private ListView listView;
	/**
	 * Shared by reference with the adapter, so filling this list and calling notifyDataSetChanged
	 * is what updates the rows on screen.
	 */
	private List<MedicalRecord> listMessage = new ArrayList<MedicalRecord>(); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatmentdetail);
		context = this;
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		// initData has to run before initView, since the task that initView starts reads
		// healthQuery in the background.
		initData();
		initView();
	}
	
	private void initView() {
		// A type extra of "1" keeps the header with a back button and title; any other value, or
		// none, hides the header.
		if("1".equals(getIntent().getStringExtra("type"))) {
			backActivity(findViewById(R.id.ivBack));
			setText((TextView) findViewById(R.id.tvTitle), R.string.jiaofeittitle);
		} else {	
			RelativeLayout rllyHeader1 = (RelativeLayout)findViewById(R.id.rllyHeader1);
			rllyHeader1.setVisibility(View.GONE);
		}
		listView = (ListView) findViewById(R.id.MedicalRecordListView);
		adapter = new MedicalRecordAdapter(context, listMessage);
		listView.setAdapter(adapter);
		GetDataTask task = new GetDataTask();
		task.execute();
		// Shown right after the task starts; onPostExecute dismisses it on every outcome.
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initData() {
		healthQuery = (HealthQuery) getIntent().getSerializableExtra("healthQuery");
		System.out.println("initData----healthQuery="+healthQuery);
	}
    
    private class GetDataTask extends AsyncTask<Void, Void, List<MedicalRecord>>{

		@Override
		protected List<MedicalRecord> doInBackground(Void... arg0) {
    		Map<String, String> map = new HashMap<String, String>();
    		// An empty string is sent when no iscode is stored.
    		map.put("ISCODE", sharedPreferences.getString("iscode", ""));
    		map.put("MDSENO", healthQuery.getMdseno());
    		map.put("page", "" + page);
    		map.put("num", "" + pageSize);
    		// Written here on the worker thread and read in onPostExecute to tell a missing
    		// connection apart from a failed load.
    		judgeInternet = NetWork.checkNetWorkStatus(context);
    		List<MedicalRecord> result = null;
    		try {
    			if(judgeInternet){
    				String url = "http://203.0.113.1:9001/zhoushan/login_medicalRecords";
    				StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
    				result = JsonParserFactory.jsonParserMedicalRecord(jsonStr.toString());
    			}
			} catch (Exception e) {
				e.printStackTrace();
			}
    		return result;
		}
		
    	@Override
    	protected void onPostExecute(List<MedicalRecord> result) {
    		super.onPostExecute(result);
    		if(judgeInternet) {
    			if (result != null) {
    				listMessage.addAll(result);
    				// An empty result opens DialogActivity with flag "map" and leaves the list
    				// empty; a non-empty one replaces the list contents.
    				if(result.size() == 0 ){
    					Intent intent = new Intent(context, DialogActivity.class);
    					intent.putExtra("flag", "map");
    					startActivity(intent);
    					LoadingDialog.obtainLoadingDialog(context).dismiss();
    				}else{
    					listMessage.clear();
    					listMessage.addAll(result);
    					adapter.notifyDataSetChanged();
    					LoadingDialog.obtainLoadingDialog(context).dismiss();
    				}
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
	    	} else {
	    		ToastSingle.showToast(context, "请检查网络连接是否正常");
	    	}		
    		// Reached on every path, including no connection and failed loads.
    		LoadingDialog.obtainLoadingDialog(context).dismiss();
    	}
    }

	class MedicalRecordAdapter extends BaseAdapter{

		private Context context; 
		private List<MedicalRecord> list;
		private LayoutInflater mInflater;    //LayoutInflater类似把xml文件转化为View

		public MedicalRecordAdapter(Context context, List<MedicalRecord> list){
			this.context = context;
			this.list = list;
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int postion) {
			return list.get(postion);
		}

		@Override
		public long getItemId(int postion) {
			return postion;
		}

		@Override
		public View getView(int postion, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;        
	        //这部分不讲解，就是把xml转化为相应的视图以便操作，convertView相当于视图
	        if (convertView == null) {
	        	mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	        	
	            convertView = mInflater.inflate(R.layout.treatmentdetailed_item, null);
	            viewHolder = new ViewHolder();
	            viewHolder.mename    = (TextView) convertView.findViewById(R.id.mename);
	            viewHolder.psrate    = (TextView) convertView.findViewById(R.id.psrate);
	            viewHolder.price     = (TextView) convertView.findViewById(R.id.price);
	            viewHolder.amount    = (TextView) convertView.findViewById(R.id.amount);
	            convertView.setTag(viewHolder);
	        } else {
	            viewHolder = (ViewHolder) convertView.getTag();
	        }	        
    		// All four texts are set on every call because a recycled view still shows the values
    		// of the record it last displayed.
    		viewHolder.mename.setText(list.get(postion).getMename());
    		viewHolder.psrate.setText(list.get(postion).getPsrate());
    		viewHolder.price.setText(list.get(postion).getPrice());
    		viewHolder.amount.setText(list.get(postion).getAmount());
	        return convertView;
		}
        /**
         * 相对应xml中想要展示的部分，设置private便于访问
         */
		public class ViewHolder {                                                
	        private TextView mename;
	        private TextView psrate;
	        private TextView price;
	        private TextView amount;
	    }
	}
}
