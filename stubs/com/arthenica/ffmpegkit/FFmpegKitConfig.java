// Stand-in for ffmpeg-kit's FFmpegKitConfig (com.arthenica:ffmpeg-kit, not served): argument splitting and joining.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegKitConfig {

    /** Splits a command on spaces; a part in single or double quotes stays one argument, without its quotes. */
    public static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = null;
        char quote = 0;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                if (current == null) current = new StringBuilder();
            } else if (c == ' ') {
                if (current != null) args.add(current.toString());
                current = null;
            } else {
                if (current == null) current = new StringBuilder();
                current.append(c);
            }
        }
        if (current != null) args.add(current.toString());
        return args.toArray(new String[0]);
    }

    /** Joins arguments with spaces; one holding a space is put in double quotes so parseArguments gives it back whole. */
    public static String argumentsToString(String[] arguments) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) sb.append(' ');
            String a = arguments[i];
            sb.append(a.indexOf(' ') >= 0 || a.isEmpty() ? '"' + a + '"' : a);
        }
        return sb.toString();
    }
}
