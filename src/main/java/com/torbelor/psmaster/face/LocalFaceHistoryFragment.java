/*
 * Grid of earlier face captures, three per row, driven by an injected presenter. onCreate injects,
 * gives the presenter the edit, cancel and delete button view models, and attaches the view. The
 * layout binding receives the same three view models. onViewCreated starts the presenter, which
 * pushes items through showItems and responds to the user by opening the face template screen or
 * removing this fragment. onDestroy detaches and destroys the presenter, then clears the component
 * held by ComponentManager.
 */
package com.torbelor.psmaster.face;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.template.LocalFaceHistoryBtnCancelViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnDeleteViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnEditViewModel;
import com.torbelor.model.template.LocalFaceHistoryContract;
import com.torbelor.model.template.LocalFaceHistoryItemViewModel;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.FragmentLocalFaceHistoryBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 抠过的脸的历史：点击一张脸直接用它做换脸模板，编辑模式下可以勾选删除
 */
public class LocalFaceHistoryFragment extends BaseFragment implements LocalFaceHistoryContract.View {
    @Inject
    LocalFaceHistoryContract.Presenter presenter;
    @Inject
    LocalFaceHistoryBtnEditViewModel editViewModel;
    @Inject
    LocalFaceHistoryBtnCancelViewModel cancelViewModel;
    @Inject
    LocalFaceHistoryBtnDeleteViewModel deleteViewModel;
    private BuguaRecyclerViewAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentManager.getInstance().obtainLocalFaceHistoryComponent().inject(this);
        // The same view model instances also go to the layout binding in inflateContentView, so
        // the presenter and the buttons work on shared objects.
        presenter.setEditButton(editViewModel);
        presenter.setCancelButton(cancelViewModel);
        presenter.setDeleteButton(deleteViewModel);
        presenter.attachView(this);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLocalFaceHistoryBinding binding = FragmentLocalFaceHistoryBinding.inflate(inflater, container, true);
        binding.setEditViewModel(editViewModel);
        binding.setCancelViewModel(cancelViewModel);
        binding.setDeleteViewModel(deleteViewModel);

        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(inflater);
        builder.addViewType(LocalFaceHistoryItemViewModel.layoutId, R.layout.item_face_history_item, 174);
        adapter = builder.build();
        binding.historyList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.historyList.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // adapter is created in inflateContentView, so starting the presenter only here ensures
        // showItems has an adapter to fill.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is detached before the presenter is destroyed. The component is cleared last,
        // once nothing in this fragment needs it.
        presenter.detachView();
        presenter.destroy();
        ComponentManager.getInstance().clearLocalFaceHistoryComponent();
    }

    @Override
    public void showItems(List<? extends IBuguaListItem> items) {
        // Copies the items into a new list of the adapter's element type, so later changes to the
        // presenter's list do not alter the adapter. The whole grid is then redrawn.
        adapter.setItems(new ArrayList<IBuguaListItem>(items));
        adapter.notifyDataSetChanged();
    }

    /**
     * 选中一张抠过的脸，直接进入换脸模板
     */
    @Override
    public void showFile(File outputFile) {
        // The face file travels in the intent built by LocalFaceTemplateActivityIntentBuilder, and
        // no result is requested.
        startActivity(new LocalFaceTemplateActivityIntentBuilder(outputFile).createIntent(getActivity()));
    }

    /**
     * 不用抠过的脸：关掉历史，回到下面的选图
     */
    @Override
    public void cancel() {
        // The commit is scheduled rather than immediate. With no back-stack entry, removal leads
        // to onDestroy, which tears down the presenter.
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
