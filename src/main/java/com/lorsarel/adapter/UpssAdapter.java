/*
 * Lists the UPSS course text read from the "upss" asset, one row per line. Row 0 is a plain title
 * row, and every later line goes to an AddUpss view to render. A new view is built on each getView
 * call; convertView is never reused.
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
import com.lorsarel.views.AddUpss;

/**
 * UPSS 课程内容：首行为标题，其余每行为一块课程（见 AddUpss.setData）。
 */
public class UpssAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String[] strings;

    public UpssAdapter(Context ctx) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        String str = FileUtil.readFromAssets(ctx, "upss");
        // A trailing newline adds no empty row, because split drops trailing empty strings. A \r
        // from Windows line endings stays on the end of each line.
        strings = str.split("\n");
    }

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public Object getItem(int arg0) {
        return strings[arg0];
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup arg2) {
        if (pos == 0) {
            View view = inflater.inflate(R.layout.item_list_text, null);
            TextView textView = (TextView) view.findViewById(R.id.item_text_tit);
            textView.setText(strings[0]);
            return view;
        }
        AddUpss addUpss = new AddUpss(context);
        addUpss.setData(strings[pos]);
        return addUpss;
    }

}
