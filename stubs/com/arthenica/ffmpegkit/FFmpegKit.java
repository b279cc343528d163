// Stand-in for ffmpeg-kit's FFmpegKit (com.arthenica:ffmpeg-kit, not served): hands the command
// to the system's ffmpeg program, blocking or on a background thread.
package com.arthenica.ffmpegkit;

public class FFmpegKit {

    public static FFmpegSession execute(String command) {
        return executeWithArguments(FFmpegKitConfig.parseArguments(command));
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments);
        session.run();
        return session;
    }

    public static FFmpegSession executeAsync(String command, final FFmpegSessionCompleteCallback completeCallback) {
        final FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command));
        new Thread(new Runnable() {
            @Override
            public void run() {
                session.run();
                if (completeCallback != null) {
                    completeCallback.apply(session);
                }
            }
        }, "ffmpeg-kit").start();
        return session;
    }
}
