/*
 * Shows a grid of share targets built from two parallel arrays of icons and labels. A tap closes
 * the dialog and posts a ShareClickEvent on the default EventBus. Whoever subscribes to that event
 * picks the target from its type. showDialog and isShowing let callers open the grid and check
 * whether it is on screen.
 */
package com.cafe.gm.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cafe.gm.R;
import com.cafe.gm.adapter.ShareGridAdapter;
import com.cafe.gm.bean.event.ShareClickEvent;

import de.greenrobot.event.EventBus;

/**
 * The share grid. A tap posts ShareClickEvent with the target's type: 1 Weibo, 2 WeChat friend,
 * 3 Moments, 4 QQ, 5 Qzone, 6 copy link, 7 QR code.
 */
public class ShareToThirdPartFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    /**
     * ShareGridAdapter reads ICONS and LABELS side by side, so both arrays need the same length
     * and order. A cell's index in them also fixes the event type it sends.
     */
    private static final int[] ICONS = {R.drawable.sns_sina, R.drawable.sns_wechat, R.drawable.sns_moments,
            R.drawable.sns_qq, R.drawable.sns_qzone, R.drawable.sns_copy, R.drawable.sns_qrcode};
    private static final int[] LABELS = {R.string.sinaweibo, R.string.wechat, R.string.moments,
            R.string.qq, R.string.qzone, R.string.share_copy_link_label, R.string.share_qrcode_label};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_share_grid, container, false);
        GridView grid = (GridView) view.findViewById(R.id.share_grid);
        grid.setAdapter(new ShareGridAdapter(getActivity(), ICONS, LABELS));
        grid.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        // Grid positions start at 0 and types start at 1, so the third cell (position 2, Moments)
        // posts type 3.
        EventBus.getDefault().post(new ShareClickEvent(position + 1));
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public boolean isShowing() {
        // getDialog() can be null before the dialog is built or after it is gone, so that case
        // reports false instead of throwing.
        return getDialog() != null && getDialog().isShowing();
    }
}
