/*
 * A focusable pop-up that shows a list of strings. It inflates a layout holding a ListView and
 * listens for item clicks. refreshData puts a new ArrayAdapter on the list. A tap closes the
 * pop-up and then reports the tapped position to the listener, if one is set.
 */
package com.mironix.android.weituike.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cafe.gm.R;

import java.util.List;

/**
 * 下拉选择弹窗：列出选项，点中一项后关闭并通知监听者
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    private final Context context;
    private final ListView listView;
    private IOnItemSelectListener itemListener;

    public SpinerPopWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, together with the non-null transparent background below, lets a touch outside
        // or the back key close the pop-up.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listView = (ListView) view.findViewById(R.id.spiner_list);
        listView.setOnItemClickListener(this);
    }

    public void setItemListener(IOnItemSelectListener listener) {
        itemListener = listener;
    }

    /** 换上新的选项，selIndex 为选中项 */
    public void refreshData(List<String> list, int selIndex) {
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.spiner_item_layout, R.id.spiner_item_text, list));
        // An out-of-range index is ignored. With -1 the list stays at its top.
        if (selIndex >= 0 && selIndex < list.size()) {
            listView.setSelection(selIndex);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses before notifying, so the listener can open the pop-up again or change its
        // data.
        dismiss();
        if (itemListener != null) {
            itemListener.onItemClick(position);
        }
    }
}
