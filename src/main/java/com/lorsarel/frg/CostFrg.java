package com.lorsarel.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsarel.act.R;

/**
 * 费用说明: fixed notes on what a study tour's fee covers (page 5 of InternationalLineAllFrg).
 */
public class CostFrg extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.costfrg, container, false);
	}
}
