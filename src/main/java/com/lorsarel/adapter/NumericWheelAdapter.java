/*
 * Feeds a spinner-wheel widget with a fixed array of strings. Each wheel item is inflated from
 * wheel_text_centered_dark_back by the base adapter and then has its R.id.text view overwritten
 * with the matching array entry in a dark color. getToday returns the middle index of the array.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.lorsarel.act.R;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    

   
	public String[] items;  

    
    @Override
    public int getItemTextResource() {
    
        return super.getItemTextResource();
       
    }

   
    public NumericWheelAdapter(Context context,  String[] items) {
        // NO_RESOURCE is passed as the text view id, so the base adapter does not fill in the text
        // itself. getItem sets it instead.
        super(context, R.layout.wheel_text_centered_dark_back, NO_RESOURCE);
      

        
        this.items = items;
   
        
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // The base class inflates or reuses the item view, and this method then sets the text from
        // items[index].
        View view = super.getItem(index, cachedView, parent);
        int day = -items.length/2+index;
        TextView weekday = (TextView) view.findViewById(R.id.text);
   
        if(index == items.length){
           
   	       weekday.setText(items[index]);
   	       weekday.setTextColor(0xff111111); 
   	       
          }else{
         
   	       weekday.setText(items[index]);
   	       weekday.setTextColor(0xff111111);
   	       
          }
        
        return view;
    }

    public int getToday(){
   	 // Integer division picks the middle index. For example, 7 items give 3 and 6 items give 3.
   	 return items.length/2;
    }
   
    
    @Override
    public int getItemsCount() {
        return items.length;
    }
    
    @Override
    protected CharSequence getItemText(int index) {
        // The base adapter's text hook returns a single space, because the visible text comes from
        // getItem.
        return " ";
    }
}
