/*
 * Lists the available text styles, each tied to an implementation class that create() instantiates
 * reflectively with its no-argument constructor.
 */
package jc.lib.gui.panel.editing.styles;

import jc.lib.gui.panel.editing.styles.impl.HtmlStyle;
import jc.lib.gui.panel.editing.styles.impl.JavaStyle;
import jc.lib.gui.panel.editing.styles.impl.VBAStyle;

public enum ExistingTextStyles {
	JAVA(JavaStyle.class), VBA(VBAStyle.class), HTML(HtmlStyle.class);

	public final Class<?> mClass;

	ExistingTextStyles(final Class<?> pClass) {
		this.mClass = pClass;
	}

	public TextStyleIf create() {
		try {
			// A failed instantiation or cast is printed and then reported as
			// IllegalStateException, so null is never returned.
			return (TextStyleIf) this.mClass.newInstance();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		throw new IllegalStateException("Cannot happen!");
	}
}
