/*
 * Builds an AWT panel for browsing and editing the events held by the main frame: a list of event
 * names sits above fields for name, type, handled flag, date and details, with Update and Delete
 * buttons below. The list and the frame's events collection are kept at matching indexes.
 * updateList rebuilds the list from the first itemCount events, and updateItem and deleteItem
 * change both at the same index, with deleteItem also lowering itemCount. One ListListener
 * receives the events from the list, the buttons and the date fields. displayData copies a chosen
 * event into the fields, and updateItem checks the fields and writes them back.
 */
package Syrovik;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.GregorianCalendar;

public class ListPanel extends Panel
{
	/**
	 * Main frame that owns the events collection, itemCount and the status label that this panel
	 * reads and changes.
	 */
	Syrovik_2 f;
	List lstEvents;

	Label lblHandledC;
	TextField tfEvName, tfEvType,
    			tfDay, tfYr;
	Choice chcMth;
	TextArea taFurtherDet;

	Button btnUpdate, btnDelete;

	Color lblColor = new Color(50, 80, 180);

	/**
	 * A single handler shared by the list, the day and year fields and both buttons; it is built
	 * from the frame, not from this panel.
	 */
	ListListener ll;

	String search = "";

	public ListPanel(Syrovik_2 f)
	{
		this.f = f;

		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		setBackground(Color.lightGray);

		// Created before any component so that each one can register it as it is built.
		ll = new ListListener(f);

		Label lblEvListing = new Label("Event Listing");
		lblEvListing.setForeground(lblColor);
		gbl.setConstraints(lblEvListing, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		lstEvents = new List();
		lstEvents.addMouseListener(ll);
		lstEvents.addKeyListener(ll);
		lstEvents.addFocusListener(ll);
		lstEvents.addItemListener(ll);
		// Weighty 1.0 here and on the details area splits any spare height between the two, while
		// the other rows keep their preferred height.
		gbl.setConstraints(lstEvents, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		Panel pnlEvName = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 2));
		Label lblEvName = new Label("Event Name:");
		lblEvName.setForeground(lblColor);
		pnlEvName.add(lblEvName);

		tfEvName = new TextField("", 20);
		pnlEvName.add(tfEvName);
		gbl.setConstraints(pnlEvName, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		Panel pnlEvType = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 2));
		Label lblEvType = new Label("Event Type:");
		lblEvType.setForeground(lblColor);
		pnlEvType.add(lblEvType);

		tfEvType = new TextField(15);
		pnlEvType.add(tfEvType);

		Label lblHandled = new Label("Handled:");
		lblHandled.setForeground(lblColor);
		pnlEvType.add(lblHandled);

		// Set to Yes or No only by displayData; no field on this panel edits it.
		lblHandledC = new Label("   ");
		pnlEvType.add(lblHandledC);
		gbl.setConstraints(pnlEvType, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		Label lblEvDate = new Label("Event Date:");
		lblEvDate.setForeground(lblColor);
		gbl.setConstraints(lblEvDate, new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		Panel pnlEvDate = new Panel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		Label lblDay = new Label("Day:");
		lblDay.setForeground(lblColor);
		pnlEvDate.add(lblDay);

		tfDay = new TextField(2);
		tfDay.addMouseListener(ll);
		pnlEvDate.add(tfDay);

		Label lblMth = new Label("Month:");
		lblMth.setForeground(lblColor);
		pnlEvDate.add(lblMth);

		// Item order matters: the selected index is the month minus one, which updateItem's switch
		// and displayData's select both rely on.
		chcMth = new Choice();
		chcMth.add("Jan");		chcMth.add("Feb");
		chcMth.add("Mar");		chcMth.add("Apr");
		chcMth.add("May");		chcMth.add("Jun");
		chcMth.add("Jul");		chcMth.add("Aug");
		chcMth.add("Sep");		chcMth.add("Oct");
		chcMth.add("Nov");		chcMth.add("Dec");
		pnlEvDate.add(chcMth);

		Label lblYr = new Label("Year:");
		lblYr.setForeground(lblColor);
		pnlEvDate.add(lblYr);

		tfYr = new TextField(4);
		tfYr.addMouseListener(ll);
		pnlEvDate.add(tfYr);
		gbl.setConstraints(pnlEvDate, new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		Label lblFurtherDet = new Label("Further Details:");
		lblFurtherDet.setForeground(lblColor);
		// Row 6 uses the two columns separately: the label stays at the top left and the text area
		// to its right grows both ways.
		gbl.setConstraints(lblFurtherDet, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		taFurtherDet = new TextArea(5, 5);
		gbl.setConstraints(taFurtherDet, new GridBagConstraints(1, 6, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		Panel pnlButtons = new Panel(new GridLayout(1, 2, 10, 0));
		btnUpdate = new Button("Update");
		btnUpdate.addActionListener(ll);
		pnlButtons.add(btnUpdate);

		btnDelete = new Button("Delete");
		btnDelete.addActionListener(ll);
		pnlButtons.add(btnDelete);
		// Internal padding of 10 adds 10 pixels to the button panel's width and height.
		gbl.setConstraints(pnlButtons, new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 10));

		// Each component's position comes from its constraints, so the order of these adds does
		// not change the layout.
		add(lblEvListing);
		add(lstEvents);
		add(pnlEvName);
		add(pnlEvType);
		add(lblEvDate);
		add(pnlEvDate);
		add(lblFurtherDet);
		add(taFurtherDet);
		add(pnlButtons);
	}

	/**
	 * Rebuilds the whole list from events 0 to itemCount minus 1, so itemCount must not exceed the
	 * number of stored events; an itemCount of 0 leaves the list empty.
	 */
	public void updateList()
	{
		System.out.print("Updating list in database...");
		lstEvents.removeAll();
		for (int i = 0; i < f.itemCount; i++)
		{
			lstEvents.add(((EventItem) f.events.get(i)).getName());
		}
		System.out.println("DONE");
	}

	/**
	 * Writes the edit fields back to event i. Every check runs before anything is changed,
	 * including the day and year parsing that throws NumberFormatException, so a thrown exception
	 * leaves the events and the list as they were. An empty or whitespace-only name fails first.
	 */
	public void updateItem(int i) throws DateException, EventNameException, NumberFormatException
	{
		int year = 0;
		GregorianCalendar gc = new GregorianCalendar();

		if (tfEvName.getText().trim().equals(""))
		{
			throw new EventNameException("Please enter a valid event name.");
		}

		boolean yearRelevant;
		// A blank year means the event recurs every year, so February then allows up to the 29th.
		if (tfYr.getText().trim().equals(""))
		{
			yearRelevant = false;
		} else
		{
			year = Integer.parseInt(tfYr.getText().trim());
			yearRelevant = true;
		}

		int day = Integer.parseInt(tfDay.getText().trim());

		// Zero-based, from 0 for Jan to 11 for Dec; it is stored below as month plus one.
		int month = chcMth.getSelectedIndex();

// Date exception check
		switch (chcMth.getSelectedIndex())
		{
			case 0:
			case 2:
			case 4:
			case 6:
			case 7:
			case 9:
			case 11:    // for 31 day months
				if (day < 1 || day > 31)
					throw new DateException("Only numbers 1-31 for days accepted for the selected month. Please enter a valid date.");
				break;
			case 3:
			case 5:
			case 8:
			case 10:    // for 30 day months
				if (day < 1 || day > 30)
					throw new DateException("Only numbers 1-30 for days accepted for the selected month. Please enter a valid date.");
				break;
			// With no year, February accepts 1 to 29; with a year, 29 is allowed only in leap
			// years, e.g. 2000 allows 29 but 1900 allows only 28.
			case 1:     // for February
				if (yearRelevant)
				{
					if (gc.isLeapYear(year))
					{
						if (day < 1 || day > 29)
							throw new DateException("Only numbers 1-29 for days accepted for the selected month. Please enter a valid date.");
					} else
					{
						if (day < 1 || day > 28)
							throw new DateException("Only numbers 1-28 for days accepted for the selected month. Please enter a valid date.");
					}
				} else if (day < 1 || day > 29)
					throw new DateException("Only numbers 1-29 for days accepted for the selected month. Please enter a valid date.");
				break;
		}

		// The untrimmed field text is compared with the stored name, and any difference takes the
		// renaming path so that the entry is placed anew.
		if (!tfEvName.getText().equals(((EventItem) f.events.get(i)).getName()))
		{
// Need to reposition the event
			EventItem old = (EventItem) f.events.remove(i);
			// Taken out of both the events and the list before the search, so the search runs over
			// the remaining names only.
			lstEvents.remove(i);

			int index = 0;
			if (f.itemCount >= 1)
			{
				// The index comes from the shown list and is used for both the events collection
				// and the list, which keeps them at matching positions; when itemCount is below 1
				// it stays 0.
				index = GlobalFunctions.binarySearch(lstEvents, tfEvName.getText(), 0, f.itemCount - 1);
			}

			// itemCount is not changed here, because one entry was removed and one added. The
			// new entry keeps the old one's handled flag, yearly flag and time.
			f.events.add(index, new EventItem(tfEvName.getText(), tfEvType.getText(), day, month + 1, tfYr.getText().trim(), taFurtherDet.getText().trim()));
			// Read back at the index where it was inserted, so the copied flags and time land on
			// the new entry.
			EventItem renamed = (EventItem) f.events.get(index);
			renamed.setHandled(old.getHandled());
			renamed.setYearlyEvent(old.getYearlyEvent());
			renamed.setHours(old.getHours());
			renamed.setMinutes(old.getMinutes());
			renamed.setSeconds(old.getSeconds());
			lstEvents.add(tfEvName.getText().trim(), index);
		} else
		{
// Just update the event
			((EventItem) f.events.get(i)).setName(tfEvName.getText());
			((EventItem) f.events.get(i)).setType(tfEvType.getText());
			((EventItem) f.events.get(i)).setDay(day);
			((EventItem) f.events.get(i)).setMonth(month + 1);
			((EventItem) f.events.get(i)).setYear(tfYr.getText().trim());
			((EventItem) f.events.get(i)).setDetails(taFurtherDet.getText().trim());

			// The index is the same in the list and the events, so only the shown text changes.
			lstEvents.replaceItem(tfEvName.getText(), i);
		}

		f.lblStat.setText("Event updated...");
	}

	/**
	 * Removes event i from the events, the list and the count together; i must be a valid index in
	 * both.
	 */
	public void deleteItem(int i)
	{
		f.events.remove(i);
		lstEvents.remove(i);
		f.itemCount--;
		f.lblStat.setText("Item deleted...");
	}

	public void displayData(int i)
	{
		// A negative index, such as the -1 a list gives with no selection, leaves the fields as
		// they are.
		if (i >= 0)
		{
			tfEvName.setText(((EventItem) f.events.get(i)).getName());
			tfEvType.setText(((EventItem) f.events.get(i)).getType());

			if (((EventItem) f.events.get(i)).getHandled())
				lblHandledC.setText("Yes");
			else
				lblHandledC.setText("No");

			// The day is shown with two digits, e.g. 5 as 05.
			tfDay.setText(twoDigitDisplay(((EventItem) f.events.get(i)).getDay()));
			// Months are stored as 1 to 12, so minus one gives the Choice index, e.g. month 3
			// selects index 2, Mar.
			chcMth.select(((EventItem) f.events.get(i)).getMonth() - 1);
			// The year is stored as the text entered and may be blank.
			tfYr.setText(((EventItem) f.events.get(i)).getYear());
			taFurtherDet.setText(((EventItem) f.events.get(i)).getDetails());
		}
	}

	/**
	 * Resets the edit fields and sets the month back to Jan; the handled label keeps its last
	 * text.
	 */
	public void clearAllFields()
	{
		tfEvName.setText("");
		tfEvType.setText("");
		tfDay.setText("");
		chcMth.select(0);
		tfYr.setText("");
		taFurtherDet.setText("");
	}

	/**
	 * Splits i into its tens and units digits: 7 gives 0 and 7, so "07", and 42 gives "42"; 100
	 * and above return "-1".
	 */
	public String twoDigitDisplay(int i)
	{
		if (i < 10)
		{
			return "" + (i / 10) + (i % 10);
		} else if (i < 100)
		{
			return "" + (i / 10) + (i % 10);
		} else
		{
			return "-1"; //error code here
		}
	}
}
