/*
 * Implements the callback: it prints the received string and progress lines, then builds a nested
 * holder and a sub-package object, each labelled with a random number, and prints both.
 */
package jc.lib.java.compiling.test.sub;

import jc.lib.java.compiling.test.DoStuff;
import jc.lib.java.compiling.test.FuckParam;
import jc.lib.java.compiling.test.sub.sub2.Useless;

public class Loadable implements DoStuff {

	public static class Lolz {
		private final String mRand;

		public Lolz(final String pRand) {
			mRand = pRand;
		}

		void ficken() {
			System.out.println("Loadable.Lolz.ficken() " + this);
		}

		@Override
		public String toString() {
			return mRand;
		}

	}

	@Override
	public void doStuff(final FuckParam pShit) {
		System.out.println("Loadable.doStuff() with (bull-)shit: " + pShit.mBullshit);
		System.out.println("	Setting...");
		System.out.println("	Assigning...");

		// Math.random() is below 1, so the cast gives a label from #0 to #99; for example, 0.427
		// becomes #42.
		final Lolz l = new Lolz("#" + (int) (Math.random() * 100));
		System.out.println("	Calling...");
		l.ficken();

		System.out.println("	Using useless stuff...");
		final Useless useless = new Useless();
		System.out.println("Useless value:	" + useless);
	}

}
