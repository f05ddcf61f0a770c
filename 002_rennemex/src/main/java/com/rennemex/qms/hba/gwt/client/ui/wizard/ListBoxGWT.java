/*
 * Shows a DefaultListModel's strings in a ten-row multi-select GWT list box and reports the
 * current selection as item texts or item indices. The box holds its own copy of the strings, so
 * update() must be called after the model changes to reload them from the same model.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.ui.ListBox;

import java.util.Vector;

public class ListBoxGWT extends ListBox
{
	private DefaultListModel m_ListModel = null;
    public ListBoxGWT(DefaultListModel listModel)
    {
    	m_ListModel = listModel;
		this.setVisibleItemCount(10);
		this.setMultipleSelect(true);
		// Each model element is cast to String, so a non-String element throws ClassCastException
		// here and in update().
		Vector hostList = listModel.getElements();
		
        for (int i = 0; i < hostList.size(); i++)
        {
            addItem((String)hostList.elementAt(i));
		}
    
    }
    
    public Object[] getSelectedValues()
    {
	    Vector selectedHostsVector = new Vector();
	    selectedHostsVector.removeAllElements();
	    
	    for(int i = 0; i < this.getItemCount(); i++)
	    {
	    	if(this.isItemSelected(i))
	    	{
	    		selectedHostsVector.addElement(this.getItemText(i));
	    	}
	    }
	    
	  	// The array is sized exactly to the number of selected items, so copyInto fills it
	  	// completely. With nothing selected it returns an empty array, not null.
	  	Object[] selectedHosts = new Object[selectedHostsVector.size()];
	  	try 
	    {
	      selectedHostsVector.copyInto(selectedHosts);
	    }
	  	catch (Exception ex)
	    {
	      ex.printStackTrace();
	    }
	    
		return selectedHosts;
    }
    
    /**
     * Makes two passes, counting first and then filling. For example, with items 1 and 3 of 5
     * selected, the count is 2 and the result is [1, 3].
     */
    public int[] getSelectedIndices()
    {
    	int selectedItemCount = 0;
    	for(int i = 0; i < this.getItemCount(); i++)
	    {
	    	if(this.isItemSelected(i))
	    	{
	    		selectedItemCount++;
	    	}
	    }
    	
    	int[] selectedHostsIndices = new int[selectedItemCount];
    	
    	int j = 0;
    	for(int i = 0; i < this.getItemCount(); i++)
	    {
	    	if(this.isItemSelected(i))
	    	{
	    		selectedHostsIndices[j] = i;
	    		j++;
	    	}
	    }
    	
    	return selectedHostsIndices;
    }
    
    public void update()
    {
    	// Clearing removes every item, so any earlier selection is lost when the model is
    	// reloaded.
    	this.clear();
    	Vector hostList = m_ListModel.getElements();
        for (int i = 0; i < hostList.size(); i++)
        {
            this.addItem((String)hostList.elementAt(i));
		}
    }
}
