/*
 * Adapter for String items that only forwards the context to AbstractSpinerAdapter.
 */
package com.lorsarel.views;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String> {

	 public NormalSpinerAdapter(Context context) {
	  super(context);
	 }
	
}
