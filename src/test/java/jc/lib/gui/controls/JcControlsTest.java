/*
 * Drives list and combo controls on the event dispatch thread through the JcUSwingTest helpers and
 * checks what their models hold. Components are created and changed inside onEdt. Tests that need
 * a showing control put it into a frame through show, and dispose closes that frame after each
 * test. The items helpers copy a model into a plain list for comparison, and waitFor polls until
 * asynchronous completions have arrived. The last test saves two file fields of one object through
 * JcSettings and loads them into a second object.
 */
package jc.lib.gui.controls;

import static jc.test.JcUSwingTest.onEdt;
import static jc.test.JcUSwingTest.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.gui.controls.list.GJcList;
import jc.lib.gui.controls.list.JcItemListPanel;
import jc.lib.gui.controls.list.autocomplete.JcAutocompleteComboBox;
import jc.lib.gui.controls.list.autocomplete.JcAutocompleteComboBox_simple;
import jc.lib.gui.controls.text.filter.JcCFilterField;
import jc.lib.gui.panel.list.JcCFilterList;
import jc.lib.gui.panel.list.JcCList;
import jc.lib.session.JcSettings;
import jc.test.JcUSwingTest;

class JcControlsTest {

	/**
	 * The mixed case and shared letters let the tests tell case-insensitive matching, prefix
	 * matching and substring matching apart.
	 */
	private static final List<String> FRUITS = Arrays.asList("apple", "Banana", "apricot", "cherry");

	/**
	 * Set only by show, so it stays null in tests that never show anything, and dispose then skips
	 * it.
	 */
	private JFrame mFrame;

	@AfterEach
	void dispose() {
		if (mFrame != null) onEdt(() -> mFrame.dispose());
	}

	/**
	 * Each call replaces mFrame, so only the last frame shown in a test is disposed afterwards.
	 */
	private void show(final java.awt.Component pComponent) {
		onEdt(() -> {
			mFrame = new JFrame("test");
			mFrame.add(pComponent);
			mFrame.setBounds(50, 50, 300, 300);
			mFrame.setVisible(true);
		});
	}

	/**
	 * Reads the model one index at a time so assertEquals can compare the contents by value;
	 * callers run it inside onEdt.
	 */
	private static List<String> items(final ListModel<String> pModel) {
		final ArrayList<String> ret = new ArrayList<>();
		for (int i = 0; i < pModel.getSize(); i++) ret.add(pModel.getElementAt(i));
		return ret;
	}

	private static List<String> items(final JComboBox<String> pCombo) {
		final ArrayList<String> ret = new ArrayList<>();
		for (int i = 0; i < pCombo.getItemCount(); i++) ret.add(pCombo.getItemAt(i));
		return ret;
	}

	@Test
	void filterFieldFiltersListAndEscapeAndXClearIt() {
		final JcCFilterList<String> list = onEdt(() -> new JcCFilterList<String>());
		onEdt(() -> list.setListData(FRUITS));
		show(list);
		// The filter field and its inner text field are found by type alone, because the list
		// holds only one of each.
		final JcCFilterField field = JcUSwingTest.find(list, JcCFilterField.class, f -> true);
		final JTextField text = JcUSwingTest.find(field, JTextField.class, t -> true);

		// AP keeps apple and apricot, so the filter ignores case, and the field reports the text
		// typed into its inner component.
		onEdt(() -> text.setText("AP"));
		assertEquals(Arrays.asList("apple", "apricot"), onEdt(() -> items(list.getModel())));
		assertEquals("AP", field.getText());

		// A raw Escape key press on the text field clears the filter and brings back all four
		// items.
		onEdt(() -> text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		assertEquals(FRUITS, onEdt(() -> items(list.getModel())));

		onEdt(() -> field.setText("an"));
		// an matches Banana in the middle of the word, so the filter matches substrings and not
		// only prefixes.
		assertEquals(Arrays.asList("Banana"), onEdt(() -> items(list.getModel())));
		// The clear control is the label showing X, and a single left click on it resets the
		// filter.
		final JLabel x = JcUSwingTest.find(field, JLabel.class, l -> "X".equals(l.getText()));
		onEdt(() -> x.dispatchEvent(new MouseEvent(x, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
		assertEquals(FRUITS, onEdt(() -> items(list.getModel())));
	}

	@Test
	void autocompleteComboOffersMatchesBehindTypedText() {
		// The search function returns case-insensitive prefix matches. The combo lists the typed
		// text ahead of them, which is why ap yields three entries.
		final JcAutocompleteComboBox combo = onEdt(() -> new JcAutocompleteComboBox(q -> FRUITS.stream().filter(s -> s.toLowerCase().startsWith(q.toLowerCase())).collect(Collectors.toList())));
		show(combo);
		onEdt(() -> combo.setText("ap"));
		// Completions arrive later than setText, so the test polls for the expected count before
		// it reads the items.
		waitFor(() -> items(combo).size() == 3, "completions");
		assertEquals(Arrays.asList("ap", "apple", "apricot"), onEdt(() -> items(combo)));

		// a typed text that is itself a match is not offered twice, and takes the listed spelling
		onEdt(() -> combo.setText("Cherry"));
		waitFor(() -> items(combo).size() == 1, "exact match");
		assertEquals(Arrays.asList("cherry"), onEdt(() -> items(combo)));
		waitFor(() -> "cherry".equals(combo.getText()), "completed text");
	}

	@Test
	void simpleAutocompleteComboKeepsTypedTextFirst() {
		final JcAutocompleteComboBox_simple combo = onEdt(() -> new JcAutocompleteComboBox_simple());
		// This search is case-sensitive and matches substrings, so an finds only Banana, and the
		// typed text is kept in front of it.
		combo.setSearchable(q -> FRUITS.stream().filter(s -> s.contains(q)).collect(Collectors.toList()));
		show(combo);
		onEdt(() -> combo.setText("an"));
		waitFor(() -> items(combo).size() == 2, "completions");
		assertEquals(Arrays.asList("an", "Banana"), onEdt(() -> items(combo)));
	}

	@Test
	void selectedItemsComeAsAnArrayOfTheListsType() {
		// Each of the three list types gets a different selected index, so each array shows which
		// item was read. Assigning the results to String[] also checks that the element type is
		// kept.
		final GJcList<String> list = onEdt(() -> new GJcList<String>());
		final JcItemListPanel<String> panel = onEdt(() -> new JcItemListPanel<String>());
		final JcCList<String> clist = onEdt(() -> new JcCList<String>());
		onEdt(() -> {
			list.setListData(FRUITS);
			list.setSelectedIndex(1);
			panel.setListData(FRUITS);
			panel.setSelectedIndex(2);
			clist.setListData(FRUITS);
			clist.setSelectedIndex(3);
		});
		final String[] fromList = onEdt(() -> list.getSelectedItemsAsArray());
		final String[] fromPanel = onEdt(() -> panel.getSelectedItemsAsArray());
		final String[] fromCList = onEdt(() -> clist.getSelectedItemsAsArray());
		assertArrayEquals(new String[] { "Banana" }, fromList);
		assertArrayEquals(new String[] { "apricot" }, fromPanel);
		assertArrayEquals(new String[] { "cherry" }, fromCList);
	}

	/**
	 * Two fields of the same type in one class. The test passes only if the settings keep a
	 * separate saved path for each field.
	 */
	static class TwoFileFields {
		final GJcFileField mSource = new GJcFileField();
		final GJcFileField mTarget = new GJcFileField();
	}

	@Test
	void fileFieldsKeepTheirOwnSavedPath() {
		// saved and loaded are separate instances, so a path can reach loaded only through the
		// settings.
		final JcSettings settings = new JcSettings(TwoFileFields.class);
		final TwoFileFields saved = onEdt(() -> new TwoFileFields());
		final TwoFileFields loaded = onEdt(() -> new TwoFileFields());
		onEdt(() -> {
			saved.mSource.setFile("source.txt");
			saved.mTarget.setFile("target.txt");
			settings.save(saved, saved.mSource);
			settings.save(saved, saved.mTarget);
			settings.load(loaded, loaded.mSource, null);
			settings.load(loaded, loaded.mTarget, null);
		});
		// A relative name comes back as its absolute file.
		assertEquals(new File("source.txt").getAbsoluteFile(), loaded.mSource.getFile());
		assertEquals(new File("target.txt").getAbsoluteFile(), loaded.mTarget.getFile());
	}
}
