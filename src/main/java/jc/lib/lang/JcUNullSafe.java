/*
 * Guards call chains against null: execRaw turns any NullPointerException into a default value,
 * exec stops a chain of functions at the first null, and exec2 maps a list through one to six
 * functions. The longer overloads nest the shorter ones, so work always proceeds from the first
 * function to the last.
 */
package jc.lib.lang;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class JcUNullSafe {
	public static <T> T execRaw(final T pDefaultValue, final Supplier<T> pSupplier) {
		// Any NullPointerException thrown anywhere inside the supplier, including deep inside
		// methods it calls, is caught; other exceptions propagate.
		try {
			return pSupplier.get();
		} catch (final NullPointerException e) {
			return pDefaultValue;
		}
	}

	public static <T, U> U exec(final T pT, final Function<T, U> pF1) {
		// A null input returns null without calling the function, so in a chain a null from any
		// step skips every later step; e.g. with pF1 returning null, pF2 is never called.
		if (pT == null) return null;
		final U u = pF1.apply(pT);
		return u;
	}

	public static <T, U, V> V exec(final T pT, final Function<T, U> pF1, final Function<U, V> pF2) {
		return exec(exec(pT, pF1), pF2);
	}

	public static <T, U, V, W> W exec(final T pT, final Function<T, U> pF1, final Function<U, V> pF2, final Function<V, W> pF3) {
		return exec(exec(pT, pF1, pF2), pF3);
	}

	public static <T, U, V, W, X> X exec(final T pT, final Function<T, U> pF1, final Function<U, V> pF2, final Function<V, W> pF3, final Function<W, X> pF4) {
		return exec(exec(pT, pF1, pF2, pF3), pF4);
	}

	public static <T, U, V, W, X, Y> Y exec(final T pT, final Function<T, U> pF1, final Function<U, V> pF2, final Function<V, W> pF3, final Function<W, X> pF4, final Function<X, Y> pF5) {
		return exec(exec(pT, pF1, pF2, pF3, pF4), pF5);
	}

	public static <T, U, V, W, X, Y, Z> Z exec(final T pT, final Function<T, U> pF1, final Function<U, V> pF2, final Function<V, W> pF3, final Function<W, X> pF4, final Function<X, Y> pF5, final Function<Y, Z> pF6) {
		return exec(exec(pT, pF1, pF2, pF3, pF4, pF5), pF6);
	}

	//applies the functions to every element of the list, each result list being the source for the next function

	public static <T, R> List<R> exec2(final Function<T, R> pF1, final List<T> pParams) {
		// A null list gives null, but null elements are still passed to the function.
		if (pParams == null) return null;
		final List<R> ret = new ArrayList<>(pParams.size());
		for (int i = 0; i < pParams.size(); ++i) {
			final T param = pParams.get(i);
			final R retVal = pF1.apply(param);
			// Since i always equals the current size, this appends, keeping results in the input
			// order.
			ret.add(i, retVal);
		}
		return ret;
	}

	public static <T, U, R> List<R> exec2(final Function<T, U> pF1, final Function<U, R> pF2, final List<T> pParams) {
		// pF1 runs over the whole list before pF2 starts, building a full intermediate list per
		// step; a null list stays null through every step.
		return exec2(pF2, exec2(pF1, pParams));
	}

	public static <T, U, V, R> List<R> exec2(final Function<T, U> pF1, final Function<U, V> pF2, final Function<V, R> pF3, final List<T> pParams) {
		return exec2(pF3, exec2(pF1, pF2, pParams));
	}

	public static <T, U, V, W, R> List<R> exec2(final Function<T, U> pF1, final Function<U, V> pF2, final Function<V, W> pF3, final Function<W, R> pF4, final List<T> pParams) {
		return exec2(pF4, exec2(pF1, pF2, pF3, pParams));
	}

	public static <T, U, V, W, X, R> List<R> exec2(final Function<T, U> pF1, final Function<U, V> pF2, final Function<V, W> pF3, final Function<W, X> pF4, final Function<X, R> pF5, final List<T> pParams) {
		return exec2(pF5, exec2(pF1, pF2, pF3, pF4, pParams));
	}

	public static <T, U, V, W, X, Y, R> List<R> exec2(final Function<T, U> pF1, final Function<U, V> pF2, final Function<V, W> pF3, final Function<W, X> pF4, final Function<X, Y> pF5, final Function<Y, R> pF6, final List<T> pParams) {
		return exec2(pF6, exec2(pF1, pF2, pF3, pF4, pF5, pParams));
	}
}
