package jc.lib.lang.variable;

/**
 * An object that can be stored as and restored from a single primitive text value.
 */
public interface JcPrimitiveIf {

	/** @return the object's state as text */
	String getPrimitiveData();

	/** Restores the object's state from text made by {@link #getPrimitiveData()} */
	void setPrimitiveData(String pString);
}
