/*
 * Does the same case-insensitive substring search as StrD, but first runs a debug hook controlled
 * by JcUDebug.
 */
package jc.lib.io.filetype;

import jc.lib.debug.JcUDebug;

class StrDT extends JcFileTypeContentDetector {

	private final String	mString;
	private final int		mCheckRange;
	private final int		mBytesNeeded;
	
	
	public StrDT(String pString, int pCheckRange) {
		super(pString.getBytes());
		mString			= pString.toLowerCase();
		mCheckRange		= pCheckRange;
		mBytesNeeded	= mString.getBytes().length;
	}
	
	
	@Override
	protected boolean matchesContent(byte[] pBuf) {
		// When JcUDebug.isNextHaltEnabled() returns true, the code prints a message and calls
		// JcUDebug.setNextHaltDisabled() before matching.
		if ( JcUDebug.isNextHaltEnabled() ) {
			System.out.println("Stop here!");
			JcUDebug.setNextHaltDisabled();
		}
		final String mine		= mString;
		final int	maxLen	= Math.min(mCheckRange, pBuf.length);
		final String other	= new String(pBuf, 0, maxLen).toLowerCase();
		return other.contains(mine);
	}

	
	@Override
	protected int getNeededByteRange() {
		// As in StrD, this returns the lowercased pattern's byte length rather than mCheckRange.
		return mBytesNeeded;
	}
	
}
