/*
 * Single-method message target; BaseActivity installs one in onResume that passes each message to
 * handler(Message).
 */
package com.quadebex.base;

import android.os.Message;

public interface IHandler {
    public void handleMessage(Message msg);
}
