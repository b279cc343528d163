/*
 * Shows hot-text rows in a RecyclerView that is built in code rather than from a layout file. The
 * presenter is injected and attached in onCreate and started once the view exists. It pushes rows
 * back through showHotTexts, which replaces the adapter's whole list.
 */
package com.torbelor.psmaster.hottext;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.hottext.HotTextContract;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import java.util.List;

import javax.inject.Inject;

/**
 * 热门文字列表，宿主页面先 obtainHotTextComponent
 */
public class HotTextFragment extends BaseFragment implements HotTextContract.View {
    @Inject
    HotTextContract.Presenter presenter;
    private BuguaRecyclerViewAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter is null until this line runs.
        ComponentManager.getInstance().getHotTextComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(inflater);
        // R.id.vm_hot_line is the same id that HotTextViewModel.getViewType returns, which ties
        // those rows to the item_hot_text layout.
        builder.addViewType(R.id.vm_hot_line, R.layout.item_hot_text, 174);
        adapter = builder.build();

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setId(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The list fills the container supplied by the base class and takes its full width and
        // height.
        container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting here, after inflateContentView, means adapter is already built if the presenter
        // calls showHotTexts right away.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is detached first and the presenter destroyed second; the fragment does not
        // touch it afterwards.
        presenter.detachView();
        presenter.destroy();
    }

    @Override
    public void showHotTexts(List<IBuguaListItem> hotTextList) {
        // Replaces every row and then redraws the whole list rather than individual items.
        adapter.setItems(hotTextList);
        adapter.notifyDataSetChanged();
    }
}
