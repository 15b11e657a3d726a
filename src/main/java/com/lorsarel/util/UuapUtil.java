/*
 * Sends GET and POST requests through the shared client from HttpImpl and turns the async client's
 * callbacks into OnBaseHandler calls, adding a 15-second timeout of its own. post and get pick a
 * private path by handler type, and that path checks IsConnect first. Each request gets an
 * anonymous response handler that holds an Android Handler, a timeout Runnable and two flags.
 * onStart arms the timeout, and a success or failure disarms it. Once the timeout fires, later
 * callbacks are dropped so the caller hears nothing more. Bodies reach the caller as strings, and
 * a null body becomes an empty string.
 */
package com.lorsarel.util;

import android.os.Handler;

import com.lorsarel.handler.HandlerDao;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.handler.OnTokenHandler;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Process-wide helper that sends HTTP requests and reports the outcome through the handler types
 * in com.lorsarel.handler.
 */
public class UuapUtil {

    public boolean logOut() {
        boolean result = false;
        return result;
    }

    /**
     * Chooses the request path by the handler's runtime type: an OnBaseHandler goes to basePost
     * with the same url and params.
     */
    public void post(String url, RequestParams params, HandlerDao handler) {
        if (handler instanceof OnBaseHandler) {
            basePost(url, params, (OnBaseHandler) handler);
        } else if (handler instanceof OnTokenHandler) {

        }
    }

    /**
     * Uses the same type check as post, routing an OnBaseHandler to baseGet.
     */
    public void get(String url, RequestParams params, HandlerDao handler) {
        if (handler instanceof OnBaseHandler) {
            baseGet(url, params, (OnBaseHandler) handler);
        } else if (handler instanceof OnTokenHandler) {

        }
    }

    /**
     * Posts url with params when IsConnect reports a network; otherwise it calls noNetWork, then
     * onFinish, and sends nothing. The response handler is built on the calling thread, so its
     * Handler binds to that thread's Looper. That thread must have a Looper, or the Handler
     * constructor throws.
     */
    private void basePost(String url, final RequestParams params,
                          final OnBaseHandler onBaseHandler) {
        if (IsConnect.isNetworkConnected()) {
            HttpImpl.get().getClient().post(url, params, new AsyncHttpResponseHandler() {
                Handler handler = new Handler();
                // Fires 15 seconds after onStart unless a success or failure removes it first. It
                // sets timedOut before reporting, so the client's later callbacks find the flag
                // set and stop.
                Runnable runb = new Runnable() {
                    @Override
                    public void run() {
                        timedOut = true;
                        onBaseHandler.onTimeOut();
                        onBaseHandler.onFinish();
                    }
                };
                // True once a success or failure has arrived, whether or not it was forwarded;
                // onFinish reads it to spot a request that finished with no result.
                private boolean getMsg = false;
                // Set once the timeout has been reported; later callbacks are then dropped.
                private boolean timedOut = false;

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    getMsg = true;
                    if (timedOut) {
                        return;
                    }
                    // runb is a Runnable, so this resolves to the isValid(Object) overload, which
                    // is a plain null check.
                    if (ValidateUtil.isValid(runb)) {
                        this.handler.removeCallbacks(runb);
                    }
                    // new String(byte[]) decodes with the platform default charset.
                    String temp = responseBody != null ? new String(responseBody) : "";
                    onBaseHandler.onSuccess(statusCode, headers, temp);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    onBaseHandler.onStart();
                    // The timeout is armed only after the caller has received onStart, so the
                    // caller sees onStart before any timeout.
                    this.handler.postDelayed(runb, 15000);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (timedOut) {
                        return;
                    }
                    // When the client finishes without a success or failure, a separate onTimeOut
                    // is scheduled one second later and onFinish is forwarded now. The caller
                    // therefore gets onFinish first and onTimeOut after it.
                    if (!getMsg) {
                        runb = new Runnable() {
                            @Override
                            public void run() {
                                onBaseHandler.onTimeOut();
                            }
                        };
                        this.handler.postDelayed(runb, 1000);
                    }
                    onBaseHandler.onFinish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                       byte[] responseBody, Throwable error) {
                    getMsg = true;
                    if (timedOut) {
                        return;
                    }
                    // A failure cancels the pending timeout and is forwarded, with an empty
                    // body when none came.
                    if (ValidateUtil.isValid(runb)) {
                        this.handler.removeCallbacks(runb);
                    }
                    String temp = responseBody != null ? new String(responseBody) : "";
                    onBaseHandler.onFailure(statusCode, headers, temp, error);
                }
            });
        } else {
            // The offline path also ends with onFinish, so the caller gets the same closing
            // callback as for a request that was sent.
            onBaseHandler.noNetWork();
            onBaseHandler.onFinish();
        }

    }

    /**
     * Follows the same flow as basePost with a GET, except that onFinish forwards directly and
     * schedules no late timeout when no result arrived.
     */
    private void baseGet(String url, RequestParams params, final OnBaseHandler onBaseHandler) {
        if (IsConnect.isNetworkConnected()) {
            HttpImpl.get().getClient().get(url, params, new AsyncHttpResponseHandler() {
                Handler handler = new Handler();
                Runnable runb = new Runnable() {
                    @Override
                    public void run() {
                        timedOut = true;
                        onBaseHandler.onTimeOut();
                        onBaseHandler.onFinish();
                    }
                };
                private boolean getMsg = false;
                private boolean timedOut = false;

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    getMsg = true;
                    if (timedOut) {
                        return;
                    }
                    if (ValidateUtil.isValid(runb)) {
                        this.handler.removeCallbacks(runb);
                    }
                    String temp = responseBody != null ? new String(responseBody) : "";
                    onBaseHandler.onSuccess(statusCode, headers, temp);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    onBaseHandler.onStart();
                    this.handler.postDelayed(runb, 15000);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (timedOut) {
                        return;
                    }
                    onBaseHandler.onFinish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                       byte[] responseBody, Throwable error) {
                    getMsg = true;
                    if (timedOut) {
                        return;
                    }
                    if (ValidateUtil.isValid(runb)) {
                        this.handler.removeCallbacks(runb);
                    }
                    String temp = responseBody != null ? new String(responseBody) : "";
                    onBaseHandler.onFailure(statusCode, headers, temp, error);
                }
            });
        } else {
            onBaseHandler.noNetWork();
            onBaseHandler.onFinish();
        }
    }

    public interface OnGetTokenListener {
        void onGet(String uuapUri, String uuapId, String id);

        void onFail();
    }

    /**
     * Nested holder: its class is initialized, and the instance created, on the first call to
     * get(). Class initialization runs once even with concurrent callers.
     */
    private static class SingletonHolder {
        public final static UuapUtil instance = new UuapUtil();
    }

    public static final UuapUtil get() {
        return SingletonHolder.instance;
    }
}
