/*
 * Wraps each subclass's own layout in a shared loading layout and switches that layout between
 * content, progress and network-error states; it also shows toasts and a loading dialog.
 * onCreateView inflates the shared layout and caches its state views. It then lets the subclass
 * add its views to the content FrameLayout, binds ButterKnife over the whole tree, and finally
 * calls onContentCreated. The show* methods that toggle visibility use those cached views, so they
 * only work after onCreateView has run. One loadingDialog field holds the current dialog, so
 * showing a new one dismisses the previous one.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.torbelor.psmaster.R;

public abstract class BaseFragment extends Fragment {
  private View progressView;
  private View networkErrorView;
  private TextView emptyTextView;
  private View contentView;
  private View retryView;
  private LoadingDialogFragment loadingDialog;
  protected Context context;
  private ImageView emptyImageView;


  protected void onContentCreated() {
  }

  /**
   * Subclasses inflate their own layout into parent, which is the content FrameLayout. This runs
   * before ButterKnife.bind, so bound fields are still null inside this method.
   */
  protected abstract void onCreateContent(LayoutInflater inflater,
      ViewGroup parent, Bundle savedInstanceState);

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // Kept so subclasses can reach the context, because onAttach runs before onCreate and
    // onCreateView.
    this.context = context;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the annotated argument fields from the fragment arguments, here in onCreate so they
    // are set before onCreateContent runs.
    FragmentArgs.inject(this);
  }

  @Nullable
  @Override public final View onCreateView(final LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_loading, container, false);
    contentView = view.findViewById(R.id.content);
    progressView = view.findViewById(R.id.progressBar);
    emptyTextView = (TextView) view.findViewById(R.id.emptyText);
    emptyImageView = (ImageView) view.findViewById(R.id.emptyImg);
    networkErrorView = view.findViewById(R.id.network_error_container);
    retryView = view.findViewById(R.id.tv_network_retry);
    FrameLayout content = (FrameLayout) view.findViewById(R.id.content);
    onCreateContent(inflater, content, savedInstanceState);
    // Binding happens after onCreateContent so that views the subclass added under the content
    // frame are found too.
    ButterKnife.bind(this, view);
    onContentCreated();
    return view;
  }

  private void hideAllViews() {
    contentView.setVisibility(View.GONE);
    progressView.setVisibility(View.GONE);
    emptyTextView.setVisibility(View.GONE);
    networkErrorView.setVisibility(View.GONE);
    emptyImageView.setVisibility(View.GONE);
  }

  @Override public void onPause() {
    super.onPause();
  }
  @Override public void onResume() {
    super.onResume();
  }

  public void showContent() {
    contentView.setVisibility(View.VISIBLE);
    progressView.setVisibility(View.GONE);
    emptyTextView.setVisibility(View.GONE);
    emptyImageView.setVisibility(View.GONE);
    networkErrorView.setVisibility(View.GONE);
  }

  public void showToast(String text, int duration) {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      Toast.makeText(activity, text, duration).show();
    }
  }

  /**
   * Resolves the string resource and goes through showMessage, so the toast is always short.
   * Nothing is shown while the fragment is detached.
   */
  public void showToastRes(int res) {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      showMessage(activity.getString(res));
    }
  }

  public void showNetworkError(View.OnClickListener clickListener) {
    hideAllViews();
    networkErrorView.setVisibility(View.VISIBLE);
    // Each call replaces the retry listener, so only the latest listener fires.
    retryView.setOnClickListener(clickListener);
  }

  /**
   * Does nothing without an activity. Any earlier dialog held in the field is dismissed before its
   * replacement is created and shown.
   */
  public void showLoadingDialog(boolean cancelable) {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
      loadingDialog = LoadingDialogFragment.newInstance(cancelable);
      loadingDialog.setOnDismissListener(getDismissListener());
      loadingDialog.show(activity.getSupportFragmentManager(), getDialogTag());
    }
  }


  /**
   * Hook for subclasses. The default null gives the dialog no dismiss listener.
   */
  protected LoadingDialogFragment.OnDismissListener getDismissListener() {
    return null;
  }

  private String getDialogTag() {
    // Adds the hex identity hash so each fragment instance gets its own tag. For example, a
    // hashCode of 255 gives "loadingDialogff".
    return "loadingDialog" + Integer.toHexString(hashCode());
  }

  public void dismissLoadingDialog() {
    Activity activity = getActivity();
    if (activity != null) {
      if (loadingDialog != null) {
        // The field is not cleared here, so the next showLoadingDialog still calls dismiss on this
        // same dialog.
        loadingDialog.dismissWhenResumed();
      }
    }
  }

  public void showMessage(String message) {
    showToast(message, Toast.LENGTH_SHORT);
  }

  public void showProgress() {
    contentView.setVisibility(View.GONE);
    progressView.setVisibility(View.VISIBLE);
    emptyTextView.setVisibility(View.GONE);
    emptyImageView.setVisibility(View.GONE);
    networkErrorView.setVisibility(View.GONE);
  }
}
