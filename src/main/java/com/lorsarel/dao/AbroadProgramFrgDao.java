/*
 * Declares one call that queries by country, education level and type, reporting through a
 * HandlerDao.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

/**
 * 出国项目fragment的接口，访问的入口
 */
public interface AbroadProgramFrgDao {

    public void GetAbroadprogramfrgmessage(String country,String educational,String type,final HandlerDao handler);

}
