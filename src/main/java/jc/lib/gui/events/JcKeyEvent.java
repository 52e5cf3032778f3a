/*
 * Describes one key plus required modifier masks and tests AWT key events against it.
 */
package jc.lib.gui.events;

import java.awt.event.KeyEvent;

public class JcKeyEvent {
	private final int mKeyEventCode;
	private final int mOnMask;

	public JcKeyEvent(final int pKeyEventCode, int... pInputEventMaskCodes) {
		mKeyEventCode = pKeyEventCode;
		int onmask = 0;
		for (final int mask : pInputEventMaskCodes)
			onmask |= mask;
		mOnMask = onmask;
	}

	public boolean matches(final KeyEvent pKeyEvent) {
		final int offmask = KeyEvent.BUTTON1_DOWN_MASK;
		// Only the required bits and the button-1 bit are compared, so Ctrl+Shift+K matches a
		// Ctrl+K pattern, but not while the left mouse button is held.
		if ((pKeyEvent.getModifiersEx() & (mOnMask | offmask)) != mOnMask) return false; // check if right modifiers are pressed

		if (pKeyEvent.getKeyCode() == mKeyEventCode) return true; // check if key is pressed
		return false;

	}

}
