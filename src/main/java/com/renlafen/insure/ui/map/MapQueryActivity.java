/*
 * Searches hospitals, drugstores or out-of-town institutions, depending on the "type" extra ("2",
 * "3" or "4"). initView uses that value once to pick the screen title and the endpoint URL.
 * GetDataTask posts the trimmed search text with fixed paging to that URL and fills listMessage,
 * the list behind MapAdapter. The task runs on creation and on each non-blank query, with the
 * loading dialog shown until onPostExecute dismisses it. Tapping a row opens a drugstore in
 * MapShowActivity or a hospital in MapdetailActivity, each with a one-element list. Rows do
 * nothing for type "4".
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

import com.renlafen.demo.MapdetailActivity;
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

/**定位查询功能,按type查询医院或药店
 */
public class MapQueryActivity extends BaseWidgetActivity implements
		AdapterView.OnItemClickListener {
	private Context context;
	private int page = 1;
	/**
	 * With page fixed at 1, a page size of 9999 requests every matching entry in one call.
	 */
	private int pageSize = 9999;
	private EditText etMap;
	/**
	 * Assigned only by the type branches in initView and read by GetDataTask on each run.
	 */
	private String url = null;
	private ListView listView;
	private List<ShowMap> listMessage = new ArrayList<ShowMap>();
	private MapAdapter adapter;
	/**
	 * typeFlag turns false on an exact "[]" reply. judgeInternet holds the background network
	 * check. Both steer onPostExecute.
	 */
	private boolean typeFlag = true, judgeInternet;
	private int fangwenNumber = 0;
	private boolean flag = true;
	/**
	 * Reused holder for the single item sent to the next screen. It is cleared before each add.
	 */
	private List<ShowMap> listSingle = new ArrayList<ShowMap>();
	private String place;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapquery);
		context = this;
		initView();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));

		type = getIntent().getStringExtra("type");
		
		// type 2 为市内医疗机构
		// type 3 为药店
		// type 4 为外地医疗机构

		etMap = (EditText) findViewById(R.id.etMap);
		// An unmatched type leaves the title as the layout sets it and leaves url null.
		if (type.equals("2")) {
			setText((TextView)findViewById(R.id.tvTitle), R.string.map2);
			url = "http://203.0.113.10:9001/zhoushan/login_getCityMedicalQuery.action";
		} else if (type.equals("3")) {
			setText((TextView)findViewById(R.id.tvTitle), R.string.map3);
			url = "http://203.0.113.10:9001/zhoushan/login_getDrugstoreQuery.action";
		} else if (type.equals("4")) {
			setText((TextView)findViewById(R.id.tvTitle), R.string.map4);
			url = "http://203.0.113.10:9001/zhoushan/login_getCityWatMedicalQuery.action";
		}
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
		// Initial load with the search box's starting text, before the user has typed anything.
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// type为3表示查询药店,点击后进入地图显示
		if (type.equals("3")) {
			flag = true;
			// For drugstores, an empty getJingdu or getWeidu value stops with a toast. A null
			// value is caught next, after listSingle has been cleared.
			if (("").equals(listMessage.get(position).getJingdu())
					|| ("").equals(listMessage.get(position).getWeidu())) {
				ToastSingle.showToast(
						context,
						listMessage.get(position).getHiname()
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
					bundle.putSerializable("mapList", (Serializable) listSingle);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		} else if (type.equals("2")) { // type为2表示查询医院,点击后进入医院详情
			// Hospitals take the item from the adapter rather than from listMessage, and are sent
			// under the key "showMap" instead of "mapList".
			ShowMap hospital = (ShowMap) parent.getAdapter().getItem(position);// 医院的详细信息
			Intent intent = new Intent();
			intent.setClass(context, MapdetailActivity.class);
			listSingle.clear();
			listSingle.add(hospital);
			Bundle bundle = new Bundle();
			bundle.putSerializable("showMap", (Serializable) listSingle);// 传送医院的详细信息
			intent.putExtras(bundle);
			startActivity(intent);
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
			// Unlike the out-of-town query, no SHICODE is sent; the endpoint chosen in initView
			// decides what is searched.
			map.put("MENAME", etMap.getText().toString().trim());
			map.put("page", page + "");
			map.put("num", pageSize + "");
			StringBuilder jsonStr = null;
			typeFlag = true;
			judgeInternet = NetWork.checkNetWorkStatus(context);
			// Prints the endpoint to standard output on every run.
			System.out.println("url===========" + url);
			try {
				if (judgeInternet) {
					jsonStr = NetWork.postStringFromUrl(url, map);
					// An exact "[]" reply clears typeFlag. The text is still parsed afterwards,
					// but onPostExecute tests the flag first.
					if (jsonStr.toString().equals("[]")) {
						typeFlag = false;
					}
					result = JsonParserFactory.jsonParserShowMapList(jsonStr
							.toString());
				}
			} catch (Exception e) {
				// Any exception from the request or the parsing becomes null, shown as a load
				// failure.
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<ShowMap> result) {
			super.onPostExecute(result);
			// No network toasts a warning. A "[]" reply or an empty parsed list opens
			// DialogActivity with flag "map" and, unlike the out-of-town screen, leaves the
			// previous rows in place. A null result toasts a failure. Otherwise the rows are
			// replaced.
			if (judgeInternet) {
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
							adapter.notifyDataSetChanged();
							LoadingDialog.obtainLoadingDialog(context)
									.dismiss();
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
