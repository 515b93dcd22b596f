/*
 * Wires the entry form's buttons and date fields to the main window f. A Save click runs the
 * panel's addEvent, reports the name and new count in the status label, clears the form, then
 * refreshes the reminders and list panels. Any validation exception instead opens a modal
 * ErrorDialog and leaves the fields untouched so the user can correct them.
 */
package Syrovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class SaveListener implements ActionListener, MouseListener {
    Syrovik_2 f;

    public SaveListener(Syrovik_2 f) {
        this.f = f;

    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == f.pnlSave.btnSave) {
	    try {
	        f.pnlSave.addEvent();
	        // The name is read before clearAllFields runs, and itemCount has already been
	        // incremented by addEvent, so the message shows the new total.
	        f.lblStat.setText(f.pnlSave.tfEvName.getText().trim() + " saved. " + f.itemCount + " in database.");
	        f.pnlSave.clearAllFields();
		f.pnlRem.addComingEvents();
	        f.pnlList.updateList();
	    } catch (NumberFormatException nfe) {
		// Raised by parseInt on either the Year or Day text, so one message covers both.
		ErrorDialog ed = new ErrorDialog(f,true,"Invalid date or year. Please correct, then try again.");
		ed.show();
  	    } catch (DateException de) {
		ErrorDialog ed = new ErrorDialog(f,true,de.getMessage());
		ed.show();
  	    } catch (EventNameException ene) {
		ErrorDialog ed = new ErrorDialog(f,true,ene.getMessage());
		ed.show();
	    } catch (SameNameException sne) {
		ErrorDialog ed = new ErrorDialog(f,true,sne.getMessage());
		ed.show();
	    }

        }

        if (e.getSource() == f.pnlSave.btnClear)
            f.pnlSave.clearAllFields();
    }

    /**
     * A single click selects the whole day or year text, so typing replaces the old value.
     */
    public void mouseClicked(MouseEvent e) {
        if (e.getSource() == f.pnlSave.tfDay)
	    f.pnlSave.tfDay.selectAll();
        if (e.getSource() == f.pnlSave.tfYr)
	    f.pnlSave.tfYr.selectAll();
    }

    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
}
