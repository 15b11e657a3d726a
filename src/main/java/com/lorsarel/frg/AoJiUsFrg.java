/*
 * Shows one full-screen page per item for the country named by the "Catdir" extra, stacked in a
 * DefinedScrollView. Each page has an image, a text and an arrow that snaps to the next page.
 * Items come first from a file cache under the key "aojilist" plus the country, then from a
 * network request whose result overwrites that cache. A progress dialog is shown only when no
 * cache exists. The "no data" image stays visible until a non-empty list arrives.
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
import com.lorsarel.dao.impl.ChoseCountryDaoImpl;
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

public class AoJiUsFrg extends Fragment {

	/**
	 * Reassigned from the activity's inflater while pages are built.
	 */
	private LayoutInflater inflater;
	private LinearLayout mLinearLayout;
	private LinearLayout.LayoutParams param;
	private ImageView mImageViewMagaPic;
	/**
	 * Equals the number of items the pages were built from.
	 */
	private int pageCount = 0;
	private DefinedScrollView scrollView;
	String country;
	private ProgressDialog pd;
	/**
	 * Items the pages are built from; filled from the cache or the network.
	 */
	private List<Aojiitem> list;
	/**
	 * The cached list read at start; it is null when nothing has been saved for this country.
	 */
	private List<Aojiitem> aojilist;
	private SingleItemScrollView.Adapter adapter;
	private ImageView wushuju;// 无数据的时候显示的图片

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.aojius, container, false);
		scrollView = (DefinedScrollView) v.findViewById(R.id.definedview);
		wushuju = (ImageView) v.findViewById(R.id.wushuju);
		ViewUtils.inject(this, v);
		return v;
	}

	private void setupView() {
		// Pages are appended to the scroll view and never removed, so each call adds a full set.
		// get() calls this at most once per run: from the cache if it is valid, otherwise after
		// the first successful load.
		pageCount = list.size();
		for (int i = 0; i < pageCount; i++) {
			param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			inflater = getActivity().getLayoutInflater();
			// A final copy of the index, so the click listener can compute the next page.
			final int b = i;
			// Only the first page falls back to the bundled default image when the item has no
			// image path; the others always load a URL.
			if (i == 0) {
				View addview = inflater.inflate(R.layout.aojiadapter_item, null);
				TextView title = (TextView) addview
						.findViewById(R.id.aojiadapter_title);
				ImageView image = (ImageView) addview
						.findViewById(R.id.aojiadapter_image);
				if (list.get(i).getImg() != null) {
					// The item's image path is appended to a fixed base URL.
					ImageUtil.getInstance().display(image,
							"http://app.sample-school.example/" + list.get(i).getImg());
				} else
					image.setBackgroundResource(R.drawable.meiguimoren);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				title.setText(list.get(i).getContent());
				ImageView xiangshang = (ImageView) addview
						.findViewById(R.id.aojiadapter_huadong);
				xiangshang.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// From the first page this snaps to page index 1.
						scrollView.snapToScreen(b + 1);
					}
				});
				mLinearLayout = new LinearLayout(getActivity());

				mLinearLayout.addView(addview, param);
				scrollView.addView(mLinearLayout);
			} else {
				View addview = inflater.inflate(R.layout.aojiadapter_item, null);
				TextView title = (TextView) addview
						.findViewById(R.id.aojiadapter_title);
				ImageView image = (ImageView) addview
						.findViewById(R.id.aojiadapter_image);
				ImageUtil.getInstance().display(image,
						"http://app.sample-school.example/" + list.get(i).getImg());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				title.setText(list.get(i).getContent());
				ImageView xiangshang = (ImageView) addview
						.findViewById(R.id.aojiadapter_huadong);
				xiangshang.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// On the last page the toast is shown; the snap call still follows.
						if (b == list.size() - 1) {
							ToastBreak.showToast("已经是最后一页了");
						}
						scrollView.snapToScreen(b + 1);
					}
				});
				// Each page gets its own wrapper layout, filled to the parent size.
				mLinearLayout = new LinearLayout(getActivity());
				mLinearLayout.addView(addview, param);
				scrollView.addView(mLinearLayout);

			}
		}
		scrollView.setPageListener(new DefinedScrollView.PageListener() {
			public void page(int page) {
				setCurPage(page);
			}
		});
	}

	// 页面切换回调，目前不做处理
	private void setCurPage(int page) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inflater = LayoutInflater.from(getActivity());
		pd = new ProgressDialog(getActivity());
		country = getActivity().getIntent().getStringExtra("Catdir");
		list = new ArrayList<Aojiitem>();
		// The value is cast unchecked to the item list saved under the same key in get().
		aojilist = (List<Aojiitem>) FileUtil.get("aojilist" + country,
				getActivity());
		// The dialog is sized from the display, e.g. 1080x1920 gives 702x1152.
		if (aojilist == null) {
			pd.setMessage("正在加载……");
			pd.show();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay();
			pd.getWindow().setLayout((int) (d.getWidth() * .65),
					(int) (d.getHeight() * .6));
		} else {
			// Without this, the scroll view keeps the layout's visibility until data arrives.
			list.clear();
			list.addAll(aojilist);
			if (list.size() != 0) {
				wushuju.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
			}
		}
		get();
	}

	/**
	 * With a cache, pages are built from it at once, then refreshed from the network. The fresh
	 * result is saved, but pages are rebuilt from it only when the cache gave no pages, so new data
	 * appears on the next visit.
	 */
	void get() {
		if (ValidateUtil.isValid(aojilist)) {
			CastUtil.copyList(aojilist, list);
			setupView();
		}
		// The request is sent even when the cache already supplied the pages.
		ChoseCountryDaoImpl.getInstance().GetCountryDetail(country,
				new OnBaseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						JsonData<Aojiitem> jd = new JsonData<Aojiitem>(
								response, Aojiitem.class);
						List<Aojiitem> list1 = jd.getListBean();
						// A null result changes nothing on screen, and the dialog is still
						// dismissed in onFinish.
						if (list1 != null) {
							jd.copy(list1, list);
							// Saved under the key read in onActivityCreated, so the next visit
							// starts from this result.
							FileUtil.save(list, "aojilist" + country,
									getActivity());
							if (list.size() != 0) {
								wushuju.setVisibility(View.GONE);
								scrollView.setVisibility(View.VISIBLE);
							}
							// Pages are built here only when the cache gave none, which avoids
							// adding a second set to the scroll view.
							if (!ValidateUtil.isValid(aojilist)) {
								setupView();
							}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Dismissing here covers the no-cache case, the only one in which the
						// dialog was shown.
						pd.dismiss();
					}
				});
	}

}
