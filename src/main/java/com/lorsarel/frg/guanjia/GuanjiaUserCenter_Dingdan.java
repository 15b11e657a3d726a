/*
 * Two rows, hetongxinxi and jiaofeijilu, each open GuanjiaMain with "ToatalType" set to "dingdan"
 * and "ChildType" set to the row's name. A click is refused with a toast instead whenever
 * ValidateUtil.isValid(App.getZhuce_name()) holds. The root view is inflated once and reused.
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

public class GuanjiaUserCenter_Dingdan extends Fragment {

	private View rootView;

	@ViewInject(R.id.hetongxinxi)
	private RelativeLayout  hetongxinxi;
	@ViewInject(R.id.jiaofeijilu)
	private RelativeLayout jiaofeijilu;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept root from its old parent so the next onCreateView can return it.
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflation, injection and listener setup happen only once; later calls return the same
		// view with its listeners already attached.
		if (!ValidateUtil.isValid(rootView)) {
			rootView = inflater.inflate(R.layout.guanjia_usercenter_dingdan,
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
		// 合同信息
		hetongxinxi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The check runs at click time, so a change in App.getZhuce_name() takes effect on
				// the next tap.
				if(ValidateUtil.isValid(App.getZhuce_name())){
					ToastBreak.showToast("您目前尚无权限进入此部分");
				}else{
					Intent intent = new Intent(getActivity(),
							GuanjiaMain.class);
					// Both rows send the same ToatalType and differ only in ChildType.
					intent.putExtra("ToatalType", "dingdan");
					intent.putExtra("ChildType", "hetongxinxi");
					startActivity(intent);
				}

			}
		});
		// 缴费记录
		jiaofeijilu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(ValidateUtil.isValid(App.getZhuce_name())){
					ToastBreak.showToast("您目前尚无权限进入此部分");
				}else{
					Intent intent = new Intent(getActivity(),
							GuanjiaMain.class);
					intent.putExtra("ToatalType", "dingdan");
					intent.putExtra("ChildType", "jiaofeijilu");
					startActivity(intent);
				}

			}
		});
	}
}
