/*
 * Declares the account and personal data calls: login and signup, customer lists, profile, study,
 * course plan, training, dialog, river and favourite records, and company information. All methods
 * return void and take a HandlerDao as their last argument, so outcomes must come back through the
 * handler.
 */
package com.lorsarel.dao;

import com.lorsarel.handler.HandlerDao;

public interface UserDao {

    public void login(String email, String pwd, HandlerDao handler);

    public void signup(String email, String pwd, String phone, String weixin, String qq, HandlerDao handler);

    public void getMyCustomer(Integer pageSize, HandlerDao handler);

    public void getAllCustomer(Integer pageSize, HandlerDao handler);

    public void getProfile(HandlerDao handler);

    public void getMyStudy(HandlerDao handler);

    public void getCoursePlan(HandlerDao handler);

    public void removeCoursePlan(Long theId, HandlerDao handler);

    public void getMyTrain(HandlerDao handler);

    public void getMyTrainProgress(String itemId, String toke,HandlerDao handler);

    public void getMyTrainQuiz(HandlerDao handler);

    public void getDialog(Long itemId, Long pageSize, HandlerDao handler);

    public void sendDialog(Long itemId, String content, HandlerDao handler);

    public void getMyRiver(Long pageSize, HandlerDao handler);

    public void removeRiver(Long theId, HandlerDao handler);

    public void removeFavor(Long task, HandlerDao handler);

    public void cancelRiver(Long bid, HandlerDao handler);

    /**
     * getFavor and getMyTrainProgress are the only calls here that take an explicit token; none of
     * the others takes one.
     */
    public void getFavor(Long pageSize, String toke,HandlerDao handler);

    //获取公司信息
    public void getCompany(HandlerDao handler);

    public void getGuessLike(HandlerDao handler);
}
