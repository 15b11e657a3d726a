/*
 * Sends a GET to the guess endpoint with the access token, through a single lazily created
 * instance.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.Guess;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class GuessImpl implements Guess {
    private static class SingletonHolder {
        public static final GuessImpl instance = new GuessImpl();
    }

    public static final GuessImpl getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void getGuess(String accesstoken, final HandlerDao handlerDao) {
        RequestParams params = new RequestParams();
        params.put("access-token", accesstoken);


        // The token appears both in the literal URL and in params; with token abc, the URL reads
        // .../guess?access-token=abc.
        UuapUtil.get().get("http://app.studyabroad.example/guess?access-token="+accesstoken, params, handlerDao);
    }
}
