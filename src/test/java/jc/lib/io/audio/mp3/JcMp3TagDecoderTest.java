/*
 * Writes small MP3 files into a temporary directory, built from hand-made ID3v1 and ID3v2.3 tags
 * placed around the AUDIO bytes, and checks what JcMp3TagDecoder.getTag reads from them. The
 * helpers produce the tag bytes field by field, and mp3 joins the parts into one file. The tests
 * cover each tag alone, both tags together, damaged magic, truncation, and a frame longer than 255
 * bytes.
 */
package jc.lib.io.audio.mp3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.audio.mp3.tagimpl.MultiTag;

class JcMp3TagDecoderTest {

	private static final byte[] AUDIO = { -1, -5, -112, 100, 0, 0, 0, 0, 0, 0 };

	@TempDir Path mDir;

	/**
	 * Pads with zeros or cuts the text to exactly pLen bytes, as the fixed-width ID3v1 fields
	 * require.
	 */
	private static byte[] fixed(final String pText, final int pLen) {
		return Arrays.copyOf(pText.getBytes(StandardCharsets.ISO_8859_1), pLen);
	}

	/**
	 * Builds a 128-byte ID3v1 tag: 3 + 30 + 30 + 30 + 4 + 28 + 1 + 1 + 1; the zero byte before
	 * pTrack marks the ID3v1.1 layout with a track number.
	 */
	private static byte[] id3v1(final String pTitle, final String pArtist, final String pAlbum, final int pTrack) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("TAG".getBytes());
		out.write(fixed(pTitle, 30));
		out.write(fixed(pArtist, 30));
		out.write(fixed(pAlbum, 30));
		out.write(fixed("1999", 4));
		out.write(fixed("a comment", 28));
		out.write(0);
		out.write(pTrack);
		out.write(17); // genre
		return out.toByteArray();
	}

	private static void frame(final ByteArrayOutputStream pOut, final String pId, final String pText) throws IOException {
		final byte[] text = pText.getBytes(StandardCharsets.ISO_8859_1);
		pOut.write(pId.getBytes());
		// The size len + 1 counts the encoding byte plus the text and fits in one byte, so longer
		// frames need a hand-written header, as in the last test.
		pOut.write(new byte[] { 0, 0, 0, (byte) (text.length + 1), 0, 0, 0 }); // size, 2 flag bytes, encoding ISO-8859-1
		pOut.write(text);
	}

	private static byte[] id3v23(final String pTitle, final String pArtist, final String pAlbum, final String pTrack) throws IOException {
		final ByteArrayOutputStream frames = new ByteArrayOutputStream();
		frame(frames, "TIT2", pTitle);
		frame(frames, "TPE1", pArtist);
		frame(frames, "TALB", pAlbum);
		frame(frames, "TRCK", pTrack);
		frames.write(new byte[20]); // padding
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The size byte is the last of four synchsafe bytes of 7 bits each, so this helper works
		// only while the frames stay under 128 bytes; e.g. 18 + 19 + 18 + 12 + 20 padding = 87.
		out.write(new byte[] { 'I', 'D', '3', 3, 0, 0, 0, 0, 0, (byte) frames.size() });
		frames.writeTo(out);
		return out.toByteArray();
	}

	private File mp3(final String pName, final byte[]... pParts) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (final byte[] p : pParts) out.write(p);
		final File f = mDir.resolve(pName).toFile();
		Files.write(f.toPath(), out.toByteArray());
		return f;
	}

	@Test void id3v1TagIsRead() throws Exception {
		// The ID3v1 tag takes the last 128 bytes, after the audio.
		final TagIf tag = JcMp3TagDecoder.getTag(mp3("v1.mp3", AUDIO, AUDIO, id3v1("Song One", "The Band", "First Album", 7)));
		assertEquals("Song One", tag.getTitle());
		assertEquals("The Band", tag.getArtist());
		assertEquals("First Album", tag.getAlbum());
		assertEquals(1, tag.getVersionMajor());
	}

	@Test void id3v23TagIsRead() throws Exception {
		final TagIf tag = JcMp3TagDecoder.getTag(mp3("v23.mp3", id3v23("Title 2", "Artist 2", "Album 2", "5"), AUDIO));
		assertEquals("Title 2", tag.getTitle());
		assertEquals("Artist 2", tag.getArtist());
		assertEquals("Album 2", tag.getAlbum());
		assertEquals(5, tag.getTrackNumber());
		assertEquals(3, tag.getVersionMajor());
	}

	@Test void bothTagsAreJoinedV2First() throws Exception {
		final TagIf tag = JcMp3TagDecoder.getTag(mp3("both.mp3", id3v23("New", "A", "B", "2"), AUDIO, id3v1("Old", "A1", "B1", 2)));
		assertTrue(tag instanceof MultiTag);
		assertEquals("New", tag.getTitle());
		assertEquals(2, tag.getTrackNumber());
	}

	@Test void wrongMagicOrTooShortHasNoTag() throws Exception {
		final byte[] v2 = id3v23("T", "A", "B", "1");
		// Replaces the third magic byte, so the file no longer starts with ID3.
		v2[2] = '4';
		assertNull(JcMp3TagDecoder.getTag(mp3("wrong.mp3", v2, AUDIO)));
		final byte[] v1 = id3v1("T", "A", "B", 1);
		v1[0] = 'X';
		assertNull(JcMp3TagDecoder.getTag(mp3("wrong1.mp3", AUDIO, v1)));
		// Ten bytes with no TAG marker are too few to hold an ID3v1 tag.
		assertNull(JcMp3TagDecoder.getTag(mp3("short.mp3", AUDIO)));
	}

	@Test void truncatedTagsFail() throws Exception {
		final byte[] v2 = id3v23("A long enough title", "A", "B", "1");
		// Eight bytes cut into the 10-byte tag header and give an IOException; 20 bytes keep that
		// header and the first frame's header but not its body, which gives InvalidTagException.
		assertThrows(IOException.class, () -> JcMp3TagDecoder.getTag(mp3("cuthead.mp3", Arrays.copyOf(v2, 8))));
		assertThrows(InvalidTagException.class, () -> JcMp3TagDecoder.getTag(mp3("cutframe.mp3", Arrays.copyOf(v2, 20))));
	}

	@Test
	void id3v23FrameOf256BytesOrMoreIsRead() throws Exception {
		final String title = "T".repeat(300);
		final ByteArrayOutputStream frames = new ByteArrayOutputStream();
		frames.write("TIT2".getBytes());
		frames.write(new byte[] { 0, 0, 1, 45, 0, 0, 0 }); // size 301 as plain big-endian, 2 flag bytes, encoding ISO-8859-1
		frames.write(title.getBytes(StandardCharsets.ISO_8859_1));
		frame(frames, "TPE1", "Artist");
		frames.write(new byte[20]);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The synchsafe bytes 2 and x stand for 2 * 128 + x = 256 + x, so subtracting 256 makes
		// them equal frames.size(); here 10 + 301 + 17 + 20 = 348, so x = 92.
		out.write(new byte[] { 'I', 'D', '3', 3, 0, 0, 0, 0, 2, (byte) (frames.size() - 256) }); // synchsafe tag size
		frames.writeTo(out);
		final TagIf tag = JcMp3TagDecoder.getTag(mp3("long.mp3", out.toByteArray(), AUDIO));
		assertEquals(title, tag.getTitle());
		assertEquals("Artist", tag.getArtist());
	}
}
