/*
 * Home tab for social-security service points: four tappable rows each open another map screen,
 * two of them MapQueryActivity with type "2" or "3". It also holds a geocoding chain: GetDataTask
 * fetches the organisation list into listMessage, then Jingwei and GetDataTaskJingwei resolve each
 * entry's address to longitude and latitude one request at a time, using fangwenNumber as the
 * cursor. Once the cursor reaches the list size the filled list goes to MapShowActivity. The back
 * arrow shows only when HomeActivity.flag is set, and reading the flag clears it.
 */
package com.renlafen.insure.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.ShowMap;
import com.renlafen.insure.network.GetGetInfo;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.ui.home.HomeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapActivity extends BaseWidgetActivity {
	private Context context;
	private String type;
	private ImageView ivBack;
	private List<ShowMap> listMessage = new ArrayList<ShowMap>();
	/**
	 * typeFlag starts true and is cleared when the organisation list response is exactly "[]".
	 */
	private boolean judgeInternet, typeFlag = true;

	/**
	 * Index of the next listMessage entry to geocode; set back to 0 when the chain hands the list
	 * to the map.
	 */
	private int fangwenNumber = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		context = this;
		initView();
	}

	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.home4);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		// Clearing the flag here means the next MapActivity hides its back arrow unless
		// HomeActivity sets the flag again.
		if (HomeActivity.flag) {
			HomeActivity.flag = false;
			ivBack.setVisibility(View.VISIBLE);
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else {
			ivBack.setVisibility(View.GONE);
		}
		LinearLayout lilyMap1 = (LinearLayout) findViewById(R.id.lilyMap1);
		LinearLayout lilyMap2 = (LinearLayout) findViewById(R.id.lilyMap2);
		LinearLayout lilyMap3 = (LinearLayout) findViewById(R.id.lilyMap3);
		LinearLayout lilyMap4 = (LinearLayout) findViewById(R.id.lilyMap4);

		lilyMap1.setOnClickListener(new OnMyClickListener());
		lilyMap2.setOnClickListener(new OnMyClickListener());
		lilyMap3.setOnClickListener(new OnMyClickListener());
		lilyMap4.setOnClickListener(new OnMyClickListener());
	}

	// 逐个查询机构地址的经纬度，全部完成后打开地图
	private void Jingwei() {
		System.out.println(fangwenNumber + "newsList.size()---->"
				+ listMessage.size());
		// Each successful geocode increments fangwenNumber and calls Jingwei again, so with three
		// entries tasks run for indexes 0, 1 and 2 and the fourth call opens the map.
		if (fangwenNumber != listMessage.size()) {
			new GetDataTaskJingwei().execute();
			LoadingDialog.obtainLoadingDialog(context).show();
		} else {
			fangwenNumber = 0;
			Intent intent = new Intent();
			intent.setClass(context, MapShowActivity.class);
			Bundle bundle = new Bundle();
			// The list goes as a Serializable extra under "mapList", the key MapList01Activity
			// also uses; the cast holds because listMessage is an ArrayList.
			bundle.putSerializable("mapList", (Serializable) listMessage);
			intent.putExtras(bundle);
			startActivity(intent);
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}

	private class GetDataTaskJingwei extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String place = null;
			try {
				String jingweiHost = "http://maps.googleapis.com/maps/api/geocode/json";
				// The current entry's trimmed address is put into the Google geocoding query; any
				// exception while fetching or parsing makes the task return null.
				String placeAll = listMessage.get(fangwenNumber).getAddr()
						.trim();
				String jsonStr = GetGetInfo.getinfo(jingweiHost
						+ "?address=" + placeAll + "&sensor=true");
				place = JsonParserFactory.jsonParserJingWei(jsonStr);

			} catch (Exception e) {

			}
			return place;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {

				// Spaces are removed, a fixed 11-character prefix and 3-character suffix dropped,
				// and the rest split at the comma; each half loses its first 6 characters before
				// parseDouble, with the first stored as jingdu and the second as weidu.
				String newResult = result.replaceAll(" ", "");
				String jingwei = newResult.substring(11,
						newResult.length() - 3);
				String[] s = jingwei.split(",");
				System.out.println("s[0]--->" + s[0] + "---s[1]--->" + s[1]);
				listMessage.get(fangwenNumber).setJingdu(
						Double.parseDouble(s[0]
								.substring(6, s[0].length())));
				listMessage.get(fangwenNumber).setWeidu(
						Double.parseDouble(s[1]
								.substring(6, s[1].length())));
				// The cursor advances only after both values are set, so each result lands on the
				// entry it was requested for.
				fangwenNumber = fangwenNumber + 1;
				Jingwei();

			}
		}
	}

	/**
	 * 社保机构列表请求
	 */
	private class GetDataTask extends AsyncTask<Void, Void, List<ShowMap>> {

		@Override
		protected List<ShowMap> doInBackground(Void... params) {
			// Unlike MapList01Activity, this request sends no page or num parameters.
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<ShowMap> message = null;
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_getCitySocialSecurityOrganize.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url,
							paramsMap);
					if (jsonStr.toString().equals("[]")) {
						typeFlag = false;

					}
					message = JsonParserFactory
							.jsonParserSocialShowMapList(jsonStr.toString());

				}
			} catch (Exception e) {
			}
			return message;
		}

		@Override
		protected void onPostExecute(List<ShowMap> result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				// An exact "[]" reply and an empty parsed list both open DialogActivity with flag
				// "map"; a non-empty list replaces listMessage and starts the geocoding chain with
				// the dialog still shown.
				if (typeFlag) {
					if (result != null) {
						if (result.size() == 0) {
							Intent intent = new Intent(context,
									DialogActivity.class);
							intent.putExtra("flag", "map");
							startActivity(intent);
							LoadingDialog.obtainLoadingDialog(context)
									.dismiss();
						} else {
							listMessage.clear();
							listMessage.addAll(result);
							Jingwei();
						}
					} else {
						ToastSingle.showToast(context, "数据加载失败");
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					}
				} else {

					Intent intent = new Intent(context, DialogActivity.class);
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

	private class OnMyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lilyMap1:
				 Intent intent = new Intent(context, MapList01Activity.class);
				startActivity(intent);

				break;
			case R.id.lilyMap2:
				// type keeps the value of the last tapped row and is passed to MapQueryActivity as
				// the "type" extra.
				type = "2";
				 Intent intent1 = new Intent(context,
				 MapQueryActivity.class);
				 intent1.putExtra("type", type);
				 startActivity(intent1);

				break;
			case R.id.lilyMap3:
				type = "3";
				 Intent intent2 = new Intent(context,
				 MapQueryActivity.class);
				 intent2.putExtra("type", type);
				 startActivity(intent2);
				break;
			case R.id.lilyMap4:
				Intent intent3 = new Intent(context,MapOutActivity.class);
				startActivity(intent3);

				break;

			default:
				break;
			}
		}
	}
}
