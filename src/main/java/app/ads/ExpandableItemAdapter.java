package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over groups: each group is a title row (when it has one), its child rows
 * and a section footer row (when it has one). Subclasses give the counts, layouts and binding;
 * each hook may be overridden under any of the names it carries here, and each name hands on to
 * the next one when it is not overridden.
 */
public abstract class ExpandableItemAdapter extends RecyclerView.Adapter<ExpandableViewHolder> {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_SECTION = 2;
    public static final int TYPE_CHILD = 3;

    protected Context context;
    /**
     * The position whose view type was asked last; RecyclerView creates the holder for it next.
     */
    private int lastTypePosition;

    public ExpandableItemAdapter(Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    // Whether a group shows a title row (default yes).
    public boolean isChildSelectable(int groupPosition) {
        return isGroupExpandable(groupPosition);
    }

    public boolean isGroupExpandable(int groupPosition) {
        return true;
    }

    // Whether a group shows a footer row (default no).
    public boolean hasGroupFooter(int groupPosition) {
        return isGroupSelectable(groupPosition);
    }

    public boolean isGroupSelectable(int groupPosition) {
        return false;
    }

    public boolean hasMoreChildren(int groupPosition) {
        return false;
    }

    public int getGroupType(int groupPosition) {
        return 0;
    }

    public int getGroupLayoutId(int groupType) {
        return getGroupLayoutRes(groupType);
    }

    public int getGroupLayoutRes(int groupType) {
        return 0;
    }

    public int getGroupFooterLayoutId(int groupPosition) {
        return 0;
    }

    public int getChildType(int groupPosition) {
        return getChildViewType(groupPosition);
    }

    public int getChildViewType(int groupPosition) {
        return 0;
    }

    public int getChildLayoutId(int childType) {
        return getChildLayoutRes(childType);
    }

    public int getChildLayoutRes(int childType) {
        return 0;
    }

    public void bindGroupViewHolder(ExpandableViewHolder holder, int groupPosition) {
        bindGroupView(holder, groupPosition);
    }

    public void bindGroupView(ExpandableViewHolder holder, int groupPosition) {
        onBindGroupViewHolder(holder, groupPosition);
    }

    public void onBindGroupViewHolder(ExpandableViewHolder holder, int groupPosition) {
    }

    public void bindChildViewHolder(ExpandableViewHolder holder, int groupPosition, int childPosition) {
        bindChildView(holder, groupPosition, childPosition);
    }

    public void bindChildView(ExpandableViewHolder holder, int groupPosition, int childPosition) {
        onBindChildViewHolder(holder, groupPosition, childPosition);
    }

    public void onBindChildViewHolder(ExpandableViewHolder holder, int groupPosition, int childPosition) {
    }

    public void bindGroupFooter(ExpandableViewHolder holder, int groupPosition) {
        onBindGroupFooter(holder, groupPosition);
    }

    public void onBindGroupFooter(ExpandableViewHolder holder, int groupPosition) {
        onBindGroupFooterViewHolder(holder, groupPosition);
    }

    public void onBindGroupFooterViewHolder(ExpandableViewHolder holder, int groupPosition) {
        bindGroupExtra(holder, groupPosition);
    }

    public void bindGroupExtra(ExpandableViewHolder holder, int groupPosition) {
    }

    /**
     * Rebinds the rows after a group's state changed; expansion may change the row count, so the
     * whole list is refreshed.
     */
    public void notifyGroupChanged(int groupPosition) {
        notifyDataSetChanged();
    }

    public void refreshSelection() {
        notifyDataSetChanged();
    }

    public void removeEmptyGroups(int groupPosition) {
        notifyGroupChanged(groupPosition);
    }

    public void syncGroupSelection(int groupPosition) {
        notifyGroupChanged(groupPosition);
    }

    public void updateGroupState(int groupPosition) {
        notifyGroupChanged(groupPosition);
    }

    private int rowsOf(int groupPosition) {
        return (isChildSelectable(groupPosition) ? 1 : 0) + getChildCount(groupPosition)
                + (hasGroupFooter(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += rowsOf(g);
        }
        return count;
    }

    /**
     * Finds the group of a row and the row's place in it: {group, TYPE_*, child index}.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            int rows = rowsOf(g);
            if (position < start + rows) {
                int offset = position - start;
                if (isChildSelectable(g)) {
                    if (offset == 0) {
                        return new int[]{g, TYPE_TITLE, -1};
                    }
                    offset--;
                }
                if (offset < getChildCount(g)) {
                    return new int[]{g, TYPE_CHILD, offset};
                }
                return new int[]{g, TYPE_SECTION, -1};
            }
            start += rows;
        }
        return new int[]{-1, TYPE_CHILD, -1};
    }

    @Override
    public int getItemViewType(int position) {
        lastTypePosition = position;
        return locate(position)[1];
    }

    @NonNull
    @Override
    public ExpandableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int group = locate(lastTypePosition)[0];
        int layoutId;
        if (viewType == TYPE_TITLE) {
            layoutId = getGroupLayoutId(getGroupType(group));
        } else if (viewType == TYPE_SECTION) {
            layoutId = getGroupFooterLayoutId(group);
        } else {
            layoutId = getChildLayoutId(getChildType(group));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ExpandableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpandableViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[0] < 0) {
            return;
        }
        if (place[1] == TYPE_TITLE) {
            bindGroupViewHolder(holder, place[0]);
        } else if (place[1] == TYPE_SECTION) {
            bindGroupFooter(holder, place[0]);
        } else {
            bindChildViewHolder(holder, place[0], place[2]);
        }
    }
}
