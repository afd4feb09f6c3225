package app.ads;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Invoked when a resource of type R is ready to show. The view is reached only through the
 * DrawableTarget adapter, which can read, replace or expose its drawable.
 */
public interface Transition2<R> {

  /**
   * Called when the resource is ready to be displayed.
   *
   * @param current The resource that is ready to be displayed.
   * @param adapter An adapter that may be able to set the resource on the given view.
   */
  boolean onResourceReady(R current, DrawableTarget adapter);

  /**
   * Adapter to the view that displays the resource.
   */
  interface DrawableTarget {
    /**
     * Set the current drawable on the view.
     *
     * @param drawable The drawable to set on the view.
     */
    void setDrawable(Drawable drawable);

    /**
     * Get the current drawable set on the view, may be {@code null}.
     */
    @Nullable Drawable getDrawable();

    /**
     * Return a view to allow the transition to manipulate the view directly.
     */
    View getView();
  }


}
