/*
 * Read-only holder of one template input slot; no code here assigns the fields beyond their
 * defaults, so their values come from outside the class.
 */
package com.torbelor.psmaster.doutu;

import java.util.List;

/**
 * 视频模板里的一个输入位：位置（左、上、右、下）、出现时间（起、止，秒）和文字/图片的样式
 */
public class Frame {
    private String name;
    private String hint;
    /**
     * Boxed, so it stays null when no limit is supplied, unlike the int fields, which default to
     * 0.
     */
    private Integer limit;
    private List<Integer> position;
    private List<Float> duration;
    private int angle;
    private int align;
    /**
     * Defaults to black when no colour is supplied.
     */
    private String color = "#000000";
    /**
     * Starts at -1, so an unset font can be told apart from font id 0.
     */
    private int font = -1;
    private int effect;
    private int overlap;
    private int shape;
    private boolean capital;
    /** 0 文字，1 英文字母，2 图片 */
    private int type;

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public Integer getLimit() {
        return limit;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public List<Float> getDuration() {
        return duration;
    }

    public int getAngle() {
        return angle;
    }

    public int getAlign() {
        return align;
    }

    public String getColor() {
        return color;
    }

    public int getFont() {
        return font;
    }

    public int getEffect() {
        return effect;
    }

    public int getOverlap() {
        return overlap;
    }

    public int getShape() {
        return shape;
    }

    public boolean isCapital() {
        return capital;
    }

    public int getType() {
        return type;
    }
}
