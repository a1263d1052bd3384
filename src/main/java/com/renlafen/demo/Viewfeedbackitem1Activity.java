/*
 * Lists evaluation records for the item passed in the starting intent. onCreate reads the
 * Appraisas extra, attaches an adapter backed by listMessage and starts GetDataTask. That task
 * posts the user's stored iscode and the item's hicode to the server and parses the reply.
 * onPostExecute refills listMessage and refreshes the adapter, opens DialogActivity with flag
 * "map" when the reply is empty, or shows a toast on network or load failure. The loading dialog
 * shown in initView is dismissed on every path.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.Appraisa;
import com.renlafen.insure.model.Appraisas;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价反馈一级界面
 */
@SuppressLint("WorldReadableFiles")
public class Viewfeedbackitem1Activity extends BaseWidgetActivity
{

	private Context context;

	/**
	 * Supplied by the caller as the "appraisas" serializable extra; its hicode selects which
	 * records are requested.
	 */
	private Appraisas appraisas;

	private Viewfeedback1Adapter adapter;

	/**
	 * Shared with the adapter by reference, so clearing and refilling it and then calling
	 * notifyDataSetChanged updates the list in place.
	 */
	private List<Appraisa> listMessage = new ArrayList<Appraisa>();

	private SharedPreferences sharedPreferences;

	private boolean judgeInternet;

	/**
	 * Set to false by GetDataTask when the raw reply is exactly "[]", which makes onPostExecute
	 * open the empty-result dialog instead of showing the list.
	 */
	private boolean typeFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewfeedbackitem);
		context = this;
		sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		// initData must run first because GetDataTask, started in initView, reads appraisas.
		initData();
		initView();
	}

	private void initView()
	{
		ListView listView = (ListView) findViewById(R.id.viewfeedback_listview);
		adapter = new Viewfeedback1Adapter(context, listMessage);
		listView.setAdapter(adapter);
		new GetDataTask().execute();

		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initData()
	{
		appraisas = (Appraisas) getIntent().getSerializableExtra("appraisas");
	}

	/**
	 * Binds each Appraisa to one row, reusing row views through a ViewHolder stored as the view's
	 * tag.
	 */
	class Viewfeedback1Adapter extends BaseAdapter
	{

		public Viewfeedback1Adapter(Context context, List<Appraisa> list)
		{
			this.context = context;
			this.list = list;
		}

		private Context context;

		private List<Appraisa> list;

		private LayoutInflater mInflater;

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int postion)
		{
			return list.get(postion);
		}

		@Override
		public long getItemId(int postion)
		{
			return postion;
		}

		@Override
		public View getView(int postion, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			// A new row is inflated and its text views are looked up once; recycled rows get the
			// same holder back from getTag.
			if (convertView == null)
			{
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.activity_viewfeedbackdetail_item, null);
				holder.viewfeedbackdocnr = (TextView) convertView
						.findViewById(R.id.viewfeedbackdocnr);
				holder.viewfeedbackdocname = (TextView) convertView
						.findViewById(R.id.viewfeedbackdocname);
				holder.viewfeedbackdocpjrq = (TextView) convertView
						.findViewById(R.id.viewfeedbackdocpjrq);
				holder.zpCount = (TextView)convertView.findViewById(R.id.zpCount);
				holder.lxCount = (TextView)convertView.findViewById(R.id.lxCount);
				holder.tdCount = (TextView)convertView.findViewById(R.id.tdCount); 
				holder.fyCount = (TextView)convertView.findViewById(R.id.fyCount); 
				holder.hjCount = (TextView)convertView.findViewById(R.id.hjCount); 
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			holder.viewfeedbackdocnr.setText(list.get(postion).getNr() );
			holder.viewfeedbackdocname.setText(list.get(postion).getXm());
			holder.viewfeedbackdocpjrq
					.setText(list.get(postion).getPjrq());
			
			// The overall rating codes "1", "0" and "-1" pick one of three labels; any other value
			// sets no text here.
			if ("1".equals(list.get(postion).getZp())) {
				holder.zpCount.setText("总评:好评");
			} else if ("0".equals(list.get(postion).getZp())){
				holder.zpCount.setText("总评:中评");
			} else if ("-1".equals(list.get(postion).getZp())){
				holder.zpCount.setText("总评:差评");
			}
			// Each of the four scores is shown as its raw value with a star unit, so a value of 4
			// reads as four stars.
			holder.lxCount.setText("疗效:" + list.get(postion).getLx() + "颗星");
			holder.tdCount.setText("态度:" + list.get(postion).getTd() + "颗星");
			holder.fyCount.setText("费用:" + list.get(postion).getFy() + "颗星");
			holder.hjCount.setText("环境:" + list.get(postion).getHj() + "颗星");
			return convertView;
		}

		public class ViewHolder
		{
			private TextView viewfeedbackdocnr;// 评价内容
			private TextView viewfeedbackdocname;// 评价医生
			private TextView viewfeedbackdocpjrq;// 评价日期
			private TextView zpCount; // 总评分语
			private TextView lxCount; // 疗效
			private TextView tdCount; // 态度
			private TextView fyCount; // 费用
			private TextView hjCount; // 环境

		}
	}

	private class GetDataTask extends AsyncTask<Void, Void, List<Appraisa>>
	{
		public GetDataTask()
		{
		}

		@Override
		protected List<Appraisa> doInBackground(Void... params)
		{
			Map<String, String> keyValue = new HashMap<String, String>();
			// A missing iscode preference is sent as an empty string.
			keyValue.put("ISCODE", sharedPreferences.getString("iscode", ""));
			keyValue.put("HICODE", appraisas.getHicode());
			List<Appraisa> list = null;
			// With no connection the request is skipped and null is returned; a thrown exception
			// also leaves list null.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try
			{
				if (judgeInternet)
				{
					String strUrl = "http://203.0.113.10:9001/zhoushan/login_showEvaluationInfo";
					StringBuilder jsonStr = NetWork.postStringFromUrl(strUrl,
							keyValue);
					// Checked on the raw text before parsing, so an empty JSON array is told apart
					// from a failed request.
					if (jsonStr.toString().equals("[]"))
					{
						typeFlag = false;
					}
					list = JsonParserFactory.jsonParserAppraisaList(jsonStr
							.toString());
				}
			}
			catch (Exception e)
			{
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<Appraisa> date)
		{
			super.onPostExecute(date);
			// Cleared first so that no path leaves rows from a previous load in the list.
			listMessage.clear();
			// 获取数据
			if (judgeInternet)
			{
				// Both a raw "[]" reply and a parsed list of size zero open DialogActivity with
				// flag "map"; a null list with a connection shows the load-failure toast instead.
				if (typeFlag)
				{
					if (date != null)
					{
						if ( date.size() == 0) {
							Intent intent = new Intent(context,
									DialogActivity.class);
							intent.putExtra("flag", "map");
							startActivity(intent);
							LoadingDialog.obtainLoadingDialog(context).dismiss();
						} else {
							listMessage.clear();
							listMessage.addAll(date);
							adapter.notifyDataSetChanged();
							LoadingDialog.obtainLoadingDialog(context).dismiss();
						}
						
					}
					else
					{
						ToastSingle.showToast(context, "数据加载失败");
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					}
				}
				else
				{
					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("flag", "map");
					startActivity(intent);
					LoadingDialog.obtainLoadingDialog(context).dismiss();
				}
				adapter.notifyDataSetChanged();
			}
			else
			{
				ToastSingle.showToast(context, "请检查网络连接是否正常");
				LoadingDialog.obtainLoadingDialog(context).dismiss();
			}
		}
	}

}
