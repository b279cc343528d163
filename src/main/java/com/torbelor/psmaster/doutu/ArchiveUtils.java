/*
 * Resolves storage locations and moves bytes between files. Private app directories come from
 * getDir, which creates them on demand. A folder on external storage is named after the app, and
 * timestamped files are placed in the directory Globals reports. The two copy helpers stream data
 * through a 1 KB buffer.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.os.Environment;

import com.torbelor.psmaster.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ArchiveUtils {

    public static File getCombDir(Context context) {
        return context.getDir("comb", Context.MODE_PRIVATE);
    }

    private static File getCombTemplateDir(Context context) {
        return context.getDir("comb_template", Context.MODE_PRIVATE);
    }

    public static File getMakeEmotionDir(Context context) {
        // Returns null when there is no context or no external storage, so callers must handle a
        // missing directory.
        if(context != null && FileUtils.hasExternalStorage()) {
            return getExternalAppDir(context, "制作表情");
        }

        return null;
    }

    /**
     * 归档目录（应用私有），存不到外部目录时使用
     */
    public static File getArchiveDirectory(Context context) {
        return context.getDir("archive", Context.MODE_PRIVATE);
    }

    public static File getEmotTmpDir(Context context) {
        return context.getDir("emot_tmp", Context.MODE_PRIVATE);
    }

    public static File getTemplateFile(Context context, String templateName) {
        return new File(getCombTemplateDir(context), templateName);
    }

    public static File getExternalAppDir(Context context, String dirName) {
        // The folder sits at the external storage root and is named "<app_name>_<dirName>". The
        // result of mkdirs is not checked.
        File dir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + "_" + dirName);

        if(!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * A missing source file makes this a silent no-op. An existing destination is truncated by
     * FileOutputStream, and a read or write IOException is rethrown after the finally block tries
     * to close both streams.
     */
    public static void copyFile(File srcFile,File descFile) throws IOException {
        if (srcFile.exists()) {
            if (!descFile.exists()) {
                descFile.createNewFile();
            }
            FileInputStream in=null;
            FileOutputStream out = null;
            try {
                in = new FileInputStream(srcFile);
                out = new FileOutputStream(descFile);
                byte[] bt = new byte[1024];
                int c;

                while ((c = in.read(bt)) != -1) {
                    out.write(bt, 0, c);
                }
            } catch (IOException e) {
                throw e;
            } finally{
                try{
                    in.close();
                    out.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * I/O errors are printed, not thrown, so a failed write leaves a partial file without telling
     * the caller. The caller's input stream is closed here in every case.
     */
    public static void writeStreamToFile(InputStream inputStream, File destinationFile) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destinationFile);
            byte[] bt = new byte[1024];
            int c;
            while ((c = inputStream.read(bt)) != -1) {
                out.write(bt, 0, c);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static File newGifFile() {
        File dir = new File(Globals.getDoutuDirectory(null));

        if(!dir.exists()) {
            dir.mkdirs();
        }

        // Names come from the current millisecond, so two calls within the same millisecond return
        // the same file.
        return new File(dir, System.currentTimeMillis() + ".gif");
    }

    public static File newTimestampFile(String ext) {
        File dir = new File(Globals.getDoutuDirectory(null));

        if(!dir.exists()) {
            dir.mkdirs();
        }

        return new File(dir, System.currentTimeMillis() + "." + ext);
    }
}
