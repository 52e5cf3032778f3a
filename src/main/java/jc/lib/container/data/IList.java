/*
 * Declares an empty, deprecated interface with no members to implement.
 */
package jc.lib.container.data;

@Deprecated
public interface IList {
}
