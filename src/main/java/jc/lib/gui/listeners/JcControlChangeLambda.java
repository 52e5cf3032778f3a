/*
 * Functional interface with one callback that receives the changed object, usable as a lambda
 * target.
 */
package jc.lib.gui.listeners;

public interface JcControlChangeLambda {
	void controlContentChanged(Object pObj);
}
