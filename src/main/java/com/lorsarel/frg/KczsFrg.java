/*
 * Shows one ListView whose adapter is picked from the static IntSchoolActivity.type when the view
 * is first created: 1 to 5 select the Alevel, Upss, Ify, Pmp and Unsw adapters, and any other
 * value leaves the list without an adapter. The root view is inflated once, reused, and detached
 * from its parent when the view is destroyed so it can be added again.
 */
package com.lorsarel.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorsarel.act.IntSchoolActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.AlevelAdapter;
import com.lorsarel.adapter.IfyAdapter;
import com.lorsarel.adapter.PmpAdapter;
import com.lorsarel.adapter.UnswAdapter;
import com.lorsarel.adapter.UpssAdapter;

public class KczsFrg extends Fragment {

	private View rootView;
	private ListView listView;
	private AlevelAdapter alevelAdapter;
	private IfyAdapter ifyAdapter;
	private UnswAdapter unswAdapter;
	private PmpAdapter pmpAdapter;
	private UpssAdapter upssAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// type is read only during this first setup, so a later change to IntSchoolActivity.type
		// does not switch the adapter of this instance.
		if(rootView == null){
		    rootView = inflater.inflate(R.layout.frg_kczs, container, false);
			init();
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(rootView!=null){
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}
	}

	private void init() {
		listView = (ListView) rootView.findViewById(R.id.kczs_listView);

		// All five adapters are built whenever init runs, though setAdapter binds at most one.
		alevelAdapter = new AlevelAdapter(getActivity());
		ifyAdapter = new IfyAdapter(getActivity());
		unswAdapter = new UnswAdapter(getActivity());
		pmpAdapter = new PmpAdapter(getActivity());
		upssAdapter = new UpssAdapter(getActivity());

		setAdapter();
	}

	private void setAdapter() {
		switch (IntSchoolActivity.type) {
		case 1:
			listView.setAdapter(alevelAdapter);
			break;
		case 2:
			listView.setAdapter(upssAdapter);
			break;
		case 3:
			listView.setAdapter(ifyAdapter);
			break;
		case 4:
			listView.setAdapter(pmpAdapter);
			break;
		case 5:
			listView.setAdapter(unswAdapter);
			break;
		default:
			break;
		}
	}
}
