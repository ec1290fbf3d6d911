/*
 * Shows a paged feed of articles in a pull-to-refresh list and opens a tapped article in
 * WebViewActivity. Each load runs a ContentTesk that fetches main_url with limit=10 and the
 * current page. It parses the "articles" array and, on the UI thread, adds the result to the
 * adapter. The fields page, footerState and onrefresh carry state between the listeners and the
 * task. A pull-to-refresh starts again at page 1 and marks the next result as a replacement, while
 * reaching the last row asks for the next page only when footerState allows it. setView must run
 * before setListener, because the listeners use the views it finds.
 */
package com.cafe.gm.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cafe.gm.BaseFragment;
import com.cafe.gm.R;
import com.cafe.gm.activity.WebViewActivity;
import com.cafe.gm.corethread.AsyncTaskExecutor;
import com.cafe.gm.util.DLogUtils;
import com.cafe.gm.util.FragmentUtils;
import com.cafe.gm.util.HttpUtils;
import com.cafe.gm.widget.ListViewLodingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DouFragment extends BaseFragment{
	private View mView;
	
	private PullToRefreshListView refreshListView;
	private ListView mListView;
	private ListViewLodingView mFooterView;
	
	private DouAdapter<JSONObject> mAdapter;
	/**
	 * Gate for loading the next page: true while another page may be requested, false while one is
	 * loading or after a page came back empty.
	 */
	private boolean footerState = true;
	/**
	 * True from a pull-to-refresh until its response is handled, which tells onPostExecute to
	 * clear the list first.
	 */
	private boolean onrefresh = false;
	/**
	 * Number of the page most recently requested; the first load and every refresh use 1.
	 */
	public int page = 1;
	private View scrollToTop;
	private View loading;
	public String main_url = null;
	/** The page request last started, cancelled when a pull-to-refresh starts over. */
	private AsyncTask<?, ?, ?> task;
	
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout params on the layout's root view are not applied.
		mView = inflater.inflate(R.layout.dou_fragment, null);
		if (mAdapter == null) {
			// Recreated by the system, which keeps only the arguments: the feed is built again.
			main_url = getArguments().getString("main_url");
			mAdapter = ((DouFragment) FragmentUtils.getDouFragment(mContext, main_url)).mAdapter;
		}
		setView();
		setListener();
		init();
		return mView;

	}
	/**
	 * Both factories set the same two fields, and keep main_url in the arguments. main_url must
	 * already contain a query string, because the task appends "&limit=...".
	 */
	public static DouFragment newInstance(String main_url,DouAdapter<JSONObject> mAdapter,String fragmentName) {
		 DouFragment fragment = new DouFragment();
		 fragment.main_url = main_url;
		 fragment.mAdapter = mAdapter;
		 Bundle args = new Bundle();
		 args.putString("main_url", main_url);
		 fragment.setArguments(args);
		 return fragment;
	}
	
	public static DouFragment newInstance(String main_url,DouAdapter<JSONObject> mAdapter) {
		 DouFragment fragment = new DouFragment();
		 fragment.main_url = main_url;
		 fragment.mAdapter = mAdapter;
		 Bundle args = new Bundle();
		 args.putString("main_url", main_url);
		 fragment.setArguments(args);
		 return fragment;
	}
	/**
	 * Does nothing until setView has stored refreshListView.
	 */
	public void setRefresh(){
		if(refreshListView != null){
			refreshListView.setRefreshing(true);
		}
	}
	private void setView() {
		refreshListView = (PullToRefreshListView) mView
				.findViewById(R.id.pull_refresh_list);
		scrollToTop = mView.findViewById(R.id.scroll_to_top);
		loading = mView.findViewById(R.id.loading_bar);

		mFooterView = new ListViewLodingView(mContext);
		mListView = refreshListView.getRefreshableView();
		// The footer is added before the adapter is set, which ListView required before Android
		// 4.4. Passing false for isSelectable means taps on the footer are not delivered as item
		// clicks.
		mListView.addFooterView(mFooterView, null, false);
		refreshListView.setAdapter(mAdapter);
	}

	private void setListener() {
		// scrollToTop
		scrollToTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					mListView.requestFocusFromTouch();
					mListView.setSelection(0);
					scrollToTop.setVisibility(View.GONE);

					try {
						if (!mListView.isStackFromBottom()) {
							mListView.setStackFromBottom(true);
						}
						mListView.setStackFromBottom(false);
					} catch (Exception e) {
						e.printStackTrace();
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// listView pull to refresh
		refreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// onrefresh is set before init() so onPostExecute clears the old items.
						// The old rows stay visible until the response arrives. A page still
						// loading is cancelled, so its answer never reaches the list.
						if (task != null) {
							task.cancel(true);
						}
						onrefresh = true;
						footerState = true;
						page = 1;
						init();
					}

				});

		// listView setOnLastItemVisibleListener
		refreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// Example: after page 1 loads, footerState is true, so reaching the end
						// sets page to 2, requests "&page=2" and blocks further requests until
						// that response sets footerState again. An empty page 2 leaves it false,
						// so no more pages load until a refresh.
						if (footerState == true) {
							page++;
							mFooterView.showProgress();
							init();
							footerState = false;
						}

					}
				});

		// set top button
		refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The button appears once row 10 or a later row is the first visible one. For
				// example, firstVisibleItem 12 shows it and 3 hides it.
				if (firstVisibleItem >= 10) {
					scrollToTop.setVisibility(View.VISIBLE);
				} else if (firstVisibleItem < 10) {
					scrollToTop.setVisibility(View.GONE);

				}
			}
		});
		refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					String open_url,share_url;
					// The position is shifted down by one before indexing items, so position 1
					// opens items index 0. A missing key makes getString throw, which is caught,
					// and nothing is opened.
					JSONObject item = mAdapter.items.get(position-1);
					open_url = item.getString("open_url");
					share_url = item.getString("share_url");
					Intent intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("title", "来包辣条");
					intent.putExtra("desc", item.getString("title"));
					intent.putExtra("image", item.getString("image"));
					intent.putExtra("share_url", share_url);
					intent.putExtra("open_url", open_url);
					getActivity().startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}

	private void init() {
		try {
			// The new task is kept in task so a pull-to-refresh can cancel it. If starting it
			// throws, task keeps its previous value.
			task = AsyncTaskExecutor.executeConcurrently(new ContentTesk(
					String.valueOf(System.currentTimeMillis())));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class ContentTesk extends AsyncTask<String, Integer, String> {
		private String name = null;

		public ContentTesk(String name) {
			this.name = name;
		}

		protected String doInBackground(String... arg0) {
			String str = null;
			try {
				// page is read when this runs in the background, not when the task is created. On
				// a failed request str stays null.
				str = HttpUtils.getNomalHttp(main_url+"&limit=10&page="+page);
				DLogUtils.syso(main_url+"&limit=10&page="+page);
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			return str;
		}

		protected void onPostExecute(String str) {
			try {
				// With no activity the fragment is detached, so all view updates are skipped.
				if (getActivity() != null) {
					loading.setVisibility(View.GONE);
					ArrayList<JSONObject> articles = null;
					try {
						// A null or unparseable body, or one with no "articles", leaves articles
						// null, and it is then handled like an empty page.
						if(new JSONObject(str).has("articles")){
							JSONArray articleArray = new JSONObject(str).getJSONArray("articles");
							articles = new ArrayList<JSONObject>();
							for (int i = 0; i < articleArray.length(); i++) {
								articles.add(articleArray.getJSONObject(i));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The list is cleared even when the refreshed page is empty, which leaves an
					// empty list showing the end text.
					if (onrefresh) {
						mAdapter.removeAllItems();
						onrefresh = false;
						mFooterView.showNoView();
					}

					// 加载数据
					if (articles != null && articles.size() != 0) {
						mAdapter.addMoreItems(articles);
					}
					
					// Ends the pull indicator and reopens paging. An empty or failed page then
					// closes paging again and shows the footer text.
					refreshListView.onRefreshComplete();
					footerState = true;
					if (articles == null || articles.size() == 0) {
						footerState = false;
						mFooterView.showText();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
