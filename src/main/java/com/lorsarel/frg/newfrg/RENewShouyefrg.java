/*
 * Builds a home screen with three parts: an image carousel, a pair of country and grade spinners,
 * and a grid of tiles that open pages in ShouyeWebActivity. onCreateView first finds the views and
 * shows any cached carousel items, then refreshes the carousel from the network. It then starts a
 * chained request: countries load first, and only afterwards grades, so the second spinner is
 * filled after the first. Spinner selections write the static COUNTRY and SCHOOL values and call
 * GetSearchUrl, which stores searchUrlBean and sets isSuccess. When a tile is clicked, it opens
 * the URL from searchUrlBean if the last lookup succeeded, and its own fixed default URL
 * otherwise.
 */
package com.lorsarel.frg.newfrg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorsarel.act.AdvertisingActivity;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.ShouyeShuffDaoImpl;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.CountryShouye;
import com.lorsarel.item.GradeShouye;
import com.lorsarel.item.SearchUrlBean;
import com.lorsarel.item.ShouyeShuffitem;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.SwitchPageHelper;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.circlelibrary.ImageCycleView;
import com.lorsarel.views.circlelibrary.ImageCycleView.ImageCycleViewListener;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class RENewShouyefrg extends Fragment implements OnClickListener {
	private Context context;
	private View rootView;
	/**
	 * Set true only when GetSearchUrl parses a valid searchUrlBean, and false on an invalid
	 * response, timeout or failure. Tiles read searchUrlBean only while this is true, and it also
	 * lets country changes send a request.
	 */
	private boolean isSuccess = false;
	/**
	 * Stays true until the grade spinner first reports a selection. While it is true and isSuccess
	 * is false, country selections send no request, so the initial country selection does not
	 * start a lookup before the grades are known.
	 */
	private boolean isFirst = true;
	ImageCycleView imageCycleView;
	private ProgressDialog dialog;
	private ImageView shouyemoren;// 首页默认图
	/**
	 * Holds the carousel items, first read from the file cache and then replaced by a non-empty
	 * network result.
	 */
	private List<ShouyeShuffitem> list;
	Spinner spinner1, spinner2;
	/**
	 * Static, so the selected country catdir and grade id are shared by every instance of this
	 * fragment and kept across its recreation. Both are overwritten on each spinner selection and
	 * start as "us" and "1".
	 */
	private static String COUNTRY = "us";
	private static String SCHOOL = "1";
	/**
	 * The tile URLs below serve two purposes: each is the tile's fallback link, and it is also the
	 * key that initChildOne compares with equals() to pick a searchUrlBean getter. They must
	 * therefore stay distinct strings.
	 */
	private static String SCHOOL_HG = "http://m.portal.example/yuanxiaoguan.php?cou=us&highschool=1";// 找学校url
	private static String EXPERT = "http://m.portal.example/guwen_list.php?country_id=us";
	private static String UNIVRANK = "http://m.portal.example/paiming.php?type=2";
	private static String TOGETHER = "http://m.portal.example/together.php?country=us";// 找伙伴url
	private static String STUDYGUIDE = "http://m.portal.example/news_list.php?cou=us";// 留学指南url
	private static String EXAMGUIDE = "http://m.english.example";// 考试指南url
	private static String STUDYASK = "http://m.portal.example/question_list.php";// 留学百问url
	private static String SERVICE = "http://m.portal.example";// 服务大厅url
	private static String CASES = "http://m.portal.example/case_list.php?cou=us";// 取得高分url
	private static String HIGHSCORE = "http://m.english.example/news/index/fenxiang.html";// 成功留学的TA们

	String[] values0 = { " 全部" };
	/**
	 * Every web page opened from this screen receives title and tupian as its share title and
	 * share picture.
	 */
	private String title = "示例教育";
	private String url = "http://www.portal.example";
	private String tupian = "http://img15.3lian.com/2015/c1/83/d/29.jpg";

	/**
	 * Both lists start empty and are replaced by the parsed responses. A synthetic "全部" entry is
	 * then inserted at index 0, so spinner positions line up with list indices.
	 */
	private List<CountryShouye> countryShouyes_list = new ArrayList<CountryShouye>();
	private List<GradeShouye> gradeShouyes_list = new ArrayList<GradeShouye>();
	/**
	 * The last parsed search-URL response. Only meaningful while isSuccess is true.
	 */
	SearchUrlBean searchUrlBean;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for building adapters, the progress dialog and page switches in later callbacks.
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_renewshouye, container, false);
		ViewUtils.inject(this, rootView);
		// init must run before initData: it finds spinner1 and spinner2, which the country and
		// grade callbacks later fill.
		init(rootView);
		initListener(rootView);
		initData();
		return rootView;
	}

	private void init(View v) {
		shouyemoren = (ImageView) v.findViewById(R.id.shouyemoren);
		imageCycleView = (ImageCycleView) v.findViewById(R.id.cycleView);
		intcyc(v);
		spinner1 = (Spinner) v.findViewById(R.id.spinner1);
		spinner2 = (Spinner) v.findViewById(R.id.spinner2);
	}

	private void initListener(View view) {
		// Each of the four helper tiles appends the current uid and a work number to its URL. The
		// work number is empty when there is no valid current user, for example uid 42 with no
		// user gives "...?uid=42&number=".
		view.findViewById(R.id.ll_zhushou_liuxue).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						String worknum = "";
						if (ValidateUtil.isValid(CommonParams.getCurrent())) {
							worknum = CommonParams.getCurrent().getWorkNum();
						}
						switchZhushouWeb("留学", "http://m.portal.example/bbs/?uid="
								+ CommonParams.getCurrentUid() + "&number="
								+ worknum);
					}
				});
		view.findViewById(R.id.ll_zhushou_xuexi).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						String worknum = "";
						if (ValidateUtil.isValid(CommonParams.getCurrent())) {
							worknum = CommonParams.getCurrent().getWorkNum();
						}
						switchZhushouWeb("学习",
								"http://m.portal.example/bbs/channel_xuexi.php?uid="
										+ CommonParams.getCurrentUid()
										+ "&number=" + worknum);
					}
				});
		view.findViewById(R.id.ll_zhushou_xingqian).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						String worknum = "";
						if (ValidateUtil.isValid(CommonParams.getCurrent())) {
							worknum = CommonParams.getCurrent().getWorkNum();
						}
						switchZhushouWeb("行前",
								"http://m.portal.example/bbs/channel_xingqian.php?uid="
										+ CommonParams.getCurrentUid()
										+ "&number=" + worknum);
					}
				});
		view.findViewById(R.id.ll_zhushou_shenghuo).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						String worknum = "";
						if (ValidateUtil.isValid(CommonParams.getCurrent())) {
							worknum = CommonParams.getCurrent().getWorkNum();
						}
						switchZhushouWeb("生活",
								"http://m.portal.example/bbs/channel_shenghuo.php?uid="
										+ CommonParams.getCurrentUid()
										+ "&number=" + worknum);
					}
				});
		initChildListener(view);
	}

	/**
	 * Opens ShouyeWebActivity with the share fields, the page title and the URL. Unlike
	 * initChildOne, it also puts "Type" set to "YES".
	 */
	private void switchZhushouWeb(String WebTitle, String Url) {
		Bundle bundle = new Bundle();
		bundle.putString("Share_title", title);
		bundle.putString("Share_pic", tupian);
		bundle.putString("WebTitle", WebTitle);
		bundle.putString("Url", Url);
		bundle.putString("Type", "YES");
		SwitchPageHelper.startOtherActivityInLeft(context,
				ShouyeWebActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {

	}

	private void initData() {
		GetCountry();
	}

	/**
	 * The names in value are built in list order from countryShouyes_list, so position maps
	 * directly to the same index in that list.
	 */
	private void setSpinner1(String[] value) {
		final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				context, R.layout.customspinner_item, value);
		dataAdapter.setDropDownViewResource(R.layout.dropdown_custom_item);
		spinner1.setAdapter(dataAdapter);
		spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the synthetic "全部" entry. It carries the first real country's
				// catdir, or "us" after a failed load.
				COUNTRY = countryShouyes_list.get(position).getCatdir();
				// Request only after a successful lookup, or once the grade spinner has made its
				// first selection.
				if (isSuccess || !isFirst) {
					GetSearchUrl(COUNTRY, SCHOOL);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void setSpinner2(String[] value) {
		final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				context, R.layout.customspinner_item, value);
		dataAdapter.setDropDownViewResource(R.layout.dropdown_custom_item);
		spinner2.setAdapter(dataAdapter);
		spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Every grade selection sends a lookup with the current country. isFirst is
				// cleared afterwards, so from then on every country change also sends one.
				Log.i("TAG", gradeShouyes_list.get(position).toString());
				SCHOOL = gradeShouyes_list.get(position).getId();
				GetSearchUrl(COUNTRY, SCHOOL);
				isFirst = false;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * 初始化轮播图
	 * 
	 * @param v
	 */
	private void intcyc(View v) {
		// A non-empty cached list is shown at once. loadFocus below always runs, so fresh data
		// replaces the cache when it arrives.
		list = new ArrayList<ShouyeShuffitem>();
		if (ValidateUtil.isValid((List<ShouyeShuffitem>) FileUtil.get(
				"ShouyeShuffitem", getActivity()))) {
			list = (List<ShouyeShuffitem>) FileUtil.get("ShouyeShuffitem",
					getActivity());
		}

		// With no cached items, the default image shouyemoren stays as the layout sets it until
		// loadFocus succeeds.
		if (ValidateUtil.isValid(list) && list != null && list.size() > 0) {
			imageCycleView.setVisibility(View.VISIBLE);
			shouyemoren.setVisibility(View.GONE);
			initCarsuelView(list);
		}

		loadFocus();
	}

	/**
	 * Sets the carousel height to 30% of the screen height, with the multiplication done before
	 * the integer division. For example, 1920 px gives 1920*3/10 = 576 px and 1280 px gives 384
	 * px. It then feeds titles and full image URLs into the carousel and starts cycling.
	 */
	public void initCarsuelView(final List<ShouyeShuffitem> list) {

		LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, getScreenHeight(context) * 3 / 10);
		imageCycleView.setLayoutParams(cParams);

		ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener() {
			@Override
			public void onImageClick(int position, View imageView) {
				// position indexes the list passed in; urlList was built in the same order, so the
				// clicked image maps to that item's url.
				Intent intent = new Intent(getActivity(),
						AdvertisingActivity.class);
				intent.putExtra("url", list.get(position).getUrl());
				startActivity(intent);
			}

			@Override
			public void displayImage(String imageURL, ImageView imageView) {
				ImageUtil.getInstance().display(imageView, imageURL);
			}
		};

		ArrayList<String> imageDescList = new ArrayList<String>();
		ArrayList<String> urlList = new ArrayList<String>();
		for (ShouyeShuffitem item : list) {
			imageDescList.add(item.getTitle());
			// The items hold relative image paths, which are prefixed with the app host to form
			// full URLs.
			urlList.add("http://app.portal.example/" + item.getImg_url());
		}

		imageCycleView.setImageResources(imageDescList, urlList,
				mAdCycleViewListener);
		imageCycleView.startImageCycle();
	}

	public static int getScreenHeight(Context context) {
		// With no context, it returns 0, which would make the carousel zero pixels tall.
		if (context == null)
			return 0;
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the display metrics from the application context; this replaces the DisplayMetrics
		// created on the line before.
		dm = context.getApplicationContext().getResources()
				.getDisplayMetrics();
		return dm.heightPixels;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the retained rootView from its parent when the fragment's view is destroyed.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 获取轮播图
	 */
	private void loadFocus() {
		// Requests carousel items with argument "1". Only a non-empty list replaces the field,
		// shows the carousel and is saved under the same "ShouyeShuffitem" key that intcyc reads.
		// Otherwise the current display and cache stay as they are.
		ShouyeShuffDaoImpl.getInstance().GetShouyeshuff("1",
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						JsonData<ShouyeShuffitem> data = new JsonData<ShouyeShuffitem>(
								response, ShouyeShuffitem.class);
						List<ShouyeShuffitem> list = data.getListBean();
						if (ValidateUtil.isValid(list) && list.size() > 0) {
							RENewShouyefrg.this.list = list;
							imageCycleView.setVisibility(View.VISIBLE);
							shouyemoren.setVisibility(View.GONE);
							initCarsuelView(RENewShouyefrg.this.list);
							FileUtil.save(RENewShouyefrg.this.list,
									"ShouyeShuffitem", getActivity());
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
					}
				});
	}

	/**
	 * 获取国家数据
	 */
	private void GetCountry() {
		// Every outcome goes on to build spinner1 and call GetGrade: an empty or unparsable list
		// takes the fail path, and so do a timeout and a connection failure, each after a toast.
		UserDaoImpl.getInstance().newShouye_country(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				Log.i("TAG", response);
				countryShouyes_list = JSONArray.parseArray(response,
						CountryShouye.class);
				if (ValidateUtil.isValid(countryShouyes_list)
						&& countryShouyes_list.size() > 0) {
					getCountrySuccess();
				} else {
					getCountryFail();
				}
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				ToastBreak.showToast("加载超时");
				getCountryFail();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Log.i("TAG", "statusCode == " + statusCode + "responseString == "
						+ responseString + "throwable == " + throwable);
				ToastBreak.showToast("连接失败");
				getCountryFail();
			}
		});
	}

	/**
	 * Prepends "全部" with the first country's catdir and id. For example, parsed [uk, us] becomes
	 * [全部(uk), uk, us], and the spinner shows three names.
	 */
	private void getCountrySuccess() {
		CountryShouye countryShouye = new CountryShouye();
		countryShouye.setCatdir(countryShouyes_list.get(0).getCatdir());
		countryShouye.setId(countryShouyes_list.get(0).getId());
		countryShouye.setName("全部");
		countryShouyes_list.add(0, countryShouye);

		String[] values = new String[countryShouyes_list.size()];
		for (int i = 0; i < countryShouyes_list.size(); i++) {
			values[i] = countryShouyes_list.get(i).getName();
		}
		setSpinner1(values);

		GetGrade();
	}

	private void getCountryFail() {
		// parseArray may have produced null, so a fresh list is made before the fixed "us"/"1"
		// entry is prepended. An empty list ends up with just that one entry.
		if (countryShouyes_list == null) {
			countryShouyes_list = new ArrayList<CountryShouye>();
		}
		CountryShouye countryShouye = new CountryShouye();
		countryShouye.setCatdir("us");
		countryShouye.setId("1");
		countryShouye.setName("全部");
		countryShouyes_list.add(0, countryShouye);

		String[] values = new String[countryShouyes_list.size()];
		for (int i = 0; i < countryShouyes_list.size(); i++) {
			values[i] = countryShouyes_list.get(i).getName();
		}

		setSpinner1(values);

		GetGrade();
	}

	private void cancelDg() {
		// Exceptions are swallowed, so callers can invoke this whether or not the dialog is still
		// showing.
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {

		}
	}

	/**
	 * 获取年级数据
	 */
	private void GetGrade() {
		// Mirrors GetCountry: success, empty, timeout and failure all end in setSpinner2 through
		// getGradeSuccess or getGradeFail.
		UserDaoImpl.getInstance().newShouye_grade(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				Log.i("TAG", response);
				gradeShouyes_list = JSONArray.parseArray(response,
						GradeShouye.class);
				if (ValidateUtil.isValid(gradeShouyes_list)
						&& gradeShouyes_list.size() > 0) {
					getGradeSuccess();
				} else {
					getGradeFail();
				}
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				ToastBreak.showToast("加载超时");
				getGradeFail();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Log.i("TAG", "statusCode == " + statusCode + "responseString == "
						+ responseString + "throwable == " + throwable);
				ToastBreak.showToast("连接失败");
				getGradeFail();
			}
		});
	}

	private void getGradeSuccess() {
		// Prepends "全部" using the first grade's id, so "all" resolves to that grade. getGradeFail
		// uses "1" instead.
		GradeShouye gradeShouye = new GradeShouye();
		gradeShouye.setId(gradeShouyes_list.get(0).getId());
		gradeShouye.setName("全部");
		gradeShouyes_list.add(0, gradeShouye);

		String[] values = new String[gradeShouyes_list.size()];
		for (int i = 0; i < gradeShouyes_list.size(); i++) {
			values[i] = gradeShouyes_list.get(i).getName();
		}
		setSpinner2(values);
	}

	private void getGradeFail() {
		if (gradeShouyes_list == null) {
			gradeShouyes_list = new ArrayList<GradeShouye>();
		}
		GradeShouye gradeShouye = new GradeShouye();
		gradeShouye.setId("1");
		gradeShouye.setName("全部");
		gradeShouyes_list.add(0, gradeShouye);

		String[] values = new String[gradeShouyes_list.size()];
		for (int i = 0; i < gradeShouyes_list.size(); i++) {
			values[i] = gradeShouyes_list.get(i).getName();
		}
		setSpinner2(values);
	}

	/**
	 * 获取搜索布局URL
	 * 
	 * @param country
	 *            国家
	 * @param grade
	 *            年级
	 */
	private void GetSearchUrl(String country, String grade) {
		// The dialog is cancelable and is closed in onFinish, onTimeOut and onFailure. Each call
		// stores a new dialog in the shared field.
		dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
		UserDaoImpl.getInstance().getSearchUrl(country, grade,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						Log.i("TAG", response);
						searchUrlBean = JSON.parseObject(response,
								SearchUrlBean.class);
						// A valid bean enables tile lookups. An invalid one disables them and
						// moves both spinners back to position 0, the "全部" entries.
						if (ValidateUtil.isValid(searchUrlBean)) {
							isSuccess = true;
						} else {
							isSuccess = false;
							spinner1.setSelection(0);
							spinner2.setSelection(0);
						}
					}

					@Override
					public void onTimeOut() {
						super.onTimeOut();
						ToastBreak.showToast("加载超时");
						if (dialog != null) {
							cancelDg();
						}
						isSuccess = false;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (dialog != null) {
							cancelDg();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Log.i("TAG", "statusCode == " + statusCode
								+ "responseString == " + responseString
								+ "throwable == " + throwable);
						ToastBreak.showToast("连接失败");
						if (dialog != null) {
							cancelDg();
						}
						isSuccess = false;
					}
				});
	}

	/**
	 * 添加子布局的监听
	 * 
	 * @param view
	 */
	private void initChildListener(View view) {
		// 找学校
		initChildOne(view, R.id.ll_school_hg, SCHOOL_HG, "找学校");
		// 找顾问
		initChildOne(view, R.id.ll_expert, EXPERT, "找顾问");
		// 大学排名
		initChildOne(view, R.id.ll_univRank, UNIVRANK, "大学排名");
		// 找伙伴
		initChildOne(view, R.id.ll_together, TOGETHER, "找伙伴");
		// 留学指南
		initChildOne(view, R.id.ll_studyGuide, STUDYGUIDE, "留学指南");
		// 考试指南
		initChildOne(view, R.id.ll_examGuide, EXAMGUIDE, "考试指南");
		// 留学百问
		initChildOne(view, R.id.ll_studyAsk, STUDYASK, "留学百问");
		// 服务大厅
		initChildOne(view, R.id.ll_service, SERVICE, "服务大厅");
		// 取得高分
		initChildOne(view, R.id.ll_cases, CASES, "取得高分的TA们");
		// 成功留学的TA们
		initChildOne(view, R.id.ll_highScore, HIGHSCORE, "成功留学的TA们");
	}

	/**
	 * 初始化子布局节点
	 * 
	 * @param view
	 * @param ViewID
	 *            节点ID
	 * @param type
	 *            默认链接
	 * @param WebTitle
	 *            标题
	 */
	private void initChildOne(View view, int ViewID, final String type,
			final String WebTitle) {
		// The URL is chosen at click time, so a tile reflects the latest lookup rather than the
		// state when the listener was attached.
		view.findViewById(ViewID).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("Share_title", title);
				bundle.putString("Share_pic", tupian);
				bundle.putString("WebTitle", WebTitle);// 标题
				// Matches the tile's default URL against the constants to pick the bean field. For
				// example, the tile given EXPERT opens searchUrlBean.getExpert().
				if (isSuccess) {// 如果搜索布局的URL获取成功
					if (type.equals(SCHOOL_HG)) {
						bundle.putString("Url", searchUrlBean.getSchool());
					} else if (type.equals(EXPERT)) {
						bundle.putString("Url", searchUrlBean.getExpert());
					} else if (type.equals(UNIVRANK)) {
						bundle.putString("Url", searchUrlBean.getUnivRank());
					} else if (type.equals(TOGETHER)) {
						bundle.putString("Url", searchUrlBean.getTogether());
					} else if (type.equals(STUDYGUIDE)) {
						bundle.putString("Url", searchUrlBean.getStudyGuide());
					} else if (type.equals(EXAMGUIDE)) {
						bundle.putString("Url", searchUrlBean.getExamGuide());
					} else if (type.equals(STUDYASK)) {
						bundle.putString("Url", searchUrlBean.getStudyAsk());
					} else if (type.equals(SERVICE)) {
						bundle.putString("Url", searchUrlBean.getService());
					} else if (type.equals(CASES)) {
						bundle.putString("Url", searchUrlBean.getCases());
					} else if (type.equals(HIGHSCORE)) {
						bundle.putString("Url", searchUrlBean.getHighScore());
					}
				} else {// 如果搜索布局的URL获取失败，则取首页节点URL
					// The tile's own default URL is used while no valid lookup result exists.
					bundle.putString("Url", type);
				}
				SwitchPageHelper.startOtherActivityInLeft(context,
						ShouyeWebActivity.class, bundle);
			}
		});
	}
}
