/*
 * Robolectric tests, with native graphics, of TemplateCenterActivity and the picture template edit
 * page, run against the replacement server. openCentre waits until the ViewPager holds three
 * pages. page waits until a tab's fragment has loaded templates, then lays out its list so that
 * taps can reach the view holders. Tile taps are checked through the intents the centre starts.
 * The edit page test reads the page's private resultFile and binding fields by reflection, drives
 * EditTextActivity by hand, and feeds its result back to the page.
 */
package com.torbelor.psmaster.face;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.await;
import static com.torbelor.psmaster.smearphoto.SmearTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityTemplateEditPageBinding;
import com.torbelor.psmaster.smearphoto.PasteTemplateActivity;
import com.torbelor.psmaster.webfile.WebFileService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import server.ReplacementServer;

/** Jobs T7 and T11: the template centre's tabs and pages, and the picture template edit page it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateCenterFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The centre's page for a tab, once it lists its templates. */
    private static RecyclerView page(TemplateCenterActivity centre, final long tabId) {
        // A one-element array lets the lambda hand the matching fragment out to the enclosing
        // method.
        final Fragment[] found = {null};
        await(() -> {
            // The tab pages are child fragments of the fragment in R.id.root; a page matches only
            // once its templates id equals the tab and its view exists.
            for (Fragment f : centre.getSupportFragmentManager().findFragmentById(R.id.root)
                    .getChildFragmentManager().getFragments()) {
                if (f instanceof TemplateCenterItemFragment && ((TemplateCenterItemFragment) f).getTemplatesId() == tabId
                        && f.getView() != null) {
                    found[0] = f;
                }
            }
            // the load-more footer counts as a row too: wait for the templates themselves
            return found[0] != null && !((BuguaRecyclerViewAdapter) ((RecyclerView) found[0].getView()
                    .findViewById(R.id.templatesRecyclerView)).getAdapter()).getItems().isEmpty();
        });
        return laidOut(found[0].getView(), R.id.templatesRecyclerView);
    }

    /**
     * The tab id goes into the starter intent, and the centre opens on that tab's page.
     */
    private TemplateCenterActivity openCentre(Integer tabId) {
        ReplacementServer.start();
        final TemplateCenterActivity centre = Robolectric.buildActivity(TemplateCenterActivity.class,
                TemplateCenterActivityStarter.getIntent(app, tabId)).setup().get();
        final ViewPager pager = (ViewPager) centre.findViewById(R.id.templatesViewpager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        return centre;
    }

    @Test
    public void tabsAreListedAndATabsTemplatesOpenTheirScreens() {
        TemplateCenterActivity centre = openCentre(3);
        ViewPager pager = (ViewPager) centre.findViewById(R.id.templatesViewpager);
        // Tab id 3 opens on pager index 2, the third of the three pages.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, laidOut(centre.findViewById(R.id.root), R.id.titleRecyclerView).getAdapter().getItemCount());

        // Tab 3 holds a paste template: its tile opens the paste template screen (E10).
        RecyclerView pasteTab = page(centre, 3);
        // Its tile keeps the 300×340 template's shape: the width fixed, the height scaled.
        View cover = ((ViewGroup) pasteTab.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        // With the width fixed, the 300×340 shape gives a taller tile; a tile 300 wide, for
        // example, would be 340 high.
        assertTrue(cover.getWidth() > 0 && cover.getHeight() > cover.getWidth());
        click(pasteTab.findViewHolderForAdapterPosition(0).itemView);
        // Started for a result, it is also on the list of started activities: take it from there.
        Intent paste = shadowOf(centre).getNextStartedActivity();
        assertEquals(PasteTemplateActivity.class.getName(), paste.getComponent().getClassName());
        // assertEquals with 103L compares boxed Long values, so an extra stored as an Integer
        // would not match.
        assertEquals(103L, paste.getSerializableExtra("templateId"));

        // The first title selects tab 1, whose picture template opens the edit page (T11).
        RecyclerView titles = laidOut(centre.findViewById(R.id.root), R.id.titleRecyclerView);
        click(titles.findViewHolderForAdapterPosition(0).itemView);
        // Tapping the first title moves the pager to index 0.
        assertEquals(0, pager.getCurrentItem());
        click(page(centre, 1).findViewHolderForAdapterPosition(0).itemView);
        Intent edit = shadowOf(centre).getNextStartedActivity();
        assertEquals(TemplateEditPageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(101L, edit.getSerializableExtra("templateId"));
    }

    private static BuguaFile result(TemplateEditPageActivity page) {
        // Reads the page's private field; it stays null until an image has been made.
        return ReflectionHelpers.getField(page, "resultFile");
    }

    @Test
    public void editPageMakesTheTemplateImageAndRemakesItWithAnEditedText() {
        ReplacementServer.start();
        Robolectric.buildService(WebFileService.class).create();
        final TemplateEditPageActivity page = Robolectric.buildActivity(TemplateEditPageActivity.class,
                new TemplateEditPageActivityIntentBuilder(101L).build(app)).setup().get();
        await(() -> result(page) != null);
        BuguaFile first = result(page);
        Bitmap image = BitmapFactory.decodeFile(first.getFile().getAbsolutePath());
        assertEquals(300, image.getWidth());

        // Item 1 is the text: it opens the text editor, whose answer makes a new image.
        RecyclerView items = ((ActivityTemplateEditPageBinding) ReflectionHelpers.getField(page, "binding")).rvItems;
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 300);
        assertEquals(2, items.getAdapter().getItemCount());
        click(items.findViewHolderForAdapterPosition(1).itemView);
        ShadowActivity.IntentForResult editText = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(EditTextActivity.class.getName(), editText.intent.getComponent().getClassName());
        ActivityController<EditTextActivity> editing =
                Robolectric.buildActivity(EditTextActivity.class, editText.intent).setup();
        EditTextActivity editor = editing.get();
        EditText field = (EditText) editor.findViewById(R.id.editText);
        // The editor opens holding the template's text.
        assertEquals("熊猫头", field.getText().toString());
        field.setText("WWWWWW");
        // Tapping the view with id empty must set RESULT_OK on the editor, carrying the edited
        // text.
        click(editor.findViewById(R.id.empty));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The finished editor closes cleanly.
        editing.pause().stop().destroy();
        // Hands the editor's result intent to the page as if the editor had returned it, which
        // makes the page render again.
        shadowOf(page).receiveResult(editText.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // Compares by identity: the page stores a new BuguaFile once the new image is made.
        await(() -> result(page) != first);
        Bitmap captioned = BitmapFactory.decodeFile(result(page).getFile().getAbsolutePath());
        assertNotNull(captioned);
        int changed = 0;
        // Samples every second pixel of row 255 from x 20 to 278, 130 samples in all; a single
        // difference is enough to show the new text was drawn.
        for (int x = 20; x < 280; x += 2) {
            if (image.getPixel(x, 255) != captioned.getPixel(x, 255)) changed++;
        }
        assertNotEquals(0, changed);
    }
}
