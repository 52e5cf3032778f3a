/*
 * Parses INI-style text from a line buffer into a two-level map from lowercased section name to a
 * key-value map, then answers lookups by section and key. A line buffer must be set, by the
 * constructor or the setter, before parse() runs. parse() must run before get, getVariable or
 * getSections, which otherwise throw IllegalStateException. Lines before any header go into the
 * section stored under the lowercased NO_SECTION name. A header switches the target map, and a
 * line ending in one backslash is joined with the next.
 */
package jc.lib.io.files.formats.ini;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jc.lib.io.files.formats.JcLineBuffer;
import jc.lib.lang.variable.JcVariable;

/**
 * This class represents the 'ini' file format.<br>
 */
public final class JcIniFile {

    private static final String DEFAULT_KEY_VALUE_SEPARATOR = "=";
    /**
     * Compared exactly, before any lowercasing, so that get searches every section instead of one.
     */
    private static final String ANY_SECTION = "ANY_SECTION";
    private static final String NO_SECTION = "NO_SECTION";
    /**
     * Keys are section names trimmed and lowercased with their brackets kept, e.g.
     * "[secbeverages]". The field stays null until parse(), which ensureParsed relies on.
     */
    private HashMap<String, HashMap<String, String>> mSectionNameLC2Section = null;
    private JcLineBuffer mLineBuffer = null;
    private String mKeyValueSeparator = DEFAULT_KEY_VALUE_SEPARATOR;

    public JcIniFile() {}

    public JcIniFile(final JcLineBuffer pLineBuffer) {
        this.mLineBuffer = pLineBuffer;
    }

    public void setLineBuffer(JcLineBuffer pLineBuffer) {
        this.mLineBuffer = pLineBuffer;
    }

    public JcLineBuffer getLineBuffer() {
        return this.mLineBuffer;
    }

    public void setKeyValueSeparator(final String pKeyValueSeparator) {
        this.mKeyValueSeparator = pKeyValueSeparator;
    }

    public String getKeyValueSeparator() {
        return this.mKeyValueSeparator;
    }

    public JcIniFile parse() {
        ensureLinesbufferSet();
        this.mLineBuffer.reset();
        // The map is kept across calls, so parsing again merges into the earlier result and
        // overwrites keys that repeat.
        if (this.mSectionNameLC2Section == null) {
            this.mSectionNameLC2Section = new HashMap<>();
        }
        HashMap<String, String> currentSection = getSection(NO_SECTION, true);
        for (String line : this.mLineBuffer) {
            //comment line?
            if (line == null) {
                continue;
            }
            if (line.length() < 1) {
                continue;
            }
            // Only a ';' in the first column marks a comment. Whitespace-only lines are not
            // skipped and store the empty key with an empty value.
            if (line.startsWith(";")) {
                continue;
            }
            //section?
            if (line.trim().startsWith("[")) {
                if (!line.trim().endsWith("]")) {
                    throw new IllegalStateException("Error in line " + (this.mLineBuffer.getCurrentIndex() + 1) + ": Section declaration was opened with '[' but not closed with ']'!");
                }
                // The whole bracketed header, trimmed and lowercased, becomes the section name, so
                // lookups must pass the brackets too, as main does with "[secBeverages]".
                currentSection = getSection(line.trim().toLowerCase(), true);
                continue;
            }
            //any kv pair
            line = getRealLine(line);
            // split treats the separator as a regular expression, and the limit 2 keeps later
            // separators in the value: "a=b=c" gives key "a" and value "b=c". A line without a
            // separator gives the value "".
            String[] sa = line.split(this.mKeyValueSeparator, 2);
            String key = sa[0].trim();
            String value = (sa.length < 2) ? "" : sa[1].trim();
            // A key repeated within a section replaces the earlier value; keys are stored
            // case-sensitive.
            currentSection.put(key, value);
        }
        return this;
    }

    private HashMap<String, String> getSection(final String oSectionName, final boolean pCreate) {
        // A null name maps to NO_SECTION. Trimming and lowercasing here make section names
        // case-insensitive for both storing and lookup.
        final String sectionName = ((oSectionName == null) ? NO_SECTION : oSectionName).trim().toLowerCase();
        final HashMap<String, String> ret = this.mSectionNameLC2Section.get(sectionName);
        // With pCreate false a missing section yields null, which get turns into a null result.
        if (ret != null || !pCreate) {
            return ret;
        }
        final HashMap<String, String> newSection = new HashMap<>();
        this.mSectionNameLC2Section.put(sectionName, newSection);
        return newSection;
    }

    // joins lines ending with a single backslash with the following line
    private String getRealLine(String line) {
        String next;
        // A trailing double backslash ends the value; a single one is replaced by '\n' and the
        // next buffer line is appended, with null counting as empty. Example: "ml=start_to_\"
        // followed by "end and more\r" becomes "ml=start_to_\nend and more\r", and the trim in
        // parse drops the '\r'. Joined lines are not checked for comments or headers.
        while (line.endsWith("\\") && !line.endsWith("\\\\")) {
            next = this.mLineBuffer.next();
            line = line.substring(0, line.length() - 1) + '\n' + ((next == null) ? "" : next);
        }
        return line;
    }

    public String get(final String oSectionName, final String pKey) {
        ensureParsed();
        if (ANY_SECTION.equals(oSectionName)) {
            String ret;
            // Returns the first match in HashMap iteration order, which is unspecified, so a key
            // present in several sections may come from any of them.
            for (final HashMap<String, String> section : this.mSectionNameLC2Section.values()) {
                ret = section.get(pKey);
                if (ret != null) {
                    return ret;
                }
            }
            return null;
        }
        final HashMap<String, String> section = getSection(oSectionName, false);
        if (section == null) {
            return null;
        }
        final String ret = section.get(pKey);
        return ret;
    }

    public JcVariable getVariable(String oSectionName, String pKey) {
        // A missing section or key passes null to the JcVariable constructor.
        JcVariable x = new JcVariable(get(oSectionName, pKey));
        return x;
    }

    public Set<String> getSections() {
        ensureParsed();
        // This is the map's live key view, holding bracketed lowercased names plus the NO_SECTION
        // entry.
        return this.mSectionNameLC2Section.keySet();
    }

    private void ensureLinesbufferSet() {
        if (this.mLineBuffer == null) {
            throw new IllegalStateException("You have to set a LineBuffer first!");
        }
    }

    private void ensureParsed() {
        if (this.mSectionNameLC2Section == null) {
            throw new IllegalStateException("You have to call parse() first!");
        }
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        HashMap<String, String> section;
        // Each key-value pair becomes a block made of a "------ <section>key" header, the value
        // and an end line.
        for (final Map.Entry<String, HashMap<String, String>> entry : this.mSectionNameLC2Section.entrySet()) {
            section = entry.getValue();
            for (final Map.Entry<String, String> kvpair : section.entrySet()) {
                sb.append("------ <" + entry.getKey() + ">" + kvpair.getKey() + " ----------------------\n");
                sb.append(kvpair.getValue() + "\n");
                sb.append("------ [END] -----------------------------\n");
            }
        }
        return sb.toString();
    }

    /**
     * Demo that parses a sample with joined values both before any header and inside a bracketed
     * section, then prints the lookups and the whole map.
     */
    public static void main(String[] args) {
        String text;
        text = "a=b\nml=start_to_\\\nend and more\r\n" +
               "[secBeverages]\n" +
               "a=Bier\n" +
               "b=Schnaps\n" +
               "ml=\\\nich\\\nwill\\\nsaufen!";
        System.out.println("---------------------------------------------");
        System.out.println(text);
        System.out.println("---------------------------------------------");

        final JcLineBuffer lb = new JcLineBuffer(text);
        final JcIniFile f = new JcIniFile();
        f.setLineBuffer(lb);
        f.parse();
        print(f, NO_SECTION, "a");
        print(f, "[secBeverages]", "a");
        print(f, ANY_SECTION, "a");
        print(f, ANY_SECTION, "ml");

        System.out.println("\n\n\n" + f);

    }

    /**
     * Prints the key as looked up in NO_SECTION, in ANY_SECTION and in the given section.
     */
    private static void print(final JcIniFile pIniFile, final String pSection, final String pKey) {
        System.out.println();
        System.out.println(pKey + ":\tNO:\t" + pIniFile.get(NO_SECTION, pKey));
        System.out.println(pKey + ":\tANY:\t" + pIniFile.get(ANY_SECTION, pKey));
        System.out.println(pKey + ":\t" + pSection + ":\t" + pIniFile.get(pSection, pKey));
    }
}
