/*
 * Lets the user look up evaluations of doctors by hospital and doctor name, and open one of them.
 * When the screen is created, GetDataTasks posts a request for the hospital list and loads the
 * result into the spinner popup. Choosing a hospital, or tapping the search button, runs
 * GetDataTask, which posts the hospital code, the doctor name and the user's stored code. It then
 * refills listMessage, the same list object that AppraisaAdapter renders. Each task writes
 * judgeInternet and typeFlag on its background thread and reads them back in onPostExecute to
 * decide between filling the view, a toast, or DialogActivity.
 */
package com.renlafen.demo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.Appraisas;
import com.renlafen.insure.model.ShowMap;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.spiner.widget.AbstractSpinerAdapter;
import com.renlafen.spiner.widget.CustemSpinerAdapter;
import com.renlafen.spiner.widget.SpinerPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的评价
 */
public class AppraisaListActivity extends BaseWidgetActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AbstractSpinerAdapter.IOnItemSelectListener{
	
	private Context context;
	private SharedPreferences sharedPreferences ;
	private TextView mTView;
	private ImageButton mBtnDropDown;
	
	/**
	 * Hospital entries shown in the popup; setSelectedHospital reads from this field, which only a
	 * successful GetDataTasks replaces.
	 */
	private List<ShowMap> nameList = new ArrayList<ShowMap>();
	private SpinerPopWindow mSpinerPopWindow;
	private AbstractSpinerAdapter mAdapter;
	
	private EditText Appraisakeyword;
	private ImageView Appraisabutton;
	private String HICODE;//医院编号
	/**
	 * Written by whichever task ran doInBackground last, then read by that task's onPostExecute to
	 * pick the no-network branch.
	 */
	private boolean judgeInternet;
	private AppraisaAdapter adapter;
	private int page = 1;
	/**
	 * Sent as "num" with page 1, so every result is asked for in one page.
	 */
	private int pageSize = 9999;
	/**
	 * The same list instance is handed to AppraisaAdapter, so it is only cleared and refilled,
	 * never reassigned, or the adapter would keep showing the old rows.
	 */
	private List<Appraisas> listMessage = new ArrayList<Appraisas>();
	/**
	 * Set false when the server answers exactly "[]"; starts true and only GetDataTask resets it
	 * to true.
	 */
	private boolean typeFlag = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appraisallist);
       
		context = this ;
		sharedPreferences = getSharedPreferences("user",Context.MODE_PRIVATE);  
		initView();
	}
	
	
	private void initView(){
		backActivity(findViewById(R.id.ivBack));
		setText((TextView)(findViewById(R.id.tvTitle)), R.string.appraisaListtitle);
		    
		mTView = (TextView) findViewById(R.id.tv_value);     
		mTView.setOnClickListener(this);
		mBtnDropDown = (ImageButton) findViewById(R.id.bt_dropdown);
		mAdapter = new CustemSpinerAdapter(AppraisaListActivity.this);
		mBtnDropDown.setOnClickListener(this);
		mSpinerPopWindow = new SpinerPopWindow(AppraisaListActivity.this);
		
		
		ListView appraisaListView = (ListView) findViewById(R.id.appraisa_listview); 
		Appraisakeyword = (EditText) findViewById(R.id.Appraisakeyword);
		Appraisabutton = (ImageView) findViewById(R.id.Appraisabutton);
		Appraisabutton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
		        // A search needs both a chosen hospital (the label no longer reads "all
		        // hospitals") and a non-empty doctor name; if either is missing, only a prompt
		        // toast is shown.
		        if("全部医院".equals(mTView.getText().toString())||"".equals((Appraisakeyword.getText().toString()))){
		        	ToastSingle.showToast(context,"请选择医院或者输入医生姓名");
				}else{

					new GetDataTask().execute();
                    LoadingDialog.obtainLoadingDialog(context).show();

				}
			}
		});


		adapter = new AppraisaAdapter(context,listMessage);
		appraisaListView.setAdapter(adapter);
		appraisaListView.setOnItemClickListener(this);
		// Loads the hospital list once on entry; the loading dialog is dismissed in every branch
		// of GetDataTasks.onPostExecute.
		new GetDataTasks().execute();
		LoadingDialog.obtainLoadingDialog(context).show();

	}


    /**
     * Fetches the hospital list for the spinner; an empty MENAME is sent with the shared paging
     * values.
     */
    private class GetDataTasks extends AsyncTask<Void,Void,List<ShowMap>> {

		@Override
	    protected List<ShowMap> doInBackground(Void... params) {

			Map<String,String> map = new HashMap<String, String>();
			map.put("MENAME", "");
			map.put("page",page+"");
            map.put("num", pageSize+"");

			List<ShowMap> nameList = null;
			// Checked off the main thread and kept in the field so onPostExecute can tell "no
			// network" apart from a failed request, where the result is null.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
        		if(judgeInternet){
       			String url = "http://203.0.113.10:9001/zhoushan/login_getCityMedicalQuery.action";
                StringBuilder jsonStr = NetWork.postStringFromUrl(url,map);
                // A literal "[]" body is recorded in typeFlag, so onPostExecute opens
                // DialogActivity even though parsing still runs.
                if(jsonStr.toString().equals("[]")){
            		typeFlag = false;
            	}
                nameList = JsonParserFactory.jsonParserShowMapList(jsonStr.toString());    			

        		}
            } catch (Exception e) {}
                        
			return nameList;
	     }

		 
	 	@Override  
	    protected void onPostExecute(List<ShowMap> nameList) {
            super.onPostExecute(nameList);
            // Four outcomes: no network gives a toast; "[]" or an empty parsed list opens
            // DialogActivity with flag "map"; a null list (request or parse threw) gives a
            // load-failed toast; otherwise the popup is filled.
            if(judgeInternet){
			    if(typeFlag){
				 if(nameList!=null){
					if(nameList.size()==0){
			        Intent intent = new Intent(context,DialogActivity.class);
					intent.putExtra("flag", "map");
					startActivity(intent);
					LoadingDialog.obtainLoadingDialog(context).dismiss();  
					}else{
		    	    // The parameter shadows the field, so the qualified name is what makes
		    	    // setSelectedHospital see the new hospitals.
		    	    AppraisaListActivity.this.nameList= nameList;
					mAdapter.refreshData(nameList, 0);
					mSpinerPopWindow.setAdatper(mAdapter);
					mSpinerPopWindow.setItemListener(AppraisaListActivity.this);
					LoadingDialog.obtainLoadingDialog(context).dismiss();
					}
				}else{
		    	 ToastSingle.showToast(context,"数据加载失败");
				 LoadingDialog.obtainLoadingDialog(context).dismiss();  
				}
			   }else{
			  	Intent intent = new Intent(context,DialogActivity.class);
			  	intent.putExtra("flag", "map");
			  	startActivity(intent);
			  	LoadingDialog.obtainLoadingDialog(context).dismiss();  
			   }
			}else{
		    ToastSingle.showToast(context,"请检查网络连接是否正常");
			LoadingDialog.obtainLoadingDialog(context).dismiss();  
			}
	     }
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	    Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The clicked row position indexes listMessage directly, since the adapter renders that
		// list in order.
		bundle.putSerializable("appraisas",listMessage.get(arg2));
		intent.putExtras(bundle);
	   	intent.setClass(this,viewfeedbackActivity.class);
	   	startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		  case R.id.tv_value:
			showSpinWindow();
			break;
    	  case R.id.bt_dropdown:
			showSpinWindow();
			break;
		}	
	}
    private void setSelectedHospital(int pos) {//设置选中的医院
		// Maps the popup position to a hospital, shows its name and keeps its code in HICODE for
		// the next GetDataTask request.
		if (pos >= 0 && pos <= nameList.size()) {
			ShowMap value = nameList.get(pos);
			mTView.setText(value.getHiname());
			HICODE =value.getHicode();
		}
	}
    private void showSpinWindow() {
		Log.e("", "showSpinWindow");
		// The popup is sized to the hospital label so the dropdown lines up under it.
		mSpinerPopWindow.setWidth(mTView.getWidth());
		mSpinerPopWindow.showAsDropDown(mTView);
		System.out.println(mTView.getWidth());
	}

	@Override
	public void onItemClick(int pos) {
		setSelectedHospital(pos);
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

    /**
     * Runs the evaluation search and refills listMessage for the list view.
     */
    private class GetDataTask extends AsyncTask<Void,Void, List<Appraisas>> {
		public GetDataTask (){}
		@Override
	    protected List<Appraisas> doInBackground(Void... params) {
			// Reset before each request so an earlier "[]" response does not suppress this one.
			typeFlag = true;
			Map<String,String> map= new HashMap<String,String>();
			// ISCODE comes from the "user" preferences under "iscode", or an empty string if it
			// was never stored.
			map.put("ISCODE",sharedPreferences.getString("iscode","")); 
			map.put("HICODE",HICODE); 
			map.put("DOCNAME",Appraisakeyword.getText().toString().trim()); 
			// STYPE is always sent as "1"; HICODE is whatever the last popup selection stored, and
			// is null if none was made.
			map.put("STYPE","1"); 
			map.put("page",page+"");
            map.put("num", pageSize+"");

			List<Appraisas> appraisasList = null;

			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
        		if(judgeInternet){
        			
        		String url = "http://203.0.113.10:9001/zhoushan/login_showEvaluationList";
        	    StringBuilder jsonStr = NetWork.postStringFromUrl(url,map);
        	    
        	    if(jsonStr.toString().equals("[]")){
            		typeFlag = false;
            	}
        	    appraisasList = JsonParserFactory.jsonParserAppraisasList(jsonStr.toString());
        		}

            } catch (Exception e) { e.printStackTrace(); }
                        
			return appraisasList;
	     }
		
	 	@Override  
	    protected void onPostExecute(List<Appraisas> appraisasList) {
	 		
            super.onPostExecute(appraisasList);

            // Clearing before any branch means every failure path leaves the list empty rather
            // than showing results from the previous search.
            listMessage.clear();

            if(judgeInternet){
			    if(typeFlag){
				if(appraisasList!=null){
				// An empty parsed list is handled like a "[]" response and opens DialogActivity
				// with flag "map".
				if(appraisasList.size()==0){
					
        	    Intent intent = new Intent(context,DialogActivity.class);
        	    intent.putExtra("flag", "map");
        	    startActivity(intent);
        	    LoadingDialog.obtainLoadingDialog(context).dismiss();  
        	    
				}else{
				listMessage.clear();	
				listMessage.addAll(appraisasList);
				
	    	    adapter.notifyDataSetChanged();


       	    LoadingDialog.obtainLoadingDialog(context).dismiss();
				}
				
				}else{
		    	 ToastSingle.showToast(context,"数据加载失败");
			     LoadingDialog.obtainLoadingDialog(context).dismiss();
				}
			   }else{
			  	Intent intent = new Intent(context,DialogActivity.class);
			  	intent.putExtra("flag", "map");
			  	startActivity(intent);
			  	LoadingDialog.obtainLoadingDialog(context).dismiss();  
			   } 
			  	// Runs for every networked outcome, so the list view redraws after the clear above
			  	// even when no rows were added.
			  	adapter.notifyDataSetChanged();
			}else{
		    ToastSingle.showToast(context,"请检查网络连接是否正常");
		    adapter.notifyDataSetChanged();
			LoadingDialog.obtainLoadingDialog(context).dismiss();  
			}
	     }
    }

    /**
     * Renders rows straight from the list reference it was given, so changes to listMessage appear
     * after notifyDataSetChanged.
     */
    class AppraisaAdapter extends BaseAdapter {  
    	
        private Context context;  
        private List<Appraisas> list;
        private LayoutInflater mInflater; 
       
        public AppraisaAdapter(Context context,List<Appraisas> list){  
            this.context = context; 
            this.list = list;
        } 
 
        public int getCount() {
            return list.size();
        }

        public Object getItem(int postion) {
            return list.get(postion);
        }

        public long getItemId(int postion) {
            return postion;
        }
        public View getView(int postion, View convertView, ViewGroup parent) {
        	ViewHolder holder;
        	// Recycles row views: the item layout is inflated only when no view is passed in, and
        	// its four TextViews are cached in a ViewHolder stored as the view's tag.
        	if (convertView == null) {
        		mInflater = (LayoutInflater) context
        				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        		holder = new ViewHolder();
        		convertView = mInflater.inflate(R.layout.activity_mapsearch_item, null);
        		holder.Appraisatitle = (TextView) convertView.findViewById(R.id.Appraisatitle);
        		holder.Appraisaname = (TextView) convertView.findViewById(R.id.Appraisaname);
        		holder.Appraisakemu = (TextView) convertView.findViewById(R.id.Appraisakemu);
        		holder.Appraisazhichen = (TextView) convertView.findViewById(R.id.Appraisazhichen);
        		convertView.setTag(holder); 
        	} else {
        		holder = (ViewHolder) convertView.getTag();
        	}
        	holder.Appraisatitle.setText(list.get(postion).getHiname());//医院名
        	holder.Appraisaname.setText(list.get(postion).getDocname());//医生名
        	holder.Appraisakemu.setText(list.get(postion).getDepname());//科目名
        	holder.Appraisazhichen.setText(list.get(postion).getZc());//职称
        	return convertView;
        }
        public class ViewHolder {
        	private TextView Appraisatitle; //医院名称
        	private TextView Appraisaname; //医生名称
        	private TextView Appraisakemu; //科目名
        	private TextView Appraisazhichen;//职称
        }
    }

 
}
