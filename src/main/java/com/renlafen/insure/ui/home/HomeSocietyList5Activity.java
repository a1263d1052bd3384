/*
 * Shows a year-filtered list of payment records for the logged-in user under product code 05,
 * reusing the list-4 layout. onCreate wires the views and the adapter, then starts GetDataTask
 * with a loading dialog. A year returned with request code 1 updates tvYear and reloads the list.
 * In the background the task sends the stored user code, product code and year, then parses the
 * reply. onPostExecute either refills listMessage and picks between the list and the empty prompt,
 * or shows a toast.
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
import com.renlafen.insure.adapter.IndustrialInjuryAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.EndowmentInsurance;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSocietyList5Activity extends BaseWidgetActivity {
	private Context context;

	private SharedPreferences sharedPreferences;

	private IndustrialInjuryAdapter adapter;
	private TextView tvYear;
	private ListView lv;
	/**
	 * The adapter keeps a reference to this list, so refreshes mutate it in place instead of
	 * replacing it.
	 */
	private List<EndowmentInsurance> listMessage = new ArrayList<EndowmentInsurance>();

	/**
	 * Shared between the two task steps: written off the main thread, read when the result is
	 * delivered.
	 */
	private boolean judgeInternet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homesocietylist4);
		context = this;
		sharedPreferences = this.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		// tvYear must be assigned by initView before the task reads it in the background.
		initView();
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.home6_5_long);
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);
		setHeightAndClickRelativeLayout(findViewById(R.id.rllyYearBackground),
				context, "HomeSocietyList5Activity");

		tvYear = (TextView) findViewById(R.id.tvYear);
		lv = (ListView) findViewById(R.id.lvMessage);
		adapter = new IndustrialInjuryAdapter(context, listMessage);
		lv.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code or result code is ignored, leaving the current list as it is.
		if (resultCode == RESULT_OK && requestCode == 1) {
			String year = data.getStringExtra("year");
			tvYear.setText(year);
			new GetDataTask().execute();
			LoadingDialog.obtainLoadingDialog(context).show();
		}
	}

	// 连接网络获取缴费信息的异步任务类
	private class GetDataTask extends
			AsyncTask<Void, Void, List<EndowmentInsurance>> {
		@Override
		protected List<EndowmentInsurance> doInBackground(Void... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			// The product code is what separates this screen's query from the otherwise identical
			// list-4 query.
			map.put("PDCODE", "05");
			map.put("ND", tvYear.getText().toString().trim());

			List<EndowmentInsurance> list = null;
			// When this check fails, no request is made and list stays null.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					// 获取请求的url地址,以及json字符串的数据
					String url = "http://203.0.113.10:9001/zhoushan/login_paymentQuery.action";
					// Any exception from posting or parsing is swallowed, so onPostExecute sees
					// null with judgeInternet true and shows the load-failure toast.
					StringBuilder strBuild = NetWork.postStringFromUrl(url, map);

					// 根据网络请求获得json字符串解析后获得实体类
					list = JsonParserFactory
							.jsonParserEndowmentInsurance(strBuild.toString());

				}
			} catch (Exception e) {
			}
			return list;
		}

		@Override
		// 此方法的参数为doInBackground方法的返回值
		protected void onPostExecute(List<EndowmentInsurance> result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				// Non-null covers the empty case too. For example, zero parsed records clear the
				// old rows and reveal tvPrompt.
				if (result != null) {
					listMessage.clear();
					listMessage.addAll(result);
					adapter.notifyDataSetChanged();
					if (listMessage.size() == 0) {
						((TextView) findViewById(R.id.tvPrompt))
								.setVisibility(View.VISIBLE);
						((LinearLayout) findViewById(R.id.lily))
								.setVisibility(View.GONE);
					} else {
						((TextView) findViewById(R.id.tvPrompt))
								.setVisibility(View.GONE);
						((LinearLayout) findViewById(R.id.lily))
								.setVisibility(View.VISIBLE);
					}
				} else {
					// Online but the result was null: the request or parsing produced nothing.
					ToastSingle.showToast(context, "\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
				}
			} else {
				ToastSingle.showToast(context,
						"\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38");
			}
			// The loading dialog is closed whether the load succeeded or not.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}
}
