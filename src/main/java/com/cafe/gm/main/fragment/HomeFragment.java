/*
 * Inflates the home tab layout without attaching it, since the fragment manager adds the returned
 * view to the container itself.
 */
package com.cafe.gm.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cafe.gm.R;

/** The main screen's home tab: its page. */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_home, container, false);
    }
}
