/*
 * Shows an image being edited. The image comes through a shared dependency-injection component
 * keyed by its path, and the reset, save and back buttons go to a presenter that this activity
 * creates. onCreate fills the path from the launch arguments, restores it from saved state, and
 * notes whether the shared component exists, then loads the target on an io thread. Once the
 * target arrives, the presenter receives it along with the file manager and displays the current
 * image. Saving opens a result screen with request code 2; when that screen returns OK, this one
 * also finishes with OK.
 */
package com.torbelor.psmaster.smearphoto;

import activitystarter.ActivityStarter;
import activitystarter.Arg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.result.ResultActivityIntentBuilder;
import com.torbelor.psmaster.view.ZoomableFrameLayout;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SmearPhotoActivity extends BaseNoFragmentActivity implements SmearPhotoContract.View<BitmapCacheFileTarget.BitmapCache> {
    @Bind(R.id.target)
    ImageView targetView;

    @Arg
    String targetImagePath;

    @Inject
    Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable;

    @Inject
    FileManager fileManager;

    @Bind(R.id.zoomableFrameLayout)
    ZoomableFrameLayout zoomableFrameLayout;

    /**
     * Computed in onCreate; true means the shared component has to be rebuilt from targetImagePath
     * before injection.
     */
    boolean componentMissing;
    private SmearPhotoContract.Presenter presenter;

    private void restoreImagePath(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Uses the same key as onSaveInstanceState, and overrides the value that
            // ActivityStarter.fill set.
            targetImagePath = savedInstanceState.getString("initImagePath");
        }
    }

    private void loadTarget() {
        // On success, the loading is hidden by the presenter once setTarget has shown the current
        // image; on failure, the error handler below hides it.
        showLoading(false);

        // Component 为 null 时需要重新创建，放在 defer 内以便在 subscribeOn 指定的线程上执行。
        Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                // Any stale component is cleared before one is obtained for this path.
                if (componentMissing) {
                    ComponentManager.getInstance().clearSmearTargetComponent();
                    ComponentManager
                            .getInstance()
                            .obtainSmearTargetComponent(targetImagePath)
                            .inject(SmearPhotoActivity.this);
                } else {
                    ComponentManager.getInstance().getSmearTargetComponent()
                            .inject(SmearPhotoActivity.this);
                }

                // The null item is only a trigger, so flatMap reads targetObservable after inject
                // has assigned it.
                return Observable.just(null);
            }
        }).flatMap(new Func1<Void, Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>>() {
            @Override
            public Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> call(Void aVoid) {
                return targetObservable;
            }
        })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<ITarget<BitmapCacheFileTarget.BitmapCache>>() {
              @Override
              public void call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                  // setTarget also resets the zoom and loads the current image; save does nothing
                  // until setFileManager has also run.
                  presenter.setTarget(target);
                  presenter.setFileManager(fileManager);
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  // A load failure hides the loading and shows a toast. The presenter never gets
                  // a target, so loadCurrent, reset and save do nothing afterwards.
                  hideLoading();
                  Toast.makeText(SmearPhotoActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
              }
          });
    }

    @OnClick(R.id.backButton)
    public void backClick() {
        finish();
    }

    @Override
    protected void releaseResources() {
        ComponentManager.getInstance().clearSmearTargetComponent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2 is the request code used in openResultPage.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void preInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The argument is filled before the base onCreate runs.
        ActivityStarter.fill(this);

        super.onCreate(savedInstanceState);

        // The presenter's constructor calls setPresenter with itself, so the field is assigned
        // inside that call as well.
        presenter = new SmearPhotoPresenter(this);

        restoreImagePath(savedInstanceState);

        // This must be decided before loadTarget, which uses it to choose between rebuilding and
        // reusing the component.
        componentMissing = ComponentManager.getInstance().getSmearTargetComponent() == null;

        loadTarget();
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until a target is set. On first start, the image is shown by setTarget
        // instead.
        presenter.loadCurrent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("initImagePath", targetImagePath);
    }

    @OnClick(R.id.resetButton)
    public void resetClick() {
        presenter.reset();
    }

    @OnClick(R.id.frontButton)
    public void saveClick() {
        presenter.save();
    }

    @Override
    public void resetZoom() {
        zoomableFrameLayout.resetZoom();
    }

    @Override
    public void showResult(BuguaFile result) {
        openResultPage(result);
    }

    public void openResultPage(BuguaFile result) {
        Intent intent = new ResultActivityIntentBuilder(result)
                .createIntent(this);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        layoutInflater.inflate(R.layout.activity_smear_photo, viewGroup, true);
    }

    @Override
    public void setPresenter(SmearPhotoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCache(BitmapCacheFileTarget.BitmapCache cache) {
        cache.display(targetView);
    }
}
