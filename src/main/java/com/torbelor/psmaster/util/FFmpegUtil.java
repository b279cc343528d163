/*
 * Builds one FFmpeg command that re-encodes a GIF as H.264 video.
 */
package com.torbelor.psmaster.util;

import com.torbelor.ffmpeg.FFmpeg;

import java.util.Locale;

public class FFmpegUtil {

    public static void convertGif(String inputPath, String outputPath) {
        // The scale filter rounds each dimension down to even, for example 101x75 to 100x74, which
        // yuv420p needs.
        FFmpeg.cmd(String.format(
                Locale.getDefault(),
                "ffmpeg -f gif -i %s -c:v libx264 -pix_fmt yuv420p -filter_complex scale=trunc(iw/2)*2:trunc(ih/2)*2 %s",
                inputPath,
                outputPath));
    }
}
