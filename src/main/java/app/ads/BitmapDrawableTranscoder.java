package app.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * Reuses a Drawable transcoder for a resource type Z by wrapping the bitmap from toBitmap in a
 * BitmapDrawable.
 */
public abstract class BitmapDrawableTranscoder<Z> implements ResourceTranscoder2<Z> {
  private final ResourceTranscoder2<Drawable> drawableDelegate;

  public BitmapDrawableTranscoder(ResourceTranscoder2<Drawable> drawableDelegate) {
    this.drawableDelegate = drawableDelegate;
  }

  @Override
  public Transition2<Z> transcodeResource(DataSource dataSric, boolean isFirstResource) {
    Transition2<Drawable> drawableTranscoded =
        drawableDelegate.transcodeResource(dataSric, isFirstResource);
    return new BitmapDrawableTarget(drawableTranscoded);
  }

  protected abstract Bitmap toBitmap(Z z);

  private final class BitmapDrawableTarget implements Transition2<Z> {
    private final Transition2<Drawable> drawableTarget;

    BitmapDrawableTarget(Transition2<Drawable> drawableTarget) {
      this.drawableTarget = drawableTarget;
    }

    @Override
    public boolean onResourceReady(Z resource, DrawableTarget target) {
      // Taking resources from the target's view gives the drawable that view's density, so the
      // target must already have a view.
      Resources resources = target.getView().getResources();
      BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, toBitmap(resource));
      return drawableTarget.onResourceReady(bitmapDrawable, target);
    }
  }
}
