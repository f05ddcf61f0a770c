/*
 * Holds the rows of a discovered-iSCSI-targets table for one HBA as a list of DevDBEntry objects,
 * and answers the table's questions about cell values, column types, editability and selection.
 * setData or the RPC response callback rebuilds the list through setDataPhase2. That rebuild
 * merges the HBA's flash targets, then its saved and in-process discovered targets, then new iSNS
 * targets, filling gaps from a per-family default entry made by createEntry, and finally sorts.
 * getData writes the still-unconfigured rows back to the HBA's saved discovered list. m_HBA must
 * be set before sorting or rebuilding, because those paths dereference it directly.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.extjs.gxt.ui.client.widget.form.CheckBox;
import com.extjs.gxt.ui.client.widget.form.LabelField;
import com.extjs.gxt.ui.client.widget.form.SimpleComboBox;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntryList;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSNSTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class iSCSIDiscoveredTargetsModel implements iSCSIGwtRpcResponse {	
	// The index number of each column in the table
	public static final int TARGET_SELECT_COL 			= 0;
	public static final int TARGET_ISCSI_NAME_COL 	= 1;
	public static final int TARGET_PORTAL_GROUP_COL = 2;
	public static final int TARGET_IP_ADDRESS_COL 	= 3;
	public static final int TARGET_ISID_COL 				= 4;
	public static final int TARGET_STATE_COL 				= 5;
	public static final int CHAP_INDEX_COL 					= 6;
	public static final int CHAP_BIDI_ENABLE_COL    = 7;	
	public static final int TARGET_PERSIST_COL 			= 8;
	public static final int TARGET_DDB_COL 					= 9;
	

  private static final String NAME_LENGTH_MESSAGE1 = iSCSIConstants.getMsgString("iscsi.discovered.iscsi.namelength.message1");
  private static final String NAME_LENGTH_MESSAGE2 = iSCSIConstants.getMsgString("iscsi.discovered.iscsi.namelength.message2");
  
  private static final String CHAP_NAME_TABLE_COLUMN_TITLE = iSCSIConstants.getExtString("iscsi.discover_config.iscsi.chap_name.column.title","CHAP\n Entry\n Name");
  private static final String CHAP_SECRET_TABLE_COLUMN_TITLE = iSCSIConstants.getExtString("iscsi.discover_config.iscsi.chap_bidi.column.title","CHAP\n BI-DI");

  /**
   * Shown in the State column in place of DevDBEntry.DDB_NOT_SAVED_STATE.
   */
  public static final String UN_CONFIGURED = "UnConfigured";
  // Column names for the iSCSI table
  public static final String[] COLUMN_NAMES =
          { "Select", "iSCSI Name", "Tgt\n Port\n Grp", "IP Address", "ISID\n(Hex)", "State", CHAP_NAME_TABLE_COLUMN_TITLE, CHAP_SECRET_TABLE_COLUMN_TITLE, "Persist" };
  
  public final static int ITEMS_PER_PAGE = 7;
  /**
   * Stored by the constructor; not read by any method in this class.
   */
  protected boolean m_CompareDialog;
  boolean flag = false;
  
  /**
   * Set by the public addEntry, duplicateEntry and removeEntry, but not by the rebuild paths, so
   * loading data from the HBA does not count as a change.
   */
  private boolean m_HasChanged = false;
  /**
   * Starts false, so isCellEditable refuses every cell until setTableEnabled(true) is called.
   */
  private boolean m_Enabled;
  private DevDBEntryList m_List;
  private iSCSIDiscoveredTargetsWindow m_CallbackWindowClass = null;
  /**
   * Source of CHAP entries, flash entries and defaults; sortEntries and isExistingFlashTarget
   * dereference it without a null check.
   */
  private HBA m_HBA = null;

  public iSCSIDiscoveredTargetsModel(boolean compareDialog) {
  	m_CompareDialog = compareDialog;
  	m_List = new DevDBEntryList();
  }

  // Adds the entry to the list
  private void addToBaseModeData(DevDBEntry entry) {
  	try {
	    m_List.add(entry);
    }
    catch (Exception ex)
    {
  		ex.printStackTrace();
    }
  }

  /**
   * Scans every row without stopping, so when several rows match, the last one wins; a row matches
   * only if basicEquals holds and the ISIDs are equal under ==.
   */
  public DevDBEntry findEquivDDB(DevDBEntry devDBEntry) {

    DevDBEntry thisDDB = null;
    for (int jj=0; jj<m_List.size(); jj++) {
    	DevDBEntry tempDDB = m_List.get(jj);
      if (devDBEntry.basicEquals(tempDDB) && ( devDBEntry.getISID() == tempDDB.getISID())) {
      	thisDDB = tempDDB;
      }
    }

    return thisDDB;
  }
  
  /**
   * Overwrites the matching row in place through copy; nothing happens when no row matches, and
   * m_HasChanged is not touched.
   */
  public void limitedUpdateDDB(DevDBEntry updatedDevDBEntry) {
    DevDBEntry listDDB = findEquivDDB(updatedDevDBEntry);
    if (listDDB != null) {
    	listDDB.copy(updatedDevDBEntry);
    }
  }

  /**
   * Adds a copy rather than the caller's object, so later edits by the caller do not reach the
   * table.
   */
  public void addEntry(DevDBEntry devDBEntry) {
    m_HasChanged = true;

    DevDBEntry data = new DevDBEntry();
    data.copy(devDBEntry);
    addToBaseModeData(data);
  }

  /**
   * Returns the result of setEntryUniqueISID, computed against the rows present before the
   * duplicate is added, so the copy's ISID is checked against the original row too.
   */
  public boolean duplicateEntry(DevDBEntry thisTarget) {
  	m_HasChanged = true;
  	
  	DevDBEntry newTarget = new DevDBEntry();
  	newTarget.copy(thisTarget);
  	boolean uniqueISIDFound = DevDBEntryList.setEntryUniqueISID(newTarget, getDevDBEntries());
  	
    // Marks the copy as a new, unconfigured target with the default target ID, state 3 and link
    // 65535; the NEW change bit is ORed in twice, which has the same effect as once.
    newTarget.setChangeBitMap(newTarget.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_NEW);
    newTarget.setDDBLink(65535);
    newTarget.setTargetID(DevDBEntry.DEFAULT_TARGETID);
    newTarget.setState(3);
    newTarget.setNotConfigured();

    short options = newTarget.getOptions();
    options |= DevDBEntry.DDB_OPTS_TARGET;
    // 0x7FFF with DDB_OPTS_NOT_ACTIVE flipped out is used as an AND mask so the not-active flag is
    // dropped from the options.
    options &= (0x7FFF ^ DevDBEntry.DDB_OPTS_NOT_ACTIVE);
    newTarget.setOptions(options);

    newTarget.setEditable(DevDBEntry.IS_EDITABLE);
    newTarget.setChangeBitMap(newTarget.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_NEW);
    newTarget.setDiscovTargetPersistSelected(true);
    newTarget.setDiscovTargetSelected(false);
    
    addToBaseModeData(newTarget);
    // Re-sorting places the duplicate next to its source under DevDBEntry's ordering and needs
    // m_HBA for the CHAP lookup.
    sortEntries();
    
    return uniqueISIDFound;
  }

  /**
   * Throws on an out-of-range row; the int[] overload filters bad indices first.
   */
  public void removeEntry(int row) {
    m_HasChanged = true;
    m_List.remove(row);
  }

  /**
   * Builds a fresh array sized to the current row count; an empty model yields a zero-length
   * array, not null.
   */
  public DevDBEntry[] getDevDBEntries() {
    int numEntries = m_List.size();
    DevDBEntry[] entries = new DevDBEntry[numEntries];

    for (int i = 0; i < numEntries; i++) {
      entries[i] = m_List.get(i);
    }
    return entries;
  }

  /**
   * Same contents as getDevDBEntries, in a new Vector, in the current row order.
   */
  public Vector<DevDBEntry> getDevDBEntriesVector() {
    int numEntries = m_List.size();
    Vector<DevDBEntry> entries = new Vector<DevDBEntry>();
    entries.clear();
    
    for (int i = 0; i < numEntries; i++) {
      entries.add(m_List.get(i));
    }
    return entries;
  }

  /**
   * Wraps a snapshot array in a new DevDBEntryList, so adding to or clearing the result does not
   * change this model's list.
   */
  public DevDBEntryList getDevDBEntryList() {
  	
  	DevDBEntryList thisList = new DevDBEntryList();
    thisList.clear();
  	
    DevDBEntry[] thisArray = getDevDBEntries();
    int numEntries = thisArray.length;
    
    for (int i=0; i<numEntries; i++ )
    {
    	thisList.add(thisArray[i]);
    }
    
  	return thisList;
  }
  
  /**
   * Snapshot list for the grid's data store, in row order.
   */
  public List<DevDBEntry> getDataStore() {
    // Copy the DevDBEntries to a list for the data store and return it
    List<DevDBEntry> listDevDBEntries = new ArrayList<DevDBEntry>();
    int numEntries = m_List.size();
    for (int i = 0; i < numEntries; i++)
    	listDevDBEntries.add(m_List.get(i));
    return listDevDBEntries;
  }

  public DevDBEntry getEntry(int row) {
    return (m_List.get(row));
  }

  /**
   * Does not set m_HasChanged.
   */
  public void clear() {
    m_List.clear();
  }

  public boolean hasChanged() {
    return m_HasChanged;
  }

  public void clearHasChanged() {
      m_HasChanged = false;
  }

  public int getColumnCount() {
    return COLUMN_NAMES.length;
  }

  public int getRowCount() {
    return m_List.size();
  }

  public String getColumnName(int col) {
    return COLUMN_NAMES[col];
  }

  // Component class for each column
  public static final Class[] COLUMN_CLASSES = { CheckBox.class, LabelField.class,
  	LabelField.class, LabelField.class, TextField.class,
  	LabelField.class, SimpleComboBox.class, CheckBox.class, CheckBox.class };
  
  /**
   * Value types per column; the select, BI-DI and persist columns are Boolean, the IP column
   * IPAddr, portal group and ISID Integer, and every other index, including out-of-range ones,
   * String.
   */
  public Class getColumnClass(int col) {
  	Class retClass;
  	switch (col)
  	{
  		case TARGET_SELECT_COL:
  			{
  				retClass = Boolean.class;
  				break;
  			}
  		case iSCSIDiscoveredTargetsModel.CHAP_BIDI_ENABLE_COL:
  			{
  				retClass = Boolean.class;
  				break;
  			}
  		case iSCSIDiscoveredTargetsModel.TARGET_PERSIST_COL:
  		{
  			retClass = Boolean.class;
  			break;
  		}
  		case TARGET_IP_ADDRESS_COL:
  		{
  			retClass = IPAddr.class;
  			break;
  		}
  		case TARGET_PORTAL_GROUP_COL:
  		case TARGET_ISID_COL:
  		{
  			retClass = Integer.class;
  			break;
  		}
  		default:
  		{
  			retClass = String.class;
  			break;
  		}
  	}
    return retClass;
  }
  
  // This method determines whether a field is editable or not
  public boolean isCellEditable(int row, int col) {

		// A model without its own HBA falls back to the globally selected one; with neither, no
		// cell is editable.
		HBA hba = m_HBA;
  	
		if ( hba == null ) {
			hba = MainEntryPoint.getSelectedHBA();
		}
		
		if ( hba == null ) {
			return false;
		}
		
		boolean isEditable;
		DevDBEntry thisEntry;

		switch (col) {
			case TARGET_SELECT_COL:
				isEditable = true;
				break;
			// ISID and persist can be edited only for rows whose target ID is negative; a row with
			// target ID 0 or higher is locked.
			case TARGET_ISID_COL:
			case TARGET_PERSIST_COL:
				isEditable = true;
				thisEntry = getEntry(row);
				if ( thisEntry.getTargetID() >= 0)
				{
					isEditable = false;
				}	
				break;
			case TARGET_ISCSI_NAME_COL:
			case TARGET_PORTAL_GROUP_COL:
			case TARGET_IP_ADDRESS_COL:
			case TARGET_STATE_COL:
				isEditable = false;
				break;
			// A missing entry leaves targetID at 0, which is not negative and so locks the cell.
			case CHAP_INDEX_COL:
				isEditable = true;
				thisEntry = getEntry(row);
				int targetID = 0;
				if ( thisEntry != null ) {
					targetID = thisEntry.getTargetID();
				}
				if ( targetID >= 0 )
				{
					isEditable = false;
				}	
				break;
			// BI-DI is editable only when a positive CHAP index is set and the target ID is
			// negative; for example, CHAP index 2 with target ID -1 is editable, while CHAP index
			// 0 is not.
			case iSCSIDiscoveredTargetsModel.CHAP_BIDI_ENABLE_COL:
				DevDBEntry data;
				try {
					data = getEntry(row);
				} catch (Exception exc) {
					TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDiscoveredTargetsModel CHAP BIDI Exception"+exc.getMessage());
					data = null;
				}
				if ( data != null ) {
					int chapIndex = data.getChapIndex();
					if ((chapIndex > 0) && (data.getTargetID() < 0)) {
						isEditable = true;
					} else {
						isEditable = false;
					}
				} else {
					isEditable = false;
				}
				break;
			default:
				isEditable = false;
		}
		
    // Only allow the components to be editable based on the m_Enabled flag
		return ((m_Enabled) ? isEditable : false);
	}

	/**
	 * Saves the HBA and pushes the model's unconfigured rows back into its saved discovered list;
	 * no data is read from the HBA here.
	 */
	public void getData( HBA hba ) {
		m_HBA = hba;
		
    //Get additional data for dialog
    updateHBADiscoveredList();
	}
	
	/**
	 * Appends the HBA's in-process discovered targets without rebuilding the list. Matching
	 * ignores ISID because each added row receives a fresh unique ISID, so a target already listed
	 * under another ISID is skipped. Unlike setDataPhase2, the in-process list is left intact
	 * here.
	 */
	public void addDiscovered( HBA hba ) {
		
		// Add the discovered targets to the existing list of targets
		
		DevDBEntry[] interactiveDiscoveredTargets = hba.getInProcessDiscoveredTargetList().getDDBaseEntryArray();		
		if ( interactiveDiscoveredTargets != null && interactiveDiscoveredTargets.length > 0 ) {
			boolean setUniqueISID = true;
			boolean persist = true;
			for ( int i=0; i < interactiveDiscoveredTargets.length; i++ ) {
				if( !isDevDBExistingTarget( interactiveDiscoveredTargets[i], true ) ) {
					interactiveDiscoveredTargets[i].setNotConfigured();
					addEntryFromExternal( hba, interactiveDiscoveredTargets[i], setUniqueISID, 4095, persist );
				}
			}
		}
		
		sortEntries();
	}

  /**
   * The callback window is stored so iSCSIGwtResponse can notify it after a rebuild.
   */
  public void setData(HBA hba, iSCSIDiscoveredTargetsWindow callbackWindowClass) {
  	m_HBA = hba;
  	m_CallbackWindowClass = callbackWindowClass;
  	
    // Fill in the table data for the dialog
    setDataPhase2();
  }

  public String[] buildItems() {
  	
    return new String[2];
		}
		
  	/**
  	 * Rebuilds the whole table from m_HBA, which must be non-null. Because each later step checks
  	 * for existing rows, a target found in an earlier source is not added again by a later one.
  	 */
  	public void setDataPhase2() {
		HBA hba = m_HBA;

  	// Clear all previous data from the model
    m_List.clear();

    /* Targets are added to the GUI discovered targets list in this order:
     * 1. existing (fixed value and discovered) targets;
     * 2. saved and in-process discovered targets;
     * 3. iSNS target instances
     */
    
    // 1. first add the existing targets (both fixed and discovered)
    DevDBEntry[] existingTargets = hba.getFlashDeviceDataBaseEntries();
    
    if (existingTargets != null && existingTargets.length > 0) {
    	for (int i=0; i<existingTargets.length; i++ )
    	{
    		// Flash entries take their portal group ID from the matching RAM entry by target ID;
    		// without a RAM match they keep their own.
    		DevDBEntry existingRamTarget = hba.findDeviceDataBaseEntryByTargetID( existingTargets[i].getTargetID() );
    		if ( existingRamTarget != null ) {	// if it was always a static instance, this could be null
    				existingTargets[i].setTargetPortalGroupID(existingRamTarget.getTargetPortalGroupID());
    		}
    		
    		// Persist is cleared only for dynamic-only entries, and the private addEntry forces it
    		// true again for every other entry.
    		if (existingTargets[i].isDynamicOnlyDDB(hba) ) {
    			existingTargets[i].setDiscovTargetPersistSelected(false);
    		} else {
    			existingTargets[i].setDiscovTargetPersistSelected(true);
    		}
    		
    		// The private addEntry adds the entry object itself, not a copy, and drops entries
    		// with a blank name or an address family the HBA lacks.
    		addEntry( hba, existingTargets[i] );

    	}
    }
    
    // 2. then add any saved or in-process discovered targets that were NOT added in step 1
    DevDBEntry[] savedDiscoveredTargets = hba.getSavedDiscoveredTargetList().getDDBaseEntryArray();    
		if ( savedDiscoveredTargets != null && savedDiscoveredTargets.length > 0 ) {
			// Saved targets keep their stored ISID and persist choice, so an ISID-strict match is
			// used to spot duplicates.
			boolean setUniqueISID = false;	// use the value already assigned
			for ( int i=0; i < savedDiscoveredTargets.length; i++ ) {
				if( !isDevDBExistingTarget( savedDiscoveredTargets[i] ) ) {
					savedDiscoveredTargets[i].setState(3);	// assume for now
					addEntryFromExternal( hba, savedDiscoveredTargets[i], setUniqueISID, 4095, savedDiscoveredTargets[i].isDiscovTargetPersistSelected() );
				}
			}
		}
		
    DevDBEntry[] interactiveDiscoveredTargets = hba.getInProcessDiscoveredTargetList().getDDBaseEntryArray();		
		
		if ( interactiveDiscoveredTargets != null && interactiveDiscoveredTargets.length > 0 ) {
			// In-process targets get a new unique ISID and persist on; matching ignores ISID for
			// the same reason as in addDiscovered.
			boolean setUniqueISID = true;
			boolean persist = true;
			for ( int i=0; i < interactiveDiscoveredTargets.length; i++ ) {
				if( !isDevDBExistingTarget(interactiveDiscoveredTargets[i], true) ) {
					interactiveDiscoveredTargets[i].setState(3);	// assume for now
					addEntryFromExternal( hba, interactiveDiscoveredTargets[i], setUniqueISID, 4095, persist );
				}
			}
			// Emptying the in-process list keeps a later rebuild from adding these targets again;
			// from now on they survive only through the saved list that getData refills.
			hba.getInProcessDiscoveredTargetList().clear();
		}
		
		iSNSTarget[] newiSNSTargets = hba.getNewiSNSTargets();
		
		if ( newiSNSTargets != null && newiSNSTargets.length > 0 ) {
			// 3. iSNS targets are added one at a time so each gets a unique ISID
			for ( int i=0; i < newiSNSTargets.length; i++ ) {
				if( !isISNSExistingTarget(newiSNSTargets[i]) ) {
					DevDBEntry newEntry = iSNS2DevDBEntry( hba, newiSNSTargets[i] );
					// Each ISID is chosen against the rows added so far, including earlier iSNS
					// rows in this loop, so two entries for the same target still get distinct
					// ISIDs.
					DevDBEntryList.setEntryUniqueISID(newEntry, getDevDBEntries());
					newEntry.setDiscovTargetPersistSelected(true);
					newEntry.setTargetPortalGroupID(newiSNSTargets[i].getTargetPortalGroupID());
					addEntry( hba, newEntry );

					TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Add iSNSEntry, TID="+newEntry.getTargetID()+"; IP="+newEntry.getNodeInfo().getTargetIPAddress().toString()+"; ISID="+newEntry.getISID()+"; iSCSI_Name="+newEntry.getNodeInfo().getiSCSIName());
				}
			}
		}
		
    sortEntries();
	}
	
	/**
	 * Clears the HBA's saved discovered list and refills it with every row whose target ID equals
	 * DEFAULT_TARGETID, after resetting each to the not-configured state; rows already configured
	 * on the adapter are left out.
	 */
	public void updateHBADiscoveredList() {
	
		if (m_HBA != null ) {
			DevDBEntryList hbaDiscoveredList = m_HBA.getSavedDiscoveredTargetList();
			
			hbaDiscoveredList.clear();
		
			if ( m_List.size() > 0 ) {
				for ( int i=0; i < m_List.size(); i++ ) {
					DevDBEntry thisEntry = getEntry(i);
					if ( thisEntry.getTargetID() == DevDBEntry.DEFAULT_TARGETID ) { // NOT already configured
						// now need to set the thing back to its default state...
						 thisEntry.setNotConfigured();
						 hbaDiscoveredList.add(thisEntry);
					}
				}
			}
		}
	}
    
	/**
	 * The discovered-target flag is true only while Arrays.sort runs; it is reset before rows are
	 * re-added. Re-adding also refreshes each row's CHAP table index and string from m_HBA. An
	 * empty model returns early, so m_HBA may be null in that case only.
	 */
	public void sortEntries() {
   
    if ( m_List.size() == 0 ) {
    	return;
    }
    
		DevDBEntry listToSort[] = getDevDBEntries();
		
	    for (int ii=0; ii<listToSort.length; ii++) { 
	    	listToSort[ii].setDiscovTargetEntry(true);
	    }
	    
		Arrays.sort(listToSort);
	    
		//clear and rebuild list...
		
		m_List.clear();
		
	    for (int ii=0; ii<listToSort.length; ii++) { 
	    	listToSort[ii].setDiscovTargetEntry(false);
	    	listToSort[ii].findChapTableIndexAndString(m_HBA.getCHAPEntries());
    		addToBaseModeData(listToSort[ii]);
	    }
	}
    
  /**
   * Compares against m_HBA's flash entries with equalsDiscoveredTgtDevDDB and stops at the first
   * match; a null or empty flash array gives false.
   */
  public boolean isExistingFlashTarget( DevDBEntry thisTarget ) {

    boolean isFlashTarget = false;
  	DevDBEntry[] existingFlashTargets = m_HBA.getFlashDeviceDataBaseEntries();
    
    if ( existingFlashTargets != null && existingFlashTargets.length > 0 ) {
    	for ( int i=0; i<existingFlashTargets.length; i++ ) {
    		if ( existingFlashTargets[i].equalsDiscoveredTgtDevDDB(thisTarget) ) {
    			isFlashTarget = true;
    			break;
    		}
    	}
    }
    
    return isFlashTarget;
  }
  
  public boolean isDevDBExistingTarget(DevDBEntry thisTarget) {
		return isDevDBExistingTarget(thisTarget, false);
	}
  
  // determine if an instance for a specific ISID number exists
  // this would be either used in flash or discovery lists
  public boolean isDevDBExistingTarget(DevDBEntry thisTarget, boolean ignoreISID) {
  
  	boolean isInList = false;
  	
  	if ( m_List.size() == 0 ) {
  		return isInList;
  	}
  	
  	for ( int i=0; i < m_List.size(); i++ ) {
  		
  		DevDBEntry thisEntry = getEntry(i);
  		if ( thisTarget.equalsDiscoveredTgtDevDDB(thisEntry) || (ignoreISID && thisTarget.equalsDiscoveredTgtDevDDBSkipISID(thisEntry)) ) {
  			isInList = true;
  			break;
  		}
  		
  	}
  	
  	return isInList;
  }
  
  // determine if instance from iSNS exists already
  public boolean isISNSExistingTarget(iSNSTarget thisTarget) {
  
  	boolean isInList = false;
  	
  	if ( m_List.size() == 0 ) {
  		return isInList;
  	}
  	
  	for ( int i=0; i < m_List.size(); i++ ) {
  		
  		DevDBEntry thisEntry = getEntry(i);
  		if ( thisTarget.equalsDevDDB(thisEntry) ) {
  			isInList = true;
  			break;
  		}
  	}
  	
  	return isInList;
  }
  
  /**
   * Address type 1 selects the IPv6 defaults, the same value createEntry writes for IPv6. The iSNS
   * port is written to both the IPv4 and IPv6 port fields. With a null isnsTarget, the defaults
   * from createEntry come back unchanged.
   */
  private DevDBEntry iSNS2DevDBEntry( HBA hba, iSNSTarget isnsTarget ) {
  	
  	DevDBEntry newEntry;
  	boolean isIPv6 = false;
    if ( hba == null ) {
    	hba = MainEntryPoint.getSelectedHBA();
    }
    
  	if (isnsTarget != null) {
  		if (( isnsTarget.getIPAddress().getType() ) == 1 ) {
  	  		isIPv6 = true;
  	  	 }
  	  	 
  	}
    newEntry =	createEntry( hba, isIPv6 );
  	
  	if ( isnsTarget != null ) {
    	newEntry.getNodeInfo().setiSCSIName(isnsTarget.getiSCSIName());
	    newEntry.getNodeInfo().setAlias(isnsTarget.getiSCSIAlias());
	    newEntry.getNodeInfo().setTargetIPAddress(isnsTarget.getIPAddress());
	    newEntry.getDeviceEntry().setIPv4PortNumber(isnsTarget.getPort());
	    newEntry.getDeviceEntry().setIPv6PortNumber(isnsTarget.getPort());
	}
  	
  	return newEntry;
  }

  // Transfer data from another list to this iSCSI list.
  private void addEntryFromExternal( HBA hba, DevDBEntry thisEntry, boolean setUniqueISID, int state, boolean persist ) {
		
  	boolean isIPv6 = false;
    IPAddr ipAddr = thisEntry.getNodeInfo().getTargetIPAddress();
    String iSCSIName = thisEntry.getNodeInfo().getiSCSIName();
    int port = thisEntry.getDeviceEntry().getPortNumber();
    int tgtPortalID = thisEntry.getTargetPortalGroupID();
    boolean selected = false; 
    
    if ( hba == null ) {
    	hba = MainEntryPoint.getSelectedHBA();
    }
    
  	if ( ipAddr != null ) {
  		if ( ipAddr.getType() == 1 ) {
  			isIPv6 = true;
  		}
  	}
  	
    DevDBEntry newEntry =	createEntry( hba, isIPv6 );
    
  	newEntry.getNodeInfo().setiSCSIName(iSCSIName);
    newEntry.getNodeInfo().setTargetIPAddress(ipAddr);
    newEntry.setTargetPortalGroupID(tgtPortalID);
    newEntry.getDeviceEntry().setPortNumber(port);
    
    // Fix the CHAP information in the entry to the correct absolute values
    
    newEntry.setChapIndex(thisEntry.getChapIndex());
    // CHAP counts as enabled only for an index above 0, and only then is the table index and
    // string resolved against the HBA's CHAP entries.
    boolean chapEnabled = false;
    if (thisEntry.getChapIndex() > 0) {
    	chapEnabled = true;
    	newEntry.findChapTableIndexAndString(hba.getCHAPEntries());
    }
    newEntry.setChapEnable(chapEnabled);
    
    // BI-DI survives only when CHAP is enabled and the source has option flag 16 set; 16 is
    // 0x0010, the flag the BI-DI column reads.
    boolean bidiOn = (chapEnabled && iSCSIConstants.isBitSet(thisEntry.getDeviceEntry().getiSCSIOptions(), 16));
    
    int iscsiOptions = newEntry.getDeviceEntry().getiSCSIOptions();
    iscsiOptions = iSCSIConstants.setBitsOnOrOff( bidiOn, iscsiOptions, 16);
    newEntry.getDeviceEntry().setiSCSIOptions(iscsiOptions);
    
    newEntry.setState(state);
    newEntry.setDiscovTargetPersistSelected(persist);
    newEntry.setDiscovTargetSelected(selected);
        
    // With setUniqueISID false the source's ISID is kept as is, even if another row already uses
    // it.
    if (setUniqueISID) {
    	DevDBEntryList.setEntryUniqueISID(newEntry, getDevDBEntries());
    } else {
    	newEntry.setISID(thisEntry.getISID());	
    }
    
    addEntry(hba, newEntry);
  }

  /**
   * The entry is accepted only with a non-blank iSCSI name and an address type whose family is
   * configured on the HBA: type 1 needs IPv6 and type 0 needs IPv4. Any other type is dropped.
   * m_HasChanged is not set here.
   */
  private void addEntry(HBA hba, DevDBEntry thisTarget) {
  	
  	// if minimal data here, skip it
  	if ( thisTarget != null 
  			&& thisTarget.getNodeInfo().getiSCSIName().trim().length() > 0 
  			&& (
  			   ( thisTarget.getNodeInfo().getTargetIPAddress().getType() == 1 && hba.isIPv6Configured() ) 
  			   || ( thisTarget.getNodeInfo().getTargetIPAddress().getType() == 0 && hba.isIPv4Configured() ) ) 
  		) 
  	{
  		if ( ! thisTarget.isDynamicOnlyDDB(hba) ) {
  			thisTarget.setDiscovTargetPersistSelected(true);
  		}
  		addToBaseModeData(thisTarget);
  	}
  }

  /**
   * With no HBA at all, a bare DevDBEntry is returned without any of the defaults below.
   */
  private DevDBEntry createEntry( HBA hba, boolean isIPv6 ) {
  	if ( hba == null ) {
  		hba = MainEntryPoint.getSelectedHBA();
  		if ( hba == null ) {
  			return new DevDBEntry();
  		}
  	}
  	
    //For a new entry, get the default HBA entry for info 
  	
  	DevDBEntry defaultDDB;
  	
  	if ( isIPv6 ) {
    	defaultDDB = hba.getIPv6DefaultDBEntry();
    	if ( defaultDDB != null ) {
    		// Writing the address type mutates the HBA's own default entry, not a copy.
    		defaultDDB.getNodeInfo().getTargetIPAddress().setType(1);
    	}
  	} else {
    	defaultDDB = hba.getDefaultDBEntry();
    	if ( defaultDDB != null ) {
    		defaultDDB.getNodeInfo().getTargetIPAddress().setType(0);
    	}
  	}
  	
  	if ( defaultDDB == null && defaultDDB != null ) {
    	if ( isIPv6 ) {
    		defaultDDB.setIsTargetIPv6(true);
    		defaultDDB.fixISDMAPIGetOperation(true);
    		hba.setIPv6DefaultDBEntry(defaultDDB);
    	} else {
    		defaultDDB.fixISDMAPIGetOperation(true);
    		hba.setDefaultDBEntry(defaultDDB);
    	}
  	}
  	
  	InitFW initFW = hba.getInitFW();
  	
  	DevDBEntry entry = new DevDBEntry();
  	entry.setIsTargetIPv6(isIPv6);
  	// Without an HBA default entry, one is built from the init firmware device entry. It gets port
  	// 3260 on both families, a task-management timeout of 10, link 65535, maximum segment size 0,
  	// and a seed ISID.
  	if ( defaultDDB == null )
  	{
  	  	if ( isIPv6 ) {
  	  		entry.getNodeInfo().getTargetIPAddress().setType(1);
  	  	} else {
  	  		entry.getNodeInfo().getTargetIPAddress().setType(0);
  	  	}
  		entry.getDeviceEntry().copy(initFW.getDevEntry());	//get the answer from the initFW version
  		entry.getNodeInfo().setAlias( "" );
  		entry.getNodeInfo().setiSCSIName( "" );
  		entry.setDDBLink(65535);
  		entry.getDeviceEntry().setTaskManagementTimeout((short)10);
  		entry.getDeviceEntry().setIPv4PortNumber(3260);
  		entry.getDeviceEntry().setIPv6PortNumber(3260);
  		entry.getDeviceEntry().setMaxSegmentSize(0);
  		short[] macAddress = hba.getMACAddressShortArray();

      // Seed ISID bytes are 0, 192, 221, then the low five bits of MAC byte 3, then MAC bytes 4
      // and 5; with MAC bytes 3 to 5 equal to 0xE5, 0x12 and 0x34, byte 3 becomes 0xE5 & 31 = 5.
      short[] tempiSID = new short[6];	 //generic seed initialization
      tempiSID[0] = (short)0;
      tempiSID[1] = (short)192;
      tempiSID[2] = (short)221;
      tempiSID[3] = (short)(31 & macAddress[3]);
      tempiSID[4] = macAddress[4];
      tempiSID[5] = macAddress[5];
      entry.setInitiatorSessionID(tempiSID);
  	}
  	else
  	{
  		entry.copy(defaultDDB);
  	}
  	// Every entry built here, from defaults or from the fallback, is made new, unconfigured,
  	// editable and in state 4095 with the default target ID.
  	entry.setTargetID(DevDBEntry.DEFAULT_TARGETID);
    entry.setState(4095);
    entry.setNotConfigured();
    short options = entry.getOptions();
    // Firmware option 0x10 decides whether the initiator or the target flag is ORed in.
    if ( (initFW.getFWOptions() & 0x10) != 0 ) {
      options |= DevDBEntry.DDB_OPTS_INITIATOR;
    } else {
      options |= DevDBEntry.DDB_OPTS_TARGET;
    }
    options &= (0x7FFF ^ DevDBEntry.DDB_OPTS_NOT_ACTIVE);
    entry.setOptions(options);
    entry.setEditable(DevDBEntry.IS_EDITABLE);
  	  entry.setChangeBitMap(entry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_NEW);
  	  if ( isIPv6 ) {
  		  entry.getNodeInfo().setIPV6Only();
  		  // Option 0x100 is set for IPv6 entries and cleared for IPv4 ones; masking with 0xFFFF
  		  // keeps the value within 16 bits before the cast to short.
  		  int tempOptions = 0xFFFF & (entry.getOptions() | 0x00000100);
  		  entry.setOptions((short)tempOptions);
  	  } else {
  		  entry.getNodeInfo().setIPV4Only();
  		  int tempOptions = entry.getOptions();
  		  tempOptions = 0x0000FFFF & iSCSIConstants.setBitsOff(tempOptions, 0x00000100);
  		  entry.setOptions((short)tempOptions);
  	  }
  	  
  	  // default unset port numbers, warning only for the address family in use
  	  
  	  if ( entry.getDeviceEntry().getPortNumber() <= 0 ) {
  	  	entry.getDeviceEntry().setIPv4PortNumber(3260);
  	  	if ( isIPv6 == false ) {
  			  TraceClient.warn("While adding target, Detected Target TCP Port (iSCSI) <= 0: "+entry.getDeviceEntry().getPortNumber());  		}
  	  }

  	  if ( entry.getDeviceEntry().getIPv6PortNumber() <= 0 ) {
  	  	entry.getDeviceEntry().setIPv6PortNumber(3260);
  	  	if ( isIPv6 == true ) {
  			  TraceClient.warn("While adding target, Detected Target TCP Port (iSCSI) <= 0: "+entry.getDeviceEntry().getPortNumber());
  	  	}
  	  }

  	return entry;
  }

  /**
   * Sorts the caller's array in place, then removes from the highest index down so earlier
   * removals do not shift rows still to be removed. For rows {4, 1}, row 4 goes first, then row 1.
   * Out-of-range indices are skipped.
   */
  public void removeEntry(int[] rows) {
    try {
      Arrays.sort(rows);
      for (int i = rows.length - 1; i >= 0; i--) {
        if (rows[i] >= 0 && rows[i] < m_List.size())
          removeEntry(rows[i]);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Every row's selection becomes exactly whether its index is in selectedRows; for three rows and
   * {0, 2}, rows 0 and 2 are selected and row 1 cleared. A null or empty array leaves all
   * selections unchanged.
   */
  public void setSelectedEntries(int[] selectedRows) {
  	
  	if ( m_List.size() > 0 && selectedRows != null && selectedRows.length > 0 ) {
			for (int i = 0; i < m_List.size(); i++) {
				getEntry(i).setDiscovTargetSelected(false);
				for (int j=0; j<selectedRows.length; j++) {
	  			if ( i == selectedRows[j] ) {
	  				getEntry(i).setDiscovTargetSelected(true);
	  				break;
	  			}
				}
			}
  	}
  }
  
  // predicate tells if all targets are selected
  public boolean areAllSelected() {
  	
  	// An empty model returns true, since 0 selected equals 0 rows.
  	int count = m_List.size();
  	
  	int scount = 0;
		for (int ii=0; ii<count; ii++) {
			if ( m_List.get(ii).isDiscovTargetSelected() ) {
				scount++;
			}
		}

		return(scount == count);
  }
  
  // set the selection for all relevant instances to the boolean value
  public void setAllSelection( boolean value ) {
  	
  	int count = m_List.size();
  	DevDBEntry tempDDB;
		for (int ii=0; ii<count; ii++) {
			tempDDB = m_List.get(ii);
			// Clearing applies to every row, while selecting applies only to rows whose
			// isBootableDevice equals NOT_BOOTABLE.
			if ( (!value) || tempDDB.isBootableDevice() == DevDBEntry.NOT_BOOTABLE ) {
				tempDDB.setDiscovTargetSelected(value);
			}
		}
  }

  /**
   * Counts first to size the array, then fills it; selected rows in state 4, 2 or 5 are left out,
   * and an empty model yields a zero-length array.
   */
  public DevDBEntry [] getSelectedEntries() {
    int numSelected = 0;
    DevDBEntry selectedEntries[] = new DevDBEntry[numSelected];

    if (m_List.size() > 0) {
      for (int i = 0; i < m_List.size(); i++) {
      	DevDBEntry thisDDB = getEntry(i);
        if (thisDDB.isDiscovTargetSelected() 
        		&& thisDDB.getState() != 4
        		&& thisDDB.getState() != 2
        		&& thisDDB.getState() != 5 ) {
        	numSelected++;
        }
      }
    		
    	selectedEntries = new DevDBEntry[numSelected];
      numSelected = 0;
    	
    	for (int i = 0; i < m_List.size(); i++) {
      	DevDBEntry thisDDB = getEntry(i);
        if (thisDDB.isDiscovTargetSelected() 
        		&& thisDDB.getState() != 4
        		&& thisDDB.getState() != 2
        		&& thisDDB.getState() != 5 ) {
          selectedEntries[numSelected++] = getEntry(i);
        }
      }
    }
    
    return selectedEntries;
  }

  /**
   * Unlike getSelectedEntries, this returns every selected row index regardless of state, in
   * ascending order.
   */
  public int [] getSelectedEntryRows() {
    int numSelected = 0;
    int selectedEntryRows[] = new int[numSelected];

    if (m_List.size() > 0) {
      for (int i = 0; i < m_List.size(); i++)
        if (getEntry(i).isDiscovTargetSelected())
          numSelected++;
    		
    	selectedEntryRows = new int[numSelected];
      numSelected = 0;
    	
    	for (int i = 0; i < m_List.size(); i++)
        if (getEntry(i).isDiscovTargetSelected())
          selectedEntryRows[numSelected++] = i;
    }
    return selectedEntryRows;
  }

  /**
   * A row out of range yields null, as does any column index without a case.
   */
  public Object getValueAt(int row, int col) {
    DevDBEntry data;
    try {
      data = getEntry(row);
    } catch (IndexOutOfBoundsException exc) {
      return null;
    }
  	Object retValue = null;
    switch (col) {
	      case TARGET_SELECT_COL:
	      	if ( data.isDiscovTargetSelected() ) {
	      		retValue = Boolean.TRUE;
	      	} else {
	      		retValue = Boolean.FALSE;
	      	}
	        break;
	      case TARGET_ISCSI_NAME_COL:
          retValue = data.getNodeInfo().getiSCSIName();
	        break;
	      case TARGET_PORTAL_GROUP_COL:
	      	retValue = (new Integer(data.getTargetPortalGroupID())).toString();
	        break;
	      case TARGET_IP_ADDRESS_COL:
          retValue = data.getNodeInfo().getTargetIPAddress().toFullString();
	        break;
	      case TARGET_ISID_COL:
	      	{
	      		long thisISID = data.getISID();
		        // ISID is shown as uppercase hex without leading zeros; for example, 0xabc is
		        // shown as "ABC".
		        String StringValue = Long.toHexString(thisISID).toUpperCase();
		        retValue = StringValue;
	          	break;
	      	}
	      case TARGET_STATE_COL:
	        retValue = data.getStateString();
	        if (retValue.equals(DevDBEntry.DDB_NOT_SAVED_STATE)) {
	        	retValue = UN_CONFIGURED;
	        }
	        break;
	      case CHAP_INDEX_COL:
	        // Reading this cell has a side effect: when the CHAP string resolves to "N/A", the
	        // row's CHAP index and table index are reset to -1.
	        String guiChapString = data.getGUIChapName();
          retValue = CHAPTableEntry.ChapTableString(guiChapString, null, m_HBA);
          if ( retValue.equals("N/A") ) {
          	data.setChapIndex(-1);
          	data.setChapTableIndex(-1);
          }
	        break;
	      case CHAP_BIDI_ENABLE_COL:
	      	// Option flag 0x0010 in the iSCSI options drives the BI-DI checkbox.
	      	if ( (data.getDeviceEntry().getiSCSIOptions() & 0x0010) != 0 ) {
	      		retValue = Boolean.TRUE;
	      	} else {
	      		retValue = Boolean.FALSE;
	      	}
	        break;
	      case TARGET_PERSIST_COL:
	      	if ( data.isDiscovTargetPersistSelected() ) {
	      		retValue = Boolean.TRUE;
	      	} else {
	      		retValue = Boolean.FALSE;
	      	}
	        break;
	      case TARGET_DDB_COL:
	        return data;
    }

    return retValue;
  }

  // function to transform data for a row into appropriate display values
	public Object xformValueToDataModel(DevDBEntry data, int col) {

    Object retValue = null;
    switch (col) {
      case TARGET_SELECT_COL:
      	if ( data.isDiscovTargetSelected() ) {
      		retValue = Boolean.TRUE;
      	} else {
      		retValue = Boolean.FALSE;
      	}
        break;
      case TARGET_ISCSI_NAME_COL:
        retValue = data.getNodeInfo().getiSCSIName();
        break;
      case TARGET_PORTAL_GROUP_COL:
	      	retValue = (new Integer(data.getTargetPortalGroupID())).toString();
	        break;
      case TARGET_IP_ADDRESS_COL:
        retValue = data.getNodeInfo().getTargetIPAddress().toFullString();
        break;
      case TARGET_ISID_COL:
      	{
      		long thisISID = data.getISID();
	        String StringValue = Long.toHexString(thisISID).toUpperCase();
	        retValue = StringValue;
          	break;
      	}
      case TARGET_STATE_COL:
        retValue = data.getStateString();
        if (retValue.equals(DevDBEntry.DDB_NOT_SAVED_STATE)) {
        	retValue = UN_CONFIGURED;
        }
        break;
      case CHAP_INDEX_COL:
        String guiChapString = data.getGUIChapName();
        retValue = CHAPTableEntry.ChapTableString(guiChapString, null, m_HBA);
        if ( retValue.equals("N/A") ) {
        	data.setChapIndex(-1);
        	data.setChapTableIndex(-1);
        }
        break;
      case CHAP_BIDI_ENABLE_COL:
      	if ( (data.getDeviceEntry().getiSCSIOptions() & 0x0010) != 0 ) {
      		retValue = Boolean.TRUE;
      	} else {
      		retValue = Boolean.FALSE;
      	}
        break;
      case TARGET_PERSIST_COL:
      	if ( data.isDiscovTargetPersistSelected() ) {
      		retValue = Boolean.TRUE;
      	} else {
      		retValue = Boolean.FALSE;
      	}
        break;
      case TARGET_DDB_COL:
        return data;
    }

    return retValue;
  }
  
  public void showNameLenWarning()
  {
     // The number 223 is inserted between the two localized message halves.
     Window.alert(NAME_LENGTH_MESSAGE1 + 223 + NAME_LENGTH_MESSAGE2);
  }

  /**
   * Gates every editable cell through isCellEditable.
   */
  public void setTableEnabled(boolean enabled) {
  	m_Enabled = enabled;
  }

	@Override
	public void setHeaderData(HBA hba) {
	
	}

	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {
		// The returned object is stored as the HBA's IPv4 default entry, so it must be a
		// DevDBEntry or the cast throws; the table is then rebuilt. The callback window is
		// notified even when there was no usable response.
		if ( thisRespObj != null && thisRespObj.getReturnObject() != null && m_HBA != null ) {
			m_HBA.setDefaultDBEntry((DevDBEntry)thisRespObj.getReturnObject());
    	setDataPhase2();
		}
		
    if ( m_CallbackWindowClass != null ) {
    	m_CallbackWindowClass.parentSetDataAdditional();
    }
	}
}
