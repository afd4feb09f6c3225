package event;

import core.PermissionsGrantedEvent;

/**
 * Posted from the permission list once the live wallpaper row completes; as a PermissionsGrantedEvent
 * it reaches the main and deep-clean tabs' subscribers, which update the header's permission icon.
 */
public class WallpaperPermissionEvent extends PermissionsGrantedEvent {
}
