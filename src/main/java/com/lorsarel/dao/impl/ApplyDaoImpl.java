/*
 * Posts three kinds of sign-up form: activity enrolment, lecture enrolment and adviser booking.
 * Each is built from the same name, phone, email, city and destination fields plus a target id.
 * The id goes into the form body and is also appended to the endpoint's query string, and only the
 * booking form also carries the access token.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.ApplyDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class ApplyDaoImpl implements ApplyDao {


    /**
     * Initialised lazily on the first getInstance call, which yields one shared instance.
     */
    private static class SingletonHolder {
        public static final ApplyDaoImpl instance = new ApplyDaoImpl();
    }

    public static final ApplyDaoImpl getInstance() {
        return SingletonHolder.instance;
    }



    @Override
    public void Sendbaoming(String AF_Name, String AF_Tel, String AF_Email, String AF_City, String AF_Country, String id, final HandlerDao handler) {

        //1 参数
        RequestParams params = new RequestParams();
        params.put("AF_Name", AF_Name);//姓名
        params.put("AF_Tel", AF_Tel);//电话号
        params.put("AF_Email", AF_Email);//Email
        params.put("AF_City", AF_City);//用户当前所在城市
        params.put("AF_Country", AF_Country);//用户的目的地
        // Because id is also concatenated into the URL below, a null id produces the literal query
        // ?id=null.
        params.put("id",id);//要报名的id

        //2 调取
        UuapUtil.get().post("http://app.studyabroad.example/study/activity/enter?id="+id, params, handler);
    }

    /**
     * Sends the same fields as Sendbaoming; only the endpoint differs, using lecture instead of
     * activity.
     */
    @Override
    public void Sendmianshibaoming(String AF_Name, String AF_Tel, String AF_Email, String AF_City, String AF_Country, String id, final HandlerDao handler) {
        //1 参数
        RequestParams params = new RequestParams();
        params.put("AF_Name", AF_Name);//姓名
        params.put("AF_Tel", AF_Tel);//电话号
        params.put("AF_Email", AF_Email);//Email
        params.put("AF_City", AF_City);//用户当前所在城市
        params.put("AF_Country", AF_Country);//用户的目的地
        params.put("id",id);//要报名的id

        //2 调取
        UuapUtil.get().post("http://app.studyabroad.example/study/lecture/enter?id="+id, params, handler);

    }

    @Override
    public void Sendyuyue(String AF_Name, String AF_Tel, String AF_Email, String AF_City, String AF_Country, String id, String toke, final HandlerDao handler) {
        //1 参数
        RequestParams params = new RequestParams();
        params.put("AF_Name", AF_Name);//姓名
        params.put("AF_Tel", AF_Tel);//电话号
        params.put("AF_Email", AF_Email);//Email
        params.put("AF_City", AF_City);//用户当前所在城市
        params.put("AF_Country", AF_Country);//用户的目的地
        params.put("id",id);//要预约的id
        // Booking is the only form here that includes the access-token field, and it goes in the
        // body, not the URL.
        params.put("access-token",toke);

        //2 调取
        UuapUtil.get().post("http://app.studyabroad.example/study/adviser/booking?id="+id, params, handler);
    }
}
