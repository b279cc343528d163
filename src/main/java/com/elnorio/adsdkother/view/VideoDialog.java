/*
 * Shows a full-screen dialog that plays the first video URL of a material, with a countdown, mute
 * and close controls and a strip for downloading or opening the advertised app. onCreate wires the
 * views, player listeners and click handlers. The prepared listener starts a handler loop that
 * polls the playback position every 500 ms, and the completion listener reveals the close button
 * and reports completion. The muted, lastPosition and finished fields are shared between that
 * loop, the player callbacks and the clicks.
 */
package com.elnorio.adsdkother.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.elnorio.adsdkother.R;
import com.elnorio.adsdkother.RewardAdManager;
import com.elnorio.adsdkother.bean.MeterialBean;
import com.elnorio.adsdkother.download.UpdateService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

public class VideoDialog extends Dialog {

    private VideoView videoView;
    private TextView countDownText;
    private TextView downloadText;
    private ImageView voiceButton;
    private RelativeLayout apkLayout;
    private ImageView logoImage;
    private TextView nameText;
    private TextView introText;
    private ImageView closeButton;
    private MeterialBean material;
    private MediaPlayer mediaPlayer;
    /**
     * Mute state, flipped by the voice button and reapplied when the player is prepared again.
     */
    private boolean muted=false;
    /**
     * Video length in milliseconds, read on the first preparation.
     */
    private int duration=0;
    /**
     * Last nonzero playback position in milliseconds; used for the countdown and to resume after a
     * later preparation.
     */
    private int lastPosition=0;
    /**
     * Set on completion; the next polling message then hides the countdown and the mute button.
     */
    private boolean finished=false;
    private RewardAdManager.RewardAdManagerListener listener;

    /**
     * The listener is called without null checks on completion and on close, so it must not be
     * null.
     */
    public VideoDialog(@NonNull Context context, MeterialBean material, RewardAdManager.RewardAdManagerListener listener) {
        super(context, R.style.SplashErrorDialogTheme);
        this.material = material;
        this.listener=listener;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 drives the polling loop: each run reschedules itself 500 ms later while
            // the position is nonzero and below the duration.
            if(msg.what==100){
                if(finished){
                    countDownText.setVisibility(View.GONE);
                    voiceButton.setVisibility(View.GONE);
                }else{
                    int position=videoView.getCurrentPosition();
                    // A zero position skips the update and does not reschedule, which ends the
                    // loop.
                    if(position!=0){
                        lastPosition=position;
                        // Remaining whole seconds by integer division: duration 15000 and position
                        // 3200 give 11800 / 1000 = 11.
                        countDownText.setText(""+((duration-lastPosition)/1000));
                        countDownText.setVisibility(View.VISIBLE);
                        voiceButton.setVisibility(View.VISIBLE);
                        apkLayout.setVisibility(View.VISIBLE);
                        if(lastPosition<duration){
                            handler.sendEmptyMessageDelayed(100,500);
                        }
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_video);
        initViews();
        // SurfaceView z-order has to be set before its window is attached, which is why it is done
        // in onCreate.
        videoView.setZOrderOnTop(true);
        videoView.setZOrderMediaOverlay(true);
        // The material must carry at least one URL; only the first one is played.
        Uri uri = Uri.parse(material.getLineMate().get(0));
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The first preparation records the player and duration and starts polling; any
                // later preparation stores the new player, reapplies mute, seeks back to
                // lastPosition and restarts playback.
                if(VideoDialog.this.mediaPlayer==null){
                    VideoDialog.this.mediaPlayer=mediaPlayer;
                    duration=videoView.getDuration();
                    handler.sendEmptyMessageDelayed(100,500);
                }else{
                    VideoDialog.this.mediaPlayer=mediaPlayer;
                    if(muted){
                        mediaPlayer.setVolume(0,0);
                    }
                    videoView.seekTo(lastPosition);
                    videoView.start();
                    handler.sendEmptyMessageDelayed(100,500);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                voiceButton.setVisibility(View.GONE);
                countDownText.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                // Completion is reported with a fixed source tag.
                listener.onVideoComplete("zhike");
                finished=true;
            }
        });
        // The prepared and completion listeners are registered before start, so their callbacks
        // are not missed.
        videoView.start();
        setListeners();
        bindData();
    }

    @Override
    public void show() {
        // The window stays non-focusable while it is shown and the immersive system UI flags are
        // applied to the decor view, then is made focusable again so it can take input focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initViews(){
        videoView=findViewById(R.id.videoview);
        countDownText=findViewById(R.id.tv_count_down);
        voiceButton=findViewById(R.id.img_voice);
        apkLayout=findViewById(R.id.rl_apk);
        logoImage=findViewById(R.id.img_logo);
        nameText=findViewById(R.id.tv_name);
        introText=findViewById(R.id.tv_introduce);
        downloadText=findViewById(R.id.tv_download);
        closeButton=findViewById(R.id.img_close);
    }

    private void  bindData(){
        // String concatenation turns a null name, description or logo URL into the text "null".
        nameText.setText(""+material.getVname());
        introText.setText(""+material.getVdesc());
        Glide.with(getContext()).load(""+material.getLogoUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(logoImage);
    }

    private void setListeners(){
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the first preparation stores the player; sets volume 0 or 1
                // on both channels, then flips the flag and swaps the icon to match.
                if(mediaPlayer!=null){
                    if(!muted){
                        mediaPlayer.setVolume(0,0);
                    }else{
                        mediaPlayer.setVolume(1,1);
                    }
                    muted=!muted;
                    voiceButton.setImageResource(muted?R.drawable.bu_voice_silent:R.drawable.bu_voice);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClose();
                dismiss();
            }
        });
        // Open mode 2 hands the jump URL, app name and icon URL to UpdateService for download; any
        // other mode opens the jump URL in a viewer such as a browser.
        downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //apk下载
                if(material.getOpenMode()==2){
                    // 启动更新服务(以service模式启动)
                    Intent intent = new Intent(getContext(), UpdateService.class);
                    intent.putExtra(UpdateService.EXTRA_DOWNLOAD_URL,material.getJumpUrl());
                    intent.putExtra(UpdateService.EXTRA_APP_NAME,material.getVname());
                    intent.putExtra(UpdateService.EXTRA_ICON_URL,material.getLogoUrl()+"");
                    getContext().startService(intent);
                }else{
                    Uri uri = Uri.parse(material.getJumpUrl().contains("http") ? ""+material.getJumpUrl() : "http://" + material.getJumpUrl());  // 创建网址
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);  // 创建Intent，使用ACTION_VIEW
                    getContext().startActivity(intent); // 启动Activity
                }
            }
        });
    }


}
