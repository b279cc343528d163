// Stand-in for ffmpeg-kit's FFmpegSession (com.arthenica:ffmpeg-kit, not served): runs one command
// through the system's ffmpeg program (/usr/bin/ffmpeg) and keeps its exit code and output.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegSession {
    private final String[] arguments;
    private ReturnCode returnCode;
    private String output = "";

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    void run() {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        // No terminal here: ffmpeg must not wait for keys (an existing output file is then not overwritten).
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .redirectInput(new File("/dev/null"))
                    .start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            returnCode = new ReturnCode(process.waitFor());
            output = out.toString("UTF-8");
        } catch (Exception e) {
            // ffmpeg could not be started
            returnCode = new ReturnCode(-1);
            output = String.valueOf(e);
        }
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output;
    }

    public String[] getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        return "FFmpegSession{arguments=" + FFmpegKitConfig.argumentsToString(arguments)
                + ", returnCode=" + returnCode + ", output=" + output + "}";
    }
}
