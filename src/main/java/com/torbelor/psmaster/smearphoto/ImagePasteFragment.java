/*
 * Lays out the paste board over the target image and drives picking a new paste image. Injecting,
 * attaching and starting the presenter happen together in inflateContentView. onViewCreated then
 * reports the target container's measured size once and attaches the paste picture renderer to the
 * board. A new image passes through two screens: openImagePicker starts a single-image picker with
 * request code 1, its first result goes to face capture with request code 2, and the returned face
 * file goes to presenter.loadFace.
 */
package com.torbelor.psmaster.smearphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.helper.AlbumUtil;
import com.esafirm.imagepicker.model.Image;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.face.FaceCaptureActivityIntentBuilder;
import com.torbelor.psmaster.smearphoto.render.IPastePicRender;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class ImagePasteFragment extends BaseFragment implements ImagePasteContract.View<BitmapCacheFileTarget.BitmapCache> {
    @Inject
    ImagePasteContract.Presenter presenter;

    @Bind(R.id.board)
    FrameLayout board;

    @Inject
    IPastePicRender pastePicRender;

    @Bind(R.id.targetContainer)
    View targetContainer;

    @Bind(R.id.target)
    ImageView targetView;

    @Bind(R.id.imagePasteLib)
    View imagePasteLib;

    @Bind(R.id.sectionView)
    PasteSectionView pasteSectionView;
    private Animation alphaInAnimation;
    private Animation alphaOutAnimation;

    @Override
    public boolean isPasteLibShown() {
        // Besides answering, this check hides the library when it is open, so the activity's back
        // handling closes the panel instead of leaving the screen.
        if (imagePasteLib.getVisibility() == View.VISIBLE) {
            updateLoadState();
            return true;
        }

        return false;
    }

    @OnClick(R.id.btnApply)
    void applyClick() {
        presenter.apply();
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_image_paste, parent, true);
        // Injection must come before attachView and start, which would otherwise be called on a
        // null presenter.
        ComponentManager.getInstance().getImagePastePicBoardComponent().inject(this);
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @OnClick(R.id.btnCancel)
    void cancelClick() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the face capture screen
            case 2: {
                // A cancelled capture returns without reading data, leaving the presenter
                // untouched.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                File faceFile = (File) data.getSerializableExtra("faceFile");
                presenter.loadFace(faceFile);
                break;
            }

            // Result of the image picker
            case 1: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                List<Image> selectedImageList = ImagePicker.getImages(data);
                // Only the first selected image is used, and a null or empty list leaves the
                // screen as it was. Its file is passed to face capture with history saving turned
                // off.
                if (selectedImageList != null && selectedImageList.size() > 0) {
                    Image selectedImage = selectedImageList.get(0);
                    final File selectedImageFile = new File(selectedImage.getPath());

                    FaceCaptureActivityIntentBuilder intentBuilder = new FaceCaptureActivityIntentBuilder(selectedImageFile);
                    intentBuilder.setSaveToHistory(false);
                    intentBuilder.setTitle(R.string.capture_stuff_by_hand);
                    // Request code 2 sends the capture result back into the case above.
                    startActivityForResult(intentBuilder.createIntent(getActivity()), 2);
                }

                break;
            }
        }
    }

    @Override
    public void openImagePicker() {
        // Allows the camera, single selection and storage under the album directory; request code
        // 1 matches the picker case in onActivityResult.
        ImagePicker imagePicker = ImagePicker.create(this);

        imagePicker.showCamera(true);
        imagePicker.imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath());
        imagePicker.single();
        imagePicker.start(1);

    }

    @Override
    public void refreshPastePics() {
        pastePicRender.refreshPics();
    }

    @Override
    public void setBoardSize(BuguaSize size) {
        // The cast assumes the board's parent is a FrameLayout; any other parent makes it throw a
        // ClassCastException. Width and height are written as given.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) board.getLayoutParams();

        layoutParams.width = size.getWidth();
        layoutParams.height = size.getHeight();

        board.setLayoutParams(layoutParams);
    }

    private void showPasteLib() {
        // The animation is loaded on first use and reused after that.
        if (alphaInAnimation == null) {
            alphaInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
        }

        imagePasteLib.setVisibility(View.VISIBLE);
        imagePasteLib.startAnimation(alphaInAnimation);
    }

    @Override
    public void setPasteSections(List<PasteSectionView.Section> sections) {
        pasteSectionView.setPasteSections(sections);
    }

    @Override
    public void showCache(BitmapCacheFileTarget.BitmapCache targetBitmapCache) {
        // Drawing into the target view is left to the cache's own display method.
        targetBitmapCache.display(targetView);
    }

    @Override
    public void onDestroy() {
        // The presenter stops its work before the component it came from is cleared.
        presenter.destroy();
        ComponentManager.getInstance().clearImagePastePicBoardComponent();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example from TextEditActivity, so the pasted
        // pictures are drawn again.
        refreshPastePics();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Report the target area size once the layout has been measured
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first limits this to one report; later layout passes do
                // not send the size again.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Read here because both sizes are zero before the first layout pass.
                int width = targetContainer.getWidth();
                int height = targetContainer.getHeight();

                presenter.setTargetSize(new BuguaSize(width, height));
            }
        });

        // The renderer draws the pasted pictures inside board, which setBoardSize later resizes.
        pastePicRender.attachToLayout(board);
    }

    @OnClick({R.id.btnClose, R.id.btnShowPasteLib})
    void onClick(View view) {
        // btnClose hides the library through updateLoadState, and btnShowPasteLib shows it.
        switch (view.getId()) {
            case R.id.btnClose:
                updateLoadState();
                break;

            case R.id.btnShowPasteLib:
                showPasteLib();
                break;
        }
    }

    private void updateLoadState() {
        if (alphaOutAnimation == null) {
            alphaOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
        }

        imagePasteLib.startAnimation(alphaOutAnimation);
        // Visibility becomes GONE right as the fade-out starts, so the panel stops taking touches
        // at once.
        imagePasteLib.setVisibility(View.GONE);
    }
}
