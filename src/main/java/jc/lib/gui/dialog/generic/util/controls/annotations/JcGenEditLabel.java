/*
 * Runtime-retained field annotation carrying label settings: the text, a font size that defaults
 * to 18, and a horizontal alignment that defaults to 0.
 */
package jc.lib.gui.dialog.generic.util.controls.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target ({ ElementType.FIELD })
public @interface JcGenEditLabel {
	public String text () default "";
	public int fontSize () default 18;
	public float textAlignX () default 0;


}
