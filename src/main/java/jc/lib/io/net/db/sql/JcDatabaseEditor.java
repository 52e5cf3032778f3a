/*
 * Swing panel that shows one database table in a JTable and lets the user reload it, delete the
 * selected row, insert a default row, or update the selected row. reload reads every column as a
 * string into two copies. The table edits mTableData, while mBackgroundData keeps the values as
 * they were loaded. Delete and update build their WHERE clause from the loaded copy of the
 * selected row, using the id columns if given and otherwise every column. Update takes its SET
 * values from the edited copy, and non-null values are bound as statement parameters in the order
 * the clause builders emit their placeholders. Each successful action reloads the table.
 */
package jc.lib.io.net.db.sql;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import jc.lib.gui.JcEDefaultCloseOperation;
import jc.lib.gui.JcUComponent;
import jc.lib.gui.JcUWindow;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.window.dialog.JcGResultDialog;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.JcUArray;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.string.JcUString;

public class JcDatabaseEditor extends JPanel {

	private static final long		serialVersionUID	= -8414430822237839428L;
	private final JTable			gTable				= new JTable();
	private final Connection		mConnection;
	private final String			mTableName;
	/**
	 * Columns that identify a row; when non-null, they alone form the WHERE clause, are hidden in
	 * the view, are left out of SET, and set the sort order unless mOrderColumNames is given.
	 */
	private final String[]			mIdColumnNames;
	/**
	 * Sort columns; when set, they take precedence over the id columns in ORDER BY.
	 */
	private final String[]			mOrderColumNames;
	private DefaultTableModel		mModel;
	private Vector<String>			mColumnNames;
	/**
	 * Rows as shown; the DefaultTableModel holds this very vector, so cell edits are written into
	 * it.
	 */
	private Vector<Vector<Object>>	mTableData;
	/**
	 * Per-row copies of the loaded values, kept apart from mTableData so edits never change the
	 * values used to find the row in the database.
	 */
	private Vector<Vector<Object>>	mBackgroundData;

	/**
	 * Wraps a new editor, which has already loaded its data, in a confirm dialog, shows it and
	 * disposes the dialog once setVisible returns.
	 */
	public static void showDialog(Component pParent, Connection pConnection, String pTableName, String[] pIdColumnNames, String[] pOrderColumNames) {
		final JcDatabaseEditor p = new JcDatabaseEditor(pConnection, pTableName, pIdColumnNames, pOrderColumNames);
		final JcGResultDialog d = JcUWindow.createConfirm(pParent, p, "Select a Date", JcEDefaultCloseOperation.DISPOSE);
		d.setVisible(true);
		d.dispose();
	}

	public JcDatabaseEditor(Connection pConnection, String pTableName, String[] pIdColumnNames, String[] pOrderColumNames) {
		mConnection = pConnection;
		mTableName = pTableName;
		mIdColumnNames = pIdColumnNames;
		mOrderColumNames = pOrderColumNames;
		this.setLayout(new BorderLayout());
		this.add(new JScrollPane(this.gTable), BorderLayout.CENTER);
		final JPanel bottom = new JPanel();
		bottom.setBorder(new LineBorder(Color.YELLOW));
		bottom.setLayout(new BoxLayout(bottom, BoxLayout.X_AXIS));
		bottom.add(new JcCButton("Reload", a -> this.reload()));
		bottom.add(Box.createHorizontalGlue());
		bottom.add(new JcCButton("Delete", a -> this.delete()));
		bottom.add(Box.createHorizontalGlue());
		bottom.add(new JcCButton("New"   , a -> this.newe()  ));
		bottom.add(Box.createHorizontalGlue());
		bottom.add(new JcCButton("Update", a -> this.update()));
		this.add(bottom, BorderLayout.SOUTH);

		this.setMinimumSize(new Dimension(100, 100));
		this.setPreferredSize(new Dimension(800, 600));
		// Loads data last; until this runs, mColumnNames, mTableData and mBackgroundData are null
		// and the action methods cannot index them.
		this.reload();
	}

	private void reload() {
		final String orderByString = this.createOrderbyString();
		// Table name and sort columns are placed into the SQL text, not bound as parameters. On
		// any failure an error dialog appears and the table keeps its previous model, but the
		// hiding and title steps below still run.
		try (ResultSet rs = this.mConnection.createStatement().executeQuery("SELECT * FROM " + this.mTableName + orderByString)) {
			this.buildTableModel(rs);
			this.gTable.setModel(this.mModel);
		} catch (final Throwable e1) {
			JcUDialog.showError(e1);
		}
		// Id columns are hidden again after every setModel, because JTable rebuilds its columns
		// from the new model by default.
		if (this.mIdColumnNames != null) {
			final TableColumnManager tcm = new TableColumnManager(this.gTable);
			for (final String cn : this.mIdColumnNames) {
				tcm.hideColumn(cn);
			}
		}

		// Inside a dialog, the title records the time of this reload.
		final Dialog p = JcUComponent.getParentDialog(JcDatabaseEditor.this);
		if (p != null) {
			p.setTitle(JcUApp.getDefaultDialogTitle() + ": Updated at " + new Date());
		}
	}

	/**
	 * With no row selected, condition is null, which concatenation turns into the text null, and
	 * no parameters are bound.
	 */
	private void delete() {
		final String condition = this.createWhereClauseFromBackgrounddata();
		final String query = "DELETE FROM " + this.mTableName + " WHERE " + condition + ";";
		System.out.println("JcDatabaseEditor.delete() QUERY=" + query);
		try {
			// Taken from the same loaded row, in the same column order as the placeholders in
			// condition.
			final List<Object> params = this.createWhereParamsFromBackgrounddata();
			final int rs = this.executeParameterizedUpdate(query, params);
			System.out.println("JcDatabaseEditor.delete() " + rs + " rows affected.");
			this.reload();
		} catch (final Throwable e) {
			JcUDialog.showError(e);
		}
	}

	private void newe() {
		// Inserts one row with every column at its default, then reloads so it appears.
		final String query = "INSERT INTO " + this.mTableName + " DEFAULT VALUES;";
		System.out.println("JcDatabaseEditor.newe() QUERY=" + query);
		try {
			final int rs = this.mConnection.createStatement().executeUpdate(query);
			System.out.println("JcDatabaseEditor.delete() " + rs + " rows affected.");
			this.reload();
		} catch (final Throwable e) {
			JcUDialog.showError(e);
		}
	}

	/**
	 * SET comes from the edited row and WHERE from the loaded row, so the record is still found by
	 * its old values after edits.
	 */
	private void update() {
		final String values = this.createValuesClauseFromTable();
		final String condition = this.createWhereClauseFromBackgrounddata();
		final String query = "UPDATE " + this.mTableName + " SET " + values + " WHERE " + condition + ";";
		System.out.println("JcDatabaseEditor.update() QUERY=" + query);
		try {
			// SET values go first, then WHERE values, matching the order of the ? markers. For
			// example, columns (id, name) with id column id, loaded (7, a) and name edited to b,
			// give "name = ?" and "id=?", which bind [b, 7].
			final List<Object> params = new ArrayList<>(this.createValuesParamsFromTable());
			params.addAll(this.createWhereParamsFromBackgrounddata());
			final int rs = this.executeParameterizedUpdate(query, params);
			System.out.println("JcDatabaseEditor.delete() " + rs + " rows affected.");
			this.reload();
		} catch (final Throwable e) {
			JcUDialog.showError(e);
		}
	}

	/**
	 * Binds values at positions starting from 1, as JDBC requires, each as its String.valueOf
	 * text.
	 */
	private int executeParameterizedUpdate(String pQuery, List<Object> pParams) throws SQLException {
		try (PreparedStatement ps = this.mConnection.prepareStatement(pQuery)) {
			for (int i = 0; i < pParams.size(); i++) {
				final Object value = pParams.get(i);
				ps.setString(i + 1, value == null ? null : String.valueOf(value));
			}
			return ps.executeUpdate();
		}
	}

	/**
	 * Must match createWhereClauseFromBackgrounddata in both count and order. With id columns,
	 * this returns one value per id, nulls included. Otherwise it returns only the non-null cells,
	 * because the full-row clause writes ? only for those.
	 */
	private List<Object> createWhereParamsFromBackgrounddata() {
		final int y = this.gTable.getSelectedRow();
		if (y < 0) return new ArrayList<>();
		final Vector<Object> line = this.mBackgroundData.get(y);
		if (this.mIdColumnNames != null) return this.getIdValues(line);
		return this.getNonNullValues(line, false);
	}

	private List<Object> createValuesParamsFromTable() {
		final int y = this.gTable.getSelectedRow();
		if (y < 0) return new ArrayList<>();
		final Vector<Object> line = this.mTableData.get(y);
		return this.getNonNullValues(line, true);
	}

	/**
	 * Null cells are dropped, because the clause builder writes IS NULL or = NULL for them instead
	 * of a placeholder.
	 */
	private List<Object> getNonNullValues(Vector<Object> line, boolean pSkipIdCols) {
		final List<Object> ret = new ArrayList<>();
		for (int x = 0; x < this.mColumnNames.size(); x++) {
			if (pSkipIdCols && JcUArray.contains(this.mColumnNames.get(x), this.mIdColumnNames)) continue;
			final Object value = line.get(x);
			if (value != null) ret.add(value);
		}
		return ret;
	}

	/**
	 * Finds each id column's position by name, in mIdColumnNames order, and throws if the query
	 * result lacks it.
	 */
	private List<Object> getIdValues(Vector<Object> line) {
		final List<Object> ret = new ArrayList<>();
		for (int i = 0; i < this.mIdColumnNames.length; i++) {
			final String title = this.mIdColumnNames[i];
			final int lineX = this.getLineX(title);
			if (lineX < 0) throw new IllegalStateException("Title '" + title + "' cannot be found in table!");
			ret.add(line.get(lineX));
		}
		return ret;
	}

	/**
	 * Without id columns, each column is wrapped in CONVERT(VARCHAR, ...) so it is compared as
	 * text against the string parameters.
	 */
	private String createWhereClauseFromBackgrounddata() {
		final int y = this.gTable.getSelectedRow();
		if (y < 0) return null;
		final Vector<Object> line = this.mBackgroundData.get(y);
		return this.createClauseFromRow(line, " AND ", " IS NULL", "=", true, false);
	}

	/**
	 * Null cells become "col = NULL"; id columns are skipped, so they are never rewritten.
	 */
	private String createValuesClauseFromTable() {
		final int y = this.gTable.getSelectedRow();
		if (y < 0) return null;
		final Vector<Object> line = this.mTableData.get(y);
		return this.createClauseFromFullRow(line, ", ", " = NULL", "=", false, true);
	}

	/**
	 * When id columns are configured, every argument but line is ignored and only id equality is
	 * used.
	 */
	private String createClauseFromRow(Vector<Object> line, String pInfix, String pNullOp, String pEqualsOp, boolean pConvertTitleToVarchar, boolean pSkipIdCols) {
		if (this.mIdColumnNames != null) return this.createClauseFromId(line);
		return this.createClauseFromFullRow(line, pInfix, pNullOp, pEqualsOp, pConvertTitleToVarchar, pSkipIdCols);
	}

	/**
	 * Items are joined with pInfix. For example, columns (id, a, b), the row (7, null, x), " AND
	 * ", " IS NULL" and conversion give: CONVERT(VARCHAR, id) = ? AND CONVERT(VARCHAR, a) IS NULL
	 * AND CONVERT(VARCHAR, b) = ?.
	 */
	private String createClauseFromFullRow(Vector<Object> line, String pInfix, String pNullOp, String pEqualsOp, boolean pConvertTitleToVarchar, boolean pSkipIdCols) {
		final JcStringBuilder sb = new JcStringBuilder(pInfix);
		for (int x = 0; x < this.mColumnNames.size(); x++) {
			if (pSkipIdCols && JcUArray.contains(this.mColumnNames.get(x), this.mIdColumnNames)) continue;
			final String title = pConvertTitleToVarchar ? "CONVERT(VARCHAR, " + this.mColumnNames.get(x) + ")" : this.mColumnNames.get(x);
			final Object value = line.get(x);
			// non-null values are bound as statement parameters
			final String compValueString = value == null
					? pNullOp
					: " " + pEqualsOp + " ?";
			sb.appendItem(title + compValueString);
		}
		final String condition = sb.toString();
		return condition;
	}

	/**
	 * Writes "title=?" for every id column, including ones whose value is null, so the count
	 * matches getIdValues. line is not read; the loop only checks that each id column exists.
	 */
	private String createClauseFromId(Vector<Object> line) {
		final JcStringBuilder sb = new JcStringBuilder(" AND ");
		for (int i = 0; i < this.mIdColumnNames.length; i++) {
			final String title = this.mIdColumnNames[i];
			final int lineX = this.getLineX(title);
			if (lineX < 0) throw new IllegalStateException("Title '" + title + "' cannot be found in table!");
			sb.appendItem(title + "=?");
		}
		final String condition = sb.toString();
		return condition;
	}

	/**
	 * Linear search by column name; returns -1 when the name is absent.
	 */
	private int getLineX(String pTitle) {
		for (int i = 0; i < this.mColumnNames.size(); i++) {
			final String string = this.mColumnNames.get(i);
			if (JcUString.equals(string, pTitle)) return i;
		}
		return -1;
	}

	private void buildTableModel(ResultSet rs) throws SQLException {
		final ResultSetMetaData metaData = rs.getMetaData();

		this.mColumnNames = new Vector<>();
		final int columnCount = metaData.getColumnCount();

		for (int column = 1; column <= columnCount; column++) {
			this.mColumnNames.add(metaData.getColumnName(column));
		}

		this.mTableData = new Vector<>();
		this.mBackgroundData = new Vector<>();

		while (rs.next()) {
			final Vector<Object> vector = new Vector<>();
			for (int columnIndex = 1; columnIndex <= columnCount; columnIndex++) {
				// JDBC columns are numbered from 1; reading every cell as text lets the editor
				// show and bind each type the same way.
				vector.add(rs.getString(columnIndex));		//Getting everyting as string
			}
			this.mTableData.add(vector);
			// A separate vector per row, so later edits to mTableData leave this copy untouched.
			this.mBackgroundData.add(new Vector<Object>(vector));
		}
		this.mModel = new DefaultTableModel(this.mTableData, this.mColumnNames);
	}

	/**
	 * Sort columns override id columns, and with neither no ORDER BY is added. Only the first
	 * column gets ASC; for example, [a, b] gives " ORDER BY a ASC, b".
	 */
	private String createOrderbyString() {
		final JcStringBuilder orderBy = new JcStringBuilder(", ");
		String sortBy[] = null;
		if (this.mIdColumnNames != null) {
			sortBy = this.mIdColumnNames;
		}
		if (this.mOrderColumNames != null) {
			sortBy = this.mOrderColumNames;
		}
		if (sortBy == null) return "";
		for (int i = 0; i < sortBy.length; i++) {
			final String cn = sortBy[i];
			if (i == 0)
				orderBy.appendItem(" ORDER BY " + cn + " ASC");
			else
				orderBy.appendItem(cn);
		}
		System.out.println("JcDatabaseEditor.createOrderbyString() => " + orderBy.toString());
		return orderBy.toString();
	}

}
