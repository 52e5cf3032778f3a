/*
 * Shows a modal dialog for browsing function operators by category. Picking a type in the left
 * list refills the operator list with that type's operators. Picking an operator shows its
 * description below. The copy button puts a usage template for the selected operator on the
 * clipboard.
 */
package jc.lib.math.evaluation;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import jc.lib.gui.JcWindowSupport;
import jc.lib.lang.JcUClipboard;

public class JcFunctionsDialog extends JDialog {

	private static final long			serialVersionUID	= -4018493620081217331L;
	/**
	 * The type list's selection controls what the operator list holds, and the operator list's
	 * selection controls the description text.
	 */
	private final JList<JcFunctionOperatorType>	gLstOpType;
	private final JList<JcFunctionOperator>		gLstOps;
	private final JTextArea				gTxtDescription;

	/**
	 * Because the dialog is modal, setVisible blocks until the user closes it, so dispose runs
	 * only after that.
	 */
	public static void showDialog ( Window pParent ) {
		final JcFunctionsDialog d = new JcFunctionsDialog ( pParent );
		d.setVisible ( true );
		d.dispose ();
	}

	/**
	 * Opens the dialog with no parent so it can be viewed on its own.
	 */
	public static void main ( String[] args ) {
		new JcFunctionsDialog ( null ).setVisible ( true );
	}

	public JcFunctionsDialog( Window pParent ) {
		super ( pParent );
		setLocationRelativeTo ( pParent );
		setTitle ( "Constants and Formulas" );
		setDefaultCloseOperation ( WindowConstants.DISPOSE_ON_CLOSE );
		setModal ( true );
		setSize ( 572, 412 );
		JcWindowSupport.activate_CloseOnEscape ( this );
		// With a null layout every component is placed by setBounds, and the coordinates are
		// chosen to fit the fixed 572 by 412 size.
		getContentPane ().setLayout ( null );

		final JButton gBtnCopy = new JButton ( "Copy to Clipboard" );
		gBtnCopy.addActionListener ( e -> gBtnCopy_Click () );
		gBtnCopy.setBounds ( 10, 160, 154, 23 );
		getContentPane ().add ( gBtnCopy );

		final JButton btnClose = new JButton ( "Close" );
		btnClose.addActionListener ( e -> gBtnClose_Click () );
		btnClose.setBounds ( 456, 344, 90, 23 );
		getContentPane ().add ( btnClose );

		final JScrollPane scrollPane = new JScrollPane ();
		scrollPane.setBounds ( 174, 11, 372, 183 );

		getContentPane ().add ( scrollPane );

		this.gLstOps = new JList<> ();
		this.gLstOps.getSelectionModel ().addListSelectionListener ( e -> gLstOps_ItemSelected () );
		scrollPane.setViewportView ( this.gLstOps );

		final JScrollPane scrollPane_1 = new JScrollPane ();
		scrollPane_1.setBounds ( 10, 11, 154, 138 );
		getContentPane ().add ( scrollPane_1 );

		this.gLstOpType = new JList<> (); 																

		this.gLstOpType.getSelectionModel ().addListSelectionListener ( e -> gLstOpType_ItemSelected () );
		scrollPane_1.setViewportView ( this.gLstOpType );

		final JScrollPane scrollPane_2 = new JScrollPane ();
		scrollPane_2.setBounds ( 10, 205, 536, 128 );
		getContentPane ().add ( scrollPane_2 );

		this.gTxtDescription = new JTextArea ();
		this.gTxtDescription.setLineWrap ( true );
		this.gTxtDescription.setEditable ( false );
		scrollPane_2.setViewportView ( this.gTxtDescription );

		final JLabel lblDescription = new JLabel ( "Description:" );
		lblDescription.setBounds ( 10, 192, 82, 14 );
		getContentPane ().add ( lblDescription );

		// Both lists start full: the type list shows every category, including ALL, and the
		// operator list shows every operator until a type is picked.
		this.gLstOpType.setListData ( JcFunctionOperatorType.values () );
		this.gLstOps.setListData ( JcFunctionOperator.values () );
	}

	/**
	 * Rebuilds the operator list by scanning every operator and keeping those whose type matches,
	 * in declaration order.
	 */
	private void gLstOpType_ItemSelected () {

		final JcFunctionOperatorType type = this.gLstOpType.getSelectedValue ();
		// A cleared selection is handled like ALL, so the full list comes back instead of an empty
		// one.
		if ( type == null || type == JcFunctionOperatorType.ALL ) {
			this.gLstOps.setListData ( JcFunctionOperator.values () );
			return;
		}
		final ArrayList<JcFunctionOperator> ops = new ArrayList<>();
		for ( final JcFunctionOperator fo : JcFunctionOperator.values () ) {
			if ( fo.getType () == type ) {
				ops.add ( fo );
			}
		}
		this.gLstOps.setListData ( ops.toArray ( new JcFunctionOperator[] {} ) );
	}

	/**
	 * A null selection, for example after the list has been refilled, empties the description
	 * area.
	 */
	private void gLstOps_ItemSelected () {
		final JcFunctionOperator op = this.gLstOps.getSelectedValue ();
		this.gTxtDescription.setText ( op == null ? null : op.getDescription () );
	}

	/**
	 * Builds a template from the lowercased symbol: a trigonometric symbol SIN would give sin(x),
	 * boolean and arithmetic symbols go between operands, as in a and b, and any other type copies
	 * the bare symbol.
	 */
	private void gBtnCopy_Click () {

		final JcFunctionOperator op = this.gLstOps.getSelectedValue ();
		this.gTxtDescription.setText ( op == null ? null : op.getDescription () );

		if ( op != null ) {
			String str = op.getSymbol ().toLowerCase ();
			// The three checks are separate ifs, but an operator has a single type, so at most one
			// of them changes the string.
			if ( op.getType () == JcFunctionOperatorType.TRIGONOMETRIC ) { str += "(x)"; }
			if ( op.getType () == JcFunctionOperatorType.BOOLEAN ) { str = "a " + str + " b"; }
			if ( op.getType () == JcFunctionOperatorType.ARITHMETIC ) { str = "a " + str + " b"; }
			JcUClipboard.setContents ( str );
		}
	}

	/**
	 * Closing through this button also lets the setVisible call in showDialog return.
	 */
	private void gBtnClose_Click () {
		dispose ();
	}

}
