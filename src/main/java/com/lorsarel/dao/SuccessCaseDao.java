/*
 * Declares three list requests with identical country id and last id parameters, differing only in
 * which list of cases each one fetches.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

public interface SuccessCaseDao {

    public void Getstudyanli(String countryid,String lastid,final HandlerDao handler);

    public void Getsuccessanli(String countryid,String lastid,final HandlerDao handler);

    public void Getoffershow(String countryid,String lastid,final HandlerDao handler);
}
