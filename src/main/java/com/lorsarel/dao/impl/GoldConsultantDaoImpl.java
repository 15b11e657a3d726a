/*
 * Fetches the adviser list with a GET carrying ccode, cityid and lastid, passing the caller's
 * handler directly to UuapUtil. getInstance returns the single shared instance.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.GoldConsultantDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class GoldConsultantDaoImpl implements GoldConsultantDao {

    private static class SingletonHolder {
        public static final GoldConsultantDaoImpl instance = new GoldConsultantDaoImpl();
    }

    public static final GoldConsultantDaoImpl getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void Getgold(String ccode, String cityid, String lastid, final HandlerDao handlerDao) {

        //1 参数
        RequestParams params = new RequestParams();
        params.put("ccode", ccode);
        params.put("cityid", cityid);
        params.put("lastid", lastid);


        // The filters travel only through params; none of them is placed into the URL string
        // itself.
        UuapUtil.get().get("http://app.studyabroad.example/study/adviser", params, handlerDao);
    }
}
