/*
 * Common read-only view of an MP3 tag, with static helpers that compare marker bytes in a buffer
 * or at a file's current position, and default methods built on the getters.
 */
package jc.lib.io.audio.mp3;

import java.io.IOException;
import java.io.RandomAccessFile;

public interface TagIf {
	String	getTitle	();

	String	getArtist	();

	String	getAlbum	();

	int		getTrackNumber	();

	public final static int INVALID = -1;

	int		getVersionMajor	();

	int		getVersionMinor	();

	static boolean isValid(final byte[] pBuffer, final int pOffset, final char... pMarks) throws InvalidTagException {
		for (int i = 0; i < pMarks.length; i++) {
			final int pos = pOffset + i;
			if (pBuffer[pos] != pMarks[i])
				return false;
		}
		return true;
	}

	/**
	 * Reads one byte per mark and stops at the first mismatch, so on success the file pointer ends
	 * just after the marker and otherwise just after the byte that differed.
	 */
	static boolean isValid(final RandomAccessFile pRaf, final char... pMarks) throws InvalidTagException, IOException {
		for (int i = 0; i < pMarks.length; i++) {
			if (pRaf.readByte() != pMarks[i])
				return false;
		}
		return true;
	}

	default String toString2() {
		return "TAG@" + getClass().getSimpleName() + "["//
				+ "Title="	+ getTitle()		+ ";"//
				+ "Artist="	+ getArtist()		+ ";"//
				+ "Album="	+ getAlbum()		+ ";"//
				+ "Track#="	+ getTrackNumber()	+ "]"//
		;
	}

	default boolean isValid() {
		if (getTitle() == null)
			return false;
		return true;
	}

	/**
	 * Maps the INVALID sentinel to null, so -1 gives null and 7 gives 7.
	 */
	default Integer getTrackNumberR() {
		final int trackNo = getTrackNumber();
		if (trackNo == INVALID)
			return null;
		return trackNo;
	}
}
