/*
 * Builds a company contact screen: a horizontal strip of toggle tabs, one per company, above a
 * pager with one page per company. Setup runs in a task scheduled 400 ms later behind a progress
 * dialog and reads views through getView, which has a value only after onCreateView returns. That
 * task loads the cached company list, starts the server request and builds tabs and pages at once
 * when the cache has entries. The server answer builds them only when no cache existed; otherwise
 * it is just saved for the next visit. chkTog keeps the checked tab, the pager page and the
 * strip's scroll position in step, using tab positions measured 300 ms after the tabs are built.
 */
package com.lorsarel.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.lorsarel.act.R;
import com.lorsarel.adapter.ContactAojiAdapter;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.CompanyItem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.DelayUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ScreenUtil;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.widget.SimpleViewPager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * @desc 通讯录
 */
public class ContactFrag extends Fragment {
	private Activity mainActivity;
	private LinearLayout tog_box;
	private SimpleViewPager contact_viewpager;
	private Button btn_back;
	private List<CompanyItem> contactLists;
	/**
	 * Left edge of each tab in the strip, in order; chkTog scrolls the strip only once these have
	 * been measured.
	 */
	private List<Integer> togLefts;
	private ProgressDialog pd;
	/**
	 * One toggle per tab, in the same order as contactLists and the pager pages, so index i
	 * matches tag i and page i.
	 */
	private List<ToggleButton> togbtns;
	private HorizontalScrollView hsview;
	private ContactAojiAdapter myAdapter;
	/**
	 * Distance between the first two tabs' left edges, used as the scroll step; it stays 0 with a
	 * single tab.
	 */
	private int deltaWidth = 0;
	private int lastInx = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 关联布局文件
		View rootView = inflater.inflate(R.layout.fragment_contact, container,
				false);
		// 关联注解
		ViewUtils.inject(this, rootView);

		// 初始化
		DelayUtil delayUtil = new DelayUtil();
		pd = new ProgressDialog(getActivity());
		// The dialog is cancelled at the end of the delayed setup, not when the server request
		// completes.
		pd.show();
		delayUtil.doDelay(400L, new Runnable() {

			@Override
			public void run() {
				contact_viewpager = (SimpleViewPager) getView().findViewById(
						R.id.contact_viewpager);
				hsview = (HorizontalScrollView) getView().findViewById(
						R.id.hsview);
				int wid = hsview.getWidth();
				contactLists = (List<CompanyItem>) FileUtil.get("contactLists",
						getActivity());
				// Without usable cached data an empty list is used, so getData's handler later
				// finds no cache and builds the view itself.
				if (!ValidateUtil.isValid(contactLists)) {
					contactLists = new ArrayList<CompanyItem>();
				}
				togbtns = new ArrayList<ToggleButton>();
				getData();
				// 有缓存数据时,直接初始化
				if (ValidateUtil.isValid(contactLists)) {
					// With cached entries the tabs and pages are built right away, before the
					// server answers.
					initView();
				}
				// 关联监听
				btn_back = (Button) getView().findViewById(R.id.btn_back);
				btn_back.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
					}
				});
				pd.cancel();
			}
		});
		return rootView;
	}

	/**
	 * 保存所属的主界面
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = activity;
	}

	/** 获取数据 */
	private void getData() {
		// 执行查询,获取公司资料
		UserDaoImpl.getInstance().getCompany(new OnBaseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				if (ValidateUtil.isValid(response)) {

					try {
						List<CompanyItem> cItems = JSON.parseArray(response,
								CompanyItem.class);
						// Only a nonempty parsed list is used; a parse error is caught below and
						// only logged, leaving the screen unchanged.
						if (ValidateUtil.isValid(cItems)) {
							// 如果没有联系方式表,添加
							if (!ValidateUtil.isValid(contactLists)) {
								CastUtil.copyList(cItems, contactLists);
								FileUtil.save(cItems, "contactLists",
										getActivity());
								// 保留数据
								contactLists = cItems;
								Log.i("TAG", "contactLists == "
										+ contactLists);
								// Tabs are built here only on the path where no cache existed, so
								// a screen built from cache is not rebuilt when newer data
								// arrives.
								initView();
							}
							// 存表,下次用
							else {
								// The fresh list replaces the cache and is shown on the next
								// visit.
								FileUtil.save(cItems, "contactLists",
										getActivity());
							}

						}
					} catch (Exception e) {
						LogUtils.i(e.getMessage());
					}
				}
			}
		});
	}

	/** 初始化界面数据 */
	private void initView() {
		// 按钮组
		tog_box = (LinearLayout) getView().findViewById(R.id.tog_box);
		// Clearing the strip first keeps tabs from repeating if initView runs again.
		tog_box.removeAllViews();
		int i = 0;
		// 根据公司资料表生成公司tab按钮
		for (CompanyItem ci : contactLists) {

			View tog = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_contact_tog, null, false);
			ToggleButton tb = (ToggleButton) tog.findViewById(R.id.tog0);
			tb.setTextOff(ci.getName());
			tb.setTextOn(ci.getName());
			tb.setText(ci.getName());
			// 保存按钮备用
			togbtns.add(tb);
			// 添加到tab布局中
			tog_box.addView(tog);
			// 设置tag值,放入当前序号
			tb.setTag(i);
			// 关联监听
			tb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The tag set in the loop is the tab's index, which is also its page index.
					int inx = (Integer) arg0.getTag();
					chkTog(inx);
					contact_viewpager.setCurrentItem(inx);
				}
			});
			i++;
		}
		// 设置adapter
		myAdapter = new ContactAojiAdapter(getActivity(), contactLists);
		contact_viewpager.setAdapter(myAdapter);
		contact_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Swiping the pager checks the matching tab, so tab and page stay in step
				// whichever one the user moves.
				chkTog(arg0);
				lastInx = arg0;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// 初始化当前位置,都调回首页
		if (ValidateUtil.isValid(Integer.valueOf(lastInx))) {
			// Either branch checks the first tab; only this one also moves the pager back to page
			// 0.
			contact_viewpager.setCurrentItem(0);
			// 将标签栏,调回首页
			chkTog(0);
		} else {
			// 联系人初始位置,默认是首页
			chkTog(0);
		}

		// 横向滚动条坐标
		DelayUtil delayUtil = new DelayUtil();
		// Left edges are read in a task delayed by 300 ms, after the tabs added above have had
		// time to be laid out; until then chkTog does not scroll.
		delayUtil.doDelay(300L, new Runnable() {

			@Override
			public void run() {
				togLefts = new ArrayList<Integer>();
				int wid = ScreenUtil.getScreenWidth(getActivity());
				int lf = 0;
				for (int i = 0; i < tog_box.getChildCount(); i++) {
					lf = tog_box.getChildAt(i).getLeft();
					togLefts.add(lf);
				}
				// 只有一个标签时没有间距
				if (togLefts.size() > 1) {
					// Example: tabs with left edges 0, 240 and 480 give a step of 240.
					deltaWidth = togLefts.get(1) - togLefts.get(0);
				}
				for (int i = 0; i < togLefts.size(); i++) {
					lf = togLefts.get(i);
				}
			}
		});
	}

	/**
	 * 勾选action上的toggle,代表访问的当前tab位置
	 * 
	 * @param inx
	 *            第几个tab,第一个为0
	 * */
	private void chkTog(int inx) {
		if (ValidateUtil.isValid(togbtns)) {
			if (ValidateUtil.isValid(togLefts)) {
				int wid = ScreenUtil.getScreenWidth(getActivity());
				// Scrolls forward by one step plus 10 when the tab starts more than a screen width
				// minus 10 to the right of the scroll position. Example: width 1080, scrollX 0,
				// tab left 1200: 1200 > 1070, so it scrolls to 0 + 240 + 10 = 250.
				if (Math.abs(togLefts.get(inx) - hsview.getScrollX()) > (wid - 10)
						&& togLefts.get(inx) > hsview.getScrollX()) {
					hsview.smoothScrollTo(
							hsview.getScrollX() + deltaWidth + 10, 0);
				}
				// A tab starting left of the visible area scrolls the strip back by the same step
				// plus 10.
				if (togLefts.get(inx) < hsview.getScrollX()) {
					hsview.smoothScrollTo(
							hsview.getScrollX() - deltaWidth - 10, 0);
				}
				LogUtils.i("scrollX:" + hsview.getScrollX());
				LogUtils.i("togLeft:" + togLefts.get(inx));
			}
			LogUtils.i("scrollX:" + hsview.getScrollX());
			// Every toggle is unchecked before the chosen one is checked, so only one tab shows as
			// checked.
			for (ToggleButton tb : togbtns) {
				tb.setChecked(false);
			}
			togbtns.get(inx).setChecked(true);
			togbtns.get(inx).requestFocus();
		}

	}

}
