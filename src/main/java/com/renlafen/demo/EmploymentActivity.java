/*
 * Employment-services menu screen: eight image tiles each open a separate activity, and a banner
 * slideshow shows images fetched from the server. onCreate wires the tiles, inflates the banner
 * header and starts GetDataTask for image type "JY", then sizes each tile to a quarter of the
 * screen width. When the image list arrives, onPostExecute builds one page and one indicator dot
 * per image, attaches the header, and schedules SlideShowTask. SlideShowTask advances currentItem
 * on an executor thread and signals the Handler, which moves the ViewPager on the main thread.
 * onDestroy shuts the executor down.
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
 * 就业服务页面
 */
@SuppressLint("HandlerLeak")
public class EmploymentActivity extends BaseWidgetActivity implements
		View.OnClickListener {

	private ImageView ivEmploymentImage1;
	private ImageView ivEmploymentImage2;
	private ImageView ivEmploymentImage3;
	private ImageView ivEmploymentImage4;
	private ImageView ivEmploymentImage5;
	private ImageView ivEmploymentImage6;
	private ImageView ivEmploymentImage7;
	private ImageView ivEmploymentImage8;

	/**
	 * Banner header inflated from home_header; it is added to layoutPage only after the images
	 * load, so on failure no banner appears.
	 */
	private ViewGroup main = null;
	private Resources resources;
	/**
	 * Pages handed to HomePageViewAdapter; its size is the modulus SlideShowTask uses.
	 */
	private ArrayList<View> pageViews = null;
	private ViewPager vpViewPager = null;
	private ViewGroup vgCircle = null;
	private RelativeLayout layoutPage;
	private ImageView[] ivCircle = null;
	private SlideImageLayout slideLayout = null;

	/**
	 * Created only once images load successfully, so it stays null if loading fails; onDestroy
	 * checks for that.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	private Context context;
	private boolean judgeInternet;// 是否联网参数
	/**
	 * Shared between the executor thread, which advances it, and the Handler, which applies it to
	 * the ViewPager.
	 */
	private int currentItem = 0;// 记录当前ViewPager页面位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employmentinformation);

		context = this;
		initView();
		setHeight();
		// Assigned after initView has started the task, but it is read only in onPostExecute,
		// which runs on the main thread after onCreate returns.
		resources = getResources();
	}

	/** 控件初始化 */
	private void initView() {

		ivEmploymentImage1 = (ImageView) findViewById(R.id.ivEmploymentImage1);
		ivEmploymentImage2 = (ImageView) findViewById(R.id.ivEmploymentImage2);
		ivEmploymentImage3 = (ImageView) findViewById(R.id.ivEmploymentImage3);
		ivEmploymentImage4 = (ImageView) findViewById(R.id.ivEmploymentImage4);
		ivEmploymentImage5 = (ImageView) findViewById(R.id.ivEmploymentImage5);
		ivEmploymentImage6 = (ImageView) findViewById(R.id.ivEmploymentImage6);
		ivEmploymentImage7 = (ImageView) findViewById(R.id.ivEmploymentImage7);
		ivEmploymentImage8 = (ImageView) findViewById(R.id.ivEmploymentImage8);

		ivEmploymentImage1.setOnClickListener(this);
		ivEmploymentImage2.setOnClickListener(this);
		ivEmploymentImage3.setOnClickListener(this);
		ivEmploymentImage4.setOnClickListener(this);
		ivEmploymentImage5.setOnClickListener(this);
		ivEmploymentImage6.setOnClickListener(this);
		ivEmploymentImage7.setOnClickListener(this);
		ivEmploymentImage8.setOnClickListener(this);

		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle) , R.string.Employmenttitle);

		pageViews = new ArrayList<View>();

		main = (ViewGroup) getLayoutInflater().inflate(
				R.layout.home_header, null);
		vpViewPager = (ViewPager) main.findViewById(R.id.image_slide_page);
		layoutPage = (RelativeLayout) findViewById(R.id.layoutPage);
		// "JY" is sent as TPLX to select which set of banner images the server returns.
		new GetDataTask("JY").execute();			
	}

	/** 设置高度 */
	private void setHeight() {
		// Each tile's height is set to a quarter of the screen width, e.g. a 1080-pixel-wide
		// screen gives 270 for every tile.
		int width = ScreenUtil.getScreenWidth(context);
		ScreenUtil.setHeightNumber(ivEmploymentImage1, width / 4);
		ScreenUtil.setHeightNumber(ivEmploymentImage2, width / 4);
		ScreenUtil.setHeightNumber(ivEmploymentImage3, width / 4);
		ScreenUtil.setHeightNumber(ivEmploymentImage4, width / 4);
		ScreenUtil.setHeightNumber(ivEmploymentImage5, width / 4);
		ScreenUtil.setHeightNumber(ivEmploymentImage6, width / 4);
		ScreenUtil.setHeightNumber(ivEmploymentImage7, width / 4);
		ScreenUtil.setHeightNumber(ivEmploymentImage8, width / 4);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivEmploymentImage1:// 就业信息明细
			Intent intent = new Intent();
			intent.setClass(this, EmploymentdetailActivity.class);
			startActivity(intent);
			break;
	
		case R.id.ivEmploymentImage2:// 失业保险金

			Intent intent1 = new Intent();
			intent1.setClass(this, unemployedInsuranceActivity.class);
			startActivity(intent1);
			break;

		case R.id.ivEmploymentImage3:// 就业困难人员认定
             
			Intent intent2 = new Intent();
			intent2.setClass(this, employedAssistObjectActivity.class);
			startActivity(intent2);
			break;
		
		case R.id.ivEmploymentImage4:// 加快就业补贴审核
			Intent intent3 = new Intent();
			intent3.setClass(this, expediteEmployedSubsidizeActivity.class);
			startActivity(intent3);
			break;

		case R.id.ivEmploymentImage5:
						Intent intent4 = new Intent();
						intent4.setClass(this, employedCheckInActivity.class);
						startActivity(intent4);
						break;
				
		case R.id.ivEmploymentImage6: // 失业登记
			Intent intent5 = new Intent();
			intent5.setClass(this, unemployedCheckInActivity.class);
			startActivity(intent5);
			break;

		case R.id.ivEmploymentImage7:// 失业保险金记录
			Intent intent6 = new Intent();
			intent6.setClass(this, unemployedRecordActivity.class);
			startActivity(intent6);
			break;

		case R.id.ivEmploymentImage8:

			Intent intent7 = new Intent();
			intent7.setClass(this, HealthInsuranceActivity.class);
			startActivity(intent7);
			break;

		}

	}

	private class GetDataTask extends AsyncTask<Void, Void, List<String>> {

		private String type;

		public GetDataTask(String type) {
			this.type = type;
		}

		@Override
		protected List<String> doInBackground(Void... params) {

			Map<String, String> map = new HashMap<String, String>();
			map.put("TPLX", type);

			List<String>strList = null;
			// Stored in the field so onPostExecute can tell "no network" from a failed request,
			// where strList stays null.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_getImageAddressInfo.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					strList = JsonParserFactory.jsonParserImage(jsonStr.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return strList;
		}

		@Override
		protected void onPostExecute(List<String> strList) {
			super.onPostExecute(strList);

			if (judgeInternet) {
				// A null list means the request or parse threw; the error is printed and a
				// load-failed toast is shown, with no banner.
				if (strList != null) {
					int length = strList.size();

					// One dot per image; for three images, ivCircle gets three entries and
					// vgCircle gets three wrapped dot views.
					ivCircle = new ImageView[length];
					vgCircle = (ViewGroup) main
							.findViewById(R.id.layout_circle_images);
					
					slideLayout = new SlideImageLayout(context,R.drawable.ic_main_news_select, R.drawable.ic_main_news_nor);
					slideLayout.setCircleImageLayout(length);

					for (int i = 0; i < length; i++) {
						pageViews.add(slideLayout.getSlideImageLayout(strList.get(i), resources));
						ivCircle[i] = slideLayout.getCircleImageLayout(i);
						vgCircle.addView(slideLayout.getLinearLayout(ivCircle[i],10, 5));
					}
					
					// The header is attached only after its pages and dots exist, so the banner
					// never appears half-built.
					layoutPage.addView(main);

			vpViewPager.setAdapter(new HomePageViewAdapter(pageViews));
			// The listener is an inner class of SlideImageLayout, so it is created through the
			// same slideLayout that built these pages and dots.
			vpViewPager.setOnPageChangeListener(slideLayout.new viewChangeListener());
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			// Skipping the schedule when there are no pages keeps SlideShowTask from taking a
			// modulus by zero.
			if (!pageViews.isEmpty())
				scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(),1, 4, TimeUnit.SECONDS);
                 }else{
		         ToastSingle.showToast(context,"数据加载失败");
				}
			}else{
		     ToastSingle.showToast(context,"请检查网络连接是否正常");
			}
			// The loading dialog is dismissed whatever the outcome.
			LoadingDialog.obtainLoadingDialog(context).dismiss();	
		}
	}

	/**执行轮播图切换任务 */
	private class SlideShowTask implements Runnable {
		@Override
		public void run() {
			// Locks on the ViewPager object while advancing the shared position.
			synchronized (vpViewPager) {
				// Wraps back to the first page: with three pages, currentItem 2 becomes (2 + 1) %
				// 3 = 0.
				currentItem = (currentItem + 1) % pageViews.size();
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	/** 通过Handler切换图片 */
	private Handler handler = new Handler() {
		// The Handler is created during field initialisation on the main thread, so this runs
		// there and can change the ViewPager, which the executor thread must not touch.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			vpViewPager.setCurrentItem(currentItem);
		}
	};

	@Override
	protected void onDestroy() {
		// 停止图片轮播
		if (scheduledExecutorService != null) {
			// Stops the 4-second slide task so it stops posting to the Handler once the activity
			// is gone.
			scheduledExecutorService.shutdown();
		}
		super.onDestroy();
	}
}
