/*
 * Tests the rate limiter and the input stream built on it, using the assertions on timing and on
 * returned sizes. The limiter hands out fixed-size bursts one at a time. stop makes a waiting
 * caller return at once and restart resumes pacing. The stream returns at most one burst per read
 * and turns an interrupt during a wait into an InterruptedIOException.
 */
package jc.lib.io.ratelimited;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class JcRateLimiterTest {

	@Test void limiterSpacesBurstsAndStops() throws Exception {
		final JcRateLimiter rl = new JcRateLimiter(2000, 20);
		// 2000 bytes spread over 20 bursts gives 100 bytes per burst; the timing checks below fit
		// bursts about 50 ms apart.
		assertEquals(100, rl.getBurstSize());
		final long start = System.currentTimeMillis();
		// acquireNextBurst returns false while the limiter runs. Six bursts span at least five 50
		// ms gaps, and the 240 ms bound sits just under 250 to allow for timer jitter.
		for (int i = 0; i < 6; i++) assertFalse(rl.acquireNextBurst());
		assertTrue(System.currentTimeMillis() - start >= 240);
		rl.stop();
		// Once stopped, acquireNextBurst returns true instead of waiting.
		assertTrue(rl.acquireNextBurst());
		rl.restart();
		Thread.interrupted(); // stop() interrupted this (the last waiting) thread
		Thread.sleep(60);
		// After restart and a short pause, the call paces normally again and returns false.
		assertFalse(rl.acquireNextBurst());
	}

	@Test void streamReadsAtMostOneBurstPerInterval() throws Exception {
		final byte[] data = new byte[1000];
		for (int i = 0; i < data.length; i++) data[i] = (byte) i;
		final long start = System.currentTimeMillis();
		try (InputStream in = new JcRateLimitedInputStream(2000, 20, new ByteArrayInputStream(data))) {
			final byte[] buf = new byte[1000];
			// The buffer has room for all 1000 bytes, but a single read yields only one burst of
			// 100.
			assertEquals(100, in.read(buf));
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(buf, 0, 100);
			int n;
			while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
			assertArrayEquals(data, out.toByteArray());
		}
		// Ten bursts of 100 bytes need at least nine 50 ms gaps, hence 450.
		assertTrue(System.currentTimeMillis() - start >= 450);
	}

	@Test void interruptedReadFails() throws Exception {
		// 100 bytes at one burst per second makes the second read wait about a second, so the
		// interrupt sent after 100 ms arrives during that wait.
		final InputStream in = new JcRateLimitedInputStream(100, 1, new ByteArrayInputStream(new byte[500]));
		final AtomicReference<Throwable> err = new AtomicReference<>();
		final Thread t = new Thread(() -> {
			try {
				in.read(new byte[100]);
				in.read(new byte[100]);
			} catch (final Throwable e) {
				err.set(e);
			}
		});
		t.start();
		Thread.sleep(100);
		t.interrupt();
		t.join(3000);
		// The message shows what was actually caught when the assertion fails.
		assertTrue(err.get() instanceof InterruptedIOException, String.valueOf(err.get()));
	}
}
