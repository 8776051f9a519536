/*
 * init stores the application context of whatever context it is given in one static field,
 * replacing any earlier one.
 */
package com.quadebex.util;

import android.content.Context;

/**
 * Keeps the application context that the app's toasts are shown with.
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }
}
