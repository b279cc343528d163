/*
 * Drives the text tool end to end under Robolectric with native graphics. A 400×200 white photo is
 * opened in the hub and the tool is started from the hub toolbar's first button. The sticker,
 * editor and apply button are then reached through the view tree. The typed-text test goes from
 * the sticker tap through the editor intent, a colour bar touch and a back press before applying,
 * then counts pixels in the bitmap reshow returns. The empty-text test applies at once and expects
 * no pixel away from white.
 */
package com.torbelor.psmaster.smearphoto;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.FragmentTextEditBinding;
import com.torbelor.psmaster.databinding.FragmentTextPasteBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.ReplacementServer;

/**
 * Job E2: from the smear hub's text tool, a text typed in the editor (hot texts listed from the
 * server) in a colour picked there is drawn onto the photo; an empty text adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPasteActivityTest {

    @Test
    public void typedTextInAChosenColourIsDrawnOntoThePhoto() throws Exception {
        // The editor below waits for five hot texts, and those come from this server.
        ReplacementServer.start();
        ActivityController<SmearPhotoActivity> hub = openHub(whitePhoto());
        TextPasteActivity paste = openTextTool(hub.get());

        // A tap on the text sticker opens the editor.
        View sticker = stickerView(paste);
        // tap sends a down and an up at (5, 5) inside the sticker, then idles so the click handler
        // has run before the intent is read.
        tap(sticker);
        // getNextStartedActivity pops the intent, so each started activity is read only once.
        Intent editIntent = shadowOf(paste).getNextStartedActivity();
        assertEquals(TextEditActivity.class.getName(), editIntent.getComponent().getClassName());
        // The editor is built from the tool's own intent, so it sees whatever extras the tool put
        // there.
        TextEditActivity editor = Robolectric.buildActivity(TextEditActivity.class, editIntent).setup().get();
        EditText input = (EditText) editor.findViewById(R.id.editText);
        FragmentTextEditBinding edit = binding(input);
        // Waiting for the full hot-text list keeps the typing and colour steps from running while
        // the list is still loading.
        await(() -> edit.hotTextList.getAdapter().getItemCount() == 5);

        input.setText("HELLO");
        click(edit.colorTransparentTxtView);
        // The fifth cell of the text colour bar is red (255, 59, 48).
        touch(edit.textColorBar, edit.textColorBar.getChildAt(4).getX() + 5);
        // The test relies on back alone to hand the text and colour to the tool before apply is
        // clicked.
        editor.onBackPressed();

        click(applyButton(paste));
        waitFinished(paste);

        // With near true, count tallies pixels close to the red; a bound of 20 needs a real run of
        // drawn text, not a stray pixel or two.
        int red = count(reshow(hub), Color.rgb(255, 59, 48), true);
        assertTrue("red text pixels: " + red, red > 20);
    }

    @Test
    public void anEmptyTextAddsNothing() throws Exception {
        ActivityController<SmearPhotoActivity> hub = openHub(whitePhoto());
        TextPasteActivity paste = openTextTool(hub.get());
        // Waiting for the sticker makes apply act on a board that already holds it, so the test
        // checks an empty text and not an unready board.
        stickerView(paste);

        click(applyButton(paste));
        waitFinished(paste);

        Bitmap result = reshow(hub);
        // The width still being 400 shows the photo kept its size.
        assertEquals(400, result.getWidth());
        // With near false, count tallies pixels not near white, so zero means nothing was drawn.
        assertEquals(0, count(result, Color.WHITE, false));
    }

    /** Pixels near the colour (or, with near false, pixels not near it). */
    static int count(Bitmap bitmap, int color, boolean near) {
        // Every pixel is visited and adds 1 when near(pixel, color) equals the flag. For example,
        // a 400×200 all-white bitmap counted against white with near false gives 0 of 80,000.
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += near(bitmap.getPixel(x, y), color) == near ? 1 : 0;
            }
        }
        return count;
    }

    private static TextPasteActivity openTextTool(SmearPhotoActivity hub) {
        // The text tool is the hub toolbar's item at position 0.
        return openTool(hub, 0, TextPasteActivity.class);
    }

    /** Starts the tool the hub's toolbar button at this position opens. */
    static <T extends android.app.Activity> T openTool(SmearPhotoActivity hub, int position, Class<T> tool) {
        // The toolbar item must already be laid out for findViewByPosition to return its view.
        RecyclerView toolbar = (RecyclerView) hub.findViewById(R.id.imageToolbar);
        click(toolbar.getLayoutManager().findViewByPosition(position));
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // The started intent must target the requested tool class; the activity is then built and
        // set up from that same intent.
        assertEquals(tool.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tool, intent).setup().get();
    }

    /** The text sticker's view, once the tool has put it on its board. */
    private static View stickerView(TextPasteActivity paste) {
        // The board's first child is a container that holds the sticker once the tool has placed
        // it.
        final ViewGroup board = (ViewGroup) paste.findViewById(R.id.board);
        // The wait holds until that container has exactly one child.
        await(() -> ((ViewGroup) board.getChildAt(0)).getChildCount() == 1);
        return ((ViewGroup) board.getChildAt(0)).getChildAt(0);
    }

    /** The apply button at the end of the row above the colour bars. */
    private static View applyButton(TextPasteActivity paste) {
        FragmentTextPasteBinding binding = binding(paste.findViewById(R.id.board));
        // The row is the second child of colorBarFirst's parent, and apply is the last view in
        // that row.
        ViewGroup row = (ViewGroup) ((ViewGroup) binding.colorBarFirst.getParent()).getChildAt(1);
        return row.getChildAt(row.getChildCount() - 1);
    }

    static <T extends android.databinding.ViewDataBinding> T binding(View view) {
        // Walks up the parents until a view carries a data binding, so the view must sit under a
        // bound layout.
        while (DataBindingUtil.getBinding(view) == null) {
            view = (View) view.getParent();
        }
        return DataBindingUtil.getBinding(view);
    }

    private static void tap(View view) {
        // The down and the up are 50 ms apart at the same spot, which makes a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private static void touch(View view, float x) {
        // Same as tap, but at the given x and y 5, so it can pick a cell along a horizontal bar.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
    }

    private static File whitePhoto() throws Exception {
        // ARGB_8888 at 400×200 is filled white, so any drawing shows up as non-white pixels.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return png("photo.png", bitmap);
    }

    static File png(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The file is written as PNG, which is lossless; the quality value of 100 does not change
        // PNG output.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
