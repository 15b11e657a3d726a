/*
 * Declares the university guide listing request, which takes six filter and paging strings, and a
 * collect call keyed by item id and token.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

/**
 * 大学指南的接口，用来实现大学指南内容的数据访问
 * Dao意思为接口，数据访问接口。
 */
public interface SchoolGuideDao {

    public void GetMessage(String countryid,String cityid,String lastid,String ccode,String type,String educational,
                           final HandlerDao handler);

    public void  postShoucang(String id,String toke,final HandlerDao handler);
}
