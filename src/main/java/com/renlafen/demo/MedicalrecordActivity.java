/*
 * Shows one year's medical-insurance visit records as rows, and opens a detail screen for the
 * tapped record. onCreate builds the views and starts GetDataTask, which posts the stored ISCODE
 * and the year text from tvYear off the UI thread. Its onPostExecute rebuilds the clickItem
 * container with one row per HealthQuery and tags each row with its record. onClick reads that tag
 * back and passes the record to TreatmentActivity. A result with request code 1 updates the year
 * label and runs the same task again.
 */
package com.renlafen.demo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 医疗险就诊记录
 */
public class MedicalrecordActivity extends BaseWidgetActivity implements View.OnClickListener {

	private Context context;
	/**
	 * Holds the records currently shown; it is cleared and refilled on each non-null load, so it
	 * mirrors the rows in clickItem.
	 */
	private List<HealthQuery> listMessage = new ArrayList<HealthQuery>();

	private int width;
	/**
	 * Written by doInBackground on the worker thread and read in onPostExecute to tell an offline
	 * device apart from a failed request.
	 */
	private boolean judgeInternet;
	private View left;

	private LinearLayout clickItem;
	private SharedPreferences sharedPreferences;

	private TextView tvYear;

	@SuppressLint("WorldReadableFiles")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicalrecord);
		context = this;
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);

		width = ScreenUtil.getScreenWidth(context);

		initView();

		// Left margin is a fixed fraction of screen width, e.g. a 1080 px wide screen gives 1080 /
		// 22 = 49 px after integer division.
		ScreenUtil.setMagrnNumber(left, width / 22);

		// onPostExecute runs on the main thread only after onCreate returns, so the dialog shown
		// next is already up when the task dismisses it.
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.medicalrecordtitle);
		clickItem = (LinearLayout) findViewById(R.id.right_layout);
		left = findViewById(R.id.left);
		
		//设置时间
		setHeightAndClickRelativeLayout(findViewById(R.id.rllyYearBackground), context, "HomeHealthInsuranceActivity");
		// Must be found here, before GetDataTask runs, because doInBackground reads its text as
		// the ND year parameter.
		tvYear = (TextView)findViewById(R.id.tvYear);	
	}

	@Override
	public void onClick(View v) {

		// The tag is the HealthQuery set on each row in onPostExecute, and it is passed on as a
		// Serializable extra.
		HealthQuery healthQuery = (HealthQuery) v.getTag();

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("healthQuery", healthQuery);
		intent.putExtras(bundle);
		intent.setClass(this, TreatmentActivity.class);
		startActivity(intent);

	}

	private class GetDataTask extends AsyncTask<Void, Void, List<HealthQuery>> {

		@Override
		protected List<HealthQuery> doInBackground(Void... arg0) {

			String url = "http://203.0.113.10:9001/zhoushan/login_healthAccountQuery.action";
			Map<String, String> map = new HashMap<String, String>();
			// An empty ISCODE is sent when the "user" preferences have no iscode entry.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			map.put("ND", tvYear.getText().toString().trim());
			List<HealthQuery> list = null;
			// When offline, list stays null and no request is made; an exception from the request
			// or the parser also leaves it null.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					list = JsonParserFactory.jsonParserheHealthQueryList(jsonStr.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<HealthQuery> result) {
			super.onPostExecute(result);
			// Three outcomes: offline gives a network toast, a null list gives a load-failure
			// toast, and an empty list gives a no-data toast after the old rows are cleared.
			if (judgeInternet) {
				if (result != null) {
					listMessage.clear();
					clickItem.removeAllViews();
					listMessage.addAll(result);
					if (listMessage.size() == 0) {

						ToastSingle.showToast(context, "没有数据。");
					} else {
						for (HealthQuery healthQuery : result) {

							// Each record gets its own inflated row, with its fields joined by two
							// tabs and the amount suffixed with 元; row height is width / 8, e.g.
							// 135 px on a 1080 px screen.
							View contentView = LayoutInflater.from(getApplicationContext()).inflate(
									R.layout.medicalrecord_item5, null);
							TextView timeaxistitle = (TextView) contentView.findViewById(R.id.timeaxis5_title);
							TextView timeaxisname = (TextView) contentView.findViewById(R.id.timeaxis5_name);
							LinearLayout linearlayout = (LinearLayout) contentView.findViewById(R.id.bg_id5);

							timeaxistitle.setText(healthQuery.getHiname());
							timeaxisname.setText(healthQuery.getPsname() + "\t\t" + healthQuery.getOpdate() + "\t\t"
									+ healthQuery.getSimdfd() + "元");

							ScreenUtil.setHeightNumber(linearlayout, width / 8);
							// The row is both the click target and the carrier of its record,
							// which onClick reads back through getTag.
							contentView.setOnClickListener(MedicalrecordActivity.this);
							contentView.setTag(healthQuery);
							clickItem.addView(contentView);
						}
					}
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Dismissed after every branch, so the dialog from onCreate or onActivityResult is
			// closed whatever the outcome.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK carries a new year; it is written to tvYear before
		// the task starts, so doInBackground sends it as ND.
		if (resultCode == RESULT_OK && requestCode == 1) {
			tvYear.setText(data.getStringExtra("year"));
			new GetDataTask().execute();
			LoadingDialog.obtainLoadingDialog(context).show();
		}
	}
}
