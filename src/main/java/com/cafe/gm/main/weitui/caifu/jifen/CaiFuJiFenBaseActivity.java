/*
 * Hosts three tab fragments in one container (R.id.fy) and switches between them inside a single
 * transaction: it hides every fragment it holds, then adds or shows the selected one. switchTab is
 * the entry point. Before showing a tab, it re-reads that tab's field from the FragmentManager by
 * its tag ("all", "get" or "out"), so a fragment the manager already holds is shown rather than
 * added a second time. The fields are protected, so subclasses share them, and onCreate adds
 * nothing beyond the superclass.
 */
package com.cafe.gm.main.weitui.caifu.jifen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cafe.gm.R;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.main.weitui.caifu.jifen.fragment.AllFragment;
import com.cafe.gm.main.weitui.caifu.jifen.fragment.GetFragment;
import com.cafe.gm.main.weitui.caifu.jifen.fragment.OutFragment;

public class CaiFuJiFenBaseActivity extends BaseActivity {

    protected  Fragment allFragment;
    protected  Fragment getFragment;
    protected  Fragment outFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Only fragments that exist are hidden; a null field was never added, so there is nothing to
     * hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (getFragment != null) {
            transaction.hide(getFragment);
        }
        if (outFragment != null) {
            transaction.hide(outFragment);
        }
    }

    private void showAllFragment(FragmentTransaction transaction) {
        // The fragment is created lazily on first selection, and its tag must match the one
        // switchTab looks up, or a duplicate would be added on the next switch.
        if (allFragment == null) {
            allFragment = new AllFragment();
            transaction.add(R.id.fy, allFragment, "all");
        } else {
            transaction.show(allFragment);
        }
    }

    public void showGetFragment(FragmentTransaction transaction) {
        if (getFragment == null) {
            getFragment = new GetFragment();
            transaction.add(R.id.fy, getFragment, "get");
        } else {
            transaction.show(getFragment);
        }
    }
    public void showOutFragment(FragmentTransaction transaction) {
        if (outFragment == null) {
            outFragment = new OutFragment();
            transaction.add(R.id.fy, outFragment,"out");
        } else {
            transaction.show(outFragment);
        }
    }

    public void switchTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // An index outside 0 to 2 only hides everything and commits, which leaves the container
        // blank.
        switch (index) {
            case 0:
                // Re-reading by tag matters after the FragmentManager restores fragments on
                // recreation: the field is null, but the tag finds the restored instance, so it is
                // shown instead of stacked under a new copy.
                allFragment=fragmentManager.findFragmentByTag("all");
                showAllFragment(transaction);
                break;
            case 1:
                getFragment=fragmentManager.findFragmentByTag("get");
                showGetFragment(transaction);
                break;
            case 2:
                outFragment=fragmentManager.findFragmentByTag("out");
                showOutFragment(transaction);
                break;

        }
        transaction.commit();

    }
}
