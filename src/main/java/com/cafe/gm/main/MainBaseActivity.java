/*
 * Base activity that keeps the four tab fragments inside main_container and shows exactly one at a
 * time. switchTab opens a single transaction that hides every existing fragment, then looks up the
 * chosen fragment by its tag, adds it on first use or shows it again, and commits. Subclasses must
 * set a layout containing main_container before calling switchTab. The back key needs two presses
 * within two seconds to finish the activity and kill the process.
 */
package com.cafe.gm.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.util.LogUtil;
import com.cafe.gm.util.ToastUtils;
import com.cafe.gm.main.fragment.MessageFragment;
import com.cafe.gm.main.fragment.ProfileFragment;
import com.cafe.gm.main.fragment.HomeFragment;
import com.cafe.gm.main.fragment.ShopFragment;

import java.util.Date;

public class MainBaseActivity extends BaseActivity {
    protected Fragment homeFragment;
    protected Fragment shopFragment;
    protected Fragment messageFragment;
    protected Fragment profileFragment;
    /**
     * Stays null until the first back press. The boxed Long is used so that null can mean no
     * earlier press.
     */
    private Long lastBackPressTime = null;

    /**
     * Skips fragments that are still null, so tabs never opened are left alone.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (this.homeFragment != null) {
            transaction.hide(this.homeFragment);
        }
        if (this.shopFragment != null) {
            transaction.hide(this.shopFragment);
        }
        if (this.messageFragment != null) {
            transaction.hide(this.messageFragment);
        }

        if (this.profileFragment != null) {
            transaction.hide(this.profileFragment);
        }
    }

    /**
     * On first use it creates the fragment and adds it under its tag; later calls only show it.
     * The tag is what lets switchTab find the fragment again.
     */
    private void showHomeFragment(FragmentTransaction transaction) {
        if (homeFragment == null) {
            this.homeFragment = new HomeFragment();
            transaction.add(R.id.main_container, this.homeFragment, getString(R.string.fragment_home));
        } else {
            transaction.show(this.homeFragment);
        }
    }

    /**
     * Each case reloads the field from the fragment manager by tag, so a fragment that is already
     * added gets reused rather than added a second time. A position outside 0 to 3 commits a
     * transaction that only hides, which leaves every tab hidden.
     */
    public void switchTab(final int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        this.hideAllFragments(transaction);
        switch (position) {
            case 0:
                this.homeFragment = fragmentManager.findFragmentByTag(getString(R.string.fragment_home));
                showHomeFragment(transaction);
                break;
            case 1:
                this.shopFragment = fragmentManager.findFragmentByTag(getString(R.string.fragment_shop));
                showShopFragment(transaction);
                break;
            case 2:
                this.messageFragment = fragmentManager.findFragmentByTag(getString(R.string.fragment_message));
                showMessageFragment(transaction);
                break;
            case 3:
                this.profileFragment = fragmentManager.findFragmentByTag(getString(R.string.fragment_profile));
                showProfileFragment(transaction);
                break;
        }
        transaction.commit();
    }

    /**
     * Works like showHomeFragment, but for the shop tab and its tag.
     */
    public void showShopFragment(FragmentTransaction transaction) {
        if (shopFragment == null) {
            this.shopFragment = new ShopFragment();
            transaction.add(R.id.main_container, this.shopFragment, getString(R.string.fragment_shop));
        } else {
            transaction.show(this.shopFragment);
        }
    }

    /**
     * Works like showHomeFragment, but for the message tab and its tag.
     */
    public void showMessageFragment(FragmentTransaction transaction) {
        if (messageFragment == null) {
            this.messageFragment = new MessageFragment();
            transaction.add(R.id.main_container, this.messageFragment, getString(R.string.fragment_message));
        } else {
            transaction.show(this.messageFragment);
        }
    }

    /**
     * Works like showHomeFragment, but for the profile tab and its tag.
     */
    public void showProfileFragment(FragmentTransaction transaction) {
        if (profileFragment == null) {
            this.profileFragment = new ProfileFragment();
            transaction.add(R.id.main_container, this.profileFragment, getString(R.string.fragment_profile));
        } else {
            transaction.show(this.profileFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the title header bar inherited from BaseActivity, so the main screen shows no
        // title header.
        mTitleHeaderBar.setVisibility(View.GONE);
    }

    /**
     * 拦截BACK按钮：两秒内连按两次则退出进程
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Read at every key press, but it is only compared with the stored time when the key is
        // BACK.
        long currentTime = new Date().getTime();

        if (KeyEvent.KEYCODE_BACK == keyCode) {

            // Example: a first press at 10000 ms shows the toast and stores the time. A press at
            // 11500 is 1500 ms later, so the process exits. A press at 12500 would be 2500 ms
            // later and show the toast again. A gap of exactly 2000 counts as a second press.
            if (null == lastBackPressTime || (currentTime - lastBackPressTime) > 2000) {
                ToastUtils.show(getString(R.string.press_again_to_exit));
                lastBackPressTime = new Date().getTime();
            } else {
                finish();
                LogUtil.debug(getString(R.string.tag_exit), getString(R.string.tag_exit) + android.os.Process.myPid());
                // Kills the process right after finish, so anything that finish schedules may not
                // run.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }

        // Every key other than BACK goes to the normal handling.
        return super.onKeyDown(keyCode, event);
    }
}
