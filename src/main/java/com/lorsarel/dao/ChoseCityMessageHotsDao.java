/*
 * Declares a lecture list request plus paired collect and uncollect calls for lectures and for
 * activities, each keyed by item id and token.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

public interface ChoseCityMessageHotsDao {
    /**
     * Takes the same country, city and last-id triple as the city activity list, but the shown
     * implementation sends it to the lecture endpoint.
     */
    public void Getchosecitymessagehots(String countryid,String cityid,String lastid,final HandlerDao handlerDao);

    //发送面试收藏
    public void Postmianshishoucang(String id,String toke, final HandlerDao handlerDao);

    //发送活动收藏
    public void Postsportshoucang(String id,String toke, final HandlerDao handlerDao);

    //发送取消活动收藏的访问
    public void Postquxiaosportshoucang(String id,String toke, final HandlerDao handlerDao);

    //发送取消面试收藏的访问
    public void Postquxiaomianshishoucang(String id,String toke, final HandlerDao handlerDao);

}
