/*
 * Wraps one string, fixed at construction, and prints it in brackets from toString.
 */
package jc.lib.java.compiling.test;

public class FuckParam {
	public final String mBullshit;

	public FuckParam(final String pShit) {
		mBullshit = pShit;
	}

	@Override
	public String toString() {
		return "FuckParam ["
				+ "mBullshit="
				+ mBullshit
				+ "]";
	}
}
