/*
 * Builds the utilities tab for one Fibre Channel adapter: a header showing host and port identity,
 * plus boxes for driver update, HBA parameters (NVRAM) and flash. The constructor links the panel
 * to a FlashUpdateOwner and an FCFlashUpdateHandler. jbInit then lays out the widgets and decides
 * which buttons appear and are enabled, using the host OS, the adapter's subsystem ID lookup and
 * several version checks. Button clicks either open a file-upload dialog or send an RPC request
 * whose reply goes to a callback on the update handler. The handler disables the panel while an
 * operation runs, and flash start and finish are reported to the Host by adapter serial number.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.UpdateFlash;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawAdapterRequest;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import gwtupload.client.SingleUploader;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the panel that displays information and flash update for an Adapter.
 */
public class AdapterUtilitiesTabPanel extends FlashUpdatePanel implements WaitListener, UpdateFlash, ConnectionListener {
    /**
     * Automation helper consulted by attachIds; ids are attached only when it reports automation
     * enabled.
     */
    AutomationTestDriver testDriver = AutomationTestDriver.get();
    
    /**
     * Hardware-type bit flags. getHardwareType ORs them together, so one result can carry both a
     * type bit and the INVALID bit.
     */
    public static final int HARDWARE_TYPE_FC = 0x00000001;
    public static final int HARDWARE_TYPE_FCoE = 0x00000002;
    public static final int HARDWARE_TYPE_INVALID = 0x80;
    
    /**
     * Host-type bit flags, ORed by getHostType. Only one type bit is ever set per host, but the
     * INVALID bit is tested by masking.
     */
    public static final int HOST_TYPE_IA32 = 0x00000001;
    public static final int HOST_TYPE_IA64 = 0x00000002;
    public static final int HOST_TYPE_AMD64 = 0x00000004;
    public static final int HOST_TYPE_LINUX = 0x00000008;
    public static final int HOST_TYPE_SOLARIS = 0x00000010;
    public static final int HOST_TYPE_INVALID = 0x80;
  
	/**
	 * Subsystem-ID table shared by every instance and by the static getHardwareType, used to
	 * classify the adapter by its subsystem device and vendor IDs.
	 */
	private static AdapterSubSystemIDs              m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    /**
     * Performs the actual uploads and RPC follow-ups. It must exist before jbInit runs, because
     * jbInit passes its callbacks to getProperty.
     */
    FCFlashUpdateHandler					updateHandler = null;
	/**
	 * Cached results of getHardwareType and getHostType, refreshed only when the driver-update
	 * button is clicked.
	 */
	int m_nHardwareType = 0;
	int m_nHostType = 0;
	
	/**
	 * Host and adapter are stored before jbInit, and jbInit reads both to decide the layout and
	 * button states.
	 */
	public AdapterUtilitiesTabPanel(FibreAdapter adapter)
    {
        super();
        
        MainEntryPoint.getService().traceAt(600,
                                            "in AdapterUtilitiesTabPanel()",
                                            callBackTrace);
      
        // The host is taken from the adapter itself, so flash events fired on m_Host concern the
        // host that owns this adapter.
        m_Host = adapter.getHost();
        m_Adapter = adapter;
        
      
        // Registers for host connect and disconnect events so that hostDisconnected can stop the
        // flash monitor for this adapter.
        m_Connection.addConnectionListener(this);
        
        isLiveHost = true;
        // The owner is created before the handler because assignOwner binds the handler to it; the
        // handler then reports progress back to this panel.
        flashUpdateOwner = new FlashUpdateOwner(m_Adapter,m_Host,false,true,false,this);
        updateHandler = new FCFlashUpdateHandler(this);
        updateHandler.assignOwner(flashUpdateOwner);
        
        // A failure inside jbInit is only printed, so the panel still exists but may be partly
        // laid out.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        MainEntryPoint.getService().traceAt(600,
                                            "out AdapterUtilitiesTabPanel()",
                                            callBackTrace);
    }
    
    /**
     * Lays out the tab and sets the initial state of every update button. Later checks override
     * earlier ones, so the order of the blocks below decides the final state; several checks query
     * server properties whose callbacks may change buttons again after this method returns.
     */
    private void jbInit()
    {
    	ScrollPanel sp = new ScrollPanel();
    	sp.setSize("100%", "100%");
        
    	VerticalPanel mainVPanel = new VerticalPanel();
    	mainVPanel.setSize("98%", "98%");
    	
    	// Registers this panel with the host as a flash-update client for this adapter, which lets
    	// the host call enableFlash and disableFlash.
    	m_Host.registerFlashUpdateClients(m_Adapter,this);
    	
    	// The header gets flags for iSCSI, virtual adapter, and whether the adapter is one of the
    	// three FCoE kinds that updateInformation later gives a MAC address.
    	m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(),true, ((FibreAdapter)(m_Adapter)).isVirtualAdapter(), ((FibreAdapter)(m_Adapter)).isSchultzFCoEAdapter() || ((FibreAdapter)(m_Adapter)).isP3PFCoEAdapter() || ((FibreAdapter)(m_Adapter)).isHildaFCoEAdapter());
    	mainVPanel.add(m_HeaderPanel); 
     
    	m_HeaderPanel.setSize("96%", "10%");
    	// Header cell takes 10% of the height; the info panel below takes 85%.
    	mainVPanel.setCellHeight(m_HeaderPanel, "10%");
    	mainVPanel.setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
    	mainVPanel.setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE);
    	  
        titledBorder1 = new SANsurferCaptionPanel("Driver");
        titledBorder1.setSize("94%", "100px");

        titledBorder2 = new SANsurferCaptionPanel("HBA Parameters");
        titledBorder2.setSize("94%", "150px");

        titledBorder3 = new SANsurferCaptionPanel("Flash");
        titledBorder3.setSize("94%", "150px");
        
        templateTitledBorder = new SANsurferCaptionPanel("Templates");
        templateTitledBorder.setSize("70%", "70%");

        // Relative positioning on the panel's element gives absolutely placed children a reference
        // box.
        getElement().getStyle().setProperty("position", "relative");
        
        updateDriverjButton.setText(HBAConstants.getString("Update_Driver"));

        // The tooltip text depends on whether the host is Windows, Linux or Solaris; other hosts
        // keep no tooltip.
        setDriverUpdateButtonTitle();  
        updateDriverjButton.addClickHandler(new ClickHandler()
                {
                    public void onClick(ClickEvent event)
                    {
                        updateDriverjButton_actionPerformed();
                    }
                });
         
        m_DriverjPanel.add(updateDriverjButton);
        m_DriverjPanel.add(jPanel1);
        
        m_DriverjPanel.setSize("100%", "100%");
        titledBorder1.add(m_DriverjPanel);
  
        // Update Flash Button
        updateFlashjButton.setText(HBAConstants.getString("Update_Flash"));
        updateFlashjButton.setTitle(HBAConstants.getString("update_flash_ttip"));
        updateFlashjButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
            }
        });
        
        updateOptionROMjButton.setText(HBAConstants.getString("Update_OptionROM"));
        updateOptionROMjButton.setTitle(HBAConstants.getString("update_optionrom_ttip"));
        // Only this flash button opens an upload dialog; see
        // updateOptionROMjButton_actionPerformed.
        updateOptionROMjButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                updateOptionROMjButton_actionPerformed();
            }
        });
        updateBootOptionROMjButton.setText(HBAConstants.getString("Update_Boot_OptionROM"));
        updateBootOptionROMjButton.setTitle(HBAConstants.getString("update_boot_optionrom_ttip"));
        updateBootOptionROMjButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
            }
        });
        updateFWOptionROMjButton.setText(HBAConstants.getString("Update_FW_OptionROM"));
        updateFWOptionROMjButton.setTitle(HBAConstants.getString("update_fw_optionrom_ttip"));
        updateFWOptionROMjButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
            }
        });
        updateMPIOptionROMjButton.setText(HBAConstants.getString("Update_MPI_OptionROM"));
        updateMPIOptionROMjButton.setTitle(HBAConstants.getString("update_mpi_optionrom_ttip"));
        updateMPIOptionROMjButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
            }
        });
        updateNVRAMjButton.setText(HBAConstants.getString("Update_NVRAM"));
        updateNVRAMjButton.setTitle(HBAConstants.getString("update_NVRam_ttip"));
        // Legacy NVRAM update, placed for adapters outside the 4G to 32G families.
        updateNVRAMjButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                updateNVRAMjButton_actionPerformed();
            }
        });
        
        updateNVRAMjButtonEx.setText(HBAConstants.getString("Update_NVRAM"));
        updateNVRAMjButtonEx.setTitle(HBAConstants.getString("update_NVRam_ttip"));
        // Extended NVRAM update, placed for 4G, 8G, 16G and 32G adapters.
        updateNVRAMjButtonEx.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                updateNVRAMjButtonEx_actionPerformed();
            }
        });
        
        saveNVRAMjButtonEx.setText(HBAConstants.getString("Save_NVRAM"));
        saveNVRAMjButtonEx.setTitle(HBAConstants.getString("save_NVRam_ttip"));
        saveNVRAMjButtonEx.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                saveNVRAMjButtonEx_actionPerformed();
            }
        });

        // A null result means the adapter is unknown to the table; every later check tests for
        // null before using it.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
        		                                                                             m_Adapter.getSubSystemVendorID());
        
        // Fills the template list before the checkbox handler is attached;
        // populateTemplateComboBox also leaves the checkbox unchecked and the list disabled.
        populateTemplateComboBox(adapterSubSystemID);
        
        m_TemplatejCheckBox.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                m_TemplatejCheckBox_actionPerformed();
            }
        });
        
        infojPanel.add(titledBorder3);
        
        // Adapters with 1MB flash get the option ROM button, other known adapters on non-macOS
        // hosts get the plain flash button, and unknown adapters get neither.
        if ((adapterSubSystemID != null) && (adapterSubSystemID.is1MBFlashSupported()))
        {
            m_FlashjPanel.add(updateOptionROMjButton);
        }
        
        else if (!m_Host.isMacOSXHost()  &&  (adapterSubSystemID != null) && (!adapterSubSystemID.is1MBFlashSupported()))
        {
            m_FlashjPanel.add(updateFlashjButton);
        }
        
        m_FlashjPanel.setSize("100%", "100%");
        titledBorder3.add(m_FlashjPanel);                
        
        // For 4G and 8G adapters, three stored option-ROM settings are read from the server. Each
        // reply is handled by its own callback on the update handler, with "false" as the default.
        if(adapterSubSystemID != null  &&  (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA()))
        {
        	MainEntryPoint
	        .getService()
	        .getProperty(
	        		HBAConstants.getString("node_config_optionrom_mpi_enabled"),
	        	    HBAConstants.getString("false"),
	                updateHandler.callBackGetPropertyRestoreMPIEnable);
        	
        	MainEntryPoint
	        .getService()
	        .getProperty(
	        		HBAConstants.getString("node_config_optionrom_fw_enabled"),
	        		HBAConstants.getString("false"),
	        		updateHandler.callBackGetPropertyRestoreFWEnable);
        	
        	MainEntryPoint
	        .getService()
	        .getProperty(
	        		HBAConstants.getString("node_config_optionrom_boot_enabled"),
	        		HBAConstants.getString("false"),
	        		updateHandler.callBackGetPropertyRestoreBootCodeEnable);
        }
        infojPanel.add(titledBorder2);
        
        VerticalPanel templateTopjPanel = new VerticalPanel();
        // 4G to 32G adapters get the save and extended update buttons. All others get the legacy
        // update button, which goes into the template column.
        if(adapterSubSystemID != null  && (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA()))
        {
        	m_HBAParametersjPanel.add(saveNVRAMjButtonEx);
        	templateTopjPanel.add(updateNVRAMjButtonEx);
            m_HBAParametersjPanel.setSize("100%", "100%");   
        }            
        else
        {
       	    templateTopjPanel.add(updateNVRAMjButton);
            m_HBAParametersjPanel.setSize("100%", "100%");
        }  
        // The template column is attached only for known adapters other than 2100 and 2200.
        // Without that, the update button placed in templateTopjPanel is never shown.
        if (adapterSubSystemID != null && !m_Adapter.is2100() && !m_Adapter.is2200())
        {
            // This exclusion list matches populateTemplateComboBox, except that 16G and 32G are
            // also excluded here, so those adapters show the update button without the template
            // box.
            if (!(adapterSubSystemID.isFibreLiteAdapter() || adapterSubSystemID.isFcOEHBA() || adapterSubSystemID.isSchultzFcOEHBA() 
            	|| adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA()))
            {
                m_HBAParametersjPanel.add(templateTopjPanel);
                
                m_TemplatejPanel.add(m_TemplatejCheckBox);
                m_TemplatejPanel.add(m_TemplatejComboBox);
                templateTitledBorder.add(m_TemplatejPanel);
         
                templateTopjPanel.add(templateTitledBorder);
                
                m_TemplatejPanel.setSize("100%", "100%");
                templateTopjPanel.setSize("100%", "100%");
            }
            else
            {
            	m_HBAParametersjPanel.add(templateTopjPanel);
            }
        }
        
        // Adds restore defaults for the speed families and for the Helga FCoE adapters.
        if((adapterSubSystemID != null && (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA() || adapterSubSystemID.isHelgaFCoEHBA())))
        {
        	m_HBAParametersjPanel.add(saveNVRAMjButtonEx);
        	m_HBAParametersjPanel.add(restoreDefaultsJButton);
        }        
        
        titledBorder2.add(m_HBAParametersjPanel);
        restoreDefaultsJButton.setText(HBAConstants.getString("restore_defaults"));
        // The handler is attached after the button was placed, which still works because the
        // button is already built.
        restoreDefaultsJButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                restoreDefaultsButton_actionPerformed();
            }
        });
        
        // The driver box is shown only on Windows, Solaris, and Linux hosts for which
        // isLinuxCitrixHost is false.
        if (m_Host.isWindowsHost() || m_Host.isSolarisHost() || (m_Host.isLinuxHost() && !m_Host.isLinuxCitrixHost()))
            infojPanel.add(titledBorder1);
        
        infojPanel.setSize("98%", "40%");
        
        mainVPanel.add(infojPanel);
        mainVPanel.setCellHeight(infojPanel, "85%");
        mainVPanel.setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
        mainVPanel.setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_MIDDLE);
        
        sp.add(mainVPanel);
        
        add(sp);
       
        // Fills the header labels now that the header panel exists.
        updateInformation();
        
        // On SPARC Solaris, PowerPC Linux and macOS hosts, the flash button is relabelled using
        // the Update_FCode string.
        if (m_Host.isSolarisSparcHost() ||  m_Host.isLinuxPPCHost()  || m_Host.isMacOSXHost())
        {
            updateFlashjButton.setText(HBAConstants.getString("Update_FCode"));         
        }
        
        // For an OS type containing the Novell_Name string, all flash buttons are disabled, and a
        // server property then decides through a callback whether the flash button is hidden.
        if (m_Host.getOSType().indexOf(HBAConstants.getString("Novell_Name")) != -1)
        {
            updateFlashjButton.setEnabled(false);
            updateOptionROMjButton.setEnabled(false);
            updateBootOptionROMjButton.setEnabled(false);
            updateFWOptionROMjButton.setEnabled(false);
            updateMPIOptionROMjButton.setEnabled(false);
            
            MainEntryPoint
            .getService()
            .getProperty(
                    HBAConstants.getString("node_utilities_flash_button_invisible"),
                    HBAConstants.getString("false"),
                    updateHandler.callBackGetPropertyFlashButtonInv);
        }
        if (m_Host.isLinuxHost())
        {
            // On Linux, flash is blocked unless the adapter's driver version passes
            // SupportedVersions.isFlashFixedLinuxVersion; the same invisibility property is then
            // queried.
            if (!SupportedVersions.isFlashFixedLinuxVersion(m_Adapter.getDeviceDriverVersion()))
            {
                updateFlashjButton.setEnabled(false);
                updateOptionROMjButton.setEnabled(false);
                updateBootOptionROMjButton.setEnabled(false);
                updateFWOptionROMjButton.setEnabled(false);
                updateMPIOptionROMjButton.setEnabled(false);
                
                MainEntryPoint
                .getService()
                .getProperty(
                        HBAConstants.getString("node_utilities_flash_button_invisible"),
                        HBAConstants.getString("false"),
                        updateHandler.callBackGetPropertyFlashButtonInv);
            }
        }
            
        // Queried on every host, with "true" as the default; the callback applies it after this
        // method has set the synchronous states.
        MainEntryPoint
        .getService()
        .getProperty(
                HBAConstants.getString("node_utilities_flash_button_enable"),
                HBAConstants.getString("true"),
                updateHandler.callBackGetPropertyFlashButtonEnable);
        
        
        // Save is disabled when NVRAMByteToFile reports that saving is unsupported for this
        // adapter.
        if (!NVRAMByteToFile.saveNVRAMSupported(m_Adapter))
        {
             saveNVRAMjButtonEx.setEnabled(false);
        }
         
        // The subsystem must be both known and enabled. If it is, only the IA64 check applies;
        // otherwise every update button is disabled and the adapter-type-check property is
        // requested.
        if ((adapterSubSystemID != null) && (adapterSubSystemID.isEnabled()))
        {
        
        // On an IA64 OS with a 21xx, 22xx, 23xx or 2312 ISP, the flash button is hidden rather
        // than disabled.
        if (((m_Host.getOSType().indexOf(HBAConstants.getString("IA64_lower")) != -1) ||
                (m_Host.getOSType().indexOf(HBAConstants.getString("IA64_upper")) != -1)) &&
                ((adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_21xx_Full")) != -1) ||
                (adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_22xx_Full")) != -1) ||
                (adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_23xx_Full")) != -1) ||
                (adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_2312_Full")) != -1)))
           updateFlashjButton.setVisible(false);
        // do not allow flash update on an unknown adapter
        } else {
            // Disable specific flash update components only
            MainEntryPoint
             .getService()
             .getProperty(
                     HBAConstants.getString("node_option_adapter_type_check"),
                     HBAConstants.getString("true"),
                     callBackGetPropertyAdapterTypeCheck);
            
            saveNVRAMjButtonEx.setEnabled(false);
            
            updateFlashjButton.setEnabled(false);
            updateDriverjButton.setEnabled(false);
            updateDriverjButton.setVisible(false);
            updateOptionROMjButton.setEnabled(false);
            updateBootOptionROMjButton.setEnabled(false);
            updateFWOptionROMjButton.setEnabled(false);
            updateMPIOptionROMjButton.setEnabled(false);
        	restoreDefaultsJButton.setEnabled(false);
        }
      
        // This runs after the unknown-adapter block and sets the driver button's visibility and
        // enabled state itself, so its result is the final one.
        valAndShowDriverButton(adapterSubSystemID);

        // save nvram is disabled for Novell host     
        if (m_Host.getOSType().indexOf(HBAConstants.getString("Novell_Name")) != -1)
        {
            saveNVRAMjButtonEx.setEnabled(false);
        } 

        // Wait dialog created with this panel as its WaitListener, which receives
        // cancelButtonPressed.
        m_WaitForGetJDialog = new WaitForGetJDialog(HBAConstants.getString("please_wait_title"), false, this);          
        
        // The BIOS-chip checks run last among the flash rules and can only hide or disable
        // buttons.
        checkBIOSAndDisableButtons();
		
		// The in-progress check applies only if the button is still enabled, so it never
		// re-enables one. Example: if another tab started a flash for this serial number, the
		// button stays disabled.
		if(updateOptionROMjButton.isEnabled()) {
			updateOptionROMjButton.setEnabled(!m_Host.isFlashInProgress(m_Adapter.getSerialNumber()));
		}
		// Adapters for which isSupportFlashHelgaStorage is false always lose the option ROM
		// button, whatever the earlier checks decided.
		if(!MainEntryPoint.instance().isSupportFlashHelgaStorage(m_Adapter)) {
			updateOptionROMjButton.setEnabled(false);
		}

		attachIds();
    }

   /**
    * Only the driver button is affected; the flash and NVRAM buttons are left as they are.
    */
   public void buttonControl(boolean bEnable)
   {
      updateDriverjButton.setEnabled(bEnable);
   }
   
   /**
    * Copies identity fields from the adapter into the header. Non-fibre adapters get only the host
    * name, and only the three FCoE kinds also get a MAC address.
    */
   private void updateInformation()
    {
      m_HeaderPanel.setHostName(m_Host.getHostName());
        
        if (m_Adapter.isFibreAdapter())
        {
        	// The real port number is turned into a string by concatenation, and the virtual flag
        	// lets the header mark virtual ports.
        	m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+"",((FibreAdapter)(m_Adapter)).isVirtualAdapter()); 
        	m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
        	m_HeaderPanel.setPortName(((FibreAdapter)(m_Adapter)).getPortName());
        	m_HeaderPanel.setNodeName(((FibreAdapter)(m_Adapter)).getNodeName());
        	m_HeaderPanel.setPortID(((FibreAdapter)(m_Adapter)).getPortID());
        	if(((FibreAdapter)(m_Adapter)).isSchultzFCoEAdapter() || ((FibreAdapter)(m_Adapter)).isP3PFCoEAdapter() || ((FibreAdapter)(m_Adapter)).isHildaFCoEAdapter())
        		m_HeaderPanel.setMAC(((FibreAdapter)(m_Adapter)).getFCoEMAC());
        }
    }

    /**
     * The template list is usable only while the checkbox is checked. The NVRAM update actions
     * read the same checkbox to choose template mode over file upload.
     */
    void m_TemplatejCheckBox_actionPerformed()
    {
        if (m_TemplatejCheckBox.isChecked())
        {
        	m_TemplatejComboBox.setEnabled(true);     	
        }
        else
        	m_TemplatejComboBox.setEnabled(false);
    }
   
   
   /**
    * Nothing to do here: the wait dialog's cancel leaves no state on this panel to undo.
    */
   @Override
public void cancelButtonPressed()
   {      
   }
   /**
    * Opens a modal upload dialog for an option ROM image. The handler takes over the uploader's
    * events before the servlet path is set. The panel is disabled and a flash start is reported
    * for this adapter's serial number until the upload finishes or is cancelled.
    */
   void updateOptionROMjButton_actionPerformed()
   {
	   m_UploadDialogBox = new DialogBox();
	   m_UploadDialogBox.setText("File upload");
	   m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
	   
	   DockPanel uploadPanel = new DockPanel();	   
	   m_UploadDialogBox.add(uploadPanel);
	   SingleUploader defaultUploader = new SingleUploader();	   
	   // 120000 ms is two minutes. The timeout is set through a static method, so it applies to
	   // every SingleUploader until another value is set.
	   SingleUploader.setUploadTimeout(120000); // 2 minutes
	   
	   updateHandler.handleOptionROMUpdate(defaultUploader);
	   defaultUploader.setServletPath(MainEntryPoint.appName+"/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");
	   

	   SANsurferButton cancelButton = new SANsurferButton("Cancel");
	   // Cancel undoes the start steps: it hides the dialog, re-enables the panel, reports the
	   // flash as finished (clearing the in-progress state checked at construction), and hides any
	   // progress display.
	   cancelButton.addClickHandler(new ClickHandler() 
	   {
		   public void onClick(ClickEvent event) 
		   {
			   canceljButton_actionPerformed();
			   updateHandler.enablePanel(true);
			   
			   m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
			   if(updateHandler!=null && updateHandler.flashUpdatePanel!=null)
				   updateHandler.flashUpdatePanel.showProgressPanel(false);
		   }
	   });
	   uploadPanel.add(cancelButton, DockPanel.SOUTH); 
	   uploadPanel.add(defaultUploader, DockPanel.CENTER); 
	   
	   uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);
	   
	   // The glass layer blocks clicks on the rest of the page while the dialog is open.
	   m_UploadDialogBox.setGlassEnabled(true);
	   m_UploadDialogBox.center();
	   
	   updateHandler.enablePanel(false);
	   // Reported after the dialog is shown, keyed by serial number so other panels can see that
	   // this adapter is being flashed.
	   m_Host.fireFlashUpdateStart(m_Adapter.getSerialNumber());
   }
 
   /**
    * With the template checkbox checked, no file is needed and the handler starts the
    * template-based raw NVRAM save. Otherwise an upload dialog like the option ROM one is shown,
    * with a 20-second timeout and no flash-start report.
    */
   void updateNVRAMjButton_actionPerformed()
   {
        if (m_TemplatejCheckBox.isChecked())
        {
            updateHandler.startTemplateSaveRawNVRAMReply(); 
        }
        else  // file upload
        {
	        m_UploadDialogBox = new DialogBox();
		    m_UploadDialogBox.setText("File upload");
		    m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
		    
		    DockPanel uploadPanel = new DockPanel();	   
		    m_UploadDialogBox.add(uploadPanel);
		    SingleUploader defaultUploader = new SingleUploader();	   
		    // 20000 ms is 20 seconds. Because the setting is static, this also replaces any
		    // two-minute value set by an earlier option ROM dialog.
		    SingleUploader.setUploadTimeout(20000);
		    
		    updateHandler.handleNVRAMUpdate(defaultUploader);     
		    defaultUploader.setServletPath(MainEntryPoint.appName+"/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");
		    
		    SANsurferButton cancelButton = new SANsurferButton("Cancel");
		    cancelButton.addClickHandler(new ClickHandler() 
		    {
		        public void onClick(ClickEvent event) 
		        {
		            canceljButton_actionPerformed();
		            updateHandler.enablePanel(true);
		            m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
		        }
		   });
		   uploadPanel.add(cancelButton, DockPanel.SOUTH); 
		   uploadPanel.add(defaultUploader, DockPanel.CENTER); 
      
		   m_UploadDialogBox.setGlassEnabled(true);
		   m_UploadDialogBox.center();
      
		   updateHandler.enablePanel(false);
        }
   }      
   
   
   /**
    * Hides whichever upload dialog was opened last, since each action replaces m_UploadDialogBox.
    */
   void canceljButton_actionPerformed()
   {
       m_UploadDialogBox.hide();
   }
   
   /**
    * Extended NVRAM counterpart of updateNVRAMjButton_actionPerformed. The template path calls the
    * Ex reply handler, and the upload path reuses handleNVRAMUpdate; cancel only hides the dialog
    * and re-enables the panel.
    */
   void updateNVRAMjButtonEx_actionPerformed()
   {
        if (m_TemplatejCheckBox.isChecked())
        {
            updateHandler.startTemplateSaveRawNVRAMExReply(); 
        }
        else  // file upload
        {
	        m_UploadDialogBox = new DialogBox();
		    m_UploadDialogBox.setText("File upload");
		    m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
		    
		    DockPanel uploadPanel = new DockPanel();	   
		    m_UploadDialogBox.add(uploadPanel);
		    SingleUploader defaultUploader = new SingleUploader();	   
		    SingleUploader.setUploadTimeout(20000);
		    
		    updateHandler.handleNVRAMUpdate(defaultUploader);     
		    defaultUploader.setServletPath(MainEntryPoint.appName+"/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");
		    
		    SANsurferButton cancelButton = new SANsurferButton("Cancel");
		    cancelButton.addClickHandler(new ClickHandler() 
		    {
		        public void onClick(ClickEvent event) 
		        {
		            canceljButton_actionPerformed();
		            updateHandler.enablePanel(true);
		        }
		   });
		   uploadPanel.add(cancelButton, DockPanel.SOUTH); 
		   uploadPanel.add(defaultUploader, DockPanel.CENTER); 
		   uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);
		   
		   m_UploadDialogBox.setGlassEnabled(true);
		   m_UploadDialogBox.center();
		   
		   updateHandler.enablePanel(false);
        }
   }  
 
   /**
    * These setters store the computed types in fields that updateDriverjButton_actionPerformed
    * reads and passes to ChooseDriverDialog.
    */
   public void setHardwareType() {
	   m_nHardwareType = getHardwareType(m_Adapter);
   }
   
   public void setHostType() {
	   m_nHostType = getHostType(m_Host);
   }
   
   /**
    * Builds a bit mask: 2100 and 2200 adapters get INVALID, then a known subsystem adds FC or FCoE
    * while an unknown one adds INVALID. Example: a 2200 whose subsystem is known and FC yields
    * 0x80 | 0x01 = 0x81. A null adapter yields 0, which has no INVALID bit.
    */
   public static int getHardwareType(Adapter adapter) {
       int hardwareType = 0;
       if (adapter != null) {
           if (adapter.is2100() || adapter.is2200()) {
               hardwareType |= HARDWARE_TYPE_INVALID;
           }
           // We will assume that if we cannot derive the
           // HBA type from a given adapter then we cannot
           // flash update the adapter.
           AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
                   adapter.getSubSystemVendorID());
           // Any known subsystem that is not FC is counted as FCoE.
           if (adapterSubSystemID != null) {
               if (adapterSubSystemID.isFC()) {
                   hardwareType |= HARDWARE_TYPE_FC;
               }
               else {
                   hardwareType |= HARDWARE_TYPE_FCoE;
               }
           }
           else {
               hardwareType |= HARDWARE_TYPE_INVALID;
           }
       }
       return hardwareType;
   }
   
   /**
    * Windows is split by CPU: IA64 is tested first, then x64, then IA32 as the fallback. Linux and
    * Solaris get their own bits, and anything else, including a null host, gets INVALID. Example:
    * a Windows x64 host yields 0x04.
    */
   public static int getHostType(Host host) {
       int hostType = 0;
       if (host != null) {
           if (host.isWindowsHost() && host.isIA64Host()) {
               hostType |= HOST_TYPE_IA64;
           }
           else if (host.isWindowsHost() && host.isx64Host()) { 
           	hostType |= HOST_TYPE_AMD64;
           } else if (host.isWindowsHost()) {
               hostType |= HOST_TYPE_IA32;
           }
           else if (host.isLinuxHost()) {
               hostType |= HOST_TYPE_LINUX;
           }
           else if (host.isSolarisHost()) { 
           	hostType |= HOST_TYPE_SOLARIS;
           } else {
               hostType |= HOST_TYPE_INVALID;
           }
       }
       else {
           hostType |= HOST_TYPE_INVALID;
       }
       return hostType;
   }

   /**
    * The types are recomputed on each click. The host check runs first, so an unsupported host
    * shows the OS message even if the adapter is also invalid. Example: hardware 0x81 on a Linux
    * host (0x08) reaches the second branch, because 0x81 & 0x80 equals 0x80.
    */
   void updateDriverjButton_actionPerformed()
   {
       setHardwareType();
       setHostType();
       if ((m_nHostType & HOST_TYPE_INVALID) == HOST_TYPE_INVALID) {
           MessageDisplayDialog dlg = new MessageDisplayDialog("Driver Update",
               "This feature is only available on Windows, Linux and Solaris.");
            
           dlg.center();
           dlg.show();
       }
       else if ((m_nHardwareType & HARDWARE_TYPE_INVALID) == HARDWARE_TYPE_INVALID) {
           MessageDisplayDialog dlg = new MessageDisplayDialog("Driver Update",
               "Cannot update driver. Invalid adapter type or not supported.");
            
           dlg.center();
           dlg.show();
       } else {
           // Only valid host and hardware types reach the driver chooser, which receives both
           // masks.
           ChooseDriverDialog dlg = new ChooseDriverDialog(this,
               m_Host, m_Adapter, false,
               m_nHardwareType, m_nHostType);
           
           dlg.setGlassEnabled(true);
           dlg.center();
           
           dlg.show();
       }

   }

   
   //-------------------------------------------------------------------------------------
   
   
   
   void restoreDefaultsButton_actionPerformed() {
	   MainEntryPoint
	    .getService()
	    .traceAt(900,
				 "in restoreDefaultsButton_actionPerformed()",
                        FlashUpdatePanel.callBackTrace);
    
       
       
       OptionROMRequest tRequest = new OptionROMRequest();
       tRequest.iAdapter = m_Adapter.getAdapterNumber();
       AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
														m_Adapter.getSubSystemVendorID());
      
      		// 16G CNA-only adapters and the Helga FCoE adapters get 162; every other adapter,
      		// including an unknown one, gets 7.
      		if((adapterSubSystemID != null) &&
        		(adapterSubSystemID.is16GCNAOnlyHBA()
        		 || adapterSubSystemID.isHelgaFCoEHBA()))
        		 
        	{    	
        		tRequest.iReserved = 162;
        	}
        	else
        		tRequest.iReserved = 7;         
        
        MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), tRequest, updateHandler.callbackGetOptionROMEx);
        
        updateHandler.enablePanel(false);
	} 
   
   /**
    * Requests the adapter's raw NVRAM by adapter number; the reply goes to the handler's
    * callbackGetRawNVRAMToFile, and the panel is disabled until then.
    */
   void saveNVRAMjButtonEx_actionPerformed()
   {
       synchronized (m_tCurrentActiveGetComWrapper)
       {
           RawAdapterRequest tRequest = new RawAdapterRequest();
           tRequest.iAdapterNumber = m_Adapter.getAdapterNumber();
           MainEntryPoint.getService().GetRawNVRAM(m_Host.getHostName(),
                                                   tRequest,
                                                   updateHandler.callbackGetRawNVRAMToFile);
           
           updateHandler.enablePanel(false); 
       }
   }
       
/**
 * Called back through the host registration made in jbInit, letting other flash activity lock and
 * unlock this panel.
 */
@Override
public void enableFlash() {
	updateHandler.enablePanel(true);
}

@Override
public void disableFlash() {
	updateHandler.enablePanel(false);
}

/**
 * No action on connect; button states are set only at construction.
 */
@Override
public void hostConnected(Host host) {

}

/**
 * Events arrive for any host, so only a matching host name acts. The owner's monitor is then
 * stopped, and the adapter's flash state is closed so it is not left marked as in progress.
 */
@Override
public void hostDisconnected(Host host) {
	if(host.getHostName().equals(m_Host.getHostName())) {
		flashUpdateOwner.stopMonitor();
		m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
	}
}

/**
 * Gives the main action buttons fixed ids under the "sahi_fcoe_" prefix so automated UI tests can
 * find them. The map keys are the id names.
 */
private void attachIds() {
	if(testDriver.isAutomationEnabled()){
		final Map<String, Widget> widgetMap = new HashMap<String, Widget>();
		widgetMap.put("flashupdateEntireImage", updateOptionROMjButton);
		widgetMap.put("restoreDefaultsButton", restoreDefaultsJButton);
		widgetMap.put("updateDriver", updateDriverjButton);
		widgetMap.put("updateParamsButton", updateNVRAMjButtonEx);
		widgetMap.put("saveParamsToFileButton",saveNVRAMjButtonEx);
		testDriver.attachIdForElements("sahi_fcoe_", widgetMap);
	}
}

private void setDriverUpdateButtonTitle() {
	if (m_Host.isWindowsHost()) {
		updateDriverjButton.setTitle(HBAConstants.getString("update_driver_ttip"));
	}
	else if (m_Host.isLinuxHost()) {
		updateDriverjButton.setTitle(HBAConstants.getString("update_driver_ttip_linux"));
	}
	else if (m_Host.isSolarisHost()) {
		updateDriverjButton.setTitle(HBAConstants.getString("update_driver_ttip_solaris"));
	}
}

/**
 * Only known adapters outside the FibreLite and FCoE families, and other than 2100 or 2200, get
 * entries. 4G and 8G adapters first get items from NVRAMTemplateUtilities, then every eligible
 * adapter gets items from NVRAM2GTemplateUtilities.
 */
private void populateTemplateComboBox(AdapterSubSystemID adapterSubSystemID) {
	if ((adapterSubSystemID != null) &&
			!(adapterSubSystemID.isFibreLiteAdapter() || adapterSubSystemID.isFcOEHBA() 
					|| adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA()) && !m_Adapter.is2100() && !m_Adapter.is2200())
	{
		if (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA())
		{
			int iLength;
			NVRAMTemplateUtilities nvramTemplate = new NVRAMTemplateUtilities();
			String[] oemList = nvramTemplate.getSupportedOEMs(adapterSubSystemID.getISP());
			if (oemList != null)
			{
				// The last entry is dropped unless the adapter is 8G on a Windows host. Example:
				// with five OEMs, a 4G adapter lists four of them, and an 8G adapter on Windows
				// lists all five.
				iLength = oemList.length - 1;
				if (adapterSubSystemID.is8GHBA() && m_Host.isWindowsHost())
					iLength+=1;                   
				for (int i=0; i < iLength; i++)
					m_TemplatejComboBox.addItem(oemList[i]);
			}
		}

		// This list is appended even for 4G and 8G adapters, after any entries added above.
		NVRAM2GTemplateUtilities nvramTemplate = new NVRAM2GTemplateUtilities();
		String[] oemList = nvramTemplate.getSupportedOEMs(adapterSubSystemID.getISP());

		if (oemList != null)
		{
			for (int i=0; i < oemList.length; i++)
			{
				m_TemplatejComboBox.addItem(oemList[i]);
			}
		}
	}

	// Runs for every adapter, so the template controls always start unchecked and disabled.
	m_TemplatejCheckBox.setChecked(false);
	m_TemplatejComboBox.setEnabled(false);
}
/**
 * Starts with the driver button hidden and disabled, shows it for Windows, Linux, and Solaris
 * hosts whose agent passes checkDriverUpdateAgentVersion, then applies exclusions that can only
 * hide it again.
 */
private void valAndShowDriverButton(AdapterSubSystemID adapterSubSystemID) {
	updateDriverjButton.setEnabled(false);
	updateDriverjButton.setVisible(false);

	if (m_Host.isWindowsHost() ||
			(m_Host.isSolarisHost() && SupportedAgentVersions.checkDriverUpdateAgentVersion(m_Host)) ||
			m_Host.isLinuxHost())
	{
		updateDriverjButton.setVisible(true);
		updateDriverjButton.setEnabled(true);
	}

	// Solaris hosts with a 21xx or 22xx ISP lose the button; a null subsystem ID never matches.
	if ((m_Host.isSolarisHost() && ((adapterSubSystemID != null) &&
			(adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_21xx_Full")) != -1))) ||
			(m_Host.isSolarisHost() && ((adapterSubSystemID != null) &&
					(adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_22xx_Full")) != -1))))
	{
		updateDriverjButton.setEnabled(false);
		updateDriverjButton.setVisible(false);
	}

	// the driver update feature is not supported for Solaris and 21xx/22xx adapters
	if ((m_Host.isSolarisHost() && ((adapterSubSystemID != null) &&
			(adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_21xx_Full")) != -1))) ||
			(m_Host.isSolarisHost() && ((adapterSubSystemID != null) &&
					(adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_22xx_Full")) != -1))))
	{
		updateDriverjButton.setEnabled(false);
		updateDriverjButton.setVisible(false);
	}

	// Windows hosts whose OS version contains the 4_0 string lose the button.
	if (m_Host.isWindowsHost() && (m_Host.getOSVersion().indexOf(HBAConstants.getString("4_0")) != -1))
	{
		updateDriverjButton.setEnabled(false);
		updateDriverjButton.setVisible(false);
	}

	// Linux hosts whose driver version contains the vmware_driver_substring string lose the
	// button, as does any host for which isLinuxCitrixHost is true.
	if ((m_Host.isLinuxHost()               && 
			(m_Adapter.getDeviceDriverVersion().indexOf(HBAConstants.getString("vmware_driver_substring")) != -1))
			|| m_Host.isLinuxCitrixHost())
	{
		// vmware
		updateDriverjButton.setEnabled(false);
		updateDriverjButton.setVisible(false);
	}   
}
/**
 * SupportedVersions.hasSingleBIOSChip returns a code, and each code picks a rule deciding which
 * instances lose their flash buttons. Any other code leaves the buttons unchanged, and none of the
 * branches re-enables a button.
 */
private void checkBIOSAndDisableButtons() {
	int iDisable = SupportedVersions.hasSingleBIOSChip(m_Adapter);
	// For code 1, every adapter except adapter number 0 loses the flash buttons.
	if(iDisable == 1
			&& m_Adapter.getAdapterNumber() != 0)
	{
		updateFlashjButton.setVisible(false);
		updateOptionROMjButton.setEnabled(false);
		updateBootOptionROMjButton.setEnabled(false);
		updateFWOptionROMjButton.setEnabled(false);
		updateMPIOptionROMjButton.setEnabled(false);
	}
	else if(iDisable == 2
			&& m_Adapter.getAdapterNumber() == SupportedVersions.findFirstDisabledInstance(m_Adapter))
	{
		updateFlashjButton.setVisible(false);
		updateOptionROMjButton.setVisible(false);
		updateBootOptionROMjButton.setEnabled(false);
		updateFWOptionROMjButton.setEnabled(false);
		updateMPIOptionROMjButton.setEnabled(false);
	}
	else if(iDisable == 4
			&& !SupportedVersions.isFirstEnabledPort(m_Adapter))
	{
		updateFlashjButton.setVisible(false);
		updateOptionROMjButton.setEnabled(false);
		updateBootOptionROMjButton.setEnabled(false);
		updateFWOptionROMjButton.setEnabled(false);
		updateMPIOptionROMjButton.setEnabled(false);
	}
	else if(iDisable == 6
			&& !SupportedVersions.isEvenDisabledInstanceWWPN(m_Adapter))
	{
		updateFlashjButton.setVisible(false);
		updateOptionROMjButton.setEnabled(false);
		updateBootOptionROMjButton.setEnabled(false);
		updateFWOptionROMjButton.setEnabled(false);
		updateMPIOptionROMjButton.setEnabled(false);
	}
}    
}
