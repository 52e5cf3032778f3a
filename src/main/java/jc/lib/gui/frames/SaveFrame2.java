package jc.lib.gui.frames;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jc.lib.session.JcSettings;

/**
 * <code> Dieser JFrame speichert beim Beenden automatisch seine Position. </code>
 */

public class SaveFrame2 extends JFrame {
	private static final long serialVersionUID = -7514987148197779826L;
	final JcSettings _settings;

	/**
	 * @param pChild
	 *            <code> Der CTor ruft die super-Methode mit keinen Parametern auf. Der übergebene Parameter muss eine IMPLEMENTATION
	 *            sein. Diese CTor-Methode verwendet den übergebene Parameter zum speichern des frames. Subklassen sollen diese Methode
	 *            aufrufen.
	 *            </code>
	 */
	public SaveFrame2(final Class<?> pChild) {
		this._settings = new JcSettings(pChild);
		this._settings.loadFrame(this);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

	/**
	 * Frame wird geschlossen
	 */
	@Override
	public void dispose() {
		this._settings.saveFrame(this);
		super.dispose();
	}
}
