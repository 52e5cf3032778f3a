/*
 * Declares directory operations on top of the shared file-item contract: listing and adding
 * JcHttpItem children, creating a subdirectory and deleting itself.
 */
package jc.lib.io.files.filesysteminterface;

import java.io.IOException;
import java.util.ArrayList;

import jc.lib.io.textencoded.http.filesystem.util.JcHttpItem;

public interface JcDirIf extends JcFileItemIf {

	public void addChild(JcHttpItem pHttpFsItem);

	public ArrayList<JcHttpItem> getChildren() throws IOException;

	public JcDirIf createDir(String pDirName) throws IOException;

	public void deleteDir() throws IOException;

}
