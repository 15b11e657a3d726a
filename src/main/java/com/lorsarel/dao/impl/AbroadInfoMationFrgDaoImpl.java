/*
 * Fetches the news list with a GET to the study news endpoint, sending the country code and the
 * last-item id as parameters. One shared instance is obtained through getInstance.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.AbroadInfoMationFrgDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

/**
 * 国家攻略的实现类
 */
public class AbroadInfoMationFrgDaoImpl implements AbroadInfoMationFrgDao {

    /**
     * The holder idiom creates the instance once, on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final AbroadInfoMationFrgDaoImpl instance = new AbroadInfoMationFrgDaoImpl();
    }

    public static final AbroadInfoMationFrgDaoImpl getInstance() {
        return SingletonHolder.instance;
    }


    @Override
    public void Sendxiangqing(String ccode, String lastid, final HandlerDao handler) {


        //传递的参数
        //1 空参
        RequestParams params = new RequestParams();
        //2 国家code参数
        params.put("ccode", ccode);
        //3 最后一项的id
        params.put("lastid", lastid);

        // The handler is passed straight through; this method does no parsing of its own.
        UuapUtil.get().get("http://app.studyabroad.example/study/news", params, handler);
    }
}
