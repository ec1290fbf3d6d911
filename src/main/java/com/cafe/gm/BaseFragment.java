package com.cafe.gm;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/** Base of the gm tab fragments: mContext is the host activity once attached. */
public class BaseFragment extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }
}
