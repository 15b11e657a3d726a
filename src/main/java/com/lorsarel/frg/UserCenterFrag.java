/*
 * Fills a header with the current user's avatar, name and location, then builds a role-specific
 * set of tabs and matching child pages in a pager. Tab clicks and page swipes keep the tab strip
 * and the pager on the same position. The host activity's side menu is switched on or off from the
 * current page and from touches on the banner, and is switched back on when the view is destroyed.
 * Every listener calls the host cast in onAttach, so that cast must succeed before any of them
 * fire.
 */
package com.lorsarel.frg;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsarel.act.App;
import com.lorsarel.act.MainActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.UserCenterAdapter;
import com.lorsarel.frg.usercenter.UserCenterCustomer;
import com.lorsarel.frg.usercenter.UserCenterFavor;
import com.lorsarel.frg.usercenter.UserCenterInfo;
import com.lorsarel.frg.usercenter.UserCenterResource;
import com.lorsarel.frg.usercenter.UserCenterRiver;
import com.lorsarel.frg.usercenter.UserCenterStudy;
import com.lorsarel.frg.usercenter.UserCenterTrain;
import com.lorsarel.item.User;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.widget.SimpleViewPager;
import com.lorsarel.widget.SlideTab;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class UserCenterFrag extends Fragment{

	@ViewInject(R.id.btn_back) private Button btn_back;
	@ViewInject(R.id.headIcon) private ImageView headIcon;
	@ViewInject(R.id.userName) private TextView userName;
	@ViewInject(R.id.userLoc) private TextView userLoc;
	@ViewInject(R.id.slidetab) private SlideTab slidetab;
	@ViewInject(R.id.fragContent) private SimpleViewPager simpleViewPager;
	@ViewInject(R.id.uc_banner) private RelativeLayout uc_banner;
	
	/**
	 * Set in onAttach by casting the host activity; a host of any other type makes the cast throw
	 * ClassCastException.
	 */
	private MainActivity mainActivity;
	
	/**
	 * Filled by one of the init methods; stays null when the user is invalid or the role matches
	 * none of 1, 11, 12 or 21.
	 */
	private Fragment[] mFragments;
	private UserCenterAdapter userCenterAdapter;
	private User user;
	/**
	 * Last position reported by onPageSelected; the banner touch listener reads it after a touch
	 * ends. It starts at 0 to match the first tab, which is added as checked.
	 */
	private int curPage = 0;
	
    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
        View v = inflater.inflate(R.layout.fragment_usercenter, container, false); 
        // Fills the @ViewInject fields from the inflated view; onActivityCreated relies on them
        // being set.
        ViewUtils.inject(this, v);
        return v; 
    }
	
	@Override 
	public void onActivityCreated(Bundle savedInstanceState) { 
	    super.onActivityCreated(savedInstanceState);
	    
	    // When the user is invalid, the header, tabs and pager stay unfilled, but the back button,
	    // page and banner listeners are still attached.
	    user = App.getUser_2();
	    if (ValidateUtil.isValid(user)){
	    	if (ValidateUtil.isValid(user.getAvatar())){
	    		ImageUtil.getInstance().Round(headIcon, user.getAvatar(), 2);
	    	}
	    	if (ValidateUtil.isValid(user.getUsername())){
	    		userName.setText(user.getUsername());
	    	}
	    	
	    	// Builds the location text from the two areas. For example, "A" and "B" give "A B".
	    	// Equal areas give just "A", centred with no padding. Only a second area "B" gives "
	    	// B" with a leading space.
	    	String uLoc = "";
	    	if (ValidateUtil.isValid(user.getArea1())){
				uLoc = user.getArea1();
	    	}
	    	if (ValidateUtil.isValid(user.getArea2())){
	    		if (ValidateUtil.isValid(user.getArea1())){
	    			if (!user.getArea1().equals(user.getArea2()))
	    				uLoc += " " + user.getArea2();
	    			else{
	    	    		userLoc.setGravity(Gravity.CENTER);
	    	    		userLoc.setPadding(0, 0, 0, 0);
	    			}
	    		}
	    		else
	    			uLoc += " " + user.getArea2();
			}
	    	
	    	// With both areas missing, a placeholder text is shown, centred with its padding
	    	// removed.
	    	if (ValidateUtil.isValid(uLoc))
	    		userLoc.setText(uLoc);
	    	else{
	    		userLoc.setText("未填写");
	    		userLoc.setGravity(Gravity.CENTER);
	    		userLoc.setPadding(0, 0, 0, 0);
	    	}
	    	
	    	// The role code picks the tab set. Any other value leaves the tab strip empty and the
	    	// pager without an adapter.
	    	if (user.getRole() == 1)
				initNormal();
	    	else if (user.getRole() == 11)
				initStudy();
	    	else if (user.getRole() == 12)
				initTrain();
	    	else if (user.getRole() == 21)
				initAdviser();
	    	
	    	// The tab position goes straight to the pager, so the tab order in each init method
	    	// must match its fragment array index.
	    	slidetab.setOnTabClickListener(new SlideTab.OnTabClickListener() {
	    		@Override
	    		public void onClick(Integer pos) {
	    			slidetab.check(pos);
	    			simpleViewPager.setCurrentItem(pos);
	    		}
	    	});
	    }
	    
	    btn_back.setOnClickListener(new View.OnClickListener() {
	    	@SuppressWarnings("deprecation")
	    	@Override
	    	public void onClick(View arg0) {
	    		mainActivity.showMenu();
	    	}
		});
	    
	    // Keeps the tab strip on the swiped page. The menu is enabled on page 0 and disabled on
	    // every later page.
	    simpleViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	    	@Override
	    	public void onPageSelected(int arg0) {
	    		slidetab.check(arg0);
	    		
	    		if (arg0 > 0){
					mainActivity.enableMenu(false);
	    		}
	    		else{
					mainActivity.enableMenu(true);
	    		}
					
				curPage = arg0;
	    	}
	    	
	    	@Override
	    	public void onPageScrolled(int arg0, float arg1, int arg2) {
	    		
	    	}
	    	@Override
	    	public void onPageScrollStateChanged(int arg0) {
	    		
	    	}
	    });
	    
	    // A press on the banner enables the menu. Lifting the finger restores the page rule from
	    // curPage: on page 2, down enables it and up disables it again. Returning false leaves the
	    // touch unconsumed.
	    uc_banner.setOnTouchListener(new View.OnTouchListener() {
	    	@Override
	    	public boolean onTouch(View arg0, MotionEvent arg1) {
	    		if (arg1.getAction() == MotionEvent.ACTION_UP){
	    			if (curPage > 0){
						mainActivity.enableMenu(false);
	    			}
	    			else{
						mainActivity.enableMenu(true);
	    			}
	    		}
	    		
	    		if (arg1.getAction() == MotionEvent.ACTION_DOWN){
					mainActivity.enableMenu(true);
				}
	    		
	    		return false;
	    	}
	    });
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this, leaving the screen from a page after the first would leave the host menu
		// disabled.
		mainActivity.enableMenu(true);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivity)activity;
	}

	/**
	 * Three pages for role 1. The first addTab passes true to check the first tab, matching
	 * curPage 0.
	 */
	private void initNormal(){
		slidetab.addTab("我的动态", R.drawable.uc_wodedongtai, R.color.uc_wodedongtai, true);
		slidetab.addTab("个人收藏", R.drawable.uc_gerenshoucang, R.color.uc_gerenshoucang, false);
		slidetab.addTab("基本信息", R.drawable.uc_jibenxinxi, R.color.uc_jibenxinxi, false);
		
		mFragments = new Fragment[3];
        mFragments[0] = new UserCenterRiver();			// 我的动态 river
        mFragments[1] = new UserCenterFavor();			// 个人收藏 favor
        mFragments[2] = new UserCenterInfo();			// 基本信息	info
		// Uses the child fragment manager because the pages are nested inside this fragment.
		userCenterAdapter = new UserCenterAdapter(getChildFragmentManager(), mFragments);
		simpleViewPager.setAdapter(userCenterAdapter);
	}
	
	/**
	 * Role 11 has four pages, with the study page second, so favor and info shift to indices 2 and
	 * 3.
	 */
	private void initStudy(){
		slidetab.addTab("我的动态", R.drawable.uc_wodedongtai, R.color.uc_wodedongtai, true);
		slidetab.addTab("我的留学", R.drawable.uc_wodeliuxue, R.color.uc_wodeliuxue, false);
		slidetab.addTab("个人收藏", R.drawable.uc_gerenshoucang, R.color.uc_gerenshoucang, false);
		slidetab.addTab("基本信息", R.drawable.uc_jibenxinxi, R.color.uc_jibenxinxi, false);
		
		mFragments = new Fragment[4];
        mFragments[0] = new UserCenterRiver();										// 我的动态 river
        mFragments[1] = new UserCenterStudy();			// 我的留学 study
        mFragments[2] = new UserCenterFavor();										// 个人收藏	favor
        mFragments[3] = new UserCenterInfo();										// 基本信息	info
		userCenterAdapter = new UserCenterAdapter(getChildFragmentManager(), mFragments);
		simpleViewPager.setAdapter(userCenterAdapter);
	}
	
	/**
	 * Role 12 has the same layout as role 11, with the training page second.
	 */
	private void initTrain(){
		slidetab.addTab("我的动态", R.drawable.uc_wodedongtai, R.color.uc_wodedongtai, true);
		slidetab.addTab("我的培训", R.drawable.uc_wodepeixun, R.color.uc_wodepeixun, false);
		slidetab.addTab("个人收藏", R.drawable.uc_gerenshoucang, R.color.uc_gerenshoucang, false);
		slidetab.addTab("基本信息", R.drawable.uc_jibenxinxi, R.color.uc_jibenxinxi, false);
		
		mFragments = new Fragment[4];
        mFragments[0] = new UserCenterRiver();									// 我的动态 river
        mFragments[1] = new UserCenterTrain();			// 我的培训 train
        mFragments[2] = new UserCenterFavor();									// 个人收藏 favor
        mFragments[3] = new UserCenterInfo();									// 基本信息 info
		userCenterAdapter = new UserCenterAdapter(getChildFragmentManager(), mFragments);
		simpleViewPager.setAdapter(userCenterAdapter);
	}
	
	/**
	 * Role 21 has no info page. Favor moves to index 1, followed by the resource and customer
	 * pages.
	 */
	private void initAdviser(){
		slidetab.addTab("我的动态", R.drawable.uc_wodedongtai, R.color.uc_wodedongtai, true);
		slidetab.addTab("个人收藏", R.drawable.uc_gerenshoucang, R.color.uc_gerenshoucang, false);
		slidetab.addTab("资源池", R.drawable.uc_ziyuanchi, R.color.uc_ziyuanchi, false);
		slidetab.addTab("个人客户", R.drawable.uc_gerenkehu, R.color.uc_gerenkehu, false);
		
		mFragments = new Fragment[4];
        mFragments[0] = new UserCenterRiver();									// 我的动态 river
        mFragments[1] = new UserCenterFavor();									// 个人收藏 favor
        mFragments[2] = new UserCenterResource();								// 资源池 resource
        mFragments[3] = new UserCenterCustomer();								// 个人客户	customer
		userCenterAdapter = new UserCenterAdapter(getChildFragmentManager(), mFragments);
		simpleViewPager.setAdapter(userCenterAdapter);
	}
	
	@Override
	public void onDetach() {
	    super.onDetach();

	    // Clear the support library's child fragment manager so a re-attached fragment gets a fresh one
	    try {
	        // Relies on the support Fragment class declaring a private field named
	        // mChildFragmentManager. A missing field or denied access is rethrown as an unchecked
	        // RuntimeException during detach.
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);

	    } catch (NoSuchFieldException e) {
	        throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	}
	
}
