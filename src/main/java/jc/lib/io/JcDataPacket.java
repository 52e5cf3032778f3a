package jc.lib.io;

/**
 * A block of bytes of which the first mLength are used.
 */
public class JcDataPacket {

	public final byte[]	mBytes;
	public final int	mLength;

	public JcDataPacket(final byte[] pBytes, final int pLength) {
		this.mBytes = pBytes;
		this.mLength = pLength;
	}

	public JcDataPacket(final byte[] pBytes) {
		this(pBytes, pBytes == null ? 0 : pBytes.length);
	}
}
