/*
 * Builds the application's menu bar: a File menu whose Select item runs a FileProcess bound to the
 * given Fce, and a Help menu with About and Fce Viewer entries, separated by a MenuItemSeparator.
 */
package com.rennemex.qms.hba.gwt.client.fce.client;

import com.google.gwt.user.client.ui.MenuBar;
import com.google.gwt.user.client.ui.MenuItem;
import com.google.gwt.user.client.ui.MenuItemSeparator;
import com.rennemex.qms.hba.gwt.client.fce.client.file.FileProcess;
import com.rennemex.qms.hba.gwt.client.fce.client.help.HelpAbout;
import com.rennemex.qms.hba.gwt.client.fce.client.help.HelpFceViewer;

public class Menus {
	private MenuBar menu;

	public Menus(Fce fc, DbManagerAsync logserver) {

	
		menu = new MenuBar();
	

		MenuBar FileMenu = new MenuBar(true);
		// The true argument makes the item's text HTML.
		FileMenu.addItem("Select", true, new FileProcess(fc));

		MenuBar HelpMenu = new MenuBar(true);
		HelpMenu.addItem("About", new HelpAbout());
		HelpMenu.addItem("Fce Viewer", new HelpFceViewer());
		
		menu.addItem(new MenuItem("File", FileMenu));
		menu.addSeparator(new MenuItemSeparator());
		menu.addItem(new MenuItem("Help", HelpMenu));
		
		
	}

	public MenuBar getMenuBar() {
		return menu;
	}

}
