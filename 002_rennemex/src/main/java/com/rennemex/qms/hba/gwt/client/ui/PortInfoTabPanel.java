/*
 * Builds the port information view for one adapter port: a header panel, a port alias box with an
 * optional beacon button, and attribute tables whose rows depend on whether the port is Fibre
 * Channel, iSCSI or Ethernet. Each constructor runs jbInit, which first calls portAdapterInfo to
 * register this panel with the host and adapter and to create the alias box, beacon handler and
 * button. It then fills the per-type string fields and lays them out as name/value pairs in
 * sansurferFlexTable widgets. Listener callbacks for beacon state, alias changes and protocol
 * updates change those widgets later, pressing Enter in the alias box sends the alias to the
 * service asynchronously, and finalize deregisters the panel.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.NparListeners;
import com.rennemex.qms.hba.gwt.client.PCIInfoUtilities;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The Class PortInfoTabPanel.
 */
public class PortInfoTabPanel extends VerticalPanel implements UpdateBeacon, UpdateAlias, UpdateProtocolAdded, RestorePanel,NparListeners {

    /** The m_ header panel. */
    AdapterInfoTopPanel m_HeaderPanel = null;
    
    /** The m_ port adapter. */
    private Adapter m_PortAdapter = null;

    /** The m_ HBA. */
    private HBA m_HBA = null;

    /** The m_ Host. */
    private Host m_Host = null;

    /** The m_b Is Proto. */
    private boolean m_bIsProto = false;

    /** The m_b Is Read Only. */
    private boolean m_bIsReadOnly = false;

    /** The m_ port alias text box. */
    private SansurferAdvancedTextBox m_PortAliasTextBox = null;

    /** The m_ beacon button. */
    private SANsurferButton m_BeaconButton = null;
    /**
     * Set by addBeaconing the first time it runs, so repeated calls from checkAndAddBeaconing and
     * updateProtocol attach only one click handler to m_BeaconButton.
     */
    private boolean m_beaconClickHandlerAdded = false;

    /** The m_ adapter sub system I ds. */
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs
	    .instance();

    /** The m_ driver version label2. */
    private String m_DriverVersionLabel2 = "";

    /** The m_ bios version label2. */
    private String m_BiosVersionLabel2 = "";

    /** The m_ serial number label2. */
    private String m_SerialNumberLabel2 = "";

    /** The m_ firmware version label2. */
    private String m_FirmwareVersionLabel2 = "";

    /** The m_hba instance label2. */
    private String m_hbaInstanceLabel2 = "";

    /**
     * Each field ending in "Label2" holds the displayed value for the caption in the matching
     * field without the suffix. The set*PortAdapterInfo methods fill them before jbInit copies
     * both into the table data vectors, so reassigning one afterwards does not change the vector
     * entries already handed to a table.
     */
    private String connectionTypeLabel2 = "";

    private String duplexSettingsLabel2 = "";

    private String flowControlLabel2 = "";

    private String linkSpeedLabel2 = "";
    
    private String chipRevisionLabel2 = "";
    
    /**
     * Starts as the localized n_a text. setEthernetPortAdapterInfo replaces it only with a nonzero
     * reading, and callbackEnvironmentInfo replaces it for Fibre Channel ports when the
     * environment request answers.
     */
    private String thermalTempLabel2 = HBAConstants.getString("n_a");

    /**
     * Shared automation driver; attachId hands it the main widgets only when automation is
     * enabled.
     */
    AutomationTestDriver testDriver = AutomationTestDriver.get();

    /**
     * Tables for the main port attributes (rows), the option ROM versions (romRows) and the PCIe
     * link values (pciRomRows); romRows and pciRomRows stay null when jbInit's flash or PCIe
     * conditions are not met.
     */
    private sansurferFlexTable romRows;
    private sansurferFlexTable rows;
    private sansurferFlexTable pciRomRows;

    /**
     * Created in portAdapterInfo; it decides whether the beacon control may be shown and performs
     * the toggle when the button is clicked.
     */
    BeaconControlHandler beaconHandler;

    /**
     * Tree node passed in by the caller; its type must be 3 or 15 before beacon controls are added
     * on adapters whose handler supports priority update.
     */
    QMSTreeNode hostTreeNode;

    /**
     * Holds the port alias panel first and, when beaconing is shown, the beacon button after it.
     */
    HorizontalPanel aliasAndBeaconPanel = new HorizontalPanel();

    /**
     * Firmware row caption, chosen by getRunningFWVersionLabel inside portAdapterInfo.
     */
    String m_FirmwareVersionLabel;

    static boolean enable= false;

    /**
     * Replaced by a fresh box in jbInit, which puts the main attribute table into it.
     */
    SansurferBoxPanel vPanel = new SansurferBoxPanel();

	/**
	 * Localized captions for the attribute tables, looked up once for each new panel.
	 */
	String m_DriverVersionLabel = HBAConstants.getString("Driver_Version_");
	String m_SerialNumberLabel =  HBAConstants.getString("Serial_Number_");
	String m_TrueConnectionjLabel = HBAConstants.getString("fibre_nvram_true_conn_options");
	String m_TruePortSpeedjLabel = HBAConstants.getString("fibre_nvram_true_port_speed");
	String m_hbaInstanceLabel = HBAConstants.getString("HBA_Instance_");
	String connectionTypeLabel = HBAConstants.getString("Connection_Type_");
	String duplexSettingsLabel= HBAConstants.getString("Duplex_Settings_"); 			   	
	String flowControlLabel= HBAConstants.getString("Flow_Control_"); 		
	String linkSpeedLabel=HBAConstants.getString("Link_Speed_"); 
	String locationLabel=HBAConstants.getString("Location_");
	String connectionNameLabel = HBAConstants.getString("Connection_Name_");
	String phyPortLabel = HBAConstants.getString("Physical_Port_");
	String iFName = HBAConstants.getString("IFName_");
	String irqLabel = HBAConstants.getString("IRQ_");
	String memoryRangeLabel = HBAConstants.getString("Memory_Range_");
	String chipModelLabel = HBAConstants.getString("Chip_Model_");
	String driverName = HBAConstants.getString("Driver_Name_");
	String iFDescription = HBAConstants.getString("IFDescription_");
	String chipRevision = HBAConstants.getString("Chip_Version_");
	String ethFlashedFWVersion = HBAConstants.getString("Eth_FlashedFW_Version_");
	String thermalTemperature = HBAConstants.getString("Thermal_temp");
	/**
	 * Assigned per adapter type: the BIOS caption for Fibre Channel and iSCSI, the PXE caption for
	 * Ethernet.
	 */
	String m_BiosVersionLabel;
	
	// OptionROM fields
	String m_PCICapWidthMaxjTextField = null;
    /**
     * PCIe link values as text, filled from the Fibre Channel adapter by setFCPortAdapterInfo and
     * shown only in the PCIe table.
     */
    String m_PCICapSpeedjTextField = null;
    String m_PCIStatSpeedjTextField = null;
    String m_PCIStatWidthjTextField = null;
	String optionROMFirmwareVersionLabel = HBAConstants.getString("OptionROM_Firmware_Version_");
    String optionROMBIOSVersionLabel = HBAConstants.getString("OptionROM_Bios_Version_");
    String optionROMFCODEVersionLabel = HBAConstants.getString("OptionROM_Fcode_Version_");
    String optionROMEFIVersionLabel = HBAConstants.getString("OptionROM_Efi_Version_");
    
    String m_PCICapWidthMaxjLabel =  HBAConstants.getString("PCIe_Cap_Max_Width");
    String m_PCICapSpeedjLabel =HBAConstants.getString("PCIe_Cap_Max_Speed");
    String m_PCIStatSpeedjLabel = HBAConstants.getString("PCIe_Stat_Neg_Speed");
    String m_PCIStatWidthjLabel = HBAConstants.getString("PCIe_Stat_Neg_Width");

	String m_TrueConnectionjLabel2="";
    String m_TruePortSpeedjLabel2="";
    String optionROMFirmwareVersionLabel2 = "";
    String optionROMBIOSVersionLabel2 ="";
    String optionROMFCODEVersionLabel2= "";
    String optionROMEFIVersionLabel2="";
    String locationLabel2="";
    String connectionNameLabel2="";
    String phyPortLabel2 ="";
    String ifNameLabel2 ="";
    String irqLabel2 ="";
    String memoryRangeLabel2 ="";
    String driverName2="";
    String ifDescription2 ="";
    String ethFlashedFWVersion2="";
    String sriovCapable = HBAConstants.getString("SRIOV_ENABLE");
    String sriovCapable2 ="";
	 /**
	  * Subsystem entry matched by the adapter's subsystem device and vendor IDs; null when nothing
	  * matches, which hides the flash and PCIe tables and leaves the chip model blank.
	  */
	 AdapterSubSystemID adapterSubSystemID = null;
    
    /**
     * Records the adapter, its host and the tree node, looks up the subsystem entry, and for iSCSI
     * ports keeps the adapter's HBA model. It then builds the whole view through jbInit;
     * exceptions are printed rather than thrown, so a failure leaves a partly built panel.
     */
    public PortInfoTabPanel(Adapter portAdapter, boolean bIsProto, QMSTreeNode node) {
    	m_PortAdapter = portAdapter;
    	m_Host = portAdapter.getHost();
    	m_bIsProto = bIsProto;
    	hostTreeNode=node;
    	adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_PortAdapter.getSubSystemDeviceID(),m_PortAdapter.getSubSystemVendorID());
    	if (portAdapter instanceof iSCSIAdapter) {
    		m_HBA = ((iSCSIAdapter) portAdapter).getHBA();
    	}
    	try {
    		jbInit();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Same as the three-argument constructor but also takes the read-only flag. The flag is set
     * first because jbInit reads it to disable the alias box, skip the Enter handler and hide the
     * beacon button.
     */
    public PortInfoTabPanel(Adapter portAdapter, boolean bIsProto,
			boolean readOnly, QMSTreeNode node) {
    	
    	m_bIsReadOnly=readOnly;
		m_PortAdapter = portAdapter;
		m_Host = portAdapter.getHost();
    	m_bIsProto = bIsProto;
    	hostTreeNode=node;
		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_PortAdapter.getSubSystemDeviceID(),m_PortAdapter.getSubSystemVendorID());
    	if (portAdapter instanceof iSCSIAdapter) {
    		m_HBA = ((iSCSIAdapter) portAdapter).getHBA();
    	}
    	try {
    		jbInit();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}

	/**
     * Finalize.
     * 
     * @throws Throwable
     *             the throwable
     */
    protected void finalize() throws Throwable {
        // Removes this panel from the host's port alias listeners and from the adapter, undoing
        // registrations made in portAdapterInfo, before the default finalization runs.
        if (m_PortAdapter != null) {
            m_Host.deregisterPortAliasFeatures(this);
            m_PortAdapter.deregister(this);
        }
        super.finalize();
    }
   
    
    /**
     * fill portaddaperinfo 
     */
    
    private String portAdapterInfo(){
    	// Registers this panel for alias, protocol-update and adapter callbacks, then creates the
    	// objects every later step uses. jbInit must call it first because the alias box, beacon
    	// button and beaconHandler are null until here. It returns the chip model text so jbInit
    	// can pass it to the table builders.
    	m_Host.registerPortAliasFeatures(this);
        m_Host.registerAdapterProtoUpdate(this);
        m_PortAdapter.register(this);
        
        beaconHandler = new BeaconControlHandler(m_PortAdapter, this);

    	m_PortAliasTextBox = new SansurferAdvancedTextBox("Port Alias");
    	m_BeaconButton = new SANsurferButton();
    	// The box stays editable only on panels that are not read-only;
    	// addPortAliasKeyPressHandler makes the same check before wiring Enter.
    	m_PortAliasTextBox.setEnabled(!m_bIsReadOnly);
    	
    	//chip model textfield
    	m_FirmwareVersionLabel = getRunningFWVersionLabel(adapterSubSystemID,m_PortAdapter);
        String chipModelTextField = getChipModeTextField(adapterSubSystemID);
        
        setPortAliasTextBox();
        setDriverVersionLabel();
        
		// These generic values hold for Fibre Channel and Ethernet. For iSCSI,
		// setISCSIPortAdapaterInfo overwrites firmware and BIOS from the HBA model when one
		// exists.
		m_SerialNumberLabel2 = m_PortAdapter.getSerialNumber().trim();
		m_FirmwareVersionLabel2 = m_PortAdapter.getFirmwareVersion().trim();
		m_BiosVersionLabel2 = m_PortAdapter.getBIOSVersion();
		return chipModelTextField;
    }
    /**
     *  fill FC Port Adapter Info
     */
    private void setFCPortAdapterInfo(){
	      //fc 
      m_BiosVersionLabel = HBAConstants.getString("BIOS_Version_");
       
     // The true connection mode indexes this three-entry array, with index 0 being Unknown, so the
     // mode must be 0, 1 or 2. The true port speed goes through getTrueSpeedLabel, and the four
     // PCIe link values are turned into text by PCIInfoUtilities.
     String connectionOptionStrings[]  = new String[3];
     String dataRateStrings[] = getDataRateStrings();
    
     connectionOptionStrings[0] = HBAConstants.getString("Unknown");
     connectionOptionStrings[1] = HBAConstants.getString("fibre_nvram_point");
     connectionOptionStrings[2] = HBAConstants.getString("fibre_nvram_loop");
    
     
    
     // The cast holds because jbInit calls this method only when isFibreAdapter is true.
     m_TrueConnectionjLabel2 = connectionOptionStrings[((FibreAdapter)m_PortAdapter).getTrueConnectionMode()];

     m_TruePortSpeedjLabel2 = getTrueSpeedLabel(dataRateStrings);
     
     optionROMFirmwareVersionLabel2 = getOptionROMFirmwareVersionLabel();
     optionROMBIOSVersionLabel2 = getOptionROMBIOSVersionLabel();
     optionROMFCODEVersionLabel2 = getOptionROMFCODEVersionLabel();
     optionROMEFIVersionLabel2 = getOptionROMEFIVersionLabel();

     m_PCICapWidthMaxjTextField = PCIInfoUtilities.getPCIWidthString(((FibreAdapter)m_PortAdapter).getPCIInfoLinkCapWidthMax());
     m_PCICapSpeedjTextField = PCIInfoUtilities.getPCISpeedString(((FibreAdapter)m_PortAdapter).getPCIInfoLinkCapSpeed());
     m_PCIStatSpeedjTextField = PCIInfoUtilities.getPCISpeedString(((FibreAdapter)m_PortAdapter).getPCIInfoLinkStatSpeed());
     m_PCIStatWidthjTextField = PCIInfoUtilities.getPCIWidthString(((FibreAdapter)m_PortAdapter).getPCIInfoLinkStatNegWidth());
    }
    /**
     * set eth port adapterInfo 
     */
    private void setEthernetPortAdapterInfo(){
	   // Ethernet ports show the PXE version under the BIOS row; every other value here is read
	   // from the EthernetAdapter and its port parameters.
	   m_BiosVersionLabel = HBAConstants.getString("PXE_Version_");
	   connectionTypeLabel2 = ((EthernetAdapter)m_PortAdapter).getMediaType();
	   duplexSettingsLabel2 = ((EthernetAdapter)m_PortAdapter).getDuplex();
	   linkSpeedLabel2 = ((EthernetAdapter)m_PortAdapter).getLinkSpeed();
	   locationLabel2 = ((EthernetAdapter)m_PortAdapter).getLocationString();
	   connectionNameLabel2 = ((EthernetAdapter)m_PortAdapter).getConnectionName();
	   phyPortLabel2 = getPhysicalPortLabel();
	   // Keeps the interface name up to and including the first closing brace, so "abc}xyz" gives
	   // "abc}". With no brace, indexOf returns -1 and the substring is empty.
	   String ifNameTmp = String.valueOf(((EthernetAdapter)m_PortAdapter).getPortParameters().acIFName);
	   ifNameLabel2 = ifNameTmp.substring(0,ifNameTmp.indexOf("}") +1);
	   int irq =(((EthernetAdapter)m_PortAdapter).getPortParameters().DeviceInfo.iIRQ);
	   // Shows the IRQ in hex and decimal; for example, 26 gives "1A (26)".
	   irqLabel2 = Integer.toHexString(irq).toUpperCase() + " (" + String.valueOf(irq) + ")";  
	   memoryRangeLabel2 = ((EthernetAdapter)m_PortAdapter).getMemoryRange();	   
	   ifDescription2 = ((EthernetAdapter)m_PortAdapter).getIFDescription();
	   
	   driverName2 = ((EthernetAdapter)m_PortAdapter).getDeviceDriverName();
	   ethFlashedFWVersion2 = m_PortAdapter.getOptionFWVersion();
	   sriovCapable2 = getSRIOVEnable(((EthernetAdapter)m_PortAdapter));
	   
	   // A zero in this reserved word leaves the temperature at its n_a default; any other value
	   // is shown as the number itself.
	   short temp = ((EthernetAdapter)m_PortAdapter).getPortParameters().PortNICPriorityConfig.wReserved3;
	   if(temp != 0) {
			  thermalTempLabel2 = String.valueOf(temp);
		}
	   
	   
    }
    /**
     * setISCSI port adapter info
     */
    private void setISCSIPortAdapaterInfo(){
    	// The BIOS caption is set even when no HBA model exists; the HBA values replace what
    	// portAdapterInfo read from the adapter only when m_HBA is present.
    	m_BiosVersionLabel = HBAConstants.getString("BIOS_Version_");
     
    	 if(m_HBA != null){            	 
		    duplexSettingsLabel2 = m_HBA.getDuplex();
		    connectionTypeLabel2 = m_HBA.getMediaType();
		    flowControlLabel2 = m_HBA.getFlowControl();
		    linkSpeedLabel2 = m_HBA.getLinkSpeed();
		    m_FirmwareVersionLabel2 = m_HBA.getFirmwareVersion().trim();
		    m_BiosVersionLabel2 = m_HBA.getBIOSVersion().trim(); 
         }
    }
    /**
     * update field to FC fields
     */
    private int updateFCTableDataAndRow(Vector tableData, String chipModelTextField){
    	// Row count, starting at 1 for the header pair jbInit already added. Each name/value pair
    	// appended here adds one, and the returned count sizes the table.
    	int row = 1;
		 tableData.add(m_SerialNumberLabel);															
		 tableData.add(m_SerialNumberLabel2);
		 row++;
		 
		 if(m_bIsProto){
		 	tableData.add(m_DriverVersionLabel);
		 	tableData.add(m_DriverVersionLabel2);
		 	row++;									    		            	           	
		 }
	    	tableData.add(m_FirmwareVersionLabel);																
	    	tableData.add(m_FirmwareVersionLabel2);
	    	row++;
	    	tableData.add(m_BiosVersionLabel);																
	    	tableData.add(m_BiosVersionLabel2);
	    	row++;
	    	tableData.add(m_TrueConnectionjLabel);																
	    	tableData.add(m_TrueConnectionjLabel2);
	    	row++;
	    	tableData.add(m_TruePortSpeedjLabel);																
	    	tableData.add(m_TruePortSpeedjLabel2);
	    	row++;
	    	
	    	tableData.add(chipModelLabel);
	    	tableData.add(chipModelTextField);
	    	row++;
	    	if (chipRevisionLabel2.length() != 0) {
	    		tableData.add(chipRevision);
	    		tableData.add(chipRevisionLabel2);
	    		row++;
	    	}
	    	
	    	// With prototype data and environment support, the thermal row is added with its
	    	// current text and the temperature is requested asynchronously.
	    	// callbackEnvironmentInfo later writes the answer into the built table at row 8 or 9.
	    	// Those are where this row lands without or with the chip revision row, since rows 0
	    	// to 7 are header, serial, driver, firmware, BIOS, connection, speed and chip model.
	    	if((m_bIsProto) && AdapterSubSystemIDUtils.isEnvironmentInfoSupported(m_PortAdapter)){
	    		tableData.add(thermalTemperature);
	    		tableData.add(thermalTempLabel2);
	    		 EnvRequest request = new EnvRequest();
	              request.iAdapter = m_PortAdapter.getAdapterNumber();
	    		MainEntryPoint.getService().getAdapterEnvInfo(m_Host.getHostName(),
	                    request, callbackEnvironmentInfo);
	    		row++;
	    	}
	    	
	    	return row;
    }
    /**
     *  update column and new row.
     * @param tableData
     * @param chipModelTextField
     */
    private int updateTableDataAndRow(Vector tableData, String chipModelTextField){
    	 // Builds the rows shared by iSCSI and Ethernet ports, counting the same way as the Fibre
    	 // Channel builder. Driver name and flashed firmware rows appear only for Ethernet, and
    	 // flow control only for iSCSI. For Ethernet the returned count is carried into
    	 // updateEithernetTableDataAndRow.
    	 int row = 1;
         tableData.add(m_SerialNumberLabel);															
		 tableData.add(m_SerialNumberLabel2);
		 row++;
		 if(m_bIsProto){
		 	tableData.add(m_DriverVersionLabel);
		 	tableData.add(m_DriverVersionLabel2);
		 	row++;
		 	if(m_PortAdapter.isEthernetAdapter()){
		 		tableData.add(driverName);
		 		tableData.add(driverName2);
		 		row++;
		 	}
		 }
    	tableData.add(m_FirmwareVersionLabel);																
    	tableData.add(m_FirmwareVersionLabel2);
    	row++;
    	if(m_PortAdapter.isEthernetAdapter()){
	    	tableData.add(ethFlashedFWVersion);																
	    	tableData.add(ethFlashedFWVersion2);
	    	row++;
    	}
    	tableData.add(m_BiosVersionLabel);																
    	tableData.add(m_BiosVersionLabel2);
    	row++;
    	tableData.add(connectionTypeLabel);																
    	tableData.add(connectionTypeLabel2);
    	row++;
    	tableData.add(duplexSettingsLabel);																
    	tableData.add(duplexSettingsLabel2);
    	row++;
    	if(m_PortAdapter.isiSCSIAdapter()){
	    	tableData.add(flowControlLabel);																
	    	tableData.add(flowControlLabel2);
	    	row++;
    	}
    	tableData.add(linkSpeedLabel);																
    	tableData.add(linkSpeedLabel2);
    	row++;
    	tableData.add(chipModelLabel);
    	tableData.add(chipModelTextField);
    	row++;
    	
    	if (chipRevisionLabel2.length() != 0) {
    		tableData.add(chipRevision);
    		tableData.add(chipRevisionLabel2);
    		row++;
    	}
    	return row;
    }
    
    /**
     * updateTableDataApdRowForEth
     * @param tableData
     * @param chipModelTextField
     * @param row
     */
    private int updateEithernetTableDataAndRow(Vector tableData, String chipModelTextField, int row){
    	
    	// Appends the Ethernet-only rows after the shared ones and returns the new count. row must
    	// be the value returned by updateTableDataAndRow, so the table size matches the pairs in
    	// tableData.
    	tableData.add(locationLabel);																
    	tableData.add(locationLabel2);
    	row++;
    	tableData.add(phyPortLabel);																
    	tableData.add(phyPortLabel2);
    	row++;
    	tableData.add(connectionNameLabel);																
    	tableData.add(connectionNameLabel2);
    	row++;
    	
    	// Interface name and description rows are shown only on Windows hosts.
    	if(m_Host.isWindowsHost()){
        	tableData.add(iFName);																
        	tableData.add(ifNameLabel2);
        	row++;
        	tableData.add(iFDescription);																
        	tableData.add(ifDescription2);
        	row++;
       }
		
       // The SR-IOV row appears only for adapters that AdapterSubSystemIDUtils reports as Hilda or
       // Helga CNA.
       if(AdapterSubSystemIDUtils.isHildaCNAAdapter(m_PortAdapter)|| AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_PortAdapter)){
        	tableData.add(sriovCapable);																
        	tableData.add(sriovCapable2);
        	row++;
       }
    	// The thermal row is always added for Ethernet and shows n_a unless
    	// setEthernetPortAdapterInfo found a nonzero reading.
    	tableData.add(thermalTemperature);
    	tableData.add(thermalTempLabel2);
    	row++;
    	
    	return row; 
    }
   
    /**
     * Builds the resource (IRQ and memory range) table.
     * @return the resource table
     */
    private sansurferFlexTable getResourceTable(){
    	// Separate two-column table for IRQ and memory range; the counter ends at 3, which is the
    	// header plus two rows.
    	int resRows = 0;
    	Vector resourceData = new Vector();
    	resourceData.add("Resource Type");
		resourceData.add("Setting");
		resRows++;
		resourceData.add(irqLabel);																
		resourceData.add(irqLabel2);
		resRows++;
		resourceData.add(memoryRangeLabel);																
		resourceData.add(memoryRangeLabel2);
		resRows++;
		sansurferFlexTable resourceTable = new sansurferFlexTable(resRows, 2, resourceData);
        resourceTable.setWidth("98%");
        
        return resourceTable;
    }

    /**
     * Jb Init.
     */
    private void jbInit() {
        // Builds the panel only when an adapter is set. The order matters: portAdapterInfo creates
        // the widgets and listeners, the type setter fills the value strings, and the instance
        // number and chip revision are computed. Only then are the tables built from those
        // strings. Finally updateInformation fills the header and attachId labels the widgets for
        // automation.
        if (m_PortAdapter != null) {

            ScrollPanel sp = new ScrollPanel();
            sp.setSize("100%", "100%");
            String chipModelTextField = portAdapterInfo();
            
            //Adapter Attribute panel
            boolean biSCSI = m_PortAdapter.isiSCSIAdapter();
            // Exactly one setter runs, and anything that is neither Fibre Channel nor iSCSI is
            // treated as Ethernet here, while the table builders below test isEthernetAdapter
            // explicitly.
            if (m_PortAdapter.isFibreAdapter()) {
               //fc 
               setFCPortAdapterInfo();
            } else if (biSCSI) {
            	setISCSIPortAdapaterInfo();
            } else {
            	setEthernetPortAdapterInfo();
            }
            m_hbaInstanceLabel2 = (new Integer(m_PortAdapter.getAdapterNumber())).
                    toString();
            // Computed after the type setter and before the table builders, which add a chip
            // revision row only when this string is non-empty.
            chipRevisionLabel2 = translateChipVersion(m_PortAdapter);
            
            m_PortAliasTextBox.setVisibleLength(20);

            addPortAliasKeyPressHandler();
            
            // The header panel is added first, so it sits above the scroll panel that holds the
            // data panel, which is added at the end of this method.
            initHeaderPanel();
            add(m_HeaderPanel);
            m_HeaderPanel.setWidth(" 98%");
            VerticalPanel dataPanel = new VerticalPanel();
            sp.add(dataPanel);

            dataPanel.setWidth(" 98%");
            aliasAndBeaconPanel.setWidth("100%");
            addAliasAndBeaconPanelContent();
            dataPanel.add(aliasAndBeaconPanel);

            
            // Runs after addAliasAndBeaconPanelContent because addBeaconing appends the button
            // after the alias panel in aliasAndBeaconPanel.
            checkAndAddBeaconing();

            vPanel = new SansurferBoxPanel();            
            dataPanel.add(vPanel);
            Vector tableData = new Vector();
            tableData.add("Port Attribute Name");
	        tableData.add("Port Attribute Value");
	        
            // A port of none of the three types gets only the header pair and the instance row,
            // giving a two-row table.
            int row = 1;
            if(m_PortAdapter.isFibreAdapter()){
            	row = updateFCTableDataAndRow(tableData,chipModelTextField);
            }else if(m_PortAdapter.isiSCSIAdapter() || m_PortAdapter.isEthernetAdapter()){
            	row = updateTableDataAndRow(tableData,chipModelTextField);
            }
            
            // The resource table goes into the data panel after the main table's box, which was
            // added above, so it appears below the main table.
            if(m_PortAdapter.isEthernetAdapter()){
            	row = updateEithernetTableDataAndRow(tableData,chipModelTextField,row);
            	SansurferBoxPanel vPanel4 = new SansurferBoxPanel();
            	sansurferFlexTable resourceTable = getResourceTable();
                vPanel4.add(resourceTable);
                dataPanel.add(vPanel4);
            }
	        // The instance row is always last, so its index is the final count minus one.
	        tableData.add(m_hbaInstanceLabel);
	        tableData.add(m_hbaInstanceLabel2);
	        row++;
	        // The final count equals the number of name/value pairs in tableData, header included,
	        // so the two-column table gets exactly one row per pair.
	        rows= new sansurferFlexTable(row, 2,tableData);
            vPanel.add(rows);
            
            rows.setWidth("98%");
            
            
            final SansurferBoxPanel vPanel1 = new SansurferBoxPanel();
            final SansurferBoxPanel vPanel2 = new SansurferBoxPanel();
			 // The flash table needs a known subsystem entry with 1MB flash support, a Fibre
			 // Channel port, and a host OS type that does not contain "Novell".
			 if (adapterSubSystemID != null
						&& adapterSubSystemID.is1MBFlashSupported()
						&& m_Host.getOSType().indexOf("Novell") == -1
						&& m_PortAdapter.isFibreAdapter()) {
            	
			 	 dataPanel.add(vPanel1);
				 vPanel1.setWidth(" 99%");
				 
				 Vector romTableData = new Vector();
			     romTableData.add("Flash Attribute Name");
			     romTableData.add("Flash Attribute Value");
			     // The count restarts at 1 for this table's own header pair.
			     row= 1;
    			// Hardware types containing the 236x caption get no option ROM firmware row, so
    			// this table has 4 or 5 rows.
    			if (m_PortAdapter.getHardwareType().indexOf(
					HBAConstants.getString("Adapter_Hardware_Type_236x")) == -1) {
			     romTableData.add(optionROMFirmwareVersionLabel);																
			     romTableData.add(optionROMFirmwareVersionLabel2);
			     row++;
    			}
			     romTableData.add(optionROMBIOSVersionLabel);																
			     romTableData.add(optionROMBIOSVersionLabel2);
			     row++;
			     romTableData.add(optionROMFCODEVersionLabel);																
			     romTableData.add(optionROMFCODEVersionLabel2);
			     row++;
			     romTableData.add(optionROMEFIVersionLabel);																
			     romTableData.add(optionROMEFIVersionLabel2);
			     row++;
			     
			     romRows= new sansurferFlexTable(row,2, romTableData);
				 vPanel1.add(romRows);				 
				 romRows.setWidth("98%");

				// PCIe rows appear only when the entry's is4PCIeGHBA, is8PCIeGHBA or is16PCIeGHBA
				// flag is set; adapterSubSystemID is non-null here because of the enclosing test.
				if (adapterSubSystemID.is4PCIeGHBA()
								|| adapterSubSystemID.is8PCIeGHBA() || adapterSubSystemID
								.is16PCIeGHBA()) {
					dataPanel.add(vPanel2);

					vPanel2.setWidth(" 99%");
					Vector pciTableData = new Vector();
					pciTableData.add("PCIe Attribute Name");
					pciTableData.add("PCIe Attribute Value");
					row = 1;

					pciTableData.add(m_PCICapWidthMaxjLabel);
					pciTableData.add(m_PCICapWidthMaxjTextField);
					row++;

					pciTableData.add(m_PCIStatWidthjLabel);
					pciTableData.add(m_PCIStatWidthjTextField);
					row++;

					pciTableData.add(m_PCICapSpeedjLabel);
					pciTableData.add(m_PCICapSpeedjTextField);
					row++;

					pciTableData.add(m_PCIStatSpeedjLabel);
					pciTableData.add(m_PCIStatSpeedjTextField);
					row++;

					pciRomRows = new sansurferFlexTable(row, 2, pciTableData);
					vPanel2.add(pciRomRows);
					pciRomRows.setWidth("98%");

				}
			}
			 
            
           dataPanel.setCellHorizontalAlignment(vPanel,ALIGN_CENTER);
           dataPanel.setCellHorizontalAlignment(vPanel1,ALIGN_CENTER);
           dataPanel.setCellHorizontalAlignment(vPanel2,ALIGN_CENTER);
           
           // The header takes 15% of this panel's height and the data panel fills the rest; both
           // are centred and top-aligned.
           setCellHeight(m_HeaderPanel, "15%");
           setCellHeight(dataPanel, "100%");
          
           setCellHorizontalAlignment(m_HeaderPanel, ALIGN_CENTER);
           setCellVerticalAlignment(m_HeaderPanel, ALIGN_TOP);
           setCellHorizontalAlignment(dataPanel, ALIGN_CENTER);
	       setCellVerticalAlignment(dataPanel, ALIGN_TOP);
        
	       add(sp);
         
	       // Header values can be filled only once the header panel exists, which is why this call
	       // comes at the end.
	       updateInformation();
	       attachId();
        }
    }

    public void updateInformation() {
    	// Fills the header panel from the current adapter state: host name and hardware type
    	// first, then fields for the port type. It relies on m_HeaderPanel having been created by
    	// initHeaderPanel.
    	boolean biSCSI = m_PortAdapter.isiSCSIAdapter();
    	boolean bEthernet = m_PortAdapter.isEthernetAdapter();
    
    	m_HeaderPanel.setHostName(m_PortAdapter.getHost().getHostName());
    	m_HeaderPanel.setAdapterName(m_PortAdapter.getHardwareType());
        
        if (m_PortAdapter.isFibreAdapter()) {
        	// Virtual Fibre Channel ports show their virtual adapter ID as the port, physical ones
        	// their real port number; the boolean tells the header which case applies.
        	if(((FibreAdapter) m_PortAdapter).isVirtualAdapter())
        	{
        		m_HeaderPanel.setPort(((FibreAdapter) m_PortAdapter).getVirtualAdapterID()+"",((FibreAdapter) m_PortAdapter).isVirtualAdapter());
        	}else
        	{
        		m_HeaderPanel.setPort((((FibreAdapter) m_PortAdapter).getRealPortNumber())+"",((FibreAdapter) m_PortAdapter).isVirtualAdapter());
        	}
            m_HeaderPanel.setPortName(((FibreAdapter) m_PortAdapter).getPortName());
            m_HeaderPanel.setNodeName(((FibreAdapter) m_PortAdapter).getNodeName());
            m_HeaderPanel.setPortID(((FibreAdapter) m_PortAdapter).getPortID());
            // Only Schultz, P3P or Hilda FCoE adapters get a MAC, matching the FCoE flag that
            // initHeaderPanel passed when it created the header.
            if (((FibreAdapter) m_PortAdapter).isSchultzFCoEAdapter()||
            		((FibreAdapter) m_PortAdapter).isP3PFCoEAdapter()||
            		((FibreAdapter) m_PortAdapter).isHildaFCoEAdapter()){
            	m_HeaderPanel.setMAC(((FibreAdapter)m_PortAdapter).getFCoEMAC());
            }
        } else if (biSCSI) {
        	HBA hba = ((iSCSIAdapter) m_PortAdapter).getHBA();
        	// With no HBA model, the iSCSI header keeps only the host name and hardware type set
        	// above.
        	if(hba ==null)
        		return;
        	// iSCSI values overwrite the host and adapter names set above with those from the HBA
        	// model; the MAC is upper-cased here but not in setHeaderData.
        	m_HeaderPanel.setHostName(hba.getHost().getHostName());
        	m_HeaderPanel.setAdapterName(hba.getBoardModelOEMString());
        	m_HeaderPanel.setPortAlias(hba.getNodeInfo().getAlias());
        	m_HeaderPanel.setPortISCSIName(hba.getNodeInfo().getiSCSIName());
        	m_HeaderPanel.setMAC(hba.getMACAddressString().toUpperCase());
        	m_HeaderPanel.setPortState(hba.getStateString());
        	m_HeaderPanel.setPortIPAddress(hba.getNodeInfo().getIPV4IPAddress().toString());
        	m_HeaderPanel.setPort((hba.getiSCSIAdapter().getRealPortNumber())+"",false);
        } else if(bEthernet){
        	String ipv4 = ((EthernetAdapter)m_PortAdapter).getIPAddr().getDottedIPAddress();
        	// Mask the IP address to 0.0.0.0 if it starts with 169
        	m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.")?"0.0.0.0":ipv4);
        	m_HeaderPanel.setMAC(((EthernetAdapter)m_PortAdapter).getMACAddress());
        	m_HeaderPanel.setPortAlias(((EthernetAdapter)m_PortAdapter).getPortAlias());
        	m_HeaderPanel.setPortState(((EthernetAdapter)m_PortAdapter).getLinkStatusString());
        	m_HeaderPanel.setSubnetMask(((EthernetAdapter)m_PortAdapter).getSubnetMask().getDottedIPAddress());
        	m_HeaderPanel.setDefaultGateway(((EthernetAdapter)m_PortAdapter).getDefaultGateway().getDottedIPAddress());
        	m_HeaderPanel.setPortIPv6Address(((EthernetAdapter)m_PortAdapter).getIPv6Address().getColonAddress());
        	m_HeaderPanel.setDHCPServerAddress(((EthernetAdapter)m_PortAdapter).getDHCPServer().getDottedIPAddress());
        }else {
            // Fallback for any other adapter type: only the real port number is shown.
            m_HeaderPanel.setPort((m_PortAdapter.getRealPortNumber())+"",false);
        }

    }

    /**
     * Sets the data.
     * 
     * @param hba
     *            the new data
     */
    public void setData(HBA hba) {
        // Refreshes the iSCSI value strings from the HBA model held in m_HBA, while the header is
        // updated from the hba argument through setHeaderData. A null argument changes nothing,
        // and any exception is printed, leaving the fields that were set before it.
        try {
            if (hba != null) { 
            	setHeaderData(hba);
                    // The driver version always gets the STORport prefix here, without the host
                    // and driver checks that setDriverVersionLabel makes.
                    m_DriverVersionLabel2 = HBAConstants.getString("STORport_Name")
                            + m_HBA.getDeviceDriverVersion().trim();
            		m_SerialNumberLabel2 = m_HBA.getSerialNumberStr().trim();
            		m_FirmwareVersionLabel2 = m_HBA.getFirmwareVersion().trim();
            		m_BiosVersionLabel2 = m_HBA.getBIOSVersion().trim(); 	
		            connectionTypeLabel2 = m_HBA.getMediaType();
		            duplexSettingsLabel2 = m_HBA.getDuplex();
		            flowControlLabel2 = m_HBA.getFlowControl();
		            linkSpeedLabel2 = m_HBA.getLinkSpeed();
		            m_hbaInstanceLabel2 = (new Integer(m_HBA
                            .getAdapterNumber())).toString();
        		 }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Sets the header data.
     * 
     * @param hba
     *            the new header data
     */
    public void setHeaderData(HBA hba) {
       
            // Writes the iSCSI header fields from the given HBA model; a null model leaves the
            // header unchanged.
            if (hba != null) {
            	m_HeaderPanel.setHostName(hba.getHost().getHostName());
            	m_HeaderPanel.setAdapterName(hba.getBoardModelOEMString());
            	m_HeaderPanel.setPortAlias(hba.getNodeInfo().getAlias());
            	m_HeaderPanel.setPortISCSIName(hba.getNodeInfo().getiSCSIName());
            	m_HeaderPanel.setMAC(hba.getMACAddressString());
            	m_HeaderPanel.setPortState(hba.getStateString());
            	m_HeaderPanel.setPortIPAddress(hba.getNodeInfo().getIPV4IPAddress().toString());
            	m_HeaderPanel.setPort((hba.getiSCSIAdapter().getRealPortNumber())+"",false);
            }
    }

	@Override
	public void update(int iBeacon) {

        // Beacon state callback: 1 means the beacon is flashing, so the button offers to turn it
        // off, and any other value offers to turn it on. The button is made visible even if
        // checkAndAddBeaconing hid it.
        if (m_BeaconButton != null) {
        	m_BeaconButton.setVisible(true);
            if (iBeacon == 1) {
            	m_BeaconButton.setText("Beacon Off");
            } else {
            	m_BeaconButton.setText("Beacon On");
            }
        }
	
				
		}


	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.UpdateAlias#updateAlias(int)
	 */
	@Override
	public void updateAlias(int iAdapter) {
		// Alias change callback keyed by adapter number: only a matching Fibre Channel or Ethernet
		// port reloads its alias text, and only Ethernet also updates the header.
		if (m_PortAdapter.isFibreAdapter()
				&& m_PortAdapter.getAdapterNumber() == iAdapter) {

			m_PortAliasTextBox.setText(((FibreAdapter) m_PortAdapter).getPortAlias());
		} else if (m_PortAdapter.isEthernetAdapter()
				&& m_PortAdapter.getAdapterNumber() == iAdapter) {

			m_PortAliasTextBox.setText(((EthernetAdapter) m_PortAdapter).getPortAlias());
			m_HeaderPanel.setPortAlias(((EthernetAdapter) m_PortAdapter).getPortAlias());
		}
		
	}

	@Override
	public int getAdapterNumber() {
		// Adapter number this panel reports through the listener interfaces.
		return m_PortAdapter.getAdapterNumber();
	}
	/*Attach ID's to objects*/
	private void attachId(){
		// Registers the main widgets with the automation driver under fixed keys. The flash and
		// PCIe entries are null when those tables were not built.
		if(testDriver.isAutomationEnabled()){
			Map<String, Widget> widgetMap= new HashMap<String, Widget>();
			widgetMap.put("portAliasTextBox", m_PortAliasTextBox);
			widgetMap.put("port_table", rows);
			widgetMap.put("flash_table", romRows);
			widgetMap.put("pcie_table", pciRomRows);
			widgetMap.put("beaconButton",m_BeaconButton);
			testDriver.attachIdForPortInformation(widgetMap);
			
		}
	}
	
	/**
     * Translates the chip version ID to a hex value with its revision name.
     *
     * @param adapter the adapter whose chip version is translated.
     *
     * @return a String with the hex value and revision
     */
    private String translateChipVersion(Adapter adapter) {
		    		
    	// Turns the numeric chip version into hex text followed by a revision tag in brackets,
    	// choosing the tag table by adapter family. iSCSI ports return the HBA model's own string
    	// instead, and the result feeds the chip revision row when it is non-empty.
    	String chipVStr = "";
    	int chipV;
    	if (adapter instanceof EthernetAdapter) {
    		
    		chipV = adapter.getChipVersion();	
    		
    	} else if (adapter instanceof FibreAdapter) {
    		chipV = adapter.getChipVersion();
    	} else { // iSCSI Adapter
    		chipVStr = ((iSCSIAdapter)adapter).getHBA().getChipVersionString();
    		return chipVStr;
    	}
    	
    	// Because && binds tighter than ||, this branch runs for a positive version on a CNA
    	// adapter, or for any Hilda adapter whatever the version. Otherwise the empty string is
    	// returned and no chip revision row appears.
    	if (chipV > 0 && MainEntryPoint.isCNAAdapter(adapter) || MainEntryPoint.isHildaAdapter(adapter)) {
    			// The families are checked in order: Helga, then P3P, then Hilda, then all other
    			// adapters reaching this branch; a version with no match gets "(X0)". For example,
    			// a P3P adapter with version 0x54 yields "0x54(B0)", and version 5 in the last
    			// table yields "0x5(X0)".
    			if (AdapterSubSystemIDUtils.isHelgaCNAAdapter(adapter)) {
    				// For Helga
    				chipVStr = "0x" + Integer.toHexString(chipV);
    				if (chipV == 0x70 || chipV == 0x01) {
    					chipVStr += "(A0)";
    				} else if (chipV == 0x02) {
    					chipVStr += "(B0)";
    				}else if (chipV == 0x03) {
    					chipVStr += "(B1)";
    				} else {
    					chipVStr += "(X0)";
    				}
				} else if (MainEntryPoint.isP3PAdapter(adapter)) {
					chipVStr = "0x" + Integer.toHexString(chipV);
					if (chipV == 0x50) {
						chipVStr += "(A0)";
					} else if (chipV == 0x54) {
						chipVStr += "(B0)";
					} else if (chipV == 0x55) {
						chipVStr += "(B1)";
					} else if (chipV == 0x58) {
						chipVStr += "(C0)";
					} else if (chipV == 0x5C) {
						chipVStr += "(D0)";
					} else {
						chipVStr += "(X0)";
					}
				}
				else if (MainEntryPoint.isHildaAdapter(adapter)) {
					chipVStr = "0x" + Integer.toHexString(chipV);
					if (chipV == 0x01) {
						chipVStr += "(A0)";
					} else if (chipV == 0x02) {
						chipVStr += "(B0)";
					} else {
						chipVStr += "(X0)"; 
					}
				}
				else {
					chipVStr = "0x" + Integer.toHexString(chipV);
					if (chipV == 1) {
						chipVStr += "(A0)";
					} else if (chipV == 2) {
						chipVStr += "(A1)";
					} else {
						chipVStr += "(X0)";
					}
				}
    	}
        return chipVStr;
    }

	/**
	 * Adds the beaconing.
	 */
	public void addBeaconing() {
		   //Beacon button handling
        if (!m_beaconClickHandlerAdded) {
            // The flag is set as the handler is attached, so later calls skip attaching another
            // one.
            m_beaconClickHandlerAdded = true;
            m_BeaconButton.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent event) {
					// Disabling before toggling blocks further clicks; in this class only cleanUp
					// enables the button again.
					m_BeaconButton.setEnabled(false);
					beaconHandler.toggle();
				
				}
            });
        }
        // The label follows the handler's current state: a flashing beacon offers "Beacon Off".
        if (beaconHandler.isBeaconFlashing()) {
        	m_BeaconButton.setText("Beacon Off");
        } else {
        	m_BeaconButton.setText("Beacon On");
        }
        
       
        // Adding the button again moves it to the end of aliasAndBeaconPanel, where it takes 15%
        // of the width next to the alias panel's 85%.
        aliasAndBeaconPanel.add(m_BeaconButton);
        
        aliasAndBeaconPanel.setCellWidth(m_BeaconButton,"15%");
        aliasAndBeaconPanel.setCellVerticalAlignment(m_BeaconButton, ALIGN_MIDDLE);
    }
	
	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.UpdateProtocolAdded#updateProtocol(com.rennemex.qms.hba.gwt.client.Adapter[])
	 */
	@Override
	public void updateProtocol(Adapter[] adapters) {
		// Protocol-added callback, used only when the handler supports priority update and the
		// tree node is type 3 or 15. It looks for a different adapter object, one not equal to
		// m_PortAdapter, that has this port's serial number and real port number, and passes it to
		// the beacon handler.
		if(beaconHandler != null && beaconHandler.isPriorityUpdateSupported() 
				&& (getHostTreeNode() != null &&
					(getHostTreeNode().getType() == 3 ||
					getHostTreeNode().getType() == 15)))
		{
			for (int i = 0; i < adapters.length; i++) {
				Adapter adapter = adapters[i];
				if(adapter != null && adapter.getSerialNumber().equals(m_PortAdapter.getSerialNumber()) &&
						adapter.getRealPortNumber() ==  m_PortAdapter.getRealPortNumber() && !m_PortAdapter.equals(adapter))
				{
						beaconHandler.updateControl(adapter);
						// The button is added and shown only on editable panels whose handler now
						// allows the control.
						if (!m_bIsReadOnly && beaconHandler.canShowControl()) {
							// The click handler is attached only once; each call re-adds the button
							// to the panel, so this can run more than once over the panel's lifetime.
							addBeaconing();
							m_BeaconButton.setVisible(true);
						}
				}
			}
		}
		
	}
	
	/**
	 * gets the host tree node
	 * @return qmstreenode
	 */
	public QMSTreeNode getHostTreeNode(){
		return hostTreeNode;
	}
	
	/** 
	 * clearup the setting once panels are changed.
	 */
	@Override
	public void cleanUp() {
		// Enables the beacon button again after the click handler disabled it.
		m_BeaconButton.setEnabled(true);
	}

	
	/**
	 * set port alias text box
	 */
	
	private void setPortAliasTextBox(){
		 // Shows the stored alias for Fibre Channel or Ethernet ports; a null alias or any other
		 // adapter type leaves the box empty.
		 if (m_PortAdapter.isFibreAdapter()
                 && ((FibreAdapter) m_PortAdapter).getPortAlias() != null) {
             m_PortAliasTextBox.setText(((FibreAdapter) m_PortAdapter).getPortAlias());
         } else if (m_PortAdapter.isEthernetAdapter()
                 && ((EthernetAdapter) m_PortAdapter).getPortAlias() != null) {
             m_PortAliasTextBox.setText(((EthernetAdapter) m_PortAdapter).getPortAlias());
         }else{
        	 m_PortAliasTextBox.setText("");
         }
	}
         /**
          * set driaver version label
          */
         private void setDriverVersionLabel(){
        	  //DriverVersion String String with driver name.
            if (m_Host.isWindowsHost() && !m_PortAdapter.isEthernetAdapter()) {
                // On Windows hosts, non-Ethernet ports prefix the driver version with the STORport
                // or SCSIport name as chosen by SupportedVersions; on other hosts and for Ethernet
                // ports the plain trimmed version is shown.
                if (SupportedVersions
                        .isStorPortDriverVersion(m_Host, m_PortAdapter)) {
                    m_DriverVersionLabel2 = HBAConstants.getString("STORport_Name")
                            + m_PortAdapter.getDeviceDriverVersion().trim();
                } else {
                    m_DriverVersionLabel2 = HBAConstants.getString("SCSIport_Name")
                            + m_PortAdapter.getDeviceDriverVersion().trim();
                }
            } else {
                m_DriverVersionLabel2 = m_PortAdapter.getDeviceDriverVersion().trim();
            }
    }
    
         /**
          * check and addbeaconing
          */
         private void checkAndAddBeaconing(){
        	// Read-only panels, or a handler that cannot show the control, hide the button. With
        	// priority update support, the button is added only on tree node types 3 or 15 and
        	// only for non-iSCSI handlers. Without that support, every port that is not an
        	// iSCSIAdapter gets it. update and updateProtocol can later show a hidden button.
        	if(!m_bIsReadOnly && beaconHandler.canShowControl())
            	{
    				if (beaconHandler.isPriorityUpdateSupported()) {
    					if (getHostTreeNode() != null
    							&& (getHostTreeNode().getType() == 3 || getHostTreeNode()
    									.getType() == 15)) {
    						if (!beaconHandler.isIscsi()) {
    							addBeaconing();
    						} else {
    							m_BeaconButton.setVisible(false);
    						}
    					} else {
    						m_BeaconButton.setVisible(false);
    					}
    				} else if (!(m_PortAdapter instanceof iSCSIAdapter)) {
    					addBeaconing();
    				}
            	}  else {
            		m_BeaconButton.setVisible(false);
            	}
         }
         
    private void initHeaderPanel() {
    	 // Fibre Channel headers get the virtual and FCoE flags from the adapter; other types pass
    	 // their Ethernet and iSCSI flags with fixed values for the rest.
    	 if(m_PortAdapter.isFibreAdapter()){
    		 m_HeaderPanel = new AdapterInfoTopPanel(m_PortAdapter.isiSCSIAdapter(), true , 
    				 ((FibreAdapter) m_PortAdapter).isVirtualAdapter(), 
    				 ((FibreAdapter) m_PortAdapter).isSchultzFCoEAdapter()||
    				 ((FibreAdapter) m_PortAdapter).isP3PFCoEAdapter()||
    				 ((FibreAdapter) m_PortAdapter).isHildaFCoEAdapter());
         }  else {
        	 m_HeaderPanel = new AdapterInfoTopPanel(m_PortAdapter.isEthernetAdapter(), 
        			 m_PortAdapter.isiSCSIAdapter(),true,false,false);   
         }
    }

    /**
     * Saves the alias when Enter is pressed in the alias box. Fibre Channel writes a property
     * line, keyed by node and port names, to the host's properties file. Ethernet sends a
     * SetParameters request that carries a MAC-based key and the alias. Other keys and other
     * adapter types do nothing.
     */
    private KeyPressHandler portAliasKeyPressHandler = new KeyPressHandler(){

		@Override
		public void onKeyPress(KeyPressEvent event) {
			if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER) {
                if (m_PortAdapter.isFibreAdapter()) {
                    RPCString portAliasKey = new RPCString();
                    char[] charPortAlias = ("adapter.wwnn."
                            + ((FibreAdapter) m_PortAdapter).getNodeName() + ".wwpn."
                            + ((FibreAdapter) m_PortAdapter).getPortName() + ".name="
                            + m_PortAliasTextBox.getText()).toCharArray();
                    // Only the first 100 characters of the property line are copied, so a long
                    // alias is cut short; Name must hold at least that many characters.
                    int iLength = charPortAlias.length;
                    if (iLength > 100) {
                        iLength = 100;
                    }
                    for (int i = 0; i < iLength; i++) {
                        portAliasKey.Name[i] = charPortAlias[i];
                    }
                    portAliasKey.iReserved = m_PortAdapter.getAdapterNumber();
                    MainEntryPoint.getService().SetStringIntoPropertiesFile(m_Host.getHostName(),
                            portAliasKey, callbackSetString);
                } else if (m_PortAdapter.isEthernetAdapter()) {
                    SetPortParametersRequest request = new SetPortParametersRequest();
                    request.iAdapter = m_PortAdapter.getAdapterNumber();
                    request.acGuid = ((EthernetAdapter) m_PortAdapter).getPortParameters().acIFName;
                    request.iReserved2 = 1;
                    // The current flash sequence number goes with the request, and
                    // callbackSetEthernetPortAlias stores the new number returned on success.
                    request.iSequenceNumber = ((EthernetAdapter) m_PortAdapter)
                            .getFlashSequenceNumber();
                    char[] charPortAlias = ("host.cna.ethernet.port."
                            + ((EthernetAdapter) m_PortAdapter).getMACAddress()
                            + ".port.alias").toCharArray();
                    // The key and the alias are each copied into their own array, capped at 64
                    // characters; for example, a 70-character alias sends only its first 64
                    // characters.
                    int iLength = charPortAlias.length > 64 ? 64 : charPortAlias.length;
                    for (int i = 0; i < iLength; i++) {
                        request.acReserved2[i] = charPortAlias[i];
                    }
                    int size = m_PortAliasTextBox.getText().length() > 64 ? 
                    		64: m_PortAliasTextBox.getText().length(); 
                    char []portAlias = m_PortAliasTextBox.getText().toCharArray();
                    for ( int i = 0; i< size; i++) {
                        request.acReserved3[i] = portAlias[i];
                    }
                    
                    MainEntryPoint.getService().SetParameters(m_Host.getHostName(), request,
                            callbackSetEthernetPortAlias);
                    
                }

            }
			
		}
    	
    };
    
    /**
     * Fibre Channel save result: a status of 0 copies the box text into the adapter's alias. Any
     * other status, a null result or a communication failure leaves the alias as it was and
     * reports nothing.
     */
    final AsyncCallback<Status> callbackSetString = new AsyncCallback<Status>() {

        @Override
        public void onSuccess(Status result) {
            Status status = result;
            if (status != null && status.iStatus == 0) {
                ((FibreAdapter) m_PortAdapter).setPortAlias(m_PortAliasTextBox.getText());
            }
            
        }

        @Override
        public void onFailure(Throwable caught) {

        }

    };
    
    /**
     * Ethernet save result: status 0 stores the returned sequence number and the new alias, then
     * tells the host that this adapter number's alias changed. Every other outcome only sends a
     * warning to the service.
     */
    final AsyncCallback<PSequenceNumbers> callbackSetEthernetPortAlias =
        new AsyncCallback<PSequenceNumbers>() {

            @Override
            public void onSuccess(PSequenceNumbers result) {
                PSequenceNumbers sequence = result;
                if (sequence != null) {
                    if (sequence.value.status.iStatus == 0) {
                        ((EthernetAdapter) m_PortAdapter)
                                .setFlashSequenceNumber(sequence.value.iStoredSeqNum);
                        ((EthernetAdapter) m_PortAdapter).
                        	setPortAlias(m_PortAliasTextBox.getText());
                        // Notifying after setPortAlias means any listener that reads the adapter's
                        // alias, as updateAlias here does, sees the saved value.
                        m_Host.firePortAliasChange(m_PortAdapter.getAdapterNumber());
                    } else {
                        MainEntryPoint.getService().warn(
                                "callbackSetEthernetPortAlias/onSuccess sequence= " + 
                                        sequence.value.status.iStatus,
                                CallBackUtil.callBackTrace);
                    }
                } else {
                    MainEntryPoint.getService().warn(
                            "callbackSetEthernetPortAlias/onSuccess sequence is null.",
                            CallBackUtil.callBackTrace);
                }
            }

            @Override
            public void onFailure(Throwable caught) {
                MainEntryPoint.getService().warn(
                        "callbackSetEthernetPortAlias/onFailure: communication failure.",
                        CallBackUtil.callBackTrace);
            }
        };
        
        /**
         * The four option ROM getters return the adapter's trimmed version, or an empty string
         * when it is null.
         */
        private String getOptionROMFirmwareVersionLabel() {
            
            if(m_PortAdapter.getOptionFWVersion() != null)
                return m_PortAdapter.getOptionFWVersion().trim();
            else
                return "";
         }
         
         private String getOptionROMBIOSVersionLabel() {
             
        	 if(m_PortAdapter.getOptionBIOSVersion() != null)
                 return m_PortAdapter.getOptionBIOSVersion().trim();
             else
                 return "";
         }

         private String getOptionROMFCODEVersionLabel() {
             
        	 if(m_PortAdapter.getOptionFCodeVersion() != null)
                 return m_PortAdapter.getOptionFCodeVersion().trim();
             else
                 return "";
         }     
         
         private String getOptionROMEFIVersionLabel() {
             
        	 if(m_PortAdapter.getOptionEFIVersion() != null)
                 return m_PortAdapter.getOptionEFIVersion().trim();
             else
                 return "";
         }

		/**
		 * Indexes the speed table by the adapter's true port speed, and a value past the end falls
		 * back to index 0 (Unknown). With the 130-entry table from getDataRateStrings, speed 30
		 * gives the fibre_nvram_6 caption and 200 gives Unknown.
		 */
		private String getTrueSpeedLabel(String[] dataRateStrings) {
	   
	   if (((FibreAdapter)m_PortAdapter).getTruePortSpeed() < dataRateStrings.length) {
	   
		   
       return( dataRateStrings[ ((FibreAdapter)m_PortAdapter).getTruePortSpeed() ] );
	   
  } else {
  	
      return( dataRateStrings[0] );
  } }
          
         /**
          * The chip model is the subsystem entry's ISP string, or empty when no entry matched.
          */
         private String getChipModeTextField(
	        			AdapterSubSystemID adapterSubSystemID) {
	        	String chipModelTextField="";
	        	if (adapterSubSystemID != null) {
	        		
	        		chipModelTextField = adapterSubSystemID.getISP() ;
	        	}
	        	return chipModelTextField;
	        }
      
         
         /**
          * Physical port numbers are shown one-based, so PhyPort 0 appears as 1; without port
          * parameters the field is empty.
          */
         private String getPhysicalPortLabel() {
        	if (((EthernetAdapter)m_PortAdapter).getPortParameters() != null){
       		return String.valueOf(((EthernetAdapter)m_PortAdapter).getPortParameters().PhyPort + 1);
        	} else {
        		return "";
        	}
        }
         
         private void addPortAliasKeyPressHandler(){
        	
        	
 	        if (!m_bIsReadOnly) {
 	          m_PortAliasTextBox.addKeyPressHandler(portAliasKeyPressHandler);
 	          
 	        }
         }
        
        
 		/**
 		 * Builds the alias label and box only for Fibre Channel and Ethernet ports, taking 85% of
 		 * aliasAndBeaconPanel, so iSCSI ports show no alias box.
 		 */
 		private void addAliasAndBeaconPanelContent() {	
        if(m_PortAdapter.isFibreAdapter() || m_PortAdapter.isEthernetAdapter()){
			
            VerticalPanel aliasPanel = new VerticalPanel();
            HorizontalPanel aliasTextPanel = new HorizontalPanel();
          
        	Label lblFiller1 = new Label("");
            lblFiller1.setWidth("99%");
            aliasTextPanel.setWidth("99%");
            SANsurferStaticLabel lblPortAlias = new SANsurferStaticLabel(
                "Port Alias:");
            aliasTextPanel.add(lblPortAlias);
    		
            aliasTextPanel.add(m_PortAliasTextBox);
            aliasPanel.add(aliasTextPanel);
            lblPortAlias.setWidth("100%");
            m_PortAliasTextBox.setWidth("100%");
            aliasTextPanel.setCellWidth(lblPortAlias,"15%");
            aliasTextPanel.setCellWidth(m_PortAliasTextBox,"85%");
            
            Label lblFiller2 = new Label(" ");
            lblFiller2.setWidth("99%");
           
            aliasAndBeaconPanel.add(aliasPanel);
            aliasPanel.setStyleName("portAliasPanel");
            aliasAndBeaconPanel.add(aliasPanel);
            aliasAndBeaconPanel.setCellWidth(aliasPanel,"85%");
            
            
           
			
		} 
 				
     }
 		
 		private String[] getDataRateStrings()
 		{
 		// Maps raw speed codes 0 to 129 to captions: 0 is Unknown, 1 and 2 have their own
 		// captions, and each of the ranges 3 to 4, 5 to 15, 16 to 21, 22 to 49 and 50 to 129
 		// shares one caption.
 		String dataRateStrings[] = new String[130];
 		
 		
 		dataRateStrings[0] = HBAConstants.getString("Unknown");
 		dataRateStrings[1] = HBAConstants.getString("fibre_nvram_0_data_rate");
 		dataRateStrings[2] = HBAConstants.getString("fibre_nvram_1_data_rate");
 		dataRateStrings[3] = HBAConstants.getString("fibre_nvram_3_data_rate");
 		dataRateStrings[4] = HBAConstants.getString("fibre_nvram_3_data_rate");
 		dataRateStrings[5] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[6] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[7] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[8] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[9] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[10] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[11] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[12] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[13] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[14] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[15] = HBAConstants.getString("fibre_nvram_4_data_rate");
 		dataRateStrings[16] = HBAConstants.getString("fibre_nvram_5_data_rate");
 		dataRateStrings[17] = HBAConstants.getString("fibre_nvram_5_data_rate");
 		dataRateStrings[18] = HBAConstants.getString("fibre_nvram_5_data_rate");
 		dataRateStrings[19] = HBAConstants.getString("fibre_nvram_5_data_rate");
 		dataRateStrings[20] = HBAConstants.getString("fibre_nvram_5_data_rate");
 		dataRateStrings[21] = HBAConstants.getString("fibre_nvram_5_data_rate");
 		for(int ii=22; ii<50; ii++)
 		dataRateStrings[ii] = HBAConstants.getString("fibre_nvram_6_data_rate");
 		for(int ii=50; ii<130; ii++)
 		dataRateStrings[ii] = HBAConstants.getString("fibre_nvram_7_data_rate");
 		return dataRateStrings;
 		}


		@Override
		public void onNPARInfoUpdate() {
			
		}
		public String getRunningFWVersionLabel(AdapterSubSystemID adapterid, Adapter adapter) {
			
			// Only Ethernet ports with a Schultz FCoE subsystem entry use the MPI firmware
			// caption; every other port, including one with no entry, uses the plain firmware
			// caption.
			if (adapter.isEthernetAdapter() && adapterid!=null && adapterid.isSchultzFcOEHBA()) {
				return HBAConstants.getString("Firmware_MPI_Version_Info");
			} else {
				return HBAConstants.getString("Firmware_Version_Info");
			}			
	    }
		
		/**
		 * Environment answer for Fibre Channel ports: it looks up the subsystem entry again, then
		 * writes the temperature, or n_a with a warning on a nonzero status, into column 1 of row
		 * 8 for 8G-only entries and row 9 otherwise. A null result or status only warns, and a
		 * missing entry leaves the table untouched.
		 */
		AsyncCallback<EnvResponse> callbackEnvironmentInfo = new AsyncCallback<EnvResponse>() {	
			@Override
			public void onSuccess(EnvResponse result) {
				if ((result != null) && (result.status != null)) {
					AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_PortAdapter.getSubSystemDeviceID(), 
							m_PortAdapter.getSubSystemVendorID());
					if (adapterSubSystemID != null) {
						if (result.status.iStatus == 0) {
							thermalTempLabel2 = String.valueOf(result.iTemp);
							if (adapterSubSystemID.is8GOnlyHBA()) {
								rows.setText(8, 1, thermalTempLabel2); 
							}else {
								rows.setText(9, 1, thermalTempLabel2);
							}
						}else {
						    thermalTempLabel2 = HBAConstants.getString("n_a");
						    if (adapterSubSystemID.is8GOnlyHBA()) {
							     rows.setText(8, 1, thermalTempLabel2); 
						    }else {
							     rows.setText(9, 1, thermalTempLabel2);
						    }
							MainEntryPoint.getService().warn("callbackEnvironmentInfo failed. status=" + result.status.iStatus, CallBackUtil.callBackTrace);
						}
					}
				}else {
				    MainEntryPoint.getService().warn("callbackEnvironmentInfo failed status=null",
				                CallBackUtil.callBackTrace);
				}
			}

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.getService().warn("callbackEnvironmentInfo failed !",
		                CallBackUtil.callBackTrace);
			}
		};
		
		/**
		 * A port that is not the NPAR management function takes the answer from the NIC that
		 * MainEntryPoint finds by adapter serial, or shows No when none is found. A
		 * management-function port shows No when NPAR is enabled, and otherwise its own SR-IOV
		 * flag.
		 */
		public String getSRIOVEnable(EthernetAdapter ethAdapter) {
			EthernetAdapter adapter=ethAdapter;
			if(!adapter.isNPARManagementFunction()) {
				adapter=(EthernetAdapter)MainEntryPoint.findNICWithAdapterSerial(ethAdapter);
				if(adapter!=null) {
					return adapter.isSRIOVEnabled()?"Yes":"No";
				}
					
			}
			if(adapter!=null && adapter.isNPAREnabled())
				return "No";
			return (adapter!=null&&adapter.isSRIOVEnabled())?"Yes":"No";
		}
		
}
