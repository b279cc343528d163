/*
 * Shows a white vertical list of hot-line texts and reports a tapped one to the Callback.
 * setHotLines may run before or after the view exists. It appends view models to items, the same
 * list the adapter is built from in onViewCreated, and refreshes the adapter only once the adapter
 * exists. Each call appends, so calling it twice lists the lines twice. Each row's view model
 * reports taps back through onSelected.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

public class HotLineFragment extends UmengBaseFragment implements HotLineViewModel.Callback {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private Callback callback;

    private BuguaRecyclerViewAdapter adapter;

    private List<IBuguaListItem> items = new ArrayList<>();

    /**
     * Passes the shared items list to the adapter again and redraws every row.
     */
    private void hideAllViews() {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_recycler_view, container);
    }

    @Override
    public void onSelected(String text) {
        // With no callback set, a selection is dropped.
        if (callback != null) {
            callback.onHotLineSelected(text);
        }
    }

    public interface Callback {
        void onHotLineSelected(String hotLine);
    }

    public void setHotLines(List<String> hotLines) {
        for (String hotLine : hotLines) {
            HotLineViewModel viewModel = new HotLineViewModel(hotLine);
            viewModel.setCallback(this);

            items.add(viewModel);
        }

        // Before onViewCreated there is no adapter; the items wait in the list and are shown when
        // the adapter is built.
        if (adapter != null) {
            hideAllViews();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setBackgroundColor(0xffffffff);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(
                items, LayoutInflater.from(context)
        );
        // 71：布局中 view model 变量的 BR id
        builder.addType2(R.id.vm_hot_line, R.layout.item_text_emotion_hot_line, 71);
        // addType2 links the hot-line view type to its layout and the binding variable id.
        adapter = builder.build();
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // The first and last rows get 7 dp of extra space at the top and bottom; a single
                // row gets both.
                if (position == 0) {
                    outRect.top = DisplayUtil.dpToPx(7, context);
                }
                if (position == items.size() - 1) {
                    outRect.bottom = DisplayUtil.dpToPx(7, context);
                }
            }
        });

        // Shows any lines added before the view was created.
        hideAllViews();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
