/*
 * Fetches the city list with a parameterless GET to the city endpoint, through a single shared
 * instance.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.ChoseCityDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

/**
 * 城市列表的实现类
 */
public class ChoseCityDaoImpl implements ChoseCityDao {

    private static class SingletonHolder {
        public static final ChoseCityDaoImpl instance = new ChoseCityDaoImpl();
    }

    public static final ChoseCityDaoImpl getInstance() {
        return SingletonHolder.instance;
    }


    @Override
    public void Getchosecity(final HandlerDao handler) {
        //传递的参数
        //1 空参
        RequestParams params = new RequestParams();

        // The params object is empty but is still passed, keeping the same call shape as the other
        // requests.
        UuapUtil.get().get("http://app.studyabroad.example/city",params,handler);

    }


}
