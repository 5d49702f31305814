/*
 * Callback pair for asynchronous results: success gets the data, and error gets a message.
 */
package com.yc.basis.http;

public interface BaseHttpListener<T> {

    void success(T data);

    void error(String msg);
}
