/*
 * Declares the city activity list request, filtered by country and city and paged by last id.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

/**
 * 城市活动的接口，用来实现城市活动页面列表内容的数据访问
 * Dao意思为接口，数据访问接口。
 */
public interface ChoseCityMessageDao {

    public void Getchosecitymessage(String countryid,String cityid,String lastid,final HandlerDao handler);

}
