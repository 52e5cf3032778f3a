package jc.lib.io.serialization;

import java.io.Serializable;

/** Use this if a Serializable wants to provide a different object instead of itself that will stand in it's place when deserializing. */
public interface IJcSerializableReplacement extends Serializable {

	/** @return The reference to a new object to stand in place of this. */
	public Object getRealObjectFromSerialization();

}
