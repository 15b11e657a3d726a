/*
 * Shows one detail screen, chosen from three string extras on the launching Intent, inside the
 * fragContent container. initview branches on ToatalType into one of three setters, each setter
 * branches on ChildType, and the "shenqingjindu" service branch goes one level deeper through
 * setProcessFrg using Junior_childType. Every choice ends in hideAllAndShowFrag, which replaces
 * the container's contents. Some branches keep their fragment in a field and reuse it when
 * ValidateUtil.isValid accepts it, while the contract and progress screens are built new on every
 * call. Values that match no branch commit nothing, which leaves the container empty.
 */
package com.lorsarel.frg.newfrg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorsarel.act.R;
import com.lorsarel.frg.guanjia_dingdan.Dingdan_Jiaofeijilu;
import com.lorsarel.frg.guanjia_dingdan.Hetong_caiwugaizhang;
import com.lorsarel.frg.guanjia_dingdan.Hetong_chakan;
import com.lorsarel.frg.guanjia_dingdan.Hetong_queren;
import com.lorsarel.frg.guanjia_dingdan.Hetong_zaixianzhifu;
import com.lorsarel.frg.guanjia_dingdan.WeiqianyueHetong_caiwugaizhang;
import com.lorsarel.frg.guanjia_dingdan.WeiqianyueHetong_chakan;
import com.lorsarel.frg.guanjia_dingdan.WeiqianyueHetong_queren;
import com.lorsarel.frg.guanjia_dingdan.WeiqianyueHetong_zaixianzhifu;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_fuwupingjia;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_jiebantongxing;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_shenqingjindu;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_wodeguwen;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_wodewenda;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.JiejiZhusu;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Qianzheng_cailiaozhunbei;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Qianzheng_qianzhengjieguo;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Qianzheng_qianzhengshenqing;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Xingqianfudao;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Xuexiao_cailiaozhunbei;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Xuexiao_shenqingjieguo;
import com.lorsarel.frg.guanjia_fuwu_shenqingjindu.Xuexiao_yuanxiaoshenqing;
import com.lorsarel.frg.guanjia_zixun.Zixun_Lianxifangshi;
import com.lorsarel.frg.guanjia_zixun.Zixun_Liuxuefangan;
import com.lorsarel.frg.guanjia_zixun.Zixun_Liuxuexuqiu;
import com.lorsarel.frg.guanjia_zixun.Zixun_Zixunjilu;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;

/**
 * The activity's only content is a fragment chosen once during onCreate, and no later call in this
 * class changes it.
 */
public class RENewGuanjiaMain extends FragmentActivity {

    /**
     * Holds the ToatalType extra. Only "zixun", "dingdan" and "fuwu" lead anywhere.
     */
    private String toatalType;
    private String childType;
    /**
     * Read only when childType is "shenqingjindu", where setProcessFrg compares it against stage
     * numbers.
     */
    private String junior_childType;
    /**
     * This field and the cached fields below it are assigned only inside the setters, right before
     * their fragment is shown.
     */
    private Zixun_Zixunjilu zixun_Zixunjilu;
    private Zixun_Lianxifangshi zixun_Lianxifangshi;
    private Zixun_Liuxuexuqiu zixun_Liuxuexuqiu;
    private Zixun_Liuxuefangan zixun_Liuxuefangan;
    private Dingdan_Jiaofeijilu dingdan_Jiaofeijilu;
    private Fuwu_fuwupingjia fuwu_fuwupingjia;
    private Fuwu_wodewenda fuwu_wodewenda;
    private Fuwu_jiebantongxing fuwu_jiebantongxing;
    private Fuwu_wodeguwen fuwu_wodeguwen;
    private Fuwu_shenqingjindu fuwu_shenqingjindu;
    /**
     * Both are reassigned on every hideAllAndShowFrag call, because a transaction cannot be reused
     * once committed.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    String newType = "";
    private Hetong_caiwugaizhang hetong_caiwugaizhang;
    private WeiqianyueHetong_chakan weiqianyueHetong_chakan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanjia_main);
        // Runs after setContentView, so any view lookups it performs find the inflated layout.
        ViewUtils.inject(this);
        initview();
    }

    private void initview() {
        // The caller must supply ToatalType and ChildType. A missing extra comes back as null, and
        // the equals calls below would then throw NullPointerException.
        Intent intent = getIntent();
        toatalType = intent.getStringExtra("ToatalType");
        childType = intent.getStringExtra("ChildType");
        junior_childType = intent.getStringExtra("Junior_childType");
        // 三个大选项卡
        if (toatalType.equals("zixun")) {
            setZixunFrg();
        } else if (toatalType.equals("dingdan")) {
            setDingdanFrg();
        } else if (toatalType.equals("fuwu")) {
            setFuwuFrg();
        }

    }

    /**
     * Chooses one of four consultation fragments by childType. Each branch reuses its cached field
     * when ValidateUtil.isValid accepts it, and otherwise creates a new fragment and stores it
     * before showing. Any other childType shows nothing.
     */
    private void setZixunFrg() {
        if (childType.equals("lianxifangshi")) {
            if (ValidateUtil.isValid(zixun_Lianxifangshi)) {
                hideAllAndShowFrag(zixun_Lianxifangshi);
            } else {
                zixun_Lianxifangshi = new Zixun_Lianxifangshi();
                hideAllAndShowFrag(zixun_Lianxifangshi);
            }
        } else if (childType.equals("liuxuexuqiu")) {
            if (ValidateUtil.isValid(zixun_Liuxuexuqiu)) {
                hideAllAndShowFrag(zixun_Liuxuexuqiu);
            } else {
                zixun_Liuxuexuqiu = new Zixun_Liuxuexuqiu();
                hideAllAndShowFrag(zixun_Liuxuexuqiu);
            }
        } else if (childType.equals("liuxuefangan")) {
            if (ValidateUtil.isValid(zixun_Liuxuefangan)) {
                hideAllAndShowFrag(zixun_Liuxuefangan);
            } else {
                zixun_Liuxuefangan = new Zixun_Liuxuefangan();
                hideAllAndShowFrag(zixun_Liuxuefangan);
            }
        } else if (childType.equals("zixunjilu")) {
            if (ValidateUtil.isValid(zixun_Zixunjilu)) {
                hideAllAndShowFrag(zixun_Zixunjilu);
            } else {
                zixun_Zixunjilu = new Zixun_Zixunjilu();
                hideAllAndShowFrag(zixun_Zixunjilu);
            }
        }
    }

    private void setDingdanFrg() {

        // Stage id "3" selects the Hetong_ screens, and "1" or "2" selects the WeiqianyueHetong_
        // screens for the same four child types. Any other stage shows none of these four. Unlike
        // the cached fragments, all of these are created fresh on each call.
        if (CommonParams.getCurrent().getStageId().equals("3")) {

            if (childType.equals("hetongxx")) {
                hideAllAndShowFrag(new Hetong_chakan());
            } else if (childType.equals("hetongqr")) {
                hideAllAndShowFrag(new Hetong_queren());
            } else if (childType.equals("zhifu")) {
                hideAllAndShowFrag(new Hetong_zaixianzhifu());
            } else if (childType.equals("caiwugaizhang")) {
                hideAllAndShowFrag(new Hetong_caiwugaizhang());
            }

        } else if (CommonParams.getCurrent().getStageId().equals("1") || CommonParams.getCurrent().getStageId().equals("2")) {
            if (childType.equals("hetongxx")) {
                hideAllAndShowFrag(new WeiqianyueHetong_chakan());
            } else if (childType.equals("hetongqr")) {
                hideAllAndShowFrag(new WeiqianyueHetong_queren());
            } else if (childType.equals("zhifu")) {
                hideAllAndShowFrag(new WeiqianyueHetong_zaixianzhifu());
            } else if (childType.equals("caiwugaizhang")) {
                hideAllAndShowFrag(new WeiqianyueHetong_caiwugaizhang());
            }

        }
        // Sits outside the stage branches, so "jiaofeijilu" works for every stage id. None of the
        // four contract child types equals "jiaofeijilu", so at most one replace runs per call.
        if (childType.equals("jiaofeijilu")) {
            if (ValidateUtil.isValid(dingdan_Jiaofeijilu)) {
                hideAllAndShowFrag(dingdan_Jiaofeijilu);
            } else {
                dingdan_Jiaofeijilu = new Dingdan_Jiaofeijilu();
                hideAllAndShowFrag(dingdan_Jiaofeijilu);
            }
        }
    }

    /**
     * "shenqingjindu" is handed to setProcessFrg, which needs the Junior_childType extra. The
     * other four child types use the same reuse-or-create caching as setZixunFrg.
     */
    private void setFuwuFrg() {
        if (childType.equals("wodeguwen")) {
            if (ValidateUtil.isValid(fuwu_wodeguwen)) {
                hideAllAndShowFrag(fuwu_wodeguwen);
            } else {
                fuwu_wodeguwen = new Fuwu_wodeguwen();
                hideAllAndShowFrag(fuwu_wodeguwen);
            }
        } else if (childType.equals("shenqingjindu")) {
            setProcessFrg();
        } else if (childType.equals("fuwupingjia")) {
            if (ValidateUtil.isValid(fuwu_fuwupingjia)) {
                hideAllAndShowFrag(fuwu_fuwupingjia);
            } else {
                fuwu_fuwupingjia = new Fuwu_fuwupingjia();
                hideAllAndShowFrag(fuwu_fuwupingjia);
            }
        } else if (childType.equals("jiebantongxing")) {
            if (ValidateUtil.isValid(fuwu_jiebantongxing)) {
                hideAllAndShowFrag(fuwu_jiebantongxing);
            } else {
                fuwu_jiebantongxing = new Fuwu_jiebantongxing();
                hideAllAndShowFrag(fuwu_jiebantongxing);
            }
        } else if (childType.equals("wodewenda")) {
            if (ValidateUtil.isValid(fuwu_wodewenda)) {
                hideAllAndShowFrag(fuwu_wodewenda);
            } else {
                fuwu_wodewenda = new Fuwu_wodewenda();
                hideAllAndShowFrag(fuwu_wodewenda);
            }
        }
    }

    /**
     * Uses replace, which removes whatever fragment fragContent currently holds and adds frg.
     * commit runs asynchronously on a later main-thread pass, and it throws IllegalStateException
     * if called after the activity has saved its state. Calls must therefore come before that, as
     * the onCreate path here does.
     */
    public void hideAllAndShowFrag(Fragment frg) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragContent, frg);
        fragmentTransaction.commit();
    }

    /**
     * 按申请进度的阶段显示对应的frg
     */
    private void setProcessFrg() {
        // Only the values 1, 3, 4, 5, 7, 9, 10 and 11 map to a fragment, and any other value
        // commits nothing. For example, "7" shows Qianzheng_qianzhengshenqing.
        if (junior_childType.equals("1")) { // ---xuexiao
            hideAllAndShowFrag(new Xuexiao_cailiaozhunbei());
        } else if (junior_childType.equals("3")) {
            hideAllAndShowFrag(new Xuexiao_yuanxiaoshenqing());
        } else if (junior_childType.equals("4")) {
            hideAllAndShowFrag(new Xuexiao_shenqingjieguo());
        } else if (junior_childType.equals("5")) {
            // ---qianzheng
            hideAllAndShowFrag(new Qianzheng_cailiaozhunbei());
        } else if (junior_childType.equals("7")) {
            hideAllAndShowFrag(new Qianzheng_qianzhengshenqing());
        } else if (junior_childType.equals("9")) {
            hideAllAndShowFrag(new Qianzheng_qianzhengjieguo());
        } else if (junior_childType.equals("10")) { // ---xingqian
            hideAllAndShowFrag(new Xingqianfudao());
        } else if (junior_childType.equals("11")) {
            hideAllAndShowFrag(new JiejiZhusu());
        }

    }
}
