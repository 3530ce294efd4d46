/*
 * Resolves file and content URIs to files, reads files, streams and assets into strings or bytes,
 * writes strings and streams to disk, copies files and extracts ZIP archives. Writes go first to a
 * sibling temp file named from the target path plus a random or time-based suffix, and only a
 * non-empty temp file is renamed onto the target. Read helpers end in readAll, which drains and
 * closes the stream. Failures are swallowed, so callers get null, an empty string, false or a
 * partial name list instead of an exception.
 */
package com.jaltezo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.jaltezo.AppConfig;
import com.squareup.a.bl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtil {
	protected static final String ANDROID_ASSET = "android_asset";
	private static final String FILE_SCHEME = "file";
	private static final String CONTENT_SCHEME = "content";
	private static final int ASSET_PREFIX_LENGTH = ("file:///" + ANDROID_ASSET + "/").length();

	/**
	 * Returns null for a null URI, for schemes other than file and content, when the provider
	 * query yields no row or no usable column, or when the provider throws SecurityException. For
	 * content URIs the path is read from the first row of the query, and the cursor is closed on
	 * every path.
	 */
	public static File resolveFile(ContentResolver aResolver, Uri aUri) {
		if (aUri == null) {
			return null;
		}
		if (FILE_SCHEME.equals(aUri.getScheme())) {
			return new File(aUri.getPath());
		}
		if (CONTENT_SCHEME.equals(aUri.getScheme())) {
			String[] proj = { MediaStore.MediaColumns.DATA,
					MediaStore.MediaColumns.DISPLAY_NAME };
			Cursor cursor = null;
			try {
				cursor = aResolver.query(aUri, proj, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int col;
					// URIs starting with this one authority prefix are read from the display-name
					// column instead of DATA, so the File is built from a bare name.
					if (aUri.toString().startsWith(
							"content://com.google.android.gallery3d")) {
						col = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
					} else {
						col = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					}
					if (col != -1) {
						String data = cursor.getString(col);
						if (!TextUtils.isEmpty(data)) {
							return new File(data);
						}
					}
				}
			} catch (SecurityException e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	public static InputStream openStream(File aFile) {
		InputStream res = null;
		try {
			res = new FileInputStream(aFile);
		} catch (FileNotFoundException e) {
		}
		return res;
	}

	public static InputStream openStream(String path) {
		File file = new File(path);
		return openStream(file);
	}

	/**
	 * Asset URIs are opened through the AssetManager with the prefix stripped and give null if the
	 * asset cannot be opened; every other URI goes through resolveFile and gives an empty string
	 * when it resolves to nothing.
	 */
	public static String readText(Context aContext, Uri aUri) {
		if (aUri.toString().startsWith("file:///" + ANDROID_ASSET + "/")) {
			String uriStr = aUri.toString();
			String fileName = uriStr.substring(ASSET_PREFIX_LENGTH);
			String result = null;
			try {
				InputStream is = aContext.getAssets().open(fileName);
				result = readAll(is);
			} catch (IOException e) {
			}
			return result;
		} else {
			File file = resolveFile(aContext.getContentResolver(), aUri);
			return readFileOrEmpty(file);
		}
	}

	/**
	 * Extracts every entry under destDir and returns the extracted file names, without their
	 * directories, joined by commas, e.g. "a.txt,b.png". An I/O error on the archive ends
	 * extraction and returns the names gathered so far.
	 */
	public static String unzipFiles(File zip, File destDir) {
		StringBuilder fileNames = new StringBuilder();
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(zip);
			Enumeration<? extends ZipEntry> entries = zipfile.entries();
			destDir.mkdirs();

			boolean hasOne = false;
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String name = entry.getName();
				InputStream in = null;
				FileOutputStream out = null;
				File from = null;
				try {
					if (entry.isDirectory()) {
						// Directory entry names end with a slash, which is trimmed before the path
						// is built.
						name = name.substring(0, name.length() - 1);
						File aDir = new File(destDir.getPath() + File.separator + name);
						// Entries whose canonical path leaves destDir, such as "../x", are skipped
						// rather than written.
						if (!isInside(destDir, aDir)) {
							continue;
						}
						aDir.mkdirs();
					} else {
						File to = new File(destDir.getPath() + File.separator + entry.getName());
						if (!isInside(destDir, to)) {
							continue;
						}
						int index = name.lastIndexOf("/");
						if (index != -1) {
							File file = new File(destDir.getPath() + File.separator + name.substring(0, index));
							file.mkdirs();
						}
						// Each file is written to a timestamp-suffixed sibling and renamed over
						// the target only once fully written, so an existing target is replaced
						// only by a complete copy.
						from = new File(destDir.getPath() + File.separator + entry.getName() + "_" + System.currentTimeMillis());
						in = zipfile.getInputStream(entry);
						out = new FileOutputStream(from);
						byte[] buffer = new byte[2048];
						while (true) {
							int size = in.read(buffer);
							if (size == -1) {
								break;
							}
							out.write(buffer, 0, size);
						}
						out.flush();
						out.close();
						if(to.exists()) {
							to.delete();
						}
						// Only names whose rename succeeded are reported; hasOne puts a comma
						// before every name except the first.
						if (from.renameTo(to)) {
							if(hasOne) {
								fileNames.append(",");
							}
							fileNames.append(to.getName());
							hasOne = true;
						}
					}
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (IOException e) {
					}
					try {
						if (out != null) {
							out.close();
						}
					} catch (IOException e) {
					}
					// After a successful rename the temp name no longer exists, so this only
					// removes leftovers of a failed write or rename.
					if(from != null && from.exists()) {
						try {
							from.delete();
						} catch (Exception e) {
							// do nothing
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
				}
			}
		}
		return fileNames.toString();
	}

	/**
	 * Compares canonical paths, so ".." segments are resolved first. Appending the separator keeps
	 * a sibling such as "/data/outer" from matching base "/data/out", while the base itself counts
	 * as inside.
	 */
	private static boolean isInside(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	public static String readStream(InputStream stream) {
		return readAll(stream);
	}

	public static void moveFile(String path,File file) {
		file.renameTo(new File(path));
	}

	public static boolean saveStream(String path, InputStream stream) {
		return saveStreamWithProgress(path, stream, -1, null);
	}

	/**
	 * Copies the stream into a UUID-suffixed temp file beside path, closes the input stream on
	 * every path, then renames the temp file over path. A non-positive length or a null callback
	 * turns progress reporting off; saveStream passes both.
	 */
	public static boolean saveStreamWithProgress(String path,
	                                             InputStream stream, long length, bl callback) {
		String temp = path + "_" + UUID.randomUUID().toString();
		FileOutputStream outputStream = null;
		boolean written = false;
		try {
			outputStream = new FileOutputStream(temp);

			int i;
			byte[] bytes = new byte[1024];
			long current = 0;
			while ((i = stream.read(bytes)) != -1) {
				outputStream.write(bytes, 0, i);
				outputStream.flush();
				current += i;
				if (callback != null && length > 0) {
					// Integer percentage of bytes read so far, e.g. 512 of 2048 gives 25; current
					// * 100 is computed as a long, so large files do not overflow it.
					int percent = (int) (current * 100 / length);
					callback.a(percent);
				}
			}
			written = true;
		} catch (Exception e) {
			if (AppConfig.DEBUG) {
				Log.e(AppConfig.LOG_TAG, e.getMessage(), e);
			}
			return false;
		} finally {
			try {
				if (stream != null)
					stream.close();
				if (outputStream != null)
					outputStream.close();
			} catch (Exception e) {
			}
			// the temp file is only discarded when writing failed
			if (!written) {
				try {
					File tempFile = new File(temp);
					if (tempFile.exists()) {
						tempFile.delete();
					}
				} catch (Exception e) {
					if (AppConfig.DEBUG) {
						Log.e(AppConfig.LOG_TAG, e.getMessage(), e);
					}
				}
			}
		}
		// A zero-length temp file, as an empty input stream produces, is deleted and the method
		// returns false instead of replacing the target.
		try {
			File file = new File(temp);
			if (file.length() != 0) {
				File file2 = new File(path);
				if (file2.exists()) {
					file2.delete();
				}
				file.renameTo(file2);
			} else {
				if (file.exists()) {
					file.delete();
				}
				return false;
			}
		} catch (Exception e) {
			if (AppConfig.DEBUG) {
				Log.e(AppConfig.LOG_TAG, e.getMessage(), e);
			}
			return false;
		}
		return true;
	}

	/**
	 * Encodes as UTF-8; if encoding failed the stream would stay null, the read in
	 * saveStreamWithProgress would throw, and the call would return false.
	 */
	public static boolean saveString(String path, String content) {
		ByteArrayInputStream inputStream = null;
		try {
			inputStream = new ByteArrayInputStream(
					content.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e1) {
			if (AppConfig.DEBUG) {
				Log.d("FileUtil", e1.getMessage(), e1);
			}
		}
		return saveStream(path, inputStream);
	}

	public static String readFile(File aFile) {
		return readFileOrEmpty(aFile);
	}

	/**
	 * An exception during reading ends the loop, so the result holds whatever was read before it
	 * rather than null.
	 */
	public static String readAll(InputStream aReader) {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			byte[] bytes = new byte[4096];
			int i = 0;
			// The first pass appends zero bytes because i starts at 0; the bytes are decoded
			// together with the platform charset at the end, so no character is split.
			while (i != -1) {
				buf.write(bytes, 0, i);
				i = aReader.read(bytes);
			}
			aReader.close();
		} catch (Exception e) {
			if (AppConfig.DEBUG) {
				Log.e(AppConfig.LOG_TAG, e.getMessage(), e);
			}
		} finally {
			if (aReader != null) {
				try {
					aReader.close();
				} catch (IOException e) {
				}
			}
		}
		return buf.toString();
	}

	public static String readFile(String path) {
		return readFileOrEmpty(path);
	}

	/**
	 * Copies through a time-stamped temp file beside dest and renames it onto dest; an empty
	 * source file leaves no copy and returns false.
	 */
	public static boolean copyFile(String dest, File file) {
		FileInputStream inputStream = null;
		boolean result = false;
		String temp = dest + "_" + System.currentTimeMillis();
		FileOutputStream outputStream = null;
		try {
			inputStream = new FileInputStream(file);
			outputStream = new FileOutputStream(temp);

			int i = 0;
			byte[] bytes = new byte[1024];
			while ((i = inputStream.read(bytes)) != -1) {
				outputStream.write(bytes, 0, i);
				outputStream.flush();
			}
			result = true;
		} catch (Exception e) {
			if (AppConfig.DEBUG) {
				Log.d("FileUtil", e.getMessage(), e);
			}
			return false;
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
				if (outputStream != null)
					outputStream.close();
			} catch (Exception e) {
			}
			// the temp file is only discarded when copying failed
			if (!result) {
				File tempFile = new File(temp);
				if (tempFile.exists()) {
					tempFile.delete();
				}
			}
		}

		File tempFile = new File(temp);
		if (tempFile.length() != 0) {
			tempFile.renameTo(new File(dest));
		} else {
			if (tempFile.exists()) {
				tempFile.delete();
			}
			return false;
		}
		return result;
	}

	/**
	 * Returns "" for a null, missing or unopenable file; once the file is open, readAll's
	 * behaviour applies.
	 */
	public static String readFileOrEmpty(File aFile) {
		if (aFile != null && aFile.exists()) {
			InputStream file = null;
			try {
				file = new FileInputStream(aFile);

				return readAll(file);
			} catch (FileNotFoundException e) {
				if (AppConfig.DEBUG) {
					Log.d("FileUtil", e.getMessage(), e);
				}
			}
			return "";
		}
		return "";
	}

	public static String readFileOrEmpty(String path) {
		if(TextUtils.isEmpty(path)) {
			return "";
		}
		return readFileOrEmpty(new File(path));
	}

	/**
	 * Returns the whole file as bytes, or null if it cannot be opened or read.
	 */
	public static byte[] readBytes(File file) {
		byte[] result = null;
		ByteArrayOutputStream stream = null;
		FileInputStream inputStream = null;
		try {
			stream = new ByteArrayOutputStream();
			inputStream = new FileInputStream(file);
			int len = 0;
			byte[] b = new byte[1024];
			while ((len = inputStream.read(b)) != -1) {
				stream.write(b, 0, len);
				stream.flush();
			}
			result = stream.toByteArray();
		} catch (Exception e) {

		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
				if (stream != null) {
					stream.close();
				}
			} catch (Exception e2) {
			}
		}
		return result;
	}


}
