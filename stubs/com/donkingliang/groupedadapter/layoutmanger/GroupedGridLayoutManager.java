// Stand-in for com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager
// (GroupedRecyclerViewAdapter, JitPack only): a grid whose headers and footers take a full row
// while each child takes the span that getChildSpanSize gives (one cell by default).
package com.donkingliang.groupedadapter.layoutmanger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedGridLayoutManager extends GridLayoutManager {

    private final GroupedRecyclerViewAdapter mAdapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        mAdapter = adapter;
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.judgeType(position);
                if (type == GroupedRecyclerViewAdapter.TYPE_CHILD) {
                    int groupPosition = mAdapter.getGroupPositionForPosition(position);
                    int childPosition = mAdapter.getChildPositionForPosition(groupPosition, position);
                    return getChildSpanSize(groupPosition, childPosition);
                }
                return getSpanCount();
            }
        });
    }

    /** The span a child takes; one cell unless a subclass says otherwise. */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
