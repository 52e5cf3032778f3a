/*
 * Combines byte arguments into little-endian values: the first argument becomes the least
 * significant byte, so each method mirrors the big-endian shifts.
 */
package jc.lib.io.stream.data.input;

import java.io.InputStream;

public class JcDataInputStreamLittleEndian extends JcDataInputStreamABC {

    public JcDataInputStreamLittleEndian(InputStream pIS) {
        super(pIS);
    }

    /**
     * Arguments 1, 2 give (2 << 8) + 1 = 513, where big-endian order would give 258.
     */
    @Override protected short getShort(         int pByte1, int pByte2) { return (short) ((pByte2 << 8) + (pByte1 << 0)); }
    @Override protected int   getUnsignedShort( int pByte1, int pByte2) { return          ((pByte2 << 8) + (pByte1 << 0)); }
    @Override protected char  getChar(          int pCh1  , int pCh2  ) { return (char)  ((pCh2 << 8) + (pCh1 << 0)); }

    /**
     * A last byte of 128 or more sets the int sign bit.
     */
    @Override protected int  getInt(int pCh1, int pCh2, int pCh3, int pCh4) { return (pCh4 << 24) + (pCh3 << 16) + (pCh2 << 8) + (pCh1 << 0); }
    @Override long getLong(int pCh1, int pCh2, int pCh3, int pCh4, int pCh5, int pCh6, int pCh7, int pCh8) { return ((long)pCh8 << 56) + ((long)pCh7 << 48) + ((long)pCh6 << 40) + ((long)pCh5 << 32) + ((long)pCh4 << 24) + (pCh3 << 16) + (pCh2 << 8) + (pCh1 << 0); }
}
