package jc.lib.gui.controls.table;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/** Note: The table internally listens on the TableCellListener listener, which
 * is anonymous created internally, but some events such as "delete Row" are
 * not caught, which results in stalled data. Therefore call "fireTableDataChanged()" || need to create own cell editor / listener and register it manually
 */
public interface JcTableModelIf<T> extends TableModel {

	public ArrayList<T> getItems();
	/** This does not replace the memory address of getItems() and can therefore safely be used with other classes */
	public default void setItems(Collection<T> pItems) {
		getItems().clear();
		getItems().addAll(pItems);
		fireTableDataChanged();
	}

	public ArrayList<TableModelListener> getListeners();

	@Override public default void addTableModelListener(TableModelListener pL) { getListeners().add(pL); }
	@Override public default void removeTableModelListener(TableModelListener pL) { getListeners().remove(pL); }

	public default void fireTableChanged(TableModelEvent e) {
		for (TableModelListener l : getListeners()) {
			try { l.tableChanged(e); }
			catch (Exception ex) {
				System.err.println("JcTableModelIf.fireTableChanged() " + ex);
			}
		}
	}
	/** Notify listeners that the table's data changed. */
	public default void fireTableDataChanged() {
		fireTableChanged(new TableModelEvent(this));
	}
	/** Notify listeners that the table structure changed. */
	public default void fireTableStructureChanged() {
		fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
	}
	/** Notify listeners of an insertion. */
	public default void fireTableRowsInserted(int firstRow, int lastRow) {
		fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
	}
	/** Notify listeners of an update. */
	public default void fireTableRowsUpdated(int firstRow, int lastRow) {
		fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE));
	}
	/** Notify listeners of a deletion. */
	public default void fireTableRowsDeleted(int firstRow, int lastRow) {
		fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
	}
	/** Notify listeners of an update. */
	public default void fireTableCellUpdated(int row, int column) {
		fireTableChanged(new TableModelEvent(this, row, row, column));
	}
}
