/*
 * Declares one call that fetches results for a given access token.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

public interface Guess {
    public void getGuess(String accesstoken,final HandlerDao handlerDao);

}
