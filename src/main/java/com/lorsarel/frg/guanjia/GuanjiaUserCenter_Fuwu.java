/*
 * Five rows each open GuanjiaMain with "ToatalType" set to "fuwu" and a "ChildType" naming the
 * row. Clicks on wodeguwen, shenqingjindu and fuwupingjia are refused with a toast when
 * ValidateUtil.isValid(App.getZhuce_name()) holds. The jiebantongxing and wodewenda rows open
 * without that check. The root view is inflated, injected and wired once, then returned on every
 * later onCreateView.
 */
package com.lorsarel.frg.guanjia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorsarel.act.App;
import com.lorsarel.act.GuanjiaMain;
import com.lorsarel.act.R;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class GuanjiaUserCenter_Fuwu extends Fragment {

	private View rootView;

	@ViewInject(R.id.wodeguwen)
	private RelativeLayout wodeguwen;
	@ViewInject(R.id.shenqingjindu)
	private RelativeLayout shenqingjindu;
	/**
	 * Bound to the view with id jiabantongxing; its click sends ChildType "jiebantongxing".
	 */
	@ViewInject(R.id.jiabantongxing)
	private RelativeLayout jiebantongxing;
	@ViewInject(R.id.fuwupingjia)
	private RelativeLayout fuwupingjia;
	@ViewInject(R.id.wodewenda)
	private RelativeLayout wodewenda;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept root from its old container so onCreateView can return it again.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Once rootView exists, inflation and initFun are skipped, so listeners are not registered
		// again.
		if (!ValidateUtil.isValid(rootView)) {
			rootView = inflater.inflate(R.layout.guanjia_usercenter_fuwu,
					container, false);
			ViewUtils.inject(this, rootView);
			initFun();
		}
		return rootView;
	}

	/**
	 * 功能初始化
	 */
	private void initFun() {
		// 我的顾问
		wodeguwen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checked at click time; a refused click shows the toast and starts nothing.
				if(ValidateUtil.isValid(App.getZhuce_name())){
					ToastBreak.showToast("您目前尚无权限进入此部分");
				}else{
					Intent intent = new Intent(getActivity(),
							GuanjiaMain.class);
					intent.putExtra("ToatalType", "fuwu");
					intent.putExtra("ChildType", "wodeguwen");
					startActivity(intent);
				}

			}
		});
		// 申请进度
		shenqingjindu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(ValidateUtil.isValid(App.getZhuce_name())){
					ToastBreak.showToast("您目前尚无权限进入此部分");
				}else{
					Intent intent = new Intent(getActivity(),
							GuanjiaMain.class);
					intent.putExtra("ToatalType", "fuwu");
					intent.putExtra("ChildType", "shenqingjindu");
					startActivity(intent);
				}

			}
		});
		// 服务评价
		fuwupingjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(ValidateUtil.isValid(App.getZhuce_name())){
					ToastBreak.showToast("您目前尚无权限进入此部分");
				}else{
					Intent intent = new Intent(getActivity(),
							GuanjiaMain.class);
					intent.putExtra("ToatalType", "fuwu");
					intent.putExtra("ChildType", "fuwupingjia");
					startActivity(intent);
				}

			}
		});
		// 结伴同行
		jiebantongxing.setOnClickListener(new View.OnClickListener() {

			// No check on App.getZhuce_name() here, so this row opens GuanjiaMain on every click,
			// unlike the three rows above.
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						GuanjiaMain.class);
				intent.putExtra("ToatalType", "fuwu");
				intent.putExtra("ChildType", "jiebantongxing");
				startActivity(intent);

			}
		});

		// 我的问答
		wodewenda.setOnClickListener(new View.OnClickListener() {

			// Like the jiebantongxing row, this one launches without the check.
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						GuanjiaMain.class);
				intent.putExtra("ToatalType", "fuwu");
				intent.putExtra("ChildType", "wodewenda");
				startActivity(intent);

			}
		});
	}

}
