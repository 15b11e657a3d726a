/*
 * Shows one person's study-abroad record in four tables: basic details, phone contacts, language
 * scores and study conditions. Each time the view is created, initFun sends four asynchronous
 * requests keyed by App.getZiyuanID(). Each success callback passes the XML reply to an after…
 * method, which parses it into a map, builds a header list and row lists, and hands them to a
 * StyleTable on one of the injected TableFixHeaders. The shared ProgressDialog field is opened by
 * the first request and closed by whichever callback of any request runs first. The inflated
 * rootView is cached and is detached from its parent in onDestroyView so it can be returned again.
 */
package com.lorsarel.frg.guanjia_zixun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorsarel.act.App;
import com.lorsarel.act.NewGuanjiaMain;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.StyleTable;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

public class Zixun_Liuxuexuqiu extends Fragment {

    /**
     * Cached across view recreation, so later onCreateView calls return the same tree without
     * inflating or injecting again.
     */
    private View rootView;
    @ViewInject(R.id.btn_back)
    private Button btn_back;
    @ViewInject(R.id.table1)
    private TableFixHeaders jibenxinxi;
    @ViewInject(R.id.table2)
    private TableFixHeaders lianxifangshi;
    @ViewInject(R.id.table3)
    private TableFixHeaders waiyuchengji;
    @ViewInject(R.id.table4)
    private TableFixHeaders liuxuetiaojian;
    @ViewInject(R.id.tv_none)
    private TextView tv_none;

    /**
     * Stays null unless Getjibenxinxi shows it; the other three requests only close it.
     */
    private ProgressDialog dialog;
    /**
     * Set in onAttach. It hosts the dialog and the tables, and the back button casts it to
     * FragmentActivity.
     */
    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and injection happen only on the first call; the injected fields still point
        // into the cached tree afterwards.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.zixun_liuxuexuqiu, container, false);
            ViewUtils.inject(this, rootView);
        }
        // Runs on every onCreateView, so coming back to this fragment sends all four requests
        // again and rebuilds the tables.
        initFun();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view must be detached, because Android throws IllegalStateException when a
        // view that still has a parent is added to a new container on the next onCreateView.
        if(ValidateUtil.isValid(rootView)){
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Getjibenxinxi must run first because it is the only call that creates the dialog; the later
     * requests only check and cancel it.
     */
    private void initFun(){
        Getjibenxinxi();
        GetLianxifangshi();
        GetWaiyuchengji();
        GetLiuxuetiaojian();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((FragmentActivity) context).finish();
            }
        });
    }

    /**取消等待框*/
    private void cancelDg(){
        // Any exception is swallowed. A null dialog (no valid ID) or the repeated cancels from
        // onSuccess, onFinish and onFailure therefore pass without effect.
        try{
            dialog.cancel();
            dialog.dismiss();
        }catch(Exception e){
        }
    }
    private void Getjibenxinxi(){
        // This is the only place the shared dialog is created, and all four requests close it. It
        // disappears when the first request ends, not when all have finished. The last argument
        // makes it cancelable, so the back key can also dismiss it.
        // Each request is sent only when App.getZiyuanID() passes ValidateUtil.isValid. Otherwise
        // its table is never filled.
        if(ValidateUtil.isValid(App.getZiyuanID())){
            dialog = ProgressDialog.show(context, null, "正在获取中...", false, true);
            // The reply from this request fills the basic-details table through
            // afterGetJibenxinxi.
            UserDaoImpl.getInstance().zixun_Lianxifangshi_EmailInfo(App.getZiyuanID(), new OnBaseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.i("TAG", response);
                    // Unlike the other three handlers, this onSuccess does not close the dialog
                    // itself and leaves that to onFinish.
                    afterGetJibenxinxi(response);
                }

                @Override
                public void onTimeOut() {
                    super.onTimeOut();
                    if(dialog != null){
                        cancelDg();
                    }
                    // The timeout toast appears once for each request that times out, so up to
                    // four can show.
                    ToastBreak.showToast("连接超时");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    cancelDg();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Log.i("TAG","statusCode == "+statusCode+"responseString == "+responseString+"throwable == "+throwable);
                    if(dialog != null){
                        cancelDg();
                    }
                }
            });
        }
    }

    private void GetLianxifangshi(){
        if(ValidateUtil.isValid(App.getZiyuanID())){
            UserDaoImpl.getInstance().zixun_Lianxifangshi_dianhuaInfo(App.getZiyuanID(),new OnBaseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    super.onSuccess(statusCode, headers, response);
                    // The dialog is closed before parsing, so it is already gone when the table is
                    // built.
                    if(dialog != null){
                        cancelDg();
                    }
                    Log.i("TAG", response);
                    // The contact rows come from zixun_Lianxifangshi_dianhuaInfo and go to the
                    // lianxifangshi table.
                    afterGetLianxifangshi(response);
                }

                @Override
                public void onTimeOut() {
                    super.onTimeOut();
                    if(dialog != null){
                        cancelDg();
                    }
                    ToastBreak.showToast("连接超时");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if(dialog!= null){
                        cancelDg();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Log.i("TAG","statusCode == "+statusCode+"responseString == "+responseString+"throwable == "+throwable);
                    if(dialog != null){
                        cancelDg();
                    }

                }
            });
        }
    }

    private void GetWaiyuchengji(){
        if(ValidateUtil.isValid(App.getZiyuanID())){
            UserDaoImpl.getInstance().zixun_Liuxuexuqiu_chengji(App.getZiyuanID(), new OnBaseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    super.onSuccess(statusCode, headers, response);
                    if(dialog != null){
                        cancelDg();
                    }
                    Log.i("TAG", response);
                    // The score rows come from zixun_Liuxuexuqiu_chengji and go to the
                    // waiyuchengji table, or to the tv_none text when there are none.
                    afterGetWaiyuchengj(response);
                }

                @Override
                public void onTimeOut() {
                    super.onTimeOut();
                    if(dialog != null){
                        cancelDg();
                    }
                    ToastBreak.showToast("连接超时");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if(dialog!= null){
                        cancelDg();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + throwable);
                    if(dialog != null){
                        cancelDg();
                    }

                }
            });
        }
    }

    private void GetLiuxuetiaojian(){
        if(ValidateUtil.isValid(App.getZiyuanID())){
            UserDaoImpl.getInstance().zixun_Liuxuexuqiu_liuxuetiaojian(App.getZiyuanID(), new OnBaseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    super.onSuccess(statusCode, headers, response);
                    if(dialog != null){
                        cancelDg();
                    }

                    Log.i("TAG", response);
                    // The conditions record comes from zixun_Liuxuexuqiu_liuxuetiaojian and fills
                    // the 27-column liuxuetiaojian table.
                    afterLiuxuetiaojian(response);
                }

                @Override
                public void onTimeOut() {
                    super.onTimeOut();
                    if(dialog != null){
                        cancelDg();
                    }
                    ToastBreak.showToast("连接超时");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if(dialog!= null){
                        cancelDg();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Log.i("TAG","statusCode == "+statusCode+"responseString == "+responseString+"throwable == "+throwable);
                    if(dialog != null){
                        cancelDg();
                    }

                }
            });
        }
    }

    /**
     * A DocumentException is printed and null is returned. Every after… method checks for null and
     * returns before touching its table.
     */
    private Map<String,Object> xml(String xml){
        Map<String,Object> dom2Map = null;
        try {
            dom2Map = XmlUtils.Dom2MapOne(xml);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return dom2Map;
    }

    /**
     * The body matches xml exactly and calls the same Dom2MapOne helper. The multi-row handlers
     * use this name and the single-record handlers use xml.
     */
    private Map<String,Object> xmlOne(String xml){
        Map<String,Object> dom2Map = null;
        try {
            dom2Map = XmlUtils.Dom2MapOne(xml);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return dom2Map;
    }

    private void afterGetJibenxinxi(String response){
        Map<String,Object> xmlMap = xml(response);
        // A reply that fails to parse leaves the table empty and shows no message.
        if(xmlMap == null){
            return;
        }
        // header and list1 must stay aligned position by position: nine labels, then nine values
        // in the same order.
        List<String> header = new ArrayList<String>();
        List<List<String>> list = new ArrayList<List<String>>();
        List<String> list1 = new ArrayList<String>();
        header.add("姓名");
        header.add("咨询日期");
        header.add("微信");
        header.add("QQ");
        header.add("电子邮箱");
        header.add("联系地址");
        header.add("教育背景");
        header.add("工作背景");
        header.add("分支");

        // Each value is read straight from the parsed map. A missing key gives null from get, and
        // the toString call then throws a NullPointerException that is not caught here.
        list1.add(xmlMap.get("Name").toString());
        // Date-time strings that use a T between the date part and the time part are shown with a
        // space in its place.
        list1.add(xmlMap.get("ConsultDate").toString().replace("T", " "));
        list1.add(xmlMap.get("WeiXin").toString());
        list1.add(xmlMap.get("QQ").toString());
        list1.add(xmlMap.get("EMail").toString());
        list1.add(xmlMap.get("Address").toString());
        list1.add(xmlMap.get("Educationbackground").toString());
        list1.add(xmlMap.get("Workingbackgorund").toString());
        list1.add(xmlMap.get("BranchID").toString());
        list.add(list1);
        // The counts 2 and 9 match one header row plus one data row and the nine header labels.
        // Flag 1 and the style name "kehujibenxinxi" are also used for the conditions table.
        new StyleTable(context, jibenxinxi, 2, 9, header, list,
                1, "kehujibenxinxi", null);
    }

    private void afterGetLianxifangshi(String response){
        Map<String,Object> xmlMap = xmlOne(response);
        if(xmlMap == null){
            return;
        }
        List<String> header = new ArrayList<String>();
        List<List<String>> list = new ArrayList<List<String>>();
        header.add("电话号码");
        header.add("类型");
        header.add("是否可用");
        header.add("备注说明");
        header.add("录入时间");
        // Each top-level value is cast to a nested map holding one phone record. A value that is
        // not a map throws ClassCastException. The row order is the key iteration order of the
        // parsed map.
        for(String key : xmlMap.keySet()){
            List<String> list1 = new ArrayList<String>();
            list1.add(((Map<String,Object>)xmlMap.get(key)).get("MobileTel").toString());
            // TypeID "1" shows as 手机 and "2" as 电话; any other value, e.g. "3", shows as 未知.
            if (((Map<String,Object>)xmlMap.get(key)).get("TypeID").toString().equals("1")) {
                list1.add("手机");
            } else if (((Map<String,Object>)xmlMap.get(key)).get("TypeID").toString().equals("2")) {
                list1.add("电话");
            } else {
                list1.add("未知");
            }
            // DelFlag "0" shows as 可用 and "1" as 删除; any other value shows as 未知.
            if (((Map<String,Object>)xmlMap.get(key)).get("DelFlag").toString().equals("0")) {
                list1.add("可用");
            } else if (((Map<String,Object>)xmlMap.get(key)).get("DelFlag").toString().equals("1")) {
                list1.add("删除");
            } else {
                list1.add("未知");
            }
            list1.add(((Map<String,Object>)xmlMap.get(key)).get("Description").toString());
            // InputDateTime is shown unchanged, without the T replacement used in the
            // basic-details table.
            list1.add(((Map<String,Object>)xmlMap.get(key)).get("InputDateTime").toString());
            list.add(list1);
        }

        // Five columns, and rows equal to the record count plus the header row. An empty map gives
        // a header-only table, and tv_none is left untouched here.
        new StyleTable(context, lianxifangshi, 5, xmlMap.size() + 1, header, list,
                0, null, null);
    }

    private void afterGetWaiyuchengj(String response){
        Map<String,Object> xmlMap = xmlOne(response);
        if(xmlMap == null){
            return;
        }
        List<String> header = new ArrayList<String>();
        List<List<String>> list = new ArrayList<List<String>>();
        header.add("外语成绩");
        header.add("成绩类型");
        header.add("计划日期");
        // With records, tv_none is hidden and the table is built. With none, no table is built and
        // tv_none shows the no-scores text instead.
        if(xmlMap.size() != 0){
            tv_none.setVisibility(View.GONE);
            for (String key : xmlMap.keySet()) {
                List<String> list1 = new ArrayList<String>();
                list1.add(((Map<String,Object>)xmlMap.get(key)).get("LanguageScore").toString());
                list1.add(((Map<String,Object>)xmlMap.get(key)).get("LanguageType").toString());
                list1.add(((Map<String,Object>)xmlMap.get(key)).get("PlanDate").toString());
                list.add(list1);
            }

            // Three columns, and the record count plus one header row. For example, two score
            // records give 3 rows.
            new StyleTable(context, waiyuchengji, 3, xmlMap.size() + 1, header, list,
                    0, null, null);
        }else{
            tv_none.setVisibility(View.VISIBLE);
            tv_none.setText("暂无成绩展示");
        }
    }

    private void afterLiuxuetiaojian(String response){
        // The reply holds a single flat record, so each label maps to one key, as in the
        // basic-details table.
        Map<String,Object> xmlMap = xml(response);
        if(xmlMap == null){
            return;
        }
        List<String> header = new ArrayList<String>();
        List<List<String>> list = new ArrayList<List<String>>();
        List<String> list1 = new ArrayList<String>();

        // The 27 labels here must stay in the same order as the 27 values read below.
        header.add("资金承担额");
        header.add("出资人");
        header.add("当前学历");
        header.add("GPA");
        header.add("院校名称");
        header.add("专业名称");
        header.add("毕业日期");
        header.add("护照情况");
        header.add("护照签发地");
        header.add("计划出国日期");
        header.add("意向服务项目");
        header.add("签证史");
        header.add("拒签史");
        header.add("资金来源");
        header.add("首选国家");
        header.add("次选国家");
        header.add("要读学历");
        header.add("意向地区");
        header.add("意向院校1");
        header.add("意向院校2");
        header.add("意向院校3");
        header.add("意向院校排名");
        header.add("意向专业1");
        header.add("意向专业2");
        header.add("意向专业3");
        header.add("意向专业排名");
        header.add("其他条件");

        // Every key must be present or toString throws. Values are shown as received, and dates
        // are not reformatted.
        list1.add(xmlMap.get("Commitment").toString());
        list1.add(xmlMap.get("Investors").toString());
        list1.add(xmlMap.get("MainDegree").toString());
        list1.add(xmlMap.get("MainDegreeGPA").toString());
        list1.add(xmlMap.get("MainDegreeSchool").toString());
        list1.add(xmlMap.get("MainDegreeSpecialty").toString());
        list1.add(xmlMap.get("MainDegreeGraduation").toString());
        list1.add(xmlMap.get("Passport").toString());
        list1.add(xmlMap.get("PassportIssuanceTo").toString());
        list1.add(xmlMap.get("PlanAbroadDate").toString());
        list1.add(xmlMap.get("Project").toString());
        list1.add(xmlMap.get("Visa").toString());
        list1.add(xmlMap.get("Refused").toString());
        list1.add(xmlMap.get("Source").toString());
        list1.add(xmlMap.get("WantCountry1").toString());
        list1.add(xmlMap.get("WantCountry2").toString());
        list1.add(xmlMap.get("WantDegree").toString());
        list1.add(xmlMap.get("WantRegion").toString());
        list1.add(xmlMap.get("WantSchool1").toString());
        list1.add(xmlMap.get("WantSchool2").toString());
        list1.add(xmlMap.get("WantSchool3").toString());
        list1.add(xmlMap.get("WantSchoolRank").toString());
        list1.add(xmlMap.get("WantSpecialty1").toString());
        list1.add(xmlMap.get("WantSpecialty2").toString());
        list1.add(xmlMap.get("WantSpecialty3").toString());
        list1.add(xmlMap.get("WantSpecialtyRank").toString());
        list1.add(xmlMap.get("DetailDescription").toString());
        list.add(list1);
        // The counts 2 and 27 match one header row plus one data row and the 27 labels. Adding a
        // field means changing the header list, the value list and this 27 together.
        new StyleTable(context, liuxuetiaojian, 2, 27, header, list,
                1, "kehujibenxinxi", null);
    }
}
