/*
 * Callback through which a media player reports preparation, buffering, info, size, seek,
 * completion and error events.
 */
package com.draralio.sdk.player.controller;

/**
 * Receives the events of an IMediaPlayer.
 */
public interface IPlayerController {
    void onPrepared();

    void onBufferProgress(int percent);

    void onInfo(int what, int extra);

    void onVideoSizeChanged(int width, int height);

    void onSeekComplete();

    void onComplete();

    void onError(int what, int extra);
}
