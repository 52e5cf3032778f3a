/*
 * Keeps settings in a map loaded from a text file of key:value lines, and writes the whole map
 * back to that file after each setValue. init creates the shared instance and getInstance throws
 * until init has run. Values are stored as strings and handed out wrapped as string variables.
 */
package jc.lib.session;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import jc.lib.collection.map.JcHashMap;
import jc.lib.lang.JcUFile;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

public class JcConfig {
	private final static String SEPARATOR = ":";

	private static JcConfig sInstance = null;

	public static void init(final File pConfig) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		sInstance = new JcConfig(pConfig);
	}

	public static JcConfig getInstance() {
		if (null == sInstance)
			throw new IllegalStateException("You must call Config.init() first!");
		return sInstance;
	}

	private final JcHashMap<String, String> mMap = new JcHashMap<String, String>();
	private final File mFile;

	public JcConfig(final File pFile) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		mFile = pFile;
		loadFromFile();
	}

	public JcVariable getValue(final String pKey) {
		final String tmp = mMap.get(pKey);
		final JcVariable ret = new JcVariable(JcVariableType.STRING, tmp);
		return ret;
	}

	public void setValue(final String pKey, final JcVariable pValue) {
		mMap.put(pKey, pValue.toString());
		// A failed save is only printed, so the new value stays in memory even if the file was not
		// updated.
		try {
			saveToFile();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private void loadFromFile() throws UnsupportedEncodingException, FileNotFoundException, IOException {

		final String[] lines = JcUFile.readLines(mFile);
		for (final String line : lines) {
			// skip blank lines and comments
			if (line.trim().length() > 0 && !line.trim().startsWith("#")) {
				// The limit of 2 keeps later colons in the value, so "a:b:c" gives key "a" and
				// value "b:c"; lines with no colon are skipped.
				final String[] args = line.split(SEPARATOR, 2);
				if (args.length < 2) continue;
				final String key = args[0];
				final String value = args[1];
				mMap.put(key, value);
			}
		}
	}

	public void saveToFile() throws FileNotFoundException, IOException {
		final ArrayList<String> lines = new ArrayList<String>();
		// Lines follow the map's iteration order, and comments and blank lines read at load time
		// are not written back.
		for (final Map.Entry<String, String> e : mMap.entrySet()) {
			final String line = e.getKey() + SEPARATOR + e.getValue();
			lines.add(line);
		}
		final String text = JcStringBuilder.buildFromIterable("\n", lines);
		JcUFile.writeString(mFile, text);
	}
}
