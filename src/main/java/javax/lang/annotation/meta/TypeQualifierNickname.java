package javax.lang.annotation.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marker interface for type qualifier nickname annotations. A type qualifier
 * nickname is a  annotation that either has
 * <li> an element declaration annotated with 
 * @javax.annotation.TypeQualifier or
 * <li> another annotation declared with
 * @javax.annotation.TypeQualifiereNickname
**/
@Documented
@Target({ElementType.ANNOTATION_TYPE})
public @interface TypeQualifierNickname {
	
}
