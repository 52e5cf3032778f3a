/*
 * Accepts drops on a JList whose data is the dragged row's index as a string, and moves that
 * element within the model shared with the list. importData first runs canImport, then turns the
 * target into a position that is valid after the source has been removed.
 */
package jc.lib.gui.panel.list;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.TransferHandler;

class MyListDropHandler<T> extends TransferHandler {
	private static final long serialVersionUID = 445472582306209008L;
	
    private final DefaultListModel<T> mModel;
    public MyListDropHandler(DefaultListModel<T> pModel) {
        mModel = pModel;
    }

    @Override
    public boolean canImport(TransferHandler.TransferSupport support) {
        if(!support.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            return false;
        }

        JList.DropLocation dl = (JList.DropLocation) support.getDropLocation();
        // An index of -1 means the drop is not at a list position, so it is refused.
        if(dl.getIndex() == -1)    {
            return false;
        } else    {
            return true;
        }
    }// canImport

    @Override
    public boolean importData(TransferHandler.TransferSupport pTransferSupport) {
        if(!canImport(pTransferSupport)) {
            return false;
        }
        Transferable transferable = pTransferSupport.getTransferable();
        try {
            String indexString = (String) transferable.getTransferData(DataFlavor.stringFlavor);

            int sourceIndex = Integer.parseInt(indexString);
            JList.DropLocation dl = (JList.DropLocation) pTransferSupport.getDropLocation();
            int sinkIndex = dl.getIndex();

            int dropIndex;
            // Removing the source moves later rows up by one. For a, b, c, moving index 0 to sink
            // 3 gives dropIndex 2, and the result is b, c, a.
            if (sourceIndex >= sinkIndex) {
                dropIndex = sinkIndex;
            } else {
                dropIndex = sinkIndex - 1;
            }
            
            // A drop onto the row's own position, or just after it, leaves the order unchanged and
            // reports no import.
            if(sourceIndex == dropIndex) {
                return false;
            }
            T el = mModel.remove(sourceIndex);
            mModel.add(dropIndex, el);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }// importData
}
