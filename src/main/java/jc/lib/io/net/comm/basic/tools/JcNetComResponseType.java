/*
 * The two possible response outcomes: SUCCESS or FAIL.
 */
package jc.lib.io.net.comm.basic.tools;

public enum JcNetComResponseType {
	SUCCESS, FAIL;
}
