/*
 * Keeps a list of DevDBEntry target rows and shows them in an editable grid. getValueAt and
 * setValueAt map each row to and from the grid's columns. Rows are added at a position or at the
 * next free target ID from getNextValidTargetID. Removing a row refills IDs 0 and 1 with reserved
 * placeholders, and reindexEntries moves dynamic entries to free IDs. Two flags record pending
 * edits and ID changes, and stay set until the caller clears them. The superclass grid's own rows
 * are rebuilt from the list only in updateModel, and an RPC response replaces the HBA's default
 * entry.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntryList;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSNSTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.gwt.advanced.client.datamodel.EditableGridDataModel;
import org.gwt.advanced.client.datamodel.EditableModelEvent;
import org.gwt.advanced.client.ui.widget.cell.BooleanCell;
import org.gwt.advanced.client.ui.widget.cell.IntegerCell;
import org.gwt.advanced.client.ui.widget.cell.LabelCell;
import org.gwt.advanced.client.ui.widget.cell.TextBoxCell;

/************************************************************************
 * GWT Model for the ISCSI Target Configuration Panel data.
 ***********************************************************************/
public class iTargetConfigModel extends EditableGridDataModel 
                                implements iSCSIGwtRpcResponse {

    /**
     * Column indexes used by getValueAt, setValueAt and isCellEditable; each must match the
     * position of its entry in COLUMN_NAMES and COLUMN_CLASSES.
     */
    public static final int SELECT_COLUMN      = 0;
    public static final int BIND_COLUMN        = 1;
    public static final int ENABLE_COLUMN      = 2;
    public static final int DYNAMIC_COLUMN     = 3;
    public static final int IP_ADDRESS_COLUMN  = 4;
    public static final int ISCSI_NAME_COLUMN  = 5;
    public static final int TARGET_ID_COLUMN   = 6;
    public static final int ALIAS_COLUMN       = 7; // display only
    public static final int STATE_COLUMN       = 8; // display only
	
    /**
     * DEFAULT_TARGETID means "no ID yet" for an entry, "append at end" for addEntry's position and
     * "no boot target" for removeEntry. REINDEX_TARGETID is set by reindexEntries before re-adding
     * a row; getNextValidTargetID also uses it to mean "no unbound ID found".
     */
    public static final int DEFAULT_TARGETID   = -1;
    public static final int REINDEX_TARGETID   = 512;  
  
    /**
     * Longer names typed into the iSCSI name column are cut to this length in setValueAt.
     */
    public final int MAX_TARGET_ISCSI_NAME_LENGTH = 233;  
                    
    /* EditableGridDataModel initialization parameters */
	
    public static final String[] COLUMN_NAMES = { 
        "Select",
        "Bind",
        "Enable",   
        "Dynamic",
        "IP Address",			
        "iSCSI Name", 
        "ID #",   
        "Alias",    
        "State" }; 
    
    /**
     * One cell type per column, in the same order as COLUMN_NAMES; the IP column uses the model's
     * own IPAddr type.
     */
    public static final Class[] COLUMN_CLASSES = { 
        BooleanCell.class, 
        BooleanCell.class, 
        BooleanCell.class,
        BooleanCell.class,
        IPAddr.class,
        TextBoxCell.class,   
        IntegerCell.class, 
        LabelCell.class,
        LabelCell.class };
	
    /**
     * Set by adds, removals and any edit not bypassed; only clearHasChanged resets it.
     */
    private boolean         m_HasChanged = false;		
    /**
     * Set when a removal or reindex changes the ID layout; only clearHasReIndexed resets it.
     */
    private boolean         m_HasReIndexed = false;	    
    /**
     * Holds whatever addEntry recorded last: a target ID when appending, a list position or a
     * fresh ID otherwise.
     */
    private int                  m_LastRowAdded = 0;
    /**
     * The rows the grid shows; a row number is the index in this list, and the list is expected to
     * be ordered by target ID.
     */
    private DevDBEntryList  m_Rows         = null;
    private HBA             m_HBA;     
    /**
     * May be null; setColumnSizes checks before delegating.
     */
    private iTargetSettingsPanel m_Parent = null;
    
    /**
     * The array goes only to the superclass grid; m_Rows always starts empty, so rows must be
     * added through addEntry.
     */
    public iTargetConfigModel( Object[][] o, HBA hba, iTargetSettingsPanel parent ) {
        super(o);
        
        super.setColumNames(COLUMN_NAMES);
        
		m_HBA = hba;		
		m_Parent = parent;
        m_Rows = new DevDBEntryList();
    }
    
    /**
     * Checks whether the iSNS discovered target is already in the list.
     * If a target with the same iSCSI name but a different IP is found,
     * a unique ISID is assigned.
     */
    public boolean isISNSExistingTarget(iSNSTarget thisTarget){
			
	      boolean isExisting = false;
	      DevDBEntry thisEntry = null;
	      
	      // A null or empty list returns false and leaves the discovered target untouched.
	      if(m_Rows!=null && m_Rows.size()>0){
	      	
	    	  try{
	    		  
		           /*
		           * Test for if current isns discovered target is already in the list
		           * Compares whether iSCSI name and target IP are the same.
		           */
		    	    boolean isSameTarget = false;
		    	    DevDBEntry sameNameEntry = null;
		    	    // Names and IPs are trimmed on both sides, so surrounding whitespace never
		    	    // makes two targets differ.
		    	    String thisTargetISCSIName = thisTarget.getiSCSIName().trim();
		    	
		    	    // Stops at the first row whose name and IP both match. Otherwise it scans
		    	    // every row.
		    	    for(int ii = 0; ii < m_Rows.size() ; ii++){
		    	  	
		    	  	  thisEntry = m_Rows.get(ii);
		    		  
		              String thisEntryISCSIName = thisEntry.getNodeInfo().getiSCSIName().trim();
		             
		              
		              if(thisEntryISCSIName.equals(thisTargetISCSIName)){
		                  isSameTarget = true;
		                  sameNameEntry = thisEntry;
		                  
		                  // IPs are compared by their full string forms.
		                  String thisEntryIP = thisEntry.getNodeInfo().getTargetIPAddress().toFullString().trim();
		                  String currTargetIP = thisTarget.getIPAddress().toFullString().trim();
		                  
		                  if(thisEntryIP.equals(currTargetIP)){
		                	  isExisting = true;
		                	  break;
		                  }		                  
		              }  	  	  
		    	    }	    	    
		    	    
		    	    // sameNameEntry is the last row scanned whose name matched.
		    	    if(isSameTarget && !isExisting){
		    	    	       // The DevDBEntryList ISID helpers work on an array snapshot of the
		    	    	       // rows.
		    	    	       DevDBEntry[] dbArray = new DevDBEntry[m_Rows.size()];
		    	    	       m_Rows.toArray(dbArray);
		    	    	       // Only when the same-name row's ISID clashes with another row's is
		    	    	       // a new ISID set on that row. That ISID is then copied to the
		    	    	       // discovered target so both carry it.
		    	    	       if(!DevDBEntryList.isTargetUniqueISID(sameNameEntry, dbArray, true)){
		    	    	    	   DevDBEntryList.setEntryUniqueISID(sameNameEntry, dbArray);
		    	    	    	   thisTarget.setISID(sameNameEntry.getISID());
		    	    	       }
		    	    }
		    	    
	    	  }catch(Exception e){e.printStackTrace();}  	
	      }
	      
	      return isExisting;
	}
    
    public int addEntry( DevDBEntry entry ) {
    	
    	// An entry with a real ID is appended at the end; one with DEFAULT or REINDEX ID gets the
    	// first free ID, without reusing unbound IDs.
    	return addEntry(entry, DEFAULT_TARGETID, false);
    }
    
    /**
     * Returns the list index the entry was placed at, or -1 if reading the entry's target ID
     * throws. The new-ID branch also marks the entry new.
     */
    public int addEntry( DevDBEntry entry, int position, boolean checkUnbound ) { 	 
    	 
    	int row = -1;
    	
    	try{
    		
	        int thisTargetID = entry.getTargetID();
	        row = getRowCount();
	        
	        m_HasChanged = true;
	        
	        // An entry that already has an ID keeps it, and the position argument only picks its
	        // list index.
	        if ((thisTargetID != DEFAULT_TARGETID) && (thisTargetID != REINDEX_TARGETID)){	        	
	        	
	        	if(position == DEFAULT_TARGETID){	            
		            if (thisTargetID >= HBA.getMaxFlashDDBs(null))
		                setHasChanged();
		  
		            // The current size is used as the index, so this appends; setIndex stores that
		            // index on the entry.
		            m_Rows.add( row, entry );
		            entry.setIndex(row);
		        	// The target ID is recorded here, not the row index.
		        	setLastRowAdded(thisTargetID);
	        	}
	        	else{          
		            m_Rows.add( position, entry );
		            entry.setIndex(position);	         
		            // set lastRowAdded if only one added in this cycle	                       
		            if(getLastRowAdded() == 0)
		            	setLastRowAdded(position);
	        	}
	            
	        }else{	        	
	        	            
	            // Brand-new entries are bound; entries being reindexed keep their existing bind
	            // setting.
	            if (thisTargetID != REINDEX_TARGETID){
	                entry.setBind( true );
	            }
	            // The new ID also serves as the list index. Example: rows with IDs 0,1,2,4 give ID
	            // 3, inserted at index 3 ahead of ID 4.
	            int nextValidTargetID = getNextValidTargetID(checkUnbound);
	            entry.setTargetID(nextValidTargetID);
	            // ORs in the NEW bit so change bits already on the entry are kept.
	            entry.setChangeBitMap( ( entry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_NEW ) );	            
	            row = nextValidTargetID; 
	            m_Rows.add(row, entry );
	            entry.setIndex(row);	           
	        	setLastRowAdded(row);
	        }

        }
        catch(Exception ex){
   		    // Failures are only logged, and the caller still gets whatever row held.
   		    ex.printStackTrace();
   		    TraceClient.warn("Error Adding Target Entry: " + ex.getMessage());
        }
    	
        return row;
    }
    
    /**
     * Only pulls boot information from the HBA (none when hba is null) and delegates. If that
     * throws, it returns DEFAULT_TARGETID.
     */
    public int removeEntry(int row, boolean userInitiated, HBA hba) { 
    	
    	int returnValue = DEFAULT_TARGETID;       
          
  	  try{
  		  
  		  BootInfo bootInfo = null;
  		  if (hba != null)
  			  bootInfo = hba.getBootInfo();
  		  returnValue = removeEntry(row, userInitiated, bootInfo);
  	  }	catch(Exception e){e.printStackTrace();}
    	  
    	  return returnValue;
    }
    
    /**
     * Returns the removed entry's target ID when it is bootable, else DEFAULT_TARGETID.
     * Non-editable rows are never removed.
     */
    public int removeEntry( int row, boolean userInitiated, BootInfo bootInfo ) { 
    	
    	int bootTarget = DEFAULT_TARGETID; 	
    	
    	try{
    		
		        DevDBEntry entry = m_Rows.get( row );
		       
		        if ( entry.getEditable() == DevDBEntry.IS_EDITABLE ) {
		        m_HasChanged = true;		
			        if ( entry.isBootableDevice(bootInfo) != DevDBEntry.NOT_BOOTABLE ) {
			            bootTarget = entry.getTargetID();
			        } 
			        // Only the user's removal is queued on the HBA as a deletion; a move by
			        // reindexEntries or the drop of an unbound row by the save is not.
			        if (userInitiated)
			            m_HBA.addInProcessRemovedEntry(entry);
			        m_Rows.remove( row );
			        
			        // IDs 0 and 1 are refilled at once with a reserved, unbound, inactive
			        // placeholder. getNextValidTargetID starts at 2, so these two IDs are never
			        // handed out to new entries.
			        if (( entry.getTargetID() == 0 ) || ( entry.getTargetID() == 1 )) {
			            // create dummy target for 0 & 1 so to reserve these slots always
			            DevDBEntry dummy = new DevDBEntry();
			            dummy.setTargetID(entry.getTargetID());
			            dummy.getNodeInfo().setiSCSIName( "NA" );
			            dummy.setEditable( DevDBEntry.NOT_EDITABLE_RESERVED, true );
			            dummy.setBind(false);
			            dummy.getNodeInfo().setAlias( "NA" );
			            dummy.setNotApplicatble();
			            dummy.getDeviceEntry().setIPv4PortNumber(0);
			            dummy.getDeviceEntry().setIPv6PortNumber(0);
			            dummy.setOptions((short)DevDBEntry.DDB_OPTS_NOT_ACTIVE);
			            // 0xffff is the link value that getValueAt shows as not dynamic.
			            dummy.setDDBLink(0xffff);
			            
			            // The ID is passed as position, so the placeholder goes back to the same
			            // index. Example: removing ID 1 at index 1 re-inserts the dummy at index
			            // 1.
			            addEntry( dummy, entry.getTargetID(), false );
			        }

			        // Every editable removal sets this, including moves made by reindexEntries.
			        setHasReIndexed();
		        } else if (userInitiated) { // user initiated deletion failed
		            // The alert appends one message for each non-editable reason flagged on the
		            // entry.
		            StringBuffer deleteMessage = new StringBuffer(
		                "Target Name: " + entry.getNodeInfo().getiSCSIName() + "\n\n"
		                + iSCSIConstants.getMsgString("iscsi.hba.targets.baseString"));
		            if ( entry.getEditable( DevDBEntry.NOT_EDITABLE_BOOT_ENABLED ) ) {	            		
		                deleteMessage.append( iSCSIConstants.getMsgString("iscsi.hba.targets.bootcode.bootabletarget"));
		            }
		            if ( entry.getEditable( DevDBEntry.NOT_EDITABLE_RESERVED ) ) {	            
		            		deleteMessage.append(iSCSIConstants.getMsgString("iscsi.hba.targets.bootcode.reservedtarget"));
		            }
		            if ( entry.getEditable( DevDBEntry.NOT_EDITABLE_FW_NVRAM ) ) {
		            		deleteMessage.append(iSCSIConstants.getMsgString("iscsi.hba.targets.bootcode.nvramnotwritable"));
		            }
		            if ( entry.getEditable( DevDBEntry.NOT_EDITABLE_FW_BIOS ) ) {	            
		            		deleteMessage.append(iSCSIConstants.getMsgString("iscsi.hba.targets.bootcode.downrevfirmware"));
		            }
		            
		            Window.alert(deleteMessage.toString());
		            // Override is needed because the row isn't editable, and bypass keeps its
		            // change bits and the changed flag untouched.
		            setValueAt( Boolean.FALSE, row, SELECT_COLUMN, true, true );
		        }
        } catch ( Exception e ) {
        // An out-of-range row or any other failure is only printed, and the current bootTarget is
        // returned.
        e.printStackTrace();   
        }

        
        return bootTarget;
    }
    
    public void removeEntry ( DevDBEntry entry ) {
           	
    	// Set even when no row matches.
    	m_HasChanged = true;
    	HBA hba = m_HBA;  	
		
		for (int i = 0; i < getRowCount(); i++) {
		    // Matches by target ID, not by object, and removes only the first such row. Because
		    // the removal isn't user-initiated, the HBA does not queue it.
		    if (entry.getTargetID() == getEntry(i).getTargetID()) {
		    	removeEntry(i, false, hba);
		    	return;
		    }
		}
	
		System.out.println("JAVA: removeEntry[" + entry.getTargetID() + "] failed!");
    }
    
    /**
     * Returns every row, reserved placeholders included, in list order.
     */
    public DevDBEntry[] getAllEntriesPlusReserved() {
    	
    	DevDBEntry[] allEntries = new DevDBEntry[m_Rows.size()];
    	
    	int j = 0;
    	for (DevDBEntry ddb : m_Rows.getArrayList()) {
    		allEntries[j++] = ddb;
    	}
    	
        return allEntries;       
    }
    
    
    public DevDBEntry[] getEntries() {
    	
    	ArrayList<DevDBEntry> tempRows = new ArrayList<DevDBEntry>(); 
    	
    	// Skip reserved entries
    	  for (int i = 0; i < m_Rows.size(); i++) {
    		  DevDBEntry thisEntry = m_Rows.get(i);
    		  // Reserved rows are recognised only by comparing the state text with the localized
    		  // reserved string.
    		  if (!thisEntry.getStateString().equals(iSCSIConstants.getExtString("iscsi.hba.targetreserved"))) {
    			  tempRows.add(thisEntry);
    		  }
    	  }
    	
    	  DevDBEntry[] entries = new DevDBEntry[tempRows.size()];   	  
    	  int j = 0;
    	  for (DevDBEntry ddb : tempRows) {
    		  entries[j++] = ddb;
    	  }
    	
        return entries;       
    }

    public int indexOf(DevDBEntry entry) {
        return m_Rows.indexOf(entry);

    }
    
    public DevDBEntry getEntry( int row ) {
        return m_Rows.get( row );
    }
    
	public boolean isThereDynamicDDBs() {
		boolean thereAreDynamicDDBs = false;
		// Looks only at non-reserved rows and stops at the first one that is RAM-only or dynamic.
		// When the two flags disagree, the mismatch is only traced.
		DevDBEntry[] ddbEntries = getEntries();
		for (int k = 0; k < ddbEntries.length; k++) {
			boolean isRamDDB = ddbEntries[k].is_DDB_RAM_Only_Flag();
			boolean isDynDDB = ddbEntries[k].isDynamicOnlyDDB(m_HBA);
			if ( ( isRamDDB && !isDynDDB ) ||
				 ( !isRamDDB && isDynDDB ) 
			   ) {
				TraceClient.traceAt( TraceClient.LEVEL_COM,  "iTargetConfigModel.reindex entry.is_RAM_DDB()=" + isRamDDB + " isDynamicDDB=" + isDynDDB);			
			}			
			if (isRamDDB || isDynDDB) {
				thereAreDynamicDDBs = true;
				break;
			}
		}
		return thereAreDynamicDDBs;
	}

    
    public void reindexEntries( HBA hba ) {       
        // The count is read once. Moving a row with ID above 1 removes one row and adds one, so
        // the size doesn't change during the loop.
        int rows = getRowCount();

        for ( int i = 0; i < rows; i++ ) {
            DevDBEntry entry = m_Rows.get(i);
            // Computed again for each row, because moves made earlier in the loop change which IDs
            // are free.
            int nextValidTargetID = getNextValidTargetID(false);
            
            int thisTargetID = entry.getTargetID();
            String thisStateStr = entry.getStateString();
            boolean isDynamicDDB = entry.isDynamicOnlyDDB(hba);
			if ( ( entry.is_DDB_RAM_Only_Flag() && !isDynamicDDB ) ||
					 ( !entry.is_DDB_RAM_Only_Flag() && isDynamicDDB ) 
				   ) {
					TraceClient.traceAt( TraceClient.LEVEL_COM,  "iTargetConfigModel.reindex Target iD=" + thisTargetID + ", entry.is_RAM_DDB()=" + entry.is_DDB_RAM_Only_Flag() + " isDynamicDDB=" + isDynamicDDB);
			}		                
            int thisDDBLink =  entry.getDDBLink();
            boolean thisBind = entry.getBind();

            // A row is handled when it is dynamic, or when it is unsaved and its ID lies beyond
            // the first free ID.
            if (   (   thisStateStr.equals( DevDBEntry.DDB_NOT_SAVED_STATE )
            	   && thisTargetID > nextValidTargetID )
            	|| isDynamicDDB ) {
           
            // A bound row with link 65533 becomes an ordinary saved entry (link 65535) and loses
            // its RAM-only flag.
            if (thisDDBLink == 65533 && thisBind == true){
                entry.setDDBLink( 65535 ); // Set to normal manually saved
                entry.set_DDB_RAM_Only_Flag(false);               
            } else if (hba!=null && isDynamicDDB && hba.isPSeries()) {
            	// On HBAs where isPSeries is true, a dynamic row keeps its ID but is marked
            	// modified, with its current ID copied into other-target-ID.
            	int changeMap = entry.getChangeBitMap();
            	changeMap |= DevDBEntry.DDB_CHANGE_BIT_MODIFIED;
            	entry.setOtherTargetID(thisTargetID);
            	entry.setChangeBitMap(changeMap);
            	entry.set_DDB_RAM_Only_Flag(false);
            	setHasReIndexed();
            } else if (isDynamicDDB && (thisTargetID > 1)) {
            	        // The REINDEX marker makes addEntry assign a fresh ID without forcing bind
            	        // on, and other-target-ID keeps the old ID.
            	        entry.setTargetID(REINDEX_TARGETID);
                        entry.setOtherTargetID(thisTargetID);
            	 
            	 removeEntry(i, false, hba);
            	 // checkUnbound lets the new ID reuse one held only by unbound rows.
            	 addEntry(entry, DEFAULT_TARGETID, true);
            	 setHasReIndexed();
            } 
            } 
        }
    }
    
    
    /**
     * Walks rows in list order and counts up from 2, returning the first gap, so it depends on the
     * list being sorted by ID. Example: IDs 0,1,2,3,5 give 4, and an empty list gives 2. With
     * checkUnbound, it also remembers the first unbound row's ID that no bound row shares and
     * returns the smaller value. Example: 2 bound, 3 unbound, 4 bound gives 3.
     */
    public int getNextValidTargetID(boolean checkUnbound) {
    	int rows = getRowCount();
	int lastTargetID = 2;
	int unboundTID = REINDEX_TARGETID;

        for(int i =0; i < rows; i++) {    
               DevDBEntry entry = m_Rows.get( i );
               int thisTargetID = entry.getTargetID();
               
	       if(thisTargetID >= 2) {
	           // For reassignment/mapping, find available targetID
		   if(checkUnbound) {
		       if(!entry.getBind() && unboundTID == REINDEX_TARGETID) {
		           boolean foundIt = false;
			   
			   // Is this targetID also used by a bound entry? If so, skip it
                           for (int j =0; j < rows; j++) {
                               DevDBEntry checkEntry = m_Rows.get( j );
                               if (checkEntry.getTargetID() == thisTargetID
                                   && checkEntry.getBind() ) {
                                   foundIt = true;
				   break;		       
		               }
		           }
			   
			   // A bound row holds the same ID, so that ID can't be reused. The gap check is
			   // skipped and counting resumes after it.
			   if (foundIt) {
			       lastTargetID = thisTargetID + 1;
			       continue;
			   }
			   else
			       unboundTID = entry.getTargetID(); 
		       }
		   }
		   
	           if ( thisTargetID != lastTargetID)
	               break;
	           else
	               lastTargetID = thisTargetID + 1;	       
               }
        }
        
        // When no unbound candidate was found, unboundTID stays 512, so the gap is returned.
        return (unboundTID < lastTargetID) ? unboundTID : lastTargetID;
    }
    
    public int getLastRowAdded() {
      return m_LastRowAdded;

    }
    
    private void setLastRowAdded(int thisRow) {
       m_LastRowAdded = thisRow;
    }
    
    public void clear() {
    	// Only the list is emptied. The flags are left alone, and the grid still shows the old
    	// rows until updateModel.
    	m_Rows.clear();
    }

    public boolean hasChanged() {
        return m_HasChanged;
    }
    
    public boolean hasReIndexed() {
        return m_HasReIndexed;
    }
    
    public void clearHasChanged() {
        m_HasChanged = false;
    }
    
    public void clearHasReIndexed() {
        m_HasReIndexed = false;
    }
    
    public void setHasChanged() {
        m_HasChanged = true;
    }

    public void setHasReIndexed() {
        m_HasReIndexed = true;
    }            
    
    public int getRowCount() {	      
        // Counts the row list, not the superclass grid data.
        return m_Rows.size();	       
    }
    
    public int getColumnCount() {       
        return COLUMN_NAMES.length;
    }
    
    public Class getColumnClass( int col ) {
        return COLUMN_CLASSES[ col ];
    }
    
    public String getColumnName( int col ) {
        return COLUMN_NAMES[ col ];
    }
    
    /**
     * Only the select, bind, enable, IP and name columns of editable rows can be edited; every
     * other column is always read-only.
     */
    public boolean isCellEditable(int row, int col) {
      boolean retValue = false;
      
      switch ( col ) {
        case SELECT_COLUMN:  
        case BIND_COLUMN:           
        case ENABLE_COLUMN: 
        case IP_ADDRESS_COLUMN:
        case ISCSI_NAME_COLUMN:
                DevDBEntry entry = m_Rows.get(row);
                retValue = (entry.getEditable() == DevDBEntry.IS_EDITABLE);
            break;
      }
        
        return retValue;
    }
    
    /**
     * Rows with ID 0 or 1 and an uninitialized IP are left out of the total. The result is true
     * when every remaining row is selected, which includes an empty list.
     */
    public boolean areAllSelected() {
      int numRows = m_Rows.size();
      int count = m_Rows.size();
      int scount = 0;
      
      for (int ii = 0; ii < numRows ; ii++) {
        DevDBEntry thisDDB = m_Rows.get( ii );
        int tid = thisDDB.getTargetID();
        if (((tid == 0) || (tid == 1)) 
        	&& thisDDB.getNodeInfo().getTargetIPAddress().isUninitialized()) {
           count = count - 1;
           continue;
        }

        if (thisDDB.isTargetSettingsSelected())
           ++scount;
      }
      
      return (scount == count);
    }
    
    /**
     * Selecting all skips bootable rows; both selecting and clearing skip ID 0/1 rows with an
     * uninitialized IP.
     */
    public void setAllSelection( boolean value ) {    	
        
        int count = m_Rows.size();
        
        for (int ii = 0; ii < count ; ii++) {
          DevDBEntry tempDDB = m_Rows.get( ii );    	      
          int tid       = tempDDB.getTargetID(); 
          // Bootable targets are not selected in select-all mode
          // Also, any uninitialized Flash or firmware (default) target is not to be selected

          if (   (   value == true
        	   && tempDDB.isBootableDevice() != DevDBEntry.NOT_BOOTABLE )
              || (   (   (tid == 0) 
		      || (tid == 1))		   
                  && tempDDB.getNodeInfo().getTargetIPAddress().isUninitialized() ) )
            continue;
          else
	        tempDDB.setTargetSettingsSelected(value);
        } 
    }
    
    /**
     * The vector is new, but it holds the same entry objects as the model, so edits to them affect
     * the rows.
     */
    public Vector<DevDBEntry> getDevDBEntriesVector() {
        Vector<DevDBEntry> entries = null;

        int numEntries = m_Rows.size();

        entries = new Vector<DevDBEntry>();
        entries.clear();

        for ( int i = 0; i < numEntries; i++ ) 
            entries.add( m_Rows.get( i ) );

        return entries;
    }
    public List<DevDBEntry> getDataStore() {
        
        List<DevDBEntry> listDevDBEntries = new ArrayList<DevDBEntry>();
        
        int numEntries = m_Rows.size();


        for ( int i = 0; i < numEntries; i++ ) 
             listDevDBEntries.add(m_Rows.get( i ) );

        return listDevDBEntries;
    }    
    
    /**
     * Enable shows true unless the NOT_ACTIVE option bit is set. Dynamic shows false for links
     * 65518 and 65535 and true for any other value (e.g. 65533). An unknown column gives null.
     */
    public Object getValueAt( int row, int col ) {
        DevDBEntry entry = m_Rows.get( row );
        Object retValue = null;

        
        switch ( col ) {
            case SELECT_COLUMN:
                 retValue = entry.isTargetSettingsSelected();
 		break;  
                 
            case BIND_COLUMN:
                    retValue = entry.getBind();
                break;
                
            case ENABLE_COLUMN:
                    if ((entry.getOptions() & DevDBEntry.DDB_OPTS_NOT_ACTIVE) != 0)
                        retValue = false;
                    else
                        retValue = true;
                break;
                
            case DYNAMIC_COLUMN:
                if (entry.getDDBLink()== 65518)
                    retValue = Boolean.FALSE;
                else if (entry.getDDBLink()!= 65535)
                    retValue = Boolean.TRUE;
                else
                    retValue = Boolean.FALSE;
                break;   
                
            case IP_ADDRESS_COLUMN:
                retValue = entry.getNodeInfo().getTargetIPAddress();
                break;
                
            case ISCSI_NAME_COLUMN:
                 retValue = entry.getNodeInfo().getiSCSIName();
                 break;
                 
            case TARGET_ID_COLUMN:
                retValue = new Integer(entry.getTargetID());
			break;
                
            case ALIAS_COLUMN:                	
                retValue = entry.getNodeInfo().getAlias();
                break;
                    	
            case STATE_COLUMN:
                retValue = entry.getStateString();	
                break;
        }

        return retValue;
    }
    
	public void setValueAt( Object value, int row, int col ) {
        // Applies the edit only to editable rows and marks the row modified.
        setValueAt( value, row, col, false, false );
    }
    
	/**
	 * Rows that aren't editable ignore the call unless override is set. For select, bind and
	 * enable, a null or non-Boolean value toggles the current setting. After the switch, every
	 * column except select sets the MODIFIED bit and the changed flag unless bypassModFlag is set,
	 * even a column whose case changes nothing.
	 */
	public void setValueAt( Object value, int row, int col, boolean override, boolean bypassModFlag) {
      DevDBEntry entry = m_Rows.get( row );
      boolean thisBypassModFlag = bypassModFlag;

      if ( ( entry.getEditable() == DevDBEntry.IS_EDITABLE ) || override ) {
          switch ( col ) {
    	      
    	      
    	      case SELECT_COLUMN:
    	          boolean b2;
    	          if ( value != null && value instanceof Boolean )
    	              b2 = ((Boolean)value).booleanValue();
    	          else
    	              b2 = !entry.isTargetSettingsSelected();
    	          
    	          entry.setTargetSettingsSelected( b2 );
    	          // Selection is view state, so it never marks the entry modified.
    	          thisBypassModFlag = true;
    		  break;
    	      
    	      case BIND_COLUMN:
    	    	  	if ( value != null && value instanceof Boolean )
    	    	  		entry.setBind( ( (Boolean) value ).booleanValue() );
    	    	  	else {
    	    	    		boolean b = entry.getBind();
    		          	b = !b;
    		          	entry.setBind( b );    
    	    	  	}
    		  break;
    	      
	    	  case ENABLE_COLUMN:
	    	          short opts = entry.getOptions();
	    	          if ( value != null && value instanceof Boolean )
	    	          {
	    	              // The value is negated because the bit marks the target inactive, so
	    	              // enabling means clearing it.
	    	              opts = iSCSIConstants.setBitsOnOrOff( !( (Boolean) value ).booleanValue(), opts, (short) DevDBEntry.DDB_OPTS_NOT_ACTIVE ) ;
	    	              entry.setOptions( opts );
	    	          }
	    	          else {
	    	              // XOR flips the inactive bit.
	    	              opts = (short) (opts ^ DevDBEntry.DDB_OPTS_NOT_ACTIVE);
	    	              entry.setOptions( opts );
	    	          }
	    		  break;
	    	  case DYNAMIC_COLUMN:
	    	      // It is only view, nothing to be done here
	    	      break;
    	      
    	      case IP_ADDRESS_COLUMN:
    	          if ( value != null ) {
    	              IPAddr addrEdit = (IPAddr) value;
    	              IPAddr addr = entry.getNodeInfo().getTargetIPAddress();
    	              // Updates the entry's existing address object in place from the edited
    	              // value's text; the flag passed is true when the edited type is 0.
    	              addr.setAddress( addrEdit.toString(), addrEdit.getType() == 0 ? true : false );
    	          }
                  break;
                  
                  
              case ISCSI_NAME_COLUMN:
        	          if (value != null) {
        	              String tempValue = (String) value;
        	              // Example: a 240-character name keeps its first 233 characters, and the
        	              // user is alerted.
        	              if (tempValue.length() > MAX_TARGET_ISCSI_NAME_LENGTH) {
        	                  tempValue = tempValue.substring(0, MAX_TARGET_ISCSI_NAME_LENGTH);
        	                  entry.getNodeInfo().setiSCSIName(tempValue);
    	    	             	Window.alert("The iSCSI name entered exceeds allowable length of " 
        	                              + MAX_TARGET_ISCSI_NAME_LENGTH + " and has been trunctated.");
        	              } else {
        	                  entry.getNodeInfo().setiSCSIName(tempValue);
        	              }
        	          }
                      break;
              
              case ALIAS_COLUMN:
    	          if ( value != null ) {
	      	              String tempValue = (String) value;
	      	              // Aliases are cut to 32 characters, and the user is alerted.
	      	              if (tempValue.length() > 32) {
	      	                  tempValue = tempValue.substring(0, 32);
	      	                  entry.getNodeInfo().setAlias( tempValue );
	  	    	             Window.alert("The iSCSI Alias entered exceeds allowable length of " + 32 + " and has been trunctated.");
	      	              } else {
	      	                  entry.getNodeInfo().setAlias( tempValue);
	      	              }
    	          }
    	       break;
    	          
	      }
      } else {
          return;
      }
      
      if ( !thisBypassModFlag ) {
          entry.setChangeBitMap( ( entry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_MODIFIED ) );
          m_HasChanged = true;
      }
	}

  public void setColumnSizes(){
	  // Does nothing when no parent panel was given.
	  if(m_Parent!=null)
		  m_Parent.setColumnSizes();
  }
  
	public void fireTableCellValidationError(int row, int column, Object value){
	}
	
  public void fireUpdateCellEvent( int pi_uRow, int pi_uColumnIndex ) {
		fireEvent( createEvent( EditableModelEvent.UPDATE_CELL, pi_uRow, pi_uColumnIndex ) );
	}

  public void fireUpdateAllEvent() {
		fireEvent( new EditableModelEvent( EditableModelEvent.UPDATE_ALL ) );
	}

  public void fireUpdateRowEvent( int row ) {
		fireEvent( new EditableModelEvent( EditableModelEvent.UPDATE_ROW ) );
	}
  
  public void unSelectAllEntries() {
	// Clears the selection on every row, including the bootable and placeholder rows that
	// setAllSelection skips.
	if (m_Rows.size() > 0) { 
	  for (int i = 0; i < m_Rows.size(); i++) {
	    m_Rows.get(i).setTargetSettingsSelected( false );
	  }
	}
  }
  
  /**
   * Returns -1 when no row is selected or more than one is, and alerts the user in the latter
   * case.
   */
  public int getSelectedRow() {
      int returnRow = -1;
      int[] array = getSelectedEntryRows();
      
      if(array.length>1)
    	  Window.alert("Must select only one row for this operation.");
      else if(array.length==1)
    	  returnRow = array[0];
      
      return returnRow;
  }
  
  public DevDBEntry[] getSelectedEntries() {
      // Two passes: count the selected rows, then fill an array of that size in list order. An
      // empty list gives an empty array.
      int numSelected = 0;
      DevDBEntry[] selectedEntries = new DevDBEntry[0];
      
      if (m_Rows.size() > 0) { 
        for (int i = 0; i < m_Rows.size(); i++) {
          if (m_Rows.get(i).isTargetSettingsSelected())
            ++numSelected;    
        }
        
        selectedEntries = new DevDBEntry[numSelected];
        numSelected = 0;
        
        for (int i = 0; i < m_Rows.size(); i++) {
          if (m_Rows.get(i).isTargetSettingsSelected())
            selectedEntries[numSelected++] = m_Rows.get(i);
        }
      }
      
      return selectedEntries;
  }
  
  public int[] getSelectedEntryRows() {
      // Same two-pass count-then-fill as getSelectedEntries, but returns list indexes in ascending
      // order.
      int numSelected = 0;
      int selectedEntryRows[] = new int[0];
      
      if (m_Rows.size() > 0) { 
    	  
    	  for (DevDBEntry thisDDB : m_Rows.getArrayList()) {    		  
    		  if ( thisDDB.isTargetSettingsSelected()) 
    			  ++numSelected;   		  
    	  }
    	
        selectedEntryRows = new int[numSelected];
        numSelected = 0;
        
        for (int i = 0; i < m_Rows.size(); i++) {
          if (m_Rows.get(i).isTargetSettingsSelected())
            selectedEntryRows[numSelected++] = i;
        }
      }
      
      return selectedEntryRows;
  }
  
	public void removeEntries(int[] row) {
  
	  m_HasChanged = true;
	  if (row != null && row.length > 0) {	    
	    // Removing from the highest index down keeps the lower indexes valid. This assumes
	    // ascending input, as getSelectedEntryRows returns. Each removal is user-initiated, so it
	    // is queued on the HBA, or alerts if the row isn't editable.
	    for (int jj = row.length - 1; jj >= 0; jj--) { // remove in reverse order
	    	removeEntry( row[jj], true, m_HBA );
	    }
	  }
  }

	public void updateModel(){
		
		 // Empties the grid, then adds one row per list entry built from getValueAt, firing an
		 // ADD_ROW event for each.
		 super.removeAll();
		
		  for (int ii = 0; ii < m_Rows.size(); ii++){
			  
	          Object[] data2 = new Object[getColumnCount()];

	          for (int jj = 0; jj<getColumnCount(); jj++)
	        	  data2[jj] = getValueAt(ii, jj);
	          
	          addRow(ii, data2);
	          
	          fireRowEvent( EditableModelEvent.ADD_ROW, ii);
		  }
	}
	
	public void updateColumns(){
		
		  // Fires one UPDATE_COLUMN event for each column index.
		  for (int ii = 0; ii < getColumnCount(); ii++){
			  
	          fireRowEvent( EditableModelEvent.UPDATE_COLUMN, ii);
		  }
	}
	
	@Override
	public void setHeaderData(HBA hba) {
		
	}

	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {
		// A null response or null return object is ignored. Otherwise the object is cast to
		// DevDBEntry, so any other type throws ClassCastException.
		if (thisRespObj != null && thisRespObj.getReturnObject() != null) {
			m_HBA.setDefaultDBEntry((DevDBEntry) thisRespObj.getReturnObject());
		}	
	
	}
    
}
