package jc.lib.gui.panel.fileselection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import jc.lib.gui.JcUComponent;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.layout.JcXLayout2;
import jc.lib.gui.panel.JcILabeledControl;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.io.files.filter.JcUFileFilter;
import jc.lib.lang.JcUFile;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.session.IJcLoadable;
import jc.lib.session.IJcSaveable;
import jc.lib.session.JcSettings;

public class JcCFileSelectionPanel extends JPanel implements IJcLoadable, IJcSaveable, JcILabeledControl<JLabel, JTextField> {

	public static enum EMode {
		FILES,
		DIRECTORY
	}

	private static final long serialVersionUID = -1758345220766712781L;
	public final JcEvent<JcCFileSelectionPanel> EVENT_FILE_SELECTED = new JcEvent<>();
	// Controls
	private final javax.swing.JLabel gLabTitle = new javax.swing.JLabel("File: ");
	private final JTextField gTxtMain = new JTextField();
	private final JButton gBtnSelect = new JcCButton("...", e -> {
		gBtnSelect_Click();
	});

	private final LinkedList<JcFileSelectionPanelListener> mListeners = new LinkedList<>();

	private boolean mFileMustExist = false;
	private Color mDefaultBackGround = null;

	private FileFilter mFileFilter = JcUFileFilter.createAnyFileFilter();

	private EMode mMode = EMode.FILES;

	public JcCFileSelectionPanel() {
		this(false);
	}

	public JcCFileSelectionPanel(boolean pFileMustExist) {
		mFileMustExist = pFileMustExist;
		this.setLayout(new JcXLayout2());

		this.add(gLabTitle, "West");

		gTxtMain.setName("gTxtMain");
		gLabTitle.setLabelFor(gTxtMain);
		// The field is read-only, so users can change its text only through the chooser.
		gTxtMain.setEditable(false);
		JcUComponent.setPrefWidth(gTxtMain, 32767);
		this.add(gTxtMain, "Center");
		gBtnSelect.setMargin(new Insets(2, 4, 2, 4));
		gBtnSelect.setIconTextGap(1);
		this.add(gBtnSelect, "East");
	}

	public void setFileFilter(FileFilter pFilter) {
		mFileFilter = pFilter;
	}

	public void setMode(EMode pMode) {
		mMode = pMode;
	}

	@Override
	public void setToolTipText(String pText) {
		gLabTitle.setToolTipText(pText);
		gTxtMain.setToolTipText(pText);
		gBtnSelect.setToolTipText(pText);
	}

	public void gBtnSelect_Click() {
		File file;
		switch (mMode) {
			case DIRECTORY:
				file = JcFileChooser.getDirectory(getText());
				break;
			case FILES:
				// The file filter applies only in FILES mode.
				file = JcFileChooser.getFile(getText(), mFileFilter);
				break;
			default:
				throw new JcXNotImplementedCaseException(mMode);
		}
		// A cancelled chooser returns null, which leaves the text unchanged and notifies nobody.
		if (file == null) return;
		setText(file.toString());

		// Listeners run before EVENT_FILE_SELECTED, and neither runs on setText or setFile.
		for (final JcFileSelectionPanelListener l : mListeners) {
			l.valueChanged();
		}
		EVENT_FILE_SELECTED.trigger(this);
	}

	public void setTitle(String pTitle) {
		gLabTitle.setText(pTitle);
	}

	public void setTitleWidth(int pWidth) {
		// Equal minimum, preferred and maximum sizes fix the label at this width and a height of
		// 14.
		final Dimension d = new Dimension(pWidth, 14);
		gLabTitle.setMinimumSize(d);
		gLabTitle.setPreferredSize(d);
		gLabTitle.setMaximumSize(d);
	}

	public void addListener(JcFileSelectionPanelListener pListener) {
		mListeners.add(pListener);
	}

	public String getText() {
		return gTxtMain.getText();
	}

	public void setText(String pFileName) {
		// The first call captures the field's own background, so a red warning can later be
		// reverted to it.
		if (mDefaultBackGround == null) {
			mDefaultBackGround = gTxtMain.getBackground();
		}
		gTxtMain.setText(pFileName);
		if (JcUFile.isValidFile(pFileName)) {
			// Only names that JcUFile accepts as valid files recolor the field; for any other text
			// the previous background, red included, stays as it was.
			gTxtMain.setBackground(!JcUFile.exists(pFileName) && mFileMustExist ? Color.RED : mDefaultBackGround);
		}
	}

	public void setFile(File pFile) {
		if (mDefaultBackGround == null) {
			mDefaultBackGround = gTxtMain.getBackground();
		}
		// Marks a missing file red early; setText repeats the check if the path counts as a valid
		// file name.
		if (((pFile != null) && !pFile.exists()) && mFileMustExist) {
			gTxtMain.setBackground(Color.RED);
		}
		this.setText(pFile == null ? null : pFile.getAbsolutePath());
	}

	public File getFile() {
		final String text = getText();
		// Blank text gives null, and so does a missing file while mFileMustExist is set.
		if (JcUString.isInvalid(text, true)) return null;
		final File ret = new File(text);
		if (mFileMustExist && !ret.exists()) return null;
		return ret;
	}

	@Override
	public void load(JcSettings pSettings, Object pDefault) {
		// pDefault must be a String or null, or the cast throws ClassCastException.
		pSettings.load(gTxtMain, pSettings.getComponentTag(this), (String) pDefault);
	}

	@Override
	public void load(JcSettings pJcSettings, String pControlVariableName, Object pDefault) {
		pJcSettings.load(gTxtMain, pControlVariableName, (String) pDefault);
	}

	@Override
	public void save(JcSettings pSettings) {
		pSettings.save(gTxtMain, pSettings.getComponentTag(this));
	}

	@Override
	public void save(JcSettings pSettings, String pControlVariableName) {
		pSettings.save(gTxtMain, pControlVariableName);
	}

	public boolean isValidFile() {
		if (this.getText() == null) return false;
		final File f = this.getFile();
		if (f == null) return false;
		// Needed because a path that does not exist still comes back from getFile when
		// mFileMustExist is off.
		if (!f.exists()) return false;
		if (!f.isFile()) return false;
		return true;
	}

	public boolean isValidDirectory() {
		if (this.getText() == null) return false;
		final File f = this.getFile();
		if (f == null) return false;
		if (!f.exists()) return false;
		if (!f.isDirectory()) return false;
		return true;
	}

	@Override
	public JLabel getLabelComponent() {
		return gLabTitle;
	}

	@Override
	public JTextField getControlComponent() {
		return gTxtMain;
	}

	public void setFileMustExist(boolean pFileMustExist) {
		mFileMustExist = pFileMustExist;
	}

	public boolean getFileMustExist() {
		return mFileMustExist;
	}

	public static interface JcFileSelectionPanelListener {

		public void valueChanged();

	}

	public static class JcFileSelectionPanelAdapter implements JcFileSelectionPanelListener {

		@Override
		public void valueChanged() {}

	}

}
