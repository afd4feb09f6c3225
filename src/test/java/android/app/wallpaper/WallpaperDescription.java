package android.app.wallpaper;

/**
 * Test tree only: Robolectric 4.18.1's ShadowWallpaperManager names this class, which the SDK 35
 * android-all jar lacks, so WallpaperManager could not be created in a test. Nothing calls it.
 */
public final class WallpaperDescription {
}
