/*
 * Lets the user edit the default event type kept on the frame's save panel, using a text field
 * filled with the current value and Set and Cancel buttons. Set stores the trimmed text and closes
 * the dialog, while Cancel and the window's close box close it without changing the value.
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

public class RemDefaultType extends Dialog implements ActionListener
{
	Syrovik_2 f;
	TextField tfType;
	Button btnOK, btnCancel;

	public RemDefaultType(Syrovik_2 f, boolean modal)
	{
		super(f, modal);

		this.f = f;

		Label lblSet = new Label("Set event type to");
		Label lblAsDefault = new Label("as default.");
		tfType = new TextField(f.pnlSave.defaultType, 20);
		// Preselected so that typing replaces the current default.
		tfType.selectAll();

		btnOK = new Button("Set");
		btnOK.addActionListener(this);
		btnCancel = new Button("Cancel");
		btnCancel.addActionListener(this);
		Panel pnlButtons = new Panel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
		pnlButtons.add(btnOK);
		pnlButtons.add(btnCancel);

		// The Dialog's default BorderLayout puts the prompt, the field and the closing words on
		// one row, with the buttons below.
		add("West", lblSet);
		add("Center", tfType);
		add("East", lblAsDefault);
		add("South", pnlButtons);

		pack();

		Point loc = f.getLocationOnScreen();
		Dimension parent = f.getSize();
		Dimension dialog = getSize();
		setLocation(loc.x + (parent.width - dialog.width) / 2, loc.y + (parent.height - dialog.height) / 2);
		setResizable(false);

		setTitle("Set default event type string");
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
	}

	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getSource() == btnOK)
		{
			f.pnlSave.defaultType = tfType.getText().trim();
			dispose();
		}
		if (ae.getSource() == btnCancel)
		{
			dispose();
		}
	}
}
