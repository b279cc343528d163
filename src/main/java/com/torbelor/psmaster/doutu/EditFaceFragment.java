/*
 * Hosts a two-step face-meme editor. In step one the user paints or erases blur over the loaded
 * image in a PathBlurView, and in step two the user drops face stickers (RotateZoomView) onto it
 * and saves. The two step fragments are shown and hidden in one content frame and report back
 * through callbacks that drive the blur view, the sticker list and the presenter. The presenter
 * loads the original and blurred bitmaps into the view, and on finish it renders the blur and
 * stickers into a saved file before the result screen opens. rotateZoomViews and dataList are kept
 * in step so that panning and zooming the image moves and resizes every sticker with it.
 */
package com.torbelor.psmaster.doutu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.view.PathBlurView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
public class EditFaceFragment extends UmengBaseFragment implements EditFaceContract.View, RotateZoomView.Callback {
    @Arg
    File imageFile;
    @Bind(R.id.pic)
    PathBlurView pathBlurView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.image_container)
    FrameLayout imageContainer;

    /**
     * Both step fragments, in the order they are added. showFragment walks this list to hide
     * whichever one is not being shown.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private EditFaceStepOneFragment stepOneFragment;
    private EditFaceStepTwoFragment stepTwoFragment;

    private EditFaceContract.Presenter presenter;

    /**
     * Stickers currently on the image, in the order they were added. The same list is handed to
     * the presenter, so it decides what gets drawn into the saved picture.
     */
    private final List<RotateZoomView> rotateZoomViews = new ArrayList<>();
    /**
     * Holds one Data per sticker in rotateZoomViews, with the sticker's position relative to the
     * image origin and its accumulated zoom. onFaceSelected, previous and onViewRemoved add or
     * drop entries in both lists together.
     */
    private final List<Data> dataList = new ArrayList<>();

    /**
     * Called when the image itself is touched, so every sticker leaves its enabled state.
     */
    private void hideAllViews() {
        for (RotateZoomView rotateZoomView : rotateZoomViews) {
            rotateZoomView.setEnabled(false);
        }
    }

    private void make() {
        presenter.setImageViews(imageFile, pathBlurView, rotateZoomViews);
    }

    /**
     * A tap on the background has the same effect as touching the image: all stickers are
     * disabled.
     */
    @OnClick(R.id.bg)
    void clickBg() {
        for (RotateZoomView rotateZoomView : rotateZoomViews) {
            rotateZoomView.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unsubscribes the presenter's pending load and save work so their results never reach
        // this view after it is torn down.
        presenter.destroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The editor opens on step one, and the blur-view callback is set before the image load is
        // started.
        showFragment(stepOneFragment);

        pathBlurView.setCallback(new PathBlurView.Callback() {
            @Override
            public void onUndoRedoStateChanged(boolean canUndo, boolean canRedo) {
                stepOneFragment.setUndoEnabled(canUndo);
                stepOneFragment.setRedoEnabled(canRedo);
            }

            @Override
            public void onMatrixReset() {
                // Records where each sticker sits relative to the image's translation at scale 1.
                // scaleViews later places it at offset times accumulated zoom plus the current
                // translation.
                for (Data data : dataList) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) data.view.getLayoutParams();
                    data.offsetX = params.leftMargin - MatrixUtil.getTranslateX(pathBlurView.getOriginMatrix());
                    data.offsetY = params.topMargin - MatrixUtil.getTranslateY(pathBlurView.getOriginMatrix());
                    data.scale = 1;
                }
            }

            @Override
            public void onTranslate(float dX, float dY) {
                moveViews(dX, dY);
            }

            @Override
            public void onTouched() {
                hideAllViews();
            }

            @Override
            public void onScale(float currentScale) {
                scaleViews(currentScale);
            }
        });

        // Decoding and blurring run off the main thread. The result arrives later in showBitmaps,
        // which hides the progress bar.
        presenter.setImage(imageFile);
    }

    /**
     * Only one sticker is marked selected at a time: all are cleared first, then v is set.
     */
    private void selectView(RotateZoomView v) {
        for (RotateZoomView rotateZoomView : rotateZoomViews) {
            rotateZoomView.setSelected(false);
        }
        v.setSelected(true);
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_edit_face, container);

        // After the fragment is recreated, the child manager already holds the step fragments, so
        // they are reused instead of being added a second time. The callbacks below are set anew
        // each time because they are ordinary fields that are not restored.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof EditFaceStepOneFragment) {
                    stepOneFragment = (EditFaceStepOneFragment) fragment;
                } else if (fragment instanceof  EditFaceStepTwoFragment) {
                    stepTwoFragment = (EditFaceStepTwoFragment) fragment;
                }
            }
        }

        if (stepOneFragment == null) {
            stepOneFragment = new EditFaceStepOneFragment();
        }
        stepOneFragment.setCallback(new EditFaceStepOneFragment.Callback() {
            @Override
            public void onEraserClick() {
                pathBlurView.setMode(PathBlurView.MODE_ERASER);
            }

            @Override
            public void onRedo() {
                pathBlurView.redo();
            }

            @Override
            public void onUndo() {
                pathBlurView.undo();
            }

            @Override
            public void onPaintClick() {
                pathBlurView.setMode(PathBlurView.MODE_BLUR);
            }

            @Override
            public void exit() {
                getActivity().finish();
            }

            @Override
            public void next() {
                // Moving to step two freezes the blur view, so no more strokes can be painted
                // while stickers are placed.
                showFragment(stepTwoFragment);
                pathBlurView.setEnabled(false);
            }
        });


        if (stepTwoFragment == null) {
            stepTwoFragment = new EditFaceStepTwoFragment();
        }
        stepTwoFragment.setCallback(new EditFaceStepTwoFragment.Callback() {
            @Override
            public void onFaceSelected(int faceRes) {
                // Each chosen face becomes a new 100 by 100 dp sticker, placed at a random spot
                // inside the image bounds.
                RotateZoomView zoomView = new RotateZoomView(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        DisplayUtil.dpToPx(100, context),
                        DisplayUtil.dpToPx(100, context)
                );

                Rect bounds = pathBlurView.getBounds();
                int leftMin = bounds.left;
                // Keeps the upper limit at least one above the lower one, even when the image is
                // narrower than the sticker. For example, bounds 0..80 with a 100-pixel-wide
                // sticker give 0..max(1, -20), which is 0..1.
                int leftMax = Math.max(leftMin + 1, bounds.right - layoutParams.width);
                int topMin = bounds.top;
                int topMax = Math.max(topMin + 1, bounds.bottom - layoutParams.height);
                layoutParams.leftMargin = RandomUtil.nextInt(leftMin, leftMax);
                layoutParams.topMargin = RandomUtil.nextInt(topMin, topMax);

                zoomView.setLayoutParams(layoutParams);
                // The sticker reports removal and selection back to this fragment through
                // onViewRemoved and onViewSelected.
                zoomView.setCallback(EditFaceFragment.this);
                imageContainer.addView(zoomView);
                zoomView.setImageResource(faceRes);
                rotateZoomViews.add(zoomView);

                // The newest sticker becomes the selected one.
                selectView(zoomView);

                Data data = new Data(zoomView);
                dataList.add(data);
            }

            @Override
            public void finish() {
                // Renders the blur and stickers into a new image through the presenter; the result
                // comes back through showText.
                make();
            }

            @Override
            public void previous() {
                // Going back re-enables painting and throws away every sticker placed in step two.
                showFragment(stepOneFragment);
                pathBlurView.setEnabled(true);
                // the first two children stay, the added face views after them are removed
                imageContainer.removeViews(2, rotateZoomViews.size());
                rotateZoomViews.clear();
                dataList.clear();
            }
        });

        // Reset before filling so that repeated view creation never lists a step fragment twice.
        this.fragments.clear();
        this.fragments.add(stepOneFragment);
        this.fragments.add(stepTwoFragment);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showText(String path) {
        // Opens the result screen on the saved file and finishes this activity, so going back does
        // not return to the editor.
        Intent intent = new CombResultActivityIntentBuilder(new File(path), -1L, -1L, StatisticService.PreviewFrom.activity_pics, false).build(getActivity());
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void setPresenter(EditFaceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void showBitmaps(Bitmap[] bitmaps) {
        progressBar.setVisibility(View.GONE);

        // Index 0 is the original bitmap and index 1 is its blurred copy, as built by the
        // presenter's setImage.
        pathBlurView.setBitmaps(bitmaps[0], bitmaps[1]);
    }

    /**
     * Adds the fragment on first use and only shows it afterwards. Every other added step is
     * hidden in the same transaction, so only one step is visible.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content_frame, fragment);
        }

        for (Fragment fg : fragments) {
            if (fg == fragment) {
                continue;
            }

            if (fg.isAdded()) {
                transaction.hide(fg);
            }
        }
        transaction.commit();
    }

    /**
     * Shifts every sticker by the image's pan delta. Casting to int truncates toward zero, so
     * adding 0.5 for non-negative margins and subtracting it for negative ones rounds half away
     * from zero: 10.6 becomes 11 and -10.6 becomes -11. The sign of the margin before the move
     * picks the direction.
     */
    private void moveViews(float dX, float dY) {
        for (RotateZoomView rotateZoomView : rotateZoomViews) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rotateZoomView.getLayoutParams();
            if (params.leftMargin >= 0) {
                params.leftMargin = (int) (params.leftMargin + dX + 0.5F);
            } else {
                params.leftMargin = (int) (params.leftMargin + dX - 0.5F);
            }

            if (params.topMargin >= 0) {
                params.topMargin = (int) (params.topMargin + dY + 0.5F);
            } else {
                params.topMargin = (int) (params.topMargin + dY - 0.5F);
            }

            rotateZoomView.setLayoutParams(params);
        }
    }

    /**
     * Treats scale as a per-event factor: data.scale multiplies it in, and width and height grow
     * from their current values. Each margin is rebuilt from the stored offset times the
     * accumulated zoom plus the image's current translation. It is then shifted back by half the
     * size change, so the extra size is split evenly on both sides. For example, a 100-pixel
     * sticker with factor 1.5 becomes 150 wide and its left margin moves 25 to the left.
     */
    private void scaleViews(float scale) {
        float originX = MatrixUtil.getTranslateX(pathBlurView.getOriginMatrix());
        float originY = MatrixUtil.getTranslateY(pathBlurView.getOriginMatrix());
        for (Data data : dataList) {
            RotateZoomView rotateZoomView = data.view;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rotateZoomView.getLayoutParams();
            int w = (int) (params.width * scale + 0.5F);
            int h = (int) (params.height * scale + 0.5F);
            data.scale = data.scale * scale;

            if (params.leftMargin >= 0) {
                params.leftMargin = (int) (data.offsetX * data.scale + originX + 0.5F);
            } else {
                params.leftMargin = (int) (data.offsetX * data.scale + originX - 0.5F);
            }

            if (params.topMargin >= 0) {
                params.topMargin = (int) (data.offsetY * data.scale + originY + 0.5F);
            } else {
                params.topMargin = (int) (data.offsetY * data.scale + originY - 0.5F);
            }

            params.leftMargin -= (w - params.width) / 2;
            params.topMargin -= (h - params.height) / 2;
            params.width = w;
            params.height = h;

            rotateZoomView.setLayoutParams(params);
        }
    }

    @Override
    public void onViewRemoved(RotateZoomView view) {
        // After this the face is no longer drawn into the saved image. Its Data entry is dropped too.
        rotateZoomViews.remove(view);
        // Walks backwards so that removing an entry does not skip the one after it.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i).view == view) {
                dataList.remove(i);
            }
        }
    }

    @Override
    public void onViewSelected(RotateZoomView rotateZoomView) {
        selectView(rotateZoomView);
    }

    /**
     * Per-sticker zoom bookkeeping for scaleViews: the offset from the image origin at scale 1,
     * and the product of all scale factors applied since the last matrix reset.
     */
    private static class Data {
        float offsetX;
        float offsetY;
        float scale = 1;
        RotateZoomView view;

        public Data(RotateZoomView view) {
            this.view = view;
        }
    }
}
