package app.ads;

public class ScaledSize {

  public final int index;
  public final float scaleX;
  public final float scaleY;

  public ScaledSize(int index, float scaleX, float scaleY) {
    this.index = index;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }

}
