/*
 * Wraps a native ijkplayer instance behind the SDK's IMediaPlayer interface. The constructor loads
 * the native libraries, creates the player, sets decoder, probe and buffering options, and
 * registers this object for seven player events. Each event is passed on to the IPlayerController
 * given through setPlayerCallback, and is dropped while none is set, so the callback should be set
 * before prepare. Commands go straight to the native player in the order setDataSource, prepare,
 * then start once onPrepared arrives. release detaches the listeners before it frees the native
 * player.
 */
package com.draralio.sdk.player.core;

import android.view.Surface;

import com.draralio.sdk.player.controller.IPlayerController;

import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IJKMediaPlayer implements IMediaPlayer, tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener, tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener, tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener, tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener, tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * The one native player this wrapper owns; it is assigned in the constructor and never
     * reassigned.
     */
    private IjkMediaPlayer mediaPlayer ;
    /**
     * Receives the forwarded events; while null, every callback below does nothing.
     */
    private IPlayerController mIPlayerController;

    public IJKMediaPlayer() {
        initSystemPlayer();
    }

    private void initSystemPlayer() {
        // The native libraries must be loaded before an IjkMediaPlayer is constructed, and this
        // runs for every wrapper instance.
        IjkMediaPlayer.loadLibrariesOnce(null);
        mediaPlayer = new IjkMediaPlayer();
        IjkMediaPlayer.native_setLogLevel(6);
        // Options are applied here, before any data source or prepare, so the next prepareAsync
        // uses them; the first argument is the option category the key belongs to. Hardware
        // decoding is on, with resolution changes handled and auto-rotation off.
        mediaPlayer.setOption(4, "mediacodec", 1L);
        mediaPlayer.setOption(4, "mediacodec-auto-rotate", 0L);
        mediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 1L);
        mediaPlayer.setOption(4, "opensles", 0L);
        mediaPlayer.setOption(4, "overlay-format", 842225234L);
        mediaPlayer.setOption(4, "framedrop", 1L);
        // With resume-on-prepared off, prepareAsync only prepares, and playback waits for an
        // explicit start after onPrepared reaches the controller.
        mediaPlayer.setOption(4, "resume-on-prepared", 0L);
        mediaPlayer.setOption(1, "http-detect-range-support", 0L);
        mediaPlayer.setOption(2, "skip_loop_filter", 48L);
        mediaPlayer.setOption(2, "max-buffer-size", 1024L);
        mediaPlayer.setOption(4, "enable-accurate-seek", 1L);
        // Analysis duration and probe size are kept small, which shortens the stream probe done
        // during prepare.
        mediaPlayer.setOption(1, "analyzemaxduration", 10L);
        mediaPlayer.setOption(1, "analyzeduration", 1L);
        mediaPlayer.setOption(1, "probesize", 2048L);
        mediaPlayer.setOption(4, "packet-buffering", 1L);

        // 3 is the stream type the platform wrapper passes as AudioManager.STREAM_MUSIC.
        mediaPlayer.setAudioStreamType(3);

        // This object receives every registered event and relays it to the controller.
        mediaPlayer.setOnPreparedListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener) this);//开始监听，准备好回调
        mediaPlayer.setOnCompletionListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener) this);//完成
        mediaPlayer.setOnBufferingUpdateListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener) this);//监听缓冲度改变
        mediaPlayer.setScreenOnWhilePlaying(true);//播放时保持屏幕常亮
        mediaPlayer.setOnSeekCompleteListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener) this);//监听拖动完成
        mediaPlayer.setOnErrorListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener) this);//错误监听
        mediaPlayer.setOnInfoListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener) this);//信息回调监听
        mediaPlayer.setOnVideoSizeChangedListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener) this);//监听分辨率改变

    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 when there is no player, so callers get a number instead of an exception.
        if (mediaPlayer != null) return mediaPlayer.getCurrentPosition();
        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) return mediaPlayer.getDuration();
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) return mediaPlayer.isPlaying();
        return false;
    }

    @Override
    public void onBufferingUpdate(tv.danmaku.ijk.media.player.IMediaPlayer mp, int percent) {
        // percent is passed on unchanged from the native player.
        if (mIPlayerController!=null)mIPlayerController.onBufferProgress(percent);
    }

    @Override
    public void onCompletion(tv.danmaku.ijk.media.player.IMediaPlayer mp) {
       if (mIPlayerController!=null)mIPlayerController.onComplete();
    }

    @Override
    public boolean onError(tv.danmaku.ijk.media.player.IMediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled by this listener.
        if (mIPlayerController!=null)mIPlayerController.onError(what,extra);
        return true;
    }

    @Override
    public boolean onInfo(tv.danmaku.ijk.media.player.IMediaPlayer mp, int what, int extra) {
        // An info event whose extra is -1004 goes to the controller as an error with the same
        // what/extra pair; all other info events go to onInfo.
        if (extra==-1004){
            if (mIPlayerController!=null)mIPlayerController.onError(what,extra);
        }else {
           if (mIPlayerController!=null)mIPlayerController.onInfo(what,extra);
        }
        return false;
    }


    @Override
    public void onPrepared(tv.danmaku.ijk.media.player.IMediaPlayer mp) {
        if (mIPlayerController!=null)mIPlayerController.onPrepared();
    }

    @Override
    public void onSeekComplete(tv.danmaku.ijk.media.player.IMediaPlayer mp) {
        if (mIPlayerController!=null)mIPlayerController.onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(tv.danmaku.ijk.media.player.IMediaPlayer mp, int width, int height,
                                   int sar_num, int sar_den) {
        // The sample aspect ratio (sar_num/sar_den) is dropped; only width and height reach the
        // controller.
        if (mIPlayerController!=null)mIPlayerController.onVideoSizeChanged(width, height);

    }

    @Override
    public void pause() {
        // Throwable is caught, so a pause in an unsuitable state is logged and ignored rather than
        // thrown to the caller.
        try {
            if (mediaPlayer!=null) mediaPlayer.pause();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepare() {
        try {
            // Asynchronous: the result comes later through onPrepared or onError. A failure thrown
            // right away is turned into MEDIA_ERROR_UNKNOWN through onError, so the controller
            // sees a single error path.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onError(mediaPlayer, tv.danmaku.ijk.media.player.IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            // Volume is zeroed and all listeners cleared before the native release, so no sound
            // and no further event reaches the controller while it finishes.
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.setOnPreparedListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener) null);//开始监听，准备好回调
            mediaPlayer.setOnCompletionListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener) null);//完成
            mediaPlayer.setOnBufferingUpdateListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener) null);//监听缓冲度改变
            mediaPlayer.setOnSeekCompleteListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener) null);//监听拖动完成
            mediaPlayer.setOnErrorListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener) null);//错误监听
            mediaPlayer.setOnInfoListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener) null);//信息回调监听
            mediaPlayer.setOnVideoSizeChangedListener((tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener) null);//监听分辨率改变
            mediaPlayer.release();
        }
    }

    @Override
    public void reset() {
        if (mediaPlayer != null) mediaPlayer.reset();
    }

    @Override
    public void seekTo(long timeMillion) {
        try {
            // Position is in milliseconds and passed as a long; exceptions are logged and
            // swallowed.
            if (mediaPlayer!=null) mediaPlayer.seekTo(timeMillion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataSource(String path) {
        // Delegates with null headers; the two-argument overload resets the player before it sets
        // the source.
        setDataSource(path, null);
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (mediaPlayer != null) mediaPlayer.setLooping(isLooping);
    }

    @Override
    public void setPlayerCallback(IPlayerController callback) {
        // Can be replaced or cleared at any time; events that arrive while it is null are dropped.
        mIPlayerController = callback;
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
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
    public void setDataSource(String dataSource, Map<String, String> headers) {
        try {
            if (mediaPlayer != null) {
                // Reset returns the player to idle, so a new source can be set after an earlier
                // source or playback.
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(dataSource,headers);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure is reported as MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO as extra, through
            // the same onError path as native errors.
            onError(mediaPlayer, tv.danmaku.ijk.media.player.IMediaPlayer.MEDIA_ERROR_UNKNOWN, tv.danmaku.ijk.media.player.IMediaPlayer.MEDIA_ERROR_IO);
        }
    }

}
