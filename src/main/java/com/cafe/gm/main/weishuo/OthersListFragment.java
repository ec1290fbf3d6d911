package com.cafe.gm.main.weishuo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cafe.gm.bean.response.weishuo.ResponseOthersInfoListBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of OthersInfo: the user's posts (page 0) or incomes (page 1), read from the profile
 * the screen loaded. Each list arrives as JSON text of items with a title and a time.
 */
public class OthersListFragment extends Fragment {

    private static final String ARG_PAGE = "page";

    static OthersListFragment newInstance(int page) {
        OthersListFragment fragment = new OthersListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        ResponseOthersInfoListBean user = ((OthersInfo) getActivity()).info.getData().get(0);
        String json = getArguments().getInt(ARG_PAGE) == 0 ? user.getMicrosaylist() : user.getIncomelist();
        ArrayList<String> rows = new ArrayList<String>();
        try {
            JSONArray items = new JSONArray(json == null ? "[]" : json);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                rows.add(item.optString("title") + "  " + item.optString("time"));
            }
        } catch (JSONException e) {
            // not a list: the page stays empty
        }
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
        return listView;
    }
}
