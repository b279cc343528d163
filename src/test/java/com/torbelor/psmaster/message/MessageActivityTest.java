/*
 * Tests the message page against the replacement server. Two accounts sign in; the second answers
 * and likes the first one's comment; then the first account's ticket and unread counts are stored
 * before the personal page opens. Each tab is read back as the flat list of texts under the
 * fragment container, polled until the server's data arrives, and the stored unread count is
 * checked after each tab. A second test stores an empty ticket and expects the server's answer as
 * a toast.
 */
package com.torbelor.psmaster.message;

import static com.torbelor.psmaster.AccountFlows.API;
import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.AccountFlows.next;
import static com.torbelor.psmaster.AccountFlows.openPersonalPage;
import static com.torbelor.psmaster.AccountFlows.personalBinding;
import static com.torbelor.psmaster.AccountFlows.row;
import static com.torbelor.psmaster.AccountFlows.post;
import static com.torbelor.psmaster.AccountFlows.setAppTicket;
import static com.torbelor.psmaster.AccountFlows.signIn;
import static com.torbelor.psmaster.AccountFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.personal.PersonalActivity;
import com.torbelor.psmaster.sp.MessageCountSp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** Job A17: the message page, opened from the personal page, lists the replies and likes the server holds. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /** The texts shown in the page's list. */
    private static List<String> texts(View view, List<String> out) {
        // Walks the tree depth first: each TextView (buttons and edit fields included, as
        // subclasses) adds its text in layout order, a group is descended, and any other view adds
        // nothing. The list given is filled and returned, so one call can build and test it.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void replyAndLikeListsShowTheServersMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String mine = signIn("a17-me"), other = signIn("a17-other");
        // The comment is posted as the first account, and the id in the server's answer is what
        // the reply and the like below target.
        long comment = post(API + "center/template_recommend/5001/comment", mine, "text", "我的评论").get("id").getAsLong();
        post(API + "center/template_recommend_comment/" + comment + "/answer", other, "text", "回复你了");
        post(API + "center/template_recommend_comment/" + comment + "/like", other);
        // Stored after the posts so the app acts as the first account, whose comment now has one
        // reply and one like.
        setAppTicket(app, mine);
        // One unread reply plus one unread like gives the badge its "2". Opening the reply tab is
        // expected to leave 1 and the like tab 0, which also hides the badge.
        new MessageCountSp(app).setCommentCount(1);
        new MessageCountSp(app).setLikeCount(1);

        PersonalActivity personal = openPersonalPage();
        assertEquals("2", personalBinding(personal).messageBadge.getText().toString());
        click(row(personalBinding(personal).getRoot(), "我的消息"));
        final MessageActivity activity = next(personal, MessageActivity.class);
        // Loading is asynchronous, so the list is polled until the reply's text shows before the
        // quoted comment is checked.
        waitFor(() -> texts(activity.findViewById(R.id.fragment_container), new ArrayList<>()).contains("回复你了"));
        List<String> shown = texts(activity.findViewById(R.id.fragment_container), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("\u201c我的评论\u201d"));
        assertEquals(1, new MessageCountSp(app).getMessageCount());

        click(activity.findViewById(R.id.tab_like));
        waitFor(() -> texts(activity.findViewById(R.id.fragment_container), new ArrayList<>()).contains("赞了你的评论"));
        assertTrue(texts(activity.findViewById(R.id.fragment_container), new ArrayList<>()).contains("\u201c我的评论\u201d"));
        assertEquals(0, new MessageCountSp(app).getMessageCount());
        assertEquals(View.GONE, personalBinding(personal).messageBadge.getVisibility());
    }

    @Test
    public void aGuestSeesTheServersMessage() throws Exception {
        setAppTicket(RuntimeEnvironment.getApplication(), "");
        PersonalActivity personal = openPersonalPage();
        click(row(personalBinding(personal).getRoot(), "我的消息"));
        next(personal, MessageActivity.class);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
