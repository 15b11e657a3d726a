/*
 * Shows a fixed notes layout. It is inflated without attaching to the container, because the
 * fragment manager adds the view itself.
 */
package com.lorsarel.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsarel.act.R;

/**
 * 注意事项: fixed notes for study-tour travellers (page 6 of InternationalLineAllFrg).
 */
public class AttentionFrg extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.attentionfrg, container, false);
	}
}
