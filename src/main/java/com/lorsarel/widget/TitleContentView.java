/*
 * Shows a titled block of AbroadProgramItem entries that the user can fold and unfold. initView
 * inflates the layout once and caches its views; setData binds the first entry to fixed text views
 * and inflates one row per later entry into ap_content. A click listener on the fold header,
 * replaced on every setData call, shares foldState with setData: collapsing hides the rows and
 * moves the given list to this item's position, expanding rebuilds the rows from the same entries.
 */
package com.lorsarel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.frg.HighSchoolFrg;
import com.lorsarel.item.AbroadProgramItem;
import com.lorsarel.item.AbroadShowitem;

import java.util.List;

/**
 * 带标题、可折叠内容的列表项
 */
public class TitleContentView extends LinearLayout {
	private HighSchoolFrg frg;
	private TextView ap_title;// 标题
	private LinearLayout ap_content;// 正文内容
	private LinearLayout item_title_shouqilay;
	private ImageView item_title_shouqi;
	private TextView abroadprogram_text_title1;// 第一条标题
	private TextView abroadprogram_text_txt1;// 第一条内容
	private ListView abroadprogramfrg_listview;
	/**
	 * 0 is expanded and 1 is collapsed. setData puts a reused view back in the state of a new one.
	 */
	int foldState = 0;

	public TitleContentView(Context context) {
		super(context);
		initView(context);
	}

	@SuppressLint("NewApi")
	public TitleContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public TitleContentView(Context context, AttributeSet as) {
		super(context, as);
		initView(context);
	}

	private void initView(Context context) {
		// Attaches the inflated layout to this view, so the findViewById calls below search its
		// children.
		LayoutInflater.from(context).inflate(R.layout.item_title_content, this);
		ap_content = (LinearLayout) findViewById(R.id.ap_content);
		ap_title = (TextView) findViewById(R.id.ap_title);
		item_title_shouqilay = (LinearLayout) findViewById(R.id.item_title_shouqilay);
		item_title_shouqi = (ImageView) findViewById(R.id.item_title_shouqi);
		abroadprogram_text_title1 = (TextView) findViewById(R.id.abroadprogram_text_title1);
		abroadprogram_text_txt1 = (TextView) findViewById(R.id.abroadprogram_text_txt1);
	}

	public void setData(final AbroadProgramItem abroadProgramItem,
			final ListView abroadprogramfrg_listview, final int position) {
		final List<AbroadShowitem> abroadShowitems = abroadProgramItem
				.getAbroadShowitems();
		// With an empty list the first entry's texts are cleared.
		ap_title.setText(abroadProgramItem.getTitle());
		if (abroadShowitems.size() != 0) {
			abroadprogram_text_title1
					.setText(abroadShowitems.get(0).getTitle());
			abroadprogram_text_txt1.setText(abroadShowitems.get(0).getContent());

		} else {
			abroadprogram_text_title1.setText("");
			abroadprogram_text_txt1.setText("");
		}
		// Rows from a previous binding are removed before the new ones are added.
		foldState = 0;
		ap_content.removeAllViews();
		// Starts at index 1 because entry 0 sits in the fixed views; with three entries two rows
		// are inflated.
		for (int i = 1; i < abroadShowitems.size(); i++) {
			View v2 = LayoutInflater.from(getContext()).inflate(
					R.layout.item_abroad_text, null, false);
			((TextView) v2.findViewById(R.id.abroadprogram_text_title))
					.setText(abroadShowitems.get(i).getTitle());
			((TextView) v2.findViewById(R.id.abroadprogram_text_txt))
					.setText(abroadShowitems.get(i).getContent());
			ap_content.addView(v2);
		}
		ap_content.setVisibility(View.VISIBLE);
		item_title_shouqi.setImageResource(R.drawable.shouqi1);
		// The listener captures this call's list, list view and position, so it acts on the item
		// bound last.
		item_title_shouqilay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (foldState == 0) {
					ap_content.setVisibility(View.GONE);
					item_title_shouqi.setImageResource(R.drawable.liulangengduo);
					// Selects this item's position in the list after its content shrinks.
					abroadprogramfrg_listview.setSelection(position);
					foldState = 1;
				} else {
					ap_content.setVisibility(View.VISIBLE);
					item_title_shouqi.setImageResource(R.drawable.shouqi1);
					foldState = 0;
					// Rows are rebuilt from the captured list rather than kept while hidden.
					ap_content.removeAllViews();
					for (int i = 1; i < abroadShowitems.size(); i++) {

						View v2 = LayoutInflater.from(getContext()).inflate(
								R.layout.item_abroad_text, null, false);
						TextView abroadprogram_text_title = (TextView) v2
								.findViewById(R.id.abroadprogram_text_title);
						TextView abroadprogram_text_txt = (TextView) v2
								.findViewById(R.id.abroadprogram_text_txt);
						abroadprogram_text_title.setText(abroadShowitems.get(i)
								.getTitle());
						abroadprogram_text_txt.setText(abroadShowitems.get(i)
								.getContent());
						ap_content.addView(v2);
					}
				}
			}
		});
	}
}
