/*
 * Shows a paged stack of full-screen cards, one per Aojiitem, each with an image, text and an
 * arrow that snaps to the next card. onActivityCreated reads a cached list keyed by
 * "aojiyouxuelist" plus the activity's Catdir extra, shows a progress dialog when there is no
 * cache, then calls get(0) for page startNum "1". get(0) builds cards from the cache at once, then
 * replaces and saves the list when the response arrives, building cards at that point only if
 * there was no cache. Tapping the arrow on the last card requests the next page number through
 * get(1), and non-empty results are appended before all cards are rebuilt.
 */
package com.lorsarel.frg;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.dao.impl.InternationalDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.Aojiitem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.views.SingleItemScrollView;
import com.example.flingpage.DefinedScrollView;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class InternationalStudyFrg extends Fragment {
	private ImageView mImageViewMagaPic;// 展示图片
	private DefinedScrollView scrollView;
	/**
	 * Number of cards built by the latest setupView; setCurPage compares against it to detect the
	 * last card.
	 */
	private int pageCount = 0;// 页面总数
	private LinearLayout.LayoutParams param;// 布局参数
	private List<Aojiitem> aojiyouxuelist;
	String country;
	private ProgressDialog pd;
	/**
	 * Last requested page number; it starts at 1 to match the first startNum and is only ever
	 * increased.
	 */
	private int panduan = 1;
	/**
	 * Items currently shown as cards, in the same order as the scrollView children.
	 */
	private List<Aojiitem> list;
	private String startNum;
	private LayoutInflater inflater;
	private LinearLayout mLinearLayout;
	private SingleItemScrollView.Adapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.aojius, container, false);
		scrollView = (DefinedScrollView) v.findViewById(R.id.definedview);
		ViewUtils.inject(this, v);

		return v;
	}

	/**
	 * Appends one page per entry of list. Existing pages are not removed here; only the
	 * load-more branch in get clears scrollView before calling this.
	 */
	private void setupView() {
		pageCount = list.size();

		for (int i = 0; i < pageCount; i++) {

			param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			inflater = getActivity().getLayoutInflater();
			// Final copy of the loop index so each arrow listener knows which card it belongs to.
			final int b = i;

			// The first card's arrow only snaps forward; arrows on the other cards can also
			// trigger loading the next page.
			if (i == 0) {
				View addview = inflater.inflate(R.layout.aojiadapter_item, null);
				TextView title = (TextView) addview.findViewById(R.id.aojiadapter_title);
				ImageView image = (ImageView) addview.findViewById(R.id.aojiadapter_image);
				ImageUtil.getInstance().display(image, "http://app.example/"+ list.get(i).getImg());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);// 自动填充
				title.setText(list.get(i).getContent());
				ImageView xiangshang = (ImageView) addview.findViewById(R.id.aojiadapter_huadong);

				xiangshang.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Snaps to the card after this one, e.g. index 0 goes to 1.
						scrollView.snapToScreen(b + 1);
					}
				});

				// Each card is wrapped in its own LinearLayout and added in list order, so child i
				// of scrollView shows list item i.
				mLinearLayout = new LinearLayout(getActivity());
				mLinearLayout.addView(addview, param);

				scrollView.addView(mLinearLayout);

			} else {
				View addview = inflater.inflate(R.layout.aojiadapter_item, null);
				TextView title = (TextView) addview.findViewById(R.id.aojiadapter_title);
				ImageView image = (ImageView) addview.findViewById(R.id.aojiadapter_image);
				ImageUtil.getInstance().display(image, "http://app.example/"+ list.get(i).getImg());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);// 自动填充
				title.setText(list.get(i).getContent());
				ImageView xiangshang = (ImageView) addview.findViewById(R.id.aojiadapter_huadong);

				xiangshang.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// On the last page's arrow, panduan is pre-incremented and becomes the
						// next startNum, e.g. 1 gives "2", and that page is loaded.
						if(b == list.size()-1){
							startNum = String.valueOf(++panduan);
							get(1);
						}
						scrollView.snapToScreen(b + 1);
					}
				});

				mLinearLayout = new LinearLayout(getActivity());
				mLinearLayout.addView(addview, param);
				scrollView.addView(mLinearLayout);
			}
		}

		// The page listener is set again on every build and reports the index of the card snapped
		// to.
		scrollView.setPageListener(new DefinedScrollView.PageListener() {

			@Override
			public void page(int page) {
				setCurPage(page);
			}
		});
	}

	private void setCurPage(int page) {// 触摸滑动监听
		// For example, with 5 cards, reaching index 4 shows the last-page toast.
		if (page == pageCount - 1) {
			ToastBreak.showToast("已经是最后一页了");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inflater = LayoutInflater.from(getActivity());
		pd = new ProgressDialog(getActivity());
		// The Catdir extra picks the cache key, so each value keeps its own saved list; a missing
		// extra yields a key ending in "null".
		country = getActivity().getIntent().getStringExtra("Catdir");
		list = new ArrayList<Aojiitem>();

		aojiyouxuelist = (List<Aojiitem>) FileUtil
				.get("aojiyouxuelist" + country, getActivity());

		// The dialog is shown only when there is no cache and is dismissed in the request's
		// onFinish.
		if (aojiyouxuelist == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65), // 宽度设置为屏幕的0.65
					(int) (d.getHeight() * 0.6)); // 高度设置为屏幕的0.6

		} else {
			// With a cache, list starts as a copy of it; get(0) copies it again before building
			// cards.
			list.clear();
			list.addAll(aojiyouxuelist);
		}
		startNum = "1";
		get(0);
	}

	/**
	 * i is 0 for the first load and 1 for a load-more request from the last card's arrow.
	 */
	void get(final int i) {
		// With a cache, the first pages are built immediately, before the request returns.
		if (i == 0 && ValidateUtil.isValid(aojiyouxuelist)) {
			CastUtil.copyList(aojiyouxuelist, list);
			setupView();
		}

		// The request sends the current startNum; results arrive in the handler below.
		InternationalDaoImpl.getInstance().getAojiyouxue(startNum,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						// Stops once the fragment has no activity, because saving and inflating
						// below need it.
						if (getActivity() == null) {
							return;
						}

						JsonData<Aojiitem> jd = new JsonData<Aojiitem>(response,
								Aojiitem.class);
						// A null list from the response leaves list and the cards unchanged.
						final List<Aojiitem> list1 = jd.getListBean();
						if (list1 != null) {

							if (i == 0) {
								// The response replaces list, which is then saved under the same
								// key onActivityCreated reads, becoming the cache for the next
								// visit.
								jd.copy(list1, list);
								FileUtil.save(list, "aojiyouxuelist" + country,
										getActivity());
								// Without a non-empty cache, pages are built only here, after the response.
								// With a cache they were built in get and are not rebuilt.
								if (!ValidateUtil.isValid(aojiyouxuelist)) {
									setupView();
								}
							} else {
								// An empty page keeps the current cards, but panduan stays
								// increased, so an empty page 3 means the next arrow tap requests
								// 4.
								if (list1.size() == 0) {
									ToastBreak.showToast("已经是最后一页了");
								} else {
									// setupView only appends, so the old cards are removed first
									// and every item is rebuilt; e.g. 5 shown plus 5 new gives 10
									// cards.
									scrollView.removeAllViews();
									list.addAll(list1);
									setupView();
								}
							}
						}

					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Dismissed after every request, including load-more ones where the dialog
						// was never shown.
						pd.dismiss();
					}
				});
	}
}
