/*
 * Offers a GIF content check and a decode-and-re-encode path that can thin frames; copy chooses
 * between that path and a plain file copy.
 */
package com.torbelor.psmaster.doutu;

import com.bugua.fight.gif.GifUtil;
import com.torbelor.model.util.ImageFileUtil;

import java.io.File;
import java.io.IOException;

/**
 * gif 文件的判断、重新编码和复制
 */
public class GifHelper {
    /**
     * 按文件内容（GIF8 文件头）判断，不看扩展名
     */
    public static boolean isGif(File file) {
        return ImageFileUtil.isGif(file);
    }

    /**
     * 解码后逐帧重新编码到 dest，maxFrameCount 不大于 0 时保留全部帧，否则均匀抽取不超过该数目的帧
     */
    public static boolean convertGif(String src, String dest, int maxFrameCount) {
        GifUtil decoder = new GifUtil();
        if (!decoder.decode(src)) {
            return false;
        }
        int count = decoder.getFrameCount();
        // Step is how many source frames fold into one output frame; e.g. 25 frames with a cap of
        // 10 gives ceil(2.5) = 3, keeping frames 0, 3, ..., 24, which is 9 in all.
        int step = maxFrameCount > 0 && count > maxFrameCount ? (int) Math.ceil(count / (double) maxFrameCount) : 1;
        GifUtil encoder = new GifUtil();
        if (!encoder.start(dest)) {
            // Releases the decoder before the early return when the output cannot be started.
            decoder.finish();
            return false;
        }
        for (int i = 0; i < count; i += step) {
            // Each kept frame's delay is the sum of the delays of the frames it stands for, so
            // total play time is unchanged; the last group may hold fewer frames.
            int delay = 0;
            for (int j = i; j < Math.min(count, i + step); j++) {
                delay += decoder.getDelay(j);
            }
            encoder.addFrame(decoder.getFrame(i), delay);
        }
        decoder.finish();
        return encoder.finish();
    }

    /**
     * maxFrameCount 不大于 0 时原样复制，否则按 convertGif 抽帧
     */
    public static boolean copy(String src, String dest, int maxFrameCount) {
        if (maxFrameCount > 0) {
            return convertGif(src, dest, maxFrameCount);
        }
        try {
            ArchiveUtils.copyFile(new File(src), new File(dest));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
