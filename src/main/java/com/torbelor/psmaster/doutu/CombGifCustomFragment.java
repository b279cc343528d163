/*
 * Adds user text to a gif template and writes the result as a new gif. Every text change runs
 * prepare, which drops the previous preparation and builds a GifTemplateText off the main thread;
 * only a successful one becomes the current animateText and info and is shown in the preview.
 * generate renders each frame of that text to a bitmap, encodes the frames with GifUtil into a
 * file named by an md5 of template id, text and style, adds the file to local storage and opens
 * the result screen. RESULT_OK from that screen closes the activity, and both subscriptions end
 * with the view.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.bugua.fight.gif.GifUtil;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.util.SubscriptionUtil;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 给 gif 模板配文字：模板每一帧都画上文字，生成新的 gif
 */
public class CombGifCustomFragment extends Fragment {
    @Inject
    IBuguaDownloadManager downloadManager;
    @Inject
    ApiService apiService;
    private CombTemplateDto template;
    private AnimateTextView preview;
    private View loadingView;
    private View nextButton;
    private EditText inputText;
    /**
     * Last successfully prepared text and its frame info, replaced together in prepare's success
     * callback.
     */
    private IAnimateText animateText;
    private AnimateTextInfo info;
    private Subscription prepareSubscription;
    /**
     * Non-null while a gif is being written; generate returns early then, so repeated taps cannot
     * start a second encode.
     */
    private Subscription generateSubscription;

    public static CombGifCustomFragment newInstance(CombTemplateDto template) {
        Bundle args = new Bundle(1);
        args.putSerializable("template", template);
        CombGifCustomFragment fragment = new CombGifCustomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The template must be in the arguments, which newInstance puts there.
        template = (CombTemplateDto) getArguments().getSerializable("template");
        // Injection fills downloadManager before onCreateView's first prepare uses it.
        ComponentManager.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comb_gif_custom, container, false);
        preview = (AnimateTextView) rootView.findViewById(R.id.preview);
        loadingView = rootView.findViewById(R.id.loading);
        nextButton = rootView.findViewById(R.id.btn_next);
        inputText = (EditText) rootView.findViewById(R.id.et_text);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generate();
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts preparation; the unsubscribe at the start of prepare cancels
                // the one in flight.
                prepare();
            }
        });
        // The first preview uses the template's default text because the field starts empty.
        prepare();
        return rootView;
    }

    /**
     * 输入为空时用模板的默认文字
     */
    private String getText() {
        String text = inputText.getText().toString();
        // An empty field counts as no input.
        return TextUtils.isEmpty(text) ? template.getDefaultText() : text;
    }

    private void prepare() {
        SubscriptionUtil.unsubscribe(prepareSubscription);
        // Next stays disabled until a preparation succeeds; after an error it stays disabled until
        // a later prepare succeeds.
        nextButton.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        final IAnimateText text = new GifTemplateText(getActivity(), template, getText(), downloadManager);
        prepareSubscription = text.prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AnimateTextInfo>() {
                    @Override
                    public void call(AnimateTextInfo animateTextInfo) {
                        // Text and info change only on success, so generate never sees a text
                        // whose preparation failed.
                        animateText = text;
                        info = animateTextInfo;
                        loadingView.setVisibility(View.GONE);
                        preview.setAnimateText(text, animateTextInfo);
                        nextButton.setEnabled(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingView.setVisibility(View.GONE);
                        showError(throwable);
                    }
                });
    }

    private void generate() {
        // Nothing to render before the first successful prepare.
        if (animateText == null || generateSubscription != null) {
            return;
        }
        // Copied into finals so the background job keeps this pair even if prepare replaces the
        // fields meanwhile.
        final IAnimateText text = animateText;
        final AnimateTextInfo textInfo = info;
        // The same template, text and style always give the same file name.
        final String name = StringUtils.md5(template.getId() + getText() + template.getStyle());
        nextButton.setEnabled(false);
        generateSubscription = Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                File gifFile = new File(ArchiveUtils.getCombDir(getActivity()), name + ".gif");
                GifUtil gifUtil = new GifUtil();
                // The encoder opens with the prepared frame size and writes to the gif file's
                // path.
                gifUtil.start(textInfo.getWidth(), textInfo.getHeight(), gifFile.getAbsolutePath());
                Canvas canvas = new Canvas();
                // Each frame gets a fresh bitmap drawn at that frame's progress and is added with
                // the one shared delay.
                for (int i = 0; i < textInfo.getFrameCount(); i++) {
                    Bitmap bitmap = Bitmap.createBitmap(textInfo.getWidth(), textInfo.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(bitmap);
                    text.draw(canvas, textInfo.getFrameProgress(i));
                    gifUtil.addFrame(bitmap, textInfo.getFrameDelay());
                }
                gifUtil.finish();
                return gifFile;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // Cleared on both success and error so another generate is allowed.
                        generateSubscription = null;
                        nextButton.setEnabled(true);
                        // The file is added to local storage under the template id, and the
                        // returned id is passed to the result screen.
                        long emotionId = EmotionLocalDataSource.getInstance(getActivity())
                                .addFileToFolder(file, template.getId(), 0);
                        // Request code 0 matches the check in onActivityResult.
                        startActivityForResult(new CombResultActivityIntentBuilder(file, emotionId,
                                template.getId(), null, false).build(getActivity()), 0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        generateSubscription = null;
                        nextButton.setEnabled(true);
                        showError(throwable);
                    }
                });
    }

    private void showError(Throwable throwable) {
        // Skipped when the fragment is detached and has no activity to show a toast in.
        if (getActivity() != null) {
            // Concatenation turns a null message into the text "null" instead of passing null.
            Toast.makeText(getActivity(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the result screen closes the whole editing activity; any other result
        // leaves the editor open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends background work together with the view so callbacks do not touch views that are
        // gone.
        SubscriptionUtil.unsubscribe(prepareSubscription);
        SubscriptionUtil.unsubscribe(generateSubscription);
    }
}
