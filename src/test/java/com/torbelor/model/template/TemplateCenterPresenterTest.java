package com.torbelor.model.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.AppConfig;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.impl.TemplateCenterDataSourceImpl;
import com.torbelor.model.template.model.TemplateCenterItem;
import com.torbelor.model.template.model.TemplateTab;
import com.torbelor.model.template.model.TemplateType;
import com.torbelor.psmaster.face.TemplateCenterTemplateViewModel;
import com.torbelor.psmaster.face.TemplateCenterTitleViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** T7: the template centre lists its tabs from the server and pages a tab's templates. */
@RunWith(RobolectricTestRunner.class)
public class TemplateCenterPresenterTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    static class ItemView implements TemplateCenterItemContract.View {
        final List<List<IBuguaListItem>> pages = new ArrayList<>();
        final List<String> opened = new ArrayList<>();
        Throwable error;

        @Override public long getTemplatesId() { return 3; }
        @Override public void showItems(List<IBuguaListItem> items, boolean freshRequest) { pages.add(items); }
        @Override public void onLoadComplete(boolean hasError) { }
        @Override public void stopRefreshing() { }
        @Override public void openPasteTemplate(long id) { opened.add("paste " + id); }
        @Override public void openTemplateEdit(long id) { opened.add("edit " + id); }
        @Override public void showToast(String text) { }
        @Override public void showError(Throwable throwable) { error = throwable; }
    }

    @Test
    public void listsTabsThenPagesTemplatesAndOpensByType() throws Exception {
        ITemplateCenterDataSource dataSource = new TemplateCenterDataSourceImpl(new ApiService(new AppConfig()));

        final List<Long> tabIds = new ArrayList<>();
        final List<IBuguaListItem> tabItems = new ArrayList<>();
        TemplateCenterPresenter centre = new TemplateCenterPresenter(dataSource,
                new IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter>() {
                    @Override
                    public IBuguaListItem toListItem(TemplateTab tab, TemplateCenterContract.Presenter p) {
                        return new TemplateCenterTitleViewModel(tab.getName(), tab.getId(), p);
                    }
                });
        final long[] selected = {-1};
        centre.attachView(new TemplateCenterContract.View() {
            @Override public void setTabs(List<IBuguaListItem> tabs, List<Long> ids) { tabItems.addAll(tabs); tabIds.addAll(ids); }
            @Override public void selectTab(long tabId) { selected[0] = tabId; }
            @Override public void showToast(String text) { }
            @Override public void showError(Throwable throwable) { throw new AssertionError(throwable); }
        });
        centre.loadData();
        TemplateTests.await(() -> !tabIds.isEmpty());
        assertEquals(3, tabIds.size());
        ((TemplateCenterTitleViewModel) tabItems.get(1)).onItemClick(null);
        assertEquals((long) tabIds.get(1), selected[0]);

        // Tab 3 holds paste templates; its tiles are made as the page fragment makes them, and a
        // tap opens the paste template.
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
        TemplateTests.await(() -> view.pages.size() == 1);
        assertEquals(3, view.pages.get(0).size());
        TemplateCenterTemplateViewModel tile = (TemplateCenterTemplateViewModel) view.pages.get(0).get(0);
        assertEquals(300, tile.getCellWidth());
        tile.onItemClick(null);
        assertEquals("paste 103", view.opened.get(0));
        page.onTemplateClick(TemplateType.PICTURE, 101);
        assertTrue(view.opened.contains("edit 101"));

        // The next page continues after the last id; an empty page ends paging.
        page.loadMore();
        TemplateTests.await(() -> view.pages.size() == 2 || view.error != null);
        page.loadMore();
        assertEquals(2, view.pages.size());
    }
}
