package jc.lib.gui.panel.list;

import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;

import javax.swing.JList;

/**
 * Starts dragging the selected item of a list; the transfer carries the item's index as string, which {@link MyListDropHandler} reads.
 */
class MyDragListener<T> extends DragSourceAdapter implements DragGestureListener {

	private final DragSource	mDragSource	= new DragSource();
	private final JList<T>		mList;

	public MyDragListener(final JList<T> pList) {
		this.mList = pList;
		this.mDragSource.createDefaultDragGestureRecognizer(pList, DnDConstants.ACTION_MOVE, this);
	}

	@Override
	public void dragGestureRecognized(final DragGestureEvent pEvent) {
		final int index = this.mList.getSelectedIndex();
		if (index < 0) return;
		this.mDragSource.startDrag(pEvent, DragSource.DefaultMoveDrop, new StringSelection(Integer.toString(index)), this);
	}
}
