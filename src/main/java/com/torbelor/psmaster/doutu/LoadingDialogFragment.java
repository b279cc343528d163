/*
 * Shows a loading view in a centered dialog. Whether a touch outside the dialog cancels it is
 * chosen through newInstance: the flag travels in the fragment arguments, is read back in onCreate
 * and is applied when onCreateDialog builds the dialog. onStart then fixes the window width.
 * dismissWhenResumed lets callers close the dialog while the fragment is paused by setting a flag
 * that onResume acts on.
 */
package com.torbelor.psmaster.doutu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.torbelor.buguabase.ui.LoadingView;
import com.torbelor.psmaster.R;

public class LoadingDialogFragment extends DialogFragment {
	private boolean cancelableOnTouchOutside;
	private OnDismissListener dismissListener;
	/**
	 * 是否等待dismiss, 用在不在resume状态时就被dismiss掉, 等下次onResume时
	 * 立即dismiss
	 */
	private boolean dismissPending = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read without a null check, so the fragment must be created through
		// newInstance.
		this.cancelableOnTouchOutside = getArguments().getBoolean("cancelable");
	}

	public static LoadingDialogFragment newInstance(boolean cancelableOnTouchOutside) {
		Bundle bundle = new Bundle(1);
		bundle.putBoolean("cancelable", cancelableOnTouchOutside);

		LoadingDialogFragment fragment = new LoadingDialogFragment();
		fragment.setArguments(bundle);

		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(new LoadingView(getActivity())).create();
		dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
		// Back press always cancels; only outside touches depend on the flag.
		dialog.setCancelable(true);

		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

	public void setOnDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (dismissPending) {
			dismiss();
		}
	}

	public void dismissWhenResumed() {
		// When the fragment is not resumed, the dismiss is put off until the next onResume instead
		// of running now.
		if (isResumed()) {
			dismiss();
		} else {
			dismissPending = true;
		}
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	@Override
	public void onStart() {
		super.onStart();

		// getDialog is null when the fragment is not shown as a dialog. The width comes from a
		// dimension resource and the height wraps the loading view.
		if (getDialog() != null) {
			Window window = getDialog().getWindow();
			window.setLayout(getResources().getDimensionPixelOffset(R.dimen.loading_progress_dialog_size),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
		}
	}
}
