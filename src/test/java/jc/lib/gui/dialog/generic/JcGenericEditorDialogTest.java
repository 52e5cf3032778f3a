/*
 * Opens the generic object editor and the item list editor on real objects and drives them through
 * their Swing components. JcGenericEditorDialog.edit runs through JcUSwingTest.call, which returns
 * a Supplier of the edit's result and collects any exception in mError. waitForComponent and find
 * locate controls by type and shown text, and click presses a button by its label. The list test
 * registers its own JcInstanceManagerIf with JcInstanceFactory, then removes it and disposes every
 * window in finally. The last two tests check which controls char and JcDay fields get.
 */
package jc.lib.gui.dialog.generic;

import static jc.test.JcUSwingTest.click;
import static jc.test.JcUSwingTest.find;
import static jc.test.JcUSwingTest.onEdt;
import static jc.test.JcUSwingTest.waitForComponent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jc.lib.gui.controls.list.GJcList;
import jc.lib.gui.dialog.date.JcDateChooserControl;
import jc.lib.gui.dialog.generic.util.JcInstanceFactory;
import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.gui.dialog.generic.util.controls.annotations.JcGenEditIgnore;
import jc.lib.gui.dialog.generic.util.controls.annotations.JcGenEditLabel;
import jc.lib.gui.dialog.generic.util.controls.annotations.JcGenEditLocked;
import jc.lib.gui.dialog.generic.util.controls.impl.PanInt;
import jc.lib.gui.dialog.generic.util.controls.impl.PanString;
import jc.lib.gui.dialog.generic.util.controls.instantiators.JcGenericEditorControlInstantiator_Java;
import jc.lib.lang.date.JcDay;
import jc.lib.lang.JcInstanceManagerIf;
import jc.test.JcUSwingTest;

/**
 * The generic editors change the fields of real objects, honouring the JcGenEdit annotations.
 */
class JcGenericEditorDialogTest {

	/**
	 * Each field covers one case: mName and mAge are plainly editable, mId is locked, mSecret is
	 * ignored, and mActive is shown under the label Extras.
	 */
	static class Person {
		String	mName;
		int		mAge	= 30;
		@JcGenEditLocked
		int		mId		= 7;
		@JcGenEditIgnore
		String	mSecret	= "hidden";
		@JcGenEditLabel(text = "Extras")
		boolean	mActive;

		Person(final String pName) {
			this.mName = pName;
		}

		@Override
		public String toString() {
			return this.mName;
		}
	}

	/**
	 * Collects exceptions raised where the dialogs run, away from the test thread.
	 */
	private final AtomicReference<Throwable> mError = new AtomicReference<>();

	@SuppressWarnings("rawtypes")
	@Test
	void editorChangesFieldsAndHonoursAnnotations() throws Exception {
		final Person p = new Person("Anna");
		final Supplier<Person> edited = JcUSwingTest.call(() -> JcGenericEditorDialog.edit(null, "Person", p), this.mError);
		// Waiting on the name control also waits until the dialog is open.
		final PanString name = waitForComponent(PanString.class, x -> "Anna".equals(x.getText()));
		// Later searches are limited to this window so that controls of other windows cannot
		// match.
		final Window w = onEdt(() -> SwingUtilities.getWindowAncestor(name));
		// The two integer controls are told apart only by their starting values, 30 and 7.
		final PanInt age = find(w, PanInt.class, x -> "30".equals(x.getText()));
		final PanInt id = find(w, PanInt.class, x -> "7".equals(x.getText()));
		assertTrue(onEdt(() -> age.isEnabled()));
		// The locked field is shown but disabled.
		assertFalse(onEdt(() -> id.isEnabled()));
		// find returns null here, so the ignored field gets no control at all.
		assertNull(find(w, PanString.class, x -> "hidden".equals(x.getText())));
		assertNotNull(find(w, JLabel.class, x -> "Extras".equals(x.getText())));
		onEdt(() -> {
			name.setText("Bert");
			age.setText("31");
		});
		click(name, "OK");
		// edit returns the same object it was given, with its fields changed in place.
		assertSame(p, edited.get());
		assertEquals("Bert", p.mName);
		// The text 31 is converted back into the int field.
		assertEquals(31, p.mAge);

		// A second round on the already changed object: Cancel yields null and leaves the field as
		// Bert.
		final Supplier<Person> cancelled = JcUSwingTest.call(() -> JcGenericEditorDialog.edit(null, "Person", p), this.mError);
		final PanString name2 = waitForComponent(PanString.class, x -> "Bert".equals(x.getText()));
		onEdt(() -> name2.setText("Carl"));
		click(name2, "Cancel");
		assertNull(cancelled.get());
		assertEquals("Bert", p.mName);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Test
	void listEditorAddsEditsAndRemovesObjects() {
		final Person anna = new Person("Anna");
		final Person bert = new Person("Bert");
		final ArrayList<Person> persons = new ArrayList<>(Arrays.asList(anna, bert));
		// Backed by the persons list: createNewInstance appends to it and deleteInstance removes
		// from it, so the test can compare the list with what the dialog shows. matches accepts
		// only Person.
		final JcInstanceManagerIf mgr = new JcInstanceManagerIf() {
			@Override
			public <T, U> boolean matches(final Class<T> pClass, final U pType) {
				return pClass == Person.class;
			}

			@Override
			public <T, U> T createNewInstance(final Class<T> pClass, final U pType) {
				final Person n = new Person("New");
				persons.add(n);
				return (T) n;
			}

			@Override
			public <T, U> boolean saveInstance(final Class<T> pClass, final U pType, final T pInstance) {
				return true;
			}

			@Override
			public <T, U> Collection<T> getInstances(final Class<T> pClass, final U pType) {
				return (Collection<T>) persons;
			}

			@Override
			public <T, U> boolean deleteInstance(final Class<T> pClass, final U pType, final T pInstance) {
				return persons.remove(pInstance);
			}
		};
		// Removed in finally, so the registration does not outlive this test.
		JcInstanceFactory.addInstantiator(mgr);
		try {
			// The list editor is opened on the event thread without waiting for it, so that this
			// thread can drive it. Any exception is kept in mError and checked at the end.
			SwingUtilities.invokeLater(() -> {
				try {
					JcGenericItemListEditorDialog.edit(null, "Persons", Person.class);
				} catch (final Exception e) {
					this.mError.set(e);
				}
			});
			final GJcList<Person> list = waitForComponent(GJcList.class);
			final JList<Person> jlist = find(list, JList.class, x -> true);
			assertEquals(2, (int) onEdt(() -> jlist.getModel().getSize()));

			onEdt(() -> {
				list.setSelectedItem(anna);
				// The click count of 2 makes this a double click on the selected first person,
				// which opens its editor.
				jlist.dispatchEvent(new MouseEvent(jlist, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false, MouseEvent.BUTTON1));
			});
			final PanString name = waitForComponent(PanString.class, x -> "Anna".equals(x.getText()));
			onEdt(() -> name.setText("Anne"));
			// The button labelled Speichern writes the edited name into the object.
			click(list, "Speichern");
			assertEquals("Anne", anna.mName);

			// Neu goes through createNewInstance, which appends to persons, and the list then
			// shows three items.
			click(list, "Neu");
			assertEquals(3, persons.size());
			assertEquals(3, (int) onEdt(() -> jlist.getModel().getSize()));

			onEdt(() -> list.setSelectedItem(bert));
			click(list, "Entfernen");
			// After bert is removed, the list holds the first person and the new one, in that
			// order.
			assertEquals(Arrays.asList(anna, persons.get(1)), persons);
			assertEquals(2, (int) onEdt(() -> jlist.getModel().getSize()));
			assertNull(this.mError.get());
		} finally {
			JcInstanceFactory.removeInstantiator(mgr);
			onEdt(() -> {
				// This also closes the list editor, which no button in the test has closed.
				for (final Window w : Window.getWindows()) {
					w.dispose();
				}
			});
		}
	}

	/**
	 * A single char field, which is edited as one-letter text and converted back into a char on
	 * OK.
	 */
	static class Initial {
		char mLetter = 'A';
	}

	@Test
	void charFieldIsEditedAsText() throws Exception {
		final Initial i = new Initial();
		final Supplier<Initial> edited = JcUSwingTest.call(() -> JcGenericEditorDialog.edit(null, "Initial", i), this.mError);
		final PanString letter = waitForComponent(PanString.class, x -> "A".equals(x.getText()));
		onEdt(() -> letter.setText("B"));
		click(letter, "OK");
		assertSame(i, edited.get());
		assertEquals('B', i.mLetter);
	}

	static class Holiday {
		JcDay mDay;
	}

	@Test
	void dayFieldGetsADateChooser() throws Exception {
		final Field f = Holiday.class.getDeclaredField("mDay");
		// The control is built straight from the reflected field, with no dialog. The assertion
		// message prints the control that was actually made if it is not a date chooser.
		final JcGenericEditorControlIf<Holiday> c = new JcGenericEditorControlInstantiator_Java().createControl(null, f);
		assertTrue(c instanceof JcDateChooserControl, String.valueOf(c));
	}
}
