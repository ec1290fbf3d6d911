/*
 * Points list of kind "get", sent as the request's type.
 */
package com.cafe.gm.main.weitui.caifu.jifen.fragment;

public class GetFragment extends JiFenListFragment {
	@Override
	String getType() {
		return "get";
	}
}
