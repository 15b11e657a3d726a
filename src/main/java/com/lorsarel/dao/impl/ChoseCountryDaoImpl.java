/*
 * Fetches the country list and a per-country detail page through GET requests, using one shared
 * instance from getInstance.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.ChoseCountryDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class ChoseCountryDaoImpl implements ChoseCountryDao {

    private static class SingletonHolder {
        public static final ChoseCountryDaoImpl instance = new ChoseCountryDaoImpl();
    }

    public static final ChoseCountryDaoImpl getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void GetCountry(final HandlerDao handler) {
        //传递的参数
        //1 空参
        RequestParams params = new RequestParams();


        // No parameters are added, so this is a bare GET to the country endpoint.
        UuapUtil.get().get("http://app.studyabroad.example/country",params,handler);

    }

    @Override
    public void GetCountryDetail( String country, final HandlerDao handlerDao) {
        //传递的参数
        //1 空参
        RequestParams params = new RequestParams();
        params.put("country", country);
        // country is sent twice: once concatenated into the URL string and again through params.
        UuapUtil.get().get("http://app.studyabroad.example/study/advantage?country="+country,params,handlerDao);
    }
}
