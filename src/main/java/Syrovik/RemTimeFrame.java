/*
 * Lets the user set how many days ahead events are reminded of, and writes the value into the
 * owning frame's timeframe field. The text field starts with the current value. The Set button
 * validates the input and closes the dialog only on success, while Cancel or the close box
 * discards it.
 */
package Syrovik;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class RemTimeFrame extends Dialog implements ActionListener {

	Syrovik_2 f;
	TextField tfTime;	
	Button btnOK, btnCancel;

	public RemTimeFrame(Syrovik_2 f, boolean modal) {
		super(f, modal);

		this.f = f;
		Label lblSet = new Label("Remind me of events");
		Label lblDays = new Label("days in advance.");

		// Selecting the prefilled text lets the first keystroke replace the old value.
		tfTime = new TextField("" + f.timeframe);
		tfTime.selectAll();

		btnOK = new Button("Set");
		btnOK.addActionListener(this);
		btnCancel = new Button("cancel");
		btnCancel.addActionListener(this);

		Panel pnlButtons = new Panel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
		pnlButtons.add(btnOK);
		pnlButtons.add(btnCancel);

		add("West", lblSet);
		add("Center", tfTime);
		add("East", lblDays);
		add("South", pnlButtons);

		pack();

		// Centers the dialog over its parent; a parent at (100,100) sized 350x450 with a 300x80
		// dialog gives (125,285). pack must run first so getSize is real, and the parent must be
		// showing on screen for getLocationOnScreen to succeed.
		Point loc = f.getLocationOnScreen();
		Dimension parent = f.getSize();
		Dimension dialog = getSize();

		setLocation(loc.x + (parent.width - dialog.width) / 2, loc.y + (parent.height - dialog.height) / 2);
		setResizable(false);
		setTitle("Set timeframe for reminders");

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOK) {
			try {
				// Surrounding spaces are trimmed. Text that is not a whole number goes to the
				// NumberFormatException handler, and a number outside 0 to 7 is rejected just
				// below; both cases leave this dialog open behind an error dialog.
				int days = Integer.parseInt(tfTime.getText().trim());
				if (days < 0 || days > 7) {
					throw new TimeFrameException("Only digits 0 to 7 accepted.");
				} else {
					f.timeframe = days;
					f.lblStat.setText("Timeframe adjusted to " + tfTime.getText().trim() + " day(s).");
					dispose();
				}
			} catch (NumberFormatException nfe) {
				ErrorDialog ed = new ErrorDialog(this, true, "Please enter a valid integer (0-7).");
				ed.show();
			} catch (TimeFrameException tfe) {
				ErrorDialog ed = new ErrorDialog(this, true, tfe.getMessage());
				ed.show();
			}
		}
		if (e.getSource() == btnCancel) {
			dispose();
		}
	}
}
