/*
 * Lets an implementing type, such as an enum, report an integer id.
 */
package jc.lib.java;

public interface JcResolvableEnumIf {
	public int getId();
}
