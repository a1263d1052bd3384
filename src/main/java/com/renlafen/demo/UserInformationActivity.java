/*
 * Shows a user-center screen with four fixed image tiles that open other activities, plus a header
 * image carousel loaded from the server. onCreate inflates the layout, wires the tiles and starts
 * GetDataTask, which fetches image addresses off the main thread. Its onPostExecute builds one
 * slide page and one indicator dot per address, attaches the header and starts a single-thread
 * scheduled executor. That executor runs SlideShowTask every four seconds: it advances the shared
 * currentItem and signals the handler, so the page change itself happens on the main thread.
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
import com.renlafen.insure.ui.common.UserAccountActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.ui.home.HomeSocietyList1Activity;
import com.renlafen.insure.ui.home.HomeSocietyList2Activity;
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
public class UserInformationActivity extends BaseWidgetActivity implements
		View.OnClickListener
{

	private Context context;

	private Resources resources;

	/**
	 * Written by GetDataTask on its background thread and read in onPostExecute to choose between
	 * the network-error toast and the data path.
	 */
	private boolean judgeInternet;

	private ImageView ivUserImage1 = null;

	private ImageView ivUserImage2 = null;

	private ImageView ivUserImage3 = null;

	private ImageView ivUserImage4 = null;

	private ViewGroup main = null;

	private ArrayList<View> pageViews = null;

	private ViewPager vpViewPager = null;

	private ViewGroup vgCircle = null;

	private ImageView[] ivCircle = null;

	private RelativeLayout layoutPage;

	private SlideImageLayout slideLayout = null;

	/**
	 * Index of the slide to show next; SlideShowTask advances it and the handler applies it to the
	 * pager.
	 */
	private int currentItem = 0;

	/**
	 * Created on the main thread, so handleMessage runs there; it only moves the pager to
	 * currentItem, because views must not be touched from the executor thread.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			vpViewPager.setCurrentItem(currentItem);
		}
	};

	/**
	 * 执行轮播图切换任务
	 */
	private ScheduledExecutorService scheduledExecutorService;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter);
		context = this;
		// initView must run before setHeight, which resizes the image views that initView looks
		// up.
		initView();
		setHeight();
		// GetDataTask's onPostExecute reads this field; onPostExecute runs on the main thread
		// after onCreate returns, so this assignment is already done by then.
		resources = getResources();
	}

	/**
	 * 
	 * initView()
	 * 
	 * 页面控件初始化
	 */
	private void initView()
	{
		this.ivUserImage1 = (ImageView) findViewById(R.id.ivUserImage1);
		this.ivUserImage2 = (ImageView) findViewById(R.id.ivUserImage2);
		this.ivUserImage3 = (ImageView) findViewById(R.id.ivUserImage3);
		this.ivUserImage4 = (ImageView) findViewById(R.id.ivUserImage4);
		ivUserImage1.setOnClickListener(this);
		ivUserImage2.setOnClickListener(this);
		ivUserImage3.setOnClickListener(this);
		ivUserImage4.setOnClickListener(this);
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.UserInfotitle);

		// Filled in onPostExecute with one view per image address; both the pager adapter and
		// SlideShowTask depend on it.
		pageViews = new ArrayList<View>();
		// 加载头部图片
		main = (ViewGroup) getLayoutInflater().inflate(R.layout.home_header,
				null);
		// main is inflated without a parent and only attached to layoutPage in onPostExecute after
		// the images load, so the carousel stays hidden when loading fails.
		vpViewPager = (ViewPager) main.findViewById(R.id.image_slide_page);
		layoutPage = (RelativeLayout) findViewById(R.id.layoutPage);
		// "ZH" is sent as the TPLX parameter of the image request.
		new GetDataTask("ZH").execute();
	}

	/**
	 * setHeight()
	 * 
	 * 设置页面显示高度
	 */
	private void setHeight()
	{

		// Each tile's height is a quarter of the screen width; for example, a 1080-pixel-wide
		// screen gives 270 pixels per tile.
		int width = ScreenUtil.getScreenWidth(context);
		ScreenUtil.setHeightNumber(ivUserImage1, width / 4);
		ScreenUtil.setHeightNumber(ivUserImage2, width / 4);
		ScreenUtil.setHeightNumber(ivUserImage3, width / 4);
		ScreenUtil.setHeightNumber(ivUserImage4, width / 4);
	}

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v)
	{
		// Each tile starts its own activity; tiles two and four open list screens and pass PDCODE
		// "02" and "01" respectively.
		switch (v.getId())
		{
		
			case R.id.ivUserImage1:
			{
				Intent it1 = new Intent();
				it1.setClass(this, UserActivity.class);
				startActivity(it1);
				break;
			}

			case R.id.ivUserImage2:
			{
				Intent it2 = new Intent();
				it2.putExtra("PDCODE", "02");
				it2.setClass(this, HomeSocietyList2Activity.class);
				startActivity(it2);
				break;
			}

			case R.id.ivUserImage3:
			{
				Intent it3 = new Intent();
				it3.setClass(this, UserAccountActivity.class);
				startActivity(it3);
				break;
			}
			case R.id.ivUserImage4:
			{
				Intent it4 = new Intent();
				it4.putExtra("PDCODE", "01");
				it4.setClass(this, HomeSocietyList1Activity.class);
				startActivity(it4);
				break;
			}
		}
	}

	/**
	 * Fetches the image address list for the given type off the main thread, then builds the
	 * carousel from it on the main thread.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, List<String>>
	{
		private String type;

		public GetDataTask(String type)
		{
			this.type = type;
		}

		@Override
		protected List<String> doInBackground(Void... params)
		{
			Map<String, String> keyValue = new HashMap<String, String>();
			keyValue.put("TPLX", type);
			List<String> imageAdress = null;
			// With no connection no request is made and null is returned; an exception during the
			// request or parsing also leaves imageAdress null.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try
			{
				if (judgeInternet)
				{
					String strUrl = "http://203.0.113.10:9001/zhoushan/login_getImageAddressInfo.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(strUrl,
							keyValue);
					imageAdress = JsonParserFactory.jsonParserImage(jsonStr
							.toString());
				}
			}
			catch (Exception e)
			{
			}
			return imageAdress;
		}

		@Override
		protected void onPostExecute(List<String> image)
		{
			super.onPostExecute(image);
			// Three outcomes: no connection shows a network-check toast, a null list shows a
			// load-failure toast, and otherwise the carousel is built; the loading dialog is
			// dismissed on every path.
			if (judgeInternet)
			{
				if (image != null)
				{
					int imageSize = image.size();
					// 设置底部小点图片
					ivCircle = new ImageView[imageSize];
					vgCircle = (ViewGroup) main
							.findViewById(R.id.layout_circle_images);

					slideLayout = new SlideImageLayout(context,
							R.drawable.ic_main_news_select,
							R.drawable.ic_main_news_nor);
					slideLayout.setCircleImageLayout(imageSize);

					// For each address the loop adds a slide page, creates its dot and appends it
					// to vgCircle, so page i and dot i line up; three addresses give three pages
					// and three dots.
					for (int i = 0; i < imageSize; i++)
					{
						pageViews.add(slideLayout.getSlideImageLayout(
								image.get(i), resources));
						ivCircle[i] = slideLayout.getCircleImageLayout(i);

						vgCircle.addView(slideLayout.getLinearLayout(
								ivCircle[i], 10, 5));
					}

					layoutPage.addView(main);
					vpViewPager
							.setAdapter(new HomePageViewAdapter(pageViews));
					vpViewPager
							.setOnPageChangeListener(slideLayout.new viewChangeListener());
					// The empty check matters because SlideShowTask divides by pageViews.size();
					// with no pages the timer is never started.
					scheduledExecutorService = Executors
							.newSingleThreadScheduledExecutor();
					// 每隔4秒钟切换一张图片
					if (!pageViews.isEmpty())
						scheduledExecutorService.scheduleAtFixedRate(
							new SlideShowTask(), 1, 4, TimeUnit.SECONDS);
				}
				else
				{
					ToastSingle.showToast(context, "数据加载失败");
				}

			}
			else
			{
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}

	/**
	 * 
	 * SlideShowTask 执行轮播图切换任务
	 * 
	 */
	private class SlideShowTask implements Runnable
	{

		@Override
		public void run()
		{
			synchronized (vpViewPager)
			{
				// Wraps around: with 3 pages, currentItem goes 0, 1, 2, 0. The first tick comes
				// after 1 second, then one every 4 seconds.
				currentItem = (currentItem + 1) % pageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}

	}

	@Override
	protected void onDestroy() {
		// 停止图片轮播
		if (scheduledExecutorService != null) {
			// Stops further SlideShowTask runs once the activity is being destroyed.
			scheduledExecutorService.shutdown();
		}
		super.onDestroy();
	}
}
