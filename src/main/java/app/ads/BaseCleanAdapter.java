package app.ads;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over DeepCleanItem rows; each row's view type is the item's view type.
 */
public abstract class BaseCleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<DeepCleanItem> items = new ArrayList<>();
    protected int mode;

    /**
     * Keeps the given list itself, so changes the owner makes to it show after a refresh.
     */
    public void setItems(List<DeepCleanItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Starts the rows with one header row of the given view type and returns the row list.
     */
    public List<DeepCleanItem> createItems(int headerType) {
        items = new ArrayList<>();
        items.add(new DeepCleanItem(headerType, 0, 0));
        notifyDataSetChanged();
        return items;
    }

    public DeepCleanItem getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
