/*
 * Empty marker interface: it declares no methods, so implementing it adds no behaviour.
 */
package jc.lib.io.net.comm.basic.tools;

public interface JcNetComTansactionTypeIf {}
