/*
 * Maps a tapped list row to its article and starts CommWebviewActivity with that article's link,
 * title and id under "copyurl", "title" and "pId".
 */
package com.cafe.gm.main.weitui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cafe.gm.main.other.CommWebviewActivity;

/**
 * Opens the tapped article's link in the web screen. Position 0 is the empty list header.
 */
class StrategyItemClickListener implements AdapterView.OnItemClickListener {
    private final WeiTuiStrategyActivity activity;

    StrategyItemClickListener(WeiTuiStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header takes position 0, so row positions run one ahead of list indexes: position 3
        // opens links.get(2).
        int index = position - 1;
        // Taps on the header, or at positions past the last article, fall outside the lists and
        // are ignored.
        if (index < 0 || index >= activity.links.size()) {
            return;
        }
        Intent intent = new Intent(activity, CommWebviewActivity.class);
        intent.putExtra("copyurl", activity.links.get(index));
        intent.putExtra("title", activity.titles.get(index));
        intent.putExtra("pId", activity.ids.get(index));
        activity.startActivity(intent);
    }
}
