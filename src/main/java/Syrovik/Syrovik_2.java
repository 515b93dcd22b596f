/*
 * Main window and program entry. It holds the event vector, its count and the reminder timeframe
 * that the three tabs read and change, and it wires those tabs, the menu bar and a status label
 * together. Startup reads syrovik.ini and items.rem and fills the tabs; closing the window writes
 * both files back and exits. Each read and write appends DONE or ERROR to the status label, and
 * failures are printed rather than thrown.
 */
package Syrovik;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Syrovik_2 extends JFrame implements ChangeListener {

	ReminderPanel pnlRem;
	SavePanel pnlSave;
	ListPanel pnlList;
	JTabbedPane jtab;
	Label lblStat;

	/**
	 * Elements are EventItem objects, and only indices below itemCount are read or written by the
	 * file methods and the reminder panel.
	 */
	Vector events = new Vector(10, 2);	// all the events, sorted in alphabetical order...

	RemMenuBar mb;

	/**
	 * Number of valid entries in events; set to the vector's size after a failed read.
	 */
	int itemCount;

	/**
	 * Days ahead to remind, read from and written to syrovik.ini.
	 */
	int timeframe;

	// ---------------------------------------------
	// ------------- CONSTRUCTOR -------------------
	public Syrovik_2(String title) {
		super(title);
		getContentPane().setLayout(new BorderLayout(2, 2));

		// The menu bar...
		mb = new RemMenuBar(this);
		setMenuBar(mb);

		// The Tabbed Pane --
		jtab = new JTabbedPane();
		jtab.addChangeListener(this);
		jtab.setTabPlacement(SwingConstants.BOTTOM);

		// The reminders panel...
		pnlRem = new ReminderPanel(this);
		// Tabs are added in this order, so indices 0, 1 and 2 in stateChanged mean Reminders, Add
		// New and Database.
		jtab.addTab("Reminders", pnlRem);

		// The "save" Panel
		pnlSave = new SavePanel(this);
		jtab.addTab("Add New...", pnlSave);

		// The listing panel --
		pnlList = new ListPanel(this);
		jtab.addTab("Database", pnlList);

		getContentPane().add("Center", jtab);

		// The status bar...
		lblStat = new Label("");
		lblStat.setFont(new Font("Times", Font.BOLD, 12));
		lblStat.setForeground(Color.black);
		lblStat.setBackground(new Color(210, 255, 200));
		getContentPane().add("North", lblStat);

		// The panels and lblStat must already exist when initialiseProgram runs below, because the
		// file readers write to lblStat and pnlSave.defaultType and then fill pnlList and pnlRem.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				deinitialiseProgram();
			}
		});

		// Initialisation stuff...
		initialiseProgram();

		setSize(350, 450);

		setResizable(false);

		// Center the screen...
		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		// Clamps the window size to the screen so the centering offsets are never negative; a
		// 1024x768 screen places the 350x450 window at (337,159).
		if (size.width >= screensize.width) {
			size.width = screensize.width;
		}
		if (size.height >= screensize.height) {
			size.height = screensize.height;
		}
		setLocation(
			(int)((screensize.getWidth() - size.getWidth()) / 2),
			(int)(screensize.getHeight() - size.getHeight()) / 2);

		// Now show it!
		show();
	}

	// ---------------------------------------------
	// ---------- INITIALISE/DEINIT PROGRAM --------------------
	public void initialiseProgram() {
		// The init file is read first because addComingEvents uses timeframe, and events must be
		// loaded before the list and reminder panels are filled from it.
		readInitFile();
		readDataFile();
		pnlList.updateList();
		pnlRem.addComingEvents();
		// Beeps once when at least one unhandled event falls within the timeframe.
		if (pnlRem.vEvComing.size() > 0) {
			getToolkit().beep();
		}
		pnlSave.tfEvType.setText(pnlSave.defaultType);
	}

	public void deinitialiseProgram() {
		// Both files are written before exit; write failures are only reported, and the program
		// exits anyway.
		writeInitFile();
		writeDataFile();

		System.exit(0);
	}

	// ---------------------------------------------
	// ---------------- I/O STUFF ------------------
	// Reads the data from the file "items.rem"...
	public void readDataFile() {

		// The counter and vector are reset first, so a failed read keeps only the events read
		// before the failure rather than stale data.
		itemCount = 0;
		events.removeAllElements();

		System.out.print("Reading data from file...");
		lblStat.setText("Reading data from file...");
		try {
			FileInputStream fis = new FileInputStream("items.rem");
			ObjectInputStream is = new ObjectInputStream(fis);
			// Layout is an int count followed by that many serialized EventItem objects, the same
			// layout writeDataFile produces.
			itemCount = is.readInt();
			for (int i = 0; i < itemCount; i++) {
				EventItem ei = (EventItem)is.readObject();
				events.add(ei);
			}

			is.close();

			System.out.println("DONE");
			lblStat.setText(lblStat.getText() + "DONE");

		} catch (Exception ex) {
			// Keeps itemCount equal to the number of events actually added, since callers loop up
			// to itemCount.
			itemCount = events.size();
			System.out.println(ex);
			lblStat.setText(lblStat.getText() + "ERROR");
		}

	}

	// Writes the events Vector out to a file "items.rem"
	public void writeDataFile() {
		try {
			lblStat.setText("Writing data to file...");
			FileOutputStream fos = new FileOutputStream("items.rem");
			ObjectOutputStream os = new ObjectOutputStream(fos);

			// Writes the count, then only the first itemCount events, matching what readDataFile
			// expects.
			os.writeInt(itemCount);
			for (int i = 0; i < itemCount; i++) {
				os.writeObject(events.get(i));
				os.flush();
			}

			os.close();
			lblStat.setText(lblStat.getText() + "DONE");
		} catch (Exception e) {
			System.out.println(e);
			lblStat.setText(lblStat.getText() + "ERROR");
		}
	}

	// Reads the default-type, timeframe...
	public void readInitFile() {
		try {
			lblStat.setText("Reading init file...");
			FileInputStream fis = new FileInputStream("syrovik.ini");
			DataInputStream dis = new DataInputStream(fis);

			// syrovik.ini holds an int timeframe, then a modified UTF-8 string for the default
			// type, in the order writeInitFile uses. If the read fails before the int, timeframe
			// keeps its default of 0.
			timeframe = dis.readInt();
			pnlSave.defaultType = dis.readUTF();
			System.out.println("Default type is: " + pnlSave.defaultType);
			dis.close();
			lblStat.setText(lblStat.getText() + "DONE");
		} catch (Exception e) {
			System.out.println(e);
			lblStat.setText(lblStat.getText() + "ERROR");
		}
	}

	// Writes to the syrovik.ini file.
	public void writeInitFile() {
		try {
			lblStat.setText("Writing init file...");
			FileOutputStream fos = new FileOutputStream("syrovik.ini");
			DataOutputStream dos = new DataOutputStream(fos);

			dos.writeInt(timeframe);
			dos.writeUTF(pnlSave.defaultType);
			dos.close();
			lblStat.setText(lblStat.getText() + "DONE");
		} catch (Exception e) {
			System.out.println(e);
			lblStat.setText(lblStat.getText() + "ERROR");
		}
	}

	// ---------------------------------------------
	// ------------ STATE CHANGED METHOD -----------
	public void stateChanged(ChangeEvent e) {
		// Index 1 is the Add New tab, where saving and clearing apply, and index 2 is the Database
		// tab, where updating and deleting apply. On the Reminders tab all four items are
		// disabled.
		if (jtab.getSelectedIndex() == 1) {
			mb.mnSaveItem.setEnabled(true);
			mb.mnClearFields.setEnabled(true);
			mb.mnUpdateItem.setEnabled(false);
			mb.mnDeleteItem.setEnabled(false);
		} else if (jtab.getSelectedIndex() == 2) {
			mb.mnSaveItem.setEnabled(false);
			mb.mnClearFields.setEnabled(false);
			mb.mnUpdateItem.setEnabled(true);
			mb.mnDeleteItem.setEnabled(true);
		} else {
			mb.mnSaveItem.setEnabled(false);
			mb.mnClearFields.setEnabled(false);
			mb.mnUpdateItem.setEnabled(false);
			mb.mnDeleteItem.setEnabled(false);
		}
	}

	// main method
	public static void main(String[] args) {
		new Syrovik_2("Syrovik");
	}
}
