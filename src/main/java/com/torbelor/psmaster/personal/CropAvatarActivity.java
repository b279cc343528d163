/*
 * Lets the user crop a picked image into an avatar. Once content is ready, the image at imagePath
 * is decoded at a reduced sample size matched to the crop widget, and the widget is given a
 * minimum zoom derived from a 254 dp target. On confirm, the cropped bitmap is written as a PNG to
 * a new cache file from the injected FileManager, and that file's path is handed back to
 * EditProfileActivity. imagePath must be set before onContentReady runs, and preInit must inject
 * fileManager before ok can be clicked.
 */
package com.torbelor.psmaster.personal;

import activitystarter.Arg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.util.BitmapUtil;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.view.ImageCropView2;

import javax.inject.Inject;

public class CropAvatarActivity extends BaseNoFragmentActivity {

    @Bind(R.id.crop_widget)
    ImageCropView2 mCropWidget;

    @Arg
    String imagePath;

    @Inject
    FileManager fileManager;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_crop_avatar, parent);
    }

    @Override
    protected void preInit() {
        // Fills fileManager through the application component, and ok depends on it.
        ComponentManager.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected void initData(Bundle intent) {

    }

    @Override
    public void onContentReady() {
        // Posting defers the sizing until the widget has been laid out, so getWidth and getHeight
        // are no longer zero.
        mCropWidget.post(new Runnable() {
            @Override
            public void run() {
                final BitmapFactory.Options measureSizeOptions = new BitmapFactory.Options();
                // 不用加载Bitmap就知道图片的长宽是多少
                measureSizeOptions.inJustDecodeBounds = true;

                ImageFileUtil.decodeFile(imagePath, measureSizeOptions);

                // The first decode only fills in the source width and height. Those values and the
                // widget size pick a subsampling factor, so the loaded bitmap is not far larger
                // than the widget.
                int sampleSize = SizeUtil.calculateInSampleSize(measureSizeOptions,
                        mCropWidget.getWidth(), mCropWidget.getHeight());

                // The bounds-only flag must be cleared, or the second decode would again return no
                // pixels.
                measureSizeOptions.inJustDecodeBounds = false;
                measureSizeOptions.inSampleSize = sampleSize;
                final Bitmap bitmap = ImageFileUtil.decodeFile(imagePath, measureSizeOptions);
                mCropWidget.setImageBitmap(bitmap);

                // 图片适应 mCropWidget 宽高时的缩放比例
                float scaleX = mCropWidget.getWidth() * 1.0f / bitmap.getWidth();
                float scaleY = mCropWidget.getHeight() * 1.0f / bitmap.getHeight();
                // The smaller ratio fits the whole image inside the widget. For example, a 540x960
                // bitmap in a 1080x1440 widget gives ratios 2 and 1.5, so scale is 1.5 and the
                // fitted size is 810x1440.
                float scale = Math.min(scaleX, scaleY);

                // 重新计算图片放大到当前图片适应屏幕后的宽度和高度
                float fillWidth = bitmap.getWidth() * scale;
                float fillHeight = bitmap.getHeight() * scale;

                // 用户的头像可是最精华的部分！必须填满
                float sizeDp = 254;
                // The minimum scale is 254 dp in pixels divided by the fitted image's shorter
                // side. With the 810 px side above and 762 px for 254 dp, it comes to about 0.94.
                mCropWidget.setMinScale(SizeUtil.dpToPx(sizeDp, CropAvatarActivity.this) / Math.min(fillWidth, fillHeight));

            }
        });
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    protected void releaseResources() {
        // 不需要释放
    }

    @OnClick(R.id.ok)
    void ok() {
        Bitmap bitmap = mCropWidget.getCroppedBitmap();

        BuguaFileDesc.Builder builder = BuguaFileDesc.newBuilder();
        builder.setFileDir(FileDir.CACHE);
        builder.setFileType(FileType.PNG);
        builder.setFileSource(FileSource.OTHERS);
        BuguaFileDesc fileDesc = builder.build();
        // Each confirm asks FileManager for a new file, described as a PNG in the cache directory
        // with source OTHERS.
        BuguaFile file = fileManager.createFile(fileDesc);

        BitmapUtil.saveAsPng(bitmap, file.getFile().getAbsolutePath());

        // CLEAR_TOP removes the activities stacked above an existing EditProfileActivity,
        // including this one. The saved path is read there in onNewIntent.
        Intent intent = new Intent(this, EditProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EditProfileActivity.AVATAR_PATH, file.getFile().getAbsolutePath());
        startActivity(intent);
    }
}
