package jc.lib.io;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads an input stream line by line in the platform's default charset.
 */
public class JcLineReader extends BufferedReader {

	public JcLineReader(final InputStream pInputStream) {
		super(new InputStreamReader(pInputStream));
	}
}
