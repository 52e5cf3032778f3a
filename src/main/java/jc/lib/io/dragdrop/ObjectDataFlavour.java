/*
 * Exposes one shared DataFlavor whose representation class is Object; construction is private.
 */
package jc.lib.io.dragdrop;

import java.awt.datatransfer.DataFlavor;

public class ObjectDataFlavour extends DataFlavor {

	public static final ObjectDataFlavour	INSTANCE	= new ObjectDataFlavour();

	private ObjectDataFlavour() {
		super(Object.class, null);
	}
}
