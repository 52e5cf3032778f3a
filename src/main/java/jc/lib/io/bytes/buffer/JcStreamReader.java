/*
 * Reads an InputStream line by line, one byte at a time, ending a line at CR or LF. The two flags
 * persist across calls, so a CR LF pair yields one line. It can wrap a given stream or open a
 * file; readLine_simple reads one line from standard input.
 */
package jc.lib.io.bytes.buffer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** we use it intended to read Streams line wise... */
public class JcStreamReader {
	public final InputStream	_in;
	private boolean				_crExists	= false;
	private boolean				_lfExists	= false;

	public JcStreamReader(InputStream inStream) {
		_in = inStream;
	}


	public JcStreamReader(File pFile) throws FileNotFoundException {
		_in = new FileInputStream(pFile);
	}

	@Override
	public void finalize() {
		try {
			_in.close();
		} catch (IOException e) {
		}
	}

	public void close() throws IOException {
		_in.close();
		finalize();
	}

	public String readLine() throws IOException {
		StringBuilder ret = new StringBuilder();
		read_line: while (true) {
			int rd = _in.read();
			switch (rd) {
				case -1: //EoS reached:
					if (ret.length() == 0) return null;
					break read_line;
				case '\r': // CR read: (Mac OS: CR expected?!)
					_crExists = true;
					// Once an LF has been seen, a CR is taken as the start of a CR LF pair and the
					// byte after it is consumed and dropped.
					if (_lfExists) {
						_in.read();
					}
					break read_line;
				case '\n': //LF read: (Unix: LF expected?!)
					_lfExists = true;
					if (!_crExists) break read_line;
					break; // LF following a CR is skipped
				default:
					// Each byte becomes one char in the range 0 to 255, so multi-byte encodings
					// are not decoded.
					ret.appendCodePoint(rd);
			}
		}
		return ret.toString();
	}

	public static String readLine_simple() {
		InputStreamReader isr = new InputStreamReader(System.in);
		BufferedReader r = new BufferedReader(isr);
		try {
			return r.readLine();
		} catch (IOException e) {
			return null;
		}
	}
}
