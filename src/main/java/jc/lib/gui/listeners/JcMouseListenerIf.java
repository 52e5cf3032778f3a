/*
 * Joins the three AWT mouse listener interfaces so one object handles button, motion and wheel
 * events.
 */
package jc.lib.gui.listeners;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

public interface JcMouseListenerIf extends MouseListener, MouseMotionListener, MouseWheelListener {

}
