/*
 * Chooses a concrete IAnimateText for each AnimateTextEnum constant and builds a new one on every
 * call. Template animations skip the enum: the MakeModuleRjo.Template is wrapped in a
 * CombTemplateDto and passed, with the download manager, to GifTemplateText.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;

/**
 * 按动画种类或 gif 模板创建 IAnimateText
 */
public class AnimateTextFactory {
    public static IAnimateText createTextAnimation(Context context, String text, AnimateTextEnum animateTextEnum) {
        // A null animateTextEnum makes this switch throw NullPointerException.
        switch (animateTextEnum) {
            case INPUT:
                return new AnimateTextInput2(context, text);
            case JUMP:
                return new AnimateTextJump(context, text);
            case JUMP_BYTE:
                return new AnimateTextJumpByte(context, text);
            case HIT:
                return new AnimateTextHit(context, text);
            case DRAGON_BALL:
                return new AnimateTextDragonBall(context, text);
            case CLICKING:
                return new AnimateTextClicking(context, text);
            case ALPHA_OUT:
                return new AnimateTextAlphaOut(context, text);
            case MULTI_ACROSS:
                return new AnimateTextMultiAcross(context, text);
            case SINGLE_ACROSS:
                return new AnimateTextSinlgeAcross(context, text);
            case WALL:
                return new AnimateTextWall(context, text);
            case AUTO_REPLY:
                // AutoReplyText is built from the text alone, without the context.
                return new AutoReplyText(text);
            case BLACK_WHITE_POP:
                return new BlackWhitePop(context, text);
            case BLACK_WHITE_SHAKE:
                return new BlackWhiteShake(context, text);
            case BLUE_RED_POP:
                return new BlueRedPop(context, text);
            case BLUE_RED_SHAKE:
                return new BlueRedShake(context, text);
            case CHESS_SHAKE:
                return new ChessShake(context, text);
            case HAND_WRITE:
                return new HandWriteText(context, text);
            case KTV_RED:
                // Both KTV kinds share Ktv2Text and differ only in the third argument: 0 for
                // KTV_RED and 1 for KTV_YELLOW.
                return new Ktv2Text(context, text, 0);
            case KTV_YELLOW:
                return new Ktv2Text(context, text, 1);
            case THREE_ACROSS:
                return new ThreeAcrossText(context, text);
            case THREE_COLOR_ACROSS:
                return new ThreeColorAcrossText(context, text);
            // EMPTY and any constant without its own case end up here, so a new enum value falls
            // back to AnimateTextEmpty until it gets a case; note that text comes before context
            // in this constructor.
            default:
                return new AnimateTextEmpty(text, context);
        }
    }

    public static IAnimateText createTemplateAnimation(Context context, MakeModuleRjo.Template template,
                                                       String text, IBuguaDownloadManager downloadManager) {
        // Each call wraps the template anew, and the download manager is handed on to
        // GifTemplateText unchanged.
        return new GifTemplateText(context, new CombTemplateDto(template), text, downloadManager);
    }
}
