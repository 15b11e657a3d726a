/*
 * Shows seven fragment pages in a ViewPager and keeps two sets of radio-button tabs, a top row and
 * a fold-out "more" panel, in step with the current page. A check in any of the three radio groups
 * reaches onCheckedChanged, which maps the button id to a page index, moves the pager and scrolls
 * the horizontal tab row. A page change reaches onPageSelected, which checks the matching child of
 * the first group, restyles every tab and closes the panel. The field mCurrentCheckedRadioLeft
 * carries the offset of the last checked top tab between these calls. The section title and a type
 * code arrive as intent extras.
 */
package com.lorsarel.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorsarel.adapter.MyFragmentAdapter;
import com.lorsarel.frg.KczsFrg;
import com.lorsarel.frg.MstdFrg;
import com.lorsarel.frg.RxlcFrg;
import com.lorsarel.frg.XmjsFrg;
import com.lorsarel.frg.XsalFrg;
import com.lorsarel.frg.XxtsFrg;
import com.lorsarel.frg.YycgFrg;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 留学指南国际学校
 */
public class IntSchoolActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	/**
	 * Closes the activity when clicked.
	 */
	@ViewInject(R.id.intschool_back)
	private ImageView back;
	/**
	 * Shows the "tit" intent extra.
	 */
	@ViewInject(R.id.intschool_tit)
	private TextView title;

	// 顶部标签
	@ViewInject(R.id.intschool__fangan)
	private RadioButton intschool__fangan;
	@ViewInject(R.id.intschool_ceping)
	private RadioButton intschool_ceping;
	@ViewInject(R.id.intschool_yuanxiao)
	private RadioButton intschool_yuanxiao;
	@ViewInject(R.id.intschool_qianzheng)
	private RadioButton intschool_qianzheng;
	@ViewInject(R.id.intschool_success)
	private RadioButton intschool_success;
	@ViewInject(R.id.intschool_jinpai)
	private RadioButton intschool_jinpai;
	@ViewInject(R.id.intschool_aoji)
	private RadioButton intschool_aoji;

	// 更多面板中的标签
	@ViewInject(R.id.intschool_liuxuebtn)
	private RadioButton intschool_liuxuebtn;
	@ViewInject(R.id.intschool_cepingbtn)
	private RadioButton intschool_cepingbtn;
	@ViewInject(R.id.intschool_yuanxiaobtn)
	private RadioButton intschool_yuanxiaobtn;
	@ViewInject(R.id.intschool_qianzhengbtn)
	private RadioButton intschool_qianzhengbtn;
	@ViewInject(R.id.intschool_successbtn)
	private RadioButton intschool_successbtn;
	@ViewInject(R.id.intschool_jinpaibtn)
	private RadioButton intschool_jinpaibtn;
	@ViewInject(R.id.intschool_aojibtn)
	private RadioButton intschool_aojibtn;

	@ViewInject(R.id.intschool_pager)
	private ViewPager intschool_pager;

	@ViewInject(R.id.intschool_horizontalScrollView)
	private HorizontalScrollView intschool_horizontalScrollView;

	/**
	 * Opens and closes the panel held in intschool_linear1; its icon switches between shouqi while
	 * the panel is open and countrygengduo while it is closed.
	 */
	@ViewInject(R.id.intschool_gengduo)
	private Button intschool_gengduo;

	@ViewInject(R.id.intschool_linear)
	private LinearLayout intschool_linear;

	@ViewInject(R.id.intschool_linear1)
	private LinearLayout intschool_linear1;
	/**
	 * Found by R.id.radio. onPageSelected checks its child at the page index, so its children 0 to
	 * 6 must be RadioButtons in page order.
	 */
	private RadioGroup mRadioGroup;

	/**
	 * This group and the one below are found in init. All three groups share this activity as
	 * their checked-change listener.
	 */
	private RadioGroup mRadioGroup2;


	private RadioGroup mRadioGroup1;

	private MyFragmentAdapter adapter;
	/**
	 * The order of this list fixes the page index. Both tab sets and the dimensions rdo1 to rdo7
	 * refer to pages by that index.
	 */
	private List<Fragment> mFragmentList;

	/**
	 * Left offset, from the rdo dimensions, of the top tab last seen checked. It is the start
	 * point of the translation and the base of the scroll target, and it is 0 when no top tab is
	 * checked.
	 */
	private float mCurrentCheckedRadioLeft;
	private String tit;
	/**
	 * Set from the "type" intent extra in init, or 0 when the extra is absent. Being static, it is
	 * shared by every instance of the class.
	 */
	public static int type;

	/**
	 * 国际学校各个版块标示
	 */
	public static final int TYPE_LEVEL = 0x000001;
	public static final int TYPE_UPSS = 0x000002;
	public static final int TYPE_IFY = 0x000003;
	public static final int TYPE_PMPL = 0x000004;
	public static final int TYPE_UNSW = 0x000005;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intschool);
		// Fills every @ViewInject field from the layout just set. It must run after setContentView
		// and before init, which dereferences those fields.
		ViewUtils.inject(this);
		init();

	}

	/**
	 * Builds the pages and wires the listeners. Page listener registration comes near the end,
	 * after the adapter is set and imm is looked up.
	 */
	private void init() {
		mRadioGroup = (RadioGroup) findViewById(R.id.radio);
		mRadioGroup1 = (RadioGroup) findViewById(R.id.intschool_radio);
		mRadioGroup2 = (RadioGroup) findViewById(R.id.intschool_radio1);
		mFragmentList = new ArrayList<Fragment>();
		// The add order is the page order. XmjsFrg is page 0 and RxlcFrg is page 6, matching the
		// switch cases in both listeners.
		mFragmentList.add(new XmjsFrg());
		mFragmentList.add(new XxtsFrg());
		mFragmentList.add(new KczsFrg());
		mFragmentList.add(new XsalFrg());
		mFragmentList.add(new YycgFrg());
		mFragmentList.add(new MstdFrg());
		mFragmentList.add(new RxlcFrg());
		adapter = new MyFragmentAdapter(getSupportFragmentManager(),mFragmentList);
		intschool_pager.setAdapter(adapter);
		// The first page does not get an onPageSelected call here, because the page listener is
		// not registered yet. Its two tabs are therefore highlighted by hand, with the same colour
		// and size that onPageSelected uses for position 0.
		intschool_liuxuebtn.setTextColor(0xffe70012);
		intschool__fangan.setTextColor(0xffe70012);
		intschool__fangan.setTextSize(17);
		// Reads the checked top tab as set in the layout. The value is 0 if none is checked.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		intschool_gengduo.setOnClickListener(this);
		intschool_linear1.setOnClickListener(this);
		mRadioGroup.setOnCheckedChangeListener(this);
		mRadioGroup1.setOnCheckedChangeListener(this);
		mRadioGroup2.setOnCheckedChangeListener(this);
		// imm must exist before the page listener below can fire, since every case of
		// onPageSelected calls it.
		imm= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		intschool_pager.setOnPageChangeListener(pageChangeListener);
		back.setOnClickListener(this);

		// getIntExtra falls back to 0 and getStringExtra to null when an extra is missing. A null
		// title leaves the TextView empty.
		type = getIntent().getIntExtra("type", 0);
		tit = getIntent().getStringExtra("tit");
		title.setText(tit);
	}

	/**
	 * Looked up in init and used to hide the soft keyboard on each page change.
	 */
	InputMethodManager imm;

	/**
	 * Handles the back button, the more button and a click on the open panel itself. Any other id
	 * falls through with no effect.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.intschool_back :
			finish();
			break;
		case R.id.intschool_gengduo:
			// A hidden panel opens, an open one closes.
			if (intschool_linear1.getVisibility() != View.VISIBLE) {
				intschool_gengduo.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.shouqi));
				intschool_linear1.setVisibility(View.VISIBLE);

				dianji = false;
			} else {
				dianji = true;
				intschool_gengduo.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.countrygengduo));
				intschool_linear1.setVisibility(View.GONE);
			}
			break;

		// A click on the panel layout closes it and restores the more icon. The checked tab and
		// dianji stay as they are.
		case R.id.intschool_linear1:
			intschool_linear1.setVisibility(View.GONE);
			intschool_gengduo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.countrygengduo));
			intschool_linear1.setVisibility(View.GONE);
			break;
		}

	}
	/**
	 * Set only by the more button: false when it opens the panel, true when it closes it.
	 */
	boolean dianji = false;
	/**
	 * Keeps the tabs in step with swipes as well as with tab clicks. Only the settled selection is
	 * acted on.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		// The cast assumes the first group's child at this position is a RadioButton. Checking it
		// fires onCheckedChanged, which asks the pager for the page already shown and scrolls the
		// tab row to it.
		@Override
		public void onPageSelected(int position) {
			((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
			// Every case follows one pattern. The top tab for this position gets colour 0xffe70012
			// at size 17 and the other six get 0xff646464 at size 15. In the panel only the colour
			// changes. Then the keyboard is hidden, the more icon reset and the panel closed. For
			// example, position 3 highlights intschool_qianzheng and intschool_qianzhengbtn.
			switch (position) {
			case 0:
				intschool__fangan.setTextColor(0xffe70012);
				intschool_liuxuebtn.setTextColor(0xffe70012);
				intschool_cepingbtn.setTextColor(0xff646464);
				intschool_yuanxiaobtn.setTextColor(0xff646464);
				intschool_qianzhengbtn.setTextColor(0xff646464);
				intschool_successbtn.setTextColor(0xff646464);
				intschool_jinpaibtn.setTextColor(0xff646464);
				intschool_aojibtn.setTextColor(0xff646464);
				intschool__fangan.setTextSize(17);
				// Flags 0 closes a keyboard left open on this window. Any view attached to the
				// window would supply the same token.
				imm.hideSoftInputFromWindow(intschool__fangan.getWindowToken(), 0);
				intschool_ceping.setTextColor(0xff646464);
				intschool_ceping.setTextSize(15);
				intschool_yuanxiao.setTextColor(0xff646464);
				intschool_yuanxiao.setTextSize(15);
				intschool_qianzheng.setTextColor(0xff646464);
				intschool_qianzheng.setTextSize(15);
				intschool_success.setTextColor(0xff646464);
				intschool_success.setTextSize(15);
				intschool_jinpai.setTextColor(0xff646464);
				intschool_jinpai.setTextSize(15);
				intschool_aoji.setTextColor(0xff646464);
				intschool_aoji.setTextSize(15);
				intschool_gengduo.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.countrygengduo));
				// 因为点击更多按钮弹出窗口的时候，所以把当前头部线性布局隐藏
				intschool_linear1.setVisibility(View.GONE);
				break;
			case 1:
				intschool__fangan.setTextColor(0xff646464);
				intschool__fangan.setTextSize(15);

				intschool_ceping.setTextColor(0xffe70012);
				intschool_ceping.setTextSize(17);
				intschool_liuxuebtn.setTextColor(0xff646464);
				intschool_cepingbtn.setTextColor(0xffe70012);
				intschool_yuanxiaobtn.setTextColor(0xff646464);
				intschool_qianzhengbtn.setTextColor(0xff646464);
				intschool_successbtn.setTextColor(0xff646464);
				intschool_jinpaibtn.setTextColor(0xff646464);
				intschool_aojibtn.setTextColor(0xff646464);
				imm.hideSoftInputFromWindow(intschool_ceping.getWindowToken(), 0);
				intschool_yuanxiao.setTextColor(0xff646464);
				intschool_yuanxiao.setTextSize(15);
				intschool_qianzheng.setTextColor(0xff646464);
				intschool_qianzheng.setTextSize(15);
				intschool_success.setTextColor(0xff646464);
				intschool_success.setTextSize(15);
				intschool_jinpai.setTextColor(0xff646464);
				intschool_jinpai.setTextSize(15);
				intschool_aoji.setTextColor(0xff646464);
				intschool_aoji.setTextSize(15);
				intschool_gengduo.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.countrygengduo));
				// 因为点击更多按钮弹出窗口的时候，所以把当前头部线性布局隐藏
				intschool_linear1.setVisibility(View.GONE);
				break;
			case 2:
				intschool__fangan.setTextColor(0xff646464);
				intschool__fangan.setTextSize(15);

				intschool_ceping.setTextColor(0xff646464);
				intschool_ceping.setTextSize(15);

				intschool_yuanxiao.setTextColor(0xffe70012);
				intschool_yuanxiao.setTextSize(17);
				intschool_liuxuebtn.setTextColor(0xff646464);
				intschool_cepingbtn.setTextColor(0xff646464);
				intschool_yuanxiaobtn.setTextColor(0xffe70012);
				intschool_qianzhengbtn.setTextColor(0xff646464);
				intschool_successbtn.setTextColor(0xff646464);
				intschool_jinpaibtn.setTextColor(0xff646464);
				intschool_aojibtn.setTextColor(0xff646464);
				imm.hideSoftInputFromWindow(intschool_yuanxiao.getWindowToken(), 0);
				intschool_qianzheng.setTextColor(0xff646464);
				intschool_qianzheng.setTextSize(15);
				intschool_success.setTextColor(0xff646464);
				intschool_success.setTextSize(15);
				intschool_jinpai.setTextColor(0xff646464);
				intschool_jinpai.setTextSize(15);
				intschool_aoji.setTextColor(0xff646464);
				intschool_aoji.setTextSize(15);
				intschool_gengduo.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.countrygengduo));
				// 因为点击更多按钮弹出窗口的时候，所以把当前头部线性布局隐藏
				intschool_linear1.setVisibility(View.GONE);
				break;
			case 3:
				intschool__fangan.setTextColor(0xff646464);
				intschool__fangan.setTextSize(15);

				intschool_ceping.setTextColor(0xff646464);
				intschool_ceping.setTextSize(15);

				intschool_yuanxiao.setTextColor(0xff646464);
				intschool_yuanxiao.setTextSize(15);
				intschool_qianzheng.setTextColor(0xffe70012);
				intschool_qianzheng.setTextSize(17);
				intschool_liuxuebtn.setTextColor(0xff646464);
				intschool_cepingbtn.setTextColor(0xff646464);
				intschool_yuanxiaobtn.setTextColor(0xff646464);
				intschool_qianzhengbtn.setTextColor(0xffe70012);
				intschool_successbtn.setTextColor(0xff646464);
				intschool_jinpaibtn.setTextColor(0xff646464);
				intschool_aojibtn.setTextColor(0xff646464);
				imm.hideSoftInputFromWindow(intschool_qianzheng.getWindowToken(), 0);
				intschool_success.setTextColor(0xff646464);
				intschool_success.setTextSize(15);
				intschool_jinpai.setTextColor(0xff646464);
				intschool_jinpai.setTextSize(15);
				intschool_aoji.setTextColor(0xff646464);
				intschool_aoji.setTextSize(15);
				intschool_gengduo.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.countrygengduo));
				// 因为点击更多按钮弹出窗口的时候，所以把当前头部线性布局隐藏
				intschool_linear1.setVisibility(View.GONE);
				break;
			case 4:
				intschool__fangan.setTextColor(0xff646464);
				intschool__fangan.setTextSize(15);

				intschool_ceping.setTextColor(0xff646464);
				intschool_ceping.setTextSize(15);

				intschool_yuanxiao.setTextColor(0xff646464);
				intschool_yuanxiao.setTextSize(15);
				intschool_qianzheng.setTextColor(0xff646464);
				intschool_qianzheng.setTextSize(15);
				intschool_success.setTextColor(0xffe70012);
				intschool_success.setTextSize(17);
				intschool_liuxuebtn.setTextColor(0xff646464);
				intschool_cepingbtn.setTextColor(0xff646464);
				intschool_yuanxiaobtn.setTextColor(0xff646464);
				intschool_qianzhengbtn.setTextColor(0xff646464);
				intschool_successbtn.setTextColor(0xffe70012);
				intschool_jinpaibtn.setTextColor(0xff646464);
				intschool_aojibtn.setTextColor(0xff646464);
				imm.hideSoftInputFromWindow(intschool_success.getWindowToken(), 0);
				intschool_jinpai.setTextColor(0xff646464);
				intschool_jinpai.setTextSize(15);
				intschool_aoji.setTextColor(0xff646464);
				intschool_aoji.setTextSize(15);
				intschool_gengduo.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.countrygengduo));
				// 因为点击更多按钮弹出窗口的时候，所以把当前头部线性布局隐藏
				intschool_linear1.setVisibility(View.GONE);
				break;
			case 5:
				intschool__fangan.setTextColor(0xff646464);
				intschool__fangan.setTextSize(15);

				intschool_ceping.setTextColor(0xff646464);
				intschool_ceping.setTextSize(15);

				intschool_yuanxiao.setTextColor(0xff646464);
				intschool_yuanxiao.setTextSize(15);
				intschool_qianzheng.setTextColor(0xff646464);
				intschool_qianzheng.setTextSize(15);
				intschool_success.setTextColor(0xff646464);
				intschool_success.setTextSize(15);
				intschool_jinpai.setTextColor(0xffe70012);
				intschool_jinpai.setTextSize(17);
				intschool_liuxuebtn.setTextColor(0xff646464);
				intschool_cepingbtn.setTextColor(0xff646464);
				intschool_yuanxiaobtn.setTextColor(0xff646464);
				intschool_qianzhengbtn.setTextColor(0xff646464);
				intschool_successbtn.setTextColor(0xff646464);
				intschool_jinpaibtn.setTextColor(0xffe70012);
				intschool_aojibtn.setTextColor(0xff646464);
				imm.hideSoftInputFromWindow(intschool_jinpai.getWindowToken(), 0);
				intschool_aoji.setTextColor(0xff646464);
				intschool_aoji.setTextSize(15);
				intschool_gengduo.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.countrygengduo));
				// 因为点击更多按钮弹出窗口的时候，所以把当前头部线性布局隐藏
				intschool_linear1.setVisibility(View.GONE);
				break;
			case 6:
				intschool__fangan.setTextColor(0xff646464);
				intschool__fangan.setTextSize(15);

				intschool_ceping.setTextColor(0xff646464);
				intschool_ceping.setTextSize(15);

				intschool_yuanxiao.setTextColor(0xff646464);
				intschool_yuanxiao.setTextSize(15);
				intschool_qianzheng.setTextColor(0xff646464);
				intschool_qianzheng.setTextSize(15);
				intschool_success.setTextColor(0xff646464);
				intschool_success.setTextSize(15);
				intschool_jinpai.setTextColor(0xff646464);
				intschool_jinpai.setTextSize(15);
				intschool_aoji.setTextColor(0xffe70012);
				intschool_aoji.setTextSize(17);
				intschool_liuxuebtn.setTextColor(0xff646464);
				intschool_cepingbtn.setTextColor(0xff646464);
				intschool_yuanxiaobtn.setTextColor(0xff646464);
				intschool_qianzhengbtn.setTextColor(0xff646464);
				intschool_successbtn.setTextColor(0xff646464);
				intschool_jinpaibtn.setTextColor(0xff646464);
				intschool_aojibtn.setTextColor(0xffe70012);
				imm.hideSoftInputFromWindow(intschool_aoji.getWindowToken(), 0);
				intschool_gengduo.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.countrygengduo));
				// 因为点击更多按钮弹出窗口的时候，所以把当前头部线性布局隐藏
				intschool_linear1.setVisibility(View.GONE);
				break;

			}
		}
		// Scroll state changes need no response, since the styling waits for onPageSelected.
		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * 拿到当前CheckedRadioButton左侧的位置
	 */
	private float getCurrentCheckedRadioLeft() {
		// Tests the top tabs in page order and returns the rdo dimension of the first one checked,
		// as pixels via getDimension. Panel buttons are not consulted.
		if (intschool__fangan.isChecked()) {
			return getResources().getDimension(R.dimen.rdo1);
		} else if (intschool_ceping.isChecked()) {
			return getResources().getDimension(R.dimen.rdo2);
		} else if (intschool_yuanxiao.isChecked()) {
			return getResources().getDimension(R.dimen.rdo3);
		} else if (intschool_qianzheng.isChecked()) {
			return getResources().getDimension(R.dimen.rdo4);
		} else if (intschool_success.isChecked()) {
			return getResources().getDimension(R.dimen.rdo5);
		} else if (intschool_jinpai.isChecked()) {
			return getResources().getDimension(R.dimen.rdo6);
		} else if (intschool_aoji.isChecked()) {
			return getResources().getDimension(R.dimen.rdo7);
		}
		// No top tab is checked, so the row is treated as starting at offset 0.
		return 0;
	}

	/**
	 * Shared by all three groups. The top tab and the panel button for the same section map to the
	 * same page index and the same rdo offset.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {// 选中时切换到对应页面
		case R.id.intschool__fangan:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo1));
			intschool_pager.setCurrentItem(0);
			break;
		case R.id.intschool_ceping:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo2));
			intschool_pager.setCurrentItem(1);
			break;
		case R.id.intschool_yuanxiao:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo3));
			intschool_pager.setCurrentItem(2);
			break;
		case R.id.intschool_qianzheng:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo4));
			intschool_pager.setCurrentItem(3);
			break;
		case R.id.intschool_success:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo5));
			intschool_pager.setCurrentItem(4);
			break;
		case R.id.intschool_jinpai:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo6));
			intschool_pager.setCurrentItem(5);
			break;
		case R.id.intschool_aoji:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo7));
			intschool_pager.setCurrentItem(6);
			break;
		// Panel buttons reuse the top-tab offsets rdo1 to rdo7 for the same page index, so the
		// translation target matches the top row.
		case R.id.intschool_liuxuebtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo1));
			intschool_pager.setCurrentItem(0);
			break;
		case R.id.intschool_cepingbtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo2));
			intschool_pager.setCurrentItem(1);
			break;
		case R.id.intschool_yuanxiaobtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo3));
			intschool_pager.setCurrentItem(2);
			break;
		case R.id.intschool_qianzhengbtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo4));
			intschool_pager.setCurrentItem(3);
			break;
		case R.id.intschool_successbtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo5));
			intschool_pager.setCurrentItem(4);
			break;
		case R.id.intschool_jinpaibtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo6));
			intschool_pager.setCurrentItem(5);
			break;
		case R.id.intschool_aojibtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo7));
			intschool_pager.setCurrentItem(6);
			break;
		}
		// Re-read after the switch. setCurrentItem may already have run onPageSelected, which
		// checks a top tab, so the value reflects the tab now checked.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		// The scroll target is the checked tab's left offset minus rdo2, leaving rdo2 pixels of
		// the row visible before the tab. If rdo2 were 80 px and rdo5 320 px, checking the fifth
		// tab would scroll to 240. A negative target, as for the first tab, is clamped to 0 by
		// HorizontalScrollView. Each cast truncates its own dimension before the subtraction.
		intschool_horizontalScrollView
				.smoothScrollTo(
						(int) mCurrentCheckedRadioLeft
								- (int) getResources().getDimension(R.dimen.rdo2),
						0);
	}

	/**
	 * Builds a 100 ms horizontal translation from mCurrentCheckedRadioLeft to targetX with no
	 * vertical movement. The start point is that field, so the method must be called before the
	 * field is updated, as onCheckedChanged does.
	 */
	public void imageTranslateAnimation(float targetX) {
		// The true argument makes the set's interpolator apply to each animation it holds.
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				mCurrentCheckedRadioLeft, targetX, 0, 0);
		animationSet.addAnimation(translateAnimation);
		// The set keeps its end position after running and does not apply its start state
		// beforehand.
		animationSet.setFillBefore(false);
		animationSet.setFillAfter(true);
		animationSet.setDuration(100);
	}
}
