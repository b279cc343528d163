/*
 * Shows a finished image, copies it to the gallery and offers sharing to four destinations.
 * preInit fills buguaFile from the launching Intent and then injects fileManager and shareHelper
 * from a result component, which releaseResources clears. Once the content is ready, decoding and
 * saving start together on io threads and report back on the main thread, and each share tap runs
 * the same way. buguaFile is the single file that all three tasks read.
 */
package com.torbelor.psmaster.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bugua.fight.gif.GifUtil;
import com.orhanobut.logger.Logger;
import com.torbelor.model.dagger.module.ShareModule;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.share.IShare;
import com.torbelor.model.share.ShareDest;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 结果页：显示做好的图片，保存到相册，可以分享
 */
public class ResultActivity extends BaseNoFragmentActivity {
    /**
     * Filled from the Intent in preInit; every background task reads it, so it must be set before
     * onContentReady starts them.
     */
    BuguaFile buguaFile;

    @Inject
    IShare shareHelper;

    @Inject
    FileManager fileManager;

    private ImageView resultImage;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_result, parent, true);
        resultImage = (ImageView) findViewById(R.id.resultImage);

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back and front buttons both just close the screen.
        findViewById(R.id.frontButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View.OnClickListener shareClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btnWechat) {
                    share(ShareDest.WECHAT);
                } else if (id == R.id.btnMoments) {
                    share(ShareDest.MOMENTS);
                } else if (id == R.id.btnQQ) {
                    share(ShareDest.QQ);
                } else {
                    // Any other id falls through to QZone; only the four ids in the array below
                    // get this listener, so this branch is reached only by btnQZone.
                    share(ShareDest.QZONE);
                }
            }
        };
        for (int id : new int[]{R.id.btnWechat, R.id.btnMoments, R.id.btnQQ, R.id.btnQZone}) {
            findViewById(id).setOnClickListener(shareClick);
        }
    }

    @Override
    protected void preInit() {
        // buguaFile is read from the Intent before injection and before any task that uses it.
        ResultActivityIntentBuilder.populateFromIntent(getIntent(), this);
        ComponentManager manager = ComponentManager.getInstance();
        // The component obtained here is released in releaseResources.
        manager.obtainResultComponent(manager.getApplicationComponent(), new ShareModule(this)).inject(this);
    }

    @Override
    protected void onContentReady() {
        // Both tasks start at once and may finish in either order; the save does not wait for the
        // preview.
        showResult();
        saveToGallery();
    }

    @Override
    protected void releaseResources() {
        ComponentManager.getInstance().clearResultComponent();
    }

    /**
     * gif 逐帧播放，其他图片直接显示
     */
    private void showResult() {
        // A non-GIF gives a single bitmap, and a GIF gives one bitmap per frame; for example, a
        // 12-frame GIF fills an array of 12. Decoding runs on an io thread, and the cache is shown
        // on the main thread.
        Observable.fromCallable(new Callable<BitmapCacheFileTarget.BitmapCache>() {
            @Override
            public BitmapCacheFileTarget.BitmapCache call() {
                File file = buguaFile.getFile();
                if (!ImageFileUtil.isGif(file)) {
                    return new BitmapCacheFileTarget.BitmapCache(
                            new Bitmap[]{BitmapFactory.decodeFile(file.getAbsolutePath())});
                }
                GifUtil gifUtil = new GifUtil();
                gifUtil.decode(file.getAbsolutePath());
                Bitmap[] frames = new Bitmap[gifUtil.getFrameCount()];
                for (int i = 0; i < frames.length; i++) {
                    frames[i] = gifUtil.getFrame(i);
                }
                return new BitmapCacheFileTarget.BitmapCache(frames);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
            @Override
            public void call(BitmapCacheFileTarget.BitmapCache cache) {
                cache.display(resultImage);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any decode error shows one message, and the image view stays empty.
                showMessage(R.string.decode_image_fail);
            }
        });
    }

    /**
     * 复制到相册目录并通知图库，成功后结果为 RESULT_OK
     */
    private void saveToGallery() {
        // Copies the file, then notifies the gallery so gallery apps list the copy. RESULT_OK is
        // set only after both steps succeed; on failure the error is logged, a message is shown
        // and the result is left as it was.
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() {
                File file = fileManager.copyToSdCard(buguaFile);
                ImageFileUtil.notifyGallery(ResultActivity.this, file.getAbsolutePath());
                return file;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                setResult(RESULT_OK);
                // The toast shows the absolute path of the copy, not of the source file.
                showToast(getString(R.string.editor_saved_to, file.getAbsolutePath()));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.t("ResultActivity").e(throwable, "Save to gallery.");
                showMessage(R.string.editor_save_failed);
            }
        });
    }

    private void share(final ShareDest shareDest) {
        // shareBuguaFile runs on an io thread, and the success callback is empty, so only failures
        // give the user feedback.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                shareHelper.shareBuguaFile(buguaFile, shareDest);
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.t("ResultActivity").e(throwable, "Share.");
                showMessage(R.string.share_failed);
            }
        });
    }
}
