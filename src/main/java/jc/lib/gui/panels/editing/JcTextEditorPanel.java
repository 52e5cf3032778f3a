/*
 * Wraps a JTextPane in a scroll pane inside a panel and colours its text by regular-expression
 * rules taken from a replaceable TextStyleIf. Text enters through setText, which, while automatic
 * formatting is on, runs updateFormatting. That pass first resets every character to plain black,
 * then matches each style definition's pattern over the current document text and applies its
 * attributes to every match. Document, mouse and mouse-motion callbacks of the inner pane are
 * re-broadcast through public JcEvent fields, and most editing and caret calls pass straight
 * through to the pane. Pick the style before loading text, since changing it alone repaints
 * nothing.
 */
package jc.lib.gui.panels.editing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import jc.lib.gui.JcWindowSupport;
import jc.lib.gui.panel.editing.PDControlScrollPane;
import jc.lib.gui.panel.editing.styles.ExistingTextStyles;
import jc.lib.gui.panel.editing.styles.TextStyleDef;
import jc.lib.gui.panel.editing.styles.TextStyleIf;
import jc.lib.gui.panel.editing.styles.impl.DefaultStyle;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.thread.JcThreads;

/**
 * Panel whose single child is the scroll pane around gTxt. Callers work with the panel, while
 * focus, keys, caret and document all belong to the inner text pane, so several JComponent methods
 * are overridden to reach the pane instead of the panel itself.
 */
public class JcTextEditorPanel extends JPanel {

	/**
	 * Serial version for the Serializable contract that JPanel brings in; keep it unchanged only
	 * while the serialized field layout stays compatible.
	 */
	private static final long						serialVersionUID	= -3269586960890157502L;
	/**
	 * Raised for every insert, remove and attribute change on the pane's document, carrying the
	 * Swing DocumentEvent unchanged. Formatting itself changes attributes, so each match that
	 * updateFormatting colours raises this event again. A listener must not call updateFormatting
	 * or edit the document directly from here, because Swing refuses to mutate a document while it
	 * is still notifying its listeners and throws IllegalStateException.
	 */
	public final JcEvent<DocumentEvent>				EVENT_DOC_CHANGED	= new JcEvent<>();
	/**
	 * Raised for all five MouseListener callbacks and both MouseMotionListener callbacks on gTxt.
	 * Presses, clicks, enter/exit, moves and drags all arrive on this one channel, so listeners
	 * must tell them apart by MouseEvent.getID(). Moves arrive many times a second, so work done
	 * by a listener here runs very often.
	 */
	public final JcEvent<MouseEvent>				EVENT_MOUSE			= new JcEvent<>();
	public final JcEvent<MouseWheelEvent>			EVENT_MOUSEWHEEL	= new JcEvent<>();
	/**
	 * Scroll container whose viewport shows gTxt. It is the only component added to this panel,
	 * and with no constraint it fills the BorderLayout centre.
	 */
	private final PDControlScrollPane				gScrollPanel		= new PDControlScrollPane();
	/**
	 * The text component that does all the actual editing and display. Field initialisers run
	 * after the JPanel super constructor, so this is still null while that constructor runs; the
	 * setBackground and setFont overrides, which Swing can call from there, check it for null for
	 * this reason.
	 */
	private final JTextPane							gTxt				= new JTextPane();
	/**
	 * Source of the regex-to-attribute definitions applied by updateFormatting. It starts as a
	 * DefaultStyle and is replaced wholesale by either setTextStyle overload. Nothing here rejects
	 * null, so after setting it to null the next updateFormatting throws a NullPointerException
	 * when it asks for the definitions.
	 */
	private TextStyleIf								mTextStyle			= new DefaultStyle();
	/**
	 * When true, setText finishes by running updateFormatting; when false the caller decides when
	 * to colour. Only setText reads this flag, so typing in the pane never re-colours text,
	 * whatever its value.
	 */
	private boolean									mAutomaticFormatUpdating = true;

	/**
	 * Public sample of multi-line source text with CRLF line breaks; passing it to setText gives a
	 * style's patterns realistic input to match against.
	 */
	public static final String TEST_TEXT = "'\r\n" + 
			"' Lizenzbedigung\r\n" + 
			"'\r\n" + 
			"' Dieser Quellcode ist Teil proprietärer Software und Eigentum der\r\n" + 
			"'       Beispiel Software AG\r\n" + 
			"'       Beispielweg 1\r\n" + 
			"'       D-00000 Beispielstadt\r\n" + 
			"'\r\n" + 
			"' Dieser Quellcode darf nicht kopiert, weitergegeben, verändert,\r\n" + 
			"' lizensiert oder verkauft werden.\r\n" + 
			"'\r\n" + 
			"' Zuwiderhandlungen werden gemäß $202a, $202b, $202c, $204 verfolgt.\r\n" + 
			"'\r\n" + 
			"' Author: Max Mustermann\r\n" + 
			"' Datum: 25.07.2015\r\n" + 
			"'\r\n" + 
			"Option Explicit\r\n" + 
			"\r\n" + 
			"Public Const INTEGER_MIN_VALUE As Integer = -32768\r\n" + 
			"Public Const INTEGER_MAX_VALUE As Integer = 32767\r\n" + 
			"\r\n" + 
			"Public Const LONG_MIN_VALUE As Long = -2147483648#\r\n" + 
			"Public Const LONG_MAX_VALUE As Long = 2147483647\r\n" + 
			"\r\n" + 
			"Public Const CURRENCY_MIN_VALUE As Currency = -922337203685477#\r\n" + 
			"Public Const CURRENCY_MAX_VALUE As Currency = 922337203685477#\r\n" + 
			"\r\n" + 
			"Public Const SINGLE_MIN_VALUE As Single = -3.402823E+38\r\n" + 
			"Public Const SINGLE_SMALLEST_NEGATIVE_VALUE As Single = -1.401298E-45\r\n" + 
			"Public Const SINGLE_SMALLEST_POSITIVE_VALUE As Single = 1.401298E-45\r\n" + 
			"Public Const SINGLE_MAX_VALUE As Single = 3.402823E+38\r\n" + 
			"\r\n" + 
			"Public Const DOUBLE_MIN_VALUE As Double = -1.79769313486231E+308\r\n" + 
			"Public Const DOUBLE_SMALLEST_NEGATIVE_VALUE As Double = -4.94065645841247E-324\r\n" + 
			"Public Const DOUBLE_SMALLEST_POSITIVE_VALUE As Double = 4.94065645841247E-324\r\n" + 
			"Public Const DOUBLE_MAX_VALUE As Double = 1.79769313486231E+308 ' beinahe\r\n" + 
			"\r\n" + 
			"Public Const ITEM_NOT_FOUND As Integer = -1\r\n" + 
			"Public Const LEER As String = \"\"\r\n" + 
			"\r\n" + 
			"Public Const CELL_PROTECTION_COMMENT = \"#keep#\"\r\n" + 
			"Public Const CELL_PROTECTION_COMMENT_DISABLED = \"#dontkeep#\"\r\n" + 
			"Public Const FIRMA_STANDARD_PASSWORT = \"<PASSWORD>\"\r\n" + 
			"\r\n" + 
			"\r\n" + 
			"Public mDebugMode As Boolean\r\n" + 
			"Public mFileSystem As Object\r\n" + 
			"\r\n" + 
			"Public Const COLOR_BLUE As Long = 16711680\r\n" + 
			"Public Const COLOR_INDEX_WHITE As Long = 0\r\n" + 
			"\r\n" + 
			"Public Const COLOR_RED As Long = 255\r\n" + 
			"Public Const COLOR_GREEN As Long = 65280\r\n" + 
			"Public Const COLOR_ORANGE As Long = 33023\r\n" + 
			"Public Const COLOR_YELLOW As Long = 65535\r\n" + 
			"Public Const COLOR_GREEN_LIGHT As Long = 5296274\r\n" + 
			"Public Const COLOR_GREEN_DARK As Long = 5287936\r\n" + 
			"Public Const COLOR_BLUE_LIGHT As Long = 15773696\r\n" + 
			"Public Const COLOR_BLUE_DARK As Long = 12611584\r\n" + 
			"Public Const COLOR_GRAY_LIGHT As Long = 14145495  '14606046\r\n" + 
			"Public Const COLOR_GRAY_MIDDLE As Long = 11842740\r\n" + 
			"Public Const COLOR_GRAY_DARK As Long = 9868950\r\n" + 
			"\r\n" + 
			"Public Const COLOR_INDEX_RED As Long = 3\r\n" + 
			"Public Const COLOR_INDEX_GREEN As Long = 4\r\n" + 
			"Public Const COLOR_INDEX_BLUE_DARK As Long = 5\r\n" + 
			"Public Const COLOR_INDEX_YELLOW As Long = 6\r\n" + 
			"Public Const COLOR_INDEX_GREEN_DARK As Long = 10\r\n" + 
			"Public Const COLOR_INDEX_BLUE_LIGHT As Long = 33\r\n" + 
			"Public Const COLOR_INDEX_GREEN_LIGHT As Long = 43\r\n" + 
			"Public Const COLOR_INDEX_ORANGE As Long = 45\r\n" + 
			"Public Const COLOR_INDEX_GRAY As Long = 15\r\n" + 
			"Public Const COLOR_INDEX_GRAY_DARK As Long = 16\r\n" + 
			"\r\n" + 
			"Public Const WEEKDAY_NR_MONDAY = 1\r\n" + 
			"Public Const WEEKDAY_NR_FRIDAY = 5\r\n" + 
			"'Public Const WEEKDAY_NR_MONDAY = 1\r\n" + 
			"\r\n" + 
			"'Public Const FileFilterJPG_PNG = \"JPG (*.jpg), *.jpg, PNG (*.png), *.png\"\r\n" + 
			"Public Const FileFilterJPG_PNG = \"JPG (*.jpg), *.jpg,PNG (*.png), *.png\"\r\n" + 
			"Public Const FileFilterXLSX = \"XLSX (*.xlsx),XLS (*.xls), *.xls, *.xlsx,XLSM (*.xlsm), *.xlsm\"\r\n" + 
			"\r\n" + 
			"Private Declare Sub MemCopy Lib \"kernel32\" Alias \"RtlMoveMemory\" (dest As Any, pSource As Any, ByVal bytes As Long)\r\n" + 
			"\r\n" + 
			"Public Sub assign(ByRef toVariable, ByRef value)\r\n" + 
			"    If IsObject(value) Then\r\n" + 
			"        Set toVariable = value\r\n" + 
			"    Else\r\n" + 
			"        toVariable = value\r\n" + 
			"    End If\r\n" + 
			"End Sub\r\n" + 
			"\r\n" + 
			"Public Function convertStringToHash(pString As String) As Long\r\n" + 
			"    Dim lastEl As Long, i As Long, HASH As Long\r\n" + 
			"   \r\n" + 
			"    ' copy ansi codes into an array of long\r\n" + 
			"    lastEl = (Len(pString) - 1) \\ 4\r\n" + 
			"    ReDim codes(lastEl) As Long\r\n" + 
			"    ' this also converts from Unicode to ANSI\r\n" + 
			"    MemCopy codes(0), ByVal pString, Len(pString)\r\n" + 
			"   \r\n" + 
			"    ' XOR the ANSI codes of all characters\r\n" + 
			"    For i = 0 To lastEl\r\n" + 
			"        HASH = HASH Xor codes(i)\r\n" + 
			"    Next\r\n" + 
			"    \r\n" + 
			"    convertStringToHash = HASH\r\n" + 
			"End Function\r\n" + 
			"Public Function getValidHash(pKey As String, pModNumber As Long) As Long\r\n" + 
			"    Dim HASH As Long\r\n" + 
			"    HASH = convertStringToHash(pKey)\r\n" + 
			"    HASH = HASH Mod pModNumber\r\n" + 
			"    If HASH < 0 Then HASH = HASH + pModNumber\r\n" + 
			"    getValidHash = HASH\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Function prepareTable2(pWorkbookName As String, pTableName As String) As Worksheet\r\n" + 
			"    Set prepareTable2 = prepareTable(Workbooks(pWorkbookName), pTableName)\r\n" + 
			"End Function\r\n" + 
			"Public Function prepareTable(pWorkbook As Workbook, pTableName As String, Optional pAfterTblName As String) As Worksheet\r\n" + 
			"    On Error Resume Next\r\n" + 
			"    Dim newSheet As Worksheet\r\n" + 
			"    Set newSheet = pWorkbook.Sheets(pTableName)\r\n" + 
			"    If newSheet Is Nothing Then\r\n" + 
			"        Set newSheet = pWorkbook.Worksheets.add(After:=pAfterTblName)\r\n" + 
			"        newSheet.Name = pTableName\r\n" + 
			"    Else\r\n" + 
			"        newSheet.UsedRange.Delete\r\n" + 
			"    End If\r\n" + 
			"    On Error GoTo 0\r\n" + 
			"    \r\n" + 
			"    Set prepareTable = newSheet\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Function getPositionOfSearchedTextInText(pSearchedText As String, pRunThroughText As String, Optional ByVal rSearchPosition As Long = 1) As Long\r\n" + 
			"    getPositionOfSearchedTextInText = InStr(rSearchPosition, pRunThroughText, pSearchedText)\r\n" + 
			"    rSearchPosition = getPositionOfSearchedTextInText\r\n" + 
			"End Function\r\n" + 
			"Public Function getTextPartFromText(ptext As String, pFromPos As Long, pTextLength As Long) As String\r\n" + 
			"    getTextPartFromText = Mid(ptext, pFromPos, pTextLength)\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Function stringStartsWith(pString As String, pStartsWith As String) As Boolean\r\n" + 
			"    stringStartsWith = (left(pString, Len(pStartsWith)) = pStartsWith)\r\n" + 
			"End Function\r\n" + 
			"Public Function stringGetBetween(pSearchIn As String, pLeft As String, pRight As String) As String\r\n" + 
			"    Dim leftIndex As Integer\r\n" + 
			"    leftIndex = InStr(pSearchIn, pLeft)\r\n" + 
			"    If leftIndex < 1 Then Exit Function\r\n" + 
			"    \r\n" + 
			"    Dim rightIndex As Integer, leftMax As Integer\r\n" + 
			"    leftMax = leftIndex + Len(pLeft) - 1\r\n" + 
			"    rightIndex = InStr(leftMax, pSearchIn, pRight)\r\n" + 
			"    If rightIndex < 1 Then Exit Function\r\n" + 
			"    \r\n" + 
			"    stringGetBetween = Mid(pSearchIn, leftMax + 1, rightIndex - 1 - leftMax)\r\n" + 
			"End Function\r\n" + 
			"'Private Sub stringGetBetween_test()\r\n" + 
			"'    Debug.Print \"<\" & stringGetBetween(\"hallo welt\", \"ha\", \"lt\") & \">\"\r\n" + 
			"'End Sub\r\n" + 
			"Public Function stringTrim(pString As String) As String\r\n" + 
			"    Dim ret As String, left As Integer, right As Integer, c As Integer\r\n" + 
			"    ret = Trim(pString)\r\n" + 
			"    If ret = \"\" Then stringTrim = \"\": Exit Function\r\n" + 
			"    \r\n" + 
			"    For c = 1 To Len(ret)\r\n" + 
			"        If Mid(ret, c, 1) <> vbLf Then left = c: Exit For\r\n" + 
			"    Next c\r\n" + 
			"    For c = Len(ret) To 1 Step -1\r\n" + 
			"        If Mid(ret, c, 1) <> vbLf Then right = c: Exit For\r\n" + 
			"    Next c\r\n" + 
			"    ret = Mid(ret, left, right - left + 1)\r\n" + 
			"    stringTrim = Trim(ret)\r\n" + 
			"End Function\r\n" + 
			"'Private Sub stringTrim_test()\r\n" + 
			"'    Debug.Print \"<\" & stringTrim(\" \" & vbLf & \" a \" & vbLf & \" \") & \">\"\r\n" + 
			"'End Sub\r\n" + 
			"\r\n" + 
			"Public Function max(ParamArray pValues() As Variant) As Variant\r\n" + 
			"    Dim m As Variant, l As Long, u As Long, c As Long\r\n" + 
			"    \r\n" + 
			"    l = LBound(pValues)\r\n" + 
			"    u = UBound(pValues)\r\n" + 
			"    If u < l Then Exit Function\r\n" + 
			"    m = pValues(l)\r\n" + 
			"    For c = l To u\r\n" + 
			"        If pValues(c) > m Then m = pValues(c)\r\n" + 
			"    Next c\r\n" + 
			"    \r\n" + 
			"    max = m\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Function maxArrayValue(pValues()) As Variant\r\n" + 
			"    Dim m As Variant, l As Long, u As Long, c As Long\r\n" + 
			"    \r\n" + 
			"    l = LBound(pValues)\r\n" + 
			"    u = UBound(pValues)\r\n" + 
			"    If u < l Then Exit Function\r\n" + 
			"    m = pValues(l)\r\n" + 
			"    For c = l To u\r\n" + 
			"        If pValues(c) > m Then m = pValues(c)\r\n" + 
			"    Next c\r\n" + 
			"    \r\n" + 
			"    maxArrayValue = m\r\n" + 
			"End Function\r\n" + 
			"Public Function min(ParamArray pValues() As Variant) As Variant\r\n" + 
			"    Dim m As Variant, l As Long, u As Long, c As Long\r\n" + 
			"    \r\n" + 
			"    l = LBound(pValues)\r\n" + 
			"    u = UBound(pValues)\r\n" + 
			"    If u < l Then Exit Function\r\n" + 
			"    m = pValues(l)\r\n" + 
			"    For c = l To u\r\n" + 
			"        If pValues(c) < m Then m = pValues(c)\r\n" + 
			"    Next c\r\n" + 
			"    \r\n" + 
			"    min = m\r\n" + 
			"End Function\r\n" + 
			"Public Function isNumberLarger(pCurrentNumber As Variant, pNewNumber As Variant) As Boolean\r\n" + 
			"    On Error Resume Next\r\n" + 
			"    If Not IsNumeric(pCurrentNumber) Then pCurrentNumber = 0\r\n" + 
			"    If Not IsNumeric(pNewNumber) Then pNewNumber = 0\r\n" + 
			"    If pNewNumber > pCurrentNumber Then isNumberLarger = True\r\n" + 
			"End Function\r\n" + 
			"Private Function isNumberBetween(pFirstNumber As Long, pSecondNumber As Long, pTheNumber) As Boolean\r\n" + 
			"    On Error Resume Next ' evtl fehlerManagement\r\n" + 
			"    If pTheNumber < pFirstNumber Then Exit Function\r\n" + 
			"    If pTheNumber > pSecondNumber Then Exit Function\r\n" + 
			"    isNumberBetween = True\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Sub setEfficientRunState_Running(Optional pDummy As Boolean = False)\r\n" + 
			"    setEfficientRunState True\r\n" + 
			"End Sub\r\n" + 
			"Public Sub setEfficientRunState_Stopped(Optional pDummy As Boolean = False)\r\n" + 
			"    setEfficientRunState False\r\n" + 
			"End Sub\r\n" + 
			"Private Sub setEfficientRunState(pRunning As Boolean)\r\n" + 
			"    Application.ScreenUpdating = Not pRunning\r\n" + 
			"    Application.DisplayFormulaAutoComplete = Not pRunning\r\n" + 
			"    Application.EnableAnimations = Not pRunning\r\n" + 
			"    Application.EnableEvents = Not pRunning\r\n" + 
			"    Application.EnableLivePreview = Not pRunning\r\n" + 
			"    Application.Calculation = IIf(pRunning, xlCalculationManual, xlCalculationAutomatic)\r\n" + 
			"End Sub\r\n" + 
			"\r\n" + 
			"Public Function stringContains_caseSensitive(pHayStack As String, ParamArray pNeedles()) As Boolean\r\n" + 
			"    Dim i As Long, needle As Variant\r\n" + 
			"    For i = LBound(pNeedles) To UBound(pNeedles)\r\n" + 
			"        If InStr(1, pHayStack, pNeedles(i), VbCompareMethod.vbBinaryCompare) < 1 Then Exit Function\r\n" + 
			"    Next\r\n" + 
			"    stringContains_caseSensitive = True\r\n" + 
			"End Function\r\n" + 
			"Public Function stringContains_caseInsensitive(pHayStack As String, ParamArray pNeedles()) As Boolean\r\n" + 
			"    Dim i As Long, needle As Variant\r\n" + 
			"    For i = LBound(pNeedles) To UBound(pNeedles)\r\n" + 
			"        If InStr(1, pHayStack, pNeedles(i), VbCompareMethod.vbTextCompare) < 1 Then Exit Function\r\n" + 
			"    Next\r\n" + 
			"    stringContains_caseInsensitive = True\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"'Sub test_max()\r\n" + 
			"'    Debug.Print max(2, 6, 45, 54)\r\n" + 
			"'End Sub\r\n" + 
			"\r\n" + 
			"Public Function createWorkbook(pTitle As String, Optional pFileName As String, Optional pReadOnly As Boolean = False, Optional pReadPassword As String, Optional pWritePassword As String) As Workbook\r\n" + 
			"    ' If WB is already open and has the proper write protection settings, returns it.\r\n" + 
			"    ' Else the WB will be opened or re-opened from the given file with given options\r\n" + 
			"    ' If the WB is not open and cannot be loaded from gile, returns Nothing\r\n" + 
			"    \r\n" + 
			"    Dim dispAlert As Boolean, wb As Workbook\r\n" + 
			"    dispAlert = Application.DisplayAlerts\r\n" + 
			"    Application.DisplayAlerts = False\r\n" + 
			"    \r\n" + 
			"    On Error Resume Next\r\n" + 
			"    Set wb = Workbooks(pTitle)\r\n" + 
			"    On Error GoTo 0\r\n" + 
			"    \r\n" + 
			"    Dim mustOpen As Boolean\r\n" + 
			"    If wb Is Nothing Then\r\n" + 
			"        mustOpen = True\r\n" + 
			"    Else\r\n" + 
			"        If wb.ReadOnly <> pReadOnly Then mustOpen = True\r\n" + 
			"    End If\r\n" + 
			"    \r\n" + 
			"    If mustOpen And pFileName <> \"\" Then\r\n" + 
			"        If pReadOnly Then\r\n" + 
			"            Set wb = Workbooks.Open(pFileName, , True, , pReadPassword, , True, , , False, False, , False, , xlNormalLoad)\r\n" + 
			"        Else\r\n" + 
			"            Set wb = Workbooks.Open(pFileName, , False, , pReadPassword, pWritePassword, True, , , True, False, , False, , xlNormalLoad)\r\n" + 
			"        End If\r\n" + 
			"    End If\r\n" + 
			"    \r\n" + 
			"    Application.DisplayAlerts = dispAlert\r\n" + 
			"    Set createWorkbook = wb\r\n" + 
			"End Function\r\n" + 
			"Public Function createWorkSheet(pWorkbook As Workbook, pSheetName As String, Optional pClearSheet As Boolean = False, Optional pVisibility As Integer = xlSheetVisible) As Worksheet\r\n" + 
			"    ' If WS exists in WB, returns it. Cleans it if pClearSheet is true.\r\n" + 
			"    ' If WS does not exist, creates a new one, sets the name and returns it.\r\n" + 
			"    \r\n" + 
			"    Dim ws As Worksheet\r\n" + 
			"    On Error Resume Next\r\n" + 
			"    Set ws = pWorkbook.Worksheets(pSheetName)\r\n" + 
			"    On Error GoTo 0\r\n" + 
			"    \r\n" + 
			"    If ws Is Nothing Then\r\n" + 
			"        Set ws = pWorkbook.Worksheets.add\r\n" + 
			"        ws.Name = pSheetName\r\n" + 
			"    End If\r\n" + 
			"    \r\n" + 
			"    If pClearSheet Then ws.UsedRange.Delete True\r\n" + 
			"    If ws.Visible <> pVisibility Then ws.Visible = pVisibility\r\n" + 
			"    \r\n" + 
			"    Set createWorkSheet = ws\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"\r\n" + 
			"Private Sub createWorkbook_Test()\r\n" + 
			"    Dim wb As Workbook, ws As Worksheet\r\n" + 
			"    \r\n" + 
			"    Set wb = createWorkbook(\"Master.xlsm\", \"K:\\50_IT\\90_ALL\\99_Austausch_mit_Max_Mustermann\\gAMS2PMC-MultiUserDungeon\\Master.xlsm\", True)\r\n" + 
			"    If wb Is Nothing Then\r\n" + 
			"        Debug.Print \"WB not found!\"\r\n" + 
			"    Else\r\n" + 
			"        Debug.Print wb.Name\r\n" + 
			"    End If\r\n" + 
			"    \r\n" + 
			"    Set ws = createWorkSheet(wb, \"ingE\")\r\n" + 
			"    If ws Is Nothing Then\r\n" + 
			"        Debug.Print \"WS not found!\"\r\n" + 
			"    Else\r\n" + 
			"        Debug.Print ws.Name\r\n" + 
			"    End If\r\n" + 
			"End Sub\r\n" + 
			"\r\n" + 
			"\r\n" + 
			"\r\n" + 
			"Public Function sheetGetMaxX(pSheet As Worksheet) As Long\r\n" + 
			"    Dim x As Long, w As Long\r\n" + 
			"    w = pSheet.UsedRange.Columns.Count\r\n" + 
			"    If w < 1 Then Exit Function\r\n" + 
			"    x = pSheet.UsedRange.Columns(1).Column\r\n" + 
			"    sheetGetMaxX = x + w\r\n" + 
			"End Function\r\n" + 
			"Public Function sheetGetMaxY(pSheet As Worksheet) As Long\r\n" + 
			"    Dim y As Long, h As Long\r\n" + 
			"    h = pSheet.UsedRange.Rows.Count\r\n" + 
			"    If h < 1 Then Exit Function\r\n" + 
			"    y = pSheet.UsedRange.Rows(1).Row\r\n" + 
			"    sheetGetMaxY = y + h\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Function readCell(pSheet As Worksheet, pYRow As Long, pXCol As Long) As Variant\r\n" + 
			"    readCell = pSheet.Cells(pYRow, pXCol)\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Sub recalculateWholeSheet(pSheet As Worksheet)\r\n" + 
			"    pSheet.Cells.Dirty\r\n" + 
			"    pSheet.Cells.Calculate\r\n" + 
			"    Application.CalculateFullRebuild\r\n" + 
			"End Sub\r\n" + 
			"\r\n" + 
			"Public Function isValidObject(pObject As Object) As Boolean\r\n" + 
			"    isValidObject = Not pObject Is Nothing\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Function isInvalidObject(pObject As Object) As Boolean\r\n" + 
			"    isInvalidObject = pObject Is Nothing\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Sub switchCommandBars(pSwitch As Boolean)\r\n" + 
			"   Application.CommandBars(\"cell\").Enabled = pSwitch\r\n" + 
			"End Sub\r\n" + 
			"\r\n" + 
			"Private Sub testGetWeekNumber()\r\n" + 
			"    Dim kw As String\r\n" + 
			"    kw = getWeekNumberByDate(\"05.08.2016\")\r\n" + 
			"End Sub\r\n" + 
			"Public Function getWeekNumberByDate(pDate As Variant) As String\r\n" + 
			"    On Error GoTo Fehler\r\n" + 
			"    getWeekNumberByDate = \"KW \" & DatePart(\"ww\", pDate, vbMonday, vbFirstFullWeek)\r\n" + 
			"    Exit Function\r\n" + 
			"\r\n" + 
			"Fehler:\r\n" + 
			"    getWeekNumberByDate = LEER\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Function getOpenFileName(pPrompt As String, Optional pFileFormatsFilter As String) As String\r\n" + 
			"    Dim answer As Variant\r\n" + 
			"    answer = Application.getOpenFileName(pFileFormatsFilter, , pPrompt)\r\n" + 
			"    If answer = False Then Exit Function\r\n" + 
			"    getOpenFileName = answer\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Function getOpenFolderName(Optional pInitialFileName As String) As String\r\n" + 
			"    Dim fldr As FileDialog, sItem As String\r\n" + 
			"    \r\n" + 
			"    If pInitialFileName = LEER Then pInitialFileName = getDefaultSavePathString\r\n" + 
			"    \r\n" + 
			"    Set fldr = Application.FileDialog(msoFileDialogFolderPicker)\r\n" + 
			"    With fldr\r\n" + 
			"        .Title = \"Select a Folder\"\r\n" + 
			"        .AllowMultiSelect = False\r\n" + 
			"        .InitialFileName = pInitialFileName\r\n" + 
			"        If .Show <> -1 Then GoTo NextCode\r\n" + 
			"        sItem = .selectedItems(1)\r\n" + 
			"    End With\r\n" + 
			"\r\n" + 
			"NextCode:\r\n" + 
			"    getOpenFolderName = sItem & \"\\\"\r\n" + 
			"    Set fldr = Nothing\r\n" + 
			"End Function\r\n" + 
			"Public Function getDefaultSavePathString() As String\r\n" + 
			"    getDefaultSavePathString = \"C:\\Users\\\" & Environ(\"username\") & \"\\Desktop\\\" 'TODO\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"Public Function isValidPath(pPath As String) As Boolean\r\n" + 
			"    On Error Resume Next\r\n" + 
			"    If Not Dir(pPath, vbDirectory) = vbNullString Then isValidPath = True\r\n" + 
			"End Function\r\n" + 
			"\r\n" + 
			"\r\n" + 
			"Private Sub test_getOpenFileName()\r\n" + 
			"    MsgBox getOpenFileName(\"bier,schnaps\", FileFilterJPG_PNG)\r\n" + 
			"End Sub\r\n" + 
			"Private Sub testEnviron()\r\n" + 
			"'    Debug.Print Environ(\"username\")\r\n" + 
			"'    Debug.Print Environ(\"USERPROFILE\")\r\n" + 
			"'    Debug.Print Environ(\"COMPUTERNAME\")\r\n" + 
			"'    Debug.Print Environ(\"ALLUSERSPROFILE\")\r\n" + 
			"    \r\n" + 
			"    Dim i As Long\r\n" + 
			"    For i = 1 To 50\r\n" + 
			"            Debug.Print Environ(i)\r\n" + 
			"    Next\r\n" + 
			"End Sub\r\n" + 
			"\r\n" + 
			"Public Sub ListSetValue(pList As MSForms.Control, pValue As String)\r\n" + 
			"    On Error GoTo loErrStatus\r\n" + 
			"    pList.value = pValue\r\n" + 
			"    Exit Sub\r\n" + 
			"\r\n" + 
			"loErrStatus:\r\n" + 
			"    If Err.Number = 380 Then\r\n" + 
			"        MsgBox \"Fehler: Wert '\" & pValue & \"' konnte in Liste '\" & pList.Name & \"' nicht gesetzt werden!\" & vbNewLine & Err.Description, vbCritical\r\n" + 
			"    Else\r\n" + 
			"        Err.Raise Err.Number, Err.Source, Err.Description, Err.HelpFile, Err.HelpContext\r\n" + 
			"    End If\r\n" + 
			"End Sub\r\n" + 
			"";

	/**
	 * Builds the component tree and hooks the pane's listeners once. Each listener registered here
	 * forwards to a public event field and holds no other logic, so all behaviour in response to
	 * edits and mouse activity lives with whoever subscribes to those fields.
	 */
	public JcTextEditorPanel() {
		// BorderLayout lets the one child added below, with no constraint, take the centre region
		// and therefore the whole panel area.
		this.setLayout(new BorderLayout());
		// Copies the font the panel received from the look and feel into the pane, so the pane
		// starts with the same font that getFont reports for the panel; later setFont calls keep
		// the two in step through the override near the end of the class.
		gTxt.setFont(getFont());
		// Sets the document's line-separator property to a plain newline before any text is
		// loaded, so this setting is already in place when setText first fills the document.
		gTxt.getDocument().putProperty(DefaultEditorKit.EndOfLineStringProperty, "\n");

		// nur 1 panel in wrapper Pane
		gScrollPanel.setViewportView(gTxt);
		// wrapper Pane hinzufügen
		this.add(gScrollPanel);

		// Document listener whose three callbacks all pass their event to EVENT_DOC_CHANGED.
		// Subscribers therefore cannot tell inserts, removals and attribute changes apart by
		// callback and must inspect DocumentEvent.getType(). It is attached to the document the
		// pane holds at construction time.
		gTxt.getDocument().addDocumentListener(new DocumentListener() {

			// Attribute-only changes, such as the colouring done by updateFormatting and
			// updateTextColor, arrive here and are forwarded exactly like text edits.
			@Override
			public void changedUpdate(DocumentEvent e) {
				EVENT_DOC_CHANGED.trigger(e);
			}

			// Removals, including the clearing of old content that gTxt.setText performs before
			// inserting the new text, reach subscribers through the same event.
			@Override
			public void removeUpdate(DocumentEvent e) {
				EVENT_DOC_CHANGED.trigger(e);
			}

			// Insertions, whether typed by the user or loaded through setText, are forwarded with
			// their offset and length intact inside the DocumentEvent.
			@Override
			public void insertUpdate(DocumentEvent e) {
				EVENT_DOC_CHANGED.trigger(e);
			}

		});

		// Mouse button and hover listener on the pane itself rather than on the panel or scroll
		// pane, so coordinates in each forwarded MouseEvent are relative to gTxt, the same space
		// that modelToView returns rectangles in.
		gTxt.addMouseListener(new MouseListener() {

			@Override
			public void mouseReleased(MouseEvent e) {
				// Subscribers that need the selection made by a drag can read getSelectionStart
				// and getSelectionEnd once this release event arrives.
				EVENT_MOUSE.trigger(e);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				// A press forwarded here carries the click position in gTxt coordinates and the
				// modifier keys held, available through MouseEvent.getModifiersEx.
				EVENT_MOUSE.trigger(e);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				// Exit and entry are both forwarded, so subscribers tracking hover state receive
				// both edges on the same event channel.
				EVENT_MOUSE.trigger(e);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				EVENT_MOUSE.trigger(e);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				// A click arrives after the press and release at the same spot; getClickCount
				// tells a single click from a double click.
				EVENT_MOUSE.trigger(e);
			}
		});

		// Separate motion listener because Swing delivers moves and drags only to a
		// MouseMotionListener; both still go to the same EVENT_MOUSE as the button events.
		gTxt.addMouseMotionListener(new MouseMotionListener() {

			@Override
			public void mouseMoved(MouseEvent e) {
				// Fires on every pointer move over the pane, the most frequent event on this
				// channel; the demo in main re-runs a full formatting pass on each one.
				EVENT_MOUSE.trigger(e);
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				// Drags carry the pointer position while a button is held down, as happens while
				// selecting text.
				EVENT_MOUSE.trigger(e);
			}
		});

	};

	/**
	 * Replaces the whole content, then colours it when automatic formatting is on. gTxt.setText
	 * first raises document events for the removal and the insertion, and updateFormatting then
	 * raises change events for the attribute updates, so EVENT_DOC_CHANGED subscribers see several
	 * events per call. Choose the style before calling this, since the colouring uses whatever
	 * mTextStyle holds at that moment.
	 */
	public void setText(final String pText) {
		gTxt.setText(pText);
		// Checked through the getter rather than the field, so a subclass that overrides
		// isAutomaticFormatUpdating controls this step too.
		if (isAutomaticFormatUpdating()) {
			updateFormatting();
		}
	}

	/**
	 * Swaps the rules without touching the current text; the existing colours stay until
	 * updateFormatting runs or setText loads new content.
	 */
	public void setTextStyle(TextStyleIf pTextStyle) {
		this.mTextStyle = pTextStyle;
	}

	/**
	 * Overload that builds a fresh style object from one of the predefined entries through its
	 * create method. Each call gets its own instance, and like the other overload it does not
	 * re-colour the text already shown.
	 */
	public void setTextStyle(ExistingTextStyles pStyle) {
		this.mTextStyle = pStyle.create();
	}

	/**
	 * Returns the field itself rather than a copy, so anything the caller changes through the
	 * returned object is seen by the next formatting pass.
	 */
	public TextStyleIf getTextStyle() {
		return mTextStyle;
	}

	/**
	 * Passes the MIME type straight to the pane, which can switch its editor kit and document;
	 * getDoc and getText ask gTxt for its current document on each call, so they follow such a
	 * switch.
	 */
	public void setContentType(String pContentType) {
		gTxt.setContentType(pContentType);
	}
	
	/**
	 * Fetched from gTxt on every call instead of being cached in a field, so formatting and text
	 * reads always act on the document the pane currently holds.
	 */
	private StyledDocument getDoc() {
		return gTxt.getStyledDocument();
	}

	/**
	 * Reads the full content straight from the document, from offset 0 for getTextLen characters.
	 * Because it reads the model rather than the string last passed to setText, line breaks come
	 * back exactly as the document stores them, which lets updateFormatting use regex match
	 * positions directly as document offsets.
	 */
	public String getText() {
			// The try wraps only the document read, the single step here that declares
			// BadLocationException.
			try {
				return getDoc().getText(0, getTextLen());
			}
			catch (BadLocationException e) {
				// A BadLocationException means the requested range lay outside the document; the
				// method then answers null instead of throwing, so callers of getText must be
				// ready for a null result.
				return null;
			}
	}

	/**
	 * Number of characters in the document model; the closing line end the model keeps internally
	 * is not counted, so an empty pane gives 0.
	 */
	private int getTextLen() {
		return getDoc().getLength();
	}

	/**
	 * Colours the whole document in two phases: first every character is reset to black with other
	 * character attributes removed, then each definition, in the order getStyleDefionitions yields
	 * them, gives its attributes to every regex match, replacing earlier ones. Where matches of
	 * two definitions overlap the later wins. Example: if the first matches a quote plus the rest
	 * of its line and the second matches Const, the text ' Const X gives the first a match at 0
	 * for 9 characters, then the second one at 2 for 5, so Const takes the second style.
	 */
	public void updateFormatting() {
		// Resetting first is what removes colours from text that no longer matches; without it,
		// text changed since the previous pass would keep the colour an earlier match gave it.
		clearTextColors();
		// The order of the returned definitions decides which style wins where matches overlap,
		// since each setCharacterAttributes call below replaces, rather than merges with, what an
		// earlier definition set on the same characters.
		for (TextStyleDef sd : mTextStyle.getStyleDefionitions()) {
			// The keyword string is compiled as a regular expression on every pass, so
			// metacharacters in it keep their regex meaning, and an invalid pattern throws
			// PatternSyntaxException from here, leaving the text black or only partly coloured by
			// the definitions before it.
			Pattern pattern = Pattern.compile(sd.getKeywordString());
			// The text is read again for each definition; the pass changes only attributes, never
			// characters, so every definition sees the same string and the same offsets.
			Matcher match = pattern.matcher(getText());
			// find walks the matches of one pattern left to right without overlap; a pattern that
			// can match the empty string yields zero-length matches, which are passed on below
			// with length 0.
			while (match.find()) {
				// The length is end minus start: a match from 2 to 7 colours 5 characters starting
				// at offset 2. The final true replaces every character attribute in that range
				// with the definition's set instead of adding to the attributes already there.
				getDoc().setCharacterAttributes(match.start(),
						match.end() - match.start(), sd.getStyleAttribute(),
						true);
			}
		}
	}

	/**
	 * Sets the foreground of a document range to one colour and removes every other character
	 * attribute there, because the set passed down holds only the foreground and replace is true.
	 * Example: updateTextColor(4, 3, Color.RED) turns the characters at offsets 4, 5 and 6 red and
	 * otherwise plain.
	 */
	public void updateTextColor(int offset, int length, Color c) {
		StyleContext sc = StyleContext.getDefaultStyleContext();
		// StyleContext.addAttribute returns a new immutable set holding only
		// StyleConstants.Foreground; EMPTY itself stays empty for every other caller.
		AttributeSet aset = sc.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Foreground, c);
		// Each call raises a change event on the document, which reaches EVENT_DOC_CHANGED
		// subscribers through the changedUpdate forwarder.
		getDoc().setCharacterAttributes(offset, length, aset, true);
	}

	/**
	 * Resets the whole document to black, plain text; on an empty document the length is 0 and
	 * nothing is coloured.
	 */
	public void clearTextColors() {
		// Covers offsets 0 up to getTextLen(), the full content, in a single call rather than one
		// call per region.
		updateTextColor(0, getTextLen(), Color.BLACK);
	}

	/**
	 * Hyperlink events come from the pane, and a JTextPane fires them for link content such as
	 * HTML anchors while it is not editable, so this pairs with setContentType and
	 * setEditable(false).
	 */
	public void addHyperlinkListener(HyperlinkListener pHyperlinkListener) {
		gTxt.addHyperlinkListener(pHyperlinkListener);
	}

	/**
	 * Controls typing in the pane only; setText and the formatting methods still change the
	 * document while it is not editable.
	 */
	public void setEditable(boolean pEditable) {
		gTxt.setEditable(pEditable);
	}

	/**
	 * Hands out the live document, the same one updateFormatting colours; edits made through it
	 * raise EVENT_DOC_CHANGED but, unlike setText, never trigger formatting.
	 */
	public StyledDocument getStyledDocument() {
		return gTxt.getStyledDocument();
	}

	/**
	 * Creates a named style in the pane's style context with the given parent, for callers that
	 * apply styles themselves through the document returned by getStyledDocument.
	 */
	public Style addStyle(String pName, Style pParent) {
		return gTxt.addStyle(pName, pParent);
	}

	/**
	 * Turns a document offset into a rectangle in the pane's own coordinates and throws
	 * BadLocationException for an offset outside the document. Pair the result with
	 * scrollRectToVisible below, which takes rectangles in the same coordinate space.
	 */
	public Rectangle modelToView(int pPosition) throws BadLocationException {
		return gTxt.modelToView(pPosition);
	}

	/**
	 * Places the caret and clears any selection, since dot and mark both move to the offset; valid
	 * offsets run from 0 to the document length, and Swing rejects others with
	 * IllegalArgumentException.
	 */
	public void setCaretPosition(int pPosition) {
		gTxt.setCaretPosition(pPosition);
	}

	/**
	 * Moves only the caret's dot and keeps its mark, selecting the text between them, so call
	 * setCaretPosition first to fix the selection's anchor. Example: setCaretPosition(10) then
	 * moveCaretPosition(15) selects five characters, offsets 10 to 14.
	 */
	public void moveCaretPosition(int pPosition) {
		gTxt.moveCaretPosition(pPosition);
	}

	/**
	 * Swing sets the background during the JPanel super constructor, before gTxt is assigned, so
	 * the null check skips the pane at that point; once the pane exists, panel and pane share the
	 * colour.
	 */
	@Override
	public void setBackground(Color pBg) {
		super.setBackground(pBg);
		if (gTxt != null) gTxt.setBackground(pBg);
	}

	/**
	 * Sets the start of the selection; when the new start lies after the current end, Swing raises
	 * the end to match so the start never passes it.
	 */
	public void setSelectionStart(int pSelectionStart) {
		gTxt.setSelectionStart(pSelectionStart);
	}

	/**
	 * Sets the end of the selection; Swing cuts a value past the document length down to the
	 * length and never lets the end fall before the start.
	 */
	public void setSelectionEnd(int pSelectionEnd) {
		gTxt.setSelectionEnd(pSelectionEnd);
	}

	/**
	 * Scrolling is asked of the pane, whose parent is the scroll pane's viewport, so the rectangle
	 * must be in gTxt's coordinates, as returned by modelToView, not in panel coordinates.
	 */
	@Override
	public void scrollRectToVisible(Rectangle pRect) {
		// The panel's own inherited scrolling is not used; the request goes straight to the pane,
		// which passes it up to the enclosing viewport.
		gTxt.scrollRectToVisible(pRect);

	}

	/**
	 * Key listeners are attached to the pane, the component that holds keyboard focus while the
	 * user types, and never to the panel itself; the signature keeps Component's synchronized
	 * modifier.
	 */
	@Override
	public synchronized void addKeyListener(KeyListener l) {
		gTxt.addKeyListener(l);
	}

	/**
	 * Demo that opens a maximised window showing the sample text coloured with the VBA style,
	 * re-colours it on every mouse event, and after a pause loads the same text again.
	 */
	public static void main(String[] args) {
		// Plain top-level window that hosts one editor panel.
		JFrame f = new JFrame();
		// Closing disposes only this window rather than exiting the JVM.
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The editor panel, added below without a constraint, fills the frame's centre region.
		f.setLayout(new BorderLayout());
		// Window helper from the same library, applied to the frame before any content is added.
		JcWindowSupport.activate_CloseOnEscape(f);
		JcTextEditorPanel textField = new JcTextEditorPanel();
		// The style is chosen before setText so that the first automatic formatting pass already
		// uses the VBA rules.
		textField.setTextStyle(ExistingTextStyles.VBA);
		// Loads the sample text; automatic formatting is on by default, so it is coloured right
		// away.
		textField.setText("'\r\n" + "' Lizenzbedigung\r\n" + "'\r\n"
				+ "' Dieser Quellcode ist Teil proprietärer Software und Eigentum der\r\n"
				+ "'       Beispiel Software AG\r\n"
				+ "'       Beispielweg 1\r\n"
				+ "'       D-00000 Beispielstadt\r\n" + "'\r\n"
				+ "' Dieser Quellcode darf nicht kopiert, weitergegeben, verändert,\r\n"
				+ "' lizensiert oder verkauft werden.\r\n" + "'\r\n"
				+ "' Zuwiderhandlungen werden gemäß $202a, $202b, $202c, $204 verfolgt.\r\n"
				+ "'\r\n" + "' Author: Max Mustermann\r\n"
				+ "' Datum: 25.07.2015\r\n" + "'\r\n" + "Option Explicit\r\n"
				+ "\r\n" + "Public Const INTEGER_MIN_VALUE As Integer = -32768\r\n"
				+ "Public Const INTEGER_MAX_VALUE As Integer = 32767\r\n"
				+ "\r\n" + "Public Const LONG_MIN_VALUE As Long = -2147483648#\r\n"
				+ "Public Const LONG_MAX_VALUE As Long = 2147483647\r\n"
				+ "\r\n"
				+ "Public Const CURRENCY_MIN_VALUE As Currency = -922337203685477#\r\n"
				+ "Public Const CURRENCY_MAX_VALUE As Currency = 922337203685477#\r\n"
				+ "\r\n" + "Public Const SINGLE_MIN_VALUE As Single = -3.402823E+38\r\n"
				+ "Public Const SINGLE_SMALLEST_NEGATIVE_VALUE As Single = -1.401298E-45\r\n"
				+ "Public Const SINGLE_SMALLEST_POSITIVE_VALUE As Single = 1.401298E-45\r\n"
				+ "Public Const SINGLE_MAX_VALUE As Single = 3.402823E+38\r\n"
				+ "\r\n"
				+ "Public Const DOUBLE_MIN_VALUE As Double = -1.79769313486231E+308\r\n"
				+ "Public Const DOUBLE_SMALLEST_NEGATIVE_VALUE As Double = -4.94065645841247E-324\r\n"
				+ "Public Const DOUBLE_SMALLEST_POSITIVE_VALUE As Double = 4.94065645841247E-324\r\n"
				+ "Public Const DOUBLE_MAX_VALUE As Double = 1.79769313486231E+308 ' beinahe\r\n"
				+ "\r\n" + "Public Const ITEM_NOT_FOUND As Integer = -1\r\n"
				+ "Public Const LEER As String = \"\"\r\n" + "\r\n"
				+ "Public Const CELL_PROTECTION_COMMENT = \"#keep#\"\r\n"
				+ "Public Const CELL_PROTECTION_COMMENT_DISABLED = \"#dontkeep#\"\r\n"
				+ "Public Const FIRMA_STANDARD_PASSWORT = \"<PASSWORD>\"\r\n" + "\r\n"
				+ "\r\n" + "Public mDebugMode As Boolean\r\n"
				+ "Public mFileSystem As Object\r\n" + "\r\n"
				+ "Public Const COLOR_BLUE As Long = 16711680\r\n"
				+ "Public Const COLOR_INDEX_WHITE As Long = 0\r\n" + "\r\n"
				+ "Public Const COLOR_RED As Long = 255\r\n"
				+ "Public Const COLOR_GREEN As Long = 65280\r\n"
				+ "Public Const COLOR_ORANGE As Long = 33023\r\n"
				+ "Public Const COLOR_YELLOW As Long = 65535\r\n"
				+ "Public Const COLOR_GREEN_LIGHT As Long = 5296274\r\n"
				+ "Public Const COLOR_GREEN_DARK As Long = 5287936\r\n"
				+ "Public Const COLOR_BLUE_LIGHT As Long = 15773696\r\n"
				+ "Public Const COLOR_BLUE_DARK As Long = 12611584\r\n"
				+ "Public Const COLOR_GRAY_LIGHT As Long = 14145495  '14606046\r\n"
				+ "Public Const COLOR_GRAY_MIDDLE As Long = 11842740\r\n"
				+ "Public Const COLOR_GRAY_DARK As Long = 9868950\r\n" + "\r\n"
				+ "Public Const COLOR_INDEX_RED As Long = 3\r\n"
				+ "Public Const COLOR_INDEX_GREEN As Long = 4\r\n"
				+ "Public Const COLOR_INDEX_BLUE_DARK As Long = 5\r\n"
				+ "Public Const COLOR_INDEX_YELLOW As Long = 6\r\n"
				+ "Public Const COLOR_INDEX_GREEN_DARK As Long = 10\r\n"
				+ "Public Const COLOR_INDEX_BLUE_LIGHT As Long = 33\r\n"
				+ "Public Const COLOR_INDEX_GREEN_LIGHT As Long = 43\r\n"
				+ "Public Const COLOR_INDEX_ORANGE As Long = 45\r\n"
				+ "Public Const COLOR_INDEX_GRAY As Long = 15\r\n"
				+ "Public Const COLOR_INDEX_GRAY_DARK As Long = 16\r\n" + "\r\n"
				+ "Public Const WEEKDAY_NR_MONDAY = 1\r\n"
				+ "Public Const WEEKDAY_NR_FRIDAY = 5\r\n"
				+ "'Public Const WEEKDAY_NR_MONDAY = 1\r\n" + "\r\n"
				+ "'Public Const FileFilterJPG_PNG = \"JPG (*.jpg), *.jpg, PNG (*.png), *.png\"\r\n"
				+ "Public Const FileFilterJPG_PNG = \"JPG (*.jpg), *.jpg,PNG (*.png), *.png\"\r\n"
				+ "Public Const FileFilterXLSX = \"XLSX (*.xlsx),XLS (*.xls), *.xls, *.xlsx,XLSM (*.xlsm), *.xlsm\"\r\n"
				+ "\r\n"
				+ "Private Declare Sub MemCopy Lib \"kernel32\" Alias \"RtlMoveMemory\" (dest As Any, pSource As Any, ByVal bytes As Long)\r\n"
				+ "\r\n"
				+ "Public Sub assign(ByRef toVariable, ByRef value)\r\n"
				+ "    If IsObject(value) Then\r\n"
				+ "        Set toVariable = value\r\n"
				+ "    Else\r\n" + "        toVariable = value\r\n"
				+ "    End If\r\n" + "End Sub\r\n" + "\r\n"
				+ "Public Function convertStringToHash(pString As String) As Long\r\n"
				+ "    Dim lastEl As Long, i As Long, HASH As Long\r\n"
				+ "   \r\n"
				+ "    ' copy ansi codes into an array of long\r\n"
				+ "    lastEl = (Len(pString) - 1) \\ 4\r\n"
				+ "    ReDim codes(lastEl) As Long\r\n"
				+ "    ' this also converts from Unicode to ANSI\r\n"
				+ "    MemCopy codes(0), ByVal pString, Len(pString)\r\n"
				+ "   \r\n"
				+ "    ' XOR the ANSI codes of all characters\r\n"
				+ "    For i = 0 To lastEl\r\n"
				+ "        HASH = HASH Xor codes(i)\r\n"
				+ "    Next\r\n" + "    \r\n"
				+ "    convertStringToHash = HASH\r\n" + "End Function\r\n"
				+ "Public Function getValidHash(pKey As String, pModNumber As Long) As Long\r\n"
				+ "    Dim HASH As Long\r\n"
				+ "    HASH = convertStringToHash(pKey)\r\n"
				+ "    HASH = HASH Mod pModNumber\r\n"
				+ "    If HASH < 0 Then HASH = HASH + pModNumber\r\n"
				+ "    getValidHash = HASH\r\n"
				+ "End Function\r\n"
				+ "\r\n"
				+ "Public Function prepareTable2(pWorkbookName As String, pTableName As String) As Worksheet\r\n"
				+ "    Set prepareTable2 = prepareTable(Workbooks(pWorkbookName), pTableName)\r\n"
				+ "End Function\r\n"
				+ "Public Function prepareTable(pWorkbook As Workbook, pTableName As String, Optional pAfterTblName As String) As Worksheet\r\n"
				+ "    On Error Resume Next\r\n"
				+ "    Dim newSheet As Worksheet\r\n"
				+ "    Set newSheet = pWorkbook.Sheets(pTableName)\r\n"
				+ "    If newSheet Is Nothing Then\r\n"
				+ "        Set newSheet = pWorkbook.Worksheets.add(After:=pAfterTblName)\r\n"
				+ "        newSheet.Name = pTableName\r\n" + "    Else\r\n"
				+ "        newSheet.UsedRange.Delete\r\n" + "    End If\r\n"
				+ "    On Error GoTo 0\r\n" + "    \r\n"
				+ "    Set prepareTable = newSheet\r\n" + "End Function\r\n"
				+ "\r\n"
				+ "Public Function getPositionOfSearchedTextInText(pSearchedText As String, pRunThroughText As String, Optional ByVal rSearchPosition As Long = 1) As Long\r\n"
				+ "    getPositionOfSearchedTextInText = InStr(rSearchPosition, pRunThroughText, pSearchedText)\r\n"
				+ "    rSearchPosition = getPositionOfSearchedTextInText\r\n"
				+ "End Function\r\n"
				+ "Public Function getTextPartFromText(ptext As String, pFromPos As Long, pTextLength As Long) As String\r\n"
				+ "    getTextPartFromText = Mid(ptext, pFromPos, pTextLength)\r\n"
				+ "End Function\r\n" + "\r\n"
				+ "Public Function stringStartsWith(pString As String, pStartsWith As String) As Boolean\r\n"
				+ "    stringStartsWith = (left(pString, Len(pStartsWith)) = pStartsWith)\r\n"
				+ "End Function\r\n"
				+ "Public Function stringGetBetween(pSearchIn As String, pLeft As String, pRight As String) As String\r\n"
				+ "    Dim leftIndex As Integer\r\n"
				+ "    leftIndex = InStr(pSearchIn, pLeft)\r\n"
				+ "    If leftIndex < 1 Then Exit Function\r\n"
				+ "    \r\n"
				+ "    Dim rightIndex As Integer, leftMax As Integer\r\n"
				+ "    leftMax = leftIndex + Len(pLeft) - 1\r\n"
				+ "    rightIndex = InStr(leftMax, pSearchIn, pRight)\r\n"
				+ "    If rightIndex < 1 Then Exit Function\r\n"
				+ "    \r\n"
				+ "    stringGetBetween = Mid(pSearchIn, leftMax + 1, rightIndex - 1 - leftMax)\r\n"
				+ "End Function\r\n"
				+ "'Private Sub stringGetBetween_test()\r\n"
				+ "'    Debug.Print \"<\" & stringGetBetween(\"hallo welt\", \"ha\", \"lt\") & \">\"\r\n"
				+ "'End Sub\r\n"
				+ "Public Function stringTrim(pString As String) As String\r\n"
				+ "    Dim ret As String, left As Integer, right As Integer, c As Integer\r\n"
				+ "    ret = Trim(pString)\r\n"
				+ "    If ret = \"\" Then stringTrim = \"\": Exit Function\r\n"
				+ "    \r\n"
				+ "    For c = 1 To Len(ret)\r\n"
				+ "        If Mid(ret, c, 1) <> vbLf Then left = c: Exit For\r\n"
				+ "    Next c\r\n" + "    For c = Len(ret) To 1 Step -1\r\n"
				+ "        If Mid(ret, c, 1) <> vbLf Then right = c: Exit For\r\n"
				+ "    Next c\r\n"
				+ "    ret = Mid(ret, left, right - left + 1)\r\n"
				+ "    stringTrim = Trim(ret)\r\n" + "End Function\r\n"
				+ "'Private Sub stringTrim_test()\r\n"
				+ "'    Debug.Print \"<\" & stringTrim(\" \" & vbLf & \" a \" & vbLf & \" \") & \">\"\r\n"
				+ "'End Sub\r\n" + "\r\n"
				+ "Public Function max(ParamArray pValues() As Variant) As Variant\r\n"
				+ "    Dim m As Variant, l As Long, u As Long, c As Long\r\n"
				+ "    \r\n" + "    l = LBound(pValues)\r\n"
				+ "    u = UBound(pValues)\r\n"
				+ "    If u < l Then Exit Function\r\n"
				+ "    m = pValues(l)\r\n" + "    For c = l To u\r\n"
				+ "        If pValues(c) > m Then m = pValues(c)\r\n"
				+ "    Next c\r\n" + "    \r\n" + "    max = m\r\n"
				+ "End Function\r\n" + "\r\n"
				+ "Public Function maxArrayValue(pValues()) As Variant\r\n"
				+ "    Dim m As Variant, l As Long, u As Long, c As Long\r\n"
				+ "    \r\n" + "    l = LBound(pValues)\r\n"
				+ "    u = UBound(pValues)\r\n"
				+ "    If u < l Then Exit Function\r\n"
				+ "    m = pValues(l)\r\n" + "    For c = l To u\r\n"
				+ "        If pValues(c) > m Then m = pValues(c)\r\n"
				+ "    Next c\r\n" + "    \r\n" + "    maxArrayValue = m\r\n"
				+ "End Function\r\n"
				+ "Public Function min(ParamArray pValues() As Variant) As Variant\r\n"
				+ "    Dim m As Variant, l As Long, u As Long, c As Long\r\n"
				+ "    \r\n" + "    l = LBound(pValues)\r\n"
				+ "    u = UBound(pValues)\r\n"
				+ "    If u < l Then Exit Function\r\n"
				+ "    m = pValues(l)\r\n" + "    For c = l To u\r\n"
				+ "        If pValues(c) < m Then m = pValues(c)\r\n"
				+ "    Next c\r\n" + "    \r\n" + "    min = m\r\n"
				+ "End Function\r\n"
				+ "Public Function isNumberLarger(pCurrentNumber As Variant, pNewNumber As Variant) As Boolean\r\n"
				+ "    On Error Resume Next\r\n"
				+ "    If Not IsNumeric(pCurrentNumber) Then pCurrentNumber = 0\r\n"
				+ "    If Not IsNumeric(pNewNumber) Then pNewNumber = 0\r\n"
				+ "    If pNewNumber > pCurrentNumber Then isNumberLarger = True\r\n"
				+ "End Function\r\n"
				+ "Private Function isNumberBetween(pFirstNumber As Long, pSecondNumber As Long, pTheNumber) As Boolean\r\n"
				+ "    On Error Resume Next ' evtl fehlerManagement\r\n"
				+ "    If pTheNumber < pFirstNumber Then Exit Function\r\n"
				+ "    If pTheNumber > pSecondNumber Then Exit Function\r\n"
				+ "    isNumberBetween = True\r\n" + "End Function\r\n" + "\r\n"
				+ "Public Sub setEfficientRunState_Running(Optional pDummy As Boolean = False)\r\n"
				+ "    setEfficientRunState True\r\n" + "End Sub\r\n"
				+ "Public Sub setEfficientRunState_Stopped(Optional pDummy As Boolean = False)\r\n"
				+ "    setEfficientRunState False\r\n" + "End Sub\r\n"
				+ "Private Sub setEfficientRunState(pRunning As Boolean)\r\n"
				+ "    Application.ScreenUpdating = Not pRunning\r\n"
				+ "    Application.DisplayFormulaAutoComplete = Not pRunning\r\n"
				+ "    Application.EnableAnimations = Not pRunning\r\n"
				+ "    Application.EnableEvents = Not pRunning\r\n"
				+ "    Application.EnableLivePreview = Not pRunning\r\n"
				+ "    Application.Calculation = IIf(pRunning, xlCalculationManual, xlCalculationAutomatic)\r\n"
				+ "End Sub\r\n" + "\r\n"
				+ "Public Function stringContains_caseSensitive(pHayStack As String, ParamArray pNeedles()) As Boolean\r\n"
				+ "    Dim i As Long, needle As Variant\r\n"
				+ "    For i = LBound(pNeedles) To UBound(pNeedles)\r\n"
				+ "        If InStr(1, pHayStack, pNeedles(i), VbCompareMethod.vbBinaryCompare) < 1 Then Exit Function\r\n"
				+ "    Next\r\n"
				+ "    stringContains_caseSensitive = True\r\n"
				+ "End Function\r\n"
				+ "Public Function stringContains_caseInsensitive(pHayStack As String, ParamArray pNeedles()) As Boolean\r\n"
				+ "    Dim i As Long, needle As Variant\r\n"
				+ "    For i = LBound(pNeedles) To UBound(pNeedles)\r\n"
				+ "        If InStr(1, pHayStack, pNeedles(i), VbCompareMethod.vbTextCompare) < 1 Then Exit Function\r\n"
				+ "    Next\r\n"
				+ "    stringContains_caseInsensitive = True\r\n"
				+ "End Function\r\n" + "\r\n"
				+ "'Sub test_max()\r\n"
				+ "'    Debug.Print max(2, 6, 45, 54)\r\n" + "'End Sub\r\n"
				+ "\r\n"
				+ "Public Function createWorkbook(pTitle As String, Optional pFileName As String, Optional pReadOnly As Boolean = False, Optional pReadPassword As String, Optional pWritePassword As String) As Workbook\r\n"
				+ "    ' If WB is already open and has the proper write protection settings, returns it.\r\n"
				+ "    ' Else the WB will be opened or re-opened from the given file with given options\r\n"
				+ "    ' If the WB is not open and cannot be loaded from gile, returns Nothing\r\n"
				+ "    \r\n"
				+ "    Dim dispAlert As Boolean, wb As Workbook\r\n"
				+ "    dispAlert = Application.DisplayAlerts\r\n"
				+ "    Application.DisplayAlerts = False\r\n" + "    \r\n"
				+ "    On Error Resume Next\r\n"
				+ "    Set wb = Workbooks(pTitle)\r\n"
				+ "    On Error GoTo 0\r\n" + "    \r\n"
				+ "    Dim mustOpen As Boolean\r\n" + "    If wb Is Nothing Then\r\n"
				+ "        mustOpen = True\r\n" + "    Else\r\n"
				+ "        If wb.ReadOnly <> pReadOnly Then mustOpen = True\r\n"
				+ "    End If\r\n" + "    \r\n"
				+ "    If mustOpen And pFileName <> \"\" Then\r\n"
				+ "        If pReadOnly Then\r\n"
				+ "            Set wb = Workbooks.Open(pFileName, , True, , pReadPassword, , True, , , False, False, , False, , xlNormalLoad)\r\n"
				+ "        Else\r\n"
				+ "            Set wb = Workbooks.Open(pFileName, , False, , pReadPassword, pWritePassword, True, , , True, False, , False, , xlNormalLoad)\r\n"
				+ "        End If\r\n" + "    End If\r\n" + "    \r\n"
				+ "    Application.DisplayAlerts = dispAlert\r\n"
				+ "    Set createWorkbook = wb\r\n" + "End Function\r\n"
				+ "Public Function createWorkSheet(pWorkbook As Workbook, pSheetName As String, Optional pClearSheet As Boolean = False, Optional pVisibility As Integer = xlSheetVisible) As Worksheet\r\n"
				+ "    ' If WS exists in WB, returns it. Cleans it if pClearSheet is true.\r\n"
				+ "    ' If WS does not exist, creates a new one, sets the name and returns it.\r\n"
				+ "    \r\n"
				+ "    Dim ws As Worksheet\r\n"
				+ "    On Error Resume Next\r\n"
				+ "    Set ws = pWorkbook.Worksheets(pSheetName)\r\n"
				+ "    On Error GoTo 0\r\n" + "    \r\n"
				+ "    If ws Is Nothing Then\r\n"
				+ "        Set ws = pWorkbook.Worksheets.add\r\n"
				+ "        ws.Name = pSheetName\r\n" + "    End If\r\n"
				+ "    \r\n"
				+ "    If pClearSheet Then ws.UsedRange.Delete True\r\n"
				+ "    If ws.Visible <> pVisibility Then ws.Visible = pVisibility\r\n"
				+ "    \r\n" + "    Set createWorkSheet = ws\r\n"
				+ "End Function\r\n" + "\r\n" + "\r\n"
				+ "Private Sub createWorkbook_Test()\r\n"
				+ "    Dim wb As Workbook, ws As Worksheet\r\n" + "    \r\n"
				+ "    Set wb = createWorkbook(\"Master.xlsm\", \"K:\\50_IT\\90_ALL\\99_Austausch_mit_Max_Mustermann\\gAMS2PMC-MultiUserDungeon\\Master.xlsm\", True)\r\n"
				+ "    If wb Is Nothing Then\r\n"
				+ "        Debug.Print \"WB not found!\"\r\n" + "    Else\r\n"
				+ "        Debug.Print wb.Name\r\n" + "    End If\r\n"
				+ "    \r\n"
				+ "    Set ws = createWorkSheet(wb, \"ingE\")\r\n"
				+ "    If ws Is Nothing Then\r\n"
				+ "        Debug.Print \"WS not found!\"\r\n" + "    Else\r\n"
				+ "        Debug.Print ws.Name\r\n" + "    End If\r\n"
				+ "End Sub\r\n" + "\r\n" + "\r\n" + "\r\n"
				+ "Public Function sheetGetMaxX(pSheet As Worksheet) As Long\r\n"
				+ "    Dim x As Long, w As Long\r\n"
				+ "    w = pSheet.UsedRange.Columns.Count\r\n"
				+ "    If w < 1 Then Exit Function\r\n"
				+ "    x = pSheet.UsedRange.Columns(1).Column\r\n"
				+ "    sheetGetMaxX = x + w\r\n" + "End Function\r\n"
				+ "Public Function sheetGetMaxY(pSheet As Worksheet) As Long\r\n"
				+ "    Dim y As Long, h As Long\r\n"
				+ "    h = pSheet.UsedRange.Rows.Count\r\n"
				+ "    If h < 1 Then Exit Function\r\n"
				+ "    y = pSheet.UsedRange.Rows(1).Row\r\n"
				+ "    sheetGetMaxY = y + h\r\n" + "End Function\r\n" + "\r\n"
				+ "Public Function readCell(pSheet As Worksheet, pYRow As Long, pXCol As Long) As Variant\r\n"
				+ "    readCell = pSheet.Cells(pYRow, pXCol)\r\n"
				+ "End Function\r\n" + "\r\n"
				+ "Public Sub recalculateWholeSheet(pSheet As Worksheet)\r\n"
				+ "    pSheet.Cells.Dirty\r\n"
				+ "    pSheet.Cells.Calculate\r\n"
				+ "    Application.CalculateFullRebuild\r\n"
				+ "End Sub\r\n" + "\r\n"
				+ "Public Function isValidObject(pObject As Object) As Boolean\r\n"
				+ "    isValidObject = Not pObject Is Nothing\r\n"
				+ "End Function\r\n" + "\r\n"
				+ "Public Function isInvalidObject(pObject As Object) As Boolean\r\n"
				+ "    isInvalidObject = pObject Is Nothing\r\n"
				+ "End Function\r\n" + "\r\n"
				+ "Public Sub switchCommandBars(pSwitch As Boolean)\r\n"
				+ "   Application.CommandBars(\"cell\").Enabled = pSwitch\r\n"
				+ "End Sub\r\n" + "\r\n" + "Private Sub testGetWeekNumber()\r\n"
				+ "    Dim kw As String\r\n"
				+ "    kw = getWeekNumberByDate(\"05.08.2016\")\r\n"
				+ "End Sub\r\n"
				+ "Public Function getWeekNumberByDate(pDate As Variant) As String\r\n"
				+ "    On Error GoTo Fehler\r\n"
				+ "    getWeekNumberByDate = \"KW \" & DatePart(\"ww\", pDate, vbMonday, vbFirstFullWeek)\r\n"
				+ "    Exit Function\r\n" + "\r\n" + "Fehler:\r\n"
				+ "    getWeekNumberByDate = LEER\r\n" + "End Function\r\n"
				+ "\r\n"
				+ "Public Function getOpenFileName(pPrompt As String, Optional pFileFormatsFilter As String) As String\r\n"
				+ "    Dim answer As Variant\r\n"
				+ "    answer = Application.getOpenFileName(pFileFormatsFilter, , pPrompt)\r\n"
				+ "    If answer = False Then Exit Function\r\n"
				+ "    getOpenFileName = answer\r\n" + "End Function\r\n"
				+ "\r\n"
				+ "Public Function getOpenFolderName(Optional pInitialFileName As String) As String\r\n"
				+ "    Dim fldr As FileDialog, sItem As String\r\n" + "    \r\n"
				+ "    If pInitialFileName = LEER Then pInitialFileName = getDefaultSavePathString\r\n"
				+ "    \r\n"
				+ "    Set fldr = Application.FileDialog(msoFileDialogFolderPicker)\r\n"
				+ "    With fldr\r\n" + "        .Title = \"Select a Folder\"\r\n"
				+ "        .AllowMultiSelect = False\r\n"
				+ "        .InitialFileName = pInitialFileName\r\n"
				+ "        If .Show <> -1 Then GoTo NextCode\r\n"
				+ "        sItem = .selectedItems(1)\r\n" + "    End With\r\n"
				+ "\r\n" + "NextCode:\r\n" + "    getOpenFolderName = sItem & \"\\\"\r\n"
				+ "    Set fldr = Nothing\r\n" + "End Function\r\n"
				+ "Public Function getDefaultSavePathString() As String\r\n"
				+ "    getDefaultSavePathString = \"C:\\Users\\\" & Environ(\"username\") & \"\\Desktop\\\" 'TODO\r\n"
				+ "End Function\r\n" + "\r\n"
				+ "Public Function isValidPath(pPath As String) As Boolean\r\n"
				+ "    On Error Resume Next\r\n"
				+ "    If Not Dir(pPath, vbDirectory) = vbNullString Then isValidPath = True\r\n"
				+ "End Function\r\n" + "\r\n" + "\r\n"
				+ "Private Sub test_getOpenFileName()\r\n"
				+ "    MsgBox getOpenFileName(\"bier,schnaps\", FileFilterJPG_PNG)\r\n"
				+ "End Sub\r\n" + "Private Sub testEnviron()\r\n"
				+ "'    Debug.Print Environ(\"username\")\r\n"
				+ "'    Debug.Print Environ(\"USERPROFILE\")\r\n"
				+ "'    Debug.Print Environ(\"COMPUTERNAME\")\r\n"
				+ "'    Debug.Print Environ(\"ALLUSERSPROFILE\")\r\n"
				+ "    \r\n" + "    Dim i As Long\r\n"
				+ "    For i = 1 To 50\r\n"
				+ "            Debug.Print Environ(i)\r\n" + "    Next\r\n"
				+ "End Sub\r\n" + "\r\n"
				+ "Public Sub ListSetValue(pList As MSForms.Control, pValue As String)\r\n"
				+ "    On Error GoTo loErrStatus\r\n"
				+ "    pList.value = pValue\r\n" + "    Exit Sub\r\n" + "\r\n"
				+ "loErrStatus:\r\n"
				+ "    If Err.Number = 380 Then\r\n"
				+ "        MsgBox \"Fehler: Wert '\" & pValue & \"' konnte in Liste '\" & pList.Name & \"' nicht gesetzt werden!\" & vbNewLine & Err.Description, vbCritical\r\n"
				+ "    Else\r\n"
				+ "        Err.Raise Err.Number, Err.Source, Err.Description, Err.HelpFile, Err.HelpContext\r\n"
				+ "    End If\r\n" + "End Sub\r\n" + "");
		// Added before the frame is shown, so the first layout already includes the editor.
		f.add(textField);
		// The listener ignores its event argument and runs a full formatting pass on every mouse
		// press, move and drag, which brings the colours up to date after typing, since typing
		// alone does not re-colour.
		textField.EVENT_MOUSE.addListener((t) -> textField.updateFormatting());
		// Showing the frame before maximising it means the window is first realised at its default
		// size.
		f.setVisible(true);
		// Maximising after showing resizes the frame to fill the screen; the panel stretches with
		// it through the two BorderLayouts.
		f.setExtendedState(Frame.MAXIMIZED_BOTH);
		// The calling thread waits two seconds through JcThreads.sleep before the reload below,
		// leaving the first rendering visible for that time.
		JcThreads.sleep(2000);
		// Reloads the same sample: the document is cleared and refilled, which drops any edits
		// made meanwhile, and automatic formatting colours it once more.
		textField.setText("'\r\n" + 
				"' Lizenzbedigung\r\n" + 
				"'\r\n" + 
				"' Dieser Quellcode ist Teil proprietärer Software und Eigentum der\r\n" + 
				"'       Beispiel Software AG\r\n" + 
				"'       Beispielweg 1\r\n" + 
				"'       D-00000 Beispielstadt\r\n" + 
				"'\r\n" + 
				"' Dieser Quellcode darf nicht kopiert, weitergegeben, verändert,\r\n" + 
				"' lizensiert oder verkauft werden.\r\n" + 
				"'\r\n" + 
				"' Zuwiderhandlungen werden gemäß $202a, $202b, $202c, $204 verfolgt.\r\n" + 
				"'\r\n" + 
				"' Author: Max Mustermann\r\n" + 
				"' Datum: 25.07.2015\r\n" + 
				"'\r\n" + 
				"Option Explicit\r\n" + 
				"\r\n" + 
				"Public Const INTEGER_MIN_VALUE As Integer = -32768\r\n" + 
				"Public Const INTEGER_MAX_VALUE As Integer = 32767\r\n" + 
				"\r\n" + 
				"Public Const LONG_MIN_VALUE As Long = -2147483648#\r\n" + 
				"Public Const LONG_MAX_VALUE As Long = 2147483647\r\n" + 
				"\r\n" + 
				"Public Const CURRENCY_MIN_VALUE As Currency = -922337203685477#\r\n" + 
				"Public Const CURRENCY_MAX_VALUE As Currency = 922337203685477#\r\n" + 
				"\r\n" + 
				"Public Const SINGLE_MIN_VALUE As Single = -3.402823E+38\r\n" + 
				"Public Const SINGLE_SMALLEST_NEGATIVE_VALUE As Single = -1.401298E-45\r\n" + 
				"Public Const SINGLE_SMALLEST_POSITIVE_VALUE As Single = 1.401298E-45\r\n" + 
				"Public Const SINGLE_MAX_VALUE As Single = 3.402823E+38\r\n" + 
				"\r\n" + 
				"Public Const DOUBLE_MIN_VALUE As Double = -1.79769313486231E+308\r\n" + 
				"Public Const DOUBLE_SMALLEST_NEGATIVE_VALUE As Double = -4.94065645841247E-324\r\n" + 
				"Public Const DOUBLE_SMALLEST_POSITIVE_VALUE As Double = 4.94065645841247E-324\r\n" + 
				"Public Const DOUBLE_MAX_VALUE As Double = 1.79769313486231E+308 ' beinahe\r\n" + 
				"\r\n" + 
				"Public Const ITEM_NOT_FOUND As Integer = -1\r\n" + 
				"Public Const LEER As String = \"\"\r\n" + 
				"\r\n" + 
				"Public Const CELL_PROTECTION_COMMENT = \"#keep#\"\r\n" + 
				"Public Const CELL_PROTECTION_COMMENT_DISABLED = \"#dontkeep#\"\r\n" + 
				"Public Const FIRMA_STANDARD_PASSWORT = \"<PASSWORD>\"\r\n" + 
				"\r\n" + 
				"\r\n" + 
				"Public mDebugMode As Boolean\r\n" + 
				"Public mFileSystem As Object\r\n" + 
				"\r\n" + 
				"Public Const COLOR_BLUE As Long = 16711680\r\n" + 
				"Public Const COLOR_INDEX_WHITE As Long = 0\r\n" + 
				"\r\n" + 
				"Public Const COLOR_RED As Long = 255\r\n" + 
				"Public Const COLOR_GREEN As Long = 65280\r\n" + 
				"Public Const COLOR_ORANGE As Long = 33023\r\n" + 
				"Public Const COLOR_YELLOW As Long = 65535\r\n" + 
				"Public Const COLOR_GREEN_LIGHT As Long = 5296274\r\n" + 
				"Public Const COLOR_GREEN_DARK As Long = 5287936\r\n" + 
				"Public Const COLOR_BLUE_LIGHT As Long = 15773696\r\n" + 
				"Public Const COLOR_BLUE_DARK As Long = 12611584\r\n" + 
				"Public Const COLOR_GRAY_LIGHT As Long = 14145495  '14606046\r\n" + 
				"Public Const COLOR_GRAY_MIDDLE As Long = 11842740\r\n" + 
				"Public Const COLOR_GRAY_DARK As Long = 9868950\r\n" + 
				"\r\n" + 
				"Public Const COLOR_INDEX_RED As Long = 3\r\n" + 
				"Public Const COLOR_INDEX_GREEN As Long = 4\r\n" + 
				"Public Const COLOR_INDEX_BLUE_DARK As Long = 5\r\n" + 
				"Public Const COLOR_INDEX_YELLOW As Long = 6\r\n" + 
				"Public Const COLOR_INDEX_GREEN_DARK As Long = 10\r\n" + 
				"Public Const COLOR_INDEX_BLUE_LIGHT As Long = 33\r\n" + 
				"Public Const COLOR_INDEX_GREEN_LIGHT As Long = 43\r\n" + 
				"Public Const COLOR_INDEX_ORANGE As Long = 45\r\n" + 
				"Public Const COLOR_INDEX_GRAY As Long = 15\r\n" + 
				"Public Const COLOR_INDEX_GRAY_DARK As Long = 16\r\n" + 
				"\r\n" + 
				"Public Const WEEKDAY_NR_MONDAY = 1\r\n" + 
				"Public Const WEEKDAY_NR_FRIDAY = 5\r\n" + 
				"'Public Const WEEKDAY_NR_MONDAY = 1\r\n" + 
				"\r\n" + 
				"'Public Const FileFilterJPG_PNG = \"JPG (*.jpg), *.jpg, PNG (*.png), *.png\"\r\n" + 
				"Public Const FileFilterJPG_PNG = \"JPG (*.jpg), *.jpg,PNG (*.png), *.png\"\r\n" + 
				"Public Const FileFilterXLSX = \"XLSX (*.xlsx),XLS (*.xls), *.xls, *.xlsx,XLSM (*.xlsm), *.xlsm\"\r\n" + 
				"\r\n" + 
				"Private Declare Sub MemCopy Lib \"kernel32\" Alias \"RtlMoveMemory\" (dest As Any, pSource As Any, ByVal bytes As Long)\r\n" + 
				"\r\n" + 
				"Public Sub assign(ByRef toVariable, ByRef value)\r\n" + 
				"    If IsObject(value) Then\r\n" + 
				"        Set toVariable = value\r\n" + 
				"    Else\r\n" + 
				"        toVariable = value\r\n" + 
				"    End If\r\n" + 
				"End Sub\r\n" + 
				"\r\n" + 
				"Public Function convertStringToHash(pString As String) As Long\r\n" + 
				"    Dim lastEl As Long, i As Long, HASH As Long\r\n" + 
				"   \r\n" + 
				"    ' copy ansi codes into an array of long\r\n" + 
				"    lastEl = (Len(pString) - 1) \\ 4\r\n" + 
				"    ReDim codes(lastEl) As Long\r\n" + 
				"    ' this also converts from Unicode to ANSI\r\n" + 
				"    MemCopy codes(0), ByVal pString, Len(pString)\r\n" + 
				"   \r\n" + 
				"    ' XOR the ANSI codes of all characters\r\n" + 
				"    For i = 0 To lastEl\r\n" + 
				"        HASH = HASH Xor codes(i)\r\n" + 
				"    Next\r\n" + 
				"    \r\n" + 
				"    convertStringToHash = HASH\r\n" + 
				"End Function\r\n" + 
				"Public Function getValidHash(pKey As String, pModNumber As Long) As Long\r\n" + 
				"    Dim HASH As Long\r\n" + 
				"    HASH = convertStringToHash(pKey)\r\n" + 
				"    HASH = HASH Mod pModNumber\r\n" + 
				"    If HASH < 0 Then HASH = HASH + pModNumber\r\n" + 
				"    getValidHash = HASH\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Function prepareTable2(pWorkbookName As String, pTableName As String) As Worksheet\r\n" + 
				"    Set prepareTable2 = prepareTable(Workbooks(pWorkbookName), pTableName)\r\n" + 
				"End Function\r\n" + 
				"Public Function prepareTable(pWorkbook As Workbook, pTableName As String, Optional pAfterTblName As String) As Worksheet\r\n" + 
				"    On Error Resume Next\r\n" + 
				"    Dim newSheet As Worksheet\r\n" + 
				"    Set newSheet = pWorkbook.Sheets(pTableName)\r\n" + 
				"    If newSheet Is Nothing Then\r\n" + 
				"        Set newSheet = pWorkbook.Worksheets.add(After:=pAfterTblName)\r\n" + 
				"        newSheet.Name = pTableName\r\n" + 
				"    Else\r\n" + 
				"        newSheet.UsedRange.Delete\r\n" + 
				"    End If\r\n" + 
				"    On Error GoTo 0\r\n" + 
				"    \r\n" + 
				"    Set prepareTable = newSheet\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Function getPositionOfSearchedTextInText(pSearchedText As String, pRunThroughText As String, Optional ByVal rSearchPosition As Long = 1) As Long\r\n" + 
				"    getPositionOfSearchedTextInText = InStr(rSearchPosition, pRunThroughText, pSearchedText)\r\n" + 
				"    rSearchPosition = getPositionOfSearchedTextInText\r\n" + 
				"End Function\r\n" + 
				"Public Function getTextPartFromText(ptext As String, pFromPos As Long, pTextLength As Long) As String\r\n" + 
				"    getTextPartFromText = Mid(ptext, pFromPos, pTextLength)\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Function stringStartsWith(pString As String, pStartsWith As String) As Boolean\r\n" + 
				"    stringStartsWith = (left(pString, Len(pStartsWith)) = pStartsWith)\r\n" + 
				"End Function\r\n" + 
				"Public Function stringGetBetween(pSearchIn As String, pLeft As String, pRight As String) As String\r\n" + 
				"    Dim leftIndex As Integer\r\n" + 
				"    leftIndex = InStr(pSearchIn, pLeft)\r\n" + 
				"    If leftIndex < 1 Then Exit Function\r\n" + 
				"    \r\n" + 
				"    Dim rightIndex As Integer, leftMax As Integer\r\n" + 
				"    leftMax = leftIndex + Len(pLeft) - 1\r\n" + 
				"    rightIndex = InStr(leftMax, pSearchIn, pRight)\r\n" + 
				"    If rightIndex < 1 Then Exit Function\r\n" + 
				"    \r\n" + 
				"    stringGetBetween = Mid(pSearchIn, leftMax + 1, rightIndex - 1 - leftMax)\r\n" + 
				"End Function\r\n" + 
				"'Private Sub stringGetBetween_test()\r\n" + 
				"'    Debug.Print \"<\" & stringGetBetween(\"hallo welt\", \"ha\", \"lt\") & \">\"\r\n" + 
				"'End Sub\r\n" + 
				"Public Function stringTrim(pString As String) As String\r\n" + 
				"    Dim ret As String, left As Integer, right As Integer, c As Integer\r\n" + 
				"    ret = Trim(pString)\r\n" + 
				"    If ret = \"\" Then stringTrim = \"\": Exit Function\r\n" + 
				"    \r\n" + 
				"    For c = 1 To Len(ret)\r\n" + 
				"        If Mid(ret, c, 1) <> vbLf Then left = c: Exit For\r\n" + 
				"    Next c\r\n" + 
				"    For c = Len(ret) To 1 Step -1\r\n" + 
				"        If Mid(ret, c, 1) <> vbLf Then right = c: Exit For\r\n" + 
				"    Next c\r\n" + 
				"    ret = Mid(ret, left, right - left + 1)\r\n" + 
				"    stringTrim = Trim(ret)\r\n" + 
				"End Function\r\n" + 
				"'Private Sub stringTrim_test()\r\n" + 
				"'    Debug.Print \"<\" & stringTrim(\" \" & vbLf & \" a \" & vbLf & \" \") & \">\"\r\n" + 
				"'End Sub\r\n" + 
				"\r\n" + 
				"Public Function max(ParamArray pValues() As Variant) As Variant\r\n" + 
				"    Dim m As Variant, l As Long, u As Long, c As Long\r\n" + 
				"    \r\n" + 
				"    l = LBound(pValues)\r\n" + 
				"    u = UBound(pValues)\r\n" + 
				"    If u < l Then Exit Function\r\n" + 
				"    m = pValues(l)\r\n" + 
				"    For c = l To u\r\n" + 
				"        If pValues(c) > m Then m = pValues(c)\r\n" + 
				"    Next c\r\n" + 
				"    \r\n" + 
				"    max = m\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Function maxArrayValue(pValues()) As Variant\r\n" + 
				"    Dim m As Variant, l As Long, u As Long, c As Long\r\n" + 
				"    \r\n" + 
				"    l = LBound(pValues)\r\n" + 
				"    u = UBound(pValues)\r\n" + 
				"    If u < l Then Exit Function\r\n" + 
				"    m = pValues(l)\r\n" + 
				"    For c = l To u\r\n" + 
				"        If pValues(c) > m Then m = pValues(c)\r\n" + 
				"    Next c\r\n" + 
				"    \r\n" + 
				"    maxArrayValue = m\r\n" + 
				"End Function\r\n" + 
				"Public Function min(ParamArray pValues() As Variant) As Variant\r\n" + 
				"    Dim m As Variant, l As Long, u As Long, c As Long\r\n" + 
				"    \r\n" + 
				"    l = LBound(pValues)\r\n" + 
				"    u = UBound(pValues)\r\n" + 
				"    If u < l Then Exit Function\r\n" + 
				"    m = pValues(l)\r\n" + 
				"    For c = l To u\r\n" + 
				"        If pValues(c) < m Then m = pValues(c)\r\n" + 
				"    Next c\r\n" + 
				"    \r\n" + 
				"    min = m\r\n" + 
				"End Function\r\n" + 
				"Public Function isNumberLarger(pCurrentNumber As Variant, pNewNumber As Variant) As Boolean\r\n" + 
				"    On Error Resume Next\r\n" + 
				"    If Not IsNumeric(pCurrentNumber) Then pCurrentNumber = 0\r\n" + 
				"    If Not IsNumeric(pNewNumber) Then pNewNumber = 0\r\n" + 
				"    If pNewNumber > pCurrentNumber Then isNumberLarger = True\r\n" + 
				"End Function\r\n" + 
				"Private Function isNumberBetween(pFirstNumber As Long, pSecondNumber As Long, pTheNumber) As Boolean\r\n" + 
				"    On Error Resume Next ' evtl fehlerManagement\r\n" + 
				"    If pTheNumber < pFirstNumber Then Exit Function\r\n" + 
				"    If pTheNumber > pSecondNumber Then Exit Function\r\n" + 
				"    isNumberBetween = True\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Sub setEfficientRunState_Running(Optional pDummy As Boolean = False)\r\n" + 
				"    setEfficientRunState True\r\n" + 
				"End Sub\r\n" + 
				"Public Sub setEfficientRunState_Stopped(Optional pDummy As Boolean = False)\r\n" + 
				"    setEfficientRunState False\r\n" + 
				"End Sub\r\n" + 
				"Private Sub setEfficientRunState(pRunning As Boolean)\r\n" + 
				"    Application.ScreenUpdating = Not pRunning\r\n" + 
				"    Application.DisplayFormulaAutoComplete = Not pRunning\r\n" + 
				"    Application.EnableAnimations = Not pRunning\r\n" + 
				"    Application.EnableEvents = Not pRunning\r\n" + 
				"    Application.EnableLivePreview = Not pRunning\r\n" + 
				"    Application.Calculation = IIf(pRunning, xlCalculationManual, xlCalculationAutomatic)\r\n" + 
				"End Sub\r\n" + 
				"\r\n" + 
				"Public Function stringContains_caseSensitive(pHayStack As String, ParamArray pNeedles()) As Boolean\r\n" + 
				"    Dim i As Long, needle As Variant\r\n" + 
				"    For i = LBound(pNeedles) To UBound(pNeedles)\r\n" + 
				"        If InStr(1, pHayStack, pNeedles(i), VbCompareMethod.vbBinaryCompare) < 1 Then Exit Function\r\n" + 
				"    Next\r\n" + 
				"    stringContains_caseSensitive = True\r\n" + 
				"End Function\r\n" + 
				"Public Function stringContains_caseInsensitive(pHayStack As String, ParamArray pNeedles()) As Boolean\r\n" + 
				"    Dim i As Long, needle As Variant\r\n" + 
				"    For i = LBound(pNeedles) To UBound(pNeedles)\r\n" + 
				"        If InStr(1, pHayStack, pNeedles(i), VbCompareMethod.vbTextCompare) < 1 Then Exit Function\r\n" + 
				"    Next\r\n" + 
				"    stringContains_caseInsensitive = True\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"'Sub test_max()\r\n" + 
				"'    Debug.Print max(2, 6, 45, 54)\r\n" + 
				"'End Sub\r\n" + 
				"\r\n" + 
				"Public Function createWorkbook(pTitle As String, Optional pFileName As String, Optional pReadOnly As Boolean = False, Optional pReadPassword As String, Optional pWritePassword As String) As Workbook\r\n" + 
				"    ' If WB is already open and has the proper write protection settings, returns it.\r\n" + 
				"    ' Else the WB will be opened or re-opened from the given file with given options\r\n" + 
				"    ' If the WB is not open and cannot be loaded from gile, returns Nothing\r\n" + 
				"    \r\n" + 
				"    Dim dispAlert As Boolean, wb As Workbook\r\n" + 
				"    dispAlert = Application.DisplayAlerts\r\n" + 
				"    Application.DisplayAlerts = False\r\n" + 
				"    \r\n" + 
				"    On Error Resume Next\r\n" + 
				"    Set wb = Workbooks(pTitle)\r\n" + 
				"    On Error GoTo 0\r\n" + 
				"    \r\n" + 
				"    Dim mustOpen As Boolean\r\n" + 
				"    If wb Is Nothing Then\r\n" + 
				"        mustOpen = True\r\n" + 
				"    Else\r\n" + 
				"        If wb.ReadOnly <> pReadOnly Then mustOpen = True\r\n" + 
				"    End If\r\n" + 
				"    \r\n" + 
				"    If mustOpen And pFileName <> \"\" Then\r\n" + 
				"        If pReadOnly Then\r\n" + 
				"            Set wb = Workbooks.Open(pFileName, , True, , pReadPassword, , True, , , False, False, , False, , xlNormalLoad)\r\n" + 
				"        Else\r\n" + 
				"            Set wb = Workbooks.Open(pFileName, , False, , pReadPassword, pWritePassword, True, , , True, False, , False, , xlNormalLoad)\r\n" + 
				"        End If\r\n" + 
				"    End If\r\n" + 
				"    \r\n" + 
				"    Application.DisplayAlerts = dispAlert\r\n" + 
				"    Set createWorkbook = wb\r\n" + 
				"End Function\r\n" + 
				"Public Function createWorkSheet(pWorkbook As Workbook, pSheetName As String, Optional pClearSheet As Boolean = False, Optional pVisibility As Integer = xlSheetVisible) As Worksheet\r\n" + 
				"    ' If WS exists in WB, returns it. Cleans it if pClearSheet is true.\r\n" + 
				"    ' If WS does not exist, creates a new one, sets the name and returns it.\r\n" + 
				"    \r\n" + 
				"    Dim ws As Worksheet\r\n" + 
				"    On Error Resume Next\r\n" + 
				"    Set ws = pWorkbook.Worksheets(pSheetName)\r\n" + 
				"    On Error GoTo 0\r\n" + 
				"    \r\n" + 
				"    If ws Is Nothing Then\r\n" + 
				"        Set ws = pWorkbook.Worksheets.add\r\n" + 
				"        ws.Name = pSheetName\r\n" + 
				"    End If\r\n" + 
				"    \r\n" + 
				"    If pClearSheet Then ws.UsedRange.Delete True\r\n" + 
				"    If ws.Visible <> pVisibility Then ws.Visible = pVisibility\r\n" + 
				"    \r\n" + 
				"    Set createWorkSheet = ws\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"\r\n" + 
				"Private Sub createWorkbook_Test()\r\n" + 
				"    Dim wb As Workbook, ws As Worksheet\r\n" + 
				"    \r\n" + 
				"    Set wb = createWorkbook(\"Master.xlsm\", \"K:\\50_IT\\90_ALL\\99_Austausch_mit_Max_Mustermann\\gAMS2PMC-MultiUserDungeon\\Master.xlsm\", True)\r\n" + 
				"    If wb Is Nothing Then\r\n" + 
				"        Debug.Print \"WB not found!\"\r\n" + 
				"    Else\r\n" + 
				"        Debug.Print wb.Name\r\n" + 
				"    End If\r\n" + 
				"    \r\n" + 
				"    Set ws = createWorkSheet(wb, \"ingE\")\r\n" + 
				"    If ws Is Nothing Then\r\n" + 
				"        Debug.Print \"WS not found!\"\r\n" + 
				"    Else\r\n" + 
				"        Debug.Print ws.Name\r\n" + 
				"    End If\r\n" + 
				"End Sub\r\n" + 
				"\r\n" + 
				"\r\n" + 
				"\r\n" + 
				"Public Function sheetGetMaxX(pSheet As Worksheet) As Long\r\n" + 
				"    Dim x As Long, w As Long\r\n" + 
				"    w = pSheet.UsedRange.Columns.Count\r\n" + 
				"    If w < 1 Then Exit Function\r\n" + 
				"    x = pSheet.UsedRange.Columns(1).Column\r\n" + 
				"    sheetGetMaxX = x + w\r\n" + 
				"End Function\r\n" + 
				"Public Function sheetGetMaxY(pSheet As Worksheet) As Long\r\n" + 
				"    Dim y As Long, h As Long\r\n" + 
				"    h = pSheet.UsedRange.Rows.Count\r\n" + 
				"    If h < 1 Then Exit Function\r\n" + 
				"    y = pSheet.UsedRange.Rows(1).Row\r\n" + 
				"    sheetGetMaxY = y + h\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Function readCell(pSheet As Worksheet, pYRow As Long, pXCol As Long) As Variant\r\n" + 
				"    readCell = pSheet.Cells(pYRow, pXCol)\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Sub recalculateWholeSheet(pSheet As Worksheet)\r\n" + 
				"    pSheet.Cells.Dirty\r\n" + 
				"    pSheet.Cells.Calculate\r\n" + 
				"    Application.CalculateFullRebuild\r\n" + 
				"End Sub\r\n" + 
				"\r\n" + 
				"Public Function isValidObject(pObject As Object) As Boolean\r\n" + 
				"    isValidObject = Not pObject Is Nothing\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Function isInvalidObject(pObject As Object) As Boolean\r\n" + 
				"    isInvalidObject = pObject Is Nothing\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Sub switchCommandBars(pSwitch As Boolean)\r\n" + 
				"   Application.CommandBars(\"cell\").Enabled = pSwitch\r\n" + 
				"End Sub\r\n" + 
				"\r\n" + 
				"Private Sub testGetWeekNumber()\r\n" + 
				"    Dim kw As String\r\n" + 
				"    kw = getWeekNumberByDate(\"05.08.2016\")\r\n" + 
				"End Sub\r\n" + 
				"Public Function getWeekNumberByDate(pDate As Variant) As String\r\n" + 
				"    On Error GoTo Fehler\r\n" + 
				"    getWeekNumberByDate = \"KW \" & DatePart(\"ww\", pDate, vbMonday, vbFirstFullWeek)\r\n" + 
				"    Exit Function\r\n" + 
				"\r\n" + 
				"Fehler:\r\n" + 
				"    getWeekNumberByDate = LEER\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Function getOpenFileName(pPrompt As String, Optional pFileFormatsFilter As String) As String\r\n" + 
				"    Dim answer As Variant\r\n" + 
				"    answer = Application.getOpenFileName(pFileFormatsFilter, , pPrompt)\r\n" + 
				"    If answer = False Then Exit Function\r\n" + 
				"    getOpenFileName = answer\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Function getOpenFolderName(Optional pInitialFileName As String) As String\r\n" + 
				"    Dim fldr As FileDialog, sItem As String\r\n" + 
				"    \r\n" + 
				"    If pInitialFileName = LEER Then pInitialFileName = getDefaultSavePathString\r\n" + 
				"    \r\n" + 
				"    Set fldr = Application.FileDialog(msoFileDialogFolderPicker)\r\n" + 
				"    With fldr\r\n" + 
				"        .Title = \"Select a Folder\"\r\n" + 
				"        .AllowMultiSelect = False\r\n" + 
				"        .InitialFileName = pInitialFileName\r\n" + 
				"        If .Show <> -1 Then GoTo NextCode\r\n" + 
				"        sItem = .selectedItems(1)\r\n" + 
				"    End With\r\n" + 
				"\r\n" + 
				"NextCode:\r\n" + 
				"    getOpenFolderName = sItem & \"\\\"\r\n" + 
				"    Set fldr = Nothing\r\n" + 
				"End Function\r\n" + 
				"Public Function getDefaultSavePathString() As String\r\n" + 
				"    getDefaultSavePathString = \"C:\\Users\\\" & Environ(\"username\") & \"\\Desktop\\\" 'TODO\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"Public Function isValidPath(pPath As String) As Boolean\r\n" + 
				"    On Error Resume Next\r\n" + 
				"    If Not Dir(pPath, vbDirectory) = vbNullString Then isValidPath = True\r\n" + 
				"End Function\r\n" + 
				"\r\n" + 
				"\r\n" + 
				"Private Sub test_getOpenFileName()\r\n" + 
				"    MsgBox getOpenFileName(\"bier,schnaps\", FileFilterJPG_PNG)\r\n" + 
				"End Sub\r\n" + 
				"Private Sub testEnviron()\r\n" + 
				"'    Debug.Print Environ(\"username\")\r\n" + 
				"'    Debug.Print Environ(\"USERPROFILE\")\r\n" + 
				"'    Debug.Print Environ(\"COMPUTERNAME\")\r\n" + 
				"'    Debug.Print Environ(\"ALLUSERSPROFILE\")\r\n" + 
				"    \r\n" + 
				"    Dim i As Long\r\n" + 
				"    For i = 1 To 50\r\n" + 
				"            Debug.Print Environ(i)\r\n" + 
				"    Next\r\n" + 
				"End Sub\r\n" + 
				"\r\n" + 
				"Public Sub ListSetValue(pList As MSForms.Control, pValue As String)\r\n" + 
				"    On Error GoTo loErrStatus\r\n" + 
				"    pList.value = pValue\r\n" + 
				"    Exit Sub\r\n" + 
				"\r\n" + 
				"loErrStatus:\r\n" + 
				"    If Err.Number = 380 Then\r\n" + 
				"        MsgBox \"Fehler: Wert '\" & pValue & \"' konnte in Liste '\" & pList.Name & \"' nicht gesetzt werden!\" & vbNewLine & Err.Description, vbCritical\r\n" + 
				"    Else\r\n" + 
				"        Err.Raise Err.Number, Err.Source, Err.Description, Err.HelpFile, Err.HelpContext\r\n" + 
				"    End If\r\n" + 
				"End Sub\r\n" + 
				"");
	}
	
	/**
	 * Offset where the current selection starts, equal to the caret offset when nothing is
	 * selected and never greater than getSelectionEnd.
	 */
	public int getSelectionStart() {
		return gTxt.getSelectionStart();
	}
	/**
	 * Offset just past the selection; end minus start gives the selected length, which is 0 when
	 * nothing is selected.
	 */
	public int getSelectionEnd() {
		return gTxt.getSelectionEnd();
	}

	/**
	 * Read by setText through this getter to decide whether newly loaded text gets coloured.
	 */
	public boolean isAutomaticFormatUpdating() {
		return mAutomaticFormatUpdating;
	}

	/**
	 * Changing the flag has no effect on the text already shown; it only decides whether the next
	 * setText colours its content.
	 */
	public void setAutomaticFormatUpdating(boolean pAutomaticFormatUpdating) {
		this.mAutomaticFormatUpdating = pAutomaticFormatUpdating;
	}

	/**
	 * Same construction-order guard as setBackground: JPanel's constructor can set the font before
	 * gTxt exists, so the pane is updated only once it has been created.
	 */
	@Override
	public void setFont(Font font) {
		// The panel keeps the font as well, so getFont on the panel reports the same font the pane
		// shows.
		super.setFont(font);
		if (gTxt != null)
			gTxt.setFont(font);
	}
}
