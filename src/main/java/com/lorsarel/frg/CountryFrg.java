/*
 * Hosts a seven-page ViewPager of child fragments and keeps two sets of tab radio buttons in step
 * with it, styling the current tab and scrolling the tab strip toward it. onCreateView inflates
 * the layout once, injects the annotated views, builds the page list and adapter in init, then
 * wires the listeners in listener. A checked radio button drives the pager through
 * onCheckedChanged, and a page change drives the buttons back through onPageSelected, which
 * restyles every tab, toggles the host activity's search button and hides the soft keyboard. The
 * host must be a CountryActivity, whose intent supplies the "Catdir" code that picks the label of
 * the last tab. A separate button shows or hides the second button panel.
 */
package com.lorsarel.frg;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.lorsarel.act.CountryActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.MyFragmentAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the change listener for all three radio groups and the click listener for the
 * expand button and the panel, so both callbacks dispatch on view ids.
 */
@SuppressLint("NewApi")
public class CountryFrg extends Fragment implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {
	/**
	 * Cached inflated layout, kept across view destruction so onCreateView can return the same
	 * tree, with its injected fields and listeners, instead of inflating again.
	 */
	private View rootView;
	/**
	 * Page fragments in pager order: index i is page i, and the casts at indices 1 and 2 in
	 * onPageSelected depend on this order.
	 */
	private List<Fragment>mFragmentList;
	private MyFragmentAdapter adapter;
	private AbroadEvaluationFrg frg;
	/**
	 * Left offset, taken from a dimension resource, of the tab last found checked; 0 when none of
	 * the seven tracked buttons is checked.
	 */
	private  float mCurrentCheckedRadioLeft ;
	/**
	 * Group whose child at index i is checked for page i, so its children must be RadioButtons in
	 * page order.
	 */
	private RadioGroup mRadioGroup;
	private RadioGroup mRadioGroup1;
	private RadioGroup mRadioGroup2;
	/**
	 * Set in onAttach; a host that is not a CountryActivity makes that cast throw
	 * ClassCastException.
	 */
	private CountryActivity countryActivity;
	/**
	 * Assigned only in onActivityCreated, which runs after onCreateView, so the page listener
	 * relies on that callback having run before any page change.
	 */
	InputMethodManager imm; 
	/**
	 * Code read from the host intent's "Catdir" extra.
	 */
	private String country;
	/**
	 * These fields are filled by ViewUtils.inject from rootView in onCreateView and stay null
	 * until then; init and every listener depend on them.
	 */
	@ViewInject(R.id.cuntryfrg_pager)
	private ViewPager cuntryfrg_pager;
	@ViewInject(R.id.countryfrg_liuxuebtn)
	private RadioButton countryfrg_liuxuebtn;
	@ViewInject(R.id.countryfrg_cepingbtn)
	private RadioButton countryfrg_cepingbtn;
	@ViewInject(R.id.countryfrg_yuanxiaobtn)
	private RadioButton countryfrg_yuanxiaobtn;
	@ViewInject(R.id.countryfrg_qianzhengbtn)
	private RadioButton countryfrg_qianzhengbtn;
	@ViewInject(R.id.countryfrg_successbtn)
	private RadioButton countryfrg_successbtn;
	@ViewInject(R.id.countryfrg_jinpaibtn)
	private RadioButton countryfrg_jinpaibtn;
	@ViewInject(R.id.countryfrg_aojibtn)
	private RadioButton countryfrg_aojibtn;
	@ViewInject(R.id.cuntryfrg__fangan)
	private RadioButton countryfrg__fangan;
	@ViewInject(R.id.countryfrag_yuanxiao)
	private RadioButton countryfrag_yuanxiao;
	@ViewInject(R.id.countryfrag_qianzheng)
	private RadioButton countryfrag_qianzheng;
	@ViewInject(R.id.countryfrag_jinpai)
	private RadioButton countryfrag_jinpai;
	@ViewInject(R.id.countryfrag_aoji)
	private RadioButton countryfrag_aoji;
	@ViewInject(R.id.countryfrg_ceping)
	private RadioButton countryfrg_ceping;
	@ViewInject(R.id.cuntryfrg_horizontalScrollView)
	private HorizontalScrollView cuntryfrg_horizontalScrollView;
	@ViewInject(R.id.countryfrg_gengduo)
	private Button countryfrg_gengduo;
	@ViewInject(R.id.countryfrag_success)
	private RadioButton countryfrag_success;
	@ViewInject(R.id.countryfrg_linear)
	private LinearLayout countryfrg_linear;
	@ViewInject(R.id.countryfrg_linear1)
	private LinearLayout countryfrg_linear1;
	/**
	 * Set on each tap of countryfrg_gengduo; the tap itself opens countryfrg_linear1 when it is
	 * hidden and hides it otherwise.
	 */
	boolean dianji=false;
	/**
	 * Inflates and sets up only on the first call; later calls for this instance return the cached
	 * tree, and savedInstanceState is not consulted.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.countryfrg, container, false);	
			 // Injection has to run before init, since init and guojiapanduan use the injected
			 // fields right away.
			 ViewUtils.inject(this, rootView);
			 
			 init(rootView);
			 // listener runs after init because it registers on the radio groups and the pager
			 // that init looks up and configures.
			 listener();
		}
		return rootView;
	}
	/**
	 * Detaches the cached layout from its old container; without this, returning the same view
	 * from onCreateView would add a view that still has a parent, which Android rejects with
	 * IllegalStateException.
	 */
	@Override
	public void onDestroyView() {
		 super.onDestroyView();
		if(rootView!=null){
	         ((ViewGroup) rootView.getParent()).removeView(rootView);
	     }
	}

	/**
	 * The order of the list fixes the page indices 0 through 6 that onCheckedChanged,
	 * onPageSelected and getCurrentCheckedRadioLeft all assume.
	 */
	private void init(View v){
		mRadioGroup = (RadioGroup) v.findViewById(R.id.radio);
		mRadioGroup1=(RadioGroup)v.findViewById(R.id.countryfrg_radio);
		mRadioGroup2=(RadioGroup)v.findViewById(R.id.countryfrg_radio1);
		mFragmentList=new ArrayList<Fragment>();
		mFragmentList.add(new AbroadProgramFrg());
		mFragmentList.add(new AbroadEvaluationFrg());
		mFragmentList.add(new SchoolGuideFrg());
		mFragmentList.add(new VisaProcessingFrg());
		mFragmentList.add(new SuccessCaseFrg());
		mFragmentList.add(new GoldConsultantFrg());
		mFragmentList.add(new AoJiUsFrg());
		// Uses the child fragment manager because the pages are nested inside this fragment;
		// onDetach clears that manager.
		adapter=new MyFragmentAdapter(getChildFragmentManager(),mFragmentList);
		// Keeps up to two pages on each side of the current one alive, so from page 3, pages 1 to
		// 5 stay created.
		cuntryfrg_pager.setOffscreenPageLimit(2);
		cuntryfrg_pager.setAdapter(adapter);
	        guojiapanduan();
	        // The starting styles match page 0: its two buttons get the highlight color, and
	        // fangan also gets the larger size.
	        countryfrg_liuxuebtn.setTextColor(0XFFE70012);
	        countryfrg__fangan.setTextColor(0XFFE70012);
	        countryfrg__fangan.setTextSize(18);
	        // Seeds the animation start offset from whichever of the seven buttons the layout
	        // checks at first, or 0.
	        mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
	        countryfrg_gengduo.setOnClickListener(this);
	        countryfrg_linear1.setOnClickListener(this);
	}
	
	//判断国家
	private void guojiapanduan(){
		// Sets the same label on both last-tab buttons for each of the seven known codes; any
		// other code leaves the layout's labels as they are. It reads the host activity's intent,
		// so it must run while attached and after injection.
		country=getActivity().getIntent().getStringExtra("Catdir");
		if(country.equals("us")){
			countryfrag_aoji.setText("澳际美国");
			countryfrg_aojibtn.setText("澳际美国");
		}else if(country.equals("uk")){
			countryfrag_aoji.setText("澳际英国");
			countryfrg_aojibtn.setText("澳际英国");
		}else if(country.equals("au")){	
			countryfrag_aoji.setText("澳际澳洲");
			countryfrg_aojibtn.setText("澳际澳洲");
		}else if(country.equals("ca")){
			countryfrag_aoji.setText("澳际加拿大");
			countryfrg_aojibtn.setText("澳际加拿大");
		}else if(country.equals("eu")){
			countryfrag_aoji.setText("澳际欧洲");
			countryfrg_aojibtn.setText("澳际欧洲");
		}else if(country.equals("asia")){
			countryfrag_aoji.setText("澳际亚洲");
			countryfrg_aojibtn.setText("澳际亚洲");
		}else if(country.equals("nz")){
			countryfrag_aoji.setText("澳际新西兰");
			countryfrg_aojibtn.setText("澳际新西兰");
		}
	}
	
	/**
	 * Registers this fragment on all three groups, so a check in any of them lands in
	 * onCheckedChanged, and adds the pager listener that restyles the tabs.
	 */
	private void listener() {
		mRadioGroup.setOnCheckedChangeListener(this);
		mRadioGroup1.setOnCheckedChangeListener(this);
		mRadioGroup2.setOnCheckedChangeListener(this);
		// Fires on page changes, whether they come from a swipe or from setCurrentItem in
		// onCheckedChanged.
		cuntryfrg_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Checks the matching button in mRadioGroup. RadioGroup reports only changes, so
			// re-checking the button that started a tap fires nothing more, which ends the loop
			// from tap to page to button. Each case then sets every tab's look by hand: the page's
			// button in both sets gets 0XFFE70012, and in the set that also changes size it gets
			// 18, while the others get 0XFF646464 and 15. Every case also resets the expand
			// button's background and hides the extra panel.
			@Override
			public void onPageSelected(int postion) {
				((RadioButton) mRadioGroup.getChildAt(postion)).setChecked(true);
				// Only page 2 shows the host's search button; every other page hides it. Pages 0
				// and 2 call hidden on the page-1 fragment, while pages 1 and 3 call yincang on
				// the page-2 fragment.
				switch (postion) {
				case 0:
					countryActivity.hiddenSearchBtn();
					((AbroadEvaluationFrg)mFragmentList.get(1)).hidden();
					countryfrg__fangan.setTextColor(0XFFE70012);
					countryfrg_liuxuebtn.setTextColor(0XFFE70012);
					countryfrg_cepingbtn.setTextColor(0XFF646464);
					countryfrg_yuanxiaobtn.setTextColor(0XFF646464);
					countryfrg_qianzhengbtn.setTextColor(0XFF646464);
					countryfrg_successbtn.setTextColor(0XFF646464);
					countryfrg_jinpaibtn.setTextColor(0XFF646464);
					countryfrg_aojibtn.setTextColor(0XFF646464);
					countryfrg__fangan.setTextSize(18);
					// Closes the soft keyboard for this window, which any attached view's window
					// token identifies; imm is null until onActivityCreated has run.
					imm.hideSoftInputFromWindow(countryfrg__fangan.getWindowToken(), 0);
					countryfrg_ceping.setTextColor(0XFF646464);
					countryfrg_ceping.setTextSize(15);
					countryfrag_yuanxiao.setTextColor(0XFF646464);
					countryfrag_yuanxiao.setTextSize(15);
					countryfrag_qianzheng.setTextColor(0XFF646464);
					countryfrag_qianzheng.setTextSize(15);
					countryfrag_success.setTextColor(0XFF646464);
					countryfrag_success.setTextSize(15);
					countryfrag_jinpai.setTextColor(0XFF646464);
					countryfrag_jinpai.setTextSize(15);
					countryfrag_aoji.setTextColor(0XFF646464);
					countryfrag_aoji.setTextSize(15);
					countryfrg_gengduo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
					// The panel is collapsed on every page change, and onClick decides by
					// visibility rather than by dianji, so the next tap on the expand button opens
					// it again.
					countryfrg_linear1.setVisibility(View.GONE);
					
					break;
				case 1:
					 SchoolGuideFrg  frg1=(SchoolGuideFrg) mFragmentList.get(2);
					 if(frg1!=null){
						 frg1.yincang();
					 }
					
					countryActivity.hiddenSearchBtn();
					countryfrg__fangan.setTextColor(0XFF646464);
					countryfrg__fangan.setTextSize(15);
					countryfrg_ceping.setTextColor(0XFFE70012);
					countryfrg_ceping.setTextSize(18);
					countryfrg_liuxuebtn.setTextColor(0XFF646464);
					countryfrg_cepingbtn.setTextColor(0XFFE70012);
					countryfrg_yuanxiaobtn.setTextColor(0XFF646464);
					countryfrg_qianzhengbtn.setTextColor(0XFF646464);
					countryfrg_successbtn.setTextColor(0XFF646464);
					countryfrg_jinpaibtn.setTextColor(0XFF646464);
					countryfrg_aojibtn.setTextColor(0XFF646464);
					imm.hideSoftInputFromWindow(countryfrg_ceping.getWindowToken(), 0);
					countryfrag_yuanxiao.setTextColor(0XFF646464);
					countryfrag_yuanxiao.setTextSize(15);
					countryfrag_qianzheng.setTextColor(0XFF646464);
					countryfrag_qianzheng.setTextSize(15);
					countryfrag_success.setTextColor(0XFF646464);
					countryfrag_success.setTextSize(15);
					countryfrag_jinpai.setTextColor(0XFF646464);
					countryfrag_jinpai.setTextSize(15);
					countryfrag_aoji.setTextColor(0XFF646464);
					countryfrag_aoji.setTextSize(15);
					countryfrg_gengduo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
					countryfrg_linear1.setVisibility(View.GONE);
					
					break;
				
				case 2:
					
					countryActivity.showSearchBtn();
					((AbroadEvaluationFrg)mFragmentList.get(1)).hidden();
					countryfrg__fangan.setTextColor(0XFF646464);
					countryfrg__fangan.setTextSize(15);
					countryfrg_ceping.setTextColor(0XFF646464);
					countryfrg_ceping.setTextSize(15);
					countryfrag_yuanxiao.setTextColor(0XFFE70012);
					countryfrag_yuanxiao.setTextSize(18);
					countryfrg_liuxuebtn.setTextColor(0XFF646464);
					countryfrg_cepingbtn.setTextColor(0XFF646464);
					countryfrg_yuanxiaobtn.setTextColor(0XFFE70012);
					countryfrg_qianzhengbtn.setTextColor(0XFF646464);
					countryfrg_successbtn.setTextColor(0XFF646464);
					countryfrg_jinpaibtn.setTextColor(0XFF646464);
					countryfrg_aojibtn.setTextColor(0XFF646464);
					imm.hideSoftInputFromWindow(countryfrag_yuanxiao.getWindowToken(), 0);
					countryfrag_qianzheng.setTextColor(0XFF646464);
					countryfrag_qianzheng.setTextSize(15);
					countryfrag_success.setTextColor(0XFF646464);
					countryfrag_success.setTextSize(15);
					countryfrag_jinpai.setTextColor(0XFF646464);
					countryfrag_jinpai.setTextSize(15);
					countryfrag_aoji.setTextColor(0XFF646464);
					countryfrag_aoji.setTextSize(15);
					countryfrg_gengduo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
					countryfrg_linear1.setVisibility(View.GONE);
					
					break;
				case 3:
					 SchoolGuideFrg  frg2=(SchoolGuideFrg) mFragmentList.get(2);
					 if(frg2!=null){
						 frg2.yincang();
					 }
				
					countryActivity.hiddenSearchBtn();
					countryfrg__fangan.setTextColor(0XFF646464);
					countryfrg__fangan.setTextSize(15);
					countryfrg_ceping.setTextColor(0XFF646464);
					countryfrg_ceping.setTextSize(15);
					countryfrag_yuanxiao.setTextColor(0XFF646464);
					countryfrag_yuanxiao.setTextSize(15);
					countryfrag_qianzheng.setTextColor(0XFFE70012);
					countryfrag_qianzheng.setTextSize(18);
					countryfrg_liuxuebtn.setTextColor(0XFF646464);
					countryfrg_cepingbtn.setTextColor(0XFF646464);
					countryfrg_yuanxiaobtn.setTextColor(0XFF646464);
					countryfrg_qianzhengbtn.setTextColor(0XFFE70012);
					countryfrg_successbtn.setTextColor(0XFF646464);
					countryfrg_jinpaibtn.setTextColor(0XFF646464);
					countryfrg_aojibtn.setTextColor(0XFF646464);
					imm.hideSoftInputFromWindow(countryfrag_qianzheng.getWindowToken(), 0);
					countryfrag_success.setTextColor(0XFF646464);
					countryfrag_success.setTextSize(15);
					countryfrag_jinpai.setTextColor(0XFF646464);
					countryfrag_jinpai.setTextSize(15);
					countryfrag_aoji.setTextColor(0XFF646464);
					countryfrag_aoji.setTextSize(15);
					countryfrg_gengduo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
					countryfrg_linear1.setVisibility(View.GONE);
					
					break;
				case 4:
					countryActivity.hiddenSearchBtn();
					countryfrg__fangan.setTextColor(0XFF646464);
					countryfrg__fangan.setTextSize(15);
					countryfrg_ceping.setTextColor(0XFF646464);
					countryfrg_ceping.setTextSize(15);
					countryfrag_yuanxiao.setTextColor(0XFF646464);
					countryfrag_yuanxiao.setTextSize(15);
					countryfrag_qianzheng.setTextColor(0XFF646464);
					countryfrag_qianzheng.setTextSize(15);
					countryfrag_success.setTextColor(0XFFE70012);
					countryfrag_success.setTextSize(18);
					countryfrg_liuxuebtn.setTextColor(0XFF646464);
					countryfrg_cepingbtn.setTextColor(0XFF646464);
					countryfrg_yuanxiaobtn.setTextColor(0XFF646464);
					countryfrg_qianzhengbtn.setTextColor(0XFF646464);
					countryfrg_successbtn.setTextColor(0XFFE70012);
					countryfrg_jinpaibtn.setTextColor(0XFF646464);
					countryfrg_aojibtn.setTextColor(0XFF646464);
					imm.hideSoftInputFromWindow(countryfrag_success.getWindowToken(), 0);
					countryfrag_jinpai.setTextColor(0XFF646464);
					countryfrag_jinpai.setTextSize(15);
					countryfrag_aoji.setTextColor(0XFF646464);
					countryfrag_aoji.setTextSize(15);
					countryfrg_gengduo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
					countryfrg_linear1.setVisibility(View.GONE);
					
					break;
				case 5:
					countryActivity.hiddenSearchBtn();
					countryfrg__fangan.setTextColor(0XFF646464);
					countryfrg__fangan.setTextSize(15);
					countryfrg_ceping.setTextColor(0XFF646464);
					countryfrg_ceping.setTextSize(15);
					countryfrag_yuanxiao.setTextColor(0XFF646464);
					countryfrag_yuanxiao.setTextSize(15);
					countryfrag_qianzheng.setTextColor(0XFF646464);
					countryfrag_qianzheng.setTextSize(15);
					countryfrag_success.setTextColor(0XFF646464);
					countryfrag_success.setTextSize(15);
					countryfrag_jinpai.setTextColor(0XFFE70012);
					countryfrag_jinpai.setTextSize(18);
					countryfrg_liuxuebtn.setTextColor(0XFF646464);
					countryfrg_cepingbtn.setTextColor(0XFF646464);
					countryfrg_yuanxiaobtn.setTextColor(0XFF646464);
					countryfrg_qianzhengbtn.setTextColor(0XFF646464);
					countryfrg_successbtn.setTextColor(0XFF646464);
					countryfrg_jinpaibtn.setTextColor(0XFFE70012);
					countryfrg_aojibtn.setTextColor(0XFF646464);
					imm.hideSoftInputFromWindow(countryfrag_jinpai.getWindowToken(), 0);
					countryfrag_aoji.setTextColor(0XFF646464);
					countryfrag_aoji.setTextSize(15);
					countryfrg_gengduo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
					countryfrg_linear1.setVisibility(View.GONE);
					
					break;
				case 6:
                    countryActivity.hiddenSearchBtn();
                    countryfrg__fangan.setTextColor(0XFF646464);
					countryfrg__fangan.setTextSize(15);
					countryfrg_ceping.setTextColor(0XFF646464);
					countryfrg_ceping.setTextSize(15);
					countryfrag_yuanxiao.setTextColor(0XFF646464);
					countryfrag_yuanxiao.setTextSize(15);
					countryfrag_qianzheng.setTextColor(0XFF646464);
					countryfrag_qianzheng.setTextSize(15);
					countryfrag_success.setTextColor(0XFF646464);
					countryfrag_success.setTextSize(15);
					countryfrag_jinpai.setTextColor(0XFF646464);
					countryfrag_jinpai.setTextSize(15);
					countryfrag_aoji.setTextColor(0XFFE70012);
					countryfrag_aoji.setTextSize(18);
					countryfrg_liuxuebtn.setTextColor(0XFF646464);
					countryfrg_cepingbtn.setTextColor(0XFF646464);
					countryfrg_yuanxiaobtn.setTextColor(0XFF646464);
					countryfrg_qianzhengbtn.setTextColor(0XFF646464);
					countryfrg_successbtn.setTextColor(0XFF646464);
					countryfrg_jinpaibtn.setTextColor(0XFF646464);
					countryfrg_aojibtn.setTextColor(0XFFE70012);
					imm.hideSoftInputFromWindow(countryfrag_aoji.getWindowToken(), 0);
					countryfrg_gengduo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
					countryfrg_linear1.setVisibility(View.GONE);
					
					break;

				}
			}
			// Scroll progress and scroll state are not used; only page selection drives the tabs.
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			@Override
			public void onPageScrollStateChanged(int position) {
				
			}
		});
		
		
	}
	
	 /**
	  * Clears the private mChildFragmentManager field by reflection, so a later attach of this
	  * instance starts with a new child manager instead of one tied to the old host. The lookup
	  * uses the support Fragment class's field name, so a support library without that field makes
	  * the lookup fail; the error is rethrown unchecked and crashes the detach.
	  */
	 @Override
	public void onDetach() {
	        super.onDetach();
	        // Reset the support Fragment's private child fragment manager
	        try {
	            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	            childFragmentManager.setAccessible(true);
	            childFragmentManager.set(this, null);

	        } catch (NoSuchFieldException e) {
	            throw new RuntimeException(e);
	        } catch (IllegalAccessException e) {
	            throw new RuntimeException(e);
	        }
	    }
	 

	 /**
	  * Fetches the input method service once the activity exists; page changes use it to close the
	  * keyboard.
	  */
	 @Override
	public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
	    }
	
	 /**
	  * Stores the host cast to CountryActivity; the page listener calls its search-button methods.
	  */
	 @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
       countryActivity=(CountryActivity)activity;
	}

		
	/**
	 * Builds a 100 ms horizontal move from the stored offset to targetLeft, with fill-after
	 * holding the end position and no fill-before.
	 */
	public void imageTranslateAnimation(final float targetLeft) {
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				mCurrentCheckedRadioLeft, targetLeft, 0, 0);
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillBefore(false);
		animationSet.setFillAfter(true);
		animationSet.setDuration(100);
	}

	/**
	 * Returns the dimension for the first checked button among the seven, taken in page order, so
	 * page k maps to rdo(k+1). Only this set of buttons is examined, and 0 comes back when none of
	 * them is checked.
	 */
	private float getCurrentCheckedRadioLeft() {
		if (countryfrg__fangan.isChecked()) {
			return getResources().getDimension(R.dimen.rdo1);
		} else if (countryfrg_ceping.isChecked()) {
			return getResources().getDimension(R.dimen.rdo2);
		} else if (countryfrag_yuanxiao.isChecked()) {
			return getResources().getDimension(R.dimen.rdo3);
		} else if (countryfrag_qianzheng.isChecked()) {
			return getResources().getDimension(R.dimen.rdo4);
		} else if (countryfrag_success.isChecked()) {
			return getResources().getDimension(R.dimen.rdo5);
		} else if (countryfrag_jinpai.isChecked()) {
			return getResources().getDimension(R.dimen.rdo6);
		} else if (countryfrag_aoji.isChecked()) {
			return getResources().getDimension(R.dimen.rdo7);
		}
		return 0;
	}
	/**
	 * Both button sets map to the same pages: each case passes the tab's dimension to
	 * imageTranslateAnimation and moves the pager to that index. An id that matches no case, such
	 * as -1 after a group is cleared, skips the switch but still runs the scroll step below.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, final int checkedId) {
		switch (checkedId) {
		
		case R.id.cuntryfrg__fangan:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo1));
			cuntryfrg_pager.setCurrentItem(0);
			break;
		case R.id.countryfrg_ceping:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo2));
			cuntryfrg_pager.setCurrentItem(1);
			break;
		case R.id.countryfrag_yuanxiao:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo3));
			cuntryfrg_pager.setCurrentItem(2);
			break;
		case R.id.countryfrag_qianzheng:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo4));
			cuntryfrg_pager.setCurrentItem(3);
			break;
		case R.id.countryfrag_success:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo5));
			cuntryfrg_pager.setCurrentItem(4);
			break;
		case R.id.countryfrag_jinpai:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo6));
			cuntryfrg_pager.setCurrentItem(5);
			break;
		case R.id.countryfrag_aoji:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo7));
			cuntryfrg_pager.setCurrentItem(6);
			break;
			
			
		case R.id.countryfrg_liuxuebtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo1));
			cuntryfrg_pager.setCurrentItem(0);
			break;
		case R.id.countryfrg_cepingbtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo2));
			cuntryfrg_pager.setCurrentItem(1);
			break;
		case R.id.countryfrg_yuanxiaobtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo3));
			cuntryfrg_pager.setCurrentItem(2);
			break;
		case R.id.countryfrg_qianzhengbtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo4));
			cuntryfrg_pager.setCurrentItem(3);
			break;
		case R.id.countryfrg_successbtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo5));
			cuntryfrg_pager.setCurrentItem(4);
			break;
		case R.id.countryfrg_jinpaibtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo6));
			cuntryfrg_pager.setCurrentItem(5);
			break;
		case R.id.countryfrg_aojibtn:
			imageTranslateAnimation(getResources().getDimension(R.dimen.rdo7));
			cuntryfrg_pager.setCurrentItem(6);
			break;
		}

		// Re-reads the offset from the buttons' checked state rather than from checkedId, then
		// scrolls so the tab sits one rdo2 in from the strip's left edge. Say rdo2 is 80 and the
		// checked tab has rdo4 = 240: the strip scrolls to x = 160. HorizontalScrollView clamps a
		// negative target, such as rdo1 minus rdo2 when rdo1 is smaller, to 0.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		cuntryfrg_horizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft
				- ((int) getResources().getDimension(R.dimen.rdo2)), 0);
	}
	/**
	 * The expand button toggles the second panel by its current visibility and swaps its own
	 * background between shouqi and countrygengduo to match. Tapping the panel itself closes it
	 * and restores countrygengduo. Any other id is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.countryfrg_gengduo:
			if(countryfrg_linear1.getVisibility()!=View.VISIBLE){
				 countryfrg_gengduo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shouqi));
				 countryfrg_linear1.setVisibility(View.VISIBLE);
				 dianji=false;
			}else{
				 dianji=true;
				 countryfrg_gengduo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
				 countryfrg_linear1.setVisibility(View.GONE);
			}
			break;
		case R.id.countryfrg_linear1:
			countryfrg_linear1.setVisibility(View.GONE);
			countryfrg_gengduo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
			countryfrg_linear1.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}
}
