package jc.lib.gui.panel.editing;

import javax.swing.text.JTextComponent;

/** Wraps around text editing actions, so that the selection will be restored. Mainly for usage with AutoCloseable */
public class JcTextUpdateRestore implements AutoCloseable {

	private final JTextComponent	mControl;
	private final int				mStart;
	private final int				mEnd;

	public JcTextUpdateRestore(final JTextComponent pControl) {
		this.mControl = pControl;
		this.mStart = this.mControl.getSelectionStart();
		this.mEnd = this.mControl.getSelectionEnd();
	}

	@Override
	public void close() throws Exception {
		try {
			this.mControl.setSelectionStart(Math.min(this.mStart, this.mControl.getText().length()));
			this.mControl.setSelectionEnd(Math.min(this.mEnd, this.mControl.getText().length()));
		} catch (final Exception e) {}
	}

}
