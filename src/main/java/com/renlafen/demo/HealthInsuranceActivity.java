/*
 * Loads a list of Dynamic records from a server in the background and shows them in a ListView,
 * opening a detail screen for the tapped row. initView binds the adapter to listMessage, then
 * starts GetDataTask and shows the loading dialog. The task's onPostExecute refills that same
 * list, notifies the adapter and dismisses the dialog on every branch. onItemClick reads the same
 * list by position, so row index and list index stay aligned.
 */
package com.renlafen.demo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.Dynamic;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthInsuranceActivity extends BaseWidgetActivity implements OnItemClickListener{
	private Context context;
	private ListView healthinsuranceListView;
	private HealthInsurance1Adapter adapter;
	/**
	 * Sent as the "page" and "num" request parameters, so a request carries page "1" and num
	 * "9999".
	 */
	private int page = 1;
	private int pageSize = 9999;
	/**
	 * Written by doInBackground and read by onPostExecute to choose the offline branch.
	 */
	private boolean judgeInternet;
	/**
	 * Starts true and is cleared when the server answers with exactly the text "[]"; onPostExecute
	 * then opens the dialog screen instead of filling the list.
	 */
	private boolean typeFlag = true;
	/**
	 * Owned by the activity but handed to the adapter by reference, so changing it and then
	 * calling notifyDataSetChanged is how new rows appear.
	 */
	private List<Dynamic> listMessage = new ArrayList<Dynamic>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_healthinsurance);
		context = this;
		initView();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle),R.string.healthinsurancetitle);

		healthinsuranceListView = (ListView) findViewById(R.id.healthinsurance_listview);
		adapter = new HealthInsurance1Adapter(context, listMessage);
		healthinsuranceListView.setAdapter(adapter);
		healthinsuranceListView.setOnItemClickListener(this);

		// The task runs asynchronously, so the dialog shown next is dismissed later by
		// onPostExecute in each of its outcomes.
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The position comes from the adapter, whose list is listMessage itself, so get(arg2)
		// returns the tapped record; it travels as the "dynamic" extra that
		// HealthinsurancedetailActivity.initData reads back.
		bundle.putSerializable("dynamic", listMessage.get(arg2));
		intent.putExtras(bundle);
		intent.setClass(this, HealthinsurancedetailActivity.class);
		startActivity(intent);
	}

	/**
	 * Runs the request off the main thread and returns the parsed list, or null when offline or
	 * when the request or parsing throws.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, List<Dynamic>> {
		@Override
		protected List<Dynamic> doInBackground(Void... params) {
			List<Dynamic> jsonList = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("XWLX", "3");
			map.put("page", "" + page);
			map.put("num", "" + pageSize);
			// Checked before the request; when false, no request is made and jsonList stays null.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			String url = "http://203.0.113.10:9001/zhoushan/login_showNewsList.action";// 定义访问地址
			System.out.println("url===========" + url);
			try {
				if (judgeInternet) {
					StringBuilder json = NetWork.postStringFromUrl(url, map);
					// An empty JSON array is flagged here so onPostExecute can open the dialog
					// screen rather than treat it as a failure; the text still goes to the parser
					// below.
					if (json.toString().equals("[]")) {
						typeFlag = false;
					}
					jsonList = JsonParserFactory.jsonParserDynamicList(json.toString());// 调用json解析
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonList;
		}

		@Override
		protected void onPostExecute(List<Dynamic> result) {
			super.onPostExecute(result);
			// Outcomes: offline shows a connection toast; a "[]" reply, or a reply that parses to
			// an empty list, opens DialogActivity with flag "map"; a null result shows a
			// load-failure toast; otherwise the rows are replaced. For example, a "[]" reply with
			// the network up sets typeFlag false and goes straight to the else branch below.
			if (judgeInternet) {
				if (typeFlag) {
					if (result != null) {
						if (result.size() == 0) {
							Intent intent = new Intent(context, DialogActivity.class); 
							intent.putExtra("flag", "map");
							startActivity(intent);
							LoadingDialog.obtainLoadingDialog(context).dismiss();
						} else {
							// Clearing first replaces the rows rather than appending, so a
							// repeated load would not duplicate them.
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
	
	/**
	 * Adapter over the activity's listMessage; each row's position doubles as its item ID.
	 */
	class HealthInsurance1Adapter extends BaseAdapter {
		private Context context;
		private List<Dynamic> list;
		private LayoutInflater mInflater;

		/**
		 * Stores the caller's list reference itself, so the adapter reflects later changes to it
		 * once notified.
		 */
		public HealthInsurance1Adapter(Context context, List<Dynamic> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int postion) {
			return list.get(postion);
		}

		@Override
		public long getItemId(int postion) {
			return postion;
		}

		@Override
		public View getView(int postion, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;
			// Inflates the row and caches its three TextViews in a ViewHolder only for a new row;
			// recycled rows reuse the holder kept in the tag, and only their texts are reset
			// below.
			if (null == convertView) {
				mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.healthinsurance_item1, null);
				holder.healthinsurancexwbt = (TextView) convertView.findViewById(R.id.healthinsurance1xwbt);
				holder.healthinsurancenrgy = (TextView) convertView.findViewById(R.id.healthinsurance1nrgy);
				holder.healthinsurancefbrq = (TextView) convertView.findViewById(R.id.healthinsurance1fbrq);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.healthinsurancexwbt.setText(list.get(postion).getXwbt());
			holder.healthinsurancenrgy.setText(list.get(postion).getNrgy());
			holder.healthinsurancefbrq.setText(list.get(postion).getFbrq());
			return convertView;
		}

		public class ViewHolder {
			private TextView healthinsurancexwbt;
			private TextView healthinsurancenrgy;
			private TextView healthinsurancefbrq;
		}
	}

}
