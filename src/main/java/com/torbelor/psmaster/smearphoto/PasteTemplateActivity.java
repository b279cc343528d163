/*
 * Screen that lets the user pick a background photo, lays a template's paste items over it and
 * then saves or cancels. initData reads the template id and any saved photo path.
 * createContentView inflates the layout and builds the list adapter, and onContentReady either
 * reuses that path or opens the image picker. initTarget builds the Dagger component for the
 * chosen photo, injects and starts the presenter and attaches the renderer to the board. The
 * presenter then calls back through showItems, showProgress, showResult and showCanvasSize, while
 * request codes 1, 2 and 3 tie the picker, the smear screen and the text editor to their results
 * in onActivityResult.
 */
package com.torbelor.psmaster.smearphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.helper.AlbumUtil;
import com.esafirm.imagepicker.model.Image;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.model.dagger.module.SmearTargetModule;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.IPastePic;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.TextPastePic;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.model.template.PasteTemplateContract;
import com.torbelor.model.template.PasteTemplateModule;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.smearphoto.render.IPastePicRender;
import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

/**
 * 图片拼接模板页面
 */
@IntentBuilder
public class PasteTemplateActivity extends BaseNoFragmentActivity implements
    PasteTemplateContract.View, PasteItemViewModel.IPasteItemCallback,
    PastePicBaseRender.IItemClick {
  /**
   * Bundle key for the chosen background path, written in onSaveInstanceState and read back in
   * initData.
   */
  private final static String INIT_IMAGE_PATH = "initImagePath";

  @Bind(R.id.imagePreview) ImageView imagePreview;
  @Bind(R.id.board) FrameLayout board;
  @Bind(R.id.targetContainer) FrameLayout targetContainer;
  @Bind(R.id.recyclerView) RecyclerView recyclerView;
  @Bind(R.id.btnCancel) ImageView btnCancel;
  @Bind(R.id.btnApply) ImageView btnApply;
  private BuguaRecyclerViewAdapter adapter;

  /**
   * Item view models keyed by the string form of each PasteItem id, so presenter callbacks that
   * carry that id as itemGuid can find the row to update; filled in showItems.
   */
  private Map<String, PasteItemViewModel> itemViewModels = new HashMap<>();
  private String initImagePath;
  /**
   * Created in initTarget and handed to the text editor's component; null before a photo is chosen
   * and after releaseResources.
   */
  private PasteTemplateComponent templateComponent;

  /**
   * Injected only in initTarget and null until then, which is why onActivityResult and
   * updateCanvasSize check the presenter first.
   */
  @Inject PasteTemplateContract.Presenter presenter;
  @Inject IPastePicRender pastePicRender;
  @Inject PastePicFactory pastePicFactory;
  /**
   * Kept so that reset can build the smear screen's component from the same background photo.
   */
  private SmearTargetModule smearTargetModule;

  /**
   * Set by readExtras from the launching intent, null when the extra is absent, and passed to
   * PasteTemplateModule in initTarget.
   */
  @Extra Long templateId;

  @Override protected void preInit() {
  }

  @Override public void reset() {
    // Registers a smear component built from the photo module that initTarget created, so reset
    // needs initTarget to have run; SmearPhotoActivity is then started with request code 2.
    ComponentManager.getInstance()
                    .setSmearTargetComponent(ComponentManager.getInstance()
                                                             .getApplicationComponent()
                                                             .createSmearTargetComponent(
                                                                 smearTargetModule));
    startActivityForResult(new Intent(this, SmearPhotoActivity.class), 2);
  }

  @Override public void onContentReady() {
    super.onContentReady();
    final LinearLayoutManager layoutManager =
        new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    // Spaces the horizontal list. With three items, position 0 gets 14dp left and 12dp right,
    // position 1 gets 12dp right, and position 2, the last, gets 14dp right. A single item takes
    // the first branch and so gets 14dp left and 12dp right.
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        if (index == 0) {
          outRect.left = SizeUtil.dpToPx(14, PasteTemplateActivity.this);
          outRect.right = SizeUtil.dpToPx(12, PasteTemplateActivity.this);
        } else if (index < adapter.getItems().size() - 1) {
          outRect.right = SizeUtil.dpToPx(12, PasteTemplateActivity.this);
        } else {
          outRect.right = SizeUtil.dpToPx(14, PasteTemplateActivity.this);
        }
      }
    });

    // A path restored from saved state skips the picker, so a recreated screen keeps its photo.
    if (initImagePath != null) {
      initTarget(initImagePath);
    } else {
      // No background image yet, so let the user pick one first
      ImagePicker picker = ImagePicker.create(this);
      // Camera allowed, photos stored in the album directory, a flat list without folders and one
      // image only; the result comes back under request code 1.
      picker.showCamera(true);
      picker.imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath());
      picker.folderMode(false);
      picker.single();
      picker.start(1);
    }
  }

  @Override protected void releaseResources() {
    // Only the component reference is dropped, and the injected fields keep their values.
    templateComponent = null;
  }

  @Override
  public void close() {
    finish();
  }

  @Override public void clearItems() {
    pastePicRender.refreshPics();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Smear screen result: on success this screen also finishes with RESULT_OK, and otherwise
      // the presenter, if injected, cancels.
      case 2:
        if (resultCode == Activity.RESULT_OK) {
          setResult(Activity.RESULT_OK);
          finish();
        } else {
          if (presenter != null) {
            presenter.cancel();
          }
        }
        break;

      case 1:
        if (resultCode == Activity.RESULT_OK) {
          // A missing or empty selection finishes the screen, since nothing can be pasted without
          // a background. The chosen path is stored before initTarget so it is saved on
          // recreation.
          List<Image> images = ImagePicker.getImages(data);
          if (images != null && images.size() > 0) {
            initTarget(initImagePath = images.get(0).getPath());
          } else {
            finish();
          }
        } else {
          finish();
        }
        break;
      case 3:
        // Back from the text editor, whatever the result, the renderer refreshes its pics so text
        // edits show.
        clearItems();
        break;
    }
  }

  @Override
  public void showBitmap(BitmapCacheFileTarget.BitmapCache bitmapCache) {
    // The cache draws itself into the preview. The canvas size is not read here; it comes from the
    // layout listener in initTarget.
    bitmapCache.display(imagePreview);
  }

  @Override public void showProgress(String itemGuid, float progress) {
    // Ids with no view model from showItems are ignored.
    if (itemViewModels.containsKey(itemGuid)) {
      PasteItemViewModel itemViewModel = itemViewModels.get(itemGuid);
      itemViewModel.setProgress(progress);
    }
  }

  @Override public void showResult(String itemGuid, File file) {
    if (itemViewModels.containsKey(itemGuid)) {
      PasteItemViewModel itemViewModel = itemViewModels.get(itemGuid);
      itemViewModel.setDownloadedFile(file);
    }
  }

  @Override
  public void showItems(List<PasteItem> items) {
    // Entries from earlier calls stay in the map, and a repeated id overwrites the older view
    // model, so updates go to the newest row.
    List viewModels = new ArrayList<>();
    for (PasteItem item : items) {
      PasteItemViewModel viewModel = new PasteItemViewModel(item, this);
      itemViewModels.put(String.valueOf(item.getId()), viewModel);
      viewModels.add(viewModel);
    }

    adapter.setItems(viewModels);
    // notifyDataSetChanged redraws every row rather than tracking individual changes.
    adapter.notifyDataSetChanged();
  }

  @Override public void showCanvasSize(BuguaSize size) {
    // Resizes the board the renderer draws on to the width and height the presenter computed.
    ViewGroup.LayoutParams layoutParams = board.getLayoutParams();
    layoutParams.width = size.getWidth();
    layoutParams.height = size.getHeight();
    board.setLayoutParams(layoutParams);
  }

  @OnClick({R.id.btnApply, R.id.btnCancel})
  public void onClick(View view) {
    // Both buttons share this handler through the view binder, and the id picks save or cancel.
    switch (view.getId()) {
      case R.id.btnApply:
        presenter.save();
        break;
      case R.id.btnCancel:
        presenter.cancel();
        break;
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(INIT_IMAGE_PATH, initImagePath);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Fills templateId from the intent extras before initTarget can use it.
    PasteTemplateActivityIntentBuilder.readExtras(getIntent(), this);

    // savedInstanceState is non-null only when the activity is recreated, and then the photo
    // already chosen is restored.
    if (savedInstanceState != null) {
      initImagePath = savedInstanceState.getString(INIT_IMAGE_PATH);
    }
  }

  private void updateCanvasSize() {
    if (presenter != null) {
      // Sends the preview's laid-out pixel size to the presenter as the canvas size.
      presenter.setCanvasSize(new BuguaSize(imagePreview.getWidth(), imagePreview.getHeight()));
    }
  }

  private void initTarget(String backPhoto) {
    // Each call builds a new module and component, so injection replaces the presenter, renderer
    // and factory.
    smearTargetModule = new SmearTargetModule(backPhoto);
    templateComponent = ComponentManager.getInstance()
                                        .getApplicationComponent()
                                        .createPasteTemplateComponent(
                                            new PasteTemplateModule(templateId),
                                            smearTargetModule, new PasteTemplateViewModule(this));
    templateComponent.inject(this);
    // attachView comes before start so that callbacks made during start have a view to reach.
    presenter.attachView(this);
    presenter.start();

    // The renderer draws pastes inside the board, which showCanvasSize later resizes.
    pastePicRender.attachToLayout(board);

    // Width and height read zero until the preview is laid out, so the size is read in a layout
    // pass. The listener removes itself so the size is sent only once.
    imagePreview.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                  @Override public void onGlobalLayout() {
                    imagePreview.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    updateCanvasSize();
                  }
                });
  }

  @Override
  protected void createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    inflater.inflate(R.layout.activity_paste_template, container, true);

    BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(inflater);
    builder.addViewType(R.layout.item_paste_image_item, R.layout.item_paste_image_template_item, 174);
    adapter = builder.build();
  }

  /**
   * A row asks for its item's download here, and the presenter reports back through showProgress
   * and showResult under the same id.
   */
  @Override public void onDownloadRequested(PasteItem pasteItem) {
    presenter.pasteItem(pasteItem);
  }

  /**
   * Hands the downloaded file and its item to the presenter.
   */
  @Override public void onItemDownloaded(PasteItem pasteItem, File tileFile) {
    presenter.pasteItemFile(pasteItem, tileFile);
  }

  @Override public void onItemClick(IPastePic pic) {
    // Only text pastes open an editor, and clicks on other pics do nothing. The editor's component
    // is derived from templateComponent before launch, and its return under request 3 refreshes
    // the pics.
    if (pic instanceof TextPastePic) {
      ComponentManager.getInstance()
                      .obtainTextEditComponentFromPasteTemplate(templateComponent);
      startActivityForResult(new Intent(this, TextEditActivity.class), 3);
    }
  }
}
