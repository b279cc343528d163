/*
 * A screen with two tabs. The first is a cursor-backed list (myProductRv) driven by a
 * MyProductContract presenter. The second is a three-column grid of image paths kept in SPUtils
 * under "upImage" as one comma-joined string. recommend() and discoverNew() switch tabs by setting
 * discoverMode and view visibility, and the edit and delete buttons act on whichever tab is
 * active. The images list mirrors the stored string: setupImageGrid loads it, onActivityResult
 * appends to it and onDeleteClick filters it, and the last two write the string back. The
 * presenter is created in onCreate, started in onContentReady and destroyed in onDestroy.
 */
package com.torbelor.psmaster.myproduct;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.torbelor.model.image.Image;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.adapter.AddImageAdapter;
import com.torbelor.psmaster.preview.AlbumPreviewActivityStarter;
import com.torbelor.psmaster.util.NGlideEngine;
import com.torbelor.psmaster.util.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyProductActivity extends BaseNoFragmentActivity implements MyProductContract.View {
    /**
     * Static, so it is shared by every instance until onDestroy resets it; only onBtnClick flips
     * it, and only in the grid tab.
     */
    public static boolean editMode;
    @Bind(R.id.my_product_view)
    MyProductRv myProductRv;
    @Bind(R.id.edit)
    TextView mEditTv;
    MyProductContract.Presenter presenter;
    @Bind(R.id.bottom_view)
    View mBottomView;
    @Bind(R.id.delete)
    TextView mDeleteView;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.no_content)
    View mNoContent;
    //发现模式
    public boolean discoverMode;
    @Bind(R.id.recommend)
    View recommend;
    @Bind(R.id.discoverNew)
    View discoverNew;
    @Bind(R.id.ivAddImg)
    View ivAddImg;
    @Bind(R.id.indicator1)
    View indicator1;
    @Bind(R.id.indicator2)
    View indicator2;

    @Bind(R.id.gv)
    RecyclerView gv;

    private AddImageAdapter adapter;

    /**
     * Backing list for the grid, handed to AddImageAdapter and changed in place before each
     * notifyDataSetChanged.
     */
    List<Images> images = new ArrayList<>();

    @Override
    public void showCursor(Cursor cursor) {
        myProductRv.setCursor(cursor);

        // An empty cursor shows the placeholder and hides the edit button; otherwise the edit
        // button is shown.
        if (cursor.getCount() == 0) {
            showNoContent();
        } else {
            showContent();
        }
    }

    @Override
    public void showSelectedImages(ArrayList<Image> selectedImages) {
        myProductRv.setSelectedImages(selectedImages);
    }

    @Override
    public void showPreview(Image image) {
        AlbumPreviewActivityStarter.start(this, image);
    }

    @Override
    public void setDeleteEnabled(boolean enabled) {
        mDeleteView.setEnabled(enabled);
    }

    @Override
    public void setEditMode(boolean editMode) {
        myProductRv.setIsEdit(editMode);
    }


    @Override
    protected void preInit() {

    }

    /**
     * One grid entry; selected is toggled by taps and read by onDeleteClick.
     */
    public class Images {
        public String path;
        public boolean selected;

        public Images(String path) {
            this.path = path;
        }
    }

    @Override
    protected void releaseResources() {
    }

    @OnClick(R.id.btnBack)
    void back() {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void showContent() {
        mProgressBar.setVisibility(View.GONE);
        mEditTv.setVisibility(View.VISIBLE);
    }

    public void showNoContent() {
        mProgressBar.setVisibility(View.GONE);
        mEditTv.setVisibility(View.GONE);
        mNoContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_mine, container, true);
    }

    @Override
    public void onContentReady() {
        // The progress bar stays up until showCursor hides it through showContent or
        // showNoContent.
        mProgressBar.setVisibility(View.VISIBLE);

        myProductRv.setCallback(new MyProductRv.Callback() {
            @Override
            public void onEditModeChanged(boolean isEditMode) {
                animateBottomBar(isEditMode);

                if (isEditMode) {
                    mEditTv.setText(R.string.cancel);
                } else {
                    mEditTv.setText(R.string.edit);

                    // Quit edit mode
                    presenter.exitEditMode();
                }
            }
        });
        // The presenter receives image clicks from the list.
        myProductRv.setOnImageClickListener(presenter);

        // Started after the list's callback and click listener are set, so anything the presenter
        // pushes back finds the list wired.
        presenter.start();
        //添加图片
        ivAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumBuilder albumBuilder = EasyPhotos.createAlbum(MyProductActivity.this, true, NGlideEngine.getInstance());
                // The authority is the package name plus ".fileProvider"; under Android's
                // FileProvider rules it must match a provider the app declares.
                albumBuilder.setFileProviderAuthority(getPackageName() + ".fileProvider");
                // 101 is the request code that onActivityResult checks.
                albumBuilder.start(101);
            }
        });
        setupImageGrid();
    }

    private void setupImageGrid() {
        String existImages = SPUtils.getInstance(this).getString("upImage");
        gv.setLayoutManager(new GridLayoutManager(this, 3));
        // split drops trailing empty strings: "a,b," gives ["a","b"]; "" gives [""], whose empty
        // entry is removed below; "," gives no entries, so no adapter is made here and
        // onActivityResult builds it later.
        String[] result = existImages.split(",");
        if (result.length > 0) {
            for (String s : result) {
                images.add(new Images(s));
            }
            // Only the first entry is checked for an empty path.
            if (TextUtils.isEmpty(images.get(0).path)) {
                images.remove(0);
            }
            adapter = new AddImageAdapter(this, images);
            gv.setAdapter(adapter);

            adapter.setOnItemClickListener(new AddImageAdapter.onClickListener() {
                @Override
                public void click(int position, ImageView check) {
                    // Any exception in the tap, such as an out-of-range position, is printed and
                    // the tap is ignored.
                    try {
                        if (images.get(position).selected) {
                            images.get(position).selected = false;
                        } else {
                            // Selecting paints the delete button red; deselecting leaves the color
                            // as it is.
                            mDeleteView.setBackgroundColor(getResources().getColor(R.color.ali_feedback_red));
                            images.get(position).selected = true;
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @OnClick(R.id.edit)
    void onBtnClick() {
        try {
            // In the grid tab this flips editMode, hides the add button while editing, enables
            // delete and redraws the grid; myProductRv.toggleEdit runs in both tabs.
            if (discoverMode) {
                mDeleteView.setEnabled(true);
                if (editMode) {
                    editMode = false;
                    ivAddImg.setVisibility(View.VISIBLE);
                } else {
                    editMode = true;
                    ivAddImg.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
            myProductRv.toggleEdit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void animateBottomBar(boolean isUp) {
        // The bar grows from 0 to 51 dp over 300 ms when isUp is true, and shrinks back otherwise.
        final int bottomBarHeight = SizeUtil.dpToPx(51, this);
        ValueAnimator valueAnimator;
        if (isUp) {
            valueAnimator = ValueAnimator.ofFloat(0, 1);
        } else {
            valueAnimator = ValueAnimator.ofFloat(1, 0);
        }

        valueAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = mBottomView.getLayoutParams();

                // Height is the animated fraction times the full height, so 0.5 with
                // bottomBarHeight 102 gives 51; the params are reassigned each frame so the new
                // height is laid out.
                params.height = (int) (value * bottomBarHeight);
                mBottomView.setLayoutParams(params);
            }
        });

        valueAnimator.start();
    }

    @OnClick(R.id.delete)
    void onDeleteClick() {
        if (discoverMode) {
            // Iterator.remove drops entries during traversal; removing through the list inside a
            // for-each loop would throw ConcurrentModificationException.
            Iterator<Images> iterator = images.iterator();
            while (iterator.hasNext()) {
                Images image = iterator.next();
                if (image.selected) {
                    iterator.remove();
                }

            }
            // Rebuilds the stored string with a trailing comma: ["a","c"] becomes "a,c,", and an
            // empty list becomes "".
            String result = "";
            for (Images image : images) {
                result += image.path + ",";
            }
            SPUtils.getInstance(this).putString("upImage", result);
            adapter.notifyDataSetChanged();
        } else {
            // In the list tab, deletion is left to the presenter.
            presenter.deleteSelected();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is built and attached before the base onCreate runs, so it is set by the
        // time onContentReady calls presenter.start().
        presenter = new MyProductPresenter(getContentResolver());
        presenter.attachView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        // Resets the shared static so the next instance starts out of grid edit mode.
        editMode = false;
    }

    @OnClick(R.id.recommend)
    void recommend() {
        discoverMode = false;
        myProductRv.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);
        indicator1.setVisibility(View.VISIBLE);
        indicator2.setVisibility(View.INVISIBLE);
        ivAddImg.setVisibility(View.GONE);
        indicator1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        indicator2.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @OnClick(R.id.discoverNew)
    void discoverNew() {
        discoverMode = true;
        ivAddImg.setVisibility(View.VISIBLE);
        myProductRv.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
        indicator1.setVisibility(View.INVISIBLE);
        indicator2.setVisibility(View.VISIBLE);
        indicator2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        indicator1.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so nothing is stored.
        if (data == null) return;
        if (requestCode == 101) {
            // Only the first picked photo is used, even if several were selected.
            ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra
                    ("keyOfEasyPhotosResult");
            //第一个选中图片的地址
            String selectedPhotoPath = selectedPhotos.get(0).path;
            String path = SPUtils.getInstance(this).getString("upImage");
            if (TextUtils.isEmpty(path)) {
                SPUtils.getInstance(this).putString("upImage", selectedPhotoPath);
            } else {
                // A separator is added unless the stored string already ends in one: "a,b," plus
                // "c" gives "a,b,c", and "a" gives "a,c".
                String uploadPath = (path.endsWith(",") ? path : path + ",") + selectedPhotoPath;
                SPUtils.getInstance(this).putString("upImage", uploadPath);
            }

            images.add(new Images(selectedPhotoPath));
            // The adapter is still null when setupImageGrid found no entries to show.
            if (adapter == null) {
                adapter = new AddImageAdapter(MyProductActivity.this, images);
                gv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
