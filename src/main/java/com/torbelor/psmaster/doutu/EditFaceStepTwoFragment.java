/*
 * Sticker step: embeds a FaceFragment in its own child content frame and relays each face pick to
 * the host's Callback, along with the finish and previous buttons. The host must set the callback
 * before the view is created. The FaceFragment's callback is set again in each onCreateContent.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

public class EditFaceStepTwoFragment extends UmengBaseFragment {
    private FaceFragment faceFragment;
    private Callback callback;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_edit_face_step_2, container);

        // Reuses a FaceFragment the child manager already holds after recreation, so a second one
        // is not added.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof FaceFragment) {
                    faceFragment = (FaceFragment) fragment;
                }
            }
        }

        if (faceFragment == null) {
            faceFragment = new FaceFragment();
        }
        // Face clicks go straight through to the host, which turns each one into a new sticker.
        faceFragment.setCallback(new FaceFragment.Callback() {
            @Override
            public void onFaceClick(int faceRes) {
                callback.onFaceSelected(faceRes);
            }
        });

        this.fragments.clear();
        this.fragments.add(faceFragment);
    }

    @OnClick(R.id.finish)
    void clickFinish() {
        // Tells the host to render and save the result.
        callback.finish();
    }

    @OnClick(R.id.previous)
    void clickPrevious() {
        // Going back lets the host drop every sticker and re-enable painting.
        if (callback != null) {
            callback.previous();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fails early because clickFinish and the face relay call the callback without checking
        // it.
        if (callback == null) {
            throw new RuntimeException("Must set callback");
        }

        // With only one child, showFragment adds it on first display and shows it on later ones.
        showFragment(faceFragment);

    }

    /**
     * Adds the fragment on first use and otherwise shows it, hiding every other tracked child in
     * the same commit.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content_frame, fragment);
        }

        for (Fragment fg : fragments) {
            if (fg == fragment) {
                continue;
            }

            if (fg.isAdded()) {
                transaction.hide(fg);
            }
        }
        transaction.commit();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onFaceSelected(int faceRes);

        void finish();

        void previous();
    }
}
