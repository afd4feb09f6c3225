/*
 * Wraps a MediaPlayer, starts its asynchronous preparation and records when it finishes, so
 * callers can poll isPrepared or register a listener. The private constructor and load both
 * install an onPrepared callback that sets prepared under lock and forwards to the current
 * listener. A listener set after preparation has completed is not called for that preparation.
 */
package com.anythink.expressad.foundation.media;

import android.media.MediaPlayer;

/**
 * Holds a MediaPlayer and tracks whether its asynchronous preparation has finished.
 */
public final class MediaPlayerWrapper {
    private MediaPlayer mediaPlayer;
    private String url;
    private volatile boolean preparing;
    private volatile boolean prepared;
    private volatile MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Guards prepared and preparedListener so the callback reads a listener that was set
     * atomically.
     */
    Object lock = new Object();

    private MediaPlayerWrapper(String url, MediaPlayer mediaPlayer) {
        this.url = url;
        this.mediaPlayer = mediaPlayer;
        preparing = true;
        prepared = false;
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mp) {
                synchronized (lock) {
                    prepared = true;
                    if (null != preparedListener) {
                        preparedListener.onPrepared(mp);
                    }
                }
            }
        });
        this.mediaPlayer.prepareAsync();
    }

    /**
     * Leaves mediaPlayer null, so getMediaPlayer returns null until load is called.
     */
    public MediaPlayerWrapper() {
        prepared = false;
    }

    private String getUrl() {
        return url;
    }

    private boolean isPreparing() {
        synchronized (lock) {
            return preparing;
        }
    }

    public final MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public final boolean isPrepared() {
        synchronized (lock) {
            return prepared;
        }
    }

    public final void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
        synchronized (lock) {
            this.preparedListener = listener;
        }
    }

    /**
     * Replaces any earlier player and resets prepared to false, so isPrepared reports only on this
     * player.
     */
    public final void load(MediaPlayer mediaPlayer, String url) {
        this.url = url;
        this.mediaPlayer = mediaPlayer;
        preparing = true;
        prepared = false;
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mp) {
                synchronized (lock) {
                    prepared = true;
                    if (null != preparedListener) {
                        preparedListener.onPrepared(mp);
                    }
                }
            }
        });
        // Called after the listener is attached so the completion callback cannot be missed.
        this.mediaPlayer.prepareAsync();
    }
}
