package common;

/**
 * Posted when the user cancels the account from the settings screen.
 */
public class LogoutEvent {
}
