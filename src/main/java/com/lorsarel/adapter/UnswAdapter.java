/*
 * Reads the asset file unsw once and splits it into records at each dash plus newline. Record 0
 * becomes a plain heading row in item_list_text; every later record is split by semicolon into
 * three fields shown in item_list_ify under fixed labels. Views are inflated fresh on every call,
 * since rows use two different layouts.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.util.FileUtil;

public class UnswAdapter extends BaseAdapter{

	
	private LayoutInflater inflater;
	String[] strings;
	public UnswAdapter(Context context) {
		inflater=LayoutInflater.from(context);
		// String.split drops trailing empty strings, so for Intro-\nA;B;C-\n the array is Intro
		// and A;B;C, two rows.
		strings=FileUtil.readFromAssets(context, "unsw").split("-\n");
	}
	
	
	@Override
	public int getCount() {
		return strings.length;
	}

	@Override
	public Object getItem(int position) {
		return strings[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(position==0){
			view=inflater.inflate(R.layout.item_list_text, null);
			TextView textView=(TextView) view.findViewById(R.id.item_text_tit);
			textView.setText(strings[0]);
		}else{
			// Every record after the first needs at least three semicolon-separated fields, or
			// indexing contents[2] throws.
			String[] contents=strings[position].split(";");
			view=inflater.inflate(R.layout.item_list_ify, null);
			TextView tit=(TextView) view.findViewById(R.id.item_ify_tit);
			TextView tit1=(TextView) view.findViewById(R.id.item_ify_tit1);
			TextView tit2=(TextView) view.findViewById(R.id.item_ify_tit2);
			TextView kcnr=(TextView) view.findViewById(R.id.item_ify_kcsz);
			TextView zdsx=(TextView) view.findViewById(R.id.item_ify_zyzs);
			tit1.setText("科系");
			tit2.setText("学位课程");
			tit.setText(contents[0]);
			kcnr.setText(contents[1]);
			zdsx.setText(contents[2]);
		}
		return view;
	}
}
