/*
 * Names AWT mouse buttons by the numbers that MouseEvent.getButton returns, and maps numbers back
 * to constants.
 */
package jc.lib.gui.input.mouse;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public enum JcEMouseButton {
	$UNKNOWN$(-1),
	NONE(0),
	LEFT_1_MAIN(1),
	MIDDLE_2_WHEEL(2),
	RIGHT_3_MENU(3),
	THUMB_BACK_4(4), 	 // browser back/side
	THUMB_FORWARD_5(5),   // browser forward/side
	BUTTON_6(6),  // exotic
	BUTTON_7(7),  // exotic
	BUTTON_8(8),  // exotic
	BUTTON_9(9),  // exotic
	BUTTON_10(10), // exotic
	BUTTON_11(11), // exotic
	BUTTON_12(12); // exotic
	
	// ------------------------------------------------------------------------------------------------------------------------
	
	public final int mCode;
	private JcEMouseButton(final int pCode) {
		mCode = pCode;
	}
	public int getCode() {
		return mCode;
	}
	/**
	 * InputEvent.getMaskForButton throws IllegalArgumentException for negative codes, which
	 * includes $UNKNOWN$.
	 */
	public int getKeyMask() {
		return InputEvent.getMaskForButton(mCode);
	}
	
	// ------------------------------------------------------------------------------------------------------------------------

	public static JcEMouseButton resolve(final int pCode) {
		// A linear scan over all constants finds the matching code; any unmatched code, such as
		// 13, yields $UNKNOWN$.
		for (JcEMouseButton b : JcEMouseButton.values()) {
			if (pCode == b.mCode) return b;
		}
		return $UNKNOWN$;
	}
	public static JcEMouseButton resolve(final MouseEvent pEvent) {
		return resolve(pEvent.getButton());
	}
	
	
}
