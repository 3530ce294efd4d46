/*
 * Reads a font's name directly from a TrueType or OpenType file by parsing its big-endian header
 * through a RandomAccessFile. readFontName checks the version, walks the table directory to the
 * name table, loads that table whole and returns the string of the first record with platform 1
 * and name ID 4. It returns null on any I/O error, an unsupported version or a missing record.
 */
package com.jaltezo.collage.adapter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

class FontNameReader {
	private RandomAccessFile file = null;

	private int readUnsignedByte() throws IOException{
		return file.read() & 0xff;
	}
	/**
	 * Reads a big-endian 16-bit value at position in the buffer; for example, bytes 0x01, 0x02
	 * give 258.
	 */
	private int readUnsignedShortAt(byte[] buffer, int position) {
		return ((buffer[position] & 0xff) << 8) 
				| (buffer[position + 1] & 0xff);
	}
	private void readFully(byte[] b) throws IOException {
		if(file.read(b) != b.length) {
			throw new IOException();
		}
	}
	private int readUnsignedShort() throws IOException {
		return (readUnsignedByte() << 8)
			 | readUnsignedByte();
	}
	private int readInt() throws IOException {
		return (readUnsignedByte() << 24)
			 | (readUnsignedByte() << 16)
			 | (readUnsignedByte() << 8) 
			 | readUnsignedByte();
	}
	
	public String readFontName(String fontPath) {
		String name = null;
		try {
			// The file is opened per call and closed in the finally block.
			file = new RandomAccessFile(fontPath, "r");
			/*SfntVersion*/
			int sfntVersion = readInt();
			if(sfntVersion != 0x74727565 && sfntVersion != 0x00010000) {
				return name;
			}
			/*numTables*/
			int numTables = readUnsignedShort();
			/*searchRange*/
			readUnsignedShort();
			/*entrySelector*/
			readUnsignedShort();
			/*rangeShift*/
			readUnsignedShort();
			
			for(int i = 0; i < numTables; i++) {
				/*tag*/
				int tag = readInt();
				/*checkSum*/
				readInt();
				/*offset*/
				int offset = readInt();
				/*length*/
				int length = readInt();
				
				if(tag == 0x6E616D65) {
					byte[] nameBuffer = new byte[length];
					file.seek(offset);
					readFully(nameBuffer);
					
					// Name table layout: the record count is at byte 2, the string storage offset
					// is at byte 4, and 12-byte records start at byte 6.
					int count = readUnsignedShortAt(nameBuffer, 2);
					int stringOffset = readUnsignedShortAt(nameBuffer, 4);
					for(int j = 0; j < count; j++) {
						// For example, record 2 starts at 6 + 2*12 = 30, so its name ID is at byte
						// 36.
						int base = 6 + j * 12;
						int platformID = readUnsignedShortAt(nameBuffer, base);
						int nameID = readUnsignedShortAt(nameBuffer, base + 6);
						if(nameID == 4 && platformID == 1) {
							int len = readUnsignedShortAt(nameBuffer, base + 8);
							int sOffset = readUnsignedShortAt(nameBuffer, base + 10);
							sOffset  += stringOffset;
							// The string must lie wholly inside the loaded table; its bytes are
							// decoded with the platform's default charset.
							if(sOffset >= 0 && sOffset + len <= nameBuffer.length) {
								return new String(nameBuffer, sOffset, len);
							}
						}
					}
					// The name table is the only one read, and seeking into it left the directory.
					break;
				}
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			try {
				if (file != null)
					file.close();
			} catch (IOException e) {
			}
		}
		
		return name;
	}
}
