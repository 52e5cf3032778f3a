/*
 * Kinds of resource a locator can ask the user to pick.
 */
package jc.lib.io.resources.locator;

public enum JcEResourceType {
	FILE,
	DIRECTORY
}
