package jc.lib.io.filetype;

/** BMD variant that still checks offset 0 when the check range is shorter than the pattern. */
class BMDT extends BMD {
	private final int mCheckRange;

	
	public BMDT(byte[] pBytes, int pCheckRange) {
		super(pBytes, pCheckRange);
		mCheckRange = pCheckRange;
	}
	
	
	public BMDT(String pString, int pCheckRange) {
		this(pString.getBytes(), pCheckRange);
	}
	
	
	@Override
	protected boolean matchesContent(byte[] pBuf) {
		// Range 2 with a 4-byte pattern gives max(0, -2) = 0, so offset 0 is still tried.
		final int maxBufOffset = Math.max(0, mCheckRange - getBytes().length);
		for ( int bufOffset = 0; bufOffset <= maxBufOffset; bufOffset++ ) {
			if ( checkBufAt(pBuf, bufOffset) ) {
				return true;
			}
		}
		return false;
	}

	
	@Override
	protected int getNeededByteRange() {
		// The buffer must hold the whole pattern even when the range is shorter.
		return Math.max(mCheckRange, getBytes().length);
	}
	
}
