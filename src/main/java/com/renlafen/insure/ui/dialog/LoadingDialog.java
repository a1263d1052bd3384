package com.renlafen.insure.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.renlafen.insure.R;

import java.util.HashMap;

public class LoadingDialog extends Dialog {

	// 按 Context 缓存的加载对话框
	private static HashMap<Context, LoadingDialog> dialogs = new HashMap<Context, LoadingDialog>();

	public static synchronized LoadingDialog obtainLoadingDialog(Context context) {
		LoadingDialog dialog = dialogs.get(context);
		if (dialog == null) {
			dialog = new LoadingDialog(context);
			dialogs.put(context, dialog);
		}
		return dialog;
	}
	
	private LoadingDialog(Context context) {
		super(context, R.style.LoadingDialogStyle);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.loading_dialog);
	}
	
	private LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

}
