/*
 * Puts one feed fragment, for the test article type, into the frame of the second tab through the
 * child fragment manager, but only on a first creation.
 */
package com.cafe.gm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cafe.gm.BaseFragment;
import com.cafe.gm.R;
import com.cafe.gm.util.FragmentUtils;

public class MainFragmentPage2 extends BaseFragment {
	private View mView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.main_tab2, container, false);
		return mView;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A recreated page keeps the feed fragment restored with it.
		if (savedInstanceState != null) {
			return;
		}
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// R.id.frame must exist in main_tab2, the layout inflated in onCreateView.
		transaction.add(R.id.frame,FragmentUtils.getDouFragment(mContext, "http://www.feed.example:9001/api/v1/article.json?type=test"));
		transaction.commit();
	}

}
