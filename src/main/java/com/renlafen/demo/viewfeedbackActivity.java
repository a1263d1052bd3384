/*
 * Shows the feedback screen for one doctor record. The record is read from the launching intent's
 * "appraisas" extra, passed to both child tab activities and used to fill the header text views.
 * The rating summary arrives later through a broadcast with action "UPDATE_UI". The receiver
 * registered at the end of onCreate hands that Viewfeedbackitem to setText, which fills the counts
 * and progress bar and starts GetImageTask. GetImageTask caches the avatar on external storage and
 * sets it on the UI thread, and the receiver is unregistered in onDestroy.
 */
package com.renlafen.demo;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.Appraisas;
import com.renlafen.insure.model.Viewfeedbackitem;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.util.FileUtil;
import com.sea.testRatingBar.MyRatingBarLarge;

public class viewfeedbackActivity extends TabActivity{

	/**
	 * Set to this in onCreate and used by GetImageTask for the network check and the loading
	 * dialog lookup.
	 */
	protected Context context;
	/**
	 * Written by doInBackground on the worker thread and read in onPostExecute, which shows the
	 * image only when it is true.
	 */
	private boolean judgeInternet;

	private TabHost tabHost;
	
	/**
	 * Both the filter and onReceive compare against this value, so senders must use exactly this
	 * action string.
	 */
	private final String ACTION_NAME = "UPDATE_UI";
	
	private Appraisas appraisas;
	//评分
	private MyRatingBarLarge viewfeedbackZHPF;
	//头像
	private ImageView imageID;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_viewfeedback);
		
		context = this;
		// Must run before the tab intents and header lines below, which all read appraisas; the
		// launching intent is expected to carry an Appraisas under "appraisas".
		initData();
	
		tabHost = (TabHost)findViewById(android.R.id.tabhost);
		tabHost.setup();
		//第1个tab的样式
		View tabview_pj = getLayoutInflater().inflate(R.layout.custom_tabhead, null);
		TextView tv_pj = (TextView)tabview_pj.findViewById(R.id.tv);
		tv_pj.setText("评价");
		//第2个tab的样式  
		View tabview_msmx = getLayoutInflater().inflate(R.layout.custom_tabhead1, null);
		TextView tv_msmx = (TextView)tabview_msmx.findViewById(R.id.tv);
		tv_msmx.setText("医生明细");
		
		//设置tab
		Intent intent_pj = new Intent(this,Viewfeedbackitem1Activity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("appraisas", appraisas);
		intent_pj.putExtras(bundle);
		TabSpec tabspec_pj = tabHost.newTabSpec("评价").setIndicator(tabview_pj).setContent(intent_pj);
		Intent intent_msmx = new Intent(this,Viewfeedbackitem2Activity.class);
		bundle = new Bundle();
		bundle.putSerializable("appraisas", appraisas);
		intent_msmx.putExtras(bundle);
		TabSpec tabspec_msmx = tabHost.newTabSpec("医生详情").setIndicator(tabview_msmx).setContent(intent_msmx);
		// The detail tab is added before the evaluation tab, so it takes index 0 and is the one
		// shown first.
		tabHost.addTab(tabspec_msmx);  
        tabHost.addTab(tabspec_pj);
        
		backActivity(findViewById(R.id.ivBack));
		setText((TextView)findViewById(R.id.tvTitle),R.string.viewfeedbacktitle);
		((TextView)findViewById(R.id.viewfeedbackdocname)).setText(appraisas.getDocname());
		((TextView)findViewById(R.id.viewfeedbackhiname)).setText(appraisas.getHiname());
		((TextView)findViewById(R.id.viewfeedbackks)).setText("所属科室:"+appraisas.getDepname());
		((TextView)findViewById(R.id.viewfeedbackzc)).setText("职称:"+appraisas.getZc());
		//评价
		viewfeedbackZHPF = (MyRatingBarLarge)findViewById(R.id.viewfeedbackZHPF);
		// Indicator mode makes the rating bar display-only; its value comes only from setText.
		viewfeedbackZHPF.setIsIndicator(true);
		// Registered last, after viewfeedbackZHPF is looked up, so a broadcast handled by setText
		// finds the rating bar ready.
		registerBoradcastReceiver();
	}
	/*
	 * 功能:注册广播
	 */
	public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        //注册广播        
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
	
	 //广播接收器
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	if (intent.getAction().equals(ACTION_NAME)) {
        		// The sender must put a Viewfeedbackitem under the "result" key.
        		Viewfeedbackitem result = (Viewfeedbackitem)intent.getSerializableExtra("result");
        		setText(result);
            }
        }

    }; 
	
	/**
	 * Parses zhpf as a float for the stars and strips "%" from hpl to get the bar value, e.g.
	 * "85%" becomes 85. Non-numeric text in either makes the parse throw NumberFormatException.
	 */
	public  void setText(Viewfeedbackitem result){	
		viewfeedbackZHPF.setRating(Float.parseFloat(result.getZhpf()));
		((TextView)findViewById(R.id.viewfeedbackHPS)).setText("好评数:"+result.getHps());
		((TextView)findViewById(R.id.viewfeedbackZPS)).setText("中评数:"+result.getZps());
		((TextView)findViewById(R.id.viewfeedbackCPS)).setText("差评数:"+result.getCps());
		((TextView)findViewById(R.id.viewfeedbackHPL)).setText(result.getHpl());
		((ProgressBar)findViewById(R.id.hPLProgressBar)).setProgress(Integer.parseInt(result.getHpl().replace("%", "")));
		//头像
		imageID = (ImageView) findViewById(R.id.imageID);
		String imageUrl = "";
		// Falls back to an empty URL when the server value is Java null or the literal text
		// "null".
		if(result.getTxurl()!=null&&!"null".equals(result.getTxurl())) imageUrl = result.getTxurl();
		System.out.println("imageUrl=="+imageUrl);
		//新建线程去获取网络图片
		new GetImageTask(getResources(), imageUrl).execute();
	}

	private void initData(){

		appraisas = (Appraisas)getIntent().getSerializableExtra("appraisas");
	}
	
	// 设置TextView的文字
	protected void setText(TextView textView, int resourceID) {
		textView.setText(getResources().getString(resourceID));
	}
	
	// 返回上一界面
	protected void backActivity(final View view) {
		// Makes the back view visible in case the layout hides it, then wires it to close this
		// screen.
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with registerBoradcastReceiver in onCreate.
		unregisterReceiver(mBroadcastReceiver);
	}

	/**
	 * 下载图片显示在头像
	 * 
	 */
	private class GetImageTask extends AsyncTask<Void, Void, BitmapDrawable> {

		private Resources resources;
		private String imageUrl;

		public GetImageTask(Resources resources, String imageUrl) {
			this.resources = resources;
			this.imageUrl = imageUrl;
		}

		@Override
		protected BitmapDrawable doInBackground(Void... arg0) {
			// 创建BitmapDrawable对象
			BitmapDrawable bitmapDrawable = null;
			// 判断是否有网络
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					// The cache file name is the FileUtil.md5 of the URL inside the zhousanshebao
					// folder on external storage.
					String imagePath = Environment.getExternalStorageDirectory() + "/zhousanshebao/".concat(FileUtil.md5(imageUrl));
					// Downloads only on a cache miss, so later opens for the same URL reuse the
					// saved file.
					if (!FileUtil.fileIsExists(imagePath)) {
						Bitmap bitmap = FileUtil.getHttpBitmap(imageUrl);
						FileUtil.saveBitmap2SD(imagePath, bitmap);
					}
					// Reads back from the file even right after a download, so both cases go
					// through one path.
					bitmapDrawable = FileUtil.readBitmap(resources, imagePath);
				} 
			} catch (Exception e) {
			}
			// Any exception in the block above leaves this null, and no image is set.
			return bitmapDrawable;
		}

		@Override
		protected void onPostExecute(BitmapDrawable result) {
			super.onPostExecute(result);
			// Both checks are needed: judgeInternet may be false, and readBitmap may yield null.
			if (judgeInternet && result != null) {
				Bitmap image = result.getBitmap();
				if (image != null)
					imageID.setImageBitmap(image);
			}
			// Runs whether or not an image was set, so the dialog closes on failure too.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}

	}

}
