/*
 * Is the base for the byte-signature detectors, holding a non-empty pattern. Each subclass decides
 * where to look in matchesContent and reports how many bytes it needs.
 */
package jc.lib.io.filetype;

abstract class JcFileTypeContentDetector {
	protected final	byte[]	mBytes;
	
	protected JcFileTypeContentDetector(byte[] pBytes){
		mBytes=pBytes;
		if ( pBytes==null ||pBytes.length<1 ) {
			throw new IllegalArgumentException("Must be valid!");
		}
	}
	
	
	protected abstract boolean matchesContent(byte[] pBuf);
	
	
	protected abstract int getNeededByteRange();
	
	
	/**
	 * Requires pBuf.length to be at least pOffset plus the pattern length. A shorter buffer throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected final boolean checkBufAt(byte[] pBuf, int pOffset) {
		for ( int i = 0; i < getBytes().length; i++ ) {
			if ( getBytes()[i] != pBuf[i + pOffset] ) {
				return false;
			}
		}
		return true;
	}

	
	public final byte[] getBytes() {
		return mBytes;
	}
}
