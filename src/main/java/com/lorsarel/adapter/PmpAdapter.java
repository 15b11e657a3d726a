/*
 * Turns the text asset named pmp into list rows. The constructor reads it once, replaces every
 * abcd with a newline and splits on a dash followed by a newline. getView then renders entry 0 as
 * a plain text block and each later entry as a titled row of up to three lines.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.util.FileUtil;

public class PmpAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String strings[];
	
	public PmpAdapter(Context context){
		inflater = LayoutInflater.from(context);
		// For example, Intro-abcdA;B becomes Intro, a dash, a newline and A;B, which splits into
		// the two entries Intro and A;B.
		strings = FileUtil.readFromAssets(context, "pmp").replaceAll("abcd", "\n").split("-\n");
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
		// No recycled row is reused, so each call inflates one of two layouts and a row never
		// carries views of the other type.
		View view;
		if (position == 0) {
			// 内容
			view = inflater.inflate(R.layout.item_list_text, null);
			TextView textView = (TextView) view.findViewById(R.id.item_text_tit);
			textView.setText(strings[0]);
		}else {
			// Semicolons separate the fields: the first is the title and the rest fill the first,
			// second and third lines, whose containers are hidden when those fields are absent. An
			// entry with fewer than two or more than four fields keeps the layout's default texts.
			String[] contents =  strings[position].split(";");
			view = inflater.inflate(R.layout.item_list_pmp, null);
			TextView tit = (TextView) view.findViewById(R.id.item_pmp_tit);
			TextView f = (TextView) view.findViewById(R.id.item_pmp_first);
			TextView s = (TextView) view.findViewById(R.id.item_pmp_second);
			TextView t = (TextView) view.findViewById(R.id.item_pmp_third);
			LinearLayout sl = (LinearLayout) view.findViewById(R.id.item_pmp_secondlay);
			LinearLayout tl = (LinearLayout) view.findViewById(R.id.item_pmp_thirdlay);
			if (contents.length==4) {
				tit.setText(contents[0]);
				f.setText(contents[1]);
				s.setText(contents[2]);
				t.setText(contents[3]);
				sl.setVisibility(View.VISIBLE);
				tl.setVisibility(View.VISIBLE);
			}else if (contents.length==3) {
				tit.setText(contents[0]);
				f.setText(contents[1]);
				s.setText(contents[2]);
				sl.setVisibility(View.VISIBLE);
				tl.setVisibility(View.GONE);
			}else if (contents.length==2) {
				tit.setText(contents[0]);
				f.setText(contents[1]);
				sl.setVisibility(View.GONE);
				tl.setVisibility(View.GONE);
			}
			
		}
		return view;
	}
	
}
