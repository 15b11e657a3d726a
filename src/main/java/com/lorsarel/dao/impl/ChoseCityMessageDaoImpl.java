/*
 * Provides two GET list requests that share one parameter set of countryid, cityid and lastid.
 * Getchosecitymessage implements the interface against the study activity endpoint.
 * GetchoseSpotmessage is an extra public method aimed at the huodong endpoint. Both pass the
 * handler through unchanged.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.ChoseCityMessageDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

/**
 * 城市活动的实现类
 */
public class ChoseCityMessageDaoImpl implements ChoseCityMessageDao {

    /**
     * A single instance is created lazily, when getInstance first runs.
     */
    private static class SingletonHolder {
        public static final ChoseCityMessageDaoImpl instance = new ChoseCityMessageDaoImpl();
    }

    public static final ChoseCityMessageDaoImpl getInstance() {
        return SingletonHolder.instance;
    }





    @Override
    public void Getchosecitymessage(String countryid, String cityid, String lastid, final HandlerDao handler) {
        //传递的参数
        //1 空参
        RequestParams params = new RequestParams();
        //2 国家code 参数
        params.put("countryid", countryid);
        //3 城市code
        params.put("cityid", cityid);
        //4 最后一项的id
        params.put("lastid",lastid);

        UuapUtil.get().get("http://app.studyabroad.example/study/activity",params,handler);
    }


    /**
     * 线下城市活动的访问
     * @param countryid  国家
     * @param cityid     城市
     * @param lastid     最后id
     * @param handler    回调
     */
    public void GetchoseSpotmessage(String countryid, String cityid, String lastid, final HandlerDao handler) {
        //传递的参数
        //1 空参
        RequestParams params = new RequestParams();
        //2 国家code 参数
        params.put("countryid", countryid);
        //3 城市code
        params.put("cityid", cityid);
        //4 最后一项的id
        params.put("lastid",lastid);
        // Unlike Getchosecitymessage, this path has no study prefix. Callers need the concrete
        // class type to reach this method, because the interface does not declare it.
        UuapUtil.get().get("http://app.studyabroad.example/huodong",params,handler);

    }




}
