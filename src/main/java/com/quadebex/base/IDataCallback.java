/*
 * Callback pair for asynchronous results: onNewData receives the value, onError a message and
 * code.
 */
package com.quadebex.base;

public interface IDataCallback<T> {
    void onNewData(T msg);

    void onError(String err, int errcode);
}
