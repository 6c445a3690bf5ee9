/*
 * Collects log lines in memory and writes them to a dated text file on external storage.
 * appendLine adds a line and returns the buffer for chaining. writeToFile builds the file name
 * from an optional prefix and today's date and writes the whole buffer there.
 */
package com.gallenia.libs.log;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class LogBuffer {
	private StringBuffer buffer = new StringBuffer();
	private String prefix = null;

	public LogBuffer() {
		super();
	}

	public LogBuffer(String prefix) {
		super();
		this.prefix = prefix;
	}

	public final LogBuffer appendLine(String message) {
		buffer.append(message);
		buffer.append("\n");
		return this;
	}

	public final void writeToFile(String dir) {
		boolean isSDCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		if (isSDCardExist) {
			String directory = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator + dir;
			File dirFile = new File(directory);
			// mkdirs creates missing parent folders too; if it fails, the writer below throws and
			// the exception is printed.
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String time = sdf.format(new Date());
			// With prefix app the name becomes app_ followed by the yyyy-MM-dd date and .txt;
			// without a prefix it is the date alone.
			if (prefix != null) {
				time = prefix + "_" + time;
			}
			String fileAbsalutePath = directory + File.separator + time + ".txt";
			File file = new File(fileAbsalutePath);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Overwrite mode: each call replaces that day's file with the whole buffer, which
			// is never cleared. Both writers are closed whether the write succeeds or fails.
			try (FileWriter fw = new FileWriter(file, false);
					BufferedWriter bw = new BufferedWriter(fw)) {
				bw.write(buffer.toString());
				bw.newLine();
				bw.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
