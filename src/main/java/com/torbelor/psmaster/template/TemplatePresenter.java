/*
 * Runs the template screen's server calls through an ITemplateService taken from ApiService:
 * template info, comment pages by cursor, bookmarking, comment likes, and posting comments with an
 * optional image. Each request works on the io scheduler and delivers to the attached view on the
 * main thread. attachView has to run before any call, because every handler dereferences view.
 * nextCursor links loadCommentPage to onLoadMore, and uploadedImageKey links the helper classes
 * that addComment chains together.
 */
package com.torbelor.psmaster.template;

import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.model.template.model.TemplateCommentResponse;
import com.torbelor.model.template.model.TemplateInfoResponse;
import com.torbelor.model.template.network.ITemplateService;

import java.util.ArrayList;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class TemplatePresenter implements TemplateContract.Presenter {
    long templateId;
    TemplateContract.View view;
    ITemplateService templateService;
    ApiService apiService;
    private int loadedCount = 0;
    /**
     * Null until a page arrives. Calling onLoadMore before that, or after the server returns a
     * null cursor, requests the first page again and flags it as a first load.
     */
    private Long nextCursor;
    /**
     * The template info and comment page requests, so destroy drops those still in flight. A
     * bookmark, like or comment that the user sent is left to finish.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Written by the upload step and read by the add-comment success handler; the success and
     * error handlers clear it.
     */
    String uploadedImageKey;

    /**
     * Only apiService and templateId are kept; the service interface is resolved once here and
     * reused by every request.
     */
    TemplatePresenter(ApiService apiService, long templateId,
                      DiscoverTemplateContract.ILoadNativeAd nativeAdLoader) {
        new ArrayList<>();
        this.apiService = apiService;
        this.templateService = apiService.getService(ITemplateService.class);
        this.templateId = templateId;
    }

    /**
     * The composite stays unsubscribed after this, and RxJava cancels anything later added to an
     * unsubscribed CompositeSubscription, so a destroyed presenter cannot load info or comment
     * pages again.
     */
    @Override
    public void destroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void loadTemplateInfo() {
        // The first comment page is requested with a null cursor, which loadCommentPage reports as
        // a first load.
        loadCommentPage((Long) null);
        subscription.add(templateService.getTemplateInfo(templateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TemplateInfoResponse>() {
                    @Override
                    public void call(TemplateInfoResponse response) {
                        view.setFollowed(response.isLiked());
                        view.setLiked(response.isFavorite());
                        view.showTemplateInfo(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Info failures are only printed; the view keeps whatever it already
                        // shows.
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void attachView(TemplateContract.View view) {
        this.view = view;
    }

    /**
     * Sends a bookmark request when bookmarked is true and an unbookmark request otherwise; the
     * fragment has already flipped its icon. For example, true with a successful response calls
     * showRetry, false calls showLoadingError, and a response whose isSuccess is false calls
     * nothing. A thrown error calls setBookmarked with the opposite value, which restores the icon
     * from before the tap.
     */
    @Override
    public void loadComments(final boolean bookmarked) {
        Single<BuguaResponse> observable = bookmarked ?
                templateService.bookmarkTemplate(templateId) :
                templateService.unBookmarkTemplate(templateId);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaResponse>() {
                    @Override
                    public void call(BuguaResponse value) {
                        boolean success = value.isSuccess();
                        if (success) {
                            if (bookmarked) {
                                view.showRetry();
                            } else {
                                view.showLoadingError();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.setBookmarked(!bookmarked);
                    }
                });
    }

    @Override
    public void onCommentLike(long commentId, final TemplateView.CommentItem item) {
        templateService.likeComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaResponse>() {
                    @Override
                    public void call(BuguaResponse buguaResponse) {
                        // 不处理成功的响应。
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only failures have an effect: item.unlike rolls the comment item back.
                        item.unlike();
                    }
                });
    }

    /**
     * Uploads the picked image first when there is one, then posts the comment with its url.
     */
    @Override
    public void addComment(String content, String imagePath) {
        // Loading is shown before the chain starts; the success and error handlers both hide it.
        view.showLoading(false);
        TemplatePresenter$10 upload = new TemplatePresenter$10();
        upload.presenter = this;
        upload.imagePath = imagePath;
        TemplatePresenter$9 post = new TemplatePresenter$9();
        post.presenter = this;
        post.content = content;
        TemplatePresenter$7 onAdded = new TemplatePresenter$7();
        onAdded.presenter = this;
        TemplatePresenter$8 onError = new TemplatePresenter$8();
        onError.presenter = this;
        // The upload Callable runs first on the io thread. Its result, an image url or null, feeds
        // the post step through flatMap.
        Single.fromCallable(upload)
                .flatMap(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAdded, onError);
    }

    @Override
    public void onLoadMore() {
        loadCommentPage(nextCursor);
    }

    private void loadCommentPage(final Long cursor) {
        subscription.add(templateService.getTemplateComment(templateId, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TemplateCommentResponse>() {
                    @Override
                    public void call(TemplateCommentResponse response) {
                        // A page counts as a first load when it was requested without a cursor.
                        boolean isFirstLoaded = cursor == null;
                        view.showComments(response, isFirstLoaded);

                        // The cursor is saved after the view is updated, ready for the next
                        // onLoadMore, and loadedCount adds this page's comment count.
                        nextCursor = response.getNextCursor();
                        loadedCount += response.getComments().size();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }
}
