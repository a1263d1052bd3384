/*
 * Shows one record's detail fields, fetched from the server by the ID of the Dynamic passed in the
 * "dynamic" extra. onCreate must run initData before starting the task, because doInBackground
 * reads dynamic.getXwid(). It must also run initView first, because onPostExecute writes the five
 * TextViews. The "type" extra picks the title, and the loading dialog shown after starting the
 * task is dismissed on every outcome.
 */
package com.renlafen.demo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.Dynamic;
import com.renlafen.insure.model.DynamicDetail;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class Healthinsurancedetail2Activity extends BaseWidgetActivity{
	private Dynamic dynamic;
	private Context context;
	private TextView healthinsurancebt;
	private TextView healthinsurancezz;
	private TextView healthinsurancely;
	private TextView healthinsurancefbrq;
	private TextView healthinsurancern;
	/**
	 * Set in doInBackground and read in onPostExecute.
	 */
	private boolean judgeInternet;
	/**
	 * Cleared when the reply is exactly "[]", which sends onPostExecute to DialogActivity.
	 */
	private boolean typeFlag = true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_healthinsurancedetail2);
		context = this;
		initData();
		initView();
		new GetDataTask().execute();
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		String type = this.getIntent().getStringExtra("type");
		// Types "1" and "2" pick different title strings; any other value, or a missing extra,
		// leaves the title unchanged.
		if("1".equals(type)){
			setText((TextView) findViewById(R.id.tvTitle),R.string.healthinsurance2title);
		}else if("2".equals(type)){
			setText((TextView) findViewById(R.id.tvTitle),R.string.healthinsurance3title);
		}
		healthinsurancebt = (TextView) findViewById(R.id.healthinsurancebt);
		healthinsurancezz = (TextView) findViewById(R.id.healthinsurancezz);
		healthinsurancely = (TextView) findViewById(R.id.healthinsurancely);
		healthinsurancefbrq = (TextView) findViewById(R.id.healthinsurancefbrq);
		healthinsurancern = (TextView) findViewById(R.id.healthinsurancern);
	}
	
	private void initData() {
		dynamic = (Dynamic) this.getIntent().getSerializableExtra("dynamic");
	}
	
	private class GetDataTask extends AsyncTask<Void, Void, DynamicDetail> {
		@Override
		protected DynamicDetail doInBackground(Void... params) {
			DynamicDetail dynamicDetail = null;
			Map<String, String> map = new HashMap<String, String>();
			// The record's ID is the only request parameter.
			map.put("XWID",dynamic.getXwid());
			judgeInternet = NetWork.checkNetWorkStatus(context);
			String url = "http://203.0.113.10:9001/zhoushan/login_showNewsInfo.action";// 定义访问地址
			System.out.println("url===========" + url);
			try {
				if (judgeInternet) {
					StringBuilder json = NetWork.postStringFromUrl(url, map);
					// An empty JSON array is flagged here, but the text is still handed to the
					// parser below.
					if (json.toString().equals("[]")) {
						typeFlag = false;
					}
					dynamicDetail = JsonParserFactory.jsonParserDynamicDetailList(json.toString());// 调用json解析
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return dynamicDetail;
		}

		@Override
		protected void onPostExecute(DynamicDetail result) {
			super.onPostExecute(result);
			// Trace: offline gives a connection toast; a "[]" reply opens DialogActivity with flag
			// "map"; a null result, from parsing or from a caught exception, gives a load-failure
			// toast; otherwise the five fields are filled.
			if (judgeInternet) {
				if (typeFlag) {
					if (result != null) {
						// Dismissed before filling the fields; the other branches dismiss after
						// their toast or dialog launch.
						LoadingDialog.obtainLoadingDialog(context).dismiss();
						healthinsurancebt.setText(result.getXwbt());
						healthinsurancezz.setText(result.getZz());
						healthinsurancely.setText(result.getLy());
						healthinsurancefbrq.setText(result.getFbrq());
						healthinsurancern.setText(result.getXwnr());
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
