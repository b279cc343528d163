/*
 * Lets the user post a request with a title, one picked image, a QQ number, a flag for showing
 * that number, and an optional reward. The image is chosen through ACTION_PICK, and
 * onActivityResult turns the returned Uri into a file path kept in imagePath and shows it as a
 * preview. On submit, the image is uploaded first on an io thread, and the URL that comes back
 * feeds postPaymentContent. The reply is handled on the main thread, where success closes the
 * screen with RESULT_OK. imagePath is the only state that picking and submitting share.
 */
package com.torbelor.psmaster.pbbs;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.network.BuguaServerError;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.model.util.FileUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发布求P：标题、原图、QQ、悬赏金额，原图先上传再提交
 */
public class UploadActivity extends BaseNoFragmentActivity {
    /**
     * Request code that ties the picker started in onContentReady to the branch in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1;

    @Inject
    ApiService apiService;

    /**
     * Path of the chosen image. It stays null until a pick succeeds, submit refuses to run while
     * it is null, and each later pick overwrites it.
     */
    String imagePath;

    @Override
    protected void preInit() {
        // Fills apiService before any click handler can use it for the upload or the post.
        ComponentManager.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_pbbs_upload, parent, true);
    }

    @Override
    protected void onContentReady() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_IMAGE);
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a Uri leaves imagePath and
        // the preview unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            imagePath = getImagePath(data.getData());
            ((SimpleDraweeView) findViewById(R.id.image)).setImageURI(Uri.fromFile(new File(imagePath)));
        }
    }

    private String getImagePath(Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index >= 0 && cursor.moveToFirst() && cursor.getString(index) != null) {
                return cursor.getString(index);
            }
        } finally {
            // Closing in finally releases the cursor both on the early return and when the lookup
            // falls through.
            cursor.close();
        }
        return uri.getPath();
    }

    private void submit() {
        final String title = ((EditText) findViewById(R.id.title)).getText().toString().trim();
        final String qq = ((EditText) findViewById(R.id.qq)).getText().toString().trim();
        final String price = ((EditText) findViewById(R.id.price)).getText().toString().trim();
        // The checkbox state is sent with the post as 1 when checked and 0 otherwise.
        final int _switch = ((CheckBox) findViewById(R.id.switch_qq)).isChecked() ? 1 : 0;
        // Only the title and the image are required; the QQ and price fields may be empty.
        if (TextUtils.isEmpty(title) || imagePath == null) {
            showToast("请填写标题并选择图片");
            return;
        }
        showLoading(false);
        // subscribeOn puts both the upload and the post on an io thread, and observeOn moves both
        // callbacks to the main thread, so they may touch views and finish the activity.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // uploadImage returns an array, and the element at index 1 is what the next step
                // receives as the image URL.
                return FileUtil.uploadImage(apiService, imagePath)[1];
            }
        }).flatMap(new Func1<String, Observable<BuguaResponse>>() {
            @Override
            public Observable<BuguaResponse> call(String url) {
                // An empty price field is sent as "0", and the third argument is always an empty
                // string.
                return apiService.getService(ITemplateService.class)
                        .postPaymentContent(title, url, "", qq, _switch, TextUtils.isEmpty(price) ? "0" : price);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaResponse>() {
                    @Override
                    public void call(BuguaResponse response) {
                        hideLoading();
                        // A reply that arrives but reports failure is shown as a server error, and
                        // the screen stays open so the user can submit again.
                        if (!response.isSuccess()) {
                            showError(new BuguaServerError(response.getError()));
                            return;
                        }
                        showToast("发布成功");
                        // RESULT_OK tells the launching screen that a post was made.
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Upload and network failures end here; loading is hidden first so the
                        // screen becomes usable again.
                        hideLoading();
                        showError(throwable);
                    }
                });
    }
}
