package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;
import com.lorsarel.item.AbroadEvaluationitem;

/**
 * 出国评估
 */
public interface AbroadEvaluationDao {
    /**
     * 对出国评估的访问
     * @param abroadItem ：要传的参数
     * @param handler：用handler更新UI
     */
    public void sendMessage(AbroadEvaluationitem abroadItem, HandlerDao handler);

}
