package jc.lib.io.stream;

/** Byte order marks (BOM) that may precede the text at the beginning of a stream.
 * <p>
 * BOMs are used to recognize if a text uses UTF-8, UTF-16 or UTF-32 encoding.
 * In some cases BOMs also affect non-Unicode encodings such as SCSU, BOCU-1 or GB-18030.
 */
/*
Byte Order Marks
The following table shows common Unicode BOMs, listing their hexadecimal values and corresponding ASCII representations:

EF BB BF = UTF-8

FF FE = UTF-16 (UCS-2) little endian

FE FF = UTF-16 (UCS-2) big-endian

FF FE 00 00 = UTF-32 (UCS-4) little-endian

00 00 FE FF = UTF-32 (UCS-4) big-endian

2B 2F 76 38 = UTF-7

2B 2F 76 39 = UTF-7

2B 2F 76 2B = UTF-7

2B 2F 76 2F = UTF-7

2B 2F 76 38 2D = UTF-7

F7 64 4C = UTF-1

DD 73 66 73 = UTF-EBCDIC

0E FE FF = SCSU

FB EE 28 = BOCU-1

84 31 95 33 = GB 18030
*/
public enum JcUnicodeBom {
	/*========= POSSIBLE BOMs =========*/
	NONE("NONE"), UTF_8("UTF-8", 0xEF, 0xBB, 0xBF), UTF_16_LE("UTF-16 little-endian", 0xFF, 0xFE), UTF_16_BE("UTF-16 big-endian", 0xFE, 0xFF), UTF_32_LE("UTF-32 little-endian", 0xFF, 0xFE, 0x00, 0x00), UTF_32_BE("UTF-32 big-endian", 0x00, 0x00, 0xFE, 0xFF), UTF_7_38("UTF-7 (38)", 0x2B, 0x2F, 0x76, 0x38), UTF_7_39("UTF-7 (39)", 0x2B, 0x2F, 0x76, 0x39), UTF_7_2B("UTF-7 (2B)", 0x2B, 0x2F, 0x76, 0x2B), UTF_7_2F("UTF-7 (2F)", 0x2B, 0x2F, 0x76, 0x2F), UTF_7_382D("UTF-7 (38 2D)", 0x2B, 0x2F, 0x76, 0x38, 0x2D), UTF_1("UTF-1", 0xF7, 0x64, 0x4C), UTF_EBCDIC("UTF-EBCDIC", 0xDD, 0x73, 0x66, 0x73), SCSU("SCSU", 0x0E, 0xFE, 0xFF), BOCU_1("BOCU-1", 0xFB, 0xEE, 0x28), GB_18030("GB 18030", 0x84, 0x31, 0x95, 0x33),;

	/** Max byte number, that can be skipped from stream */
	public static int getMaxHeaderBytes() {
		int max = Integer.MIN_VALUE;
		for (final JcUnicodeBom bom : JcUnicodeBom.values()) {
			if (bom.getByteCount() > max) {
				max = bom.getByteCount();
			}
		}
		return max;
	}

	public static final JcUnicodeBom getBomFromBuffer(final byte[] pBuffer, final int pBytesRead) {
		// the longest matching BOM wins, NONE matches any buffer
		JcUnicodeBom ret = null;
		for (final JcUnicodeBom b : JcUnicodeBom.values()) {
			if (b.matchesBuffer(pBuffer, pBytesRead) && (ret == null || b.getByteCount() > ret.getByteCount()))
				ret = b;
		}
		if (ret != null)
			return ret;
		throw new IllegalStateException("Code cannot reach here!");
	}

	private final int[] mBytes;
	private final String mDescription;

	private JcUnicodeBom(final String description, final int... pBomBytes) {
		assert pBomBytes != null : "invalid BOM: null is not allowed";
		assert description != null : "invalid description: null is not allowed";
		assert description.length() != 0 : "invalid description: empty string is not allowed";

		this.mBytes = pBomBytes;
		this.mDescription = description;
	}

	public final int getByteCount() {
		return mBytes.length;
	}

	/**
	 * 
	 * @param pBuffer
	 * @param pBytesInBuffer number of valid bytes in the buffer, the buffer may hold more bytes than the BOM
	 * @return
	 */
	public boolean matchesBuffer(final byte[] pBuffer, final int pBytesInBuffer) {
		if (pBytesInBuffer < getByteCount())
			return false;

		for (int i = 0; i < mBytes.length; i++) {
			if ((byte) mBytes[i] != pBuffer[i]) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final String toString() {
		return mDescription;
	}

}
