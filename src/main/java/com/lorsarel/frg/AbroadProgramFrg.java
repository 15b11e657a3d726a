/*
 * Shows study-abroad programmes for the region named by the host activity's "Catdir" extra, as
 * swipeable pages in a ViewPager, with three tab buttons above it. For asia and eu only the
 * high-school page exists and the tab row is hidden; for any other region there are high-school,
 * undergraduate and graduate pages. Tapping a button moves the pager to that index. Each page
 * change restyles all three buttons so that only the selected one shows its highlighted background
 * and white text.
 */
package com.lorsarel.frg;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorsarel.act.R;
import com.lorsarel.adapter.MyFragmentAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class AbroadProgramFrg extends Fragment implements View.OnClickListener {

	private ViewPager cuntryfrg_pager;// 高中、本科、研究生页面的ViewPager
	private List<Fragment> mFragmentList;// 存放高中，本科，研究生
	private MyFragmentAdapter adapter;// 需要一个适配器用来绑定mFragmentList中的实例
	private Fragment abroadprogramfrg_pager;
	/**
	 * These fields are filled by ViewUtils.inject in onCreateView and are null before then.
	 */
	@ViewInject(R.id.abroadprogramfrg_gaobtn)
	private Button abroadprogramfrg_gaobtn;
	@ViewInject(R.id.abroadprogramfrg_benbtn)
	private Button abroadprogramfrg_benbtn;
	@ViewInject(R.id.abroadprogramfrg_yanbtn)
	private Button abroadprogramfrg_yanbtn;

	/**
	 * Holds the tab buttons; it is hidden when the region has only one page.
	 */
	@ViewInject(R.id.abroadprogramfrg_line)
	private LinearLayout abroadprogramfrg_line;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.abroadprogramfrg, container,
				false);
		// The pager is looked up by hand, and the annotated fields are injected from the same root
		// view.
		cuntryfrg_pager = (ViewPager) rootView
				.findViewById(R.id.abroadprogramfrg_pager);
		ViewUtils.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The page list is built here rather than in onCreateView because it depends on the
		// activity's intent.
		mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(new HighSchoolFrg());
		String panduan = getActivity().getIntent().getStringExtra("Catdir");
		// With a single page, the undergraduate and graduate buttons get no click listener, so
		// pager indices 1 and 2 are never requested.
		if (panduan.equals("asia") || panduan.equals("eu")) {
			abroadprogramfrg_line.setVisibility(View.GONE);
		} else {

			abroadprogramfrg_benbtn.setOnClickListener(this);
			abroadprogramfrg_yanbtn.setOnClickListener(this);
			mFragmentList.add(new UndergraduateCourseFrg());// 本科
			mFragmentList.add(new GraduateStudentFrg());// 研究生

		}
		// The high-school button is wired in both cases, since page 0 always exists.
		abroadprogramfrg_gaobtn.setOnClickListener(this);

		// The child fragment manager is used because the pages are nested inside this fragment.
		adapter = new MyFragmentAdapter(getChildFragmentManager(),
				mFragmentList);
		cuntryfrg_pager.setAdapter(adapter);
		cuntryfrg_pager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int i, float v, int i2) {

					}

					@Override
					public void onPageSelected(int position) {
						// Each button has two backgrounds: the left one uses tabzuo when selected
						// and tabzuo2 otherwise, the middle one tabzhong1 and tabzhong, and the
						// right one tabyou1 and tabyou. The selected text is white and the others
						// are #f7342f; for example, position 1 gives tabzuo2, tabzhong1 and
						// tabyou.
						switch (position) {
						case 0:
							abroadprogramfrg_gaobtn
									.setBackgroundDrawable(getActivity()
											.getResources().getDrawable(
													R.drawable.tabzuo));
							abroadprogramfrg_gaobtn.setTextColor(Color.WHITE);
							abroadprogramfrg_benbtn
									.setBackgroundDrawable(getActivity()
											.getResources().getDrawable(
													R.drawable.tabzhong));
							abroadprogramfrg_benbtn
									.setTextColor(Color.parseColor("#f7342f"));
							abroadprogramfrg_yanbtn
									.setBackgroundDrawable(getActivity()
											.getResources().getDrawable(
													R.drawable.tabyou));
							abroadprogramfrg_yanbtn
									.setTextColor(Color.parseColor("#f7342f"));
							break;
						case 1:
							abroadprogramfrg_gaobtn
									.setBackgroundDrawable(getActivity()
											.getResources().getDrawable(
													R.drawable.tabzuo2));
							abroadprogramfrg_gaobtn
									.setTextColor(Color.parseColor("#f7342f"));
							abroadprogramfrg_benbtn
									.setBackgroundDrawable(getActivity()
											.getResources().getDrawable(
													R.drawable.tabzhong1));
							abroadprogramfrg_benbtn.setTextColor(Color.WHITE);
							abroadprogramfrg_yanbtn
									.setBackgroundDrawable(getActivity()
											.getResources().getDrawable(
													R.drawable.tabyou));
							abroadprogramfrg_yanbtn
									.setTextColor(Color.parseColor("#f7342f"));
							break;
						case 2:
							abroadprogramfrg_gaobtn
									.setBackgroundDrawable(getActivity()
											.getResources().getDrawable(
													R.drawable.tabzuo2));
							abroadprogramfrg_gaobtn
									.setTextColor(Color.parseColor("#f7342f"));
							abroadprogramfrg_benbtn
									.setBackgroundDrawable(getActivity()
											.getResources().getDrawable(
													R.drawable.tabzhong));
							abroadprogramfrg_benbtn
									.setTextColor(Color.parseColor("#f7342f"));
							abroadprogramfrg_yanbtn
									.setBackgroundDrawable(getActivity()
											.getResources().getDrawable(
													R.drawable.tabyou1));
							abroadprogramfrg_yanbtn.setTextColor(Color.WHITE);
							break;
						}

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

				});

	}

	@Override
	public void onClick(View v) {
		// Only the pager is moved here; its page-change listener then restyles the buttons.
		switch (v.getId()) {
		case R.id.abroadprogramfrg_gaobtn:
			cuntryfrg_pager.setCurrentItem(0);
			break;
		case R.id.abroadprogramfrg_benbtn:
			cuntryfrg_pager.setCurrentItem(1);
			break;
		case R.id.abroadprogramfrg_yanbtn:
			cuntryfrg_pager.setCurrentItem(2);
			break;
		}
	}

}
