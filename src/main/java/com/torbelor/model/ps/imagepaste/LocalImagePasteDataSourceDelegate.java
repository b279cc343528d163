/*
 * Wraps another IImagePasteDataSource and puts a section of recently saved local images in front
 * of the sections that source returns. Clicks pass straight through to the wrapped source.
 * getPasteSections zips the wrapped source's section list with paste items built from
 * LocalPasteImageManager.getRecentImages. Each combined emission therefore needs one emission from
 * both streams.
 */
package com.torbelor.model.ps.imagepaste;

import android.app.Application;
import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.torbelor.model.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 本地图片粘贴的数据源代理。为远程数据添加一条本地图片粘贴的数据。
 */
public class LocalImagePasteDataSourceDelegate implements IImagePasteDataSource {
    private final IImagePasteDataSource dataSource;
    /**
     * Package-private so RecentLocalItemFunc can read string resources through it.
     */
    final Application application;
    private final LocalPasteImageManager imageManager;

    public LocalImagePasteDataSourceDelegate(IImagePasteDataSource dataSource,
            Application application, LocalPasteImageManager imageManager) {
        this.dataSource = dataSource;
        this.application = application;
        this.imageManager = imageManager;
    }

    private Observable<List<PasteItem>> localPasteItems() {
        return imageManager.getRecentImages()
                .map(new Func1<List<LocalPasteImage>, List<PasteItem>>() {
                    @Override
                    public List<PasteItem> call(List<LocalPasteImage> localPasteImages) {

                        List<PasteItem> localPasteItemList = new ArrayList<>();
                        for (LocalPasteImage localPasteImage : localPasteImages) {
                            // Each image is addressed by a file URI built from its stored File.
                            // The same URI string fills the first two PasteItem arguments, with -1
                            // and empty strings for the rest.
                            Uri localImageUri = Uri.fromFile(localPasteImage.getFile());
                            PasteItem localPasteItem = new AutoValue_PasteItem(
                                    localImageUri.toString(), localImageUri.toString(), -1, "", "",
                                    "", "");
                            localPasteItemList.add(localPasteItem);
                        }

                        return localPasteItemList;
                    }
                });
    }

    @Override
    public void postPasteClick(long id) {
        dataSource.postPasteClick(id);
    }

    @Override
    public Observable<List<PasteSection>> getPasteSections() {
        // zipWith pairs the n-th section list with the n-th local list. It emits nothing until
        // both have emitted, and it emits no more lists than the shorter stream produces.
        return dataSource.getPasteSections().zipWith(localPasteItems(),
                new Func2<List<PasteSection>, List<PasteItem>, List<PasteSection>>() {
                    @Override
                    public List<PasteSection> call(List<PasteSection> pasteSections,
                            List<PasteItem> localPasteItems) {
                        return addLocalSection(pasteSections, localPasteItems);
                    }

                    public List<PasteSection> addLocalSection(List<PasteSection> pasteSections,
                            List<PasteItem> localPasteItems) {
                        // Inserts into the list received from the wrapped source, so that list
                        // must be mutable. The local section always sits at index 0 with id -1,
                        // and its icons are given as resource URIs for the normal and selected
                        // drawables.
                        pasteSections.add(0,
                                new AutoValue_PasteSection(-1, application.getString(R.string.local),
                                        UriUtil.getUriForResourceId(R.drawable.icon_local_normal).toString(),
                                        UriUtil.getUriForResourceId(R.drawable.icon_local_selected).toString(), localPasteItems));

                        return pasteSections;
                    }
                });
    }
}
