/*
 * Builds carousel pages whose images are fetched in the background. getSlideImageLayout returns an
 * empty LinearLayout at once and starts a GetDataTask for the address. The task caches the image
 * on external storage under FileUtil.md5 of the address, downloads it only when that file is
 * missing, then reads the bitmap back from the file. onPostExecute adds a full-size ImageView to
 * the page that was returned. Indicator dots come from SlideLayout.
 */
package com.renlafen.insure.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class SlideImageLayout extends SlideLayout {
	/**
	 * Each ImageView is appended here as its download finishes, so the order follows completion,
	 * not page order.
	 */
	private ArrayList<ImageView> imageList = new ArrayList<ImageView>(); // 图片控件列表
	/**
	 * One flag shared by every task this object starts; each task sets it in the background and
	 * reads it afterwards.
	 */
	private boolean judgeInternet;

	public SlideImageLayout(Context context, int imageSelected, int imageNull) {
		super(context, imageSelected, imageNull);
	}

	public View getSlideImageLayout(String imageUrl, Resources resources) {
		LinearLayout imageLinerLayout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		new GetDataTask(imageLinerLayout, params, imageUrl, resources)
				.execute();
		// Returned empty so the pager can be built at once; the image is added later by the task.
		return imageLinerLayout;
	}

	/**
	 * Attached to every image, but onClick has an empty body, so taps do nothing.
	 */
	private class ImageOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
		}
	}

	// 下载并显示轮播图片的异步任务类
	private class GetDataTask extends
			AsyncTask<Void, Void, BitmapDrawable> {
		private LinearLayout imageLinerLayout;
		private LinearLayout.LayoutParams params;
		private String imageUrl;
		private Resources resources;

		public GetDataTask(LinearLayout imageLinerLayout,
				LinearLayout.LayoutParams params, String imageUrl,
				Resources resources) {
			this.imageLinerLayout = imageLinerLayout;
			this.params = params;
			this.imageUrl = imageUrl;
			this.resources = resources;
		}

		@Override
		protected BitmapDrawable doInBackground(Void... params) {
			BitmapDrawable bitMap = null;
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					// 根据连接地址在 SD卡中创建文件路径
					String filePath = Environment.getExternalStorageDirectory()
							+ "/zhousanshebao/"
							+ FileUtil.md5(imageUrl);

					// 判断是否存在该文件
					boolean judge = FileUtil.fileIsExists(filePath);
					// When the cached file already exists, the network is skipped, so each address
					// is downloaded once per cache directory.
					if (!judge) {
						// 读取根据URL地址读取网络图片
						URL url = new URL(imageUrl);
						URLConnection conn = url.openConnection();
						conn.connect();
						InputStream inputStream = conn.getInputStream(); // 从URL打开输入流
						BufferedInputStream bis = new BufferedInputStream(
								inputStream, 1024 * 8) {
						};
						// The stream is decoded straight into a Bitmap, and the buffer is closed
						// before the file is written.
						Bitmap bit = BitmapFactory.decodeStream(bis);
						bis.close();

						// 将图片存入SD卡
						FileUtil.saveBitmap2SD(filePath, bit);
					}
					// 从SD卡中读取图片
					bitMap = FileUtil.readBitmap(resources, filePath);
				}
			} catch (Exception e) {
			}
			// Null when offline, on any exception, or when the file read gives nothing.
			return bitMap;
		}

		@Override
		// 此方法的参数为doInBackground方法的返回值
		protected void onPostExecute(BitmapDrawable result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if (result != null) {
					ImageView iv = new ImageView(context);
					iv.setImageDrawable(result);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					iv.setOnClickListener(new ImageOnClickListener());
					// The image is added with the weighted params built in getSlideImageLayout.
					imageLinerLayout.addView(iv, params);
					imageList.add(iv);
				} else {
					// Online but no image was produced: shows the load-failure toast.
					ToastSingle.showToast(context, "\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
				}
			} else {
				ToastSingle.showToast(context,
						"\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38");
			}
			// Dismissed after each image task, whether it succeeded or not.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}
}
