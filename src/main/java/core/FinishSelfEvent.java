package core;

/**
 * Posted to ask MainActivity to finish itself.
 */
public class FinishSelfEvent {
}
