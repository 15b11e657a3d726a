/*
 * Callback base for a single upload, with empty success, failure and finish hooks, and the same
 * fixed toasts for no network and timeout.
 */
package com.lorsarel.handler;

import com.lorsarel.util.ToastBreak;

/** 
* @ClassName: OnUpImgHandler 
*/
    
public abstract class OnUpImgHandler {
    public void onSuccess () {}
    
    public void onFailue () {}
    
    public void noNetWork () {
        ToastBreak.showToast("亲，没连网(⊙ o ⊙)？");        
    }
    
    public void onTimeOut () {
        ToastBreak.showToast("亲，网络不给力啊");        
    }

    public void onFinish () {}
    
    
}
