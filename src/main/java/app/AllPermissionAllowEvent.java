package app;

/**
 * Posted once every permission the app asks for has been granted.
 */
public class AllPermissionAllowEvent {
}
