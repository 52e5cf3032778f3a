/*
 * Declares a public clone that may fail with CloneNotSupportedException.
 */
package jc.lib.container.collection;

public interface IJcCloneable <T> {
	public T clone() throws CloneNotSupportedException;
}
