/*
 * Wraps another input stream and paces its reads through a JcRateLimiter; acquireNextBurst
 * returning true (stop or interrupt) surfaces as InterruptedIOException. Single-byte reads spend a
 * per-burst byte budget and wait for a new burst only when it runs out.
 */
package jc.lib.io.ratelimited;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public class JcRateLimitedInputStream extends InputStream {
	private final JcRateLimiter mRateLimiter;
	private final InputStream mInputStream;
	private int mBurstBytesLeft = 0;

	public JcRateLimitedInputStream(int pBytesPerSecond, int pMaxBurstsPerSecond, InputStream pInputStream) {
		mRateLimiter = new JcRateLimiter(pBytesPerSecond, pMaxBurstsPerSecond);
		mInputStream = pInputStream;
	}

	@Override public int read() throws IOException {
		if (mBurstBytesLeft < 1) {
			if (mRateLimiter.acquireNextBurst()) throw new InterruptedIOException("Rate limited reading was stopped!");
			mBurstBytesLeft = mRateLimiter.getBurstSize();
		}
		--mBurstBytesLeft;
		return mInputStream.read();
	}

	@Override public int read(final byte[] pB) throws IOException {
		return read(pB, 0, pB.length);
	}

	@Override public int read(final byte[] pB, final int pOff, final int pLen) throws IOException {
		if (mRateLimiter.acquireNextBurst()) throw new InterruptedIOException("Rate limited reading was stopped!");
		// Each array read takes a whole burst of its own and leaves mBurstBytesLeft untouched;
		// with 2000 bytes/s in 5 bursts, one call reads at most 400 bytes.
		return mInputStream.read(pB, pOff, Math.min(pLen, mRateLimiter.getBurstSize()));
	}
}
