package Syrovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ListListener implements ItemListener, MouseListener, ActionListener, KeyListener, FocusListener {
	Syrovik_2 f;
	
	public ListListener(Syrovik_2 f) {
		this.f = f;
	}

	public void mouseClicked(MouseEvent e) {
		// A mouse click restarts type-to-search.
		f.pnlList.search = "";
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Release rather than click, so a drag selection still ends up showing its item.
	 */
	public void mouseReleased(MouseEvent e) {
		if (e.getSource() == f.pnlList.lstEvents) {
			if (f.pnlList.lstEvents.getSelectedIndex() >= 0) {
				f.pnlList.displayData(f.pnlList.lstEvents.getSelectedIndex());
			}
		}

		if (e.getSource() == f.pnlList.tfDay) {
			f.pnlList.tfDay.selectAll();
		}

		if (e.getSource() == f.pnlList.tfYr) {
			f.pnlList.tfYr.selectAll();
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == f.pnlList.btnUpdate) {
			try {
				// Any exception from the update shows the error dialog, including the bad index
				// when no row is selected; the list is left as it was.
				f.pnlList.updateItem(f.pnlList.lstEvents.getSelectedIndex());
				f.pnlRem.addComingEvents();
			} catch (NumberFormatException nfe) {
				ErrorDialog ed = new ErrorDialog(f, true, "Invalid date or year. Please correct, then try again.");
				ed.show();
			} catch (DateException de) {
				ErrorDialog ed = new ErrorDialog(f, true, de.getMessage());
				ed.show();
			} catch (EventNameException ene) {
				ErrorDialog ed = new ErrorDialog(f, true, ene.getMessage());
				ed.show();
			} catch (ArrayIndexOutOfBoundsException aioobe) {
				ErrorDialog ed = new ErrorDialog(f, true, "Please select an event to update.");
				ed.show();
			}
		}

		if (e.getSource() == f.pnlList.btnDelete && f.pnlList.lstEvents.getSelectedIndex() >= 0) {
			ConfirmDelete cd = new ConfirmDelete(f,
							true,
							(GlobalFunctions.getFittedString(f.pnlList.lstEvents.getSelectedItem(), 30).concat(" is about to be deleted. Proceed with deletion?")),
							"OK",
							"Cancel",
							f.pnlList.lstEvents.getSelectedIndex());
			cd.show();
		}
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			if (f.pnlList.lstEvents.getSelectedIndex() >= 0) {
				ConfirmDelete cd = new ConfirmDelete(f,
								true,
								(GlobalFunctions.getFittedString(f.pnlList.lstEvents.getSelectedItem(), 30).concat(" is about to be deleted. Proceed with deletion?")),
								"OK",
								"Cancel",
								f.pnlList.lstEvents.getSelectedIndex());
				cd.show();
			}
		} else if ((e.getKeyCode() != KeyEvent.VK_DOWN) && (e.getKeyCode() != KeyEvent.VK_UP)
				&& (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) && !Character.isISOControl(e.getKeyChar())) {
			// Type-to-search: the first key is upper-cased, and later keys are appended as typed,
			// so the comparison is case-sensitive. Keys that type no character, such as Shift or
			// Enter, are skipped.
			if (f.pnlList.search.equals("")) {
				f.pnlList.search = String.valueOf(e.getKeyChar()).toUpperCase();
			} else {
				f.pnlList.search = f.pnlList.search.concat(String.valueOf(e.getKeyChar()));
			}

			// The last row is the upper bound, so a search past every name selects the last row.
			if (f.itemCount > 0) {
				int index = GlobalFunctions.binarySearch(f.pnlList.lstEvents, f.pnlList.search, 0, f.itemCount - 1); //Get index using binary search
				f.pnlList.lstEvents.select(index);
			}
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Focus moving in or out of the list starts a fresh search.
	 */
	public void focusGained(FocusEvent e) {
		if (e.getSource() == f.pnlList.lstEvents) {
			f.pnlList.search = "";
		}
	}

	public void focusLost(FocusEvent e) {
		if (e.getSource() == f.pnlList.lstEvents) {
			f.pnlList.search = "";
		}
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == f.pnlList.lstEvents) {
			f.pnlList.displayData(f.pnlList.lstEvents.getSelectedIndex());
		}
	}
}
