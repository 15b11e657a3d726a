package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

/**
 * 所有关于城市的接口，包括获取城市列表，
 * 需要：参数->回调Handler
 */
public interface ChoseCityDao {
    //获取城市列表的数据访问接口
    public void Getchosecity(final HandlerDao handler);



}
