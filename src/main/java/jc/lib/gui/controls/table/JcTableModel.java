/*
 * A read-only table model driven by a list of row items and a list of column wrappers, where each
 * cell is found by taking the row's item and running the column's value lambda on it. Columns are
 * appended with addColumn in display order, and rows are supplied as a whole list with setItems.
 */
package jc.lib.gui.controls.table;

import java.util.ArrayList;

import javax.swing.event.TableModelListener;

import jc.lib.lang.JcULambda;

public abstract class JcTableModel<T> implements JcTableModelIf<T> {

	private final ArrayList<TableModelListener> mListeners = new ArrayList<>();
	private final ArrayList<JcJTableColumnWrapper<T>> mColumns = new ArrayList<>();
	private ArrayList<T> mItems = new ArrayList<>();

	public JcJTableColumnWrapper<T> addColumn(final String pTitle, final JcULambda.JcLambda_TrU<T, Object> pGetValueLambda, final Class<?> pColType) {
		final JcJTableColumnWrapper<T> wrapper = new JcJTableColumnWrapper<>(pTitle, pGetValueLambda, pColType);
		// Column index equals insertion order, so the first addColumn call becomes column 0.
		mColumns.add(wrapper);
		return wrapper;
	}
	
	@Override public ArrayList<TableModelListener> getListeners() {
		return mListeners;
	}
	public ArrayList<JcJTableColumnWrapper<T>> getColumns() {
		return mColumns;
	}
	
	/** replaces the list */
	public void setItems(ArrayList<T> pItems) {
		// Stores the caller's list itself, so later changes to it show up in the model; null is
		// accepted and counts as zero rows.
		this.mItems = pItems;
	}
	@Override public ArrayList<T> getItems() {
		return this.mItems;
	}

	@Override public int getColumnCount() {
		return this.mColumns.size();
	}

	@Override public int getRowCount() {
		final ArrayList<T> items = getItems();
		return items == null ? 0 : items.size();
	}

	@Override public String getColumnName(final int pColumn) {
		return this.mColumns.get(pColumn).getTitle();
	}

	@Override public Class<?> getColumnClass(final int pColumnIndex) {
		return this.mColumns.get(pColumnIndex).getColType();
	}

	@Override public Object getValueAt(final int pRow, final int pColumn) {
		// The row index picks the item, so row 2 is the third list element, and the column's
		// lambda then turns it into the cell value.
		final T item = this.getItems().get(pRow);
		return this.mColumns.get(pColumn).getValue(item);
	}

	@Override public void setValueAt(final Object pValue, final int pRow, final int pColumn) {
		/* read-only model, values are not written back */
	
	}

	@Override public boolean isCellEditable(final int pRow, final int pColumn) {
		return false;
	}

	@Override public void addTableModelListener(final TableModelListener pListener) {
		this.mListeners.add(pListener);
	}

	@Override public void removeTableModelListener(final TableModelListener pListener) {
		this.mListeners.remove(pListener);
	}

}
