/*
 * Holds no state; the constructor accepts a pushback stream without using it.
 */
package jc.lib.io.stream;

import java.io.PushbackInputStream;

public class JcScanningInputStream {
	public JcScanningInputStream(PushbackInputStream is) {
	}
}
