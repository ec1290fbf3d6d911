/*
 * Hosts three tab views; a click on one marks only that tab selected and passes its index to the
 * inherited switchTab. Tab 0 is selected at creation.
 */
package com.cafe.gm.main.weitui.caifu.jifen;

import android.os.Bundle;
import android.view.View;

import com.cafe.gm.R;

/**
 * The user's points records under three tabs: all, got and spent.
 */
public class CaiFuJiFen extends CaiFuJiFenBaseActivity implements View.OnClickListener {
	private View[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caifu_jifen);
		setHeaderTitle(R.string.caifu_jifen);
		tabs = new View[] { findViewById(R.id.jifenTabAll), findViewById(R.id.jifenTabGet),
		        findViewById(R.id.jifenTabOut) };
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			// Views are matched by identity, so only the three views in tabs react.
			if (tabs[i] == v) {
				selectTab(i);
			}
		}
	}

	private void selectTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			// Exactly one tab ends up selected, which also clears the one selected before.
			tabs[i].setSelected(i == index);
		}
		switchTab(index);
	}
}
