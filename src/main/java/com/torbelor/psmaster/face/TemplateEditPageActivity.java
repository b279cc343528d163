/*
 * Edits a picture template. The presenter sends the template, its sketch and its texts to
 * showTemplate, which builds one horizontal button per text. Tapping a button opens
 * EditTextActivity for a text element, or else applies the first stored local face image. Each
 * change goes back to the presenter by element index, and the presenter answers with showResult,
 * whose file the four share buttons send. Dependencies come from a per-template subcomponent that
 * releaseResources clears, after detaching and destroying the presenter.
 */
package com.torbelor.psmaster.face;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.model.dagger.module.ShareModule;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.share.IShare;
import com.torbelor.model.share.ShareDest;
import com.torbelor.model.template.TemplateEditPageContract;
import com.torbelor.model.template.db.TemplateDBManager;
import com.torbelor.model.template.model.LocalFaceImage;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.template.model.TemplateItem;
import com.torbelor.model.util.KeyboardHeightCache;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.ad.InterstitialAdManager;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.ActivityTemplateEditPageBinding;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import android.databinding.DataBindingUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 图片模板的编辑页：点文字元素改文字（EditTextActivity），点脸的元素用最近抠的脸，生成的图片可以分享
 */
public class TemplateEditPageActivity extends BaseActivity
        implements TemplateEditPageContract.View, TemplateEditPageItem.IItemClickListener {
    /**
     * Request code for EditTextActivity; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_TEXT = 100;

    /**
     * Read from the launching intent before the component is obtained, because
     * obtainTemplateEditPageComponent takes it as an argument.
     */
    Long templateId;
    @Inject
    TemplateEditPageContract.Presenter presenter;
    @Inject
    TemplateDBManager templateDBManager;
    @Inject
    KeyboardHeightCache keyboardHeightCache;
    @Inject
    ApiService apiService;
    @Inject
    InterstitialAdManager interstitialAdManager;
    @Inject
    FileManager fileManager;
    @Inject
    IShare share;
    private ActivityTemplateEditPageBinding binding;
    /**
     * Built in text order, so a list index is also the index used for template.getItems() in
     * onItemClick and for the presenter calls.
     */
    private final List<TemplateEditPageItem> items = new ArrayList<>();
    private Template template;
    /**
     * Null until the first showResult; share clicks do nothing while it is null.
     */
    private BuguaFile resultFile;
    /**
     * Index of the text element sent to EditTextActivity; -1 means none, and results are then
     * ignored.
     */
    private int editingIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come first, since templateId feeds the component; injection also precedes
        // super.onCreate, so injected fields are already set while BaseActivity's onCreate runs.
        TemplateEditPageActivityIntentBuilder.inject(getIntent(), this);
        ComponentManager.getInstance()
                .obtainTemplateEditPageComponent(templateId, new ShareModule(this))
                .inject(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_template_edit_page);
        // The ViewModel's getters read keyboardHeightCache, so it is set only after injection.
        binding.setViewModel(new ViewModel());
        binding.rvItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each button shares the current result file to its own destination.
        setShareClick(R.id.btnQQ, ShareDest.QQ);
        setShareClick(R.id.btnQZone, ShareDest.QZONE);
        setShareClick(R.id.btnWechat, ShareDest.WECHAT);
        setShareClick(R.id.btnMoments, ShareDest.MOMENTS);

        // attachView comes before start so the presenter has a view to call back.
        presenter.attachView(this);
        presenter.start();
    }

    /**
     * Clicks are dropped until a result exists, for example before the first showResult.
     */
    private void setShareClick(int id, final ShareDest dest) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultFile != null) {
                    share.shareBuguaFile(resultFile, dest);
                }
            }
        });
    }

    @Override
    protected void releaseResources() {
        // Detach before destroy, then ask ComponentManager to clear the edit-page component.
        presenter.detachView();
        presenter.destroy();
        ComponentManager.getInstance().clearTemplateEditPageComponent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three must hold: a cancelled edit, a foreign request code or no editing element
        // leaves every label untouched.
        if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK && editingIndex >= 0) {
            String text = data.getStringExtra("result");
            // The item is updated for display and the same index and text go to the presenter.
            items.get(editingIndex).setLabel(text);
            presenter.setText(editingIndex, text);
        }
    }

    @Override
    public void showTemplate(Template template, String sketch, List<String> texts) {
        this.template = template;
        // Cleared first so a repeated call replaces the buttons instead of appending; three texts
        // give items 0, 1 and 2.
        items.clear();
        for (int i = 0; i < texts.size(); i++) {
            items.add(new TemplateEditPageItem(i, texts.get(i), R.drawable.template_center_tag_bg, this));
        }
        BuguaRecyclerViewAdapter adapter = new BuguaRecyclerViewAdapter.Builder(getLayoutInflater())
                .addLayout(R.layout.btn_set_template_item, 174)
                .build();
        adapter.setItems(items);
        binding.rvItems.setAdapter(adapter);
        ((com.facebook.drawee.view.SimpleDraweeView) findViewById(R.id.result)).setImageURI(Uri.parse(sketch));
    }

    @Override
    public void showResult(BuguaFile file) {
        // Kept for the share buttons; the preview switches from the sketch to this file.
        resultFile = file;
        ((com.facebook.drawee.view.SimpleDraweeView) findViewById(R.id.result)).setImageURI(Uri.fromFile(file.getFile()));
    }

    /**
     * Loading state is not shown on this page; hideLoading matches.
     */
    @Override
    public void showLoading(boolean cancelable) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(Throwable throwable) {
        // Falls back to toString when the message is null, so a message-less exception still shows
        // its class name.
        showToast(throwable.getMessage() == null ? throwable.toString() : throwable.getMessage());
    }

    @Override
    public void onItemClick(final int index) {
        // Type 1 elements are edited as text; every other type gets a face image.
        TemplateItem item = template.getItems().get(index);
        if (item.getType() == 1) {
            // Remembered so onActivityResult knows which element the returned text belongs to; the
            // current label is passed in as the starting text.
            editingIndex = index;
            startActivityForResult(new EditTextActivityIntentBuilder(items.get(index).getLabel())
                    .createIntent(this), REQUEST_TEXT);
        } else {
            // 脸的元素使用最近抠的一张脸
            templateDBManager.queryLocalFaceImages()
                    .first()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<LocalFaceImage>>() {
                        // Runs on the main thread through observeOn, after the query ran on the io
                        // scheduler; first() means only the first list emitted is used.
                        @Override
                        public void call(List<LocalFaceImage> faces) {
                            // With no stored faces the element keeps its current image and the
                            // presenter is not called.
                            if (faces.isEmpty()) {
                                return;
                            }
                            // Element 0 of the list is both shown on the button and passed to the
                            // presenter as a file.
                            items.get(index).setImage(Uri.fromFile(faces.get(0).getFile()));
                            presenter.setImage(index, faces.get(0).getFile());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Query failures become a toast.
                            showError(throwable);
                        }
                    });
        }
    }

    /**
     * 页面上按钮的状态
     */
    public class ViewModel extends BaseObservable {
        /**
         * Normal and alternate buttons share one background and one text colour.
         */
        public int getButtonBackground() {
            return R.drawable.template_center_tag_bg;
        }

        public int getAltButtonBackground() {
            return R.drawable.template_center_tag_bg;
        }

        public int getButtonTextColor() {
            return R.color.template_button_text;
        }

        public int getAltButtonTextColor() {
            return R.color.template_button_text;
        }

        /**
         * Taken from the injected KeyboardHeightCache at each read.
         */
        public int getKeyboardHeight() {
            return keyboardHeightCache.getHeight();
        }

        public int getSketchVisibility() {
            return View.VISIBLE;
        }

        /**
         * getDimensionPixelSize rounds the dimension to whole pixels.
         */
        public int getScrollHeight() {
            return getResources().getDimensionPixelSize(R.dimen.more_template_item_size);
        }

        public String getGeneratingText() {
            return getString(R.string.template_generating);
        }

        public void onBackClick(View view) {
            finish();
        }

        /**
         * Opens the editor for the first type 1 element found; with none, nothing happens.
         */
        public void onFocusTextClick(View view) {
            for (int i = 0; i < items.size(); i++) {
                if (template.getItems().get(i).getType() == 1) {
                    onItemClick(i);
                    return;
                }
            }
        }

        public void onHideKeyboardClick(View view) {
        }
    }
}
