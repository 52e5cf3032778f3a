package jc.lib.io.transfer.bufferedfile;

/**
 * A buffer read by {@link Reader} of which the first {@link #mLegalSize} bytes are to be written by {@link Writer}.
 */
class Packet {

	final byte[]	mBuffer;
	final int		mLegalSize;

	Packet(final byte[] pBuffer, final int pLegalSize) {
		mBuffer = pBuffer;
		mLegalSize = pLegalSize;
	}

}
