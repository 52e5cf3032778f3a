/*
 * Builds a one-row panel with a title label, a text field and a "GO!" button laid out left to
 * right. Clicking the button fires EVENT_URL_SELECTED with this panel, and listeners read the
 * entered value through getText. setText also colours the field by whether JcUFile.exists accepts
 * the text. load and save pass only the text field to JcSettings.
 */
package jc.lib.gui.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.lang.JcUFile;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.session.IJcLoadable;
import jc.lib.session.IJcSaveable;
import jc.lib.session.JcSettings;

public class JcUrlSelectionPanel extends JPanel implements IJcLoadable, IJcSaveable {

	private static final long	serialVersionUID	= -1758345220766712781L;

	public final JcEvent<JcUrlSelectionPanel>	EVENT_URL_SELECTED	= new JcEvent<>();

	private final JTextField					gTxtMain;
	private final JLabel						gLabTitle;

	/**
	 * Captured on the first setText call, before any recolouring, so a later existing path can
	 * restore the field's original colour.
	 */
	private Color	mDefaultBackGround = null;

	/** Create the panel. */
	public JcUrlSelectionPanel(final String pTitle) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		{
			this.gLabTitle = new JLabel(pTitle);
			this.gLabTitle.setPreferredSize(new Dimension(100, 14));
			add(this.gLabTitle);
		}
		{
			this.gTxtMain = new JTextField();
			this.gTxtMain.setName("gTxtMain");
			this.gLabTitle.setLabelFor(this.gTxtMain);
			add(this.gTxtMain);
			this.gTxtMain.setColumns(10);
		}
		{
			final JButton gBtnGo = new JButton("GO!");
			gBtnGo.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent pEvent) {
					gBtnGo_Click();
				}
			});
			gBtnGo.setMargin(new Insets(2, 4, 2, 4));
			gBtnGo.setIconTextGap(1);
			add(gBtnGo);
		}
	}

	public JcUrlSelectionPanel() {
		this("URL: ");
	}

	public void setTitle(final String pTitle) {
		this.gLabTitle.setText(pTitle);
	}

	public void setTitleWidth(final int pWidth) {
		// Setting minimum, preferred and maximum to one size makes BoxLayout keep the label at
		// exactly pWidth by 14 pixels.
		final Dimension d = new Dimension(pWidth, 14);
		this.gLabTitle.setMinimumSize(d);
		this.gLabTitle.setPreferredSize(d);
		this.gLabTitle.setMaximumSize(d);
	}

	public String getText() {
		return this.gTxtMain.getText();
	}

	public void setText(final String pFileName) {
		if (this.mDefaultBackGround == null) {
			this.mDefaultBackGround = this.gTxtMain.getBackground();
		}
		this.gTxtMain.setText(pFileName);
		// Text that fails JcUString.isValid leaves the background as it was, which can still be
		// red from an earlier call.
		if (JcUString.isValid(pFileName)) {
			this.gTxtMain.setBackground(JcUFile.exists(pFileName) ? this.mDefaultBackGround : Color.RED);
		}
	}

	@Override
	public void load(JcSettings pSettings, String pName, Object pDefault) {
		// pName is ignored, so both overloads restore the same field.
		load(pSettings, pDefault);
	}

	@Override
	public void load(JcSettings pSettings, Object pDefault) {
		// pDefault must be a String or null, or the cast throws ClassCastException.
		pSettings.load(this.gTxtMain, (String) pDefault);
	}

	@Override
	public void save(JcSettings pSettings) {
		pSettings.save(this.gTxtMain);
	}

	protected void gBtnGo_Click() {
		this.EVENT_URL_SELECTED.trigger(this);
	}

}
