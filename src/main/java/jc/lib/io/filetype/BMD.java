/*
 * Detects content by searching for a byte pattern at any offset within the first mCheckRange bytes
 * of the buffer.
 */
package jc.lib.io.filetype;

class BMD extends JcFileTypeContentDetector {
	private final int mCheckRange;

	
	public BMD(byte[] pBytes, int pCheckRange) {
		super(pBytes);
		mCheckRange = pCheckRange;
	}
	
	
	public BMD(String pString, int pCheckRange) {
		this(pString.getBytes(), pCheckRange);
	}
	
	
	@Override
	protected boolean matchesContent(byte[] pBuf) {
		// Example: with a 4-byte pattern and a range of 10, offsets 0..6 are tried, and the last
		// compared byte sits at index 9. If the pattern is longer than the range, this value is
		// negative and no offset is tried.
		final int maxBufOffset = mCheckRange - getBytes().length;
		for ( int bufOffset = 0; bufOffset <= maxBufOffset; bufOffset++ ) {
			if ( checkBufAt(pBuf, bufOffset) ) {
				return true;
			}
		}
		return false;
	}

	
	@Override
	protected int getNeededByteRange() {
		return mCheckRange;
	}
	
}
