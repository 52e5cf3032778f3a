/*
 * Detects content by a case-insensitive substring search within the first mCheckRange bytes.
 */
package jc.lib.io.filetype;

class StrD extends JcFileTypeContentDetector {

	private final String	mString;
	private final int		mCheckRange;
	private final int		mBytesNeeded;
	
	
	public StrD(String pString, int pCheckRange) {
		super(pString.getBytes());
		mString			= pString.toLowerCase();
		mCheckRange		= pCheckRange;
		mBytesNeeded	= mString.getBytes().length;
	}
	
	
	@Override
	protected boolean matchesContent(byte[] pBuf) {
		final String mine		= mString;
		final int	maxLen	= Math.min(mCheckRange, pBuf.length);
		// The bytes are decoded with the platform default charset and then lowercased. With
		// pattern "<?XML" and range 100, a buffer starting "<?xml version" matches.
		final String other	= new String(pBuf, 0, maxLen).toLowerCase();
		return other.contains(mine);
	}

	
	@Override
	protected int getNeededByteRange() {
		// This returns the byte length of the lowercased pattern, not mCheckRange.
		return mBytesNeeded;
	}
	
}
