/*
 * Extracts a font's name from a TrueType file by walking its table directory to the 'name' table
 * and returning the first record for platform 1 with name id 4. findFontName opens the file into
 * the shared field, and the helpers read big-endian values either from that file or from a loaded
 * buffer. Any I/O failure, or a file without such a record, yields null.
 */
package com.jaltezo.collage.view;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

class FontNameReader
{
	private RandomAccessFile	file	= null;

	private int readU8() throws IOException
	{
		return (file.read() & 0xFF);
	}

	/**
	 * Big-endian unsigned 16-bit value at offset, e.g. bytes 0x01 0x02 give 258.
	 */
	private int readShortBig(byte[] buffer, int offset)
	{
		int a = buffer[offset] & 0xFF;
		int b = buffer[offset + 1] & 0xFF;
		return (a << 8) | b;
	}

	/**
	 * A single read call must fill the buffer; a short read throws, which findFontName turns into
	 * a null result.
	 */
	private void readFully(byte[] buf) throws IOException
	{
		if (file.read(buf) != buf.length) throw new IOException();
	}

	private int readU16() throws IOException
	{
		int a = readU8();
		int b = readU8();
		return (a << 8) | b;
	}

	private int readU32() throws IOException
	{
		int a = readU8();
		int b = readU8();
		int c = readU8();
		int d = readU8();
		return (a << 24) | (b << 16) | (c << 8) | d;
	}

	public String findFontName(String fontPath)
	{
		String fontName = null;

		try
		{
			file = new RandomAccessFile(fontPath, "r");

			int ch = readU32();

			if (ch == 0x74727565 || ch == 0x00010000) // 'true' or TrueType 1.0
			{
				int numTable = readU16();

				readU16(); // searchRange
				readU16(); // entrySelector
				readU16(); // rangeShift

				// Each directory record is 16 bytes: tag, checksum, offset and length.
				for (int i = 0; i < numTable; i++)
				{
					int tag = readU32();
					readU32(); // checkSum
					int offset = readU32();
					int length = readU32();

					if (tag == 0x6E616D65) // 'name'
					{
						byte[] buffer = new byte[length];

						file.seek(offset);
						readFully(buffer);

						// Inside the table the record count sits at byte 2 and the string storage
						// offset at byte 4, and the 12-byte records start at byte 6.
						int numrecords = readShortBig(buffer, 2);
						int strAdr = readShortBig(buffer, 4);

						for (int j = 0; j < numrecords; j++)
						{
							int curName = j * 12 + 6;
							int platformId = readShortBig(buffer, curName);

							if (readShortBig(buffer, curName + 6) == 4 && platformId == 1) // Apple platform, name id 4
							{
								int nameLength = readShortBig(buffer, curName + 8);
								// Record offsets are relative to the string storage, and the
								// bounds check keeps the String constructor inside the buffer;
								// bytes are decoded with the platform default charset.
								int nameOffset = readShortBig(buffer, curName + 10) + strAdr;
								if (nameOffset >= 0 && nameOffset + nameLength <= buffer.length)
								{
									return new String(buffer, nameOffset, nameLength);
								}
							}
						}
					}
				}
			}
		}
		catch (FileNotFoundException e)
		{
		}
		catch (IOException e)
		{
		}
		finally
		{
			if (file != null)
			{
				try
				{
					file.close();
				}
				catch (IOException e)
				{
				}
			}
		}

		return fontName;
	}
}
