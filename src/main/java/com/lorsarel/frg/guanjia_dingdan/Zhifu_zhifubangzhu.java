/*
 * Payment-help page: a fixed layout inflated without attaching to the container, because the
 * fragment manager adds it.
 */
package com.lorsarel.frg.guanjia_dingdan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsarel.act.R;

/**
 * @声明作用：支付帮助
 */
public class Zhifu_zhifubangzhu extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.zhifu_zhifubangzhu, container, false);
	}
}
