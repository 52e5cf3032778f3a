/*
 * Adds size lookup and deletion to the shared file-item contract.
 */
package jc.lib.io.files.filesysteminterface;

public interface JcFileIf extends JcFileItemIf {

	public long getSize();

	public void deleteFile();

}
