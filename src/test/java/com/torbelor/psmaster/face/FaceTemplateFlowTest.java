/*
 * Robolectric tests, with native graphics, of the face flow. A face is cut out on
 * FaceCaptureActivity by a simulated finger loop, put into server templates on
 * LocalFaceTemplateActivity, captioned on AddTextActivity, and kept in a face history that the
 * image picker lists, picks from and deletes from. Helpers build each screen, lay lists out at a
 * fixed size so view holders exist, and wait using await and idle from SmearTestSupport. The state
 * the steps share is the template database, read through a fresh TemplateDBManager on each call,
 * and the files in the app's files dir. captureFace must run before the template screens, because
 * they need its PNG and its database row.
 */
package com.torbelor.psmaster.face;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.await;
import static com.torbelor.psmaster.smearphoto.SmearTestSupport.click;
import static com.torbelor.psmaster.smearphoto.SmearTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bugua.fight.gif.GifUtil;
import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.sqlbrite.SqlBrite;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.template.db.TemplateDBHelper;
import com.torbelor.model.template.db.TemplateDBManager;
import com.torbelor.model.template.model.LocalFaceImage;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.psmaster.AccountFlows;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.FragmentLocalFaceHistoryBinding;
import com.torbelor.psmaster.main.DiscoverFragmentNew;
import com.torbelor.psmaster.main.MainActivity;
import com.torbelor.psmaster.result.ResultActivity;
import com.torbelor.psmaster.webfile.WebFileService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.ReplacementServer;

/**
 * Jobs T8-T10 and T12: a face cut out on the capture screen the picker opens, put into the face
 * templates, captioned, and the history of cut-out faces.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceTemplateFlowTest {
    /**
     * Robolectric gives each test a fresh application, so the database and files dir that the
     * row-count assertions rely on begin empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A new manager is made on each call; it reaches the same database through TemplateDBHelper,
     * so rows written by the screens under test are visible here.
     */
    private TemplateDBManager db() {
        return new TemplateDBManager(new TemplateDBHelper(app), SqlBrite.create());
    }

    private List<LocalFaceImage> rows() {
        // toBlocking().first() blocks until the observable's first emission, which is the current
        // list of saved faces.
        return db().queryLocalFaceImages().toBlocking().first();
    }

    /** A grey picture with a red disc in the middle, as the picker hands it on. */
    private Intent captureIntent() throws Exception {
        // A 200×200 grey picture with a red disc of radius 45 at its centre; later assertions tell
        // the kept disc from the cleared background by colour.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawCircle(100, 100, 45, paint);
        // The .jpg name matters: when no cut is made, the handed-on file is checked for not ending
        // in .png.
        File image = new File(app.getFilesDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The next intent decides which screen the capture screen hands the face on to.
        return new FaceCaptureActivityIntentBuilder(image).setNextIntent(new MainActivity.LocalFaceNextIntent())
                .createIntent(app);
    }

    private static FaceCaptureActivity openCapture(Intent intent) {
        final FaceCaptureActivity capture = Robolectric.buildActivity(FaceCaptureActivity.class, intent).setup().get();
        final View preview = capture.findViewById(R.id.preview);
        // drawRound computes its points from the preview's width, and the fragment's presenter
        // must exist to receive the touches, so the wait covers both.
        await(() -> preview.getWidth() > 0 && ((FaceCaptureFragment) capture.getSupportFragmentManager()
                .findFragmentById(R.id.root)).presenter != null);
        idle();
        return capture;
    }

    /** A finger drawn round the middle of the view at the given radius (a fraction of its width). */
    private static void drawRound(View view, float radius) {
        // The radius is a fraction of the width; for example, a 400-pixel-wide view at 0.3 gives r
        // = 120.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f, r = view.getWidth() * radius;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx + r, cy, 0));
        // Sends 36 moves, one every 10 degrees, ending at 360 degrees back at the start point so
        // the loop closes. The angle doubles as the event time, so the times increase.
        for (int a = 10; a <= 360; a += 10) {
            double t = Math.toRadians(a);
            view.dispatchTouchEvent(MotionEvent.obtain(0, a, MotionEvent.ACTION_MOVE,
                    (float) (cx + r * Math.cos(t)), (float) (cy + r * Math.sin(t)), 0));
        }
        // The up event lifts at the start point, at time 400, after the last move at 360.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, cx + r, cy, 0));
        idle();
    }

    /** T8: drawn round the face, the cut-out is saved as a transparent PNG, listed and handed on. */
    private File captureFace() throws Exception {
        FaceCaptureActivity capture = openCapture(captureIntent());
        final View eraser = capture.findViewById(R.id.eraser);
        drawRound(capture.findViewById(R.id.preview), 0.3f);
        // The eraser appears only once a cut is accepted, and that happens asynchronously, hence
        // the wait.
        await(() -> eraser.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.erase_extra_zone),
                ((TextView) capture.findViewById(R.id.hint)).getText().toString());

        click(capture.findViewById(R.id.btnSave));
        final ShadowActivity shadow = shadowOf(capture);
        // peek leaves the intent in place, so getNextStartedActivityForResult on the next line
        // still finds it.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent next = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LocalFaceTemplateActivity.class.getName(), next.getComponent().getClassName());
        File face = (File) next.getSerializableExtra("faceImage");
        assertTrue(face.getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(face.getAbsolutePath());
        assertTrue(png.hasAlpha());
        // The corner (0,0) lies outside the loop and must be fully transparent, while the centre
        // must be opaque red. Together they show that the cut kept the disc and cleared the rest.
        assertEquals(0, Color.alpha(png.getPixel(0, 0)));
        int middle = png.getPixel(png.getWidth() / 2, png.getHeight() / 2);
        assertEquals(255, Color.alpha(middle));
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60);
        // Only one face has been saved at this point, so row 0 must be this file.
        assertEquals(face.getAbsolutePath(), rows().get(0).getFile().getAbsolutePath());
        return face;
    }

    @Test
    public void drawnRoundTheFaceSavesATransparentPngAndARow() throws Exception {
        captureFace();
        assertEquals(1, rows().size());
    }

    @Test
    public void pathTooShortToEncloseAnythingIsRefused() throws Exception {
        FaceCaptureActivity capture = openCapture(captureIntent());
        // At 0.003 of the width, the loop is tiny (1.2 pixels on a 400-wide view), too small to
        // enclose anything, so the eraser stays hidden.
        drawRound(capture.findViewById(R.id.preview), 0.003f);
        idle();
        assertEquals(View.GONE, capture.findViewById(R.id.eraser).getVisibility());
        assertEquals(app.getString(R.string.capture_face_by_hand),
                ((TextView) capture.findViewById(R.id.hint)).getText().toString());

        // Saving without a cut hands on the picture itself and records nothing.
        click(capture.findViewById(R.id.btnSave));
        final ShadowActivity shadow = shadowOf(capture);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        File handedOn = (File) shadow.getNextStartedActivityForResult().intent.getSerializableExtra("faceImage");
        // With no cut, the original .jpg is passed on instead of a new PNG.
        assertFalse(handedOn.getName().endsWith(".png"));
        assertEquals(0, rows().size());

        // The guide shows on the first visit only.
        assertEquals(View.VISIBLE, capture.findViewById(R.id.btn_close_hint).getVisibility());
        // A second capture screen in the same test must not show the guide, because the first
        // visit has already been recorded.
        assertEquals(View.GONE, openCapture(captureIntent()).findViewById(R.id.btn_close_hint).getVisibility());
    }

    /**
     * Measuring and laying out at a fixed 1080×1920 makes the RecyclerView bind its view holders;
     * findViewHolderForAdapterPosition returns null for positions that have not been laid out.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Opens the face template screen on a captured face, as the capture screen hands it on. */
    private LocalFaceTemplateActivity openTemplates() throws Exception {
        ReplacementServer.start();
        // Robolectric does not run services on its own, so WebFileService is created by hand.
        Robolectric.buildService(WebFileService.class).create();
        File face = captureFace();
        Intent intent = new MainActivity.LocalFaceNextIntent().createIntent(app, face);
        final LocalFaceTemplateActivity templates =
                Robolectric.buildActivity(LocalFaceTemplateActivity.class, intent).setup().get();
        await(() -> {
            RecyclerView list = (RecyclerView) templates.findViewById(R.id.rvMoreTemplates);
            // Waits for at least three templates in the list and for the first template's image to
            // be shown.
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= 3 && shown(templates) != null;
        });
        return templates;
    }

    /** What the screen shows (the first template is made by itself). */
    private static DraweeController shown(LocalFaceTemplateActivity templates) {
        return ((SimpleDraweeView) templates.findViewById(R.id.result)).getController();
    }

    /** Taps template n in the "more" panel, then "next" once it is made, and returns the screen started. */
    private static Intent pickAndGoOn(LocalFaceTemplateActivity templates, int n) {
        // Keeps the current controller so that an identity check can tell when the picked
        // template's image has replaced it.
        final DraweeController before = shown(templates);
        click(templates.findViewById(R.id.btnShowMoreTemplates));
        click(laidOut(templates, R.id.rvMoreTemplates).findViewHolderForAdapterPosition(n).itemView);
        await(() -> shown(templates) != before);
        // Picking a template must also close the "more" panel.
        assertEquals(View.GONE, templates.findViewById(R.id.moreTemplates).getVisibility());
        click(templates.findViewById(R.id.btnNext));
        // This is null if "next" started nothing, in which case the caller's assertions on the
        // intent fail.
        ShadowActivity.IntentForResult next = shadowOf(templates).getNextStartedActivityForResult();
        return next.intent;
    }

    @Test
    public void faceGoesIntoAGifTemplateAndOnToTheResult() throws Exception {
        LocalFaceTemplateActivity templates = openTemplates();
        Intent result = pickAndGoOn(templates, 1);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        File gif = ((BuguaFile) result.getParcelableExtra("resultFile")).getFile();
        assertTrue(ImageFileUtil.isGif(gif));
        GifUtil decoder = new GifUtil();
        // decode must succeed and find at least one frame, proving the file is a readable animated
        // GIF.
        assertTrue(decoder.decode(gif.getAbsolutePath()));
        assertTrue(decoder.getFrameCount() > 0);

        // The result screen's OK ends the whole flow.
        shadowOf(templates).receiveResult(result, Activity.RESULT_OK, null);
        assertTrue(templates.isFinishing());
    }

    @Test
    public void captionTypedOnATextTemplateIsDrawnAndGoesToTheResult() throws Exception {
        LocalFaceTemplateActivity templates = openTemplates();
        Intent addText = pickAndGoOn(templates, 2);
        assertEquals(AddTextActivity.class.getName(), addText.getComponent().getClassName());
        File origin = ((BuguaFile) addText.getParcelableExtra("originFile")).getFile();
        assertFalse(ImageFileUtil.isGif(origin));
        // The face sits in the template's face box (60,40 120x120).
        int face = BitmapFactory.decodeFile(origin.getAbsolutePath()).getPixel(120, 100);
        assertTrue(Color.red(face) > 200 && Color.green(face) < 60);

        ActivityController<AddTextActivity> controller = Robolectric.buildActivity(AddTextActivity.class, addText).setup();
        final AddTextActivity caption = controller.get();
        final EditText text = (EditText) caption.findViewById(R.id.editText);
        // The template's own text is offered first.
        await(() -> "换脸".equals(text.getText().toString()));
        // Replaces the template's text with wide letters so that the drawn caption changes many
        // pixels.
        text.setText("WWWW");
        idle();
        click(caption.findViewById(R.id.btnSave));
        final ShadowActivity shadow = shadowOf(caption);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent result = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());

        Bitmap before = BitmapFactory.decodeFile(origin.getAbsolutePath());
        Bitmap after = BitmapFactory.decodeFile(((BuguaFile) result.getParcelableExtra("resultFile")).getFile().getAbsolutePath());
        assertEquals(before.getWidth(), after.getWidth());
        int changed = 0;
        // Compares one row at y = 220, x 10 to 229, counting red-channel changes above 60. At
        // least one change must come from the caption, while (5,5) must stay within 30, showing
        // the rest of the image was left alone.
        for (int x = 10; x < 230; x++) {
            if (Math.abs(Color.red(before.getPixel(x, 220)) - Color.red(after.getPixel(x, 220))) > 60) changed++;
        }
        assertNotEquals(0, changed);
        assertTrue(Math.abs(Color.red(before.getPixel(5, 5)) - Color.red(after.getPixel(5, 5))) < 30);

        // The result screen's OK closes the caption screen, cleanly.
        shadow.receiveResult(result, Activity.RESULT_OK, null);
        assertTrue(caption.isFinishing());
        // Drives the caption screen through pause, stop and destroy; any exception along the way
        // fails the test.
        controller.pause().stop().destroy();
    }

    /** Writes an empty face file and stores it in the face history. */
    private File saveFace(String name) throws Exception {
        File face = new File(app.getFilesDir(), name);
        // createNewFile returns false if the file already exists, so the assertion ensures that a
        // fresh file is being recorded.
        assertTrue(face.createNewFile());
        db().insertLocalFaceImage(face);
        return face;
    }

    /** Taps the home page's face entry (menu item 0) and opens the picker it starts. */
    private static ImagePickerActivity openFacePicker(MainActivity main) {
        DiscoverFragmentNew home = null;
        // Finds the home fragment among the main screen's fragments; if none is found, home stays
        // null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragmentNew) home = (DiscoverFragmentNew) f;
        }
        RecyclerView menu = (RecyclerView) home.getView().findViewById(R.id.rlv_menu);
        // Measuring with 0 in both directions is UNSPECIFIED, so the menu takes the size it wants
        // before the fixed layout.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1000);
        final ShadowActivity shadow = shadowOf(main);
        // Clears earlier starts, because this helper runs twice in a test and the wait must see
        // only this tap's intent.
        shadow.clearNextStartedActivities();
        click(menu.findViewHolderForAdapterPosition(0).itemView);   // 换脸
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent pickerIntent = shadow.getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        idle();
        return picker;
    }

    @Test
    public void historyListsPicksAndDeletesFaces() throws Exception {
        ReplacementServer.start();
        MainActivity main = AccountFlows.buildMain().setup().get();
        idle();
        // No saved face yet: the picker opens on its grid.
        assertNull(openFacePicker(main).getSupportFragmentManager().findFragmentById(android.R.id.content));

        File older = saveFace("older.png");
        // The short sleep keeps the two saves from sharing a millisecond, so the newest-first
        // order is well defined.
        Thread.sleep(5);
        File newer = saveFace("newer.png");

        // With saved faces the picker shows their history first.
        ImagePickerActivity picker = openFacePicker(main);
        final LocalFaceHistoryFragment history = (LocalFaceHistoryFragment)
                picker.getSupportFragmentManager().findFragmentById(android.R.id.content);
        final FragmentLocalFaceHistoryBinding binding =
                DataBindingUtil.getBinding(((ViewGroup) history.getView()).getChildAt(0));
        await(() -> binding.historyList.getAdapter().getItemCount() == 2);

        // Newest first; a tap picks the face for the face templates.
        RecyclerView list = laidOut(picker, R.id.recyclerView);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent picked = shadowOf(picker).getNextStartedActivity();
        assertEquals(LocalFaceTemplateActivity.class.getName(), picked.getComponent().getClassName());
        // Position 0 holds the newer face, which confirms newest-first order.
        assertEquals(newer, picked.getSerializableExtra("faceImage"));

        // Edit mode: tick the newest and delete it.
        click(binding.historyCount);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertNull(shadowOf(picker).getNextStartedActivity());
        click(binding.historyTitle);
        await(() -> binding.historyList.getAdapter().getItemCount() == 1);
        // Deleting removes the file from disk as well as its database row.
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, rows().size());
        assertEquals(older.getAbsolutePath(), rows().get(0).getFile().getAbsolutePath());

        // Cancel leaves the history for the picker's grid, to take a new photo.
        click(binding.historyImage);
        assertNull(picker.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertFalse(picker.isFinishing());
        // After cancel, the content area holds the picker's GridView again and the picker stays
        // open.
        assertTrue(((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0) instanceof GridView);
    }

    @Test
    public void facesTickedBeforeLeavingEditModeAreNotDeleted() throws Exception {
        ReplacementServer.start();
        MainActivity main = AccountFlows.buildMain().setup().get();
        idle();
        File older = saveFace("older.png");
        Thread.sleep(5);
        File newer = saveFace("newer.png");
        ImagePickerActivity picker = openFacePicker(main);
        final FragmentLocalFaceHistoryBinding binding = DataBindingUtil.getBinding(((ViewGroup)
                picker.getSupportFragmentManager().findFragmentById(android.R.id.content).getView()).getChildAt(0));
        await(() -> binding.historyList.getAdapter().getItemCount() == 2);
        RecyclerView list = laidOut(picker, R.id.recyclerView);

        // Tick the newest, leave edit mode, come back and delete only the older one.
        click(binding.historyCount);
        // Leaving and re-entering edit mode must clear the tick on row 0, so the delete afterwards
        // takes only row 1, the older face.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(binding.historyCount);
        click(binding.historyCount);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(binding.historyTitle);
        await(() -> binding.historyList.getAdapter().getItemCount() < 2);
        assertTrue(newer.exists());
        assertFalse(older.exists());
    }
}
