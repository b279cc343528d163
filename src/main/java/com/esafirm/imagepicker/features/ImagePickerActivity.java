/*
 * A three-column grid where the user picks one image from the media store or takes a new photo.
 * The config read from the intent drives everything. In folder mode the grid first lists album
 * names, and a tap loads that album's images. With showCamera, cell 0 starts TakePhotoActivity and
 * every image index shifts by one. The picked image either goes back as the activity result or
 * goes on to face capture or straight to the next screen, and then the picker finishes.
 */
package com.esafirm.imagepicker.features;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.helper.AlbumUtil;
import com.esafirm.imagepicker.model.Image;
import com.torbelor.psmaster.face.FaceCaptureActivityIntentBuilder;
import com.torbelor.psmaster.face.LocalFaceHistoryFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's images (or first of its album folders, in folder mode), with a camera cell
 * first when showCamera is set. A tap picks the image; what follows depends on the config.
 */
public class ImagePickerActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code for TakePhotoActivity; results with any other code are ignored.
     */
    private static final int REQUEST_CAPTURE = 1;

    private ImagePickerConfig config;
    private final List<Image> images = new ArrayList<>();
    private final List<String> folders = new ArrayList<>();
    /**
     * The folder shown in folder mode; null while the folders are listed.
     */
    private String folder;
    /**
     * File the pending photo is written to. It is kept across recreation so that onActivityResult
     * can still find the photo in a rebuilt activity.
     */
    private File captureFile;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ImagePickerConfig.readFrom(getIntent());
        if (savedInstanceState != null) {
            // Restored here because the photo result can arrive in a freshly created instance.
            captureFile = (File) savedInstanceState.getSerializable("captureFile");
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setOnItemClickListener(this);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        setContentView(grid);
        loadImages();
        // Folder mode is asked for when there are saved faces: their history covers the grid
        // first, and its cancel button uncovers the grid for a new photo.
        if (config.folderMode && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LocalFaceHistoryFragment()).commit();
        }
    }

    private void loadImages() {
        // Both lists are rebuilt on every call, so switching folders leaves no stale entries.
        images.clear();
        folders.clear();
        Cursor cursor = ImageLoader.queryImages(getContentResolver(), null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 3 is the album column of ImageLoader.PROJECTION. Because the query sorts
                // newest first, folders end up ordered by their newest image.
                String bucket = cursor.getString(3);
                if (!folders.contains(bucket)) {
                    folders.add(bucket);
                }
                // Outside folder mode every image is kept. In folder mode only the open folder's
                // images are kept, and none while the folder list shows.
                if (!config.folderMode || (folder != null && folder.equals(bucket))) {
                    images.add(new Image(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private boolean showingFolders() {
        return config.folderMode && folder == null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While folders are listed, the position indexes the folder list directly and there is no
        // camera cell.
        if (showingFolders()) {
            folder = folders.get(position);
            loadImages();
        } else if (config.showCamera && position == 0) {
            // With no configured directory, the photo goes into the app's album folder.
            File dir = config.imageDirectory != null ? new File(config.imageDirectory) : AlbumUtil.getAlbumDir();
            dir.mkdirs();
            // The name carries the current time in milliseconds, so photos taken one after another
            // get different names.
            captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(this, TakePhotoActivity.class);
            intent.putExtra("output", Uri.fromFile(captureFile));
            startActivityForResult(intent, REQUEST_CAPTURE);
        } else {
            // With the camera cell shown, position 1 is images[0], so one is subtracted.
            onImagePicked(images.get(config.showCamera ? position - 1 : position));
        }
    }

    @Override
    public void onBackPressed() {
        // In a folder, back goes up to the folder list.
        if (config.folderMode && folder != null) {
            folder = null;
            loadImages();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, so a restore reads back exactly the current state.
        outState.putSerializable("captureFile", captureFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the picker open with nothing picked.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            // Id 0 marks a photo that is not yet in the media store.
            onImagePicked(new Image(0, captureFile.getName(), captureFile.getAbsolutePath()));
        }
    }

    /**
     * Passes the picked image on in one of three ways, then finishes the picker.
     */
    private void onImagePicked(Image image) {
        File file = new File(image.getPath());
        if (config.nextIntent == null) {
            ArrayList<Image> selected = new ArrayList<>();
            selected.add(image);
            // With no next intent, the image goes back to the caller as a one-element list under
            // EXTRA_SELECTED_IMAGES.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_SELECTED_IMAGES, selected));
        } else if (config.imageProcess == ImagePickerConfig.ImageProcess.CAPTURE) {
            // CAPTURE goes through face capture first, which takes the next intent along to start
            // after it.
            startActivity(new FaceCaptureActivityIntentBuilder(file).setNextIntent(config.nextIntent).createIntent(this));
        } else {
            startActivity(config.nextIntent.createIntent(this, file));
        }
        // Reached from all three branches, so the picker never stays open under the next screen.
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One cell per folder while folders are listed; otherwise the images plus the camera
            // cell when it is shown.
            if (showingFolders()) {
                return folders.size();
            }
            return images.size() + (config.showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // No item objects are used; clicks and views index the lists by position directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are square, each a third of the grid's width.
            int size = parent.getWidth() / 3;
            if (showingFolders() || (config.showCamera && position == 0)) {
                TextView text = new TextView(ImagePickerActivity.this);
                text.setLayoutParams(new AbsListView.LayoutParams(size, size));
                text.setGravity(Gravity.CENTER);
                // A folder cell shows the album name, and the camera cell shows a fixed label.
                text.setText(showingFolders() ? folders.get(position) : "拍照");
                return text;
            }
            ImageView image = new ImageView(ImagePickerActivity.this);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(ImagePickerActivity.this)
                    .load(images.get(config.showCamera ? position - 1 : position).getPath())
                    .into(image);
            return image;
        }
    }
}
