/*
 * Filter input panel with a "Filter: " label on the left, a text field in the center and an "X"
 * label on the right acting as a clear button. Every edit of the field triggers
 * EVENT_FILTER_CHANGED with the panel, so clearing by the X, by Escape or by setText reaches it
 * through the same document listener.
 */
package jc.lib.gui.controls.text.filter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jc.lib.lang.thread.event.JcEvent;

public class JcCFilterField extends JPanel {
	private static final long serialVersionUID = 749010336928609489L;
	
	public final JcEvent<JcCFilterField> EVENT_FILTER_CHANGED = new JcEvent<>();
	
	protected final JTextField gTxtFilter = new JTextField();
	
	public JcCFilterField() {
		setLayout(new BorderLayout());
		add(new JLabel("Filter: "), BorderLayout.WEST);
		add(gTxtFilter, BorderLayout.CENTER);
		gTxtFilter.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent pE) {
				EVENT_FILTER_CHANGED.trigger(JcCFilterField.this);
			}
			
			@Override
			public void insertUpdate(DocumentEvent pE) {
				EVENT_FILTER_CHANGED.trigger(JcCFilterField.this);
			}
			
			@Override
			public void changedUpdate(DocumentEvent pE) {
				EVENT_FILTER_CHANGED.trigger(JcCFilterField.this);
			}
		});
		
		final JLabel btn = new JLabel("X");
		btn.setBorder(new LineBorder(Color.DARK_GRAY));
		btn.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent pE) {
				// Clearing goes through the document, so the listener above triggers
				// EVENT_FILTER_CHANGED and no explicit trigger is needed.
				gTxtFilter.setText("");
			}
		});
		gTxtFilter.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent pE) {
				// Escape clears the field the same way as clicking the X label.
				if(pE.getKeyCode() == KeyEvent.VK_ESCAPE) {
					gTxtFilter.setText("");
				}
			}
		});
		add(btn, BorderLayout.EAST);
	}
	
	public String getText() {
		return gTxtFilter.getText();
	}
	
	/**
	 * Setting text replaces the document content, so it triggers EVENT_FILTER_CHANGED just as
	 * typing does.
	 */
	public void setText(String pText) {
		gTxtFilter.setText(pText);
	}
	
}
