/*
 * Points list of kind "out", sent as the request's type.
 */
package com.cafe.gm.main.weitui.caifu.jifen.fragment;

public class OutFragment extends JiFenListFragment {
	@Override
	String getType() {
		return "out";
	}
}
