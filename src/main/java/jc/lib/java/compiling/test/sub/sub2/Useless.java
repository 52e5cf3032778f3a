/*
 * Returns from toString a per-instance text ending in a random integer from 0 to 99.
 */
package jc.lib.java.compiling.test.sub.sub2;

public class Useless {
	private final String mVal = "Useless rubbish @" + (int) (Math.random() * 100);

	@Override
	public String toString() {
		return mVal;
	}
}
