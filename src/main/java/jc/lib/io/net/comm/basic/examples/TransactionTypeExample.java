/*
 * Transaction kinds for the example exchange; CHECK_VERSION tags the version check transaction.
 */
package jc.lib.io.net.comm.basic.examples;

public enum TransactionTypeExample {
	HELLO, 
	CHECK_VERSION;
}
