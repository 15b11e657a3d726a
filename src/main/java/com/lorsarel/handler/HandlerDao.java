/*
 * Callback contract for an HTTP request: start, success with the body as text, failure with status
 * and error, finish, no network, and timeout.
 */
package com.lorsarel.handler;

import org.apache.http.Header;

/**
 * @ClassName: HandlerDao
 */
public interface HandlerDao {
    public void onStart();

    public void onSuccess(int statusCode, Header[] headers, String response);

    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable);

    public void onFinish();

    public void noNetWork();

    public void onTimeOut();

}
