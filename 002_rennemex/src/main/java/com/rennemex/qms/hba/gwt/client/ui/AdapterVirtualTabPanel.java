/*
 * Builds and drives the virtual-port tab for one fibre adapter. An optional left side lets the
 * user pick how many vPorts to create, fill them with random unique WWNs and submit them; the
 * right side shows the adapter's virtual topology with a delete button. The limit on new vPorts is
 * recomputed from host type, driver support and adapter limits, minus the vPorts already in the
 * topology, and it re-clamps the count spinner each time. Create and delete show a password dialog
 * when the host has no security context, then send one asynchronous RPC per port. Shared request
 * counters pair each reply with its queued request, and the reply that empties the counter
 * rebuilds the WWN table. The panel also registers with the adapter so that vPort create and
 * delete notices keep its topology current.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.Spinner;
import com.googlecode.gwt.crypto.util.SecureRandom;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVSANVPort;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortNumber;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNEntry;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.vsan.VirtualTopology;
import com.rennemex.qms.hba.gwt.client.vsan.WWNField;
import com.rennemex.qms.hba.gwt.client.vsan.vPort;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Implements UpdatevSAN so the adapter can push vPort changes; only the vPort create and delete
 * handlers act, and the vSAN handlers are empty.
 */
public class AdapterVirtualTabPanel extends VerticalPanel implements UpdatevSAN {
  /**
   * Starts at 512 only to size the WWN and request arrays below; the limit code later overwrites
   * it with the number of vPorts still creatable, so after setup it no longer equals the array
   * length.
   */
  public int MAX_VPORT = 512;
  /**
   * Static, so every instance shares it; it is set to 0 when no vPort can be created and to 1
   * otherwise, and serves as the spinner's lower bound.
   */
  public static int MIN_VPORT = 1;

  Host			m_Host		     = null;
  Adapter		m_Adapter	   = null;

  AdapterInfoTopPanel			headerjPanel = null;

  private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
 
  QValueSpinner m_vpCountSpinner    = null;
  SANsurferButton      m_UpdatejButton         = new SANsurferButton();
  
  FlexTable m_VPortGridLayout = new FlexTable();	
 
  /**
   * Number of WWN fields in use, read from the count spinner by updateGenerateVPortTable; the
   * create loop, generateRandomWWN and getWWNCount cover only indices below it.
   */
  int			m_iWWNs		= 1;
  WWNField[]	m_WWNFields	= new WWNField[MAX_VPORT];
  /**
   * createLeftVirtualPanel stores this field in slot 0, so it is the first WWN shown.
   */
  WWNField		m_WWNField	= new WWNField();

  public static int NUMBER_OF_HBA = 32;
  public static String HBApathValue = null;
  public static String VDSpathValue = null;
  
  public VirtualTopology topology = null;
  
  SANsurferButton	createvPortButton		= new SANsurferButton();
  SANsurferButton	generatevPortButton		= new SANsurferButton();
  SANsurferButton	deletevPortButton		= new SANsurferButton();
  
  private AdapterInfoTopPanel m_HeaderPanel = null;
  
  /**
   * m_iRequests counts replies still expected and m_iTotalRequests the requests sent in the
   * current batch; both button handlers reset them, and create and delete share them.
   */
  int					m_iRequests        = 0;
  int					m_iTotalRequests   = 0;
  RemoteHBAVirtualPortInfo	[]m_RequestsArray       = new RemoteHBAVirtualPortInfo[MAX_VPORT];
  vPort                		[]m_RequestsDeleteArray = new vPort[MAX_VPORT];
  Security            m_Security         = new Security();
  /**
   * Selected topology entries captured by the delete handler, parsed later by the delete request.
   */
  Object []           m_Strings          = null;
	
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	/**
	 * When false, the creation side is not built, the spinner stays null and the delete button is
	 * hidden.
	 */
	boolean isEditable=true;
	


	
  /**
   * An exception from jbInit is only printed, so the panel keeps whatever had been added before
   * it.
   */
  public AdapterVirtualTabPanel(FibreAdapter adapter) {
    m_Host	   = adapter.getHost();
    m_Adapter  = adapter;
    
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Same as the other constructor but can make the tab view-only; isEditable must be set before
   * jbInit builds the layout.
   */
  public AdapterVirtualTabPanel(FibreAdapter adapter, boolean isEditable) {
	    m_Host	   = adapter.getHost();
	    m_Adapter  = adapter;
	    this.isEditable=isEditable;
	    
	    try {
	      jbInit();
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	  }

  /**
   * vSAN create, delete, bind and unbind notices need no action in this panel, so these handlers
   * are empty.
   */
  public void createvSAN(
    int iAdapter,
    int ivSAN) {
  }

  public void deletevSAN(
    int iAdapter,
    int ivSAN) {
  }

  /**
   * Acts only for this adapter's number, and adds the vPort only when the topology has no port
   * with that number, so a vPort already present is not added twice.
   */
  public void createvPort(
    int iAdapter,
    int ivPort,
    char [] wwnn,
    char [] wwpn) {
    if (m_Adapter.getAdapterNumber() == iAdapter) {
      vPort vport = topology.findvPort(ivPort);
      if (vport == null) {
      	vport = new vPort(m_Adapter, wwnn, wwpn, ivPort, 0, 0, 0);
		topology.addvPort(vport);
      }
    }
  }

  /**
   * Removes the numbered vPort only when the notice is for this adapter and the topology knows
   * that number; otherwise nothing happens.
   */
  public void deletevPort(
    int iAdapter,
    int ivPort) {
    if (m_Adapter.getAdapterNumber() == iAdapter) {
    vPort vport = topology.findvPort(ivPort);
      if (vport != null) { 
      	topology.deletevPort(vport);
      }
    }
  }

  public void unbindvSAN(
    int iAdapter,
    int ivSAN,
    int ivPort) {
  }
   
  public void bindvSAN(
    int iAdapter,
    int ivSAN,
    int ivPort) {
  }
   
  /**
   * Toggles the three vPort action buttons together; the spinner and the Update button are not
   * affected.
   */
  public void enableControls(boolean bEnable) {
    createvPortButton.setEnabled(bEnable);
    generatevPortButton.setEnabled(bEnable);
    deletevPortButton.setEnabled(bEnable);
  }

  /**
   * Deregisters from the adapter's vSAN updates so the adapter stops calling back into this panel.
   */
  protected void finalize() throws Throwable {
    if ((m_Adapter != null) &&
        (m_Adapter.isFibreAdapter()) == true) {
      ((FibreAdapter)m_Adapter).deregisterForvSANUpdates(this);
    }
    super.finalize();
  }

  /**
   * Starts from the adapter's raw port name and replaces only byte 1 with a random value. It
   * retries until the resulting WWN matches no vPort numbered 0 to 255 in the topology and no WWN
   * field in use; the loop ends only when a unique value is found.
   */
  private char[] generateRandomWWN() {
    boolean             bValid = false;
    char            wwn[] = ((FibreAdapter)m_Adapter).getRawPortName();

    while (bValid == false) {
      boolean         bFoundDup = false;
      int          irand = 0;

      // nextDouble() * 0xFF truncated gives 0 to 254, and values below 4 are drawn again, so byte
      // 1 lands in 4..254; for example 0.5 gives 127.5, truncated to 127 (0x7F). This matches
      // createvPortButton_actionPerformed, which rejects byte 1 below 0x04.
      while (irand < 4) {
	irand = (int)(new SecureRandom().nextDouble() * 0xFF);
      }

      wwn[1] = (char)irand;

      // Compares the formatted dash-separated hex strings without regard to case, so a vPort name
      // in either case matches.
      for (int i = 0; i < 256; i++) {
	vPort vport = topology.findvPort(i);
	if ((vport != null) &&
	    (vport.getPortName().equalsIgnoreCase(getWWNString(wwn)))) {
	  bFoundDup = true;
	  break;
	}
      }

      // Also checks the fields being prepared in the current batch, so two generated WWNs cannot
      // collide with each other.
      for (int i = 0; i < m_iWWNs; i++) {
	if ((m_WWNFields[i] != null) && 
	    (getWWNString(m_WWNFields[i].getRawWWN()).
	     equalsIgnoreCase(getWWNString(wwn)))) {
	  bFoundDup = true;
	  break;
	}
      }

      if (bFoundDup == false) 
	bValid = true;
    }

    return wwn;
  }

 
  /**
   * Builds the tab only for fibre adapters. The topology must exist before the left panel, because
   * countvPorts and generateRandomWWN read it. The left panel must exist before
   * updateGenerateVPortTable, which reads its spinner.
   */
  private void jbInit() {
    if ((m_Adapter != null) &&
        (m_Adapter.isFibreAdapter()) == true) {
      
      
      ((FibreAdapter)m_Adapter).registerForvSANUpdates(this);
      
      // The last flag is true for any of the three FCoE adapter kinds; updateInformation uses the
      // same test to decide whether to show the MAC.
      m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true, ((FibreAdapter)m_Adapter).isVirtualAdapter(),
    		  ((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter());
      this.add(m_HeaderPanel);
      m_HeaderPanel.setSize("98%", "100%");
      
  
      createvPortButton.addClickHandler(new ClickHandler() {
          public void onClick(ClickEvent event) {
        	  createvPortButton_actionPerformed();
          }
        });
      
      generatevPortButton.addClickHandler(new ClickHandler() {
          public void onClick(ClickEvent event) {
        	  generatevPortButton_actionPerformed();
          }
        });
      
      deletevPortButton.addClickHandler(new ClickHandler() {
          public void onClick(ClickEvent event) {
        	  deletevPortButton_actionPerformed();
          }
        });
      
      
      createvPortButton.setText("Create");
      generatevPortButton.setText("Generate");
      deletevPortButton.setText("Delete");
      
      topology = new VirtualTopology(m_Adapter, false);
      
      setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
      setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
      
      HorizontalPanel mainPanel = new HorizontalPanel();
      
      add(mainPanel);
  	  mainPanel.setSize("98%", "95%");
      // When not editable, neither the left panel nor the spinner exists, so only the topology
      // side appears and the WWN table is never filled.
      if(isEditable){
      createLeftVirtualPanel(mainPanel);
      }
      createRightVirtualPanel(mainPanel);
      
      setCellHeight(m_HeaderPanel, "10%");
      
      if(isEditable){
      updateGenerateVPortTable();
      }
      // Fills the header and, when editable, clamps the spinner a second time.
      updateInformation();
      
      attachIds();
    }
  }
  
  /**
   * Runs only when test automation is enabled: maps fixed ids to the buttons, the vPort list and
   * the spinner parts, and hands the map to the driver.
   */
  private void attachIds(){
		  if(testDriver.isAutomationEnabled()){
			  Map<String, Widget> widgetMap=new HashMap<String, Widget>();
			 
			  widgetMap.put("vport_updateButton", m_UpdatejButton );
			  widgetMap.put("vport_createButton", createvPortButton );
			  widgetMap.put("vport_deleteButton", deletevPortButton );
			  widgetMap.put("vport_generateButton", generatevPortButton );
			  widgetMap.put("vport_list", topology.getM_vPortList() );
			  widgetMap.put("vport_count", m_vpCountSpinner.getTextBox() );
			  widgetMap.put("vpcount_increment", m_vpCountSpinner.getSpinner().getIncrementArrow() );
			  widgetMap.put("vpcount_decrement", m_vpCountSpinner.getSpinner().getDecrementArrow() );
			  
			  testDriver.attachIdForFcoeTab(widgetMap);
		  }
  }

  /**
   * Counts vPorts by probing numbers 0 through 255 in the topology; only those numbers are probed.
   */
  public int countvPorts() {
    int ivPortCount = 0;

    for (int i = 0; i < 256; i++) {
      vPort vport = topology.findvPort(i);
      if (vport != null) {
	ivPortCount++;
      }
    }

    return ivPortCount;
  }
  
  /**
   * The heading text depends on isEditable; the topology is drawn for this adapter and followed by
   * the delete button, which is hidden when read-only.
   */
  public void createRightVirtualPanel(HorizontalPanel mPanel)
  {
	  SansurferBoxPanel rightVPanel = new SansurferBoxPanel();
	   
	  mPanel.add(rightVPanel);
	  rightVPanel.addExtraPaddingStyle();
	  
	  mPanel.setCellHeight(rightVPanel, "100%");
	  mPanel.setCellWidth(rightVPanel, "40%");
	  rightVPanel.setHeight("95%");
	  
	  Label heading;
	  if(isEditable){
	    heading = new Label("Delete Virtual Port(s)");
		 rightVPanel.add(heading);
	  }else{
	    heading = new Label("Virtual Port(s)");
		rightVPanel.add(heading);
	  }
	  heading.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
	  
	  
	  rightVPanel.add(topology);
	  
	  topology.setWidth("100%");
	  
	  topology.drawTopology(m_Adapter);
	  
	  rightVPanel.add(deletevPortButton);
	  rightVPanel.setSpacing(4);
	  
	  rightVPanel.setCellVerticalAlignment(topology, HasVerticalAlignment.ALIGN_TOP);
	  
	  rightVPanel.setCellHorizontalAlignment(deletevPortButton, HasHorizontalAlignment.ALIGN_CENTER);
	  
	  deletevPortButton.setVisible(isEditable);
  }
  

  /**
   * Computes the remaining vPort limit and builds the count spinner from it. It then lays out the
   * count row, the help text, a scrollable WWN grid and the Generate and Create buttons.
   */
  public void createLeftVirtualPanel(HorizontalPanel mPanel) {	
	  
    m_WWNFields[0] = m_WWNField;
    
    // The same limit rules appear in updateInformation and updateGenerateVPortTable. A Windows
    // host with an NPIV-capable driver that is not Windows 2003 takes the adapter's maximum minus
    // one. If the adapter reports -1, the limit is 63, or 31 when the subsystem ID has
    // isP3PFcOEHBA true and isHelgaFCoEHBA false. Other Windows hosts get 15, Linux 63 and all
    // other hosts 64.
    if (m_Host.isWindowsHost() && 
    	SupportedVersions.isWindows64NPIVDriverVersion(true, m_Adapter.getDeviceDriverVersion()) && 
    	!m_Host.isWindows2003Host()) {
      MAX_VPORT = ((FibreAdapter)m_Adapter).getMaxVirtualPort();
      if (MAX_VPORT == -1) {
      	MAX_VPORT = 63;

		AdapterSubSystemID adapterSubSystemID =  m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if (adapterSubSystemID!=null && adapterSubSystemID.isP3PFcOEHBA() && !adapterSubSystemID.isHelgaFCoEHBA()) {
			MAX_VPORT = 31;
		}
	  } else {
	     MAX_VPORT--;
      }
    } else if (m_Host.isWindowsHost() && 
    		  (!SupportedVersions.isWindows64NPIVDriverVersion(true, m_Adapter.getDeviceDriverVersion()) || 
    		m_Host.isWindows2003Host())) {
		MAX_VPORT = 15;
	} else if (m_Host.isLinuxHost()) {
      MAX_VPORT = 63;
	} else {
      MAX_VPORT = 64;		
	}
    
	// Subtracting existing vPorts turns the limit into the number still creatable. For example, a
	// Linux host with 60 vPorts gives 63 - 60 = 3; with 70 vPorts the result is negative and is
	// clamped to 0 below.
	MAX_VPORT -= countvPorts();
    
    // With nothing left to create, the spinner range collapses to 0..0 and Create is disabled.
    if(MAX_VPORT <= 0) {
      MAX_VPORT = 0;
      MIN_VPORT = 0;
      createvPortButton.setEnabled(false);
    } else {
      MIN_VPORT = 1;
    }

    
    m_vpCountSpinner = new QValueSpinner(MIN_VPORT, MIN_VPORT, MAX_VPORT);
    

    m_UpdatejButton.setTitle("Updates the Current WWN Configuration to the selected vPort Count.");
    m_UpdatejButton.setText("Update");
    
    m_UpdatejButton.addClickHandler(new ClickHandler() {
        public void onClick(ClickEvent event) {
        	m_UpdatejButton_actionPerformed();
        }
      });
    SansurferBoxPanel leftVPanel = new SansurferBoxPanel();
	   
	  mPanel.add(leftVPanel);
	  leftVPanel.addExtraPaddingStyle();
	  leftVPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
	  leftVPanel.setSpacing(4);
	  
	  mPanel.setCellHeight(leftVPanel, "100%");
	  mPanel.setCellWidth(leftVPanel, "60%");
	  leftVPanel.setHeight("95%");
	  
		Label heading1 = new Label("Create New Virtual Port");
		leftVPanel.add(heading1);
		heading1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
		
		HorizontalPanel hPanel1 = new HorizontalPanel();
		hPanel1.setWidth("100%");
		
		SANsurferStaticLabel vPortCountjLabel = new SANsurferStaticLabel("Number of vPort to create: ");
		hPanel1.add(vPortCountjLabel);
		hPanel1.add(m_vpCountSpinner);
		hPanel1.add(m_UpdatejButton);
		leftVPanel.add(hPanel1);
		
		hPanel1.setCellWidth(vPortCountjLabel, "50%");
		hPanel1.setCellWidth(m_vpCountSpinner, "10%");
		hPanel1.setCellWidth(m_UpdatejButton, "40%");
		hPanel1.setCellHorizontalAlignment(m_UpdatejButton, HasHorizontalAlignment.ALIGN_CENTER);
		
		HorizontalPanel hPanel2 = new HorizontalPanel(); 
		hPanel2.setWidth("100%");
		SANsurferValueLabel txt1 = new SANsurferValueLabel("Press the UPDATE button after setting the number of vPort(s) to generate the list of WWNs for new vPorts. Press GENERATE to generate new random WWNs.");
		
		hPanel2.add(txt1);
		leftVPanel.add(hPanel2);

		leftVPanel.add(new HTML("<hr/>"));
		
		HorizontalPanel hPanel3 = new HorizontalPanel();
		hPanel3.setWidth("100%");
		SANsurferStaticLabel wwnLabel = new SANsurferStaticLabel("Generated WWNs:");
		hPanel3.add(wwnLabel);
		leftVPanel.add(hPanel3);
		
		hPanel3.setCellWidth(wwnLabel, "50%");
		
		HorizontalPanel hPanel4 = new HorizontalPanel();   // Scrollpanel attached to this
		hPanel4.setWidth("100%");
		leftVPanel.add(hPanel4);
		
		
		
		FlexTable.FlexCellFormatter cellFormatter = m_VPortGridLayout.getFlexCellFormatter();
	    m_VPortGridLayout.setCellSpacing(12);
	    m_VPortGridLayout.setCellPadding(3);
	    m_VPortGridLayout.setWidth("100%");
	    cellFormatter.setHorizontalAlignment(0, 1, HasHorizontalAlignment.ALIGN_LEFT);
	    
	    // The first WWN is generated and placed only when at least one vPort can be created.
	    if(MIN_VPORT>0){ // if no more vports to create then during disable don't show the wwn's
	    m_WWNFields[0].setWWN(generateRandomWWN());
        m_VPortGridLayout.setWidget(0, 0, m_WWNFields[0]);
	    }
        m_VPortGridLayout.getFlexCellFormatter().setRowSpan(0, 0, 2);
	    
	    m_VPortGridLayout.ensureDebugId("cwFlexTable");
	    
		// The fixed 15em height makes the grid scroll when many WWNs are listed.
		ScrollPanel scrollPanel = new ScrollPanel();
		scrollPanel.setWidth("100%");
		scrollPanel.add(m_VPortGridLayout);
		scrollPanel.setHeight("15em");
		hPanel4.add(scrollPanel);
		
		HorizontalPanel hPanel5 = new HorizontalPanel();   // Generate and Create Button Attached to this
		
		
		hPanel5.add(generatevPortButton);
		hPanel5.add(createvPortButton);
		
		hPanel5.setCellHorizontalAlignment(generatevPortButton, HasHorizontalAlignment.ALIGN_CENTER);
		hPanel5.setCellHorizontalAlignment(createvPortButton, HasHorizontalAlignment.ALIGN_CENTER);
		
		leftVPanel.add(hPanel5);
		hPanel5.setWidth("100%");
    
    
  }

  /**
   * Refreshes the header from the adapter, recomputes the limit and, when editable, re-clamps the
   * spinner. The branches test Linux before the other Windows case but otherwise follow
   * createLeftVirtualPanel.
   */
  public void updateInformation() {
    if ((m_Adapter.isFibreAdapter()) && m_HeaderPanel != null) {
    	
    	m_HeaderPanel.setHostName(m_Host.getHostName());
    	m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "", ((FibreAdapter)m_Adapter).isVirtualAdapter());
    	
    	m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
    	m_HeaderPanel.setPortName(((FibreAdapter)m_Adapter).getPortName());
    	m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapter).getNodeName());
    	m_HeaderPanel.setPortID(((FibreAdapter)m_Adapter).getPortID());
    	if(((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter()){
    		m_HeaderPanel.setMAC(((FibreAdapter)m_Adapter).getFCoEMAC());
		} 
    }
    
    if (m_Host.isWindowsHost() && 
        	SupportedVersions.isWindows64NPIVDriverVersion(true, m_Adapter.getDeviceDriverVersion()) && 
        	!m_Host.isWindows2003Host()) {
          MAX_VPORT = ((FibreAdapter)m_Adapter).getMaxVirtualPort();
          if (MAX_VPORT == -1) {
          	MAX_VPORT = 63;

    		AdapterSubSystemID adapterSubSystemID =  m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
    		if (adapterSubSystemID!=null && adapterSubSystemID.isP3PFcOEHBA() && !adapterSubSystemID.isHelgaFCoEHBA()) {
    			MAX_VPORT = 31;
    		}
    	  } else {
    	     MAX_VPORT--;
    	  }
    } else if (m_Host.isLinuxHost()) {
          MAX_VPORT = 63;
    } else if (m_Host.isWindowsHost() && (!SupportedVersions.isWindows64NPIVDriverVersion(true, m_Adapter.getDeviceDriverVersion()) || 
      		m_Host.isWindows2003Host())) {
    		MAX_VPORT = 15;
    } else {
        MAX_VPORT = 64;		
    }
    
    MAX_VPORT -= countvPorts();

    // Buttons are enabled first so that the clamp below can disable Create again when the limit is
    // 0.
    enableControls(true);

    if(isEditable){
    
    Spinner spinner = m_vpCountSpinner.getSpinner();
    // When vPorts remain and the spinner shows a positive value, that value and MIN_VPORT are
    // kept; only a value of 0 is raised to 1.
    if(MAX_VPORT <= 0) {
      MAX_VPORT = 0;
      MIN_VPORT = 0;
      createvPortButton.setEnabled(false);
      spinner.setValue(0, true);
    } else if(spinner.getValue() == 0) {
      MIN_VPORT = 1;
      spinner.setValue(1, true);
    }
    spinner.setMin(MIN_VPORT);
    spinner.setMax(MAX_VPORT);
    }
    
  }
  

  /**
   * Gives every field in use a fresh unique WWN, creating any missing field, without changing the
   * count or the grid layout.
   */
  void generateVPortTable() {
    for(int i = 0; i < m_iWWNs; i++) {
      if(m_WWNFields[i] == null) {
		  m_WWNFields[i] = new WWNField();
      }
				
		// Each new WWN is checked against all fields in use, including those already regenerated
		// earlier in this loop.
		m_WWNFields[i].setWWN(generateRandomWWN());
    }
  }

  /**
   * Recomputes the limit, clamps the spinner, reads the requested count from the spinner's text
   * box, regenerates that many WWNs and rebuilds the grid in two columns. The Update button and
   * the end of every create or delete batch lead here.
   */
  void updateGenerateVPortTable() {
		if (m_Host.isWindowsHost() && 
		    	SupportedVersions.isWindows64NPIVDriverVersion(true, m_Adapter.getDeviceDriverVersion()) && 
		    	!m_Host.isWindows2003Host()) {
		      MAX_VPORT = ((FibreAdapter)m_Adapter).getMaxVirtualPort();
		      if (MAX_VPORT == -1) {
		      	MAX_VPORT = 63;

				AdapterSubSystemID adapterSubSystemID =  m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
				if (adapterSubSystemID!=null && adapterSubSystemID.isP3PFcOEHBA() && !adapterSubSystemID.isHelgaFCoEHBA()) {
					MAX_VPORT = 31;
				}
			  } else {
			     MAX_VPORT--;
		      }
		    } else if (m_Host.isWindowsHost() && 
		    		  (!SupportedVersions.isWindows64NPIVDriverVersion(true, m_Adapter.getDeviceDriverVersion()) || 
		    				  m_Host.isWindows2003Host())) {
				MAX_VPORT = 15;
			} else if (m_Host.isLinuxHost()) {
		      MAX_VPORT = 63;
			} else {
		      MAX_VPORT = 64;		
			}
		    
			MAX_VPORT -= countvPorts();
    Spinner spinner = m_vpCountSpinner.getSpinner();

    enableControls(true);
    if(MAX_VPORT <= 0) {
      MAX_VPORT = 0;
      MIN_VPORT = 0;
      createvPortButton.setEnabled(false);
      spinner.setValue(0, true);
    } else if(spinner.getValue() == 0) {
      MIN_VPORT = 1;
      spinner.setValue(1, true);
    }
    spinner.setMax(MAX_VPORT);
    spinner.setMin(MIN_VPORT);

    // Non-numeric text in the spinner box falls back to a count of 1.
    int n = 0;
    try {
      n = Integer.parseInt(m_vpCountSpinner.getTextBox().getText());
    }
    catch(Exception ex) {
      n = 1;
    }
		
    
    
    this.m_iWWNs = n;
    for(int i = 0; i < this.m_iWWNs; i++) {
      if(m_WWNFields[i] == null) {
		  m_WWNFields[i] = new WWNField();
      }
				
      m_WWNFields[i].setWWN(generateRandomWWN());
    }
    
    
    // Removing the last row once for each existing row empties the table before it is refilled.
    int numRows = m_VPortGridLayout.getRowCount();
	if (numRows > 0) {
    	
    	for (int i = 0; i < numRows; ++i) {
    		deleteLastRow();
    	}
    }

    // The number of rows is the count halved and rounded up: 5 WWNs give 5 / 2 = 2, plus 1 for the
    // remainder, so 3 rows.
    int loop = m_iWWNs / 2;
    
    if (m_iWWNs % 2 != 0) {
    	loop++;
    }
    
    int index = 0;
    
    // Fields fill left to right, two per row. With 5 WWNs, rows 0 and 1 hold fields 0 to 3, and
    // row 2 holds only field 4 in column 0, which gets a row span of 2.
    for (int i = 0; i < loop; i++) {
    	
    	m_VPortGridLayout.setWidget(i, 0, m_WWNFields[index]);
    	index++;
    	
    	if (index < m_iWWNs) {
    		m_VPortGridLayout.setWidget(i, 1, m_WWNFields[index]);
    		index++;
    	} else {
    		m_VPortGridLayout.getFlexCellFormatter().setRowSpan(i, 0, 2);
    	}
    }
    
	
	
  }

  void m_UpdatejButton_actionPerformed() {
    updateGenerateVPortTable();
  }
  
  /**
   * Removes the bottom row; updateGenerateVPortTable calls it only when rows exist.
   */
  void deleteLastRow() {
    int numRows = m_VPortGridLayout.getRowCount();
  	m_VPortGridLayout.removeRow(numRows - 1);
  }

  /**
   * Formats the first eight chars as two-digit uppercase hex bytes joined by dashes. Each char is
   * masked to its low byte, and a one-digit value gets a leading zero, so 0x20 and 0x0A become
   * "20" and "0A". The array must hold at least eight elements.
   */
  static public String getWWNString(char[] packedWWN)
  {
    String formattedString = "";

    String index0 = Integer.toHexString(packedWWN[0] & 0xFF);
    String index1 = Integer.toHexString(packedWWN[1] & 0xFF);
    String index2 = Integer.toHexString(packedWWN[2] & 0xFF);
    String index3 = Integer.toHexString(packedWWN[3] & 0xFF);
    String index4 = Integer.toHexString(packedWWN[4] & 0xFF);
    String index5 = Integer.toHexString(packedWWN[5] & 0xFF);
    String index6 = Integer.toHexString(packedWWN[6] & 0xFF);
    String index7 = Integer.toHexString(packedWWN[7] & 0xFF);

    if (index0.length() == 1)
      index0 = "0" +index0;

    if (index1.length() == 1)
      index1 = "0" +index1;

    if (index2.length() == 1)
      index2 = "0" +index2;

    if (index3.length() == 1)
      index3 = "0" +index3;

    if (index4.length() == 1)
      index4 = "0" +index4;

    if (index5.length() == 1)
      index5 = "0" +index5;

    if (index6.length() == 1)
      index6 = "0" +index6;

    if (index7.length() == 1)
      index7 = "0" +index7;


    formattedString =  index0 + "-" + 
                       index1 + "-" + 
                       index2 + "-" + 
                       index3 + "-" + 
                       index4 + "-" + 
                       index5 + "-" + 
                       index6 + "-" + 
                       index7;


    formattedString = formattedString.toUpperCase();		

    return formattedString;
  }

  public int getWWNCount() {
    return m_iWWNs;
  }

  /**
   * iIndex must be below getWWNCount(), the range whose fields have been created and filled.
   */
  public char[] getWWN(int iIndex) {
    return m_WWNFields[iIndex].getRawWWN();	
  }

  /**
   * Sends one CreatevPort RPC for the host named by m_Host; the given callback receives the reply.
   */
  private class vPortCreateIssueRequest implements IssueRequest {
    RemoteHBAVirtualPortInfo	m_RemotePort  = null;
    AsyncCallback       m_Async    = null;

    vPortCreateIssueRequest(RemoteHBAVirtualPortInfo remotePort, AsyncCallback async) {
      m_RemotePort  = remotePort;
      m_Async       = async;
    }
    public void issueRequest() {
      MainEntryPoint.getService().CreatevPort(m_Host.getHostName(),
				  m_RemotePort,
		                  m_Async);


    }
  }

  /* 
   * Handles the server's response to a CreatevPort request.
   */
  final AsyncCallback callbackCreatevPort = new AsyncCallback() {

    // Replies are ignored when no request is outstanding. On status 0 the vPort is added to the
    // topology and the adapter is notified. A -3 status or another non-zero status alerts only
    // with the batch's last reply, while a null result alerts on every reply. The last reply
    // resets the spinner to 1 and rebuilds the table.
    public void onSuccess(Object result) {
      if(m_iRequests <= 0) {
	return;
      }
      RemoteHBAVirtualPortNumber vportStatus = (RemoteHBAVirtualPortNumber) result;
      // Responses are matched to requests in the order the requests were queued: each reply takes
      // the oldest request not yet answered, which relies on replies arriving in request order.
      RemoteHBAVirtualPortInfo vportReq = m_RequestsArray[m_iTotalRequests - m_iRequests--];

      if (vportStatus != null) {
	if (vportStatus.iStatus == 0) {
	  char [] wwnn = vportReq.acNodeName;
	  char [] wwpn = vportReq.acPortName;
	  vPort vport  = new vPort(m_Adapter, 
								wwnn,
								wwpn, 
								vportStatus.iVirtualPort,
								0, 128, 128);

	  // The node and port names come from the queued request; the reply is read only for its
	  // status and the assigned vPort number.
	  topology.addvPort(vport);
	 
	  ((FibreAdapter)m_Adapter).fireUpdatevSAN(0, 0, vportStatus.iVirtualPort, wwnn, wwpn);
			
	  // The summary alert appears only when the final reply of the batch succeeds.
	  if (m_iRequests <= 0) {
	    Window.alert(m_iTotalRequests + " " +HBAConstants.getString("all_create_vPort"));

	  }
	} else {
		// Clearing the cached security context makes the next create or delete show the password
		// dialog again.
		if (vportStatus.iStatus == -3) {
		      m_Host.setSecurityContext(null);
	      }
	      if (vportStatus.iStatus == -3) {
			if(m_iRequests <= 0) {
			  Window.alert(HBAConstants.getString("vport_creat_unable_to_save"));
			}
	      } else {
			if(m_iRequests <= 0) {
				Window.alert("Unable to Create vPort:  Make sure the physical port is attached in a\npoint to point connection.  Also as an additional check perform a manual\nrefresh to ensure a duplicate WWN is not already created or the max\nnumber of vPorts have been created.");
			}
	      }
	}
      } else {
	Window.alert("Unable to Create vPort:  " +
	  ".\n");
      }
      if(m_iRequests <= 0) {
	m_vpCountSpinner.getTextBox().setText("1");
	m_vpCountSpinner.getSpinner().setValue(1, true);
	updateGenerateVPortTable();
      }
    }

    // m_iRequests is not decremented on failure, so the form is reset only when the counter is
    // already zero.
    public void onFailure(Throwable caught) {
      Window.alert("Unable to Create vPort.\n");  
      if(m_iRequests <= 0) {
	m_vpCountSpinner.getTextBox().setText("1");
	m_vpCountSpinner.getSpinner().setValue(1, true);
	updateGenerateVPortTable();
      }
    }
  };

  /**
   * Runs the create batch, either from the password dialog or directly when a security context
   * exists. It sends one request per WWN in use, with node and port name both set to that WWN.
   */
  private class SecurityContextIssueRequestForCreate implements IssueRequest, RestorePanel {

    SecurityContextIssueRequestForCreate() {
    }
		
    public void issueRequest() {
      for(int i = 0; i < getWWNCount(); i++) {
	      RemoteHBAVirtualPortInfo remotePort = new RemoteHBAVirtualPortInfo();
	
	      remotePort.iAdapterNumber = m_Adapter.getAdapterNumber();
	
		      System.arraycopy(getWWN(i), 0, remotePort.acNodeName, 0, 8);
       		  System.arraycopy(getWWN(i), 0, remotePort.acPortName, 0, 8);
	
	      vPortCreateIssueRequest ir = new vPortCreateIssueRequest(remotePort,
						 callbackCreatevPort);
	      remotePort.security = m_Security;
		
	      ir.issueRequest();
		
	      // The request is recorded after it is sent. GWT RPC replies arrive asynchronously after
	      // this handler returns, so the entry is in place before its callback reads it.
	      m_RequestsArray[m_iRequests++] = remotePort;
	      m_iTotalRequests++;
      }
    }
	
    /**
     * Rebuilds the table when no replies are outstanding, and re-enables the buttons in every
     * case.
     */
    public void cleanUp() {
      if(m_iRequests <= 0) {
        updateGenerateVPortTable();
      }
    	
      enableControls(true);
    }
  }
	
  void generatevPortButton_actionPerformed() {
    generateVPortTable();
  }

  /**
   * Checks every WWN in use before sending any. Byte 1 must be at least 0x04, and the WWN must not
   * repeat another field, a physical fibre adapter's port name or an existing vPort. The first
   * failed check shows an alert and returns, so nothing is sent and the buttons stay enabled.
   */
  void createvPortButton_actionPerformed() {
    m_iRequests        = 0;
    m_iTotalRequests   = 0;
    Vector adapterVector = m_Host.getRealAdapterList();
    for(int j = 0; j < m_iWWNs; j++) {
			
    	char wwn[] = getWWN(j);
			
    	// A low byte 1 is replaced with a new random value in 4..254 and shown in the field, so
    	// pressing Create again can pass this check.
    	if(wwn[1] < 0x04) {
    		Window.alert(HBAConstants.getString("invalid_wwn_selected"));
	
    		int irand = 0;

    		while(irand < 4) {
    			irand = (int)(new SecureRandom().nextDouble() * 0xFF);
    		}
	
    		wwn[1] = (char)irand;

    		m_WWNFields[j].setWWN(wwn);
	
    		return;
    	}
			
    	String wwnName = getWWNString(getWWN(j));
		
    	for(int k = 0; k < m_iWWNs; k++){
			
    		if(wwnName.equalsIgnoreCase(getWWNString(getWWN(k))) && k != j){
    			Window.alert(HBAConstants.getString("duplicate_wwn_selected"));
	    		
    			return;
    		}
    	}
		
    	for(int i = 0; i < adapterVector.size(); i++){
    		if(((Adapter)adapterVector.elementAt(i)).isFibreAdapter()){
    			FibreAdapter adapter = (FibreAdapter)adapterVector.elementAt(i);
    			if(adapter.getPortName().equalsIgnoreCase(getWWNString(getWWN(j)))){
    				Window.alert(HBAConstants.getString("duplicate_wwn_selected"));
    				return;
    			}
    		}
    	}
		
    	for(int i = 0; i < MAX_VPORT; i++) {
    		vPort vport = topology.findvPort(i);
    		if ((vport!=null)&&(vport.getPortName().equalsIgnoreCase(getWWNString(wwn)))){
    			Window.alert(HBAConstants.getString("duplicate_wwn_selected"));
    	        return;
    		}
    	}
    }
	
    SecurityContextIssueRequestForCreate ir = new SecurityContextIssueRequestForCreate();

    // Without a cached context, the password dialog receives the request object and m_Security;
    // otherwise the host's context is reused and the batch is sent at once.
    if(m_Host.getSecurityContext() == null) {
        PasswordDialog dlg = new PasswordDialog(ir,
					m_Host,
					HBAConstants.getString("secure_check_title"),
					true,
					m_Security,
					false);

        dlg.setGlassEnabled(true);
        dlg.center();
    }
    else {
        m_Security = m_Host.getSecurityContext();
        ir.issueRequest();
    }

    // The buttons stay disabled until cleanUp runs or a batch-ending updateGenerateVPortTable
    // re-enables them.
    enableControls(false);
  }
  
  /**
   * Sends one DeletevPort RPC for this host; replies go to callbackDeletevPort.
   */
  private class vPortDeleteIssueRequest implements IssueRequest {
    RemoteHBAVSANVPort	m_RemotePort  = null;
    AsyncCallback       m_Async    = null;
    
    vPortDeleteIssueRequest(RemoteHBAVSANVPort remotePort, AsyncCallback async) {
      m_RemotePort  = remotePort;
      m_Async       = async;
    }
    public void issueRequest() {
      MainEntryPoint.getService().DeletevPort(m_Host.getHostName(),
				  m_RemotePort,
		                  m_Async);
    }
  }
  
  private class SecurityContextIssueRequestForDelete implements IssueRequest, RestorePanel {

    SecurityContextIssueRequestForDelete() {
    }
	
    /**
     * Splits each selected entry on spaces and colons, taking the third token as the vPort number
     * and the fourth as its WWN. An entry that fails to parse shows an alert and is skipped, and
     * the rest are still sent.
     */
    public void issueRequest() {
      for(int i = 0; i < m_Strings.length; i++) {
	String delims = " :";
	StringTokenizer tokenizer = new StringTokenizer((String) m_Strings[i],delims);
	try {
	  // skip the two leading tokens before the vPort number
	  tokenizer.nextToken(delims);
	  tokenizer.nextToken(delims);
	  String adapterNumberString = tokenizer.nextToken(delims);
	  int adapterNumber = Integer.parseInt(adapterNumberString);
	  String adapterWWNString = tokenizer.nextToken(delims);
	  char[] packedWWN = FibreAdapter.getPackedWWN(adapterWWNString);
	  WWNEntry entry = new WWNEntry();
	  entry.iNumber = adapterNumber;
	  
	  RemoteHBAVSANVPort remotePort = new RemoteHBAVSANVPort();
	  
	  remotePort.iAdapterNumber = m_Adapter.getAdapterNumber();
	  // iAdapterNumber is the physical adapter's number, and iVirtualPort carries the parsed vPort
	  // number.
	  remotePort.iVirtualPort = adapterNumber; 
	  remotePort.security = m_Security;
	  
	  vPortDeleteIssueRequest ir = new vPortDeleteIssueRequest(remotePort, callbackDeletevPort);
	  ir.issueRequest();
	  
	  // Rebuilt from the parsed entry, with the WWN as both node and port name, so that the reply
	  // handler can remove it from the topology and report its number.
	  vPort vport = new vPort(m_Adapter, packedWWN, packedWWN, adapterNumber, 0,0,0);
	  
	  m_RequestsDeleteArray[m_iRequests++] = vport;
	  m_iTotalRequests++;
	} catch (Exception ex) {
	  Window.alert(HBAConstants.getString("delete_vport_fail"));
	}
      }
    }
	
    public void cleanUp() {
      if(m_iRequests <= 0) {
        updateGenerateVPortTable();	
      }
		
      enableControls(true);
    }
  }
  
  final AsyncCallback callbackDeletevPort = new AsyncCallback() {

    // Uses the same reply pairing and counting as the create callback. Status 0 removes the vPort
    // and notifies the adapter with first argument 1, where create uses 0. Status -3 clears the
    // security context and alerts only with the last reply; other codes alert on every reply with
    // the vPort number and code. The last reply rebuilds the table, which also re-enables the
    // buttons and refreshes the limit.
    public void onSuccess(Object result) {
      if(m_iRequests <= 0) {
	return;
      }
      Status vportStatus = (Status) result;
      // As with creates, replies are paired with queued deletes in the order they were queued.
      vPort vportReq = m_RequestsDeleteArray[m_iTotalRequests - m_iRequests--];
		
      if(vportStatus != null) {
	if(vportStatus.iStatus == 0) {
          topology.deletevPort(vportReq);


	  if(m_iRequests <= 0) {
	    Window.alert(m_iTotalRequests + " " +HBAConstants.getString("all_delete_vPort"));
	  }

	  ((FibreAdapter)m_Adapter).fireUpdatevSAN(1, 0, vportReq.getVirtualPort(), null, null);
	} else {
		 if (vportStatus.iStatus == -3) {
		      m_Host.setSecurityContext(null);
	      }
	      if (vportStatus.iStatus == -3) {
			if(m_iRequests <= 0) {
			  Window.alert(HBAConstants.getString("vport_delete_unable_to_save"));
			}
	      } else {
		  Window.alert("Unable to Delete vPort:  " + vportReq.getVirtualPort() +
		    ".\n" +
		    "Error:  " + vportStatus.iStatus + ".");
	      }
	}
      } else {
	Window.alert("Unable to Delete vPort:  " + vportReq.getVirtualPort() +
	  ".\n");
      }
      if(m_iRequests <= 0) {
	updateGenerateVPortTable();	
      }
    }

    // As with create, the counter is not decremented on failure, so the table is rebuilt only when
    // it is already zero.
    public void onFailure(Throwable caught) {
	  Window.alert("Unable to Delete vPort.\n");
      if(m_iRequests <= 0) {
	updateGenerateVPortTable();	
      }
    }
  };
  
  /**
   * Captures the topology's selected entries and runs the delete batch the same way as create,
   * behind the password dialog when needed. With nothing selected it only shows an alert, and the
   * buttons stay enabled.
   */
  void deletevPortButton_actionPerformed() {
    m_iRequests        = 0;
    m_iTotalRequests   = 0;
    Object [] strings = topology.getSelectedVPort();
    if(strings != null) {
      m_Strings  = strings;
      SecurityContextIssueRequestForDelete ir = new SecurityContextIssueRequestForDelete();

      if(m_Host.getSecurityContext() == null) {
	PasswordDialog dlg = new PasswordDialog(ir,
					  m_Host,
					  HBAConstants.getString("secure_check_title"),
					  true,
					  m_Security,
		                                  false);

	dlg.setGlassEnabled(true);
	dlg.center();
      }
      else {
	m_Security = m_Host.getSecurityContext();
	ir.issueRequest();
      }

      enableControls(false);
    }
    else {
      Window.alert("Please select at least one vPort to delete.\n");
    }
    
  }


   public VirtualTopology getTopology() {
		return topology;
	}


}
