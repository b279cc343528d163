/*
 * Switches between the comment and like message lists in one fragment container. onContentReady
 * wires the back button and both tabs, then opens the comment tab. showTab marks the chosen tab as
 * selected and swaps in a fresh fragment for it. It also zeroes that kind's stored message count
 * and posts a MessageEvent.
 */
package com.torbelor.psmaster.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.eventbus.MessageEvent;
import com.torbelor.psmaster.sp.MessageCountSp;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的消息：评论和赞两个列表。看过的那一类消息数清零，并通知角标刷新
 */
public class MessageActivity extends BaseNoFragmentActivity implements View.OnClickListener {
    private View tabComment;
    private View tabLike;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_message, parent, true);
    }

    @Override
    protected void onContentReady() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        tabComment = findViewById(R.id.tab_comment);
        tabLike = findViewById(R.id.tab_like);
        tabComment.setOnClickListener(this);
        tabLike.setOnClickListener(this);
        // Opening the screen counts as viewing comments, so the comment count is cleared
        // immediately.
        showTab(tabComment);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (!v.isSelected()) {
            showTab(v);
        }
    }

    private void showTab(View tab) {
        boolean like = tab == tabLike;
        tabComment.setSelected(!like);
        tabLike.setSelected(like);
        // A new fragment each time, so switching back starts that list again from its first page.
        Fragment fragment = like ? new LikeMessageFragment() : new CommentMessageFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();

        MessageCountSp sp = new MessageCountSp(this);
        if (like) {
            sp.setLikeCount(0);
        } else {
            sp.setCommentCount(0);
        }
        // Posted on every tab switch, even when the count was already zero.
        EventBus.getDefault().post(new MessageEvent());
    }
}
