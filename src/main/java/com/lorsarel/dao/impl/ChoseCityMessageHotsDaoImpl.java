/*
 * Lists lectures and toggles whether a lecture or an activity is collected. The list call is a GET
 * keyed by country, city and last id. The four collect and uncollect calls are POSTs that differ
 * only in path, and each sends the id and the access token both as form fields and in the query
 * string.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.ChoseCityMessageHotsDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class ChoseCityMessageHotsDaoImpl implements ChoseCityMessageHotsDao {

    /**
     * The holder idiom gives one lazily created instance.
     */
    private static class SingletonHolder {
        public static final ChoseCityMessageHotsDaoImpl instance = new ChoseCityMessageHotsDaoImpl();
    }
    public static final  ChoseCityMessageHotsDaoImpl getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void Getchosecitymessagehots(String countryid, String cityid, String lastid, final HandlerDao handler) {
        //传递的参数
        //1 空参
        RequestParams params = new RequestParams();
        //2 国家code 参数
        params.put("countryid", countryid);
        //3 城市code
        params.put("cityid", cityid);
        //4 最后一项的id
        params.put("lastid",lastid);

        // The lecture listing reuses the activity list's parameter names.
        UuapUtil.get().get("http://app.studyabroad.example/study/lecture",params,handler);
    }

    @Override
    public void Postmianshishoucang(String id,String toke, final HandlerDao handlerDao) {
        RequestParams params = new RequestParams();
        params.put("id",id);//面试的id
        params.put("access-token",toke);
        // With id 12 and token t, the URL becomes .../lecture/collect?id=12&access-token=t. The
        // values are concatenated without URL encoding, and a null becomes the text null.
        UuapUtil.get().post("http://app.studyabroad.example/study/lecture/collect?id="+id+"&access-token="+toke,params,handlerDao);
    }

    @Override
    public void Postsportshoucang(String id,String toke, final HandlerDao handlerDao) {
        RequestParams params = new RequestParams();
        params.put("id",id);//线下活动的id
        params.put("access-token",toke);
        UuapUtil.get().post("http://app.studyabroad.example/study/activity/collect?id="+id+"&access-token="+toke,params,handlerDao);

    }

    @Override
    public void Postquxiaosportshoucang(String id,String toke, final HandlerDao handlerDao) {
        RequestParams params = new RequestParams();
        params.put("id",id);//线下活动的id
        params.put("access-token",toke);
        // Collect and uncollect differ only in the uncollect path segment. No collected state is
        // tracked here, so the caller has to choose which one to call.
        UuapUtil.get().post("http://app.studyabroad.example/study/activity/uncollect?id="+id+"&access-token="+toke,params,handlerDao);

    }

    @Override
    public void Postquxiaomianshishoucang(String id,String toke, final HandlerDao handlerDao) {
        RequestParams params = new RequestParams();
        params.put("id",id);//面试的id
        params.put("access-token",toke);
        UuapUtil.get().post("http://app.studyabroad.example/study/lecture/uncollect?id="+id+"&access-token="+toke,params,handlerDao);

    }
}
