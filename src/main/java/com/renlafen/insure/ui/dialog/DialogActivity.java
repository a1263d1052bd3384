/*
 * Shows one of two dialog screens chosen by the "flag" intent extra: a notice that closes on tap,
 * or an upgrade prompt. Confirming the upgrade runs GetDataTask, which fetches a download path off
 * the UI thread and hands it to download(). That starts a worker thread running FileDownloader,
 * whose size callbacks go as messages to handler on the main thread. The handler moves the
 * progress bar and calls jindu, which keeps one notification current through the shared mBuilder,
 * mNotiManager and notificationId. At 100% jindu checks the APK's package name and signatures
 * against the installed app before offering and launching the install.
 */
package com.renlafen.insure.ui.dialog;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renlafen.insure.R;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.downapk.DownloadProgressListener;
import com.renlafen.insure.downapk.FileDownloader;
import com.renlafen.insure.network.RequsetService;
import com.renlafen.insure.util.Variables;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DialogActivity extends Activity implements View.OnClickListener{
	
	// 通知ID
	private static final int notificationId = (int) System.currentTimeMillis();
	
	/**
	 * Rebuilt from mBuilder on every progress update in jindu.
	 */
	private Notification mNoti;
	private Context context;
	private RequsetService requsetService;
	private ProgressBar progressBar;
	/**
	 * Set by initJindu, which must run before the first jindu call or these stay null.
	 */
	private NotificationManager mNotiManager;
	private NotificationCompat.Builder mBuilder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// getStringExtra returns null when the extra is absent, so a caller must always pass
		// "flag"; any value other than "map" or "down" leaves the activity with no content view.
		if (getIntent().getStringExtra("flag").equals("map")) {
			setContentView(R.layout.activity_dialog);
			
			initView();
		} else if (getIntent().getStringExtra("flag").equals("down")) {
			setContentView(R.layout.activity_dialogdown);
			
			initViewDown();
		}
		
	}
	
	private void initViewDown() {
		progressBar = (ProgressBar) findViewById(R.id.downloadbar);
		
		((Button) findViewById(R.id.btnCancel)).setOnClickListener(this);
		((Button) findViewById(R.id.btnLogout)).setOnClickListener(this);
		
	}
	
	private void initView() {
		((RelativeLayout) findViewById(R.id.rllyEnsure)).setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rllyEnsure:
			finish();
			break;
		case R.id.btnCancel:			
			finish();
			break;
		case R.id.btnLogout:
			// The task is started before finish(); it and the download thread keep running on this
			// activity's context after the screen closes.
			new GetDataTask().execute();
			finish();
		}
	}
	
	private class GetDataTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// Stays null if the request throws, which onPostExecute reports as a failed download.
			String result = null;
			try {
				requsetService = new RequsetService("androidDownloadPath");
				result = requsetService.DownPath();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				// jindu later looks for the APK at APP_SDPATH + "/" + FileDownloader.filename, so
				// this directory must match that path.
				File savedir = new File(Variables.APP_SDPATH);
				download(result, savedir);
				
				finish();
			} else {
				ToastSingle.showToast(context, "下载失败！");
			}
		}
		
	}
	
	/**
	 * 下载文件
	 * @param path
	 * @param savedir
	 */
	private void download(final String path, final File savedir) {
		new Thread(new Runnable() {
			public void run() {
				
				initJindu();
				
				// The file size is read right after construction and used as the bar's maximum, so
				// progress values are byte counts, not percentages.
				FileDownloader loader = new FileDownloader(context, path, savedir, 3);
				progressBar.setMax(loader.getFileSize());// 设置进度条的最大刻度为文件的长度
				try {
					loader.download(new DownloadProgressListener() {
						public void onDownloadSize(int size) {
							// Each reported size becomes a what=1 message carrying "size" in its
							// data bundle; the handler was created with the activity on the main
							// thread, so the UI is touched there.
							Message msg = new Message();
							msg.what = 1;
							msg.getData().putInt("size", size);
							handler.sendMessage(msg);
						}
					});
				} catch (Exception e) {
					// Any download exception becomes a what=-1 message, which the handler shows as
					// a failure toast.
					handler.obtainMessage(-1).sendToTarget();
				}
			}
		}).start();
	}

	// 更新进度条
	private Handler handler = new Handler() {
		Intent intent = new Intent();
		
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:// 更新进度
				progressBar.setProgress(msg.getData().getInt("size"));
				// Converts bytes to a whole percent, e.g. 512 of 2048 gives 0.25 and then 25; the
				// int cast truncates, so 100 is reached only when progress equals the maximum.
				float num = (float) progressBar.getProgress() / (float) progressBar.getMax();
				int result = (int) (num * 100);// 计算进度
				
				// Called on every size message, so the notification is re-posted for each update.
				jindu(result);// 显示通知栏里的下载进度
				
				// 判断是否下载完
				if (progressBar.getProgress() == progressBar.getMax()) {
				}
				break;
			case -1:// 下载失败
				ToastSingle.showToast(context, "下载失败！");
				break;
			}
		}
	};

	/**
	 * Builds the starting notification without posting it; the first notify happens in jindu. It
	 * runs on the download thread before FileDownloader is created.
	 */
	private void initJindu() {
		mNotiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		mBuilder = new NotificationCompat.Builder(context); // 实例化
		mBuilder.setAutoCancel(false); // 设置该通知不能被删除
		mBuilder.setContentTitle(context.getString(R.string.upgrade_is_loading)); // 设置标题内容
		mBuilder.setSmallIcon(R.drawable.app_icon); // 设置小图标
		mBuilder.setProgress(100, 0, false); // 设置进度条百分比
		mBuilder.setWhen(System.currentTimeMillis()); // 显示时间
		mBuilder.setTicker(context.getString(R.string.upgrade_is_loading)); // 设置状态栏提示内容

		mNoti = mBuilder.build(); // 编译
		// Replaces every flag the builder set with FLAG_SHOW_LIGHTS alone; this object is swapped
		// out by the next build in jindu.
		mNoti.flags = Notification.FLAG_SHOW_LIGHTS; // 显示推送闪光灯
	}
	
	/**
	 * Percent values up to 99 only refresh the text and bar, e.g. 37 shows the has_downed string
	 * plus " 37%". Any value of 100 or more runs the verify-and-install path.
	 */
	private void jindu(int result) {
		// 显示通知栏里的下载进度
		if (result <= 99) { // 如果小于100，一直显示通知栏，并显示进度1-99%
			mBuilder.setContentText(getString(R.string.has_downed) + " " + result + "%"); // 设置进度
			mNoti = mBuilder.setProgress(100, result, false).build(); // 设置进度
			mNotiManager.notify(notificationId, mNoti); // 发送通知
		} else { // 达到100时，进行APK安装
			File apkFile = new File(Variables.APP_SDPATH + "/" + FileDownloader.filename);
			// An APK that fails the signature check is not offered: the progress notification is
			// removed and a failure toast is shown.
			if (!matchesAppSignature(apkFile)) {
				mNotiManager.cancel(notificationId);
				ToastSingle.showToast(context, "下载失败！");
				return;
			}
			// One intent serves both the notification tap, wrapped in a PendingIntent whose
			// FLAG_UPDATE_CURRENT refreshes any earlier one with request code 0, and the immediate
			// startActivity below.
			Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)); // 点击通知进行安装
			mBuilder.setTicker(getString(R.string.downed_complete)); // 设置下载完成
			mBuilder.setContentTitle(getString(R.string.downed_complete));
			mBuilder.setContentText(getString(R.string.has_downed) + " 100%"); // 设置进度
			mBuilder.setDefaults(Notification.DEFAULT_SOUND);
			mNoti = mBuilder.setProgress(100, 100, false).build(); // 设置进度100，也就是下载完成

			// Set after build, so these overwrite what the builder produced: lights only, default
			// sound, cyan LED blinking 2 s on and 2 s off.
			mNoti.flags = Notification.FLAG_SHOW_LIGHTS; // 显示推送闪光灯
			mNoti.defaults = Notification.DEFAULT_SOUND;
			mNoti.ledARGB = Color.CYAN;
			mNoti.ledOffMS = 2000;
			mNoti.ledOnMS = 2000;

			mNotiManager.notify(notificationId, mNoti); // 发送通知

			context.startActivity(intent); // 安装
		}
	}
	
	/**
	 * Returns true only when the archive parses, has at least one signature, has this app's
	 * package name, and its signature set equals the installed app's. Comparing as sets ignores
	 * order and duplicates, and a missing package gives false.
	 */
	private boolean matchesAppSignature(File apkFile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
}
