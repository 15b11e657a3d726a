/*
 * Base HandlerDao whose methods do nothing except three: onSuccess writes a log line, and
 * noNetWork and onTimeOut show fixed toast messages. Subclasses override only the callbacks they
 * need and call super to keep that behaviour.
 */
package com.lorsarel.handler;

import com.lorsarel.util.ToastBreak;
import com.lidroid.xutils.util.LogUtils;

import org.apache.http.Header;

/**
 * @ClassName: OnBaseHandler
 */
public abstract class OnBaseHandler implements HandlerDao {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // Overrides that call super, as UserCenterTrain's handlers do, still produce this log
        // entry.
        LogUtils.i("onSuccess");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void noNetWork() {
        ToastBreak.showToast("亲，没连网(⊙ o ⊙)？");
    }

    @Override
    public void onTimeOut() {
        ToastBreak.showToast("亲，网络不给力啊");
    }
}
