/*
 * Displays one emotion image in an overlay that plays animations and hides on its cancel button or
 * on a scroll gesture. onAttach stores the activity and builds the gesture detector. showEmotion
 * then saves the emotion if needed, logs the preview, loads the image and installs a touch
 * listener that feeds that detector. The share button reads the emotion stored by showEmotion, so
 * showEmotion must run first.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.share.ShareActivityStarter;

@FragmentWithArgs
public class PicPreviewFragment extends PreviewFragment {
    /**
     * 预览来源,用于统计
     */
    @Arg
    StatisticService.PreviewFrom from;
    /**
     * 是否需要白色背景
     */
    @Arg
    boolean needWhiteBg;

    /**
     * Set in onAttach and used as the context for saving, statistics and toasts.
     */
    private Activity activity;
    /**
     * Either the emotion passed to showEmotion when it is already saved, or the value returned by
     * saveEmotion; the null check in showEmotion covers the latter.
     */
    private Emotion emotion;
    private GestureDetector mGestureDetector;
    @Bind(R.id.jgznewpic_container) View mNewPicView;
    @Bind(R.id.jgznewpic_content) SimpleDraweeView mSimpleView;
    @Bind(R.id.btn_save)
    ImageView mBtnSave;

    public interface OnSaveClickListener {

    }

    public void setOnSaveClickListener(OnSaveClickListener listener) {

    }

    /**
     * An already-saved emotion is kept as is; otherwise it is saved and the preview is logged with
     * its source and URI string. The image request uses the URI of the passed emotion and is
     * skipped when no stored emotion results.
     */
    public void showEmotion(Emotion emotion) {
        if(emotion.isSaved()){
            this.emotion = emotion;
        }else {
            this.emotion = EmotionLocalDataSource.getInstance(activity).saveEmotion(emotion);
            /*统计收藏来源*/
            StatisticService.logPreview(activity,from,emotion.getUri().toString());
        }
        if(this.emotion != null){
            ImageRequest request = ImageRequest.fromUri(emotion.getUri());
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setImageRequest(request);
            builder.setAutoPlayAnimations(true);

            AbstractDraweeController controller = ((PipelineDraweeControllerBuilder)builder).build();
            mSimpleView.setController(controller);
        }
        mNewPicView.setFocusable(true);
        // Forwards every touch to the gesture detector and returns false, so the view still
        // handles the event itself. Each showEmotion call replaces the previous listener.
        mNewPicView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mGestureDetector != null) {
                    mGestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });
        mNewPicView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        inflater.inflate(R.layout.jgznewpic_preview,viewGroup);
    }

    @OnClick(R.id.jgznewpic_cancel)
    public void hidePreview(){
        mNewPicView.setVisibility(View.GONE);
    }

    /**
     * Binding a click listener makes the container clickable, so it takes taps itself and does
     * nothing with them.
     */
    @OnClick(R.id.jgznewpic_container)
    void containerClick(){

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;


        // Only onScroll acts: any drag across the container hides the preview. The other callbacks
        // return false or do nothing.
        mGestureDetector = new GestureDetector(activity, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                hidePreview();
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {

                return false;
            }
        });

    }

    /**
     * Only shows a toast; the emotion was already saved in showEmotion.
     */
    @OnClick(R.id.jgznewpic_save)
    void savePic(){
        Toast.makeText(activity,"???收藏表情",Toast.LENGTH_SHORT).show();
    }

    /**
     * 分享图片
     */
    @OnClick(R.id.jgznewpic_share)
    void sendPic(){
        // Passes only the path part of the stored emotion's URI.
        ShareActivityStarter.start(getContext(),emotion.getUri().getPath());
    }
}
