/*
 * Exercises DiscoverTemplateActivity against the local replacement server. The main test loads
 * MainActivity, finds the recommended DiscoverListFragment inside DiscoverFragmentNew and waits
 * for rows. It then taps the first row and reads the list that the tap saved in the
 * "discover_template" preferences under "data". That saved list, together with the tapped
 * template, feeds the pager. Swiping changes the author shown, and each "go" starts an editor for
 * a result while the server's use counter for that recommend id rises by one, which uses() reads.
 * A cancelled paste edit leaves the pager open, an OK edit finishes it with RESULT_OK, and a
 * second test opens the pager with an empty saved list.
 */
package com.torbelor.psmaster.main;

import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.AccountFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.psmaster.AccountFlows;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.face.TemplateEditPageActivity;
import com.torbelor.psmaster.smearphoto.PasteTemplateActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job A15: the legacy pager over the home list. A tap on the home page's recommended list saves
 * the list; the pager opens at the tapped template, a swipe shows the next author, and "go" opens
 * the paste or picture editor and counts the use on the server; a finished edit closes the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTemplateActivityTest {

    /**
     * Reads use_times for one recommend id straight from the server's center/template_recommend
     * endpoint, outside the app, so counts can be compared before and after a tap.
     */
    private static int uses(long recommendId) throws Exception {
        return AccountFlows.get(AccountFlows.API + "center/template_recommend/" + recommendId, null).get("use_times").getAsInt();
    }

    @Test
    public void pagerSwipesAndOpensTemplates() throws Exception {
        // The replacement server must be running before MainActivity loads, because both the home
        // list and the use counter come from it.
        server.ReplacementServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AccountFlows.buildMain().setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // If no DiscoverFragmentNew is attached, recommend stays null and the findViewById call
        // below throws.
        DiscoverListFragment recommend = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragmentNew) {
                recommend = (DiscoverListFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        final RecyclerView list = (RecyclerView) recommend.getView().findViewById(R.id.recyclerView);
        // Rows arrive from the server after setup, so the test waits until the adapter reports at
        // least one.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The served covers are 300 wide and 360 tall, so each row is taller than wide.
        DiscoverListFragment.AdViewModel row = (DiscoverListFragment.AdViewModel)
                ((BuguaRecyclerViewAdapter) list.getAdapter()).getItem(0);
        // Row height follows the cover's 300x360 aspect: width w gives (int)(w * 360f / 300), so
        // 300 wide gives 360 and 500 wide gives 600.
        assertEquals((int) (row.getWidth() * 360f / 300), row.getHeight());
        // Measuring and laying out at 1080x1920 gives the RecyclerView real bounds, so
        // findViewHolderForAdapterPosition(0) returns a bound holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(0).itemView);

        // The saved JSON is decoded with the API's own Gson, so its field names match what the
        // server sends.
        List<DiscoverTemplate> templates = ApiService.createGson().fromJson(
                app.getSharedPreferences("discover_template", 0).getString("data", ""),
                new TypeToken<ArrayList<DiscoverTemplate>>() { }.getType());
        // The test relies on the server's order: the first template opens the picture editor and
        // the second opens the paste editor, as the later checks confirm.
        DiscoverTemplate first = templates.get(0), second = templates.get(1);
        // The list saved for the pager, and a parcel of its first template, keep the cover size.
        Parcel parcel = Parcel.obtain();
        // A round trip through a Parcel checks that the cover's width and height survive parceling
        // as well as the JSON save.
        parcel.writeParcelable(first, 0);
        // The position must be rewound to 0 before the written template can be read back.
        parcel.setDataPosition(0);
        for (DiscoverTemplate t : new DiscoverTemplate[] {first,
                parcel.<DiscoverTemplate>readParcelable(DiscoverTemplate.class.getClassLoader())}) {
            assertEquals(300, t.getCover().getWidth());
            assertEquals(360, t.getCover().getHeight());
        }
        // Recycled only after both templates have been checked, since the second one is read from
        // this parcel inside the loop header.
        parcel.recycle();
        DiscoverTemplateActivity pager = Robolectric.buildActivity(DiscoverTemplateActivity.class,
                DiscoverTemplateActivityStarter.getIntent(app, first)).setup().get();
        TextView author = (TextView) pager.findViewById(R.id.authorName);
        assertEquals(first.getAuthorName(), author.getText().toString());
        // The use label is the server's count followed by a fixed suffix.
        assertEquals(first.getUseTimes() + "次使用", ((TextView) pager.findViewById(R.id.usedTimes)).getText().toString());

        // The next page (a paste template): its author shows, and "go" opens the paste editor.
        ((ViewPager) pager.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals(second.getAuthorName(), author.getText().toString());
        // The count is recorded before the click so the test can check an exact increase of one.
        int secondUses = uses(second.getRecommendId());
        click(pager.findViewById(R.id.btnGo));
        ShadowActivity.IntentForResult paste = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals(PasteTemplateActivity.class.getName(), paste.intent.getComponent().getClassName());
        // Request code 1 is the one the pager uses for the paste editor, and the result below is
        // delivered for it.
        assertEquals(1, paste.requestCode);
        // The use is reported to the server in the background, so the test waits until the count
        // reads exactly one more.
        waitFor(() -> uses(second.getRecommendId()) == secondUses + 1);
        // A cancelled result from the paste editor must leave the pager open.
        shadowOf(pager).receiveResult(paste.intent, Activity.RESULT_CANCELED, null);
        assertTrue(!pager.isFinishing());

        // Back on the first (a picture template): the picture editor, and its OK closes the pager.
        ((ViewPager) pager.findViewById(R.id.view_pager)).setCurrentItem(0);
        int firstUses = uses(first.getRecommendId());
        click(pager.findViewById(R.id.btnGo));
        ShadowActivity.IntentForResult edit = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals(TemplateEditPageActivity.class.getName(), edit.intent.getComponent().getClassName());
        waitFor(() -> uses(first.getRecommendId()) == firstUses + 1);
        // An OK result from the picture editor finishes the pager and passes RESULT_OK on to its
        // caller.
        shadowOf(pager).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertTrue(pager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
    }

    @Test
    public void emptySavedListOpensThePager() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the empty saved list is in place before the pager is
        // built.
        app.getSharedPreferences("discover_template", 0).edit().putString("data", "[]").commit();
        // A minimal template with only author and cover fields, so the pager gets this one
        // template alongside an empty saved list.
        DiscoverTemplate template = ApiService.createGson().fromJson("{\"author_name\":\"a\",\"author_avatar\":"
                + "\"http://cdn.example/a.png\",\"cover\":{\"origin_pic\":\"o\",\"effect_pic\":\"e\",\"effect_thumb\":\"t\"}}",
                DiscoverTemplate.class);
        DiscoverTemplateActivity pager = Robolectric.buildActivity(DiscoverTemplateActivity.class,
                DiscoverTemplateActivityStarter.getIntent(app, template)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", ((TextView) pager.findViewById(R.id.authorName)).getText().toString());
    }
}
