/*
 * Reads one frame of the four-character-ID layout, with two flag bytes, from the current position
 * of a JcRandomAccessFile. readFrame parses the ID, size and flags, validates the size against the
 * file, reads the body and builds the frame through the private constructor. The caller decides by
 * pSyncSafeSize how the four size bytes are read. getValue decodes the body lazily from its
 * leading encoding byte and caches the result.
 */
package jc.lib.io.audio.mp3.tagimpl.v2.v3;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import jc.lib.io.audio.mp3.InvalidTagException;
import jc.lib.io.audio.mp3.tagimpl.ID3Lib;
import jc.lib.io.audio.mp3.tagimpl.v2.ID3v2_Frame;
import jc.lib.io.audio.mp3.tagimpl.v2.ID3v2_FrameType;
import jc.lib.io.encoding.JcCharset;
import jc.lib.io.files.JcRandomAccessFile;
import jc.lib.lang.string.JcUString;
import jc.lib.thread.JcThreads;

public class ID3v2_3_Frame implements ID3v2_Frame {

	/**
	 * Returns null on an ID that JcUString.isValid rejects, an unknown frame type, an index
	 * exception or an IOException. InvalidTagException propagates to the caller.
	 */
	public static ID3v2_3_Frame readFrame(JcRandomAccessFile pRAF, File pFile, boolean pSyncSafeSize) {
		String frameID = null;
		try {
			frameID = pRAF.readString(4).trim();
			if (!JcUString.isValid(frameID))
				return null;
			final ID3v2_FrameType frameType = ID3v2_FrameType.valueOf(frameID);
			// If pSyncSafeSize is true, ID3Lib.readSyncSafeInt is used; otherwise the four bytes
			// are read as a plain big-endian int by readInt.
			final int size = pSyncSafeSize ? ID3Lib.readSyncSafeInt(pRAF) : pRAF.readInt();
			// Both flag bytes are consumed before the size check so the file position sits at the
			// body start. They are stored but never used in decoding.
			final byte mFlag1 = pRAF.readByte();
			final byte mFlag2 = pRAF.readByte();
			// The check precedes allocation, so a negative or oversized value throws before any
			// buffer is created.
			checkFrameSize(size, pFile);
			final byte[] mBuffer = new byte[size];
			final int bytesRead = pRAF.read(mBuffer);
			// A short read is turned into InvalidTagException, so a truncated frame is never
			// returned.
			if (bytesRead != size)
				throw new InvalidTagException("The sizes dont match: expected=" + size + " but got " + bytesRead + " instead!");
			return new ID3v2_3_Frame(frameType, size, mFlag1, mFlag2, mBuffer);
		} catch (IllegalArgumentException e) {
			System.err.print("Invalid frame type encountered: '" + frameID + "' in file " + pFile);
			System.err.println("* " + JcThreads.getHere(0) + "	" + e);
		} catch (final ArrayIndexOutOfBoundsException | StringIndexOutOfBoundsException e) {
			System.err.println("* " + JcThreads.getHere(0) + "	" + e);
			e.printStackTrace();
		} catch (InvalidTagException e) {
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A negative size always fails. The upper bound against the file length is checked only for a
	 * non-null pFile that is a regular file.
	 */
	private static void checkFrameSize(int pSize, File pFile) {
		if (pSize < 0 || pFile != null && pFile.isFile() && pSize > pFile.length())
			throw new InvalidTagException("Invalid frame size: " + pSize + " in file " + pFile);
	}

	public final ID3v2_FrameType	mFrameType;
	public final int				mSize;
	public final byte				mFlag1;
	public final byte				mFlag2;

	private final byte[]			mBuffer;

	private ID3v2_3_Frame(ID3v2_FrameType pFrameType, int pSize, byte pFlag1, byte pFlag2, byte[] pBuffer) {
		mFrameType = pFrameType;
		mSize = pSize;
		mFlag1 = pFlag1;
		mFlag2 = pFlag2;
		mBuffer = pBuffer;
	}


	@Override
	public int getSize() {
		return mSize;
	}
	@Override
	public int getSizeInclHeader() {
		// The header is 4 ID bytes, 4 size bytes and 2 flag bytes: for example, a body of 100
		// bytes gives 110.
		return mSize+4+3+3;
	}

	private String mValue = null;

	@Override
	public String getValue() {
		if (mValue == null) {
			// The leading byte picks one of four charsets, and the remaining length minus one
			// bytes are decoded. Any other value throws IllegalStateException showing up to 50 raw
			// bytes.
			final int flag = mBuffer[0];
			Charset cs;
			switch (flag) {
				case 0: cs = JcCharset.LATIN1_ISO_8859_1.to(); break;
				case 1: cs = JcCharset.UTF_16LE_BOM.to(); break;
				case 2: cs = JcCharset.UTF_16.to(); break;
				case 3: cs = JcCharset.UTF_8.to(); break;
				default: throw new IllegalStateException("Unknown String type: "+mBuffer[0] +": "+ new String(mBuffer, 0, Math.min(mBuffer.length, 50)));

			}
			mValue = new String(mBuffer, 1, mBuffer.length-1, cs);
		}
		return mValue;
	};
	@Override
	public ID3v2_FrameType getFrameType()	{return mFrameType;}
	@Override
	public String toString() {
		String s = "";
		// The preview covers at most the first 200 bytes, skips zero bytes, casts each byte to
		// char and maps CR and LF to '@'.
		for (int i=0; i<Math.min(200, mBuffer.length); i++) {
			final byte b = mBuffer[i];
			if (b != 0)
				s+= (char)b;
		}
		return "Frame: [TAG:"+mFrameType+" ("+mSize+" bytes)]: '"+s.replace('\r', '@').replace('\n', '@')+"'";
	}
}
