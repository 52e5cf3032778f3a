/*
 * Mutable box for one T value: passing the box lets a callee replace what the caller later reads,
 * and toString prints "null" while the value is unset.
 */
package jc.lib.lang.variable.wrapper;

public class JcWrapper<T> {

	public T mValue;

	public JcWrapper (final T pValue) {
		this.mValue = pValue;
	}

	public JcWrapper() {}

	public void setValue (final T pValue) { this.mValue = pValue; }
	public T getValue							 () { return mValue; }

	@Override
	public String toString() {
		return ""+mValue;
	}

}
