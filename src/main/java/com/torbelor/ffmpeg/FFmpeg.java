/*
 * Runs an FFmpeg command line through FFmpegKit, either blocking or in the background. Before
 * running, it strips any "ffmpeg" program-name token, so a full shell-style command can be passed
 * as is. Both paths write the session to the error log only when its return code is negative; zero
 * and positive codes produce no log.
 */
package com.torbelor.ffmpeg;

import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.ArrayList;

@NotProguard
public class FFmpeg {
    private static String TAG = "ffmpeg-kit";

    /**
     * Shorthand for the blocking form, which returns only after FFmpeg finishes.
     */
    public static void cmd(String command) {
        cmd(command, false);
    }

    /**
     * Splits the command with FFmpegKit's own parser and rejoins it with its formatter, so tokens
     * are handled the same way the library handles them. For example, "ffmpeg -i in.mp4 out.mp4"
     * becomes "-i in.mp4 out.mp4". Only whole tokens equal to "ffmpeg" are dropped, wherever they
     * appear in the list.
     */
    private static String processCmdLine(String command) {
        String[] tmp = FFmpegKitConfig.parseArguments(command);
        // Drop every "ffmpeg" token from the parsed arguments.
        ArrayList<String> array = new ArrayList<>();
        for (String str : tmp) {
            if (str.equals("ffmpeg")) {
                continue;
            }
            array.add(str);
        }
        return FFmpegKitConfig.argumentsToString(array.toArray(new String[0]));
    }

    /**
     * With async true the call returns at once and the callback checks the result on completion;
     * otherwise this thread waits for the session.
     */
    public static void cmd(String command, boolean async) {
        command = processCmdLine(command);
        if (async) {
            FFmpegKit.executeAsync(command, new FFmpegSessionCompleteCallback() {
                @Override
                public void apply(FFmpegSession session) {
                    if (session.getReturnCode().getValue() < 0) {
                        Log.e(TAG, session.toString());
                    }
                }
            });
        } else {
            FFmpegSession session = FFmpegKit.execute(command);
            if (session.getReturnCode().getValue() < 0) {
                Log.e(TAG, session.toString());
            }
        }
    }
}
