/*
 * Collects a rating for one treatment record and posts it to a server. Three checkboxes act as a
 * single choice for the overall grade, two more choose between the islm values "0" and "1", and
 * four rating bars plus a text box supply the rest. Pressing submit runs GetDataTask, which builds
 * the form on a worker thread; its onPostExecute shows the server's CONTENT message or a failure
 * toast and dismisses the loading dialog.
 */
package com.renlafen.demo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.HealthQuery;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.sea.testRatingBar.MyRatingBarLarge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TreatmentcommentActivity extends BaseWidgetActivity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener {
	
	private CheckBox highcheckbox,coursecheckbox,bottomcheckbox,smcheckbox,lmcheckbox;
	private MyRatingBarLarge RatingBar1,RatingBar2,RatingBar3,RatingBar4;
	private TextView editText,submitbutton;
	private Context context;
	private boolean judgeInternet;
	private SharedPreferences sharedPreferences;
	/**
	 * Stays "1" when neither box is touched; unchecking a box leaves the last chosen value in
	 * place.
	 */
	private String islm="1";
	private HealthQuery healthQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatmentcomment);
		context=this;
		// Source of the ISCODE value sent with each submission.
		sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
		initData();
		initView();
	}
	
	private void initView() {
	    highcheckbox =(CheckBox)findViewById(R.id.highcheckbox);
	    coursecheckbox =(CheckBox)findViewById(R.id.coursecheckbox);
	    bottomcheckbox =(CheckBox)findViewById(R.id.bottomcheckbox);
	    smcheckbox =(CheckBox)findViewById(R.id.smcheckbox);
	    lmcheckbox =(CheckBox)findViewById(R.id.lmcheckbox);
		RatingBar1 = (MyRatingBarLarge)findViewById(R.id.RatingBar1);
		RatingBar2 = (MyRatingBarLarge)findViewById(R.id.RatingBar2);
		RatingBar3 = (MyRatingBarLarge)findViewById(R.id.RatingBar3);
		RatingBar4 = (MyRatingBarLarge)findViewById(R.id.RatingBar4);
	    editText =(TextView)findViewById(R.id.editText);
	    submitbutton =(TextView)findViewById(R.id.submitbutton);
	    highcheckbox.setOnCheckedChangeListener(this);
	    coursecheckbox.setOnCheckedChangeListener(this);
	    bottomcheckbox.setOnCheckedChangeListener(this);
	    submitbutton.setOnClickListener(this);
	    smcheckbox.setOnCheckedChangeListener(new CheckedChangeListener());
	    lmcheckbox.setOnCheckedChangeListener(new CheckedChangeListener());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking one of the three grade boxes unchecks the other two. Those setChecked(false)
		// calls fire this listener again with isChecked false, which matches no branch, so there
		// is no loop.
		if(buttonView.getId()==R.id.highcheckbox&&isChecked){
			coursecheckbox.setChecked(false);
			bottomcheckbox.setChecked(false);
		}else if(buttonView.getId()==R.id.coursecheckbox&&isChecked){
			highcheckbox.setChecked(false);
			bottomcheckbox.setChecked(false);
		}else if(buttonView.getId()==R.id.bottomcheckbox&&isChecked){
			coursecheckbox.setChecked(false);
			highcheckbox.setChecked(false);
		}
		
	}
	public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
		    // Checking smcheckbox sends "0" and checking lmcheckbox sends "1", each clearing the
		    // other; the resulting unchecked callback changes nothing.
		    if(buttonView.getId()==R.id.smcheckbox&&isChecked){
				islm="0";
				lmcheckbox.setChecked(false);
		    }else if(buttonView.getId()==R.id.lmcheckbox&&isChecked){
			    islm="1";
			    smcheckbox.setChecked(false);
		     }
		}
		
	}

	@Override
	public void onClick(View v) {
		// Only submitbutton registers this listener. The dialog is shown right after the task
		// starts; onPostExecute dismisses it on the UI thread, which cannot happen before this
		// method returns.
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}
	
	private void initData() {
		healthQuery=(HealthQuery)getIntent().getSerializableExtra("healthQuery");
		 System.out.println("initData----healthQuery="+healthQuery);
	}

	private class GetDataTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... arg0) {
		String result=null;
		Map<String, String> map = new HashMap<String, String>();
			map.put("ISCODE",sharedPreferences.getString("iscode", ""));
			// An absent record sends an empty MDSENO rather than failing.
			map.put("MDSENO",(healthQuery==null)?"":healthQuery.getMdseno());
			// Set before the grade check, so when no grade is chosen on a connected device
			// onPostExecute sees a null result and shows the failure toast.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			// The grade maps to comment.zp as 1, 0 or -1 for the high, course and bottom boxes;
			// with none checked the task returns null without contacting the server.
			if(highcheckbox.isChecked()){
				map.put("comment.zp","1");
			}else if(coursecheckbox.isChecked()){
				map.put("comment.zp","0");
			}else if(bottomcheckbox.isChecked()){
				map.put("comment.zp","-1");
			}else{
				return null;
			}
			// Ratings are sent as float text; for example a rating of 3.5 becomes "3.5".
			map.put("comment.lx",String.valueOf(RatingBar1.getRating()));
			map.put("comment.td",String.valueOf(RatingBar2.getRating()));
			map.put("comment.fy",String.valueOf(RatingBar3.getRating()));
			map.put("comment.hj",String.valueOf(RatingBar4.getRating()));
			map.put("comment.nr",editText.getText().toString().trim());
			map.put("comment.nm",islm);
			try {
				if(judgeInternet) {
				  String path = "http://203.0.113.10:9001/zhoushan/login_medicalEvaluation";
				  StringBuilder jsonStr = NetWork.postStringFromUrl(path, map);
				  result=jsonStr.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when offline, when no grade was chosen, or when the request throws.
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(judgeInternet) {
				if(result != null) {
					try {
						JSONObject resultStr = new JSONObject(result);
						// Both outcomes show the server's CONTENT text; a response that is not
						// JSON or lacks REL or CONTENT ends in the JSONException branch instead.
						if("SUCCESS".equals(resultStr.getString("REL"))){
					        ToastSingle.showToast(context,resultStr.getString("CONTENT"));
						}else{
							ToastSingle.showToast(context,resultStr.getString("CONTENT"));
						} 
					} catch (JSONException e) {
						ToastSingle.showToast(context,"评价失败");
					}					
			  }else{
				  ToastSingle.showToast(context, "评价失败");  
			  }
			}else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Reached on every branch, so the dialog shown in onClick is closed whatever the
			// outcome.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
		
	}
}
