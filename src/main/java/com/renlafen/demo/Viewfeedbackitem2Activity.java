/*
 * Loads one doctor's detail record for the entry passed in by the caller and shows it as a text
 * field plus seven pairs of icons. onCreate reads the intent extra first, then binds the views and
 * starts GetDataTask. The task posts the stored ISCODE with the entry's DOCCODE and HICODE and
 * parses the JSON reply on a background thread. onPostExecute picks one of four outcomes from
 * judgeInternet, typeFlag and the parsed result; on success it also broadcasts the result under
 * the UPDATE_UI action. The loading dialog is shown right after the task starts and dismissed in
 * every outcome branch.
 */
package com.renlafen.demo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.Appraisas;
import com.renlafen.insure.model.Viewfeedbackitem;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("WorldReadableFiles")
public class Viewfeedbackitem2Activity extends BaseWidgetActivity {
	
	/**
	 * Receives the parsed record's getYscc value once loading succeeds.
	 */
	private TextView doctorsyscc;
	/**
	 * The fourteen image views form seven pairs. Pair n is driven by character n of the getPbsj
	 * string with its commas removed; suffix 1 is the first icon of the pair and suffix 2 the
	 * second.
	 */
	private ImageView doctorzhouyi1;
	private ImageView doctorzhouyi2;
	private ImageView doctorzhouer1;
	private ImageView doctorzhouer2;
	private ImageView doctorzhousan2;
	private ImageView doctorzhousan1;
	private ImageView doctorzhousi2;
	private ImageView doctorzhousi1;
	private ImageView doctorzhouwu1;
	private ImageView doctorzhouwu2;
	private ImageView doctorzhouniu1;
	private ImageView doctorzhouniu2;
	private ImageView doctorzhouri1;
	private ImageView doctorzhouri2;
	private Context context;
	private SharedPreferences sharedPreferences;
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute on the main thread;
	 * false means the request was never sent.
	 */
	private boolean judgeInternet;
	/**
	 * Caller-supplied entry from the appraisas intent extra; its doccode and hicode become the
	 * DOCCODE and HICODE request fields.
	 */
	private Appraisas appraisas;
	/**
	 * Starts true and is cleared only when the reply body is exactly []. So a request that fails
	 * while the network is up still counts as non-empty and ends in the failure toast.
	 */
	private boolean typeFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctors);
		context = this;
		// Private preferences file whose iscode entry is sent as ISCODE; a missing entry sends an
		// empty string.
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		// Must run before initView, because initView starts the task that reads appraisas when it
		// builds the request map.
		initData();
		initView();
	}
	private void initView() {
		doctorsyscc = (TextView) findViewById(R.id.doctorsyscc);
		doctorzhouyi1 = (ImageView) findViewById(R.id.doctorzhouyi1);
		doctorzhouyi2 = (ImageView) findViewById(R.id.doctorzhouyi2);
		doctorzhouer1 = (ImageView) findViewById(R.id.doctorzhouer1);
		doctorzhouer2 = (ImageView) findViewById(R.id.doctorzhouer2);
		doctorzhousan1 = (ImageView) findViewById(R.id.doctorzhousan1);
		doctorzhousan2 = (ImageView) findViewById(R.id.doctorzhousan2);
		doctorzhousi1 = (ImageView) findViewById(R.id.doctorzhousi1);
		doctorzhousi2 = (ImageView) findViewById(R.id.doctorzhousi2);
		doctorzhouwu1 = (ImageView) findViewById(R.id.doctorzhouwu1);
		doctorzhouwu2 = (ImageView) findViewById(R.id.doctorzhouwu2);
		doctorzhouniu1 = (ImageView) findViewById(R.id.doctorzhouniu1);
		doctorzhouniu2 = (ImageView) findViewById(R.id.doctorzhouniu2);
		doctorzhouri1 = (ImageView) findViewById(R.id.doctorzhouri1);
		doctorzhouri2 = (ImageView) findViewById(R.id.doctorzhouri2);
		
		// onPostExecute is posted to the main thread, so it cannot run before this method returns;
		// the dialog below is therefore always shown before any branch dismisses it.
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}
	private void initData() {
		appraisas = (Appraisas) getIntent().getSerializableExtra("appraisas");
	}
	/**
	 * Runs the request off the main thread and returns the parsed record. It returns null when
	 * there is no network, when the request or parsing throws, or when the parser yields null.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Viewfeedbackitem> {
		@Override
		protected Viewfeedbackitem doInBackground(Void... params) {
			Viewfeedbackitem viewfeedbackitem = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			map.put("DOCCODE", appraisas.getDoccode());
			map.put("HICODE", appraisas.getHicode());
			// Checked on the worker thread; when false no request is made, and the null result
			// falls through to the network toast.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_showDoctorInfo.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					// Exact string comparison: only a body of precisely [] clears typeFlag, so a
					// padded or otherwise empty body is treated as data.
					if(jsonStr.toString()
							.equals("[]")) {
						typeFlag = false;
					}
					
					// Parsing still runs for a [] body, but onPostExecute ignores that result
					// because typeFlag is false.
					viewfeedbackitem = JsonParserFactory.jsonParserViewfeedbackitem(jsonStr.toString());

				}
			} catch (Exception e) {
			}
			return viewfeedbackitem;
		}

		@Override
		protected void onPostExecute(Viewfeedbackitem result) {
			super.onPostExecute(result);
			// Outcome order: with no network, a network toast is shown; an exactly [] reply opens
			// DialogActivity; otherwise a null result shows a failure toast and a non-null result
			// fills the views.
			if (judgeInternet) {
				
				if (typeFlag) {
	                    
	                        if (result != null) {
	                                doctorsyscc.setText(result.getYscc());
	                                
	                                // Each digit is one weekday: 0/1/2/9 selects which of its two icons show
	                                String pbsj = result.getPbsj().replace(",","");
	                                // Example: a getPbsj of 0,1,2,9,0,1,2 becomes 0129012.
	                                // doctorzhouyi then shows only icon 1, doctorzhouer only icon
	                                // 2, doctorzhousan both and doctorzhousi neither. Any other
	                                // character leaves that pair as the layout set it.
	                                if (pbsj.charAt(0) == '0') {
										doctorzhouyi1.setVisibility(View.VISIBLE);
										doctorzhouyi2.setVisibility(View.INVISIBLE);
									}else if (pbsj.charAt(0) == '1') {
										doctorzhouyi1.setVisibility(View.INVISIBLE);
										doctorzhouyi2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(0) == '2') {
										doctorzhouyi1.setVisibility(View.VISIBLE);
										doctorzhouyi2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(0) == '9') {
										doctorzhouyi1.setVisibility(View.INVISIBLE);
										doctorzhouyi2.setVisibility(View.INVISIBLE);
									}
									if (pbsj.charAt(1) == '0') {
										doctorzhouer1.setVisibility(View.VISIBLE);
										doctorzhouer2.setVisibility(View.INVISIBLE);
									}else if (pbsj.charAt(1) == '1') {
										doctorzhouer1.setVisibility(View.INVISIBLE);
										doctorzhouer2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(1) == '2') {
										doctorzhouer1.setVisibility(View.VISIBLE);
										doctorzhouer2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(1) == '9') {
										doctorzhouer1.setVisibility(View.INVISIBLE);
										doctorzhouer2.setVisibility(View.INVISIBLE);
									}
									if (pbsj.charAt(2) == '0') {
										doctorzhousan1.setVisibility(View.VISIBLE);
										doctorzhousan2.setVisibility(View.INVISIBLE);
									}else if (pbsj.charAt(2) == '1') {
										doctorzhousan1.setVisibility(View.INVISIBLE);
										doctorzhousan2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(2) == '2') {
										doctorzhousan1.setVisibility(View.VISIBLE);
										doctorzhousan2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(2) == '9') {
										doctorzhousan1.setVisibility(View.INVISIBLE);
										doctorzhousan2.setVisibility(View.INVISIBLE);
									}
									if (pbsj.charAt(3) == '0') {
										doctorzhousi1.setVisibility(View.VISIBLE);
										doctorzhousi2.setVisibility(View.INVISIBLE);
									}else if (pbsj.charAt(3) == '1') {
										doctorzhousi1.setVisibility(View.INVISIBLE);
										doctorzhousi2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(3) == '2') {
										doctorzhousi1.setVisibility(View.VISIBLE);
										doctorzhousi2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(3) == '9') {
										doctorzhousi1.setVisibility(View.INVISIBLE);
										doctorzhousi2.setVisibility(View.INVISIBLE);
									}
									if (pbsj.charAt(4) == '0') {
										doctorzhouwu1.setVisibility(View.VISIBLE);
										doctorzhouwu2.setVisibility(View.INVISIBLE);
									}else if (pbsj.charAt(4) == '1') {
										doctorzhouwu1.setVisibility(View.INVISIBLE);
										doctorzhouwu2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(4) == '2') {
										doctorzhouwu1.setVisibility(View.VISIBLE);
										doctorzhouwu2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(4) == '9') {
										doctorzhouwu1.setVisibility(View.INVISIBLE);
										doctorzhouwu2.setVisibility(View.INVISIBLE);
									}
									if (pbsj.charAt(5) == '0') {
										doctorzhouniu1.setVisibility(View.VISIBLE);
										doctorzhouniu2.setVisibility(View.INVISIBLE);
									}else if (pbsj.charAt(5) == '1') {
										doctorzhouniu1.setVisibility(View.INVISIBLE);
										doctorzhouniu2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(5) == '2') {
										doctorzhouniu1.setVisibility(View.VISIBLE);
										doctorzhouniu2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(5) == '9') {
										doctorzhouniu1.setVisibility(View.INVISIBLE);
										doctorzhouniu2.setVisibility(View.INVISIBLE);
									}
									// Index 6 is the last position read, so the stripped string
									// must hold at least seven characters for this block to be
									// reached.
									if (pbsj.charAt(6) == '0') {
										doctorzhouri1.setVisibility(View.VISIBLE);
										doctorzhouri2.setVisibility(View.INVISIBLE);
									}else if (pbsj.charAt(6) == '1') {
										doctorzhouri1.setVisibility(View.INVISIBLE);
										doctorzhouri2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(6) == '2') {
										doctorzhouri1.setVisibility(View.VISIBLE);
										doctorzhouri2.setVisibility(View.VISIBLE);
									}else if (pbsj.charAt(6) == '9') {
										doctorzhouri1.setVisibility(View.INVISIBLE);
										doctorzhouri2.setVisibility(View.INVISIBLE);
									}
									
									//发广播
					                Intent mIntent = new Intent(
					                                "UPDATE_UI");
					                // The whole parsed record travels as a Serializable extra
					                // under result, and the broadcast goes out only after all
					                // seven icon pairs are updated.
					                Bundle bundle1 = new Bundle();
					                bundle1.putSerializable("result", result);
					                mIntent.putExtras(bundle1);
					                sendBroadcast(mIntent);
	                               
	                                // Dismisses the loading dialog obtained for this context, as
	                                // each of the other three branches also does.
	                                LoadingDialog.obtainLoadingDialog(context).dismiss();
	                        } else {
	                                ToastSingle.showToast(context, "数据加载失败");
	                                LoadingDialog.obtainLoadingDialog(context).dismiss();
	                        }
	                
				}else {
					// Reached when the reply was exactly []: opens DialogActivity with flag map
					// instead of filling the views, so the text and icons are left untouched.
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
