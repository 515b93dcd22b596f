/*
 * Builds the application's AWT menu bar with File, Edit, Options and Help menus and routes each
 * item's action to the main frame and its panels. Every item and menu registers this object as its
 * listener, and actionPerformed compares the event source with each item in turn, so an event runs
 * only the branch for its own item. File items load, save, add, clear, update, delete or exit.
 * Refresh saves both files and then initialises the program again, while Options and Help open
 * modal dialogs. The listed validation exceptions from adding or updating an event are caught and
 * shown in a modal ErrorDialog.
 */
package Syrovik;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

public class RemMenuBar extends MenuBar implements ActionListener
{
	Syrovik_2 f;

	Menu mnFile, mnEdit, mnOptions, mnHelp;
	MenuItem mnLoad, mnSave, mnSaveItem, mnClearFields;
	MenuItem mnUpdateItem, mnDeleteItem;
	MenuItem mnExit, mnRefresh, mnTimeFrame, mnDefaultType, mnAbout;

	public RemMenuBar(Syrovik_2 f)
	{
		this.f = f;

// Construct the File menu.
		mnFile = new Menu("File");
		mnFile.addActionListener(this);
		// A true flag adds Shift to the menu shortcut key, so Load is Ctrl+Shift+L on most
		// systems, while Save item below is plain Ctrl+S.
		mnLoad = new MenuItem("Load from file",
				new MenuShortcut(KeyEvent.VK_L, true));
		mnLoad.addActionListener(this);
		mnFile.add(mnLoad);
		mnSave = new MenuItem("Save to file",
				new MenuShortcut(KeyEvent.VK_S, true));
		mnSave.addActionListener(this);
		mnFile.add(mnSave);
		mnFile.addSeparator();
		mnSaveItem = new MenuItem("Save item",
				new MenuShortcut(KeyEvent.VK_S, false));
		mnSaveItem.addActionListener(this);
		mnFile.add(mnSaveItem);
		mnClearFields = new MenuItem("Clear save fields",
				new MenuShortcut(KeyEvent.VK_C, false));
		mnClearFields.addActionListener(this);
		mnFile.add(mnClearFields);
		mnFile.addSeparator();
		mnUpdateItem = new MenuItem("Update item",
				new MenuShortcut(KeyEvent.VK_U, false));
		mnUpdateItem.addActionListener(this);
		mnFile.add(mnUpdateItem);
		mnDeleteItem = new MenuItem("Delete item",
				new MenuShortcut(KeyEvent.VK_D, false));
		mnDeleteItem.addActionListener(this);
		mnFile.add(mnDeleteItem);
		mnFile.addSeparator();
		mnExit = new MenuItem("Exit",
				new MenuShortcut(KeyEvent.VK_X, true));
		mnExit.addActionListener(this);
		mnFile.add(mnExit);

		add(mnFile);

// Construct Edit menu.
		mnEdit = new Menu("Edit");
		mnEdit.addActionListener(this);
		mnRefresh = new MenuItem("Refresh");
		mnRefresh.addActionListener(this);
		mnEdit.add(mnRefresh);
		add(mnEdit);

// Construct Options menu.
		mnOptions = new Menu("Options");
		mnOptions.addActionListener(this);
		mnTimeFrame = new MenuItem("Set timeframe...");
		mnTimeFrame.addActionListener(this);
		mnOptions.add(mnTimeFrame);
		mnDefaultType = new MenuItem("Set default event type...");
		mnDefaultType.addActionListener(this);
		mnOptions.add(mnDefaultType);
		add(mnOptions);

// Construct Help menu.
		mnHelp = new Menu("Help");
		mnHelp.addActionListener(this);
		mnAbout = new MenuItem("About");
		mnAbout.addActionListener(this);
		mnHelp.add(mnAbout);
		add(mnHelp);
	}

	public void actionPerformed(ActionEvent ae)
	{
// Handle the File menu's buttons.
		if (ae.getSource() == mnLoad)
		{
			// Nothing is loaded here: the modal ConfirmLoad dialog is shown with the question and
			// Yes and No labels.
			ConfirmLoad cl = new ConfirmLoad(f, true, "Are you sure you want to load the old database?", "Yes", "No");
			cl.show();
		}
		if (ae.getSource() == mnSave)
		{
			f.writeInitFile();
			f.writeDataFile();
		}
		if (ae.getSource() == mnSaveItem)
		{
			try
			{
				// The order matters: the status text reads the name field, so it must come before
				// clearAllFields, and then the upcoming events and the list are rebuilt from the
				// new data. An exception from addEvent skips all of these steps.
				f.pnlSave.addEvent();
				f.lblStat.setText(f.pnlSave.tfEvName.getText().trim() + " saved. " + f.itemCount + " events in database.");
				f.pnlSave.clearAllFields();
				f.pnlRem.addComingEvents();
				f.pnlList.updateList();
			} catch (NumberFormatException nfe)
			{
				ErrorDialog ed = new ErrorDialog(f, true, "Invalid date or year. Please correct, then try again.");
				ed.show();
			} catch (DateException de)
			{
				ErrorDialog ed = new ErrorDialog(f, true, de.getMessage());
				ed.show();
			} catch (EventNameException ene)
			{
				ErrorDialog ed = new ErrorDialog(f, true, ene.getMessage());
				ed.show();
			} catch (SameNameException sne)
			{
				ErrorDialog ed = new ErrorDialog(f, true, sne.getMessage());
				ed.show();
			}
		}
		if (ae.getSource() == mnClearFields)
		{
			f.pnlSave.clearAllFields();
		}
		// The selected index is -1 when nothing is selected; its index exception shows an error
		// like the listed ones, and any other failure from updateItem propagates.
		if (ae.getSource() == mnUpdateItem)
		{
			try
			{
				f.pnlList.updateItem(f.pnlList.lstEvents.getSelectedIndex());
				// Runs only if updateItem returns normally, so the upcoming events are refreshed
				// from the changed data.
				f.pnlRem.addComingEvents();
			} catch (NumberFormatException nfe)
			{
				ErrorDialog ed = new ErrorDialog(f, true, "Invalid date or year. Please correct, then try again.");
				ed.show();
			} catch (DateException de)
			{
				ErrorDialog ed = new ErrorDialog(f, true, de.getMessage());
				ed.show();
			} catch (EventNameException ene)
			{
				ErrorDialog ed = new ErrorDialog(f, true, ene.getMessage());
				ed.show();
			} catch (ArrayIndexOutOfBoundsException aioobe)
			{
				ErrorDialog ed = new ErrorDialog(f, true, "Please select an event to update.");
				ed.show();
			}
		}
		// With no selection this item does nothing; otherwise the selected name, passed through
		// getFittedString with 30, and the selected index go to the confirmation dialog.
		if (ae.getSource() == mnDeleteItem && f.pnlList.lstEvents.getSelectedIndex() >= 0)
		{
			ConfirmDelete cd = new ConfirmDelete(f, true, GlobalFunctions.getFittedString(f.pnlList.lstEvents.getSelectedItem(), 30).concat(" is about to be deleted. Proceed with deletion?"), "OK", "Cancel", f.pnlList.lstEvents.getSelectedIndex());
			cd.show();
		}
		if (ae.getSource() == mnExit)
		{
			f.deinitialiseProgram();
		}

// Handle the Edit menu's buttons.
		if (ae.getSource() == mnRefresh)
		{
			// Both files are written before initialiseProgram, so the in-memory changes are saved
			// before the program is set up again.
			f.writeInitFile();
			f.writeDataFile();
			f.initialiseProgram();
		}

// Handle the Options menu's buttons.
		if (ae.getSource() == mnTimeFrame)
		{
			// A modal dialog's show blocks here until the dialog is closed.
			RemTimeFrame time = new RemTimeFrame(f, true);
			time.show();
		}
		if (ae.getSource() == mnDefaultType)
		{
			RemDefaultType type = new RemDefaultType(f, true);
			type.show();
		}

// Handle the Help menu's buttons.
		if (ae.getSource() == mnAbout)
		{
			RemAbout about = new RemAbout(f, true);
			about.show();
		}
	}
}
