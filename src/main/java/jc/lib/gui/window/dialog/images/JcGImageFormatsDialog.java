package jc.lib.gui.window.dialog.images;

import java.awt.Window;
import java.util.TreeSet;

import jc.lib.collection.list.JcList;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.gui.dialog.JcItemMultiSelectDialog;
import jc.lib.gui.dialog.JcItemSelectionDialog;
import jc.lib.io.files.images.JcUImageFormats;

public class JcGImageFormatsDialog {
	public static String getImageFormat(Window pOwner) {
		final TreeSet<String> formats = JcUImageFormats.getFormats();
		final String def = JcUIterable.getFirstItem(formats);
		final String selected = JcItemSelectionDialog.getItem(formats, "Select Image Format", pOwner, def);
		return selected;
	}
	
	/**
	 * Lets the user select several of the available image formats.
	 * @param pOwner	owner window of the dialog, may be null
	 * @return	the selected formats
	 */
	public static JcList<String> getImageFormats(Window pOwner) {
		final TreeSet<String>	formats		= JcUImageFormats.getFormats();
		final JcList<String>	selected	= JcItemMultiSelectDialog.getItems(pOwner, "Select Image Format", formats, null);
		return selected;
	}
}
