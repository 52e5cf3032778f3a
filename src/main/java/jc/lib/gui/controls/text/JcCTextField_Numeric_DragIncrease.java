/*
 * Lets the user change an integer in the field by dragging the mouse vertically. A press records
 * the current text and point, and each drag event adds the vertical distance from that point,
 * scaled by the conversion factor, to the recorded value and writes the sum back as text.
 */
package jc.lib.gui.controls.text;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.text.Document;

public class JcCTextField_Numeric_DragIncrease extends JcCTextField_Numeric {
	private static final long serialVersionUID = -4385813921278290511L;

	private String mMouseDragStartValue;
	private Point mMouseDragStart;
	/**
	 * Units per pixel of vertical drag; with 1, each pixel adds or subtracts one.
	 */
	private float mDragConversionFactor = 1;
	
	public JcCTextField_Numeric_DragIncrease() {super();thisCTOR();}
	public JcCTextField_Numeric_DragIncrease(int pColumns) {super(pColumns);thisCTOR();}
	public JcCTextField_Numeric_DragIncrease(String pText) {super(pText);thisCTOR();}
	public JcCTextField_Numeric_DragIncrease(String pText, int pColumns) {super(pText, pColumns);thisCTOR();}
	public JcCTextField_Numeric_DragIncrease(Document pDocument, String pText, int pColumns) {super(pDocument, pText, pColumns);thisCTOR();}
	private void thisCTOR() {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent pE) {
				mMouseDragStartValue = getText();
				mMouseDragStart = pE.getPoint();
			}
			@Override
			public void mouseReleased(MouseEvent pE) {
				mMouseDragStart = null;
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent pArg0) {
				// If the recorded text is not an integer, or no start point is set, this throws
				// and is ignored, so the text stays unchanged.
				try {
					final int value = Integer.parseInt(mMouseDragStartValue);
					final int diffY = pArg0.getPoint().y - mMouseDragStart.y;
					// Screen y grows downward, so dragging down raises the value, and the cast
					// truncates toward zero: with start "10" and factor 0.5, 7 px down gives 3.5,
					// so "13", and 7 px up gives -3.5, so "7".
					final int add = (int)(diffY * mDragConversionFactor);
					setText(""+(value+add));
				} catch (Exception e) {
					// ignore
				}
			}
		});
	}
	
	public float getDragConversionFactor() {
		return mDragConversionFactor;
	}
	public void setDragConversionFactor(float pConversionFactor) {
		mDragConversionFactor = pConversionFactor;
	}
}
