/*
 * Builds a user-center screen with a header (avatar, name, location) and a three-page pager of
 * child fragments driven by a tab strip. The tab strip and the pager keep each other in step:
 * tapping a tab selects its page, and selecting a page checks its tab. The selected page is kept
 * in curPage and decides whether the host activity's side menu is enabled. The user name comes
 * from App when it is set; otherwise a request by resource ID returns XML, and its Name element
 * fills the name.
 */
package com.lorsarel.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.guanjia.GuanjiaUserCenter_Dingdan;
import com.lorsarel.frg.guanjia.GuanjiaUserCenter_Fuwu;
import com.lorsarel.frg.guanjia.GuanjiaUserCenter_Zixun;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.widget.SimpleViewPager;
import com.lorsarel.widget.SlideTab;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.lang.reflect.Field;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * 
 * 顾问个人中心的fragment
 */
public class Guanjia_UserCenterFrag extends Fragment {
	
	@ViewInject(R.id.headIcon)
	private ImageView headIcon;// 头像
	@ViewInject(R.id.userName)
	private TextView userName;// 用户名
	@ViewInject(R.id.userLoc)
	private TextView userLoc;// 用户位置
	@ViewInject(R.id.fragContent)
	private SimpleViewPager simpleViewPager;// ViewPager
	@ViewInject(R.id.slidetab)
	private SlideTab slidetab;// tab选项
	@ViewInject(R.id.uc_banner)
	private RelativeLayout uc_banner;// 头像区域
	@ViewInject(R.id.btn_back)
	private Button btn_back;// 返回按钮

	/**
	 * Read by the header touch listener on ACTION_UP to restore the menu state the pager chose; it
	 * starts at 0, matching the first tab, which initNormal adds as checked.
	 */
	private int curPage = 0;// 当前位置
	/**
	 * Set in onAttach by a cast, so a host activity of any other type throws ClassCastException.
	 */
	private MainActivity mainActivity;// 主界面
	private Fragment[] mFragments;// 界面集合
	private UserCenterAdapter userCenterAdapter;// 适配器
	private Context context;
	/**
	 * Created only in Getjibenxinxi when a resource ID is valid; otherwise it stays null.
	 */
	private ProgressDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.guanjia_usercenter, container, false);

		// xUtils fills the @ViewInject fields from v here; they are null before this call, so
		// onActivityCreated relies on it having run.
		ViewUtils.inject(this, v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Tabs and pages are added in the same order, so tab index i always matches page i.
		initNormal();
		// 读取用户名
		String str = App.getZhuce_name();
		if (ValidateUtil.isValid(str)) {
			userName.setText(str);
		} else {

			// Runs only when no registered name is set; if the resource ID is also invalid,
			// Getjibenxinxi does nothing and the name stays blank.
			Getjibenxinxi();
		}

		// 同viewpager绑定
		slidetab.setOnTabClickListener(new SlideTab.OnTabClickListener() {

			@Override
			public void onClick(Integer pos) {
				slidetab.check(pos);
				simpleViewPager.setCurrentItem(pos);
			}
		});

		// 返回按钮
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				mainActivity.showMenu();
			}
		});

		simpleViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				slidetab.check(arg0);

				// Only page 0 leaves the side menu enabled; for example, selecting page 2 disables
				// it.
				if (arg0 > 0) {
					mainActivity.enableMenu(false);
				} else {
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

		uc_banner.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					if (curPage > 0) {
						mainActivity.enableMenu(false);
					} else {
						mainActivity.enableMenu(true);
					}
				}

				// ACTION_DOWN enables the menu for the touch, then ACTION_UP resets it from
				// curPage, so on page 2 it ends up disabled again.
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					mainActivity.enableMenu(true);
				}

				// Returning false leaves the event unconsumed, so the view's other touch handling
				// still runs.
				return false;
			}
		});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Re-enables the menu so that leaving this screen from page 1 or 2 does not leave it
		// disabled.
		mainActivity.enableMenu(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivity) activity;
		context = activity;
	}

	private void initNormal() {
		slidetab.addTab("我的咨询", R.drawable.uc_wodedongtai, R.color.uc_wodedongtai, true);
		slidetab.addTab("我的订单", R.drawable.uc_gerenshoucang, R.color.uc_gerenshoucang, false);
		slidetab.addTab("我的服务", R.drawable.uc_jibenxinxi, R.color.uc_jibenxinxi, false);

		// The size 3 must match the three tabs added above.
		mFragments = new Fragment[3];

		mFragments[0] = new GuanjiaUserCenter_Zixun();
		mFragments[1] = new GuanjiaUserCenter_Dingdan();
		mFragments[2] = new GuanjiaUserCenter_Fuwu();

		userCenterAdapter = new UserCenterAdapter(getChildFragmentManager(), mFragments);
		simpleViewPager.setAdapter(userCenterAdapter);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// 通过反射清空子FragmentManager
		try {
			// Sets the support Fragment's private child manager field to null by reflection; if
			// that field does not exist, NoSuchFieldException is rethrown unchecked out of
			// onDetach.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	
	// 取消dialog
	private void cancelDg() {
		// Any exception, including a NullPointerException when dialog is null, is caught and
		// ignored.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {
		}

	}

	/**
	 * 获取自定义将xml转换成map的类的方法
	 */
	private Map<String, Object> xml(String json) {
		Map<String, Object> dom2Map = null;
		try {
			// Returns null when parsing throws DocumentException, so callers must check for null.
			dom2Map = XmlUtils.Dom2MapOne(json);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return dom2Map;
	}

	// 获取基本信息
	private void Getjibenxinxi() {

		String str = App.getZiyuanID();
		if (ValidateUtil.isValid(str)) {
			// The dialog is cancelable, and whichever callbacks end the request close it.
			dialog = ProgressDialog.show(context, null, "正在获取中...", false, true);
			// 获取资源id，获得顾问信息
			UserDaoImpl.getInstance().zixun_Lianxifangshi_EmailInfo(App.getZiyuanID(), new OnBaseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					super.onSuccess(statusCode, headers, response);
					Log.i("TAG", response);
					Map<String, Object> xmlMap = xml(response);
					// 解析失败或缺少Name时不更新
					if (xmlMap == null || xmlMap.get("Name") == null) {
						return;
					}
					// The Name value's toString becomes the displayed user name.
					String ziyuanid_info = xmlMap.get("Name").toString();
					userName.setText(ziyuanid_info);

				}

				@Override
				public void onTimeOut() {
					super.onTimeOut();
					if (dialog != null) {
						// onFinish also calls cancelDg; cancelDg catches any exception from
						// closing the dialog a second time.
						cancelDg();
					}
					ToastBreak.showToast("连接超时");
				}

				@Override
				public void onFinish() {
					super.onFinish();
					cancelDg();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString + "throwable == " + throwable);
					if (dialog != null) {
						cancelDg();
					}
					ToastBreak.showToast("连接失败");
				}

			});
		}
	}
}
