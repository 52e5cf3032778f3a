/*
 * Static helpers that read big-endian primitives, fixed-length byte blocks, whole streams, text
 * lines, modified-UTF-8 strings and length-prefixed Windows-1252 strings straight from a caller's
 * InputStream or DataInput. The single-value readers pull bytes one at a time with read() and
 * throw EOFException when any of them comes back as -1. readLong and the length-prefixed strings
 * go through readBytesFully, which keeps reading until the requested count is filled. No state is
 * kept between calls; the stream position is the only thing carried from one read to the next, so
 * calls must follow the order in which the data was written.
 */
package jc.lib.io.stream.basic;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.UTFDataFormatException;
import java.nio.charset.Charset;
import java.util.LinkedList;

import jc.lib.io.JcDataPacket;
import jc.lib.io.encoding.JcCharset;
import jc.lib.io.stream.JcUInputStream;

/**
 * Holds only static methods; the private constructor blocks instances.
 */
public final class JcInputStreamS {

	private JcInputStreamS() {
		// Prevent instantiation.
	}
	
	/**
	 * Only prints a message naming the hard-coded path; nothing is opened or read.
	 */
	static public void main(String[] args) {
		String fileName = "D:\\log.log.txt";
		System.out.println("JcInputStreamS.main("+fileName+")");
	}
	
	/**
	 * Value InputStream.read() returns at end of stream; readLine compares bytes against it.
	 */
	public static final int END_OF_STREAM = -1;

	
	/* see: DataInputStream */
	public static byte readByte(final InputStream pIS) throws IOException 					{ final int ch = pIS.read();													if (ch < 0) throw new EOFException(); return (byte) ch; }
	/**
	 * Returned as a short so the full 0..255 range stays non-negative.
	 */
	public static short readUnsignedByte(final InputStream pIS) throws IOException 			{ final int ch = pIS.read();													if (ch < 0) throw new EOFException(); return (short) ch; }
	/**
	 * Valid bytes are 0..255, so the OR is negative only when one read returned -1. Bytes 0xFF
	 * 0xFE give 0xFFFE, which the cast turns into -2.
	 */
	public static short readShort(final InputStream pIS) throws IOException 				{ final int ch1 = pIS.read(), ch2 = pIS.read(); 								if ((ch1 | ch2) < 0) throw new EOFException(); return (short)((ch1 << 8) + (ch2 << 0)); }
	/**
	 * Same decoding as readShort without the cast, giving 0..65535.
	 */
	public static int readUnsignedShort(final InputStream pIS) throws IOException 			{ final int ch1 = pIS.read(), ch2 = pIS.read(); 								if ((ch1 | ch2) < 0) throw new EOFException(); return (ch1 << 8) + (ch2 << 0); }
	/**
	 * The shifted parts never overlap, so adding them equals OR-ing them. Bytes 0x80 00 00 01 give
	 * 0x80000001, which is -2147483647.
	 */
	public static int readInt(final InputStream pIS) throws IOException 					{ final int ch1 = pIS.read(), ch2 = pIS.read(), ch3 = pIS.read(), ch4 = pIS.read(); 							if ((ch1 | ch2 | ch3 | ch4) < 0) throw new EOFException(); return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0)); }
	/**
	 * Widening to long before shifting keeps a high first byte positive: 0x80 00 00 01 gives
	 * 2147483649.
	 */
	public static long readUnsignedInt(final InputStream pIS) throws IOException 			{ final int ch1 = pIS.read(), ch2 = pIS.read(), ch3 = pIS.read(), ch4 = pIS.read(); 							if ((ch1 | ch2 | ch3 | ch4) < 0) throw new EOFException(); return (((long) ch1 << 24) + ((long) ch2 << 16) + ((long) ch3 << 8) + ((long) ch4 << 0)); }
	/**
	 * Byte 0 is left signed because its sign bits are shifted out of the value. Every other byte
	 * is masked with 255 so its sign extension cannot spill into higher bits.
	 */
	public static long readLong(final InputStream pIS) throws IOException 					{ final byte[] readBuffer = new byte[8]; readBytesFully(pIS, readBuffer, 0, 8); 									return (((long)readBuffer[0] << 56) + ((long)(readBuffer[1] & 255) << 48) + ((long)(readBuffer[2] & 255) << 40) + ((long)(readBuffer[3] & 255) << 32) + ((long)(readBuffer[4] & 255) << 24) + ((readBuffer[5] & 255) << 16) + ((readBuffer[6] & 255) << 8) + ((readBuffer[7] & 255) << 0)); }
	public static float readFloat(final InputStream pIS) throws IOException 				{ return Float.intBitsToFloat(readInt(pIS)); }
	public static double readDouble(final InputStream pIS) throws IOException 				{ return Double.longBitsToDouble(readLong(pIS)); }
	/**
	 * Any non-zero byte counts as true.
	 */
	public static boolean readBoolean(final InputStream pIS) throws IOException 			{ final int ch = pIS.read(); 													if (ch < 0) throw new EOFException(); if (ch != 0) return true; else return false; }
	/**
	 * Decodes one big-endian UTF-16 code unit.
	 */
	public static char readChar(final InputStream pIS) throws IOException 					{ final int ch1 = pIS.read(), ch2 = pIS.read(); 								if ((ch1 | ch2) < 0) throw new EOFException(); return (char) ((ch1 << 8) + (ch2 << 0)); }
	/**
	 * Returns null when a positive request yields fewer than 1 byte, and buf itself on a full
	 * read. A short read is copied into an exact-size array: a request for 10 that gets 4 returns
	 * 4 bytes.
	 */
	public static byte[] readBytes(final InputStream pIS, int pBytes) throws IOException 	{ final byte[] buf = new byte[pBytes]; final int bytes = JcUInputStream.readBytesIntoBuffer(pIS, buf, 0, pBytes); if (bytes < 1 && pBytes > 0) return null; if (bytes == pBytes) return buf; final byte[] ret = new byte[bytes]; System.arraycopy(buf, 0, ret, 0, bytes); return ret; }
	/**
	 * A null from readBytes is passed through instead of being decoded.
	 */
	public static String readString 	(final InputStream pIS, int pBytes, JcCharset pCharset) throws IOException { final byte[] bytes = readBytes(pIS, pBytes); if (bytes == null) return null; return new String(bytes, pCharset.to()); }
	public static String readString 	(final InputStream pIS, int pBytes) throws IOException { return readString(pIS, pBytes, JcCharset.DEFAULT); }

	
	
	/**
	 * Reads chunks sized by available(), or 20 KiB when it reports 0, until read returns less than
	 * 1. Each chunk's filled length is stored separately, because read may fill only part of its
	 * buffer.
	 */
	public static byte[] readAllBytes(InputStream pIS) throws IOException {
		final LinkedList<byte[]> packets = new LinkedList<>();
		final LinkedList<Integer> packetSizes = new LinkedList<>();
		int totalBytes = 0;
		while (true) {
			final int available = pIS.available();
			final int size = (available > 0) ? available : 20 * 1024;
			final byte[] buf = new byte[size];
			int bytes;
			if ((bytes = pIS.read(buf, 0, buf.length)) < 1)
				break;
			packets.add(buf);
			packetSizes.add(bytes);
			totalBytes += bytes;
		}

		// Concatenates only the filled part of each chunk, in the order it was read.
		final byte[] ret = new byte[totalBytes];
		int retPos = 0;
		for (int i = 0; i < packets.size(); i++) {
			final byte[] packet = packets.get(i);
			final int bytes = packetSizes.get(i);
			System.arraycopy(packet, 0, ret, retPos, bytes);
			retPos += bytes;
		}
		// Checks that the copy offsets add up to the summed chunk lengths.
		if (totalBytes != retPos)
			throw new IllegalStateException("Coding error!");
		return ret;
	}
	
	public static String readAllString(InputStream pIS, Charset pCharset) throws IOException {
		final byte[] buf = readAllBytes(pIS);
		if (buf == null) return null;
		else return new String(buf, pCharset);
	}

	
	
	public static String readAllString(InputStream pIS, JcCharset pCharset) throws IOException { return readAllString(pIS, pCharset.to()); }
	public static String readAllString(InputStream pIS) throws IOException { return readAllString(pIS, JcCharset.DEFAULT); }

	
	
	/**
	 * Loops because a single read may return fewer bytes than asked. A len of 0 returns at once;
	 * checking off and len against the array is left to the stream's read.
	 */
	public static void readBytesFully(InputStream pIS, byte b[], int off, int len) throws IOException { /**at least len bytes, EOFException if insufficient*/
		if (len < 0) throw new IndexOutOfBoundsException();
		int n = 0;
		int count;
		while (n < len) {
			count = pIS.read(b, off + n, len - n);
			if (count < 0) throw new EOFException();
			n += count;
		}
	}
	public static void readBytesFully(InputStream pIS, byte b[]) throws IOException { readBytesFully(pIS, b, 0, b.length); }

	/**
	 * Stops as soon as skip returns 0 or less, so the result can be below n when the stream ends
	 * early. An n of 0 or less returns 0.
	 */
	public static int skipBytes(InputStream pIS, int n) throws IOException {
		int total = 0;
		int cur = 0;
		while ((total < n) && ((cur = (int) pIS.skip(n - total)) > 0)) total += cur;
		return total;
	}
	
	/**
	 * Each byte becomes one char with no charset decoding. Lines end at "\n", "\r" or "\r\n", and
	 * the terminator is not returned. An empty line gives "".
	 */
	@SuppressWarnings("resource")
	@Deprecated
	public static String readLine(InputStream pIS) throws IOException {
		InputStream is = pIS;
		char[] buf = new char[128];
		int room = buf.length;
		int offset = 0;
		int c;

		loop : while (true) {
			switch (c = is.read()) {
				case -1: //end of stream
				case '\n': break loop;

				case '\r':
					// A PushbackInputStream is handled by unread, so mark is used only for other
					// streams that support it. Streams with neither lose the byte read after a
					// lone '\r'.
					if (!(is instanceof PushbackInputStream) && is.markSupported())
						is.mark(1);
					final int c2 = is.read();
					if ((c2 != '\n') && (c2 != END_OF_STREAM)) {
						if (is instanceof PushbackInputStream)
							((PushbackInputStream) is).unread(c2);
						else if (is.markSupported())
							is.reset();
					}
					break loop;

				default:
					// room counts free slots left. At the 129th char the buffer grows to
					// offset+128 = 256 and room becomes 127, which already accounts for the char
					// about to be stored.
					if (--room < 0) {
						final char[] oldBuf = buf;
						buf = new char[offset + 128];
						room = buf.length - offset - 1;
						System.arraycopy(oldBuf, 0, buf, 0, offset);
					}
					buf[offset++] = (char) c;
					break;
			}
		}
		// null means end of stream with nothing read, unlike an empty line.
		if ((c == END_OF_STREAM) && (offset == 0))
			return null;
		return String.copyValueOf(buf, 0, offset);
	}
	
	/**
	 * Decodes modified UTF-8 after a 2-byte length prefix. Every char takes at least one byte, so
	 * utflen chars is always enough room.
	 */
	public static String readUTF(final DataInput pIS) throws IOException
    {
        int utflen = pIS.readUnsignedShort();
        byte[] bytearr = new byte[utflen];
        char[] chararr = new char[utflen];

        int c, char2, char3;
        int count = 0;
        int chararr_count = 0;

        pIS.readFully(bytearr, 0, utflen);

        // Fast path copying leading ASCII bytes until the first byte above 127.
        while (count < utflen) {
            c = bytearr[count] & 0xff;
            if (c > 127) break;
            count++;
            chararr[chararr_count++]=(char)c;
        }

        while (count < utflen) {
            c = bytearr[count] & 0xff;
            switch (c >> 4) {
                case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: {
                    /* 0xxxxxxx*/
                    count++;
                    chararr[chararr_count++]=(char)c;
                    break;
                }
                case 12: case 13: {
                    /* 110x xxxx   10xx xxxx*/
                    count += 2;
                    if (count > utflen)
                        throw new UTFDataFormatException(
                            "malformed input: partial character at end");
                    // char2 is a signed byte, but the masks below keep only its low bits.
                    char2 = bytearr[count-1];
                    if ((char2 & 0xC0) != 0x80)
                        throw new UTFDataFormatException(
                            "malformed input around byte " + count);
                    // Bytes 0xC3 0xA9 give (0x03 << 6) | 0x29 = 0xE9.
                    chararr[chararr_count++]=(char)(((c & 0x1F) << 6) |
                                                    (char2 & 0x3F));
                    break;
                }
                case 14: {
                    /* 1110 xxxx  10xx xxxx  10xx xxxx*/
                    count += 3;
                    if (count > utflen)
                        throw new UTFDataFormatException(
                            "malformed input: partial character at end");
                    // Both continuation bytes must match 10xxxxxx before the three payload fields
                    // are combined.
                    char2 = bytearr[count-2];
                    char3 = bytearr[count-1];
                    if (((char2 & 0xC0) != 0x80) || ((char3 & 0xC0) != 0x80))
                        throw new UTFDataFormatException(
                            "malformed input around byte " + (count-1));
                    chararr[chararr_count++]=(char)(((c     & 0x0F) << 12) |
                                                    ((char2 & 0x3F) << 6)  |
                                                    ((char3 & 0x3F) << 0));
                    break;
                }
                // Stray continuation bytes and 0xF lead bytes are rejected, so only 1- to 3-byte
                // forms are accepted.
                default:
                    /* 10xx xxxx,  1111 xxxx */
                    throw new UTFDataFormatException(
                        "malformed input around byte " + count);
            }
        }
        // The number of chars produced may be less than utflen
        return new String(chararr, 0, chararr_count);
    }


	/**
	 * The length is a signed 16-bit value, which caps it at 32767. A negative length returns null
	 * and 0 returns "". Otherwise exactly len bytes are read and decoded with the WINDOWS_1252
	 * charset.
	 */
	public static String readWString	(InputStream pIS) throws IOException 							{ final short len = readShort(pIS); if (len < 0) return null; if (len == 0) return ""; final byte[] buf = new byte[len]; readBytesFully(pIS, buf); return new String(buf, JcCharset.WINDOWS_1252.to()); } 
	/**
	 * Strings are read in order, and an element can be null when its length is negative.
	 */
	public static String[] readWStrings	(InputStream pIS, int pCount) throws IOException 				{ final String[] ret = new String[pCount]; for (int i = 0; i < pCount; i++) ret[i] = readWString(pIS); return ret; }
	/**
	 * Unlike readBytes, a short stream throws EOFException instead of shortening the result.
	 */
	public static byte[] readBytesFully	(InputStream pIS, int pBytes) throws IOException 				{ final byte[] ret = new byte[pBytes]; readBytesFully(pIS, ret); return ret;	}
	public static int[] readInts		(InputStream pIS, int pCount) throws IOException 				{ final int[] ret = new int		[pCount]; for (int i = 0; i < pCount; i++) ret[i] = readInt(pIS); return ret; }
	
	/**
	 * Wraps whatever readBytes returns, which may be null or shorter than pBytes.
	 */
	public static JcDataPacket readNBytes(InputStream pIS, int pBytes) throws IOException { return new JcDataPacket(JcInputStreamS.readBytes(pIS, pBytes)); }
	
	/**
	 * Aliases that name the unsigned and float readers by bit width.
	 */
	public static short readUInt8(InputStream pIS) throws IOException {	return readUnsignedByte(pIS); }
	public static int readUInt16(InputStream pIS) throws IOException { return readUnsignedShort(pIS); }
	public static long readUInt32(InputStream pIS) throws IOException { return readUnsignedInt(pIS); }
	public static float readFloat32(InputStream pIS) throws IOException { return readFloat(pIS); }
	
	/**
	 * Returns the raw big-endian 64-bit value with no conversion applied.
	 */
	public static long readFiletime(InputStream pIS) throws IOException { return readLong(pIS);	}

}
