/*
 * Hosts one page of the user's account area in the fragContent container, chosen by two intent
 * extras: ToatalType picks a group (zixun, dingdan or fuwu) and ChildType picks the page within
 * it. onCreate injects views through ViewUtils and then runs initview, which dispatches to the
 * group's setter. Each setter reuses the fragment cached in its field or creates one, then hands
 * it to hideAllAndShowFrag. That method opens and commits its own transaction, so each call is
 * independent of earlier ones. An unknown group or page value leaves the container empty.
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

/**
 * 我的管家
 * 
 */
public class NewGuanjiaMain extends FragmentActivity {
	/**
	 * Group key from the ToatalType extra; initview calls equals on it, so the extra must be
	 * present.
	 */
	private String toatalType;
	/**
	 * Page key from the ChildType extra; the setters call equals on it, so it must be present
	 * whenever the group matches.
	 */
	private String childType;

	public NewGuanjiaMain() {
	}
	
	// 碎片
	private FragmentManager fragmentManager;
	// 碎片控制器
	private FragmentTransaction fragmentTransaction;
	// 定义fragment
	private Zixun_Lianxifangshi zixun_Lianxifangshi;
	private Zixun_Liuxuexuqiu zixun_Liuxuexuqiu;
	private Zixun_Liuxuefangan zixun_Liuxuefangan;
	private Zixun_Zixunjilu zixun_Zixunjilu;
	private Hetong_caiwugaizhang hetong_caiwugaizhang;
	private WeiqianyueHetong_chakan weiqianyueHetong_chakan;
	private Dingdan_Jiaofeijilu dingdan_Jiaofeijilu;
	private Fuwu_wodeguwen fuwu_wodeguwen;
	private Fuwu_shenqingjindu fuwu_shenqingjindu;
	private Fuwu_fuwupingjia fuwu_fuwupingjia;
	private Fuwu_jiebantongxing fuwu_jiebantongxing;
	private Fuwu_wodewenda fuwu_wodewenda;
	String newType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanjia_main);
		// Injection runs before initview so annotated views exist by the time the first fragment
		// is placed.
		ViewUtils.inject(this);
		initview();
	}

	private void initview() {
		Intent intent = getIntent();
		toatalType = intent.getStringExtra("ToatalType");
		childType = intent.getStringExtra("ChildType");
		//咨询相关
		if(toatalType.equals("zixun")){
			this.setZixunFrg();
		}else
		//订单相关
		if(toatalType.equals("dingdan")){
			this.setDingdanFrg();
		}else
		//服务相关
		if(toatalType.equals("fuwu")){
			this.setFuwuFrg();
		}
		
	}
	
	private void setZixunFrg(){
		if (childType.equals("lianxifangshi")) {
			// The cached fragment is reused only when ValidateUtil.isValid accepts it; otherwise a
			// new instance is stored in the field and then shown. The same pattern repeats for
			// every page below except the contract page.
			if(ValidateUtil.isValid(zixun_Lianxifangshi)){
				this.hideAllAndShowFrag(zixun_Lianxifangshi);
			}else{
				zixun_Lianxifangshi = new Zixun_Lianxifangshi();
				this.hideAllAndShowFrag(zixun_Lianxifangshi);
			}

		} else if (childType.equals("liuxuexuqiu")) {
			if(ValidateUtil.isValid(zixun_Liuxuexuqiu)){
				this.hideAllAndShowFrag(zixun_Liuxuexuqiu);
			}else{
				zixun_Liuxuexuqiu = new Zixun_Liuxuexuqiu();
				this.hideAllAndShowFrag(zixun_Liuxuexuqiu);
			}

		} else if (childType.equals("liuxuefangan")) {
			if(ValidateUtil.isValid(zixun_Liuxuefangan)){
				this.hideAllAndShowFrag(zixun_Liuxuefangan);
			}else{
				zixun_Liuxuefangan = new Zixun_Liuxuefangan();
				this.hideAllAndShowFrag(zixun_Liuxuefangan);
			}

		} else if (childType.equals("zixunjilu")) {
			if(ValidateUtil.isValid(zixun_Zixunjilu)){
				this.hideAllAndShowFrag(zixun_Zixunjilu);
			}else{
				zixun_Zixunjilu = new Zixun_Zixunjilu();
				this.hideAllAndShowFrag(zixun_Zixunjilu);
			}

		}
	}
	private void setDingdanFrg(){
		if (childType.equals("hetongxinxi")) {
			// The contract page depends on state held by App: a valid log ID shows
			// Hetong_caiwugaizhang, otherwise a valid resource ID shows WeiqianyueHetong_chakan,
			// and with neither nothing is shown. Unlike the other pages, a new fragment is created
			// on every call rather than reused.
			if(ValidateUtil.isValid(App.getLogID())){
				hetong_caiwugaizhang = new Hetong_caiwugaizhang();
				this.hideAllAndShowFrag(hetong_caiwugaizhang);
			}else if(ValidateUtil.isValid(App.getZiyuanID())){
				weiqianyueHetong_chakan = new WeiqianyueHetong_chakan();
				this.hideAllAndShowFrag(weiqianyueHetong_chakan);
			}

		} else if (childType.equals("jiaofeijilu")) {
			if(ValidateUtil.isValid(dingdan_Jiaofeijilu)){
				this.hideAllAndShowFrag(dingdan_Jiaofeijilu);
			}else{
				dingdan_Jiaofeijilu = new Dingdan_Jiaofeijilu();
				this.hideAllAndShowFrag(dingdan_Jiaofeijilu);
			}

		} 
	}
	private void setFuwuFrg(){
		// Five service pages follow, each with the same reuse-or-create pattern as setZixunFrg.
		if (childType.equals("wodeguwen")) {
			if(ValidateUtil.isValid(fuwu_wodeguwen)){
				this.hideAllAndShowFrag(fuwu_wodeguwen);
			}else{
				fuwu_wodeguwen = new Fuwu_wodeguwen();
				this.hideAllAndShowFrag(fuwu_wodeguwen);
			}

		} else if (childType.equals("shenqingjindu")) {
			if(ValidateUtil.isValid(fuwu_shenqingjindu)){
				this.hideAllAndShowFrag(fuwu_shenqingjindu);
			}else{
				fuwu_shenqingjindu = new Fuwu_shenqingjindu();
				this.hideAllAndShowFrag(fuwu_shenqingjindu);
			}

		} else if (childType.equals("fuwupingjia")) {
			if(ValidateUtil.isValid(fuwu_fuwupingjia)){
				this.hideAllAndShowFrag(fuwu_fuwupingjia);
			}else{
				fuwu_fuwupingjia = new Fuwu_fuwupingjia();
				this.hideAllAndShowFrag(fuwu_fuwupingjia);
			}

		} else if (childType.equals("jiebantongxing")) {
			if(ValidateUtil.isValid(fuwu_jiebantongxing)){
				this.hideAllAndShowFrag(fuwu_jiebantongxing);
			}else{
				fuwu_jiebantongxing = new Fuwu_jiebantongxing();
				this.hideAllAndShowFrag(fuwu_jiebantongxing);
			}

		}else if (childType.equals("wodewenda")) {
			if(ValidateUtil.isValid(fuwu_wodewenda)){
				this.hideAllAndShowFrag(fuwu_wodewenda);
			}else{
				fuwu_wodewenda = new Fuwu_wodewenda();
				this.hideAllAndShowFrag(fuwu_wodewenda);
			}

		}
	}

	// =================碎片=======================
	/**
	 * 碎片控制－－用给定的碎片替换当前内容
	 * 
	 * @param frg
	 *            要显示的碎片
	 */
	public void hideAllAndShowFrag(Fragment frg) {

		// Despite the method's name, replace is used, so any fragment already in fragContent is
		// removed and frg is added in one transaction that is committed right away.
		fragmentManager = this.getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragContent, frg);
		fragmentTransaction.commit();
	}

}
