/*
 * Builds lowercase sets of image format names that the ImageIO writers support, and checks whether
 * a format name means JPEG.
 */
package jc.lib.io.files.images;

import java.util.TreeSet;

import javax.imageio.ImageIO;

public class JcUImageFormats {
	
	
	
	public static TreeSet<String>	getFormats () {
		// ImageIO can list the same format in several casings, so lowercasing before adding to the
		// sorted set merges them into one entry.
		String[] formats = ImageIO.getWriterFormatNames();
		TreeSet<String> formatSet = new TreeSet<String>();
		for ( String format : formats ) {
			formatSet.add(format.toLowerCase());
		}
		return formatSet;
	}
	
	
	public static boolean isJPEG (String pFormatName) {
		if ( pFormatName == null || pFormatName.length() < 1)
			return false;
		// Matching ignores case, so "JPG" and "Jpeg" both return true.
		final String lc = pFormatName.toLowerCase();
		if ( lc.equals("jpg") || lc.equals("jpeg") )
			return true;
		return false;
	}
	
}
