package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

/**
 * 所有报名服务的接口
 */
public interface ApplyDao {
    //出国发展报名的接口
    public void Sendbaoming(String AF_Name, String AF_Tel, String AF_Email, String AF_City,
                            String AF_Country, String id, final HandlerDao handler);


    //面试活动报名
    public void Sendmianshibaoming(String AF_Name, String AF_Tel, String AF_Email, String AF_City,
                                   String AF_Country, String id, final HandlerDao handler);



    //预约顾问的接口
    public void Sendyuyue(String AF_Name, String AF_Tel, String AF_Email, String AF_City,
                          String AF_Country, String id, String toke, final HandlerDao handler);



}
