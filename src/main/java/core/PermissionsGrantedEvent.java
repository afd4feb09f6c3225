package core;

import app.AllPermissionAllowEvent;

/**
 * The all-permissions-granted event under the name the deep-clean tab subscribes to; posting
 * either reaches the subscribers of AllPermissionAllowEvent.
 */
public class PermissionsGrantedEvent extends AllPermissionAllowEvent {
}
