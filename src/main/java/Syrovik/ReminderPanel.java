/*
 * Builds the reminder tab: a coming list and a handled list side by side with two arrow buttons
 * between them, and a detail area below for the type, name, date and details of the picked event.
 * addComingEvents fills both lists from the frame's event vector, keeping only events whose day
 * and month fall within the next timeframe days. Each list is paired with a vector holding the
 * same EventItem objects as the frame, and row i of a list matches element i of its vector.
 * moveToHandled and moveToComing keep that pairing while flipping each item's handled flag, and
 * ReminderListener feeds all user input into these methods.
 */
package Syrovik;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ReminderPanel extends Panel {

	Syrovik_2 f;
	Label lblEvTypeC, lblNameC, lblDateC;
	List lstEvComing, lstEvHandled;
	TextArea taFurtherDet;

	JButton btnToHandled, btnToComing;

	/**
	 * Parallel to lstEvComing and lstEvHandled: element i is the EventItem for row i, because
	 * displayData and the move methods index list and vector by the same number.
	 */
	Vector vEvComing, vEvHandled;

	Color lblColor = new Color(50, 80, 180);

	ReminderListener rl;

	public ReminderPanel(Syrovik_2 f) {

		setBackground(Color.lightGray);

		this.f = f;
		// One listener instance serves both lists and both buttons.
		rl = new ReminderListener(f);
		vEvComing = new Vector(5, 2);
		vEvHandled = new Vector(5, 2);

		// The "coming events" panel on top...
		Label lblEvComing = new Label("Coming Events:");
		lblEvComing.setForeground(lblColor);
		lstEvComing = new List(7);
		lstEvComing.setSize(300, 80);
		lstEvComing.addKeyListener(rl);
		lstEvComing.addMouseListener(rl);

		Panel pnlEvComing = new Panel(new BorderLayout(2, 2));

		pnlEvComing.add("North", lblEvComing);
		pnlEvComing.add("Center", lstEvComing);

		btnToHandled = new JButton(new ImageIcon("to_handled.gif"));
		btnToHandled.addActionListener(rl);

		btnToComing = new JButton(new ImageIcon("to_coming.gif"));
		btnToComing.addActionListener(rl);

		Panel pnlButtons = new Panel(new GridLayout(2, 1));

		pnlButtons.add(btnToHandled);
		pnlButtons.add(btnToComing);

		// The "handled events" panel on right...
		Label lblEvHandled = new Label("Handled Events:");
		lblEvHandled.setForeground(lblColor);
		lstEvHandled = new List(7);
		lstEvHandled.setSize(lstEvComing.getSize());
		lstEvHandled.addKeyListener(rl);
		lstEvHandled.addMouseListener(rl);

		Panel pnlEvHandled = new Panel(new BorderLayout(2, 2));
		pnlEvHandled.add("North", lblEvHandled);
		pnlEvHandled.add("Center", lstEvHandled);

		// Put these two together in the top event panel...
		GridBagLayout gb = new GridBagLayout();
		Panel pnlEvTop = new Panel(gb);
		// Both list panels get vertical weight 0.5 and fill both ways, while the button column in
		// grid x 1 keeps its natural size and stays centered between them.
		gb.setConstraints(
			pnlEvComing,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.5,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				new Insets(2, 2, 2, 2),
				0,
				0));
		pnlEvTop.add(pnlEvComing);
		gb.setConstraints(
			pnlButtons,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(2, 2, 2, 2),
				2,
				2));
		pnlEvTop.add(pnlButtons);
		gb.setConstraints(
			pnlEvHandled,
			new GridBagConstraints(
				2,
				0,
				1,
				1,
				0.0,
				0.5,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				new Insets(2, 2, 2, 2),
				0,
				0));
		pnlEvTop.add(pnlEvHandled);

		// Put up the "event type" field...
		GridBagLayout gbType = new GridBagLayout();
		Panel pnlEvType = new Panel(gbType);
		Label lblEvType = new Label("Event Type:");
		lblEvType.setForeground(lblColor);
		gbType.setConstraints(
			lblEvType,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0,
				0));
		lblEvTypeC = new Label("");
		gbType.setConstraints(
			lblEvTypeC,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0),
				0,
				0));
		pnlEvType.add(lblEvType);
		pnlEvType.add(lblEvTypeC);

		// Complete the event panel...
		Panel pnlEvents = new Panel(new BorderLayout(2, 2));
		pnlEvents.add("Center", pnlEvTop);
		pnlEvents.add("South", pnlEvType);

		// The details panel below...
		GridBagLayout gbl = new GridBagLayout();
		Panel pnlDetails = new Panel(gbl);

		// name of event --
		Label lblName = new Label("Name:");
		lblName.setForeground(lblColor);
		gbl.setConstraints(
			lblName,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.EAST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0,
				0));
		pnlDetails.add(lblName);
		lblNameC = new Label("");
		lblNameC.setForeground(Color.black);
		gbl.setConstraints(
			lblNameC,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0),
				0,
				0));
		pnlDetails.add(lblNameC);

		// date of the event --
		Label lblDate = new Label("Date of Event:");
		lblDate.setForeground(lblColor);
		gbl.setConstraints(
			lblDate,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.EAST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0,
				0));
		pnlDetails.add(lblDate);
		lblDateC = new Label("");
		lblDateC.setForeground(Color.black);
		gbl.setConstraints(
			lblDateC,
			new GridBagConstraints(
				1,
				1,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0),
				0,
				0));
		pnlDetails.add(lblDateC);

		// further details of the event --
		Label lblFurtherDet = new Label("Details:");
		lblFurtherDet.setForeground(lblColor);
		gbl.setConstraints(
			lblFurtherDet,
			new GridBagConstraints(
				0,
				2,
				1,
				1,
				0.0,
				1.0,
				GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0,
				0));
		pnlDetails.add(lblFurtherDet);
		taFurtherDet = new TextArea(5, 30);
		gbl.setConstraints(
			taFurtherDet,
			new GridBagConstraints(
				1,
				2,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				new Insets(2, 2, 2, 2),
				0,
				0));
		pnlDetails.add(taFurtherDet);

		// Wind up the reminderpanel...
		setLayout(new BorderLayout());
		add("North", pnlEvents);
		add("Center", pnlDetails);

	}

	/**
	 * Clears and rebuilds both lists and both vectors, so it can be called again after the
	 * timeframe or the event data change.
	 */
	public void addComingEvents() {
		System.out.print("Adding incoming events...");
		lstEvComing.removeAll();
		lstEvHandled.removeAll();
		// Each list gets a placeholder row here that is removed again after the loop, leaving only
		// event names.
		lstEvComing.add("Coming Events listed here.");
		lstEvHandled.add("Handled Events listed here.");
		vEvComing.removeAllElements();
		vEvHandled.removeAllElements();

		for (int i = 0; i < f.itemCount; i++) {
			int day = ((EventItem)f.events.get(i)).getDay();
			// Month is zero-based in java...
			int month = ((EventItem)f.events.get(i)).getMonth() - 1;
			// Days become milliseconds in int arithmetic. Within the 0 to 7 range RemTimeFrame
			// accepts, 3 days gives 259,200,000 and 7 days gives 604,800,000, both inside int
			// range.
			if (isWithinTimeFrame(day, month, f.timeframe * 24 * 60 * 60 * 1000)) {
				// Events inside the window go to the list that matches their handled flag. Events
				// outside it are reset to not handled, so an event marked handled shows as coming
				// again the next time its date enters the window.
				if (!((EventItem)f.events.get(i)).getHandled()) {
					lstEvComing.add(
						GlobalFunctions.getFittedString(((EventItem)f.events.get(i)).getName(), 15));
					vEvComing.add(f.events.get(i));
				} else {
					lstEvHandled.add(
						GlobalFunctions.getFittedString(((EventItem)f.events.get(i)).getName(), 15));
					vEvHandled.add(f.events.get(i));
				}
			} else {
				((EventItem)f.events.get(i)).setHandled(false);
			}
		}
		// Removes the placeholder rows added before the loop.
		lstEvComing.remove(0);
		lstEvHandled.remove(0);
		System.out.println("DONE");
	}

	/**
	 * Builds the event date from the current date and time with only the month and day replaced,
	 * so it always lies in the current year at the current time of day. It returns true only when
	 * the event is not in the past and at most timeframe milliseconds ahead. With a 3-day window,
	 * an event two days ahead gives a diff of 172,800,000, which is within 259,200,000; an event
	 * earlier this year gives a negative diff and false. Calendar's default lenient mode rolls an
	 * out-of-range day into the next month.
	 */
	public boolean isWithinTimeFrame(int day, int month, long timeframe) {
		Calendar now = Calendar.getInstance();
		Calendar event = Calendar.getInstance();
		event.set(Calendar.MONTH, month);
		event.set(Calendar.DAY_OF_MONTH, day);

		// Difference between them in milliseconds
		long diff = event.getTime().getTime() - now.getTime().getTime();

		if (diff >= 0) {
			if ((diff - timeframe) <= 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Fills the detail area from element i of the given vector. The date shows as day/month, so
	 * day 5 and month 3 give 05/03, with /year appended only when the stored year is not the empty
	 * string. The month is shown as stored, without the minus one used for Calendar.
	 */
	public void displayData(Vector v, int i) {
		lblEvTypeC.setText(((EventItem)v.get(i)).getType());
		lblNameC.setText(((EventItem)v.get(i)).getName());
		String date =
			twoDigitDisplay(((EventItem)v.get(i)).getDay())
				+ "/"
				+ twoDigitDisplay(((EventItem)v.get(i)).getMonth());
		if (!((EventItem)v.get(i)).getYear().equals("")) {
			date = date + "/" + ((EventItem)v.get(i)).getYear();
		}
		lblDateC.setText(date);
		taFurtherDet.setText(((EventItem)v.get(i)).getDetails());
	}

	/**
	 * Moves row i of the coming list to the end of the handled list, removing it from vector and
	 * list at the same index so they stay paired, then marks the shared EventItem as handled. The
	 * Database tab is refreshed for its selected row because it shows the same objects held in
	 * f.events.
	 */
	public void moveToHandled(int i) {
		vEvHandled.add(vEvComing.remove(i));
		lstEvComing.remove(i);
		lstEvHandled.add(GlobalFunctions.getFittedString(((EventItem)vEvHandled.lastElement()).getName(), 15));

		((EventItem)vEvHandled.lastElement()).setHandled(true);
		f.lblStat.setText(((EventItem)vEvHandled.lastElement()).getName() + " moved to handled events list.");

		// Also change the value of the panel list panel if it is in it...
		f.pnlList.displayData(f.pnlList.lstEvents.getSelectedIndex());
	}

	/**
	 * Mirror of moveToHandled: row i of the handled list goes to the end of the coming list, and
	 * its handled flag is cleared.
	 */
	public void moveToComing(int i) {
		vEvComing.add(vEvHandled.remove(i));
		lstEvHandled.remove(i);
		lstEvComing.add(GlobalFunctions.getFittedString(((EventItem)vEvComing.lastElement()).getName(), 15));

		((EventItem)vEvComing.lastElement()).setHandled(false);
		f.lblStat.setText(((EventItem)vEvComing.lastElement()).getName() + " moved to incoming events list.");

		// Also change the value of the panel list panel if it is in it...
		f.pnlList.displayData(f.pnlList.lstEvents.getSelectedIndex());
	}

	public void clearAllFields() {
		lblNameC.setText("");
		lblDateC.setText("");
		lblEvTypeC.setText("");
		taFurtherDet.setText("");
	}

	/**
	 * Pads to two digits, so 7 gives 07 and 42 gives 42; values of 100 or more give -1.
	 */
	public String twoDigitDisplay(int i) {
		if (i < 100) {
			return "" + (i / 10) + (i % 10);
		} else {
			return "-1";
		}
	}
}
