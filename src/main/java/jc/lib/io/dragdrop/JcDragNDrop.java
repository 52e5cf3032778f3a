/*
 * Registers a component as a drop target that accepts copy or move drops and passes the dropped
 * object, read in the object flavour, to a caller-supplied listener. The static method builds an
 * adapter around that listener and binds it to the component through a new DropTarget; failures
 * during a drop are recorded in a local holder and rethrown unchecked.
 */
package jc.lib.io.dragdrop;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.io.UncheckedIOException;

public class JcDragNDrop {

	public static interface JcDnDDropListener {

		/**
		 * Called once per drop with the object read from the transferable.
		 */
		void drop(Object pData);

	}

	public static DropTarget addDnDDropListener(Component pComponent, JcDnDDropListener pListener) throws UnsupportedFlavorException, IOException {

		class ExceptionStorage {
			public UnsupportedFlavorException	T1;
			public IOException					T2;
			public RuntimeException				T3;
		}
		final ExceptionStorage storage = new ExceptionStorage();

		final DropTargetListener adapter = new DropTargetAdapter() {
			@Override
			public void drop(DropTargetDropEvent pDtde) {
				try {
					// The drop is accepted before its transfer data is requested.
					pDtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
					final Transferable t = pDtde.getTransferable();

					final Object data = t.getTransferData(ObjectDataFlavour.INSTANCE);
					pListener.drop(data);
				} catch (UnsupportedFlavorException e) {
					storage.T1 = e;
					throw new IllegalStateException(e); // the drop comes long after this method returned: its error goes to the event thread
				} catch (IOException e) {
					// The overriding drop method cannot declare checked exceptions, so the I/O
					// failure is recorded and rethrown unchecked.
					storage.T2 = e;
					throw new UncheckedIOException(e);
				} catch (RuntimeException e) {
					storage.T3 = e;
					throw e;
				}
			}
		};

		if (storage.T1 != null) throw storage.T1;
		if (storage.T2 != null) throw storage.T2;
		if (storage.T3 != null) throw storage.T3;
		// Constructing the DropTarget attaches the adapter to the component.
		return new DropTarget(pComponent, adapter);
	}

	private JcDragNDrop() {}

}
