/*
 * Walks the help board in GodHlepYouActivity against the replacement server, with a signed-in
 * ticket stored first. The first row's title is compared with what the board service returns. A
 * click on the row's like control is confirmed by fetching the contents again until the first one
 * reads as liked. The upload button opens the login while LoginSp reports logged out, and
 * UploadActivity once it reports logged in. A title and a picked PNG are then submitted, and after
 * the board gets the OK result the new title heads the list. Last, ReportActivity refuses empty
 * text with a toast, and with text it files a report into the server's report list, which the test
 * reads by reflection.
 */
package com.torbelor.psmaster.main;

import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.AccountFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelor.model.network.ApiService;
import com.torbelor.model.ps.IPBBSService;
import com.torbelor.model.ps.PBBSContent;
import com.torbelor.psmaster.AccountFlows;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.pbbs.ReportActivity;
import com.torbelor.psmaster.pbbs.UploadActivity;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.sp.LoginSp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job A14: the help board (home menu item 4 opens GodHlepYouActivity with PBbsFragment). Its rows
 * come from the server, a like reaches the server, posting needs a login and the new post then
 * heads the list, and the report button files a report.
 */
@RunWith(RobolectricTestRunner.class)
public class PBbsFragmentTest {

    /**
     * Lays the list out at 1080x1920 so rows are created. It returns null while no row exists,
     * otherwise the first view of the first row, which the row layout holds as the title TextView.
     */
    private static TextView firstTitle(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() == 0 ? null : (TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void boardListsLikesPostsAndReports() throws Exception {
        server.ReplacementServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The ticket from signing in a fixed device id is stored in the app before the board is
        // built.
        AccountFlows.setAppTicket(app, AccountFlows.signIn("pbbs-screen-device"));
        GodHlepYouActivity activity = Robolectric.buildActivity(GodHlepYouActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> firstTitle(list) != null);

        IPBBSService service = ApiService.getInstance(activity).getService(IPBBSService.class);
        // Fetches the same contents through the app's own service and blocks on the first
        // emission, so the comparison uses what the server serves right now.
        PBBSContent first = service.getPaymentContent(null).toBlocking().first().getContents().get(0);
        assertFalse(first.isLiked());
        assertEquals(first.getTitle(), firstTitle(list).getText().toString());
        // Child 3 of the row, then its child 1, is the like control, so this path depends on the
        // order of views in the row layout.
        click(((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(3)).getChildAt(1));
        // The like is sent in the background, so the test keeps fetching until the server reports
        // the first post as liked.
        waitFor(() -> service.getPaymentContent(null).toBlocking().first().getContents().get(0).isLiked());

        // Posting asks for a login first.
        click(activity.findViewById(R.id.btn_upload));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the logged-in flag set, the same button goes on to start UploadActivity for a
        // result.
        new LoginSp(app).setLoggedIn(true);
        click(activity.findViewById(R.id.btn_upload));
        ShadowActivity.IntentForResult upload = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UploadActivity.class.getName(), upload.intent.getComponent().getClassName());

        // The post: a title and a picked picture; the picture is uploaded, then the post is sent.
        File picture = new File(app.getCacheDir(), "before.png");
        // A 60x60 blue PNG in the cache directory serves as the picked picture.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final UploadActivity poster = Robolectric.buildActivity(UploadActivity.class, upload.intent).setup().get();
        ((EditText) poster.findViewById(R.id.title)).setText("帮我P成超人");
        click(poster.findViewById(R.id.image));
        ShadowActivity.IntentForResult pick = shadowOf(poster).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result carries the picture as a file URI in the intent data.
        shadowOf(poster).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(poster.findViewById(R.id.btnSubmit));
        // Submitting uploads the picture and then sends the post in the background, so the test
        // waits until the poster finishes.
        waitFor(poster::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(poster).getResultCode());

        // Passing the OK result to the board makes the new post appear; the wait below ends once
        // its title is the first row.
        shadowOf(activity).receiveResult(upload.intent, Activity.RESULT_OK, null);
        waitFor(() -> "帮我P成超人".equals(firstTitle(list).getText().toString()));

        // The report button opens the report page, which needs some text.
        click(activity.findViewById(R.id.btn_report));
        Intent reportIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        final ReportActivity report = Robolectric.buildActivity(ReportActivity.class, reportIntent).setup().get();
        click(report.findViewById(R.id.btnSubmit));
        // Submitting with the content field empty shows this toast and keeps the page open.
        assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        ((EditText) report.findViewById(R.id.content)).setText("盗用了我的图");
        click(report.findViewById(R.id.btnSubmit));
        waitFor(report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // The replacement server keeps filed reports in a private static REPORTS list on
        // server.OtherHosts, and reflection reads it to check that the last entry contains the
        // typed text.
        java.lang.reflect.Field reports = Class.forName("server.OtherHosts").getDeclaredField("REPORTS");
        reports.setAccessible(true);
        java.util.List<?> filed = (java.util.List<?>) reports.get(null);
        assertTrue(filed.get(filed.size() - 1).toString().contains("盗用了我的图"));
    }
}
