/*
 * Adapter for school-feature rows; each XxtsItem fills one row's title and content text.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.XxtsItem;

/**
 * 学校特色：每行一个标题和内容。
 */
public class XxtsAdapter extends MyBaseAdapter<XxtsItem>
{

	public XxtsAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Reuses a recycled row when one is given and inflates only otherwise. No view holder is
		// kept, so both TextViews are looked up on every call.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_list_xxts, null);
		}
		TextView tit = (TextView) convertView.findViewById(R.id.item_xxts_tit);
		TextView content = (TextView) convertView.findViewById(R.id.item_xxts_content);
		tit.setText(list.get(position).getTitle());
		content.setText(list.get(position).getContent());
		return convertView;
	}

}
