/*
 * Shows five fixed step views and fills each with a two-digit number, a text from a string array
 * resource and one of five circle drawables. The view is built and filled once, then kept for
 * reuse when the fragment's view is recreated.
 */
package com.lorsarel.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsarel.act.R;
import com.lorsarel.views.ItemLiucheng;

/**
 * 入学流程页面
 * 
 */
public class RxlcFrg extends Fragment {
	private ItemLiucheng item1, item2, item3, item4, item5;
	private String[] strings;
	private int[] bgs;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frg_rxlc, container, false);
			// Runs only on first inflation, since the kept view already holds its filled items.
			init();
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept view so it can be returned again from onCreateView.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

	}

	private void init() {
		item1 = (ItemLiucheng) rootView.findViewById(R.id.rxlc_item1);
		item2 = (ItemLiucheng) rootView.findViewById(R.id.rxlc_item2);
		item3 = (ItemLiucheng) rootView.findViewById(R.id.rxlc_item3);
		item4 = (ItemLiucheng) rootView.findViewById(R.id.rxlc_item4);
		item5 = (ItemLiucheng) rootView.findViewById(R.id.rxlc_item5);
		// 填充的字符
		strings = getResources().getStringArray(R.array.rxlc);
		// 圆的颜色图片
		bgs = new int[] { R.drawable.list1, R.drawable.list2,
				R.drawable.list3, R.drawable.list4, R.drawable.list5 };
		System.out.println("22222" + item1 + "---" + strings + "2222" + bgs);
		// The string array must hold at least five entries, or indexing strings[4] throws.
		item1.setData("01", strings[0],bgs[0]);
		item2.setData("02", strings[1],bgs[1]);
		item3.setData("03", strings[2],bgs[2]);
		item4.setData("04", strings[3],bgs[3]);
		item5.setData("05", strings[4],bgs[4]);
	}
}
