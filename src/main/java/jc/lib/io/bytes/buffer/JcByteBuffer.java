package jc.lib.io.bytes.buffer;

import java.io.IOException;
import java.io.InputStream;

import jc.lib.collection.list.JcList;
import jc.lib.lang.JcUArray;
import jc.lib.lang.exception.io.JcXStreamClosedException;
import jc.lib.lang.thread.JcThreadSyncObject;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.math.JcUMath;

/**
 * Stores written bytes in a list of fixed-size frames. It tracks only the write position; each
 * reader passes its own read position, so several input streams can read the same data
 * independently.
 */
public class JcByteBuffer implements AutoCloseable {

	/*
	 * Items in list are stored like that
	 * 0000 0000 1111 1111 2222 2222 3333 3333 4444 4444
	 */

	public final JcEvent<JcByteBuffer>	EVENT_BYTES_AVAILABLE	= new JcEvent<>();

	/**
	 * Frames are kept in write order, so frame i holds buffer positions i*mFrameSize up to
	 * (i+1)*mFrameSize-1.
	 */
	private final JcList<byte[]>		mFrameList				= new JcList<>();

	private final JcByteBufferOutputStream	mOutputStream			= new JcByteBufferOutputStream(this);

	private final int					mFrameSize;

	/**
	 * Volatile so that a reader thread polling in waitForAvailableData sees the progress made by
	 * the writing thread.
	 */
	private volatile int				mWritePosition			= 0; // Total number of valid written bytes to this buffer

	private boolean				mClosed					= false;

	private final JcThreadSyncObject	mReadBlockSync			= new JcThreadSyncObject();//SyncObject to wake up blocked waitForAvailableDate call
	private boolean						mReadCompleted			= false;//flag if the buffer is finished with filling and can be read completely

	private boolean						mBlockOnEmpty			= false;//Should we block on an empty stream or return -1

	/**
	 * Constructor; sets all the internal settings<br>
	 * Internally, the JcByteBuffer stores the data in different byte[] (frames) of the size passed in the constructor<br>
	 * 
	 * @param pFrameSize
	 *            : size of the frames in this buffer
	 */
	public JcByteBuffer(int pFrameSize) {
		// The frame size is the divisor in every position calculation, so it must be at least 1.
		if (pFrameSize < 1) throw new IllegalArgumentException("Frame size must be > 0!");
		this.mFrameSize = pFrameSize;
	}

	/**
	 * Default constructor; uses a chunk size of 20kb
	 */
	public JcByteBuffer() {
		// 20 << 10 = 20 * 1024 = 20480 bytes per frame.
		this(20 << 10); //20kb chunks
	}

	/**
	 * Resets the write pointer to the start of the buffer
	 */
	public void resetWritePosition() {
		// Existing frames are kept, so later writes overwrite them from position 0. Bytes beyond
		// the new position are no longer counted as readable.
		mWritePosition = 0;
	}

	/**
	 * Creates a new input stream for this buffer to read the stored data
	 * 
	 * @return
	 */
	public JcByteBufferInputStream createInputStream() {
		return new JcByteBufferInputStream(this);
	}

	/**
	 * Returns an output stream for writing to this buffer.
	 * 
	 * @return
	 */
	public JcByteBufferOutputStream getOutputStream() {
		return mOutputStream;
	}

	/**
	 * Returns the total number of bytes in the buffer
	 * 
	 * @return
	 */
	public int getTotalBytes() {
		return mWritePosition;
	}

	/**
	 * Returns the number of available/read bytes from/in the buffer for the passed read position
	 * 
	 * @param pReadPosition : position in the buffer
	 * @return
	 */
	public int getAvailableBytes(int pReadPosition) {
		// Zero or negative when the read position is at or past the written end.
		return mWritePosition - pReadPosition;
	}

	/**
	 * Checks, wether this instance is closed
	 * 
	 * @return
	 */
	public boolean isClosed() {
		return mClosed;
	}

	/**
	 * Checks, wether this instance is closed, and throws an exception if it is
	 * 
	 * @throws JcXStreamClosedException
	 */
	public void ensureNotClosed() throws JcXStreamClosedException {
		if (mClosed) throw new JcXStreamClosedException("JcByteBuffer is closed!");
	}

	/**
	 * Makes this instance block on a read for an empty stream instead of returning -1<br>
	 * !!! PLEASE NOTE THAT CALLING THIS METHOD MAKES ALL read METHODS BE BLOCKING METHODS !!!
	 */
	public void setBlockReadOnEmpty() {
		mBlockOnEmpty = true;
	}

	/**
	 * Sets, that this buffer will not receive any new data<br>
	 * Note that calling this method will wake up all blocked read pending threads
	 */
	public void setReadCompleted() {
		mReadCompleted = true;
		mReadBlockSync.notifyAllThreads();
	}

	/**
	 * Checks, wether this instance finished gathering data or not<br>
	 * 
	 * @return
	 */
	public boolean isReadCompleted() {
		return mReadCompleted;
	}

	/**
	 * Waits until data is available in the buffer at the passed read position<br>
	 * This method only waits when blocking on empty reads was enabled<br>
	 * It returns false as soon as no data is available and blocking is off or the buffer is finished with filling
	 * 
	 * @param pReadPosition : position in the buffer
	 */
	public boolean waitForAvailableData(int pReadPosition) {

		//while there is no new data available, we wait
		while (getAvailableBytes(pReadPosition) <= 0) {

			//we end the wait if we explicitly do not want to wait or if the stream is finished and no data is readable any more
			if (!mBlockOnEmpty || mReadCompleted) return false;

			//Nothing found, we wait
			mReadBlockSync.waitForNotify(300);
		}

		// Reached only once at least one byte exists at pReadPosition.
		return true;
	}

	/**
	 * Called by the output stream and by readFromStream. Arguments and the closed state are
	 * checked before anything is copied, so a rejected call writes nothing.
	 */
	void write(byte[] pBuffer, int pOffset, int pLength) {
		JcUArray.ensureValidAccess(pBuffer, pOffset, pLength);
		ensureNotClosed();

		//variable, save the number of done bytes
		int bytesDone = 0;
		// as long as we've done less byte than requested (pLength), we write
		do {

			//calculate the index of the current frame we have to write to
			//for example:
			//write position = 8171 and frame size = 4096
			//8171 / 4096 = 1.99609375... -> = 1 (integer/. division) returns the truncated result
			//this means, we are currently writing to the second frame, having an index of 1
			//Note that writing to the second frame means, youl'll write from 4096 to 8191 (see line above)
			final int frameIndex = mWritePosition / mFrameSize;

			final byte[] frame;

			//If there is not enough frames, create a new one and append it to the list
			if (mFrameList.getItemCount() <= frameIndex) {
				// The write position grows by at most one frame per pass, so at most one frame is
				// appended per pass. After resetWritePosition, the existing frames are reused
				// instead.
				frame = new byte[mFrameSize];
				mFrameList.addItem(frame);
			} else {
				//get the current frame we write into
				frame = mFrameList.getItem(frameIndex);
			}

			//position to write at.
			//We need the position, so we can calculate the number of bytes we can write before
			//we need a new buffer.
			//Thanks to the fact, that we always create new frames on index % bufferSize == 0
			//we can use the MOD operator to calculate the number of remaining bytes
			final int posInFrame = mWritePosition % mFrameSize;
			// Example: write position 8171, frame size 4096 gives posInFrame 4075, so 21 bytes fit
			// before the next frame.
			final int bytesLeftInFrame = mFrameSize - posInFrame;//how many more bytes are available in the frame

			//we need to min the value, so we can only write, what we requested (specified by pLength)
			final int len = Math.min(pLength - bytesDone, bytesLeftInFrame);

			//write the bytes to the frame
			System.arraycopy(pBuffer, pOffset + bytesDone, frame, posInFrame, len);
			bytesDone += len;//increase the number of done bytes by the number we wrote

			//increase the write position
			mWritePosition += len;
		} while (bytesDone < pLength);

		// Readers are woken only after the whole request is copied, so they see all of it at once.
		mReadBlockSync.notifyAllThreads();

		//Fire the event, but only in its own thread!
		EVENT_BYTES_AVAILABLE.triggerInOwnThread(this);
	}

	/**
	 * Copies up to pLength bytes starting at pReadPosition and returns the count, or -1 when
	 * nothing is readable and no wait applies. No position is stored; the caller must advance its
	 * own by the result.
	 */
	public int read(int pReadPosition, byte[] pBuffer, int pOffset, int pLength) {

		if (pLength < 0) throw new IllegalArgumentException("Length must be > 0!");
		// A zero-length read returns 0 without waiting, even at the end of the data.
		if (pLength == 0) return 0;

		//Wait for data to be available or the end of this buffer.
		if (!waitForAvailableData(pReadPosition)) return -1;
		// This runs after the wait. A closed buffer with nothing left to read has already returned
		// -1; one with unread data throws here.
		ensureNotClosed();

		int bytesDone = 0; //started with 0 bytes
		int rp = pReadPosition; // current read position inside the buffer

		int bytesLeft = mWritePosition - rp;//number of bytes that are readable from the current read position

		// Always positive here, because the wait above guaranteed at least one readable byte.
		int maxRead = Math.min(pLength, mWritePosition - rp);//Calculate the number of bytes to read. Return the minimum of the passed length or until the end of the written data

		do {
			final int frameIndex = rp / mFrameSize;//index of the frame that will be read

			final byte[] frame = mFrameList.getItem(frameIndex);//get the frame to read from

			final int posInFrame = rp % mFrameSize;//Calculate the position inside the frame
			final int bytesLeftInFrame = mFrameSize - posInFrame;//how many more bytes are available in the frame

			final int bytesLeftToCopy = pLength - bytesDone;//Bytes left to copy to fill the requested length

			// Example: rp 4090, frame size 4096, pLength 100, 5000 bytes written: len = min(100,
			// 6, 910) = 6. The next pass copies the remaining 94 from frame 1.
			final int len = JcUMath.minInt(bytesLeftToCopy, bytesLeftInFrame, mWritePosition - rp);//We copy at most the remaining bytes in frame, the remaining bytes to copy or the remaining written bytes

			System.arraycopy(frame, posInFrame, pBuffer, pOffset + bytesDone, len);//copy the data from the frame to the passed buffer

			bytesDone += len;//add the read bytes to the counter
			rp += len;//Move the read position
		} while (bytesDone < maxRead);

		return bytesDone;
	}

	/**
	 * Reads a single byte from the buffer<br>
	 * If no data is available, -1 is returned!
	 */
	public int getByte(int pReadPosition) {
		// Reads without moving any position. Like read, it may block when blocking on empty reads
		// is enabled.
		if (!waitForAvailableData(pReadPosition)) return -1;

		//Calculate the current frame
		final int frameIndex = pReadPosition / mFrameSize;
		final byte[] frame = mFrameList.getItem(frameIndex);
		final int posInFrame = pReadPosition % mFrameSize;

		// The mask gives 0..255, so a stored 0xFF byte cannot be mistaken for -1.
		return frame[posInFrame] & 0xFF;
	}

	/**
	 * Returns the buffered frame at the passed index
	 * 
	 * @param pFrameIndex
	 * @return
	 */
	public byte[] getFrame(int pFrameIndex) {
		// Returns the stored frame array itself. Bytes past the write position are not valid data.
		final byte[] frame = mFrameList.getItem(pFrameIndex);
		return frame;
	}

	/**
	 * Use this with care!!!
	 * 
	 * @param pIs
	 * @param pMaxBytes
	 * @throws IOException
	 */
	public int readFromStream(InputStream pIs, int pMaxBytes) throws IOException {
		byte[] buf = new byte[mFrameSize]; // this is fully intended as long as it is clear, which size this buffer has
		int done = 0; // number of read bytes from the stream

		do {
			// With -1 every request is a full frame. Otherwise only the remainder is requested;
			// for example, a limit of 50000 and a frame size of 20480 give requests of 20480,
			// 20480 and 9040.
			final int readBytes = pMaxBytes == -1 ? mFrameSize : Math.min(mFrameSize, pMaxBytes - done);

			final int bytes = pIs.read(buf, 0, readBytes);
			if (bytes == -1) break;

			//write the read bytes to the target stream
			write(buf, 0, bytes);
			done += bytes;

		} while (pMaxBytes == -1 || done < pMaxBytes); //if we are not explicitly interested in the maximum bytes we always try to read the whole stream otherwise we exit the loop if the max bytes were read

		// The buffer is marked complete even when the loop stopped at pMaxBytes, so blocking
		// readers return -1 once they reach the end.
		setReadCompleted();

		return done;
	}

	/**
	 * Reads the whole input stream into the buffer until EoS is reached.<br>
	 * If you want to read only a portion of the stream use readFromStream(InputStream pIs, int pMaxBytes)
	 * 
	 * @param pIs
	 * @throws IOException
	 */
	public int readFromStream(InputStream pIs) throws IOException {
		//"-1" means endless and thus reads until the stream is completed
		return readFromStream(pIs, -1);
	}

	/**
	 * Returns a new array holding the written bytes in order, copying whole frames and only the
	 * used part of the last one.
	 */
	public byte[] getAllData() {
		byte[] ret = new byte[getTotalBytes()];

		int done = 0;
		int frameIndex = 0;

		final int maxPos = mWritePosition;
		if (maxPos <= 0) return ret;
		do {
			final byte[] frame = mFrameList.getItem(frameIndex);

			// Example: maxPos 50000, frame size 20480, frame index 2: totalLeft is 9040.
			final int totalLeft = maxPos - frameIndex * this.mFrameSize;
			final int maxBytes = Math.min(totalLeft, this.mFrameSize);

			System.arraycopy(frame, 0, ret, done, maxBytes);

			done += maxBytes;
			++frameIndex;
		} while (done < maxPos);

		return ret;
	}

	@Override
	public void close() {
		// Blocking is switched off and the buffer marked complete, so waiting readers return
		// instead of polling forever. Later writes throw.
		mClosed = true;
		mBlockOnEmpty = false;
		setReadCompleted();
	}

	@Override
	public String toString() {
		final byte[] buf = mFrameList.getItem(0);
		String msg = buf == null ? "[null]" : new String();

		return new StringBuilder("JcByteBuffer wp=").append(mWritePosition).append("<").append(msg).append(">").toString();
	}
}
