/*
 * Runtime-retained field annotation that names a table and that table's id field, with the id
 * field defaulting to "mId".
 */
package jc.lib.gui.dialog.generic.util.controls.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target ({ ElementType.FIELD })
public @interface JcGenEditLocked {
	/** Name of the id-field in the Table */
	public String idVarName() default "mId";
	public String tableName() default "";
}
