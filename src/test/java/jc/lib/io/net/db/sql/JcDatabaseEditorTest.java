/*
 * Opens a named in-memory H2 database, creates ITEMS with two rows, shows JcDatabaseEditor's
 * dialog on another thread and presses its buttons through the Swing helpers. The effect is then
 * read straight from the same Connection. rows() renders the rows as "name=amount" in ID order, so
 * one expected string checks both the order and the values.
 */
package jc.lib.io.net.db.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.test.JcUSwingTest;

/** JcDatabaseEditor's dialog on an in-memory H2 database (MSSQLServer mode, as the editor writes T-SQL). */
@Timeout(30)
class JcDatabaseEditorTest {

	private static Connection open(final String pName) throws SQLException {
		// An in-memory database lives while a connection to it stays open, and each test uses its
		// own name, so the tests do not see each other's rows.
		final Connection c = DriverManager.getConnection("jdbc:h2:mem:" + pName + ";MODE=MSSQLServer");
		try (Statement s = c.createStatement()) {
			// The defaults let New insert a row with no values given, which rows() shows as
			// "new=0".
			s.execute("CREATE TABLE ITEMS(ID INT IDENTITY PRIMARY KEY, NAME VARCHAR(50) DEFAULT 'new', AMOUNT INT DEFAULT 0)");
			s.execute("INSERT INTO ITEMS(NAME, AMOUNT) VALUES ('apple', 3), ('pear', 5)");
		}
		return c;
	}

	private static String rows(final Connection pC) throws SQLException {
		final StringBuilder sb = new StringBuilder();
		try (Statement s = pC.createStatement(); ResultSet rs = s.executeQuery("SELECT NAME, AMOUNT FROM ITEMS ORDER BY ID")) {
			while (rs.next()) sb.append(rs.getString(1)).append('=').append(rs.getInt(2)).append(' ');
		}
		// With the two starting rows the result is "apple=3 pear=5".
		return sb.toString().trim();
	}

	private static void press(final JTable pTable, final int pRow, final String pButton) {
		JcUSwingTest.onEdt(() -> pTable.setRowSelectionInterval(pRow, pRow));
		JcUSwingTest.click(pTable, pButton);
	}

	@Test void reloadNewUpdateDelete() throws Exception {
		try (Connection c = open("edit")) {
			final AtomicReference<Throwable> err = new AtomicReference<>();
			final Thread t = JcUSwingTest.start(() -> JcDatabaseEditor.showDialog(null, c, "ITEMS", new String[] { "ID" }, null), err);
			final JTable table = JcUSwingTest.waitForComponent(JTable.class);
			assertEquals(2, (int) JcUSwingTest.onEdt(table::getRowCount));
			// With ID named as the id column, the view shows only NAME and AMOUNT.
			assertEquals(2, (int) JcUSwingTest.onEdt(table::getColumnCount), "ID column hidden");

			JcUSwingTest.click(table, "New");
			assertEquals("apple=3 pear=5 new=0", rows(c));
			assertEquals(3, (int) JcUSwingTest.onEdt(table::getRowCount));

			// In the model, column 1 is NAME, because the model keeps ID at 0 while the view hides
			// it; getValueAt(2, 0) below reads NAME from the view.
			JcUSwingTest.onEdt(() -> table.getModel().setValueAt("apricot", 0, 1));
			press(table, 0, "Update");
			assertEquals("apricot=3 pear=5 new=0", rows(c));

			press(table, 1, "Delete");
			assertEquals("apricot=3 new=0", rows(c));

			try (Statement s = c.createStatement()) {
				s.execute("INSERT INTO ITEMS(NAME, AMOUNT) VALUES ('plum', 7)");
			}
			// Reload must pick up the row inserted outside the dialog; after pear's deletion the
			// rows are apricot, new and plum, so plum is view row 2.
			JcUSwingTest.click(table, "Reload");
			assertEquals("plum", JcUSwingTest.onEdt(() -> table.getValueAt(2, 0)));

			JcUSwingTest.click(table, "OK");
			t.join(5000);
			assertNull(err.get());
		}
	}

	/** Without id columns the row is found by all its values. */
	@Test void deleteByFullRow() throws Exception {
		try (Connection c = open("full")) {
			final Thread t = JcUSwingTest.start(() -> JcDatabaseEditor.showDialog(null, c, "ITEMS", null, new String[] { "NAME" }), null);
			final JTable table = JcUSwingTest.waitForComponent(JTable.class);
			// Without id columns, ID is shown at view column 0, so NAME moves to column 1.
			assertEquals("pear", JcUSwingTest.onEdt(() -> table.getValueAt(1, 1)));
			// Row 0 is apple; matching on all its values deletes only that row.
			press(table, 0, "Delete");
			assertEquals("pear=5", rows(c));
			JcUSwingTest.click(table, "OK");
			t.join(5000);
		}
	}
}
