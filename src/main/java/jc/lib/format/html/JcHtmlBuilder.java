package jc.lib.format.html;

import java.util.ArrayList;
import java.util.Date;

import jc.lib.collection.tree.JcTreeListItem;
import jc.lib.collection.tree.JcUTree;
import jc.lib.container.collection.array.JcArrayList;
import jc.lib.exception.notimplemented.JcNotImplementedCaseException;
import jc.lib.format.html.enums.TableCellAlign;
import jc.lib.io.textencoded.html.JcUHtml;
import jc.lib.io.textencoded.javascript.JcJavaScriptManager;
import jc.lib.lang.JcULambda;
import jc.lib.lang.JcUObject;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.string.JcUString;

/** Raw text based HTML5 builder.
 *
 * With location control enabled, the surrounding HTML tags are generated automatically
 *
 */
public class JcHtmlBuilder {
	public final JcJavaScriptManager	SCRIPT					= new JcJavaScriptManager();

	private final StringBuilder			mSB						= new StringBuilder();
	private final boolean				mLocationControl;
	/**
	 * $INVALID$ means nothing has been written yet. The first start call generates everything from
	 * the doctype onward.
	 */
	private Location					mLocation				= Location.$INVALID$;
	private boolean						mHasEncodingSet			= false;

	public static String trimOptions(String pOptions) {
		// This returns "" when pOptions fails JcUString.isValid. Otherwise it returns the options
		// trimmed, with one leading space, so "  border='1' " becomes " border='1'".
		return JcUString.isValid(pOptions) ? " " + pOptions.trim() : "";
	}
	public JcHtmlBuilder(boolean pLocationControl) {
		mLocationControl = pLocationControl;
	}
	public JcHtmlBuilder() {
		this(true);
	}
	/** Append raw string
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder add(String pString) {
		if (pString != null) {
			mSB.append(pString);
		}
		return this;
	}
	/** Converts new lines to br tag
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addText(String pString) {
		// Unlike add, this does not accept null, because replace is called on the argument
		// directly.
		add(pString.replace("\n", "<br />\n"));
		return this;
	}
	public JcHtmlBuilder addMetaCharset(String pCharset) {
		// All meta methods must be called before any body content, because startHead cannot step
		// back from BODY.
		startHead();
		add("\t\t<meta charset='" + pCharset + "' />\n");
		return this;
	}
	public JcHtmlBuilder addMetaCharset() {
		startHead();
		addMetaCharset("utf-8");
		mHasEncodingSet = true;
		return this;
	}
	/** Sets the viewport according to the given parameters
	 *
	 * @param pInitialScale null will not write the settings, otherwise the number will be inserted in decimal format
	 * @param pMinimumScale null will not write the settings, otherwise the number will be inserted in decimal format
	 * @param pMaximumScale null will not write the settings, otherwise the number will be inserted in decimal format
	 * @param pUserScalable  null will not write the settings, otherwise true or false is written in lower case
	 * @return this
	 */
	public JcHtmlBuilder addMetaViewport(Float pInitialScale, Float pMinimumScale, Float pMaximumScale, Boolean pUserScalable) {
		startHead();
		// Each present setting is written with a trailing comma. For example, (1f, null, null,
		// true) gives "width=device-width,  initial-scale=1.0, user-scalable=true,".
		add("\t\t<meta content='width=device-width, ");
		if (pInitialScale != null) add(" initial-scale=" + pInitialScale + ",");
		if (pMinimumScale != null) add(" minimum-scale=" + pMinimumScale + ",");
		if (pMaximumScale != null) add(" maximum-scale=" + pMaximumScale + ",");
		if (pUserScalable != null) add(" user-scalable=" + pUserScalable + ",");
		add("' name='viewport' />\n");
		return this;
	}
	/** Sets the viewport with initial scale 1 and user scaling allowed
	 *
	 * @return this
	 */
	public JcHtmlBuilder addMetaViewport() {
		startHead();
		return addMetaViewport(1f, null, null, true);
	}
	public JcHtmlBuilder addMetaTitle(String pTitle) {
		startHead();
		add("\t\t<title>"+pTitle+"</title>\n");
		return this;
	}

	/**
	 * <style>
	 *
	 * </style>
	 *
	 * @param pStlyes
	 */
	public void addMetaStyle(String pStlyes) {
		startHead();
		add("\t\t<style>\n" + pStlyes + "\n" + "\t\t</style>\n");

	}

	/** Will redirect the webbrowser to the indicated link
	 *
	 * @param pURL
	 * @param pWaitSeconds
	 */
	public void addMetaRedirect(String pURL, int pWaitSeconds) {
		startHead();
		// The wait comes first and the target second inside the content attribute, for example "5;
		// url=/next".
		add("<meta http-equiv='refresh' content='" + pWaitSeconds + "; url=" + pURL + "' />");
	}
	/** Adds a link
	 *
	 * @param pLink
	 * @param pText
	 * @return this */
	public JcHtmlBuilder addAnchor(String pLink, String pText) {
		startBody();
		add("<a href='" + pLink + "'>" + pText + "</a>\n");
		return this;
	}
	/**
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addB(String pString) {
		startBody();
		add("<b>" + pString + "</b>\n");
		return this;
	}
	/** Adds a line break
	 * @return this */
	public JcHtmlBuilder addBR() {
		startBody();
		add("<br />\n");
		return this;
	}
	/** Adds a header text
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addH1(String pString) {
		startBody();
		add("<h1>" + pString + "</h1>\n");
		return this;
	}
	/** Adds a header text
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addH2(String pString) {
		startBody();
		add("<h2>" + pString + "</h2>\n");
		return this;
	}
	/** Adds a header text
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addH3(String pString) {
		startBody();
		add("<h3>" + pString + "</h3>\n");
		return this;
	}
	/** Adds a header text
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addH4(String pString) {
		startBody();
		add("<h4>" + pString + "</h4>\n");
		return this;
	}
	/**
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addLine(String pString) {
		startBody();
		add(pString);
		addBR();
		return this;
	}
	/**
	 * @return this */
	public JcHtmlBuilder addLine() {
		// With null, add writes nothing, so only the line break is added.
		return addLine(null);
	}
	/**
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addRed(String pString) {
		startBody();
		addFont(pString, "color='red'");
		return this;
	}
	/**
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addGreen(String pString) {
		startBody();
		addFont(pString, "color='green'");
		return this;
	}
	/**
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addBlue(String pString) {
		startBody();
		addFont(pString, "color='blue'");
		return this;
	}
	/** Adds a non-breaking space
	 * @return this */
	public JcHtmlBuilder addNBSP() {
		startBody();
		add("&nbsp");
		return this;
	}
	/** Adds a paragraph in text flow
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addP(String pString) {
		startBody();
		addPStart();
		add(pString);
		addPEnd();
		return this;
	}
	/** Adds the start of a paragraph
	 * @return this */
	public JcHtmlBuilder addPStart() {
		startBody();
		add("<p>");
		return this;
	}
	/** Adds the necessary close tags
	 * @return this */
	public JcHtmlBuilder addPEnd() {
		// This does not call startBody. It relies on addPStart having already opened the body.
		add("</p>\n");
		return this;
	}
	/** Font color etc
	 *
	 * Recommended syntax: color='green'
	 *
	 * @param pText
	 * @param pOptions
	 * @return this */
	public JcHtmlBuilder addFont(String pText, String pOptions) {
		startBody();
		add("<font" + trimOptions(pOptions) + ">" + pText + "</font>\n");
		return this;
	}
	/** Wraps the text in a code tag
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addCode(String pString) {
		startBody();
		add("<code>" + pString + "</code>\n");
		return this;
	}
	/** Wraps the text in a code tag of class 'inlinecode'
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addCode_oInline(String pString) {
		startBody();
		add("<code class=" + "'inlinecode'" + ">" + pString + "</code>\n");
		return this;
	}
	/** Wraps the text in a code tag of class 'codeblock'
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addCode_oBlock(String pString) {
		startBody();
		add("<code class=" + "'codeblock'" + ">" + pString + "</code>\n");
		return this;
	}
	public JcHtmlBuilder addCode_noWrap(String pString) {
		startBody();
		add("<pre><code>" + pString + "</code></pre>\n");
		return this;
	}

	/** Wraps the text in a pre tag, keeping whitespace and line breaks
	 *
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addPre(String pString) {
		startBody();
		add("<pre>" + pString + "</pre>\n");
		return this;
	}
	/**
	 * @param pString
	 * @return this */
	public JcHtmlBuilder addSamp(String pString) {
		startBody();
		add("<samp>" + pString + "</samp>\n");
		return this;
	}

	/** Adds the necessary open tags for a table
	 *
	 * Should stand on its own in a line. Recommended syntax: border='1' width='100%'
	 *
	 * @param pOptions
	 * @return this */
	public JcHtmlBuilder addTableStart(String pOptions) {
		startBody();
		// A space always follows "<table", even with no options.
		add("<table " + JcUString.toValidString(pOptions) + ">\n");
		return this;
	}
	/** Adds the necessary open tags for a table
	 *
	 * Should stand on its own in a line. Recommended syntax: border='1' width='100%'
	 *
	 * @return this */
	public JcHtmlBuilder addTableStart() {
		return addTableStart(null);
	}
	/** Adds the necessary close tags for a table
	 * @return this */
	public JcHtmlBuilder addTableEnd() {
		startBody();
		add("</table>\n");
		return this;
	}
	/** Adds a row of Header cells
	 *
	 * @param pTitles
	 * @return this */
	public JcHtmlBuilder addTableHeader(String... pTitles) {
		// With no titles, an empty header row is still written.
		addTableHeaderStart();
		for (String title : pTitles) {
			addTableHeaderCell(title);
		}
		addTableHeaderEnd();
		return this;
	}
	/** Adds the open tag of a header row
	 * 
	 * @param pOptions options for the row tag
	 * @return this */
	public JcHtmlBuilder addTableHeaderStart(String...pOptions) {
		startBody();
		add("	<tr" + compileOptions(pOptions) + ">\n");
		return this;
	}
	/** Adds a single header cell
	 * 
	 * @param pText
	 * @param pCellOptions options for the cell tag
	 * @return this */
	public JcHtmlBuilder addTableHeaderCell(String pText, String...pCellOptions) {
		// The space after align='center' is written even when no cell options are given.
		add("		<th align='center' " + compileOptions(pCellOptions) + "><b>" + pText + "</b></th>\n");
		return this;
	}
	/** Adds the close tag of a header row
	 * 
	 * @return this */
	public JcHtmlBuilder addTableHeaderEnd() {
		// As with addTableHeaderCell, there is no startBody call here. addTableHeaderStart must
		// come first.
		add("	</tr>\n");
		return this;
	}
	/** Adds a full row of cells with according contents/options<br>
	 * <br>
	 * Special OptionValues:<br>
	 * <br>
	 * TdOption.COLSPAN, TdOption.ROWSPAN - the next value is used as the option's value for the following cell<br>
	 * TdOption.RAW - the next value is added as raw text into the row<br>
	 * TableCellAlign - is honored<br>
	 * <br>
	 * String - everything else is just a seperate content<br>
	 * 
	 * @param pValues
	 * @return this */
	public JcHtmlBuilder addTableRow(Object... pValues) {
		addTableRowStart();
		StringBuilder options = new StringBuilder();
		for (int i = 0; i < pValues.length; i++) {
			final Object o = pValues[i];
			if (o instanceof TableCellAlign) {
				options.append("align='" + o.toString() + "'");
			} else if (o instanceof TdOption) {
				final TdOption tdo = (TdOption) o;
				switch (tdo) {
					case COLSPAN:
					case ROWSPAN: {
						// COLSPAN and ROWSPAN consume the next value as the attribute value. If
						// they are the last element, pValues[i + 1] throws
						// ArrayIndexOutOfBoundsException. For example, ("a", COLSPAN, 2, "b")
						// gives a plain cell "a" and then a cell "b" carrying COLSPAN='2'.
						options.append(o + "='" + pValues[i + 1] + "'");
						i++;
						break;
					}
					case RAW: {
						// RAW text goes straight into the row, outside any cell, and does not
						// clear pending cell options.
						add("		"+ pValues[i +1] + "\n");
						i++;
						break;
					}
					default:
						throw new JcNotImplementedCaseException(tdo);
				}
			} else {
				// Any value that is not an option becomes a cell. A null value is rendered as
				// "null". The options collected so far apply only to this cell and are cleared
				// afterwards.
				addTableCell(o + "", options.toString());
				options.setLength(0);
			}
		}
		addTableRowEnd();
		return this;
	}
	/** Adds a row with a single cell
	 * 
	 * @param pContent
	 * @return this */
	public JcHtmlBuilder addTableRow(String pRowOptions, String pCellOptions, String pContent) {
		addTableRowStart(pRowOptions);
		addTableCell(pContent, pCellOptions);
		addTableRowEnd();
		return this;
	}
	public JcHtmlBuilder addTableRowStart(String pOptions) {
		startBody();
		final String o = trimOptions(pOptions);
		add("	<tr" + o + ">\n");
		return this;
	}
	/** Adds the necessary open tags for a table row
	 *
	 * @return this */
	public JcHtmlBuilder addTableRowStart() {
		return addTableRowStart(null);
	}
	/** Adds the necessary close tags for a table row
	 * @return this */
	public JcHtmlBuilder addTableRowEnd() {
		startBody();
		add("	</tr>\n");
		return this;
	}
	/** Adds the necessary open tags for a table cell
	 *
	 * Should stand on its own in a line. Recommended syntax: align='center'
	 * @param pOptions
	 *
	 *
	 * @return this */
	public JcHtmlBuilder addTableCellStart(String pOptions) {
		startBody();
		final String o = trimOptions(pOptions);
		add("		<td" + o + ">");
		return this;
	}
	/** Adds the necessary open tags for a table cell
	 *
	 * Should stand on its own in a line. Recommended syntax: align='center'
	 *
	 *
	 * @return this */
	public JcHtmlBuilder addTableCellStart() {
		return addTableCellStart(null);
	}
	/** Adds the necessary close tags for a table cell
	 * @return this */
	public JcHtmlBuilder addTableCellEnd() {
		startBody();
		add("</td>\n");
		return this;
	}
	public JcHtmlBuilder addTableCell(String pContent, String pOptions) {
		addTableCellStart(pOptions);
		add(pContent);
		return addTableCellEnd();
	}
	/** Easy way to add everything at once
	 *
	 * @param pContent
	 * @return this */
	public JcHtmlBuilder addTableCell(String pContent) {
		return addTableCell(pContent, null);
	}
	/** Easy way to add everything at once
	 *
	 * @return this */
	public JcHtmlBuilder addTableCell() {
		return addTableCell(null, null);
	}

	/** Easy way to add everything at once
	 *
	 * @param pContent
	 * @return this */
	public JcHtmlBuilder addTableCell_title(String pContent) {
		final String cont = "<b>" + pContent + "</b>";
		final String opt = "align='center'";
		return addTableCell(cont, opt);
	}
	/** Easy way to add everything at once
	 *
	 * @param pContent
	 * @return this */
	public JcHtmlBuilder addTableCell_centered(String pContent) {
		return addTableCell(pContent, "align='center'");
	}
	public static String compileOptions(String... pOptions) {
		String link = "";
		boolean isFirst = true;
		for (final String o : pOptions) {
			// Options are joined with single spaces. ("a", "b") gives "a b", and an empty array
			// gives "".
			link += (isFirst ? "" : " ") + o;
			isFirst = false;
		}
		return link;
	}
	/** HTML5 input types
	 *
	 *
	 */
	public enum InputType {
		/** defines a clickable button (mostly used with a JavaScript to activate a script)*/
		button,
		/** defines a checkbox*/
		checkbox,
		/** defines a color picker*/
		color,
		/** defines a date control (year, month and day (no time))*/
		date,
		/** defines a date and time control (year, month, day, time (no time zone))*/
		datetime_local,
		/** defines a field for an e-mail address*/
		email,
		/** defines a file-select field and a "Browse..." button (for file uploads)*/
		file,
		/** defines a hidden input field*/
		hidden,
		/** defines an image as the submit button*/
		image,
		/** defines a month and year control (no time zone)*/
		month,
		/** defines a field for entering a number*/
		number,
		/** defines a password field (characters are masked)*/
		password,
		/** defines a radio button*/
		radio,
		/** defines a range control (like a slider control)*/
		range,
		reset,
		/** defines a text field for entering a search string */
		search,
		/** defines a submit button*/
		submit,
		/** defines a field for entering a telephone number */
		tel,
		/** defines a text field (default)*/
		text,
		/** defines a control for entering a time (no time zone)*/
		time,
		/** defines a field for entering a URL*/
		url,
		/** defines a week and year control (no time zone)*/
		week;
		@Override
		public String toString() {
			// Java identifiers cannot contain a hyphen, so datetime_local is written as
			// "datetime-local".
			return super.toString().replace('_', '-');
		}
	}
	/** Returns the textual representation of an input with any given properties
	 *
	 * @param pName
	 * @param pValue
	 * @param pOptions
	 * @return */
	public static String getInput(InputType pType, String pName, String pValue, String... pOptions) {
		final String type = (pType == null ? "" : " type='" + pType + "'");
		// Name and value are HTML-escaped, but the options string is not.
		final String name = (pName == null ? "" : " name='" + JcUHtml.escapeHTML(pName) + "'");
		final String value = (pValue == null ? "" : " value='" + JcUHtml.escapeHTML(pValue) + "'");
		// Options are joined unescaped. An empty varargs array still adds one space, for example
		// "<input type='text' name='n' >". The "" passed by the unchecked checkbox and radio
		// helpers does the same.
		final String options = pOptions != null ? " " + compileOptions(pOptions) : "";
		return "<input" + type + name + value + options + ">";
	}
	public static String getInput_Checkbox(String pName, boolean pChecked) {
		// The value is always "true". Only the checked attribute reflects pChecked.
		return getInput(InputType.checkbox, pName, "true", pChecked ? "checked" : "");
	}
	public static String getInput_Hidden(String pName, String pValue) {
		return getInput(InputType.hidden, pName, pValue);
	}
	public static String getInput_Text(String pName, String pValue) {
		return getInput(InputType.text, pName, pValue);
	}
	public static String getInput_Text_Locked(String pName, String pValue) {
		return getInput(InputType.text, pName, pValue, "readonly");
	}
	public static String getInput_Text_AutoFocus(String pName, String pValue) {
		return getInput(InputType.text, pName, pValue,
				"autofocus",
				"onClick='this.setSelectionRange(0, this.value.length)'",
				"onFocus='this.setSelectionRange(0, this.value.length)'"
				);
	}
	public static String getInput_Text_DateTime(String pName, Date pDate, String... pOptions) {
		// A null date leaves out the value attribute entirely.
		final String value = (pDate == null ? null : JcUDate.createDateTimeLocalFormat().format(pDate));
		return getInput(InputType.datetime_local, pName, value, pOptions);
	}
	/** Sends the hidden parameters and navigates
	 *
	 * @param pTitle The Label of the button
	 * @return */
	public static String getInput_Submit(String pTitle) {
		return getInput(InputType.submit, null, pTitle);
	}
	/** Sends the hidden parameters and navigates
	 *
	 * @param pName The name of the parameter
	 * @param pValue The value of the parameter
	 * @return */
	public static String getInput_Submit(String pName, String pValue) {
		return getInput(InputType.submit, pName, pValue);
	}

	/** Create a radio button
	 *
	 * @param pName
	 * @param pValue
	 * @param pChecked
	 * @return */
	public static String getInput_Radio(String pName, String pValue, boolean pChecked) {
		return getInput(InputType.radio, pName, pValue, pChecked ? "checked" : "");
	}

	/**
	 * @param pName
	 * @param pVerticalSize
	 * @param pItems
	 * @param pValueResolver -  { return item.toString(); }
	 * @param pTitleResolver - { return item.toString(); }
	 * @param pSelectedItem
	 * @return
	 */
	public static <T> String getInput_List(String pName, int pVerticalSize, Iterable<T> pItems, JcULambda.JcLambda_TrU<T, String> pValueResolver, JcULambda.JcLambda_TrU<T, String> pTitleResolver, T pSelectedItem) {
		final StringBuilder sb = new StringBuilder();
		sb.append("<select name='" + pName + "' size='" + pVerticalSize + "'>\n");
		for (final T item : pItems) {
			final String value = pValueResolver.run(item);
			final String title = pTitleResolver.run(item);
			// Selection uses JcUObject.equals. Every item equal to pSelectedItem is marked, not
			// just the first.
			final String selected = JcUObject.equals(item, pSelectedItem) ? " selected" : "";
			// Only the value is escaped here. The title and the select name are inserted as given.
			sb.append("	<option value='" + JcUHtml.escapeHTML(value) + "'" + selected + ">" + title + "</option>\n");
		}
		sb.append("</select>\n");
		return sb.toString();
	}

	/**
	 * @param pName
	 * @param pVerticalSize
	 * @param pItems
	 * @param pValueResolver -  { return item.toString(); }
	 * @param pTitleResolver - { return item.toString(); }
	 * @param pSelectedItem
	 * @return
	 */
	public static <T> String getInput_List(String pName, int pVerticalSize, T[] pItems, JcULambda.JcLambda_TrU<T, String> pValueResolver, JcULambda.JcLambda_TrU<T, String> pTitleResolver, T pSelectedItem) {
		// The array is wrapped so the Iterable overload does the rendering.
		return getInput_List(pName, pVerticalSize, new JcArrayList<T>(pItems), pValueResolver, pTitleResolver, pSelectedItem);
	}

	/**
	 * @param pName
	 * @param pVerticalSize
	 * @param pItems
	 * @param pValueResolver <br>
	 * <b>default:</b>
	 * <code> { return item.toString(); }</code>
	 * @param pTitleResolver <br>
	 * <b>default:</b>
	 * <code> { return item.toString(); }</code>
	 * @param pSelectedItem
	 * @param pParentResolver <br><b>default:</b><code> { return null; }</code>
	 * @param pDepthFiller <br><b>default:</b><code> "--- "</code>
	 * @param pDepthOffset <br><b>default:</b><code> 0</code>
	 * @return
	 */
	public static <T> String getInput_Tree(String pName, int pVerticalSize, Iterable<T> pItems,
			JcULambda.JcLambda_TrU<T, String> pValueResolver,
			JcULambda.JcLambda_TrU<T, String> pTitleResolver,
			T pSelectedItem,
			JcUTree.JcTreeParentResolver<T> pParentResolver,
			String pDepthFiller,
			int pDepthOffset) {
		final ArrayList<JcTreeListItem<T>> treeList = JcUTree.toList_tree(pItems, null, pParentResolver);
		final StringBuilder sb = new StringBuilder();
		sb.append("<select name='" + pName + "' size='" + pVerticalSize + "'>\n");
		for (final JcTreeListItem<T> i : treeList) {
			final T item = i.mItem;
			final String value = pValueResolver.run(item);
			// The filler is repeated once per depth level above pDepthOffset. For example, with
			// "--- ", depth 2 and offset 1, the title becomes "--- Title".
			final String title = JcUString.createString(pDepthFiller, i.mDepth - pDepthOffset) + pTitleResolver.run(item);
			final String selected = JcUObject.equals(item, pSelectedItem) ? " selected" : "";
			sb.append("	<option value='" + JcUHtml.escapeHTML(value) + "'" + selected + ">" + title + "</option>\n");
		}
		sb.append("</select>\n");
		return sb.toString();
	}

	public void addInput_Hidden(String pName, String pValue) {
		startBody();
		add("	" + getInput_Hidden(pName, pValue) + "\n");
	}
	/** Adds a text input
	 *
	 * @param pName The name of the parameter
	 * @param pValue The value of the parameter */
	public void addInput_Text(String pName, String pValue) {
		startBody();
		add("	" + getInput_Text(pName, pValue) + "\n");
	}

	/** Sends the hidden parameters and navigates
	 *
	 * @param pTitle The Label of the button */
	public void addInput_Submit(String pTitle) {
		startBody();
		add("	" + getInput_Submit(pTitle) + "\n");
	}
	/** Sends the hidden parameters and navigates
	 *
	 * @param pName The name of the parameter
	 * @param pValue The value of the parameter */
	public void addInput_Submit(String pName, String pValue) {
		startBody();
		add("	" + getInput_Submit(pName, pValue) + "\n");
	}
	/** Create a radio button
	 *
	 * @param pName
	 * @param pValue
	 * @param pChecked */
	public void addInput_Radio(String pName, String pValue, boolean pChecked) {
		startBody();
		add("	" + getInput_Radio(pName, pValue, pChecked) + "\n");
	}
	public void addHiddenParameter(String pParamName, String pValue) {
		startBody();
		add(getInput_Hidden(pParamName, pValue));
	}
	public enum FormSubmitType {
		GET,
		POST,
	}
	/** Adds a data form
	 *
	 * @param pLinkTo
	 * @param pType
	 * @return this */
	public JcHtmlBuilder addForm(String pLinkTo, FormSubmitType pType) {
		startBody();
		// The method attribute is the enum name, GET or POST.
		add("<form action='" + pLinkTo + "' method='" + pType + "'>\n");
		return this;
	}
	/** Adds a data form using post
	 *
	 * @param pLinkTo
	 * @return this */
	public JcHtmlBuilder addForm(String pLinkTo) {
		addForm(pLinkTo, FormSubmitType.POST);
		return this;
	}
	/**
	 * @return this */
	public JcHtmlBuilder addFormEnd() {
		startBody();
		add("</form>\n");
		return this;
	}

	/**
	 * The declaration order is the document order, and completeDocumentTo relies on the ordinals.
	 * Reordering or inserting values changes which tags are written and when.
	 */
	private enum Location {
		$INVALID$,
		/** The specs for a specific html version is given here e.g. html5 */
		DOCTYPE,
		/** Everything in the html environment is inside this */
		HTML,
		/** The HEAD section is closed sometime before the body section begins */
		HEAD,
		/** Everything below this item is parsed and visualized */
		BODY,
		/** Every sub tree is properly closed */
		END,
	}

	/** Closes the current {@link Location} and opens all intermediate locations until the given location is reached.
	 *
	 *
	 * @param pTo Target location
	 * @return this
	 */
	public JcHtmlBuilder completeDocumentTo(Location pTo) {
		// With location control off, no doctype, head, body or charset is generated, and no
		// ordering is checked. The caller writes the whole skeleton.
		if (!mLocationControl) { return this; }
		// Locations only move forward, in the order the enum declares them. Any head method called
		// once the body has started throws here, as does any further content after toString has
		// reached END.
		if (mLocation.ordinal() > pTo.ordinal()) { throw new IllegalStateException("Cannot step back in location! Current='" + mLocation + "' Target='" + pTo + "'"); }
		// Walks one ordinal at a time, so every skipped section is still written. For example,
		// going from $INVALID$ to BODY writes the doctype, html, head and the head close with the
		// body open, in that order.
		while (mLocation.ordinal() < pTo.ordinal()) {
			final Location[] values = Location.values();
			final Location nextLocation = values[mLocation.ordinal() + 1];
			enterLocation(nextLocation);
		}
		return this;
	}

	/** <b>Private implementation. use {@link #completeDocumentTo(Location)}</b>
	 *
	 * @param pLocation
	 */

	private void enterLocation(Location pLocation) {
		switch (pLocation) {
			case $INVALID$: {
				break;
			}
			case DOCTYPE: {
				add("<!DOCTYPE html>" + "\n");
				break;
			}
			case HTML: {
				add("<html>" + "\n");
				break;
			}
			case HEAD: {
				add("	<head>" + "\n");
				break;
			}
			case BODY: {
				// Only the no-argument addMetaCharset sets this flag. A charset given through
				// addMetaCharset(String) still gets a utf-8 meta added here.
				if (!mHasEncodingSet) {
					addMetaCharset();
				}
				add("		<!-- scripts -->\n");
				add("	</head>" + "\n");
				add("	<body>\n\n");
				break;
			}
			case END: {
				add("\n	</body>" + "\n");
				add("</html>" + "\n");
				break;
			}
			default:
				throw new JcNotImplementedCaseException(pLocation);
		}
		// mLocation is assigned only after the switch. While BODY is being entered, the automatic
		// addMetaCharset call still sees HEAD, so its startHead is a no-op instead of a backwards
		// step that would throw.
		mLocation = pLocation;
	}

	public JcHtmlBuilder startHead() {
		return completeDocumentTo(Location.HEAD);
	}

	public JcHtmlBuilder startBody() {
		return completeDocumentTo(Location.BODY);
	}

	/** Ensures a valid state, and returns the complete html string
	 *
	 *
	 * @return the complete HTML string
	 */
	@Override
	public String toString() {
		// This moves the builder to END, so adding body or head content after toString throws.
		// Calling toString again is a no-op step and returns the same text.
		this.completeDocumentTo(Location.END);
		final String ret1 = mSB.toString();
		final String ret2 = SCRIPT.insertInto(ret1);
		return ret2;
	}

	public enum TdOption {
		COLSPAN,
		ROWSPAN, RAW,}
}
