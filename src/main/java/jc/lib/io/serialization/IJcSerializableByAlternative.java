package jc.lib.io.serialization;

import java.io.Serializable;

/** Use this interface if you have to serialize a Class, that wouldn't be serializable otherwise, for example because a member uses a class that does not inherit Serializable.<br>
 * <br>
 * The replacement is applied when writing with {@link JcObjectOutputStream}; for deserialization use the class {@link JcObjectInputStream} */
public interface IJcSerializableByAlternative extends Serializable {

	/** @return a Serializable replacement object that can be safely serialized. */
	public Serializable provideReplacementObjectForSerialization();

}
