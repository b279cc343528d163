/*
 * Input model for one text field that drives one or more text frames of a template. bindView wires
 * the EditText so every preview view made by setScaleOnView re-renders as the user types, showing
 * the frame hint when the field is empty. getMakeModels renders bitmaps and getFFMpegFrames
 * renders image files from the typed text; each frame added through setFrame is rendered from the
 * same text. bindView has to run before setScaleOnView, checkInput and the render methods, since
 * they all read the bound EditText. Subclasses can override transformText to change the text shown
 * and rendered as bitmaps.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.VideoInputTextBinding;
import com.torbelor.psmaster.view.AutoResizeTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextInputModel implements InputModel {
    protected final Context context;
    protected final Frame frame;
    protected VideoInputTextBinding binding;
    private final int index;
    protected List<View> views;
    // 所有文本图层
    private final List<Frame> frames = new ArrayList<>();

    public TextInputModel(Context context, Frame frame, int index) {
        this.context = context;
        this.frame = frame;
        this.index = index;
        // The constructor frame is always first in frames, and frame keeps pointing to it for the
        // hint, name, limit and label.
        this.frames.add(frame);
    }

    @Override
    public void bindView(ViewDataBinding viewDataBinding) {
        this.binding = (VideoInputTextBinding) viewDataBinding;

        this.binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before setScaleOnView has made views there is nothing to refresh.
                if (views == null) {
                    return;
                }

                for (View v : views) {
                    AutoResizeTextView textView = (AutoResizeTextView) v;

                    // Resetting both sizes to 200 before resizeText lets the text grow again after
                    // a shorter entry, not only shrink to fit.
                    textView.setTextSize(200f);
                    textView.setMaxTextSize(200f);

                    if (TextUtils.isEmpty(s.toString())) {
                        textView.setText(frame.getHint());
                    } else {
                        textView.setText(transformText(s.toString()));
                    }

                    textView.resizeText();
                    textView.requestLayout();
                }
            }
        });


        // Only the primary frame's limit caps the input length, and it applies to every frame.
        if (this.frame.getLimit() != null) {
            binding.editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(this.frame.getLimit())});
        }
    }

    @Override
    public int getFrameIndex() {
        return this.index;
    }

    @Override
    public List<MakeModel> getMakeModels() {
        List<MakeModel> makeModels = new ArrayList<>();
        List<Bitmap> bitmaps = new ArrayList<>();

        String text = this.binding.editText.getText().toString();
        text = transformText(text);

        // bitmaps collects images across all frames, so each typing-effect frame takes its own
        // batch from the end of the list.
        for (Frame frame : frames) {
            // Effect 1 renders one image per prefix, of lengths 1 to n, so characters appear one
            // at a time.
            if (frame.getEffect() == 1) {
                for (int i = 1; i <= text.length(); i++) {
                    bitmaps.add(ImageUtil.renderTextBitmap(context, frame, text, i));
                }

                int[] position = new int[]{
                        frame.getPosition().get(0),
                        frame.getPosition().get(1),
                        frame.getPosition().get(2),
                        frame.getPosition().get(3)
                };
                float startTime = frame.getDuration().get(0);
                // The frame's span is split evenly over the characters, e.g. duration [1, 3] and
                // four characters give 0.5 each, so character 0 shows over [1, 1.5] and character
                // 3 over [2.5, 3]; with empty text both loops are skipped and this frame adds no
                // models.
                float avgDuration = (frame.getDuration().get(1) - startTime) / text.length();

                for (int i = 0; i < text.length(); i++) {
                    makeModels.add(new MakeModel(
                            bitmaps.get(bitmaps.size() - text.length() + i),
                            position,
                            new float[]{
                                    startTime + i * avgDuration,
                                    startTime + (i + 1) * avgDuration
                            }
                    ));
                }
            } else {
                // Other effects render the whole text once and let MakeModelFactory take position
                // and timing from the frame.
                Bitmap bitmap = ImageUtil.renderTextBitmap(context, frame, text, text.length());
                makeModels.add(MakeModelFactory.create(bitmap, frame));
            }
        }

        return makeModels;
    }

    @Override
    public List<FFMpegFrame> getFFMpegFrames() {
        // Text here is taken as typed, without passing through transformText.
        String text = binding.editText.getText().toString();
        List<String> textFiles = new ArrayList<>();
        List<FFMpegFrame> ffMpegFrames = new ArrayList<>();

        for (Frame frame : frames) {
            if (frame.getEffect() == 1) {
                // 抽出单个字符的图片用于生成打字效果

                for (int i = 1; i <= text.length(); i++) {
                    textFiles.add(ImageUtil.renderTextFile(context, frame, text, i));
                }

                int[] position = new int[]{
                        frame.getPosition().get(0),
                        frame.getPosition().get(1),
                        frame.getPosition().get(2),
                        frame.getPosition().get(3)
                };
                float startTime = frame.getDuration().get(0);
                // Same even split as in getMakeModels, e.g. duration [0, 2] with four characters
                // gives slots of 0.5.
                float avgDuration = (frame.getDuration().get(1) - startTime) / text.length();

                for (int i = 0; i < text.length(); i++) {
                    ffMpegFrames.add(new FFMpegFrame(
                            textFiles.get(textFiles.size() - text.length() + i),
                            position,
                            new float[]{
                                    startTime + i * avgDuration,
                                    startTime + (i + 1) * avgDuration
                            }
                    ));
                }

            } else {
                String textFile = ImageUtil.renderTextFile(context, frame, text, text.length());
                int[] position = new int[]{
                        frame.getPosition().get(0),
                        frame.getPosition().get(1),
                        frame.getPosition().get(2),
                        frame.getPosition().get(3)
                };
                float[] duration = null;

                // Duration stays null unless the frame lists exactly two values.
                if (frame.getDuration() != null && frame.getDuration().size() == 2) {
                    duration = new float[]{
                            frame.getDuration().get(0),
                            frame.getDuration().get(1)
                    };
                }

                FFMpegFrame ffMpegFrame = new FFMpegFrame(textFile, position, duration);
                ffMpegFrames.add(ffMpegFrame);
            }
        }

        return ffMpegFrames;
    }

    @Override
    public boolean checkInput() {
        // Only an empty field fails; the toast names the primary frame.
        if (TextUtils.isEmpty(this.binding.editText.getText().toString())) {
            Toast.makeText(context,
                    context.getString(R.string.something_not_set, frame.getName()),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_input_text;
    }

    public String getLabel() {
        // A full-width colon is appended to the frame name.
        return frame.getName() + "：";
    }

    public Frame getFrame() {
        return frame;
    }

    @Override
    public void setFrame(Frame frame) {
        // Added frames share this model's text and are rendered alongside the primary frame.
        this.frames.add(frame);
    }

    /**
     * 生成与资料中对应的文本视图
     */
    @Override
    public void setScaleOnView(FrameLayout frameLayout, float ratio) {
        // Each call adds a new view per frame to both the layout and views, so calling it twice
        // leaves two views per frame.
        if (views == null) {
            views = new ArrayList<>();
        }

        for (Frame frame : frames) {
            View v = createFrameView(frame, ratio);
            frameLayout.addView(v);
            views.add(v);
        }
    }

    private View createFrameView(Frame frame, float ratio) {
        // Position is [left, top, right, bottom] in template units; ratio scales it to the layout,
        // e.g. left 10, right 110 at ratio 0.5 gives width 50 and left margin 5.
        int frameLeft = frame.getPosition().get(0);
        int frameTop = frame.getPosition().get(1);
        int frameRight = frame.getPosition().get(2);
        int frameBottom = frame.getPosition().get(3);

        // 文本视图
        AutoResizeTextView textView = new AutoResizeTextView(context);

        // 文本区域
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                (int) ((frameRight - frameLeft) * ratio),
                (int) ((frameBottom - frameTop) * ratio)
        );
        textParams.setMargins(
                (int) (frameLeft * ratio),
                (int) (frameTop * ratio),
                0,
                0
        );
        textView.setLayoutParams(textParams);

        // 旋转
        if (frame.getAngle() != 0) {
            // A zero-length animation whose from and to angles match, with fillAfter, holds the
            // view at a fixed rotation about its centre.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    frame.getAngle(), frame.getAngle(),
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(0);
            rotateAnimation.setFillAfter(true);
            textView.setAnimation(rotateAnimation);
        }

        // 颜色
        textView.setTextColor(Color.parseColor(frame.getColor()));

        // 对齐方式
        switch (frame.getAlign()) {
            // Align 1 centres and 3 right-aligns; any other value keeps the view's default
            // gravity.
            case 1:
                textView.setGravity(Gravity.CENTER);
                break;
            case 3:
                textView.setGravity(Gravity.RIGHT);
                break;
            default:
                // 默认是左对齐
                break;
        }

        // 字体
        if (frame.getFont() != -1) {
            FontDAO fontDAO = new FontDAO();
            FontDAO.DBModel dbModel = fontDAO.find(frame.getFont());

            if (dbModel != null) {
                Font font = new Font(dbModel);

                File fontFile = new File(font.getFontFile());
                // A file that is missing or whose length differs from the recorded total is not
                // used; a DOWNLOADED status is lowered only in this in-memory Font, not written
                // back.
                if (!fontFile.exists() || fontFile.length() != font.getTotalSize()) {
                    if (font.getStatus() == Font.Status.DOWNLOADED) {
                        // 如果已将字体设置为已下载，则修正为未下载
                        font.setStatus(Font.Status.NOT_DOWNLOADED);
                    }
                } else {
                    // A complete file marks the font downloaded and persists that, so the record
                    // matches the file.
                    font.setDownloadedSize(font.getTotalSize());
                    font.setStatus(Font.Status.DOWNLOADED);

                    // 更新字体数据库为已下载
                    fontDAO.save(new FontDAO.DBModel(font));

                    textView.setTypeface(Typeface.createFromFile(font.getFontFile()));
                }

            }
        }

        // 文本根据 TextView 的大小缩放字号
        textView.setTextSize(200f);
        textView.setMinTextSize(DisplayUtil.dpToPx(2, context));
        textView.setAddEllipsis(false);

        String text = binding.editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            textView.setText(frame.getHint());
        } else {
            textView.setText(transformText(text));
        }

        return textView;
    }

    public void setImeOptions(int imeOptions) {
        this.binding.editText.setImeOptions(imeOptions);
    }

    /**
     * Identity here; subclasses override it to change the preview text and the text rendered by
     * getMakeModels.
     */
    protected String transformText(String text) {
        return text;
    }

    @Override
    public int getVariableId() {
        // Data-binding variable id under which this model is bound in the layout.
        return BR.videoInputText;
    }
}
