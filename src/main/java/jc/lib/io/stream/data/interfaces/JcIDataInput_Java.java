package jc.lib.io.stream.data.interfaces;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Reading of Java types that {@link java.io.DataInput} lacks: byte blocks and fixed length strings.
 */
public interface JcIDataInput_Java {

	byte[] readBytes(int pBytes) throws IOException;

	String readStringFixedLen(int pBytes, Charset pCharset) throws IOException;

}
