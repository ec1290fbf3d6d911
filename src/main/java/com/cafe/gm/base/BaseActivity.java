/*
 * Wraps every screen's layout in a vertical root whose first child is the title header bar.
 * Subclasses call setContentView as usual and get the header above their content. The four dialog
 * and list fragments are created fresh on each onCreate; this class only creates and holds them.
 */
package com.cafe.gm.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cafe.gm.view.TitleHeaderBar;

/**
 * Base of the weitui screens: a title header bar above the content (it exists right after
 * super.onCreate; its left container closes the screen), the loading dialog, the visitor dialog,
 * the info list and the share grid.
 */
public class BaseActivity extends FragmentActivity {
    public TitleHeaderBar mTitleHeaderBar;
    private LinearLayout rootLayout;
    public LoadingDialogFragment dialogFragment;
    public VisitorDialogFragment visitorDialogFragment;
    public ShuoInfoListFragment shuoInfoListFragment;
    public ShareToThirdPartFragment shareToThirdPartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        mTitleHeaderBar = new TitleHeaderBar(this);
        mTitleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rootLayout.addView(mTitleHeaderBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Calls super.setContentView to install the root directly. This class's own override would
        // try to add the root into itself.
        super.setContentView(rootLayout);
        dialogFragment = new LoadingDialogFragment();
        visitorDialogFragment = new VisitorDialogFragment();
        shuoInfoListFragment = new ShuoInfoListFragment();
        shareToThirdPartFragment = new ShareToThirdPartFragment();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates against rootLayout with attach false so the layout's own root attributes are
        // parsed. The view is then handed to the override below, which gives it its real params.
        setContentView(getLayoutInflater().inflate(layoutResID, rootLayout, false));
    }

    @Override
    public void setContentView(View view) {
        // Keeps child 0, the header, and drops any earlier content. Calling setContentView a
        // second time therefore replaces the body instead of stacking it.
        while (rootLayout.getChildCount() > 1) {
            rootLayout.removeViewAt(1);
        }
        // A height of 0 with weight 1 makes the content fill whatever height the header leaves.
        rootLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setHeaderTitle(int resId) {
        mTitleHeaderBar.setTitle(getString(resId));
    }

    public void setHeaderTitle(String title) {
        mTitleHeaderBar.setTitle(title);
    }

    /** Opens the screen with the given action. */
    public void startActivity(Class<?> cls, String action) {
        Intent intent = new Intent(this, cls);
        // Only the action is set; the intent carries no extras.
        intent.setAction(action);
        startActivity(intent);
    }
}
