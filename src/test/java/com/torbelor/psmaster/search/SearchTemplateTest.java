/*
 * Runs the search screen against a replacement server that is started once for the class. Hot
 * words load, and a typed word returns results that page until the no-more marker. A tapped result
 * opens the template page, with the listed templates stored in shared preferences. The word also
 * stays in the history of a fresh search screen until it is cleared. All waiting goes through a
 * polling helper that drains the main looper between checks, so callbacks posted to the main
 * thread are delivered.
 */
package com.torbelor.psmaster.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.google.gson.reflect.TypeToken;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.template.TemplateActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ReplacementServer;

/**
 * Job T5: hot words, a search that lists only matching templates and pages to its end, and the
 * word kept in the search history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PSMasterApplication.class)
public class SearchTemplateTest {

    @BeforeClass
    public static void startServer() {
        // Every activity here issues requests at setup, so the server must already be running
        // before any test starts.
        ReplacementServer.start();
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, which is roughly 10 seconds plus idling time. It
     * idles the main looper before each check so posted work runs, and fails with the given label
     * on timeout. An exception thrown by the condition propagates at once.
     */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    private static BuguaRecyclerViewAdapter adapter(RecyclerView view) {
        // Assumes every list on the search screen uses BuguaRecyclerViewAdapter; any other adapter
        // throws ClassCastException here.
        return (BuguaRecyclerViewAdapter) view.getAdapter();
    }

    private static SearchFragment open() {
        // setup() runs create, start and resume. The idle that follows lets pending fragment work
        // run so that findFragmentById can find the fragment in the root container.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    @Test
    public void searchListsOnlyMatchingTemplatesPagesToTheEndAndIsKeptInHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final SearchFragment fragment = open();
        // The server supplies five hot words, and the history starts empty.
        waitFor("the hot words", () -> adapter(fragment.tagRecyclerView).getDataCount() == 5);
        assertEquals(0, adapter(fragment.historyRecyclerView).getDataCount());

        fragment.editText.setText("熊猫");
        // Sending IME_ACTION_SEARCH to the field starts the search the way the keyboard's search
        // key would.
        fragment.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final BuguaRecyclerViewAdapter results = adapter(fragment.recyclerView);
        waitFor("the results", () -> results.getDataCount() >= 2);
        // the list asks for the next page when its end shows, and that page is empty
        fragment.recyclerView.scrollToPosition(results.getItemCount() - 1);
        // The last data entry takes the no-more view type once the empty next page has arrived.
        waitFor("the end of the results", () -> results.getItemViewType(results.getDataCount() - 1) == R.id.search_no_more);
        // Three data entries: the two matching templates checked below plus the end marker.
        assertEquals(3, results.getDataCount());
        // A single search adds exactly one history entry.
        assertEquals(1, adapter(fragment.historyRecyclerView).getDataCount());

        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The shadow records the intent instead of launching TemplateActivity.
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), opened.getComponent().getClassName());
        // The template page's list is handed over as JSON under key data in the discover_template
        // preferences and parsed with the app's own Gson. A missing value reads as an empty
        // string, which Gson parses to null, and size() then fails.
        List<DiscoverTemplate> listed = ApiService.createGson().fromJson(
                app.getSharedPreferences("discover_template", Context.MODE_PRIVATE).getString("data", ""),
                new TypeToken<List<DiscoverTemplate>>() {
                }.getType());
        assertEquals(2, listed.size());
        for (DiscoverTemplate t : listed) {
            // Only recommend IDs 5001 and 5010 may appear, so nothing outside the search's matches
            // is listed.
            assertTrue(t.getRecommendId() == 5001 || t.getRecommendId() == 5010);
        }

        // the word is kept for the next search screen; clearing empties the history
        final SearchFragment next = open();
        // A brand-new fragment has to load the stored history itself, which proves the word was
        // persisted rather than kept in memory.
        waitFor("the history", () -> adapter(next.historyRecyclerView).getDataCount() == 1);
        next.getView().findViewById(R.id.btn_clear_history).performClick();
        // The idle lets the clear action's posted updates run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter(next.historyRecyclerView).getDataCount());
    }
}
