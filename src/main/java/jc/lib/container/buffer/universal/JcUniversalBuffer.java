/*
 * Stores bytes at any long position by splitting the address space into fixed-length frames,
 * created the first time a read or write touches them and kept in a JcAutoArray keyed by frame
 * index. Positioned reads and writes first move a cached read or write frame onto the frame that
 * holds the position. They then store or load big-endian bytes in that frame directly, or one byte
 * at a time when the value crosses into the next frame. Floats and doubles travel as their raw int
 * and long bits. Overloads without a position use and advance separate read and write cursors by
 * the size of the value.
 */
package jc.lib.container.buffer.universal;

import jc.lib.collection.array.JcAutoArray;

/**
 * can be used for static pictures, binary storage, audio synthesis,
 */
public class JcUniversalBuffer {

	/**
	 * Default frame length in bytes (200 * 1024 = 204800), used by the no-argument constructor.
	 */
	public static final int DEFAULT_SIZE = 200*1024;

	//=========================================================================
	//== Enums
	//=========================================================================
	
	public enum EForgetMode {
		FORGET_NOTHING, FORGET_AFTER_READ
	}
	//=========================================================================
	//== Fields
	/*
	 * The "big" byte buffer B is an array of smaller frames. A single frame F is an array of bytes.
	 *
	 * When a slot in B is empty, a new F can be created in B at a directly derived index.
	 */
	private final JcAutoArray<byte[]> 	mMap = new JcAutoArray<>(0);

	/**
	 * Length of every frame in bytes; a position p lives in frame floor(p / mSamplesPerFrame).
	 */
	private final int 					mSamplesPerFrame; //number of values
	
	/**
	 * Cached frame for reads; mReadFrameMinPos and mReadFrameMaxPos are the absolute positions of
	 * its first and last byte.
	 */
	private byte[]						mReadFrame; //F
	/**
	 * These starting values form an empty range, so the first range check fails and forces a frame
	 * to be loaded.
	 */
	private long						mReadFrameMinPos = Long.MAX_VALUE;
	private long						mReadFrameMaxPos = Long.MIN_VALUE; //inclusive
	
	/**
	 * Cached frame for writes, kept apart from the read frame so that reading in one frame and
	 * writing in another do not keep reloading a shared cache.
	 */
	private byte[]						mWriteFrame;
	private long						mWriteFrameMinPos = Long.MAX_VALUE;
	private long						mWriteFrameMaxPos = Long.MIN_VALUE; //inclusive

	/**
	 * Cursors used by the overloads without a position; each one advances by the size of the value
	 * read or written.
	 */
	private long 						mAbsoluteReadPos  = 0;
	private long 					 	mAbsoluteWritePos = 0;

	private EForgetMode 				mForgetMode;
	
	//=========================================================================
	//== Constructor
	public JcUniversalBuffer(final int pSamplesPerFrame) {
		mSamplesPerFrame = pSamplesPerFrame;
		// Loads frame 0 into both caches, creating it if absent, so mReadFrame and mWriteFrame are
		// non-null from here on; mSamplesPerFrame must already be set because the frame lookup
		// divides by it.
		this.setFrameForReading( 0);
		this.setFrameForWriting( 0);
	}
	public JcUniversalBuffer() {
		this(DEFAULT_SIZE);
	}

	//=========================================================================
	//== Single Sample Cursor
	public final void setForgetMode(final EForgetMode pMode) {
		mForgetMode = pMode;
	}
	public EForgetMode getForgetMode() {
		return mForgetMode;
	}

	public final void setAutoIncrementReadPosition( final int pReadPosition) {
		// The int argument widens to long; the next cursor read starts at this position.
		mAbsoluteReadPos = pReadPosition;
	}
	public final void setAutoIncrementWritePosition(final int pWritePosition) {
		mAbsoluteWritePos = pWritePosition;
	}

	//=========================================================================
	//== Write
	public final void writeByte(final byte pVal, final long pAbsoluteWritePos) {
		// select the frame containing the position
		this.setFrameForWriting(pAbsoluteWritePos);
		// Offset inside the frame, in 0 .. mSamplesPerFrame - 1, because setFrameForWriting has
		// just made the frame cover this position.
		final int arrayPos = (int)(pAbsoluteWritePos - mWriteFrameMinPos);
		mWriteFrame[arrayPos] = pVal;
	}
	/**
	 * Stores the high byte first (big-endian), at pAbsoluteWritePos and pAbsoluteWritePos + 1.
	 */
	public final void writeShort(final short pVal, final long pAbsoluteWritePos) {
		// select the frame containing the position
		this.setFrameForWriting(pAbsoluteWritePos);

		//create 2 bytes in order b1,b2
		final byte b1 = (byte)(pVal >> 8);
		final byte b2 = (byte)(pVal);

		final int arrayPos = (int)(pAbsoluteWritePos - mWriteFrameMinPos);
		
		// Bytes from this position to the end of the current write frame. Example: frame length 4
		// and position 3 give 3 - 3 + 1 = 1, so the short is split and its second byte goes to
		// position 4, the first byte of the next frame.
		final long rest = this.getBytesLeftInWriteFrame(pAbsoluteWritePos);
		if ( rest >= 2 ) {
			mWriteFrame[ arrayPos     ] = b1;
			mWriteFrame[ arrayPos + 1 ] = b2;
		}
		else {
			// Per-byte fallback: each writeByte reselects the frame that holds its own position,
			// creating the next frame if needed.
			this.writeByte( b1, pAbsoluteWritePos);
			this.writeByte( b2, pAbsoluteWritePos + 1);
		}

	}
	/**
	 * Same scheme as writeShort, with four bytes, most significant first.
	 */
	public final void writeInt(final int pVal, final long pAbsoluteWritePos) {
		// select the frame containing the position
		this.setFrameForWriting( pAbsoluteWritePos);

		//create 4 bytes in order b1..b4
		final byte b1 = (byte)(pVal >> 24);
		final byte b2 = (byte)(pVal >> 16);
		final byte b3 = (byte)(pVal >> 8);
		final byte b4 = (byte)(pVal);

		final int arrayPos = (int)( pAbsoluteWritePos - mWriteFrameMinPos);

		// Example: frame length 4 and position 2 leave 2 bytes, so b1 and b2 go to frame 0 and b3
		// and b4 to frame 1 through writeByte.
		if ( this.getBytesLeftInWriteFrame( pAbsoluteWritePos) >= 4 ) {
			mWriteFrame[ arrayPos     ] = b1;
			mWriteFrame[ arrayPos + 1 ] = b2;
			mWriteFrame[ arrayPos + 2 ] = b3;
			mWriteFrame[ arrayPos + 3 ] = b4;
		}
		else {
			this.writeByte( b1, pAbsoluteWritePos);
			this.writeByte( b2, pAbsoluteWritePos + 1);
			this.writeByte( b3, pAbsoluteWritePos + 2);
			this.writeByte( b4, pAbsoluteWritePos + 3);
		}

	}
	public final void writeLong(final long pVal, final long pAbsoluteWritePos) {
		// select the frame containing the position
		this.setFrameForWriting( pAbsoluteWritePos);

		//create 8 bytes in order b1..b8
		final byte b1 = (byte)(pVal >> 56);
		final byte b2 = (byte)(pVal >> 48);
		final byte b3 = (byte)(pVal >> 40);
		final byte b4 = (byte)(pVal >> 32);
		final byte b5 = (byte)(pVal >> 24);
		final byte b6 = (byte)(pVal >> 16);
		final byte b7 = (byte)(pVal >> 8);
		final byte b8 = (byte)(pVal);

		final int arrayPos = (int)( pAbsoluteWritePos - mWriteFrameMinPos);

		if ( this.getBytesLeftInWriteFrame( pAbsoluteWritePos) >= 8 ) {
			mWriteFrame[ arrayPos     ] = b1;
			mWriteFrame[ arrayPos + 1 ] = b2;
			mWriteFrame[ arrayPos + 2 ] = b3;
			mWriteFrame[ arrayPos + 3 ] = b4;
			mWriteFrame[ arrayPos + 4 ] = b5;
			mWriteFrame[ arrayPos + 5 ] = b6;
			mWriteFrame[ arrayPos + 6 ] = b7;
			mWriteFrame[ arrayPos + 7 ] = b8;
		}
		else {
			this.writeByte( b1, pAbsoluteWritePos);
			this.writeByte( b2, pAbsoluteWritePos + 1);
			this.writeByte( b3, pAbsoluteWritePos + 2);
			this.writeByte( b4, pAbsoluteWritePos + 3);

			this.writeByte( b5, pAbsoluteWritePos + 4);
			this.writeByte( b6, pAbsoluteWritePos + 5);
			this.writeByte( b7, pAbsoluteWritePos + 6);
			this.writeByte( b8, pAbsoluteWritePos + 7);
		}

		// Prints the value and its eight signed bytes to standard output on every call.
		System.out.println( "JcUniversalBuffer.writeLong() "+pVal+" => "+b1+" "+b2+" "+b3+" "+b4+" "+b5+" "+b6+" "+b7+" "+b8+" ");
	}
	/**
	 * Raw bits keep NaN payloads unchanged, so readFloat gets back the exact bit pattern that was
	 * written.
	 */
	public final void writeFloat(final float pVal, final long pAbsoluteWritePos) {

		//get the raw int bits from float
		final int i = Float.floatToRawIntBits( pVal);
		
		//write those int bits
		this.writeInt( i, pAbsoluteWritePos);
	}
	public final void writeDouble(final double pVal, final long pAbsoluteWritePos) {

		//get the raw long bits from double
		final long i = Double.doubleToRawLongBits( pVal);
		
		//write those long bits
		this.writeLong( i, pAbsoluteWritePos);
	}

	//=========================================================================
	//== Write
	public final void writeByte(final byte pVal) {
		// The cursor advances only after the write returns, so a write that throws leaves it where
		// it was.
		this.writeByte( pVal, mAbsoluteWritePos);
		mAbsoluteWritePos += 1;
	}
	public final void writeShort(final short pVal) {
		this.writeShort( pVal, mAbsoluteWritePos);
		mAbsoluteWritePos += 2;
	}
	public final void writeInt(final int pVal) {
		this.writeInt( pVal, mAbsoluteWritePos);
		mAbsoluteWritePos += 4;
	}
	public final void writeLong(final long pVal) {
		this.writeLong( pVal, mAbsoluteWritePos);
		mAbsoluteWritePos += 8;
	}
	public final void writeFloat(final float pVal) {
		this.writeFloat( pVal, mAbsoluteWritePos);
		mAbsoluteWritePos += 4;
	}
	public final void writeDouble(final double pVal) {
		this.writeDouble( pVal, mAbsoluteWritePos);
		mAbsoluteWritePos += 8;
	}

	//=========================================================================
	//== Read
	public final byte readByte( final long pAbsoluteReadPos) {
		// select the frame containing the position
		this.setFrameForReading(pAbsoluteReadPos);
		// Offset into the read frame, valid after the frame switch above.
		final int arrayPos = (int)(pAbsoluteReadPos - mReadFrameMinPos);
		
		final byte ret = mReadFrame[ arrayPos];
		return ret;
	}
	public final short readShort( final long pAbsoluteReadPos) {
		// select the frame containing the position
		this.setFrameForReading(pAbsoluteReadPos);
		final int arrayPos = (int)(pAbsoluteReadPos - mReadFrameMinPos);
		
		final int b1;
		final int b2;
		if ( this.getBytesLeftInReadFrame( pAbsoluteReadPos) >= 2 ) {
			// Masking gives 0..255; without it a negative b2 would sign-extend and set every bit
			// that b1 fills.
			b1 = 0xff & mReadFrame[arrayPos  ];
			b2 = 0xff & mReadFrame[arrayPos+1];
		} else {
			b1 = 0xff & readByte( pAbsoluteReadPos);
			b2 = 0xff & readByte( pAbsoluteReadPos + 1);
		}
		// Example: bytes 0x12 and 0xFE give (0x12 << 8) | 0xFE = 0x12FE; the cast keeps the low 16
		// bits, so a high b1 comes back as a negative short.
		final short ret = (short)((b1 << 8) | b2);
		return ret;

	}
	public final int readInt(final long pAbsoluteReadPos) {
		// select the frame containing the position
		this.setFrameForReading(pAbsoluteReadPos);
		final int arrayPos = (int)(pAbsoluteReadPos - mReadFrameMinPos);
		
		final int b1;
		final int b2;
		final int b3;
		final int b4;
		// Falls back to readByte when fewer than four bytes remain in this frame; each of those
		// calls reselects the frame for its own byte.
		if ( this.getBytesLeftInReadFrame( pAbsoluteReadPos) >= 4 ) {
			b1 = 0xff & mReadFrame[arrayPos  ];
			b2 = 0xff & mReadFrame[arrayPos+1];
			b3 = 0xff & mReadFrame[arrayPos+2];
			b4 = 0xff & mReadFrame[arrayPos+3];
		} else {
			b1 = 0xff & readByte( pAbsoluteReadPos);
			b2 = 0xff & readByte( pAbsoluteReadPos + 1);
			b3 = 0xff & readByte( pAbsoluteReadPos + 2);
			b4 = 0xff & readByte( pAbsoluteReadPos + 3);
		}
		// Big-endian reassembly; b1 << 24 places the top byte in the sign bit, so no cast is
		// needed.
		final int ret = (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;		
		return ret;

	}
	public final long readLong(final long pAbsoluteReadPos) {
		// select the frame containing the position
		this.setFrameForReading(pAbsoluteReadPos);
		final int arrayPos = (int)(pAbsoluteReadPos - mReadFrameMinPos);
		final int b1;
		final int b2;
		final int b3;
		final int b4;
		
		final int b5;
		final int b6;
		final int b7;
		final int b8;
		
		if ( this.getBytesLeftInReadFrame( pAbsoluteReadPos) >= 8 ) {
			// b1 can stay unmasked: after widening to long, the shift left by 56 pushes its
			// sign-extension bits out, so the result matches the masked form.
			b1 =    mReadFrame[arrayPos  ];
			b2 = 0xff & mReadFrame[arrayPos+1];
			b3 = 0xff & mReadFrame[arrayPos+2];
			b4 = 0xff & mReadFrame[arrayPos+3];
			
			b5 = 0xff & mReadFrame[arrayPos+4];
			b6 = 0xff & mReadFrame[arrayPos+5];
			b7 = 0xff & mReadFrame[arrayPos+6];
			b8 = 0xff & mReadFrame[arrayPos+7];
		} else {
			b1 = 0xff & readByte( pAbsoluteReadPos);
			b2 = 0xff & readByte( pAbsoluteReadPos + 1);
			b3 = 0xff & readByte( pAbsoluteReadPos + 2);
			b4 = 0xff & readByte( pAbsoluteReadPos + 3);
			
			b5 = 0xff & readByte( pAbsoluteReadPos + 4);
			b6 = 0xff & readByte( pAbsoluteReadPos + 5);
			b7 = 0xff & readByte( pAbsoluteReadPos + 6);
			b8 = 0xff & readByte( pAbsoluteReadPos + 7);
		}
		// Each byte is widened to long before shifting, because an int shift by 32 or more would
		// wrap the shift distance.
		final long ret = ((long) b1 << 56) | ((long) b2 << 48) | ((long) b3 << 40) | ((long) b4 << 32) | ((long) b5 << 24) | ((long) b6 << 16) | ((long) b7 << 8) | b8;		
		// Prints the rebuilt value and its bytes to standard output on every call.
		System.out.println( "JcUniversalBuffer.writeLong() "+ret+" <= "+b1+" "+b2+" "+b3+" "+b4+" "+b5+" "+b6+" "+b7+" "+b8+" ");
		return ret;
	}
	public final float readFloat(final long pAbsoluteReadPos) {
		//get int bits from buffer
		final int i = this.readInt( pAbsoluteReadPos);
		
		//create float from int bits
		final float ret = Float.intBitsToFloat( i); 
		return ret;
	}
	public final double readDouble(final long pAbsoluteReadPos) {
		//get long bits from buffer
		final long i = this.readLong( pAbsoluteReadPos);
		
		//create double from long bits
		final double ret = Double.longBitsToDouble( i); 
		return ret;
	}

	//=========================================================================
	//== Read
	public final byte readByte() {
		final byte ret = this.readByte( mAbsoluteReadPos);
		mAbsoluteReadPos += 1;
		return ret;
	}
	public final short readShort() {
		final short ret = this.readShort( mAbsoluteReadPos);
		mAbsoluteReadPos += 2;
		return ret;
	}
	public final int readInt() {
		final int ret = this.readInt( mAbsoluteReadPos);
		mAbsoluteReadPos += 4;
		return ret;
	}
	public final long readLong() {
		final long ret = this.readLong( mAbsoluteReadPos);
		mAbsoluteReadPos += 8;
		return ret;
	}
	public final float readFloat() {
		final float ret = this.readFloat( mAbsoluteReadPos);
		mAbsoluteReadPos += 4;
		return ret;
	}
	public final double readDouble() {
		final double ret = this.readDouble( mAbsoluteReadPos);
		mAbsoluteReadPos += 8;
		return ret;
	}
	//=========================================================================
	private final void setFrameForReading(final long pPosition) {
		// The cached frame covers mReadFrameMinPos..mReadFrameMaxPos inclusive; any position
		// outside that range swaps in the frame that holds it, creating an empty one if needed.
		if ( mReadFrameMinPos <= pPosition && pPosition <= mReadFrameMaxPos ) return; //ignore when required position is already set in frame
		final int frameIndex = this.getFrameIndex( pPosition);
		mReadFrame = this.getCreateFrame( frameIndex);
		// Example: frame length 4 and position 9 give index 2, so the frame covers 8..11.
		mReadFrameMinPos = frameIndex * mSamplesPerFrame;
		mReadFrameMaxPos = mReadFrameMinPos + mSamplesPerFrame -1;
	}
	private final void setFrameForWriting(final long pPosition) {
		// Same as setFrameForReading, but only the write cache changes, so the read cache keeps
		// its frame.
		if ( mWriteFrameMinPos <= pPosition && pPosition <= mWriteFrameMaxPos ) return; //ignore when required position is already set in frame
		final int frameIndex = this.getFrameIndex( pPosition);
		mWriteFrame = this.getCreateFrame( frameIndex);
		mWriteFrameMinPos = frameIndex * mSamplesPerFrame;
		mWriteFrameMaxPos = mWriteFrameMinPos + mSamplesPerFrame -1;
	}
	private final int getFrameIndex(final long pPosition) { //rounds down, also for negative positions
		final int ret;
		if 		  (pPosition >= 0) {
			ret = (int)((pPosition                 ) / mSamplesPerFrame);
		} else {
			// Java division truncates toward zero, so the + 1 and - 1 make it round down. With
			// frame length 4: -1 gives 0/4 - 1 = -1, -4 gives -3/4 - 1 = -1, and -5 gives -4/4 - 1
			// = -2.
			ret = (int)((pPosition + 1 ) / mSamplesPerFrame - 1);
		}
		return ret;
	}
	private final byte[] getCreateFrame(final int pFrameIndex) {
		// A null slot means no frame exists at that index yet; a new zero-filled frame of
		// mSamplesPerFrame bytes is made and stored in mMap under that index.
		final byte[] ret = mMap.get( pFrameIndex);
		if (ret != null) return ret;
		final byte[] f = new byte[ mSamplesPerFrame];
		mMap.set(pFrameIndex, f);
		return f;
	}

	private final long getBytesLeftInWriteFrame(final long pAbsolutePos) {
		// Counts the bytes from the position to the end of the write frame, both inclusive; the
		// count is meaningful only after setFrameForWriting has selected the frame that contains
		// the position.
		return mWriteFrameMaxPos - pAbsolutePos +1;
	}
	private final long getBytesLeftInReadFrame(final long pAbsolutePos) {
		return mReadFrameMaxPos - pAbsolutePos +1;
	}
}
