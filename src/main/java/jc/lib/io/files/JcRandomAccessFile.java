/*
 * Adds to RandomAccessFile reads of an exact byte count from the current position, returned raw or
 * decoded as a String.
 */
package jc.lib.io.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

public class JcRandomAccessFile extends RandomAccessFile{
	public JcRandomAccessFile(File pFile, String pMode) throws FileNotFoundException {
		super(pFile, pMode);
	}
	
	public String readString(int pReadBytes) throws IOException { return new String(readBytes(pReadBytes)); }
	public String readString_Utf8(int pReadBytes) throws IOException { return new String(readBytes(pReadBytes), Charset.forName("UTF-8")); }
	public String readString_defaultCharset(int pReadBytes) throws IOException { return new String(readBytes(pReadBytes), Charset.defaultCharset()); }
	public byte[] readBytes(int pReadBytes) throws IOException {
		final byte[] ret = new byte[pReadBytes];
		// One read may return fewer bytes than asked, or -1 at end of file; both throw rather than
		// return a partly filled array.
		final int readBytes = read(ret);
		if (readBytes != pReadBytes) throw new IOException("Read bytes ("+readBytes+") do not match required ("+pReadBytes+") bytes!");
		return ret;
	}
}
