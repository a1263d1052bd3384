/*
 * Hands out one loading dialog per Context and caches it without keeping either the screen or the
 * dialog alive.
 */
package com.renlafen.insure.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.renlafen.insure.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class LoadingDialog extends Dialog {

	// 按 Context 缓存的加载对话框(弱引用,关闭的界面可被回收)
	private static WeakHashMap<Context, WeakReference<LoadingDialog>> dialogs = new WeakHashMap<Context, WeakReference<LoadingDialog>>();

	/**
	 * Returns the cached dialog for this context, building a new one when none was stored or the
	 * old one was collected. Because the value is a weak reference, a dialog that holds its
	 * context does not pin the WeakHashMap key, and synchronized guards the shared static map.
	 */
	public static synchronized LoadingDialog obtainLoadingDialog(Context context) {
		WeakReference<LoadingDialog> cached = dialogs.get(context);
		LoadingDialog dialog = cached == null ? null : cached.get();
		if (dialog == null) {
			dialog = new LoadingDialog(context);
			dialogs.put(context, new WeakReference<LoadingDialog>(dialog));
		}
		return dialog;
	}
	
	private LoadingDialog(Context context) {
		super(context, R.style.LoadingDialogStyle);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.loading_dialog);
	}
	
	/**
	 * Sets only the theme, with none of the layout or outside-touch setup done by the other
	 * constructor.
	 */
	private LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

}
