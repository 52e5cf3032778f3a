/*
 * Extends Element with a way to add content of type T.
 */
package jc.lib.format.html.options;

public interface EnclosingElement<T> extends Element {
	public void addContent(T pContent);
}
