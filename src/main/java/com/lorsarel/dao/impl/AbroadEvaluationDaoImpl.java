/*
 * Sends the assessment form to the server as a POST. sendMessage copies each field of an
 * AbroadEvaluationitem into RequestParams under fixed keys, then hands them, together with the
 * caller's handler, to UuapUtil. The class is a lazily created singleton reached through
 * getInstance.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.AbroadEvaluationDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.item.AbroadEvaluationitem;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

/**
 * 出国评估DaoImpl的实现
 */

public class AbroadEvaluationDaoImpl implements AbroadEvaluationDao {

    /**
     * The JVM initialises this nested holder only when getInstance first reads it, so exactly one
     * instance is built, even if the first calls race.
     */
    private static class SingletonHolder {
        public static final AbroadEvaluationDaoImpl instance = new AbroadEvaluationDaoImpl();
    }

    public static final AbroadEvaluationDaoImpl getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void sendMessage(AbroadEvaluationitem abroadItem, final HandlerDao handler) {
        //参数
        RequestParams params = new RequestParams();
        // Keys are sent verbatim as form field names, so spellings such as interenst and borthday
        // must stay as they are unless the receiving side changes too.
        params.put("AF_Country",abroadItem.getAF_Country());
        params.put("schoolname",abroadItem.getSchoolname());
        params.put("interenst",abroadItem.getInterenst());
        params.put("mygrade",abroadItem.getMygrade());
        params.put("chuguotime",abroadItem.getChuguotime());
        params.put("cgrade",abroadItem.getCgrade());
        params.put("biyetype",abroadItem.getBiyetype());

        params.put("biyeshijian",abroadItem.getBiyeshijian());
        params.put("zhuanye",abroadItem.getZhuanye());
        params.put("chengji",abroadItem.getChengji());
        params.put("yuyan",abroadItem.getYuyan());
        params.put("score",abroadItem.getScore());
        params.put("danbao",abroadItem.getDanbao());
        params.put("other",abroadItem.getOther());
        params.put("AF_Name",abroadItem.getAF_Name());//name

        params.put("sex",abroadItem.getSex());
        params.put("borthday",abroadItem.getBorthday());
        params.put("mycountry",abroadItem.getMycountry());
        params.put("AF_City",abroadItem.getAF_City());
        params.put("AF_Tel",abroadItem.getAF_Tel());//手机号码
        params.put("tel",abroadItem.getTel());
        params.put("email",abroadItem.getEmail());
        params.put("qq",abroadItem.getQq());//qq
        params.put("msn",abroadItem.getMsn());
        params.put("notes",abroadItem.getNotes());

        // The full endpoint address is written out here rather than built from Conf.baseUrl, so a
        // host change must also be made on this line.
        UuapUtil.get().post("http://app.studyabroad.example/study/assess",params,handler);
    }
}
