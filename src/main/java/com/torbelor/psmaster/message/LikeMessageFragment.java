/*
 * Shows like messages inside a MessageView, which calls onLoadMore when it needs another page.
 * loadMessages requests the page after lastId on an IO thread. On the main thread, a successful
 * response advances lastId and passes the page to MessageView; a failed response shows its message
 * as a toast, and transport errors go to showError. apiService is injected in onCreate and must be
 * set before any load.
 */
package com.torbelor.psmaster.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torbelor.model.message.MessageResponse;
import com.torbelor.model.message.MessageService;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 赞了我的评论/回复的消息列表，第一页和之后的每一页都在列表底部出现时加载
 */
public class LikeMessageFragment extends BaseFragment implements MessageView.Callback {
    @Inject
    ApiService apiService;

    private MessageView messageView;
    /**
     * 下一页从这条之后开始，第一页为 null
     */
    private Long lastId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, because onLoadMore uses apiService.
        ComponentManager.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The message view is built in code, registered for callbacks and added to container.
        messageView = new MessageView(getContext());
        messageView.setCallback(this);
        container.addView(messageView);
    }

    @Override
    public void onLoadMore() {
        // The only entry to loading; the first call sends a null lastId.
        loadMessages();
    }

    private void loadMessages() {
        addSubscription(apiService.getService(MessageService.class).getLikeMessages(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageResponse>() {
                    @Override
                    public void call(MessageResponse response) {
                        if (response.isResultOk()) {
                            // lastId moves only on success, so a failed or errored request is
                            // retried from the same point on the next load-more.
                            lastId = response.getLastId();
                            messageView.setMessages(response.getMessages());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }
                }));
    }
}
