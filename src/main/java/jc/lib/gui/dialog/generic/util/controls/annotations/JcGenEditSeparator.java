/*
 * Runtime-retained field annotation giving a separator's total height (default 11 pixels) and line
 * thickness (default 1), which DecoSeparator reads.
 */
package jc.lib.gui.dialog.generic.util.controls.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target ({ ElementType.FIELD })
public @interface JcGenEditSeparator {
	public int height() default 11;
	public int lineHeight() default 1;
}
