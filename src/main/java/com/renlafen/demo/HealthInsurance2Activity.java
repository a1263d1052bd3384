/*
 * Shows a list of news items requested with XWLX "1" and opens a detail screen for the tapped one.
 * initView connects the ListView to a MapAdapter that shares the listMessage list, then starts
 * GetDataTask and shows the loading dialog. The task posts the kind, page and size, and parses the
 * reply into Dynamic objects. onPostExecute copies them into listMessage and refreshes the
 * adapter, or opens DialogActivity with flag "map", or shows a toast. The flags judgeInternet and
 * typeFlag carry the outcome of the background step to onPostExecute.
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

public class HealthInsurance2Activity extends BaseWidgetActivity implements AdapterView.OnItemClickListener {
	/**
	 * Sent as the "page" and "num" parameters; both stay fixed, so one request asks for page 1
	 * with a size of 9999.
	 */
	private int page = 1,pageSize = 9999;
	/**
	 * Starts true and is cleared only when the reply is exactly "[]". A request that throws leaves
	 * it true, so that case ends in the failure toast rather than DialogActivity.
	 */
	private boolean typeFlag = true;
	private Context context;
	private boolean judgeInternet;
	/**
	 * The adapter holds this same list object, so refilling it and calling notifyDataSetChanged
	 * updates the rows, and onItemClick can index it by row position.
	 */
	private List<Dynamic> listMessage = new ArrayList<Dynamic>();
	private MapAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_healthinsurance);
		context = this;
		initView();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.healthinsurance2title);
		ListView listView = (ListView) findViewById(R.id.healthinsurance_listview);
		adapter = new MapAdapter(context, listMessage);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		new GetDataTask().execute();
		// onPostExecute cannot run until this method and onCreate return on the main thread, so
		// the dialog is shown before it is dismissed.
		LoadingDialog.obtainLoadingDialog(context).show();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Passes the tapped Dynamic as a Serializable extra. The "type" extra is "1", the same
		// string this screen sends as XWLX.
		bundle.putSerializable("dynamic", listMessage.get(position));
		intent.putExtras(bundle);
		intent.putExtra("type", "1");
		intent.setClass(HealthInsurance2Activity.this,Healthinsurancedetail2Activity.class);
		startActivity(intent);
	}
	private class GetDataTask extends AsyncTask<Void, Void, List<Dynamic>> {  
        @Override  
        protected List<Dynamic> doInBackground(Void... params) {
        	List<Dynamic> result1 = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("XWLX", "1");
			// The numbers are sent as decimal strings, for example "1" and "9999".
			map.put("page",""+page);
			map.put("num",""+pageSize);
			judgeInternet = NetWork.checkNetWorkStatus(context);
			StringBuilder result;
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_showNewsList.action";
					result = NetWork.postStringFromUrl(url, map);
					// An empty array clears typeFlag; parsing still runs, but its result is then
					// ignored.
					if (result.toString().equals("[]")) {
						typeFlag = false;
					}
					result1 = JsonParserFactory.jsonParserDynamicList(result.toString());
				}
			} catch (Exception e) {
			}
			// Null when offline, or when the post or the parse throws; the exception is swallowed
			// without logging.
			return result1;
        }  
        
        @Override  
        protected void onPostExecute(List<Dynamic> result1) {  
            super.onPostExecute(result1);  
            if (judgeInternet) {
				if (typeFlag) {
					if (result1 != null) {
						// A reply other than "[]" that still parses to zero items takes the same
						// DialogActivity path as "[]".
						if (result1.size()==0){
							Intent intent1 =new Intent(context,DialogActivity.class);
							intent1.putExtra("flag", "map");
							startActivity(intent1);
							LoadingDialog.obtainLoadingDialog(context).dismiss();
						}else {
							// The contents are replaced in place rather than swapping the list, so
							// the adapter's reference stays valid.
							listMessage.clear();
							listMessage.addAll(result1);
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
	 * Binds each Dynamic in the shared list to a healthinsurance_item row that shows its getXwbt,
	 * getNrgy and getFbrq values.
	 */
	class MapAdapter extends BaseAdapter {

		private Context context;
		private List<Dynamic> list = null;

		private LayoutInflater mInflater;

		public MapAdapter(Context context, List<Dynamic> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int postion) {
			return this.list.get(postion);
		}

		@Override
		public long getItemId(int postion) {
			// The row id is simply the position.
			return postion;
		}

		@Override
		public View getView(int postion, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated and their three TextViews are cached in a ViewHolder tag.
			// Recycled rows reuse that tag, and every row is rebound below.
			if (convertView == null) {
				mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new ViewHolder();
				// With a null parent, the root layout params from the item XML are not applied.
				convertView = mInflater.inflate(R.layout.healthinsurance_item, null);
				holder.healthinsurancexwbt = (TextView)convertView.findViewById(R.id.healthinsurancexwbt);
				holder.healthinsurancenrgy = (TextView)convertView.findViewById(R.id.healthinsurancenrgy);
				holder.healthinsurancefbrq = (TextView)convertView.findViewById(R.id.healthinsurancefbrq);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.healthinsurancexwbt.setText(this.list.get(postion).getXwbt());
			holder.healthinsurancenrgy.setText(this.list.get(postion).getNrgy());
			holder.healthinsurancefbrq.setText(this.list.get(postion).getFbrq());
			return convertView;
		}

		/**
		 * Keeps the row's three TextViews so that recycled rows skip findViewById.
		 */
		public class ViewHolder {
			private TextView healthinsurancexwbt;
			private TextView healthinsurancenrgy;
			private TextView healthinsurancefbrq;
		}

	}
}
