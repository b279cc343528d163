/*
 * onCreateView builds the SurfaceView and a looping SystemMediaPlayer and prepares the intent's
 * URI; onPrepared then starts playback, surfaceCreated attaches the surface, surfaceDestroyed
 * detaches it, and onDestroyView releases the player.
 */
package com.draralio.sdk.ui.little;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.controller.IPlayerController;
import com.draralio.sdk.player.core.IMediaPlayer;
import com.draralio.sdk.player.core.SystemMediaPlayer;

/**
 * Stand-in for the little-video page of the draralio player UI SDK (its feed comes from the SDK's
 * own server, which is not here). It plays the host activity's intent data, if any, on a
 * SurfaceView through SystemMediaPlayer, looping.
 */
public class YLLittleVideoFragment extends Fragment implements SurfaceHolder.Callback, IPlayerController {

    private IMediaPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SurfaceView surfaceView = new SurfaceView(inflater.getContext());
        surfaceView.getHolder().addCallback(this);
        player = new SystemMediaPlayer();
        player.setPlayerCallback(this);
        player.setLooping(true);
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            player.setDataSource(uri.toString());
            player.prepare();
        }
        return surfaceView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setSurface(null);
    }

    @Override
    public void onPrepared() {
        player.start();
    }

    @Override
    public void onBufferProgress(int percent) {
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(int what, int extra) {
    }
}
