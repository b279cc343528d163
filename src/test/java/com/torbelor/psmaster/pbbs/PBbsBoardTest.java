package com.torbelor.psmaster.pbbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.model.AppConfig;
import com.torbelor.model.login.LoginService;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.ps.IPBBSService;
import com.torbelor.model.ps.PBBSContent;
import com.torbelor.model.ps.PBBSResponse;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.psmaster.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torbelor.psmaster.databinding.ItemPBbsListBinding;
import com.torbelor.psmaster.databinding.ItemPBbsListBindingImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The help board against the replacement server: the list, a like from a row (sent once), a
 * signed-in post that then heads the list, and a report.
 */
@RunWith(RobolectricTestRunner.class)
public class PBbsBoardTest {

    @Test
    public void boardListsLikesAndPosts() throws Exception {
        server.ReplacementServer.start();
        ApiService apiService = new ApiService(new AppConfig());
        final String ticket = apiService.getService(LoginService.class).login("pbbs-test-device").execute().body().getTicket();
        apiService.setInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("ticket", ticket).build()));
        IPBBSService service = apiService.getService(IPBBSService.class);

        PBBSResponse page = service.getPaymentContent(null).toBlocking().first();
        assertTrue(page.isSuccess());
        assertFalse(page.getContents().isEmpty());
        PBBSContent first = page.getContents().get(0);
        assertFalse(first.isLiked());

        // A row of the list: its like button tells the board once, however often it is tapped.
        final List<PBBSContent> liked = new ArrayList<>();
        PBBSListItem item = new PBBSListItem(first, new PBBSListItem.EventListener() {
            @Override public void onContactAuthor(PBBSContent content) { }
            @Override public void onLike(PBBSContent content) { liked.add(content); }
            @Override public void onImageClick(PBBSContent content, int index) { }
        });
        // The generated mapper (DataBinderMapperImpl) is not in the build yet: the row's binding is made
        // the way the mapper makes it for this layout.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        ItemPBbsListBinding binding = new ItemPBbsListBindingImpl(null, LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_p_bbs_list, new FrameLayout(RuntimeEnvironment.getApplication()), false));
        binding.setVariable(174, item);
        binding.executePendingBindings();
        LinearLayout root = (LinearLayout) binding.getRoot();
        assertEquals(first.getTitle(), ((TextView) root.getChildAt(0)).getText().toString());
        TextView likeView = (TextView) ((ViewGroup) root.getChildAt(3)).getChildAt(1);
        likeView.performClick();
        binding.executePendingBindings();
        likeView.performClick();
        assertEquals(1, liked.size());
        assertEquals("已赞 " + (first.getLikeCount() + 1), likeView.getText().toString());

        BuguaResponse like = service.likeContent(liked.get(0).getId()).toBlocking().first();
        assertTrue(like.isSuccess());
        PBBSContent reloaded = service.getPaymentContent(null).toBlocking().first().getContents().get(0);
        assertTrue(reloaded.isLiked());

        // A signed-in post (what UploadActivity sends after the picture upload) heads the list.
        BuguaResponse posted = apiService.getService(ITemplateService.class)
                .postPaymentContent("帮我P成超人", "http://cdn.example/img/before.png", "", "12345", 1, "5")
                .toBlocking().first();
        assertTrue(posted.isSuccess());
        assertEquals("帮我P成超人", service.getPaymentContent(null).toBlocking().first().getContents().get(0).getTitle());
    }

    @Test
    public void reportIsSent() throws Exception {
        server.ReplacementServer.start();
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.content)).setText("盗用了我的图");
        activity.findViewById(R.id.btnSubmit).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }
}
