/*
 * Shows a face result image and lets the user pick a face template from two lists that one
 * presenter fills: a horizontal strip, and a three-column grid panel that fades in and out over
 * it. The presenter is injected and attached in onCreate, then started only after the first global
 * layout has run and the thumbnail size and adapters are set; it answers through showTemplates,
 * showFile and showTemplate. Scrolling either list to its last item asks the presenter for more,
 * and showTemplate starts the next screen on the hosting activity for a result.
 */
package com.torbelor.psmaster.face;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.LocalFaceTemplateContract;
import com.torbelor.model.template.LocalFaceTemplateItemViewModel;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.template.model.TemplateItem;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.result.ResultActivityIntentBuilder;

import java.util.List;

import javax.inject.Inject;

public class LocalFaceTemplateFragment extends BaseFragment
        implements LocalFaceTemplateContract.View {

    @Bind(R.id.templates)
    RecyclerView recyclerView;

    @Bind(R.id.result)
    SimpleDraweeView resultView;
    @Bind(R.id.moreTemplates)
    View moreTemplates;
    @Bind(R.id.rvMoreTemplates)
    RecyclerView moreTemplatesRecyclerView;

    @Inject
    LocalFaceTemplateContract.Presenter presenter;

    /**
     * Both adapters are built in inflateContentView and filled by showTemplates; the strip's item
     * decoration reads templateAdapter's item count to find the last position.
     */
    BuguaRecyclerViewAdapter templateAdapter;
    BuguaRecyclerViewAdapter moreTemplatesAdapter;
    /**
     * Set in the first global layout callback, in the same pass that attaches the grid adapter;
     * stays zero before that.
     */
    private int itemGap;
    /**
     * Both animations are loaded on first use and reused after that.
     */
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /**
     * Makes the grid panel visible with the fade-in and refreshes the grid adapter so it rebinds
     * with its current items.
     */
    private void showMoreTemplates() {
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
        }

        moreTemplates.setVisibility(View.VISIBLE);
        moreTemplates.startAnimation(fadeInAnimation);
        moreTemplatesAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the grid panel if it is showing, fading it out and refreshing the strip adapter;
     * returns true only when it hid the panel, false when it was already not visible. Called by
     * the close button and after a result image is set.
     */
    private boolean updateLoadState() {
        if (moreTemplates.getVisibility() == View.VISIBLE) {
            if (fadeOutAnimation == null) {
                fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
            }

            moreTemplates.startAnimation(fadeOutAnimation);
            moreTemplates.setVisibility(View.GONE);
            templateAdapter.notifyDataSetChanged();

            return true;
        }

        return false;
    }

    @Override
    protected void inflateContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is true, so the layout is added into container directly.
        inflater.inflate(R.layout.fragment_local_face_template, container, true);

        // Each list gets its own adapter, built the same way with the same view type and item
        // layout, so the two can hold different item lists.
        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(inflater);
        builder.addViewType(LocalFaceTemplateItemViewModel.VIEW_TYPE, R.layout.item_local_face_template,
                174);
        templateAdapter = builder.build();

        BuguaRecyclerViewAdapter.Builder builder2 = new BuguaRecyclerViewAdapter.Builder(inflater);
        builder2.addViewType(LocalFaceTemplateItemViewModel.VIEW_TYPE, R.layout.item_local_face_template,
                174);
        moreTemplatesAdapter = builder2.build();
    }

    @OnClick(R.id.btnBack)
    public void backClick(final View view) {
        getActivity().finish();
    }

    @Override
    public void showFile(final BuguaFile file) {
        // Loads the file through Fresco with animation autoplay on; the builder is cast back to
        // the pipeline builder type to build the controller.
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(file.getFile()));
        builder.setAutoPlayAnimations(true);
        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).build();
        resultView.setController(controller);

        // Closes the grid panel, if open, once the new result is set.
        updateLoadState();
    }

    @OnClick(
            {
                    R.id.btnShowMoreTemplates,
                    R.id.btnCloseMoreTemplates
            })
    public void onClick(final View view) {
        // Bound to two buttons, so the view id picks the action.
        int viewId = view.getId();

        if (viewId == R.id.btnShowMoreTemplates) {
            showMoreTemplates();

        } else if (viewId == R.id.btnCloseMoreTemplates) {
            updateLoadState();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView, since presenter is null until it runs.
        ComponentManager.getInstance().getLocalFaceTemplateComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the attachView in onCreate.
        presenter.detachView();
    }

    @OnClick(R.id.btnNext)
    public void onNextClick(final View view) {
        presenter.showCurrent();
    }

    @Override
    public void onViewCreated(final View rootView, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Three columns, matching the divisor used for itemGap and the position % 3 in the grid
        // decoration.
        final GridLayoutManager moreTemplatesManager = new GridLayoutManager(getActivity(), 3);
        moreTemplatesRecyclerView.setLayoutManager(moreTemplatesManager);

        final LinearLayoutManager templatesLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(templatesLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                                       final RecyclerView.State state) {
                // For a strip of 4 items, position 0 gets 14dp left and 12dp right, positions 1
                // and 2 get 12dp right, and position 3 gets 14dp right; with a single item,
                // position 0 takes only the first branch and ends with 12dp on the right.
                int position = parent.getChildAdapterPosition(view);

                if (position == 0) {
                    // 第一项
                    outRect.left = SizeUtil.dpToPx(14, getContext());
                    outRect.right = SizeUtil.dpToPx(12, getContext());

                } else if (position < LocalFaceTemplateFragment.this.templateAdapter.getItems().size() - 1) {
                    outRect.right = SizeUtil.dpToPx(12, getContext());

                } else {
                    outRect.right = SizeUtil.dpToPx(14, getContext());
                }
            }
        });

        // 等待Layout完成后，多数布局参数才有效
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the setup below runs on the first layout only; later layouts
                // would otherwise reattach the adapters and start the presenter again.
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Thumbnails are requested as a 90dp square.
                int width = SizeUtil.dpToPx(90, getContext());
                presenter.setThumbSize(new BuguaSize(width, width));
                recyclerView.setAdapter(templateAdapter);
                moreTemplatesRecyclerView.setAdapter(moreTemplatesAdapter);

                int templateWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.more_template_item_size);
                int layoutWidth = getResources().getDisplayMetrics().widthPixels;
                // Splits the width left over by three items into four gaps; a 1080px width and
                // 300px item size give (1080 - 900) / 4 = 45px.
                itemGap = (layoutWidth - templateWidth * 3) / 4;

                // Started last so the adapters and thumb size are in place before the presenter
                // calls back.
                presenter.start();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // 判断是否滚动到底部
                if (templatesLayoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                    // Runs on every scroll callback while the last item is fully visible, so one
                    // end can trigger loadMore several times; with an empty adapter both sides are
                    // -1 (NO_POSITION), so loadMore is called then too.
                    presenter.loadMore();
                }
            }
        });
        moreTemplatesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView view, final int dx, final int dy) {
                // 判断是否滚动到底部
                if (moreTemplatesManager.findLastCompletelyVisibleItemPosition() == view.getAdapter().getItemCount() - 1) {
                    // Same end check for the grid, using the grid's own layout manager.
                    presenter.loadMore();
                }
            }
        });
        moreTemplatesRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                final FragmentActivity activity = getActivity();
                int position = parent.getChildAdapterPosition(view);

                // Only the first row, positions 0 to 2, gets top spacing; every item gets the
                // bottom spacing.
                if (position < 3) {
                    outRect.top = SizeUtil.dpToPx(10, activity);
                }

                outRect.bottom = SizeUtil.dpToPx(12, activity);

                int groupPosition = position % 3;
                // The left inset shrinks by column: with itemGap 45, columns 0, 1 and 2 get 45, 30
                // and 15px.
                outRect.left = itemGap * (3 - groupPosition) / 3;
            }
        });

    }

    @Override
    public void showTemplates(final List<LocalFaceTemplateItemViewModel> templates,
                              final List<LocalFaceTemplateItemViewModel> moreTemplates) {
        // Replaces both lists at once and fully refreshes both adapters.
        templateAdapter.setItems(templates);
        templateAdapter.notifyDataSetChanged();

        moreTemplatesAdapter.setItems(moreTemplates);
        moreTemplatesAdapter.notifyDataSetChanged();
    }

    /**
     * 处理模版是否包含文字
     */
    @Override
    public void showTemplate(BuguaFile file, Template template) {
        // Scans every item; any item of type 1 sends the file and template to the add-text screen
        // with request code 1, and otherwise the file goes straight to the result screen with
        // request code 2.
        boolean isIncludeText = false;
        for (TemplateItem item : template.getItems()) {
            if (item.getType() == 1) {
                isIncludeText = true;
            }
        }

        if (isIncludeText) {
            // Started from the hosting activity, so the result arrives in the activity's
            // onActivityResult, not this fragment's.
            getActivity().startActivityForResult(
                    new AddTextActivityIntentBuilder(file, template)
                            .createIntent(getActivity()), 1);
        } else {
            getActivity().startActivityForResult(
                    new ResultActivityIntentBuilder(file)
                            .createIntent(getActivity()), 2);
        }
    }

    @OnClick(2131231422)
    void onClick() {
    }
}
