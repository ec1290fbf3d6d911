/*
 * Points list of kind "all", sent as the request's type.
 */
package com.cafe.gm.main.weitui.caifu.jifen.fragment;

public class AllFragment extends JiFenListFragment {
	@Override
	String getType() {
		return "all";
	}
}
