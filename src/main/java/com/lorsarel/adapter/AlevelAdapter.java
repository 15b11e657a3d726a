/*
 * Shows the lines of the "alevel" asset text. The first line becomes a single heading row. Each
 * later line is split on semicolons into the four text fields of a second row layout.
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

public class AlevelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] strings;

    /**
     * The whole asset is read once here and split on newlines, so the row count equals the line
     * count: "H\nA;B;C;D" gives two rows.
     */
    public AlevelAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        String str = FileUtil.readFromAssets(ctx, "alevel");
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
        // Each call inflates a new view and ignores convertView, so a heading row is never reused
        // for a data position or the reverse.
        if (pos == 0) {
            View view = inflater.inflate(R.layout.item_list_text, null);
            TextView textView = (TextView) view.findViewById(R.id.item_text_tit);
            textView.setText(strings[0]);
            return view;
        } else {
            // Every line after the first needs at least three semicolons, or datas[1] to datas[3]
            // raise ArrayIndexOutOfBoundsException. Fields past the fourth are ignored.
            String[] datas = strings[pos].split(";");

            View view = inflater.inflate(R.layout.item_list_alevel, null);

            TextView tit = (TextView) view.findViewById(R.id.item_alevel_tit);
            TextView kcnr = (TextView) view.findViewById(R.id.item_alevel_kcnr);
            TextView zdsx = (TextView) view.findViewById(R.id.item_alevel_zdsx);
            TextView zs = (TextView) view.findViewById(R.id.item_alevel_zs);

            tit.setText(datas[0]);
            kcnr.setText(datas[1]);
            zdsx.setText(datas[2]);
            zs.setText(datas[3]);

            return view;
        }
    }

}
