/*
 * Lets the user pick files, adds up their lengths, and shows the total in bytes, KB and MB.
 */
package jc.filecomparer;

import java.io.File;

import jc.lib.gui.dialog.JcMessage;
import jc.lib.gui.window.dialog.files.JcFileChooser;

public class JcFileSizeCounter {

	public static void main(String[] args) {
		final File[] files = JcFileChooser.getFiles();
		long total = 0L;
		for(final File f:files){
			total += f.length();
		}
		// Integer division truncates, so 1536 bytes shows as 1 KB and 0 MB.
		JcMessage.show("File size of " + files.length + " files totals\n" + total + " Bytes\n" + (total/1024L) + " KB\n" + (total/1024L/1024L) + " MB");
	}

}
