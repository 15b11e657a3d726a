/*
 * Builds its rows from the asset file "ify". The constructor turns each "abcd" marker into a
 * newline and then splits the text on "-\n" into entries. Entry 0 is shown as a heading in
 * item_list_text. Every later entry is split on ";" into three fields shown in item_list_ify.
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

public class IfyAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	String[] strings;
	public IfyAdapter(Context context) {
		inflater=LayoutInflater.from(context);
		// Example: the asset text "Headabcd-abcdX;Y;Z" becomes "Head\n-\nX;Y;Z", which splits into
		// "Head\n" and "X;Y;Z". That gives one heading and one three-field row.
		String str=FileUtil.readFromAssets(context, "ify").replaceAll("abcd", "\n");
		strings=str.split("-\n");
	}
	
	@Override
	public int getCount() {
		return strings.length;
	}

	@Override
	public Object getItem(int pos) {
		return strings[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, because position 0 and
		// the other positions use different layouts.
		if(pos==0){
			view=inflater.inflate(R.layout.item_list_text,null);
			TextView t=(TextView) view.findViewById(R.id.item_text_tit);
			t.setText(strings[0]);
		}else{
			// Each entry after the first needs at least two ";" separators. An entry with fewer
			// yields under three parts, and reading s[1] or s[2] then throws
			// ArrayIndexOutOfBoundsException.
			String[] s=strings[pos].split(";");
			view=inflater.inflate(R.layout.item_list_ify,null);
			TextView tit=(TextView) view.findViewById(R.id.item_ify_tit);
			TextView kcnr=(TextView) view.findViewById(R.id.item_ify_kcsz);
			TextView zdsx=(TextView) view.findViewById(R.id.item_ify_zyzs);
			tit.setText(s[0]);
			kcnr.setText(s[1]);
			zdsx.setText(s[2]);
		}
		return view;
	}

}
