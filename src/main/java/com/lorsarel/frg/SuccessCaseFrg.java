/*
 * Hosts two child screens under a pair of tab buttons, swapping a Successfrg or an OfferShowfrg
 * into the success_pager container through the child fragment manager. onActivityCreated builds
 * both children. It then calls onClick on the first button by hand, so the first tab is styled and
 * shown before any tap, and only after that registers this fragment as the listener for both
 * buttons. Each click sets the two buttons to opposite looks and replaces the container's content.
 */
package com.lorsarel.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorsarel.act.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SuccessCaseFrg extends Fragment implements View.OnClickListener{
	@ViewInject(R.id.successcase_anli)
	private Button successcase_anli;
	@ViewInject(R.id.successcase_offer)
	private Button successcase_offer;
	private View rootView;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private Fragment[] mFragments;// 要切换显示的子Fragment
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The root view is inflated and injected once. Later calls return the same view, which
		// onDestroyView has detached from its old parent so it can be attached again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.successcasefrg, container, false);
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The array is rebuilt on every onActivityCreated, and indexes 0 and 1 must match the two
		// click cases below.
		mFragments = new Fragment[2];
		mFragments[0] = new Successfrg();
		mFragments[1] = new OfferShowfrg();
		onClick(successcase_anli);
		successcase_anli.setOnClickListener(this);
		successcase_offer.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only the two tab button ids are handled; clicks from any other view do nothing.
		switch (v.getId()) {
		case R.id.successcase_anli:
			successcase_anli.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.tabzuo));
			successcase_anli.setTextColor(0xffffffff);
			successcase_offer.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.tabyou));
			successcase_offer.setTextColor(0xfff7342f);
			hideAllAndShowFrag(0);
			break;
		case R.id.successcase_offer:
			successcase_anli.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.tabzuo2));
			successcase_anli.setTextColor(0xfff7342f);
			successcase_offer.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.tabyou1));
			successcase_offer.setTextColor(0xffffffff);
			hideAllAndShowFrag(1);
			break;
		}
		
	}
	/**
	 * 用指定的子Fragment替换当前显示的内容
	 * @param inx
	 */
	private void hideAllAndShowFrag(int inx){
			fragmentManager = getChildFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			// replace drops whatever child is in the container and adds the chosen one, so
			// switching back re-adds the same instance held in mFragments.
			fragmentTransaction.replace(R.id.success_pager, mFragments[inx]);
			fragmentTransaction.commit();
	}

}
