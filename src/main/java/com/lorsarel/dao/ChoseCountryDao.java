package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

/**
 * 国家列表的接口，用来实现国家列表内容的数据访问
 * Dao意思为接口，数据访问接口。
 */
public interface ChoseCountryDao {

    //实现国家列表的访问
    public void GetCountry(final HandlerDao handler);

    //实现国家攻略详情列表
    public void GetCountryDetail(String country,final HandlerDao handler);

}
