/*
 * Shows a swipeable pager of emotion images from a list of ImageDetail handed in through
 * createIntent, with an origin panel describing the selected page. The list travels through
 * LargeTransactionBoxFactory under a long key, not inside the Intent itself; loadFromIntent takes
 * it out, builds one EmotionDetailFragment per entry and sends page selection to showDetail.
 * showDetail sets index, currentDetail and emotion, which the click handlers such as edit, send
 * and toUserHomePage then read. For recreation, fetchDetails stores the list through
 * ImageDetailHelper on a background thread, and the returned id is saved in onSaveInstanceState
 * and read back in onCreate before loadFromIntent runs. EventBus registration spans onResume to
 * onPause, so onFileReady is only delivered while the screen is in front.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.psmaster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmotionDetailActivity extends UmengActionBarActivity implements EmotionDetailContract.View {

  /**
   * Position of the page last passed to showDetail; loadFromIntent first sets it from the "index"
   * extra.
   */
  private int index = 0;

  @Bind(R.id.btn_star) View mBtnStar;
  @Bind(R.id.txt_star) TextView mStarText;
  @Bind(R.id.icon_star) ImageView mStarIcon;

  @Bind(R.id.user_name) TextView userNameTv;

  @Bind(R.id.origin_type) TextView originType;

  @Bind(R.id.big_show_with) TextView withTv;

  @Bind(R.id.view_pager)
  ViewPager mViewPager;

  @Bind(R.id.origin_container) View originContainer;

  @Bind(R.id.origin_name) TextView originName;

  @Bind(R.id.btn_similar) View mBtnSimilar;

  private EmotionDetailContract.Presenter presenter;

  /**
   * Stays -1 when no topic was passed; hasTopic counts only positive values, and that gates the
   * report and delete actions.
   */
  private long topicId = -1;
  /**
   * Rebuilt by showDetail from the current page's URL with id -1; edit and send read it.
   */
  private Emotion emotion;

  private ArrayList<ImageDetail> imageDetails;
  private ImageDetail currentDetail;

  /**
   * Key returned by ImageDetailHelper.saveDetails, written from the background thread in
   * fetchDetails and saved under "emotionDetails" so onCreate can reload the list after
   * recreation.
   */
  private int detailsId;

  /**
   * Read from the "commentId" extra; delete acts only when this holds at least one id.
   */
  private long[] commentIds;

  /**
   * Created on the first remote edit and reused after that; onFileReady dismisses it.
   */
  private DialogFragment loadingDialog;

  private void showStarStatus() {
    Toast.makeText(this, "???setStarStatus()", Toast.LENGTH_SHORT).show();
  }

  /**
   * Both the default -1 and 0 count as "no topic".
   */
  private boolean hasTopic() {
    return topicId > 0;
  }

  /**
   * Example: position 2 makes currentDetail imageDetails.get(2) and emotion a new Emotion with id
   * -1 whose two URIs both come from that entry's URL. An UNKNOWN source hides the origin panel.
   * Any other source fills in the user name (rendered as HTML), the type text and the origin name,
   * and shows the "with" label only for CHAT.
   */
  private void showDetail(int position) {
    currentDetail = imageDetails.get(position);
    emotion = new Emotion(-1, Uri.parse(currentDetail.getUrl()), Uri.parse(currentDetail.getUrl()));

    if(currentDetail.getSource().getType() == SourceType.UNKNOWN) {
      originContainer.setVisibility(View.GONE);
    } else {
      User user = User.fromUser(currentDetail.getUser());
      // User.fromUser can return null; the name view then keeps whatever it showed before.
      if(user != null) {
        userNameTv.setText(Html.fromHtml(user.getName()));
      }

      originType.setText(currentDetail.getSource().getType().toString());

      String originNameText = getOriginName(currentDetail.getSource());
      // Newlines are removed from the origin name; a null or empty name clears the view.
      if(!TextUtils.isEmpty(originNameText)) {
        originName.setText(originNameText.replaceAll("\n", ""));
      } else {
        originName.setText("");
      }

      if(currentDetail.getSource().getType() == SourceType.CHAT) {
        withTv.setVisibility(View.VISIBLE);
      } else {
        withTv.setVisibility(View.GONE);
      }
     }

     index = position;

     showStarStatus();
     // The id passed here is always -1, because emotion is built with id -1 above.
     presenter.onEmotionSelected(emotion.getId());
  }

  private void fetchDetails(final List<ImageDetail> details) {
    BackgroundThread.post(new Runnable() {
      @Override
      public void run() {
        // Runs on BackgroundThread, so detailsId is assigned off the main thread some time after
        // loadFromIntent returns.
        detailsId = ImageDetailHelper.getInstance(EmotionDetailActivity.this).saveDetails(details);
      }
    });
  }

  @OnClick(R.id.btn_back)
  void back() {
    finish();
  }

  @OnClick(R.id.btn_delete)
  void delete() {
    // Acts only with a positive topic and at least one comment id.
    if(topicId > 0 && commentIds != null && commentIds.length > 0) {
      Toast.makeText(this, "???删除", Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.btn_download)
  void download() {
    Toast.makeText(this, "???保存", Toast.LENGTH_SHORT).show();
  }

  @OnClick(R.id.btn_edit)
  void edit() {
    StatisticService.onEditEmotion(this);
    // A local emotion opens the editor on its file path at once. A remote one shows the loading
    // dialog and asks EmotionViewUtil.prepareFile for an edit copy; onFileReady then opens the
    // editor when the FileReady event arrives.
    if(emotion.isLocal()) {
      startActivity(CombCustomLocalActivity.createIntent(this, emotion.getUri().getPath()));
    } else {
      if(loadingDialog == null) {
        loadingDialog = LoadingDialogFragment.newInstance(true);
      }

      loadingDialog.show(getSupportFragmentManager(), "");
      EmotionViewUtil.prepareFile(this, emotion.getUri().toString(), EmotionViewUtil.FileType.edit);
    }
  }

  /**
   * The remote emotion is downloaded for editing; the editor opens on the local copy.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFileReady(EmotionViewUtil.FileReady event) {
    // The dialog is dismissed for every FileReady event. dismissAllowingStateLoss avoids an
    // exception if the state has already been saved.
    if (loadingDialog != null) {
      loadingDialog.dismissAllowingStateLoss();
    }
    // Only events of type edit that carry a file open the editor, so events of other file types
    // are ignored here.
    if (event.file != null && event.type == EmotionViewUtil.FileType.edit) {
      startActivity(CombCustomLocalActivity.createIntent(this, event.file.getPath()));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_emotion_detail_with_origin);

    // the presenter registers itself through setPresenter()
    new EmotionDetailPresenter(this,
        EmotionDetailRepository.getInstance(this));

    // The list restored here is non-null, so loadFromIntent skips the transaction box and does not
    // save the list again.
    if (savedInstanceState != null) {
      this.detailsId = savedInstanceState.getInt("emotionDetails");
      this.imageDetails = ImageDetailHelper.getInstance(this).getDetails(detailsId);
    }

    loadFromIntent(getIntent());
  }

  @Override protected void onDestroy() {
    // Releases the presenter's subscriptions before the activity goes away.
    presenter.unsubscribe();
    super.onDestroy();
  }

  @Override protected void onPause() {
    super.onPause();
    // Paired with register in onResume; the two calls must stay balanced.
    EventBus.getDefault().unregister(this);
  }

  @Override protected void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Same key that onCreate reads back; the value is the ImageDetailHelper id, not the list.
    outState.putInt("emotionDetails", detailsId);
  }

  @Override public void setPresenter(EmotionDetailContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @OnClick(R.id.btn_report)
  void report() {
    // Reporting is offered only inside a topic; loadFromIntent also shows the button only in that
    // case.
    if(topicId > 0) {
      Toast.makeText(this, "???举报", Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.btn_send)
  void send() {
    // Remote emotions only. A fresh Emotion with id -1, built from the same URI string, is handed
    // to saveEmotion off the main thread.
    if(!emotion.isLocal()) {
      final String uriString = emotion.getUri().toString();
      final Emotion emotionToSave = new Emotion(-1, Uri.parse(uriString), Uri.parse(uriString));

      BackgroundThread.post(new Runnable() {
        @Override
        public void run() {
          EmotionLocalDataSource.getInstance(getApplicationContext()).saveEmotion(emotionToSave);
        }
      });
    }

    // The toast appears for local and remote emotions alike; only remote ones are saved first.
    Toast.makeText(this, "???分享", Toast.LENGTH_SHORT).show();
  }

  @OnClick(R.id.user_name)
  void toUserHomePage() {
    // Only users with an id of 0 or more are treated as having a home page.
    if(currentDetail.getUser().getId() > -1) {
      Toast.makeText(this, "toUserHomePage()", Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.origin_container)
  void toOriginPage() {
    Toast.makeText(this, "toOriginPage()", Toast.LENGTH_SHORT).show();
  }

  @OnClick(R.id.btn_similar)
  void toSimilarPage() {
    Toast.makeText(this, "相似表情", Toast.LENGTH_SHORT).show();
  }

  /**
   * Passes topicId -1, commentId -1, no comment ids and delete false, so the report and delete
   * buttons stay hidden.
   */
  public static Intent createIntent(Context context, ArrayList<ImageDetail> imageDetails, int index) {
    return createIntent(context, imageDetails, index, -1, -1, null, false);
  }

  public static Intent createIntent(Context context, ArrayList<ImageDetail> imageDetails,
      int index, int topicId, int commentId, long[] commentIds, boolean delete) {
    Intent intent = new Intent(context, EmotionDetailActivity.class);
    Bundle bundle = new Bundle(6);

    // Only the long key of the stored list goes into the bundle; the bundle is sized for the six
    // entries written below.
    bundle.putLong("emotionDetails", LargeTransactionBoxFactory.getInstance().put(imageDetails));
    bundle.putInt("index", index);
    bundle.putInt("topicId", topicId);
    // The comment id is stored under "themeId", and loadFromIntent reads it back with the same
    // key.
    bundle.putInt("themeId", commentId);
    bundle.putLongArray("commentId", commentIds);
    bundle.putBoolean("delete_image", delete);

    intent.putExtra("bundle", bundle);

    return intent;
  }

  private void loadFromIntent(Intent intent) {
    Bundle bundle = intent.getBundleExtra("bundle");

    // The list is taken from the box only when onCreate did not restore it; a missing key reads as
    // -1.
    if(imageDetails == null) {
      imageDetails = (ArrayList<ImageDetail>) LargeTransactionBoxFactory.getInstance()
          .get(bundle.getLong("emotionDetails", -1));
      fetchDetails(imageDetails);
    }

    // With no data the method returns before any adapter is set, so the pager stays empty and
    // topicId stays -1.
    if(imageDetails == null || imageDetails.size() == 0) {
      Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
      return;
    }

    FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public int getCount() {
        return imageDetails.size();
      }

      // Each page decides on its own: a local URI becomes a File-backed fragment, and any other
      // URI is passed on as its string.
      @Override public Fragment getItem(int position) {
        Uri uri = Uri.parse(imageDetails.get(position).getUrl());
        Emotion emotion = new Emotion(-1, uri, uri);
        if (emotion.isLocal()) {
          return EmotionDetailFragment.newLocalInstance(new File(emotion.getUri().getPath()));
        }

        return EmotionDetailFragment.newServerInstance(emotion.getUri().toString());
      }
    };

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        showDetail(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    mViewPager.setAdapter(pagerAdapter);
    // With no "index" extra the pager opens on page 0.
    index = bundle.getInt("index", 0);
    mViewPager.setCurrentItem(index);

    // page 0 is already selected, so the listener does not fire for it
    if (index == 0) {
      showDetail(index);
    }

    // Topic data is read after the pager is set up. Report needs a positive topic, and delete also
    // needs the delete flag.
    topicId = bundle.getInt("topicId", -1);
    int commentId = bundle.getInt("themeId", -1);
    commentIds = bundle.getLongArray("commentId");

    if (hasTopic()) {
      findViewById(R.id.btn_report).setVisibility(View.VISIBLE);
      boolean delete = bundle.getBoolean("delete_image", false);
      if(delete) {
        findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * FOLDER and the TOPIC/COMMENT pair wrap the name in their format strings; any other type
   * returns the raw name.
   */
  private String getOriginName(Source source) {
    switch (source.getType()) {
      case FOLDER:
        return getString(R.string.focus_folder_source, source.getName());
      case TOPIC:
      case COMMENT:
        return getString(R.string.topic_origin_name, source.getName());
      default:
        return source.getName();
    }
  }
}
