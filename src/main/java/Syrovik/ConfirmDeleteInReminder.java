/*
 * Confirmation dialog for deleting an event from the reminder panel. OK deletes the given
 * list-panel row and removes the selected entry from the coming or handled list and from its
 * backing vector. It then refreshes the coming events, clears the fields and closes.
 */
package Syrovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ConfirmDeleteInReminder extends ConfirmDialog implements ActionListener {
	int index;
	boolean isLstEvComing = true;

	public ConfirmDeleteInReminder(Syrovik_2 f, boolean modal, String message, String btn1, String btn2, int index, boolean isLstEvComing) {
	
		super(f, modal, message, btn1, btn2);

		this.index = index;
		this.isLstEvComing = isLstEvComing;

		btnOK.addActionListener(this);
		btnCancel.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOK) {
			f.pnlList.deleteItem(index);

			if (isLstEvComing) {
				// The vector entry is removed first because both removals read the list's current
				// selection, and removing the list row changes that selection.
				f.pnlRem.vEvComing.remove(f.pnlRem.lstEvComing.getSelectedIndex());
				f.pnlRem.lstEvComing.remove(f.pnlRem.lstEvComing.getSelectedIndex());
			} else if (!isLstEvComing) {
				f.pnlRem.vEvHandled.remove(f.pnlRem.lstEvHandled.getSelectedIndex());
				f.pnlRem.lstEvHandled.remove(f.pnlRem.lstEvHandled.getSelectedIndex());
			}

			f.pnlRem.addComingEvents();
			f.pnlRem.clearAllFields();
			
			dispose();
		}

		if (e.getSource() == btnCancel) {
			dispose();
		}
	}
}
