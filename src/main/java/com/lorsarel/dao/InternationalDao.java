/*
 * Declares the data calls for the international travel section: country lists, travel and route
 * listings, service pages, a booking form, collecting a route, and listing people and lines. Every
 * method returns void and takes a HandlerDao as its last argument, so any result has to come back
 * through that handler rather than a return value.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

public interface InternationalDao {

    //获得国际旅游的国家列表
    public void getCountry(final HandlerDao handler);

    //获得国际旅游详情列表
    public void getInternationaltravel(String countryid,String lastid,final HandlerDao handler);

    //获得国际旅游路线列表
    public void getInternationalroute(String id,final HandlerDao handler);

    //国际旅游里的奥基学旅
    public void getAojiyouxue(String id,final HandlerDao handler);


    //获得国际旅游收藏
    public void postInternationalrouteshoucang(String id,String toke, final HandlerDao handlerDao);

    //国际旅游的奥基代订表单
    public void Sendbaoming(String AF_Name, String AF_Tel, String AF_Email, String AF_City,
                            String AF_Country, String id, final HandlerDao handler);


    //获得国际旅游的奥基服务
    public void getAojifuwu(String id,final HandlerDao handler);


    /**
     * Takes a single id plus the handler, the same shape as getInternationalroute and getAojifuwu.
     */
    public void getInternationalInfo(String id,final HandlerDao handler);

    //获得达人列表
    public void getPerson(String countryid,String cityid,String lastid,String formId,String toke,final HandlerDao handler);




    //获得旅行线路列表
    public void getChooseline(String countryid,String cityid,final HandlerDao handler);

}
