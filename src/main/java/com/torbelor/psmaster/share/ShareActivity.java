/*
 * Presents a bottom-anchored sheet of four share destinations and shares either a local file or a
 * link through the injected IShare. preInit takes dependencies from a per-screen component, which
 * releaseResources clears; ShareActivityStarter fills path and url from the launch Intent. A
 * destination tap picks a ShareDest. When url is absent, it builds a file description off the main
 * thread and then shares; otherwise it shares the link directly and passes path along as well.
 */
package com.torbelor.psmaster.share;

import activitystarter.Arg;
import activitystarter.Optional;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.torbelor.model.dagger.module.ShareModule;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileType;
import com.torbelor.model.share.IShare;
import com.torbelor.model.share.ShareDest;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareActivity extends BaseNoFragmentActivity {

	@Inject
	IShare shareManager;

	@Inject
	FileManager fileManager;

	/**
	 * File path for file shares; for link shares it is handed to shareLink together with url.
	 */
	@Arg
	String path;

	/**
	 * Null selects a file share of path; a non-null value selects a link share instead.
	 */
	@Arg
	@Optional
	String url;

	@Override
	protected void preInit() {
		// Builds a ShareModule bound to this activity on the application component and injects
		// both fields. It must run before any click handler uses them.
		ComponentManager.getInstance().obtainResultComponent(ComponentManager.getInstance().getApplicationComponent(), new ShareModule(this)).inject(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void releaseResources() {
		// Drops the component created in preInit so it does not outlive this screen.
		ComponentManager.getInstance().clearResultComponent();
	}

	@Override
	public void finish() {
		super.finish();

		// No enter animation and a slide-out toward the bottom, matching where the sheet sits.
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@OnClick(R.id.tvCancel)
	void onCancelClick() {
		// Routes cancel through back handling, so both dismiss the sheet the same way.
		onBackPressed();
	}

	@OnClick({R.id.btnWechat, R.id.btnMoments, R.id.btnQQ, R.id.btnQZone})
	void onClick(View view) {
		ShareDest shareDest = null;
		switch (view.getId()) {
			case R.id.btnWechat:
				shareDest = ShareDest.WECHAT;
				break;
			case R.id.btnMoments:
				shareDest = ShareDest.MOMENTS;
				break;
			case R.id.btnQQ:
				shareDest = ShareDest.QQ;
				break;
			case R.id.btnQZone:
				shareDest = ShareDest.QZONE;
				break;
		}
		Log.e("asd", "onClick: "+url+":"+path );
		if (url == null) {
			shareFile(shareDest);
		} else {
			shareUrl(shareDest);
		}

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 调整布局位置
		Window window = getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		// Bottom gravity with MATCH_PARENT width turns the window into a full-width strip along
		// the bottom edge.
		windowParams.gravity = Gravity.BOTTOM;
		windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(windowParams);
	}

	@Override
	protected void createContentView(LayoutInflater inflater, ViewGroup parent, @Nullable Bundle savedInstanceState) {
		inflater.inflate(R.layout.activity_share, parent);
	}

	private void shareFile(final ShareDest shareDest) {
		// Each path through the subscription below, success or error, calls hideLoading to close
		// this indicator.
		showLoading(false);

		Observable
				.defer(new Func0<Observable<BuguaFile>>() {
					@Override
					public Observable<BuguaFile> call() {
						// Runs inside defer, so building the file and calling describeFile wait
						// until subscription and happen on the io thread.
						File file = new File(path);
						BuguaFile.Builder builder = BuguaFile.newBuilder();
						builder.setFile(file);
						builder.setFileDesc(fileManager.describeFile(file));

						return Observable.just(builder.build());
					}
				})
				.map(new Func1<BuguaFile, BuguaFile>() {
					@Override
					public BuguaFile call(BuguaFile file) {
						// The share call also runs on the io thread; the file is passed on so the
						// main-thread callback can check its type.
						shareManager.shareBuguaFile(file, shareDest);
						return file;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<BuguaFile>() {
					@Override
					public void call(BuguaFile file) {
						hideLoading();
						// Only a GIF sent to MOMENTS shows an extra message after a successful
						// share.
						if (file.getFileDesc().getFileType() == FileType.GIF && shareDest == ShareDest.MOMENTS) {
							showMessage(R.string.send_mp4_moments);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Any failure while describing or sharing ends here with a generic failure
						// message and a log entry.
						hideLoading();
						showMessage(R.string.share_failed);
						Logger.e(throwable, "");
					}
				});
	}

	private void shareUrl(ShareDest shareDest) {
		// Link shares show no loading indicator and run synchronously on the click thread.
		shareManager.shareLink(url, "炸裂，一个超强的P图模板推荐给你", "下载P图大神APP，30s恶搞你的好友！", path, shareDest);
	}
}
