/*
 * Shows three pages in a ViewPager that three tab buttons switch between, plus back, previous and
 * next buttons. onCreateView inflates and injects the layout once, then initFun wires every
 * listener and builds the page list and adapter. A tab click calls setCurrentItem, and the pager's
 * onPageSelected then restyles all three tab buttons so that only the chosen one looks selected.
 * The previous button stacks a WeiqianyueHetong_queren fragment over this one, while the next
 * button only shows a toast.
 */
package com.lorsarel.frg.guanjia_dingdan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorsarel.act.R;
import com.lorsarel.adapter.MyFragmentAdapter;
import com.lorsarel.frg.newfrg.RENewGuanjiaMain;
import com.lorsarel.util.ToastBreak;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class WeiqianyueHetong_zaixianzhifu extends Fragment implements
		View.OnClickListener {
	private View rootView;
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.pager)
	private ViewPager pager;
	@ViewInject(R.id.btn_last)
	private Button btn_last;
	@ViewInject(R.id.btn_next)
	private Button btn_next;
	@ViewInject(R.id.btn_zhifubaozhifu)
	private Button btn_zhifubaozhifu;
	@ViewInject(R.id.btn_zhifubangzhu)
	private Button btn_zhifubangzhu;
	@ViewInject(R.id.btn_weixinzhifu)
	private Button btn_weixinzhifu;
	private Context context;
	private List<Fragment> mFragmentList;
	private MyFragmentAdapter adapter;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so that initFun can cast it to FragmentActivity for finish() and the support
		// fragment manager; a host that is not a FragmentActivity fails with ClassCastException at
		// those casts.
		this.context = activity;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and injected only the first time, and later calls reuse rootView,
		// but initFun below still runs on every call, rebuilding the listeners, pages and adapter.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.weiqianyue_hetong_zaixianzhifu,
					container, false);
			ViewUtils.inject(this, rootView);
		}
		initFun();
		return rootView;
	}

	private void initFun() {
		// Finishes the whole host activity rather than popping only this fragment.
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((FragmentActivity) context).finish();
			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a toast; this button never moves to another screen.
				ToastBreak.showToast("尚未签约，无法进行下一步");

			}
		});
		btn_last.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentManager = ((FragmentActivity) context)
						.getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				WeiqianyueHetong_queren fragment1 = new WeiqianyueHetong_queren();
				// Adds rather than replaces, so this fragment stays in the container under the new
				// one; addToBackStack lets the Back key pop the new fragment and show this one
				// again.
				fragmentTransaction.add(R.id.fragContent, fragment1, "testa");
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();

			}
		});
		// The list order fixes the page indexes used by onClick and onPageSelected: 0 is
		// Zhifu_zhifubaozhifu, 1 is Zhifu_weixinzhifu, 2 is Zhifu_zhifubangzhu; reordering it
		// without changing both would mismatch buttons and pages.
		mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(new Zhifu_zhifubaozhifu());
		mFragmentList.add(new Zhifu_weixinzhifu());
		mFragmentList.add(new Zhifu_zhifubangzhu());
		btn_zhifubaozhifu.setOnClickListener(this);
		btn_weixinzhifu.setOnClickListener(this);
		btn_zhifubangzhu.setOnClickListener(this);

		// The pages are managed by the activity's support fragment manager, not by this fragment's
		// child fragment manager.
		adapter = new MyFragmentAdapter(((FragmentActivity) context)
				.getSupportFragmentManager(), mFragmentList);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Each case gives the selected page's button white text and its selected background,
			// and gives the other two the 0xfff7342f text color and their unselected backgrounds;
			// selecting page 1, for example, sets tabzuo2, tabzhong1 and tabyou. ViewPager does
			// not call this for the starting page when the adapter is set, so the initial look
			// comes from the layout.
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					btn_zhifubaozhifu.setBackgroundDrawable(getActivity()
							.getResources().getDrawable(R.drawable.tabzuo));
					btn_zhifubaozhifu.setTextColor(Color.WHITE);

					btn_weixinzhifu.setBackgroundDrawable(getActivity()
							.getResources().getDrawable(R.drawable.tabzhong));
					btn_weixinzhifu.setTextColor(0xfff7342f);
					btn_zhifubangzhu.setBackgroundDrawable(getActivity()
							.getResources().getDrawable(R.drawable.tabyou));
					btn_zhifubangzhu.setTextColor(0xfff7342f);
					break;
				case 1:
					btn_zhifubaozhifu
							.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.tabzuo2));
					btn_zhifubaozhifu.setTextColor(0xfff7342f);
					btn_weixinzhifu
							.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.tabzhong1));
					btn_weixinzhifu.setTextColor(Color.WHITE);
					btn_zhifubangzhu.setBackgroundDrawable(getActivity()
							.getResources().getDrawable(R.drawable.tabyou));
					btn_zhifubangzhu.setTextColor(0xfff7342f);
					break;
				case 2:
					btn_zhifubaozhifu
							.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.tabzuo2));
					btn_zhifubaozhifu.setTextColor(0xfff7342f);
					btn_weixinzhifu
							.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.tabzhong));
					btn_weixinzhifu.setTextColor(0xfff7342f);
					btn_zhifubangzhu
							.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.tabyou1));
					btn_zhifubangzhu.setTextColor(Color.WHITE);
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Turns a tab button into a page index; the page change then reaches onPageSelected, which
	 * does the restyling, so this method changes no button itself.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zhifubaozhifu:
			pager.setCurrentItem(0);
			break;
		case R.id.btn_weixinzhifu:
			pager.setCurrentItem(1);
			break;
		case R.id.btn_zhifubangzhu:
			pager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}
}
