/*
 * Holds a table's row items and its columns in a panel with a one-pixel black border. Rows are
 * filled by the caller through getBackingList, and columns are added one at a time.
 */
package jc.lib.gui.controls.table.v2;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import jc.lib.collection.list.JcList;

public class JcCTable <T>extends JPanel {
	private static final long serialVersionUID = -532911590884093541L;
	
	private final JcList<T> 					mItems 		= new JcList<>();
	private final JcList<T> 					mSortedItems	= new JcList<>();
	private final JcList<JcCTableColumn<T>> 	mColumns 	= new JcList<>();

	{
		this.setBorder(new LineBorder(Color.BLACK, 1));
	}
	
	/**
	 * Returns the field itself, so rows the caller adds or removes change mItems directly.
	 */
	public JcList<T> getBackingList() { return mItems; }
	
	public void addColumn(JcCTableColumn<T> pColumn) {
		mColumns.addItem(pColumn);
	}
}
