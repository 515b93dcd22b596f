/*
 * Builds the form for entering one event (name, type, day, month, year and details) and turns its
 * contents into a stored EventItem. addEvent validates the input, finds where the capitalised name
 * goes in f.events, rejects a name already present, inserts the item and bumps f.itemCount. The
 * shared SaveListener handles the buttons and the selecting of day and year text, and it calls
 * addEvent and clearAllFields in that order.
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
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.GregorianCalendar;

public class SavePanel extends Panel {
    Syrovik_2 f;

    TextField tfEvName, tfEvType, tfDay, tfYr;
    Choice chcMth;
    TextArea taFurtherDet;
    Button btnSave, btnClear;
    Color lblColor = new Color(50,80,180);
    SaveListener sl;

    /**
     * Restored into the type field by clearAllFields, so the form always resets to this value.
     */
    String defaultType = "";

    public SavePanel(Syrovik_2 f) {
	this.f = f;

        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);
	setBackground(Color.lightGray);

	// One listener instance is shared by the day and year fields and both buttons; it tells them
	// apart by event source.
	sl = new SaveListener(f);

	Panel pnlEvName = new Panel(new FlowLayout(FlowLayout.LEFT,0,2));
	    Label lblEvName = new Label("Event Name:");
	    lblEvName.setForeground(lblColor);
	    pnlEvName.add(lblEvName);
    	    tfEvName = new TextField("",20);
	    pnlEvName.add(tfEvName);

	// The name row spans both grid columns and stretches horizontally but not vertically (weighty
	// 0).
	gbl.setConstraints(pnlEvName, new GridBagConstraints(0,0,2,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));

	Panel pnlEvType = new Panel(new FlowLayout(FlowLayout.LEFT,0,2));
	    Label lblEvType = new Label("Event Type:");
	    lblEvType.setForeground(lblColor);
	    pnlEvType.add(lblEvType);
	    tfEvType = new TextField(defaultType,15);
	    pnlEvType.add(tfEvType);

	gbl.setConstraints(pnlEvType, new GridBagConstraints(0,1,2,1,1,0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));

	Label lblEvDate = new Label("Event Date:");
	lblEvDate.setForeground(lblColor);
	gbl.setConstraints(lblEvDate, new GridBagConstraints(0,2,2,1,1,0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));

	Panel pnlEvDate = new Panel(new FlowLayout(FlowLayout.LEFT,5,5));
	    Label lblDay = new Label("Day:");
	    lblDay.setForeground(lblColor);
	    pnlEvDate.add(lblDay);
	    tfDay = new TextField(2);
	    tfDay.addMouseListener(sl);
	    pnlEvDate.add(tfDay);
	    Label lblMth = new Label("Month:");
	    lblMth.setForeground(lblColor);
	    pnlEvDate.add(lblMth);
	    chcMth = new Choice();
		    chcMth.add("Jan");
		    chcMth.add("Feb");
		    chcMth.add("Mar");
		    chcMth.add("Apr");
		    chcMth.add("May");
		    chcMth.add("Jun");
		    chcMth.add("Jul");
		    chcMth.add("Aug");
		    chcMth.add("Sep");
		    chcMth.add("Oct");
		    chcMth.add("Nov");
		    chcMth.add("Dec");
	    pnlEvDate.add(chcMth);
	    Label lblYr = new Label("Year:");
	    lblYr.setForeground(lblColor);
	    pnlEvDate.add(lblYr);
	    tfYr = new TextField(4);
	    tfYr.addMouseListener(sl);
	    pnlEvDate.add(tfYr);

	gbl.setConstraints(pnlEvDate, new GridBagConstraints(0,3,2,1,1,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));

	Label lblFurtherDet = new Label("Details:");
	lblFurtherDet.setForeground(lblColor);
	gbl.setConstraints(lblFurtherDet, new GridBagConstraints(0,4,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
	taFurtherDet = new TextArea(5,5);
	// The details area is the only component with a vertical weight, so it takes all extra height
	// when the panel grows.
	gbl.setConstraints(taFurtherDet, new GridBagConstraints(1,4,1,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));

	Panel pnlButtons = new Panel(new GridLayout(1,2,10,0));
            btnSave = new Button("Save");
	    btnSave.addActionListener(sl);
	    pnlButtons.add(btnSave);
            btnClear = new Button("Clear All");
	    btnClear.addActionListener(sl);
	    pnlButtons.add(btnClear);

        gbl.setConstraints(pnlButtons, new GridBagConstraints(0,5,2,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,0,0),10,10));


	add(pnlEvName); add(pnlEvType);
	add(lblEvDate); add(pnlEvDate);
	add(lblFurtherDet); add(taFurtherDet);
	add(pnlButtons);
    }

    /**
     * Checks run in order: a name, a numeric year if one is given, a numeric day, then a day range
     * for the chosen month; only then are duplicates checked and the item inserted. Nothing is
     * changed before every check passes.
     */
    public void addEvent() throws SameNameException, EventNameException, DateException, NumberFormatException {
	int day, year = 0;
	boolean yearRelevant;
	GregorianCalendar gc = new GregorianCalendar();

	if (tfEvName.getText().trim().equals(""))
	    throw new EventNameException("Please enter a valid event name.");

	// The year is optional; when blank, yearRelevant stays false and year keeps 0, which only
	// matters for February.
	if (tfYr.getText().trim().equals("")) {
	    yearRelevant = false;
	} else {
	    year = Integer.parseInt(tfYr.getText().trim());
	    yearRelevant = true;
	}

	day = Integer.parseInt(tfDay.getText().trim());

	// Choice indices start at 0, so "Apr" is index 3, falls into the 30-day group, and is stored
	// as month 4 below.
	switch (chcMth.getSelectedIndex()) {
	    case 0:
	    case 2:
	    case 4:
	    case 6:
	    case 7:
	    case 9:
	    case 11: if (day<1 || day>31)
	       	     throw new DateException("Only numbers 1-31 for days accepted for the selected month. Please enter a valid date.");
	    	     break;

 	    // With a year, leap years allow day 29 and other years stop at 28; with no year, 29 is
 	    // accepted because the year cannot be checked.
 	    case 1: if (yearRelevant) {
 		    	if (gc.isLeapYear(year) && (day < 1 || day > 29))
 		 	    throw new DateException("Only numbers 1-29 for days accepted for the selected month. Please enter a valid date.");
 		    	else if (!gc.isLeapYear(year) && (day < 1 || day > 28))
 		             throw new DateException("Only numbers 1-28 for days accepted for the selected month. Please enter a valid date.");
		    } else if (day < 1 || day > 29) {
		        throw new DateException("Only numbers 1-29 for days accepted for the selected month. Please enter a valid date.");
		    }
		    break;

	    case 3:
	    case 5:
	    case 8:
	    case 10: if (day<1 || day>30)
	    	     throw new DateException("Only numbers 1-30 for days accepted for the selected month. Please enter a valid date.");
	    	     break;

	}

	int index=0;

	// Event name with its first letter in upper case
	// Only the first character is upper-cased, so "birthday" is stored as "Birthday"; the rest
	// keeps its case. The empty-name check above guarantees charAt(0) exists.
	String name = String.valueOf(tfEvName.getText().trim().charAt(0)).toUpperCase();
	name = name.concat(tfEvName.getText().trim().substring(1));

	// With an empty database the search is skipped and the item goes in at index 0.
	if (f.itemCount > 0) {
	    index = GlobalFunctions.binarySearch(f.events, name, 0, f.itemCount);
	    System.out.println("Index is " + index);
	    // An index equal to itemCount means the name belongs past the last entry, so there is no
	    // existing name to compare against.
	    if (index != f.itemCount) {
	        if (name.equals(f.pnlList.lstEvents.getItem(index)))
		    throw new SameNameException("An event with the same name already exists in the database. Please choose another name.");
	    }
	}

	// The search result doubles as the insertion point. The year is kept as its raw trimmed text,
	// so a blank year is stored as an empty string.
	f.events.add(index,new EventItem(name,
				         tfEvType.getText().trim(),
				         Integer.parseInt(tfDay.getText().trim()),
				         chcMth.getSelectedIndex()+1,
				         tfYr.getText().trim(),
				         taFurtherDet.getText()));

	f.itemCount++;


	f.pnlList.updateList();

	// Focus returns to the name field ready for the next entry.
	tfEvName.requestFocus();
	tfEvName.setCaretPosition(0);
    }

    /**
     * The month choice is left on its current selection; only text fields are reset.
     */
    public void clearAllFields() {
	tfEvName.setText("");
	tfEvType.setText(defaultType);
	tfDay.setText("");
	tfYr.setText("");
	taFurtherDet.setText("");
    }
}
