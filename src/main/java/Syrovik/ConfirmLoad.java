/*
 * Confirmation dialog whose OK button calls initialiseProgram on the main window and then closes.
 * Cancel only closes the dialog.
 */
package Syrovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ConfirmLoad extends ConfirmDialog implements ActionListener {
	public ConfirmLoad(Syrovik_2 f, boolean modal, String message, String btn1, String btn2) {
		super(f, modal, message, btn1, btn2);

		btnOK.addActionListener(this);
		btnCancel.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOK) {
			f.initialiseProgram();

			dispose();
		}

		if (e.getSource() == btnCancel) {
			dispose();
		}
	}
}
