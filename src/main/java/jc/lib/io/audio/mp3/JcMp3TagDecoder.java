/*
 * Reads an MP3 file's ID3 tags and returns them as a single tag view. getTag opens the file
 * read-only, runs the ID3v2 reader and then the ID3v1 reader on the same handle, and keeps every
 * non-null result. With no tag it returns null, with one tag it returns that tag, and with two it
 * wraps them in a MultiTag. main runs getTag over the .mp3 files of one folder and prints what it
 * finds and how long it took.
 */
package jc.lib.io.audio.mp3;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

import jc.lib.io.audio.mp3.tagimpl.MultiTag;
import jc.lib.io.audio.mp3.tagimpl.v1.ID3v1_Tag;
import jc.lib.io.audio.mp3.tagimpl.v2.ID3v2_Tag;
import jc.lib.io.files.JcRandomAccessFile;
import jc.lib.lang.string.JcUString;
import jc.lib.math.conversion.HEX;
import jc.lib.thread.JcThreads;

public class JcMp3TagDecoder {
	public static TagIf getTag(final File pFile) throws IOException {

		final ArrayList<TagIf> tags = new ArrayList<>();

		// Both readers share this handle, and try-with-resources closes it before the result is
		// built, also when a reader throws.
		try (final JcRandomAccessFile raf = new JcRandomAccessFile(pFile, "r")) { // (!) AutoClose!

			// ID3v2 is added first, so when both tags are present MultiTag prefers its non-null
			// values over the ID3v1 ones.
			final ID3v2_Tag id3v2 = ID3v2_Tag.readTag(raf, pFile);
			if (id3v2 != null)
				tags.add(id3v2);

			final ID3v1_Tag id3v1 = ID3v1_Tag.readTag(raf);
			if (id3v1 != null)
				tags.add(id3v1);
		}

		if (tags.size() == 0)
			return null;

		if (tags.size() == 1)
			return tags.get(0);

		return new MultiTag(tags);
	}

	public static void main(final String[] args) throws IOException {
		String dirName = "";

		dirName = "E:\\test\\mp3\\";
		final File dir = new File(dirName);

		final File[] files = dir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(final File pDir, final String pName) {
				return pName.endsWith(".mp3");
			}
		});

		System.out.println("Starting...");
		final long startMs = System.currentTimeMillis();
		int counter = 0;
		for (final File file : files) {
			counter++;
			JcThreads.sleep(300);
			System.out.println("File: " + file);

			final TagIf tag = getTag(file);
			if (tag != null) {
				System.out.println("\t" + tag);
				System.out.println("\tTITLE: " + tag.getTitle());
				System.out.println("\tARTIST: " + tag.getArtist());

				final String title = tag.getTitle();

				if (JcUString.isValid(title))
					for (int i = 0; i < 0; i++)
						System.out.println("\t\tidx=" + i + "\tchar=" + title.charAt(i) + "\tbyte=" + (byte) title.charAt(i) + "\thex=" + HEX.byte2hex((byte) title.charAt(i)));

			} else {
				System.out.println("\t[ NO TAG FOUND ]");
			}
		}
		final long endMs = System.currentTimeMillis();
		// Reports files per second. The 300 ms pause per file counts toward the measured time, and
		// Math.max stops a sub-millisecond run from dividing by zero.
		System.out.println("Duration: " + (endMs - startMs) + " ms, FPS: " + (1000 * counter / Math.max((endMs - startMs), 1L)));
	}
}
