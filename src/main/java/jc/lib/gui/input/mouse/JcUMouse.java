package jc.lib.gui.input.mouse;

import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

public final class JcUMouse {

	private JcUMouse() {}

	/**
	 * Hides the mouse cursor over pComponent by giving it a fully transparent cursor.
	 */
	public static void setInvisibleCursor(final Component pComponent) {
		final BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		pComponent.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(image, new Point(0, 0), "invisible"));
	}

}
