/*
 * Generic RecyclerView adapter that inflates one layout for every row and binds items through
 * bindItemViewHolder. Each bound row view stores its position as its tag and uses the adapter as
 * its click listener. onClick reads that tag back to find the item and notifies whichever of the
 * two listeners are set. setItems swaps the backing list and refreshes every row.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 基础列表Adapter
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<RecyclerViewHolder>
        implements View.OnClickListener {
    /**
     * CONTEXT
     */
    protected Context context;
    /**
     * 布局加载器
     */
    protected LayoutInflater inflater;
    /**
     * 条目布局ID
     */
    protected int layoutId;
    /**
     * 数据源
     */
    protected List<T> items;
    /**
     * 监听器
     */
    protected IndexedCallback<T> itemClickListener;
    /**
     * Second listener that also receives the clicked view; when both listeners are set, both fire
     * on the same click.
     */
    protected ItemClickListener<T> itemViewClickListener;

    public BaseRecyclerAdapter2(Context context, int layoutId, List<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int i) {
        // The tag holds the position at bind time and onClick casts it back to Integer, so nothing
        // else may overwrite this view's tag.
        holder.itemView.setTag(i);
        holder.itemView.setOnClickListener(this);

        bindItemViewHolder(holder, items.get(i));
    }

    /**
     * 将数据绑定到条目视图
     */
    public abstract void bindItemViewHolder(RecyclerViewHolder holder, T item);

    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The position comes from the tag set in onBindViewHolder; for example, tag 2 yields
            // items.get(2).
            itemClickListener.onResult((Integer) view.getTag(), items.get((Integer) view.getTag()));
        }
        if (itemViewClickListener != null) {
            itemViewClickListener.onItemClick(view, (Integer) view.getTag(), items.get((Integer) view.getTag()));
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerViewHolder holder = RecyclerViewHolder.inflate2(context, viewGroup, layoutId);
        // Runs once per created holder, before any binding, so subclasses can do one-time view
        // setup there.
        onViewHolderCreated(holder);
        return holder;
    }

    public void onViewHolderCreated(RecyclerViewHolder holder) {
    }

    public void setItemClickListener(IndexedCallback<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemViewClickListener(ItemClickListener<T> itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    /**
     * The list is kept by reference, so later changes to it need their own notify call;
     * notifyDataSetChanged here rebinds all rows.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
