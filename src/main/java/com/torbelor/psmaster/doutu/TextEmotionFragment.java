/*
 * Lets the user type text that is then rendered into a fixed-size image. onCreateContent inflates
 * the layout and sets up three tab fragments (colour, alignment, hot lines), reusing any the child
 * FragmentManager already holds, and connects their callbacks to the shared editArea.
 * onViewCreated shows the hot-line tab, starts the presenter and, once the image container is
 * measured, adds a CombEditTextArea that spans it. The activity's next button calls make, which
 * passes the comb and emotion folders to the presenter. The view methods return the drawn bitmap,
 * register files with the gallery and open the result screen, and a RESULT_OK from that screen
 * closes the activity.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.util.KeyboardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 输入文字的界面
 */
public class TextEmotionFragment extends UmengBaseFragment implements TextEmotionContract
        .View, CombEditTextArea.ICombEditTextProcessor {
    private ColorFragment colorFragment;
    private AlignFragment alignFragment;
    private HotLineFragment hotLineFragment;

    /**
     * Holds the three tabs so that showTab can hide all but the chosen one; it is filled at the
     * end of onCreateContent.
     */
    private List<Fragment> tabFragments = new ArrayList<>();

    @Bind(R.id.color)
    TextView colorTv;
    @Bind(R.id.align)
    TextView alignTv;
    @Bind(R.id.hot_line)
    TextView hotLineTv;

    /**
     * 装载编辑框等的容器
     */
    @Bind(R.id.img_container)
    FrameLayout mImageContainer;

    @Bind(R.id.tab_container)
    FrameLayout tabContainer;
    /**
     * Set only when the posted addEditArea runs, after the container's first layout.
     */
    private CombEditTextArea editArea;
    private TextEmotionContract.Presenter presenter;
    /**
     * Id returned when the generated file is added to the local emotion store; it is passed on to
     * the result screen.
     */
    private long emotionId;

    /**
     * Clears the selected state of all three tab labels so that click can select exactly one.
     */
    private void hideAllViews() {
        colorTv.setSelected(false);
        alignTv.setSelected(false);
        hotLineTv.setSelected(false);
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup baseWrapper, Bundle
            savedInstanceState) {
        inflater.inflate(R.layout.fragment_text_emotion, baseWrapper);

        // Tab fragments the child FragmentManager already holds are picked up here, so that
        // duplicates are not added to tab_container.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();

        if (null != fragmentList) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ColorFragment) {
                    colorFragment = (ColorFragment) fragment;
                } else if (fragment instanceof AlignFragment) {
                    alignFragment = (AlignFragment) fragment;
                } else if (fragment instanceof HotLineFragment) {
                    hotLineFragment = (HotLineFragment) fragment;
                }
            }
        }

        if (colorFragment == null) {
            colorFragment = new ColorFragment();
        }
        // The callbacks are set whether the tab fragment is new or reused.
        colorFragment.setCallback(new ColorFragment.Callback() {
            @Override
            public void onColorSelected(int color) {
                // A plain colour clears the gradient first, so the two are never applied together.
                editArea.setShaderColor(null);
                editArea.setEditTextColor(color);
            }

            @Override
            public void onShaderColorSelected(int[] colors) {
                editArea.setShaderColor(colors);
            }
        });

        if (alignFragment == null) {
            alignFragment = new AlignFragment();
        }
        alignFragment.setCallback(new AlignFragment.Callback() {
            @Override
            public void onAlignChanged(int align) {
                editArea.setGravity(align);
            }
        });

        if (hotLineFragment == null) {
            hotLineFragment = new HotLineFragment();
        }
        hotLineFragment.setCallback(new HotLineFragment.Callback() {
            @Override
            public void onHotLineSelected(String hotLine) {
                editArea.setText(hotLine);
                editArea.requestLayout();

                StatisticService.onEvent(context,
                        "text_template_edit_text_click");
            }
        });

        // Cleared first so that a repeated call does not list the tabs twice.
        tabFragments.clear();
        tabFragments.add(colorFragment);
        tabFragments.add(alignFragment);
        tabFragments.add(hotLineFragment);
    }

    /**
     * 通知系统图库
     */
    @Override
    public void notifyMediaScanner(File file) {
        // Scans just this path, with no MIME type and no callback, so that the gallery picks the
        // file up.
        MediaScannerConnection.scanFile(context,
                new String[]{file.getAbsolutePath()}, null, null);
    }

    @OnClick({R.id.color, R.id.align, R.id.hot_line})
    void click(View view) {
        hideAllViews();
        view.setSelected(true);
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) tabContainer.getLayoutParams();

        // The tab container is top-aligned for colour and hot lines and vertically centred for
        // alignment.
        switch (view.getId()) {
            case R.id.color:
                params.gravity = Gravity.TOP;
                showTab(colorFragment);
                break;
            case R.id.align:
                params.gravity = Gravity.CENTER_VERTICAL;
                showTab(alignFragment);
                break;
            case R.id.hot_line:
                params.gravity = Gravity.TOP;
                showTab(hotLineFragment);
                break;
        }
    }

    /**
     * The edit box gets the container's bounds and starts at 255×111dp, with 11dp inner padding
     * and a minimum of 70×102dp.
     */
    private void addEditArea(int startX, int startY, int endX, int endY) {
        editArea = new CombEditTextArea(context, this, startX,
                startY, endX, endY);

        int width = DisplayUtil.dpToPx(255, context);
        int height = DisplayUtil.dpToPx(111, context);

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(width, height);
        editArea.setLayoutParams(params);

        int padding = DisplayUtil.dpToPx(11, context);
        editArea.getContentWrapper().setPadding(padding, padding, padding, padding);

        editArea.setMinWidth(DisplayUtil.dpToPx(70, context));
        editArea.setMinHeight(DisplayUtil.dpToPx(102, context));

        editArea.init();
        editArea.setEditBgTransparent(true);
        editArea.setSelected(true);

        mImageContainer.addView(editArea);

        editArea.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

            }

            // Only this callback acts: it enables the activity's next button when there is text
            // and disables it when the text is empty. The cast requires the host to be
            // TextEmotionActivity.
            @Override
            public void afterTextChanged(Editable edit) {
                String s = edit.toString();
                if (TextUtils.isEmpty(s)) {
                    ((TextEmotionActivity) getActivity()).setNextEnabled(false);
                } else {
                    ((TextEmotionActivity) getActivity()).setNextEnabled(true);
                }
            }
        });
    }

    public void make() {
        presenter.generate(ArchiveUtils.getCombDir(context), ArchiveUtils.getMakeEmotionDir
                (context));
    }

    @Override
    public void loadEmotion(File file) {
        // The returned id is kept for showResult, so this has to run before that.
        emotionId = EmotionLocalDataSource.getInstance(context)
                .addFileToFolder(file, 1L, 2);
    }

    @Override
    public void showResult(File file) {
        Intent intent = new CombResultActivityIntentBuilder(file,
                emotionId, -1L,
                StatisticService.PreviewFrom.text, false)
                .build(context);

        // Request code 1 is the one checked in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showFont(FontWithImage fontWithImage) {

    }

    @Override
    public void showHotLines(List<String> hotLines) {
        hotLineFragment.setHotLines(hotLines);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 1 closes the activity; any other result leaves the user here
        // to keep editing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            getActivity().finish();
        }
    }

    @Override
    public void setPresenter(TextEmotionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.bg)
    void onBgClick() {
        // Tapping the background hides the keyboard for whichever view has focus.
        KeyboardUtil.hideKeyboard(context, getActivity().getCurrentFocus());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's destroy runs whenever this view is torn down.
        presenter.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(context, getActivity().getCurrentFocus());
    }

    @Override
    public void showError(Throwable e) {
        showMessage("出错了");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so that the container has its measured width and height; before layout both are
        // 0.
        mImageContainer.post(new Runnable() {
            @Override
            public void run() {
                addEditArea(0, 0, mImageContainer.getWidth(),
                        mImageContainer.getHeight());
            }
        });

        // The hot-line tab is selected at start, and the presenter can then fill it through
        // showHotLines.
        hotLineTv.setSelected(true);
        showTab(hotLineFragment);
        presenter.start();
    }

    @Override
    public Bitmap getCanvasBitmap() {
        // The cursor is hidden so that it is not drawn into the image; onEditAreaSelected shows it
        // again.
        editArea.getEditText().setCursorVisible(false);

        // The output is always 360×260 pixels.
        int width = 360;
        int height = 260;
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(canvasBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);

        Bitmap textBitmap = editArea.getTextBitmap();
        if (null != textBitmap) {
            Matrix matrix = new Matrix();
            // Maps container pixels onto the 360×260 canvas: the text is moved to its offset and
            // then both are scaled. Example: a 1080×780px container gives rates of 3 and 3, so
            // text at offset (300, 150) lands at (100, 50) at a third of its size.
            float widthRate = mImageContainer.getWidth() / (float) width;
            float heightRate = mImageContainer.getHeight() / (float) height;

            matrix.postTranslate(editArea.getOffsetX(), editArea.getOffsetY());
            matrix.postScale(1 / widthRate, 1 / heightRate);

            // 绘制文字
            c.drawBitmap(textBitmap, matrix, paint);
        }

        // When there is no text bitmap, the blank transparent ARGB_8888 bitmap is returned.
        return canvasBitmap;
    }

    /**
     * 显示TabContainer里的fragment
     *
     * @param fragment 要显示的fragment
     */
    private void showTab(Fragment fragment) {
        // The chosen tab is added the first time and shown after that. Every other added tab is
        // hidden in the same transaction, so only one tab is ever visible.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.tab_container, fragment);
        }

        for (Fragment tabFragment : tabFragments) {
            if (tabFragment != fragment && tabFragment.isAdded()) {
                transaction.hide(tabFragment);
            }
        }

        transaction.commit();
    }

    @Override
    public void onEditAreaSelected(CombEditTextArea area) {
        // Selecting the area shows the cursor again after getCanvasBitmap has hidden it.
        editArea.getEditText().setCursorVisible(true);
    }

    @Override
    public void onEditAreaDeselected(CombEditTextArea area) {

    }
}
