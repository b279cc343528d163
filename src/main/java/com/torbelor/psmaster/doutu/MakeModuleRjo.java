/*
 * Response for one page of templates: lastId for asking for the next page, and the templates, each
 * with its image plus the text box and style used when text is drawn on it.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.annotations.SerializedName;
import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 做表情模板列表
 */
@NotProguard
public class MakeModuleRjo extends RtNetworkEvent {
    /**
     * Boxed, so an absent last_id stays null rather than 0.
     */
    @SerializedName("last_id")
    private Long lastId;
    private List<Template> templates;

    public Long getLastId() {
        return lastId;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    /**
     * 一个做表情模板：图片（静态图或 gif）和文字框的位置、样式
     */
    @NotProguard
    public static class Template {
        private long id;
        private String title;
        private String thumb;
        private String image;
        private boolean gif;
        private boolean hot;
        private int num;
        @SerializedName("group_name")
        private String groupName;
        @SerializedName("default_text")
        private String defaultText;
        @SerializedName("font_id")
        private long fontId = -1;
        @SerializedName("start_x")
        private int startX;
        @SerializedName("start_y")
        private int startY;
        @SerializedName("end_x")
        private int endX;
        @SerializedName("end_y")
        private int endY;
        @SerializedName("text_angle")
        private float textAngle;
        /**
         * Read by the one-click presenter: 1 is white text, 2 white with a black outline, 3 black
         * with a white outline, and any other value black text.
         */
        private int style;
        /**
         * Gson neither reads nor writes transient fields, so these playback flags hold list state
         * only.
         */
        private transient boolean autoPlay;
        private transient boolean isPlay;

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

        public boolean isGif() {
            return gif;
        }

        public boolean isHot() {
            return hot;
        }

        public int getNum() {
            return num;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getDefaultText() {
            return defaultText;
        }

        public long getFontId() {
            return fontId;
        }

        /**
         * 文字框（startX, startY, endX, endY）为模板图片上的像素坐标
         */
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

        public float getTextAngle() {
            return textAngle;
        }

        public int getStyle() {
            return style;
        }

        /**
         * gif 模板的缩略图上显示播放按钮
         */
        public boolean isShowPlayButton() {
            return gif;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        /**
         * ModuleHotAdapter.bindRow turns autoPlay into isPlay on the next bind and clears
         * autoPlay.
         */
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setIsPlay(boolean isPlay) {
            this.isPlay = isPlay;
        }
    }
}
