/*
 * Recycler adapter that lists its items and, when a footer layout is set, one extra footer row
 * after them. getItemCount() adds the footer slot, getItemViewType() marks that last slot, and
 * onCreateViewHolder() and onBindViewHolder() inflate and bind by that type.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Adapter that shows an optional footer view after its items.
 */
public abstract class LoadMoreAdapter<T> extends BaseRecyclerAdapter2<T> {

    protected static final int TYPE_FOOTER = 1;
    protected static final int TYPE_ITEM = 2;

    /**
     * Zero means no footer.
     */
    @LayoutRes
    private int footerLayoutRes;

    public LoadMoreAdapter(Context context, int layoutRes, List<T> items) {
        super(context, layoutRes, items);
    }

    public void setFooterLayoutRes(@LayoutRes int footerLayoutRes) {
        this.footerLayoutRes = footerLayoutRes;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, not even the footer.
        if (items == null || items.size() == 0) {
            return 0;
        }
        // Example: 5 items and a footer layout give 6 rows, the footer at position 5.
        if (footerLayoutRes == 0) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position items.size() is the footer; position 0 is always an item, so a footer
        // never shows without items.
        if (position == 0 || items.size() != position) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }


    /**
     * Both need items to be a modifiable list and redraw the whole list.
     */
    public void prependItems(List<T> newRecords) {
        items.addAll(0, newRecords);
        notifyDataSetChanged();
    }

    public void appendItems(List<T> newRecords) {
        items.addAll(newRecords);
        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The footer row also gets the position tag and click listener, but nothing is bound to
        // it.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        int type = getItemViewType(position);

        if (type == TYPE_ITEM) {
            T item = items.get(position);
            bindItemViewHolder(holder, item);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                RecyclerViewHolder holder = RecyclerViewHolder.inflate2(context, parent, layoutId);
                onViewHolderCreated(holder);
                return holder;
            case TYPE_FOOTER:
                return RecyclerViewHolder.inflate2(context, parent, footerLayoutRes);
        }
        return null;
    }

}
