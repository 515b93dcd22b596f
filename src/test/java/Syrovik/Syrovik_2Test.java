/*
 * Exercises the Syrovik_2 window end to end under JUnit by filling fields of its save, database
 * and reminder panels and firing synthetic action, key, mouse and item events at components
 * through dispatchEvent. Each test starts from a fresh window after deleting items.rem and
 * syrovik.ini. Results are read back from the model through itemCount and events, and from the AWT
 * lists and status label. Modal dialogs are answered by the answering helper, which polls from a
 * side thread while the triggering action blocks the event thread. Date-dependent tests skip
 * themselves when tomorrow falls in the next year.
 */
package Syrovik;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Drives the real window under an X display, in the scratch working directory that the build
 * gives the tests.
 */
public class Syrovik_2Test {
	/**
	 * Bounds every test to sixty seconds, so a dialog that no helper answers fails the test
	 * instead of hanging the build.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	/**
	 * Window under test, made anew before each test and disposed after it.
	 */
	Syrovik_2 f;

	@Before
	public void openWindow() {
		// Removes the files that the save-to-file test writes, so each test starts without them.
		new File("items.rem").delete();
		new File("syrovik.ini").delete();
		f = new Syrovik_2("Syrovik");
	}

	@After
	public void closeWindow() {
		f.dispose();
	}

	/**
	 * Delivers ACTION_PERFORMED to the component's own listeners in the calling thread, standing
	 * in for a click.
	 */
	static void fire(Component c) {
		c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
	}

	/**
	 * MenuItem is not a Component, so it needs its own overload; the event goes to the menu item's
	 * action listeners.
	 */
	static void fire(MenuItem m) {
		m.dispatchEvent(new ActionEvent(m, ActionEvent.ACTION_PERFORMED, ""));
	}

	/**
	 * Builds a KEY_PRESSED with no modifiers and time 0; code is the virtual key and ch the typed
	 * character, or CHAR_UNDEFINED for keys such as Delete.
	 */
	static void key(Component c, int code, char ch) {
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, ch));
	}

	/**
	 * Sends a mouse event of the given id at (5,5) with click count 1 and no popup trigger.
	 */
	static void mouse(Component c, int id) {
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, 5, 5, 1, false));
	}

	/**
	 * Runs r on the event thread; once a window of class c shows (a modal one blocks r), answer
	 * gets it there, inside the dialog's own event loop, so it can't close the dialog before
	 * show() waits for it.
	 */
	static void answering(Class<?> c, Consumer<Window> answer, Runnable r) {
		// Polls up to 500 times at 20 ms, about ten seconds, because invokeAndWait below does not
		// return while a modal dialog is open.
		Thread t = new Thread(() -> {
			for (int i = 0; i < 500; i++) {
				for (Window w : Window.getWindows()) {
					// isShowing skips windows of the class that are hidden or already disposed,
					// such as ones left by earlier tests.
					if (c.isInstance(w) && w.isShowing()) {
						EventQueue.invokeLater(() -> answer.accept(w));
						return;
					}
				}
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// Daemon, so a watcher that never finds its window cannot keep the JVM alive.
		t.setDaemon(true);
		t.start();
		try {
			// If r opens a modal dialog, this waits until answer closes it; an exception from r
			// arrives wrapped and is rethrown unchecked so the test fails.
			EventQueue.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Stops a watcher that found nothing, so it cannot answer a dialog opened later.
		t.interrupt();
	}

	/**
	 * Month is 1-based while the choice index is 0-based, so 3 selects index 2; an empty year
	 * saves the event without one.
	 */
	void save(String name, int day, int month, String year) {
		f.pnlSave.tfEvName.setText(name);
		f.pnlSave.tfDay.setText("" + day);
		f.pnlSave.chcMth.select(month - 1);
		f.pnlSave.tfYr.setText(year);
		fire(f.pnlSave.btnSave);
	}

	/** Saves an event dated days from today, with no year. */
	void saveIn(String name, int days) {
		// Calendar rolls over month and year, so one day after 31 December gives 1 January of the
		// next year; tomorrowInThisYear guards that case.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		save(name, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, "");
	}

	/**
	 * Reads names from the model up to itemCount rather than from the visible list; the cast
	 * expects each stored entry to be an EventItem.
	 */
	List<String> names() {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < f.itemCount; i++)
			l.add(((EventItem) f.events.get(i)).getName());
		return l;
	}

	/**
	 * Skips, rather than fails, the calling test on 31 December, the only day when tomorrow lies
	 * in the next year.
	 */
	static void tomorrowInThisYear() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		Assume.assumeTrue(c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR));
	}

	@Test
	public void startOpensThreeEmptyTabsAndEnablesMenusPerTab() {
		assertEquals(3, f.jtab.getTabCount());
		assertEquals("Database", f.jtab.getTitleAt(2));
		assertEquals(0, f.itemCount);
		assertEquals(0, f.pnlList.lstEvents.getItemCount());
		assertEquals(0, f.pnlRem.lstEvComing.getItemCount() + f.pnlRem.lstEvHandled.getItemCount());

		// Rows are tab indices: save and clear are enabled only on tab 1, update and delete only
		// on tab 2, none on tab 0; tab 0 is checked last so its state follows a switch.
		boolean[][] enabled = {{false, false}, {true, false}, {false, true}};
		for (int tab : new int[] {1, 2, 0}) {
			f.jtab.setSelectedIndex(tab);
			assertEquals(enabled[tab][0], f.mb.mnSaveItem.isEnabled());
			assertEquals(enabled[tab][0], f.mb.mnClearFields.isEnabled());
			assertEquals(enabled[tab][1], f.mb.mnUpdateItem.isEnabled());
			assertEquals(enabled[tab][1], f.mb.mnDeleteItem.isEnabled());
		}
	}

	@Test
	public void saveAddsEventInNameOrderAndClearsFields() {
		// Names are stored capitalised, so "apple" is listed as Apple and sorts before Mango,
		// while the status line echoes the name as typed.
		save("mango", 3, 5, "");
		f.pnlSave.tfEvType.setText("Fruit");
		// 29 February passes here because 2024 is a leap year.
		save("apple", 29, 2, "2024");
		assertEquals(Arrays.asList("Apple", "Mango"), names());
		assertEquals("apple saved. 2 in database.", f.lblStat.getText());
		assertEquals("", f.pnlSave.tfEvName.getText());
		assertEquals(f.pnlSave.defaultType, f.pnlSave.tfEvType.getText());
		assertEquals("Mango", f.pnlList.lstEvents.getItem(1));
	}

	@Test
	public void saveRejectsBadInputAndChangesNothing() {
		save("Kiwi", 1, 1, "");
		// Rows are name, day text, 1-based month, year text and the expected exception: empty
		// name, 31 April, 30 February, 29 February 2023, a non-numeric day, and a name equal to
		// Kiwi apart from case.
		Object[][] bad = {
			{"", "1", 1, "", EventNameException.class},
			{"Pear", "31", 4, "", DateException.class},
			{"Pear", "30", 2, "", DateException.class},
			{"Pear", "29", 2, "2023", DateException.class},
			{"Pear", "x", 1, "", NumberFormatException.class},
			{"kiwi", "2", 1, "", SameNameException.class}};
		for (Object[] b : bad) {
			f.pnlSave.tfEvName.setText((String) b[0]);
			f.pnlSave.tfDay.setText((String) b[1]);
			f.pnlSave.chcMth.select((Integer) b[2] - 1);
			f.pnlSave.tfYr.setText((String) b[3]);
			try {
				// Calling addEvent directly lets the test see the exception it throws.
				f.pnlSave.addEvent();
				fail("accepted " + Arrays.toString(b));
			} catch (Exception e) {
				assertEquals(b[4], e.getClass());
			}
			assertEquals(Arrays.asList("Kiwi"), names());
		}
	}

	@Test
	public void clickOnYearFieldSelectsItsText() {
		f.pnlSave.tfYr.setText("2024");
		// Only MOUSE_CLICKED is sent, so the selection must come from the click handler.
		mouse(f.pnlSave.tfYr, MouseEvent.MOUSE_CLICKED);
		assertEquals("2024", f.pnlSave.tfYr.getSelectedText());
	}

	@Test
	public void databaseShowsSelectedRowAndUpdateKeepsNameOrder() {
		save("Apple", 5, 3, "1990");
		save("Kiwi", 1, 1, "");
		save("Mango", 1, 1, "");
		f.pnlList.lstEvents.select(0);
		// select() on an AWT List does not notify item listeners, so the ItemEvent is sent by hand
		// to load the row into the fields.
		f.pnlList.lstEvents.dispatchEvent(new ItemEvent(f.pnlList.lstEvents, ItemEvent.ITEM_STATE_CHANGED, "Apple", ItemEvent.SELECTED));
		assertEquals("Apple", f.pnlList.tfEvName.getText());
		// The day is shown two digits wide and the month as a short name.
		assertEquals("05", f.pnlList.tfDay.getText());
		assertEquals("Mar", f.pnlList.chcMth.getSelectedItem());
		assertEquals("1990", f.pnlList.tfYr.getText());

		f.pnlList.tfEvName.setText("Zucchini");
		f.pnlList.tfDay.setText("7");
		fire(f.pnlList.btnUpdate);
		assertEquals(Arrays.asList("Kiwi", "Mango", "Zucchini"), names());
		assertEquals("Zucchini", f.pnlList.lstEvents.getItem(2));
		// Renamed to Zucchini, the entry sorts last and moves from index 0 to 2 with its new day.
		assertEquals(7, ((EventItem) f.events.get(2)).getDay());

		// With no row selected, Update must raise an ErrorDialog, read through its msg field, and
		// leave the list as it was.
		f.pnlList.lstEvents.deselect(2);
		String[] shown = {null};
		answering(ErrorDialog.class, w -> {
			shown[0] = ((ErrorDialog) w).msg;
			w.dispose();
		}, () -> fire(f.pnlList.btnUpdate));
		assertNotNull("no error for Update without a selection", shown[0]);
		assertEquals(Arrays.asList("Kiwi", "Mango", "Zucchini"), names());
	}

	@Test
	public void updateChecksFebruaryDayWithoutYear() throws Exception {
		save("Apple", 5, 3, "");
		// Loads row 0 into the database fields, then picks February with no year: 30 is refused
		// while 29 is accepted.
		f.pnlList.displayData(0);
		f.pnlList.chcMth.select(1);
		f.pnlList.tfYr.setText("");
		f.pnlList.tfDay.setText("30");
		try {
			f.pnlList.updateItem(0);
			fail("30 February accepted");
		} catch (DateException e) {
			// A refused update leaves the stored day 5 and month 3 untouched.
			assertEquals(5, ((EventItem) f.events.get(0)).getDay());
			assertEquals(3, ((EventItem) f.events.get(0)).getMonth());
		}
		f.pnlList.tfDay.setText("29");
		f.pnlList.updateItem(0);
		assertEquals(29, ((EventItem) f.events.get(0)).getDay());
		assertEquals(2, ((EventItem) f.events.get(0)).getMonth());
	}

	@Test
	public void deleteKeyConfirmedRemovesEvent() {
		save("Apple", 1, 1, "");
		save("Kiwi", 1, 1, "");
		f.jtab.setSelectedIndex(2);
		f.pnlList.lstEvents.select(0);
		// Delete opens ConfirmDelete; pressing its OK inside the dialog loop lets the key handler
		// go on to remove Apple.
		answering(ConfirmDelete.class, w -> ((ConfirmDelete) w).btnOK.doClick(),
			() -> key(f.pnlList.lstEvents, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		assertEquals(Arrays.asList("Kiwi"), names());
		assertEquals(1, f.pnlList.lstEvents.getItemCount());
		assertEquals("Kiwi", f.pnlList.lstEvents.getItem(0));
	}

	@Test
	public void typeToSearchSelectsWithinTheList() {
		f.jtab.setSelectedIndex(2);
		// The first key press hits an empty list, so searching must cope with no items.
		key(f.pnlList.lstEvents, KeyEvent.VK_A, 'a');
		save("Apple", 1, 1, "");
		save("Kiwi", 1, 1, "");
		save("Mango", 1, 1, "");
		mouse(f.pnlList.lstEvents, MouseEvent.MOUSE_CLICKED);
		// After a click, 'z' matches no name and ends on the last row, index 2, while 'k' below
		// selects Kiwi.
		key(f.pnlList.lstEvents, KeyEvent.VK_Z, 'z');
		assertEquals(2, f.pnlList.lstEvents.getSelectedIndex());
		mouse(f.pnlList.lstEvents, MouseEvent.MOUSE_CLICKED);
		key(f.pnlList.lstEvents, KeyEvent.VK_K, 'k');
		assertEquals("Kiwi", f.pnlList.lstEvents.getSelectedItem());
	}

	@Test
	public void remindersListEventsInTimeframeAndMoveThem() {
		tomorrowInThisYear();
		// A seven-day timeframe takes in Apple tomorrow but not Kiwi 31 days ahead.
		f.timeframe = 7;
		saveIn("Apple", 1);
		saveIn("Kiwi", 31);
		assertArrayEquals(new String[] {"Apple"}, f.pnlRem.lstEvComing.getItems());

		f.pnlRem.lstEvComing.select(0);
		f.pnlRem.btnToHandled.doClick();
		assertEquals(0, f.pnlRem.lstEvComing.getItemCount());
		assertArrayEquals(new String[] {"Apple"}, f.pnlRem.lstEvHandled.getItems());
		// Moving to handled sets the stored flag as well as moving the name between lists.
		assertTrue(((EventItem) f.events.get(0)).getHandled());

		// Renaming the handled event through the database tab must rename it in the handled list
		// too.
		f.pnlList.displayData(0);
		f.pnlList.lstEvents.select(0);
		f.pnlList.tfEvName.setText("Banana");
		fire(f.pnlList.btnUpdate);
		assertArrayEquals(new String[] {"Banana"}, f.pnlRem.lstEvHandled.getItems());

		f.pnlRem.lstEvHandled.select(0);
		f.pnlRem.btnToComing.doClick();
		assertArrayEquals(new String[] {"Banana"}, f.pnlRem.lstEvComing.getItems());
		assertFalse(((EventItem) f.events.get(0)).getHandled());
	}

	@Test
	public void reminderDeleteKeyConfirmedRemovesEvent() {
		tomorrowInThisYear();
		f.timeframe = 7;
		saveIn("Apple", 1);
		saveIn("Kiwi", 1);
		// Both fall tomorrow; index 1 is Kiwi, and the release event follows the selection as a
		// real click would.
		f.pnlRem.lstEvComing.select(1);
		mouse(f.pnlRem.lstEvComing, MouseEvent.MOUSE_RELEASED);
		answering(ConfirmDeleteInReminder.class, w -> ((ConfirmDeleteInReminder) w).btnOK.doClick(),
			() -> key(f.pnlRem.lstEvComing, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		assertEquals(Arrays.asList("Apple"), names());
		assertArrayEquals(new String[] {"Apple"}, f.pnlRem.lstEvComing.getItems());
	}

	@Test
	public void reminderNamesAreCutToFifteenLetters() {
		tomorrowInThisYear();
		f.timeframe = 7;
		saveIn("Birthday of Anna", 1);
		saveIn("Birthday of Ann", 1);
		// Names over fifteen characters are cut to fifteen and marked with "..."; "Birthday of
		// Ann" has exactly fifteen and is kept whole, and it sorts first.
		assertArrayEquals(new String[] {"Birthday of Ann", "Birthday of Ann..."}, f.pnlRem.lstEvComing.getItems());
	}

	@Test
	public void saveToFileAndLoadBringBackEventsAndSettings() throws Exception {
		tomorrowInThisYear();
		f.timeframe = 7;
		// Settings are changed before saving so the load can be seen to restore them.
		f.pnlSave.defaultType = "Work";
		saveIn("Apple", 1);
		saveIn("Kiwi", 1);
		f.pnlRem.lstEvComing.select(0);
		f.pnlRem.btnToHandled.doClick();
		fire(f.mb.mnSave);
		assertTrue(new File("items.rem").exists() && new File("syrovik.ini").exists());

		// Resetting settings and adding Mango after the save shows that loading replaces rather
		// than merges the current state.
		f.timeframe = 0;
		f.pnlSave.defaultType = "";
		save("Mango", 1, 1, "");
		answering(ConfirmLoad.class, w -> ((ConfirmLoad) w).btnOK.doClick(), () -> fire(f.mb.mnLoad));
		assertEquals(Arrays.asList("Apple", "Kiwi"), names());
		assertTrue(((EventItem) f.events.get(0)).getHandled());
		assertFalse(((EventItem) f.events.get(1)).getHandled());
		assertEquals(7, f.timeframe);
		assertEquals("Work", f.pnlSave.defaultType);

		try (RandomAccessFile raf = new RandomAccessFile("items.rem", "rw")) {
			// Cutting 10 bytes off the end breaks the last record; loading keeps only the complete
			// one, Apple, and the database list follows.
			raf.setLength(raf.length() - 10);
		}
		answering(ConfirmLoad.class, w -> ((ConfirmLoad) w).btnOK.doClick(), () -> fire(f.mb.mnLoad));
		assertEquals(Arrays.asList("Apple"), names());
		assertEquals(1, f.pnlList.lstEvents.getItemCount());
	}

	/**
	 * Shows the timeframe dialog, types text and presses OK; any ErrorDialog raised is closed
	 * unread, and the dialog is disposed either way.
	 */
	void setTimeframe(String text) {
		RemTimeFrame rtf = new RemTimeFrame(f, false);
		rtf.setVisible(true);
		rtf.tfTime.setText(text);
		answering(ErrorDialog.class, Window::dispose, () -> fire(rtf.btnOK));
		rtf.dispose();
	}

	@Test
	public void timeframeSetAcceptsOnlyZeroToSeven() {
		setTimeframe("0");
		assertEquals(0, f.timeframe);
		// Input is trimmed; 8 and non-numbers leave the previous 7 in place.
		setTimeframe(" 7 ");
		assertEquals(7, f.timeframe);
		setTimeframe("8");
		assertEquals(7, f.timeframe);
		setTimeframe("abc");
		assertEquals(7, f.timeframe);
	}

	@Test
	public void defaultTypeSetIsShownByClearAll() {
		RemDefaultType rdt = new RemDefaultType(f, false);
		// The entered type is trimmed before it is stored, and Clear resets the type field to it.
		rdt.tfType.setText("  Birthday ");
		fire(rdt.btnOK);
		assertEquals("Birthday", f.pnlSave.defaultType);
		f.pnlSave.tfEvName.setText("Apple");
		f.pnlSave.tfEvType.setText("Other");
		fire(f.pnlSave.btnClear);
		assertEquals("", f.pnlSave.tfEvName.getText());
		assertEquals("Birthday", f.pnlSave.tfEvType.getText());
	}
}
