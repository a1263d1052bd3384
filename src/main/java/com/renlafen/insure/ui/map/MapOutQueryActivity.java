/*
 * Lists medical institutions for the one region code received in the "type" extra and lets the
 * user open a chosen entry on a map. The list loads once when the screen is created, and again
 * each time the query button is pressed with non-blank search text. Both paths run GetDataTask and
 * show the shared loading dialog, which onPostExecute dismisses on every outcome. The task fills
 * listMessage, which MapAdapter displays. onItemClick reads from listMessage by position and
 * starts MapShowActivity with a one-element list.
 */
package com.renlafen.insure.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.adapter.MapAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.ShowMap;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**外地定位查询功能,按地区编码查询
 */
public class MapOutQueryActivity extends BaseWidgetActivity implements
		AdapterView.OnItemClickListener {
	private Context context;
	private int page = 1;
	/**
	 * With page fixed at 1, a page size of 9999 asks the server for everything in a single
	 * request. No code here changes either value.
	 */
	private int pageSize = 9999;
	private EditText etMap;
	private String url = null;
	private ListView listView;
	/**
	 * Backs the adapter. It is refilled in place (clear then addAll) rather than reassigned, so
	 * the adapter keeps holding the same list object.
	 */
	private List<ShowMap> listMessage = new ArrayList<ShowMap>();
	private MapAdapter adapter;
	/**
	 * typeFlag turns false when the server reply is exactly "[]". judgeInternet records the
	 * network check made in the background. onPostExecute branches on both.
	 */
	private boolean typeFlag = true, judgeInternet;
	private int fangwenNumber = 0;
	private boolean flag = true;
	/**
	 * Holds the single tapped item handed to MapShowActivity. It is cleared before each add, so it
	 * never holds more than one entry.
	 */
	private List<ShowMap> listSingle = new ArrayList<ShowMap>();
	private String place;
	private String type;// 接收地区编码，根据地区查询
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapquery);
		context = this;
		initView();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView)findViewById(R.id.tvTitle), R.string.map4);
		
		etMap = (EditText) findViewById(R.id.etMap);

		type = getIntent().getStringExtra("type");	// 接收传递过来的地区编码(type)
		Button btnQueryMap = (Button) findViewById(R.id.btnQuery);
		btnQueryMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (etMap.getText().toString().trim().equals("")) {
					ToastSingle.showToast(context, "搜索内容不能为空");
				} else {
					flag = true;
					new GetDataTask().execute();
					LoadingDialog.obtainLoadingDialog(context).show();
				}
			}
		});
		listView = (ListView) findViewById(R.id.list);
		adapter = new MapAdapter(context, listMessage);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		flag = true;
		// The first load runs with whatever the search box holds at start, so MENAME can be empty
		// here even though the button refuses an empty search.
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		flag = true;
		// An empty address stops with a toast. Otherwise both coordinate getters must return
		// non-null before the item is passed on.
		if (listMessage.get(position).getAddr().equals("")) {
			ToastSingle.showToast(context, listMessage.get(position).getHiname()
					+ "地址未设置，无法定位");
		} else {
			listSingle.clear();

			if ((listMessage.get(position).getJingdu() == null || listMessage
					.get(position).getWeidu() == null)) {
				ToastSingle.showToast(context, "暂无此数据");
			} else {

				listSingle.add(listMessage.get(position));
				Intent intent = new Intent();
				intent.setClass(context, MapShowActivity.class);
				Bundle bundle = new Bundle();
				// The list is cast to Serializable and stored in the bundle under the key
				// "mapList".
				bundle.putSerializable("mapList", (Serializable) listSingle);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * 继承AsyncTask
	 */

	private class GetDataTask extends AsyncTask<Void, Void, List<ShowMap>> {
		List<ShowMap> result = null;

		@Override
		protected List<ShowMap> doInBackground(Void... arg0) {

			Map<String, String> map = new HashMap<String, String>();


			// SHICODE carries the region code from the previous screen and MENAME the trimmed
			// search text; both go to NetWork.postStringFromUrl together with page and num.
			map.put("SHICODE", type);
			map.put("MENAME", etMap.getText().toString().trim());
			map.put("page", page + "");
			map.put("num", pageSize + "");

			StringBuilder jsonStr = null;

			// Reset on every run so that an earlier "[]" reply does not carry over into this one.
			typeFlag = true;
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					// 设置地址,指定地址才能获取到数据
					url = "http://203.0.113.10:9001/zhoushan/login_getCityWatMedicalQuery.action";

					jsonStr = NetWork.postStringFromUrl(url, map);
					// The text is still parsed after the flag is set. onPostExecute checks the
					// flag before it looks at the parsed result.
					if (jsonStr.toString().equals("[]")) {
						typeFlag = false;
					}
					result = JsonParserFactory.jsonParserShowMapList(jsonStr
							.toString());
				}
			} catch (Exception e) {
				// Any exception from the request or the parsing yields null, which onPostExecute
				// reports as a load failure.
				result = null;
			}

			return result;
		}

		@Override
		protected void onPostExecute(List<ShowMap> result) {
			super.onPostExecute(result);
			// No network gives a toast. A "[]" reply opens DialogActivity with flag "map" and
			// keeps the old rows. An empty parsed list opens the same dialog but clears the rows
			// first. A null result toasts a failure. Anything else replaces the rows.
			if (judgeInternet) {
				if (typeFlag) {
					if (result != null) {
						if (result.size() == 0) {
							listMessage.clear();
							adapter.notifyDataSetChanged();
							Intent intent = new Intent(context,
									DialogActivity.class);
							intent.putExtra("flag", "map");
							startActivity(intent);
							LoadingDialog.obtainLoadingDialog(context).dismiss();
						} else {
							listMessage.clear();
							listMessage.addAll(result);
							adapter.notifyDataSetChanged();
							LoadingDialog.obtainLoadingDialog(context).dismiss();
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

}
