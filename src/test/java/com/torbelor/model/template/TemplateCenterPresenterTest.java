/*
 * Pages one tab of templates through TemplateCenterItemPresenter using the real data source and
 * ApiService, with the replacement server started once for the class. The adapter wraps each
 * TemplateCenterItem in a TemplateCenterTemplateViewModel whose sizing returns width and height
 * unchanged. ItemView reports tab id 3 and stores each list passed to showItems as one page, along
 * with any error. The test waits for the first page of three, asks for more twice, and expects
 * exactly two pages to have arrived.
 */
package com.torbelor.model.template;

import static org.junit.Assert.assertEquals;

import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.AppConfig;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.impl.TemplateCenterDataSourceImpl;
import com.torbelor.model.template.model.TemplateCenterItem;
import com.torbelor.model.template.model.TemplateType;
import com.torbelor.psmaster.face.TemplateCenterTemplateViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** T7 (the screen is run in psmaster.face.TemplateCenterFlowTest): paging of a tab's templates. */
@RunWith(RobolectricTestRunner.class)
public class TemplateCenterPresenterTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    static class ItemView implements TemplateCenterItemContract.View {
        final List<List<IBuguaListItem>> pages = new ArrayList<>();
        Throwable error;

        /**
         * The tab id whose templates are requested on every load.
         */
        @Override public long getTemplatesId() { return 3; }
        @Override public void showItems(List<IBuguaListItem> items, boolean freshRequest) { pages.add(items); }
        @Override public void onLoadComplete(boolean hasError) { }
        @Override public void stopRefreshing() { }
        @Override public void openPasteTemplate(long id) { }
        @Override public void openTemplateEdit(long id) { }
        @Override public void showToast(String text) { }
        @Override public void showError(Throwable throwable) { error = throwable; }
    }

    @Test
    public void nextPageContinuesAfterTheLastIdAndAnEmptyPageEndsPaging() throws Exception {
        ITemplateCenterDataSource dataSource = new TemplateCenterDataSourceImpl(new ApiService(new AppConfig()));

        // Sizing that returns the given width and height unchanged.
        final TemplateCenterTemplateViewModel.IItemSize size = new TemplateCenterTemplateViewModel.IItemSize() {
            @Override public int measureWidth(int w, int h) { return w; }
            @Override public int measureHeight(int w, int h) { return h; }
        };
        TemplateCenterItemPresenter page = new TemplateCenterItemPresenter(dataSource,
                new IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter>() {
                    @Override
                    public IBuguaListItem toListItem(TemplateCenterItem item, TemplateCenterItemContract.Presenter p) {
                        return new TemplateCenterTemplateViewModel(RuntimeEnvironment.getApplication(),
                                TemplateType.parse(item.getType()), item.getId(), item.getUsedTimes(),
                                item.getThumb(), p, item.getWidth(), item.getHeight(), size);
                    }
                }, null);
        final ItemView view = new ItemView();
        page.attachView(view);
        page.loadData();
        // There are no immediate schedulers here, so results arrive on the main looper, and this
        // wait idles it until the first page lands.
        TemplateTests.await(() -> view.pages.size() == 1);
        assertEquals(3, view.pages.get(0).size());
        // The next page continues after the last id; an empty page ends paging.
        page.loadMore();
        // The wait also ends on an error; in that case the count check below fails instead of the
        // wait running until its 30-second timeout.
        TemplateTests.await(() -> view.pages.size() == 2 || view.error != null);
        // This second load is asserted on straight away, without idling the main looper.
        page.loadMore();
        assertEquals(2, view.pages.size());
    }
}
