/*
 * Backs a six-column table of iSCSI send targets for one HBA, with each row a DevDBEntry held in
 * m_List. setData stores the HBA, and when the HBA has no IPv4 default DDB it requests one through
 * iSCSIServerAPI. The reply arrives in iSCSIGwtResponse, which stores it and runs setDataPhase2;
 * when the default already exists, setDataPhase2 runs at once. setDataPhase2 rebuilds m_List from
 * the HBA's flash entries and its saved send-target list, and createEntry fills new rows from the
 * HBA's default DDB or its firmware settings. Cell edits through setValueAt mark the model changed
 * and copy eligible rows back into the HBA's saved send-target list through
 * updateHBADiscoveredList.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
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

public class SendTargetConfigModel implements iSCSIGwtRpcResponse
{
    /**
     * Column indices follow the order of COLUMN_NAMES, so TARGET_SELECT_COL is 0 and
     * CHAP_BIDI_ENABLE_COL is 5; getValueAt, setValueAt and isCellEditable all switch on these
     * values.
     */
    public static final int TARGET_IP_ADDRESS_COL = 1;
    public static final int TARGET_PERSIST_COL = 2;
    public static final int TARGET_PERSIST_ID_COL = 3;
    public static final int CHAP_INDEX_COL = 4;
    public static final int CHAP_BIDI_ENABLE_COL = 5;
	public static final int TARGET_SELECT_COL = 0;

    private static final String IP_TABLE_COLUMN_TITLE = iSCSIConstants.getExtString("iscsi.discover_config.iscsi.ip.column.title", "IP Address");
    private static final String PERSIS_TABLE_COLUMN_TITLE = iSCSIConstants.getExtString("iscsi.discover_config.iscsi.persist.column.title", "Persist & Auto\nLogin One Portal\nPer Target");
    private static final String TARGET_ID_TABLE_COLUMN_TITLE = iSCSIConstants.getExtString("iscsi.discover_config.iscsi.target_id.column.title", "Persist ID");
    private static final String CHAP_NAME_TABLE_COLUMN_TITLE = iSCSIConstants.getExtString("iscsi.discover_config.iscsi.chap_name.column.title", "CHAP Entry\nName");
    private static final String CHAP_SECRET_TABLE_COLUMN_TITLE = iSCSIConstants.getExtString("iscsi.discover_config.iscsi.chap_bidi.column.title", "CHAP BI-DI");
    private static final String SELECT_TABLE_COLUMN_TITLE = iSCSIConstants.getExtString("iscsi.discover_config.iscsi.select.column.title", "Select");

    // table column names
    public static final String[] COLUMN_NAMES = {
    											SELECT_TABLE_COLUMN_TITLE,
                                                IP_TABLE_COLUMN_TITLE,
                                                PERSIS_TABLE_COLUMN_TITLE,
                                                TARGET_ID_TABLE_COLUMN_TITLE,
                                               	CHAP_NAME_TABLE_COLUMN_TITLE,
                                               	CHAP_SECRET_TABLE_COLUMN_TITLE
                                               };


    /**
     * Window notified through parentSetDataAdditional after each RPC reply this model receives; it
     * is set by setData.
     */
    private TargetDiscoveryConfigWindow m_CallbackWindowClass = null;

    protected boolean m_CompareDialog;
    boolean flag = false;
    /**
     * Set by edits, additions, removeEntries and removeEntry(int); cleared only by
     * clearHasChanged.
     */
    private boolean m_HasChanged = false;

    /**
     * Gates every cell edit, because isCellEditable ANDs its result with this flag whatever the
     * column. It starts false, so setTableEnabled(true) must be called before any cell can be
     * edited.
     */
    private boolean m_Enabled;
    /**
     * Rows of the table in display order; the synchronized scans below also use this list as their
     * lock object.
     */
    private volatile DevDBEntryList m_List;
    /**
     * Null until setData or getData runs; while it is null no cell is editable and getChapNameList
     * returns an empty list.
     */
    private HBA    m_HBA = null;

    public static final int ITEMS_PER_PAGE = 7;

/**
 * Starts with an empty list; rows arrive later through setData or the add methods.
 */
public SendTargetConfigModel(Object[][] data) {        
	m_List = new DevDBEntryList();
}

    // Marks the model as changed without setting a value
    public void setHasChanged() {
        m_HasChanged = true;
    }

    public int getTotalColumnCount() {
        return(COLUMN_NAMES.length);
    }


    /**
     * Appends a copy of the entry at the end and returns its row index, which is the row count
     * before the add: with 3 rows the copy lands at index 3 and 3 is returned. Unlike the private
     * addEntry, this method applies no iSCSI-name filter.
     */
    public int addEntry(DevDBEntry devDBEntry) {
        int row = getRowCount();
        m_HasChanged = true;
        // Add a copy of the given entry
        DevDBEntry data = new DevDBEntry();
        data.copy(devDBEntry);
        int newRowNum = getRowCount();
        m_List.add(data, newRowNum);
        newRowNum = getRowCount();
        TraceClient.traceAt(TraceClient.LEVEL_MEM, "SendTargetConfigModel.addEntry(), original Row count=" + row + ", new Row count= " + newRowNum);

        return(row);
    }


    /**
     * Removes from the last given index to the first, so the rows must be in ascending order for
     * earlier removals not to shift later indices. With {1, 4}, row 4 goes first and row 1 still
     * refers to the same entry. Null or empty input only marks the model changed.
     */
    public void removeEntries(int[] row) {
        m_HasChanged = true;
        if (row != null && row.length > 0) {
            for (int jj=row.length-1; jj >= 0; jj--) {
                m_List.remove(row[jj]);
            }
        }
    }



    /**
     * Builds a snapshot of all cells through getValueAt. Reading the CHAP column here can
     * therefore also reset an entry's CHAP indices, as getValueAt does.
     */
    public Object[][] getData() {
        int numRowEntries = getRowCount();
        int numColEntries = getColumnCount();
        Object[][] thisData = new Object[numRowEntries][numColEntries];
        for (int ir=0; ir < numRowEntries; ir++) {
            for (int ic=0; ic < numColEntries; ic++) {
                thisData[ir][ic] = getValueAt(ir, ic);
            }
        }

        return(thisData);
    }


    /**
     * Counts the selected rows and compares that count with the total; an empty list yields true
     * because 0 equals 0.
     */
    public boolean areAllSelected() {
        int count = m_List.size();
        int scount = 0;
        for (int ii = 0; ii < count; ii++) {
            if (m_List.get(ii).isDiscovTargetSelected()) {
                scount++;
            }
        }

        return(scount == count);
    }


    /**
     * Clearing reaches every row, but selecting only reaches entries whose isBootableDevice is
     * NOT_BOOTABLE, so bootable targets are never selected in bulk.
     */
    public void setAllSelection(boolean value) {
        int count = m_List.size();

        for (int ii = 0; ii < count; ii++) {
        	DevDBEntry tempDDB = m_List.get(ii);
            if (!value || (tempDDB.isBootableDevice() == DevDBEntry.NOT_BOOTABLE)) {
                tempDDB.setDiscovTargetSelected(value);
            }
        }
    }


    public DevDBEntry[] getDevDBEntries() {
        DevDBEntry[] entries = new DevDBEntry[m_List.size()];
        for (int i = 0; i < m_List.size(); i++) {
            entries[i] = m_List.get(i);
        }

        return entries;
    }

    /**
     * Returns the list that backs the table itself, so changes the caller makes to it show up in
     * the rows directly.
     */
    public DevDBEntryList getDevDBEntryList()
    {
        return m_List;
    }

    public Vector<DevDBEntry> getDevDBEntriesVector() {
        int numEntries = m_List.size();
        Vector<DevDBEntry> entries = new Vector<DevDBEntry>();
        entries.clear();
        for (int i = 0; i < numEntries; i++) {
            entries.add(m_List.get(i));
        }

        return entries;
    }

    public List<DevDBEntry> getDataStore()
    {
        List<DevDBEntry> listDevDBEntries = new ArrayList<DevDBEntry> ();

        int numEntries = m_List.size();
        for (int i = 0; i < numEntries; i++) {
            listDevDBEntries.add(m_List.get(i));
        }

        return listDevDBEntries;
    }


    /**
     * Collects the names of the HBA's non-bi-directional CHAP entries in the HBA's order; the list
     * is empty when no HBA is set.
     */
    public List<String> getChapNameList() {
        List<String> listChapNames = new ArrayList<String> ();

        if (m_HBA != null) {
            CHAPTableEntry[] chapArray = m_HBA.getCHAPEntriesNonBiDi();
            for (int i = 0; i < chapArray.length; i++) {
                listChapNames.add(chapArray[i].getChapName());
            }
        }

        return listChapNames;
    }

    public DevDBEntry getEntry(int row) {
        return(m_List.get(row));
    }

    public void removeEntry(int row) {
        m_HasChanged = true;
        m_List.remove(row);
    }

    /**
     * Empties the rows without touching the changed flag.
     */
    public void clear() {
        m_List.clear();
    }

    public boolean hasChanged() {
        return(m_HasChanged);
    }


    public void clearHasChanged() {
        m_HasChanged = false;
    }

    public int getColumnCount() {
        return(COLUMN_NAMES.length);
    }


    public int getRowCount() {
        return(m_List.size());
    }


    public String getColumnName(int col) {
        return(COLUMN_NAMES[col]);
    }


    /**
     * Editability per column: selection is always editable. IP, persist and CHAP name are editable
     * only for entries with a negative target ID, and persist ID never is. CHAP BI-DI is editable
     * only when the entry has a CHAP index above 0 and a negative target ID. Every result is then
     * ANDed with m_Enabled.
     */
    public boolean isCellEditable(int row, int col) {
    	boolean isEditable;
    	
    	if(m_HBA == null) {
    		return(false);
    	}
        	
	        switch(col) {
	            case 0:
	            	isEditable = true;
	            	break;
	            case TARGET_IP_ADDRESS_COL:
	            case TARGET_PERSIST_COL:
	            case CHAP_INDEX_COL: {
	            	isEditable = true;
	            	
		            DevDBEntry thisEntry = m_List.get(row);
		            int targetID = 0;
		            // A null entry leaves targetID at 0, which the next check treats as an
		            // assigned ID, so the row is read-only.
		            if (thisEntry != null) {
		                targetID = thisEntry.getTargetID();
		            }
		
		            // Entries with a target ID are not editable
		            if (targetID >= 0){
		            	isEditable = false;
		            }
		            
		            break;
	            }
	            case TARGET_PERSIST_ID_COL:
	            	isEditable = false;
	                break;
	
	            case CHAP_BIDI_ENABLE_COL: {
	                DevDBEntry data;
	                // A failing lookup is treated as a missing entry, which makes the cell
	                // read-only instead of throwing.
	                try {
	                    data = m_List.get(row);
	                }
	                catch (Exception exc) {
	                    data = null;
	                }
	
	                if (data != null) {
	                    if (data.getChapIndex() > 0 && data.getTargetID() < 0) {
	                        isEditable = true;
	                    } else {
	                        isEditable = false;
	                    }
	                } else {
	                    isEditable = false;
	                }
	                break;
	            }
	                
	            default:
	            	isEditable = false;
	            	break;
	        }
        
		return(isEditable && m_Enabled);        
    }


    /**
     * Stores the HBA and then pushes the current rows into its saved send-target list; m_List
     * itself is not reloaded.
     */
    public void getData(HBA hba) {
        m_HBA = hba;
        TraceClient.traceAt(TraceClient.LEVEL_MEM, "SendTargetConfigModel.getData()");
        updateHBADiscoveredList();
    }


    /**
     * With a null HBA nothing else happens. When the HBA lacks an IPv4 default DDB, loading waits
     * for the RPC reply, which runs setDataPhase2 and then notifies the callback window. When the
     * default exists, setDataPhase2 runs immediately and the callback window is not notified from
     * here.
     */
    public void setData(HBA hba, TargetDiscoveryConfigWindow callbackWindowClass) {
        m_HBA = hba;
        m_CallbackWindowClass  = callbackWindowClass;

        if (hba != null) {
            if (hba.getDefaultDBEntry() == null) {
            	boolean isIPv6 = false;
                // Fetch the default DDB first; setDataPhase2 runs from the response
                iSCSIServerAPI.getInstance().getDefaultDDBEntry(hba, isIPv6, DevDBEntry.MAX_INTERACTIVE_WAIT_MILLISEC, this);
            } else {
                setDataPhase2();
            }
        }
    }


    /**
     * Requires m_HBA to be set. Rebuilds the rows in three steps: flash entries first, each with
     * its CHAP index and name resolved against the HBA's CHAP table; then saved send targets that
     * match no row already present; then a sort. Flash entries pass through the private addEntry,
     * so only those with a blank iSCSI name become rows.
     */
    public void setDataPhase2() {
        HBA hba = m_HBA;

        // Clear the old entries and start fresh
        m_List.clear();

        DevDBEntry[] existingTargets = hba.getFlashDeviceDataBaseEntries();

        if (existingTargets != null && existingTargets.length > 0) {
            TraceClient.traceAt(TraceClient.LEVEL_MEM, "SendTargetConfigModel.setData(): m_List#=" + m_List.size() + ", existingTargets#:" + existingTargets.length);

            CHAPTableEntry[] chapEntries  = hba.getCHAPEntries();
            for(int i=0; i < existingTargets.length; i++) {
            	existingTargets[i].findChapTableIndexAndString(chapEntries);
                addEntry(hba, existingTargets[i]);
            }
        }

        // Add the saved send targets to the GUI
        DevDBEntry[] savedSendTargets = hba.getSavedSendTargetList().getDDBaseEntryArray();

        // Only add saved send targets not already in the list
        if (savedSendTargets != null && savedSendTargets.length > 0) {
            TraceClient.traceAt(TraceClient.LEVEL_MEM, "SendTargetConfigModel.setData(): m_List#=" + m_List.size() + ", savedSendTargets#:" + savedSendTargets.length);
            for(int i=0; i < savedSendTargets.length; i++) {
                // Each saved target is compared with the rows as they stand at this point, using
                // equalsDiscoveredTgtDevDDB, so targets already listed are skipped.
                if (!isDevDBExistingTarget(savedSendTargets[i], m_List.getDDBaseEntryArray())) {
                	// The saved entry itself is marked with state 3 before a fresh row is built
                	// from it with the same state.
                	savedSendTargets[i].setState(3);          // Discovered from cache
                    addEntryFromExternal(hba, savedSendTargets[i], 3,
                                            savedSendTargets[i].isDiscovTargetPersistSelected());
                }
            }
        }

        sortEntries();        
    }


    /**
     * Builds a new row from createEntry's defaults and copies over only these fields: name,
     * address, portal group, port, CHAP index, the persist flag and the ISID. The new row starts
     * unselected. IPv6 defaults are used when the address type is 1, and a null hba falls back to
     * m_HBA.
     */
    private void addEntryFromExternal(HBA hba, DevDBEntry thisEntry, int state, boolean persist) {
    	boolean isIPv6 = false;
    	IPAddr ipAddr = thisEntry.getNodeInfo().getTargetIPAddress();
    	String iSCSIName  = thisEntry.getNodeInfo().getiSCSIName();
    	int    port = thisEntry.getDeviceEntry().getPortNumber();
    	int    tgtPortalID = thisEntry.getTargetPortalGroupID();
    	boolean selected = false;

        if (hba == null) {
            hba = m_HBA;
        }

        if ((ipAddr != null) && (ipAddr.getType() == 1)) {
            isIPv6 = true;
        }

        // Create new entry with the information of the given entry
        DevDBEntry newEntry = createEntry(hba, isIPv6);
        newEntry.getNodeInfo().setiSCSIName(iSCSIName);
        newEntry.getNodeInfo().setTargetIPAddress(ipAddr);
        newEntry.setTargetPortalGroupID(tgtPortalID);
        newEntry.getDeviceEntry().setPortNumber(port);

        newEntry.setChapIndex(thisEntry.getChapIndex());

        boolean chapEnabled = false;
        // A CHAP index above 0 counts as CHAP enabled; the table index and display name are then
        // looked up in the HBA's CHAP table.
        if (thisEntry.getChapIndex() > 0) {
            chapEnabled = true;
            newEntry.findChapTableIndexAndString(hba.getCHAPEntries());
        }
        newEntry.setChapEnable(chapEnabled);

        // The option bit given as 16 is copied from the source only when CHAP is enabled;
        // otherwise it is forced off in the new row.
        boolean bidiOn = (chapEnabled && iSCSIConstants.isBitSet(thisEntry.getDeviceEntry().getiSCSIOptions(), 16));
        int iscsiOptions = newEntry.getDeviceEntry().getiSCSIOptions();
        iscsiOptions = iSCSIConstants.setBitsOnOrOff(bidiOn, iscsiOptions, 16);
        newEntry.getDeviceEntry().setiSCSIOptions(iscsiOptions);

        newEntry.setState(state);
        newEntry.setDiscovTargetPersistSelected(persist);
        newEntry.setDiscovTargetSelected(selected);
        newEntry.setISID(thisEntry.getISID());
        addEntry(hba, newEntry);
    }

    /**
     * Rebuilds the HBA's saved send-target list from the rows. The list is cleared, then each row
     * with a negative target ID is added unless isExistingFlashTarget finds a match in the HBA's
     * saved list at that moment. Nothing happens when no HBA is set.
     */
    public void updateHBADiscoveredList() {

        DevDBEntryList hbaSendTargetList = null;
        if (m_HBA != null) {
               hbaSendTargetList = m_HBA.getSavedSendTargetList();
        }

        if (hbaSendTargetList != null) {
        	TraceClient.traceAt(TraceClient.LEVEL_MEM, "SendTargetConfigModel.updateHBADiscoveredList(): m_List#=" + m_List.size()
				                + ", CurrentSavedSTList Before#:" + hbaSendTargetList.size());

            hbaSendTargetList.clear();

            if ((m_List != null) && (m_List.size() > 0)) {

                for (int i = 0; i < (m_List.size()); i++) {
                	DevDBEntry thisEntry = m_List.get(i);

                	// Not already existing in target list and No targetID
                	if (!isExistingFlashTarget(thisEntry)) {
                		if (thisEntry.getTargetID() < 0) {
	                    	hbaSendTargetList.add(thisEntry);
	                    }
                    }
                }
            }

            if (m_List != null) {
	            String output = "SendTargetConfigModel.updateHBADiscoveredList(): m_List#=" + m_List.size() +
	            				", CurrentSavedSTList After#:" + hbaSendTargetList.size();
	            TraceClient.traceAt(TraceClient.LEVEL_MEM, output);
            }
        }
    }


    /**
     * Checks the target against the HBA's saved send-target list, not its flash entries, using
     * equalsDiscoveredTgtDevDDB. Returns false when no HBA is set or that list is empty.
     */
    public boolean isExistingFlashTarget(DevDBEntry thisTarget) {

        boolean isFlashTarget = false;
        DevDBEntry[] existingFlashTargets = null;

        if (m_HBA != null) {
            existingFlashTargets = m_HBA.getSavedSendTargetList().getDDBaseEntryArray();
        }

        if (existingFlashTargets != null && existingFlashTargets.length > 0) {
            for (int i = 0; i < existingFlashTargets.length; i++) {
                if (existingFlashTargets[i].equalsDiscoveredTgtDevDDB(thisTarget)) {
                    isFlashTarget = true;
                    break;
                }
            }
        }

        return isFlashTarget;
    }


    /**
     * Reorders the rows by DevDBEntry's natural ordering through Arrays.sort. The
     * discov-target-entry flag is on for every entry only while sorting and is cleared as each
     * entry is re-added, so any comparison that reads it sees it set.
     */
    public void sortEntries() {
        synchronized (m_List) {
        	if ((m_List == null) || (m_List.size() == 0)){
                return;
        	}
        	
            DevDBEntry[] listToSort = getDevDBEntries();
        	for(int ii=0; ii < listToSort.length; ii++) {
        		listToSort[ii].setDiscovTargetEntry(true);
        	}
        	
            Arrays.sort(listToSort);
            m_List.clear();
        	for(int ii=0; ii < listToSort.length; ii++) {
        		listToSort[ii].setDiscovTargetEntry(false);
                m_List.add(listToSort[ii]);
        	}            
        }
    }




    /**
     * Returns true when any element of list matches thisTarget by equalsDiscoveredTgtDevDDB; a
     * null or empty list gives false. The lock is taken on m_List even though the array passed in
     * is what gets scanned.
     */
    public boolean isDevDBExistingTarget(DevDBEntry thisTarget, DevDBEntry[] list) {

        boolean isInList = false;

        if (list == null || list.length == 0) {
            return isInList;
        }

        synchronized (m_List) {
            for (int i = 0; i < list.length; i++) {

                DevDBEntry thisEntry = list[i];
                if (thisTarget.equalsDiscoveredTgtDevDDB(thisEntry)) {
                    isInList = true;
                    break;
                }
            }
        }

        return isInList;
    }

    /**
     * Matches the iSNS target against each row with equalsDevDDB; an empty table gives false.
     */
    public boolean isISNSExistingTarget(iSNSTarget thisTarget) {

        boolean isInList = false;

        if (m_List == null || m_List.size() == 0) {
            return isInList;
        }

        synchronized (m_List) {
            for (int i = 0; i < m_List.size(); i++) {

                DevDBEntry thisEntry = m_List.get(i);

                if (thisTarget.equalsDevDDB(thisEntry)) {
                    isInList = true;
                    break;
                }

            }
        }

        return isInList;

    }

    /**
     * Builds a row from an iSNS target: blank iSCSI name, the target's alias and address, and its
     * port written as both the IPv4 and IPv6 port. IPv6 defaults are used when the address type is
     * 1, and the address must be non-null. The blank name is what lets the private addEntry accept
     * the row.
     */
    public void addEntry(HBA hba, iSNSTarget isnsTarget) {
    	boolean isIPv6 = false;

    	if (hba == null) {
            hba = m_HBA;
        }

        if (isnsTarget != null) {
            if (isnsTarget.getIPAddress().getType() == 1) {
                isIPv6 = true;
            }

            DevDBEntry newEntry = createEntry(hba, isIPv6);
            newEntry.getNodeInfo().setiSCSIName("");
            newEntry.getNodeInfo().setAlias(isnsTarget.getiSCSIAlias());
            
            newEntry.getNodeInfo().setTargetIPAddress(isnsTarget.getIPAddress());
            newEntry.getDeviceEntry().setIPv4PortNumber(isnsTarget.getPort());
            newEntry.getDeviceEntry().setIPv6PortNumber(isnsTarget.getPort());

            addEntry(hba, newEntry);
        } else {
            TraceClient.traceAt(TraceClient.LEVEL_TRACE, "SendTargetConfigModel.addEntry - NULL iSNSTarget specified");
        }
    }


    /**
     * Builds a row from the given values on top of createEntry's defaults. Through the private
     * addEntry it becomes a row only when iSCSIName trims to empty.
     */
    public void addEntryFromDB(HBA hba, String iSCSIName, IPAddr ipAddr, int tgtPortalID, int state, int port, boolean persist, boolean selected) {
    	boolean isIPv6 = false;
    	
        if (hba == null) {
            hba = m_HBA;
        }

        if ((ipAddr != null) && (ipAddr.getType() == 1)) {
            isIPv6 = true;
        }

        // Create New entry and include information based on values provided to these calls
        DevDBEntry newEntry = createEntry(hba, isIPv6);
        newEntry.getNodeInfo().setiSCSIName(iSCSIName);
        newEntry.getNodeInfo().setTargetIPAddress(ipAddr);
        newEntry.setTargetPortalGroupID(tgtPortalID);
        newEntry.setState(state);
        newEntry.getDeviceEntry().setPortNumber(port);
        newEntry.setDiscovTargetPersistSelected(persist);
        newEntry.setDiscovTargetSelected(selected);
        addEntry(hba, newEntry);
    }


    /**
     * Every built row passes through here. Null entries, and entries whose iSCSI name is not blank
     * after trimming, are dropped. A target ID from 0 up to getMaxFlashDDBs minus 1 forces the
     * persist flag on. The changed flag is not touched.
     */
    private void addEntry(HBA hba, DevDBEntry thisTarget) {
        if (thisTarget != null) {
            if (thisTarget.getNodeInfo().getiSCSIName().trim().length() == 0) {
                // Check for valid targetid
                if ((thisTarget.getTargetID() < HBA.getMaxFlashDDBs(hba)) && (thisTarget.getTargetID() >= 0)) {
                    thisTarget.setDiscovTargetPersistSelected(true);
                }

                m_List.add(thisTarget);

            }

        }
    }

    /**
     * Returns a new unconfigured entry for the chosen IP family. If neither the argument nor m_HBA
     * is set, a bare DevDBEntry is returned without any of the setup below. Otherwise the HBA's
     * default DDB for that family is copied when present, or the entry is built from the init
     * firmware's device entry when absent. In both cases the target ID, state, options and ports
     * are then normalised.
     */
    public DevDBEntry createEntry(HBA hba, boolean isIPv6) {
        if (hba == null) {
            hba = m_HBA;
            if (hba == null) {
                return new DevDBEntry();
            }
        }

        DevDBEntry defaultDDB;
        // The default DDB's address type is set to match the family, 1 for IPv6 and 0 for IPv4,
        // and the entry is stored back on the HBA. The HBA's default entry itself is therefore
        // modified here.
        if (isIPv6) {
            defaultDDB = hba.getIPv6DefaultDBEntry();
            if (defaultDDB != null) {
                defaultDDB.getNodeInfo().getTargetIPAddress().setType(1);
            }

        } else {
            defaultDDB = hba.getDefaultDBEntry();
            if (defaultDDB != null) {
                defaultDDB.getNodeInfo().getTargetIPAddress().setType(0);
            }
        }

        if (defaultDDB == null) {
            TraceClient.warn("defaultDDB is null? isIPv6=" + isIPv6);
        }

        if (defaultDDB != null) {
            if (isIPv6) {
                hba.setIPv6DefaultDBEntry(defaultDDB);
                defaultDDB.fixISDMAPIGetOperation(true);
                defaultDDB.setIsTargetIPv6(true);
            } else {
                defaultDDB.fixISDMAPIGetOperation(true);
                hba.setDefaultDBEntry(defaultDDB);
            }
        }


        InitFW initFW = hba.getInitFW();
        DevDBEntry entry = new DevDBEntry();
        entry.setIsTargetIPv6(isIPv6);
        entry.setDiscovTargetPersistSelected(false);

        if (defaultDDB == null) {
            if (isIPv6) {
                entry.getNodeInfo().getTargetIPAddress().setType(1);
            }
            else {
                entry.getNodeInfo().getTargetIPAddress().setType(0);
            }

            entry.getDeviceEntry().copy(initFW.getDevEntry());
            entry.getNodeInfo().setAlias("");                               // iSCSI Alias  
            entry.getNodeInfo().setiSCSIName("");                       // iSCSI Name
            entry.setDDBLink(0xFFFF);
            entry.getDeviceEntry().setTaskManagementTimeout((short) 10);

            entry.getDeviceEntry().setIPv4PortNumber(3260);
            entry.getDeviceEntry().setIPv6PortNumber(3260);
            entry.getDeviceEntry().setMaxSegmentSize(0);

            // iSID: 00:C0:DD followed by the low bytes of the MAC address
            short[] macAddress = hba.getMACAddressShortArray();
            short[] tempiSID = new short[6];
            tempiSID[0] = 0x00;
            tempiSID[1] = 0xC0;
            tempiSID[2] = 0xDD;
            // Only the low five bits of the fourth MAC byte are kept; a byte of 0xAB gives 0x0B.
            tempiSID[3] = (short) (0x1F & macAddress[3]);
            tempiSID[4] = macAddress[4];
            tempiSID[5] = macAddress[5];

            entry.setInitiatorSessionID(tempiSID);
        } else {
            entry.copy(defaultDDB);
        }

        // Overwrites the target ID, state and configured status, whichever path filled the entry
        // above.
        entry.setTargetID(DevDBEntry.DEFAULT_TARGETID);
        entry.setState(3);        
        entry.setNotConfigured();
        short options = entry.getOptions();
        // Firmware option bit 0x10 selects the initiator flag; otherwise the target flag is set.
        if ((initFW.getFWOptions() & 0x10) != 0) {
        	options |= DevDBEntry.DDB_OPTS_INITIATOR;
        } else {
        	options |= DevDBEntry.DDB_OPTS_TARGET;
        }
        
        options &= 0x7FFF ^ DevDBEntry.DDB_OPTS_NOT_ACTIVE;              // Clear Not Active bit
        entry.setOptions(options);        
        entry.setEditable(DevDBEntry.IS_EDITABLE);
        entry.setChangeBitMap(entry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_NEW);

        // IPv6 entries get option bit 0x100 set and IPv6-only node info, while IPv4 entries get
        // that bit cleared. The 0xFFFF mask keeps the value within 16 bits before the cast to
        // short.
        if (isIPv6) {
            entry.getNodeInfo().setIPV6Only();
        	int tempOptions = 0xFFFF & (entry.getOptions() | 0x100);
            entry.setOptions((short)tempOptions);
        } else {
            entry.getNodeInfo().setIPV4Only();
        	int tempOptions = entry.getOptions();
        	tempOptions = (0xFFFF & iSCSIConstants.setBitsOff(tempOptions, 256));
            entry.setOptions((short)tempOptions);
        }


        // A port of zero or below is replaced by 3260, the standard iSCSI port; the warning is
        // logged only for the family the entry uses.
        if (entry.getDeviceEntry().getPortNumber() <= 0) {
        	entry.getDeviceEntry().setIPv4PortNumber(3260);
        	
        	if(!isIPv6) {
	            TraceClient.warn("While adding target, Detected Target TCP Port (iSCSI) <= 0: " + entry.getDeviceEntry().getPortNumber());
        	}
        }
        
        if (entry.getDeviceEntry().getIPv6PortNumber() <= 0) {
        	entry.getDeviceEntry().setIPv6PortNumber(3260);

        	if(isIPv6) {
	            TraceClient.warn("While adding target, Detected Target TCP Port (iSCSI) <= 0: " + entry.getDeviceEntry().getPortNumber());
        	}
        }

        return entry;
    }


    /**
     * Sorts the caller's array in place, then removes from the highest index down so each removal
     * leaves lower indices valid; with {4, 1}, row 4 goes first. Rows that are out of range, or
     * whose IP column is not editable (which also covers a disabled table), are skipped. The
     * changed flag is not set, and an exception is printed and ends the loop.
     */
    public void removeEntry(int[] rows) {
        try {
            Arrays.sort(rows);
            for(int i=rows.length-1; i >= 0; i--) {
                if (rows[i] >= 0 && rows[i] < m_List.size() && isCellEditable(rows[i], 1)) {
                	DevDBEntry thisDDB = m_List.get(rows[i]);
                    TraceClient.traceAt(TraceClient.LEVEL_TRACE, "SendTargetConfigModel.removeEntry-Removing - " + thisDDB.toString());
                    m_List.remove(rows[i]);
                }
            }
            
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Each row ends up selected exactly when its index appears in selectedRows, and indices
     * outside the list match nothing. A null or empty selection leaves every row as it was.
     */
    public void setSelectedEntries(int[] selectedRows) {
        synchronized (m_List) {
            if (m_List.size() > 0 && selectedRows != null && selectedRows.length > 0) {
                for (int i = 0; i < m_List.size(); i++) {
                    m_List.get(i).setDiscovTargetSelected(false);
                    for (int j = 0; j < selectedRows.length; j++) {

                        if (i == selectedRows[j]) {
                            m_List.get(i).setDiscovTargetSelected(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the selected rows first to size the array, then fills it in row order; no rows gives
     * a zero-length array.
     */
    public DevDBEntry[] getSelectedEntries() {
        int numSelected = 0;

        DevDBEntry[] selectedEntries = new DevDBEntry[0];

        synchronized (m_List) {
            if (m_List.size() > 0) {
                for (int i = 0; i < m_List.size(); i++) {
                    if (m_List.get(i).isDiscovTargetSelected()) {
                        numSelected++;
                    }
                }

                selectedEntries = new DevDBEntry[numSelected];
                numSelected = 0;

                for (int i = 0; i < m_List.size(); i++) {
                    if (m_List.get(i).isDiscovTargetSelected()) {
                        selectedEntries[numSelected++] = m_List.get(i);
                    }
                }
            }
        }
        return selectedEntries;
    }

    /**
     * Uses the same two passes as getSelectedEntries but returns row indices; with rows 0 and 2
     * selected out of 3, the result is {0, 2}.
     */
    public int[] getSelectedEntryRows() {
        int numSelected = 0;

        int[] selectedEntryRows = new int[0];

        synchronized (m_List) {
            if (m_List.size() > 0) {
                for (int i = 0; i < m_List.size(); i++) {
                    if (m_List.get(i).isDiscovTargetSelected()) {
                        numSelected++;
                    }
                }

                selectedEntryRows = new int[numSelected];
                numSelected = 0;

                for (int i = 0; i < m_List.size(); i++) {
                    if (m_List.get(i).isDiscovTargetSelected()) {
                        selectedEntryRows[numSelected++] = i;
                    }
                }
            }
        }
        return selectedEntryRows;
    }

    /**
     * Collects the target IDs of the HBA's flash entries in their order; requires m_HBA to be set.
     */
    public int[] getExistingTIDs() {
        int[] existingTIDs = new int[0];
        DevDBEntry[] entries = m_HBA.getFlashDeviceDataBaseEntries();

        if (entries != null && entries.length > 0) {
            existingTIDs = new int[entries.length];
            for (int i = 0; i < entries.length; i++) {
                existingTIDs[i] = entries[i].getTargetID();
            }
        }
        return existingTIDs;
    }

    /**
     * Linear search; a null or empty array never matches.
     */
    public boolean matchExisting(int tidAttempt, int[] existingTIDs) {
        boolean match = false;
        if (existingTIDs != null && existingTIDs.length > 0) {
            for (int i = 0; i < existingTIDs.length; i++) {
                if (tidAttempt == existingTIDs[i]) {
                    match = true;
                    break;
                }
            }
        }
        return match;
    }

    /**
     * Assigns target IDs to persist-selected entries, starting at 2, staying below getMaxFlashDDBs
     * and skipping IDs the flash entries already use. Each ID handed out moves the start past it.
     * Example with existing IDs {2, 3, 5} and a limit of 8: the first entry tries 2 and 3 and gets
     * 4; the second tries 5 and gets 6. An entry that finds no free ID keeps its old one, and
     * entries without the persist flag are left alone.
     */
    public void setUniqueTargetIDs(DevDBEntry[] entries) {
        int lastPersistentTID  = 0x0002;                                 			// first persistent target ID handed out
        int lastNonPersistentTID = HBA.getMaxFlashDDBs(m_HBA);

        if (entries != null && entries.length > 0) {
            int[] existingTIDs = getExistingTIDs();

            // Give each persist-selected entry the next target ID not already in use
            for (int i = 0; i < entries.length; i++) {
                if (entries[i].isDiscovTargetPersistSelected()) {
                    while (lastPersistentTID < lastNonPersistentTID) {
                        if (!matchExisting(lastPersistentTID, existingTIDs)) {
                            entries[i].setTargetID(lastPersistentTID++);
                            entries[i].setChangeBitMap(entries[i].getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_NEW);
                            TraceClient.traceAt(TraceClient.LEVEL_TRACE, "SendTargetConfigModel.setUniqueTargetIDs: found unique TID: " + entries[i].getTargetID() + " for: " + entries[i].toString());
                            break;
                        }
                        lastPersistentTID++;
                    }
                }
            }
        }
    }

    /**
     * Returns null for a row that m_List.get rejects with IndexOutOfBoundsException, and null for
     * an unknown column.
     */
    public Object getValueAt(int row, int col) {

        DevDBEntry data;
        try {
            data = m_List.get(row);
        }
        catch (IndexOutOfBoundsException exc) {
            return null;
        }

        Object retValue = null;

        switch(col) {
            case TARGET_SELECT_COL: {
            	if (data.isDiscovTargetSelected()) {
                    retValue = Boolean.TRUE;
                }
                else {
                    retValue = Boolean.FALSE;
                }
                break;
            }
            case TARGET_IP_ADDRESS_COL:
            	retValue = (data.getNodeInfo().getTargetIPAddress().toString());
                break;

            case TARGET_PERSIST_COL:
                if (data.isDiscovTargetPersistSelected()) {
                    retValue = Boolean.TRUE;
                }
                else {
                    retValue = Boolean.FALSE;
                }
                break;

            case TARGET_PERSIST_ID_COL: {
                int tid = data.getTargetID();
                // Only IDs from 0 up to getMaxFlashDDBs minus 1 are shown as numbers; any other ID
                // shows "N/A".
                if ((tid >= 0) && (tid < HBA.getMaxFlashDDBs(m_HBA))) {
                    retValue = Integer.toString(tid);
                }
                else {
                    retValue = "N/A";
                }

                break;
            }

            case CHAP_INDEX_COL: {
                String guiChapString = data.getGUIChapName();

                // Reading this cell has a side effect: when the HBA's CHAP table yields "N/A" for
                // the entry's name, both CHAP indices are reset to -1.
                retValue = CHAPTableEntry.ChapTableString(guiChapString, null, m_HBA);
                if (retValue.equals("N/A")) {
                    data.setChapIndex(-1);
                    data.setChapTableIndex(-1);
                }
                
                break;
            }

            case CHAP_BIDI_ENABLE_COL:
                // Bit 0x10 of the iSCSI options is the same bit that setValueAt toggles for this
                // column.
                if ((data.getDeviceEntry().getiSCSIOptions() & 0x10) != 0) {
                    retValue = Boolean.TRUE;
                }
                else {
                    retValue = Boolean.FALSE;
                }
                break;

            default:
                break;
        }


        return retValue;
    }

    /**
     * Writes an edited cell back into the row's entry. Every handled column except selection marks
     * the model changed and re-syncs the HBA's saved send-target list; a selection toggle does
     * neither. Values for the select, persist and BI-DI columns must be Boolean and CHAP values
     * must be String, or the casts throw.
     */
    public void setValueAt(Object value, int row, int col) {

        boolean hasChanged = false;

        // Rows outside the list are logged and ignored.
        if (row < 0 || row >= (m_List.size())) {
            TraceClient.warn("Table value row=" + row + " col=" + col + "Value=" + value.toString());
            return;
        }


        DevDBEntry data = m_List.get(row);

        switch (col) {
            case TARGET_SELECT_COL: {
            	data.setDiscovTargetSelected(((Boolean)value).booleanValue());
            } break;

            case TARGET_IP_ADDRESS_COL: {

                // The entry's existing address object is updated in place. An IPAddr value uses
                // its full string, a String is used as given, and anything else becomes 0.0.0.0.
                String ipStrValue = "0.0.0.0";
                IPAddr addr = data.getNodeInfo().getTargetIPAddress();

                if (value instanceof IPAddr) {
                    ipStrValue = ((IPAddr)value).toFullString();
                } else if (value instanceof String) {
                    ipStrValue = ((String)value);
                }

                addr.setAddress(ipStrValue);
                hasChanged = true;

                break;
            }
            case TARGET_PERSIST_COL:
            	data.setDiscovTargetPersistSelected(((Boolean)value).booleanValue());

                hasChanged = true;
                break;
            case CHAP_INDEX_COL: {
                CHAPTableEntry.setJComboBoxChapTableIndex((String)value, data, m_HBA);
                hasChanged = true;
                break;
            }

            case CHAP_BIDI_ENABLE_COL: {
                int iscsiOptions = data.getDeviceEntry().getiSCSIOptions();
                if (((Boolean)value).booleanValue()) {
                    iscsiOptions |= 0x0010;
                }
                else {
                    // As an int mask, 0xFFEF clears bit 0x10 and also every bit above the low 16.
                    iscsiOptions &= 0xFFEF;
                }

                data.getDeviceEntry().setiSCSIOptions(iscsiOptions);
                hasChanged = true;
                break;
            }

            default:
                break;
        }

        if (hasChanged) {
            m_HasChanged = hasChanged;
            updateHBADiscoveredList();
        }
    }

    public void showNameLenWarning() {
    }

    public void setTableEnabled(boolean enabled) {
        m_Enabled = enabled;
    }

	@Override
	public void setHeaderData(HBA hba) {
	}


	/**
	 * Handles RPC replies. Call type 48 carries the IPv4 default DDB that setData requested; it is
	 * stored when present, and setDataPhase2 runs either way, so the rows are rebuilt with or
	 * without a default. Other call types are ignored, and the callback window is notified after
	 * every reply, including null ones.
	 */
	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {        
        if (thisRespObj != null){
        	switch (thisRespObj.getRPC_CallType()) {
	        	case 48: {
	        		// Response to the default IPv4 DDB request
	        		if(thisRespObj.getReturnObject() != null) {
	        			m_HBA.setDefaultDBEntry((DevDBEntry)thisRespObj.getReturnObject());
	        		} else {
	                    TraceClient.warn("***** UNABLE TO GET IPV4 DEFAULT DDB *****");
	        		}
	        		setDataPhase2();
	        		break;
	        	}
	        	
	        	default:
	        		break;
	        }
        }
        
        if (m_CallbackWindowClass != null) {
        	m_CallbackWindowClass.parentSetDataAdditional();
        }
	}
}
