package app.ads;

/**
 * Extra part of the SDK config (SdkConfig2.extraConfig); nothing reads it yet.
 */
public class ExtraConfig {
}
