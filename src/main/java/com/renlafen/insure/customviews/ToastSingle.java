package com.renlafen.insure.customviews;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Keeps one Toast per Context so repeated messages replace the text of the toast already on screen
 * instead of queueing new ones.
 */
public class ToastSingle {

    /**
     * Entries are never removed here, so each Context passed in stays referenced by this static
     * map for the life of the process.
     */
    private static HashMap<Context, Toast> toasts = new HashMap<Context, Toast>();

    /**
     * Synchronized on the class because the map is a plain HashMap shared by all callers.
     */
    public synchronized static void showToast(Context context, String content) {
        Toast toast = toasts.get(context);
        if (toast == null){
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            toasts.put(context, toast);
        }
        // Needed for reused toasts, which still hold the previous message; every toast is
        // LENGTH_SHORT.
        toast.setText(content);
        toast.show();
    }

}
