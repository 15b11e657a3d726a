/*
 * Compound view for one entry: a name followed by one to three labelled values parsed from a
 * comma-separated string. The field count picks the fixed labels and how many value rows are
 * shown.
 */
package com.lorsarel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;

public class Itemaddup extends LinearLayout {

    private TextView name;
    private TextView tit1 , tit2 , tit3;
    private TextView cont1 , cont2 , cont3;
    private LinearLayout lay2 , lay3;

    public Itemaddup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Itemaddup(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.item_addup,this);
        name = (TextView) findViewById(R.id.item_addup_cname);
        tit1 = (TextView) findViewById(R.id.item_addup_tit1);
        tit2 = (TextView) findViewById(R.id.item_addup_tit2);
        tit3 = (TextView) findViewById(R.id.item_addup_tit3);
        cont1 = (TextView) findViewById(R.id.item_addup_cont1);
        cont2 = (TextView) findViewById(R.id.item_addup_cont2);
        cont3 = (TextView) findViewById(R.id.item_addup_cont3);
        lay2 = (LinearLayout) findViewById(R.id.item_addup_lay2);
        lay3 = (LinearLayout) findViewById(R.id.item_addup_lay3);
    }

    /**
     * The count includes the name. Two fields fill the first value and hide lay2 and lay3; three
     * fill two values and hide lay3; four fill all three. Example: "x,5,7" shows name x, cont1 5
     * and cont2 7. Any other count sets only the name and leaves labels, values and visibility as
     * they were. Trailing empty fields vanish in split, so "x,5," counts as two fields.
     */
    public void setData(String string){
        String[] strings = string.split(",");
        name.setText(strings[0]);
        switch (strings.length){
            case 2:
                tit1.setText("可转学分");
                cont1.setText(strings[1]);
                lay2.setVisibility(GONE);
                lay3.setVisibility(GONE);
                break;
            case 3:
                tit1.setText("商科方向");
                cont1.setText(strings[1]);
                tit2.setText("工程科方向");
                cont2.setText(strings[2]);
                lay2.setVisibility(VISIBLE);
                lay3.setVisibility(GONE);
                break;
            case 4:
                tit1.setText("商务专业");
                cont1.setText(strings[1]);
                tit2.setText("其他专业");
                cont2.setText(strings[2]);
                tit3.setText("工程专业");
                cont3.setText(strings[3]);
                lay2.setVisibility(VISIBLE);
                lay3.setVisibility(VISIBLE);
                break;
        }
    }
}
