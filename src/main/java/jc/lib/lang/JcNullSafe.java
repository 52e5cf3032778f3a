/*
 * Runs a chain of functions over one value, returning null as soon as the start value or any
 * intermediate result is null. exec2 maps one to six functions over every element of a list,
 * making one whole pass per function. The longer exec overloads nest the shorter ones, so the null
 * check reaches every step.
 */
package jc.lib.lang;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class JcNullSafe {

	public
	static  <T,U>		 U exec (T pT, Function<T,U>			pF1) { 					if (pT == null) return null;						U			u		= pF1.apply(pT);		return u;				}
	/**
	 * If pF1 returns null, the nested single-function exec returns null without calling pF2.
	 */
	public
	static  <T,U,V>		 V exec (T pT, Function<T,U>			pF1, Function<U,V>	pF2) { 	if (pT == null) return null;						U	 		u1 		= pF1.apply(pT);		return exec(u1,		pF2); 			}
	/**
	 * Runs the first steps through the shorter overload and the last function through the
	 * single-step exec, so a null after pF2 skips pF3.
	 */
	public
	static  <T,U,V,W>	 W exec (T pT, Function<T,U>			pF1, Function<U,V>	pF2, Function<V,W>	pF3) { 	return exec(exec(pT, pF1, pF2), pF3);	}
	public
	static  <T,U,V,W,X>	 X exec (T pT, Function<T,U>			pF1, Function<U,V>	pF2, Function<V,W>	pF3, Function<W,X>	pF4) { 	return exec(exec(pT, pF1, pF2, pF3), pF4);	}
	public
	static  <T,U,V,W,X,Y>Y exec (T pT, Function<T,U>			pF1, Function<U,V>	pF2, Function<V,W>	pF3, Function<W,X>	pF4, Function<X,Y>	pF5) {	return exec(exec(pT, pF1, pF2, pF3, pF4), pF5); }
	public
	static  <T,U,V,W,X,Y,Z> Z exec(T pT, Function<T,U> pF1, Function<U,V> pF2, Function<V,W> pF3, Function<W,X> pF4, Function<X,Y> pF5, Function<Y,Z> pF6) { return exec(exec(pT, pF1, pF2, pF3, pF4, pF5), pF6); }

	public
	static  <T, R> List<R> exec2 (Function<T, R> pF1, List<T> pParams) {
		// A null list gives null, and the nested overloads pass that null on; elements are not
		// null-checked and go to the function as they are.
		if (pParams == null) return null;

		final List<R> ret = new ArrayList<R>(pParams.size());

		for (int i = 0; i < pParams.size(); i++) {
			final T	param = pParams.get(i);
			final R retVal = pF1.apply(param);
			// The list holds exactly i items here, so add(i, ...) appends and keeps results in
			// input order.
			ret.add(i, retVal);
		}

		return ret;
	}


	/**
	 * Builds a full intermediate list with pF1, then maps pF2 over it.
	 */
	public
	static  <T, U, R> List<R> exec2 (Function<T, U> pF1, Function<U, R> pF2, List<T> pParams) { return exec2(pF2, exec2(pF1, pParams)); }


	public
	static  <T, U, V, R> List<R> exec2 (Function<T, U> pF1, Function<U, V> pF2, Function<V, R> pF3, List<T> pParams) { return exec2(pF3, exec2(pF1, pF2, pParams)); }


	public
	static  <T, U, V, W, R> List<R> exec2 (Function<T, U> pF1, Function<U, V> pF2, Function<V, W> pF3, Function<W, R> pF4, List<T> pParams) { return exec2(pF4, exec2(pF1, pF2, pF3, pParams)); }


	public
	static  <T, U, V, W, X, R> List<R> exec2 (Function<T, U> pF1, Function<U, V> pF2, Function<V, W> pF3, Function<W, X> pF4, Function<X, R> pF5, List<T> pParams) { return exec2(pF5, exec2(pF1, pF2, pF3, pF4, pParams)); }


	public
	static  <T, U, V, W, X, Y, R> List<R> exec2 (Function<T, U> pF1, Function<U, V> pF2, Function<V, W> pF3, Function<W, X> pF4, Function<X, Y> pF5, Function<Y,R> pF6, List<T> pParams) { return exec2(pF6, exec2(pF1, pF2, pF3, pF4, pF5, pParams)); }

}
