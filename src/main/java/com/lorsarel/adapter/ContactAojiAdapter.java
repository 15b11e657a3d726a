/*
 * Pager adapter that gives each company one page. instantiateItem builds a new ContactView filled
 * with that company's subcompany list and adds it to the pager, and destroyItem removes it again.
 * The view itself serves as the page key, which isViewFromObject compares by identity.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorsarel.item.CompanyItem;
import com.lorsarel.widget.ContactView;

import java.util.List;

/**
 * 联系我们：每家公司一页，列出它的分公司。
 */
public class ContactAojiAdapter extends PagerAdapter {

	private Context context;
	/**
	 * The list is held by reference, and getCount reads its size at each call.
	 */
	private List<CompanyItem> companies;

	public ContactAojiAdapter(Context context, List<CompanyItem> companies) {
		this.context = context;
		this.companies = companies;
	}

	@Override
	public int getCount() {
		return companies.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ContactView contactView = new ContactView(context);
		contactView.setData(companies.get(position).getSubcompany());
		container.addView(contactView);
		return contactView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
