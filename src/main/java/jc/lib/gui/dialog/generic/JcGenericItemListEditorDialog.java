/*
 * Pairs a list of a class's stored instances (west) with an editor panel for the selected one
 * (center). updateGui reloads the list from JcInstanceFactory.getInstances and reapplies its
 * filter. New creates an instance and selects it. Save copies the editor's controls into the
 * selected instance and passes it to saveInstance. Delete passes the current instance and the list
 * selection to deleteInstance. Each action runs inside a progress window closed by
 * try-with-resources, and exceptions are shown in an error dialog instead of propagating.
 */
package jc.lib.gui.dialog.generic;

import java.awt.BorderLayout;
import java.awt.Window;
import java.sql.SQLException;

import jc.lib.gui.JcUEDT;
import jc.lib.gui.dialog.JcProgressWindow;
import jc.lib.gui.dialog.generic.util.JcGenericEditorDialogBase;
import jc.lib.gui.dialog.generic.util.JcGenericItemListPanel;
import jc.lib.gui.dialog.generic.util.JcInstanceFactory;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.reflect.JcUField;

public class JcGenericItemListEditorDialog<T> extends JcGenericEditorDialogBase {

	private static final long serialVersionUID = 2021271999129226758L;


	public static <T> void edit(Window pParent, String pTitle, Class<T> pClass) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		final JcGenericItemListEditorDialog<T> dialog = new JcGenericItemListEditorDialog<>(pParent, pTitle, pClass);
		dialog.setVisible(true);
		dialog.dispose();
	}
	private final JcGenericItemListPanel<T>	gLstItems;
	private final JcGenericEditorPanel<T>		gPanEditing;
	private final Class<T>							mClass;


	private JcGenericItemListEditorDialog(Window pParent, String pTitle, Class<T> pClass) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		// Without a title, the class's simple name is made readable and used; the list panel still
		// receives the raw, possibly null, pTitle.
		super(pParent, pTitle!=null ? pTitle : JcUField.makeFieldNameReadable(pClass.getSimpleName()), null);
		JcUEDT.ensureEDT();
		JcUEDT.printIsEDT();
		mClass = pClass;
		gLstItems = new JcGenericItemListPanel<>(pTitle);
		gLstItems.EVENT_New.addListener(q -> gLst_New());
		gLstItems.EVENT_Delete.addListener(q -> gLst_Delete());
		gLstItems.EVENT_Save.addListener(q -> gLst_Save());
		gLstItems.EVENT_Selected.addListener(q -> gLst_Selected());

		// Runs before the editor panel exists; it only needs gLstItems.
		updateGui();

		add(gLstItems, BorderLayout.WEST);
		add(gPanEditing = new JcGenericEditorPanel<>(mClass), BorderLayout.CENTER);
		// The editor stays disabled until a list selection enables it.
		gPanEditing.setEnabled(false);
		restoreWindowBounds();
	}
	private T		mSelectedInstance = null;

	private void gLst_New() {
		JcUEDT.printIsEDT();
		try (final JcProgressWindow _progress = new JcProgressWindow("Aktualisiere Daten...", this, false)) {
			mSelectedInstance = JcInstanceFactory.createNewInstance(mClass, null);
			updateGui();
			gLstItems.setSelectedItem(mSelectedInstance);
			// Calling the handler directly loads the new instance into the editor and enables it.
			gLst_Selected();
		} catch (final Exception e) {
			JcUDialog.showError(e);
		}
	}

	private void gLst_Delete() {
		JcUEDT.printIsEDT();
		try (final JcProgressWindow _progress = new JcProgressWindow("Lösche Daten...", this, false)) {
			// The list is reloaded only when the factory reports the deletion as done.
			final boolean done = JcInstanceFactory.deleteInstance(mClass, mSelectedInstance, gLstItems.getSelectedItem());
			if (done)
				updateGui();
		} catch (final Exception e) {
			JcUDialog.showError(e);
		}
	}

	private void gLst_Save() {
		JcUEDT.printIsEDT();
		try (final JcProgressWindow _progress = new JcProgressWindow("Speichere Datensatz...", this, false)) {
			// The editor writes into the instance that gLst_Selected loaded, so this returns that
			// same object with the edited values.
			mSelectedInstance = gPanEditing.getReturnValue();
			final boolean done = JcInstanceFactory.saveInstance(mClass, mSelectedInstance, mSelectedInstance);
			if (done)
				updateGui();
			// Reselects the saved instance whether or not the list was reloaded.
			gLstItems.setSelectedItem(mSelectedInstance);
		} catch (final Exception e) {
			JcUDialog.showError(e);
		}
	}

	private void gLst_Selected() {
		JcUEDT.printIsEDT();
		try {
			mSelectedInstance = gLstItems.getSelectedItem();
			// An empty selection disables the editor, and setValue with null leaves the controls
			// unchanged.
			gPanEditing.setEnabled(mSelectedInstance != null);
			gPanEditing.setValue(mSelectedInstance);
		} catch (final Exception e) {
			JcUDialog.showError(e);
		}
	}

	private void updateGui() throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		try (final JcProgressWindow _progress = new JcProgressWindow("Lade Daten...", this, false)) {
			gLstItems.getBackingList().setItems(JcInstanceFactory.getInstances(mClass, null));
			gLstItems.filter();
		}
	}

}
