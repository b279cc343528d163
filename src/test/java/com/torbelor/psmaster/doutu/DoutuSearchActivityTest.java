/*
 * Opens search from the feed and submits words through the input's editor action, then checks the
 * template results page. search types the word, fires the search action, and idles the main looper
 * so the results fragment is in place before it is looked up. The second search reuses the same
 * adapter instance. The no-result card must therefore replace the earlier seven items in that
 * adapter.
 */
package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torbelor.psmaster.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

/** M12: the feed's search button; a word lists only matching templates to their end, no match shows the empty card. */
@RunWith(RobolectricTestRunner.class)
public class DoutuSearchActivityTest {
    /**
     * Started once for the class, before any test opens the feed.
     */
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    private static void search(SearchActivity activity, String word) {
        EditText input = (EditText) activity.findViewById(R.id.search_input);
        input.setText(word);
        // Firing IME_ACTION_SEARCH on the input stands in for pressing the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wordListsOnlyMatchingTemplatesToTheEndAndNoMatchShowsTheEmptyCard() throws Exception {
        FightFragment feed = FightFragmentTest.openFeed();
        feed.getView().findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        search(activity, "熊猫");
        SearchResultFragment result = DoutuTests.find(activity.getSupportFragmentManager(), SearchResultFragment.class);
        // the one page, the template search, is named on its tab
        TabLayout tabs = (TabLayout) result.getView().findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("模板", tabs.getTabAt(0).getText().toString());
        final SearchTemplateFragment page = DoutuTests.find(result.getChildFragmentManager(), SearchTemplateFragment.class);
        final BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) page.recyclerView.getAdapter();
        // getItemsCount counts the view models in getItems. The load-more footer is looked for
        // separately, at the adapter's last position.
        DoutuTests.await(() -> adapter.getItemsCount() > 0);
        DoutuTests.scrollToEnd(page.recyclerView, () -> {
            RecyclerView.ViewHolder footer = page.recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
            return footer instanceof LoadMoreViewHolder
                    && ((LoadMoreViewHolder) footer).noMoreLayout.getVisibility() == View.VISIBLE;
        });

        // the count header, five templates and one cool template, each with the word in its title
        assertEquals(5, ((SearchNumberViewModel) adapter.getItems().get(0)).getCount());
        // 1 count header, 5 templates and 1 cool template make 7 items.
        assertEquals(7, adapter.getItemsCount());
        // subList(1, 6) covers positions 1 to 5, the five regular cards; position 6 is the cool
        // template checked next.
        for (IBuguaListItem item : adapter.getItems().subList(1, 6)) {
            assertTrue(((TemplateCardViewModel) item).getTitle().contains("熊猫"));
        }
        assertTrue(((ZbTemplateCardViewModel) adapter.getItems().get(6)).getTitle().contains("熊猫"));

        // a template card opens the caption screen
        DoutuTests.row(page.recyclerView, 1).performClick();
        assertEquals(CombCustomActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a word nothing matches: the no-result card only
        search(activity, "没有这个词");
        // Waits until the only item is NoResultVm, which shows the earlier results were dropped.
        DoutuTests.await(() -> adapter.getItemsCount() == 1 && adapter.getItems().get(0) instanceof NoResultVm);
    }
}
