package com.draralio.sdk.player.core;

import android.view.Surface;

import com.draralio.sdk.player.controller.IPlayerController;

import java.util.Map;

/**
 * The player the UI drives: a source, a surface, then prepare and start. Events go to the
 * IPlayerController set with setPlayerCallback.
 */
public interface IMediaPlayer {
    void setPlayerCallback(IPlayerController callback);

    void setDataSource(String path);

    void setDataSource(String path, Map<String, String> headers);

    void setSurface(Surface surface);

    void prepare();

    void start();

    void pause();

    void stop();

    void seekTo(long timeMillion);

    void reset();

    void release();

    void setLooping(boolean isLooping);

    void setVolume(float lef, float rig);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();
}
