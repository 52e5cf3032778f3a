/*
 * Combines byte arguments into big-endian values: the first argument becomes the most significant
 * byte, as when a stream stores high bytes first.
 */
package jc.lib.io.stream.data.input;

import java.io.InputStream;

public class JcDataInputStreamBigEndian extends JcDataInputStreamABC {

    public JcDataInputStreamBigEndian(InputStream pIS) {
        super(pIS);
    }

    /**
     * Bytes 255, 255 sum to 65535; the short cast makes that -1, while getUnsignedShort keeps
     * 65535.
     */
    @Override protected short getShort(int pByte1, int pByte2)                                                                                                     { return (short) ((pByte1 << 8) + (pByte2 << 0)); }
    @Override protected int  getUnsignedShort(int pByte1, int pByte2)                                                                                              {  return ((pByte1 << 8) + (pByte2 << 0)); }
    @Override protected char getChar(int pCh1, int pCh2)                                                                                                           { return (char) ((pCh1 << 8) + (pCh2 << 0)); }
    @Override protected int  getInt(int pCh1, int pCh2, int pCh3, int pCh4)                                                                                       { return (pCh1 << 24) + (pCh2 << 16) + (pCh3 << 8) + (pCh4 << 0); }
    /**
     * The first five bytes are widened to long because Java masks an int shift distance to five
     * bits, so shifting by 32 or more would misplace them.
     */
    @Override long           getLong(int pCh1, int pCh2, int pCh3, int pCh4, int pCh5, int pCh6, int pCh7, int pCh8) { return ((long)pCh1 << 56) + ((long)pCh2 << 48) + ((long)pCh3 << 40) + ((long)pCh4 << 32) + ((long)pCh5 << 24) + (pCh6 << 16) + (pCh7 << 8) + (pCh8 << 0);	}
}
