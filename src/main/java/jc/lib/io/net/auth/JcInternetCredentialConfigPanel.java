/*
 * Swing panel that edits a proxy type, host, port, username and password, and turns them into a
 * JcInternetCredentials value or fills them from one. The constructor seeds the fields from given
 * defaults. When none are given, it reads them from the preferences node named by a master class
 * and save tag, the same node the Load and Save buttons read and write. The System button fills
 * type, host and port from the platform's proxy list. An optional checkbox switches the whole
 * panel on or off; while it is off, getCredentials hands back the defaults instead of the field
 * values. showDialog wraps the panel in a confirm dialog and returns null on deny or an unparsable
 * port.
 */
package jc.lib.io.net.auth;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Proxy.Type;
import java.net.URI;
import java.util.List;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import jc.lib.gui.JcEDefaultCloseOperation;
import jc.lib.gui.JcUGui;
import jc.lib.gui.JcUWindow;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.layout.table.JcTL4Constr;
import jc.lib.gui.layout.table.JcTableLayout4;
import jc.lib.gui.window.dialog.JcGResultDialog;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.io.net.sockets.proxy.JcProxy;
import jc.lib.math.conversion.JcConverter;

public class JcInternetCredentialConfigPanel extends JPanel {

	private static final long serialVersionUID = 3553909612832737788L;

	/**
	 * Opens the dialog with the type list shown and prints each returned field, reporting a denied
	 * or failed dialog as null.
	 */
	public static void main(String[] pArgs) {
		JcUGui.setSystemLookAndFeel();
		final JcInternetCredentials c = JcInternetCredentialConfigPanel.showDialog(null,  "s1", JcInternetCredentialConfigPanel.class, "str2", true);
		if (c ==null) {
			System.out.println("null returned!");
			return;
		}

		System.out.println("Type:\t"+c.mType);
		System.out.println("Host:\t"+c.mHost);
		System.out.println("Port:\t"+c.mPort);
		System.out.println("User:\t"+c.mUsername);
		System.out.print("Pass:\t");
		for (char s : c.mUserPassword) System.out.print(s);
		System.out.println();

	}

	/**
	 * The panel is read only after setVisible returns and the dialog is disposed. It gets null
	 * defaults, so its starting values come from the preferences node for aSaveMasterClass and
	 * aConfigSaveTag.
	 */
	public static JcInternetCredentials showDialog(Component pParent, String pTitle, Class<?> aSaveMasterClass, String aConfigSaveTag, boolean aShowType) {
		final JcInternetCredentialConfigPanel p = new JcInternetCredentialConfigPanel(null, pTitle, null, aSaveMasterClass, aConfigSaveTag, aShowType);
		final JcGResultDialog d = JcUWindow.createConfirm(pParent, p, "Select a Date", JcEDefaultCloseOperation.DISPOSE);
		d.setVisible(true);
		d.dispose();
		if (d.getResult().isDeny()) return null;
		try {
			return p.getCredentials();
		} catch (NumberFormatException e) {
			JcUDialog.showWarning(pParent, e);
			return null;
		}
	}

	private final JCheckBox			gChkEnabled		= new JCheckBox();
	private final JComboBox<Type>	gLstTypes		= new JComboBox<>();
	private final JTextField		gTxtAddress		= new JTextField();
	private final JTextField		gTxtPort		= new JTextField();
	private final JTextField		gTxtUsername	= new JTextField();
	private final JPasswordField	gTxtPassword	= new JPasswordField();
	private final JcInternetCredentials mDefaultCredentials;
	private final Class<?> mMasterClass;
	private final String mConfigSaveTag;

	public JcInternetCredentialConfigPanel(JcInternetCredentials pDefaultCredentials, String pTitle, String aUseCustomText, final Class<?> aMasterClass, final String aConfigSaveTag, boolean aShowType) {
		// Explicit defaults win; otherwise the stored entry is loaded, and a load failure leaves
		// mDefaultCredentials null so nothing is prefilled.
		mDefaultCredentials = pDefaultCredentials != null ? pDefaultCredentials : JcInternetCredentials.load_noEx(aMasterClass, aConfigSaveTag);
		this.mMasterClass = aMasterClass;
		this.mConfigSaveTag = aConfigSaveTag;
		if (pTitle != null) setBorder(new TitledBorder(pTitle));
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent pE) {
				this_resized();
			}
		});
		setLayout(null);

		gChkEnabled.setText(aUseCustomText);
		gChkEnabled.setSelected(true);
		gChkEnabled.addActionListener(e -> gChkEnabled_Clicked());
		gChkEnabled.setVisible(aUseCustomText!=null);
		add(gChkEnabled, new JcTL4Constr().setColSpan(2));
		// There is one row per label and field pair plus the button row: 5 rows without the type
		// row, 6 with it. Every row gets the same -24 value.
		final int rowsCount = aShowType ? 6 : 5;
		final float[] rows = new float[rowsCount];
		for (int i=0;i<rows.length;++i) rows[i] = -24;
		setLayout(new JcTableLayout4(new float[] {-100,-200}, rows, 5));
		if (aShowType) {
			JLabel labType = new JLabel("Type");
			add(labType);
			add(gLstTypes);
			// The null first entry lets the list show no type; selecting it makes
			// getCredentials_internal return a null type.
			gLstTypes.addItem(null);
			for (final Type f : Type.values()) gLstTypes.addItem(f);
		}
		add(new JLabel("Host"));
		add(gTxtAddress);
		add(new JLabel("Port"));
		add(gTxtPort);
		add(new JLabel("Username"));
		add(gTxtUsername);
		add(new JLabel("Password"));
		add(gTxtPassword);
		final Box x = Box.createHorizontalBox();

		x.add(new JcCButton("System", e -> gBtnRestoreSystemDefaults_Click()));
		x.add(new JcCButton("Initial", e -> gBtnRestoreDefaults_Click()));
		x.add(Box.createHorizontalGlue());
		x.add(new JcCButton("Load", e -> gBtnLoad_Click())); // $codepro.audit.disable stringLiterals
		x.add(Box.createHorizontalStrut(10));
		x.add(new JcCButton("Save", e -> gBtnSave_Click())); // $codepro.audit.disable stringLiterals
		add(x, new JcTL4Constr().setColSpan(2));

		// Skipped when no defaults exist, so the text fields start empty.
		if (mDefaultCredentials != null) setCredentials(mDefaultCredentials);
	}

	// keeps the enable checkbox at the top right corner, over the border
	protected void this_resized() {
		// x leaves 5 pixels between the checkbox and the right edge, and y of -4 lifts it above
		// the panel's top.
		this.gChkEnabled.setBounds(this.getWidth() - this.gChkEnabled.getPreferredSize().width -5, -4, this.gChkEnabled.getPreferredSize().width, this.gChkEnabled.getPreferredSize().height);

	}

	private void gChkEnabled_Clicked() {
		// Goes through the overridden setEnabled, which also switches every child except the
		// checkbox.
		setEnabled(gChkEnabled.isSelected());
	}

	private void gBtnRestoreDefaults_Click() {
		// With null defaults, setCredentials resets to DIRECT with empty text.
		setCredentials(mDefaultCredentials);
	}

	private void gBtnRestoreSystemDefaults_Click() {
		try {
			// Takes the first entry that has an address; entries without one, such as
			// Proxy.NO_PROXY, are skipped.
			final List<Proxy> proxies = JcProxy.getProxyies(new URI("http://google.de"));

			if (proxies == null || proxies.size() < 1) JcUDialog.showWarning(this, "Could not find any system defined proxies!", "System Proxy Detection");
			else {
				final Proxy p;
				Proxy nonDirectProxy = null;

				for (Proxy pr : proxies) if (pr.address() != null) {
					nonDirectProxy = pr;
					break;
				}
				// If only direct entries were found, the fields are set to DIRECT with an empty
				// host and port 0, so the port still parses.
				if (nonDirectProxy == null) {
					JcUDialog.showWarning(this, "Could not find any system defined proxies!\nThe operating system suggests using the direct connection!", "System Proxy Detection");
					gLstTypes.setSelectedItem(Proxy.Type.DIRECT);
					gTxtAddress.setText("");
					gTxtPort.setText("0"); // $codepro.audit.disable stringLiterals
					return;
				}
				p = nonDirectProxy;
				gLstTypes.setSelectedItem(p.type());
				final InetSocketAddress a = (InetSocketAddress) p.address();
				// getHostString gives the host as given, without a reverse lookup.
				gTxtAddress.setText(a.getHostString());
				gTxtPort.setText(a.getPort()+"");
			}
		} catch (Exception e) {
			// URI, cast and lookup failures all end in an error dialog.
			JcUDialog.showError(this, e);
		}
	}

	private void gBtnLoad_Click() {
		final JcInternetCredentials c = JcInternetCredentials.load_noEx(mMasterClass, mConfigSaveTag);
		// A missing or unreadable entry leaves the fields unchanged.
		if (c != null) setCredentials(c);
	}

	private void gBtnSave_Click() {
		try {
			// save reads the fields, so an unparsable port arrives as NumberFormatException and is
			// shown as a warning rather than an error.
			save();
		} catch (NumberFormatException e) {
			JcUDialog.showWarning(this, e);
		} catch (Exception e) {
			e.printStackTrace();
			JcUDialog.showError(this, e);
		}
	}

	@Override
	public void setEnabled(boolean pArg0) {
		// The checkbox must stay in step because isEnabled reports its state, not the component
		// flag.
		gChkEnabled.setSelected(pArg0);
		super.setEnabled(pArg0);
		for (Component c : getComponents()) if (c != gChkEnabled) c.setEnabled(pArg0);
	}

	@Override
	public boolean isEnabled() {
		return this.gChkEnabled.isSelected();
	}

	public void setCredentials(final JcInternetCredentials pCredentials) {
		// A null argument resets to DIRECT with empty fields; a stored password is turned into
		// text for the field.
		this.gLstTypes.setSelectedItem(pCredentials == null ? Type.DIRECT : pCredentials.mType);
		this.gTxtAddress.setText(pCredentials == null ? ""     : pCredentials.mHost);
		this.gTxtPort.setText(pCredentials == null ? ""     : pCredentials.mPort + "");
		this.gTxtUsername.setText(pCredentials == null ? ""     : pCredentials.mUsername);
		this.gTxtPassword.setText(pCredentials == null || pCredentials.mUserPassword == null ? ""     : JcConverter.Arrays.toString("", pCredentials.mUserPassword));
	}

	public JcInternetCredentials getCredentials() {
		// While unchecked, the defaults are returned, and they can be null.
		if (this.gChkEnabled.isSelected()) return getCredentials_internal();
		else return mDefaultCredentials;
	}

	public JcInternetCredentials getCredentials_internal() {
		// Reading by index maps the null first entry to a null type. When the type row is hidden
		// the list is empty, the index is -1 and the type is also null.
		final Type type = this.gLstTypes.getItemAt(gLstTypes.getSelectedIndex());
		final String address = this.gTxtAddress.getText();
		// Throws NumberFormatException on empty or non-numeric text; the dialog and Save handlers
		// catch it.
		final int port = Integer.parseInt(this.gTxtPort.getText());
		final String userName = this.gTxtUsername.getText();
		// getPassword returns a new array, so the credentials do not share it with the field.
		final char[] password = this.gTxtPassword.getPassword();
		return new JcInternetCredentials(type, address, port, userName, password);
	}

	public boolean save() {
		// Writes to the panel's own class and tag, since credentials built by
		// getCredentials_internal carry none.
		return getCredentials().save(mMasterClass, mConfigSaveTag);
	}

	public boolean load() {
		try {
			// Unlike gBtnLoad_Click, this uses the throwing constructor, so a failure is reported
			// as false.
			this.setCredentials(new JcInternetCredentials(mMasterClass, mConfigSaveTag));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


}
