/*
 * Copies a picture file, given by path, into the app's image directory and returns the copy. The
 * copy gets a new name made from the current time in milliseconds plus ".gif". If opening either
 * stream raises FileNotFoundException, the same copy is repeated into the archive directory and
 * that file is returned instead.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalEmotFileProcessor {
	/**
	 * 拷贝图片到指定文件夹, 无法在该文件夹创建文件时改存到归档目录
	 */
	public static File copyEmotionFile(String filePath, Context context) throws NoLocalEmotionException {
		FileInputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		File emotFile = null;
		// NoLocalEmotionException is raised when the source path does not exist. Any other
		// IOException during the copy is logged, the partial destination file is deleted and
		// null is returned.
		try {
			//复制到指定路径
			File desDirectory = new File(Globals.getDoutuDirectory(context));
			// The result of mkdirs is not checked. If the directory still cannot be created,
			// opening the output stream fails and the archive fallback below takes over.
			if (!desDirectory.exists()) {
				desDirectory.mkdirs();
			}
			// The directory string is joined directly to the name, so a millisecond count of 12345
			// gives a file named 12345.gif in that directory.
			String desPath = Globals.getDoutuDirectory(context) + System.currentTimeMillis() + ".gif";
			File desFile = new File(desPath);
			emotFile = desFile;

			File emotionFile = new File(filePath);
			if(!emotionFile.exists())
				throw new NoLocalEmotionException();

			inputStream = new FileInputStream(emotionFile);
			fileOutputStream = new FileOutputStream(desFile);
			// Copies in 1024-byte chunks until read reports the end of the stream.
			byte[] buffer = new byte[1024];
			int byteCount;
			while ((byteCount = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, byteCount);
			}
		} catch (FileNotFoundException e) {
			//改存到归档目录
			FileInputStream archiveInputStream = null;
			FileOutputStream archiveOutputStream = null;
			try {
				// The fallback name comes from a fresh timestamp, so it can differ from the name
				// chosen in the first attempt.
				emotFile = new File(ArchiveUtils.getArchiveDirectory(context), System.currentTimeMillis() + ".gif");

				File emotionFile = new File(filePath);
				if(!emotionFile.exists())
					throw new NoLocalEmotionException();

				archiveInputStream = new FileInputStream(emotionFile);
				archiveOutputStream = new FileOutputStream(emotFile);
				byte[] buffer = new byte[1024];
				int byteCount;
				while ((byteCount = archiveInputStream.read(buffer)) > 0) {
					archiveOutputStream.write(buffer, 0, byteCount);
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				try {
					if (archiveOutputStream != null) {
						archiveOutputStream.close();
					}
					if (archiveInputStream != null) {
						archiveInputStream.close();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			// Returns from inside the catch block. The outer finally still runs and closes any
			// first-attempt streams that were opened.
			return emotFile;
		}  catch (IOException e) {
			e.printStackTrace();
			if (emotFile != null) {
				// Deletes the partial copy so that a broken file is not left in the directory.
				emotFile.delete();
			}
			emotFile = null;
		} finally {
			try {
				// The output stream is closed before the input stream.
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return emotFile;
	}
}
