/*
 * HandlerDao base like OnBaseHandler: its defaults do nothing, apart from logging on success and
 * showing the same two toasts. It also adds empty onGetToken and onTokenFail hooks, which nothing
 * in this class calls, for subclasses to override.
 */
package com.lorsarel.handler;

import com.lorsarel.util.ToastBreak;
import com.lidroid.xutils.util.LogUtils;

import org.apache.http.Header;

/** 
* @ClassName: OnTokenHandler 
*/
    
public abstract class OnTokenHandler implements HandlerDao {

    public void onGetToken () {}
    
    @Override
    public void onStart() {}

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        LogUtils.i("onSuccess");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable){}

    public void onTokenFail () {
        
    }
    @Override
    public void onFinish() {}

    @Override
    public void noNetWork() {
        ToastBreak.showToast("亲，没连网(⊙ o ⊙)？");        
    }

    @Override
    public void onTimeOut() {
        ToastBreak.showToast("亲，网络不给力啊");        
    }

   
}
