/*
 * Builds a row of three buttons (delete, add as new, save) that pass each click to one listener.
 * Any SQLException the listener throws is caught and handed back to that listener's exception
 * method, so SQL failures reach one callback instead of escaping the click handler.
 */
package jc.lib.gui.controls;

import java.awt.FlowLayout;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.JPanel;

public class JcAddSaveDeletePanel extends JPanel {
	private static final long	serialVersionUID	= 1474468594519572080L;

	private final IStdAddSaveBarListener	mListener;

	public JcAddSaveDeletePanel(final IStdAddSaveBarListener pListener) {
		this.mListener = pListener;
		this.setLayout(new FlowLayout());
		this.add(new GJcButton("Eintrag löschen") {
			private static final long serialVersionUID = -3342834131055460656L;

			@Override protected void action() { JcAddSaveDeletePanel.this.btnDelete_cilck(); }
		});
		// Under FlowLayout this glue keeps its zero preferred size, so it only adds the layout gap
		// and doesn't push the delete button away from the others.
		this.add(Box.createHorizontalGlue());
		this.add(new GJcButton("Als neu hinzufügen") {
			private static final long serialVersionUID = -3342834131055460656L;

			@Override protected void action() { JcAddSaveDeletePanel.this.btnAdd_cilck(); }
		});
		this.add(new GJcButton("Speichern") {
			private static final long serialVersionUID = 6615349262886546308L;

			@Override protected void action() { JcAddSaveDeletePanel.this.btnSave_cilck(); }
		});
	}

	/**
	 * Only SQLException is caught; runtime exceptions from the listener propagate unchanged.
	 */
	protected void btnDelete_cilck() { try { this.mListener.iStdAddSaveBarListener_deleteClick(); } catch (final SQLException e) { this.mListener.iStdAddSaveBarListener_exception(e); } }
	protected void btnSave_cilck() { try { this.mListener.iStdAddSaveBarListener_saveClick(); } catch (final SQLException e) { this.mListener.iStdAddSaveBarListener_exception(e); } }
	protected void btnAdd_cilck() { try { this.mListener.iStdAddSaveBarListener_addClick(); } catch (final SQLException e) { this.mListener.iStdAddSaveBarListener_exception(e); } }

	/**
	 * Implementers do the work for each button; only the exception callback is declared without a
	 * checked SQLException.
	 */
	public interface IStdAddSaveBarListener {
		void iStdAddSaveBarListener_addClick() throws SQLException;

		void iStdAddSaveBarListener_saveClick() throws SQLException;

		void iStdAddSaveBarListener_deleteClick() throws SQLException;

		void iStdAddSaveBarListener_exception(Exception pException);
	}
}
