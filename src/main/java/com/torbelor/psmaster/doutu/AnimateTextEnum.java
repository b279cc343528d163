/*
 * Lists the text animation kinds, each with a numeric id, a label and an icon drawable, and turns
 * a stored id back into a constant.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.psmaster.R;

/**
 * 动画文字的种类：id 用于保存和传参，name 用于统计，icon 为选择面板上的图标
 */
public enum AnimateTextEnum {
    /**
     * Ids run from 0 to 21 in declaration order, but parseId matches on id, not ordinal, so
     * constants can be reordered as long as each id keeps its value.
     */
    EMPTY(0, "无动画", R.drawable.ate_empty),
    INPUT(1, "打字", R.drawable.ate_input),
    JUMP(2, "跳跃", R.drawable.ate_jump),
    JUMP_BYTE(3, "逐字跳", R.drawable.ate_jump_byte),
    HIT(4, "火焰", R.drawable.ate_hit),
    DRAGON_BALL(5, "龙珠", R.drawable.ate_dragon_ball),
    CLICKING(6, "点击", R.drawable.ate_clicking),
    ALPHA_OUT(7, "渐隐", R.drawable.ate_alpha_out),
    MULTI_ACROSS(8, "多行穿过", R.drawable.ate_multi_across),
    SINGLE_ACROSS(9, "单行穿过", R.drawable.ate_single_across),
    WALL(10, "砖墙", R.drawable.ate_wall),
    AUTO_REPLY(11, "自动回复", R.drawable.ate_auto_reply),
    BLACK_WHITE_POP(12, "黑白弹出", R.drawable.ate_black_white_pop),
    BLACK_WHITE_SHAKE(13, "黑白抖动", R.drawable.ate_black_white_shake),
    BLUE_RED_POP(14, "蓝红弹出", R.drawable.ate_blue_red_pop),
    BLUE_RED_SHAKE(15, "蓝红抖动", R.drawable.ate_blue_red_shake),
    CHESS_SHAKE(16, "棋盘抖动", R.drawable.ate_chess_shake),
    HAND_WRITE(17, "手写", R.drawable.ate_hand_write),
    KTV_RED(18, "KTV", R.drawable.ate_ktv_red),
    KTV_YELLOW(19, "KTV 黄", R.drawable.ate_ktv_yellow),
    THREE_ACROSS(20, "三行穿过", R.drawable.ate_three_across),
    THREE_COLOR_ACROSS(21, "三色穿过", R.drawable.ate_three_color_across);

    private final int id;
    /**
     * Unlike name(), which gives the constant's identifier such as KTV_RED, this field holds the
     * label string.
     */
    public final String name;
    private final int icon;

    AnimateTextEnum(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * 未知的 id 得到 EMPTY
     */
    public static AnimateTextEnum parseId(int id) {
        // Scans a fresh values() array in declaration order, so with duplicate ids the first
        // declared constant wins. Example: parseId(18) returns KTV_RED.
        for (AnimateTextEnum value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return EMPTY;
    }
}
