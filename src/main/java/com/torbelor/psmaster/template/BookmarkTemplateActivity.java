/*
 * Shows the user's bookmarked templates in a paged list and drops the ones the template screen
 * reports as no longer bookmarked. onContentReady sets up the view callback and asks for the first
 * page with a null cursor. Each later page uses the cursor from the previous response, held in
 * nextCursor. The templates list mirrors what has been appended to the view. That list is written
 * to shared preferences before a template opens, and the view is rebuilt from it after removals.
 */
package com.torbelor.psmaster.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.model.BookmarkTemplateResponse;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我收藏的模板
 */
public class BookmarkTemplateActivity extends BaseNoFragmentActivity {
  /**
   * Filled by preInit through the application component. onContentReady needs it to build
   * templateService.
   */
  @Inject ApiService apiService;
  @Bind(R.id.recycler_view) BookmarkTemplateView mView;
  @Bind(R.id.no_content) View mNoContentView;

  private ITemplateService templateService;
  /**
   * Cursor for the next page. It stays null until a response takes the non-empty branch in
   * loadBookmarkTemplates.
   */
  private Long nextCursor;
  /**
   * Every template received so far, in arrival order, kept in step with the items in mView.
   */
  private List<DiscoverTemplate> templates = new ArrayList<>();

  @Override protected void preInit() {
    ComponentManager.getInstance().getApplicationComponent().inject(this);
  }

  @Override protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    inflater.inflate(R.layout.activity_bookmark_template, parent);
  }

  @Override protected void initData(Bundle savedInstanceState) {
  }

  @Override protected void releaseResources() {
  }

  @Override public void onContentReady() {
    templateService = apiService.getService(ITemplateService.class);

    mView.setCallback(new BookmarkTemplateView.Callback() {
      @Override public void onTemplateClick(DiscoverTemplate template) {
        // The whole loaded list is serialized, not only the clicked template. It is stored as JSON
        // under the key data in the discover_template preferences before the template screen
        // opens.
        String templateString = ApiService.createGson().toJson(templates);
        getSharedPreferences("discover_template", Context.MODE_PRIVATE)
            .edit()
            .putString("data", templateString)
            .apply();

        Intent intent = TemplateActivityStarter.getIntent(BookmarkTemplateActivity.this, template);
        // Request code 0 is the code onActivityResult checks for un-bookmark results.
        startActivityForResult(intent, 0);
      }

      @Override public void onLoadMore() {
        loadBookmarkTemplates(nextCursor);
      }
    });

    // A null cursor asks for the first page.
    loadBookmarkTemplates(null);
  }

  /**
   * Results are observed on the main thread because they change views. The empty state appears
   * only when nothing was loaded before and this page is also empty. An empty later page goes to
   * appendTemplates, which ends load-more. Example: a first page of 12 fills the list; a later
   * empty page keeps the 12 and stops the footer.
   */
  private void loadBookmarkTemplates(Long cursor) {
    templateService.getBookmarkTemplate(cursor)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<BookmarkTemplateResponse>() {
        @Override public void call(BookmarkTemplateResponse response) {
          if (templates.isEmpty() && response.getTemplates().isEmpty()) {
            mView.setVisibility(View.GONE);
            mNoContentView.setVisibility(View.VISIBLE);
          } else {
            templates.addAll(response.getTemplates());
            mView.appendTemplates(response.getTemplates());
            // Set only in this branch, so an empty first page leaves the cursor null.
            nextCursor = response.getNextCursor();
          }
        }
      }, new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
          throwable.printStackTrace();
          // nextCursor is not touched on failure, so a retry from the footer asks for the same
          // page.
          mView.showLoadError();
        }
      });
  }

  @OnClick(R.id.back) void back() {
    finish();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK && requestCode == 0) {
      // Reads the ArrayList of recommend ids the template screen returns under unBookmarkIds.
      ArrayList<Long> unBookmarkIds = (ArrayList<Long>) data.getSerializableExtra("unBookmarkIds");
      removeUnbookmarked(unBookmarkIds);
    }
  }

  /**
   * For each id, removes at most the first template with an equal recommend id, then rebuilds the
   * view from what is left. Example: ids [7, 9] with templates 5, 7, 9, 7 leave 5, 7.
   */
  private void removeUnbookmarked(ArrayList<Long> unBookmarkIds) {
    for (Long recommendId : unBookmarkIds) {
      for (Iterator<DiscoverTemplate> it = templates.iterator(); it.hasNext();) {
        if (recommendId.equals(it.next().getRecommendId())) {
          it.remove();
          break;
        }
      }
    }

    mView.setData(templates);
  }
}
