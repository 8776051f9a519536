/*
 * Handler bound to the given looper that passes each message to the IHandler set last; while none
 * is set, or after null is set, messages are dropped.
 */
package com.quadebex.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler shared by the activities: hands each message it handles to the IHandler it was given.
 */
public class UIHandler extends Handler {
    private IHandler handler;

    public UIHandler(Looper looper) {
        super(looper);
    }

    public void setHandler(IHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
