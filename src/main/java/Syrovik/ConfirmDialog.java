/*
 * Base confirmation dialog that shows a wrapped, read-only message above two right-aligned buttons
 * with caller-given labels, and centres itself over the main window. Subclasses attach their own
 * listeners to btnOK and btnCancel and reach the panels through f.
 */
package Syrovik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ConfirmDialog extends JDialog {
	Syrovik_2 f;
	JButton btnOK;
	JButton btnCancel;
	String btn1, btn2;

	JTextArea msgbox;
	String message;

	public ConfirmDialog(Syrovik_2 f, boolean modal, String message, String btn1, String btn2) {
		super (f, true);

		this.message = message;
		this.f = f;
		this.btn1 = btn1;
		this.btn2 = btn2;

		getContentPane().setLayout(new BorderLayout(5, 5));

		msgbox = new JTextArea(message, 5, 20);
		msgbox.setOpaque(false);
		msgbox.setEditable(false);
		msgbox.setLineWrap(true);
		msgbox.setWrapStyleWord(true);
		
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));

		btnOK = new JButton(btn1);
		pnlButtons.add(btnOK);
		btnCancel = new JButton(btn2);
		pnlButtons.add(btnCancel);
		
		getContentPane().add("Center", msgbox);
		getContentPane().add("South", pnlButtons);

		setTitle("Please confirm action");
		pack();
		setResizable(false);

		// Centring uses the size set by pack() above. For example, an owner at (100, 100) sized
		// 400×300 with a 200×100 dialog puts the dialog at (200, 200).
		Point loc = getParent().getLocationOnScreen();
		Dimension parent = getParent().getSize();
		Dimension dialog = getSize();
		setLocation(loc.x + (parent.width - dialog.width) / 2, loc.y + (parent.height - dialog.height) / 2);
	}
}
