/*
 * Shows result pictures in a three-column grid with a preview pane over it. The presenter first
 * calls setItemCount to create placeholder cells, then sends pictures through updatePic, and each
 * one fills the first empty cell. Scrolling is forwarded to the presenter, and any touch on the
 * grid hides the preview. A tap previews a picture, while a long press collects every filled
 * picture and opens the detail activity at the pressed one. hideAllViews computes the screen width
 * and cell size that the item decoration and the new cells depend on.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import butterknife.Bind;

import com.torbelor.psmaster.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LotsPicOneClickResultFragment extends UmengBaseFragment
        implements LotsPicOneClickResultContract.View
{
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private LotsPicOneClickResultContract.Presenter presenter;
    private PicPreviewFragment previewFragment;
    private BuguaRecyclerViewAdapter adapter;
    private android.support.v7.widget.GridLayoutManager layoutManager;
    /**
     * Shared with the adapter; setItemCount replaces its contents in place rather than swapping
     * the list.
     */
    private List<LotsPicItemViewModel> items = new ArrayList<>();
    private Handler handler;
    private int screenWidth;
    private int itemSize;

    @Override
    public boolean isPositionVisible(int position)
    {
        // Only compares against the last visible position, so positions above the viewport also
        // count as visible.
        return layoutManager.findLastVisibleItemPosition() >= position;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created in onCreate on the main thread, so showError can post its message there from any
        // thread.
        handler = new Handler();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Requires setPresenter to have been called; the presenter is released together with the
        // fragment.
        presenter.destroy();
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the decoration and setItemCount, since both read screenWidth and
        // itemSize.
        hideAllViews();

        PicPreviewFragmentBuilder builder = new PicPreviewFragmentBuilder(StatisticService.PreviewFrom.lotsPic);
        builder.needWhiteBg(true);

        previewFragment = builder.build();
        // The preview fragment is added to the activity's manager in preview_container, not as a
        // child of this fragment.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.preview_container, previewFragment).commit();
        previewFragment.setOnSaveClickListener(new PicPreviewFragment.OnSaveClickListener()
        {
        });

        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // adapter is built in onCreateContent and must exist by this point.
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                presenter.onScrolled();
            }
        });

        // Returns false so the touch still reaches the RecyclerView for scrolling and item clicks.
        recyclerView.setOnTouchListener(new android.view.View.OnTouchListener()
        {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event)
            {
                previewFragment.hidePreview();
                return false;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state)
            {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // Full-width items spanning all 3 columns get no spacing.
                if (lp.getSpanSize() == 3)
                {
                    return;
                }
                int column = lp.getSpanIndex();
                int leftPadding = DisplayUtil.dpToPx(13, context);
                int spaceBetweenItems = DisplayUtil.dpToPx(14, context);
                // Shifts each column so the gaps are equal: with screenWidth 1080 and density 3,
                // itemSize is 306, leftPadding 39, space 42 and screenWidth/3 is 360, giving
                // offsets 39, 27 and 15. The cells then start at 39, 387 and 735, leaving 42 px
                // between cells and 39 px at the right edge.
                int leftOffset = leftPadding + (itemSize + spaceBetweenItems - screenWidth / 3) * column;

                outRect.left = leftOffset;

                // The first three adapter positions form the top row and get an extra top margin.
                if (parent.getChildAdapterPosition(view) < 3)
                {
                    outRect.top = DisplayUtil.dpToPx(14, context);
                }

                outRect.bottom = DisplayUtil.dpToPx(14, context);
            }
        });
        presenter.start();
    }


    @Override
    public void toTop()
    {
        recyclerView.scrollToPosition(0);
        previewFragment.hidePreview();
    }

    private void hideAllViews()
    {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = DisplayUtil.getScreenWidth(display);

        // 54dp covers 13dp on each side plus two 14dp gaps, matching the decoration's values.
        int padding = DisplayUtil.dpToPx(54, context);
        // 3 列
        itemSize = (screenWidth - padding) / 3;
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        inflater.inflate(R.layout.fragment_lots_pic_result, container);

        BuguaRecyclerViewAdapter.Builder adapterBuilder = new BuguaRecyclerViewAdapter.Builder(items, inflater);
        // Registers the item layout for the cell view type that both item view models return.
        adapterBuilder.addType2(R.id.lots_pic_item_vm, R.layout.item_lots_pic_template, 103);
        adapter = adapterBuilder.build();
    }

    @Override
    public void setItemCount(int size)
    {
        // Each call discards the previous cells, so pictures must be delivered again through
        // updatePic.
        items.clear();
        for (int i = 0; i < size; i++)
        {
            items.add(new LotsPicItemViewModel(itemSize, getActivity(), presenter, this));
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updatePic(LotsPicResultPicModel picModel)
    {
        for (LotsPicItemViewModel item : items)
        {
            // Gives the picture to the first cell that accepts it; if every cell is filled, the
            // picture is dropped.
            if (item.bindPic(picModel))
            {
                break;
            }
        }
    }

    @Override
    public void showEmotion(Emotion emotion)
    {
        previewFragment.showEmotion(emotion);
        StatisticService.onEmotionPreview(context, emotion.getId());
    }

    @Override
    public void showError(Throwable e)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                showMessage("出错了");
            }
        });
    }

    @Override
    public void openDetail(LotsPicItemViewModel lotsPicItemViewModel,
                           LotsPicResultPicModel picModel)
    {
        ArrayList<ImageDetail> list = new ArrayList<>();

        // -1 if the pressed view model is not in items.
        int index = items.indexOf(lotsPicItemViewModel);
        IUserRepository repository = UserRepositoryFactory.create(context);
        User user = repository.getUser();

        for (LotsPicItemViewModel vm : items)
        {
            if (vm.getPicModel() == null)
            {
                /**
                 * 当 picModel 为 null 时意味着是占位的 item，
                 * 由于 items 是按顺序更新其 picModel，如果占位 item 占期位，
                 * 那后面一定也是占位 item，所以可以直接打断循环
                 */
                break;
            }

            try
            {
                // Items whose conversion fails are skipped, so index is shifted back for each one
                // that lies before it.
                Emotion emotion = presenter.toEmotion(vm.getPicModel());
                list.add(
                        ImageDetail.create(
                                User2.create(user.getId(), user.getName(), null),
                                emotion.getUri().toString(),
                                Source.create(SourceType.UNKNOWN, "")
                        )
                );
            } catch (IOException e)
            {
                // Example: the pressed index is 4 and item 1 fails; the list then holds 1 entry,
                // which is less than 4, so index becomes 3.
                if (list.size() < index)
                {
                    index--;
                }
                e.printStackTrace();
            }
        }

        // Clamps the index to the last entry; if every conversion failed, the list is empty and
        // index becomes -1.
        if (index >= list.size())
        {
            index = list.size() - 1;
        }

        startActivity(EmotionDetailActivity.createIntent(context, list, index));
    }

    @Override
    public void setPresenter(LotsPicOneClickResultContract.Presenter presenter)
    {
        this.presenter = presenter;
    }
}
