/*
 * Shows a picture under one of four filters and lets the user pick a filter, apply it or close.
 * onCreate builds the ViewModel, injects the presenter from a component built on the smear target
 * component, and attaches this fragment as its view. onViewCreated then starts the presenter.
 * Click handlers in the ViewModel forward to the presenter, which pushes results back through
 * showFilteredImage into the ViewModel for data binding.
 */
package com.torbelor.psmaster.smearphoto;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.imagefilter.ImageFilterType;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.FragmentImageFilterBinding;

import javax.inject.Inject;

public class ImageFilterFragment extends BaseFragment implements ImageFilterContract.View<BitmapCacheFileTarget.BitmapCache> {
    @Inject
    ImageFilterContract.Presenter presenter;
    private ViewModel viewModel;

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        FragmentImageFilterBinding binding = FragmentImageFilterBinding.inflate(inflater, parent, true);
        // viewModel is created in onCreate, so the binding would get null if this ran before it.
        binding.setViewModel(viewModel);
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModel();
        ComponentManager
                .getInstance()
                .obtainImageFilterPicBoardComponent(ComponentManager.getInstance().getSmearTargetComponent())
                .inject(this);
        // Attaching must come before onViewCreated calls start, because start selects the first
        // filter and that can call back into this view at once.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter's pending loads so that no result reaches this fragment after it is
        // gone.
        presenter.destroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    @Override
    public void showFilteredImage(BitmapCacheFileTarget.BitmapCache cache, ImageFilterType filterType) {
        // A cached result arrives here on the same call as the click, while a fresh load arrives
        // later on the main thread.
        viewModel.setCache(cache);
        viewModel.setFilterType(filterType);
    }

    /**
     * Holds the shown cache and selected filter for the layout binding. filterType stays null
     * until the first result is shown, so until then every border getter returns border_normal.
     */
    public class ViewModel extends BaseObservable {
        private BitmapCacheFileTarget.BitmapCache cache;

        private ImageFilterType filterType;

        public void setFilterType(ImageFilterType filterType) {
            this.filterType = filterType;
            notifyPropertyChanged(BR.originIconDrawable);
            notifyPropertyChanged(BR.greenIconDrawable);
            notifyPropertyChanged(BR.timeFliesIconDrawable);
            notifyPropertyChanged(BR.threeDIconDrawable);
        }

        public void onApplyClick(View view) {
            presenter.apply();
        }

        public void onCloseClick(View view) {
            finish();
        }

        public void onGreenMultiplyClick(View view) {
            presenter.selectFilter(ImageFilterType.GREEN_MULTIPLY);
        }

        public void onOriginClick(View view) {
            presenter.selectFilter(ImageFilterType.ORIGIN);
        }

        public void onThreeDClick(View view) {
            presenter.selectFilter(ImageFilterType.THREE_D);
        }

        public void onTimeFliesClick(View view) {
            presenter.selectFilter(ImageFilterType.TIME_FLIES);
        }

        @Bindable
        public BitmapCacheFileTarget.BitmapCache getCache() {
            // Until setCache supplies a result, each read builds a new placeholder bitmap rather
            // than keeping one.
            if (cache != null) {
                return cache;
            }

            // Transparent 1x1 placeholder until a filtered image is available
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            // eraseColor(0) sets every pixel to fully transparent, so the placeholder draws
            // nothing.
            bitmap.eraseColor(0);
            return new BitmapCacheFileTarget.BitmapCache(new Bitmap[]{bitmap});
        }

        @Bindable
        public int getGreenMultiplyBorder() {
            // Example: with filterType GREEN_MULTIPLY this returns border_selected, and the other
            // three getters return border_normal.
            return filterType == ImageFilterType.GREEN_MULTIPLY ? R.drawable.border_selected : R.drawable.border_normal;
        }

        @Bindable
        public int getOriginBorder() {
            return filterType == ImageFilterType.ORIGIN ? R.drawable.border_selected : R.drawable.border_normal;
        }

        @Bindable
        public int getThreeDBorder() {
            return filterType == ImageFilterType.THREE_D ? R.drawable.border_selected : R.drawable.border_normal;
        }

        @Bindable
        public int getTimeFliesBorder() {
            return filterType == ImageFilterType.TIME_FLIES ? R.drawable.border_selected : R.drawable.border_normal;
        }

        public void setCache(BitmapCacheFileTarget.BitmapCache cache) {
            // A null cache here brings back the transparent placeholder on the next read of
            // getCache.
            this.cache = cache;
            notifyPropertyChanged(BR.content);
        }
    }
}
