/*
 * Shows a screen with eight equally tall image tiles and, once a background request returns a list
 * of image sources, an auto-advancing image slider above them. onCreate binds the views and starts
 * GetDataTask, which posts a type value over the network on a worker thread and hands the parsed
 * list to onPostExecute on the UI thread. That method builds one slide page and one indicator dot
 * per entry, attaches the header to the layout and schedules SlideShowTask every four seconds
 * after a one-second delay. SlideShowTask moves currentItem forward off the UI thread and messages
 * the handler, which applies it to the ViewPager; onDestroy stops the schedule.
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
import com.renlafen.insure.ui.home.HomeHealthInsurancePayActivity;
import com.renlafen.insure.ui.home.HomeOldAgePayActivity;
import com.renlafen.insure.ui.home.HomeSocietyList1Activity;
import com.renlafen.insure.ui.home.HomeSocietyList2Activity;
import com.renlafen.insure.ui.home.HomeSocietyList3Activity;
import com.renlafen.insure.ui.home.HomeSocietyList4Activity;
import com.renlafen.insure.ui.home.HomeSocietyList5Activity;
import com.renlafen.insure.ui.home.SlideImageLayout;
import com.renlafen.insure.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("HandlerLeak")
public class TaxActivity extends BaseWidgetActivity implements View.OnClickListener {

	// 资源引用
	private Resources resources = null;
	/**
	 * Kept so the inner tasks and helpers can use the activity as a Context.
	 */
	private Context context;
	/**
	 * Written by GetDataTask on the worker thread and read in onPostExecute to tell an offline
	 * device apart from a failed request.
	 */
	private boolean judgeInternet;

	/**
	 * The slider header, inflated without a parent; it stays off screen until onPostExecute adds
	 * it to layoutPage.
	 */
	private ViewGroup main = null;
	private ArrayList<View> pageViews = null;
	private ViewPager vpViewPager = null;
	private ViewGroup vgCircle = null;
	private ImageView[] ivCircle = null;
	private SlideImageLayout slideLayout = null;
	/**
	 * Index of the slide to show; changed by SlideShowTask and read by the handler.
	 */
	private int currentItem = 0;
	private ScheduledExecutorService scheduledExecutorService;
	private RelativeLayout layoutPage;

	private ImageView ivtaxImage1, ivtaxImage2, ivtaxImage3, ivtaxImage4,
			ivtaxImage5, ivtaxImage6, ivtaxImage7, ivtaxImage8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax);
		context = this;
		// initView starts GetDataTask, and resources is only assigned two lines later; that is
		// still in time because onPostExecute, its only reader, cannot run on the UI thread until
		// onCreate returns.
		initView();
		setHeight();
		resources = this.getResources();
	}

	private void initView() {
		ivtaxImage1 = (ImageView) findViewById(R.id.ivtaxImage1);
		ivtaxImage2 = (ImageView) findViewById(R.id.ivtaxImage2);
		ivtaxImage3 = (ImageView) findViewById(R.id.ivtaxImage3);
		ivtaxImage4 = (ImageView) findViewById(R.id.ivtaxImage4);
		ivtaxImage5 = (ImageView) findViewById(R.id.ivtaxImage5);
		ivtaxImage6 = (ImageView) findViewById(R.id.ivtaxImage6);
		ivtaxImage7 = (ImageView) findViewById(R.id.ivtaxImage7);
		ivtaxImage8 = (ImageView) findViewById(R.id.ivtaxImage8);

		ivtaxImage1.setOnClickListener(this);
		ivtaxImage2.setOnClickListener(this);
		ivtaxImage3.setOnClickListener(this);
		ivtaxImage4.setOnClickListener(this);
		ivtaxImage5.setOnClickListener(this);
		ivtaxImage6.setOnClickListener(this);
		ivtaxImage7.setOnClickListener(this);

		backActivity(findViewById(R.id.ivBack));
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.taxtitle);
		
		pageViews = new ArrayList<View>();
		main = (ViewGroup) getLayoutInflater().inflate(R.layout.home_header,
				null);
		vpViewPager = (ViewPager) main.findViewById(R.id.image_slide_page);
		layoutPage = (RelativeLayout) findViewById(R.id.layoutPage);
		
		// The request runs asynchronously, so the slider is still empty when onCreate finishes.
		new GetDataTask("JF").execute();

	}

	/**
	 * Makes each tile a quarter of the screen width tall; on a 1080-pixel-wide screen each becomes
	 * 270 pixels, with integer division dropping any remainder.
	 */
	private void setHeight() {
		int width = ScreenUtil.getScreenWidth(context);
		ScreenUtil.setHeightNumber(ivtaxImage1, width / 4);
		ScreenUtil.setHeightNumber(ivtaxImage2, width / 4);
		ScreenUtil.setHeightNumber(ivtaxImage3, width / 4);
		ScreenUtil.setHeightNumber(ivtaxImage4, width / 4);
		ScreenUtil.setHeightNumber(ivtaxImage5, width / 4);
		ScreenUtil.setHeightNumber(ivtaxImage6, width / 4);
		ScreenUtil.setHeightNumber(ivtaxImage7, width / 4);
		ScreenUtil.setHeightNumber(ivtaxImage8, width / 4);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each case opens a different screen with an explicit Intent; an id with no case does
		// nothing.
		switch (v.getId()) {
		case R.id.ivtaxImage1:
			intent = new Intent();
			intent.setClass(this, HomeSocietyList1Activity.class);
			startActivity(intent);
			break;
		case R.id.ivtaxImage2:
			intent = new Intent();
			intent.setClass(this, HomeSocietyList2Activity.class);
			startActivity(intent);
			break;
		case R.id.ivtaxImage3:
			intent = new Intent();
			intent.setClass(this, HomeSocietyList3Activity.class);
			startActivity(intent);
			break;
		case R.id.ivtaxImage4:
			intent = new Intent();
			intent.setClass(this, HomeSocietyList4Activity.class);
			startActivity(intent);
			break;
		case R.id.ivtaxImage5:
			intent = new Intent();
			intent.setClass(this, HomeSocietyList5Activity.class);
			startActivity(intent);
			break;
		case R.id.ivtaxImage6:
			intent = new Intent();
			intent.setClass(this, HomeHealthInsurancePayActivity.class);
			startActivity(intent);
			break;
		case R.id.ivtaxImage7:
			intent = new Intent();
			intent.setClass(this, HomeOldAgePayActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Runs on the UI thread, so the page change requested by SlideShowTask happens where view
	 * updates are allowed; the message carries no data because the target index is read from
	 * currentItem.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			vpViewPager.setCurrentItem(currentItem);
		}
	};

	private class SlideShowTask implements Runnable {

		@Override
		public void run() {
			// Locks on the pager object so updates to currentItem happen one at a time.
			synchronized (vpViewPager) {
				// Wraps after the last page: with 3 pages, currentItem 2 becomes (2 + 1) % 3 = 0.
				// pageViews cannot be empty here because the task is only scheduled when it has
				// entries.
				currentItem = (currentItem + 1) % pageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}

	}
	
	private class GetDataTask extends AsyncTask<Void, Void, List<String>> {
		
		private String type;
		
		public GetDataTask(String type) {
			this.type = type;
		}

		@Override
		protected List<String> doInBackground(Void... arg0) {
			// Stays null when the device is offline or when the request or parsing throws, which
			// onPostExecute reports as a load failure.
			List<String> imageAddresslist = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("TPLX", type);
			// Checked once per run; the result goes into the shared field for onPostExecute.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if(judgeInternet) {
					String path = "http://203.0.113.10:9001/zhoushan/login_getImageAddressInfo.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(path, map);
					imageAddresslist = JsonParserFactory.jsonParserImage(jsonStr.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return imageAddresslist;
		}
		
		@Override
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);
			if(judgeInternet) {
				if(result != null) {
					
					// One slide page and one indicator dot are made for each returned entry, so a
					// list of 4 gives 4 pages and 4 dots.
					int leng = result.size();
					
					//图层页码
					ivCircle = new ImageView[leng];
					vgCircle = (ViewGroup) main.findViewById(R.id.layout_circle_images);
					slideLayout = new SlideImageLayout(context, R.drawable.ic_main_news_select, R.drawable.ic_main_news_nor);
					slideLayout.setCircleImageLayout(leng);
					for (int i = 0; i < leng; i++) {
						pageViews.add(slideLayout.getSlideImageLayout(result.get(i), resources));
						ivCircle[i] = slideLayout.getCircleImageLayout(i);
						vgCircle.addView(slideLayout.getLinearLayout(ivCircle[i], 10, 5));
					}
					// The header is attached only after its pages exist, so with a null result or
					// no network the slider never appears.
					layoutPage.addView(main);
					vpViewPager.setAdapter(new HomePageViewAdapter(pageViews));
					vpViewPager.setOnPageChangeListener(slideLayout.new viewChangeListener());
					
					//图片轮播
					scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
					// An empty list still attaches an empty pager but starts no slide show, which
					// also keeps the modulo in SlideShowTask from dividing by zero.
					if (!pageViews.isEmpty())
						scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, 4, TimeUnit.SECONDS);
				}else {
					ToastSingle.showToast(context, "数据加载失败");
				}
			}else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Reached on every branch, including offline and failed loads.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
		
	}

	@Override
	protected void onDestroy() {
		// 停止图片轮播
		if (scheduledExecutorService != null) {
			// The null check is needed because the executor exists only after a successful load;
			// shutdown cancels the periodic slide task so no further page changes are posted once
			// the activity is gone.
			scheduledExecutorService.shutdown();
		}
		super.onDestroy();
	}
}
