/*
 * The two phases of a transaction: REQUEST and RESPONSE.
 */
package jc.lib.io.net.comm.basic.tools;

public enum JcNetComTransactionState {
	REQUEST, RESPONSE;
}
