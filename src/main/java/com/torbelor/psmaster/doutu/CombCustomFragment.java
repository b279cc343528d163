/*
 * Lets the user lay text over a template picture and save the result as a new image. The template
 * image comes either from a local file path or through the download manager. Once the image is
 * laid out, two stacked AutoResizeTextViews (a fill layer and an optional stroke layer behind it)
 * are sized and placed over the template's text box, scaled to the on-screen picture. Typing,
 * hot-word picks and a chosen font all update both layers together. Generating snapshots both
 * layers on the main thread, then draws them at full template resolution in the background, writes
 * a PNG and opens the result screen.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.BuguaDownloadTaskModel;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.NoResultError;
import com.torbelor.buguabase.webfile.WebFilePriority;
import com.torbelor.buguabase.webfile.WebFileStatus;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.view.AutoResizeTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CombCustomFragment extends UmengFragment {
  @Inject
  IBuguaDownloadManager downloadManager;
  @Inject
  ApiService apiService;
  private CombTemplateDto template;
  /**
   * Width in pixels of the image container once it has been laid out; the container is then made
   * square, so this is also the side of the on-screen drawing area.
   */
  private int imageWidth;
  /**
   * Ratio from template-image pixels to on-screen pixels, set by layoutTextOverlay and used to map
   * the template's text box onto the screen.
   */
  private float scale;
  /**
   * Id of the pending template-image download; -1 means no download was started, which makes
   * subscribeDownload do nothing.
   */
  private long downloadTaskId = -1;
  private View loadingView;
  private SimpleDraweeView templateImage;
  private FrameLayout imageContainer;
  private AutoResizeTextView textView;
  private AutoResizeTextView strokeTextView;
  private EditText inputText;
  private View cleanButton;
  private View nextButton;
  private Subscription downloadSubscription;
  /**
   * Decoded template file on disk, set by loadImage; renderImage reads it again at full size and
   * returns null if it is unset or missing.
   */
  private File imageFile;
  private CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Attached to the Next button only after the text overlay is placed, so tapping Next before the
   * template image has loaded does nothing.
   */
  private View.OnClickListener nextClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      int id = view.getId();

      if (id == R.id.btn_next) {
        generate();
      }
    }
  };
  DownloadFontDialogFragment fontDialog;
  /**
   * Fresco reports the decoded image size here, which drives the overlay layout; on failure the
   * spinner is hidden and the text layer is still shown so the screen is not left blank.
   */
  private ControllerListener<ImageInfo> imageListener = new BaseControllerListener<ImageInfo>() {
    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
      if (imageInfo != null) {
        layoutTextOverlay(imageInfo.getWidth(), imageInfo.getHeight());
      } else {
        showError(new IllegalStateException("图片信息获取失败"));
      }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
      showError(throwable);
      loadingView.setVisibility(View.GONE);
      textView.setVisibility(View.VISIBLE);
    }
  };
  IFontRepository fontRepository;
  Action1<Throwable> errorAction = new Action1<Throwable>() {
    @Override public void call(Throwable throwable) {
      showError(throwable);
    }
  };
  /**
   * A font already on disk is applied at once; any other status is handed to startDownloadFont.
   */
  Action1<Font> fontAction = new Action1<Font>() {
    @Override public void call(Font font) {
      if (font.getStatus() == Font.Status.DOWNLOADED) {
        applyFont(font);
      } else {
        startDownloadFont(font);
      }
    }
  };

  public CombCustomFragment() {
    new Action1<Font>() {
      @Override public void call(Font font) {
        switch (font.getStatus()) {
          case DOWNLOADED:
            fontDialog.dismiss();
            applyFont(font);
            break;
          case DOWNLOADING:
            EventBus.getDefault().post(new DownloadFontDialogFragment.Progress(font.getTotalSize(),
                font.getDownloadedSize()));
            break;
          default:
            break;
        }
      }
    };
  }

  /**
   * Any earlier subscription is dropped first so that pause/resume cycles never stack observers on
   * the same task. Progress updates other than DONE and FAILED are ignored; DONE feeds the
   * downloaded path into loadImage.
   */
  private void subscribeDownload() {
    if (downloadTaskId > 0) {
      unsubscribeDownload();
      downloadSubscription = downloadManager.observeTaskById(downloadTaskId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<BuguaDownloadTask>() {
            @Override
            public void call(BuguaDownloadTask task) {
              if (task.getStatus() == WebFileStatus.DONE) {
                loadImage(task.getFilePath());
              } else if (task.getStatus() == WebFileStatus.FAILED) {
                loadingView.setVisibility(View.GONE);
                showError(new IllegalStateException(task.getMessage()));
              }
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              loadingView.setVisibility(View.GONE);
              showError(throwable);
            }
          });
    }
  }

  /**
   * Stops UI callbacks from the download observer; the download task itself is left to the
   * download manager.
   */
  private void unsubscribeDownload() {
    if (downloadSubscription != null && !downloadSubscription.isUnsubscribed()) {
      downloadSubscription.unsubscribe();
    }
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.fragment_comb_custom, container, false);
    final String title = template.getTitle();
    ((TextView) rootView.findViewById(R.id.action_bar_title)).setText(title);
    // The tag_wenzi view is shown only for templates whose title contains this marker text;
    // INVISIBLE rather than GONE keeps its space in the layout.
    if (title.contains("蘑菇头")) {
      rootView.findViewById(R.id.tag_wenzi).setVisibility(View.VISIBLE);
    } else {
      rootView.findViewById(R.id.tag_wenzi).setVisibility(View.INVISIBLE);
    }
    loadingView = rootView.findViewById(R.id.loading);
    templateImage = (SimpleDraweeView) rootView.findViewById(R.id.img_template);
    imageContainer = (FrameLayout) rootView.findViewById(R.id.img_container);

    // Posted so it runs after the first layout pass, when getWidth returns the real container
    // width instead of 0.
    imageContainer.post(new Runnable() {
      @Override public void run() {
        LinearLayout.LayoutParams imageContainerParams =
            (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        imageWidth = imageContainer.getWidth();
        // Setting the height to the width makes the container square, for example 1080 x 1080 on a
        // 1080-pixel-wide screen.
        imageContainerParams.height = imageWidth;
        imageContainer.setLayoutParams(imageContainerParams);

        // 本地图片（CombCustomLocalActivity）直接显示，不经下载
        Uri imageUri = Uri.parse(template.getImage());
        // A file: URI is shown straight from its path, with no download task and no
        // downloadTaskId, so onResume never subscribes for it.
        if ("file".equals(imageUri.getScheme())) {
          loadImage(imageUri.getPath());
          return;
        }

        // 下载模板图片
        BuguaDownloadTaskModel taskModel = null;

        // The download manager signals "no task for this URL" by throwing NoResultError, which
        // leaves taskModel null and falls through to creating a new task.
        try {
          taskModel = downloadManager.getTaskByUrl(template.getImage());
        } catch (NoResultError error) {
          error.printStackTrace();
        }
        // A missing task or one that is not finished gets a new high-priority task saved under the
        // URL's last path segment; only a finished task is loaded directly from its stored file.
        if (taskModel == null || taskModel.getStatus() != WebFileStatus.DONE) {
          downloadTaskId = downloadManager.createTask(template.getImage(), WebFilePriority.HIGH,
              ArchiveUtils.getTemplateFile(getActivity(),
                  Uri.parse(template.getImage()).getLastPathSegment()), null, null, null);
          subscribeDownload();
        } else {
          loadImage(taskModel.getFilePath());
        }
      }
    });
    // 获取热词
    apiService.getService(TextEmotionApi.class)
        .getData()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<TextEmotionRjo>() {
          @Override
          public void call(final TextEmotionRjo rjo) {
            // isAdded guards against the response arriving after the fragment was detached, when
            // getActivity would be null.
            if (rjo.isRt()) {
              if(isAdded()) {
                ListView tagsList = (ListView) rootView.findViewById(R.id.tags_list);
                tagsList.setAdapter(new ArrayAdapter<>(getActivity(),
                    R.layout.item_comb_custom_tag, rjo.getHotLine()));
                tagsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String hotText = rjo.getHotLine().get(position);
                    // Clearing the input first fires afterTextChanged, which puts the default text
                    // in; the hot word is set afterwards so it replaces that default rather than
                    // being overwritten by it.
                    inputText.setText("");
                    textView.setText(hotText);
                    strokeTextView.setText(hotText);
                    textView.setTextSize(100);
                    strokeTextView.setTextSize(100);
                    textView.resetTextSize();
                    strokeTextView.resetTextSize();
                    textView.resizeText();
                    strokeTextView.resizeText();
                  }
                });
                tagsList.setVisibility(View.VISIBLE);
              }
            } else {
              // In RxJava 1 an exception thrown from the success action is routed to the error
              // action below, so a failed response is only logged.
              throw new RuntimeException(rjo.getMessage());
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            Logger.e(throwable, "");
          }
        });

    rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().finish();
      }
    });
    nextButton = rootView.findViewById(R.id.btn_next);
    cleanButton = rootView.findViewById(R.id.btn_clean);
    cleanButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        inputText.setText("");
      }
    });

    inputText = (EditText)rootView.findViewById(R.id.et_text);
    inputText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping an empty input copies the text currently shown on the image into it; append
        // rather than setText leaves the cursor at the end.
        if (TextUtils.isEmpty(inputText.getText().toString())) {
          String text = textView.getText().toString();
          inputText.setText("");
          inputText.append(text);
        }
      }
    });

    // The keyboard's Done action generates the image directly, unlike the Next button which waits
    // for the overlay to be laid out.
    inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          // 下一步
          generate();
          return true;
        }
        return false;
      }
    });
    // Both layers start INVISIBLE and stay that way until layoutTextOverlay has positioned and
    // styled them.
    textView = new AutoResizeTextView(getActivity());
    strokeTextView = new AutoResizeTextView(getActivity());
    textView.setVisibility(View.INVISIBLE);
    strokeTextView.setVisibility(View.INVISIBLE);
    // The stroke layer is added first so it is drawn beneath the fill layer, giving an outline
    // around the visible text.
    imageContainer.addView(strokeTextView);
    imageContainer.addView(textView);
    inputText.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Both layers are reset to the 100 starting size before resizing, so the auto-resize can
        // grow text back after a long string is shortened.
        textView.setTextSize(100);
        strokeTextView.setTextSize(100);
        textView.resetTextSize();
        strokeTextView.resetTextSize();
        textView.resizeText();
        strokeTextView.resizeText();

        // An empty input falls back to the template's default text and hides the clean button; any
        // text is mirrored into both layers.
        if (editable.length() == 0) {
          textView.setText(template.getDefaultText());
          strokeTextView.setText(template.getDefaultText());
          cleanButton.setVisibility(View.GONE);
        } else {
          textView.setText(editable.toString());
          strokeTextView.setText(editable.toString());
          cleanButton.setVisibility(View.VISIBLE);
        }
      }
    });

    loadFont();

    return rootView;
  }

  private void loadFont() {
    // A font id of -1 means the template uses the default typeface, so no repository or dialog is
    // created.
    if (template.getFontId() == -1L) {
      return;
    }

    fontRepository = FontRepositoryFactory.create(getContext());
    fontDialog = new DownloadFontDialogFragment();

    // Kept in the shared CompositeSubscription so a CancelDownloading event can stop it.
    subscriptions.add(fontRepository.getFont(template.getFontId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(fontAction, errorAction));
  }

  @Override
  public void onDestroy() {
    // Pairs with the register call in onCreate.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe
  public void onEvent(DownloadFontDialogFragment.CancelDownloading cancelDownloading) {
    // Unsubscribing a CompositeSubscription is final in RxJava 1: any subscription added to it
    // afterwards is unsubscribed immediately.
    subscriptions.unsubscribe();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The download observer only updates views, so it is dropped while paused and attached again
    // in onResume.
    unsubscribeDownload();
  }

  @Override
  public void onResume() {
    super.onResume();
    subscribeDownload();
  }

  /**
   * Holds the copies of the two text layers and the text, taken on the main thread, that the
   * background render works from.
   */
  private class GenerateTask extends AsyncTask<Void, Void, File> {
    private LoadingDialogFragment loadingDialog =
        LoadingDialogFragment.newInstance(true);
    private Bitmap strokeCache;
    private Bitmap textCache;
    private String text;

    @Override
    protected File doInBackground(Void... voids) {
      return renderImage(this);
    }

    @Override
    protected void onPreExecute() {
      // The views are read here on the main thread; doInBackground only uses these copies.
      text = textView.getText().toString();
      // Only the two outlined styles need the stroke layer captured; for styles 0, 1 and unknown
      // styles strokeCache stays null and renderImage skips it.
      if (template.getStyle() == BLACK_WIDTH_WHITE_EDGE || template.getStyle() == WHITE_WIDTH_BLACK_EDGE) {
        strokeCache = captureView(strokeTextView);
      }
      textCache = captureView(textView);
      nextButton.setEnabled(false);
      loadingDialog.setOnDismissListener(new LoadingDialogFragment.OnDismissListener() {
        @Override
        public void onDismiss() {
          // Dismissing the loading dialog cancels the render; renderImage checks isCancelled
          // before writing any file.
          cancel(true);
          nextButton.setEnabled(true);
        }
      });
      try {
        // show can throw IllegalStateException after the host has saved its state; the error is
        // printed and the render carries on without a dialog.
        loadingDialog
            .show(getChildFragmentManager(), "Generating");
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    }

    @Override
    protected void onPostExecute(File file) {
      // Both the activity and isAdded are checked because the render may finish after the user has
      // left the screen.
      FragmentActivity activity = getActivity();
      if (activity != null) {
        loadingDialog.dismissAllowingStateLoss();

        if (!isAdded() || getActivity() == null) {
          return;
        }

        nextButton.setEnabled(true);
        if (file != null) {
          // The new file is registered in the local emotion store under the template id, and the
          // returned id is passed on to the result screen.
          long downloadId = EmotionLocalDataSource.getInstance(activity).addFileToFolder(file,
              template.getId(), 0);
          // Request code 0 is matched in onActivityResult, which closes this screen when the
          // result screen returns RESULT_OK.
          startActivityForResult(
              new CombResultActivityIntentBuilder(file, downloadId, template.getId(),
                  null, false).build(activity), 0);
        } else {
          Toast.makeText(getActivity(), "图片制作失败", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  private void generate() {
    new GenerateTask().execute();
  }

  private static Bitmap captureView(View view) {
    // Turning the drawing cache off and on again throws away any stale cache so the snapshot
    // reflects the current text, size, color and typeface.
    view.setDrawingCacheEnabled(false);
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();
    Bitmap cache = view.getDrawingCache();
    // The cache bitmap belongs to the view, so an immutable copy is returned for the background
    // thread to use; a view that could not be drawn gives null.
    return cache == null ? null : cache.copy(Bitmap.Config.ARGB_8888, false);
  }

  private void showError(Throwable throwable) {
    FragmentActivity activity = getActivity();

    if (activity != null) {
      // Concatenating with an empty string turns a null message into the text "null" instead of
      // failing.
      Toast.makeText(activity, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  private void loadImage(String path) {
    // Remembers the file for renderImage, which re-decodes it at full resolution rather than using
    // Fresco's display copy.
    final ImageRequest request = ImageRequest.fromUri(Uri.fromFile(imageFile = new File(path)));

    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
    builder.setImageRequest(request);
    // Animated templates are shown as a still frame.
    builder.setAutoPlayAnimations(false);
    builder.setControllerListener(imageListener);
    AbstractDraweeController controller = builder.build();

    templateImage.setController(controller);
  }

  private void startDownloadFont(Font font) {
    Toast.makeText(getContext(), "???toStartDownloadFont", Toast.LENGTH_SHORT).show();
  }

  private void applyFont(Font font) {
    Typeface typeface = Typeface.createFromFile(font.getFontFile());
    textView.setTypeface(typeface);
    strokeTextView.setTypeface(typeface);
  }

  /**
   * The parameters are the decoded image size, while this.imageWidth is the square container side.
   * Example: a 1080 container and an 800 x 400 image take the first branch, giving scale 1.35 and
   * an on-screen size of 1080 x 540.
   */
  private void layoutTextOverlay(int imageWidth, int imageHeight) {
    loadingView.setVisibility(View.GONE);
    int width;
    int height;

    // The longer side of the image is fitted to the container side, so portrait images are scaled
    // by height and square ones are exactly container-sized.
    if (imageWidth > imageHeight) {
      width = this.imageWidth;
      scale = (float) this.imageWidth / imageWidth;
      height = (int) (imageHeight * scale);
    } else if (imageWidth < imageHeight) {
      height = this.imageWidth;
      scale = (float) this.imageWidth / imageHeight;
      width = (int) (imageWidth * scale);
    } else {
      width = height = this.imageWidth;
      scale = (float) this.imageWidth / imageWidth;
    }

    FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) templateImage.getLayoutParams();
    imageParams.width = width;
    imageParams.height = height;
    templateImage.setLayoutParams(imageParams);
    // Posted so the template view's new left and top, after resizing, are known before the text
    // box is placed.
    templateImage.post(new Runnable() {
      @Override public void run() {
        if (getActivity() == null) {
          return;
        }
        // Maps the template text box to screen pixels: with scale 1.35, startX 100 and endX 300
        // give a left margin of the image's left plus 135 and a box width of 270.
        int us = (int) (templateImage.getLeft() + template.getStartX() * scale);
        int vs = (int) (templateImage.getTop() + template.getStartY() * scale);
        int ue = (int) ((template.getEndX() - template.getStartX()) * scale);
        int ve = (int) ((template.getEndY() - template.getStartY()) * scale);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ue, ve);
        textParams.setMargins(us, vs, 0, 0);
        // Margins place the box's top-left corner; both layers share the same params so the stroke
        // stays exactly under the fill text.
        textParams.gravity = Gravity.LEFT | Gravity.TOP | Gravity.BOTTOM | Gravity.RIGHT;
        textView.setLayoutParams(textParams);
        strokeTextView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER);
        strokeTextView.setGravity(Gravity.CENTER);

        textView.setTextSize(100);
        strokeTextView.setTextSize(100);

        // The stroke layer draws filled glyphs with a wide outline, so behind the fill layer only
        // the border shows.
        final Paint paint = strokeTextView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.comb_stroke_width));

        // Style 0 is black text and 1 is white text, both without outline; 2 is white text with a
        // black outline and 3 black text with a white outline; any other value falls back to plain
        // black.
        switch (template.getStyle()) {
          case 0:
            textView.setTextColor(Color.BLACK);
            strokeTextView.setVisibility(View.INVISIBLE);
            break;
          case 1:
            textView.setTextColor(Color.WHITE);
            strokeTextView.setVisibility(View.INVISIBLE);
            break;
          case 2:
            textView.setTextColor(Color.WHITE);
            strokeTextView.setTextColor(Color.BLACK);
            strokeTextView.setVisibility(View.VISIBLE);
            break;
          case 3:
            textView.setTextColor(Color.BLACK);
            strokeTextView.setTextColor(Color.WHITE);
            strokeTextView.setVisibility(View.VISIBLE);
            break;
          default:
            textView.setTextColor(Color.BLACK);
            strokeTextView.setVisibility(View.INVISIBLE);
            break;
        }

        textView.setText(template.getDefaultText());
        strokeTextView.setText(template.getDefaultText());

        // A zero-length rotation with fillAfter holds the text at the template's angle around its
        // center; renderImage repeats the same angle with a Matrix when drawing the final image.
        if (template.getTextAngle() != 0) {
          Animation animation = new RotateAnimation(template.getTextAngle(), template.getTextAngle(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          animation.setDuration(0);
          animation.setFillAfter(true);
          textView.setAnimation(animation);

          if (strokeTextView.getVisibility() == View.VISIBLE) {
            strokeTextView.setAnimation(animation);
          }
        }
        textView.setVisibility(View.VISIBLE);
        // Enables Next only now that the overlay has a size and position to snapshot.
        nextButton.setOnClickListener(nextClickListener);
      }
    });
  }

  /**
   * The template travels in the arguments bundle so it is restored with the fragment; onCreate
   * reads it back under the same key.
   */
  public static CombCustomFragment newInstance(CombTemplateDto template) {
    Bundle args = new Bundle(1);
    args.putSerializable("template", template);
    CombCustomFragment fragment = new CombCustomFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The template must be read here, before onCreateView uses it; injection also has to happen
    // before the download manager and API service are used.
    template = (CombTemplateDto) getArguments().getSerializable("template");
    ComponentManager.getInstance().getApplicationComponent().inject(this);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful return from the result screen closes the host activity; cancelling leaves
    // the user here to edit again.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
      getActivity().finish();
    }
  }

  /**
   * These values match styles 2 and 3 in layoutTextOverlay, the two styles that draw an outline
   * layer.
   */
  private static final int WHITE_WIDTH_BLACK_EDGE = 2;
  private static final int BLACK_WIDTH_WHITE_EDGE = 3;

  // 有耗时操作，在子线程运行
  private File renderImage(GenerateTask task) {
    // Runs on the background thread, so it returns null instead of failing when the views,
    // activity or template file are not available.
    if (textView == null || strokeTextView == null || getActivity() == null
        || imageFile == null || !imageFile.exists()) {
      return null;
    }
    final Bitmap bg = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
    final Bitmap cg;

    // If the template file cannot be decoded, the text is drawn on a blank 100 x 100 canvas
    // instead.
    if (bg == null) {
      cg = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444);
    } else {
      cg = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_4444);
    }

    Canvas canvas = new Canvas(cg);
    Paint paint = new Paint();
    if (bg != null) {
      canvas.drawBitmap(bg, 0f, 0f, paint);
    }
    Bitmap tw = null;
    Matrix matrix = null;

    // One rotation matrix is shared by both layers so the outline and the fill text end up at the
    // same angle.
    if (template.getTextAngle() != 0) {
      matrix = new Matrix();
      matrix.postRotate(template.getTextAngle());
    }

    // 带描边的样式先绘制描边层
    if (template.getStyle() == BLACK_WIDTH_WHITE_EDGE || template.getStyle() == WHITE_WIDTH_BLACK_EDGE) {
      // Each snapshot is stretched to the template box in original image pixels, which undoes the
      // on-screen scale applied in layoutTextOverlay.
      tw = Bitmap.createScaledBitmap(task.strokeCache,
          template.getEndX() - template.getStartX(),
          template.getEndY() - template.getStartY(), true);

      if (template.getTextAngle() != 0) {
        tw = Bitmap.createBitmap(tw, 0, 0, tw.getWidth(), tw.getHeight(), matrix, true);
      }
      // Rotation makes the bitmap larger than the box, so it is drawn around the box center: with
      // startX 100 and endX 300 the center is at 200, and a 260-wide rotated bitmap is drawn from
      // x 70.
      int l = (template.getEndX() + template.getStartX()) / 2;
      int t = (template.getEndY() + template.getStartY()) / 2;
      canvas.drawBitmap(tw, l - tw.getWidth() / 2, t - tw.getHeight() / 2, paint);
    }
    tw = Bitmap.createScaledBitmap(task.textCache,
        template.getEndX() - template.getStartX(),
        template.getEndY() - template.getStartY(), true);
    if (template.getTextAngle() != 0) {
      tw = Bitmap.createBitmap(tw, 0, 0, tw.getWidth(), tw.getHeight(), matrix, true);
    }
    int l = (template.getEndX() + template.getStartX()) / 2;
    int t = (template.getEndY() + template.getStartY()) / 2;
    canvas.drawBitmap(tw, l - tw.getWidth() / 2, t - tw.getHeight() / 2, paint);

    // A cancelled render stops here, before any file is written.
    if (task.isCancelled()) {
      return null;
    }

    // The name is the md5 of template id, text and style, so making the same text on the same
    // template and style again overwrites the earlier file.
    String md5Name = StringUtils.md5(template.getId() + task.text + template.getStyle());
    File resultImage = new File(ArchiveUtils.getCombDir(getActivity()), md5Name + ".png");
    FileOutputStream os = null;

    try {
      os = new FileOutputStream(resultImage);
      // PNG is lossless, so the quality argument has no effect on the output.
      cg.compress(Bitmap.CompressFormat.PNG, 1, os);

      // 将图片保存到“制作的表情”目录，扫描媒体库
      if (ArchiveUtils.getMakeEmotionDir(getActivity()) != null) {
        File makedEmotion = new File(ArchiveUtils.getMakeEmotionDir(getActivity()), resultImage.getName());
        ArchiveUtils.copyFile(resultImage, makedEmotion);
        MediaScannerConnection.scanFile(getActivity(),
            new String[]{makedEmotion.getAbsolutePath()}, null, null);
      }
    } catch (FileNotFoundException e) {
      // Failing to open the output gives null, which shows the failure toast; a later IOException
      // still returns the file path.
      e.printStackTrace();
      return null;
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return resultImage;
  }
}
