/*
 * Hosts a seven-page ViewPager of child fragments, two sets of tab labels that drive it and follow
 * it, and a panel that a button opens and closes. onCreateView first injects the views, then
 * initview builds the pages and the adapter, and listen wires up the tab groups and the pager.
 * When a tab is checked in any of the three radio groups, the pager moves to that tab's page and
 * the tab strip scrolls. When the page changes, the matching radio is checked, every label is
 * restyled, the soft keyboard is hidden and the panel closes. The input method manager is fetched
 * only in onActivityCreated, and onDetach clears the support library's child fragment manager
 * through reflection.
 */
package com.lorsarel.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorsarel.act.R;
import com.lorsarel.adapter.MyFragmentAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for international_gengduo and international_linear1 and as the
 * checked-change listener for all three radio groups, so onClick and onCheckedChanged tell their
 * sources apart by switching on view or button IDs.
 */
public class InternationalLineAllFrg extends Fragment implements
		android.view.View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Scrolled in onCheckedChanged so that the checked label's offset, less one rdo2 width, lands
	 * at the strip's left edge.
	 */
	@ViewInject(R.id.international_horizontalScrollView)
	private HorizontalScrollView horizontalScrollView;
	/**
	 * Opens and closes international_linear1; its background is shouqi while the panel is shown
	 * and countrygengduo while it is hidden.
	 */
	@ViewInject(R.id.international_gengduo)
	private Button international_gengduo;
	/**
	 * Toggle state for international_gengduo, flipped only in onClick.
	 */
	boolean dianji = false;
	/**
	 * Panel revealed by international_gengduo; onPageSelected hides it on every page change, and
	 * tapping the panel itself also hides it.
	 */
	@ViewInject(R.id.international_linear1)
	private LinearLayout international_linear1;
	/**
	 * First of seven labels whose page indices 0 to 6 run xuanze, liucheng, neirong, youji,
	 * youxue, shuoming, shixiang; getCurrentCheckedRadioLeft reads only this set, pairing them
	 * with rdo1 to rdo7 in the same order.
	 */
	@ViewInject(R.id.international_xuanze)
	private RadioButton international_xuanze;
	@ViewInject(R.id.international_liucheng)
	private RadioButton international_liucheng;
	@ViewInject(R.id.international_neirong)
	private RadioButton international_neirong;
	@ViewInject(R.id.international_youji)
	private RadioButton international_youji;
	@ViewInject(R.id.international_youxue)
	private RadioButton international_youxue;
	@ViewInject(R.id.international_shuoming)
	private RadioButton international_shuoming;
	@ViewInject(R.id.international_shixiang)
	private RadioButton international_shixiang;

	// 句柄
	@ViewInject(R.id.international_radio)
	private RadioGroup international_radio;
	// 目标句柄
	@ViewInject(R.id.international_pager)
	private ViewPager international_pager;
	/**
	 * Built over mFragmentList, so a page index equals a list position.
	 */
	private MyFragmentAdapter adapter;
	private List<Fragment> mFragmentList;
	/**
	 * The btn-suffixed buttons mirror the seven labels above, declared here in reverse order;
	 * onCheckedChanged sends each one to the same page as its unsuffixed twin, and onPageSelected
	 * recolours them but never resizes them.
	 */
	@ViewInject(R.id.international_shixiangbtn)
	private RadioButton international_shixiangbtn;
	@ViewInject(R.id.international_shuomingbtn)
	private RadioButton international_shuomingbtn;
	@ViewInject(R.id.international_youxuebtn)
	private RadioButton international_youxuebtn;
	@ViewInject(R.id.international_youjibtn)
	private RadioButton international_youjibtn;
	@ViewInject(R.id.international_neirongbtn)
	private RadioButton international_neirongbtn;
	@ViewInject(R.id.international_liuchengbtn)
	private RadioButton international_liuchengbtn;
	@ViewInject(R.id.international_xuanzebtn)
	private RadioButton international_xuanzebtn;
	private String country;
	/**
	 * Receives the same listener as international_radio in listen, so a check in any of the three
	 * groups is handled by onCheckedChanged.
	 */
	@ViewInject(R.id.international_radio1)
	private RadioGroup international_radio1;
	@ViewInject(R.id.international_radio2)
	private RadioGroup international_radio2;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The steps run in a fixed order: inflate with attachToRoot false, because the fragment
		// manager adds the returned view itself; then inject, so every @ViewInject field is filled
		// before initview uses it; then listen, which registers the listeners only after the
		// adapter has been set.
		View layout = inflater.inflate(R.layout.internationallineallfrg,
				container, false);

		// 使(this)有效果
		ViewUtils.inject(this, layout);
		// 创建集合
		initview();
		// 监听界面的显示
		listen();
		return layout;

	}

	// 当前选中按钮的偏移量
	private float mCurrentCheckedRadioLeft;

	/**
	 * Registers this fragment on the three radio groups and an anonymous listener on the pager;
	 * only onPageSelected has a body.
	 */
	private void listen() {
		international_radio.setOnCheckedChangeListener(this);
		international_radio1.setOnCheckedChangeListener(this);
		international_radio2.setOnCheckedChangeListener(this);
		international_pager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

					// Checks the child of international_radio at the page index, so that group's
					// child order in the layout must match the page order, and a child that is not
					// a RadioButton would fail the cast.
					@Override
					public void onPageSelected(int arg0) {
						// 判断index当前滑动的是哪个界面
						((RadioButton) international_radio.getChildAt(arg0))
								.setChecked(true);

						// Every case follows one pattern: colour 0xffe70012 and size 22 for that
						// index's label, 0xff646464 and size 20 for the other six, the same two
						// colours on the btn set, keyboard dismissed, icon reset and panel hidden.
						// For example, index 3 highlights youji and youjibtn. An index outside 0
						// to 6 matches no case and leaves the styles as they were.
						switch (arg0) {
						// 当index为0时
						case 0:
							international_xuanze.setTextColor(0xffe70012);
							international_xuanzebtn.setTextColor(0xffe70012);
							international_liuchengbtn.setTextColor(0xff646464);
							international_neirongbtn.setTextColor(0xff646464);
							international_youjibtn.setTextColor(0xff646464);
							international_youxuebtn.setTextColor(0xff646464);
							international_shuomingbtn.setTextColor(0xff646464);
							international_shixiangbtn.setTextColor(0xff646464);
							// 被选中的字体
							international_xuanze.setTextSize(22);
							// imm is assigned in onActivityCreated, so this call relies on that
							// callback having run before the first page change; the token is taken
							// from the label just highlighted.
							imm.hideSoftInputFromWindow(international_xuanze.getWindowToken(), 0);
							
							// 未被选中的字体
							international_liucheng.setTextColor(0xff646464);
							international_liucheng.setTextSize(20);
							// 未被选中的字体
							international_neirong.setTextColor(0xff646464);
							international_neirong.setTextSize(20);
							// 未被选中的字体
							international_youji.setTextColor(0xff646464);
							international_youji.setTextSize(20);
							// 未被选中的字体
							international_youxue.setTextColor(0xff646464);
							international_youxue.setTextSize(20);
							// 未被选中的字体
							international_shuoming.setTextColor(0xff646464);
							international_shuoming.setTextSize(20);
							// 未被选中的字体
							international_shixiang.setTextColor(0xff646464);
							international_shixiang.setTextSize(20);
							// 设置actionbar触发更多事件样式为箭头
							international_gengduo.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.countrygengduo));
							// 是否显示对话框
							international_linear1.setVisibility(View.GONE);
							// Closing the panel on each page change keeps the button icon and the
							// panel's visibility in step, so the next click on
							// international_gengduo opens it again.
							break;
						// 当index为1时
						case 1:
							// 未被选中的字体
							international_xuanze.setTextColor(0xff646464);
							international_xuanze.setTextSize(20);
							// 被选中的字体
							international_liucheng.setTextColor(0xffe70012);
							
							international_liucheng.setTextSize(22);
							// 直接点击按钮
							international_xuanzebtn.setTextColor(0xff646464);
							international_liuchengbtn.setTextColor(0xffe70012);
							international_neirongbtn.setTextColor(0xff646464);
							international_youjibtn.setTextColor(0xff646464);
							international_youxuebtn.setTextColor(0xff646464);
							international_shuomingbtn.setTextColor(0xff646464);
							international_shixiangbtn.setTextColor(0xff646464);
							imm.hideSoftInputFromWindow(
									international_liucheng.getWindowToken(), 0);
							// 未被选中的字体
							international_neirong.setTextColor(0xff646464);
							international_neirong.setTextSize(20);
							// 未被选中的字体
							international_youji.setTextColor(0xff646464);
							international_youji.setTextSize(20);
							// 未被选中的字体
							international_youxue.setTextColor(0xff646464);
							international_youxue.setTextSize(20);
							// 未被选中的字体
							international_shuoming.setTextColor(0xff646464);
							international_shuoming.setTextSize(20);
							// 未被选中的字体
							international_shixiang.setTextColor(0xff646464);
							international_shixiang.setTextSize(20);
							// 设置actionbar触发更多事件样式为箭头
							international_gengduo.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.countrygengduo));
							// 是否显示对话框
							international_linear1.setVisibility(View.GONE);
							break;
						// 当index为2时
						case 2:
							// 未被选中的字体
							international_xuanze.setTextColor(0xff646464);
							international_xuanze.setTextSize(20);
							// 未被选中的字体
							international_liucheng.setTextColor(0xff646464);
							international_liucheng.setTextSize(20);
							// 被选中的字体
							international_neirong.setTextColor(0xffe70012);
							international_neirong.setTextSize(22);
							// 直接点击按钮
							international_xuanzebtn.setTextColor(0xff646464);
							international_liuchengbtn.setTextColor(0xff646464);
							international_neirongbtn.setTextColor(0xffe70012);
							international_youjibtn.setTextColor(0xff646464);
							international_youxuebtn.setTextColor(0xff646464);
							international_shuomingbtn.setTextColor(0xff646464);
							international_shixiangbtn.setTextColor(0xff646464);
							imm.hideSoftInputFromWindow(
									international_neirong.getWindowToken(), 0);
							// 未被选中的字体
							international_youji.setTextColor(0xff646464);
							international_youji.setTextSize(20);
							// 未被选中的字体
							international_youxue.setTextColor(0xff646464);
							international_youxue.setTextSize(20);
							// 未被选中的字体
							international_shuoming.setTextColor(0xff646464);
							international_shuoming.setTextSize(20);
							// 未被选中的字体
							international_shixiang.setTextColor(0xff646464);
							international_shixiang.setTextSize(20);
							// 设置actionbar触发更多事件样式为箭头
							international_gengduo.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.countrygengduo));
							// 是否显示对话框
							international_linear1.setVisibility(View.GONE);
							break;
						// 当index为3时
						case 3:
							// 未被选中的字体
							international_xuanze.setTextColor(0xff646464);
							international_xuanze.setTextSize(20);
							// 未被选中的字体
							international_liucheng.setTextColor(0xff646464);
							international_liucheng.setTextSize(20);
							// 未被选中的字体
							international_neirong.setTextColor(0xff646464);
							international_neirong.setTextSize(20);
							// 被选中的字体
							international_youji.setTextColor(0xffe70012);
							international_youji.setTextSize(22);
							// 直接点击按钮
							international_xuanzebtn.setTextColor(0xff646464);
							international_liuchengbtn.setTextColor(0xff646464);
							international_neirongbtn.setTextColor(0xff646464);
							international_youjibtn.setTextColor(0xffe70012);
							international_youxuebtn.setTextColor(0xff646464);
							international_shuomingbtn.setTextColor(0xff646464);
							international_shixiangbtn.setTextColor(0xff646464);
							imm.hideSoftInputFromWindow(
									international_youji.getWindowToken(), 0);
							// 未被选中的字体
							international_youxue.setTextColor(0xff646464);
							international_youxue.setTextSize(20);
							// 未被选中的字体
							international_shuoming.setTextColor(0xff646464);
							international_shuoming.setTextSize(20);
							// 未被选中的字体
							international_shixiang.setTextColor(0xff646464);
							international_shixiang.setTextSize(20);
							// 设置actionbar触发更多事件样式为箭头
							international_gengduo.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.countrygengduo));
							// 是否显示对话框
							international_linear1.setVisibility(View.GONE);
							break;
						// 当index为4时
						case 4:
							// 未被选中的字体
							international_xuanze.setTextColor(0xff646464);
							international_xuanze.setTextSize(20);
							// 未被选中的字体
							international_liucheng.setTextColor(0xff646464);
							international_liucheng.setTextSize(20);
							// 未被选中的字体
							international_neirong.setTextColor(0xff646464);
							international_neirong.setTextSize(20);
							// 未被选中的字体
							international_youji.setTextColor(0xff646464);
							international_youji.setTextSize(20);
							// 被选中的字体
							international_youxue.setTextColor(0xffe70012);
							international_youxue.setTextSize(22);
							// 直接点击按钮
							international_xuanzebtn.setTextColor(0xff646464);
							international_liuchengbtn.setTextColor(0xff646464);
							international_neirongbtn.setTextColor(0xff646464);
							international_youjibtn.setTextColor(0xff646464);
							international_youxuebtn.setTextColor(0xffe70012);
							international_shuomingbtn.setTextColor(0xff646464);
							international_shixiangbtn.setTextColor(0xff646464);
							imm.hideSoftInputFromWindow(
									international_youxue.getWindowToken(), 0);
							// 未被选中的字体
							international_shuoming.setTextColor(0xff646464);
							international_shuoming.setTextSize(20);
							// 未被选中的字体
							international_shixiang.setTextColor(0xff646464);
							international_shixiang.setTextSize(20);
							// 设置actionbar触发更多事件样式为箭头
							international_gengduo.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.countrygengduo));

							// 是否显示对话框
							international_linear1.setVisibility(View.GONE);
							break;
						// 当index为5时
						case 5:
							// 未被选中的字体
							international_xuanze.setTextColor(0xff646464);
							international_xuanze.setTextSize(20);
							// 未被选中的字体
							international_liucheng.setTextColor(0xff646464);
							international_liucheng.setTextSize(20);
							// 未被选中的字体
							international_neirong.setTextColor(0xff646464);
							international_neirong.setTextSize(20);
							// 未被选中的字体
							international_youji.setTextColor(0xff646464);
							international_youji.setTextSize(20);
							// 未被选中的字体
							international_youxue.setTextColor(0xff646464);
							international_youxue.setTextSize(20);
							// 被选中的字体
							international_shuoming.setTextColor(0xffe70012);
							international_shuoming.setTextSize(22);
							// 直接点击按钮
							international_xuanzebtn.setTextColor(0xff646464);
							international_liuchengbtn.setTextColor(0xff646464);
							international_neirongbtn.setTextColor(0xff646464);
							international_youjibtn.setTextColor(0xff646464);
							international_youxuebtn.setTextColor(0xff646464);
							international_shuomingbtn.setTextColor(0xffe70012);
							international_shixiangbtn.setTextColor(0xff646464);
							imm.hideSoftInputFromWindow(
									international_shuoming.getWindowToken(), 0);
							// 未被选中的字体
							international_shixiang.setTextColor(0xff646464);
							international_shixiang.setTextSize(20);
							// 设置actionbar触发更多事件样式为箭头
							international_gengduo.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.countrygengduo));
							// 是否显示对话框
							international_linear1.setVisibility(View.GONE);
							break;
						case 6:
							// 未被选中的字体
							international_xuanze.setTextColor(0xff646464);
							international_xuanze.setTextSize(20);
							// 未被选中的字体
							international_liucheng.setTextColor(0xff646464);
							international_liucheng.setTextSize(20);
							// 未被选中的字体
							international_neirong.setTextColor(0xff646464);
							international_neirong.setTextSize(20);
							// 未被选中的字体
							international_youji.setTextColor(0xff646464);
							international_youji.setTextSize(20);
							// 未被选中的字体
							international_youxue.setTextColor(0xff646464);
							international_youxue.setTextSize(20);
							// 未被选中的字体
							international_shuoming.setTextColor(0xff646464);
							international_shuoming.setTextSize(20);
							// 被选中的字体
							international_shixiang.setTextColor(0xffe70012);
							international_shixiang.setTextSize(22);

							// 直接点击按钮
							international_xuanzebtn.setTextColor(0xff646464);
							international_liuchengbtn.setTextColor(0xff646464);
							international_neirongbtn.setTextColor(0xff646464);
							international_youjibtn.setTextColor(0xff646464);
							international_youxuebtn.setTextColor(0xff646464);
							international_shuomingbtn.setTextColor(0xff646464);
							international_shixiangbtn.setTextColor(0xffe70012);
							imm.hideSoftInputFromWindow(
									international_shixiang.getWindowToken(), 0);
							// 设置actionbar触发更多事件样式为箭头
							international_gengduo.setBackgroundDrawable(getActivity().getResources()
									.getDrawable(R.drawable.countrygengduo));
							// 是否显示对话框
							international_linear1.setVisibility(View.GONE);
							break;
						}
					}
				});
	}

	/**
	 * Builds the page list, whose order fixes the index used in both listeners, attaches the
	 * adapter, styles page 0's labels and records the starting offset.
	 */
	private void initview() {
		mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(new ChooseLineFrg());
		mFragmentList.add(new ServiceProcessFrg());
		mFragmentList.add(new ServiceContentFrg());
		mFragmentList.add(new TravelStudyFrg());
		mFragmentList.add(new InternationalStudyFrg());
		mFragmentList.add(new CostFrg());
		mFragmentList.add(new AttentionFrg());
		// With seven pages, a limit of 5 keeps up to five pages alive on each side; from page 0
		// that is pages 0 to 5, and page 6 is first created when page 1 or later is selected.
		international_pager.setOffscreenPageLimit(5);// 设置预加载页面
		// 设置创建adapter
		adapter = new MyFragmentAdapter(getChildFragmentManager(), mFragmentList);
		international_pager.setAdapter(adapter);
		// 第一次默认亮的图标
		international_xuanzebtn.setTextColor(0xffe70012);
		international_xuanze.setTextColor(0xffe70012);
		international_xuanze.setTextSize(22);
		// 初始化
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		international_gengduo.setOnClickListener(this);
		international_linear1.setOnClickListener(this);
	}

	/**
	 * After the superclass detach, sets the support Fragment's private mChildFragmentManager field
	 * to null by reflection, so a later attach cannot reuse the old child manager held in that
	 * field.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// 清除子FragmentManager
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			// If the support library has no field by that name or refuses access, the checked
			// exception is rethrown unchecked, and the detach then fails with it.
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Null until onActivityCreated runs; used only by onPageSelected.
	 */
	InputMethodManager imm;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
	}

	
	public  void imageTranslateAnimation(float x) {
		
		AnimationSet set = new AnimationSet(true);
		
		TranslateAnimation tranAnimation = new TranslateAnimation(
				mCurrentCheckedRadioLeft, x, 0, 0);
		set.addAnimation(tranAnimation);
		set.setFillBefore(false);
		set.setFillAfter(true);
		set.setDuration(100);

	}

	// 当前的图标的偏移量
	private float getCurrentCheckedRadioLeft() {
		// 判断哪一个图标处于选中状态
		return this.international_xuanze.isChecked() ? getResources()
				.getDimension(R.dimen.rdo1) : this.international_liucheng
				.isChecked() ? getResources().getDimension(R.dimen.rdo2)
				: this.international_neirong.isChecked() ? getResources()
						.getDimension(R.dimen.rdo3)
						: this.international_youji.isChecked() ? getResources()
								.getDimension(R.dimen.rdo4)
								: this.international_youxue.isChecked() ? getResources()
										.getDimension(R.dimen.rdo5)
										: this.international_shuoming.isChecked() ? getResources()
												.getDimension(R.dimen.rdo6)
												: this.international_shixiang
														.isChecked() ? getResources()
														.getDimension(R.dimen.rdo7)
														: 0;

	}

	// 动画效果(由于判断偏移的量)
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// 获取当前所在图标
		switch (checkedId) {

		// Each case maps a button ID to its page and passes the matching rdo dimension to
		// imageTranslateAnimation. An ID that matches no case, such as -1 from a cleared group,
		// skips the switch but still reaches the scroll below. That scroll re-reads the offset
		// from the unsuffixed labels only and moves to offset minus rdo2, each part cast to int
		// first. For example, with liucheng checked, rdo2 minus rdo2 gives 0, the start of the
		// strip.
		case R.id.international_xuanze:
			this.imageTranslateAnimation(getResources().getDimension(
					R.dimen.rdo1));
			this.international_pager.setCurrentItem(0);
			break;
		case R.id.international_liucheng:
			this.imageTranslateAnimation(getResources().getDimension(
					R.dimen.rdo2));
			this.international_pager.setCurrentItem(1);
			break;
		case R.id.international_neirong:
			this.imageTranslateAnimation(getResources().getDimension(
					R.dimen.rdo3));
			this.international_pager.setCurrentItem(2);
			break;
		case R.id.international_youji:
			this.imageTranslateAnimation(getResources().getDimension(
					R.dimen.rdo4));
			this.international_pager.setCurrentItem(3);
			break;
		case R.id.international_youxue:
			this.imageTranslateAnimation(getResources().getDimension(
					R.dimen.rdo5));
			this.international_pager.setCurrentItem(4);
			break;
		case R.id.international_shuoming:
			this.imageTranslateAnimation(getResources().getDimension(
					R.dimen.rdo6));
			this.international_pager.setCurrentItem(5);
			break;
		case R.id.international_shixiang:
			this.imageTranslateAnimation(getResources().getDimension(
					R.dimen.rdo7));
			this.international_pager.setCurrentItem(6);
			break;
			// The btn cases repeat the label cases index for index, so a button in either set
			// lands on the same page. When only a btn button is checked, the offset read after the
			// switch falls back to 0.
			case R.id.international_xuanzebtn:
				this.imageTranslateAnimation(getResources().getDimension(
						R.dimen.rdo1));
				this.international_pager.setCurrentItem(0);
				break;
			case R.id.international_liuchengbtn:
				this.imageTranslateAnimation(getResources().getDimension(
						R.dimen.rdo2));
				this.international_pager.setCurrentItem(1);
				break;
			case R.id.international_neirongbtn:
				this.imageTranslateAnimation(getResources().getDimension(
						R.dimen.rdo3));
				this.international_pager.setCurrentItem(2);
				break;
			case R.id.international_youjibtn:
				this.imageTranslateAnimation(getResources().getDimension(
						R.dimen.rdo4));
				this.international_pager.setCurrentItem(3);
				break;
			case R.id.international_youxuebtn:
				this.imageTranslateAnimation(getResources().getDimension(
						R.dimen.rdo5));
				this.international_pager.setCurrentItem(4);
				break;
			case R.id.international_shuomingbtn:
				this.imageTranslateAnimation(getResources().getDimension(
						R.dimen.rdo6));
				this.international_pager.setCurrentItem(5);
				break;
			case R.id.international_shixiangbtn:
				this.imageTranslateAnimation(getResources().getDimension(
						R.dimen.rdo7));
				this.international_pager.setCurrentItem(6);
				break;
		}
		// 获取当前的偏移量
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		// 实现偏移量
		horizontalScrollView.smoothScrollTo(
				(int) mCurrentCheckedRadioLeft
						- (int) (getResources().getDimension(R.dimen.rdo2)),
				0);
	}

	@Override
	public void onClick(View v) {
		// Switches on the clicked view's ID; initview registers only international_gengduo and
		// international_linear1 with this listener.
		switch (v.getId()) {
		// 点击"..."按钮启动的方法
		case R.id.international_gengduo:
			// A hidden panel opens, an open one closes.
			if (international_linear1.getVisibility() != View.VISIBLE) {
				// 切换按钮图标
				international_gengduo.setBackgroundDrawable(getActivity()
						.getResources().getDrawable(R.drawable.shouqi));
				// 是否显示对话框
				international_linear1.setVisibility(View.VISIBLE);
				dianji = false;
			} else {
				dianji = true;
				// 切换按钮图标
				international_gengduo.setBackgroundDrawable(getActivity()
						.getResources().getDrawable(R.drawable.countrygengduo));
				// 是否显示对话框
				international_linear1.setVisibility(View.GONE);
			}
			break;
		// A tap on the open panel closes it and restores the countrygengduo icon, the same end
		// state as pressing international_gengduo while the panel is shown.
		case R.id.international_linear1:
			// 是否显示对话框
			international_linear1.setVisibility(View.GONE);
			// 切换按钮图标
			international_gengduo.setBackgroundDrawable(getActivity()
					.getResources().getDrawable(R.drawable.countrygengduo));
			// 是否显示对话框
			international_linear1.setVisibility(View.GONE);
			break;
		// No other view is given this listener, so any other ID needs no action.
		default:
			break;
		}
	}
}
