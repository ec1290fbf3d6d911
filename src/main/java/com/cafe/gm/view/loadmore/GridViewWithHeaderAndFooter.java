package com.cafe.gm.view.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with header and footer rows. Each header or footer takes a whole row, that is
 * getNumColumns() positions: the view spans the row from its first cell and the other cells are
 * empty. So with two columns one header shifts the first item to position 2.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final ArrayList<View> headers = new ArrayList<View>();
    private final ArrayList<View> footers = new ArrayList<View>();
    private ListAdapter rawAdapter;
    /** Set from the layout's numColumns while the super constructor runs: no initializer. */
    private int numColumns;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    public void addHeaderView(View v) {
        headers.add(new FullWidthLayout(v));
        setAdapter(rawAdapter);
    }

    public void addFooterView(View v) {
        footers.add(new FullWidthLayout(v));
        setAdapter(rawAdapter);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        rawAdapter = adapter;
        super.setAdapter(adapter == null ? null : new HeaderFooterAdapter(adapter));
    }

    private int columns() {
        return numColumns > 0 ? numColumns : Math.max(1, getNumColumns());
    }

    /** Holds a header or footer and measures it to the grid's full width. */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(View child) {
            super(GridViewWithHeaderAndFooter.this.getContext());
            addView(child);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridViewWithHeaderAndFooter grid = GridViewWithHeaderAndFooter.this;
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** An empty cell as tall as the first cell of its row, so the next row starts below it. */
    private static class Placeholder extends View {
        private final View rowStart;

        Placeholder(Context context, View rowStart) {
            super(context);
            this.rowStart = rowStart;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowStart == null ? 0 : rowStart.getMeasuredHeight());
        }
    }

    private class HeaderFooterAdapter extends BaseAdapter {
        private final ListAdapter inner;
        /** The view last handed out for the first cell of a row (GridView asks for a row's cells in order). */
        private View rowStart;

        HeaderFooterAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        /** Items plus the empty cells that fill their last row when a footer follows. */
        private int itemCells() {
            int n = inner.getCount();
            return footers.isEmpty() ? n : (n + columns() - 1) / columns() * columns();
        }

        /** Index into the inner adapter, or -1 for a header, footer or empty cell. */
        private int itemIndex(int position) {
            int index = position - headerCells();
            return index >= 0 && index < inner.getCount() ? index : -1;
        }

        @Override
        public int getCount() {
            return headerCells() + itemCells() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            int index = itemIndex(position);
            return index < 0 ? null : inner.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = itemIndex(position);
            return index < 0 ? -1 : inner.getItemId(index);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = itemIndex(position);
            return index >= 0 && inner.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = itemIndex(position);
            return index < 0 ? IGNORE_ITEM_VIEW_TYPE : inner.getItemViewType(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cols = columns();
            int index = itemIndex(position);
            View view;
            if (index >= 0) {
                view = inner.getView(index, convertView, parent);
            } else if (position % cols != 0) {
                view = new Placeholder(getContext(), rowStart);
            } else if (position < headerCells()) {
                view = headers.get(position / cols);
            } else {
                view = footers.get((position - headerCells() - itemCells()) / cols);
            }
            if (position % cols == 0) {
                rowStart = view;
            }
            return view;
        }
    }
}
