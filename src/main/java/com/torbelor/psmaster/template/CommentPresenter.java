/*
 * Handles the replies to one parent comment, keyed by comment.getCreateTime(). It loads pages with
 * a cursor, adds replies with an optional uploaded image and sends likes. Network calls run on the
 * io scheduler and results return on the main thread. attachView must be called before any result
 * arrives, because every callback uses view; detachView leaves it set.
 */
package com.torbelor.psmaster.template;

import android.text.TextUtils;

import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.template.model.AddCommentResponse;
import com.torbelor.model.template.model.Comment;
import com.torbelor.model.template.model.TemplateCommentResponse;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.model.util.FileUtil;
import com.torbelor.psmaster.eventbus.CommentEvent;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class CommentPresenter implements CommentContract.Presenter {
  private ITemplateService templateService;
  private ApiService apiService;
  private CommentContract.View view;
  private Comment comment;
  /**
   * Cursor returned with the last loaded page; null until a page has loaded.
   */
  private Long nextCursor;
  // 添加评论时，上传图片后暂存的结果
  private String imageName;

  CommentPresenter(ApiService apiService, Comment comment) {
    this.apiService = apiService;
    this.comment = comment;
    templateService = apiService.getService(ITemplateService.class);
  }

  @Override
  public void onReplyClick(long id, final CommentView.CommentItem item) {
    templateService.likeComment(id)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<BuguaResponse>() {
        @Override
        public void call(BuguaResponse buguaResponse) {
          Comment comment = item.getComment();
          EventBus.getDefault().post(new CommentEvent(comment));
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          item.cancelLike();
        }
      });
  }

  @Override
  public void refresh() {
    loadChildComments(null);
  }

  @Override
  public void attachView(CommentContract.View view) {
    this.view = view;
  }

  /**
   * The upload and the post run in one chain on the io scheduler. fromCallable uploads the image
   * only when imagePath is non-empty and returns element 1 or null. flatMap then posts the reply
   * with that value, so a failed or skipped upload sends the reply without an image. imageName is
   * cleared after success and after failure.
   */
  @Override
  public void addChildComment(final String content, final String imagePath) {
    view.showLoading(false);
    Single.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        // 如果需要，上传图片
        if(!TextUtils.isEmpty(imagePath)) {
          String[] dirAndName = FileUtil.uploadImage(apiService, imagePath);
          if(dirAndName != null) {
            // Element 1, the url, is kept for onChildCommentAdded and sent with the comment.
            imageName = dirAndName[1];

            return dirAndName[1];
          }
        }

        return null;
      }
    })
      .flatMap(new Func1<String, Single<AddCommentResponse>>() {
        @Override
        public Single<AddCommentResponse> call(String uploadedPath) {
            return templateService.addChildComment(comment.getCreateTime(), content,
              uploadedPath);
        }
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<AddCommentResponse>() {
        @Override
        public void call(AddCommentResponse addCommentResponse) {
          view.hideLoading();
          view.submitComment(addCommentResponse.getId(), imageName);
          imageName = null;
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          view.hideLoading();
          imageName = null;
          view.showToast("发送失败");
        }
      });
  }

  @Override
  public void onReplyLike(long id, final CommentView.CommentItem item) {
    templateService.likeChildComment(id)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<BuguaResponse>() {
        @Override
        public void call(BuguaResponse buguaResponse) {
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          item.cancelLike();
        }
      });
  }

  @Override
  public void onLoadMore() {
    // If no page has loaded yet, nextCursor is null, and this loads the first page again.
    loadChildComments(nextCursor);
  }

  @Override
  public void detachView() {

  }

  /**
   * A null cursor asks for the first page. The page is shown before nextCursor is replaced, so the
   * next onLoadMore continues from this page. Errors are only printed and leave nextCursor
   * unchanged.
   */
  private void loadChildComments(final Long cursor) {
    templateService.getChildComment(comment.getCreateTime(), cursor)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<TemplateCommentResponse>() {
        @Override
        public void call(TemplateCommentResponse templateCommentResponse) {
          // A page counts as the first page when it was requested without a cursor.
          boolean isFirstPage = cursor == null;

          view.showComments(templateCommentResponse, isFirstPage);

          nextCursor = templateCommentResponse.getNextCursor();
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          throwable.printStackTrace();
        }
      });
  }

}
