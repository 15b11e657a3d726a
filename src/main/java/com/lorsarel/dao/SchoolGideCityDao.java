/*
 * Declares one call fetching the city list for a given country id.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

/**
 * 大学指南的接口，用来实现城市列表内容的数据访问
 * Dao意思为接口，数据访问接口。
 */
public interface SchoolGideCityDao {

    public void getCity(String countryid,final HandlerDao handler);

}
