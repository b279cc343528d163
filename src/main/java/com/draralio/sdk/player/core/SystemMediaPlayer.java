/*
 * Adapts Android's MediaPlayer to the SDK's IMediaPlayer interface in the same shape as the
 * ijkplayer wrapper. The constructor creates the player and registers this object for seven event
 * listeners, and each event is passed on to the IPlayerController set through setPlayerCallback.
 * Unlike that wrapper, prepare does not start when the network check reports no connection, and
 * one error pair is filtered out. release stops playback, hands the final release to a shared
 * executor and clears the field, after which every null-checked method does nothing.
 */
package com.draralio.sdk.player.core;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.draralio.sdk.common.util.BaseApp;
import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.player.controller.IPlayerController;

import java.util.Map;

public class SystemMediaPlayer implements IMediaPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Public, so callers can reach the platform player directly; release sets it to null.
     */
    public MediaPlayer mediaPlayer;
    private IPlayerController mIPlayerController;
    
    public SystemMediaPlayer() {
        initSystemPlayer();
    }

    private void initSystemPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);               //开始监听，准备好回调
        mediaPlayer.setOnCompletionListener(this);             //完成
        mediaPlayer.setOnBufferingUpdateListener(this);        //监听缓冲度改变
        mediaPlayer.setScreenOnWhilePlaying(true);             //播放时保持屏幕常亮
        mediaPlayer.setOnSeekCompleteListener(this);           //监听拖动完成
        mediaPlayer.setOnErrorListener(this);                  //错误监听
        mediaPlayer.setOnInfoListener(this);                   //信息回调监听
        mediaPlayer.setOnVideoSizeChangedListener(this);       //监听分辨率改变
    }

    @Override
    public long getCurrentPosition() {
        // State queries swallow exceptions such as IllegalStateException from an invalid player
        // state and fall back to 0 or false.
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    @Override
    public long getDuration() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.isPlaying();
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mIPlayerController != null) mIPlayerController.onBufferProgress(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mIPlayerController != null) mIPlayerController.onComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // 忽略 what 为 -38、extra 为 0 的错误，不回调
        if (what == -38 && extra == 0) {
            // Returning true here marks the error handled, so the platform does not go on to call
            // onCompletion, and the controller never hears of it.
            return true;
        }
        if (mIPlayerController != null) mIPlayerController.onError(what, extra);
        // All other errors also return true, which keeps the platform from calling onCompletion
        // after an error.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // As in the ijkplayer wrapper, an info event whose extra is -1004 goes to the controller
        // as an error; the rest go to onInfo.
        if (extra == -1004) {
            if (mIPlayerController != null) mIPlayerController.onError(what, extra);
        } else {
            if (mIPlayerController != null) mIPlayerController.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mIPlayerController != null) mIPlayerController.onPrepared();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mIPlayerController != null) mIPlayerController.onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mIPlayerController != null) mIPlayerController.onVideoSizeChanged(width, height);

    }

    @Override
    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepare() {
        try {
            // With no network the controller gets onError(201, 201) and prepareAsync is never
            // called; any exception from the check or prepareAsync is reported as (202, 202). Both
            // pairs go through onError, so the controller sees them like platform errors.
            if (!FSDevice.Network.isAvailable(BaseApp.get())){
                onError(mediaPlayer,201,201);
            }else {
                mediaPlayer.prepareAsync();
            }

        } catch (Exception e) {
            e.printStackTrace();
            onError(mediaPlayer,202,202);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            // stop is called only while playing; isPlaying returns false instead of throwing when
            // the player is in a bad state.
            if (isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.setOnPreparedListener(null);//开始监听，准备好回调
            mediaPlayer.setOnCompletionListener(null);//完成
            mediaPlayer.setOnBufferingUpdateListener(null);//监听缓冲度改变
            mediaPlayer.setOnSeekCompleteListener(null);//监听拖动完成
            mediaPlayer.setOnErrorListener(null);//错误监听
            mediaPlayer.setOnInfoListener(null);//信息回调监听
            mediaPlayer.setOnVideoSizeChangedListener(null);//监听分辨率改变

            //交给线程池异步释放
            final MediaPlayer player = mediaPlayer;
            ExecutorUtil.instance.execute(new Runnable() {
                @Override
                public void run() {
                    player.release();
                }
            });
            // With the field null, later calls do nothing instead of touching a player that is
            // being released.
            mediaPlayer = null;
        }
    }

    @Override
    public void reset() {
        if (mediaPlayer != null) mediaPlayer.reset();
    }

    @Override
    public void seekTo(long timeMillion) {
        try {
            // The cast to int means a position above Integer.MAX_VALUE ms, about 24.8 days, wraps
            // to a different and possibly negative value; only IllegalStateException is caught.
            if (mediaPlayer != null) mediaPlayer.seekTo((int) timeMillion);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataSource(String path) {
        setDataSource(path, null);
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (mediaPlayer != null) mediaPlayer.setLooping(isLooping);
    }

    @Override
    public void setPlayerCallback(IPlayerController callback) {
        mIPlayerController = callback;
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(float lef, float rig) {
        if (mediaPlayer != null) mediaPlayer.setVolume(lef, rig);
    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) mediaPlayer.stop();
    }

    @Override
    public void setDataSource(String path, Map headers) {
        try {
            // Reset first, so a new source can follow an earlier one. With headers, the Uri
            // overload is used with the application context from BaseApp; without them the plain
            // path is used. Failures are only logged and, unlike in prepare, nothing reaches the
            // controller.
            mediaPlayer.reset();
            if (headers != null) {
                mediaPlayer.setDataSource(BaseApp.get(), Uri.parse(path), headers);
            } else {
                mediaPlayer.setDataSource(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
