/*
 * Prints numbered results of JcNullSafe.exec over one-, two- and three-step chains through the
 * nested holder classes below. Each chain's start object is either fully filled in, holds a null
 * name, wraps a null link, or is null itself, so the output can be compared case by case.
 */
package jc.lib.lang;

public class JcNullSafe_Test {

	//test classes for the example below
	static class A {
		String mName;
		public A(final String pName) {mName = pName;}
		public String getName() {return mName;}
	}

	static class B {
		A mA;
		public B(final A pA) {mA = pA;}
		public A getA() {return mA;}
	}
	static class C {
		B mB;
		public C(final B pB) {mB = pB;}
		public B getB() {return mB;}
	}

	public static void main(final String[] angs) throws Throwable {

		int index;
		A a1, a2, a3;
		B b1, b2, b3, b4;
		C c1, c2, c3, c4, c5;

		// Pre-incremented before each print, so results are numbered from 1.
		index = 0;

		a1 = new A("Bier");
		// The object exists but its name is null, so only the last step meets a null.
		a2 = new A(null);
		a3 = null;

		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(a1, p -> p.mName));
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(a2, p -> p.mName));
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(a3, p -> p.mName));

		b1 = new B(a1);
		b2 = new B(a2);
		b3 = new B(a3);
		b4 = null;

		System.out.println();
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(b1, p -> p.mA, p -> p.mName));
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(b2, p -> p.mA, p -> p.mName));
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(b3, p -> p.mA, p -> p.mName));
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(b4, p -> p.mA, p -> p.mName));

		c1 = new C(b1);
		c2 = new C(b2);
		c3 = new C(b3);
		// c4 breaks at its first step, since its B is null; c5 is null before any step runs.
		c4 = new C(b4);
		c5 = null;

		System.out.println();
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(c1, c -> c.mB, b -> b.mA, a -> a.mName));
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(c2, p -> p.mB, p -> p.mA, p -> p.mName));
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(c3, p -> p.mB, p -> p.mA, p -> p.mName));
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(c4, p -> p.mB, p -> p.mA, p -> p.mName));
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(c5, p -> p.mB, p -> p.mA, p -> p.mName));

		System.out.println();
		// Same chain as result 8 (c1), using getter method references instead of field lambdas.
		System.out.println("Result " + (++index) + " is: " + JcNullSafe.exec(c1, C::getB, B::getA, A::getName));

		System.out.println("\nCOMPARISONS");

	}
}
