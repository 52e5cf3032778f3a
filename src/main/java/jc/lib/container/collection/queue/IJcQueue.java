/*
 * Joins the standard Queue contract with the library's collection interface and adds no members.
 */
package jc.lib.container.collection.queue;

import java.util.Queue;

import jc.lib.container.collection.IJcCollection;

public interface IJcQueue<T> extends Queue<T>, IJcCollection<T> {

}
