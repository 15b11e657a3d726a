/*
 * Posts a collect request for a training course, sending the id and the access token both in the
 * form body and in the URL query string. One instance is shared through getInstance.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.EngLishDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class EngLishDaoImpl implements EngLishDao {


    private static class SingletonHolder {
        public static final EngLishDaoImpl instance = new EngLishDaoImpl();
    }

    public static final EngLishDaoImpl getInstance() {
        return SingletonHolder.instance;
    }


    @Override
    public void getShoucang(String id, String toke, final HandlerDao handlerDao) {
        RequestParams params = new RequestParams();
        params.put("id",id);//要收藏的id
        // The token is also appended to the URL below, so it appears in both places.
        params.put("access-token",toke);

        //2 调取
        UuapUtil.get().post("http://app.studyabroad.example/train/course/collect?id="+id+"&access-token="+toke, params, handlerDao);


    }
}
