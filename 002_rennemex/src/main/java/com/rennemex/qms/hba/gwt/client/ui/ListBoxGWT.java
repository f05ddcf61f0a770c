package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.ListBox;

public class ListBoxGWT extends ListBox 
{
	public String getSelectedItem()
	{
		// If nothing is selected the index is -1, and it is handed on to getItemText unchanged.
		return getItemText(getSelectedIndex());
	}
	
	public void removeAllItems()
	{
		int iCount = getItemCount();
		
		// Items shift down after each removal, so always remove the first one
		for (int i = 0; i < iCount; i++)
		{
			removeItem(0);
		}
	}
	
	/**
	 * The match ignores case and selects the first hit; if nothing matches, the selection is left
	 * as it is.
	 */
	public void setSelectedItem(String item)
	{
		for (int i = 0; i < getItemCount(); i++)
		{
			if (getItemText(i).equalsIgnoreCase(item))
			{
				setSelectedIndex(i);
				break;
			}
		}
	}
}
