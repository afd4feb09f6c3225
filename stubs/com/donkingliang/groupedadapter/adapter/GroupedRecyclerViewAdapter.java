// Stand-in for com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
// (GroupedRecyclerViewAdapter, JitPack only): a RecyclerView adapter over groups, each an
// optional header, its children and an optional footer, mapped to flat adapter positions.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    /** The position whose view type was asked last: onCreateViewHolder gets only the type. */
    private int mTempPosition;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    /** Every group has a header unless the adapter says otherwise. */
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    /** Asked only for groups that have a footer. */
    public int getFooterLayout(int viewType) {
        return 0;
    }

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int type = judgeType(mTempPosition);
        int layoutId = type == TYPE_HEADER ? getHeaderLayout(viewType)
                : type == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = judgeType(position);
        int groupPosition = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, groupPosition);
        } else if (type == TYPE_CHILD) {
            onBindChildViewHolder(holder, groupPosition, getChildPositionForPosition(groupPosition, position));
        }
    }

    @Override
    public int getItemCount() {
        return countGroupRangeItem(0, getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        mTempPosition = position;
        int groupPosition = getGroupPositionForPosition(position);
        int type = judgeType(position);
        if (type == TYPE_HEADER) {
            return getHeaderViewType(groupPosition);
        } else if (type == TYPE_FOOTER) {
            return getFooterViewType(groupPosition);
        } else if (type == TYPE_CHILD) {
            return getChildViewType(groupPosition, getChildPositionForPosition(groupPosition, position));
        }
        return super.getItemViewType(position);
    }

    /** Whether the adapter position holds a header, a footer or a child (or -1 past the end). */
    public int judgeType(int position) {
        int itemCount = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (hasHeader(i)) {
                itemCount += 1;
                if (position < itemCount) {
                    return TYPE_HEADER;
                }
            }
            itemCount += getChildrenCount(i);
            if (position < itemCount) {
                return TYPE_CHILD;
            }
            if (hasFooter(i)) {
                itemCount += 1;
                if (position < itemCount) {
                    return TYPE_FOOTER;
                }
            }
        }
        return -1;
    }

    /** The group that the adapter position falls in, or -1. */
    public int getGroupPositionForPosition(int position) {
        int count = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            count += countGroupItem(i);
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    /** The child index inside the group for an adapter position, or -1 if it is no child. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return -1;
        }
        int itemCount = countGroupRangeItem(0, groupPosition + 1);
        int index = getChildrenCount(groupPosition) - (itemCount - position) + (hasFooter(groupPosition) ? 1 : 0);
        return index >= 0 ? index : -1;
    }

    /** The adapter position of the group's first item (its header, or first child), or -1. */
    public int getPositionForGroupHeader(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return -1;
        }
        return countGroupRangeItem(0, groupPosition);
    }

    public int countGroupItem(int groupPosition) {
        int count = 0;
        if (groupPosition >= 0 && groupPosition < getGroupCount()) {
            if (hasHeader(groupPosition)) {
                count += 1;
            }
            count += getChildrenCount(groupPosition);
            if (hasFooter(groupPosition)) {
                count += 1;
            }
        }
        return count;
    }

    public int countGroupRangeItem(int start, int count) {
        int size = 0;
        int groupCount = getGroupCount();
        for (int i = start; i < groupCount && i < start + count; i++) {
            size += countGroupItem(i);
        }
        return size;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Rebinds every item (header, children, footer) of one group. */
    public void notifyGroupChanged(int groupPosition) {
        int start = getPositionForGroupHeader(groupPosition);
        int count = countGroupItem(groupPosition);
        if (start >= 0 && count > 0) {
            notifyItemRangeChanged(start, count);
        }
    }
}
