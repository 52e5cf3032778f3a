/*
 * Builds Swing file-chooser filters that test a file's absolute path against a regular expression.
 * Each factory returns a new anonymous FileFilter. Every filter accepts directories, so the user
 * can still browse into folders.
 */
package jc.lib.io.files.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class JcUFileFilter {

	public static FileFilter createAnyFileFilter() {
		return new FileFilter() {
			@Override
			public String getDescription() {
				return "Any File";
			}

			@Override
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				// The pattern .* with matches() accepts any path without a line terminator,
				// because . does not match newlines by default.
				return f.getAbsolutePath().matches(".*");
			}
		};
	}

	public static FileFilter createExcel2010CsvFilter() {
		return new FileFilter() {
			@Override
			public String getDescription() {
				return "Excel 2010; CSV";
			}

			@Override
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				// The whole path must match, case-sensitively: "a.xls" and "a.xlsx" pass, but
				// "a.XLS" does not. The .? allows one optional character after xls.
				return f.getAbsolutePath().matches(".*\\.xls.?|.*\\.csv");
			}
		};
	}

	public static FileFilter createExcel2010Filter() {
		return new FileFilter() {
			@Override
			public String getDescription() {
				return "Excel 2010 Files";
			}

			@Override
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				return f.getAbsolutePath().matches(".*\\.xls.?");
			}
		};

	}

	public static FileFilter createCsvFilter() {
		return new FileFilter() {
			@Override
			public String getDescription() {
				return "CSV Files";
			}

			@Override
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				return f.getAbsolutePath().matches(".*\\.csv");
			}
		};
	}

	/**
	 * The private constructor prevents instances of this static factory class.
	 */
	private JcUFileFilter() {}

}
