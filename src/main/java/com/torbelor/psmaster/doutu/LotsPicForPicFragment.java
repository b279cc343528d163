/*
 * Shows a three-column grid of generated pictures. The user can select them up to
 * PickImageManager.defaultMaxCount, preview them and open them, and a finish event returns the
 * picks to the calling activity. A presenter set through setPresenter drives the grid: start fills
 * it through setItemCount and updatePic, and scroll events are forwarded back to it. Selection
 * changes arrive in updateSelection, which recounts the total and posts it on EventBus.
 * FinishSelectPic, also received through EventBus, builds the result. The fragment registers on
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.torbelor.psmaster.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LotsPicForPicFragment extends UmengBaseFragment implements
		LotsPicOneClickResultContract.View, LotsPicForPickItemViewModel.CheckSelectedNum {
	@Bind(R.id.recyclerView)
	RecyclerView recyclerView;
	private BuguaRecyclerViewAdapter adapter;
	private List<LotsPicForPickItemViewModel> itemViewModels = new ArrayList<>();
	private LotsPicOneClickResultContract.Presenter presenter;
	private Handler handler;

	private int itemWidth;
	private int screenWidth;

	private PicPreviewFragment previewFragment;

	/**
	 * Empty event, posted on EventBus, that makes onFinishSelectPic return the picks.
	 */
	public static class FinishSelectPic {}
	private GridLayoutManager layoutManager;
	private int selectedNum;
	PickImageManager pickImageManager;
	/**
	 * Picks made on this page. They count toward selectedNum on top of those PickImageManager
	 * already holds.
	 */
	private List<Emotion> selectedEmotions;

	private void hideAllViews() {
		screenWidth = DisplayUtil.getScreenWidth(getActivity().getWindowManager().getDefaultDisplay());
		// On a 1080 px screen where 54 dp is 162 px, each item is (1080 - 162) / 3 = 306 px wide.
		itemWidth = (screenWidth - DisplayUtil.dpToPx(54, context)) / 3;
	}

	/**
	 * 能否继续选择
	 */
	@Override
	public boolean canSelectMore() {
		// The check is strictly below the limit, so once selectedNum equals defaultMaxCount no
		// further pick is allowed.
		return selectedNum < PickImageManager.defaultMaxCount;
	}

	@Override
	public void showContent() {
		super.showContent();
		LotsPicForPickActivity.CloseLoadingPage event = new LotsPicForPickActivity.CloseLoadingPage();
		EventBus.getDefault().post(event);
	}

	/**
	 * 指定item是否显示出来
	 *
	 * @param pos position of item
	 */
	@Override
	public boolean isPositionVisible(int pos) {
		// Only the last visible position is compared, so any position above it counts as visible,
		// including positions scrolled off the top.
		return layoutManager.findLastVisibleItemPosition() >= pos;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		selectedEmotions = new ArrayList<>();

		EventBus.getDefault().register(LotsPicForPicFragment.this);
		pickImageManager = PickImageManager.getInstance(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Relies on setPresenter having been called; onViewCreated also needs the presenter for
		// start.
		presenter.destroy();
		EventBus.getDefault().unregister(LotsPicForPicFragment.this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		hideAllViews();
		// Reuses a preview already in the container, for example after recreation, so that a
		// second preview is not added.
		Fragment existingPreview = getActivity().getSupportFragmentManager()
				.findFragmentById(R.id.preview_container);
		if (existingPreview instanceof PicPreviewFragment) {
			previewFragment = (PicPreviewFragment) existingPreview;
		} else {
			PicPreviewFragmentBuilder builder =
					new PicPreviewFragmentBuilder(StatisticService.PreviewFrom.lotsPic);
			builder.needWhiteBg(true);
			previewFragment = builder.build();
			getActivity().getSupportFragmentManager().beginTransaction()
					.add(R.id.preview_container, previewFragment)
					.commit();
		}
		previewFragment.setOnSaveClickListener(new PicPreviewFragment.OnSaveClickListener() {

		});

		layoutManager = new GridLayoutManager(getContext(), 3);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				presenter.onScrolled();
			}
		});
		recyclerView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				previewFragment.hidePreview();
				// Returning false lets RecyclerView still handle the touch for scrolling.
				return false;
			}
		});
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			                           RecyclerView.State state) {
				GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
				// Items that span all three columns get no offsets.
				if (params.getSpanSize() == 3) return;
				int column = params.getSpanIndex();
				int offset = DisplayUtil.dpToPx(13, context);
				int horInterval = DisplayUtil.dpToPx(14, context);
				// Each grid cell is screenWidth / 3 wide, and this shift leaves 13 dp at the edges
				// and 14 dp between items. With a 1080 px screen, 13 dp = 39 px, 14 dp = 42 px and
				// itemWidth 306, the columns start at 39, 27 and 15 px within their 360 px cells.
				// That gives 42 px gaps and 39 px on the right.
				outRect.left = offset + column * (itemWidth + horInterval - screenWidth / 3);
				// Only the first row gets top spacing.
				if (parent.getChildAdapterPosition(view) < 3) {
					outRect.top = DisplayUtil.dpToPx(14, context);
				}

				outRect.bottom = DisplayUtil.dpToPx(14, context);
			}
		});
		// The starting count is only what PickImageManager holds; picks made here are added in
		// updateSelection.
		selectedNum = PickImageManager.getInstance(getActivity()).getSelectedCount();
		EventBus.getDefault().post(new LotsPicForPickActivity.SelectedNumChange(selectedNum));
		// Called after the layout manager and adapter are attached, because the presenter fills
		// the grid through setItemCount.
		presenter.start();
	}

	@Override
	public void toTop() {
		recyclerView.scrollToPosition(0);
		previewFragment.hidePreview();
	}

	@Override
	protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflater.inflate(R.layout.fragment_lots_pic_result, container);

		// The adapter is built here over itemViewModels; onViewCreated attaches it to the list.
		BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(itemViewModels, inflater);
		builder.addType2(R.id.lots_pic_item_vm, R.layout.item_lots_pic_select_template, 103);
		adapter = builder.build();
	}

	@Override
	public void setItemCount(int num) {
		// Replaces all models with num empty placeholders. Each placeholder gets the presenter,
		// and this fragment both as view and as the selection-count check.
		itemViewModels.clear();
		for (int i = 0; i < num; i++) {
			itemViewModels.add(new LotsPicForPickItemViewModel(itemWidth, getActivity(), presenter, this,this ));
		}
		adapter.setItems(itemViewModels);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void updatePic(LotsPicResultPicModel picModel) {
		for (LotsPicForPickItemViewModel itemViewModel : itemViewModels) {
			// The search stops at the first item whose bindPic returns true.
			boolean bindSuccess = itemViewModel.bindPic(picModel);
			if (bindSuccess) break;
		}
	}

	@Override
	public void openDetail(LotsPicItemViewModel itemViewModel, LotsPicResultPicModel picModel) {

		ArrayList<ImageDetail> imageDetails = new ArrayList<>();
		// The index is tracked so that the detail page opens on the clicked picture even when some
		// items fail to convert.
		int clickedIndex = itemViewModels.indexOf(itemViewModel);
		int clickedPosition = clickedIndex;
		int itemIndex = 0;
		User user = UserRepositoryFactory.create(context).getUser();
		for (LotsPicItemViewModel itemViewModel1 : itemViewModels) {

			LotsPicResultPicModel lotsPicResultPicModel = itemViewModel1.getPicModel();
			if (lotsPicResultPicModel == null) {
				//到达生成的最底了
				break;
			}
			try {
				Emotion emotion = presenter.toEmotion(lotsPicResultPicModel);
				User2 user2 = User2.create(user.getId(), user.getName(), null);
				Source source = Source.create(SourceType.UNKNOWN, "");
				ImageDetail imageDetail = ImageDetail.create(user2, emotion.getUri().toString(), source);
				imageDetails.add(imageDetail);
			} catch (IOException e) {
				e.printStackTrace();
				// For example, clicking item 3 while item 1 fails to convert drops one detail
				// before it, so the opened position becomes 2.
				if (itemIndex < clickedIndex) {
					clickedPosition--;
				}
			}
			itemIndex++;
		}
		if (imageDetails.isEmpty()) {
			return;
		}
		// The position is clamped to the collected list. With no details nothing opens.
		if (clickedPosition >= imageDetails.size()) {
			clickedPosition = imageDetails.size()-1;
		}
		Intent intent =  EmotionDetailActivity.createIntent(context, imageDetails, clickedPosition);
		startActivity(intent);
	}

	@Override
	public void showError(Throwable throwable) {
		// Posts to the handler created in onCreate, so the message is shown on that thread even
		// when this is called from another thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				showMessage("出错了");
			}
		});

	}

	@Override
	public void setPresenter(LotsPicOneClickResultContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void updateSelection(Emotion emotion, boolean isSelect) {
		if (isSelect) {
			selectedEmotions.add(emotion);
		} else {
			// Removal relies on Emotion's equals.
			selectedEmotions.remove(emotion);
		}
		// For example, 2 picks held by PickImageManager plus 1 picked here posts a count of 3.
		selectedNum = pickImageManager.getSelectedCount() + selectedEmotions.size();
		EventBus.getDefault().post(new LotsPicForPickActivity.SelectedNumChange(selectedNum));
	}

	/**
	 * 完成选择：选中的图作为 "result" 交回打开选图页的地方
	 */
	@Subscribe
	public void onFinishSelectPic(FinishSelectPic event) {
		HashSet<IPickEmotionModel> result = new HashSet<>();
		for (Emotion emotion : selectedEmotions) {
			// Each pick is wrapped by its file path. The HashSet keeps one model per file, because
			// models compare by file.
			result.add(new LocalPickEmotionModel(new File(emotion.getUri().getPath())));
		}
		Intent intent = new Intent();
		intent.putExtra("result", result);
		// The host activity finishes with RESULT_OK and the set under "result".
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	public void showEmotion(Emotion emotion) {

	}

}
