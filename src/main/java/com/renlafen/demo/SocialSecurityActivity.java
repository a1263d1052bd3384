/*
 * Shows a grid of six insurance-type tiles, each opening its own query screen, above an image
 * carousel whose pictures come from the server. initView wires the tiles and starts GetDataTask
 * with type "DY". Its onPostExecute builds one slide page and one indicator dot per returned
 * image, attaches the header to layoutPage and, when there is at least one page, schedules
 * SlideShowTask. SlideShowTask advances currentItem on the executor thread and sends a message to
 * handler, which moves the ViewPager on the main thread. onDestroy shuts the executor down to stop
 * the rotation.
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
import com.renlafen.insure.ui.home.HomeBearActivity;
import com.renlafen.insure.ui.home.HomeHealthInsuranceActivity;
import com.renlafen.insure.ui.home.HomeJobInjuryActivity;
import com.renlafen.insure.ui.home.SlideImageLayout;
import com.renlafen.insure.ui.user.UserOldAgeMoney01Activity;
import com.renlafen.insure.ui.user.UserOldAgeMoney02Activity;
import com.renlafen.insure.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 社保查询界面
 */

@SuppressLint("HandlerLeak")
public class SocialSecurityActivity extends BaseWidgetActivity implements
		View.OnClickListener {

	private Context context;

	/**
	 * Inflated header holding the ViewPager and indicator row; it is added to layoutPage only
	 * after a non-null image list arrives.
	 */
	private ViewGroup main = null;
	private ArrayList<View> pageViews = null;
	private ViewPager vpViewPager = null;
	private ViewGroup vgCircle = null;
	private ImageView[] ivCircle = null;
	private SlideImageLayout slideLayout = null;
	/**
	 * Index of the page to show next, shared between SlideShowTask on the executor thread and
	 * handler on the main thread.
	 */
	private int currentItem = 0;
	/**
	 * Created only in a non-null onPostExecute, so it stays null when loading fails or the device
	 * is offline; onDestroy checks for that.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	private Resources resources;
	private RelativeLayout layoutPage;

	private ImageView ivsocialsecurityImage1;
	private ImageView ivsocialsecurityImage2;
	private ImageView ivsocialsecurityImage3;
	private ImageView ivsocialsecurityImage4;
	private ImageView ivsocialsecurityImage5;
	private ImageView ivsocialsecurityImage6;
	private boolean judgeInternet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_socialsecurity);
		context = this;
		initView();

		// 设置图片的宽
		setHeight();
		// Assigned after initView has started the task, but onPostExecute, which uses it, runs on
		// the main thread only after onCreate returns, so it is set by then.
		resources = getResources();
	}

	private void initView() {
		
		ivsocialsecurityImage1 = (ImageView) findViewById(R.id.ivsocialsecurityImage1);
		ivsocialsecurityImage2 = (ImageView) findViewById(R.id.ivsocialsecurityImage2);
		ivsocialsecurityImage3 = (ImageView) findViewById(R.id.ivsocialsecurityImage3);
		ivsocialsecurityImage4 = (ImageView) findViewById(R.id.ivsocialsecurityImage4);
		ivsocialsecurityImage5 = (ImageView) findViewById(R.id.ivsocialsecurityImage5);
		ivsocialsecurityImage6 = (ImageView) findViewById(R.id.ivsocialsecurityImage6);

		// 设置监听事件
		ivsocialsecurityImage1.setOnClickListener(this);
		ivsocialsecurityImage2.setOnClickListener(this);
		ivsocialsecurityImage3.setOnClickListener(this);
		ivsocialsecurityImage4.setOnClickListener(this);
		ivsocialsecurityImage5.setOnClickListener(this);
		ivsocialsecurityImage6.setOnClickListener(this);
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle),
				R.string.SocialSecuritytitle);
		pageViews = new ArrayList<View>();
		main = (ViewGroup) getLayoutInflater()
				.inflate(R.layout.home_header, null);
		vpViewPager = (ViewPager) main.findViewById(R.id.image_slide_page);
		layoutPage = (RelativeLayout) findViewById(R.id.layoutPage);

		// The type is sent as the TPLX request parameter and decides which images come back.
		new GetDataTask("DY").execute();

	}

	/**
	 * 设置高度
	 */
	private void setHeight() {

		// Each tile is a quarter of the screen width tall, e.g. 1080 / 4 = 270 px.
		int width = ScreenUtil.getScreenWidth(context);

		ScreenUtil.setHeightNumber(ivsocialsecurityImage1, width / 4);
		ScreenUtil.setHeightNumber(ivsocialsecurityImage2, width / 4);
		ScreenUtil.setHeightNumber(ivsocialsecurityImage3, width / 4);
		ScreenUtil.setHeightNumber(ivsocialsecurityImage4, width / 4);
		ScreenUtil.setHeightNumber(ivsocialsecurityImage5, width / 4);
		ScreenUtil.setHeightNumber(ivsocialsecurityImage6, width / 4);

	}

	@Override
	public void onClick(View v) {
		// Each of the six tiles opens one target screen; only the medical tile passes extras, type
		// "1" and TPLX "01".
		switch (v.getId()) {
		case R.id.ivsocialsecurityImage1:
			// 养老险
			Intent intent = new Intent();
			intent.setClass(this, UserOldAgeMoney01Activity.class);
			startActivity(intent);
			break;

		case R.id.ivsocialsecurityImage2:
			// 城居养老险
			Intent intent1 = new Intent();
			intent1.setClass(this, UserOldAgeMoney02Activity.class);
			startActivity(intent1);
			break;

		case R.id.ivsocialsecurityImage3:
			// 医疗险
			Intent intent2 = new Intent();
			intent2.putExtra("type", "1");
			intent2.putExtra("TPLX", "01");
			intent2.setClass(this, HomeHealthInsuranceActivity.class);
			startActivity(intent2);
			break;

		case R.id.ivsocialsecurityImage4:
			// 工伤险
			Intent intent3 = new Intent();
			intent3.setClass(this, HomeJobInjuryActivity.class);

			startActivity(intent3);
			break;

		case R.id.ivsocialsecurityImage5:
			// 生育险
			Intent intent4 = new Intent();
			intent4.setClass(this, HomeBearActivity.class);
			startActivity(intent4);
			break;

		case R.id.ivsocialsecurityImage6:
			// 失业险
			Intent intent5 = new Intent();
			intent5.setClass(this, unemployedInsuranceActivity.class);
			startActivity(intent5);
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

			List<String> list = null;
			Map<String, String> map = new HashMap<String, String>();
			map.put("TPLX", type);
			// When offline, no request is made and list stays null; an exception from the request
			// or the parser also leaves it null.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_getImageAddressInfo.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					list = JsonParserFactory.jsonParserImage(jsonStr.toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);

			if (judgeInternet) {
				if (result != null) {
					// len images give len pages and len indicator dots, made in the same loop so
					// dot i belongs to page i.
					int len = result.size();

					ivCircle = new ImageView[len];
					vgCircle = (ViewGroup) main
							.findViewById(R.id.layout_circle_images);

					slideLayout = new SlideImageLayout(context,
							R.drawable.ic_main_news_select,
							R.drawable.ic_main_news_nor);

					slideLayout.setCircleImageLayout(len);

					for (int i = 0; i < len; i++) {
						pageViews
								.add(slideLayout.getSlideImageLayout(
										result.get(i), resources));
						ivCircle[i] = slideLayout.getCircleImageLayout(i);
						vgCircle.addView(slideLayout.getLinearLayout(
								ivCircle[i], 10, 5));
					}
					// The header joins the screen only here, so a failed or offline load leaves no
					// carousel on screen.
					layoutPage.addView(main);

					vpViewPager.setAdapter(new HomePageViewAdapter(pageViews));
					// The listener is an inner-class instance of slideLayout, so it is tied to the
					// same layout that built the dots.
					vpViewPager
							.setOnPageChangeListener(slideLayout.new viewChangeListener());

					scheduledExecutorService = Executors
							.newSingleThreadScheduledExecutor();

					// Guard keeps SlideShowTask from running with zero pages, where %
					// pageViews.size() would divide by zero; the first advance comes after 1
					// second, then every 4 seconds.
					if (!pageViews.isEmpty())
						scheduledExecutorService.scheduleAtFixedRate(
							new SlideShowTask(), 1, 4, TimeUnit.SECONDS);

				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Dismisses the shared loading dialog in every branch.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}

	/**
	 * 轮播任务
	 */
	private class SlideShowTask implements Runnable {

		@Override
		public void run() {
			synchronized (vpViewPager) {
				// Wraps around: with 3 pages currentItem goes 1, 2, 0, 1. This runs off the main
				// thread, so it only updates the index and leaves the view change to handler.
				currentItem = (currentItem + 1) % pageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * 轮播handler
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// handler is created with the activity on the main thread, so setCurrentItem runs
			// there; it uses whatever currentItem holds when the message is handled.
			vpViewPager.setCurrentItem(currentItem);
		}
	};

	@Override
	protected void onDestroy() {
		// 停止图片轮播
		if (scheduledExecutorService != null) {
			// shutdown stops further scheduled runs, so the carousel no longer advances after the
			// activity is destroyed; a run already in progress may still post one message.
			scheduledExecutorService.shutdown();
		}
		super.onDestroy();
	}
}
