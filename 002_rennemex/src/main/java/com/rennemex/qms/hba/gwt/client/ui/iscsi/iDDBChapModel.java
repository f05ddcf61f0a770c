/*
 * Backs an editable grid with one row per device database entry, showing the target, a list box
 * for choosing a CHAP name/secret and a bidirectional CHAP check box. setData copies the entries
 * and boot CHAPs in, and setChapListArray supplies the shared CHAP list. updateModel then rebuilds
 * the rows from getValueAt. Edits arrive through setValueAt, which updates each entry's CHAP
 * indexes, its option bits and the boot primary and secondary CHAP copies. setupChapTable and
 * removeChapTableIndexWithIndex keep the entries' table indexes in step when the CHAP list
 * changes, and getData copies the results back out into caller-owned arrays.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.ui.ListBox;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;

import java.util.ArrayList;
import java.util.Vector;

import org.gwt.advanced.client.datamodel.EditableModelEvent;
import org.gwt.advanced.client.ui.widget.cell.BooleanCell;
import org.gwt.advanced.client.ui.widget.cell.LabelCell;
import org.gwt.advanced.client.ui.widget.cell.ListCell;

/**
 * Model of target -- chap settings table.
 *
 */
public class iDDBChapModel extends iChapBaseConfigModel{
	  /**
	   * Constant of the first column (target) index. 
	   */
	  public static final int TARGET_COL = 0;
	  
	  /**
	   * Constant of the second (chap name/secret) column index.
	   */	  
	  public static final int CHAP_INDEX_COL = 1;
	    
	  /**
	   * Index of the third column, the bidirectional CHAP check box, which is backed by option bit
	   * 0x10 of the entry's device entry.
	   */
	  public static final int BIDI_COL = 2;

	  /**
	   * Store headers.
	   */
	  public static final String[] COLUMN_NAMES = {"Target", "Chap Name/Secret","Bidi"};

	  /**
	   * Cell type for each column, in the same order as COLUMN_NAMES: a read-only label, a list
	   * box and a check box.
	   */
	  public static final Class[] COLUMN_CLASSES = {LabelCell.class, ListCell.class, BooleanCell.class};
	    
	  /**
	   * Set by every cell edit, by removeEntry and by setHasChanged, and cleared only by
	   * clearHasChanged.
	   */
	  private boolean m_HasChanged = false;

	  private boolean m_Enabled;
	  /**
	   * Working copies of the entries, one per row in row order; every row index used by the
	   * getters and setters is an index into this vector.
	   */
	  private Vector<DevDBEntry> m_DDBEntries;
	  /**
	   * One ListBox per entry, kept index-aligned with m_DDBEntries by addEntry and setData;
	   * getValueAt and setChapList refill these boxes in place rather than creating new ones.
	   */
	  ArrayList<ListBox> m_chapComboBoxList;
	  /**
	   * The CHAP list handed in by setChapListArray and shared with the caller, not copied. An
	   * entry's chap table index is a position in this list, so it must be set before the CHAP
	   * column is edited or setChapList or setupChapTable is called.
	   */
	  Vector<CHAPTableEntry> m_ChapEntries;
	  /**
	   * Receives boot CHAPs that are dropped here through addRemovedChap, and is marked changed
	   * when setupChapTable appends a boot CHAP.
	   */
	  iChapTableConfigModel m_ChapModel;
	  /**
	   * Private copies of the boot CHAPs; setData picks them by flash index 1 and 2, and
	   * setValueAt replaces them with copies whose flash index is the matching boot constant.
	   */
	  CHAPTableEntry m_BootPrimaryChap = null;
	  CHAPTableEntry m_BootSecondaryChap = null;
	  static boolean m_fastUtilChecked = false;
	  
	    
	  /**
	   * Starts with no rows; the super call is given no data and the column headers are set from
	   * COLUMN_NAMES.
	   */
	  public iDDBChapModel(iChapTableConfigModel chapModel, boolean compareDialog) {
	    super(compareDialog, (Object[][])null);
	    super.setColumNames(COLUMN_NAMES);
	    m_chapComboBoxList = new ArrayList<ListBox>();
	    m_DDBEntries = new Vector<DevDBEntry>();
	    m_ChapModel = chapModel;
	  }
	
	public void setHasChanged() {
		m_HasChanged = true;
	}
	
	/**
	 * Appends the entry, since the insert position is the current row count, and adds a matching
	 * ListBox so both lists stay aligned.
	 */
	public void addEntry(DevDBEntry ddbEntry) {
		int row = getRowCount();
		m_DDBEntries.add(row, ddbEntry);
		m_chapComboBoxList.add(new ListBox());
	}

	public boolean isEnabled() {
		return m_Enabled;
	}
	
	public void removeEntry(int row) {
		m_HasChanged = true;
		m_DDBEntries.remove(row);
	}
	

	/**
	 * Drops all entries and forgets both boot CHAPs.
	 */
	public void clear() {
		m_DDBEntries.clear();
		m_BootPrimaryChap = null;
		m_BootSecondaryChap = null;
	}
	
	/**
	 * Rebuilds the grid from scratch: existing rows are removed, then each entry becomes a row
	 * whose cells come from getValueAt, with an ADD_ROW event fired for it, so the CHAP list boxes
	 * are refilled as part of this.
	 */
	public void updateModel()
    {
        Object[] rowData;
        super.removeAll();
        
        for (int row = 0; row < m_DDBEntries.size(); row++ ) {
            rowData = new Object[getColumnCount()];
            for (int col = 0; col < getColumnCount(); col++) {
                rowData[col] = getValueAt(row,col);
            }
            addRow(row, rowData);
            fireRowEvent(EditableModelEvent.ADD_ROW, row); 
        }
    }

  /**
   * Fires an UPDATE_COLUMN event for each of the three columns in turn.
   */
  public void updateColumns() {
      for (int col=0;col < getColumnCount(); col++) {
          fireRowEvent(EditableModelEvent.UPDATE_COLUMN, col);
      }
  }
   
  public boolean hasChanged() {
	  return m_HasChanged;
  }
  
  /**
   * Reports the entry's own CHAP change flag, independent of the model-wide m_HasChanged.
   */
  public boolean hasEntryChanged(int index) {
	  DevDBEntry data = m_DDBEntries.get(index);
	  return (data.getHasChapDataChanged());
  }

  public void clearHasChanged() {
	  m_HasChanged = false;
  }
  
  public int getColumnCount() {
    return COLUMN_NAMES.length;
  }
 
  public int getRowCount() {
    return m_DDBEntries.size();
  }
  
  public String getColumnName(int col) {
    return COLUMN_NAMES[col];
  }
  
  public Class getColumnClass(int col) {
    return COLUMN_CLASSES[col];
  } 
  
  /**
   * Target cells are never editable; the bidi box is editable only when the row's chap table index
   * is not -1.
   */
  public boolean isCellEditable(int row, int col) {
	    
	  switch (col) {
	   case TARGET_COL:	
		 	return false;
		   
	   case CHAP_INDEX_COL:
		   DevDBEntry thisEntry = m_DDBEntries.get(row);
		   if (thisEntry.getEditable(DevDBEntry.NOT_EDITABLE_BOOT_ENABLED)){
			   return true;
		   }
		  return true;  
		   
	   case (BIDI_COL):
		 thisEntry = m_DDBEntries.get(row);
		 if (thisEntry.getChapTableIndex() != -1){  //If there is a chap defined enable the bidi check box.
			 return true;
		 }
		 return false;
		          
	   default:
		   return true;   
	  
	  }
  }
  
  
  /**
   * bootableChaps needs at least two slots and gets the primary then the secondary boot CHAP,
   * either of which may be null. ddbEntries must hold at least as many non-null entries as the
   * model, each overwritten in place by copy.
   */
  public void getData(DevDBEntry[] ddbEntries, CHAPTableEntry[] bootableChaps) {
	  bootableChaps[0] = m_BootPrimaryChap;
	  bootableChaps[1] = m_BootSecondaryChap;
	  
	  for (int i=0;i<m_DDBEntries.size();i++) {
		  DevDBEntry thisDDBEntry = m_DDBEntries.get(i);
		  ddbEntries[i].copy(thisDDBEntry);
	  }
  }
  
  /**
   * Replaces all state with copies of the given entries and boot CHAPs, giving each entry a fresh
   * ListBox.
   */
  public void setData(DevDBEntry[] ddbEntries, Vector<CHAPTableEntry> chapEntries) {
		m_DDBEntries.clear();
		m_chapComboBoxList.clear();
		m_BootPrimaryChap = null;
		m_BootSecondaryChap = null;
		try{
			for (int i=0;i<ddbEntries.length;i++) {
				int ddbChapIndex = ddbEntries[i].getChapIndex();
				int ddbChapTableIndex = ddbEntries[i].getChapTableIndex();
				// An entry with a flash CHAP index but no table index gets the position of the
				// CHAP whose flash index matches. The inner loop does not stop at a match, so with
				// duplicates the last one wins; for example, chap index 5 and CHAP flash indexes
				// [3, 5, 7] give table index 1. This writes into the caller's array before the
				// copies below are made.
				if ((ddbChapIndex >= 0) && (ddbChapTableIndex < 0)) {
					// We need to lookup the actual index in the chap table
					for (int j=0;j<chapEntries.size();j++) {
						CHAPTableEntry thisChapEntry = chapEntries.get(j);
						int chapsFlashIndex = thisChapEntry.getFlashIndex();
						if (chapsFlashIndex == ddbChapIndex) {
							ddbEntries[i].setChapTableIndex(j);
						}
					}
				}
			}
			
			for (int chapEntryIndex=0;chapEntryIndex<chapEntries.size();chapEntryIndex++) {
				CHAPTableEntry thisChapEntry = chapEntries.get(chapEntryIndex);
				CHAPTableEntry newChapEntry = new CHAPTableEntry();
				newChapEntry.copy(thisChapEntry);
				// Flash indexes 1 and 2 mark the boot primary and secondary CHAPs; copies of them
				// are kept, not the caller's objects.
				if (thisChapEntry.getFlashIndex() == 1) {
					m_BootPrimaryChap = newChapEntry;
				}
				else if (thisChapEntry.getFlashIndex() == 2) {
					m_BootSecondaryChap = newChapEntry;
				}
			}
			for (int ddbIndex=0;ddbIndex<ddbEntries.length;ddbIndex++) {
		        DevDBEntry newEntry = new DevDBEntry();
		        newEntry.copy(ddbEntries[ddbIndex]);
				m_DDBEntries.addElement(newEntry);
				m_chapComboBoxList.add(new ListBox());
			}
		}
	    catch ( Exception ex) {
			// Any exception is printed and the model keeps whatever was built before it was
			// thrown.
			ex.printStackTrace();
	    }
  }
  
  /**
   * Returns null for a row outside the entries, otherwise a String for the target, the row's
   * ListBox for the CHAP column and a Boolean for bidi.
   */
  public Object getValueAt(final int row, final int col) {
      Object retValue;
      
      DevDBEntry ddbEntry;

      try {
      		 ddbEntry = m_DDBEntries.elementAt(row);
      }
      catch (IndexOutOfBoundsException exc) {
    	  return null;
      }

      retValue = "";
      
      switch (col)
      {
          case TARGET_COL:
        	  if (ddbEntry != null)
        		  retValue = ddbEntry.toStringforChap();
        	  else
        		  retValue = "";
              break;

          case CHAP_INDEX_COL:
        	  // The row's ListBox is cleared and refilled on every call. It only lists CHAPs when
        	  // there is a non-empty CHAP list, the entry has a table index of 0 or more and
        	  // option bit 0x80 is set; otherwise an empty list box is returned.
        	  ListBox chapSelections = m_chapComboBoxList.get(row);
        	  chapSelections.clear();
        	  if ((m_ChapEntries != null) && (m_ChapEntries.size()>0) && (ddbEntry != null) 
        			  && (ddbEntry.getChapTableIndex() >= 0)) {
        		  // ChapIndex == -1 means that we don't have it turned on.  This means we don't fill it in with any data 
        		  if ((ddbEntry.getDeviceEntry().getiSCSIOptions() & 0x80) != 0) {
        			  int num = m_ChapEntries.size();
	        		  for (int j=0;j< num;j++) {
	        			  CHAPTableEntry thisChapEntry = m_ChapEntries.get(j);
	        			  // Here every CHAP is listed in order with no "None" item, so list
	        			  // position j is chap table index j and the stored index can be selected
	        			  // directly.
	        			  String item = thisChapEntry.getNameSecret(j);
	        			  chapSelections.addItem(item);
	        		  }
	        		  if ( (num > 0) && (ddbEntry.getChapTableIndex() >= 0) ) {
	           			  chapSelections.setSelectedIndex(ddbEntry.getChapTableIndex());
	        		  }
        		  }
        	  }
        	  retValue = chapSelections;
              break;  

          case BIDI_COL:
        	  // Checked exactly when option bit 0x10 of the device entry is set.
        	  if ((ddbEntry == null) || ((ddbEntry.getDeviceEntry().getiSCSIOptions() & 0x10) == 0))
        		  retValue = Boolean.FALSE;
        	  else
        		  retValue = Boolean.TRUE;
              break;
              
          default:
              break;
      }

      return retValue;
  }
  
  /**
   * Applies one cell edit to the row's entry and then marks the model changed; target edits change
   * nothing else.
   */
  public void setValueAt(final Object value, final int row, final int col) {
	  DevDBEntry data = m_DDBEntries.elementAt(row);
      
      switch (col)
      {
          case TARGET_COL:
        	  
        	  break;

          case CHAP_INDEX_COL:
        	  // The selected item's text decides the outcome; no selection counts as "None".
        	  ListBox chapSelectionListBox = (ListBox)value;
        	  int selObjIndex = chapSelectionListBox.getSelectedIndex();
        	  String chapEntry = "None";
        	  if (selObjIndex >= 0)
        		  chapEntry = chapSelectionListBox.getItemText(selObjIndex);
        	  int bootableDevice;
        	  if ((chapEntry == null) || chapEntry.equals("None")) {
        		  // The no entry situation
        		  if ((bootableDevice = data.isBootableDevice())!= DevDBEntry.NOT_BOOTABLE) {
        			  // This is a case where we are changing something other than the unbootable entry
        			  if ( (bootableDevice == DevDBEntry.BOOTABLE_PRIMARY) || (bootableDevice == DevDBEntry.BOOTABLE_BOTH) ) {
        				  if (m_BootPrimaryChap != null) {
        					  m_ChapModel.addRemovedChap(m_BootPrimaryChap);
        				  }
            			  m_BootPrimaryChap = null;
        		  }
        			  if ( (bootableDevice == DevDBEntry.BOOTABLE_SECONDARY) || (bootableDevice == DevDBEntry.BOOTABLE_BOTH) ) {
        				  if (m_BootSecondaryChap != null) {
        					  m_ChapModel.addRemovedChap(m_BootSecondaryChap);
        				  }
        			  m_BootSecondaryChap = null;
        		  }
        		  }
        		  // Both CHAP indexes become -1 and option bit 0x80 is cleared; the bidi bit 0x10
        		  // is cleared as well, matching isCellEditable, which only allows bidi with a
        		  // CHAP.
        		  data.setChapIndex(-1);
        		  data.setChapTableIndex(-1);  
        		  data.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
        		  data.getDeviceEntry().setiSCSIOptions((short)128, false);
        		  if ((data.getDeviceEntry().getiSCSIOptions() & 0x10) != 0) {
        			  // Clear the bidi chap option as well.
        			  data.getDeviceEntry().setiSCSIOptions((short)16,false);
        			  data.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
        		  }
        		  break;
        	  }
              // get the index for the chap entry
              String[] tempString = chapEntry.split("\\)");
              // The item text is expected to start with a 1-based number before ")"; for example,
              // "3)..." yields chapNumber 2, the position in m_ChapEntries. Text without a leading
              // number makes parseInt throw NumberFormatException.
              int chapNumber = Integer.parseInt(tempString[0]) - 1;
              CHAPTableEntry thisChapEntry = m_ChapEntries.get(chapNumber);
              
              // A bootable row points at a fresh boot CHAP copy: the copy's flash index and the
              // row's chap index are both set to the boot constant, which is what setupChapTable
              // later matches on. For BOOTABLE_BOTH both copies are made and the secondary branch
              // runs last, so the row's chap index ends as BOOTABLE_SECONDARY.
              if ((bootableDevice = data.isBootableDevice())!= DevDBEntry.NOT_BOOTABLE) {
    			  // This is a case where we are changing something other than the unbootable entry
    			  if ( (bootableDevice == DevDBEntry.BOOTABLE_PRIMARY) || (bootableDevice == DevDBEntry.BOOTABLE_BOTH) ) {
    				  // A copy is made because both Target CHAP and Bootable Devices CHAP link to it
            		  m_BootPrimaryChap = new CHAPTableEntry();
            		  m_BootPrimaryChap.copy(thisChapEntry);
            		  m_BootPrimaryChap.setFlashIndex(DevDBEntry.BOOTABLE_PRIMARY);
            		  m_BootPrimaryChap.setHasChanged(true);
            		  data.setChapIndex(DevDBEntry.BOOTABLE_PRIMARY);
            		  data.setChapTableIndex(chapNumber);
            		  data.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
            		  data.getDeviceEntry().setiSCSIOptions((short)128, true);
    			  }
    			  if ((bootableDevice == DevDBEntry.BOOTABLE_SECONDARY) || (bootableDevice == DevDBEntry.BOOTABLE_BOTH)) {
    				  // A copy is made because both Target CHAP and Bootable Devices CHAP link to it
            		  m_BootSecondaryChap = new CHAPTableEntry();
            		  m_BootSecondaryChap.copy(thisChapEntry);
            		  m_BootSecondaryChap.setFlashIndex(DevDBEntry.BOOTABLE_SECONDARY);
            		  m_BootSecondaryChap.setHasChanged(true);
            		  data.setChapIndex(DevDBEntry.BOOTABLE_SECONDARY);
            		  data.setChapTableIndex(chapNumber);
            		  data.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
            		  data.getDeviceEntry().setiSCSIOptions((short)128, true);
    			  }
    			  break;
              }
              // A non-bootable row refers to the chosen CHAP directly by its flash index and list
              // position, and records its name for display.
              data.setChapIndex(thisChapEntry.getFlashIndex());
              data.setChapTableIndex(chapNumber);
		      data.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
		      data.getDeviceEntry().setiSCSIOptions((short)128, true);
		      data.setGUIChapName(thisChapEntry.getChapName());
            
              break;  
             
          case BIDI_COL:
        	  // Sets or clears bit 0x10 to match the box, marking the entry modified either way.
        	  Boolean checked = (Boolean)value;
        	  if (checked.booleanValue()) {
        		  data.getDeviceEntry().setiSCSIOptions((short)16,true);
        		  data.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
        	  }
        	  else {
        		  data.getDeviceEntry().setiSCSIOptions((short)16,false);
        		  data.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
        	  }   	 
              break;
   
          default:
              break;
      }

      m_HasChanged = true;

  }

  /**
   * Only stores the flag returned by isEnabled.
   */
  public void setTableEnabled(boolean enabled) {
	  m_Enabled = enabled;
  }
  
  /**
   * Refills every row's ListBox from m_ChapEntries with "None" in slot 0, followed only by those
   * CHAPs that have both a name and a secret, then selects the row's CHAP.
   */
  public void setChapList() {  //Takes iSCSI config data from chap structure
	
	  ListBox thisListBox;
	  int numCombo = m_chapComboBoxList.size();
	  for (int comboIndex=0;comboIndex<numCombo;comboIndex++) {
		  thisListBox = m_chapComboBoxList.get(comboIndex);
		  if (thisListBox != null) {
			  thisListBox.clear();
			  thisListBox.addItem("None");
			  for (int i = 0; i<m_ChapEntries.size(); i++ ) {   //count of chap entries
				  
	              CHAPTableEntry thisChapEntry = m_ChapEntries.get(i);
	       
	              if ( (thisChapEntry.getChapName().length() > 0) &&  
	               (thisChapEntry.getChapSecretStr().length() > 0 )) {
	            	  thisListBox.addItem(thisChapEntry.getNameSecret(i));
	              }
	              
			  }
			  DevDBEntry ddbEntry;
    		  try {
    			  ddbEntry = m_DDBEntries.elementAt(comboIndex);
    		  }
    		  catch (IndexOutOfBoundsException exc) {
    			  ddbEntry = null;
    		  }
			  if (ddbEntry != null) {
				  // Slot 0 of each list box is "None", so the selection is the position of the
				  // listed CHAP for the table index; rows with a table index of -1 select "None".
				  int tableIndex = ddbEntry.getChapTableIndex();
				  // Counts listed CHAPs up to the table index; for example, with CHAP 0 missing a
				  // secret and CHAPs 1 and 2 complete, table index 2 gives selIndex 2. If the CHAP
				  // at the table index is not listed, selIndex stays 0 and "None" is selected.
				  int selIndex = 0;
				  int listed = 0;
				  for (int i = 0; (i < m_ChapEntries.size()) && (i <= tableIndex); i++) {
					  CHAPTableEntry thisChapEntry = m_ChapEntries.get(i);
					  if ( (thisChapEntry.getChapName().length() > 0) &&
					   (thisChapEntry.getChapSecretStr().length() > 0 )) {
						  listed++;
						  if (i == tableIndex) {
							  selIndex = listed;
						  }
					  }
				  }
				  thisListBox.setSelectedIndex(selIndex);
			  }
    		  else
    			  thisListBox.setSelectedIndex(0);  
    		  
		  }
	  }
	  
  
  }
  
  
  /**
   * Keeps a reference to the caller's vector; setupChapTable appends to it, so the caller sees
   * those additions.
   */
  public void setChapListArray(Vector<CHAPTableEntry> chapList) {
	  m_ChapEntries = chapList;
  }
  
  /**
   * Returns true when at least one boot CHAP had to be appended to the CHAP list.
   */
  public boolean setupChapTable(ArrayList<CHAPTableEntry> targetChaps) {
	  // This will handle the following
	  // 1) Add the boot chaps to the chap list if they are missing from it
	  // 2) Reset the chap table index of each ddbEntry to the matching chap entry

	  boolean retValue = false;
	  boolean foundPrimary = false;
	  boolean foundSecondary = false;
	 
	  for (int j=0;j<m_ChapEntries.size();j++) {
			CHAPTableEntry thisChapEntry = m_ChapEntries.get(j);
			// Presence is decided by CHAPTableEntry.equals against each boot CHAP copy.
			if (thisChapEntry.equals(m_BootPrimaryChap))
				foundPrimary = true;
			if (thisChapEntry.equals(m_BootSecondaryChap))
				foundSecondary = true;				
	  }
	  
	  if ((!foundPrimary) && (m_BootPrimaryChap != null)) {
		  CHAPTableEntry newChapEntry = new CHAPTableEntry();
		  newChapEntry.copy(m_BootPrimaryChap);
	      // The appended copy gets its flash index from setFlashIndexNext, which is given both the
	      // current list and targetChaps, and is flagged as changed.
	      newChapEntry.setFlashIndexNext(m_ChapEntries,targetChaps);
	      newChapEntry.setHasChanged(true);


	      m_ChapEntries.add(newChapEntry);
	      m_ChapModel.setHasChanged();
	      retValue = true;
	  }
	  if ((!foundSecondary) && (m_BootSecondaryChap != null)) {
		  CHAPTableEntry newChapEntry = new CHAPTableEntry();
		  newChapEntry.copy(m_BootSecondaryChap);
	      newChapEntry.setFlashIndexNext(m_ChapEntries,targetChaps);
	      newChapEntry.setHasChanged(true);

	      m_ChapEntries.add(newChapEntry);
	      m_ChapModel.setHasChanged();
	      retValue = true;
	
	  }
	 
	  // The following is to reset the ddbEntry chap settings if a chap got delete/modified in the Target CHAP GUI
	  DDBEntryLoop:
	  for (int i=0;i<m_DDBEntries.size();i++) {
		  DevDBEntry thisDDBEntry = m_DDBEntries.get(i);
		  int chapIndex = thisDDBEntry.getChapIndex();
		  // Rows whose chap index equals a boot CHAP's flash index are matched to the position of
		  // the entry equal to that boot CHAP; other rows take the first CHAP with the same flash
		  // index. A row with no match keeps its previous table index.
		  if ((m_BootPrimaryChap != null) && (chapIndex == m_BootPrimaryChap.getFlashIndex())) {
			  // We need to handle the case of a primary chap pointing to itself
			  for (int j=0;j<m_ChapEntries.size();j++) {
				  CHAPTableEntry thisChapEntry = m_ChapEntries.get(j);
				  if (thisChapEntry.equals(m_BootPrimaryChap)) {
					  thisDDBEntry.setChapTableIndex(j);
					  continue DDBEntryLoop;
				  }
			  }
		  }
		  else if ((m_BootSecondaryChap != null) && (chapIndex == m_BootSecondaryChap.getFlashIndex())) {
			  for (int j=0;j<m_ChapEntries.size();j++) {
				  CHAPTableEntry thisChapEntry = m_ChapEntries.get(j);
				  if (thisChapEntry.equals(m_BootSecondaryChap)) {
					  thisDDBEntry.setChapTableIndex(j);
					  continue DDBEntryLoop;
		  		  }
			  }
		  }
		  else {
			  for (int j=0;j<m_ChapEntries.size();j++) {
				  CHAPTableEntry thisChapEntry = m_ChapEntries.get(j);
				  int thisChapEntryFlashIndex = thisChapEntry.getFlashIndex();
				  if (thisChapEntryFlashIndex == chapIndex) {
					  thisDDBEntry.setChapTableIndex(j);
					  break;
				  }
			  }
		  }
	  }
	  
	  return retValue;
  }

  
  /**
   * Keeps rows in step with the CHAP at position index leaving the list. Rows that used it lose
   * their CHAP, option bits 0x80 and 0x10 and, if bootable, their boot CHAP copies, while higher
   * indexes shift down by one. For example, removing 2 turns 2 into -1 and 3 into 2, leaving 1
   * alone.
   */
  public void removeChapTableIndexWithIndex(int index) {
	  // Clears the chap from entries using the passed index and shifts the higher indexes down
	  boolean foundPrimary = false;
	  boolean foundSecondary = false;
	  for (int i=0;i<m_DDBEntries.size();i++) {
		  DevDBEntry ddbEntry = m_DDBEntries.get(i);
		  if (ddbEntry.getChapTableIndex() == index) {
				 ddbEntry.setChapTableIndex(-1);
	    		 ddbEntry.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
	    		 ddbEntry.getDeviceEntry().setiSCSIOptions((short)128, false);
	    		 int bootableDevice;
		   		  if ((bootableDevice = ddbEntry.isBootableDevice())!= DevDBEntry.NOT_BOOTABLE) {
		   			  // This is a case where we are changing something other than the unbootable entry
		   			  if ( (bootableDevice == DevDBEntry.BOOTABLE_PRIMARY) || (bootableDevice == DevDBEntry.BOOTABLE_BOTH) ) {
		       			  if (m_BootPrimaryChap != null) {
		       				  m_ChapModel.addRemovedChap(m_BootPrimaryChap);
		       				  foundPrimary = true;
		       			  }
		       			  m_BootPrimaryChap = null;
		   			  }
		   			  if ( (bootableDevice == DevDBEntry.BOOTABLE_SECONDARY) || (bootableDevice == DevDBEntry.BOOTABLE_BOTH) ) {
		       			  if (m_BootSecondaryChap != null) {
		       				  m_ChapModel.addRemovedChap(m_BootSecondaryChap);
		       				  foundSecondary = true;
		       			  }
		       			  m_BootSecondaryChap = null;
		   			  }

		   		  }
		   		// Traces whether a primary or secondary boot CHAP has been handed back so far, as
		   		// two booleans appended to the method name.
		   		TraceClient.traceAt(TraceClient.LEVEL_COM, "removeChapTableIndexWithIndex"+foundPrimary+foundSecondary);
		   		if ((ddbEntry.getDeviceEntry().getiSCSIOptions() & 0x10) != 0) {
		   	      // Clear the bidi chap option as well.
		   				ddbEntry.getDeviceEntry().setiSCSIOptions((short)16,false);
		   				ddbEntry.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
		   			
		   		}
		  }
		  else if (ddbEntry.getChapTableIndex() > index) {
			  ddbEntry.setChapTableIndex(ddbEntry.getChapTableIndex()-1);
		  }
	  }


  }

    /**
     * Returns the live vector, so changes through it affect the model directly.
     */
    public Vector<DevDBEntry> getDDBEntries() {
        return m_DDBEntries;
    }

    /**
     * Returns a new array holding the same entry objects, not copies of them.
     */
    public DevDBEntry[] getDDBEntryArray() {
        int numEntries = m_DDBEntries.size();
        DevDBEntry ddbArray[] = new DevDBEntry[numEntries];
        m_DDBEntries.copyInto(ddbArray);
        return ddbArray;
    }
    
    /**
     * May be null when no primary boot CHAP was loaded or it has been removed.
     */
    public CHAPTableEntry getPrimaryChap() {
    	return m_BootPrimaryChap;
    }
    
    public CHAPTableEntry getSecondaryChap() {
    	return m_BootSecondaryChap;
    }

}
