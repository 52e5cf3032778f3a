package jc.lib.gui.controls.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.RowFilter;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import jc.lib.collection.conversion.JcEnumerationToIterator;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.lang.string.regex.JcURegEx;
import jc.lib.session.JcSettings;

@SuppressWarnings({ "unused", "unchecked" })
public class JcTable<T> extends JTable {
	private static final long serialVersionUID = -3046812989361609047L;

	private JcTableModel<T> mDataModel;


	public JcTable() {
	}

	public JcTable(final TableModel pTableModel) {
		super(pTableModel);
	}


	/** @return model obj for currently selected index in jlist. Careful with this selectedIndex is affected by sorting!  */
	public T getSelectedItem() {
		return this.getItemByViewIndex(this.getSelectedRow());
	}
	/** @return model objs for currently selected indices in jlist. Careful with this selectedIndex is affected by sorting!  */
	public ArrayList<T> getSelectedItems() {
		final ArrayList<T> ret = new ArrayList<>();
		for(int index : this.getSelectedRows()) {
			final T item = this.getItemByViewIndex(index);
			if (item != null) ret.add(item);
		}
		return ret;
	}

	/** @return the items that are currently visible on the list in the correct order. Items that are filtered are not in this array. Items that where seen under a previous order are not in this order.  */
	public ArrayList<T> getVisibleItems() {
		ArrayList<T> ret = new ArrayList<>();

		Rectangle vr = this.getVisibleRect();
		int firstRow = this.rowAtPoint(vr.getLocation());
		if (firstRow < 0) {
			return ret;
		}
		vr.translate(0, vr.height);
		// The rect is moved down by its own height, so this point is just past the visible area.
		// If that is below the last row, rowAtPoint gives -1 and the count turns negative.
		// Example: top row 10 and row 25 just below the edge give view indices 10 to 24.
		int visibleRows = this.rowAtPoint(vr.getLocation()) - firstRow;
		// A non-positive count falls back to the row count, which covers everything from the first
		// visible row to the end.
		int lastRow = ((visibleRows > 0) ? visibleRows + firstRow : this.getRowCount());
		for (int rowNum = (firstRow + 1); rowNum <= lastRow; rowNum++) {
			final T item = getItemByViewIndex(rowNum - 1);
			if (item != null) ret.add(item);
		}

		return ret;
	}

	public int getModelIndexOfVisibleItem(T pItem) {
		// Returns -1 for any item that is not on screen, even if it is in the model. Otherwise it
		// returns the first model entry equal to the item.
		if (!getVisibleItems().contains(pItem)) return -1;
		return this.getDataModel().getItems().indexOf(pItem);
	}
	public int getViewIndexOfVisibleItem(T pItem) {
		final int modelIndex = getModelIndexOfVisibleItem(pItem);
		return modelIndex < 0 ? -1 : this.convertRowIndexToView(modelIndex);
	}

	/** @return all rows of the table in view order. Items that are filtered are not in this array.  */
	public ArrayList<T> getUnfilteredItems() {
		ArrayList<T> ret = new ArrayList<>();

		for (int row = 0; row < this.getRowCount(); row++) {
			final T item = getItemByViewIndex(row);
			if (item != null) ret.add(item);
		}

		return ret;
	}


	// Negative or out-of-range indices give null, for example getSelectedRow() returning -1 when
	// nothing is selected. This requires a JcTableModel to be set.
	private T getItemByViewIndex(final int pViewRowIndex) {
		if (pViewRowIndex < 0) return null;
		int modelIndex = this.convertRowIndexToModel(pViewRowIndex);
		ArrayList<T> items = this.getDataModel().getItems();
		if (JcUIterable.isIndexOk(items, modelIndex)) {
			return items.get(modelIndex);
		}
		return null;
	}

	@Override
	public void setModel(TableModel pDataModel) {
		// JTable's constructor calls this override before this class's field initializers run.
		// Because mDataModel has no initializer, the value set here survives. It is assigned
		// before super.setModel so getModel() already returns the new model while JTable processes
		// the change.
		this.mDataModel = pDataModel instanceof JcTableModel<?> ? (JcTableModel<T>) pDataModel : null;
		super.setModel(pDataModel);
	}
	public void setDataModel(JcTableModel<T> pDataModel) {
		super.setModel(pDataModel);
		this.mDataModel = pDataModel;
	}
	public JcTableModel<T> getDataModel() {
		return mDataModel;
	}
	@Override
	public TableModel getModel() {
		if (this.mDataModel != null) return this.mDataModel;
		return super.getModel();
	}

	/** regex filter, optionally case insensitive */
	public void setFilter_RegEx(final String pFilterRegEx, final boolean pCaseInsensitive) {
		// The "(?i)" prefix makes the whole pattern case-insensitive. The filter is checked
		// against every column with find(), so a partial match keeps the row.
		final String caseSensitivityTag = pCaseInsensitive ? "(?i)" : "";

		final RowFilter<TableModel, Object> rf = RowFilter.regexFilter(caseSensitivityTag + pFilterRegEx);
		// A new sorter replaces the current one, so any existing sort keys are dropped on each
		// filter change.
		final TableRowSorter<TableModel> rowSorter = new TableRowSorter<>(this.getDataModel());
		this.setRowSorter(rowSorter);
		rowSorter.setRowFilter(rf);
	}
	/** simple user regex filter, optionally case insensitive */
	public void setFilter_SimpleUserRegEx(final String pSimpleUserFilterRegEx, final boolean pCaseInsensitive) {
		final String javaRegEx = JcURegEx.convertSimpleUserRegExToJavaRegEx(pSimpleUserFilterRegEx, false);
		setFilter_RegEx(javaRegEx, pCaseInsensitive);
	}

	// rowIndex is a view index. The table must be the direct child of a JViewport.
	public static void scrollToVisible(JTable pTable, int rowIndex, int vColIndex) {
		if (!(pTable.getParent() instanceof JViewport)) {
			throw new IllegalArgumentException("JTable is not inside a JViewport! Cannot scroll!");
		}
		JViewport viewport = (JViewport)pTable.getParent();

		// This rectangle is relative to the table where the
		// northwest corner of cell (0,0) is always (0,0).
		Rectangle rect = pTable.getCellRect(rowIndex, vColIndex, true);

		// Translate the cell location so that it is relative
		// to the view, assuming the northwest corner of the
		// view is (0,0)
		Point pt = viewport.getViewPosition();
		rect.setLocation(rect.x-pt.x, rect.y-pt.y);

		viewport.scrollRectToVisible(rect);
	}
	public void scrollToVisible(int rowIndex, int vColIndex) {
		scrollToVisible(this, rowIndex, vColIndex);
	}

	private String mColumnOrderRegistryKey = null;

	/** sets the key used in the registry to save the column size/order.
	 * @param pRandomConstantKey a unique key that must be unique to this specific table. Should be a constant */
	public void setColumnOrderKey(final String pRandomConstantKey) {
		mColumnOrderRegistryKey = pRandomConstantKey;
	}

	private JcSettings getRegistrySettings() {
		if (mColumnOrderRegistryKey == null) throw new IllegalStateException("You have not called setColumnOrderKey yet!");
		// Settings are scoped by the runtime class and the key, so tables of the same class need
		// different keys.
		return new JcSettings(this.getClass(), mColumnOrderRegistryKey);
	}

	public void saveColumnOrder() {
		final JcSettings s = getRegistrySettings();
		final TableColumnModel tcm = this.getColumnModel();
		// Columns are stored in current view order under columnCount, columnId-i and
		// columnWidth-i. Columns are matched by identifier text on restore, so those texts must be
		// distinct.
		s.saveInt("columnCount", tcm.getColumnCount());
		for (int i = 0; i < tcm.getColumnCount(); i++) {
			final TableColumn col = tcm.getColumn(i);
			s.saveString("columnId-" + i, col.getIdentifier().toString());
			s.saveInt("columnWidth-" + i, col.getWidth());
		}
	}
	public void restoreColumnOrder() {
		final JcSettings s = getRegistrySettings();
		final TableColumnModel tcm = this.getColumnModel();
		HashMap<String, TableColumn> colMap = new HashMap<>();
		for (TableColumn col : new JcEnumerationToIterator<TableColumn>(tcm.getColumns())) {
			// If two columns share an identifier text, the later one replaces the earlier one in
			// this map.
			colMap.put(col.getIdentifier().toString(), col);
		}
		ArrayList<TableColumn> addCols = new ArrayList<>(tcm.getColumnCount());
		int count = s.loadInt("columnCount", 0);
		for (int i = 0; i < count; i++) {
			String id = s.loadString("columnId-" + i, null);
			if (id != null) {
				TableColumn col = colMap.get(id);
				if (col != null) {
					// Falls back to 50 when no width was saved for this position.
					int width = s.loadInt("columnWidth-" + i, 50);
					col.setPreferredWidth(width);
					addCols.add(col);
					// Removing the matched column keeps it out of the next enumeration, so it is
					// not added twice.
					tcm.removeColumn(col);
				}
			}
		}
		// columns without a saved position are appended after the restored ones
		for (TableColumn col : new JcEnumerationToIterator<TableColumn>(tcm.getColumns())) {
			addCols.add(col);
		}

		// All columns are removed and added back in the collected order: restored columns first,
		// then the rest.
		JcTableColumnHelper.removeAllColumns(tcm);
		for (TableColumn col : addCols) {
			tcm.addColumn(col);
			col.setWidth(col.getWidth());
		}
	}


	public void resizeColumnWidth() {
		final TableColumnModel colMod = this.getColumnModel();
		for (int column = 0; column < this.getColumnCount(); column++) {
			// Widest preferred cell width plus 1, kept between 15 and 300. A 120-pixel cell gives
			// 121 and a 400-pixel cell gives 300. Every cell is rendered once.
			int width = 15; // Min width
			for (int row = 0; row < this.getRowCount(); row++) {
				final TableCellRenderer renderer = this.getCellRenderer(row, column);
				final Component comp = this.prepareRenderer(renderer, row, column);
				width = Math.max(comp.getPreferredSize().width +1 , width);
			}
			if (width > 300) width = 300;
			colMod.getColumn(column).setPreferredWidth(width);
		}
	}


}
