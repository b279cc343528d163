/*
 * Lets the user pick photos from the gallery in two levels. A ListView of albums is built from
 * MediaStore when the view is created, and a GridView shows the images of the album that was
 * opened. selectedImages (paths) is the record of the choice. The ImgModel checked flags in images
 * mirror it and are rebuilt from it when a folder opens or the preview screen returns. Each change
 * ends in updateSubmitButton, which pushes the count to the host Activity. The host must implement
 * IBtnChangeHandler, because onAttach casts it.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.esafirm.imagepicker.features.ImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelor.psmaster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 从相册选图：先列出相册文件夹，点进文件夹显示其中的图片。点图片进入预览（单选时直接选中并提交），
 * 点勾选框切换选中，最多 maxCount 张
 */
public class SelectMorePicFragment extends UmengFragment {
  /**
   * The request code that marks the preview screen's result in onActivityResult.
   */
  private static final int REQUEST_PREVIEW = 1;

  /**
   * Paths in the order they were chosen, starting with any paths passed in. onActivityResult
   * replaces the whole list with the one the preview returns.
   */
  private ArrayList<String> selectedImages;
  /**
   * When true, tapping an image replaces the selection with that image and submits at once, with
   * no preview.
   */
  private boolean singleImage;
  /**
   * The selection limit for toggle and the preview screen. It is 4 when the argument is absent.
   */
  private int maxCount;
  /**
   * 是否显示勾选框，单选时由 r(false) 关掉
   */
  private boolean showCheckBox = true;
  /**
   * Maps each album name to its image paths, in the order albums were first met while scanning.
   * The album rows and their click positions both rely on this order.
   */
  private LinkedHashMap<String, ArrayList<String>> folders;
  /**
   * 当前文件夹的图片；为 null 时显示文件夹列表
   */
  private String currentFolder;
  /**
   * The grid adapter's data for the open album. openFolder clears and refills it.
   */
  private final ArrayList<ImgModel> images = new ArrayList<>();
  private ListView folderList;
  private GridView gridView;
  private PicAdapter adapter;
  private IBtnChangeHandler btnChangeHandler;

  /**
   * 由宿主 Activity 实现，控制它的提交按钮
   */
  public interface IBtnChangeHandler {
    void updateCount(int count);

    void setSubmitBackground(int drawRes);

    void setSubmitEnabled(boolean enabled);

    void clickSubmit();
  }

  /**
   * Every value is read back in onCreate, and a null list there becomes an empty selection.
   */
  public static SelectMorePicFragment newInstance(ArrayList<String> selectedImages, boolean singleImage, int maxCount) {
    SelectMorePicFragment fragment = new SelectMorePicFragment();
    Bundle args = new Bundle();
    args.putStringArrayList("img_list", selectedImages);
    args.putBoolean("singleImage", singleImage);
    args.putInt("maxCount", maxCount);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 是否显示勾选框
   */
  public void r(boolean showCheckBox) {
    // Takes effect on the next getView call, since nothing is redrawn here.
    this.showCheckBox = showCheckBox;
  }

  public ArrayList<String> getSelectedImages() {
    // Returns the list object itself, not a copy. onActivityResult swaps in a new list object.
    return selectedImages;
  }

  public boolean isRootLevel() {
    // True while the album list shows, before any folder is opened or after goBack.
    return currentFolder == null;
  }

  /**
   * 从文件夹的图片回到文件夹列表
   */
  public void goBack() {
    // Only the visible level changes; images and the selection stay as they are. It needs
    // onViewCreated to have run.
    currentFolder = null;
    gridView.setVisibility(View.GONE);
    folderList.setVisibility(View.VISIBLE);
  }

  /**
   * 读 MediaStore 里的全部图片（新的在前），按所在相册分组
   */
  static LinkedHashMap<String, ArrayList<String>> loadFolders(ContentResolver contentResolver) {
    // A null cursor gives an empty map, so no albums are listed.
    LinkedHashMap<String, ArrayList<String>> folders = new LinkedHashMap<>();
    Cursor cursor = ImageLoader.queryImages(contentResolver, null);
    if (cursor == null) {
      return folders;
    }
    try {
      while (cursor.moveToNext()) {
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        // Rows without a file path are skipped.
        if (path == null) {
          continue;
        }
        String folder = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        if (folder == null) {
          // Without a bucket name, the album is named after the parent directory. For example,
          // /sdcard/DCIM/Camera/a.jpg goes to "Camera".
          folder = new File(path).getParentFile().getName();
        }
        // An album's list is created the first time it is seen, which fixes its place in the map's
        // order.
        if (!folders.containsKey(folder)) {
          folders.put(folder, new ArrayList<String>());
        }
        folders.get(folder).add(path);
      }
    } finally {
      // Closed in finally, so a failed column lookup still releases the cursor.
      cursor.close();
    }
    return folders;
  }

  /**
   * 文件夹列表的文字：名字和图片数
   */
  static ArrayAdapter<String> folderAdapter(Context context, Map<String, ArrayList<String>> folders) {
    ArrayList<String> labels = new ArrayList<>();
    for (Map.Entry<String, ArrayList<String>> folder : folders.entrySet()) {
      // For example, an album with 12 images shows as "Camera (12)". Rows follow the map's
      // iteration order.
      labels.add(folder.getKey() + " (" + folder.getValue().size() + ")");
    }
    return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement IBtnChangeHandler fails here with a ClassCastException.
    btnChangeHandler = (IBtnChangeHandler) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Replaced with an empty list so the rest of the code can assume a non-null selection.
    selectedImages = getArguments().getStringArrayList("img_list");
    if (selectedImages == null) {
      selectedImages = new ArrayList<>();
    }
    singleImage = getArguments().getBoolean("singleImage");
    maxCount = getArguments().getInt("maxCount", 4);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_select_more_pic, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Scans MediaStore again each time the view is created, before the lists are wired up.
    folders = loadFolders(getActivity().getContentResolver());
    folderList = (ListView) view.findViewById(R.id.folder_list);
    folderList.setAdapter(folderAdapter(getActivity(), folders));
    folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies the keys into a list so a row position maps to the album with the same index in
        // folderAdapter.
        openFolder(new ArrayList<>(folders.keySet()).get(position));
      }
    });
    gridView = (GridView) view.findViewById(R.id.gv);
    adapter = new PicAdapter();
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onImageClick(position);
      }
    });
    // Sets the starting button state from any preselected paths.
    updateSubmitButton();
  }

  private void openFolder(String folder) {
    currentFolder = folder;
    images.clear();
    for (String path : folders.get(folder)) {
      // Checked flags come from selectedImages, so picks made in other albums still count and show
      // again when their album reopens.
      images.add(new ImgModel(path, selectedImages.contains(path)));
    }
    adapter.notifyDataSetChanged();
    folderList.setVisibility(View.GONE);
    gridView.setVisibility(View.VISIBLE);
  }

  private void onImageClick(int position) {
    // In single mode the tapped path replaces the whole selection, and the host submits at once.
    if (singleImage) {
      selectedImages.clear();
      selectedImages.add(images.get(position).getImagePath());
      btnChangeHandler.clickSubmit();
      return;
    }
    // 列表太大，不放进 Intent，只传存放的 id；预览页改的选中状态直接落在这些 ImgModel 上
    long id = LargeTransactionBoxFactory.getInstance().put(new ArrayList<>(images));
    // The preview gets the current selection, the tapped position and the limit along with the
    // stored list's id.
    startActivityForResult(LocalImagePreviewActivity.createIntent(getActivity(), id,
        selectedImages, position, maxCount), REQUEST_PREVIEW);
  }

  private void toggle(int position) {
    ImgModel image = images.get(position);
    // Unchecking is always allowed, but checking needs room under maxCount. For example, with
    // maxCount 4 and four picked, a fifth tap only shows the toast and changes nothing.
    if (image.isChecked()) {
      image.setChecked(false);
      selectedImages.remove(image.getImagePath());
    } else if (selectedImages.size() < maxCount) {
      image.setChecked(true);
      selectedImages.add(image.getImagePath());
    } else {
      Toast.makeText(getActivity(), getString(R.string.max_number_of_selected_image, maxCount),
          Toast.LENGTH_SHORT).show();
      return;
    }
    adapter.notifyDataSetChanged();
    updateSubmitButton();
  }

  private void updateSubmitButton() {
    int count = selectedImages.size();
    btnChangeHandler.updateCount(count);
    // No selection disables submit and shows the grey color resource. One or more enables it with
    // the drawable.
    btnChangeHandler.setSubmitEnabled(count > 0);
    btnChangeHandler.setSubmitBackground(count > 0 ? R.drawable.shape_rect_ee5347 : R.color.colorTemplateTagNormal);
  }

  /**
   * 预览页返回（完成或取消）都带回新的选中列表；点了完成就直接提交
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A return without data, or from another request, leaves the selection unchanged.
    if (requestCode != REQUEST_PREVIEW || data == null) {
      return;
    }
    selectedImages = data.getStringArrayListExtra("selectedImage");
    // Only the open album's flags are resynced here. Other albums resync in openFolder.
    for (ImgModel image : images) {
      image.setChecked(selectedImages.contains(image.getImagePath()));
    }
    adapter.notifyDataSetChanged();
    updateSubmitButton();
    // RESULT_OK means the preview's done button was pressed, so the selection is submitted
    // straight away.
    if (resultCode == Activity.RESULT_OK) {
      btnChangeHandler.clickSubmit();
    }
  }

  /**
   * Draws the open album's images, using the list position as each item id.
   */
  private class PicAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return images.size();
    }

    @Override
    public Object getItem(int position) {
      return images.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
      // Reuses a recycled cell view when one is given.
      if (view == null) {
        view = View.inflate(getActivity(), R.layout.item_select_more_pic, null);
      }
      SimpleDraweeView picView = (SimpleDraweeView) view.findViewById(R.id.pic_select);
      // 四列正方形，中间三道空隙；还没布局时用屏幕宽度
      int parentWidth = parent.getWidth();
      if (parentWidth <= 0) {
        parentWidth = getResources().getDimensionPixelOffset(R.dimen.screen_width);
      }
      // For example, a 1080 px parent with a 10 px space gives (1080 - 30) / 4 = 262 px per cell.
      int size = (parentWidth - getResources().getDimensionPixelOffset(R.dimen.select_pic_space) * 3) / 4;
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picView.getLayoutParams();
      params.width = size;
      params.height = size;
      picView.setLayoutParams(params);

      ImgModel image = images.get(position);
      // ResizeOptions decodes each photo at cell size rather than full resolution.
      ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(image.getImagePath())))
          .setResizeOptions(new ResizeOptions(size, size))
          .build();
      // Passing the old controller lets a recycled cell reuse it for the new image.
      picView.setController(Fresco.newDraweeControllerBuilder()
          .setOldController(picView.getController())
          .setImageRequest(request)
          .build());

      // The highlight shows only on checked images.
      view.findViewById(R.id.select_background).setVisibility(image.isChecked() ? View.VISIBLE : View.INVISIBLE);
      CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box_select);
      checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
      checkBox.setChecked(image.isChecked());
      // The listener is set on every bind, so after recycling it toggles the position this cell
      // now shows.
      checkBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          toggle(position);
        }
      });
      return view;
    }
  }
}
