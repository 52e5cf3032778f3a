/*
 * Filters a Swing file chooser by testing each file's full absolute path against a regular
 * expression given at construction, always letting directories through.
 */
package jc.lib.gui.dialog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileFilter;

public class JcPatternFilter extends FileFilter {

	private final String mPatternRegEx;
	private final String mDescription;

	public JcPatternFilter(String pPatternRegEx, String pDescription) {
		mPatternRegEx = pPatternRegEx;
		mDescription = pDescription;
	}

	@Override
	public boolean accept(File pFile) {
		// Directories pass regardless of the regex so the chooser can still browse into folders.
		if (pFile.isDirectory()) {
			return true;
		}
		final Pattern p = Pattern.compile(this.mPatternRegEx);
		// matches() needs the regex to cover the whole absolute path, so a pattern like ".*\\.txt"
		// is needed to accept "/a/b.txt".
		final Matcher m = p.matcher(pFile.getAbsolutePath());
		return m.matches();
	}

	@Override
	public String getDescription() {
		return this.mDescription;
	}

	/**
	 * Prints whether two sample Windows paths fully match a case-insensitive pattern.
	 */
	public static void main(String[] args) {
		final Pattern p = Pattern.compile(".*(arma|ofp).*\\.exe",
					Pattern.CASE_INSENSITIVE);

		System.out.println(p.matcher("g:\\armx2\\arma.exe").matches());
		System.out.println(p.matcher("g:\\armx2\\ofp.exe").matches());

	}
}
