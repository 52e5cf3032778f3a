/*
 * Exercises the stream helpers on small inputs built in memory. It covers big- and little-endian
 * readers, Unicode BOM detection, HTTP chunked decoding, byte-counting wrappers and the error
 * status of a failed transfer. It also smoke-runs several main methods. Every input is spelled out
 * byte by byte, so each expected value can be traced directly from it.
 */
package jc.lib.io.stream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.stream.basic.JcInputStream;
import jc.lib.io.stream.basic.JcInputStreamExt;
import jc.lib.io.stream.basic.JcInputStreamS;
import jc.lib.io.stream.counting.JcCountingInputStream;
import jc.lib.io.stream.counting.JcCountingOutputStream;
import jc.lib.io.stream.counting.JcCountingRandomAccessFile;
import jc.lib.io.stream.data.JcDataInput;
import jc.lib.math.conversion.byteorder.JcEByteOrder;
import jc.lib.io.JcUTestOutput;

class JcStreamsTest {

	@TempDir Path mDir;

	/**
	 * Takes ints so that values such as 0xFF need no cast; each value is narrowed to its low byte.
	 */
	private static ByteArrayInputStream in(final int... pBytes) {
		final byte[] b = new byte[pBytes.length];
		for (int i = 0; i < b.length; i++) b[i] = (byte) pBytes[i];
		return new ByteArrayInputStream(b);
	}

	@Test void streamMainsRun() throws Exception {
		final String out = JcUTestOutput.capture(() -> {
			JcUInputStream.main(new String[0]);
			JcInputStreamS.main(new String[0]);
		});
		// Splitting into three pieces means the marker line occurs twice, with output following
		// the last occurrence.
		assertEquals(3, out.split("JcInputStreamS.main\\(D:\\\\log.log.txt\\)").length);
		// the generator main ends with System.exit, so it runs in its own JVM, started where the sources are
		final Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").toString(), "-cp", new File(JcInputStreamExt.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString(), JcInputStreamExt.class.getName())
				.directory(new File("src/main/java")).redirectErrorStream(true).start();
		// The child must finish within 20 seconds and exit with 0; its merged output serves as the
		// failure message.
		assertTrue(p.waitFor(20, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue(), new String(p.getInputStream().readAllBytes()));
	}

	@Test void dataInputReadsBigAndLittleEndian() throws Exception {
		// Trace: 12 34 gives 0x1234. FF FE read as a signed short is -2. 00 00 01 00 gives 256. 7F
		// 00 01 read as three bytes gives 0x7F0001. That totals 11 bytes consumed, hence position
		// 11.
		final JcDataInput be = new JcDataInput(in(0x12, 0x34, 0xFF, 0xFE, 0, 0, 1, 0, 0x7F, 0, 1));
		assertEquals(0x1234, be.readUnsignedShort());
		assertEquals(-2, be.readShort());
		assertEquals(256, be.readInt());
		assertEquals(0x7F0001, be.readINT24());
		assertEquals(11, be.getPosition());
		// Little-endian: 34 12 gives 0x1234 and 00 01 00 00 gives 256. Nothing is left, so reading
		// even one more byte throws EOFException.
		final JcDataInput le = new JcDataInput(in(0x34, 0x12, 0, 1, 0, 0), JcEByteOrder.LITTLE_ENDIAN);
		assertEquals(0x1234, le.readUINT16());
		assertEquals(256, le.readInt());
		assertThrows(EOFException.class, () -> le.readFully(new byte[1]));
	}

	@Test void inputStreamReadsInItsByteOrder() throws Exception {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// DataOutputStream writes big-endian: 4 + 8 + 8 + 2 + 4 = 26 bytes.
		try (DataOutputStream dos = new DataOutputStream(bytes)) {
			dos.writeInt(0x01020304);
			dos.writeLong(-5L);
			dos.writeDouble(2.5);
			dos.writeShort(4);
			dos.write("test".getBytes(StandardCharsets.ISO_8859_1));
		}
		try (JcInputStream bigEndian = new JcInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			assertEquals(0x01020304, bigEndian.readInt());
			assertEquals(-5L, bigEndian.readLong());
			assertEquals(2.5, bigEndian.readDouble());
			// After the double comes the short 4 followed by four ISO-8859-1 bytes, and
			// readWString returns them as "test".
			assertEquals("test", bigEndian.readWString());
		}
		try (JcInputStream littleEndian = new JcInputStream(new ByteArrayInputStream(bytes.toByteArray()), ByteOrder.LITTLE_ENDIAN)) {
			// The same bytes read little-endian: 01 02 03 04 gives 0x04030201, and -5L (FF…FB)
			// reversed gives 0xFBFF…FF. That leaves 26 − 12 = 14 bytes.
			assertEquals(0x04030201, littleEndian.readInt());
			assertEquals(0xFBFFFFFFFFFFFFFFL, littleEndian.readLong());
			assertEquals(14, littleEndian.available());
		}
		// Three bytes are one short of an int, so the read fails with EOFException.
		assertThrows(EOFException.class, () -> new JcInputStream(in(1, 2, 3), ByteOrder.LITTLE_ENDIAN).readInt());
	}

	@Test void unicodeBomIsDetectedAndSkipped() throws Exception {
		// EF BB BF marks UTF-8; with true the mark is skipped, so only "hi" remains.
		try (JcUnicodeBomInputStream s = new JcUnicodeBomInputStream(in(0xEF, 0xBB, 0xBF, 'h', 'i'), true)) {
			assertEquals(JcUnicodeBom.UTF_8, s.getBom());
			assertEquals("hi", new String(s.readAllBytes(), StandardCharsets.UTF_8));
		}
		// FF FE 00 00 is detected as UTF-32 LE rather than UTF-16 LE. With false the mark stays in
		// the stream, so 4 + 1 = 5 bytes are read.
		try (JcUnicodeBomInputStream s = new JcUnicodeBomInputStream(in(0xFF, 0xFE, 0, 0, 'x'), false)) {
			assertEquals(JcUnicodeBom.UTF_32_LE, s.getBom());
			assertEquals(5, s.readAllBytes().length);
		}
		try (JcUnicodeBomInputStream s = new JcUnicodeBomInputStream(in('a'), true)) {
			assertEquals(JcUnicodeBom.NONE, s.getBom());
			// Without a BOM, the probed byte is still delivered by the first read.
			assertEquals('a', s.read());
		}
		assertEquals(JcUnicodeBom.NONE, new JcUnicodeBomInputStream(in(), true).getBom());
	}

	@Test void chunkedBodyIsJoined() throws Exception {
		// Chunk sizes are hex: 5 for "Hello", 7 for ", world", then 0 to end. The replace drops
		// the ';' so that each size line is a bare number.
		final String body = "5\r\nHello\r\n7;\r\n, world\r\n0\r\n\r\n";
		try (JcChunkedHttpInpuStream s = new JcChunkedHttpInpuStream(new ByteArrayInputStream(body.replace("7;", "7").getBytes()))) {
			assertEquals("Hello, world", new String(JcUInputStream.readAllBytes(s)));
			// After the zero chunk, the stream stays at end.
			assertEquals(-1, s.read());
		}
		// "zz" is not hex, so parsing fails. In the second case, 0x10 = 16 bytes are announced but
		// only 5 follow, which gives an IOException.
		assertThrows(NumberFormatException.class, () -> new JcChunkedHttpInpuStream(new ByteArrayInputStream("zz\r\n".getBytes())).read());
		assertThrows(IOException.class, () -> new JcChunkedHttpInpuStream(new ByteArrayInputStream("10\r\nshort".getBytes())).read());
	}

	@Test void countingStreamsCountTransferredBytes() throws Exception {
		final AtomicLong lastCount = new AtomicLong();
		// The listener keeps the running count it is passed as v.
		final JcCountingInputStream cin = new JcCountingInputStream(in(1, 2, 3, 4, 5), (t, v, m, o) -> lastCount.set(v));
		cin.setTotalSize(5);
		assertEquals(1, cin.read());
		assertEquals(4, cin.read(new byte[10]));
		assertEquals(-1, cin.read(new byte[10]));
		assertEquals(-1, cin.read());
		// One single-byte read plus one read of 4 bytes gives 5; the reads at end add nothing.
		assertEquals(5, lastCount.get());

		final ByteArrayOutputStream sink = new ByteArrayOutputStream();
		final JcCountingOutputStream cout = new JcCountingOutputStream(sink, (t, v, m, o) -> lastCount.set(v));
		cout.write(7);
		// Offset 1 and length 2 write bytes 2 and 3, which with the earlier byte makes 3.
		cout.write(new byte[] { 1, 2, 3 }, 1, 2);
		assertEquals(3, lastCount.get());
		assertEquals(3, sink.size());

		final File f = mDir.resolve("raf.bin").toFile();
		try (JcCountingRandomAccessFile raf = new JcCountingRandomAccessFile(f, "rw")) {
			// Six bytes are written, then 4 plus the remaining 2 are read. The final read() is at
			// end and adds nothing, so both counters stand at 6.
			raf.write(new byte[6]);
			raf.seek(0);
			raf.readFully(new byte[4]);
			raf.read(new byte[10]);
			raf.read();
			assertEquals(6, raf.getBytesRead());
			assertEquals(6, raf.getBytesWritten());
		}
		assertArrayEquals(new byte[6], Files.readAllBytes(f.toPath()));
	}

	@Test
	void failedStreamTransferIsReportedAsError() {
		final java.io.InputStream failing = new java.io.InputStream() {
			@Override public int read() throws IOException { throw new IOException("disk read error"); }
		};
		final JcStreamTransfer t = JcUStream.createTransfer(failing, new ByteArrayOutputStream(), 0, false, false, false);
		t.runTransfer();
		assertEquals(JcStreamTransfer.JcEStreamTransferStatus.ERROR, t.getStatus());
	}
}
