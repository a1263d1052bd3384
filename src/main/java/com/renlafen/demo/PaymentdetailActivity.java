/*
 * Lists the monthly pension-insurance payments for one PDCODE and year. initView reads PDCODE from
 * the launching Intent and sizes the views. GetDataTask then posts ISCODE, PDCODE and the year off
 * the UI thread, and onPostExecute fills the timeaxis container with one row per
 * EndowmentInsurance. An empty result opens DialogActivity instead of showing rows. A result with
 * request code 1 and a year runs the query again for that year.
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
import com.renlafen.insure.model.EndowmentInsurance;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.util.ScreenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 养老险每月的缴费
 */
@SuppressLint({ "InlinedApi", "WorldReadableFiles" })
public class PaymentdetailActivity extends BaseWidgetActivity {

	private Context mContext;
	private int width;
	private View left;

	private LinearLayout timeaxis;
	// Set by doInBackground on the worker thread and read in onPostExecute to choose between the
	// offline toast and the result branches.
	private boolean judgeInternet;
	// Taken from the launching Intent's PDCODE extra; if the caller did not supply it, null is put
	// into the request map.
	private String PDCODE;
	// Starts true and is not changed in this class; while true, onPostExecute takes the branch
	// that renders results.
	private boolean typeFlag = true;
	private SharedPreferences sharedPreferences;
	private TextView tvYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paymentdetails);
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		mContext = this;
		initView();

		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(mContext).show();

	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.paymenttitle);

		timeaxis = (LinearLayout) findViewById(R.id.right_layout);

		width = ScreenUtil.getScreenWidth(mContext);
		left = findViewById(R.id.left);
		// Margin is width / 40, e.g. 1080 / 40 = 27 px on a 1080 px screen.
		ScreenUtil.setMagrnNumber(left, width / 40);

		tvYear = (TextView) findViewById(R.id.tvYear);

		Intent intent = getIntent();
		PDCODE = intent.getStringExtra("PDCODE");
		
		setHeightAndClickRelativeLayout(findViewById(R.id.rllyYearBackground), mContext, "HomeSocietyList2Activity");

	}

	private class GetDataTask extends AsyncTask<Void, Void, List<EndowmentInsurance>> {

		@Override
		protected List<EndowmentInsurance> doInBackground(Void... params) {

			List<EndowmentInsurance> list = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			map.put("PDCODE", PDCODE);
			// A blank year label falls back to 2013, so the first load from onCreate queries that
			// year until another is picked.
			map.put("ND", "".equals(tvYear.getText().toString().trim())?"2013":tvYear.getText()
					.toString().trim());
			// When offline, no request is made and list stays null; an exception from the request
			// or the parser also leaves it null.
			judgeInternet = NetWork.checkNetWorkStatus(mContext);

			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_paymentQuery.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					list = JsonParserFactory.jsonParserEndowmentInsurance(jsonStr
							.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<EndowmentInsurance> result) {
			super.onPostExecute(result);
			// Branches: offline gives a network toast, a null list gives a load-failure toast, an
			// empty list opens DialogActivity with flag "map", and otherwise rows are built. The
			// loading dialog is dismissed in each branch separately.
			if (judgeInternet) {
				if (typeFlag) {
					if (result != null) {
						timeaxis.removeAllViews();
						if (result.size() == 0) {
							// Old rows were already removed above, so an empty year leaves the
							// container blank behind the dialog.
							Intent intent = new Intent(mContext, DialogActivity.class);
							intent.putExtra("flag", "map");
							startActivity(intent);
							LoadingDialog.obtainLoadingDialog(mContext).dismiss();
						} else {

							for (EndowmentInsurance e : result) {

								View contentView = LayoutInflater.from(getApplicationContext()).inflate(
										R.layout.paymentdetail_item, null);
								TextView timeaxisTitle = (TextView) contentView.findViewById(R.id.timeaxis_title);
								TextView timeaxisName = (TextView) contentView.findViewById(R.id.timeaxis_name);
								TextView timeaxisReflag = (TextView) contentView.findViewById(R.id.timeaxis_reflag);
								LinearLayout linearlayout = (LinearLayout) contentView.findViewById(R.id.bp_id);

								TextView timeaxisFtflag = (TextView) contentView.findViewById(R.id.timeaxis_ftflag);
								TextView timeaxisRewage = (TextView) contentView.findViewById(R.id.timeaxis_rewage);
								TextView timeaxisArpsfd = (TextView) contentView.findViewById(R.id.timeaxis_arpsfd);

								// The title joins the two period fields with 到; the rewage line
								// labels getRewage as the monthly base and getArcpfd as the unit
								// payment.
								timeaxisTitle.setText(e.getFtym() + "到" + e.getYsym());
								timeaxisName.setText(e.getCpname());
								timeaxisReflag.setText(e.getReflag());

								timeaxisFtflag.setText(e.getFtflag());
								timeaxisRewage.setText("月基数：" + e.getRewage()
										+ " 单位缴费：" + e.getArcpfd() + "元");
								timeaxisArpsfd.setText(e.getArpsfd() + "元");

								// Integer division happens first: 1080 / 40 = 27, then 27 * 28 =
								// 756 px, which can be slightly less than 70% of the width.
								ScreenUtil.setHeightNumber(linearlayout, width / 40 * 28);
								// Rows are appended in the order the parser returned them.
								timeaxis.addView(contentView);

							}
							LoadingDialog.obtainLoadingDialog(mContext).dismiss();
						}
					} else {
						ToastSingle.showToast(mContext, "数据加载失败");
						LoadingDialog.obtainLoadingDialog(mContext).dismiss();
					}
				} else {
					Intent intent = new Intent(mContext, DialogActivity.class);
					intent.putExtra("flag", "map");
					startActivity(intent);
					LoadingDialog.obtainLoadingDialog(mContext).dismiss();
				}
			} else {
				ToastSingle.showToast(mContext, "请检查网络连接是否正常");
				LoadingDialog.obtainLoadingDialog(mContext).dismiss();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK carries a new year; it goes into tvYear first, so the
		// restarted task sends it as ND instead of the 2013 fallback.
		if (resultCode == RESULT_OK && requestCode == 1) {
			tvYear.setText(data.getStringExtra("year"));
			new GetDataTask().execute();
			LoadingDialog.obtainLoadingDialog(mContext).show();
		}
	}

}
