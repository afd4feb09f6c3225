/*
 * A RecyclerView view holder that caches child views by id and offers chained setters for text and
 * images. getView looks each id up in the item view once, then serves it from a SparseArray, so
 * repeated binds skip findViewById. Each setter returns this, so calls can be chained.
 */
package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private Context context;

    /**
     * parent is accepted but not stored. The view cache starts empty and fills as ids are
     * requested.
     */
    public RecyclerViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    /**
     * Inflates with attachToRoot set to false, so the RecyclerView attaches the item itself, while
     * parent still supplies the layout params.
     */
    public static RecyclerViewHolder inflate2(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(context, itemView, parent);
        return holder;
    }

    public RecyclerViewHolder setTextResource(int viewId, int textRes) {
        // If viewId is not found in the item view, getView returns null and setText throws
        // NullPointerException. The same holds for the other setters.
        TextView view = getView(viewId);
        view.setText(textRes);
        return this;
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that findViewById cannot find is stored as null, which reads back as a miss, so it
        // is searched again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    public RecyclerViewHolder setText3(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecyclerViewHolder setImageResource2(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }
}
