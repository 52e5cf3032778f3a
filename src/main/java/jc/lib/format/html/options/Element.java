/*
 * Contract for HTML elements that expose their attribute text and render themselves.
 */
package jc.lib.format.html.options;

public interface Element {
	public String getOptions() ;
	@Override
	public String toString() ;
}
