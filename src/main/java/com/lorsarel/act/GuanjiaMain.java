/*
 * Opens one content screen chosen by two string extras from the launching Intent: the first picks
 * a group of fragments and the second picks one fragment within it. onCreate builds the layout and
 * calls initview, which reads the extras into the two fields and hands control to the matching
 * set*Frg method. Each set*Frg method compares childType against fixed keys and passes the chosen
 * fragment to hideAllAndShowFrag, which places it in the single fragContent container. If either
 * key matches nothing, no fragment is added and the container shows whatever the layout itself
 * defines.
 */
package com.lorsarel.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorsarel.frg.guanjia_dingdan.Dingdan_Jiaofeijilu;
import com.lorsarel.frg.guanjia_dingdan.Hetong_caiwugaizhang;
import com.lorsarel.frg.guanjia_dingdan.WeiqianyueHetong_chakan;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_fuwupingjia;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_jiebantongxing;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_shenqingjindu;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_wodeguwen;
import com.lorsarel.frg.guanjia_fuwu.Fuwu_wodewenda;
import com.lorsarel.frg.guanjia_zixun.Zixun_Lianxifangshi;
import com.lorsarel.frg.guanjia_zixun.Zixun_Liuxuefangan;
import com.lorsarel.frg.guanjia_zixun.Zixun_Liuxuexuqiu;
import com.lorsarel.frg.guanjia_zixun.Zixun_Zixunjilu;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;

public class GuanjiaMain extends FragmentActivity {

	/**
	 * Read once in initview and compared with equals, so the Intent must carry "ToatalType"; a
	 * missing extra leaves this null and the first comparison throws NullPointerException.
	 */
	private String toatalType; // Intent传入的总类型
	/**
	 * Needed whenever toatalType matches a group, because each set*Frg method calls equals on it
	 * before checking anything else.
	 */
	private String childType; // Intent传入的子类型

	/**
	 * Replaced by a new transaction on every call to hideAllAndShowFrag; it is never reused after
	 * commit.
	 */
	private FragmentTransaction fragmentTransaction;
	private FragmentManager fragmentManager;
	// 资讯中心
	private Zixun_Zixunjilu zixun_Zixunjilu;
	private Zixun_Lianxifangshi zixun_Lianxifangshi;
	private Zixun_Liuxuefangan zixun_Liuxuefangan;
	private Zixun_Liuxuexuqiu zixun_Liuxuexuqiu;
	// 订单
	private Dingdan_Jiaofeijilu dingdan_Jiaofeijilu;
	private Hetong_caiwugaizhang hetong_caiwugaizhang;
	private WeiqianyueHetong_chakan weiqianyueHetong_chakan;
	// 服务
	private Fuwu_wodeguwen fuwu_wodeguwen;
	private Fuwu_shenqingjindu fuwu_shenqingjindu;
	private Fuwu_fuwupingjia fuwu_fuwupingjia;
	private Fuwu_jiebantongxing fuwu_jiebantongxing;
	private Fuwu_wodewenda fuwu_wodewenda;

	/*******************************************************************************
	 ******************************************************************* 主函数开始
	 ******************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanjia_main);
		ViewUtils.inject(this);
		initview();
	}

	/**
	 * Dispatch happens once per onCreate, so showing another screen means launching this activity
	 * again with different extras.
	 */
	private void initview() {
		Intent intent = getIntent();
		toatalType = intent.getStringExtra("ToatalType");
		childType = intent.getStringExtra("ChildType");

		// Matching is exact and case-sensitive: "Zixun" or " zixun" matches no branch and leaves
		// the container empty.
		if (toatalType.equals("zixun")) {// 资讯中心
			setZixunFrg();
		} else if (toatalType.equals("dingdan")) {// 订单
			setDingdanFrg();
		} else if (toatalType.equals("fuwu")) {// 服务
			setFuwuFrg();
		}

	}

	/**************************************************************************
	 ***************************************************************** 资讯中心 =====开始
	 *************************************************************************/
	/**
	 * 设置资讯中心
	 */
	private void setZixunFrg() {
		// Each branch reuses the fragment already held in its field when ValidateUtil.isValid
		// accepts it, and otherwise creates one and stores it in that field before showing it.
		if (childType.equals("lianxifangshi")) {// 联系方式
			if (ValidateUtil.isValid(zixun_Lianxifangshi)) {
				hideAllAndShowFrag(zixun_Lianxifangshi);
			} else {
				zixun_Lianxifangshi = new Zixun_Lianxifangshi();
				hideAllAndShowFrag(zixun_Lianxifangshi);
			}
		} else if (childType.equals("liuxuexuqiu")) {// 留学需求
			if (ValidateUtil.isValid(zixun_Liuxuexuqiu)) {
				hideAllAndShowFrag(zixun_Liuxuexuqiu);
			} else {
				zixun_Liuxuexuqiu = new Zixun_Liuxuexuqiu();
				hideAllAndShowFrag(zixun_Liuxuexuqiu);
			}
		} else if (childType.equals("liuxuefangan")) {// 留学方案
			if (ValidateUtil.isValid(zixun_Liuxuefangan)) {
				hideAllAndShowFrag(zixun_Liuxuefangan);
			} else {
				zixun_Liuxuefangan = new Zixun_Liuxuefangan();
				hideAllAndShowFrag(zixun_Liuxuefangan);
			}
		} else if (childType.equals("zixunjilu")) {// 咨询记录
			if (ValidateUtil.isValid(zixun_Zixunjilu)) {
				hideAllAndShowFrag(zixun_Zixunjilu);
			} else {
				zixun_Zixunjilu = new Zixun_Zixunjilu();
				hideAllAndShowFrag(zixun_Zixunjilu);
			}
		}

	}

	/*************************************************************************
	 *************************************************************** 资讯中心 ======结束
	 ************************************************************************/

	/**************************************************************************
	 ***************************************************************** 订单 =====开始
	 *************************************************************************/
	/**
	 * 设置订单
	 */
	private void setDingdanFrg() {
		// This key always creates a new fragment, and the fragment depends on login state: with a
		// valid login ID the financial contract view is shown, otherwise the unsigned contract
		// view is shown if a resource ID exists.
		if (childType.equals("hetongxinxi")) {// 合同信息
			if (ValidateUtil.isValid(App.getLogID())) {// 有登录ID
				hetong_caiwugaizhang = new Hetong_caiwugaizhang();
				hideAllAndShowFrag(hetong_caiwugaizhang);
			} else {// 没有登录ID，但有资源ID
				 // With neither ID valid, nothing is shown.
				 if (ValidateUtil.isValid(App.getZiyuanID())) {
					weiqianyueHetong_chakan = new WeiqianyueHetong_chakan();
					hideAllAndShowFrag(weiqianyueHetong_chakan);
				}
			}
		} else if (childType.equals("jiaofeijilu")) {// 缴费记录
			// Unlike the contract branch, the payment record fragment is cached in its field and
			// reused.
			if (ValidateUtil.isValid(dingdan_Jiaofeijilu)) {// 有缴费记录Fragment
				hideAllAndShowFrag(dingdan_Jiaofeijilu);
			} else {// 没有缴费记录Fragment
				dingdan_Jiaofeijilu = new Dingdan_Jiaofeijilu();
				hideAllAndShowFrag(dingdan_Jiaofeijilu);
			}
		}
	}

	/*************************************************************************
	 *************************************************************** 订单 ======结束
	 ************************************************************************/


	/**************************************************************************
	 ***************************************************************** 服务 =====开始
	 *************************************************************************/
	/**
	 * 设置服务
	 */
	private void setFuwuFrg() {
		// Five keys are handled here; every one follows the same pattern of reusing the stored
		// fragment or creating and storing a new one.
		if (childType.equals("wodeguwen")) {// 我的顾问
			if (ValidateUtil.isValid(fuwu_wodeguwen)) {// 有我的顾问Fragment
				hideAllAndShowFrag(fuwu_wodeguwen);
			} else {// 没有我的顾问Fragment
				fuwu_wodeguwen = new Fuwu_wodeguwen();
				hideAllAndShowFrag(fuwu_wodeguwen);
			}
		} else if (childType.equals("shenqingjindu")) {// 申请进度
			if (ValidateUtil.isValid(fuwu_shenqingjindu)) {// 有申请进度Fragment
				hideAllAndShowFrag(fuwu_shenqingjindu);
			} else {// 没有申请进度Fragment
				fuwu_shenqingjindu = new Fuwu_shenqingjindu();
				hideAllAndShowFrag(fuwu_shenqingjindu);
			}
		} else if (childType.equals("fuwupingjia")) {// 服务评价
			if (ValidateUtil.isValid(fuwu_fuwupingjia)) {// 有服务评价Fragment
				hideAllAndShowFrag(fuwu_fuwupingjia);
			} else {// 没有服务评价Fragment
				fuwu_fuwupingjia = new Fuwu_fuwupingjia();
				hideAllAndShowFrag(fuwu_fuwupingjia);
			}
		} else if (childType.equals("jiebantongxing")) {// 结伴同行
			if (ValidateUtil.isValid(fuwu_jiebantongxing)) {// 有结伴同行Fragment
				hideAllAndShowFrag(fuwu_jiebantongxing);
			} else {// 没有结伴同行Fragment
				fuwu_jiebantongxing = new Fuwu_jiebantongxing();
				hideAllAndShowFrag(fuwu_jiebantongxing);
			}
		} else if (childType.equals("wodewenda")) {// 我的问答
			if (ValidateUtil.isValid(fuwu_wodewenda)) {// 有我的问答Fragment
				hideAllAndShowFrag(fuwu_wodewenda);
			} else {// 没有我的问答Fragment
				fuwu_wodewenda = new Fuwu_wodewenda();
				hideAllAndShowFrag(fuwu_wodewenda);
			}
		}

	}

	/*************************************************************************
	 *************************************************************** 服务 ======结束
	 ************************************************************************/

	/**
	 * 显示Frag
	 */
	public void hideAllAndShowFrag(Fragment frg) {
		// Uses replace rather than separate hide and show steps, so any fragment already in
		// fragContent is removed before frg is added.
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragContent, frg);
		// commit only schedules the transaction; the fragment is attached later on the main
		// thread, not before this method returns.
		fragmentTransaction.commit();
	}

}
