/*
 * Screen where the user enters a friend's name and starts the face morph on a photo loaded from
 * filePath. It sizes the morph view to the photo's aspect ratio above the name box and limits the
 * name length. On start it hands a fixed-size copy of the photo to the injected presenter. As the
 * presenter's view it passes the face geometry to FaceMorphView, paints morph frames for the GIF
 * on request and opens the result screen when the file is ready.
 */
package com.torbelor.psmaster.facemorph;

import activitystarter.Arg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.ps.facemorph.FaceMorphContract;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.result.ResultActivityIntentBuilder;
import com.torbelor.psmaster.util.KeyboardUtil;
import com.torbelor.psmaster.util.StringUtil;

import java.util.List;

import javax.inject.Inject;

import org.opencv.core.Point;

public class FaceMorphSecondActivity extends BaseNoFragmentActivity implements FaceMorphContract.View {

    @Bind(R.id.iv) FaceMorphView mFaceMorphView;
    @Bind(R.id.et) EditText mEt;
    @Bind(R.id.container) View mContainer;
    @Bind(R.id.save) TextView mBtnSave;

    /**
     * Path of the photo to morph, filled by FaceMorphSecondActivityStarter from the launching
     * intent or from saved state.
     */
    @Arg String filePath;

    @Inject FaceMorphContract.Presenter presenter;

    private FaceMorphComponent component;

    @Override
    protected void createContentView(LayoutInflater layoutInflater, ViewGroup parentView, Bundle bundle) {
        layoutInflater.inflate(R.layout.activity_face_morph_2, parentView);
    }

    @Override
    protected void preInit() {
        // Builds a subcomponent with FaceMorphModule from the application component and injects
        // this activity, which sets the presenter field; releaseResources drops the component
        // reference.
        this.component = ComponentManager.getInstance().getApplicationComponent()
                .plus(new FaceMorphModule());
        component.inject(this);
    }

    @Override
    protected void releaseResources() {
        this.component = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The presenter calls back into its view during morphFace, so the view must be attached
        // before the start button can be used; the presenter must already be injected here, or
        // this call fails on a null field.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running morph, so its result no longer opens the result screen once this
        // activity is gone.
        presenter.cancelMorph();
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    public void onContentReady() {

        // A null result from a missing or unreadable file is reported inside the posted runnable
        // rather than here.
        final Bitmap bitmap = BitmapFactory.decodeFile(filePath);

        // Posted, so the sizing runs after the container has been laid out and its width and
        // height are known.
        mContainer.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    Toast.makeText(FaceMorphSecondActivity.this, "图片错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                int containerWidth = mContainer.getWidth();
                // The image gets the container's space minus the height of the name box.
                int containerHeight = mContainer.getHeight() - mEt.getHeight();

                float vw = containerWidth;
                float vh = containerHeight;
                float bmpaspect = (float) bitmap.getWidth() / bitmap.getHeight();

                ViewGroup.LayoutParams imageParams = mFaceMorphView.getLayoutParams();
                ViewGroup.LayoutParams etParams = mEt.getLayoutParams();

                // Fits the photo inside the space and keeps its aspect ratio. Example: a 1080x1600
                // space and a 448x548 photo (aspect about 0.818). 1080/1600 = 0.675 is smaller, so
                // the width is 1080 and the height is 1080/0.818, about 1321.
                if (vw / vh > bmpaspect) { // scale by height
                    imageParams.height = (int) vh;
                    imageParams.width = (int) (vh * bmpaspect);
                } else { // scale by width
                    imageParams.width = (int) vw;
                    imageParams.height = (int) (vw / bmpaspect);
                }

                // The name box gets the image's width; the presenter later scales the box's height
                // by template width over box width to size the caption strip.
                etParams.width = imageParams.width;

                mFaceMorphView.setLayoutParams(imageParams);
                mEt.setLayoutParams(etParams);

                mFaceMorphView.setSrcBitmap(bitmap);
                mEt.post(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.showKeyboard(FaceMorphSecondActivity.this, mEt);
                    }
                });
            }
        });

        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    // The save label turns grey while the name is empty and dark once there is
                    // text.
                    mBtnSave.setTextColor(0xFFB9B9B9);
                } else {
                    mBtnSave.setTextColor(0xFF484848);
                }

                // 限制输入长度
                if (StringUtil.getDisplayLength(editable.toString()) > 8) {
                    // Setting the shortened text fires this watcher again, and the cursor is moved
                    // to the end of the new text.
                    String etText = StringUtil.truncate(editable.toString(), 8);
                    mEt.setText(etText);
                    mEt.setSelection(etText.length());
                }
            }
        });
    }

    /**
     * A click listener makes these views clickable, so taps on them are handled here and do
     * nothing instead of reaching the root handler that hides the keyboard.
     */
    @OnClick({2131231690, 2131231264}) void doNothing() {

    }

    @OnClick(R.id.back) void back() {
        onBackPressed();
    }

    @OnClick(R.id.start) void onStartClick() {

        if (TextUtils.isEmpty(mEt.getText().toString())) {
            Toast.makeText(this, "请输入好友姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        // The file is decoded again here; the preview bitmap is not reused.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);

        if (bitmap == null) {
            Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Scaled to exactly 448x548 without filtering; the aspect ratio is not kept, so the
            // presenter always gets an image of this fixed size.
            bitmap = Bitmap.createScaledBitmap(bitmap, 448, 548, false);
            // The edit box itself is passed so the presenter can size the caption strip from the
            // box's on-screen width and height.
            presenter.morphFace(bitmap, this, mEt.getText().toString(), mEt);
        }

    }

    @OnClick(R.id.root) void onBlankClick() {
        KeyboardUtil.hideKeyboard(this, this.getCurrentFocus());
    }

    @Override
    public void showFaces(List<Point> facialPoints, List<Point> templatePoints, Bitmap srcBitmap,
                          Bitmap templateBitmap, List<Integer> triIndices) {
        // The presenter calls this from its background task with both images, their point lists
        // and the triangle indices over the source points.
        mFaceMorphView.setBitmaps(srcBitmap, templateBitmap);
        mFaceMorphView.setPoints(facialPoints, templatePoints);
        mFaceMorphView.setTris(triIndices);
    }

    @Override
    public void drawOverlay(Canvas canvas, float progress) {
        // The presenter calls this once per GIF frame with a progress from 0 to 1, on a canvas
        // whose top part matches the template size.
        mFaceMorphView.drawFrame(canvas, progress);
    }

    @Override
    public void showResultFile(final BuguaFile file) {
        Intent intent = new ResultActivityIntentBuilder(file)
                .createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
