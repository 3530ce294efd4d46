/*
 * Static helpers for reading and writing whole text files, and for finding or creating a file's
 * parent folder. writeText calls ensureParentDir, which uses getParentPath, before it opens the
 * file. Both readText and writeText wrap an IOException in a RuntimeException and close their
 * stream quietly in finally.
 */
package com.jaltezo.collage.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.lang3.StringUtils;

import com.jaltezo.collage.config.util.CloseUtils;

/**
 * 文件操作工具包.
 */
public class FileUtils {

	public static final String DOT = ".";

	/**
	 * 私有的默认构造子，保证不被实例化.
	 */
	private FileUtils() {
		throw new AssertionError();
	}

	/**
	 * Returns null when the path is not a regular file; otherwise decodes it with charsetName and
	 * joins the lines with "\r\n", with no separator after the last line.
	 */
	public static StringBuilder readText(String filePath, String charsetName) {
		File file = new File(filePath);
		StringBuilder fileContent = new StringBuilder("");
		if (file == null || !file.isFile()) {
			return null;
		}
		BufferedReader reader = null;
		try {
			InputStreamReader is = new InputStreamReader(new FileInputStream(
					file), charsetName);
			reader = new BufferedReader(is);
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (!fileContent.toString().equals("")) {
					fileContent.append("\r\n");
				}
				fileContent.append(line);
			}

		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			CloseUtils.closeQuietly(reader);
		}
		return fileContent;
	}

	/**
	 * 确保目录存在
	 */
	public static boolean ensureParentDir(String filePath) {
		String parentPath = getParentPath(filePath);
		if (StringUtils.isEmpty(parentPath)) {
			return false;
		} else {
			File file = new File(parentPath);
			if (file.exists() && file.isDirectory()) {
				return true;
			} else {
				return file.mkdirs();
			}
		}
	}

	/**
	 * Null or empty data returns false without touching the file. With append false the file is
	 * overwritten. The result of ensureParentDir is not checked, so a folder that cannot be made
	 * shows up as the IOException from FileWriter.
	 */
	public static boolean writeText(String filePath, String data, boolean append) {
		if (StringUtils.isEmpty(data)) {
			return false;
		}
		FileWriter writer = null;
		try {
			ensureParentDir(filePath);

			writer = new FileWriter(filePath, append);
			writer.write(data);
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			CloseUtils.closeQuietly(writer);
		}
		return true;
	}

	/**
	 * 返回最后一个路径分隔符之前的部分，没有分隔符时返回空串
	 */
	public static String getParentPath(String path) {
		if (!StringUtils.isEmpty(path)) {
			int index = path.lastIndexOf(File.separator);
			if (index == -1) {
				path = "";
			} else {
				path = path.substring(0, index);
			}
		}
		return path;
	}

}
