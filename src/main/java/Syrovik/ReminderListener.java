/*
 * Handles mouse, button and Delete-key input for the reminder tab by reading and driving the
 * ReminderPanel held by the main frame. A mouse release on either list shows that row's details,
 * and the arrow buttons move the selected event between the coming and handled lists. Delete looks
 * up the shown event by name in the frame's event vector and opens a confirmation dialog with its
 * index and list.
 */
package Syrovik;

import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ReminderListener implements MouseListener, ActionListener, KeyListener {
	Syrovik_2 f;

	public ReminderListener(Syrovik_2 f) {
		this.f = f;
	}

	public void mouseClicked(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
		// The two lists share one detail area, so the other list's selection is cleared and the
		// row is shown from the vector paired with this list. The index check skips a release that
		// leaves nothing selected.
		if (e.getSource() == f.pnlRem.lstEvComing) {
			f.pnlRem.lstEvHandled.select(-1);
			if (f.pnlRem.lstEvComing.getSelectedIndex() >= 0) {
				f.pnlRem.displayData(f.pnlRem.vEvComing, f.pnlRem.lstEvComing.getSelectedIndex());
			}
		}
		if (e.getSource() == f.pnlRem.lstEvHandled) {
			f.pnlRem.lstEvComing.select(-1);
			if (f.pnlRem.lstEvHandled.getSelectedIndex() >= 0) {
				f.pnlRem.displayData(f.pnlRem.vEvHandled, f.pnlRem.lstEvHandled.getSelectedIndex());
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == f.pnlRem.btnToHandled) {
			// Each button acts only when its source list has a selection; otherwise nothing
			// happens.
			if (f.pnlRem.lstEvComing.getSelectedIndex() >= 0) {
				f.pnlRem.moveToHandled(f.pnlRem.lstEvComing.getSelectedIndex());
			}
		}
		if (e.getSource() == f.pnlRem.btnToComing) {
			if (f.pnlRem.lstEvHandled.getSelectedIndex() >= 0) {
				f.pnlRem.moveToComing(f.pnlRem.lstEvHandled.getSelectedIndex());
			}
		}
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			// The cast holds because ReminderPanel registers this listener as a key listener only
			// on its two List components.
			if (((List)e.getSource()).getSelectedIndex() >= 0) {
				// The name comes from the detail label that displayData fills, not from the list
				// row, whose text getFittedString may shorten.
				String searchString = f.pnlRem.lblNameC.getText();
				boolean isLstEvComing = true;
				if (e.getSource() == f.pnlRem.lstEvComing) {
					isLstEvComing = true;
				}
				if (e.getSource() == f.pnlRem.lstEvHandled) {
					isLstEvComing = false;
				}
				// Searches f.events over 0 to itemCount, which relies on the vector being kept in
				// name order.
				int index = GlobalFunctions.binarySearch(f.events, searchString, 0, f.itemCount);
				System.out.println("Index is (in events) : " + index);
				ConfirmDeleteInReminder cdr =
					new ConfirmDeleteInReminder(
						f,
						true,
						"Are you sure you want to delete "
							+ GlobalFunctions.getFittedString(searchString, 30)
							+ "?",
						"Yes",
						"Cancel",
						index,
						isLstEvComing);
				cdr.show();
			}
		}
	}

	public void keyTyped(KeyEvent e) {
	}
	public void keyReleased(KeyEvent e) {
	}
}
