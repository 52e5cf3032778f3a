/*
 * Joins the library container and java.util Collection contracts and adds two cloning variants.
 */
package jc.lib.container.collection;

import java.util.Collection;

import jc.lib.container.queue.IJcContainer;

public interface IJcCollection <T> extends IJcContainer <T>, Collection <T>{
	public IJcCollection<T> cloneFull();
	public IJcCollection<T> cloneData();
}
