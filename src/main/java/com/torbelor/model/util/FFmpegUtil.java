package com.torbelor.model.util;

import android.graphics.Bitmap;

import com.torbelor.ffmpeg.FFmpeg;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class FFmpegUtil {

    /**
     * 将 Bitmap 编码成 视频文件。
     * <p>在编码前，需要将所有的帧编码为 jpeg 到 inputDir</p>
     *
     * @param frames 帧
     * @param inputDir 缓存文件夹
     * @param outputPath 视频输出路径
     * @param frameRate 视频帧率
     */
    public static void encodeJpegFrames(List<Bitmap> frames, String inputDir, String outputPath, float frameRate) {
        for (int i = 0; i < frames.size(); i++) {
            // Frames are named 0.jpeg, 1.jpeg and so on, with no padding, to match the %0d input
            // pattern. Numbering must start at 0 with no gaps.
            String outputFile = String.format(inputDir + "/%d.jpeg", i);
            BitmapUtil.saveBitmap(frames.get(i), outputFile, Bitmap.CompressFormat.JPEG);
        }

        // %% produces a literal %, which ffmpeg reads as its sequence pattern. A frame rate of
        // 12.5 is formatted as 12.50.
        String cmd = String.format(Locale.US, "ffmpeg -framerate %.2f -i %s/%%0d.jpeg %s", frameRate, inputDir, outputPath);
        FFmpeg.cmd(cmd);

        // Every file in inputDir is deleted, not just the frames, so the directory should hold
        // only frames.
        clearDirectory(inputDir);
    }

    /**
     * 将 Bitmap 编码成 视频文件。
     * <p>在编码前，需要将所有的帧编码为 png 到 inputDir</p>
     *
     * @param frames 帧
     * @param inputDir 缓存文件夹
     * @param outputPath 视频输出路径
     * @param frameRate 视频帧率
     */
    public static void encodePngFrames(List<Bitmap> frames, String inputDir, String outputPath, float frameRate) {
        for (int i = 0; i < frames.size(); i++) {
            String outputFile = String.format(inputDir + "/%d.png", i);
            BitmapUtil.saveAsPng(frames.get(i), outputFile);
        }

        String cmd = String.format(Locale.US, "ffmpeg -framerate %.2f -i %s/%%0d.png %s", frameRate, inputDir, outputPath);
        FFmpeg.cmd(cmd);

        clearDirectory(inputDir);
    }


    /**
     * 将 Bitmap 编码成 gif 文件（帧先编码为 png 到 inputDir）。
     *
     * @param frames 帧
     * @param inputDir 缓存文件夹
     * @param outputPath gif 输出路径
     * @param frameRate 帧率
     */
    public static void encodeGif(List<Bitmap> frames, String inputDir, String outputPath, int frameRate) {
        encodePngFrames(frames, inputDir, outputPath, frameRate);
    }

    /**
     * Removes the entries inside the directory but keeps the directory itself. Non-empty
     * subdirectories are not deleted.
     */
    private static void clearDirectory(String directory) {
        File file = new File(directory);
        String[] files = file.list();
        for (String f : files) {
            new File(directory, f).delete();
        }
    }
}
