/*
 * A table that, on each setListData call, swaps in a new model built from the given list and the
 * stored column title.
 */
package jc.lib.gui.controls.table;

import java.util.List;

public class JcCheckedList<T> extends JcTable<T> {
	private static final long serialVersionUID = -3046812989361609047L;

	private final String mColTitle;

	public JcCheckedList( final String pColTitle ) {
		mColTitle = pColTitle;
	}

	public void setListData( final List<T> pList ) {
		setModel( new MyTableModel<>( pList, mColTitle ) );
	}

}
