/*
 * Declares a single collect call taking an item id and an access token.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

public interface EngLishDao {
    public void getShoucang(String id, String toke, final HandlerDao handlerDao);

}
