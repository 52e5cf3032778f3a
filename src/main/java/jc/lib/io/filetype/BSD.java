/*
 * Matches a fixed byte pattern only at offset 0, so exactly the pattern's length of bytes is
 * needed.
 */
package jc.lib.io.filetype;

/**
 * Matches the bytes at the start of the buffer.
 */

class BSD extends JcFileTypeContentDetector {

	public BSD(String pString) {
		this(pString.getBytes());
	}

	
	
	public BSD(int... pBytes) {
		super(new byte[pBytes.length]);
		for ( int i = 0; i < pBytes.length; i++ ) {
			// The cast keeps the low 8 bits, so callers can write unsigned values: 0xFF is stored
			// as -1.
			mBytes[i] = (byte) pBytes[i];
		}
	}
	
	
	public BSD(byte... pBytes) {
		super(pBytes);
	}

	
	@Override
	protected boolean matchesContent(byte[] pBuf) {
		return checkBufAt(pBuf, 0);
	}

	
	@Override
	protected int getNeededByteRange() {
		return getBytes().length;
	}
	
}
