/*
 * Builds a screen of image tiles that open related screens, with an auto-scrolling banner whose
 * images come from a server. initView binds the tiles, inflates the banner header and starts
 * GetDataTask with type "PJ". When the image addresses arrive, onPostExecute builds one page and
 * one indicator dot for each, attaches the header, and starts a single-thread scheduler. Its
 * SlideShowTask advances currentItem and hands the page switch to the main-thread handler.
 * onDestroy stops that scheduler.
 */
package com.renlafen.demo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.adapter.HomePageViewAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.ui.home.HomeHealthInsuranceActivity;
import com.renlafen.insure.ui.home.SlideImageLayout;
import com.renlafen.insure.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 群众  全部的对就诊服务进行评价
 */
@SuppressLint("HandlerLeak")
public class TreatmentevaluationActivity extends BaseWidgetActivity implements View.OnClickListener{
	
	private boolean judgeInternet;
	private Context context;
	private ImageView ivUserImage1;
	private ImageView ivUserImage2;
	private ImageView ivUserImage3;
	private ImageView ivUserImage4;
	private RelativeLayout layoutPage;
 
	//布局控件
	private ViewGroup main = null;

	//界面滑动
	private ArrayList<View> pageViews = null;
	private ViewPager vpViewPager = null;

	//小圆点图片
	private ViewGroup vgCircle = null;
	private ImageView[] ivCircle = null;
	
	//图片自动更换
	private SlideImageLayout slideLayout = null;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Index of the banner page to show next. It is advanced on the scheduler thread and read on
	 * the main thread by the handler.
	 */
	private int currentItem = 0;

	private Resources resources;
	//自动播放
	private Handler handler= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			vpViewPager.setCurrentItem(currentItem);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatmentevaluation);
		context = this;
		initView();
		setHeight();
		// Assigned after initView starts the task. This works because onPostExecute, which uses
		// resources, runs on the main thread only after onCreate returns.
		resources = getResources();
	}
	
	private void initView(){
		ivUserImage1 = (ImageView) findViewById(R.id.ivTreatmentevaluationImage1);
		ivUserImage2 = (ImageView) findViewById(R.id.ivTreatmentevaluationImage2);
		ivUserImage3 = (ImageView) findViewById(R.id.ivTreatmentevaluationImage3);
		ivUserImage4 = (ImageView) findViewById(R.id.ivTreatmentevaluationImage4);		
		ivUserImage1.setOnClickListener(this);
		ivUserImage2.setOnClickListener(this);
		ivUserImage3.setOnClickListener(this);
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.Treatmentevaluationtitle);
		
		//滑动页面
		pageViews = new ArrayList<View>();
		// Inflated without a parent, so the banner is not on screen until onPostExecute adds it to
		// layoutPage. If loading fails, it never appears.
		main = (ViewGroup) getLayoutInflater().inflate(R.layout.home_header, null);
		vpViewPager = (ViewPager) main.findViewById(R.id.image_slide_page);
		layoutPage = (RelativeLayout) findViewById(R.id.layoutPage);
		GetDataTask task = new GetDataTask("PJ");
		task.execute();
	}
	
	private void setHeight(){
		int width = ScreenUtil.getScreenWidth(context);
		// Each tile gets a quarter of the screen width as its height value; for example, a
		// 1080-pixel-wide screen gives 270.
		ScreenUtil.setHeightNumber(ivUserImage1, width / 4);
		ScreenUtil.setHeightNumber(ivUserImage2, width / 4);
		ScreenUtil.setHeightNumber(ivUserImage3, width / 4);
		ScreenUtil.setHeightNumber(ivUserImage4, width / 4);
	}

	@Override
	public void onClick(View v) {
		// Only tiles 1 to 3 have this listener set in initView. Tile 2 also passes TPLX "02" to
		// the next screen.
		switch (v.getId()) {
			case R.id.ivTreatmentevaluationImage1:
			{	
				Intent intent = new Intent();
				intent.setClass(this, MedicalrecordActivity.class);
			    startActivity(intent); 
			}
			break;
			case R.id.ivTreatmentevaluationImage2:
			{	
				Intent intent = new Intent();
				intent.putExtra("TPLX", "02");
				intent.setClass(this, HomeHealthInsuranceActivity.class);
				startActivity(intent); 
			}
			break;
			case R.id.ivTreatmentevaluationImage3:
			{	
				Intent intent = new Intent();
				intent.setClass(this, AppraisaListActivity.class);
				startActivity(intent); 
			}
			break;
			default:
				break;
		}				
	}	
	private class GetDataTask extends AsyncTask<Void, Void, List<String>>{
		private String type;
		public GetDataTask(String type){
			this.type = type;
		}
		
		@Override
		protected List<String> doInBackground(Void... params) {
    		Map<String, String> map = new HashMap<String, String>();
    		// The type given in initView, "PJ", is sent as the TPLX parameter.
    		map.put("TPLX", type);
    		judgeInternet = NetWork.checkNetWorkStatus(context);
    		List<String> result = null;
    		try {
    			if(judgeInternet){
    				String url = "http://203.0.113.1:9001/zhoushan/login_getImageAddressInfo.action";
    				StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);    	    				
    				result = JsonParserFactory.jsonParserImage(jsonStr.toString());
    			}
			} catch (Exception e) {
				e.printStackTrace();
			}
    		return result;
		}
		
		@Override
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);
		    if(judgeInternet){
		    	if (result != null) {
		    		int size = result.size();
		    		// One page and one dot are built per image address, in result order, so index
		    		// i of pageViews matches ivCircle[i].
		    		ivCircle = new ImageView[size];
		    		vgCircle = (ViewGroup) main.findViewById(R.id.layout_circle_images);
		    		
		    		slideLayout = new SlideImageLayout(context, 
		    				R.drawable.ic_main_news_select, 
		    				R.drawable.ic_main_news_nor);
		    		slideLayout.setCircleImageLayout(size);
		    		
					for(int i = 0; i < size; i++) {
						pageViews.add(slideLayout.getSlideImageLayout(result.get(i), resources));								
						ivCircle[i] = slideLayout.getCircleImageLayout(i);
						vgCircle.addView(slideLayout.getLinearLayout(ivCircle[i], 10, 5));
				    }	
					// The header, with its pager and dot row, is added to the screen only after
					// its pages exist.
					layoutPage.addView(main);
					vpViewPager.setAdapter(new HomePageViewAdapter(pageViews));
					vpViewPager.setOnPageChangeListener(slideLayout.new viewChangeListener());		
					scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();	
					// Scheduling is skipped for an empty list because SlideShowTask divides by
					// pageViews.size(). Otherwise the first switch comes after 1 second and then
					// every 4 seconds.
					if (!pageViews.isEmpty())
						scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, 4, TimeUnit.SECONDS);						
	    	   } else {
	    		   ToastSingle.showToast(context, "数据加载失败");
	    	   }
		   } else {
			   ToastSingle.showToast(context, "请检查网络连接是否正常");
		   }
		   LoadingDialog.obtainLoadingDialog(context).dismiss();
	    }
	}
	
    /**
     * 执行轮播图切换任务
     */
    private class SlideShowTask implements Runnable {
		@Override
		public void run(){
			synchronized (vpViewPager){
				// Wraps back to the first page; with 3 pages, currentItem goes 0, 1, 2, 0.
				currentItem = (currentItem + 1) % pageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}
    }

	@Override
	protected void onDestroy() {
		// 停止图片轮播
		if (scheduledExecutorService != null) {
			// shutdown stops further runs of the periodic task, so no more page switches are
			// posted to the handler once the activity is destroyed.
			scheduledExecutorService.shutdown();
		}
		super.onDestroy();
	}
}
