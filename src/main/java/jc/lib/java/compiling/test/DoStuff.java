/*
 * Declares one callback that receives a single string-carrying parameter object.
 */
package jc.lib.java.compiling.test;

public interface DoStuff {
	void doStuff(FuckParam pShit);
}
