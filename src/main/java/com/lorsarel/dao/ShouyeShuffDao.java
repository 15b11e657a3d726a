/*
 * Declares one call fetching the home page swipe fragments for a country id.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

/**
 * 首页左右滑动的Fragment的接口，用来实现fragment列表的数据访问
 * Dao意思为接口，数据访问接口。
 */
public interface ShouyeShuffDao {

    public void GetShouyeshuff(String countryid,final HandlerDao handler);
}
