package event;

/**
 * Posted from the permission list when the user asks to set the live wallpaper.
 */
public class WallpaperPermissionEvent {
}
