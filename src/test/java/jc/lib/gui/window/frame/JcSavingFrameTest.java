/*
 * Checks that a JcSavingFrame gets back the bounds that were set on an earlier, disposed frame
 * with the same name, while a name with no saved bounds gets position 0,0 and size 400 by 400.
 */
package jc.lib.gui.window.frame;

import static jc.test.JcUSwingTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class JcSavingFrameTest {

	@Test
	void frameRestoresItsBoundsByName() {
		onEdt(() -> {
			final JcSavingFrame f = new JcSavingFrame("saving-frame-test");
			f.setBounds(60, 70, 510, 320);
			f.dispose();
		});
		final Rectangle restored = onEdt(() -> {
			final JcSavingFrame f = new JcSavingFrame("saving-frame-test");
			f.dispose();
			return f.getBounds();
		});
		assertEquals(new Rectangle(60, 70, 510, 320), restored);
		final Rectangle other = onEdt(() -> {
			final JcSavingFrame f = new JcSavingFrame("saving-frame-other");
			f.dispose();
			return f.getBounds();
		});
		assertEquals(new Rectangle(0, 0, 400, 400), other);
	}
}
