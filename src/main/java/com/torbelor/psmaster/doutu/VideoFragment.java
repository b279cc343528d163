/*
 * The view half of the video screen's presenter pair: the presenter reports loading progress, then
 * the template's title and frames, and finally the downloaded video. Frames become one input
 * widget per distinct name inside inputContainer. Once the player knows the video size, the
 * preview is resized and every input is scaled onto it. The make button validates the inputs,
 * renders on an io thread through AVUtil, and on the main thread either shows a failure toast or
 * scans the file and opens sharing.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.share.ShareActivityStarter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 视频表情：播放模板视频，按输入位填文字或选图（图层叠在视频上预览），生成后保存到“我的制作”并打开分享
 */
public class VideoFragment extends UmengBaseFragment implements VideoContract.View {
    /**
     * Must be set through setPresenter before the view is created, because onViewCreated and
     * onDestroyView call it without a null check.
     */
    private VideoContract.Presenter presenter;
    private View loadingView;
    private ProgressBar progressBar;
    private TextView progressNumber;
    private View contentView;
    private FrameLayout previewContainer;
    private VideoView videoView;
    private LinearLayout inputContainer;
    /**
     * Each model's position in this list is the index it was given and the image picker's request
     * code, so entries are only appended.
     */
    private final List<InputModel> inputModels = new ArrayList<>();
    /**
     * Local path of the downloaded video; it stays null until showVideo, which keeps make a no-op
     * during loading.
     */
    private String videoPath;
    // 图层只加到预览上一次
    private boolean framesOnPreview;
    private DownloadFontDialogFragment makingDialog;
    /**
     * Kept so that onDestroyView can stop a render that is still running when the view goes away.
     */
    private Subscription makeSubscription;

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot true, the layout is added to container and the returned view is the
        // container, so the lookups below search it.
        View view = inflater.inflate(R.layout.fragment_video, container, true);
        loadingView = view.findViewById(R.id.loading);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressNumber = (TextView) view.findViewById(R.id.progress_number);
        contentView = view.findViewById(R.id.contentView);
        previewContainer = (FrameLayout) view.findViewById(R.id.preview_container);
        videoView = (VideoView) view.findViewById(R.id.videoview);
        inputContainer = (LinearLayout) view.findViewById(R.id.input_container);
        view.findViewById(R.id.make).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                make();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping keeps the template playing behind the overlays. The video size is only
                // known once the player is prepared, so the preview is laid out here.
                mp.setLooping(true);
                showFramesOnPreview(mp.getVideoWidth(), mp.getVideoHeight());
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start immediately calls showLoading, so the views found in onCreateContent must already
        // exist at this point.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the template request and the download; a render in progress is stopped separately
        // below.
        presenter.destroy();
        if (makeSubscription != null) {
            makeSubscription.unsubscribe();
        }
    }

    @Override
    public void setPresenter(VideoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void setProgress(float percent) {
        // percent is a fraction from 0 to 1. For example, 0.425 shows as 42 on the bar and as 42%
        // in the text, truncated rather than rounded.
        progressBar.setProgress((int) (percent * 100));
        progressNumber.setText((int) (percent * 100) + "%");
    }

    /**
     * Frames with the same name share one input; the third argument is the input's index, which
     * is also the image picker's request code.
     */
    @Override
    public void showFrames(List<Frame> frames) {
        // Keyed by frame name so a repeated name reuses the first input: the later frame is passed
        // to that model through setFrame and gets no widget of its own.
        Map<String, InputModel> byName = new HashMap<>();
        TextInputModel lastText = null;
        for (Frame frame : frames) {
            InputModel model = byName.get(frame.getName());
            if (model != null) {
                model.setFrame(frame);
                continue;
            }
            // The index is the list size before adding, for example 0, 1 and 2 for three distinct
            // names, which matches the model's position in inputModels.
            model = createInputModel(frame, inputModels.size());
            byName.put(frame.getName(), model);
            inputModels.add(model);

            // attachToRoot true appends each widget to inputContainer in frame order.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                    model.getLayoutId(), inputContainer, true);
            binding.setVariable(model.getVariableId(), model);
            binding.executePendingBindings();
            model.bindView(binding);
            // Each text input gets Next so the keyboard moves on to the following field; after the
            // loop, only the last one is switched to Done.
            if (model instanceof TextInputModel) {
                ((TextInputModel) model).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                lastText = (TextInputModel) model;
            }
        }
        if (lastText != null) {
            lastText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    private InputModel createInputModel(Frame frame, final int index) {
        // Type 1 gives an alphabet input and 2 an image input; any other value, including 0, gives
        // a text input.
        switch (frame.getType()) {
            case 1:
                return new AlphabetInputModel(getActivity(), frame, index);
            case 2:
                ImageInputModel model = new ImageInputModel(getActivity(), frame, index);
                model.setOnClickListener(new ImageInputModel.OnClickListener() {
                    @Override
                    public void onClick() {
                        // index is final so the listener can capture it; it comes back as
                        // requestCode in onActivityResult.
                        ImagePicker.create(VideoFragment.this).single().start(index);
                    }
                });
                return model;
            default:
                return new TextInputModel(getActivity(), frame, index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and request codes outside the inputs' range are ignored. A code in range
        // is cast to ImageInputModel because here only image inputs start the picker with their
        // index.
        if (resultCode != Activity.RESULT_OK || requestCode >= inputModels.size()) {
            return;
        }
        List<Image> images = ImagePicker.getImages(data);
        // The picker runs in single mode, so only the first image is used; an empty or null result
        // leaves the input unchanged.
        if (images != null && images.size() > 0) {
            ((ImageInputModel) inputModels.get(requestCode)).setImageUri(Uri.fromFile(new File(images.get(0).getPath())));
        }
    }

    @Override
    public void showVideo(Uri uri) {
        // Kept as a file path for make, which passes it to AVUtil and derives the output file name
        // from it.
        videoPath = uri.getPath();
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(uri);
        videoView.start();
    }

    /**
     * The preview takes the video's aspect ratio at full width; frame positions are in video
     * pixels, scaled by the same ratio.
     */
    private void showFramesOnPreview(int videoWidth, int videoHeight) {
        // The flag limits the layout to the first prepared callback, so overlays are never added
        // twice. A width of 0 or less is skipped because it would make the ratio infinite.
        if (framesOnPreview || videoWidth <= 0) {
            return;
        }
        framesOnPreview = true;
        // For example, a 1080 px wide container and a 540x300 video give a ratio of 2, so the
        // preview becomes 600 px high and frame positions are doubled. This relies on the
        // container already being laid out.
        float ratio = previewContainer.getWidth() * 1f / videoWidth;
        ViewGroup.LayoutParams params = previewContainer.getLayoutParams();
        params.height = (int) (videoHeight * ratio);
        previewContainer.setLayoutParams(params);
        for (InputModel model : inputModels) {
            model.setScaleOnView(previewContainer, ratio);
        }
    }

    /**
     * Every input must be filled (each one's toast names what is missing). The result goes to the
     * make-emotion folder, or the app's archive folder without external storage.
     */
    private void make() {
        // Stays null until the download has finished, so taps during loading do nothing.
        if (videoPath == null) {
            return;
        }
        for (InputModel model : inputModels) {
            // Stops at the first input that fails, so only that input's message is shown.
            if (!model.checkInput()) {
                return;
            }
        }
        File dir = VideoFileUtil.getArchiveDir(getActivity());
        if (dir == null) {
            dir = ArchiveUtils.getArchiveDirectory(getActivity());
        }
        // Named from the template video's path, so the output file name follows the downloaded
        // template.
        final File out = new File(dir, VideoFileUtil.buildVideoFileName(videoPath));

        // The dialog is shown before subscribing and is dismissed in both the success branch and
        // the error branch.
        makingDialog = new DownloadFontDialogFragmentBuilder()
                .setTextId(R.string.video_making)
                .setShowProgressNumber(true)
                .build();
        makingDialog.show(getFragmentManager(), "making");

        // The render runs on an io thread. Its result is delivered on the main thread because the
        // handlers touch the dialog, toasts and activities.
        makeSubscription = Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return AVUtil.makeVideo(videoPath, inputModels, out.getPath());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer ret) {
                        makingDialog.dismissAllowingStateLoss();
                        // Success needs both a zero return code and an existing output file;
                        // anything else counts as a failure.
                        if (ret != 0 || !out.exists()) {
                            showToastRes(R.string.video_make_failed);
                            return;
                        }
                        // Scanning registers the file with the media store so galleries list it
                        // before sharing opens.
                        ImageUtil.scanMediaFile(getActivity(), out.getPath());
                        showToastRes(R.string.comb_saved_to_make);
                        startActivity(ShareActivityStarter.getIntent(getActivity(), out.getPath(), null));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        makingDialog.dismissAllowingStateLoss();
                        // An exception thrown by makeVideo arrives here rather than in the
                        // failure-toast branch.
                        showError(throwable);
                    }
                });
    }

    @Override
    public void exit() {
        getActivity().finish();
    }

    @Override
    public void showTitle(String title) {
        // The title is written into the host activity's right_corner_btn view; nothing happens if
        // the activity has no such view.
        TextView titleView = (TextView) getActivity().findViewById(R.id.right_corner_btn);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void showError(Throwable error) {
        // The throwable is not shown; every error produces the same message.
        showMessage("出错了");
    }
}
