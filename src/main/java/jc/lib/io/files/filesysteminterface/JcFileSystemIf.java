/*
 * Declares an interface with no members, so implementing it adds no obligations.
 */
package jc.lib.io.files.filesysteminterface;

public interface JcFileSystemIf {

}
