// Stand-in for Walle's WalleChannelReader (com.meituan.android.walle, not served): reads the
// channel JSON that Walle writes into the APK Signing Block (id 0x71777777) of the installed APK.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    /** The channel of the installed APK, or null when it has none. */
    public static ChannelInfo getChannelInfo(Context context) {
        try {
            String json = readChannelBlock(context.getApplicationInfo().sourceDir);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> extra = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, object.getString(key));
            }
            String channel = extra.remove("channel");
            return channel == null ? null : new ChannelInfo(channel, extra);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(String apkPath) throws Exception {
        RandomAccessFile apk = new RandomAccessFile(apkPath, "r");
        try {
            // end of central directory: the last 22 bytes plus a comment of up to 64 KB
            long length = apk.length();
            int tailSize = (int) Math.min(length, 22 + 0xffff);
            ByteBuffer tail = read(apk, length - tailSize, tailSize);
            int eocd = -1;
            for (int i = tailSize - 22; i >= 0; i--) {
                if (tail.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            long centralDirectory = tail.getInt(eocd + 16) & 0xffffffffL;
            // the signing block ends right before the central directory with its size and magic
            ByteBuffer footer = read(apk, centralDirectory - 24, 24);
            if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
                return null;
            }
            long blockSize = footer.getLong(0);
            ByteBuffer pairs = read(apk, centralDirectory - blockSize, (int) blockSize - 24);
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                int id = pairs.getInt();
                int valueLength = (int) pairLength - 4;
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, "UTF-8");
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        } finally {
            apk.close();
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
