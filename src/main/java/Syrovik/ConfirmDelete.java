/*
 * Confirmation dialog for deleting one event from the list panel. OK deletes the row index fixed
 * at construction, refreshes the reminder panel's coming events, clears the list fields and closes
 * the dialog.
 */
package Syrovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ConfirmDelete extends ConfirmDialog implements ActionListener {
	int index;

	public ConfirmDelete(Syrovik_2 f, boolean modal, String message, String btn1, String btn2, int index) {
		super(f, modal, message, btn1, btn2);

		this.index = index;

		btnOK.addActionListener(this);
		btnCancel.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOK) {
			f.pnlList.deleteItem(index);
			f.pnlRem.addComingEvents();
			f.pnlList.clearAllFields();

			dispose();
		}

		if (e.getSource() == btnCancel) {
			dispose();
		}
	}
}
