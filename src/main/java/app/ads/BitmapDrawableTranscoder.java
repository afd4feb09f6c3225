/*
 * Adapts a Drawable transition so it can run on resources of another type Z. build asks the
 * delegate for a Drawable transition and wraps it. At transition time the wrapper converts the
 * resource to a Bitmap through the subclass's toBitmap, wraps that in a BitmapDrawable and hands
 * it to the delegate.
 */
package app.ads;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public abstract class BitmapDrawableTranscoder<Z> implements TransitionFactory<Z> {
  private final TransitionFactory<Drawable> drawableDelegate;

  public BitmapDrawableTranscoder(TransitionFactory<Drawable> drawableDelegate) {
    this.drawableDelegate = drawableDelegate;
  }

  @Override
  public Transition<Z> build(DataSource dataSric, boolean isFirstResource) {
    Transition<Drawable> drawableTranscoded =
        drawableDelegate.build(dataSric, isFirstResource);
    return new BitmapDrawableTarget(drawableTranscoded);
  }

  protected abstract Bitmap toBitmap(Z z);

  private final class BitmapDrawableTarget implements Transition<Z> {
    private final Transition<Drawable> drawableTarget;

    BitmapDrawableTarget(Transition<Drawable> drawableTarget) {
      this.drawableTarget = drawableTarget;
    }

    @Override
    public boolean transition(Z resource, ViewAdapter target) {
      // Taking Resources from the target's view gives the BitmapDrawable that view's display
      // density; the view must be available here.
      Resources resources = target.getView().getResources();
      BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, toBitmap(resource));
      return drawableTarget.transition(bitmapDrawable, target);
    }
  }
}
