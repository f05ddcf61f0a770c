/*
 * Builds and refreshes a GWT panel that shows one adapter's identity, PCIe link details, SSD pool
 * figures and cache statistics, and lets the user resize the cache pool. The constructor stores
 * the adapter and its host and calls jbInit. jbInit registers the panel for alias updates, creates
 * every label, fills the values through updateInformation and lays out the boxes; b_OnStorageTab
 * decides whether the PCIe box or the pool and statistics boxes are shown. Button clicks send
 * asynchronous requests through MainEntryPoint.getService(), and the field callbacks write
 * successful replies both into m_Adapter and into fixed cells of poolRows or statsRows, so those
 * cell indices depend on the row order jbInit uses. setCacheBtn stays disabled while a set request
 * is pending, and cachePoolSize carries the requested size from the click handler to its reply.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.PcieHealthInfoEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigInteger;
import com.google.gwt.i18n.client.NumberFormat;
import java.util.Vector;

/**
 * Implements UpdateAlias so it can be handed to the host's registerAliasFeatures in jbInit and to
 * deregisterAliasFeatures in finalize; updateAlias is its hook for refreshing the name box.
 */
public class FCAAdapterInfoTabPanel extends VerticalPanel implements UpdateAlias
{
    /**
     * The adapter this panel shows and the model that the callbacks update with each successful
     * reply.
     */
    private Adapter m_Adapter;
	/**
	 * Shows the outcome of a set-cache-pool request, or "Refresh Failed" when a pool refresh
	 * returns null; jbInit places it in the pool box under the set controls.
	 */
	SANsurferStaticLabel setCacheStatusLbl = new SANsurferStaticLabel("");
	/**
	 * Shows the status text of an adapter-statistics refresh that failed on the server side or
	 * returned null.
	 */
	SANsurferStaticLabel refreshAdapterCacheStatusLbl = new SANsurferStaticLabel("");
	/**
	 * Host that owns m_Adapter, taken from adapter.getHost(); it supplies the host name, the
	 * client IP used by every request, and the alias registration.
	 */
	private Host       m_Host;

	SANsurferStaticLabel     m_ImageLabel = new SANsurferStaticLabel();

	/**
	 * Caption and value pairs: each Static label holds the caption, and the matching Value label
	 * or text box holds the adapter's figure. All are created in jbInit, so they stay null if
	 * jbInit returns early for a null adapter.
	 */
	SANsurferStaticLabel     m_HostNameLabel = null;
	SANsurferValueLabel      m_HostNameLabel2 = null;

	SANsurferStaticLabel     m_AdapterModelLabel = null;
	SANsurferValueLabel      m_AdapterModelLabel2 = null;

	SANsurferStaticLabel     m_AdapterNamelabel = null;
	SANsurferTextBox         m_AdapterNameTextBox = null;

	SANsurferStaticLabel     m_SerialNumberLabel = null;
	SANsurferValueLabel      m_SerialNumberLabel2 = null;

	SANsurferStaticLabel     m_DriverVersionLabel = null;
	SANsurferValueLabel      m_DriverVersionLabel2 = null;

	SANsurferStaticLabel     m_FirmwareVersionLabel = null;
	SANsurferValueLabel      m_FirmwareVersionLabel2 = null;

	SANsurferStaticLabel     m_BiosVersionLabel = null;
	SANsurferValueLabel      m_BiosVersionLabel2 = null;

	SANsurferStaticLabel     m_ClusterLabel = null;
	SANsurferValueLabel      m_ClusterLabel2 = null;

	SANsurferStaticLabel     m_AdapterIdLabel = null;
	SANsurferValueLabel      m_AdapterIdLabel2 = null;
	
	SANsurferStaticLabel     m_totalSsdStorageLabel = null;
	SANsurferValueLabel      m_totalSsdStorageLabel2 = null;
	
	SANsurferStaticLabel     m_freeSsdStorageLabel = null;
	SANsurferValueLabel      m_freeSsdStorageLabel2 = null;

	SANsurferStaticLabel     m_ssdStorageConfiguredForCachePoolLabel = null;
	SANsurferValueLabel      m_ssdStorageConfiguredForCachePoolLabel2 = null;
	
	SANsurferStaticLabel     m_ssdStorageUsedForCachePoolLabel = null;
	SANsurferValueLabel      m_ssdStorageUsedForCachePoolLabel2 = null;
	
	SANsurferStaticLabel     m_ssdStorageUsedForDataLunsLabel = null;
	SANsurferValueLabel      m_ssdStorageUsedForDataLunsLabel2 = null;
	
	SANsurferStaticLabel     m_pciePortNumberLabel = null;
	SANsurferValueLabel      m_pciePortNumberLabel2 = null;
	
	SANsurferStaticLabel     m_pcieLinkStatusLabel = null;
	SANsurferValueLabel      m_pcieLinkStatusLabel2 = null;

	SANsurferStaticLabel     m_pcieVendorIdLabel = null;
	SANsurferValueLabel      m_pcieVendorIdLabel2 = null;
	
	SANsurferStaticLabel     m_pcieDeviceIdLabel = null;
	SANsurferValueLabel      m_pcieDeviceIdLabel2 = null;
	
	SANsurferStaticLabel     m_pcieBusSpeedLabel = null;
	SANsurferValueLabel      m_pcieBusSpeedLabel2 = null;
	
	SANsurferStaticLabel     m_pcieBusWidthLabel = null;
	SANsurferValueLabel      m_pcieBusWidthLabel2 = null;

    /**
     * Caption and value pairs for the cache statistics box, first filled by updateInformation and
     * later overwritten cell by cell through statsRows in callbackRefreshAdapterStats.
     */
    SANsurferStaticLabel     m_cacheTotalHitsLabel = null;
    SANsurferValueLabel      m_cacheTotalHitsTextField = null;

    SANsurferStaticLabel     m_cacheTotalCapacityLabel = null;
    SANsurferValueLabel      m_cacheTotalCapacityTextField = null;
    
    SANsurferStaticLabel     m_totalCacheCapacityUsedLabel = null;
    SANsurferValueLabel      m_totalCacheCapacityUsedTextField = null;
	
    SANsurferStaticLabel     m_cacheHitsFromReadLoadLabel = null;
    SANsurferValueLabel      m_cacheHitsFromReadLoadTextField = null;

    SANsurferStaticLabel     m_cacheHitsFromWriteLoadLabel = null;
    SANsurferValueLabel      m_cacheHitsFromWriteLoadTextField = null;

    SANsurferStaticLabel     m_readIoLabel = null;
    SANsurferValueLabel      m_readIoTextField = null;
    
    /**
     * False shows the PCIe box; true shows the SSD pool and cache statistics boxes instead. Only
     * the three-argument constructor sets it.
     */
    boolean b_OnStorageTab = false;
    
    /**
     * Kept as fields because the callbacks rewrite their value column by row index after jbInit
     * has built them; row 0 holds the header pair.
     */
    sansurferFlexTable poolRows = null;
    sansurferFlexTable statsRows = null;
    
    /**
     * Last whole number parsed from cacheSizeTxtBox; callbackSetCachePool reads it back when the
     * server replies, to update the model with the size that was requested.
     */
    int cachePoolSize = 0;
    /**
     * Input for the requested cache pool size in whole GB; it is cleared after a successful set
     * and after an entry that cannot be parsed.
     */
    TextBox cacheSizeTxtBox = new TextBox();
    
	/**
	 * Uses the defaults: not on the storage tab and no data LUN row. The adapter must be non-null,
	 * because getHost is called before jbInit's own null check. Any exception from jbInit is
	 * printed and swallowed, leaving the panel as far as building got.
	 */
	public FCAAdapterInfoTabPanel(Adapter adapter)
	{
	    m_Adapter = adapter;
	    m_Host  = m_Adapter.getHost();
	    
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Like the one-argument form, but onStorageTab picks the storage layout and ssd_luns_enabled
	 * adds the data LUN row to the pool table. Both flags are set before jbInit because it reads
	 * them while building.
	 */
	public FCAAdapterInfoTabPanel(Adapter adapter, boolean onStorageTab, boolean ssd_luns_enabled)
	{
		m_Adapter = adapter;
		m_Host  = m_Adapter.getHost();
		b_OnStorageTab = onStorageTab;
	    showDataLunInfo = ssd_luns_enabled;

		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}



	/**
	 * Refreshes only the BIOS version text, and only when the given adapter matches this panel's
	 * adapter by basicEquals; updates for any other adapter are ignored.
	 */
	public void updatedVPD(Host host, Adapter adapter)
	{
	    if(adapter.basicEquals(m_Adapter))
	    {
	        m_BiosVersionLabel2.setText(adapter.getBIOSVersion());
	    }
	}

	/**
	 * Deregisters the panel from the host when an adapter is still set, then drops the references
	 * to the model and to every widget before deferring to the superclass.
	 */
	protected void finalize() throws Throwable
	{

	    if(m_Adapter != null) m_Host.deregisterAliasFeatures(this);
	    m_Adapter = null;
	    m_Host = null;

	    m_ImageLabel = null;

	     m_HostNameLabel = null;
	     m_HostNameLabel2 = null;

	     m_AdapterModelLabel = null;
	     m_AdapterModelLabel2 = null;

	     m_AdapterNamelabel = null;
	     m_AdapterNameTextBox = null;

	     m_SerialNumberLabel = null;
	     m_SerialNumberLabel2 = null;

	     m_DriverVersionLabel = null;
	     m_DriverVersionLabel2 = null;

	     m_FirmwareVersionLabel = null;
	     m_FirmwareVersionLabel2 = null;

	     m_BiosVersionLabel = null;
	     m_BiosVersionLabel2 = null;

	     m_ClusterLabel = null;
	     m_ClusterLabel2 = null;
	     
	     m_AdapterIdLabel = null;
	     m_AdapterIdLabel2 = null;
	     
	     m_totalSsdStorageLabel = null;
	     m_totalSsdStorageLabel2 = null;

	     m_freeSsdStorageLabel = null;
	     m_freeSsdStorageLabel2 = null;

	     m_ssdStorageConfiguredForCachePoolLabel = null;
	     m_ssdStorageConfiguredForCachePoolLabel2 = null;

	     m_ssdStorageUsedForCachePoolLabel = null;
	     m_ssdStorageUsedForCachePoolLabel2 = null;

	     m_ssdStorageUsedForDataLunsLabel = null;
	     m_ssdStorageUsedForDataLunsLabel2 = null;
	     
	     m_pciePortNumberLabel = null;
	     m_pciePortNumberLabel2 = null;
	     
	     m_pcieLinkStatusLabel = null;
	     m_pcieLinkStatusLabel2 = null;

	     m_pcieVendorIdLabel = null;
	     m_pcieVendorIdLabel2 = null;
	     
	     m_pcieDeviceIdLabel = null;
	     m_pcieDeviceIdLabel2 = null;
	     
	     m_pcieBusSpeedLabel = null;
	     m_pcieBusSpeedLabel2 = null;
	     
	     m_pcieBusWidthLabel = null;
	     m_pcieBusWidthLabel2 = null;
	     
	     m_cacheTotalHitsLabel = null;
	     m_cacheTotalHitsTextField = null;
	     m_cacheTotalCapacityLabel = null;
	     m_cacheTotalCapacityTextField = null;
	     m_totalCacheCapacityUsedLabel = null;
	     m_totalCacheCapacityUsedTextField = null;
	     m_cacheHitsFromReadLoadLabel = null;
	     m_cacheHitsFromReadLoadTextField = null;
	     m_cacheHitsFromWriteLoadLabel = null;
	     m_cacheHitsFromWriteLoadTextField = null;
	     m_readIoLabel = null;
	     m_readIoTextField = null;

	     super.finalize();
	}

	/**
	 * Does nothing when m_Adapter is null. Otherwise the order matters: widgets are created first
	 * because updateInformation writes into them, and values are filled before the label objects
	 * are placed into the tables.
	 */
	private void jbInit()
	{
	     if(m_Adapter != null){
	         // Registration happens before any widget exists; finalize undoes it as long as
	         // m_Adapter is still set.
	         m_Host.registerAliasFeatures(this);
       
	        /**
	         * Creating Panel
	         */
	        ScrollPanel sp = new ScrollPanel();
	        sp.setSize("100%", "100%");
	        
	        // Every widget is created here rather than at its declaration; updateInformation,
	        // updatePcieInformation and the table builders below all assume these are non-null.
	        m_HostNameLabel = new SANsurferStaticLabel();
	        m_HostNameLabel2 = new SANsurferValueLabel();

	        m_AdapterModelLabel = new SANsurferStaticLabel();
	        m_AdapterModelLabel2 = new SANsurferValueLabel();

	        m_AdapterNamelabel = new SANsurferStaticLabel();
	        m_AdapterNameTextBox = new SANsurferTextBox();

	        m_SerialNumberLabel = new SANsurferStaticLabel();
			m_SerialNumberLabel2 = new SANsurferValueLabel();

			m_DriverVersionLabel = new SANsurferStaticLabel();
			m_DriverVersionLabel2 = new SANsurferValueLabel();

			m_FirmwareVersionLabel = new SANsurferStaticLabel();
			m_FirmwareVersionLabel2 = new SANsurferValueLabel();

			m_BiosVersionLabel = new SANsurferStaticLabel();
			m_BiosVersionLabel2 = new SANsurferValueLabel();

			m_ClusterLabel = new SANsurferStaticLabel();
			m_ClusterLabel2 = new SANsurferValueLabel();

			m_AdapterIdLabel = new SANsurferStaticLabel();
			m_AdapterIdLabel2 = new SANsurferValueLabel();
			
	        m_totalSsdStorageLabel = new SANsurferStaticLabel();
	        m_totalSsdStorageLabel2 = new SANsurferValueLabel();

	        m_freeSsdStorageLabel = new SANsurferStaticLabel();
	        m_freeSsdStorageLabel2 = new SANsurferValueLabel();

	        m_ssdStorageConfiguredForCachePoolLabel = new SANsurferStaticLabel();
	        m_ssdStorageConfiguredForCachePoolLabel2 = new SANsurferValueLabel();

	        m_ssdStorageUsedForCachePoolLabel = new SANsurferStaticLabel();
	        m_ssdStorageUsedForCachePoolLabel2 = new SANsurferValueLabel();

	        m_ssdStorageUsedForDataLunsLabel = new SANsurferStaticLabel();
	        m_ssdStorageUsedForDataLunsLabel2 = new SANsurferValueLabel();
			
			m_pciePortNumberLabel = new SANsurferStaticLabel();
			m_pciePortNumberLabel2 = new SANsurferValueLabel();

			m_pcieLinkStatusLabel = new SANsurferStaticLabel();
			m_pcieLinkStatusLabel2 = new SANsurferValueLabel();

			m_pcieVendorIdLabel = new SANsurferStaticLabel();
			m_pcieVendorIdLabel2 = new SANsurferValueLabel();

			m_pcieDeviceIdLabel = new SANsurferStaticLabel();
			m_pcieDeviceIdLabel2 = new SANsurferValueLabel();

			m_pcieBusSpeedLabel = new SANsurferStaticLabel();
			m_pcieBusSpeedLabel2 = new SANsurferValueLabel();

			m_pcieBusWidthLabel = new SANsurferStaticLabel();
			m_pcieBusWidthLabel2 = new SANsurferValueLabel();

	        m_cacheTotalHitsLabel = new SANsurferStaticLabel();
	        m_cacheTotalHitsTextField = new SANsurferValueLabel();

	     	m_cacheTotalCapacityLabel = new SANsurferStaticLabel();
	     	m_cacheTotalCapacityTextField = new SANsurferValueLabel();
	     	
	     	m_totalCacheCapacityUsedLabel = new SANsurferStaticLabel();
	     	m_totalCacheCapacityUsedTextField = new SANsurferValueLabel();

		    m_cacheHitsFromReadLoadLabel = new SANsurferStaticLabel();
		    m_cacheHitsFromReadLoadTextField = new SANsurferValueLabel();

	        m_cacheHitsFromWriteLoadLabel = new SANsurferStaticLabel();
	        m_cacheHitsFromWriteLoadTextField = new SANsurferValueLabel();

	        m_readIoLabel = new SANsurferStaticLabel();
	        m_readIoTextField = new SANsurferValueLabel();

	        /**
	         * Defining Call Backs
	         */ 
	        AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.fc.Status> callbackSetFibreHBAAlias = new AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.fc.Status>()
	        {
	            // Stores the name box text as the fibre alias only when the reply is non-null, its
	            // iStatus is 0 and the adapter is a fibre adapter; any other outcome leaves the
	            // alias unchanged.
	            public void onSuccess(com.rennemex.qms.hba.gwt.client.rpc.fc.Status status)
	            {
	                if(status != null)
	                {
	                    if(status.iStatus == 0)
	                    {
	                        if(m_Adapter.isFibreAdapter()) ((FibreAdapter) m_Adapter).setHBAAlias(m_AdapterNameTextBox.getText());

	                    }
	                }
	            }

	            // A transport failure is ignored here and leaves the alias unchanged.
	            public void onFailure(Throwable caught)
	            {
	            }
	        };

	        // Used as the callback of the warn calls below: a failed warn prints its stack trace,
	        // and a successful one needs no action.
	        AsyncCallback callBackTrace = new AsyncCallback()
	        {
	            public void onSuccess(Object result)
	            {
	            	
	            }
	            public void onFailure(Throwable caught)
	            {
	                caught.printStackTrace();
	            }
	        };

	        AsyncCallback<PSequenceNumbers> callbackSetEthernetHBAAlias = new AsyncCallback<PSequenceNumbers>()
	        {
	            // On iStatus 0 the stored sequence number from the reply and the name box text are
	            // saved on the Ethernet adapter; a non-zero status, a null reply and a transport
	            // failure are each reported to the server through warn.
	            public void onSuccess(PSequenceNumbers sequence)
	            {
	                if(sequence != null) 
	                {
	                   if(sequence.value.status.iStatus == 0)
	                   {
	                       ((EthernetAdapter)m_Adapter).setFlashSequenceNumber(sequence.value.iStoredSeqNum);
	                       ((EthernetAdapter)m_Adapter).setHBAAlias(m_AdapterNameTextBox.getText());
	                   }
	                   else
	                   {
	                      MainEntryPoint.getService().warn("callbackSetEthernetHBAAlias/onSuccess sequence= "+ sequence.value.status.iStatus, callBackTrace);
	                   }
	                }
	                else
	                {
	                  MainEntryPoint.getService().warn("callbackSetEthernetHBAAlias/onSuccess sequence is null.", callBackTrace);
	                }
	            }

	            public void onFailure(Throwable caught)
	            {
                  MainEntryPoint.getService().warn("callbackSetEthernetHBAAlias/onFailure: communication failure.", callBackTrace);
	            }
	        };

	       // The name box only displays the symbolic name; it cannot be edited from this panel.
	       m_AdapterNameTextBox.setEnabled(false);

	       /**
	        * Adding Widgets to Panel
	        */
	       m_HostNameLabel.setText(HBAConstants.getString("Host_Name"));
	       // Captions come from HBAConstants where a key exists; the adapter ID, SSD and cache
	       // captions are literal text.
	       m_AdapterModelLabel.setText(HBAConstants.getString("HBA_Model"));
	       m_AdapterNamelabel.setText(HBAConstants.getString("Adapter_Symbolic_Name"));

	       m_SerialNumberLabel.setText(HBAConstants.getString("Serial_Number_"));
	       m_DriverVersionLabel.setText(HBAConstants.getString("Driver_Version_"));
	       m_FirmwareVersionLabel.setText(HBAConstants.getString("Firmware_Version_"));
	       m_BiosVersionLabel.setText(HBAConstants.getString("BIOS_Version_"));
	       m_ClusterLabel.setText(HBAConstants.getString("Cluster_Key"));
	       m_AdapterIdLabel.setText("Adapter ID:");
	       
	       m_totalSsdStorageLabel.setText("Total SSD Storage:");
	       m_freeSsdStorageLabel.setText("Free SSD Storage:");
	       m_ssdStorageConfiguredForCachePoolLabel.setText("SSD Storage Configured For Cache Pool:");
	       m_ssdStorageUsedForCachePoolLabel.setText("SSD Storage Used For Cache Pool:");
	       m_ssdStorageUsedForDataLunsLabel.setText("SSD Storage Used For Data LUNs");
	       
	       m_pciePortNumberLabel.setText(HBAConstants.getString("PCIe_Port"));
	       m_pcieLinkStatusLabel.setText(HBAConstants.getString("Link_Status"));
	       m_pcieVendorIdLabel.setText(HBAConstants.getString("vendor_id"));
	       m_pcieDeviceIdLabel.setText(HBAConstants.getString("Device_ID_"));
	       m_pcieBusSpeedLabel.setText(HBAConstants.getString("PCIe_Bus_Speed"));
	       m_pcieBusWidthLabel.setText(HBAConstants.getString("PCIe_Bus_Width"));
	       
	       m_cacheHitsFromWriteLoadLabel.setText("Cache Hits from Write Load (% of read I/O):");
	       m_cacheTotalHitsLabel.setText("Total Cache Hits (% of read I/O):");
	       m_cacheHitsFromReadLoadLabel.setText("Cache Hits from Read Load (% of read I/O):");
	       m_readIoLabel.setText("Read Data:");
	       m_cacheTotalCapacityLabel.setText("Total Cache Capacity:");
	       m_totalCacheCapacityUsedLabel.setText("Total Cache Capacity Used (%):");

	       // The tab header goes in first, outside the scroll panel that is added at the end.
	       VerticalPanel topPanel = TabHeader.getAdapterTabHeader(m_Host, m_Adapter);
	       add(topPanel);

	       /***********************************************************************************
	        * Main Panel for showing information
	        ***********************************************************************************/
	       VerticalPanel dataPanel = new VerticalPanel();
	       dataPanel.setWidth(" 98%");
	       // Fills every value label now, before the label objects are placed into the tables
	       // below.
	       updateInformation();
	 
	      
	       /***********************************************************************************
	        * Panel for aliasing
	        **********************************************************************************/
	       VerticalPanel aliasPanel = new VerticalPanel();
	       aliasPanel.setWidth(" 99%");

	       Label lbl_filler1= new Label("");
	       lbl_filler1.setWidth("99%");
	       aliasPanel.add(lbl_filler1);

	       HorizontalPanel aliasTextPanel= new HorizontalPanel();
	       aliasPanel.add(aliasTextPanel);
	       
	       aliasTextPanel.setWidth("99%");
	       aliasTextPanel.add(m_AdapterNamelabel);
	       aliasTextPanel.add(m_AdapterNameTextBox);
	       m_AdapterNamelabel.setWidth("100%");
	       m_AdapterNameTextBox.setWidth("100%");
	       aliasTextPanel.setCellWidth(m_AdapterNamelabel, "15%");
	       aliasTextPanel.setCellWidth(m_AdapterNameTextBox, "85%");

	       Label lbl_filler2= new Label(" ");
	       lbl_filler2.setWidth("99%");
	       aliasPanel.add(lbl_filler2);

	       dataPanel.add(aliasPanel);
	       dataPanel.setCellHorizontalAlignment(aliasPanel, HasHorizontalAlignment.ALIGN_RIGHT);
	       
	       /***********************************************************************************
	        * HBA Information Panel
	        **********************************************************************************/
	       SansurferBoxPanel vPanel = new SansurferBoxPanel(); 
	       dataPanel.add(vPanel);
	       
	       // The table data is a flat list read in pairs, a caption followed by its value. row
	       // starts at 1 for the header pair and grows by one per pair, so this table is built
	       // with 5 rows and 2 columns.
	       Vector tableData = new Vector();
	       tableData.add("HBA Attribute Name");
	       tableData.add("HBA Attribute Value");
	       int row=1;
	       
	       tableData.add(m_SerialNumberLabel);
	       tableData.add(m_SerialNumberLabel2);
	       row++;
  
	       tableData.add(m_AdapterIdLabel);
	       tableData.add(m_AdapterIdLabel2);
	       row++;
	       
	       tableData.add(m_FirmwareVersionLabel);
	       tableData.add(m_FirmwareVersionLabel2);
	       row++;
  
	       tableData.add(m_ClusterLabel);
	       tableData.add(m_ClusterLabel2);
	       row++;
	        
	       sansurferFlexTable rows = new sansurferFlexTable(row,2, tableData);
	       vPanel.add(rows);
	        
	      
	       /***********************************************************************************
	        * PCIe  Panel
	        **********************************************************************************/
	       
	       sansurferFlexTable pcieRows = null;
	       
	       SansurferBoxPanel vPanel2 = new SansurferBoxPanel(); 
		   // The PCIe box only appears in the non-storage layout, although its table is still
		   // built in both layouts.
		   if(!b_OnStorageTab)dataPanel.add(vPanel2);
		   // Unlike the other tables, the first row here is the six captions side by side, with no
		   // header strings. A second row of values is added only when the adapter has PCIe health
		   // info with a link status; without it row stays 1 and the table shows captions only.
		   Vector pcieTableData = new Vector();
		   pcieTableData.add(m_pciePortNumberLabel);
		   pcieTableData.add(m_pcieLinkStatusLabel);
		   pcieTableData.add(m_pcieVendorIdLabel);
		   pcieTableData.add(m_pcieDeviceIdLabel);
		   pcieTableData.add(m_pcieBusSpeedLabel);
		   pcieTableData.add(m_pcieBusWidthLabel);
		   row = 1;
		   
		   PcieHealthInfoEntry pciehi = m_Adapter.getM_pcieHealthInfo();
		   
		   if ((pciehi != null) && (pciehi.pcieLinkStatus != null))
		   {
			   // Fills the six value labels before they are added as the second row.
			   updatePcieInformation(pciehi);
		   
			   pcieTableData.add(m_pciePortNumberLabel2);
			   pcieTableData.add(m_pcieLinkStatusLabel2);
			   pcieTableData.add(m_pcieVendorIdLabel2);
			   pcieTableData.add(m_pcieDeviceIdLabel2);
			   pcieTableData.add(m_pcieBusSpeedLabel2);
			   pcieTableData.add(m_pcieBusWidthLabel2);
			   row++;
		   }
			  
		   // Six columns, and 1 or 2 rows depending on whether health info was present.
		   pcieRows = new sansurferFlexTable(row,6, pcieTableData);
		   
		   vPanel2.add(pcieRows);
		   
		   /***********************************************************************************
		    * SSD Pool Panel
		    **********************************************************************************/
			 
		   SansurferBoxPanel vPanel3 = new SansurferBoxPanel(); 
		   // The pool box only appears on the storage tab, although it is built in both layouts.
		   if(b_OnStorageTab) dataPanel.add(vPanel3);
	       Vector poolTableData = new Vector();
	       poolTableData.add("Pool Attribute Name");
	       poolTableData.add("Pool Attribute Value");
		   // Pool rows: header 0, total 1, free 2, configured 3, used 4, and data LUNs 5 only when
		   // showDataLunInfo is set. callbackRefreshPoolStats and callbackSetCachePool write into
		   // rows 2 to 4 by these numbers, so inserting a row above them shifts what they
		   // overwrite.
		   row=1;
		   
		   poolTableData.add(m_totalSsdStorageLabel);
	       poolTableData.add(m_totalSsdStorageLabel2);
	       row++;
       
	       poolTableData.add(m_freeSsdStorageLabel);
	       poolTableData.add(m_freeSsdStorageLabel2);
	       row++;

	       poolTableData.add(m_ssdStorageConfiguredForCachePoolLabel);
	       poolTableData.add(m_ssdStorageConfiguredForCachePoolLabel2);
	       row++;
	       
	       poolTableData.add(m_ssdStorageUsedForCachePoolLabel);
	       poolTableData.add(m_ssdStorageUsedForCachePoolLabel2);
	       row++;
           if (showDataLunInfo){
		       poolTableData.add(m_ssdStorageUsedForDataLunsLabel);
		       poolTableData.add(m_ssdStorageUsedForDataLunsLabel2);
		       row++;
           }
	       poolRows = new sansurferFlexTable(row,2, poolTableData);
		   vPanel3.add(poolRows);
		   vPanel3.add(refreshPoolStats);
		   
		   // Asks the server for fresh pool figures; the click itself changes nothing on screen.
		   refreshPoolStats.addClickHandler(new ClickHandler(){
				public void onClick(ClickEvent event){
					//Get the primary HBA ID of the host board
					BigInteger primaryHbaId = m_Adapter.getAdapterId();
					
					// Sends the host's client IP, the adapter's device instance and its adapter
					// id; the reply is handled by callbackRefreshPoolStats.
					MainEntryPoint.getService().getPoolStatsForSingleAdapter( m_Host.getM_connectionClientIP(), 
			    			 m_Adapter.getM_ideviceInstanceForAccess(), primaryHbaId, callbackRefreshPoolStats);
				}
		   });
		   
		   HorizontalPanel setCachePanel = new HorizontalPanel();
		   vPanel3.add(setCachePanel);
			
		   setCachePanel.setWidth("40%");
		   // ALIGN_LEFT, ALIGN_MIDDLE and ALIGN_RIGHT resolve through the alignment constants this
		   // class inherits as a VerticalPanel.
		   setCachePanel.setHorizontalAlignment(ALIGN_LEFT);
		   setCachePanel.setVerticalAlignment(ALIGN_MIDDLE);
		   SANsurferStaticLabel setCacheLbl = new SANsurferStaticLabel("Set Cache Pool (GB): ");
		   
		   setCachePanel.setCellHorizontalAlignment(setCacheLbl, ALIGN_RIGHT);
		   setCachePanel.setCellHorizontalAlignment(cacheSizeTxtBox, ALIGN_RIGHT);
		   setCachePanel.setCellHorizontalAlignment(setCacheBtn, ALIGN_LEFT);
		   
		   setCachePanel.add(setCacheLbl);
		   setCachePanel.add(cacheSizeTxtBox);
		   setCachePanel.add(setCacheBtn);
		   
		   // Validates the typed size against the adapter's current free plus configured storage,
		   // then sends the set request.
		   setCacheBtn.addClickHandler(new ClickHandler()
		   {
			   public void onClick(ClickEvent event)
			   {
					//Get the primary HBA ID of the host board
					BigInteger primaryHbaId = m_Adapter.getAdapterId();
					
					double zero = 0.00;
					
					// A zero result means free SSD storage plus storage already configured for the
					// cache pool is exactly 0.0. In that case the set is refused.
					int dCompare = Double.compare(zero, m_Adapter.getM_FreeSsdStorage() + m_Adapter.getM_SsdStorageConfiguredForCachePool());
					
					NumberFormat twoDForm = NumberFormat.getFormat("#.##");
					
					try
					{
						// parseInt throws on text that is not a whole number, such as "2.5" or an
						// empty box, which lands in the catch below with the box cleared.
						cachePoolSize = Integer.parseInt(cacheSizeTxtBox.getValueOrThrow());
				    	
						// With 20.5 GB free and 10 GB already configured the limit is 30.5:
						// entering 31 is refused with an alert, entering 30 is sent. When both
						// figures add up to 0 the first branch refuses any entry.
						if (dCompare == 0)
				    	{
				    		Window.alert("Cannot set cache pool, there is no storage available for caching on this adapter");
				    	}
						else if (cachePoolSize > (m_Adapter.getM_FreeSsdStorage()+m_Adapter.getM_SsdStorageConfiguredForCachePool()))
						{
							Window.alert("Please enter a whole number less than or equal to " + twoDForm.format(m_Adapter.getM_TotalSsdStorage()) + " GB");
						}
						else
						{
							// Disabled until callbackSetCachePool re-enables it on either path, so
							// no second click can change cachePoolSize while the request is
							// pending.
							setCacheBtn.setEnabled(false);
					    	
					    	// The reply is handled by callbackSetCachePool, which also reads
					    	// cachePoolSize set above.
					    	MainEntryPoint.getService().setCachePool(m_Host.getM_connectionClientIP(), 
					    			 m_Adapter.getM_ideviceInstanceForAccess(), primaryHbaId, cachePoolSize, callbackSetCachePool);
						}
					}
					catch(Exception e)
					{
						// Any exception in the block, including one from the request call, is
						// reported as a bad number and clears the input.
						Window.alert("Please enter a whole number");
						cacheSizeTxtBox.setValue("");
					}
			   }
		   });
		   
		   HorizontalPanel setCacheStatusPanel = new HorizontalPanel();
		   dataPanel.add(setCacheStatusPanel);
		   setCacheStatusPanel.setWidth("100%");
		   setCacheStatusPanel.setHorizontalAlignment(ALIGN_LEFT);
		   setCacheStatusPanel.setVerticalAlignment(ALIGN_MIDDLE);
		   
		   // The status label sits under the set controls inside the pool box.
		   vPanel3.add(setCacheStatusLbl);
		   
		   /***********************************************************************************
		    * Cache Panel
		    **********************************************************************************/
		   SansurferBoxPanel vPanel4 = new SansurferBoxPanel();
		   // Statistics rows: header 0, total capacity 1, capacity used 2, total hits 3, read-load
		   // hits 4, write-load hits 5, read data 6. callbackRefreshAdapterStats writes cells 1 to
		   // 6 in this order, and the finished count gives a 7-row table.
		   Vector cacheStatsTableData = new Vector();
		   cacheStatsTableData.add("Statistics Attribute Name");
		   cacheStatsTableData.add("Statistics Attribute Value");
		   row=1;
		   cacheStatsTableData.add(m_cacheTotalCapacityLabel);
		   cacheStatsTableData.add(m_cacheTotalCapacityTextField);
		   row++;
		   cacheStatsTableData.add(m_totalCacheCapacityUsedLabel);
		   cacheStatsTableData.add(m_totalCacheCapacityUsedTextField);
		   row++;
		   cacheStatsTableData.add(m_cacheTotalHitsLabel);
		   cacheStatsTableData.add(m_cacheTotalHitsTextField);
		   row++;
		   cacheStatsTableData.add(m_cacheHitsFromReadLoadLabel);
		   cacheStatsTableData.add(m_cacheHitsFromReadLoadTextField);
		   row++;
		   cacheStatsTableData.add(m_cacheHitsFromWriteLoadLabel);
		   cacheStatsTableData.add(m_cacheHitsFromWriteLoadTextField);
		   row++;
		   cacheStatsTableData.add(m_readIoLabel);
		   cacheStatsTableData.add(m_readIoTextField);
		   row++;
		   statsRows = new sansurferFlexTable(row,2, cacheStatsTableData);
		   vPanel4.add(statsRows);
		   
		   vPanel4.add(refreshAdapterStats);
		   
		   HorizontalPanel refreshAdapterCacheStatusPanel = new HorizontalPanel();
		   refreshAdapterCacheStatusPanel.setWidth("100%");
		   refreshAdapterCacheStatusPanel.setHorizontalAlignment(ALIGN_LEFT);
		   refreshAdapterCacheStatusPanel.setVerticalAlignment(ALIGN_MIDDLE);
		   refreshAdapterCacheStatusPanel.add(refreshAdapterCacheStatusLbl);
		   
		   vPanel4.add(refreshAdapterCacheStatusPanel);
		   
		   // Asks the server for fresh cache statistics for this adapter.
		   refreshAdapterStats.addClickHandler(new ClickHandler(){
				public void onClick(ClickEvent event){
					// Same addressing as the pool refresh; the reply goes to
					// callbackRefreshAdapterStats.
					MainEntryPoint.getService().getAdapterStats( m_Host.getM_connectionClientIP(), 
									m_Adapter.getM_ideviceInstanceForAccess(), m_Adapter.getAdapterId(), callbackRefreshAdapterStats);
				}
	       });
		   
		   // The statistics box only appears on the storage tab.
		   if(b_OnStorageTab) dataPanel.add(vPanel4);
		   
		   // The scroll panel wraps the whole data panel, so only the header stays outside the
		   // scrolling area.
		   sp.add(dataPanel);
		   add(sp);
		   
		   dataPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER);
		   dataPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);
	       // Gives the header 10% of the panel's height and keeps the data panel centred at the
	       // top.
	       this.setCellHeight(topPanel, "10%");
	       this.setCellHorizontalAlignment(dataPanel, HasHorizontalAlignment.ALIGN_CENTER);
	       this.setCellVerticalAlignment(dataPanel, HasVerticalAlignment.ALIGN_TOP);
		}

	   }
	
	
		/**
		 * A field initialized before any constructor body runs, so it already exists when jbInit's
		 * click handler references it. A non-null reply updates free, configured and used storage
		 * in m_Adapter and in pool rows 2, 3 and 4; the total and the data LUN row are left as
		 * they were.
		 */
		final AsyncCallback<AdapterEntry> callbackRefreshPoolStats = new AsyncCallback<AdapterEntry>()
		{
			
			 public void onSuccess(AdapterEntry result){
				 
				if (result!=null)
				{
					AdapterEntry adapterEntry = result;
					
					// Each non-null reply is logged on the server as "Success" through warn.
					MainEntryPoint.getService().warn("Success", CallBackUtil.callBackTrace);
	
					// Up to two decimals with no trailing zeros: 12.3456 becomes "12.35" and 40.0
					// becomes "40".
					NumberFormat DF = NumberFormat.getFormat("#.##");
					
					m_Adapter.setM_FreeSsdStorage(adapterEntry.getM_freeSsdStorage());
					String freeSsdStorage = DF.format(m_Adapter.getM_FreeSsdStorage());
					// The cell is cleared first and then refilled as HTML.
					poolRows.clearCell(2,1);
					poolRows.setHTML(2,1,freeSsdStorage+ " GB");
					
					m_Adapter.setM_SsdStorageConfiguredForCachePool(adapterEntry.getM_ssdStorageConfiguredForCachePool());
					String ssdStorageConfiguredForCachePool = DF.format(m_Adapter.getM_SsdStorageConfiguredForCachePool());
					poolRows.clearCell(3,1);
					poolRows.setHTML(3,1,ssdStorageConfiguredForCachePool+ " GB");
					
					m_Adapter.setM_SsdStorageUsedForCachePool(adapterEntry.getM_ssdStorageUsedForCachePool());
					String ssdStorageUsedForCachePool = DF.format(m_Adapter.getM_SsdStorageUsedForCachePool());
					poolRows.clearCell(4,1);
					poolRows.setHTML(4,1,ssdStorageUsedForCachePool+ " GB");		
				}
				else
				{
					// A null reply changes no figures; only the status label reports it.
					setCacheStatusLbl.setText("Refresh Failed");
				}
			}

			// A transport failure re-enables the set button and shows no message.
			public void onFailure(Throwable caught){
				setCacheBtn.setEnabled(true);
			}
		};
		
		/**
		 * Casts the reply to the fca Status; its iStatus picks one of three outcomes, and in every
		 * outcome the set button is re-enabled at the end.
		 */
		final AsyncCallback callbackSetCachePool = new AsyncCallback()
		{
			public void onSuccess(Object result)
			{
				Status cbResult = (Status) result;
				
				int rv = cbResult.iStatus;
				
				// The model is updated from the requested size, not from figures returned by the
				// server: configured becomes cachePoolSize and free becomes total minus it. With a
				// total of 100 and a request of 30, configured shows as "30.0 GB" after the
				// format-and-parse step below.
				if (rv == 0) // Successful
				{
					String setCachePoolResult = FcaReturnStatusToText.getStatus(rv);
					
					MainEntryPoint.getService().warn(setCachePoolResult, CallBackUtil.callBackTrace);
					
					setCacheStatusLbl.setText(setCachePoolResult);
					m_Adapter.setM_SsdStorageConfiguredForCachePool(cachePoolSize);
					m_Adapter.setM_FreeSsdStorage(m_Adapter.getM_TotalSsdStorage()-cachePoolSize);
					
					poolRows.clearCell(2,1);
					
					// The free figure is appended with Java's default number text rather than the
					// "#.##" format used in the other cells.
					poolRows.setHTML(2,1,""+m_Adapter.getM_FreeSsdStorage()+" GB");
					
					poolRows.clearCell(3,1);
					
					NumberFormat twoDForm = NumberFormat.getFormat("#.##");
					
					poolRows.setHTML(3,1,Double.valueOf(twoDForm.format(cachePoolSize))+" GB");
					
					cacheSizeTxtBox.setText("");
				}
				else if (rv == 1)
				{
					// Status 1 is shown and logged like success, but the pool figures and the
					// input box stay unchanged.
					String setCachePoolResult = FcaReturnStatusToText.getStatus(rv);
					
					MainEntryPoint.getService().warn(setCachePoolResult, CallBackUtil.callBackTrace);
					
					setCacheStatusLbl.setText(setCachePoolResult);
				}
				else	//Show the status of the set command without modifying the values
				{
					// Unlike status 1, these codes are only shown and are not sent to warn.
					setCacheStatusLbl.setText(FcaReturnStatusToText.getStatus(rv));
				}
	
				setCacheBtn.setEnabled(true);	//Re-enable the set button
			}
	
			// A transport failure only re-enables the button; the status label keeps its previous
			// text.
			public void onFailure(Throwable caught)
			{
				setCacheBtn.setEnabled(true);
			}
		};

	   
	   /**
	    * Updates the name box only for a fibre adapter whose adapter number equals iAdapter; any
	    * other number or adapter type is ignored.
	    */
	   public void updateAlias(int iAdapter)
	    {
	       if ( (m_Adapter.isFibreAdapter()) &&
		    (m_Adapter.getAdapterNumber() == iAdapter) )
            {
		m_AdapterNameTextBox.setText(((FibreAdapter)m_Adapter).getHBAAlias());
	    }
      }

	   /**
	    * Reports the wrapped adapter's number, the same value updateAlias compares against.
	    */
	   public int  getAdapterNumber(){
	        return m_Adapter.getAdapterNumber();
	   }

	   /**
	    * Copies the current model into every value label and returns early without an adapter. SSD
	    * sizes are shown as GB using "#.##", e.g. 12.3456 as "12.35 GB"; cache figures go through
	    * convertFromBytesWithUnits with their percentage appended in parentheses, e.g. "2.0 GB
	    * (12.5%)". The total capacity and read data rows carry no percentage.
	    */
	   public void updateInformation(){
		
		   if (m_Adapter == null) return;
	    	   m_HostNameLabel2.setText(m_Host.getHostName());
	    	   m_AdapterModelLabel2.setText(m_Adapter.getHardwareType());
	       
	    	   m_AdapterNameTextBox.setText(m_Adapter.getM_SymbolicName());
	       
	       m_SerialNumberLabel2.setText(m_Adapter.getSerialNumber());
	       m_DriverVersionLabel2.setText(m_Adapter.getDeviceDriverVersion());
	       m_FirmwareVersionLabel2.setText(m_Adapter.getFirmwareVersion());
	       m_ClusterLabel2.setText(m_Adapter.getClusterId());
			  m_AdapterIdLabel2.setText(m_Adapter.getFcaId());
	       

		   NumberFormat DF = NumberFormat.getFormat("#.##");
		   
			  m_totalSsdStorageLabel2.setText(DF.format(m_Adapter.getM_TotalSsdStorage())+ " GB");  
		      m_freeSsdStorageLabel2.setText(DF.format(m_Adapter.getM_FreeSsdStorage())+ " GB");
		      m_ssdStorageConfiguredForCachePoolLabel2.setText(DF.format(m_Adapter.getM_SsdStorageConfiguredForCachePool())+" GB");   
		      m_ssdStorageUsedForCachePoolLabel2.setText(DF.format(m_Adapter.getM_SsdStorageUsedForCachePool())+ " GB");
		      m_ssdStorageUsedForDataLunsLabel2.setText(DF.format(m_Adapter.getM_SsdStorageUsedForDataLuns())+ " GB");
	       
			 m_cacheTotalCapacityTextField.setText(convertFromBytesWithUnits(m_Adapter.getM_totalCacheCapacity()));
			 m_totalCacheCapacityUsedTextField.setText(convertFromBytesWithUnits(m_Adapter.getM_totalCacheCapacityUsed())+ " (" + DF.format(m_Adapter.getM_pctTotalCacheCapacityUsed())+ "%)");
			 m_cacheTotalHitsTextField.setText(convertFromBytesWithUnits(m_Adapter.getM_totalCacheHits())+ " (" + DF.format(m_Adapter.getM_pctTotalCacheHits())+ "%)");
	         m_cacheHitsFromReadLoadTextField.setText(convertFromBytesWithUnits(m_Adapter.getM_cacheHitFromReadLoad())+ " (" + DF.format(m_Adapter.getM_pctCacheHitFromReadLoad())+ "%)");
	         m_cacheHitsFromWriteLoadTextField.setText(convertFromBytesWithUnits(m_Adapter.getM_cacheHitFromWriteLoad())+ " (" + DF.format(m_Adapter.getM_pctCacheHitFromWriteLoad())+ "%)");
	         m_readIoTextField.setText(convertFromBytesWithUnits(m_Adapter.getM_cacheReadIo()));   
			 
	   }
	   
	   
	   /**
	    * Copies one PCIe health entry into the six value labels; the numeric port number is turned
	    * into text, and the other fields are shown as received. pciehi must be non-null, which
	    * jbInit checks before calling.
	    */
	   public void updatePcieInformation(PcieHealthInfoEntry pciehi)
	   {
		   m_pciePortNumberLabel2.setText(Long.toString(pciehi.pciePortNumber));
		   m_pcieLinkStatusLabel2.setText(pciehi.pcieLinkStatus);
		   m_pcieVendorIdLabel2.setText(pciehi.pcieVendorId);
		   m_pcieDeviceIdLabel2.setText(pciehi.pcieDeviceId);
		   m_pcieBusSpeedLabel2.setText(pciehi.pcieBusSpeed);
		   m_pcieBusWidthLabel2.setText(pciehi.pcieBusWidth);
	   }
	   
	   /**
	    * Field initializers run before any constructor body, so these buttons exist when jbInit
	    * wires their click handlers even though they are declared below it.
	    */
	   SANsurferButton setCacheBtn = new SANsurferButton("Submit");
	   SANsurferButton refreshPoolStats = new SANsurferButton("Refresh");

	   SANsurferButton refreshAdapterStats = new SANsurferButton("Refresh");
	   
	   /**
	    * Logs the status text of every non-null reply. On status 0 it copies each figure into
	    * m_Adapter and rewrites stats rows 1 to 6 in the order jbInit built them; any other status
	    * only shows the status text, and a null reply shows "Refresh Failed" and is logged.
	    */
	   final AsyncCallback<AdapterEntry> callbackRefreshAdapterStats = new AsyncCallback<AdapterEntry>()
		{
			
			 public void onSuccess(AdapterEntry result){
				
				 if (result != null)
				 {
					 AdapterEntry adapterEntry = result;
					
					 int rv = adapterEntry.status.iStatus;
					
					 MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(rv), CallBackUtil.callBackTrace);
					
					 if (rv == 0) // Successful
					 {
						 // One buffer is reused for every row, emptied with delete before each row
						 // is assembled as "size (percent%)".
						 StringBuffer tempStr = new StringBuffer("");
					
						 NumberFormat twoDForm = NumberFormat.getFormat("#.##");
						
						 BigInteger sizeInB = adapterEntry.getM_totalCacheCapacity();
						
						 m_Adapter.setM_totalCacheCapacity(sizeInB);
						
						 statsRows.clearCell(1,1);
						 statsRows.setHTML(1,1,convertFromBytesWithUnits(sizeInB));
						
						 sizeInB = adapterEntry.getM_totalCacheCapacityUsed();
						
						 double percent = adapterEntry.getM_pctTotalCacheCapacityUsed();
						 
						 m_Adapter.setM_totalCacheCapacityUsed(sizeInB);
						 m_Adapter.setM_pctTotalCacheCapacityUsed(percent);
						
						 tempStr.delete(0, tempStr.length());
						 tempStr.append(convertFromBytesWithUnits(sizeInB)); tempStr.append(" ("); tempStr.append(twoDForm.format(percent)); tempStr.append("%)");
						 statsRows.clearCell(2,1);
						 statsRows.setHTML(2,1,new String(tempStr));
						
						 sizeInB = adapterEntry.getM_totalCacheHits();
						
						 percent = adapterEntry.getM_pctTotalCacheHits();
						 
						 m_Adapter.setM_totalCacheHits(sizeInB);
						 m_Adapter.setM_pctTotalCacheHits(percent);
						
						 tempStr.delete(0, tempStr.length());
						 tempStr.append(convertFromBytesWithUnits(sizeInB)); tempStr.append(" ("); tempStr.append(twoDForm.format(percent)); tempStr.append("%)");
						 statsRows.clearCell(3,1);
						 statsRows.setHTML(3,1,new String(tempStr));
						
						 sizeInB = adapterEntry.getM_cacheHitFromReadLoad();
						
						 percent = adapterEntry.getM_pctCacheHitFromReadLoad();
						 
						 m_Adapter.setM_cacheHitFromReadLoad(sizeInB);
						 m_Adapter.setM_pctCacheHitFromReadLoad(percent);
						
						 tempStr.delete(0, tempStr.length());
						 tempStr.append(convertFromBytesWithUnits(sizeInB)); tempStr.append(" ("); tempStr.append(twoDForm.format(percent)); tempStr.append("%)");
						 statsRows.clearCell(4,1);
						 statsRows.setHTML(4,1,new String(tempStr));
						
						 sizeInB = adapterEntry.getM_cacheHitFromWriteLoad();
						
						 percent = adapterEntry.getM_pctCacheHitFromWriteLoad();
						 
						 m_Adapter.setM_cacheHitFromWriteLoad(sizeInB);
						 m_Adapter.setM_pctCacheHitFromWriteLoad(percent);
						
						 tempStr.delete(0, tempStr.length());
						 tempStr.append(convertFromBytesWithUnits(sizeInB)); tempStr.append(" ("); tempStr.append(twoDForm.format(percent)); tempStr.append("%)");
						 statsRows.clearCell(5,1);
						 statsRows.setHTML(5,1,new String(tempStr));
						
						 // The read data figure goes to row 6 straight from the reply, without a
						 // percentage.
						 sizeInB = adapterEntry.getM_cacheReadIo();
						
						 statsRows.clearCell(6,1);
						 statsRows.setHTML(6,1,convertFromBytesWithUnits(sizeInB));
					 }
					 else
					 {
						 refreshAdapterCacheStatusLbl.setText(FcaReturnStatusToText.getStatus(rv));
					 }
				}
				 else
				 {
					 refreshAdapterCacheStatusLbl.setText("Refresh Failed");
					 MainEntryPoint.getService().warn("Return value from refresh adapter stats was null", CallBackUtil.callBackTrace);
				 }
		   }

			// A transport failure re-enables the set button and leaves the statistics unchanged.
			public void onFailure(Throwable caught){
				setCacheBtn.setEnabled(true);
			}
		};

		/**
		 * Set only by the three-argument constructor, before jbInit runs; when true the pool table
		 * gains the data LUN row as row 5.
		 */
		private boolean showDataLunInfo;
	   /**
	    * Turns a byte count into GB or MB text. compareTo(...) == 1 means strictly greater than
	    * 1073741824 bytes, so exactly 1073741824 goes to the MB branch and reads "1024.0 MB",
	    * while 1610612736 reads "1.5 GB". value must be non-null.
	    */
	   public String convertFromBytesWithUnits(BigInteger value)
	   {
		   NumberFormat twoDForm = NumberFormat.getFormat("#.##");
			
		   if(value.compareTo(BigInteger.valueOf(1073741824)) == 1)	//Greater than 2^30, display as GB
		   {
			   // Rounds to at most two decimals through NumberFormat, then parses back into a
			   // Double. The text therefore always carries at least one decimal, for example "2.0
			   // GB" rather than "2 GB".
			   return Double.valueOf(twoDForm.parse(twoDForm.format(value.doubleValue()/1073741824))).toString() + " GB";
		   }
		   else	//Display as MB
		   {			   
			   // Divides by 1048576 with the same round-and-parse step, so 524288 bytes reads "0.5
			   // MB" and 0 reads "0.0 MB".
			   return Double.valueOf(twoDForm.parse(twoDForm.format(value.doubleValue()/1048576))).toString() + " MB";
		   }
	   }     
}
