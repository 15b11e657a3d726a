/*
 * Compound view that inflates item_liucheng and shows a number, a title and a background supplied
 * through setData; the three child views are looked up once in init.
 */
package com.lorsarel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;

public class ItemLiucheng extends LinearLayout {

    private TextView number;
    private TextView title;
    private LinearLayout bg;

    public ItemLiucheng(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemLiucheng(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.item_liucheng,this);
        number = (TextView) findViewById(R.id.item_liuchenge_num);
        title = (TextView) findViewById(R.id.item_liuchenge_tit);
        bg = (LinearLayout) findViewById(R.id.item_liuchenge_bg);
    }

    /**
     * bg_id is a resource id passed to setBackgroundResource, where 0 removes the background; the
     * two strings are shown as given.
     */
    public void setData(String num , String tit , int bg_id){
        number.setText(num);
        title.setText(tit);
        bg.setBackgroundResource(bg_id);
    }
}
