/*
 * Drives the search screen as the view side of the search-template presenter. It builds three
 * adapters for hot tags, history entries and result templates, and lays them out in a flow layout,
 * a two-column grid and a two-column staggered grid. Keyboard searches and tag or history taps all
 * go to presenter.search. The presenter is injected and attached in onCreate, but the first page
 * is requested only after the results list has been laid out, so the item width taken from its
 * real width is known before result models are built. Results arrive through showFirstTemplates,
 * which sets the list, and showTemplates, which appends or adds a no-more footer; scrolling to the
 * last item asks for the next page.
 */
package com.torbelor.psmaster.search;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.BuguaViewHolder;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.model.template.SearchTemplateContract;
import com.torbelor.model.template.SearchTemplateModule;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.model.util.TextUtil;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.main.DiscoverListFragment;
import com.torbelor.psmaster.template.SearchTemplateComponent;
import com.torbelor.psmaster.template.TemplateActivityStarter;
import com.torbelor.psmaster.util.KeyboardUtil;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchFragment extends BaseFragment implements SearchTemplateContract.View {
	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	@Bind(R.id.edit)
	EditText editText;
	@Bind(R.id.tag_recycler_view)
	RecyclerView tagRecyclerView;
	@Bind(R.id.history_recycler_view)
	RecyclerView historyRecyclerView;
	@Bind(R.id.btn_clear)
	View btnClear;
	@Bind(R.id.fl_ad)
	FrameLayout fl_ad;
	private BuguaRecyclerViewAdapter templateAdapter;
	private BuguaRecyclerViewAdapter tagAdapter;
	private BuguaRecyclerViewAdapter historyAdapter;

	/**
	 * In pixels; stays 0 until the first global layout of recyclerView, and is passed to every
	 * template and ad view model, so any model built before that layout gets 0.
	 */
	private int itemWidth;
	/**
	 * Pixel offset read from resources when the content view is inflated; used only in the item
	 * width formula.
	 */
	private int itemSpace;

	@Inject
	SearchTemplateContract.Presenter presenter;
	private SearchTemplateComponent searchComponent;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The search component extends the application component with SearchTemplateModule; inject
		// must run before attachView, because presenter stays null until injection.
		searchComponent = ComponentManager.getInstance()
				.getApplicationComponent()
				.plus(new SearchTemplateModule());
		searchComponent.inject(this);
		presenter.attachView(this);
	}

	@Override
	protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is true, so the inflated views are added to container here.
		inflater.inflate(R.layout.fragment_search, container, true);
		itemSpace = getResources().getDimensionPixelOffset(R.dimen.item_template_recommend_space_half);

		// The results adapter registers the ad layout plus view types for templates, ads and the
		// no-more footer; NoMoreVm returns search_no_more, which the item decoration below also
		// tests.
		BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(inflater);
		builder.addLayout(R.layout.item_index_express_ad, 174);
		builder.addViewType(R.id.vm_discover_template, R.layout.item_discover_template, 174);
		builder.addViewType(R.id.vm_discover_ad, R.layout.item_discover_ad, 174);
		builder.addViewType(R.id.search_no_more, R.layout.item_search_no_more, 174);
		templateAdapter = builder.build();

		BuguaRecyclerViewAdapter.Builder tagBuilder = new BuguaRecyclerViewAdapter.Builder(inflater);
		tagBuilder.addViewType(R.id.search_tag_view, R.layout.item_hot_tag, 174);
		tagAdapter = tagBuilder.build();

		BuguaRecyclerViewAdapter.Builder historyBuilder = new BuguaRecyclerViewAdapter.Builder(inflater);
		historyBuilder.addViewType(R.id.search_history_view, R.layout.item_history_tag, 174);
		historyAdapter = historyBuilder.build();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Tags wrap across rows; auto-measure lets the RecyclerView measure itself from its
		// wrapped children.
		FlowLayoutManager tagLayoutManager = new FlowLayoutManager();
		tagLayoutManager.setAutoMeasureEnabled(true);
		tagRecyclerView.setLayoutManager(tagLayoutManager);
		tagRecyclerView.setAdapter(tagAdapter);

		GridLayoutManager historyLayoutManager = new GridLayoutManager(getContext(), 2);
		historyRecyclerView.setLayoutManager(historyLayoutManager);
		historyRecyclerView.setAdapter(historyAdapter);


		int spanCount = 2;
		// The two spans match the two slots of visibleItemPositions in the scroll listener and the
		// halving in the item width formula.
		final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(templateAdapter);

		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener first makes this run once, and getWidth is only meaningful
				// after layout. Example: width 1080 px with itemSpace 8 gives (1080 - 16) / 2 - 16
				// = 516 px per item, which is converted to dp for the presenter before the first
				// page loads.
				recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int columnWidth = recyclerView.getWidth();
				itemWidth = (columnWidth - itemSpace * 2) / 2 - itemSpace * 2;
				presenter.setItemWidth(SizeUtil.pxToDp(itemWidth, getContext()));
				presenter.loadFirstPage();
			}
		});
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				int position = parent.getChildAdapterPosition(view);
				// Positions 0 and 1 form the first row of the two columns, so only they get the
				// extra top offset.
				if (position < 2) {
					// 顶部加点间隔
					outRect.top = getResources()
							.getDimensionPixelOffset(R.dimen.item_template_recommend_top);
				}

				int itemViewType = templateAdapter.getItemViewType(position);
				// The no-more footer replaces any top offset with 20 dp and adds 58 dp below it.
				if (itemViewType == R.id.search_no_more) {
					// 无更多内容
					outRect.top = SizeUtil.dpToPx(20.0F, getContext());
					outRect.bottom = SizeUtil.dpToPx(58.0F, getContext());
				}
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			private final int[] visibleItemPositions = new int[2];

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The array has one slot per span and receives each column's last fully visible
				// adapter position. loadMore is called once for every column showing the final
				// item, and again on each scroll event while that item stays visible.
				int[] itemPositions = layoutManager.findLastCompletelyVisibleItemPositions(visibleItemPositions);
				for (int itemPosition : itemPositions) {
					if (itemPosition == recyclerView.getAdapter().getItemCount() - 1) {
						presenter.loadMore();
					}
				}
			}
		});

		//监听键盘搜索点击
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the keyboard search action is consumed. An empty query shows a toast and
				// keeps the keyboard open, and other actions return false so default handling goes
				// on.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String searchText = editText.getText().toString();
					if (TextUtils.isEmpty(searchText)) {
						Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
					} else {
						presenter.search(searchText);
						KeyboardUtil.hideKeyboard(getContext(), editText);
					}
					return true;
				}

				return false;
			}
		});

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// INVISIBLE keeps the button's space in the layout while it is hidden.
				if (editable.toString().length() > 0) {
					btnClear.setVisibility(View.VISIBLE);
				} else {
					btnClear.setVisibility(View.INVISIBLE);
				}
			}
		});

		//清空输入框
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text also triggers afterTextChanged above, which hides this button.
				editText.getText().clear();
			}
		});
	}

	@Override
	public void showAd(View adView, int pos) {
		// The ad is inserted at pos among the existing items and sized with the current itemWidth.
		templateAdapter.insertItem(pos, new DiscoverListFragment.ExpressAdViewModel(adView, itemWidth, 800, 1200));
		templateAdapter.notifyDataSetChanged();
	}

	@Override
	public void showTags(List<String> tags) {
		List<IBuguaListItem> vms = new ArrayList<>();
		for (String tag : tags) {
			vms.add(new TagVm(tag));
		}
		tagAdapter.setItems(vms);
		tagAdapter.notifyDataSetChanged();
	}

	@Override
	public void showFirstTemplates(List<DiscoverTemplate> templates) {
		List<IBuguaListItem> vms = new ArrayList<>();
		for (DiscoverTemplate item : templates) {
			// Each template is wrapped twice: TemplateItem adapts it to the discover item
			// contract, and AdViewModel receives it together with itemWidth.
			DiscoverListFragment.AdViewModel vm = new DiscoverListFragment.AdViewModel(new TemplateItem(item), itemWidth);
			vms.add(vm);
		}
		// Unlike showTemplates, which appends with addItems, this sets the list with setItems and
		// then makes the results list visible.
		templateAdapter.setItems(vms);
		templateAdapter.notifyDataSetChanged();

		recyclerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showTemplates(List<DiscoverTemplate> templates) {
		List<IBuguaListItem> vms = new ArrayList<>();
		for (DiscoverTemplate item : templates) {
			DiscoverListFragment.AdViewModel vm = new DiscoverListFragment.AdViewModel(new TemplateItem(item), itemWidth);
			vms.add(vm);
		}

		// An empty page appends a single NoMoreVm footer instead of items.
		if(vms.isEmpty()) {
			templateAdapter.addItem(new NoMoreVm());
		} else {
			templateAdapter.addItems(vms);
		}
		templateAdapter.notifyDataSetChanged();
	}

	@Override
	public void showHistory(List<String> historys) {
		List<IBuguaListItem> vms = new ArrayList<>();
		for (String tag : historys) {
			vms.add(new HistoryVm(tag));
		}
		historyAdapter.setItems(vms);
		historyAdapter.notifyDataSetChanged();
	}

	@Override
	public void openTemplate(ArrayList<DiscoverTemplate> templates, DiscoverTemplate clickedTemplate) {
		// The whole result list is stored as JSON under the key data in the discover_template
		// preferences before the template screen is started; apply writes asynchronously.
		Gson gson = ApiService.createGson();
		String data = gson.toJson(templates);
		getContext().getSharedPreferences("discover_template", Context.MODE_PRIVATE)
				.edit()
				.putString("data", data)
				.apply();
		TemplateActivityStarter.start(getActivity(), clickedTemplate);
	}

	@Override
	public void showError() {
		Toast.makeText(getContext(), "出错了", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showLoading() {
		// Delegates to the base class overload, passing false.
		showLoading(false);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
	}

	/**
	 * Adapts a DiscoverTemplate to the discover item contract; getViewType and getCount hand out
	 * the cover height and width.
	 */
	private class TemplateItem implements DiscoverTemplateContract.IDiscoverItem {
		private final DiscoverTemplate template;

		TemplateItem(DiscoverTemplate template) {
			this.template = template;
		}

		@Override
		public void onClick(View view) {
			// Clicks are handed to the presenter along with the wrapped template.
			presenter.onTemplateClick(template);
		}

		@Override
		public int getViewType() {
			return template.getCover().getHeight();
		}

		@Override
		public int getCount() {
			return template.getCover().getWidth();
		}

		@Override
		public Uri getLinkUri() {
			return Uri.parse(template.getAuthorAvatar());
		}

		@Override
		public Uri getImageUri(View adView) {
			// adView is ignored; the image always comes from the cover's effect picture.
			return Uri.parse(template.getCover().getEffectPic());
		}

		@Override
		public String getLabel() {
			return "";
		}

		@Override
		public SpannableStringBuilder getSpannableTitle(boolean twoColumn) {
			// The local variable named template shadows the field, so the field is reached through
			// TemplateItem.this.
			String template = getString(R.string.used_times, TextUtil.formatCount(TemplateItem.this.template.getUseTimes()));
			return new SpannableStringBuilder(template);
		}
	}

	public class NoMoreVm extends BaseBuguaListItem implements IBuguaListItem {

		@Override
		public int getViewType() {
			return R.id.search_no_more;
		}

		@Override
		public void applyFullSpan(BuguaViewHolder viewHolder) {
			// Full span is set only when the item sits in the staggered grid, which lets the
			// footer stretch across both columns; setLayoutParams reapplies the changed params.
			super.applyFullSpan(viewHolder);
			View v = viewHolder.getBinding().getRoot();
			ViewGroup.LayoutParams vlp = v.getLayoutParams();
			if (vlp instanceof StaggeredGridLayoutManager.LayoutParams) {
				StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) vlp;
				lp.setFullSpan(true);
				v.setLayoutParams(vlp);
			}
		}
	}

	public class TagVm extends BaseBuguaListItem implements IBuguaListItem {
		private final String text;

		public TagVm(String text) {
			this.text = text;
		}

		@Override
		public int getViewType() {
			return R.id.search_tag_view;
		}

		public String getText() {
			return text;
		}

		/**
		 * Puts the tag into the search field, which shows the clear button through the text
		 * watcher, then searches and hides the keyboard. This matches a keyboard search but skips
		 * the empty check.
		 */
		public void onItemClick(View view) {
			editText.getText().clear();
			editText.getText().append(text);
			presenter.search(text);
			KeyboardUtil.hideKeyboard(getContext(), editText);
		}
	}

	public class HistoryVm extends BaseBuguaListItem implements IBuguaListItem {
		private final String text;

		public HistoryVm(String text) {
			this.text = text;
		}

		@Override
		public int getViewType() {
			return R.id.search_history_view;
		}

		public String getText() {
			return text;
		}

		/**
		 * Same steps as TagVm.onItemClick, using the history entry's text.
		 */
		public void onItemClick(View view) {
			editText.getText().clear();
			editText.getText().append(text);
			presenter.search(text);
			KeyboardUtil.hideKeyboard(getContext(), editText);
		}
	}

	@OnClick({R.id.btn_cancel, R.id.btn_clear_history})
	public void onClick(View view) {
		// Both ids reach here through the view binder's debounced listeners; cancel finishes the
		// host activity, and clear-history leaves the work to the presenter.
		switch (view.getId()) {
			case R.id.btn_cancel:
				getActivity().finish();
				break;
			case R.id.btn_clear_history:
				presenter.clearHistory();
				break;
		}
	}
}
