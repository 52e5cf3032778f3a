/*
 * Runs a manual test of the generic editor dialogs on this class. It creates four instances, each
 * with a random id, and keeps them in one shared list. An instance manager registered before
 * either dialog opens creates, returns and deletes instances through that list. The list editor
 * then runs on the Swing event thread, and afterwards the single-object editor runs on the last
 * instance created, and its result is printed.
 */
package jc.lib.gui.dialog.generic.test;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import jc.lib.exception.JcImplementationException;
import jc.lib.gui.dialog.generic.JcGenericEditorDialog;
import jc.lib.gui.dialog.generic.JcGenericItemListEditorDialog;
import jc.lib.gui.dialog.generic.util.JcInstanceFactory;
import jc.lib.lang.JcInstanceManagerIf;
import jc.lib.lang.string.JcStringBuilder;

public class JcGenericEditorTest extends LolParent {

	/**
	 * (int) of 100 * [0,1) gives 0..99, so two instances can share an id.
	 */
	int						mId		= (int) (100 * Math.random());
	/**
	 * Field initializers run in order, so mId is already set here: for example, an id of 42 gives
	 * the name "N@42".
	 */
	String					mName	= "N@" + this.mId;
	JcGenericEditorTest		mBrother;
	ArrayList<JcGenericEditorTest>	mChildren;

	public static void main (String[] args) {
		try {
			final ArrayList<JcGenericEditorTest> persons = new ArrayList<>();
			JcGenericEditorTest p1 = null;
			for (int i = 0; i < 4; i++) {
				p1 = new JcGenericEditorTest();
				System.out.println("new: " + p1);
				persons.add(p1);
			}

			final JcInstanceManagerIf ip = new JcInstanceManagerIf() {
				@Override
				public <T, U> boolean matches (Class<T> pClass, U pParentInstance) {
					// Accepts any class and parent, so this manager handles every request the
					// factory hands it.
					return true;
				}

				@Override
				public <T, U> T createNewInstance (Class<T> pClass, U pParentInstance) throws IllegalArgumentException {
					final JcGenericEditorTest t = new JcGenericEditorTest();
					persons.add(t);
					T ret = (T) t;
					return ret;
				}

				@Override
				public <T, U> boolean saveInstance (Class<T> pClass, U pParentInstance, T pInstance) throws IllegalArgumentException {
					//TODO write me

					return true; //pretend saving did actually happen
				}

				@Override
				public <T, U> Collection<T> getInstances (Class<T> pClass, U pParentInstance) throws IllegalArgumentException {
					// The cast yields the same list object, not a copy, so instances added by
					// createNewInstance or removed by deleteInstance show up in it.
					Collection<T> ret = (Collection<T>) persons;
					return ret;
				}

				@Override
				public <T, U> boolean deleteInstance (Class<T> pClass, U pParentInstance, T pInstance) throws IllegalArgumentException {
					return persons.remove(pInstance);
				}
			};

			JcInstanceFactory.addInstantiator(ip);

			// invokeAndWait blocks main until the dialog code returns, and exceptions are caught
			// inside so they are printed rather than surfacing from invokeAndWait.
			SwingUtilities.invokeAndWait(() -> { // the list editor is built on the EDT only
				try {
					JcGenericItemListEditorDialog.edit(null, null, JcGenericEditorTest.class);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			});
			JcGenericEditorTest pEdited = JcGenericEditorDialog.edit(null, null, p1);
			System.out.println("Person 2: " + pEdited);

		} catch (JcImplementationException e) {
			//why do i end up here?!

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	JcGenericEditorTest () {}

	@Override
	public String toString () {
		final JcStringBuilder sb = new JcStringBuilder(",");
		if (this.mChildren != null) for (JcGenericEditorTest c : this.mChildren) {
			sb.appendItem(c.mName);
		}
		final String childrenNames = sb.toString();
		// The brother is shown only by name, so a brother that points back does not recurse
		// through toString.
		return getClass().getSimpleName() + " [ID=" + this.mId + ", Name=" + this.mName + ", Brother=" + (this.mBrother == null ? null : this.mBrother.mName) + ", Children=" + childrenNames + "]";
	}
}
