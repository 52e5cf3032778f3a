/*
 * Checks that a drop whose data cannot be read comes out of DropTarget.drop as a RuntimeException
 * instead of being passed over.
 */
package jc.lib.io.dragdrop;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class JcDragNDropTest {

	@Test
	void dropWhoseDataCannotBeReadFailsVisibly() throws Exception {
		// addDnDDropListener returns the DropTarget it attached, which lets the test deliver a
		// drop to it directly.
		final DropTarget target = JcDragNDrop.addDnDDropListener(new JPanel(), pData -> {/* never reached */});
		// no drag system behind this drop, so its data cannot be read
		final DropTargetDropEvent drop = new DropTargetDropEvent(target.getDropTargetContext(), new Point(1, 1), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY);
		assertThrows(RuntimeException.class, () -> target.drop(drop));
	}
}
