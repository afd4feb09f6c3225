package app.ads;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder of ExpandableItemAdapter that finds its child views once and keeps them.
 */
public class ExpandableViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ExpandableViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public <T extends View> T findView(int id) {
        return getView(id);
    }

    public ExpandableViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public ExpandableViewHolder setText2(int id, CharSequence text) {
        return setText(id, text);
    }

    public ExpandableViewHolder setText3(int id, CharSequence text) {
        return setText(id, text);
    }

    public ExpandableViewHolder setImageDrawable(int id, Drawable drawable) {
        ImageView view = getView(id);
        view.setImageDrawable(drawable);
        return this;
    }

    public ExpandableViewHolder setImageDrawable2(int id, Drawable drawable) {
        return setImageDrawable(id, drawable);
    }

    public ExpandableViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public ExpandableViewHolder setImageResource2(int id, int resId) {
        return setImageResource(id, resId);
    }
}
