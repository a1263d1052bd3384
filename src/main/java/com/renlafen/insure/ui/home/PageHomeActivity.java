/*
 * Loads the home screen's image carousel. onCreate inflates home_header without showing it and
 * starts GetDataTask with type "SY", which fetches and parses a list of image addresses.
 * onPostExecute builds one page and one indicator dot per address through SlideImageLayout. Only
 * then does it set the content view, attach the pager adapter and the dot listener, and schedule
 * SlideShowTask. SlideShowTask runs on the executor thread, advances currentItem modulo the page
 * count and posts to handler, which moves the pager on the main thread. onDestroy shuts the
 * executor down.
 */
package com.renlafen.insure.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renlafen.insure.R;
import com.renlafen.insure.adapter.HomePageViewAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PageHomeActivity extends Activity {
	private Context context;
	private Resources resources;

	private boolean judgeInternet;

	private ViewGroup main = null;
	private ArrayList<View> pageViews = null;
	private ViewPager vpViewPager = null;
	private ViewGroup vgCircle = null;
	/**
	 * Filled in step with slideLayout's own dot array, one entry per image address.
	 */
	private ImageView[] ivCircle = null; // 定义几个点
	private SlideImageLayout slideLayout = null;

	/**
	 * Created only after a successful load, so it may still be null when onDestroy runs.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	// Handler:切换到当前轮播页面
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The message carries no data; it only tells the main thread to show the currentItem
			// value last set by SlideShowTask.
			vpViewPager.setCurrentItem(currentItem);
		}
	};
	/**
	 * Written by SlideShowTask on the executor thread and read by handler on the main thread.
	 */
	private int currentItem = 0; // 当前页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		context = this;

		initView();
		// Assigned after the task starts, but onPostExecute cannot run until onCreate returns, so
		// resources is set before it is used.
		resources = getResources();
	}

	@SuppressLint("InflateParams")
	private void initView() {
		pageViews = new ArrayList<View>();

		main = (ViewGroup) getLayoutInflater().inflate(R.layout.home_header,
				null);
		vpViewPager = (ViewPager) main
				.findViewById(R.id.image_slide_page);
		
		// No content view is set here, so the translucent theme shows until onPostExecute calls
		// setContentView(main).
		new GetDataTask("SY").execute();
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

			List<String> list = null;
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_getImageAddressInfo.action";
					StringBuilder strBuild = NetWork.postStringFromUrl(url, map);

					list = JsonParserFactory.jsonParserImage(strBuild.toString());

				}
			} catch (Exception e) {
			}
			return list;
		}

		@Override
		// 此方法的参数为doInBackground方法的返回值
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if (result != null) {
					// Each address yields one page and one dot. For example, 3 addresses give 3
					// pages and 3 dots, with dot 0 selected.
					int size = result.size();
					ivCircle = new ImageView[size];
					vgCircle = (ViewGroup) main
							.findViewById(R.id.layout_circle_images);
					slideLayout = new SlideImageLayout(PageHomeActivity.this,
							R.drawable.ic_main_news_select,
							R.drawable.ic_main_news_nor);
					// Must come before the loop, because it allocates the array that
					// getCircleImageLayout fills.
					slideLayout.setCircleImageLayout(size);
					for (int i = 0; i < size; i++) {
						pageViews.add(slideLayout.getSlideImageLayout(
								result.get(i), resources));
						ivCircle[i] = slideLayout.getCircleImageLayout(i);
						// 10 and 5 are the dp width and height of each dot's container.
						vgCircle.addView(slideLayout.getLinearLayout(
								ivCircle[i], 10, 5));
					}

					// The content view is set only after every page and dot has been added to
					// main.
					setContentView(main);

					vpViewPager.setAdapter(new HomePageViewAdapter(pageViews));
					// The listener is an inner instance of slideLayout, so it repaints that
					// object's dot array.
					vpViewPager.setOnPageChangeListener(slideLayout.new viewChangeListener());

					// 使用定时器实现图片轮播
					scheduledExecutorService = Executors
							.newSingleThreadScheduledExecutor();
					// 每隔4秒钟轮播图片
					if (!pageViews.isEmpty())
						scheduledExecutorService.scheduleAtFixedRate(
							new SlideShowTask(), 1, 4, TimeUnit.SECONDS);
				} else {
					ToastSingle.showToast(context, "\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
				}
			} else {
				ToastSingle.showToast(context,
						"\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38");
			}
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}

	// 切换任务
	private class SlideShowTask implements Runnable {
		@Override
		public void run() {
			synchronized (vpViewPager) {
				// With 3 pages, currentItem cycles 0, 1, 2, 0.
				currentItem = (currentItem + 1) % pageViews.size();
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	@Override
	protected void onDestroy() {
		// 停止图片轮播
		if (scheduledExecutorService != null) {
			// shutdown stops any further scheduled runs of SlideShowTask.
			scheduledExecutorService.shutdown();
		}
		super.onDestroy();
	}
}
