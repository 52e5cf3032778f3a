/*
 * Sorts one mouse event into a single action. Wheel events are sorted by rotation sign and drag
 * events by their ID. All others are sorted by the pressed button, via JcEMouseButton.
 */
package jc.lib.gui.input.mouse;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

public enum JcEMouseAction {
	$UNKNOWN$,
	LCLICK, LDBLCLICK,
	RCLICK,
	MCLICK,
	MSCROLLUP, MSCROLLDOWN,
	DRAG,
	BACK,
	FORWARD;
	
	// ------------------------------------------------------------------------------------------------------------------------
	
	public static JcEMouseAction resolve(final MouseEvent pEvent) {
		if (pEvent instanceof MouseWheelEvent) {
			final MouseWheelEvent mwe = (MouseWheelEvent)pEvent;
			final int notches = mwe.getWheelRotation();
			// Zero rotation counts as scrolling down.
			return notches < 0 ? MSCROLLUP : MSCROLLDOWN; 
		}

		if (MouseEvent.MOUSE_DRAGGED == pEvent.getID()) {
			return DRAG;
		}
		
		final JcEMouseButton btn = JcEMouseButton.resolve(pEvent);
		switch (btn) {
		case LEFT_1_MAIN:
			// Any click count other than 1, such as a triple click, gives LDBLCLICK.
			if (pEvent.getClickCount() == 1) {
				return LCLICK;
			} else {
				return LDBLCLICK;
			}
		case MIDDLE_2_WHEEL:
			return MCLICK;
		case RIGHT_3_MENU:
			return RCLICK;
		case THUMB_BACK_4: // Browser back
			return BACK;
		case THUMB_FORWARD_5: // Browser forward
			return FORWARD;
		case BUTTON_6:
		case BUTTON_7:
		case BUTTON_8:
		case BUTTON_9:
		case BUTTON_10:
		case BUTTON_11:
		case BUTTON_12:
		case $UNKNOWN$:
		case NONE:
		// Buttons 6 to 12, NONE and unrecognised codes all collapse to $UNKNOWN$.
		default: // none + unknown + others
			return $UNKNOWN$;
		}			
	}
}
