/*
 * Decides where app files live and copies data between those places. describeFile infers a
 * descriptor from a file's name, and createFile turns a descriptor into a path in the cache dir, a
 * private app dir or an external-storage folder named after the source. copyToDir and copyToSdCard
 * build a descriptor for the target directory and copy bytes with copyFile. Standalone helpers
 * make timestamp-named download and external files and write bitmaps as PNG.
 */
package com.torbelor.model.file;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.torbelor.model.R;
import com.torbelor.model.util.ImageFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class FileManager {

    private final Application application;

    @Inject
    public FileManager(Application application) {
        this.application = application;
    }

    /**
     * A folder named appName at the external-storage root. It is not created here; callers create
     * it when missing.
     */
    private File getSdCardFile(String appName) {
        File dir = new File(Environment.getExternalStorageDirectory(), appName);
        return dir;
    }

    /**
     * Source is always OTHERS and directory always UNKNOWN, and the name stays null. Only the type
     * is inferred from the file.
     */
    public BuguaFileDesc describeFile(File file) {
        FileType fileType;
        FileSource fileSource;
        FileDir fileDir;

        fileSource = FileSource.OTHERS;

        // The GIF check runs before the extension check, so when it reports true the extension is
        // ignored.
        if (ImageFileUtil.isGif(file)) {
            fileType = FileType.GIF;
        } else {
            int extIndex = file.getName().lastIndexOf('.');
            String ext = null;
            // extIndex > 0 skips names like ".png" whose only dot is at index 0. The upper bound
            // skips a trailing dot, as in "a.". For example, "photo.JPG" yields "JPG", which maps
            // to JPEG.
            if (extIndex > 0 && extIndex < file.getName().length() - 1) {
                ext = file.getName().substring(extIndex + 1);
            }

            // PNG is the fallback for no extension and for unrecognised ones, so "clip.mov" is
            // typed PNG.
            fileType = FileType.PNG;
            if (null == ext) {
                fileType = FileType.PNG;
            } else {
                if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")) {
                    fileType = FileType.JPEG;
                } else if (ext.equalsIgnoreCase("png")) {
                    fileType = FileType.PNG;
                } else if (ext.equalsIgnoreCase("mp4")) {
                    fileType = FileType.MP4;
                }
            }
        }

        fileDir = FileDir.UNKNOWN;

        return BuguaFileDesc.newBuilder()
                .setFileSource(fileSource)
                .setFileType(fileType)
                .setFileDir(fileDir)
                .build();
    }

    public File getDownloadFile(String name) {
        File targetDir = application.getDir("download", Context.MODE_PRIVATE);
        // The name is the current millisecond time and the argument is not used. Two calls in the
        // same millisecond get the same path. The file itself is not created.
        File targetFile = new File(targetDir, System.currentTimeMillis() + "");

        return targetFile;
    }

    /**
     * Resolves where a file matching the description is stored, creating the SD card folder if needed.
     *
     * @return the file.
     */
    public BuguaFile createFile(BuguaFileDesc buguaFileDesc) {
        String fileName;
        // TextUtils.isEmpty covers both null and "". The extension comes from the type's enum name
        // in lower case, so a nameless JPEG becomes "<millis>.jpeg", not ".jpg".
        if (TextUtils.isEmpty(buguaFileDesc.getFileName())) {
            fileName = System.currentTimeMillis() + getExtension(buguaFileDesc.getFileType());
        } else {
            fileName = buguaFileDesc.getFileName() + getExtension(buguaFileDesc.getFileType());
        }

        File file;
        switch (buguaFileDesc.getFileDir()) {
            case CACHE:
                file = new File(application.getCacheDir(), fileName);
                break;
            case INTERNAL:
                // The directory name comes from the source's string resource. getDir creates the
                // directory when absent.
                File baseDir = application.getDir(application.getString(buguaFileDesc.getFileSource().nameRes), Context.MODE_PRIVATE);
                file = new File(baseDir, fileName);
                break;
            case SD_CARD:
                File dir = getSdCardFile(application.getString(buguaFileDesc.getFileSource().nameRes));

                // Only the folder is created; the returned file does not exist until something
                // writes it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, fileName);
                break;

            default:
                // Any other directory, including UNKNOWN as set by describeFile, ends here. The
                // descriptor must therefore name CACHE, INTERNAL or SD_CARD.
                throw new IllegalStateException("Unknown file dir.");
        }

        BuguaFile.Builder builder = BuguaFile.newBuilder();
        builder.setFileDesc(buguaFileDesc);
        builder.setFile(file);

        return builder.build();
    }

    /**
     * Copies the file into the given directory.
     *
     * @return the copy, or the original file if it is already there or copying failed.
     */
    public BuguaFile copyToDir(BuguaFile buguaFile, FileDir fileDir) {
        // When the file is already in the target directory, the same object is returned and
        // nothing is copied.
        if (buguaFile.getFileDesc().getFileDir().equals(fileDir)) {
            return buguaFile;
        }
        // The original name is not carried over. The copy gets a timestamp name with the original
        // type's extension.
        BuguaFileDesc fileDesc = buguaFile.getFileDesc();
        BuguaFileDesc.Builder fileDescBuilder = BuguaFileDesc.newBuilder();
        fileDescBuilder.setFileSource(fileDesc.getFileSource());
        fileDescBuilder.setFileType(fileDesc.getFileType());
        fileDescBuilder.setFileDir(fileDir);

        BuguaFile sdCardBuguaFile = createFile(fileDescBuilder.build());
        try {
            // If the source file does not exist, copyFile returns without creating the
            // destination, yet the new BuguaFile is still returned.
            copyFile(buguaFile.getFile(), sdCardBuguaFile.getFile());
            return sdCardBuguaFile;
        } catch (IOException e) {
            Logger.t("FileManager").e(e, "Copy to destination.");
        }

        // Reached only after an IOException. The caller gets the original file back and can tell
        // the copy failed only by comparing with the input.
        return buguaFile;
    }

    /**
     * Same steps as copyToDir with SD_CARD as the target, but returns the plain File.
     */
    public File copyToSdCard(BuguaFile buguaFile) {
        if (buguaFile.getFileDesc().getFileDir() == FileDir.SD_CARD) {
            return buguaFile.getFile();
        }
        BuguaFileDesc fileDesc = buguaFile.getFileDesc();
        BuguaFileDesc.Builder fileDescBuilder = BuguaFileDesc.newBuilder();
        fileDescBuilder.setFileSource(fileDesc.getFileSource());
        fileDescBuilder.setFileType(fileDesc.getFileType());
        fileDescBuilder.setFileDir(FileDir.SD_CARD);

        BuguaFile sdCardBuguaFile = createFile(fileDescBuilder.build());
        try {
            copyFile(buguaFile.getFile(), sdCardBuguaFile.getFile());
            return sdCardBuguaFile.getFile();
        } catch (IOException e) {
            Logger.t("FileManager").e(e, "Copy to sdcard.");
        }

        return buguaFile.getFile();
    }

    public static void copyFile(File srcFile, File dstFile) throws IOException {
        // A missing source is a silent no-op; no exception is thrown.
        if (!srcFile.exists()) {
            return;
        }
        if (!dstFile.exists()) {
            dstFile.createNewFile();
        }
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            // FileOutputStream truncates an existing destination, so its old contents are
            // replaced.
            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[1024];
            int i;
            // read returns -1 at the end, and only i bytes are written each pass, so the last
            // partial 1 KB chunk is not padded.
            while ((i = in.read(buffer)) != -1) {
                out.write(buffer, 0, i);
            }
        } catch (IOException e) {
            // Rethrown so the caller sees the failure; the finally block still closes both
            // streams.
            throw e;
        } finally {
            // Close failures are only printed, so a failed close never replaces a successful copy
            // with an exception.
            try {

                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private String getExtension(FileType fileType) {
        // Lower-cased enum name with a dot, e.g. MP4 gives ".mp4" and JPEG gives ".jpeg".
        return "." + fileType.name().toLowerCase();
    }

    public File createAppFile(String ext) {
        // The extension is lower-cased, so "JPG" gives "<millis>.jpg". The folder is named from
        // the model_app_name string resource.
        String fileName = System.currentTimeMillis() + "." + ext.toLowerCase();

        File dir = new File(Environment.getExternalStorageDirectory(), application.getString(R.string.model_app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Only the folder is made; the file itself is left for the caller to write.
        return new File(dir, fileName);
    }

    /**
     * Writes the bitmap as PNG, for which the quality argument has no effect. Returns false for a
     * null bitmap or any exception, and true once the stream has been flushed.
     */
    public static boolean saveBitmap(Bitmap bitmap, File constructImg) {

        if (bitmap == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(constructImg);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
