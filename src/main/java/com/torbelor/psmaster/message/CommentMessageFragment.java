/*
 * Lists comment-reply messages a page at a time. The adapter's load-more listener calls
 * loadMessages, which fetches the page after lastId on an IO thread. On the main thread it appends
 * one CommentMessageItem per message and advances lastId; an empty page ends loading. apiService
 * is injected in onCreate and must be set before any load. Each CommentMessageItem supplies text
 * and visibility for its row and opens the quoted comment on click.
 */
package com.torbelor.psmaster.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.model.message.CommentMessage;
import com.torbelor.model.message.CommentMessageResponse;
import com.torbelor.model.message.MessageService;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.template.CommentActivityStarter;
import com.torbelor.psmaster.util.StringUtil;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 回复了我的评论的消息列表，在列表底部出现时加载下一页；点击打开被回复的评论
 */
public class CommentMessageFragment extends BaseFragment {
    /**
     * Null until the injection in onCreate.
     */
    @Inject
    ApiService apiService;

    private BuguaRecyclerViewAdapter adapter;
    /**
     * Paging cursor: null for the first request, then the lastId of the latest successful
     * response.
     */
    private Long lastId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the view is built, because the load-more listener uses
        // apiService.
        ComponentManager.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(inflater);
        builder.addLayout(R.layout.item_comment_message, 174);
        // loadMessages is private and called only here, so every page, the first included, is
        // requested through this listener.
        builder.setLoadMoreListener(new BuguaRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                loadMessages();
            }
        });
        adapter = builder.build();
        // The list view is built in code and added to container rather than inflated.
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        container.addView(recyclerView);
    }

    private void loadMessages() {
        // The request runs on the IO scheduler and results come back on the main thread, so the
        // adapter is touched only on the UI thread.
        addSubscription(apiService.getService(MessageService.class).getCommentMessages(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentMessageResponse>() {
                    @Override
                    public void call(CommentMessageResponse response) {
                        // On a server error lastId stays as it was, and neither loadMoreEnd nor
                        // loadMoreComplete is called.
                        if (!response.isResultOk()) {
                            showToast(response.getMessage());
                            return;
                        }
                        // lastId advances before the empty check, so an empty page also updates
                        // it.
                        lastId = response.getLastId();
                        // An empty page tells the adapter the end is reached; a non-empty page
                        // appends its items and then reports the load as complete.
                        if (response.getMessages().isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            for (CommentMessage message : response.getMessages()) {
                                adapter.addItem(new CommentMessageItem(message));
                            }
                            adapter.loadMoreComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport errors go to showError; lastId is unchanged, so the next
                        // request asks for the same page.
                        showError(throwable);
                    }
                }));
    }

    /**
     * Row model for one message; the adapter matches it to a layout through getViewType.
     */
    public class CommentMessageItem extends BaseBuguaListItem {
        private final CommentMessage message;

        CommentMessageItem(CommentMessage message) {
            this.message = message;
        }

        public CommentMessage getMessage() {
            return message;
        }

        public String getTime() {
            return StringUtil.formatTime(message.getTime());
        }

        public String getQuote() {
            // Wraps the replied-to comment's description in curly double quotes, e.g. nice becomes
            // “nice”; with no comment the quote is empty.
            return message.getComment() == null ? "" : "\u201c" + message.getComment().getDescription() + "\u201d";
        }

        public int getImageVisibility() {
            // The image view is hidden when the image is null or empty.
            return message.getImage() == null || message.getImage().isEmpty() ? View.GONE : View.VISIBLE;
        }

        public void onItemClick(View view) {
            // Messages with no attached comment ignore taps.
            if (message.getComment() != null) {
                CommentActivityStarter.start(getContext(), message.getComment());
            }
        }

        @Override
        public int getViewType() {
            // Returns the same layout id that was registered with addLayout, so the adapter can
            // pick this row's layout.
            return R.layout.item_comment_message;
        }
    }
}
