/*
 * Screen with a preview of the animated text and two tabs, one listing text effects and one
 * listing GIF templates. The presenter and view model are set through setters before the view is
 * created. onCreateContent reuses existing child tabs and wires their callbacks, and onViewCreated
 * starts the presenter and opens the initial tab. Editing the text goes through another activity
 * with request code 1, and its result re-renders the current selection.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.FragmentCoolTextEmotionBinding;

import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
public class AnimateTextFragment extends UmengBaseFragment implements AnimateTextContract.View {
    @Arg int animateTextId;
    /**
     * May be empty; getContentOrDefault() substitutes a sample prompt so the preview never renders
     * empty text.
     */
    @Arg private String content = "";
    @Arg boolean initGifTag = false;
    /**
     * Picking an effect clears selectedTemplate, and picking a template clears the text tab's
     * selection.
     */
    private MakeModuleRjo.Template selectedTemplate;
    private AnimateTextEnum selectedEnum;
    @Bind(R.id.preview) AnimateTextView preview;
    @Bind({R.id.text, R.id.gif}) List<View> tabs;
    private FragmentCoolTextEmotionBinding binding;
    private Fragment currentFragment;
    private TextTab textTab;
    private GifTabFragment gifTab;
    private AnimateTextContract.Presenter presenter;
    private AnimateTextPreviewViewModel viewModel;
    private List<Fragment> fragments = new ArrayList<>();

    private String getContentOrDefault() {
        return TextUtils.isEmpty(content) ? "这是示例，点击修改文字" : content;
    }

    private void clearTabSelection() {
        for (View tab : tabs) {
            tab.setSelected(false);
        }
    }

    @OnClick({R.id.text, R.id.gif})
    void click(View view) {
        // Only the clicked tab stays selected; its id picks which child fragment to show.
        clearTabSelection();
        view.setSelected(true);
        switch (view.getId()) {
            case R.id.text:
                showTab(textTab);
                break;
            case R.id.gif:
                showTab(gifTab);
                break;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful result of the request started in previewContainerClick().
        if (requestCode != 1 ||
                resultCode != Activity.RESULT_OK) {
            return;
        }

        content = data.getStringExtra("extraContent");
        // Falls back to the EMPTY effect when nothing has been picked yet.
        if (selectedEnum == null) {
            selectedEnum = AnimateTextEnum.EMPTY;
        }
        // On the text tab the effect is re-applied; on the GIF tab a chosen template wins, with
        // the effect as fallback.
        if (currentFragment == textTab) {
            presenter.updateText(selectedEnum, getContentOrDefault());
            StatisticService.logEvent(context, textTab.getSelectedEnum().name);
        } else {
            if (selectedTemplate != null) {
                presenter.updateText(selectedTemplate, getContentOrDefault());
            } else {
                presenter.updateText(selectedEnum, getContentOrDefault());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with presenter.start() in onViewCreated.
        presenter.destroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
        // performClick() runs click(), so the tab highlight and the visible fragment change
        // together; index 0 is the text tab and 1 the GIF tab, in @Bind order.
        if (initGifTag) {
            tabs.get(1).performClick();
        } else {
            tabs.get(0).performClick();
        }
        textTab.setInitialId(animateTextId);
    }

    @OnClick(R.id.preview_container)
    public void previewContainerClick() {
        startActivityForResult(new InputContentActivityIntentBuilder(content)
                .build(getActivity()), 1);
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cool_text_emotion, container, true);
        binding.setViewModel(viewModel);

        // After recreation the child fragment manager may still hold the tabs; reusing them avoids
        // adding duplicates, and a null list is skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof TextTab) {
                    textTab = (TextTab) fragment;
                } else if (fragment instanceof GifTabFragment) {
                    gifTab = (GifTabFragment)fragment;
                }
            }
        }

        if (textTab == null) {
            textTab = new TextTab();
        }
        // Callbacks are set on reused tabs too, so they refer to this fragment instance.
        textTab.setCallback(new TextTab.Callback() {
            @Override
            public void onSelected(AnimateTextEnum animateTextEnum) {
                AnimateTextFragment.this.selectedEnum = animateTextEnum;
                selectedTemplate = null;
                presenter.updateText(animateTextEnum, getContentOrDefault());
                StatisticService.logEvent(context, animateTextEnum.name);
                // Passing -1 clears the GIF tab's selection, keeping the two tabs' selections
                // exclusive.
                gifTab.updateSelection(-1);
            }
        });
        textTab.setEnums(presenter.getEnums());

        if (gifTab == null) {
            gifTab = new GifTabFragment();
        }
        gifTab.setListener(new GifTabFragment.Listener() {
            @Override
            public void onTemplateSelected(MakeModuleRjo.Template template) {
                selectedTemplate = template;
                presenter.updateText(template, getContentOrDefault());
                textTab.applyEnum(null);
            }
        });
        gifTab.setPresenter(new GifTabPresenter(gifTab, GifTabRepository.getInstance(context)));

        // Rebuilt so that showTab() hides only the current pair of tabs.
        this.fragments.clear();
        this.fragments.add(textTab);
        this.fragments.add(gifTab);
    }

    @Override
    public void setPresenter(AnimateTextContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setViewModel(AnimateTextPreviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void showAnimateText(IAnimateText animateText, AnimateTextInfo animateTextInfo) {
        preview.setAnimateText(animateText, animateTextInfo);
    }

    @Override
    public void showStatus(AnimateTextPreviewViewModel.Status status) {
        viewModel.setStatus(status, content);
    }

    private void showTab(Fragment tab) {
        // Shows or adds the tab in one transaction and hides every other added tab;
        // currentFragment tells onActivityResult which tab is active.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            transaction.add(R.id.fragment_container, tab);
        }
        for (Fragment fragment : fragments) {
            if (fragment != tab && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        currentFragment = tab;
    }

    @Override
    public void showError(Throwable error) {
        // Skips the message when the fragment is not attached to an activity.
        if (getActivity() != null) {
            showMessage("出错了");
        }
    }
}
