/*
 * Immutable Serializable snapshot of a template, handed to the make-emotion screen, presumably
 * inside an intent or bundle. One constructor copies every value from a MakeModuleRjo.Template,
 * and the other takes the values directly. All fields except autoPlay are final. Any field added
 * later must also be serializable, or writing the object will fail.
 */
package com.torbelor.psmaster.doutu;

import java.io.Serializable;

/**
 * 给做表情页面传的模板：图片地址、默认文字、文字框（图片上的像素坐标）、样式、角度和字体
 */
public class CombTemplateDto implements Serializable {
    private final long id;
    private final String title;
    private final String thumb;
    private final String image;
    private final String defaultText;
    /**
     * The text box is given as two corners: startX/startY and endX/endY.
     */
    private final int startX;
    private final int startY;
    private final int endX;
    private final int endY;
    private final int style;
    private final float textAngle;
    private final long fontId;
    private final boolean showPlayButton;
    /**
     * The only mutable field. Neither constructor sets it, so it starts false until setAutoPlay is
     * called.
     */
    private boolean autoPlay;

    /**
     * Delegates to the full constructor and copies each template value, but autoPlay stays at its
     * default of false.
     */
    public CombTemplateDto(MakeModuleRjo.Template template) {
        this(template.getId(), template.getTitle(), template.getThumb(), template.getImage(),
                template.getDefaultText(), template.getStartX(), template.getStartY(), template.getEndX(),
                template.getEndY(), template.getStyle(), template.getTextAngle(), template.getFontId(),
                template.isShowPlayButton());
    }

    /**
     * Values are stored exactly as given. No check is made that start lies before end or that the
     * strings are non-null.
     */
    public CombTemplateDto(long id, String title, String thumb, String image, String defaultText,
                           int startX, int startY, int endX, int endY, int style, float textAngle,
                           long fontId, boolean showPlayButton) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.image = image;
        this.defaultText = defaultText;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.style = style;
        this.textAngle = textAngle;
        this.fontId = fontId;
        this.showPlayButton = showPlayButton;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImage() {
        return image;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getEndX() {
        return endX;
    }

    public int getEndY() {
        return endY;
    }

    public int getStyle() {
        return style;
    }

    public float getTextAngle() {
        return textAngle;
    }

    public long getFontId() {
        return fontId;
    }

    /**
     * gif 模板
     */
    public boolean isShowPlayButton() {
        return showPlayButton;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Can be changed after construction, so a shared instance shows the change to every holder.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
