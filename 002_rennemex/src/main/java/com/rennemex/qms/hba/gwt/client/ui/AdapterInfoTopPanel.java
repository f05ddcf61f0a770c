/*
 * Shows a header of host, adapter and port details as label/value pairs, laid out either for a
 * Fibre Channel port or for an iSCSI/Ethernet port. Each constructor records flags for the port
 * kind and then calls jbInit, which builds rows as HorizontalPanels. The overridden add only
 * queues those rows, and jbInit then hands the queue to a sansurferFlexTable that becomes the
 * panel's child. The setters fill in the value labels, either called from outside or from
 * updateAdapterInfo when the panel was built from a FibreAdapter. Setters check the same flags as
 * the layout, so a value for a field this layout lacks is either ignored or written into a label
 * that is never shown.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class AdapterInfoTopPanel extends VerticalPanel {
	/**
	 * Static labels set to null here are created in jbInit only by the branch that shows them, so
	 * they stay null for other port kinds. Every value label is created here, so no setter meets a
	 * null value label.
	 */
	SANsurferStaticLabel
	m_ImageLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel m_HostNameLabel = null;
	SANsurferValueLabel m_HostNameLabel2 = new SANsurferValueLabel();
	SANsurferStaticLabel m_AdapterModelLabel = null;
	SANsurferValueLabel	m_AdapterModelLabel2 = new SANsurferValueLabel();
	SANsurferStaticLabel m_AdapterPortLabel = new SANsurferStaticLabel();
	SANsurferValueLabel m_AdapterPortLabel2 = new SANsurferValueLabel();
	SANsurferStaticLabel m_NodeNameLabel  = null;
	SANsurferValueLabel m_NodeNameLabel2 = new SANsurferValueLabel();
	SANsurferStaticLabel m_PortNameLabel = new SANsurferStaticLabel();
	SANsurferValueLabel m_PortNameLabel2 = new SANsurferValueLabel();
	SANsurferStaticLabel m_IDLabel = null;
	SANsurferValueLabel m_PortIDLabel = new SANsurferValueLabel();
	SANsurferStaticLabel m_MACLabel1 = null;
	SANsurferValueLabel m_MACLabel2 = new SANsurferValueLabel();
	SANsurferStaticLabel m_IPortStateLabel = null;
	SANsurferValueLabel m_IPortStateValue = new SANsurferValueLabel();
	SANsurferStaticLabel m_IPortIpLabel = null;
	SANsurferValueLabel	m_IPortIpValue = new SANsurferValueLabel();
	SANsurferStaticLabel m_IPortIpv6Label = null;
	SANsurferValueLabel	m_IPortIpv6Value = new SANsurferValueLabel();
	SANsurferStaticLabel m_IPortAliasLabel = null;
	SANsurferValueLabel m_IPortAliasValue = new SANsurferValueLabel();
	SANsurferStaticLabel m_IPortISCSILabel = null;
	SANsurferValueLabel m_IPortISCSIValue = new SANsurferValueLabel();
	SANsurferStaticLabel m_SubnetMaskLabel = null;
	SANsurferValueLabel	m_SubnetMaskValue = new SANsurferValueLabel();
	SANsurferStaticLabel m_DefaultGatewayLabel = null;
	SANsurferValueLabel	m_DefaultGatewayValue = new SANsurferValueLabel();
	SANsurferStaticLabel dhcpServerLabel = null;
	SANsurferValueLabel	dhcpServerValue = new SANsurferValueLabel();
	
	/**
	 * Used only by attachId, which registers the value labels when automation is enabled.
	 */
	AutomationTestDriver testDriver=AutomationTestDriver.get();
	Adapter m_Adapter			= null;
	/**
	 * Holds the rows that the overridden add queues during jbInit, in the order jbInit adds them;
	 * jbInit then passes the whole vector to the flex table.
	 */
	Vector<Widget> hzPanelVector = new Vector<Widget>();
	private boolean m_bPort;
	private boolean m_bVirtual;
	private boolean m_bFCoE;
	private boolean m_isiSCSI 	= false;
	private boolean m_isEthernet= false;
	private boolean m_isIsa		= false;
	private int m_count			= 1;
	
	//pass true only when dealing with port of iscsi.
	public AdapterInfoTopPanel(boolean isSCSI, boolean bPort, boolean bVirtual, boolean bFCoE) {
		// This form leaves m_isEthernet and m_isIsa false, so isSCSI alone chooses between the
		// iSCSI layout and the FC layout. An exception from jbInit is printed and swallowed, which
		// leaves the panel holding whatever was built before the failure.
		m_bPort = bPort;
		m_bVirtual = bVirtual;
		m_isiSCSI = isSCSI;
		m_bFCoE = bFCoE;
        try {
            jbInit();
        }
        catch(Exception e) {
                e.printStackTrace();
        }               
	}

	//constructor with an extra port count field
	public AdapterInfoTopPanel(boolean isiSCSI, boolean bPort, boolean bVirtual, boolean bFCoE, int count) {
		m_bPort = bPort;
		m_bVirtual = bVirtual;
		m_bFCoE = bFCoE;
		m_isiSCSI = isiSCSI;
		m_count = count;
        try {
            jbInit();
        }
        catch(Exception e) {
                e.printStackTrace();
        }               
	}
	
	/**
	 * Only constructor that sets m_isIsa, which changes the port caption to Port_Number when the
	 * port is not virtual. Its booleans start with isEthernet, while the four-boolean form starts
	 * with isSCSI, so take care with argument order.
	 */
	public AdapterInfoTopPanel(boolean isEthernet, boolean isSCSI, boolean isIsa, boolean bPort, boolean bVirtual, boolean bFCoE) {
		m_bPort = bPort;
		m_bVirtual = bVirtual;
		m_isiSCSI = isSCSI;
		m_bFCoE = bFCoE;
		m_isEthernet = isEthernet;
		m_isIsa = isIsa;
        try {
            jbInit();
        }
        catch(Exception e) {
                e.printStackTrace();
        }               
	}

	/**
	 * If both isEthernet and isSCSI are true, jbInit builds the iSCSI layout, because the iSCSI
	 * check comes before the Ethernet rows.
	 */
	public AdapterInfoTopPanel(boolean isEthernet, boolean isSCSI, boolean bPort, boolean bVirtual, boolean bFCoE) {
		m_bPort = bPort;
		m_bVirtual = bVirtual;
		m_isiSCSI = isSCSI;
		m_bFCoE = bFCoE;
		m_isEthernet = isEthernet;
        try {
            jbInit();
        }
        catch(Exception e) {
                e.printStackTrace();
        }               
	}

	//constructor with an extra port count field
	public AdapterInfoTopPanel(boolean isEthernet, boolean isiSCSI, boolean bPort, boolean bVirtual, boolean bFCoE, int count) {
		m_bPort = bPort;
		m_bVirtual = bVirtual;
		m_bFCoE = bFCoE;
		m_isiSCSI = isiSCSI;
		m_isEthernet = isEthernet;
		m_count = count;
        try {
            jbInit();
        }
        catch(Exception e) {
                e.printStackTrace();
        }               
	}
	
	//builds the panel from the given fibre adapter
    public AdapterInfoTopPanel(FibreAdapter fAdapter ) {
    	// On null the constructor logs at trace level 400 and returns before jbInit. The panel
    	// stays empty with no flex table, and m_Adapter stays null, so updateAdapterInfo does
    	// nothing.
    	if (fAdapter == null) {
    		MainEntryPoint.getService().traceAt(400, "AdapterInfoTopPanel/constructor with null input for FiberAdapter.  Existing...", CallBackUtil.callBackTrace);
    		return;
    	}
    	m_Adapter	 = fAdapter;
    	// This path always uses the port layout, and only isHildaFCoEAdapter decides whether the
    	// MAC row is built; m_isIsa stays false.
    	m_bPort = true;
    	m_bVirtual= fAdapter.isVirtualAdapter();
		m_isiSCSI = m_Adapter.isiSCSIAdapter();
		m_isEthernet = m_Adapter.isEthernetAdapter();
		m_bFCoE = fAdapter.isHildaFCoEAdapter();
        try {
            jbInit();
        }
        catch(Exception e) {
                e.printStackTrace();
        }
    }             

    /**
     * Rows depend on the flags. FC in port mode gives three rows, plus a MAC row when FCoE. FC not
     * in port mode gives no rows. iSCSI gives four rows ending with the iSCSI name. Ethernet gives
     * five rows, adding subnet, gateway, IPv6 and DHCP. Caption cells take 15% and value cells
     * 35%, so two pairs fill a row: 15+35+15+35 = 100. Single-pair rows use 15 + 85.
     */
    private void jbInit()
    {
    	// Created before the branch because every layout that builds rows puts host and adapter in
    	// its first row.
    	m_HostNameLabel  = new SANsurferStaticLabel(HBAConstants.getString("Host_"));
    	m_AdapterModelLabel  = new SANsurferStaticLabel(HBAConstants.getString("Adapter_"));
		this.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());
		this.setWidth("98%");
		this.setHeight("18%");
	    this.setCellHorizontalAlignment(this, HasHorizontalAlignment.ALIGN_CENTER);
	    this.setCellVerticalAlignment(this, HasVerticalAlignment.ALIGN_MIDDLE);

	    // Either iSCSI or Ethernet being true selects the IP layout; only both false gives the FC
	    // layout.
	    if (!m_isiSCSI && !m_isEthernet) {
	    	//FC ADAPTER
	    	if (m_bPort)  {
	    		m_PortNameLabel = new SANsurferStaticLabel(HBAConstants.getString("Port_Name_"));  
	    		m_MACLabel1 = new SANsurferStaticLabel(HBAConstants.getString("MAC_Address_"));
	    		m_IDLabel =            new SANsurferStaticLabel(HBAConstants.getString("Port_ID_"));
	    		// Virtual wins over ISA: a virtual port gets VirtualPort_, otherwise ISA gets
	    		// Port_Number, otherwise HBA_Port_. setPort repeats the same choice.
	    		String portString = (m_bVirtual)? HBAConstants.getString("VirtualPort_") :
	    			(m_isIsa)? HBAConstants.getString("Port_Number") : HBAConstants.getString("HBA_Port_");
	    		// Replaces the field's label, and the new label shows the port caption until
	    		// setPortName overwrites it. attachId runs later, so it registers this new
	    		// instance.
	    		m_PortNameLabel2 = new SANsurferValueLabel(portString);
	    		
	    		m_NodeNameLabel  = new SANsurferStaticLabel(HBAConstants.getString("Node_Name_"));  
				HorizontalPanel hPanel1 = new HorizontalPanel(); 
	    		// This call goes to the overridden add, so the row is only queued in
	    		// hzPanelVector. Setting its width and cells afterwards still works because it is
	    		// not attached yet.
	    		this.add(hPanel1);
	    		hPanel1.setWidth("100%");
			    hPanel1.add(m_HostNameLabel);
			    hPanel1.add(m_HostNameLabel2);
			    hPanel1.setCellWidth(m_HostNameLabel, "15%");
			    hPanel1.setCellWidth(m_HostNameLabel2, "35%");
			    hPanel1.add(m_AdapterModelLabel);
			    hPanel1.add(m_AdapterModelLabel2);
			    hPanel1.setCellWidth(m_AdapterModelLabel, "15%");
			    hPanel1.setCellWidth(m_AdapterModelLabel2, "35%");
				HorizontalPanel hPanel2 = new HorizontalPanel(); 
			    this.add(hPanel2);
			    hPanel2.setWidth("100%");
			    hPanel2.add(m_NodeNameLabel);
			    hPanel2.add(m_NodeNameLabel2);
			    hPanel2.setCellWidth(m_NodeNameLabel, "15%");
			    hPanel2.setCellWidth(m_NodeNameLabel2, "35%");
			    hPanel2.add(m_PortNameLabel);
			    hPanel2.add(m_PortNameLabel2);
			    hPanel2.setCellWidth(m_PortNameLabel, "15%");
			    hPanel2.setCellWidth(m_PortNameLabel2, "35%");
				HorizontalPanel hPanel3 = new HorizontalPanel(); 
			    this.add(hPanel3);
			    hPanel3.setWidth("100%");
			    hPanel3.add(m_AdapterPortLabel);
			    hPanel3.add(m_AdapterPortLabel2);
			    hPanel3.setCellWidth(m_AdapterPortLabel, "15%");
			    hPanel3.setCellWidth(m_AdapterPortLabel2, "35%");
			    hPanel3.add(m_IDLabel);
			    hPanel3.add(m_PortIDLabel);
			    hPanel3.setCellWidth(m_IDLabel, "15%");
			    hPanel3.setCellWidth(m_PortIDLabel, "35%");
			    // Plain FC gets no MAC row; setMAC still writes m_MACLabel2 in port mode, but that
			    // label is not laid out.
			    if (m_bFCoE) {
				    HorizontalPanel hPanel4 = new HorizontalPanel(); 
				    this.add(hPanel4);
				    hPanel4.setWidth("100%");
				    hPanel4.add(m_MACLabel1);
				    hPanel4.add(m_MACLabel2);
				    hPanel4.setCellWidth(m_MACLabel1, "15%");
				    // A single pair spans the row: 15% caption plus 85% value.
				    hPanel4.setCellWidth(m_MACLabel2, "85%");
			    }
	    	}
	    }   else {
	    	//ISCSI OR ETHERNET PORT
			m_IPortStateLabel = new SANsurferStaticLabel(HBAConstants.getString("Port_State_"));
			m_IPortIpLabel = new SANsurferStaticLabel(HBAConstants.getString("IPV4_Address_"));
			m_IPortAliasLabel = new SANsurferStaticLabel(HBAConstants.getString("Port_Alias_"));
			m_IPortISCSILabel = new SANsurferStaticLabel(HBAConstants.getString("Device_iSCSI_Name_"));
			m_MACLabel1 = new SANsurferStaticLabel(HBAConstants.getString("MAC_Address_"));
			HorizontalPanel hPanel1 = new HorizontalPanel(); 
		    this.add(hPanel1);
		    hPanel1.setWidth("100%");
		    hPanel1.add(m_HostNameLabel);
		    hPanel1.add(m_HostNameLabel2);
		    hPanel1.setCellWidth(m_HostNameLabel, "15%");
		    hPanel1.setCellWidth(m_HostNameLabel2, "35%");
		    hPanel1.add(m_AdapterModelLabel);
		    hPanel1.add(m_AdapterModelLabel2);
		    hPanel1.setCellWidth(m_AdapterModelLabel, "15%");
		    hPanel1.setCellWidth(m_AdapterModelLabel2, "35%");
		    
			HorizontalPanel hPanel2 = new HorizontalPanel(); 
		    this.add(hPanel2);
		    hPanel2.setWidth("100%");
		    hPanel2.add(m_IPortStateLabel);
		    hPanel2.add(m_IPortStateValue);
		    hPanel2.setCellWidth(m_IPortStateLabel, "15%");
		    hPanel2.setCellWidth(m_IPortStateValue, "35%");
		    hPanel2.add(m_IPortIpLabel);
		    hPanel2.add(m_IPortIpValue);
		    hPanel2.setCellWidth(m_IPortIpLabel, "15%");
		    hPanel2.setCellWidth(m_IPortIpValue, "35%");
		    
			HorizontalPanel hPanel3 = new HorizontalPanel(); 
		    this.add(hPanel3);
		    hPanel3.setWidth("100%");
		    hPanel3.add(m_MACLabel1);
		    hPanel3.add(m_MACLabel2);
		    hPanel3.setCellWidth(m_MACLabel1, "15%");
		    hPanel3.setCellWidth(m_MACLabel2, "35%");
		    hPanel3.add(m_IPortAliasLabel);
		    hPanel3.add(m_IPortAliasValue);
		    hPanel3.setCellWidth(m_IPortAliasLabel, "15%");
		    hPanel3.setCellWidth(m_IPortAliasValue, "35%");

		    // iSCSI gets the device name row; Ethernet (not iSCSI) gets the two network rows
		    // instead.
		    if (m_isiSCSI) {
				HorizontalPanel hPanel4 = new HorizontalPanel(); 
			    this.add(hPanel4);
			    hPanel4.setWidth("100%");
			    hPanel4.add(m_IPortISCSILabel);
			    hPanel4.add(m_IPortISCSIValue);
			    hPanel4.setCellWidth(m_IPortISCSILabel, "15%");
			    hPanel4.setCellWidth(m_IPortISCSIValue, "85%");
			    
		    } else {
		    	// ethernet port.
				m_IPortIpv6Label = new SANsurferStaticLabel(HBAConstants.getString("IPV6_Address_"));
				m_SubnetMaskLabel = new SANsurferStaticLabel(HBAConstants.getString("subnet_mask_"));
				m_DefaultGatewayLabel = new SANsurferStaticLabel(HBAConstants.getString("Gateway_"));
				dhcpServerLabel = new SANsurferStaticLabel(HBAConstants.getString("DHCP_Server_"));
				HorizontalPanel hPanel4 = new HorizontalPanel(); 
			    this.add(hPanel4);
			    hPanel4.setWidth("100%");
			    hPanel4.add(m_SubnetMaskLabel);
			    hPanel4.add(m_SubnetMaskValue);
			    hPanel4.setCellWidth(m_SubnetMaskLabel, "15%");
			    hPanel4.setCellWidth(m_SubnetMaskValue, "35%");
			    hPanel4.add(m_DefaultGatewayLabel);
			    hPanel4.add(m_DefaultGatewayValue);
			    hPanel4.setCellWidth(m_DefaultGatewayLabel, "15%");
			    hPanel4.setCellWidth(m_DefaultGatewayValue, "35%");
			    
				HorizontalPanel hPanel5 = new HorizontalPanel(); 
			    this.add(hPanel5);
			    hPanel5.setWidth("100%");
			    hPanel5.add(m_IPortIpv6Label);
			    hPanel5.add(m_IPortIpv6Value);
			    hPanel5.setCellWidth(m_IPortIpv6Label, "15%");
			    hPanel5.setCellWidth(m_IPortIpv6Value, "35%");
			    hPanel5.add(dhcpServerLabel);
			    hPanel5.add(dhcpServerValue);
			    hPanel5.setCellWidth(dhcpServerLabel, "15%");
			    hPanel5.setCellWidth(dhcpServerValue, "35%");
			    
		    }
	    }
	    
	    // Must follow the layout so the registered widgets are the final instances, such as the
	    // replaced m_PortNameLabel2.
	    attachId();
	    sansurferFlexTable flexTable = new sansurferFlexTable(false);
	    flexTable.setStyleType(1);
	    // The queued rows become the table's content; with no rows queued (FC not in port mode)
	    // the vector is empty.
	    flexTable.newDesingForWidgets(hzPanelVector, 1);
	    // super.add bypasses the override, which would otherwise only queue the table in
	    // hzPanelVector instead of showing it.
	    super.add(flexTable);
    }
    /**
     * Queues any added widget for the flex table instead of attaching it. The cast throws
     * ClassCastException for a widget that is not a HorizontalPanel.
     */
    public void add(Widget hPanel) {
    	hzPanelVector.add((HorizontalPanel)hPanel);
    }
    	    
    /**
     * Clears the label references, then calls the superclass finalizer.
     */
    protected void finalize() throws Throwable 
    {
m_ImageLabel =  null;
m_HostNameLabel =  null;
m_HostNameLabel2 =  null;
m_AdapterModelLabel =  null;
m_AdapterModelLabel2 =  null;
m_AdapterPortLabel =  null;
m_AdapterPortLabel2 =  null;
m_NodeNameLabel =  null;
m_NodeNameLabel2 =  null;
m_PortNameLabel =  null;
m_PortNameLabel2 =  null;
m_PortIDLabel =  null;
m_MACLabel1 =  null;
m_MACLabel2 =  null;
m_IDLabel =  null;
m_IPortStateValue =  null;
m_IPortIpValue =  null;
m_IPortAliasValue =  null;
m_IPortISCSIValue =  null;
m_IPortStateLabel =  null;
m_IPortIpLabel =  null;
m_IPortAliasLabel =  null;
m_IPortISCSILabel =  null;
super.finalize();
    }

    public void setHostName(String hostName) 
    { 
    	 m_HostNameLabel2.setText(hostName); 

    }

    public void setAdapterName(String adapterName) 
    { 
    	m_AdapterModelLabel2.setText(adapterName); 
    }
    
    /**
     * Acts only in port mode, and sets both the caption (blank until now) and the port value. The
     * caption comes from flags fixed at construction; the bVirtual argument is not consulted.
     */
    public void setPort(String port, boolean bVirtual) 
    {
    	if (m_bPort) {
    		String portString = (m_bVirtual)? HBAConstants.getString("VirtualPort_") :
    			(m_isIsa)? HBAConstants.getString("Port_Number") : HBAConstants.getString("HBA_Port_");
    		m_AdapterPortLabel.setText(portString);
    		m_AdapterPortLabel2.setText(port);
    	}
    }

    public void setNodeName(String nodeName) 
    { 
    	m_NodeNameLabel2.setText(nodeName); 
    }

    /**
     * Overwrites the port caption text that jbInit put into m_PortNameLabel2.
     */
    public void setPortName(String portName) 
    { 
    	if (m_bPort) {
    		m_PortNameLabel2.setText(portName); 
    	}
    }

    /**
     * Checks m_bPort, not the port kind. In an iSCSI or Ethernet layout built with bPort false,
     * the MAC row is shown but stays blank, because this setter does nothing.
     */
    public void setMAC(String mac) 
    { 
    	if (m_bPort) {
    		m_MACLabel2.setText(mac); 
    	}
    }

    public void setPortID(String portID) 
    {
    	if (m_bPort) {
    		m_PortIDLabel.setText(portID);
    	}
    }
    /**
     * Acts only in the iSCSI/Ethernet layout; in the FC layout these value labels are not shown,
     * so the call is ignored.
     */
    public void setPortState(String portState) 
    {
    	if (m_isiSCSI || m_isEthernet) {
    		m_IPortStateValue.setText(portState);
    	}
    }
    public void setPortIPAddress(String portIpAddr) 
    {
    	if (m_isiSCSI || m_isEthernet) {
    		m_IPortIpValue.setText(portIpAddr);
    	}
    }
    public void setPortAlias(String portAlias) 
    {
    	if (m_isiSCSI || m_isEthernet) {
    		m_IPortAliasValue.setText(portAlias);
    	}
    }
    /**
     * Only iSCSI, because only that layout has the device name row.
     */
    public void setPortISCSIName(String portISCSIName)
    {
    	if (m_isiSCSI) {
    		m_IPortISCSIValue.setText(portISCSIName);
    	}
    }
	/**
	 * Not guarded by any flag; it writes even when the Ethernet rows are absent, which is harmless
	 * because the value label exists from field initialisation.
	 */
	public void setSubnetMask(String subnetMask) 
	{
		m_SubnetMaskValue.setText(subnetMask); 
	}
	public void setDefaultGateway(String defaultGateway) 
	{
		m_DefaultGatewayValue.setText(defaultGateway); 
	}
	public void setPortIPv6Address(String ipv6) 
	{
		m_IPortIpv6Value.setText(ipv6);
	}
	public void setDHCPServerAddress(String ipv6) 
	{
		dhcpServerValue.setText(ipv6);
	}
    
    /**
     * Works only when built from a FibreAdapter, the only constructor that sets m_Adapter, and
     * when that adapter reports being fibre. The real port number becomes text by concatenation;
     * for example 2 becomes "2".
     */
    public void updateAdapterInfo() {
    	if (m_Adapter != null && m_Adapter.isFibreAdapter()) {
    		setHostName(m_Adapter.getHost().getHostName());
    		setPort((m_Adapter.getRealPortNumber()) + "", ((FibreAdapter)m_Adapter).isVirtualAdapter());
    		setAdapterName(m_Adapter.getHardwareType());
    		setPortName(((FibreAdapter)m_Adapter).getPortName());
    		setNodeName(((FibreAdapter)m_Adapter).getNodeName());
    		setPortID(((FibreAdapter)m_Adapter).getPortID());
    		// Sets the MAC for any of the three FCoE kinds, but the MAC row exists only when the
    		// constructor found a Hilda FCoE adapter. For the other two kinds the text goes into a
    		// label that is not laid out.
    		if (((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || 
    				((FibreAdapter)m_Adapter).isP3PFCoEAdapter() ||
    				((FibreAdapter)m_Adapter).isHildaFCoEAdapter()) {
    			setMAC(((FibreAdapter)m_Adapter).getFCoEMAC());
    		}
    	}
    }
    
	/**
	 * When automation is enabled, registers the value labels under fixed keys for the test driver.
	 * All of them are created at field initialisation, so none is null, including those absent
	 * from the current layout.
	 */
	private void attachId(){  
	if (testDriver.isAutomationEnabled()){
		Map<String, Widget> widgetMap=new HashMap<String, Widget>();
		widgetMap.put("IPortAliasValue", m_IPortAliasValue);
		widgetMap.put("PortState", m_IPortStateValue);
		widgetMap.put("hostName", m_HostNameLabel2);
		widgetMap.put("macAddress", m_MACLabel2);
		widgetMap.put("subnetMask", m_SubnetMaskValue);
		widgetMap.put("ipv6Address", m_IPortIpv6Value);
		widgetMap.put("hbaModel", m_AdapterModelLabel2);
		widgetMap.put("ipv4Address", m_IPortIpValue);
		widgetMap.put("gateWay", m_DefaultGatewayValue);
		widgetMap.put("nodeName", m_NodeNameLabel2);
		widgetMap.put("portId", m_PortIDLabel);
		widgetMap.put("adapterPort", m_AdapterPortLabel2);
		widgetMap.put("portName", m_PortNameLabel2);
		widgetMap.put("iscsiPortValue", m_IPortISCSIValue);
		widgetMap.put("dhcpServer", dhcpServerValue);
		
		testDriver.attachIdForPortInformation(widgetMap);
		
	}
}
	
	
}
