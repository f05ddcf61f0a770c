/*
 * Shows one SSD drive as a two-column table of captions and values, with Add and Remove buttons
 * sent to the management service. The constructor takes the adapter and host from the drive, and
 * jbInit builds the widgets and fills the values through updateInformation. A successful add
 * starts a chain: refreshSsdInfo reloads the drive into the shared SSD model and redraws the
 * values, then refreshPoolStats writes fresh pool figures into the shared adapter. A successful
 * remove sets the host's FCA refresh flag and shows the returned status. The callback fields are
 * instance initializers, so they exist before the constructor body wires the click handlers.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SSD;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdDriveEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import com.google.gwt.i18n.client.NumberFormat;
import java.util.Vector;

/**
 * Tab panel showing the information of an SSD drive,
 * with buttons to add or remove the drive where allowed.
*/

public class SsdDriveInfoTabPanel extends VerticalPanel
{
	/**
	 * Drive model shown by this panel; updateInformation reads its getters, and
	 * callbackRefreshSsdInfo writes service results back into it.
	 */
	private SSD m_ssdDrive = null;
        
	/**
	 * Outer box holding the table and whichever buttons jbInit decides to show.
	 */
	SansurferBoxPanel infojPanel = new SansurferBoxPanel();
        
	/**
	 * Caption cells for the left column; their text is set once in jbInit from HBAConstants keys.
	 */
	SANsurferStaticLabel m_driveStatusLabel = null;
	SANsurferStaticLabel m_driveProductIdLabel = null;
	SANsurferStaticLabel m_driveRevisionLevelLabel = null;
	SANsurferStaticLabel m_driveSizeLabel = null;
	SANsurferStaticLabel m_driveVendorIdLabel = null;
	SANsurferStaticLabel m_driveDriveIdLabel = null;


	/**
	 * Value cells for the right column; updateInformation replaces their text each time it runs.
	 */
	SansurferLabel m_driveStatusTextField = null;
	SansurferLabel m_driveProductIdTextField = null;
	SansurferLabel m_driveRevisionLevelTextField = null;
	SansurferLabel m_driveSizeTextField = null;
	SansurferLabel m_driveVendorIdTextField = null;
	SansurferLabel m_driveDriveIdTextField = null;
        
        /**
         * Table built once in jbInit from the flat caption/value list.
         */
        sansurferFlexTable rows = null; 

        /**
         * Both buttons are always created, but jbInit adds each to the panel only when its
         * condition holds at build time.
         */
        SANsurferButton m_addDrive = null;
        SANsurferButton m_removeDrive = null;
        
        /**
         * Taken from the drive in the constructor; together they give the client IP, device
         * instance and adapter id passed to every service call here.
         */
        Adapter m_adapter = null;
        Host m_host = null;
        
          
	/**
	 * The ssd must be non-null with an adapter whose host is reachable, otherwise the next two
	 * lines throw before jbInit runs; an exception inside jbInit is only printed, leaving the
	 * panel partly built.
	 */
	public SsdDriveInfoTabPanel(SSD ssd)
	{
		m_ssdDrive = ssd;
                m_adapter = m_ssdDrive.getM_Adapter();
                m_host = m_adapter.getHost();
                
                try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void finalize() throws Throwable {
                infojPanel = null;
		m_driveStatusLabel = null;
		m_driveProductIdLabel  = null;
		m_driveRevisionLevelLabel  = null;
		m_driveSizeLabel  = null;
		m_driveVendorIdLabel  = null;
		m_driveDriveIdLabel  = null;

		m_driveStatusTextField  = null;
		m_driveProductIdTextField  = null;
		m_driveRevisionLevelTextField  = null;
		m_driveSizeTextField  = null;
		m_driveVendorIdTextField  = null;
		m_driveDriveIdTextField  = null;
                
                m_addDrive = null;
                m_removeDrive = null;
                
                rows = null;
                
                m_ssdDrive = null;    
                m_adapter = null;
                m_host = null;               
		super.finalize();
	}

        
        
	/**
	 * Initialize the Panel
	 * Creates the labels, value fields and buttons and builds the drive info table.
	 * <br> Each new info field of the table needs a label and a value field created here.
	 *
	 */

	private void jbInit()
	{

		m_driveStatusLabel = new SANsurferStaticLabel();
		m_driveProductIdLabel = new SANsurferStaticLabel();
		m_driveRevisionLevelLabel = new SANsurferStaticLabel();
		m_driveSizeLabel = new SANsurferStaticLabel();
		m_driveVendorIdLabel = new SANsurferStaticLabel();
		m_driveDriveIdLabel = new SANsurferStaticLabel();
                
                
                // The handler reads host, adapter and drive id at click time, so it uses the drive
                // id as last refreshed, and hands the reply to callbackAddDrive.
                m_addDrive = new SANsurferButton(HBAConstants.getString("ADD_DRIVE"));
                m_addDrive.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				MainEntryPoint.getService().addDrive(m_host.getM_connectionClientIP(), 
                                            m_adapter.getM_ideviceInstanceForAccess(),
                                            m_adapter.getAdapterId(),
                                            m_ssdDrive.getM_driveId(),
                                            callbackAddDrive);
			}
		});
                m_removeDrive = new SANsurferButton(HBAConstants.getString("REMOVE_DRIVE"));
                m_removeDrive.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				// Window.confirm blocks until the user answers; the remove request is sent only on
				// OK.
				boolean bAdd = Window.confirm("Removing this drive could result in possible data loss. Do you want to continue?");
				if(bAdd)
					MainEntryPoint.getService().removeDrive(m_host.getM_connectionClientIP(), 
                                                m_adapter.getM_ideviceInstanceForAccess(),
                                                m_adapter.getAdapterId(),
                                                m_ssdDrive.getM_driveId(),
                                                callbackRemoveDrive);
			}
		});
                
                // Captions come from HBAConstants keys; each caption must be set before the table
                // is built, since the table receives these label widgets.
                m_driveStatusLabel.setText(HBAConstants.getString("DRIVE_STATUS"));
		m_driveProductIdLabel.setText(HBAConstants.getString("Product"));
		m_driveRevisionLevelLabel.setText(HBAConstants.getString("revision_level"));
		m_driveSizeLabel.setText(HBAConstants.getString("DRIVE_SIZE"));
		m_driveVendorIdLabel.setText(HBAConstants.getString("vendor_id"));
		m_driveDriveIdLabel.setText(HBAConstants.getString("DRIVE_ID"));
                               


		m_driveStatusTextField = new SansurferLabel();        
		m_driveProductIdTextField = new SansurferLabel();
		m_driveRevisionLevelTextField = new SansurferLabel();
		m_driveSizeTextField = new SansurferLabel();
		m_driveVendorIdTextField = new SansurferLabel();
		m_driveDriveIdTextField = new SansurferLabel();
		// Must follow the creation of the six value labels, because updateInformation calls
		// setText on each of them.
		updateInformation();

		// Flat list read two cells per row: the header pair first, then one caption/value pair per
		// attribute.
		Vector<Object> tableData = new Vector<Object>();

		tableData.add( HBAConstants.getString("SSD_ATT_NAME"));
		tableData.add( HBAConstants.getString("SSD_ATT_VALUE"));

		// row starts at 1 for the header and gains one per pair, so six pairs give 7 rows and 14
		// list entries.
		int row =1;
		tableData.add(m_driveDriveIdLabel); tableData.add(m_driveDriveIdTextField);row++;
		tableData.add(m_driveSizeLabel); tableData.add(m_driveSizeTextField);row++;
		tableData.add(m_driveStatusLabel); tableData.add(m_driveStatusTextField);row++;
		tableData.add(m_driveVendorIdLabel); tableData.add(m_driveVendorIdTextField);row++;
		tableData.add(m_driveProductIdLabel); tableData.add(m_driveProductIdTextField);row++;
		tableData.add(m_driveRevisionLevelLabel); tableData.add(m_driveRevisionLevelTextField);row++;

		rows = new sansurferFlexTable(row,2,tableData);
		infojPanel.add(rows);
                // The status comparison ignores case and happens only here, so the Add button does
                // not appear or vanish after a later refresh; a null status would throw a
                // NullPointerException.
                if (m_ssdDrive.getM_driveStatus().equalsIgnoreCase("Unconfigured"))
                {
                    infojPanel.add(m_addDrive);
                }
                // Independent of the Add check, so both buttons can be shown together.
                if(isExternalStorageLun())
                {
                	infojPanel.add(m_removeDrive);
                }
		infojPanel.setWidth("98%");
                infojPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER);
                infojPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);


		this.setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
                this.setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_TOP);


		this.add(infojPanel);
		
	}

	/**
	 * This functions should be called every time to get and update the information
	 *
	 * <br>If you added a new field to the table that you want updated, this is the place to do it.
	 *
	 */
	public void updateInformation()
	{


       // Copies the SSD model into the value labels; jbInit calls it once, and
       // callbackRefreshSsdInfo calls it again after storing new values.
       m_driveStatusTextField.setText (m_ssdDrive.getM_driveStatus());
	   m_driveProductIdTextField.setText (m_ssdDrive.getM_productId());
	   m_driveRevisionLevelTextField.setText (m_ssdDrive.getM_revisionLevel());

	   // "#.##" keeps at most two decimals and drops trailing zeros: 100.456 shows as "100.46" and
	   // 1.0 as "1", followed by the GB suffix.
	   NumberFormat twoDForm = NumberFormat.getFormat("#.##");
       m_driveSizeTextField.setText(twoDForm.format(m_ssdDrive.getM_driveSize()) + HBAConstants.getString("LUN_Graphic_GB"));

	   m_driveVendorIdTextField.setText (m_ssdDrive.getM_vendorId());
	   m_driveDriveIdTextField.setText (m_ssdDrive.getM_driveIdStr());


	}


	/**
	 * Delegates to VerticalPanel without extra handling.
	 */
	public boolean remove(Widget child)
	{
		return super.remove(child);
	}
        
        /**
         * Casts the reply to Status; code 0 starts the refresh chain and flags the host, any other
         * code shows its text in a dialog.
         */
        AsyncCallback callbackAddDrive = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			Status cbResult = (Status) result;
			int rv = cbResult.iStatus;
                        if(rv == 0)//Successfully added drive
                        {
                            // Reloads the drive first; only that reload's success triggers the
                            // pool refresh.
                            refreshSsdInfo();//Refresh SSD info as the state desc has changed
                            m_host.setRefreshFCAHost(true);
                        }
                        else
                        {
                            MessageDisplayDialog dlg = new MessageDisplayDialog("Add Drive Status",
                                    com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText.getStatus(rv));
                            dlg.center();
                            dlg.show();
                        }
              
		}

		public void onFailure(Throwable caught)
		{
			// A transport failure is only logged through the service's warn call; the user sees no
			// dialog.
			MainEntryPoint.getService().warn("Callback onFailure(), Add Drive Failed", CallBackUtil.callBackTrace);
                      
		}
	};
        
        /**
         * Unlike the add callback, this one shows a dialog for every code, success included, and
         * it does not refresh this panel.
         */
        AsyncCallback callbackRemoveDrive = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			Status cbResult = (Status) result;
			int rv = cbResult.iStatus;
                        if(rv == 0)//Successfully removed drive
                        {
                            // Only code 0 sets the host refresh flag; the dialog below still runs
                            // for both outcomes.
                            m_host.setRefreshFCAHost(true);
                        }
                        MessageDisplayDialog dlg = new MessageDisplayDialog("Remove Drive Status", com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText.getStatus(rv));
                        dlg.center();
                        dlg.show();
		}

		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("Callback onFailure(), Remove Drive Failed", CallBackUtil.callBackTrace);
                      
		}
	};
        
        
        	/**
	*	Requests the current drive info, using the drive ID as the identifier
	*/
        protected void refreshSsdInfo()
        {            
            // Uses the same host, adapter and drive identifiers as the add and remove calls; the
            // reply goes to callbackRefreshSsdInfo.
            MainEntryPoint.getService().getSsdDriveInfo(m_host.getM_connectionClientIP(), 
                    m_adapter.getM_ideviceInstanceForAccess(),
                    m_adapter.getAdapterId(),
                    m_ssdDrive.getM_driveId(),
                    callbackRefreshSsdInfo);
        }        
        
        /**
         * On any non-null reply it first logs the status text, even on success, then acts on the
         * code.
         */
        final AsyncCallback<SsdDriveEntry> callbackRefreshSsdInfo = new AsyncCallback<SsdDriveEntry>() {
		public void onSuccess(SsdDriveEntry result) {

			if (result != null) {
				SsdDriveEntry ssdDriveEntry = result;
				int rv = ssdDriveEntry.status.iStatus;
					
				MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(rv), CallBackUtil.callBackTrace);
				
                                // Code 0 copies every returned field, including the drive id, into
                                // the shared model. updateInformation redraws only six of them;
                                // the online, PCIe, lock and conflict flags are stored but not
                                // shown.
                                if (rv == 0)
                                {
                                    //Refresh the SSD drive with the returned details
                                    m_ssdDrive.setM_driveStatus (ssdDriveEntry.driveStatus);
                                    m_ssdDrive.setM_productId (ssdDriveEntry.productId);
                                    m_ssdDrive.setM_revisionLevel (ssdDriveEntry.revisionLevel);
                                    m_ssdDrive.setM_vendorId(ssdDriveEntry.vendorId);
                                    m_ssdDrive.setM_driveId(ssdDriveEntry.driveId);
                                    m_ssdDrive.setM_driveSize (ssdDriveEntry.driveSize);
                                    m_ssdDrive.setM_isOnline(ssdDriveEntry.m_isOnline);
                                    m_ssdDrive.setM_isPCIESSD(ssdDriveEntry.m_isPCIESSD);
                                    m_ssdDrive.setM_isSecurityLocked(ssdDriveEntry.m_isSecurityLocked);
                                    m_ssdDrive.setM_isStateConflict(ssdDriveEntry.m_isStateConflict);
                                    
                                    //Now refresh the UI
                                    updateInformation();
                                    
                                    //Refresh Pool Stats since adding a drive would change pool stats to include its space to the balance
                                    refreshPoolStats();
                                }
                                else
                                {
                                    // This callback is reached only from the add path here, so a
                                    // failed reload is reported as an add that succeeded with a
                                    // refresh error.
                                    MessageDisplayDialog dlg = new MessageDisplayDialog("Add Drive Status", "Drive added OK but " +
                                        com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText.getStatus(rv));
                                    dlg.center();
                                    dlg.show();                             
                                }
                                        
			} else {
				MainEntryPoint.getService().warn("Refresh SSD Info returned null", CallBackUtil.callBackTrace);
			}
		}

		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn("Callback onFailure(), Refresh SSD Info Failed", CallBackUtil.callBackTrace);
		}
	};  
        
        
	/**
	*	I will use the Adapter ID to get updated info
	*/
        protected void refreshPoolStats()
        {
            // Asks for pool figures of this one adapter; the reply goes to
            // callbackRefreshPoolStats.
            MainEntryPoint.getService().getPoolStatsForSingleAdapter(m_host.getM_connectionClientIP(), 
                                                    m_adapter.getM_ideviceInstanceForAccess(),
                                                    m_adapter.getAdapterId(),
                                                    callbackRefreshPoolStats);
                        
        }
        
        /**
         * Code 0 writes five pool figures into the shared adapter model; this panel shows none of
         * them, so only views that read the adapter reflect the change.
         */
        final AsyncCallback<AdapterEntry> callbackRefreshPoolStats = new AsyncCallback<AdapterEntry>() {
		public void onSuccess(AdapterEntry result) {

			if (result != null) {
				AdapterEntry adapterEntry = result;
				int rv = adapterEntry.status.iStatus;	

				MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(rv), CallBackUtil.callBackTrace);
				
                                if (rv == 0)
                                {
                                    //Refresh Adapter with the returned pool details
                                    m_adapter.setM_FreeSsdStorage(adapterEntry.getM_freeSsdStorage());
                                    m_adapter.setM_SsdStorageConfiguredForCachePool(adapterEntry.getM_ssdStorageConfiguredForCachePool());
                                    m_adapter.setM_SsdStorageUsedForCachePool(adapterEntry.getM_ssdStorageUsedForCachePool());
                                    m_adapter.setM_TotalSsdStorage(adapterEntry.getM_totalSsdStorage());
                                    m_adapter.setM_SsdStorageUsedForDataLuns(adapterEntry.getM_ssdStorageUsedForDataLuns());
                                }
                                else
                                {
                                    // Same wording as the drive reload error, because this request
                                    // also follows only a successful add.
                                    MessageDisplayDialog dlg = new MessageDisplayDialog("Add Drive Status", "Drive added OK but " +
                                        com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText.getStatus(rv));
                                    dlg.center();
                                    dlg.show();                             
                                }
                                        
			} else {
				MainEntryPoint.getService().warn("Refresh Pool returned null", CallBackUtil.callBackTrace);
			}
		}

		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn("Callback onFailure(), Refresh Pool Failed", CallBackUtil.callBackTrace);
		}
	};  
        /**
         * This function checks to see if the drive is Internal cache, or External Cache. If it is 
         * external cache, it is allowed to be removed, else the "Remove Drive" Button is not shown.      
         * @return true if "Remove Drive" Button has to be shown.
         */
        private boolean isExternalStorageLun()
    	{    		        	
        	// Scans every LUN of every device on the adapter, skipping null device lists, LUN
        	// arrays and names. It returns true if any LUN whose world-wide name equals the drive
        	// id string (ignoring case) is flagged as an external cache store. The loop keeps
        	// going after a match, so one flagged match among several is enough.
        	boolean bret = false;
        	Device [] device = m_adapter.getDeviceList();
        	if(device != null)
        	{
        		for(int i=0; i<device.length; i++)
        		{
        			LUN [] lun = device[i].getFCALUNList();
        			if(lun != null)
        			{
        				for(int j=0; j<lun.length; j++)
        				{
        					String wwuln = lun[j].getWorldWideUniqueLUNName();
        					if(wwuln != null && wwuln.equalsIgnoreCase(m_ssdDrive.getM_driveIdStr()))
        					{
        						if(lun[j].isM_isExternalCacheStoreLun() == true)
        						{
        							bret = true;
        						}
        					}
        				}
        			}
        		}
        	}
        	return bret;
    	}	
      
}
