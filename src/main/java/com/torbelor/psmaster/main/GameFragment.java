/*
 * A fragment that shows fragment_game and has GameManager load the game into its WebView, passing
 * the current time in seconds as text. The game loads once when the view is created and again on
 * each User event posted to the default EventBus. The fragment registers with EventBus in
 * onViewCreated and unregisters in onDestroy.
 */
package com.torbelor.psmaster.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;

import com.torbelor.model.account.User;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.game.GameManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameFragment extends BaseFragment {

    @Bind(R.id.webView)
    WebView webView;

    private long startTime;

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_game, container, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The check means onDestroy only unregisters if registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the WebView must be used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(User eventBean) {
        updateLoadState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again on the same instance when its view is recreated. Registering
        // twice would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateLoadState();
    }

    private void updateLoadState() {
        // Whole seconds since the epoch, so 1700000000999 ms becomes 1700000000.
        startTime = System.currentTimeMillis() / 1000;
        GameManager.newInstance().loadGame(this.webView, getActivity(), startTime + "");
    }
}
