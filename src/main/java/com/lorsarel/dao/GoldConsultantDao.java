/*
 * Declares the adviser list request, filtered by country code and city and paged by last id.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

/**
 * 顾问的接口，用来实现顾问列表内容的数据访问
 * Dao意思为接口，数据访问接口。
 */
public interface GoldConsultantDao {

    public void Getgold(String ccode,String cityid,String lastid,final HandlerDao handlerDao);

}
