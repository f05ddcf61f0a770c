package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.util.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SANOptionROMWizardDialog extends WizardBaseVPanel {

  Map<Host,Host> m_SelectedHostListVector = new HashMap<Host,Host>();
  Map<Host,Host> m_SelectedHostListVector2 = new HashMap<Host,Host>();
  Map<String,FlashWizardAdapter> m_AdapterList = new HashMap<String,FlashWizardAdapter>();
  Map<Integer,FlashWizardAdapter> m_AdaptersInTable = new HashMap<Integer,FlashWizardAdapter>();
  
  private Map<FlashWizardAdapter,String> m_SelectedImageFileHashMap = new HashMap<FlashWizardAdapter,String>();
  private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

 private ConfigWizardHostSelectionPanel m_hostSelectionPanel = null;
 
 	public class ConfigWizardFileSelectionPanel extends VerticalPanel implements WizardClickLocationInterface, WizardCancel {


		QSortableTableV2 m_FileTable = new QSortableTableV2(this);
  	private SANsurferButton m_FileSelectionjButton = new SANsurferButton();

  	private int m_NumRows = 0;
  	private int tableRow = 1;
  	int m_SelectedRow = -1;
  	String m_wwpn_MAC = null;
  	boolean m_bNonHeaderRowSelected = false;

		/**
		 * Rebuilds the adapter list for the selected hosts. Each host's ports go through up to
		 * three priority passes, and at most one port per host and serial is listed.
		 */
		public void populateAdapterList()
		{
			// Snapshot the previous adapters before clearing, so objects can be reused by unique
			// ID below.
			Map<String,FlashWizardAdapter> tempCopyMap = new HashMap<String,FlashWizardAdapter>();
			Iterator<String> iAdapters = m_AdapterList.keySet().iterator();
			while ( iAdapters.hasNext() )
			{
				String key = iAdapters.next();
				tempCopyMap.put(key, m_AdapterList.get(key));				
			}
			m_AdapterList.clear();
			m_AdaptersInTable.clear();
			
			Map<String,String> serialHash = new HashMap<String,String>();
			// Rows in m_AdaptersInTable are zero-based here, while headerClicked rebuilds them
			// one-based from table rows.
			tableRow = 0;			
			Iterator<Host> hostIterator;			

			// a group selection uses the second host list
			if(m_hostSelectionPanel.isGroupSelected)				
				hostIterator = m_SelectedHostListVector2.keySet().iterator();
			else
				hostIterator = m_SelectedHostListVector.keySet().iterator();
						
			while ( hostIterator.hasNext() )
			{				
				Host host = hostIterator.next();
				FlashWizardAdapter flashWizardAdapter = null;
				List<FlashWizardAdapter> prioTwoAdapters = new ArrayList<FlashWizardAdapter>();
				List<FlashWizardAdapter> prioThreeAdapters = new ArrayList<FlashWizardAdapter>();
				Vector<Adapter> adapterList = host.getRealAdapterList();
				if(adapterList != null)
				{
					for ( int j = 0; j < adapterList.size(); j++ )
					{
						Adapter adapter = adapterList.elementAt(j);												
						String value; //MAC, WWPN or iSCSI name
						if((adapter instanceof EthernetAdapter) && (adapter.getHost().hasNIC())){
							value = ((EthernetAdapter)adapter).getMACAddress();						
						}
						else if((adapter instanceof FibreAdapter) && (adapter.getHost().hasFC())){							
							value = ((FibreAdapter)adapter).getPortName();
						}
						else if((adapter instanceof iSCSIAdapter)&&(adapter.getHost().hasiSCSI())){	
							value = ((iSCSIAdapter)adapter).getiSCSIName();
						}
						else
							continue;
						
						// Reuse the FlashWizardAdapter from the previous population when the same
						// MAC, WWPN or iSCSI name reappears, so its selected image file, keyed by
						// that object, carries over.
						if(tempCopyMap.containsKey(value) == false)
							flashWizardAdapter = new FlashWizardAdapter(this, adapter);
						else
							flashWizardAdapter = tempCopyMap.get(value);
						
						Priority.setPriorityForFlashUpdate(flashWizardAdapter);
						populateByPriority(serialHash, adapter,
									flashWizardAdapter, prioTwoAdapters, Priority.PRIO_ONE);
					}
					//then add the adapters deferred to priority 2
					for(int k = 0; k < prioTwoAdapters.size(); k++){
						flashWizardAdapter = prioTwoAdapters.get(k);
						Adapter adapter = flashWizardAdapter.getAdapter();
						populateByPriority(serialHash, adapter,
								flashWizardAdapter, prioThreeAdapters, Priority.PRIO_TWO);							
					}
					//finally add the adapters deferred to priority 3
					for(int l = 0; l < prioThreeAdapters.size(); l++){
						flashWizardAdapter = prioThreeAdapters.get(l);
						Adapter adapter = flashWizardAdapter.getAdapter();
						populateByPriority(serialHash, adapter,
								flashWizardAdapter, null, Priority.PRIO_THREE);							
					}					
				}		
				else
				{					
					Window.alert("No adapters found");					
				}
				
			}										
	    // Row count is the number of distinct unique IDs listed; with none, file selection is
	    // disabled.
	    m_NumRows = m_AdapterList.size();
	    if(m_NumRows == 0)
				m_FileSelectionjButton.setEnabled(false);
		}

		/**
		 * Tries to list the adapter under the one protocol whose priority equals prio. A port
		 * whose serial is already listed for its host is ignored entirely.
		 */
		private void populateByPriority(Map<String,String> serialHash, Adapter adapter,
				FlashWizardAdapter flashWizardAdapter, List<FlashWizardAdapter> prioAdapters, int prio){
			boolean status = false;
			// The key is host name followed by serial number, so ports sharing a serial on one
			// host are listed once; the first port to claim the key in an earlier pass wins and
			// later ports of that card are skipped.
			if ( serialHash.containsKey(adapter.getHost().getHostName() + adapter.getSerialNumber()) == false )
			{		
				if(flashWizardAdapter.getNICPriority() == prio){							
					status = getNICStatus(flashWizardAdapter, serialHash);
				}
				else if(flashWizardAdapter.getFCPriority() == prio){							
					status = getFCStatus(flashWizardAdapter, serialHash);
				}
				else if(flashWizardAdapter.getiSCSIPriority() == prio){	
					status = getSCSIStatus(flashWizardAdapter, serialHash);
				}
				// A port not claimed at this priority is deferred to the next pass; at the last
				// pass prioAdapters is null and the port is dropped.
				if(status == false && prioAdapters != null)		{
					prioAdapters.add(flashWizardAdapter);
				}

			}
		}
		/**
		 * Lists an iSCSI port only if its card is not being flashed and it is the first enabled
		 * instance; returns true when listed.
		 */
		private boolean getSCSIStatus(FlashWizardAdapter flashWizardAdapter,
				Map<String,String> serialHash) {

			Adapter otherAdapter = flashWizardAdapter.getAdapter();
			Host host = otherAdapter.getHost();
			if ( !host.isFlashInProgress(otherAdapter.getHost().getHostName() + otherAdapter.getSerialNumber()) 
					&& SupportedVersions.isFirstEnabledInstance(otherAdapter) && otherAdapter instanceof iSCSIAdapter )
			{		
				String value = ((iSCSIAdapter)otherAdapter).getiSCSIName();
				
		  	serialHash.put(otherAdapter.getHost().getHostName() + otherAdapter.getSerialNumber(), otherAdapter.getSerialNumber());
					
				m_AdapterList.put(value, flashWizardAdapter);
				m_AdaptersInTable.put(tableRow++, flashWizardAdapter);					
				return true;
			}
			return false;
		}
		
		/**
		 * Lists a physical FC port whose card is not being flashed; virtual ports are never
		 * listed.
		 */
		private boolean getFCStatus(FlashWizardAdapter flashWizardAdapter,
				Map<String,String> serialHash) {
			
			Adapter otherAdapter = flashWizardAdapter.getAdapter();
			Host host = otherAdapter.getHost();
			if ( !host.isFlashInProgress(otherAdapter.getHost().getHostName() + otherAdapter.getSerialNumber()) 
					&& otherAdapter instanceof FibreAdapter && !((FibreAdapter)otherAdapter).isVirtualAdapter())
			{					
				String value =  ((FibreAdapter)otherAdapter).getPortName();
				serialHash.put(otherAdapter.getHost().getHostName() + otherAdapter.getSerialNumber(), otherAdapter.getSerialNumber());
					
				m_AdapterList.put(value, flashWizardAdapter);
				m_AdaptersInTable.put(tableRow++, flashWizardAdapter);
				return true;
			}
			return false;
		}
		
		/**
		 * Lists a NIC port that is the first enabled instance and whose serial is not being
		 * flashed.
		 */
		private boolean getNICStatus(FlashWizardAdapter flashWizardAdapter,
				Map<String,String> serialHash) {

		  Adapter adapter = flashWizardAdapter.getAdapter();
		  Host host = adapter.getHost();
			// Unlike the FC and iSCSI checks, the in-progress lookup here uses the serial number
			// alone, without the host name prefix.
			if ( !host.isFlashInProgress(adapter.getSerialNumber()) 
				&& adapter instanceof EthernetAdapter && SupportedVersions.isFirstEnabledInstance(adapter))
			{
				String value = ((EthernetAdapter)adapter).getMACAddress();					
				serialHash.put(adapter.getHost().getHostName() + adapter.getSerialNumber(), adapter.getSerialNumber());
					
				m_AdapterList.put(value, flashWizardAdapter);
				m_AdaptersInTable.put(tableRow++, flashWizardAdapter);
				return true;
			}
			return false;
		}
		/**
		 * Only FC ports can be reported unsupported; any other adapter returns false. An FC port
		 * is supported only if its subsystem ID is known and enabled, its driver is not one of the
		 * checked inbox versions, and host architecture or OS limits allow its HBA class.
		 */
		boolean isUnsupportedHBAPort(Adapter adapter)
		{
			if ( adapter.isFibreAdapter() )
		  {
		    Host host = adapter.getHost();
		    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		  	
		  	if (
		  			   (adapterSubSystemID != null 
		  		      && adapterSubSystemID.isEnabled() ) && (
						      !(SupportedVersions.isWindowsServer2008InboxDriverVersion(host.isWindowsHost(), adapter.getDeviceDriverVersion(), adapterSubSystemID))
							  && !(SupportedVersions.isVMwareU2InboxDriverVersion(SupportedVersions.isLinuxVMWareDriverVersion(host.isLinuxHost(), adapter.getDeviceDriverVersion()), adapter.getDeviceDriverVersion(), adapterSubSystemID))
						    && (!host.isIA64Host() || adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.isHelgaFCoEHBA() || adapterSubSystemID.is32GFCOnlyHBA())
							  && (!host.isMacOSXHost() || adapterSubSystemID.is4GHBA() || !host.isMacOSXHost() || adapterSubSystemID.is8GHBA())
					) )
		  		return false;
		  	else
		  		return true;
		  }		  
		  return false;
	  }		

		///////////////////////////////	
		///////////////////////////////
		////                       ////
		////  Table Drawing Stuff  ////
		////                       ////
		///////////////////////////////
		///////////////////////////////
		
		public Object getValueAt(int row, int col )
		{
			// Row is zero-based; a row with no adapter, or a negative row, gives null.
			if ( row >= 0 )
			{		    
		    FlashWizardAdapter flashWizardAdapter = m_AdaptersInTable.get(row);
		    if(flashWizardAdapter == null)
		    	return null;
		    Adapter adapter = flashWizardAdapter.getAdapter();					
				switch( col )
				{
				case 0:   // Host Name
					return adapter.getHost().getHostName();
				case 1:        // OS Type
					return adapter.getHost().getOSType();
				case 2:        // PortName
						return flashWizardAdapter.getUniqueID();
				case 3:     		// Adapter Type
					if ( adapter.isFibreAdapter() )
						return "FC/FCoE:  " + adapter.getHardwareType();
					else if ( adapter.isEthernetAdapter() )
						return "NIC:  " + adapter.getHardwareType();
					else
						return "iSCSI:  " + adapter.getHardwareType();
				case 4:   // Firmware Image File
				{
					String file = m_SelectedImageFileHashMap.get(flashWizardAdapter);
					String fileString = "";	
					if ( file != null )
						fileString = file;
					if(isUnsupportedHBAPort(adapter)){
						fileString = HBAConstants.getString("unsupported");
					}

					// single BIOS chip: some instances are shown as disabled
					int iDisable = SupportedVersions.hasSingleBIOSChip(adapter);
				  if(iDisable == 1 &&
				  		adapter.getAdapterNumber() != 0)
				  	fileString = HBAConstants.getString("DISABLED");
				  else if(iDisable == 2 &&
						adapter.getAdapterNumber() == SupportedVersions.findFirstDisabledInstance(adapter))
						fileString = HBAConstants.getString("DISABLED");
				  else if(iDisable == 4 &&
					 !SupportedVersions.isFirstEnabledInstance(adapter))
				 		fileString = HBAConstants.getString("DISABLED");
				  else if(iDisable == 6 &&
					 !SupportedVersions.isEvenDisabledInstanceWWPN(adapter))
				 		fileString = HBAConstants.getString("DISABLED");
				  
					return fileString;
				}
				case 5:       	// selectAdapterReset
					return flashWizardAdapter.getResetAdapter();
				case 6:       // selectAdapterUpdate
					return flashWizardAdapter.getSelectAdapter();
				default:
					// Columns beyond 6 return the adapter itself.
					return adapter;
				}
			}
			return null;
		}
		
	  private void populateFileTable()
	  {
	    int numRows= m_NumRows;
	    int numCols = 7;
	    
	    // Row 0 is the header, so all rows after it are deleted by repeatedly removing row 1.
	    int rowCount = m_FileTable.getRowCount();	// does not change as we output...
	    if ( rowCount > 1 )
	    {
	      for ( int i=0; i<rowCount-1; i++ )
	        m_FileTable.deleteRow(1);
	    }
	    
	    for ( int row=1; row<=numRows; row++ )
	    {
		    for ( int col=0; col<numCols; col++ )
	      {
	      	// Table rows start at 1 under the header, while getValueAt rows start at 0.
	      	Object object = getValueAt(row-1,col);
	      	// Columns 5 and 6 hold widgets and are set directly; any other value is shown as text,
	      	// with null as empty.
	      	if ( col == 5 )
	      		m_FileTable.setValue(row, col, (Widget)object);	 // reset button
	      	else if ( col == 6 )
	      		m_FileTable.setValue(row, col, (Widget)object);	 // update button
	        else
	        {
	        	String str = "";
	        	if ( object != null )
	        		str = object.toString();
	        	m_FileTable.setValue(row, col, str);
	        }
	      }
	    }           
	    
	     // Sorting may reorder rows away from m_AdaptersInTable, so styling and selection follow
	     // the sort.
	     m_FileTable.sortAfterPoll();
			 decorateFileTable();
	    
			// force selection of first row...
			if ( m_FileTable.getRowCount() > 1 )
			{
				fireSelectionRowClicked(1);
	    }
	  }


		private void decorateFileTable() {
			HTMLTable.RowFormatter rf3 = m_FileTable.getRowFormatter();
			rf3.setStyleName(0,MainEntryPoint.instance().getTableHeaderStyle());
			HTMLTable.CellFormatter cf3 = m_FileTable.getCellFormatter();

			// Here the loop index walks the seven header columns, not rows.
			for ( int rowIndex=0;rowIndex<7; ++rowIndex )
			{
				cf3.setStyleName(0,rowIndex,"headerStyle");
				cf3.setAlignment(0,rowIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_BOTTOM);
			}

		  for ( int rowIndex=1;rowIndex<=m_NumRows; ++rowIndex )
		  {
		  	// Even rows get the alternate style, odd rows the plain one.
		  	if ( (rowIndex % 2) == 0 )
		  	  rf3.setStyleName(rowIndex,"customRowStyle");
		  	else	
		  		rf3.setStyleName(rowIndex,"tableRow");
	      
	      for ( int colIndex=0;colIndex<7; ++colIndex )
	      {
		      cf3.setStyleName(rowIndex,colIndex, "customFont");
		      if ( colIndex == 0 )									// row header...
		      	cf3.setAlignment(rowIndex,colIndex, HasHorizontalAlignment.ALIGN_LEFT,  HasVerticalAlignment.ALIGN_MIDDLE);
		      else if ( colIndex == 5 || colIndex == 6 )			//  buttons
		      	cf3.setAlignment(rowIndex,colIndex, HasHorizontalAlignment.ALIGN_CENTER,HasVerticalAlignment.ALIGN_MIDDLE);
		      else if ( colIndex == 1 || colIndex == 2 || colIndex == 3 || colIndex == 4 )
		      	cf3.setAlignment(rowIndex,colIndex, HasHorizontalAlignment.ALIGN_RIGHT, HasVerticalAlignment.ALIGN_MIDDLE);
	      }
		  }
			
		}


		@Override
		public void headerClicked() {

			// Sorting reorders rows, so each row is matched back to its adapter by the unique ID
			// shown in column 2, comparing without case.
			m_NumRows = m_FileTable.getRowCount() - 1;
			
			// rebuild the row -> adapter map after the table was sorted
			int adapterCount = m_AdapterList.size();
			// Adapters are collected from the row map, sized by m_AdapterList; both maps are
			// filled together in population, so their sizes agree.
			Object[] adapterListArray = new Object[m_AdapterList.size()];
			int index = 0;
			Iterator<Integer> itr = m_AdaptersInTable.keySet().iterator();
			while(itr.hasNext())
			{
				adapterListArray[index++] = m_AdaptersInTable.get(itr.next());
			}
			m_AdaptersInTable.clear();
			// After this the row keys are one-based table rows; a row whose ID matches no adapter
			// is left unmapped.
			for(int row = 1; row <= m_NumRows; row++)
			{
				String portname_mac = m_FileTable.getText(row, 2);
				for(int i = 0; i < adapterCount; i++)
				{
					FlashWizardAdapter flashWizardAdapter = (FlashWizardAdapter)adapterListArray[i];

					Adapter adapter = flashWizardAdapter.getAdapter();
					if ( adapter instanceof FibreAdapter )
					{
						String value = flashWizardAdapter.getFibreAdapter().getPortName();
						if(value.equalsIgnoreCase(portname_mac)){
							m_AdaptersInTable.put(row, flashWizardAdapter);
							break;
						}
					} 
					else if ( adapter instanceof EthernetAdapter )
					{
						String value = flashWizardAdapter.getEthernetAdapter().getMACAddress();						
						if(value.equalsIgnoreCase(portname_mac)){
							m_AdaptersInTable.put(row, flashWizardAdapter);
							break;
						}
					}
					else 
					{
						String value = flashWizardAdapter.getIscsiAdapter().getiSCSIName();						
						if(value.equalsIgnoreCase(portname_mac)){
							m_AdaptersInTable.put(row, flashWizardAdapter);
							break;
						}						
					}
				}
				
			}		
			
			// Restyling wipes the selected highlight, so the previously selected row is found
			// again by its ID and re-highlighted.
			if(m_bNonHeaderRowSelected){
				decorateFileTable();
				
				int rowPos = 0;
				boolean bFound = false;
				for(int row = 1; row <= m_NumRows; row++){					
					String wwpn_MAC = m_FileTable.getText(row, 2);
					if(wwpn_MAC.equalsIgnoreCase(m_wwpn_MAC)){
						rowPos = row;
						bFound = true;
						break;
					}								
				}							
				if(bFound){
					m_SelectedRow = rowPos;
					m_FileTable.getRowFormatter().setStyleName(rowPos ,"selected");
				}				
			}							
		}
	}
}
