/*
 * Compound view that inflates item_list_upss and builds a title plus a stack of Itemaddup rows
 * from one semicolon-separated string.
 */
package com.lorsarel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;

public class AddUpss extends LinearLayout {

    private Context context;
    private TextView title;
    private LinearLayout lay;
    private LinearLayout.LayoutParams params;

    public AddUpss(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddUpss(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_list_upss,this);
        lay = (LinearLayout) findViewById(R.id.item_upss_lay);
        title = (TextView) findViewById(R.id.item_upss_tit);
        // This one LayoutParams object is shared by every row that setData adds.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Example: "T;a,1;b,2,3" sets title T and appends rows given "a,1" and "b,2,3". Rows are never
     * removed, so a second call adds to the rows from the first. Trailing empty fields are dropped
     * by split.
     */
    public void setData(String str){
        String[] strs = str.split(";");
        title.setText(strs[0]);
        for (int i = 0 ; i < strs.length - 1 ; i++) {
            Itemaddup add = new Itemaddup(context);
            add.setData(strs[i + 1]);
            add.setLayoutParams(params);
            lay.addView(add);
        }
        requestLayout();
        invalidate();
    }

}
