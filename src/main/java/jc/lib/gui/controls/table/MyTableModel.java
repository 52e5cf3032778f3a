package jc.lib.gui.controls.table;

import java.util.List;

class MyTableModel <T>extends JcTableModel<T> {
	// array of booleans to store the checkbox statuses.
	// if the value objects from the list already
	// contain a boolean indicating checkbox status you can remove this array
	// and maintain the statuses in the list
	private boolean[] mCheckList;
	private final List<T> mList;
	private final String mColTitle;

	MyTableModel(List<T> pList, String pColTitle) {
		mList = pList;
		mCheckList = new boolean[mList.size()];
		mColTitle = pColTitle;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			return Boolean.class;
		}
		return Object.class;
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int columnIndex) {
		if (columnIndex == 0) {
			return "Select";
		}

		return mColTitle;
	}

	@Override
	public int getRowCount() {
		return mList.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			if (rowIndex >= mCheckList.length) {
				boolean[] tmp = new boolean[Math.max(mCheckList.length*2, rowIndex + 1)];
				System.arraycopy(mCheckList, 0, tmp, 0, mCheckList.length);
				mCheckList = tmp;
			}

			return new Boolean(mCheckList[rowIndex]);
		}
		return mList.get(rowIndex);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	@Deprecated
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {}
}
