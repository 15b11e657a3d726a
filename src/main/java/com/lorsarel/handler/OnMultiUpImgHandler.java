/*
 * Tracks a batch of uploads and calls onComp once the outstanding parts have all reported.
 * setMaxCnt must be called first; it sets both the total and comCnt, the number of parts still
 * expected to succeed. Each onPart counts one success and collects its key, and each onFail lowers
 * comCnt. onComp runs when successes equal comCnt or comCnt reaches zero, guarded by isComm;
 * onComp and onFailue call onFinish only if isFinish is still false.
 */
package com.lorsarel.handler;

import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;

import java.util.ArrayList;

/** 
* @ClassName: OnMultiUpImgHandler 
*/
    
public abstract class OnMultiUpImgHandler {
    
    private int maxCnt;
    private int cnt=0;
    private boolean isFinish=false;
    private ArrayList<String> upKey;
    private int comCnt;
    private boolean isComm=false;
    
    public void onSuccess (){}
    public void onStart (){}
    
    public void onComp (int comp,int max,ArrayList<String> keys) {
        if (!isFinish) {
            onFinish();
        }
        isComm=true;
    }
    
    public void onFailue (){
        if (!isFinish) {
            onFinish();
        }
    }
    
    public void onPart (int inx, String key) {
        cnt++;
        if (!ValidateUtil.isValid(upKey)) {
            upKey=new ArrayList<String>();
        }
        upKey.add(key);
        if (cnt==comCnt&&!isComm) {
            onComp(comCnt, maxCnt, upKey);
        }
        
    }
    
    public void onFail (int inx) {
        comCnt--;
        // Example with setMaxCnt(3): onPart gives cnt 1, onFail drops comCnt to 2, and a second
        // onPart makes cnt 2 equal comCnt, so onComp(2, 3, keys) fires; if every part fails, upKey
        // is still null when passed.
        if ((comCnt==0||cnt==comCnt)&&!isComm) {
            onComp(comCnt, maxCnt, upKey);
        }
    }
    
    public void onLoading (int inx,double progress){}
    public void noNetWork () {
        ToastBreak.showToast("亲，没连网(⊙ o ⊙)？");
    }
    
    public void onTimeOut () {
        ToastBreak.showToast("亲，网络不给力啊");
    }
    
    public void onFinish () {
        isFinish=true;
    }
    
    public int getMaxCnt () {
        return maxCnt;
    }
    
    public void setMaxCnt (int maxCnt) {
        this.maxCnt=maxCnt;
        comCnt=maxCnt;
    }
    public int getCnt () {
        return cnt;
    }
    
    public void setCnt (int cnt) {
        this.cnt=cnt;
    }
}
