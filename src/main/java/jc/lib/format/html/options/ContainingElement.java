/*
 * Adds text content that can be set and read to Element, as TableCell implements.
 */
package jc.lib.format.html.options;

public interface ContainingElement extends Element {
	public void setContent(String pContent);
	public String getContent();
}
