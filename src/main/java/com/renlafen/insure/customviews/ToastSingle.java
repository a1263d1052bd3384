package com.renlafen.insure.customviews;

import android.content.Context;
import android.widget.Toast;

import java.util.WeakHashMap;

/**
 * Keeps one Toast per Context so repeated messages replace the text of the toast already on screen
 * instead of queueing new ones.
 */
public class ToastSingle {

    /**
     * Weak keys, and toasts made on the application context, so a closed screen's Context can
     * still be freed.
     */
    private static WeakHashMap<Context, Toast> toasts = new WeakHashMap<Context, Toast>();

    /**
     * Synchronized on the class because the map is a WeakHashMap shared by all callers.
     */
    public synchronized static void showToast(Context context, String content) {
        Toast toast = toasts.get(context);
        if (toast == null){
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
            toasts.put(context, toast);
        }
        // Needed for reused toasts, which still hold the previous message; every toast is
        // LENGTH_SHORT.
        toast.setText(content);
        toast.show();
    }

}
