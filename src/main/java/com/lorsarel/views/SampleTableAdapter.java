/*
 * Table adapter that inflates each cell from the layout a subclass picks and fills its text1
 * TextView with the subclass's string. It then attaches click actions to chosen cells, depending
 * on childType. Most actions only post a Message to the Handler given at construction, with what 1
 * or 2, the cell text in obj and sometimes the row in arg1. The fuwu_wodeguwen rules instead start
 * the dialing Activity or place a phone call. Index -1 marks header cells in the checks here, and
 * subclasses supply getLayoutResource and getCellString.
 */
package com.lorsarel.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsarel.act.Guanjia_bohao_Activity;
import com.lorsarel.act.R;
import com.lorsarel.util.ValidateUtil;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

/**
 * This is a sample implementation. Take into account you can have a single
 * adaper for different kind of items, even if it is tempting, doing and
 * if/switch on the item type.
 */
public abstract class SampleTableAdapter extends BaseTableAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Selects which click rules apply; a blank or null value means no rules and no background
     * changes.
     */
    private String childType;
    /**
     * Receives every Message the click rules send; it is set once in the constructor and never
     * replaced.
     */
    private Handler handler;
    /**
     * The value 1 gives every cell the table1 backgrounds, with the header style in column -1, but
     * only when childType is non-blank.
     */
    private int type;

    public SampleTableAdapter(Context context,int type, String childType,Handler handler) {
        this.context = context;
        this.childType = childType;
        this.handler = handler;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }


    /**
     * Inflates only when nothing is recycled. Passing false keeps the inflater from attaching the
     * view, since the table adds the returned view itself. Text and click state are set on every
     * call, for recycled and new views alike.
     */
    @Override
    public View getView(int row, int column, View converView, ViewGroup parent) {
        final View view;
        if (converView == null) {
                view = inflater.inflate(getLayoutResource(row, column), parent, false);
        } else {
            view = converView;
        }

        setText(view, getCellString(row, column),row,column);
       return view;
    }

    /**
     * Each cell layout needs a TextView with id android.R.id.text1; if the lookup returns null,
     * setText throws.
     */
    private void setText(View view, String text,int row , int column) {
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setText(text);
        // Cells are recycled, so the action of the row the cell showed before is dropped first.
        tv.setOnClickListener(null);
        // setOnClickListener marks a view clickable even when given null, so clickability is
        // cleared separately.
        tv.setClickable(false);

        if(ValidateUtil.isValid(childType)){

            // The childType tests are independent ifs on distinct names, so at most one click rule
            // runs. The background steps below still run for any non-blank childType.
            if(childType.equals("fuwu_wodeguwen")){
                fuwu_wodeguwen_click(tv,view,row,column);
            }

            if(childType.equals("Xuexiao_yuanxiaoshenqing") || childType.equals("Xuexiao_yuanxiaoshenqing1")){
                Xuexiao_yuanxiaoshenqing_click(tv,view,row,column);
            }

            if(childType.equals("Xuexiao_shenqingjieguo")){
                Xuexiao_shenqingjieguo_click(tv,view,row,column);
            }

            if(childType.equals("coe")){
                coe_click(tv,view,row,column);
            }

            if(childType.equals("Qianzheng_qianzhengjieguo")){
                Qianzheng_qianzhengjieguo_click(tv, view, row, column);
            }

            if(childType.equals("Xingqianfudao")){
                Xingqianfudao_click(tv,view,row,column);
            }

            if(childType.equals("hetong_queren")){
                Hetong_queren_click(tv, view, row, column);
            }

            if(childType.equals("zixun_liuxuefangan")){
                zixun_liuxuefangan_click(tv,view,row,column);
            }

            if (childType.equals("zixun_zixunjilu")){
                zixun_zixunjilu_click(tv, view, row , column);
            }

            if(type == 1){
                if (column == -1){
                    view.setBackgroundResource(R.drawable.item_table1_header);
                }else {
                    view.setBackgroundResource(R.drawable.item_table1);
                }
            }

            // Column -1 takes the header background and column 0 the body background; other
            // columns keep whatever background the view already has.
            if(childType.equals("kehujibenxinxi")){
                if (column == -1){
                    view.setBackgroundResource(R.drawable.item_table1_header);
                } if (column == 0){
                    view.setBackgroundResource(R.drawable.item_table1);
                }
                Log.i("TAG","column == "+column+" row == "+ row);
            }
        }
    }

    /**
     * Only non-header rows get actions. The row header sends what 1 with the row in arg1 and -1 in
     * arg2. Columns 1 and 3 open the dialing screen, and column 4 calls the number.
     */
    private void fuwu_wodeguwen_click(final TextView tv,final View view,final int row,final int column){
        if(row != -1){
            if(column == -1){
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = row;
                        msg.arg2 = column;
                        handler.sendMessage(msg);
                    }
                });
            }


            if(column == 1 || column == 3){
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read at click time. Example: "手机：123 固话：456" splits into
                        // "手机：123 " and "456", so guhua is 456. The first part then splits into ""
                        // and "123 ", so shouji is 123. A missing marker gives an empty extra.
                        String[] a = tv.getText().toString().trim().split("固话：");
                        String[] b = a[0].split("手机：");
                        Intent intent = new Intent(context , Guanjia_bohao_Activity.class);
                        if(a.length > 1){
                            intent.putExtra("guhua",a[1].trim());
                        }else {
                            intent.putExtra("guhua","");
                        }

                        if(b.length > 1){
                            intent.putExtra("shouji",b[1].trim());
                        }else {
                            intent.putExtra("shouji","");
                        }
                        context.startActivity(intent);
                    }
                });
            }

            if(column == 4){
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL places the call directly and needs the CALL_PHONE
                        // permission; without it, startActivity throws SecurityException.
                        Intent intentPhone = new Intent(
                                Intent.ACTION_CALL, Uri.parse("tel:" +
                                tv.getText().toString().trim()));
                        context.startActivity(intentPhone);
                    }
                });
            }



        }
    }

    /**
     * Shared by both yuanxiaoshenqing names. Only the cell at row 2, column 0 is clickable, and it
     * sends what 1 with its text.
     */
    private void Xuexiao_yuanxiaoshenqing_click(TextView tv,View view,final int row,final int column){
        if(row == 2 && column == 0){
            // The text is captured at bind time, and a blank text makes the click send nothing;
            // the later rules work the same way.
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ValidateUtil.isValid(str)){
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = str;
                        handler.sendMessage(msg);
                    }
                }
            });

        }
    }

    /**
     * Column 2 of every non-header row sends what 1 with the cell text.
     */
    private void Xuexiao_shenqingjieguo_click(TextView tv,View view,final int row,final int column){

        if(row != -1){
            if (column == 2){
                final String str = tv.getText().toString();
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ValidateUtil.isValid(str)){
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = str;
                            handler.sendMessage(msg);
                        }
                    }
                });
            }
        }


    }

    /**
     * Every cell of a non-header row, the row header included, sends what 2; this is the only rule
     * that uses that code.
     */
    private void coe_click(TextView tv,View view,final int row,final int column){

        if(row != -1){
                final String str = tv.getText().toString();
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ValidateUtil.isValid(str)){
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = str;
                            handler.sendMessage(msg);
                        }
                    }
                });

        }
    }

    /**
     * Only the cell at row 9, column 0 is clickable.
     */
    private void Qianzheng_qianzhengjieguo_click(TextView tv,View view,final int row,final int column){

        if(row == 9 && column == 0){
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ValidateUtil.isValid(str)){
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = str;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }
    /**
     * Only the header cell of row 0 is clickable.
     */
    private void Xingqianfudao_click(TextView tv,View view,final int row,final int column){

        if(row == 0 && column == -1){
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ValidateUtil.isValid(str)){
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = str;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Column 0 of every row, the header row included, sends arg1 = row + 1. So the header row
     * gives 0 and row 0 gives 1.
     */
    private void Hetong_queren_click(TextView tv,View view,final int row,final int column){

        if(column == 0){
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ValidateUtil.isValid(str)){
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = str;
                        msg.arg1 = row + 1;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Any cell of a non-header row sends what 1 with the text and the raw row in arg1.
     */
    private void zixun_liuxuefangan_click(TextView tv,View view,final int row,final int column){

        if(row != -1){
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ValidateUtil.isValid(str)){
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = str;
                        msg.arg1 = row;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Only column 4 of non-header rows is clickable; it sends the text and the row.
     */
    private void zixun_zixunjilu_click(TextView tv,View view,final int row,final int column){

        if(row != -1 && column == 4){
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ValidateUtil.isValid(str)){
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = str;
                        msg.arg1 = row;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }



    /**
     * Returns the layout to inflate for a new cell; that layout must contain the text1 TextView.
     */
    public abstract int getLayoutResource(int row, int column);
    /**
     * Returns the text for a cell and is called with the same row and column as getView.
     */
    public abstract String getCellString(int row, int column);
}
