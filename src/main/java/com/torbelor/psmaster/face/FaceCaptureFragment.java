/*
 * Screen where the user draws a loop around a face on an image, then erases stray parts of the
 * cut-out. The presenter arrives asynchronously from an injected Observable. Once it is attached,
 * drawPathView reports strokes to it, and after the preview container is laid out the fragment
 * sends the size and a pen width of 1, then asks for the initial state. From then on the presenter
 * drives the view through the contract methods: it places the cut-out bitmap in the erase view,
 * has erase results written to the face file before saving, and finally either launches the
 * injected next intent or returns the file as the activity's result.
 */
package com.torbelor.psmaster.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.torbelor.model.imagepicker.INextIntent;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.FaceCaptureContract;
import com.torbelor.model.template.FaceCapturePresenter;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.view.DrawPathView;
import com.torbelor.psmaster.view.EraseView;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 抠脸：在图片上画一圈把脸圈出来，抠出的结果还可以擦掉多余的部分
 */
public class FaceCaptureFragment extends BaseFragment implements FaceCaptureContract.View {
    /**
     * Subscribed on an io thread in onViewCreated, so producing the presenter does not run on the
     * main thread.
     */
    @Inject
    Observable<FaceCapturePresenter> presenterObservable;
    /**
     * May be null; in that case showOutputFile hands the file back to the calling activity instead
     * of opening a next screen.
     */
    @Inject
    @Nullable
    INextIntent nextIntent;
    /**
     * Null until presenterObservable emits. The button handlers and onDestroy check for null, so
     * they do nothing before then.
     */
    FaceCapturePresenter presenter;
    private View previewContainer;
    private ImageView imagePreview;
    private DrawPathView drawPathView;
    private EraseView eraseView;
    private TextView hint;
    private View guide;
    /**
     * Set by the presenter through setDrawEnabled. While it is false, the touch listener returns
     * false and the event goes on to the erase view's own handling.
     */
    private boolean eraseEnabled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated subscribes to presenterObservable.
        ComponentManager.getInstance().getFaceCaptureComponent().inject(this);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot true, inflate returns container itself, so the lookups below search
        // the whole container.
        View root = inflater.inflate(R.layout.fragment_face_capture, container, true);
        previewContainer = root.findViewById(R.id.previewContainer);
        imagePreview = (ImageView) root.findViewById(R.id.imagePreview);
        drawPathView = (DrawPathView) root.findViewById(R.id.preview);
        eraseView = (EraseView) root.findViewById(R.id.eraser);
        hint = (TextView) root.findViewById(R.id.hint);
        guide = root.findViewById(R.id.btn_close_hint);

        root.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        root.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons can be tapped before the presenter is delivered; the null check
                // makes them no-ops then.
                if (presenter != null) {
                    presenter.resetCapture();
                }
            }
        });
        root.findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.saveCapture();
                }
            }
        });
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFaceGuide();
            }
        });
        // 抠出结果后，在结果上擦除多余的部分
        eraseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!eraseEnabled) {
                    return false;
                }
                // Each ACTION_DOWN starts a fresh stroke, and every event, including the down,
                // extends it with lineTo. This keeps separate touches from being joined into one
                // line.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    eraseView.startNewStroke();
                }
                // Event coordinates are local to eraseView, which is sized and translated to the
                // cut-out in showFaceBitmap.
                eraseView.lineTo(event.getX(), event.getY());
                eraseView.invalidate();
                return true;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading stays visible until the presenter arrives or fails; both callbacks call
        // hideLoading.
        showLoading(false);
        addSubscription(presenterObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FaceCapturePresenter>() {
                    @Override
                    public void call(FaceCapturePresenter facePresenter) {
                        hideLoading();
                        presenter = facePresenter;
                        presenter.attachView(FaceCaptureFragment.this);
                        // The presenter becomes the receiver of drawn paths and draws its results
                        // back through drawPath.
                        drawPathView.setDrawPathCallback(presenter);
                        // 预览区域布局完成后才有尺寸
                        previewContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                // At this point the container has its laid-out size. The size and
                                // the pen width reach the presenter before showInitialState is
                                // called.
                                presenter.setImageSize(new BuguaSize(previewContainer.getWidth(), previewContainer.getHeight()));
                                presenter.setPenWidth(1f);
                                presenter.showInitialState();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure to build the presenter is logged and shown, and the screen
                        // stays without a presenter.
                        Logger.t("FaceCaptureFragment").e(throwable, "");
                        hideLoading();
                        showError(throwable);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // super.onDestroy runs first. If the presenter never arrived, there is nothing to
            // destroy.
            presenter.destroy();
        }
    }

    @Override
    public void showFaceImageFile(File imageFile) {
        // Decodes the whole file at full size on the calling thread. BitmapFactory returns null
        // for an unreadable file, which leaves the ImageView empty.
        imagePreview.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
    }

    @Override
    public void hideFaceGuide() {
        guide.setVisibility(View.GONE);
    }

    /**
     * 保存前把擦除后的结果写回抠脸的文件
     */
    @Override
    public void showFaceFile(File faceFile) {
        // When the erase view is hidden, no cut-out is shown (see clearFaceBitmap), so the face
        // file is left untouched.
        if (eraseView.getVisibility() == View.VISIBLE) {
            eraseView.saveBitmap(faceFile);
        }
    }

    @Override
    public void showOutputFile(File outputFile) {
        Activity activity = getActivity();
        // The activity itself starts the next screen with request code 1, so the result comes back
        // to the activity's onActivityResult.
        if (nextIntent != null) {
            activity.startActivityForResult(nextIntent.createIntent(activity, outputFile), 1);
        } else {
            // Without a next intent, the File (which is Serializable) is returned under the key
            // faceFile with RESULT_OK, and the activity closes.
            Intent data = new Intent();
            data.putExtra("faceFile", outputFile);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    @Override
    public void setPreviewSize(BuguaSize previewSize) {
        // Applies the size the presenter chose; it takes effect on the next layout pass.
        ViewGroup.LayoutParams params = previewContainer.getLayoutParams();
        params.width = previewSize.getWidth();
        params.height = previewSize.getHeight();
        previewContainer.setLayoutParams(params);
    }

    @Override
    public void showFaceBitmap(Bitmap faceBitmap, BuguaPoint faceRelativePosition) {
        // The erase view is sized exactly to the bitmap and shifted by faceRelativePosition from
        // its laid-out place. This puts the cut-out over the area it came from.
        ViewGroup.LayoutParams params = eraseView.getLayoutParams();
        params.width = faceBitmap.getWidth();
        params.height = faceBitmap.getHeight();
        eraseView.setLayoutParams(params);
        eraseView.setTranslationX(faceRelativePosition.getX());
        eraseView.setTranslationY(faceRelativePosition.getY());
        // A bitmap that is already mutable is passed as is, so erasing changes the presenter's own
        // bitmap. An immutable one is first copied as a mutable ARGB_8888 bitmap that can be drawn
        // into.
        eraseView.setBitmap(faceBitmap.isMutable() ? faceBitmap : faceBitmap.copy(Bitmap.Config.ARGB_8888, true));
        eraseView.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetView() {
        // Drops the cut-out and clears the outline, returning to the drawing state.
        clearFaceBitmap();
        drawPathView.setPath(null, null);
    }

    @Override
    public void clearFaceBitmap() {
        // Hiding the view also makes showFaceFile skip writing erase results.
        eraseView.release();
        eraseView.setVisibility(View.GONE);
    }

    @Override
    public void setDrawEnabled(boolean enabled) {
        eraseEnabled = enabled;
    }

    @Override
    public void drawPath(Path path, Paint paint, boolean isClearMode) {
        drawPathView.setPath(path, paint);
        drawPathView.setPreview(isClearMode);
    }

    @Override
    public void showFaceIndex(int faceIndex) {
        // faceIndex is used as a string resource id. setText(int) throws
        // Resources.NotFoundException if no such resource exists.
        hint.setText(faceIndex);
    }
}
