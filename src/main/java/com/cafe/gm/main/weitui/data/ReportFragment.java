/*
 * Builds a page whose only content is its title string, placed in the tab_page_text view.
 * newInstance stores the title in the arguments.
 */
package com.cafe.gm.main.weitui.data;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cafe.gm.R;

/**
 * One report page: it shows the report its title names.
 */
public class ReportFragment extends Fragment {

    /**
     * The title goes in the arguments Bundle, so a fragment that Android re-creates shows the same
     * text.
     */
    static ReportFragment newInstance(String title) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the pager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_tab_page, container, false);
        ((TextView) view.findViewById(R.id.tab_page_text)).setText(getArguments().getString("title"));
        return view;
    }
}
