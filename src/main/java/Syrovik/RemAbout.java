package Syrovik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class RemAbout extends JDialog implements ActionListener
{
	Syrovik_2 f;

	/**
	 * Loaded by file path, so it is looked up relative to the working directory.
	 */
	String iconFile = "rem_about.gif";
	String productName = "Syrovik";
	String version = "1.0";
	String details = "This program was created by Jane Doe in Feb 2001. "+
	        "Any comments, please email jane.doe@example.com";
	String copyright = "(C) 2001 " + productName;

	JButton btnOK;
	JTextArea taDetails;

	public RemAbout(Syrovik_2 f, boolean modal)
	{
		super(f, modal);

		getContentPane().setLayout(new BorderLayout(0, 0));

		GridBagLayout gbl = new GridBagLayout();
		JPanel pnlText = new JPanel(gbl);

		JLabel lblVersion = new JLabel(productName + " v" + version);
		gbl.setConstraints(lblVersion, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 2, 2));
		pnlText.add(lblVersion);

		// Wrapped at word boundaries, read-only and not opaque, so it reads like a three-row
		// label.
		taDetails = new JTextArea(details, 3, 20);
		taDetails.setLineWrap(true);
		taDetails.setWrapStyleWord(true);
		taDetails.setOpaque(false);
		taDetails.setEditable(false);
		gbl.setConstraints(taDetails, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 2, 2));
		pnlText.add(taDetails);

		JLabel lblCopyright = new JLabel(copyright);
		gbl.setConstraints(lblCopyright, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 2, 2));
		pnlText.add(lblCopyright);

		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
		btnOK = new JButton("OK");
		btnOK.addActionListener(this);
		// The O mnemonic lets the keyboard press OK.
		btnOK.setMnemonic(KeyEvent.VK_O);
		pnlButtons.add(btnOK);

		JPanel pnlDetails = new JPanel(new BorderLayout(2, 2));
		pnlDetails.add("Center", pnlText);
		pnlDetails.add("South", pnlButtons);

		JPanel pnlIcon = new JPanel(new BorderLayout());
		JLabel lblIcon = new JLabel(new ImageIcon(iconFile));
		pnlIcon.add("Center", lblIcon);

		getContentPane().add("West", pnlIcon);
		getContentPane().add("Center", pnlDetails);

		setTitle("About this application");
		pack();

		// Centring must come after pack, because the dialog's size is only known then; e.g. a
		// frame 600 wide at x 100 with a dialog 200 wide gives x = 100 + 200 = 300. The frame must
		// be showing on screen, or getLocationOnScreen throws.
		Point loc = f.getLocationOnScreen();
		Dimension parent = f.getSize();
		Dimension dialog = getSize();
		setLocation(loc.x + (parent.width - dialog.width) / 2, loc.y + (parent.height - dialog.height) / 2);
	}

	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getSource() == btnOK)
		{
			dispose();
		}
	}
}
