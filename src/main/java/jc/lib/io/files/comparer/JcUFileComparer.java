/*
 * Compares two files or streams byte by byte, giving either the 1-based position of the first
 * difference or just whether the contents match. main lets the user pick two files, stores each
 * chosen path in JcSettings as the next default, and then prints the result of compare or shows
 * any exception in a dialog. areFilesEqual rejects files of unequal length, then compares
 * block-wise through areStreamsEqual and firstDiff.
 */
package jc.lib.io.files.comparer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.session.JcSettings;

public class JcUFileComparer {

	public static void main(String[] args) {
		final JcSettings s = new JcSettings(JcUFileComparer.class);
		
		//get first file
		final String loadFile1 = s.loadString("file1", "");
		final File file1 = JcFileChooser.getFile(loadFile1);
		// Cancelling a chooser ends the program; a path is saved only once a file has been picked.
		if (file1 == null) return;
		s.saveString("file1",file1.getAbsolutePath());
		//get 2nd file
		final String loadFile2 =  s.loadString("file2", "");
		final File file2 = JcFileChooser.getFile(loadFile2);
		if (file2 == null) return;
		s.saveString("file2",file2.getAbsolutePath());
		
		try {
			final int res = compare(file1, file2);
			final String msg = (res == -1 ?  "The two files have the same content" : "Files are different at pos "+res);
			System.out.println(msg);
		} catch (Exception e) {
			JcUDialog.showError(e);
		}
	}
	
	/** returns the 1-based position of the first differing byte, or -1 if the contents are equal */
	public static int compare(File pFile1, File pFile2) throws IOException {
		
		int i = 0;
		try 
	      (BufferedInputStream fis1= new BufferedInputStream(new FileInputStream(pFile1));
	       BufferedInputStream fis2 = new BufferedInputStream(new FileInputStream(pFile2));) {
	   
	      while (true) {
	        int v1 = fis1 .read();
	        int v2 = fis2.read();
	        // Counting before the check makes i 1-based: "ab" against "ac" returns 2, and "ab"
	        // against "abc" returns 3, because -1 differs from 'c'.
	        i++;
	        if (v1 != v2) { return i; }
	        if (v1 == -1 && v2 == -1) return -1;
	        if (v1 == -1 || v2 == -1) break;
	      }
	   	}
		
		return i;
	}
	
	public static int	MAX_BUF_SIZE			= 20480;
	/** @throws IOException */
	public static boolean areFilesEqual(File pFile1, File pFile2) throws IOException {
		// File.length() gives 0 for missing files, so they pass this check and reach the
		// FileNotFoundException branch, which returns false.
		if (pFile1.length() != pFile2.length()) return false;
		try (FileInputStream		fis1	= new FileInputStream(pFile1);
			 FileInputStream		fis2	= new FileInputStream(pFile2);)  { return areStreamsEqual(fis1, fis2); }
		catch (FileNotFoundException	e) 	{ return false; }
	}

	/** @throws IOException */
	public static boolean areFilesEqual(String pFileName1, String pFileName2) throws IOException { 
		return areFilesEqual(new File(pFileName1), new File(pFileName2)); 
	}

	@Deprecated
	public static boolean areStreamsEqual(InputStream pIs1, InputStream pIs2) throws IOException {	
		int MAX_BUF_SIZE = 20 * 1024;//20KB
		final byte[]		buf1	= new byte[MAX_BUF_SIZE];
		final byte[]		buf2	= new byte[MAX_BUF_SIZE];
		
		long done = 0;
		try {
			while(true) {									
				final int			readThisTime		= MAX_BUF_SIZE > 1000_000 ? 1000_000 : MAX_BUF_SIZE;
				final int 			read1		= pIs1	.read(buf1, 0, readThisTime);
				// Once the first stream is exhausted, one byte is read from the second to test
				// whether it has ended too; otherwise the second stream is asked for as many bytes
				// as the first delivered.
				final int 			read2		= read1 < 1 ? pIs2.read(buf2, 0, 1) : JcUInputStream.readBytesIntoBuffer(pIs2, buf2, 0, read1);
				final int diff = firstDiff(buf1, buf2, read1, read2);
			
				if (read1 < 1) {										// Last block: 
					// Both streams ending gives -1 == -1 and true; a leftover byte in the second
					// stream gives 1 and false.
					return (read1 == read2);							//  read2 == -1 too?
				}											
				else if (diff >= 0) { System.out.println("Diff at pos "+(done + diff)); return false; }
				done += read1;
			}
		} catch (FileNotFoundException e) {
			return false;
		}
	}

	private static int firstDiff(byte[] pBuf1, byte[] pBuf2, int pLen1, int pLen2) {
		// A negative pLen2 is clamped to 0; with pLen1=5, pLen2=3 and a matching prefix, the
		// result is 3.
		final int len = Math.min(pLen1, Math.max(pLen2, 0));
		for (int i = 0; i < len; i++) {
			if (pBuf1[i] != pBuf2[i]) return i;
		}
		return pLen1 == pLen2 ? -1 : len;
	}
	
	/** does not close the given streams 
	 * @throws IOException */
	public static boolean areStreamsEqualBuffered(InputStream pIs1, InputStream pIs2) throws IOException {
		// The wrappers may read ahead, so the given streams can end up past the last compared
		// byte.
		final BufferedInputStream bis1 = new BufferedInputStream(pIs1);
		final BufferedInputStream bis2 = new BufferedInputStream(pIs2);
		while (true) {
			final int v1 = bis1 .read();
			final int v2 = bis2 .read();
			if (v1 != v2) { return false; }
			if (v1 == -1) { /*either v2 is also -1 or the equals above returned false*/ return true; }
		}
	}
}
