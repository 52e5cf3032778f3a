/*
 * Combines several tags into one TagIf by asking them in list order and returning the first usable
 * answer for each field.
 */
package jc.lib.io.audio.mp3.tagimpl;

import java.util.ArrayList;

import jc.lib.io.audio.mp3.TagIf;

public class MultiTag implements TagIf {
	/**
	 * The caller's list is kept by reference, so later changes to that list change what the
	 * getters return.
	 */
	private final ArrayList<TagIf> mTags;

	public MultiTag(final ArrayList<TagIf> pTags){
		mTags = pTags;
	}

	@Override
	public String getTitle() {
		for (final TagIf t : mTags) {
			if (t.getTitle() != null)
				return t.getTitle();
		}
		return null;
	}

	@Override
	public String getArtist() {
		for (final TagIf t : mTags) {
			if (t.getArtist() != null)
				return t.getArtist();
		}
		return null;
	}

	@Override
	public String getAlbum() {
		for (final TagIf t : mTags) {
			if (t.getAlbum() != null)
				return t.getAlbum();
		}
		return null;
	}

	/**
	 * INVALID takes the place of null here, and when no entry has a usable value, or the list is
	 * empty, INVALID itself is returned.
	 */
	@Override
	public int getTrackNumber() {
		for (final TagIf t : mTags) {
			if (t.getTrackNumber() != INVALID)
				return t.getTrackNumber();
		}
		return INVALID;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(toString2());
		for (final TagIf f : mTags)
			sb.append("\t" + f);
		return sb.toString();
	}

	@Override
	public int getVersionMajor() {
		return 6;
	}

	@Override
	public int getVersionMinor() {
		return 67;
	}
}
