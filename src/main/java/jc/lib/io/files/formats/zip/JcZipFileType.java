/*
 * Names two compression formats as constants: ZIP and GZIP.
 */
package jc.lib.io.files.formats.zip;

public enum JcZipFileType {
	ZIP, GZIP
}
