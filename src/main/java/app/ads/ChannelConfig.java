package app.ads;

/**
 * Per-channel part of the SDK config (SdkConfig2.channelConfig); nothing reads it yet.
 */
public class ChannelConfig {
}
