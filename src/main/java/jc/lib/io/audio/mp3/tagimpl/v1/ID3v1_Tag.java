/*
 * Reads an ID3v1 tag from the last 128 bytes of a file and keeps its fields as final public
 * values. readTag seeks to the tag and checks the TAG marker. It then reads the fixed-width text
 * fields and chooses between a 30-byte comment and a 28-byte comment followed by a track number.
 */
package jc.lib.io.audio.mp3.tagimpl.v1;

import java.io.IOException;

import jc.lib.io.audio.mp3.TagIf;
import jc.lib.io.files.JcRandomAccessFile;
import jc.lib.lang.string.JcUString;

/**
 * [3 str	-	]Tag identifier (TAG)
 * [30 str	-	]Title
 * [30 str	-	]Artist
 * [30 str	-	]Album
 * [4 str	-	]Year
 * [30 str	-	]Comment (or 28 str comment, 1 zero byte, 1 byte track number)
 * [1 byte	-	]Genre ID
 */
public class ID3v1_Tag implements TagIf {
	public final String		mTitle;
	public final String		mArtist;
	public final String		mAlbum;
	public final String		mYear;
	public final String		mComment;
	public final byte		mGenreId;
	public final byte mTrackNo;

	public static ID3v1_Tag readTag(final JcRandomAccessFile pRaf) throws IOException {
		// A file shorter than 128 bytes cannot hold the tag, and for a 1000-byte file the tag
		// starts at offset 872.
		final long pos = pRaf.length() - 128; // Tag is 128 bytes long, at the end of the file!
		if (pos < 0)
			return null;

		pRaf.seek(pos);
		final boolean valid = TagIf.isValid(pRaf, 'T','A','G');
		if (!valid)
			return null;

		final String title		= JcUString.trimToNull(pRaf.readString(30));
		final String artist		= JcUString.trimToNull(pRaf.readString(30));
		final String album		= JcUString.trimToNull(pRaf.readString(30));
		final String year		= JcUString.trimToNull(pRaf.readString(4));

		// Following the layout above, pos2 is where the comment field starts, 97 bytes into the
		// tag.
		final long pos2 = pRaf.getFilePointer();
		// Bytes 28 and 29 of the comment area decide the layout: a zero byte followed by a
		// non-zero byte means a 28-byte comment plus a track number, and any other pair means all
		// 30 bytes are comment text.
		pRaf.seek(pos2 + 28);
		final byte freeByte = pRaf.readByte();
		final byte tempTrackNo = pRaf.readByte();

		pRaf.seek(pos2);
		final String comment = JcUString.trimToNull(pRaf.readString( freeByte == 0 && tempTrackNo != 0 ? 28 : 30));

		// In both layouts the genre byte comes right after the 30-byte comment area, as the last
		// of the 128 bytes.
		pRaf.seek(pos2+30);
		final byte genreId = pRaf.readByte();

		return new ID3v1_Tag(title, artist, album, year, comment, genreId, tempTrackNo );
	}

	private ID3v1_Tag(final String pTitle, final String pArtist, final String pAlbum, final String pYear, final String pComment, final byte pGenreId, final byte pTempTrackNo ) {
		mTitle		= pTitle;
		mArtist		= pArtist;
		mAlbum		= pAlbum;
		mYear		= pYear;
		mComment	= pComment;
		mGenreId	= pGenreId;
		mTrackNo	= pTempTrackNo;
	}

	@Override
	public String getTitle() {
		return mTitle;
	}

	@Override
	public String getArtist() {
		return mArtist;
	}

	@Override
	public String getAlbum() {
		return mAlbum;
	}

	@Override
	public int getTrackNumber() {
		return 0;
	}

	@Override
	public int getVersionMajor() {
		return 1;
	}

	@Override
	public int getVersionMinor() {
		return 0;
	}

	@Override
	public String toString() {
		return toString2();
	}
}
