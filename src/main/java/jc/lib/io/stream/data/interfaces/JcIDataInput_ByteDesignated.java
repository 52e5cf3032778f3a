/*
 * Declares reads of fixed-width integers and floats; unsigned widths return a wider type so their
 * full range stays non-negative.
 */
package jc.lib.io.stream.data.interfaces;

import java.io.IOException;
import java.math.BigInteger;

public interface JcIDataInput_ByteDesignated {

	byte readINT8() throws IOException;
	short readUINT8() throws IOException;
	short readINT16() throws IOException;
	int readUINT16() throws IOException;
	int readINT24() throws IOException;
	int readUINT24() throws IOException;
	int readINT32() throws IOException;
	long readUINT32() throws IOException;
	long readINT64() throws IOException;
	/**
	 * No primitive holds every unsigned 64-bit value, hence BigInteger.
	 */
	BigInteger readUINT64() throws IOException;

	float readFLOAT16() throws IOException;
	float readFLOAT32() throws IOException;
	double readFLOAT64() throws IOException;

}
