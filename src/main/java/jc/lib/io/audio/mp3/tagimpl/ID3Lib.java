/*
 * Helpers for reading ID3 size integers from a RandomAccessFile. readSyncSafeInt reads four bytes
 * and picks a decoder by checking each byte's top bit through assertSyncSafeBytes and
 * assertTagSizeBytes, which it calls in non-throwing mode. The print methods write byte values to
 * standard output.
 */
package jc.lib.io.audio.mp3.tagimpl;

import java.io.IOException;
import java.io.RandomAccessFile;

import jc.lib.io.audio.mp3.InvalidTagException;
import jc.lib.math.conversion.JcConverter;

public class ID3Lib {
	/**
	 * Moves the file pointer forward four bytes, and readByte throws EOFException if the file ends
	 * first. For the bytes 0x00 0x00 0x02 0x81 the last byte has its top bit set, so the plain
	 * big-endian converter is used.
	 */
	public static int readSyncSafeInt(final RandomAccessFile pRaf) throws IOException {
		final byte b1 = pRaf.readByte();
		final byte b2 = pRaf.readByte();
		final byte b3 = pRaf.readByte();
		final byte b4 = pRaf.readByte();
		// 00000000 00000000 00000000 00000000

		final boolean ok = assertSyncSafeBytes(false, b1, b2, b3, b4);

		// falls back to plain 8-bit big-endian if any byte uses its top bit
		final long ret;
		if (ok)
			ret = JcConverter.BigEndian_SyncSafeConverter.toInt(b1, b2, b3, b4);
		else
			ret = JcConverter.BigEndianConverter.toInt(b1, b2, b3, b4);

		// 00000111 11111111 11111111 11111111

		return (int) ret;
	}

	/**
	 * Reads three bytes and sets the high byte to zero, then uses the plain big-endian converter
	 * with no top-bit check.
	 */
	@SuppressWarnings("unused")
	public static int readSyncSafeInt_3bytes(final RandomAccessFile pRaf) throws IOException {
		final byte b1 = 0;
		final byte b2 = pRaf.readByte();
		final byte b3 = pRaf.readByte();
		final byte b4 = pRaf.readByte();
		// 00000000 00000000 00000000 00000000

		final long ret = JcConverter.BigEndianConverter.toInt(b1, b2, b3, b4);
		// 00000000 00000111 11111111 11111111

		return (int) ret;
	}

	/**
	 * Prints the chosen result beside both decodings of the same four bytes, with whitespace
	 * removed from the two comparison strings.
	 */
	static void printDeatils(final byte b1, final byte b2, final byte b3, final byte b4, final long ret) {
		System.out.println("Result: " + JcConverter.Byte.toString(ret, 32));
		System.out.println("\t7bit conv: " + JcConverter.Byte.toString(JcConverter.BigEndian_SyncSafeConverter.toInt(b1, b2, b3, b4), 32).replaceAll("\\s", ""));
		System.out.println("\t8bit conv: " + JcConverter.Byte.toString(JcConverter.BigEndianConverter.toInt(b1, b2, b3, b4), 32).replaceAll("\\s", ""));
		System.out.println();
	}

	static void printWarning(final byte b1, final byte b2, final byte b3, final byte b4) {
		System.out.print(new StringBuilder("WARNING: Bytes not safe:\n")//
				.append("\t").append(JcConverter.Byte.toString(b1)).append("\n")//
				.append("\t").append(JcConverter.Byte.toString(b2)).append("\n")//
				.append("\t").append(JcConverter.Byte.toString(b3)).append("\n")//
				.append("\t").append(JcConverter.Byte.toString(b4)).append("\n")//
				.toString());
	}

	/**
	 * A byte passes when its top bit is clear, so 0x7F passes and 0x80 fails. A failing byte
	 * throws only when pThrowException is set; otherwise the method returns false.
	 */
	private static boolean assertTagSizeBytes(final boolean pThrowException, final byte pByte) {
		final boolean max7Bits = (pByte & 0b10000000) == 0; // Max 7 bits should be used
		if (max7Bits)
			return true;
		if (pThrowException)
			throw new InvalidTagException("Tag length bytes wrong: " + JcConverter.Byte.toString(pByte, 8) + "!");
		return false;
	}

	/**
	 * Checks the bytes in order and stops at the first failure, and an empty argument list counts
	 * as valid.
	 */
	private static boolean assertSyncSafeBytes(final boolean pThrowException, final byte... pBytes) {
		for (final byte b : pBytes) {
			final boolean ok = assertTagSizeBytes(pThrowException, b);
			if (!ok)
				return false;
		}
		return true;
	}
}
