/*
 * Queries the program list with a GET that carries country, educational and type as parameters,
 * passing the caller's handler to UuapUtil unchanged. Callers reach the single instance through
 * getInstance.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.AbroadProgramFrgDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class AbroadProgramFrgDaoImpl implements AbroadProgramFrgDao {


    /**
     * The holder idiom creates the instance lazily on the first getInstance call, and only once.
     */
    private static class SingletonHolder {
        public static final AbroadProgramFrgDaoImpl instance = new AbroadProgramFrgDaoImpl();
    }

    public static final AbroadProgramFrgDaoImpl getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Every filter is sent exactly as given; no defaults are filled in here.
     */
    @Override
    public void GetAbroadprogramfrgmessage(String country, String educational, String type, final HandlerDao handler) {

        //1获得请传递的参数
        RequestParams params = new RequestParams();
        //国家
        params.put("country", country);

        //学历
        params.put("educational", educational);

        //类型
        params.put("type", type);


        //调取
        UuapUtil.get().get("http://app.studyabroad.example/study/abroad", params, handler);


    }
}
