/*
 * Lists the endowment payments for the stored iscode and the year in tvYear, loaded by a
 * background GetDataTask under a loading dialog. The first task starts in onCreate. Each year that
 * comes back through onActivityResult replaces the tvYear text and starts another task. The
 * request, the jsonParserGetOldAgeMoney parser and the result handling match
 * UserOldAgeMoneyActivity; only the layout and title differ.
 */
package com.renlafen.insure.ui.user;

import android.app.Activity;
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
import com.renlafen.insure.adapter.OldAgeMoneyAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.OldAgeMoney;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserOldAgeMoney02Activity extends BaseWidgetActivity {

	private Context context;

	/**
	 * The background half writes this flag and the main-thread half reads it to choose between the
	 * network toast and the normal result path.
	 */
	private boolean judgeInternet;

	private SharedPreferences sharedPreferences;

	/**
	 * The adapter was built on this list, so results are copied into it with clear and addAll
	 * rather than by assigning a new list.
	 */
	private List<OldAgeMoney> listMessage = new ArrayList<OldAgeMoney>();

	private OldAgeMoneyAdapter adapter;

	private TextView tvYear;

	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_useroldagemoney02);

		context = this;
		sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);

		initView();
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		// 返回Activity
		backActivity(findViewById(R.id.ivBack));

		// 设置标题名称
		setText((TextView) findViewById(R.id.tvTitle), R.string.usertitle4title02);
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);

		setHeightAndClickRelativeLayout(findViewById(R.id.rllyYearBackground),
				context, "UserOldAgeMoneyActivity");

		tvYear = (TextView) findViewById(R.id.tvYear);
		lv = (ListView) findViewById(R.id.lvMessage);
		adapter = new OldAgeMoneyAdapter(context, listMessage);
		lv.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results with any other code, or with a request code other than 1, are ignored, and the
		// current year and rows stay on screen.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				tvYear.setText(data.getStringExtra("year"));
				new GetDataTask().execute();
				LoadingDialog.obtainLoadingDialog(context).show();
			}
		}
	}

	/**
	 * 异步获取服务器数据
	 */
	private class GetDataTask extends AsyncTask<Void, Void, List<OldAgeMoney>> {

		@Override
		protected List<OldAgeMoney> doInBackground(Void... params) {
			List<OldAgeMoney> oldAgeMoneyList = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("ISCODE",
					sharedPreferences.getString("iscode", ""));
			// The year is read from the label when the task runs, so a refetch after a year change
			// uses the new text.
			map.put("ND", tvYear.getText().toString().trim());

			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.1:9001/zhoushan/login_endowmentIssueQuery.action";

					StringBuilder str = NetWork.postStringFromUrl(url, map);

					oldAgeMoneyList = JsonParserFactory
							.jsonParserGetOldAgeMoney(str.toString());
				}
			} catch (Exception e) {
				// Failures during the post or the parse leave null, which the result handler
				// treats as a failed load.
				oldAgeMoneyList = null;
			}
			return oldAgeMoneyList;
		}

		@Override
		protected void onPostExecute(List<OldAgeMoney> result) {
			super.onPostExecute(result);

			if (judgeInternet) {
				// A non-null result replaces all the rows. An empty result shows tvPrompt and
				// hides lily, and any other size does the reverse. A null result only shows the
				// failure toast and keeps the old rows.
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
					ToastSingle.showToast(context, "数据加载失败");
				}
			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}

			// The dialog is dismissed on every path, including both toast cases.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}

	}
}
