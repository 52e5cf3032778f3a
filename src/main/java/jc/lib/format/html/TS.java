/*
 * Splits an HTML string into a flat list of TS elements by scanning it one character at a time,
 * then drops entries whose tag and caption are both empty, then splits each tag's text into a type
 * and parameter pairs. parse runs these three passes in that order, and each pass relies on the
 * one before it: types are resolved only on the entries that were kept.
 */
package jc.lib.format.html;

import java.util.ArrayList;
import java.util.List;

import jc.lib.container.pair.Pair;

class TS {
	// Tag stuff
	private String				_tag		= "";					// <tag params>
	private String				_caption	= "";					// myText
	private final List<TS>		_elements	= new ArrayList();
	private TS					_cur;
	private String				_type;									//tag
	private final List<Pair<String, String>>	_tagPairs	= new ArrayList();	// tag params as (param, value) pairs

	public void parse(final String pHtml) {
		_parse(pHtml);
		_removeEmpty();
		_resolveTypes();
	}

	public String getType() {
		return _type;
	}

	private void _parse(final String pHtml) {
		boolean inString = false;
		boolean inTag = false;
		boolean closing = false;
		boolean inEl = false;
		String tmp = "";
		_cur = new TS();
		System.out.println("char\tinStr\tinTag\tclosing\tinEl");
		// A trailing char 0 acts as an end marker that goes through the '<' case, so the last
		// pending caption or tag text is still stored.
		for (final char c : (pHtml + (char) 0).toCharArray()) {
			// Quote characters only toggle string mode and are dropped; while inside quotes, '<',
			// '>' and '/' are collected as plain text.
			if (c == '"') {
				inString = !inString;
			} else {
				if (inString) {
					tmp += c;
				} else {
					switch (c) {
					case (char) 0:
					case '<':
						inTag = true;
						if (!inEl) {
							_cur._caption += tmp;
							_elements.add(_cur);
							_cur = new TS();
						} else {
							_cur._tag += tmp;
							if (c == (char) 0) {
								_elements.add(_cur);
							}
						}
						inEl = true;
						break;
					case '/':
						if (!inString && inTag) {
							closing = true;
						}
						break;
					case '>':
						inTag = false;
						if (closing) {
							closing = false;
							inEl = false;
							if (tmp.length() > 0) {
								_elements.add(_cur);
								_cur = new TS();
								tmp = "";
							}
						}
						break;
					default:
						if (inTag && !closing) {
							tmp += c;
						}
						if (!inTag && !closing) {
							_cur._caption += c;
						}
					}
				}
				System.out.println(c + "\t" + inString + "\t" + inTag + "\t" + closing + "\t" + inEl);
			}
		}
	}

	private void _removeEmpty() {
		// The loop runs backwards so that removing an entry does not shift the indices still to be
		// visited.
		for (int c = _elements.size() - 1; c >= 0; c--) {
			final TS el = _elements.get(c);
			if (el._caption.length() == 0 && el._tag.length() == 0) {
				_elements.remove(c);
			}
		}
	}

	private void _resolveTypes() {
		for (final TS el : _elements) {
			// The first space-separated token becomes the type; any later tokens are parameters.
			final String[] tags = el._tag.split(" ");
			el._type = tags[0];

			for (int c = 1; c < tags.length; c++) {
				// Appending "= " makes the split always give at least two parts, so tag[1] exists:
				// "a=b" becomes "a=b= " and gives ("a","b"), while "x" gives ("x"," ").
				final String[] tag = (tags[c] + "= ").split("=");
				el._tagPairs.add(new Pair<>(tag[0], tag[1]));
			}
		}
	}

	@Override
	public String toString() {
		String s = "";
		for (int c = 0; c < _tagPairs.size(); c++) {
			s += _tagPairs.get(c).toString() + '\n';
		}
		System.out.println(">>tag:" + _tag);
		System.out.println(">>type:" + _type);
		return s;
	}
}
