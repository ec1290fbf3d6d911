/*
 * Builds one pager page from its arguments: the image resource, whether it is the last page, and
 * the intent to launch from there. Only the last page wires up the enter button.
 */
package com.cafe.gm.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cafe.gm.R;
import com.cafe.gm.main.MainActivity;

/** One welcome/guide page: its image, and on the last page the button into the app. */
public class GuidePageFragment extends Fragment {
    static final String ARG_IMAGE = "image";
    static final String ARG_LAST = "last";
    static final String ARG_NEXT = "next";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page, container, false);
        ((ImageView) view.findViewById(R.id.guide_page_image)).setImageResource(getArguments().getInt(ARG_IMAGE));
        if (getArguments().getBoolean(ARG_LAST)) {
            View enter = view.findViewById(R.id.guide_enter);
            enter.setVisibility(View.VISIBLE);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent next = getArguments().getParcelable(ARG_NEXT);
                    // When the arguments hold no next intent, the app's main screen is the
                    // fallback.
                    startActivity(next != null ? next : new Intent(getActivity(), MainActivity.class));
                    // Finishing the host takes the guide off the back stack, so Back from the next
                    // screen does not return to it.
                    getActivity().finish();
                }
            });
        }
        return view;
    }
}
