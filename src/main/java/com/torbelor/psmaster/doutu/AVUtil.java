/*
 * Builds and runs ffmpeg commands that overlay image frames onto a video through ffmpeg-kit.
 * makeVideo gathers every FFMpegFrame from the input models, adds one input and one overlay filter
 * per frame, then hands the command string to ffmpegCli, which splits and runs it. Static duration
 * and cancel fields gate the progress events setProgress posts, and makeVideo is synchronized so
 * concurrent calls run one after another.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.BitmapFactory;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NotProguard
public class AVUtil {
    private static double duration;
    private static boolean cancel;

    /**
     * The native ffmpeg library is not shipped: ffmpeg-kit runs the same arguments, without the
     * program name in argv[0]. Progress is not reported back.
     */
    private static int ffmpegcore(int argc, String[] argv, boolean shouldSetProgress) {
        return FFmpegKit.executeWithArguments(Arrays.copyOfRange(argv, 1, argc)).getReturnCode().getValue();
    }

    public static void cancel() {
        cancel = true;
    }

    public static int ffmpegCli(String command) {
        // Arguments are split on single spaces, so no path or option in the command may itself
        // contain a space.
        String[] argv = command.split(" ");
        int ret = ffmpegcore(argv.length, argv, true);
        return ret;
    }

    private static String getFilter(FFMpegFrame frame) {
        // The rect holds x edges at indices 0 and 2 and y edges at 1 and 3; rect {100, 50, 300,
        // 150} with an 80x40 image gives center 200,100 and overlay=160:80.
        int centerX = (frame.getRect()[0] + frame.getRect()[2]) / 2;
        int centerY = (frame.getRect()[1] + frame.getRect()[3]) / 2;

        // Only the image bounds are needed to center the overlay
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(frame.getPath(), options);

        String overlay = "overlay=" +
                (centerX - options.outWidth / 2) + ":" +
                (centerY - options.outHeight / 2);

        if (frame.getTimeRange() != null) {
            overlay += ":enable=between'(t," +
                    frame.getTimeRange()[0] + "," +
                    frame.getTimeRange()[1] + ")'";
        }

        return overlay;
    }

    public static synchronized int makeVideo(
            String videoPath,
            List<InputModel> inputModels,
            String gifPath
    ) {
        String cmdStart = "ffmpeg";

        StringBuilder sb = new StringBuilder(cmdStart);
        sb.append(" -i ").append(videoPath);

        List<FFMpegFrame> frames = new ArrayList<>();

        // Flatten input models to a list
        for (InputModel inputModel : inputModels) {
            frames.addAll(inputModel.getFFMpegFrames());
        }

        for (FFMpegFrame frame : frames) {
            String path = frame.getPath();

            if (path == null) {
                // Any frame without a path aborts with -1 before ffmpeg runs.
                return -1;
            }

            sb.append(" -i ").append(path);
        }

        if (!frames.isEmpty()) {
            sb.append(" -filter_complex ");

            for (FFMpegFrame frame : frames) {
                sb.append(getFilter(frame)).append(",");
            }

            // Removes the comma left after the last filter.
            sb.deleteCharAt(sb.length() - 1);
        }

        sb.append(" -threads 5 -preset ultrafast -strict -2 ").append(gifPath);

        // Cleared before each run so a cancel from an earlier run does not block progress events.
        cancel = false;

        return ffmpegCli(sb.toString());
    }

    @NotProguard
    private static void setProgress(double p) {
        // Events are posted only for 0 < p <= duration while not cancelled; duration stays 0 until
        // setDuration receives a positive value.
        if (p > 0 && p <= duration && !cancel) {
            EventBus.getDefault().post(new DownloadFontDialogFragment.Progress((float) duration, (float) p));
        }
    }

    @NotProguard
    private static void setDuration(double duration) {
        // Non-positive values are ignored and the previous duration is kept.
        if (duration > 0) {
            AVUtil.duration = duration;
        }
    }
}
