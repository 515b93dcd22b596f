/*
 * Error dialog that shows a wrapped, read-only message with a single OK button, which only
 * disposes it. One constructor takes the main window as owner and the other takes a dialog, so an
 * error can appear over another dialog. Both constructors pack the dialog first and then centre it
 * on its owner.
 */
package Syrovik;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ErrorDialog extends JDialog implements ActionListener {
	String msg;
	JTextArea msgbox;

	JButton btnOK;

	/**
	 * The owner window must be showing when this runs, because getLocationOnScreen fails for a
	 * component that is not on screen.
	 */
	public ErrorDialog(Syrovik_2 f, boolean modal, String message) {
		super(f, modal);
		setTitle("Error processing request");
	
		msg = message;

		//Content
		getContentPane().setLayout(new BorderLayout (5, 5));

		msgbox = new JTextArea(msg, 5, 20);
		msgbox.setEditable(false);
		msgbox.setLineWrap(true);
		msgbox.setOpaque(false);
		msgbox.setWrapStyleWord(true);
		
		getContentPane().add("Center", msgbox);

		//OK Button
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		btnOK = new JButton("OK");
		btnOK.addActionListener(this);
		pnlButtons.add(btnOK);

		getContentPane().add("South", pnlButtons);

		//Size
		pack();

		//Location
		Point loc = f.getLocationOnScreen();
		Dimension parent = f.getSize();
		Dimension dialog = getSize();

		setLocation(loc.x + (parent.width - dialog.width) / 2, loc.y + (parent.height - dialog.height) / 2);
	}

	/**
	 * Builds the same content for a dialog owner, using the content pane's default BorderLayout,
	 * and makes the dialog non-resizable.
	 */
	public ErrorDialog(Dialog d, boolean modal, String message) {
		super(d, modal);
		setTitle("Error processing request");

		msg = message;

		//Content
		msgbox = new JTextArea(msg, 5, 20);
		msgbox.setEditable(false);
		msgbox.setLineWrap(true);
		msgbox.setOpaque(false);
		msgbox.setWrapStyleWord(true);
		
		getContentPane().add("Center", msgbox);

		//OK Button
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		btnOK = new JButton("OK");
		btnOK.addActionListener(this);
		pnlButtons.add(btnOK);

		getContentPane().add("South", pnlButtons);

		//Size
		pack();
		setResizable(false);

		//Location
		Point loc = getParent().getLocationOnScreen();
		Dimension parent = getParent().getSize();
		Dimension dialog = getSize();

		// For example, an owner at (50, 50) sized 300×200 with a 200×120 dialog puts the dialog at
		// (100, 90).
		setLocation(loc.x + (parent.width - dialog.width) / 2, loc.y + (parent.height - dialog.height) / 2);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOK) {
			dispose();
		}
	}
}
