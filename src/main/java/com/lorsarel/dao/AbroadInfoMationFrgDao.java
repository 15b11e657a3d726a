/*
 * Declares one call taking a country code and a last-item id, answering through a HandlerDao.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

/**
 * 留学资讯的接口，用来实现资讯列表内容的数据访问
 * Dao意思为接口，数据访问接口。
 */
public interface AbroadInfoMationFrgDao {

    public void Sendxiangqing(String ccode,String lastid,final HandlerDao handler);

}
