/*
 * Builds a year grid of eight columns: a week number, then seven day cells starting on the
 * locale's first day of the week. Days outside the year are blank. Clicking a day cell toggles it
 * in a sorted set. After each change the cells are recolored, and single-select mode keeps at most
 * one day. setYear rebuilds the grid and the cell list, so the year buttons can move to other
 * years while the selection is kept across them. showDialog puts the panel into a modal
 * JcGResultDialog and returns the selection only when OK was pressed.
 */
package jc.lib.gui.window.dialog.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.gui.window.dialog.JcGResultDialog;
import jc.lib.lang.date.JcDay;

/**
 * Shows a whole year, one row per calendar week (week number, then the 7 days from the locale's first day of week), and lets the user
 * click days to select or unselect them.
 */
public class JcCDateChooserFullYearWeeklyPanel extends JPanel {

	private static final long	serialVersionUID	= 3187468219340128374L;
	private static final Color	COLOR_SELECTED		= new Color(50, 100, 220);
	private static final Color	COLOR_MONTH_ODD		= new Color(230, 230, 230);

	/**
	 * Shows the chooser in a modal dialog.
	 * @return the days selected when the user pressed OK, null if cancelled
	 */
	public static TreeSet<JcDay> showDialog(final Component pParent, final int pYear, final Collection<JcDay> pSelectedDays, final boolean pSelectOnlyOne) {
		final JcCDateChooserFullYearWeeklyPanel pan = new JcCDateChooserFullYearWeeklyPanel(pYear, pSelectedDays, pSelectOnlyOne);
		// The dialog is modal, so setVisible(true) blocks until a button hides it.
		final JcGResultDialog d = new JcGResultDialog(SwingUtilities.getWindowAncestor(pParent), pSelectOnlyOne ? "Select day" : "Select days", true);
		d.getContentPane2().setLayout(new BorderLayout());
		d.getContentPane2().add(pan);
		d.pack();
		d.setLocationRelativeTo(pParent);
		d.setVisible(true);
		d.dispose();
		// Reading the result after dispose still works because the result is a plain field.
		return d.getResult() == JcEDialogResult.OK ? pan.getSelectedDays() : null;
	}

	private final TreeSet<JcDay>		mSelectedDays	= new TreeSet<>();
	private final ArrayList<DayLabel>	mDayLabels		= new ArrayList<>();
	private final boolean				mSelectOnlyOne;
	private final JLabel				gLblYear		= new JLabel("", SwingConstants.CENTER);
	private final JPanel				gPanWeeks		= new JPanel();
	private int							mYear;

	public JcCDateChooserFullYearWeeklyPanel(final int pYear, final Collection<JcDay> pSelectedDays, final boolean pSelectOnlyOne) {
		this.mSelectOnlyOne = pSelectOnlyOne;
		// A null collection starts with nothing selected.
		if (pSelectedDays != null) this.mSelectedDays.addAll(pSelectedDays);
		setLayout(new BorderLayout());

		final JPanel panYear = new JPanel(new BorderLayout());
		final JButton btnPrev = new JButton("<");
		btnPrev.addActionListener(e -> setYear(this.mYear - 1));
		final JButton btnNext = new JButton(">");
		btnNext.addActionListener(e -> setYear(this.mYear + 1));
		panYear.add(btnPrev, BorderLayout.WEST);
		panYear.add(this.gLblYear);
		panYear.add(btnNext, BorderLayout.EAST);
		add(panYear, BorderLayout.NORTH);

		final JScrollPane scroll = new JScrollPane(this.gPanWeeks);
		scroll.getVerticalScrollBar().setUnitIncrement(20);
		add(scroll);
		// The grid must be filled before its preferred width is measured.
		setYear(pYear);
		// Adding the width of the vertical scroll bar, plus 4 pixels of slack, keeps a horizontal
		// scroll bar from showing.
		final int width = this.gPanWeeks.getPreferredSize().width + scroll.getVerticalScrollBar().getPreferredSize().width + 4;
		scroll.setPreferredSize(new Dimension(width, 500));
	}

	public void setYear(final int pYear) {
		this.mYear = pYear;
		this.gLblYear.setText(String.valueOf(pYear));
		this.gPanWeeks.removeAll();
		// Cells of the previous year are dropped, so updateDayLabels only colors visible cells.
		this.mDayLabels.clear();
		this.gPanWeeks.setLayout(new GridLayout(0, 8, 1, 1));

		final Calendar cal = Calendar.getInstance();
		// clear() zeroes the time fields, so each JcDay is built from midnight.
		cal.clear();
		cal.set(pYear, Calendar.JANUARY, 1);
		// Steps back to the start of the week. If 1 January is a Thursday and weeks start on
		// Monday, it moves 3 days back to 29 December.
		while (cal.get(Calendar.DAY_OF_WEEK) != cal.getFirstDayOfWeek()) {
			cal.add(Calendar.DAY_OF_MONTH, -1);
		}

		final String[] dayNames = new DateFormatSymbols().getShortWeekdays();
		this.gPanWeeks.add(new JLabel("Wk", SwingConstants.CENTER));
		for (int i = 0; i < 7; i++) {
			// getShortWeekdays is indexed from 1, with SUNDAY = 1. If the first day is Monday (2),
			// i = 0 gives (1+0)%7+1 = 2 (Monday) and i = 6 gives (1+6)%7+1 = 1 (Sunday).
			this.gPanWeeks.add(new JLabel(dayNames[(cal.getFirstDayOfWeek() - 1 + i) % 7 + 1], SwingConstants.CENTER));
		}

		final String[] monthNames = new DateFormatSymbols().getShortMonths();
		// A row is added while its first day is still in the year. The last row can run into the
		// next year, and those cells stay blank.
		while (cal.get(Calendar.YEAR) <= pYear) {
			// Calendar computes the week number from the row's first day under the locale's week
			// rules.
			this.gPanWeeks.add(new JLabel(String.valueOf(cal.get(Calendar.WEEK_OF_YEAR)), SwingConstants.CENTER));
			for (int i = 0; i < 7; i++) {
				if (cal.get(Calendar.YEAR) == pYear) {
					final int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
					final int month = cal.get(Calendar.MONTH);
					final DayLabel l = new DayLabel(new JcDay(cal.getTime()), dayOfMonth == 1 ? "1 " + monthNames[month] : String.valueOf(dayOfMonth),
							month % 2 == 0 ? Color.WHITE : COLOR_MONTH_ODD);
					this.mDayLabels.add(l);
					this.gPanWeeks.add(l);
				} else {
					this.gPanWeeks.add(new JLabel());
				}
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		updateDayLabels();
		this.gPanWeeks.revalidate();
		this.gPanWeeks.repaint();
	}

	public int getYear() {
		return this.mYear;
	}

	/** @return a copy of the selected days, sorted */
	public TreeSet<JcDay> getSelectedDays() {
		// The caller gets a copy, so changing it does not change the panel's selection.
		return new TreeSet<>(this.mSelectedDays);
	}

	private void toggleDay(final JcDay pDay) {
		if (this.mSelectedDays.contains(pDay)) {
			this.mSelectedDays.remove(pDay);
		} else {
			// In single-select mode, a new pick replaces the old one. Clicking the selected day
			// again leaves nothing selected.
			if (this.mSelectOnlyOne) this.mSelectedDays.clear();
			this.mSelectedDays.add(pDay);
		}
		updateDayLabels();
	}

	private void updateDayLabels() {
		for (final DayLabel l : this.mDayLabels) {
			// The TreeSet finds days through JcDay's ordering.
			final boolean selected = this.mSelectedDays.contains(l.mDay);
			l.setBackground(selected ? COLOR_SELECTED : l.mBackColor);
			l.setForeground(selected ? Color.WHITE : Color.BLACK);
		}
	}

	private class DayLabel extends JLabel {
		private static final long serialVersionUID = -2391672395826401833L;

		final JcDay	mDay;
		final Color	mBackColor;

		DayLabel(final JcDay pDay, final String pText, final Color pBackColor) {
			super(pText, SwingConstants.CENTER);
			this.mDay = pDay;
			this.mBackColor = pBackColor;
			// JLabel is transparent by default, so without this the background color would not
			// paint.
			setOpaque(true);
			setBorder(new LineBorder(Color.LIGHT_GRAY));
			setToolTipText(pDay.toString());
			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(final MouseEvent pE) {
					toggleDay(DayLabel.this.mDay);
				}
			});
		}
	}
}
