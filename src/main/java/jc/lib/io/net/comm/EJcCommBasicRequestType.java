/*
 * Lists the two basic communication request kinds, FILES and FILELIST.
 */
package jc.lib.io.net.comm;

public enum EJcCommBasicRequestType {
	FILES,
	FILELIST;
}
