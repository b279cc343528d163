// Stand-in for the GIF codec library com.bugua.fight.gif (not served): a small GIF reader and
// GIF89a writer (LZW both ways). Glide 4.3.1's StandardGifDecoder was tried first but gives wrong
// pixels here (the first two colours of each run swapped, also for gifs made by ffmpeg).
package com.bugua.fight.gif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GifUtil {
    private static final int DEFAULT_DELAY = 100;

    // decoded frames and their delays in milliseconds
    private Bitmap[] frames = new Bitmap[0];
    private int[] delays = new int[0];

    // encoder state
    private OutputStream out;
    private int width;
    private int height;
    private int frameIndex;

    /** Decodes every frame of the gif file; getFrameCount() is 0 when the file can't be read. */
    public boolean decode(String path) {
        frames = new Bitmap[0];
        delays = new int[0];
        try {
            File file = new File(path);
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int off = 0;
                int n;
                while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                    off += n;
                }
            } finally {
                in.close();
            }
            readGif(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
            return frames.length > 0;
        } catch (IOException | RuntimeException e) {
            return frames.length > 0;
        }
    }

    private void readGif(ByteBuffer in) {
        if (in.get() != 'G' || in.get() != 'I' || in.get() != 'F') {
            return;
        }
        in.position(6);
        int w = in.getShort() & 0xffff;
        int h = in.getShort() & 0xffff;
        int packed = in.get() & 0xff;
        in.position(13);
        int[] globalTable = (packed & 0x80) != 0 ? readColorTable(in, 2 << (packed & 7)) : null;
        int[] canvas = new int[w * h];
        List<Bitmap> frameList = new ArrayList<>();
        List<Integer> delayList = new ArrayList<>();
        int disposal = 0;
        int delay = 0;
        int transparentIndex = -1;
        while (in.hasRemaining()) {
            int block = in.get() & 0xff;
            if (block == 0x21) {
                int label = in.get() & 0xff;
                if (label == 0xf9) {
                    in.get();
                    int flags = in.get() & 0xff;
                    disposal = (flags >> 2) & 7;
                    delay = in.getShort() & 0xffff;
                    int index = in.get() & 0xff;
                    transparentIndex = (flags & 1) != 0 ? index : -1;
                }
                skipBlocks(in);
            } else if (block == 0x2c) {
                int ix = in.getShort() & 0xffff;
                int iy = in.getShort() & 0xffff;
                int iw = in.getShort() & 0xffff;
                int ih = in.getShort() & 0xffff;
                int flags = in.get() & 0xff;
                int[] table = (flags & 0x80) != 0 ? readColorTable(in, 2 << (flags & 7)) : globalTable;
                byte[] indices = decodeLzw(in, iw * ih);
                int[] saved = disposal == 3 ? canvas.clone() : null;
                for (int row = 0; row < ih; row++) {
                    int y = iy + ((flags & 0x40) != 0 ? interlacedRow(row, ih) : row);
                    for (int col = 0; col < iw; col++) {
                        int index = indices[row * iw + col] & 0xff;
                        int x = ix + col;
                        if (index != transparentIndex && x < w && y < h && table != null && index < table.length) {
                            canvas[y * w + x] = table[index];
                        }
                    }
                }
                Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                frame.setPixels(canvas, 0, w, 0, 0, w, h);
                frameList.add(frame);
                // very short delays are shown at 100 ms, as browsers do
                delayList.add(delay < 2 ? DEFAULT_DELAY : delay * 10);
                if (disposal == 2) {
                    for (int y = iy; y < Math.min(iy + ih, h); y++) {
                        for (int x = ix; x < Math.min(ix + iw, w); x++) {
                            canvas[y * w + x] = 0;
                        }
                    }
                } else if (saved != null) {
                    canvas = saved;
                }
                disposal = 0;
                delay = 0;
                transparentIndex = -1;
            } else {
                break;
            }
        }
        frames = frameList.toArray(new Bitmap[0]);
        delays = new int[delayList.size()];
        for (int i = 0; i < delays.length; i++) {
            delays[i] = delayList.get(i);
        }
    }

    private static int[] readColorTable(ByteBuffer in, int size) {
        int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            table[i] = 0xff000000 | (in.get() & 0xff) << 16 | (in.get() & 0xff) << 8 | (in.get() & 0xff);
        }
        return table;
    }

    private static void skipBlocks(ByteBuffer in) {
        int size;
        while ((size = in.get() & 0xff) > 0) {
            in.position(in.position() + size);
        }
    }

    private static int interlacedRow(int row, int height) {
        int pass1 = (height + 7) / 8;
        int pass2 = (height + 3) / 8;
        int pass3 = (height + 1) / 4;
        if (row < pass1) {
            return row * 8;
        }
        row -= pass1;
        if (row < pass2) {
            return row * 8 + 4;
        }
        row -= pass2;
        if (row < pass3) {
            return row * 4 + 2;
        }
        return (row - pass3) * 2 + 1;
    }

    private static byte[] decodeLzw(ByteBuffer in, int pixelCount) {
        int minCodeSize = in.get() & 0xff;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int size;
        while ((size = in.get() & 0xff) > 0) {
            byte[] sub = new byte[size];
            in.get(sub);
            data.write(sub, 0, size);
        }
        byte[] bytes = data.toByteArray();
        byte[] pixels = new byte[pixelCount];
        int clear = 1 << minCodeSize;
        int codeSize = minCodeSize + 1;
        int next = clear + 2;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int old = -1;
        byte first = 0;
        int bits = 0;
        int bitCount = 0;
        int pos = 0;
        int out = 0;
        while (out < pixelCount) {
            while (bitCount < codeSize && pos < bytes.length) {
                bits |= (bytes[pos++] & 0xff) << bitCount;
                bitCount += 8;
            }
            if (bitCount < codeSize) {
                break;
            }
            int code = bits & ((1 << codeSize) - 1);
            bits >>>= codeSize;
            bitCount -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                next = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1 || code > next) {
                break;
            }
            if (old == -1) {
                pixels[out++] = suffix[code];
                old = code;
                first = suffix[code];
                continue;
            }
            int current = code;
            int top = 0;
            if (code == next) {
                stack[top++] = first;
                code = old;
            }
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code];
            stack[top++] = first;
            while (top > 0 && out < pixelCount) {
                pixels[out++] = stack[--top];
            }
            if (next < 4096) {
                prefix[next] = (short) old;
                suffix[next] = first;
                next++;
                if (next == 1 << codeSize && codeSize < 12) {
                    codeSize++;
                }
            }
            old = current;
        }
        return pixels;
    }

    public int getFrameCount() {
        return frames.length;
    }

    public Bitmap getFrame(int index) {
        return frames[index];
    }

    /** Delay of a decoded frame in milliseconds. */
    public int getDelay(int index) {
        return delays[index];
    }

    /** Starts a gif whose size is taken from the first frame added. */
    public boolean start(String path) {
        return start(0, 0, path);
    }

    public boolean start(int width, int height, String path) {
        try {
            this.width = width;
            this.height = height;
            frameIndex = 0;
            out = new BufferedOutputStream(new FileOutputStream(path));
            return true;
        } catch (IOException e) {
            out = null;
            return false;
        }
    }

    /** Adds a frame with the delay of the decoded frame at the same place (100 ms when nothing was decoded). */
    public boolean addFrame(Bitmap bitmap) {
        int delay = delays.length > 0 ? delays[frameIndex % delays.length] : DEFAULT_DELAY;
        return addFrame(bitmap, delay);
    }

    /** Adds a frame shown for delay milliseconds. */
    public boolean addFrame(Bitmap bitmap, int delay) {
        if (out == null || bitmap == null) {
            return false;
        }
        try {
            if (frameIndex == 0) {
                if (width <= 0 || height <= 0) {
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                }
                writeHeader();
            }
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            writeFrame(bitmap, delay);
            frameIndex++;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Ends the gif being written (if any) and drops decoded frames. */
    public boolean finish() {
        boolean ok = true;
        if (out != null) {
            try {
                if (frameIndex == 0) {
                    writeHeader();
                }
                out.write(0x3b);
                out.close();
            } catch (IOException e) {
                ok = false;
            }
            out = null;
        }
        frames = new Bitmap[0];
        delays = new int[0];
        return ok;
    }

    private void writeHeader() throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(Math.max(width, 1));
        writeShort(Math.max(height, 1));
        out.write(new byte[]{0, 0, 0});
        // loop for ever
        out.write(new byte[]{0x21, (byte) 0xff, 0x0b});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(new byte[]{3, 1, 0, 0, 0});
    }

    private void writeFrame(Bitmap bitmap, int delay) throws IOException {
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // palette: the 255 most frequent colours (15-bit buckets); index 255 is transparent
        int[] count = new int[32768];
        long[] sum = new long[32768 * 3];
        boolean transparent = false;
        for (int p : pixels) {
            if ((p >>> 24) < 128) {
                transparent = true;
                continue;
            }
            int key = key(p);
            count[key]++;
            sum[key * 3] += (p >> 16) & 0xff;
            sum[key * 3 + 1] += (p >> 8) & 0xff;
            sum[key * 3 + 2] += p & 0xff;
        }
        Integer[] keys = new Integer[32768];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = i;
        }
        final int[] c = count;
        Arrays.sort(keys, (a, b) -> c[b] - c[a]);
        byte[] table = new byte[256 * 3];
        int[] palette = new int[255];
        int colors = 0;
        while (colors < 255 && count[keys[colors]] > 0) {
            int k = keys[colors];
            int r = (int) (sum[k * 3] / count[k]);
            int g = (int) (sum[k * 3 + 1] / count[k]);
            int b = (int) (sum[k * 3 + 2] / count[k]);
            palette[colors] = (r << 16) | (g << 8) | b;
            table[colors * 3] = (byte) r;
            table[colors * 3 + 1] = (byte) g;
            table[colors * 3 + 2] = (byte) b;
            colors++;
        }

        int[] nearest = new int[32768];
        Arrays.fill(nearest, -1);
        byte[] indices = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            if ((p >>> 24) < 128) {
                indices[i] = (byte) 255;
                continue;
            }
            int k = key(p);
            if (nearest[k] < 0) {
                nearest[k] = closest(palette, colors, p);
            }
            indices[i] = (byte) nearest[k];
        }

        // graphic control: clear to background after the frame, delay in 1/100 s
        out.write(new byte[]{0x21, (byte) 0xf9, 4, (byte) (8 | (transparent ? 1 : 0))});
        writeShort(Math.max(delay, 0) / 10);
        out.write(new byte[]{(byte) 255, 0});
        // image descriptor with a 256-entry local colour table
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0x87);
        out.write(table);
        writeLzw(indices);
    }

    private static int key(int p) {
        return ((p >> 9) & 0x7c00) | ((p >> 6) & 0x3e0) | ((p >> 3) & 0x1f);
    }

    private static int closest(int[] palette, int colors, int p) {
        int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < colors; i++) {
            int dr = ((palette[i] >> 16) & 0xff) - r;
            int dg = ((palette[i] >> 8) & 0xff) - g;
            int db = (palette[i] & 0xff) - b;
            int d = dr * dr + dg * dg + db * db;
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    // LZW with 8-bit minimum code size, written in 255-byte sub-blocks
    private final byte[] block = new byte[256];
    private int blockSize;
    private int bitBuffer;
    private int bitCount;
    private int codeSize;
    private int nextCode;

    private void writeLzw(byte[] indices) throws IOException {
        final int clear = 256;
        final int end = 257;
        int[] dictionary = new int[1 << 20];
        out.write(8);
        blockSize = 0;
        bitBuffer = 0;
        bitCount = 0;
        codeSize = 9;
        nextCode = 258;
        writeCode(clear);
        int prefix = indices[0] & 0xff;
        for (int i = 1; i < indices.length; i++) {
            int k = indices[i] & 0xff;
            int entry = (prefix << 8) | k;
            if (dictionary[entry] != 0) {
                prefix = dictionary[entry];
                continue;
            }
            writeCode(prefix);
            if (nextCode < 4096) {
                dictionary[entry] = nextCode++;
            } else {
                writeCode(clear);
                Arrays.fill(dictionary, 0);
                codeSize = 9;
                nextCode = 258;
            }
            prefix = k;
        }
        writeCode(prefix);
        writeCode(end);
        if (bitCount > 0) {
            writeByte(bitBuffer & 0xff);
        }
        flushBlock();
        out.write(0);
    }

    private void writeCode(int code) throws IOException {
        bitBuffer |= code << bitCount;
        bitCount += codeSize;
        while (bitCount >= 8) {
            writeByte(bitBuffer & 0xff);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
        // the reader widens its codes once the table outgrows the current width
        if (nextCode > (1 << codeSize) - 1 && codeSize < 12) {
            codeSize++;
        }
    }

    private void writeByte(int b) throws IOException {
        block[blockSize++] = (byte) b;
        if (blockSize == 255) {
            flushBlock();
        }
    }

    private void flushBlock() throws IOException {
        if (blockSize > 0) {
            out.write(blockSize);
            out.write(block, 0, blockSize);
            blockSize = 0;
        }
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
