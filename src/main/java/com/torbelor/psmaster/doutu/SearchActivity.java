/*
 * Hosts the search box and the result fragment. The keyboard's search action and the search button
 * both go through search(). If content_frame has no result fragment yet, the first non-blank
 * keyword creates one with the searchType taken from the intent. Later keywords go to the existing
 * fragment. The activity also handles HiddenKeyboard events from the default EventBus, registering
 * in onCreate and unregistering in onDestroy.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelor.psmaster.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 斗图搜索：输入关键词，结果页（SearchResultFragment）显示匹配的模板
 */
public class SearchActivity extends UmengActivity {
    /**
     * Package-private so SearchActivityIntentBuilder.inject can set it.
     */
    SearchType searchType;
    private EditText input;
    private SearchResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any search, since search() passes searchType to a new result fragment.
        SearchActivityIntentBuilder.inject(getIntent(), this);
        setContentView(R.layout.activity_doutu_search);

        // Picks up a fragment already in content_frame, for example one the FragmentManager
        // restored. It is null until the first search adds one.
        resultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        input = (EditText) findViewById(R.id.search_input);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action, and other editor actions fall
                    // through to the default handling.
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 第一次搜索时建结果页，之后把新关键词交给它
     */
    private void search() {
        // The keyword is trimmed, so input that is only spaces starts no search.
        String keyword = input.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Called directly with null, because the handler ignores its event.
        hideKeyboard(null);
        if (resultFragment == null) {
            resultFragment = new SearchResultFragmentBuilder(keyword, searchType).build();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), resultFragment, R.id.content_frame);
        } else {
            // Later searches reuse the fragment and hand the new keyword to both setKeyword and
            // search.
            resultFragment.setKeyword(keyword);
            resultFragment.search(keyword);
        }
    }

    @Subscribe
    public void hideKeyboard(HiddenKeyboard event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}
