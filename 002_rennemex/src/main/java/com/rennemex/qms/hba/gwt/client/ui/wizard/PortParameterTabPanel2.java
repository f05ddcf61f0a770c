/*
 * Edits the per-port NIC parameters of an Ethernet adapter as one wizard tab, with each parameter
 * shown as a label plus a list box or spinner in a FlexTable. enableParameters must run first. It
 * stores the supported-bit mask and OS code, empties and hides the editors, places and fills only
 * the supported ones, then selects the values from the given NICParams. getGeneralParameterChange
 * then compares the selections with the adapter's current NICParams, copies them into
 * defaultParameters and returns a change summary. setNicPortParameterRequest ORs the bit of each
 * changed parameter into the caller's mask. checkNPAR sets the nparCheck flag, which gates the
 * IPv4 checksum row in all of these steps.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ChangeMonitor;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NICParams;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PortParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.ui.EthernetParametersTabPanelV2;
import com.rennemex.qms.hba.gwt.client.ui.QValueSpinner;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Widgets are created once and reused. Each enableParameters call clears their items and places
 * them again, so one instance can be reconfigured for another adapter.
 */
public class PortParameterTabPanel2  extends VerticalPanel {
	
	/**
	 * Owning wizard tab. populateListBoxFlowControl asks it which extra flow-control choices to
	 * offer for osType 3, 5, 6 and 7.
	 */
	EthernetParamFileWizardDialog.ConfigWizardNicPortParameterTabPanel m_Parent = null;
	
	/**
	 * Each PARAM_MASK_ constant is a single bit. isSupported tests it against m_supportedMask, and
	 * it is ORed into mask when that parameter changes; no two constants share a bit, so one int
	 * can carry any combination.
	 */
	public final static int PARAM_MASK_LAA = 1;
	public final static int PARAM_MASK_MTU = 2;
	public final static int PARAM_MASK_FLOW_CONTROL = 4;
	public final static int PARAM_MASK_MAX_JUMBO_BUFFERS = 8;
	public final static int PARAM_MASK_RX_BUFFER_COUNT = 32;
	public final static int PARAM_MASK_TX_BUFFER_COUNT = 64;
	
	public final static int PARAM_MASK_HEALTH_MONITORING = 256;
	
	public final static int PARAM_MASK_LRO = 0x00001000;
	public final static int PARAM_MASK_IPV4_CHSKSM_OFF = 0x00002000;
	public final static int PARAM_MASK_PRI_VLAN_TAG = 0x00010000;

	public final static int STATUS_RX_CHECKSUM  = 0x00020000;
	public final static int STATUS_TX_CHECKSUM  = 0x00040000;
	public final static int STATUS_SCATTER_GATHER  = 0x00080000;

	public final static int PARAM_MASK_TCP_SEG_OFFLOAD  = 0x00100000;

	public final static int PARAM_MASK_UDP_FRAG_OFFLOAD  = 0x00200000;
	
	public final static int PARAM_MASK_GENERIC_SEG_OFFLOAD  = 0x00400000;
	
	public final static int PARAM_MASK_WOL  = 0x00800000;
	
	//Reserved field currently used as PXE
	public final static int PARAM_MASK_PXE  = 0x01000000;
	public final static int PARAM_MASK_IPV6_CHKSUM_OFFLOAD  = 0x02000000;
	public final static int PARAM_MASK_TCPIPV4_CHSKSM_OFF = 0x04000000;
	public final static int PARAM_MASK_UDPIPV4_CHSKSM_OFF = 0x08000000;
	
	/**
	 * When false, the IPv4 checksum row is not placed, not selected, not compared and not added to
	 * the mask. checkNPAR overwrites it, and it starts true, so the row appears when checkNPAR is
	 * never called.
	 */
	private boolean nparCheck  =  true;
	/**
	 * Only the hasChanged methods set this, and only to true; nothing here resets it, so once a
	 * difference has been seen it stays true for the life of the panel.
	 */
	private  boolean isChanged = false;
	
	/**
	 * Receives the user's selections each time getGeneralParameterChange runs, one field per
	 * supported parameter. Fields of unsupported parameters keep whatever value they already had.
	 */
	NICParams defaultParameters = new NICParams();
	
	public NICParams getDefaultParameters() {
		return defaultParameters;
	}
	
	/**
	 * Working bit set for setNicPortParameterRequest. It is loaded from the caller's mask,
	 * valAndSet and the MTU check OR in the bits of changed parameters, and the caller gets it
	 * back only when something changed.
	 */
	int mask = 0;	
	
	public final static int STATUS_GOOD_REBOOT_REQD = 1;
		
	/**
	 * Bits of the parameters the adapter supports, stored by enableParameters. It is zero before
	 * that call, so isSupported returns false for every parameter until then.
	 */
	int m_supportedMask = 0;
	
	SANsurferStaticLabel 
		ipv4ChecksumOffloadLabel = new SANsurferStaticLabel(),
		jumboFramesMTU9000Label = new SANsurferStaticLabel();
		
	ListBox 
		ipv4ChecksumOffload = new ListBox(),
		jumboFramesMTU9000 = new ListBox();
	
	SANsurferStaticLabel
		ipv4TCPChecksumOffloadLabel = new SANsurferStaticLabel(), 
		ipv4UDPChecksumOffloadLabel = new SANsurferStaticLabel(); 
	
	ListBox 
		ipv4UDPChecksumOffload = new ListBox(),
		ipv4TCPChecksumOffload = new ListBox();
	
	SANsurferStaticLabel
		ipv6TCPChecksumOffloadLabel = new SANsurferStaticLabel(), 
		ipv6UDPChecksumOffloadLabel = new SANsurferStaticLabel(); 
	
	ListBox
		ipv6UDPChecksumOffload = new ListBox(),
		ipv6TCPChecksumOffload = new ListBox();
		
	SANsurferStaticLabel 
		wakeOnLANLabel = new SANsurferStaticLabel();
		
	ListBox wakeOnLAN = new ListBox();
	
	SANsurferStaticLabel 
		lroLabel = new SANsurferStaticLabel();
	
	ListBox lro = new ListBox();
	
	SANsurferStaticLabel mtuLabel = new SANsurferStaticLabel();
	
	
	/**
	 * Built in jbInit and given OS-specific limits in enableParameters. The change checks parse
	 * its text box, not its spinner value.
	 */
	QValueSpinner mtu  = null;
	
	SANsurferStaticLabel flowControlEnabledLabel = new SANsurferStaticLabel();
	ListBox flowControlEnabled = new ListBox();
	
	SANsurferStaticLabel maxJumboBufferLabel = new SANsurferStaticLabel();
	ListBox maxJumboBuffer = new ListBox();
	
	SANsurferStaticLabel priorityTaggingLabel = new SANsurferStaticLabel();
	ListBox priorityTagging = new ListBox();
	
	SANsurferStaticLabel receiveBufferSizeLabel = new SANsurferStaticLabel();
	ListBox receiveBufferSize = new ListBox();
	
	SANsurferStaticLabel transmitBufferSizeLabel = new SANsurferStaticLabel();
	ListBox transmitBufferSize = new ListBox();
	
	SANsurferStaticLabel pxeLabel = new SANsurferStaticLabel();
	ListBox pxe = new ListBox();
	
	SANsurferStaticLabel healthMonitoringLabel = new SANsurferStaticLabel();
	ListBox healthMonitoring = new ListBox();

	
	/**
	 * Grid of label/editor pairs. Row 0 holds a filler spanning four columns, and each later row
	 * holds one to three pairs, so the IPv4 row can reach column 5.
	 */
	FlexTable flexibleTable = new FlexTable();
	
	/**
	 * Static, so the OS code from the most recent enableParameters call is shared by every
	 * instance and by the static populateListBox7. Code 0, or any code above 7, matches none of
	 * the OS-specific cases.
	 */
	static int osType = 0;
	
	/**
	 * Builds the fixed widgets. An exception from jbInit is printed and shown in a browser alert
	 * instead of being thrown, so the caller still receives a possibly partly built panel.
	 */
	public PortParameterTabPanel2(EthernetParamFileWizardDialog.ConfigWizardNicPortParameterTabPanel tabPanelParent)	{
		try {
			m_Parent = tabPanelParent;
			jbInit();
			
		} catch(Exception e) {
			e.printStackTrace();
			Window.alert("PortParameterTabPanel: construction exception: " + e.getMessage());
		}
	}

	/**
	 * Reports whether getGeneralParameterChange has found any difference. It stays false until
	 * that method runs.
	 */
	public boolean isChanged() {
		return isChanged;
	}
	
	public EthernetParamFileWizardDialog.ConfigWizardNicPortParameterTabPanel getParentPanel() {
		return m_Parent;
	}
	
	/**
	 * Sets label texts and tooltips from HBAConstants and adds the table to this panel. No
	 * parameter is placed in the table here, because enableParameters chooses the rows from the
	 * supported mask.
	 */
	private void jbInit()	{
		HorizontalPanel contentPanel = new HorizontalPanel();
		contentPanel.setSize("98%", "100%");
		
		flexibleTable.setSize("100%", "100%");
		// space between table cells and the edge of the panels
		flexibleTable.setCellPadding(2);
		flexibleTable.setCellSpacing(2);
		int xpos = 0, ypos = 0;
		
		// Spacer spanning four columns in row 0; enableParameters starts placing parameters at row
		// 1.
		flexibleTable.setWidget(xpos, ypos, GuiUtils.getFillerLabel(null, "20px"));
		
		flexibleTable.getFlexCellFormatter().setColSpan(xpos, ypos, 4);
				
		//IPV4_CHECKSUM_OFFLOAD
		ipv4ChecksumOffloadLabel.setText(HBAConstants.getString("IPV4_CHECKSUM_OFFLOAD"));
		ipv4ChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV4_CHECKSUM_OFFLOAD_DESC"));
		
		//IPv4 TCP Checksum offload
		ipv4TCPChecksumOffloadLabel.setText(HBAConstants.getString("IPV4_TCP_CHECKSUM_OFFLOAD"));
		ipv4TCPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV4_TCP_CHECKSUM_OFFLOAD_DESC"));
		
		//IPv4 UDP Checksum offload
		ipv4UDPChecksumOffloadLabel.setText(HBAConstants.getString("IPV4_UDP_CHECKSUM_OFFLOAD"));
		ipv4UDPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV4_UDP_CHECKSUM_OFFLOAD_DESC"));
			
		//IPv6 TCP offload
		ipv6TCPChecksumOffloadLabel.setText(HBAConstants.getString("IPV6_TCP_CHECKSUM_OFFLOAD"));
		ipv6TCPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV6_TCP_CHECKSUM_OFFLOAD_DESC"));
		
		//IPv6 UDP offload
		ipv6UDPChecksumOffloadLabel.setText(HBAConstants.getString("IPV6_UDP_CHECKSUM_OFFLOAD"));
		ipv6UDPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV6_UDP_CHECKSUM_OFFLOAD_DESC"));
		
					
				//Large RecieveOffLoad
				lroLabel.setText(HBAConstants.getString("LARGE_RECEIVE_OFFLOAD"));
				lroLabel.setTitle(HBAConstants.getString("LARGE_RECEIVE_OFFLOAD_DESC"));		
		
				//WakeONLAN
			wakeOnLANLabel.setText(HBAConstants.getString("WAKE_ON_LAN"));
			wakeOnLANLabel.setTitle(HBAConstants.getString("WAKE_ON_LAN_DESC"));
			
			//MTU
			mtuLabel.setText(HBAConstants.getString("MAX_ETHERNET_FRAME_SIZE"));
			mtuLabel.setTitle(HBAConstants.getString("MAX_ETHERNET_FRAME_SIZE_DESC"));
			// Created with zero value and limits. enableParameters sets the OS-specific value, min
			// and max before the spinner is shown.
			mtu = new QValueSpinner(0L,0,0);
	
			//FlowControl
			flowControlEnabledLabel.setText(HBAConstants.getString("FLOW_CONTROL"));
			flowControlEnabledLabel.setTitle(HBAConstants.getString("FLOW_CONTROL_DESC"));
	
			//Jumbo Buffer
			maxJumboBufferLabel.setText(HBAConstants.getString("MAX_JUMBO_BUFFERS"));
			maxJumboBufferLabel.setTitle(HBAConstants.getString("MAX_JUMBO_BUFFERS_DESC"));
			
			//Priority Tagging
			priorityTaggingLabel.setText(HBAConstants.getString("PRIORITY_TAGGING"));
			priorityTaggingLabel.setTitle(HBAConstants.getString("PRIORITY_TAGGING_DESC"));
			
			//Receive Buffer Size
			receiveBufferSizeLabel.setText(HBAConstants.getString("RECEIVE_BUFFER_SIZE"));
			receiveBufferSizeLabel.setTitle(HBAConstants.getString("RECEIVE_BUFFER_SIZE_DESC"));
			
			//Transmit Buffer Size
			transmitBufferSizeLabel.setText(HBAConstants.getString("TRANSMIT_BUFFER_SIZE"));
			transmitBufferSizeLabel.setTitle(HBAConstants.getString("TRANSMIT_BUFFER_SIZE_DESC"));
			
			//PortPXE
			pxeLabel.setText(HBAConstants.getString("PXE"));
			pxeLabel.setTitle(HBAConstants.getString("PXE_DESC"));
				
			contentPanel.add(flexibleTable);
			
			this.add(contentPanel);
	}
	/**
	 * The order matters: clear, hide, place and fill, then select from params. Clearing first
	 * stops the addItem calls from duplicating items left by an earlier call. Rows shift with
	 * support. With IPv6 and MTU supported, IPv4 is row 1, IPv6 row 2, LRO/WOL row 3, MTU row 4,
	 * flow/jumbo row 5, priority/receive row 6 and transmit/PXE row 7. Without both, LRO/WOL moves
	 * to row 2 and transmit/PXE to row 5.
	 */
	public void enableParameters(int supportedMask,int osType, NICParams params){
		m_supportedMask = supportedMask;
		// This is true on every path. The setVisible(enabled) calls below show only the supported
		// widgets, undoing hideAllParameters for them.
		boolean enabled  = true;
		// Written to the static field first, because the populate methods below read the field
		// osType, not this parameter.
		PortParameterTabPanel2.osType = osType;
		int xpos = 1, ypos = 0;

		clearAllParameters();

		// Hides every list box, so a parameter unsupported on this call stays invisible even if an
		// earlier call showed it. Labels and the MTU spinner are not in that list; they leave the
		// grid through the table clear.
		hideAllParameters(false);
					
		// IPV4_CHECKSUM_OFFLOAD
		if(isSupported(PARAM_MASK_IPV4_CHSKSM_OFF)) {
			// When nparCheck is false the row is skipped and ypos stays 0, so the IPv4 TCP pair
			// takes columns 0 and 1.
			if(nparCheck){	
			ipv4ChecksumOffload.setVisible(enabled);
			ipv4ChecksumOffloadLabel.setVisible(enabled);
			flexibleTable.setWidget(xpos, ypos, ipv4ChecksumOffloadLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, ipv4ChecksumOffload);
			ypos++;
			populateListBox(ipv4ChecksumOffload);
			}
		}
		
		if(isSupported(PARAM_MASK_TCPIPV4_CHSKSM_OFF)) {
			ipv4TCPChecksumOffload.setVisible(enabled);
			ipv4TCPChecksumOffloadLabel.setVisible(enabled);
			flexibleTable.setWidget(xpos, ypos, ipv4TCPChecksumOffloadLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, ipv4TCPChecksumOffload);
			ypos++;
			populateListBox(ipv4TCPChecksumOffload);
		}	
		
		if(isSupported(PARAM_MASK_UDPIPV4_CHSKSM_OFF)) {
			ipv4UDPChecksumOffload.setVisible(enabled);
			ipv4UDPChecksumOffloadLabel.setVisible(enabled);
			flexibleTable.setWidget(xpos, ypos, ipv4UDPChecksumOffloadLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, ipv4UDPChecksumOffload);
			// ypos is not advanced after the last IPv4 pair; both the IPv6 block and the next row
			// reset it to 0.
			populateListBox(ipv4UDPChecksumOffload);
		}
		// IPv6 TCP and UDP share one mask bit, so both pairs always appear together on a row of
		// their own.
		if(isSupported(PARAM_MASK_IPV6_CHKSUM_OFFLOAD)){
			ipv6TCPChecksumOffload.setVisible(enabled);
			ipv6TCPChecksumOffloadLabel.setVisible(enabled);
			ipv6UDPChecksumOffload.setVisible(enabled);
			ipv6UDPChecksumOffloadLabel.setVisible(enabled);
			xpos++;
			ypos = 0;	
			flexibleTable.setWidget(xpos, ypos, ipv6TCPChecksumOffloadLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, ipv6TCPChecksumOffload);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, ipv6UDPChecksumOffloadLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, ipv6UDPChecksumOffload);
			populateListBox(ipv6TCPChecksumOffload);
			populateListBox(ipv6UDPChecksumOffload);
		}
		
		// A new row starts here whether or not IPv6 was placed. LRO and Wake on LAN therefore land
		// in row 3 with IPv6 and in row 2 without it.
		xpos++;
		ypos = 0;      
		
		if(isSupported(PARAM_MASK_LRO)) {
			lro.setVisible(enabled);
			lroLabel.setVisible(enabled);
			flexibleTable.setWidget(xpos, ypos, lroLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, lro);
			ypos++;
			// The LRO values are "true" and "false", which match String.valueOf of the boolean
			// that setParameters passes.
			populateListBox1(lro);
		}
		
		if(isSupported(PARAM_MASK_WOL)){
			wakeOnLAN.setVisible(enabled);
			wakeOnLANLabel.setVisible(enabled);	
			flexibleTable.setWidget(xpos, ypos, wakeOnLANLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, wakeOnLAN);
			// Items are added directly. Their values match String.valueOf(params.bWOLEnabled) in
			// setParameters and Boolean.parseBoolean in the change checks.
			wakeOnLAN.addItem("Disabled", "false");
			wakeOnLAN.addItem("Wake on Magic Frame", "true");
		}			
		// MTU gets its own row only when supported; otherwise flow control moves up one row.
		if(isSupported(PARAM_MASK_MTU)){
			xpos++;
			ypos = 0;      
			long value = 0;
			int min = 0;
			// Picks the starting value and minimum by OS code. osType 1 and 5 give 142, or 590
			// when isWindows2008Selected or isWindows8Selected is set. osType 2, 4, 6 and 7 give
			// 1500, and 3 gives 68. Any other code leaves both at 0.
			switch(osType) {
					
				case 1: {// Windows
					value = 142;
					min = 142;
					if (EthernetParamFileWizardDialog.isWindows2008Selected
							|| EthernetParamFileWizardDialog.isWindows8Selected) {
						value = 590;
						min = 590;
					}
				}
				break;
				
				case 2: { //vsphere
					value = 1500; 
					min = 1500;
				}
				break;

				case 3: {//HP-UX
					value = 68;
					min = 68;
				}
				break;

				case 4: { //ESXi 5
					value = 1500; 
					min = 1500;
				}
				break;
				case 5: {             
					value = 142;
					min = 142;
					if (EthernetParamFileWizardDialog.isWindows2008Selected
							|| EthernetParamFileWizardDialog.isWindows8Selected) {
						value = 590;
						min = 590;
					}
				}
				break;
				case 6: {
					value = 1500;
					min = 1500;
				}
				break;

				case 7: {// ESXi 6.0
					value = 1500;
					min = 1500;
				}
				break;
				default:
					break;
			};
			
			// The upper limit is 9614 only for osType 1 and 9600 for every other code, including
			// 0.
			int max=0;
			if(osType==1)
			{
				max=9614;
			}
			else
				max=9600;
			
			// The value is set before the limits, and setParameters later overwrites it with the
			// adapter's MTU.
			mtu.getSpinner().setValue(value, true);
			mtu.getSpinner().setMin(min);
			mtu.getSpinner().setMax(max);
			flexibleTable.setWidget(xpos, ypos, mtuLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, mtu);
			mtuLabel.setVisible(enabled);
			mtu.setVisible(enabled);					
		}
		
		xpos++;
		ypos = 0;      
		
		if(isSupported(PARAM_MASK_FLOW_CONTROL)) {
			flowControlEnabled.setVisible(enabled);
			flowControlEnabledLabel.setVisible(enabled);					
			flexibleTable.setWidget(xpos, ypos, flowControlEnabledLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, flowControlEnabled);
			ypos++;
			// The flow-control choices depend on osType and on the parent panel; see
			// populateListBoxFlowControl.
			populateListBoxFlowControl(flowControlEnabled);
		}		
							
		// Jumbo buffer choices vary by osType. Their values are decimal strings, so setParameters
		// can match String.valueOf(params.iMaxSizeJumboRX).
		if(isSupported(PARAM_MASK_MAX_JUMBO_BUFFERS)){
			maxJumboBuffer.setVisible(enabled);
			maxJumboBufferLabel.setVisible(enabled);		
			flexibleTable.setWidget(xpos, ypos, maxJumboBufferLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, maxJumboBuffer);
			populateListBox3(maxJumboBuffer);
		}
		
		xpos++;
		ypos = 0;      
		
		if(isSupported(PARAM_MASK_PRI_VLAN_TAG)) {
			priorityTagging.setVisible(enabled);
			priorityTaggingLabel.setVisible(enabled);					
			flexibleTable.setWidget(xpos, ypos, priorityTaggingLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, priorityTagging);
			ypos++;
			populateListBox2(priorityTagging);
		}	
					
		// Receive and transmit sizes also vary by osType. An OS code without a case leaves the box
		// empty.
		if(isSupported(PARAM_MASK_RX_BUFFER_COUNT)){			
			receiveBufferSize.setVisible(enabled);
			receiveBufferSizeLabel.setVisible(enabled);		
			flexibleTable.setWidget(xpos, ypos, receiveBufferSizeLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, receiveBufferSize);
			populateListBox7(receiveBufferSize);
		}
		
		xpos++;
		ypos = 0;    
		
		if(isSupported(PARAM_MASK_TX_BUFFER_COUNT)) {
			transmitBufferSize.setVisible(enabled);
			transmitBufferSizeLabel.setVisible(enabled);		
			flexibleTable.setWidget(xpos, ypos, transmitBufferSizeLabel);
			ypos++;
			flexibleTable.setWidget(xpos, ypos, transmitBufferSize);
			ypos++;
			populateListBoxTransmit(transmitBufferSize);
		}
				
		if(isSupported(PARAM_MASK_PXE)) {
				pxe.setVisible(enabled);
				pxeLabel.setVisible(enabled);		
				flexibleTable.setWidget(xpos, ypos, pxeLabel);
				ypos++;
				flexibleTable.setWidget(xpos, ypos, pxe);
				// PXE maps to the bReserved field: "Enabled" carries true and "Disabled" carries
				// false.
				pxe.addItem("Enabled", "true");
				pxe.addItem("Disabled", "false");
			}
			// Selection happens only after every box is filled, because setSelectedItem can match
			// only items already present.
			setParameters(params);
	}
	
	/**
	 * Selects the stored value in each supported editor; null params leaves every selection as
	 * filled. Each call is gated by its bit inside setDefaultParameterValue, so the empty boxes of
	 * unsupported parameters are not searched.
	 */
	private void setParameters(NICParams params){
		if(params != null){
			// The if has no braces, so nparCheck governs only the IPv4 checksum statement below
			// it.
			if(nparCheck) 
			setDefaultParameterValue(PARAM_MASK_IPV4_CHSKSM_OFF,ipv4ChecksumOffload,String.valueOf(params.iOffloadIPv4Checksum));
			setDefaultParameterValue(PARAM_MASK_TCPIPV4_CHSKSM_OFF,ipv4TCPChecksumOffload,String.valueOf(params.iOffloadTCPIPv4Checksum));
			setDefaultParameterValue(PARAM_MASK_UDPIPV4_CHSKSM_OFF,ipv4UDPChecksumOffload,String.valueOf(params.iOffloadUDPIPv4Checksum));
			setDefaultParameterValue(PARAM_MASK_IPV6_CHKSUM_OFFLOAD, ipv6TCPChecksumOffload,String.valueOf(params.iOffloadTCPIPv6Checksum));
			setDefaultParameterValue(PARAM_MASK_IPV6_CHKSUM_OFFLOAD, ipv6UDPChecksumOffload,String.valueOf(params.iOffloadUDPIPv6Checksum));
			setDefaultParameterValue(PARAM_MASK_MAX_JUMBO_BUFFERS,maxJumboBuffer,String.valueOf(params.iMaxSizeJumboRX));
			setDefaultParameterValue(PARAM_MASK_PRI_VLAN_TAG,priorityTagging,String.valueOf(params.iPVlanTag));
			setDefaultParameterValue(PARAM_MASK_RX_BUFFER_COUNT,receiveBufferSize,String.valueOf(params.iReceiveRingSize));
			setDefaultParameterValue(PARAM_MASK_TX_BUFFER_COUNT,transmitBufferSize,String.valueOf(params.iTransmitRingSize));
			setDefaultParameterValue(PARAM_MASK_WOL,wakeOnLAN,String.valueOf(params.bWOLEnabled));
			setDefaultParameterValue(PARAM_MASK_LRO,lro,String.valueOf(params.bLroEnabled));
			// MTU goes through setMTUValue, because it fills a text box and spinner and clamps the
			// number rather than selecting a list item.
			setMTUValue(osType,params);
			setDefaultParameterValue(PARAM_MASK_FLOW_CONTROL,flowControlEnabled,String.valueOf(params.iPortFlowControl));
			setDefaultParameterValue(PARAM_MASK_PXE,pxe,String.valueOf(params.bReserved));	
		}
	}
	/**
	 * Copies params.iLinkMTU into the text box and spinner, raises it to the OS floor, then lowers
	 * it to the ceiling. For example, osType 2 with iLinkMTU 1000 shows 1500, and osType 3 with
	 * 9700 shows 9600. Every comparison uses params.iLinkMTU, not the value already written.
	 */
	private void setMTUValue(int osType, NICParams params) {
		if (isSupported(PARAM_MASK_MTU)) {
			mtu.getTextBox().setText(String.valueOf(params.iLinkMTU));
			mtu.getSpinner().setValue(params.iLinkMTU, true);
			switch (osType) {

				case 1: {
					if (params.iLinkMTU < 142) {
						mtu.getTextBox().setText(String.valueOf(142));
						mtu.getSpinner().setValue(142, true);
					}
					// Only isWindows2008Selected raises the floor to 590 here. For iLinkMTU 300,
					// this step replaces the 142 just written with 590.
					if (EthernetParamFileWizardDialog.isWindows2008Selected) {
						if (params.iLinkMTU < 590) {
							mtu.getTextBox().setText(String.valueOf(590));
							mtu.getSpinner().setValue(590, true);
						}
					}
				}
				break;

				case 2: { // vsphere
					if (params.iLinkMTU < 1500) {
						mtu.getTextBox().setText(String.valueOf(1500));
						mtu.getSpinner().setValue(1500, true);
					}
				}
				break;

				case 3: {// HP-UX
					if (params.iLinkMTU < 68) {
						mtu.getTextBox().setText(String.valueOf(68));
						mtu.getSpinner().setValue(68, true);
					}
				}
				break;

				case 4: { // ESXi 5
					if (params.iLinkMTU < 1500) {
						mtu.getTextBox().setText(String.valueOf(1500));
						mtu.getSpinner().setValue(1500, true);
					}
				}
				break;

				case 5: {
					if (params.iLinkMTU < 142) {
						mtu.getTextBox().setText(String.valueOf(142));
						mtu.getSpinner().setValue(142, true);
					}
					if (EthernetParamFileWizardDialog.isWindows2008Selected) {
						if (params.iLinkMTU < 590) {
							mtu.getTextBox().setText(String.valueOf(590));
							mtu.getSpinner().setValue(590, true);
						}
					}
				}
				break;
				case 6: { //solaris
					if (params.iLinkMTU < 1500) {
						mtu.getTextBox().setText(String.valueOf(1500));
						mtu.getSpinner().setValue(1500, true);
					}
				}
				break;
				case 7: 
				{// ESXi 6
					if (params.iLinkMTU < 1500) {
						mtu.getTextBox().setText(String.valueOf(1500));
						mtu.getSpinner().setValue(1500, true);
					}
				}
				break;
			};
			// The ceiling check runs for every osType, including codes that have no case above.
			if(osType==1)
			{
				if(params.iLinkMTU > 9614 ){
					mtu.getTextBox().setText(String.valueOf(9614));
					mtu.getSpinner().setValue(9614, true);
				}
			}
			else if(params.iLinkMTU >9600)
			{
				mtu.getTextBox().setText(String.valueOf(9600));
				mtu.getSpinner().setValue(9600, true);
			
			}
		}	
	}
		
			/**
			 * Skips unsupported parameters, whose boxes were cleared and left empty.
			 */
			private void  setDefaultParameterValue(int mask, ListBox listBox, String value){
				if(isSupported(mask))
					setSelectedItem(listBox,value);
			}
			
			   /**
			    * Searches item values in order, ignoring case, and selects the first match. When
			    * nothing matches, the current selection stays; for example, flow control 1 on
			    * osType 5 when the parent did not add the extra items.
			    */
			   private void setSelectedItem(ListBox combo, String item) {
		        for (int i = 0; i < combo.getItemCount(); i++) {
		            if (combo.getValue(i).equalsIgnoreCase(item)) {
		                combo.setSelectedIndex(i);
		                break;
		            }
		        }
			   }
			   
			   /**
			    * Each hasChanged method follows one pattern. It parses the selected value into
			    * defaultParameters and compares it with the adapter's value. On a difference it
			    * sets isChanged, traces old and new, and returns "\n  <name> --- <new>"; otherwise
			    * it returns an empty string. Here listBoxValue turns the codes into labels, for
			    * example 5 becomes "Rx and Tx Enabled".
			    */
			   private String hasChangedIPV4ChecksumOffload(NICParams adapterParam){
					String outStr="";
					int index = ipv4ChecksumOffload.getSelectedIndex();
					// getValue needs a selected item, so the box must have been filled by
					// enableParameters. parseInt accepts the numeric codes that populateListBox
					// stores.
					defaultParameters.iOffloadIPv4Checksum = Integer.parseInt(ipv4ChecksumOffload.getValue(index)); 
					if(defaultParameters.iOffloadIPv4Checksum != adapterParam.iOffloadIPv4Checksum ){
						String parameter = "IPv4 Checksum Offload";
						isChanged = true;
						String newValue = listBoxValue(defaultParameters.iOffloadIPv4Checksum);
						String oldValue = listBoxValue(adapterParam.iOffloadIPv4Checksum);
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
					return outStr;	    
				}
			   
			   /**
			    * Ring sizes appear as plain numbers; for example, 1024 changed to 2048 yields "\n
			    * Transmit Buffer Size --- 2048".
			    */
			   private String hasChangedTxBufferSize(NICParams adapterParam){
					String outStr="";
					int index = transmitBufferSize.getSelectedIndex();
					defaultParameters.iTransmitRingSize = Integer.parseInt(transmitBufferSize.getValue(index));
					if(defaultParameters.iTransmitRingSize != adapterParam.iTransmitRingSize ){
						String parameter = "Transmit Buffer Size";
						isChanged = true;
						Integer newVal = defaultParameters.iTransmitRingSize;
						Integer oldVal = adapterParam.iTransmitRingSize;
						String newValue = newVal.toString();
						String oldValue = oldVal.toString();
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
					return outStr;
				}
			   
			   /**
			    * Same pattern, applied to the jumbo buffer count.
			    */
			   private String hasChangedMaxJumboBuffer(NICParams adapterParam)
			   {
				   String outStr="";
					int index = maxJumboBuffer.getSelectedIndex();
					defaultParameters.iMaxSizeJumboRX = Integer.parseInt(maxJumboBuffer.getValue(index));
					if(defaultParameters.iMaxSizeJumboRX != adapterParam.iMaxSizeJumboRX ){
						String parameter = "Max Jumbo Buffer";
						isChanged = true;
						Integer newVal = defaultParameters.iMaxSizeJumboRX;
						Integer oldVal = adapterParam.iMaxSizeJumboRX;
						String newValue = newVal.toString();
						String oldValue = oldVal.toString();
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
					return outStr;
			   }
			   
			   /**
			    * Same pattern, applied to the receive ring size.
			    */
			   private String hasChangedRxBufferSize(NICParams adapterParam)
			   {
				   String outStr="";
					int index =receiveBufferSize.getSelectedIndex();
					defaultParameters.iReceiveRingSize = Integer.parseInt(receiveBufferSize.getValue(index));
					if(defaultParameters.iReceiveRingSize != adapterParam.iReceiveRingSize ){
						String parameter = "Receive Buffer Size";
						isChanged = true;
						Integer newVal = defaultParameters.iReceiveRingSize;
						Integer oldVal = adapterParam.iReceiveRingSize;
						String newValue = newVal.toString();
						String oldValue = oldVal.toString();
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
					return outStr;
				}
			   
			   /**
			    * For booleans the old label is simply the opposite of the new one, since two
			    * differing booleans are either true/false or false/true.
			    */
			   private String hasChangedWakeOnLAN(NICParams adapterParam)
			   {
				   String outStr="";
					int index = wakeOnLAN.getSelectedIndex();
					defaultParameters.bWOLEnabled = Boolean.parseBoolean(wakeOnLAN.getValue(index));
					if(defaultParameters.bWOLEnabled != adapterParam.bWOLEnabled ){
						String parameter = "Wake On LAN";
						isChanged = true;
						String newValue, oldValue;
						if(defaultParameters.bWOLEnabled){
							newValue = "On";
							oldValue = "Off";
						}	  
						else{
							newValue = "Off";
							oldValue = "On";
						}
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
				    return  outStr;
			 }
			   
			   /**
			    * Same boolean pattern as Wake on LAN, applied to LRO.
			    */
			   private String hasChangedLargeReceiveOffLoad(NICParams adapterParam)
		   {
				   String outStr="";
					int index = lro.getSelectedIndex();
					defaultParameters.bLroEnabled = Boolean.parseBoolean(lro.getValue(index));
					if(defaultParameters.bLroEnabled != adapterParam.bLroEnabled ){
						String parameter = "Large Receive Offload";
						isChanged = true;
						String newValue, oldValue;
						if(defaultParameters.bLroEnabled){
							newValue = "On";
							oldValue = "Off";
						}	  
						else{
							newValue = "Off";
							oldValue = "On";
						}
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
				    return  outStr;
			   		
			   }
			   
			   /**
			    * Reads the MTU from the text box, not the spinner, so typed text counts. Text that
			    * is not an integer makes parseInt throw NumberFormatException to the caller.
			    */
			   private String hasChangedMaxEthernetFrameSize(NICParams adapterParam)
			   {
				   String outStr="";
					defaultParameters.iLinkMTU = Integer.parseInt(mtu.getTextBox().getText());
					if(defaultParameters.iLinkMTU != adapterParam.iLinkMTU){
					String parameter = "Max Ethernet Frame Size";
					isChanged = true;
					Integer newVal = defaultParameters.iLinkMTU;
					Integer oldVal = adapterParam.iLinkMTU;
					String newValue = newVal.toString();
					String oldValue = oldVal.toString();
					outStr = "\n"+"  "+parameter + " --- " + newValue;
					printOnConsole(parameter, newValue, oldValue);
					}
					return outStr;
			   }
			   
			   /**
			    * Flow-control codes share the listBoxValue labels with the checksum boxes.
			    */
			   private String hasChangedFlowControl(NICParams adapterParam)
			   {
				   String outStr="";
					int index = flowControlEnabled.getSelectedIndex();
					defaultParameters.iPortFlowControl = Integer.parseInt(flowControlEnabled.getValue(index));
					if(defaultParameters.iPortFlowControl != adapterParam.iPortFlowControl ){
						String parameter = "Flow Control";
						isChanged = true;
						String newValue = listBoxValue(defaultParameters.iPortFlowControl);
						String oldValue = listBoxValue(adapterParam.iPortFlowControl);
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
					 return outStr;
			   }
			   
			   /**
			    * Uses listBoxValueForPriorityTagging, so for example 3 becomes "Priority & VLAN
			    * Enabled".
			    */
			   private String hasChangedPriorityTagging(NICParams adapterParam)
			   {
				   String outStr="";

					int index = priorityTagging.getSelectedIndex();
					defaultParameters.iPVlanTag= Integer.parseInt(priorityTagging.getValue(index));
					if(defaultParameters.iPVlanTag!= adapterParam.iPVlanTag){
						String parameter = "Priority Tagging";
						isChanged = true;
						String newValue = listBoxValueForPriorityTagging(defaultParameters.iPVlanTag);
						String oldValue = listBoxValueForPriorityTagging(adapterParam.iPVlanTag);
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
					 return outStr;
			   }
			   /**
			    * Same pattern as the IPv4 checksum, applied to the TCP field.
			    */
			   private String hasChangedIPv4TCPChecksumOffload(NICParams adapterParam)
			   {
				   String outStr="";
					int index = ipv4TCPChecksumOffload.getSelectedIndex();
					defaultParameters.iOffloadTCPIPv4Checksum = Integer.parseInt(ipv4TCPChecksumOffload.getValue(index));					
					if(defaultParameters.iOffloadTCPIPv4Checksum != adapterParam.iOffloadTCPIPv4Checksum ){
						String parameter = "IPv4 TCP checksum offload";
						isChanged = true;
						String newValue = listBoxValue(defaultParameters.iOffloadTCPIPv4Checksum);
						String oldValue = listBoxValue(adapterParam.iOffloadTCPIPv4Checksum);
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
					return outStr;	
			   }
			   
			   /**
			    * Same pattern as the IPv4 checksum, applied to the UDP field.
			    */
			   private String hasChangedIPv4UDPChecksumOffload(NICParams adapterParam){
				   String outStr="";
					int index =ipv4UDPChecksumOffload.getSelectedIndex();
					defaultParameters.iOffloadUDPIPv4Checksum = Integer.parseInt(ipv4UDPChecksumOffload.getValue(index));
					if(defaultParameters.iOffloadUDPIPv4Checksum != adapterParam.iOffloadUDPIPv4Checksum ){
						String parameter = "IPv4 UDP checksum offload";
						isChanged = true;
						String newValue = listBoxValue(defaultParameters.iOffloadUDPIPv4Checksum);
						String oldValue = listBoxValue(adapterParam.iOffloadUDPIPv4Checksum);
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
					return outStr;	
			   }
			   
			   /**
			    * One bit covers both IPv6 boxes, so both selections are read first. Each
			    * difference appends its own line, UDP before TCP, so the result holds zero, one or
			    * two lines.
			    */
			   private String hasChangedIPv6ChecksumOffload(NICParams adapterParam){
					StringBuffer outStrBuffer=new StringBuffer();
					defaultParameters.iOffloadUDPIPv6Checksum = Integer.parseInt(ipv6UDPChecksumOffload.getValue(ipv6UDPChecksumOffload.getSelectedIndex()));
					defaultParameters.iOffloadTCPIPv6Checksum = Integer.parseInt(ipv6TCPChecksumOffload.getValue(ipv6TCPChecksumOffload.getSelectedIndex()));

					String parameter = "IPv6 UDP checksum offload";
					if(defaultParameters.iOffloadUDPIPv6Checksum != adapterParam.iOffloadUDPIPv6Checksum ){
						isChanged = true;
						String newValue = listBoxValue(defaultParameters.iOffloadUDPIPv6Checksum);
						String oldValue = listBoxValue(adapterParam.iOffloadUDPIPv6Checksum);
						outStrBuffer.append("\n"+"  "+parameter + " --- " + newValue);
						printOnConsole(parameter, newValue, oldValue);
					}
					parameter = "IPv6 TCP checksum offload";
					if(defaultParameters.iOffloadTCPIPv6Checksum != adapterParam.iOffloadTCPIPv6Checksum ){
						isChanged = true;
						String newValue = listBoxValue(defaultParameters.iOffloadTCPIPv6Checksum);
						String oldValue = listBoxValue(adapterParam.iOffloadTCPIPv6Checksum);
						outStrBuffer.append("\n"+"  "+parameter + " --- " + newValue);
						printOnConsole(parameter, newValue, oldValue);
					}
					
					return outStrBuffer.toString();	
			   }
			   
			   /**
			    * PXE state is kept in bReserved; true prints "Enabled".
			    */
			   private String hasChangedPXE(NICParams adapterParam)
			   {
				   String outStr="";
					int index = pxe.getSelectedIndex();
					defaultParameters.bReserved = Boolean.parseBoolean(pxe.getValue(index));
					String parameter = "PXE";
					if(defaultParameters.bReserved != adapterParam.bReserved ){
						isChanged = true;
						String newValue,oldValue;
						if(defaultParameters.bReserved){
							newValue = "Enabled";
							oldValue = "Disabled";
						}  
						else{
							newValue = "Disabled";
							oldValue = "Enabled";
						}
						outStr = "\n"+"  "+parameter + " --- " + newValue;
						printOnConsole(parameter, newValue, oldValue);
					}
					return outStr;
			   }
			   
			/**
			 * Builds the confirmation text by running each supported check in a fixed order: IPv4,
			 * transmit, jumbo, receive, WOL, LRO, MTU, flow control, priority, IPv4 TCP, IPv4 UDP,
			 * IPv6, PXE. A null adapter gives an empty string. Besides the text, it refreshes
			 * defaultParameters and may set isChanged.
			 */
			public String getGeneralParameterChange(Adapter adapter) {
				StringBuffer buildConfirmation = new StringBuffer();
				if (adapter != null) {
					// The cast requires an EthernetAdapter; any other Adapter type throws
					// ClassCastException here.
					EthernetAdapter  ethAdapter = (EthernetAdapter) adapter;
					PortParameters parameters =  ethAdapter.getPortParameters();
					
					NICParams adapterParam = parameters.DeviceInfo.NicParams;
								
					// A false nparCheck keeps the IPv4 row off the grid, so its comparison is
					// skipped too.
					if(isSupported(PARAM_MASK_IPV4_CHSKSM_OFF)&& nparCheck){
						buildConfirmation.append(hasChangedIPV4ChecksumOffload(adapterParam));	
					}
					
					if(isSupported(PARAM_MASK_TX_BUFFER_COUNT)){
						buildConfirmation.append(hasChangedTxBufferSize(adapterParam));
					} 	
					
					if(isSupported(PARAM_MASK_MAX_JUMBO_BUFFERS)){
						buildConfirmation.append(hasChangedMaxJumboBuffer(adapterParam));
					} 	
						
					if(isSupported(PARAM_MASK_RX_BUFFER_COUNT)){
						buildConfirmation.append(hasChangedRxBufferSize(adapterParam));
					}
					
					if(isSupported(PARAM_MASK_WOL)){
						buildConfirmation.append(hasChangedWakeOnLAN(adapterParam));
					}			
					
					if(isSupported(PARAM_MASK_LRO)){
						buildConfirmation.append(hasChangedLargeReceiveOffLoad(adapterParam));
					}
					
					if(isSupported(PARAM_MASK_MTU)){
						buildConfirmation.append(hasChangedMaxEthernetFrameSize(adapterParam));
					}
					
					if(isSupported(PARAM_MASK_FLOW_CONTROL))
					{
						buildConfirmation.append(hasChangedFlowControl(adapterParam));					
					}
					
					if(isSupported(PARAM_MASK_PRI_VLAN_TAG))
					{
						buildConfirmation.append(hasChangedPriorityTagging(adapterParam));
					}
					
					if(isSupported(PARAM_MASK_TCPIPV4_CHSKSM_OFF)){
						buildConfirmation.append(hasChangedIPv4TCPChecksumOffload(adapterParam));
				 	}
					
					if(isSupported(PARAM_MASK_UDPIPV4_CHSKSM_OFF)){
						buildConfirmation.append(hasChangedIPv4UDPChecksumOffload(adapterParam));
				 	}
					
					if(isSupported(PARAM_MASK_IPV6_CHKSUM_OFFLOAD))
					{
						buildConfirmation.append(hasChangedIPv6ChecksumOffload(adapterParam));
					}
					
					if(isSupported(PARAM_MASK_PXE))
					{
						buildConfirmation.append(hasChangedPXE(adapterParam));
					}
					
				}
				return buildConfirmation.toString();	
			}		   
			   
			   /**
			    * Compares a boolean selection with oldVal, using the same test as newVal !=
			    * oldVal. On a difference it ORs maskVal into mask and flags change. It returns
			    * false on every path, so callers read the outcome from mask and change.
			    */
			   public boolean valAndSet(boolean oldVal, ListBox listBox, int maskVal, ChangeMonitor change) {
			        if(isSupported(maskVal)) 
			        {
			            boolean newVal = Boolean.parseBoolean(listBox.getValue(listBox.getSelectedIndex()));
			             if(newVal && !oldVal|| (!(newVal) && oldVal))
			             {
			            	mask |= maskVal;
				            change.setChanged(true);
				        }
			         } 
			          return false;
			     } 
				 
			   /**
			    * Integer form of the same check; for example oldVal 1024 with "2048" selected ORs
			    * maskVal into mask.
			    */
			   public boolean valAndSet(int oldVal, ListBox listBox, int maskVal, ChangeMonitor change) {
			        if(isSupported(maskVal)) 
			        {
			        	int newVal = Integer.parseInt(listBox.getValue(listBox.getSelectedIndex()));
			              if(oldVal != newVal)
			              {
			            	  mask |= maskVal;
				              change.setChanged(true);
			              } 
			         } 
			         return false;
			    } 
			   			   
			private void printOnConsole(String parameter, String newValue,
				String oldValue) {
			MainEntryPoint.getService()
					.traceAt(
							400,
							parameter + " old value =" + oldValue
							+ "  New Value -  " + newValue,
							CallBackUtil.callBackTrace);

		}

			/**
			 * The argument sets visibility, and enableParameters passes false. Only list boxes are
			 * covered; labels and the MTU spinner leave the grid when the table is cleared.
			 */
			private void hideAllParameters(boolean enabled) {
			ipv4ChecksumOffload.setVisible(enabled);
			ipv4TCPChecksumOffload.setVisible(enabled);
			ipv4UDPChecksumOffload.setVisible(enabled);
			ipv6TCPChecksumOffload.setVisible(enabled);
			ipv6UDPChecksumOffload.setVisible(enabled);
			receiveBufferSize.setVisible(enabled);
			lro.setVisible(enabled);
			transmitBufferSize.setVisible(enabled);
			pxe.setVisible(enabled);
			healthMonitoring.setVisible(enabled);
			maxJumboBuffer.setVisible(enabled);
			priorityTagging.setVisible(enabled);
			wakeOnLAN.setVisible(enabled);
			flowControlEnabled.setVisible(enabled);
		}
			
		/**
		 * Empties every list so the addItem calls in enableParameters start from nothing, and
		 * removes all widgets from the table so the rows are rebuilt.
		 */
		private void clearAllParameters() {
			ipv4ChecksumOffload.clear();
			ipv4TCPChecksumOffload.clear();
			ipv4UDPChecksumOffload.clear();
			ipv6TCPChecksumOffload.clear();
			ipv6UDPChecksumOffload.clear();
			receiveBufferSize.clear();
			lro.clear();
			transmitBufferSize.clear();
			pxe.clear();
			healthMonitoring.clear();
			maxJumboBuffer.clear();
			priorityTagging.clear();
			wakeOnLAN.clear();
			flowControlEnabled.clear();
			flexibleTable.clear();
		}
			
			/**
			 * Tests one bit. For example, with m_supportedMask 0x3002, MTU (2), LRO (0x1000) and
			 * IPv4 checksum (0x2000) are supported, while flow control (4) is not. The > 0 test
			 * works because every constant is positive.
			 */
			private boolean isSupported(int param){
				return (m_supportedMask & param) > 0;
			}
			/**
			 * Preselects "On"; setParameters may then switch the box to "Off".
			 */
			public static void populateListBox1(ListBox lb)
			{
				lb.addItem("On", "true");
				lb.addItem("Off", "false");
				lb.setItemSelected(0, true);
			}
			
			/**
			 * Codes outside 0 to 3 give an empty string.
			 */
			private String listBoxValueForPriorityTagging(int value) {
				String selectedValue = "";
				switch (value) {
					case 0:
						selectedValue = "Priority & VLAN Disabled";
						break;
					case 1:
						selectedValue = "Priority Enabled,VLAN Disabled";
						break;
					case 2:
						selectedValue = "Priority Disabled,VLAN Enabled";
						break;
					case 3:
						selectedValue = "Priority & VLAN Enabled";
						break;
					default:
						break;
				}
				return selectedValue;
			}
					
			/**
			 * The item order differs from the code order: label "Enabled" maps to 3 and "Priority
			 * Enabled,VLAN Disabled" maps to 1, as in listBoxValueForPriorityTagging.
			 */
			private void populateListBox2(ListBox lb) {
				lb.addItem("Priority & VLAN Disabled", "0");
				lb.addItem("Priority & VLAN Enabled", "3");
				lb.addItem("Priority Disabled,VLAN Enabled", "2");
				lb.addItem("Priority Enabled,VLAN Disabled", "1");
			}

			/**
			 * Codes other than 1, 3, 4 and 5 give an empty string, which then appears as the value
			 * in the summary line.
			 */
			private String listBoxValue(int value) {
				String selectedValue = "";
				switch (value) {
					case 1:
						selectedValue = "Disabled";
						break;
					case 3:
						selectedValue = "Rx Enabled";
						break;
					case 4:
						selectedValue = "Tx Enabled";
						break;
					case 5:
						selectedValue = "Rx and Tx Enabled";
						break;
					default:
						break;
				}
				return selectedValue;
			}					
			
			/**
			 * The values are the numeric codes that listBoxValue decodes; the display order
			 * differs from the code order.
			 */
			private void populateListBox(ListBox lb) {
				lb.addItem("Disabled", "1");
				lb.addItem("Rx and Tx Enabled", "5");
				lb.addItem("Rx Enabled", "3");
				lb.addItem("Tx Enabled", "4");
			}
			
			/**
			 * osType 1, 2 and 4 offer all four codes. osType 3, 5, 6 and 7 offer only 5 and 3,
			 * unless m_Parent.isSelectionHilda() is true. Any other code adds nothing and leaves
			 * the box empty.
			 */
			private void populateListBoxFlowControl(ListBox lb) {
				switch (osType) {
					case 1: // Windows
					case 2: // vsphere
					case 4: {// ESXi 5.0
						lb.addItem("Disabled", "1");
						lb.addItem("Rx and Tx Enabled", "5");
						lb.addItem("Rx Enabled", "3");
						lb.addItem("Tx Enabled", "4");
					}
					break;
					case 3: // HP-UX
					case 5:
					case 6: //Solaris
					case 7: {//ESXI 6
						lb.addItem("Rx and Tx Enabled", "5");
						lb.addItem("Rx Enabled", "3");
						if (m_Parent.isSelectionHilda()) {
							lb.addItem("Tx Enabled", "4");
							lb.addItem("Disabled", "1");
						}	
					}
					break;
				};	
			}
			
			/**
			 * Static, and reads the static osType. osType 1 offers 1024 to 32768, osType 3 offers
			 * 64 to 8192, and osType 2, 4, 5, 6 and 7 offer 1024 to 8192. Other codes add nothing.
			 */
			public static void populateListBox7(ListBox lb){
				switch(osType) {
					case 1: {//Windows
						lb.addItem("1024", "1024");
						lb.addItem("2048", "2048");
						lb.addItem("4096", "4096");
						lb.addItem("8192", "8192");
						lb.addItem("16384", "16384");
						lb.addItem("32768", "32768");
					}
					break;
					
					case 3: {//HP-UX
						lb.addItem("64", "64");
						lb.addItem("128", "128");
						lb.addItem("256", "256");
						lb.addItem("512", "512");
						lb.addItem("1024", "1024");
						lb.addItem("2048", "2048");
						lb.addItem("4096", "4096");
						lb.addItem("8192", "8192");				
					}
					break;
					
					case 2: //vsphere
					case 4: //ESXi 5.0
					case 5:
					case 6: //solaris
					case 7: {
							lb.addItem("1024", "1024");
							lb.addItem("2048", "2048");
							lb.addItem("4096", "4096");
							lb.addItem("8192", "8192");
					}						
				};
			}
			
			/**
			 * osType 1 offers 1024 to 8192, 2 offers 128 to 2048, 3 offers 32 to 1024, 4 offers
			 * 1024 and 2048, 5 and 7 offer only 1024, and 6 offers 128 to 1024.
			 */
			private void populateListBox3(ListBox lb){
				switch(osType) {
				
				case 1: { //Windows
					lb.addItem("1024", "1024");
					lb.addItem("2048", "2048");
					lb.addItem("4096", "4096");
					lb.addItem("8192", "8192");
				}
					break;
				case 2: {//vsphere
					lb.addItem("128", "128");
					lb.addItem("256", "256");
					lb.addItem("512", "512");
					lb.addItem("1024", "1024");	
					lb.addItem("2048", "2048");
				}	
				break;
				
				case 3: {//HP-UX
					lb.addItem("32", "32");
					lb.addItem("64", "64");
					lb.addItem("128", "128");
					lb.addItem("256", "256");
					lb.addItem("512", "512");
					lb.addItem("1024", "1024");
				}
				break;		
				case 4: {//ESXi 5.0
					lb.addItem("1024", "1024");
					lb.addItem("2048", "2048");
				}
					break;
				case 5:
				case 7: {//ESXi 6
					lb.addItem("1024", "1024");	
				}		
					break;
				case 6: //solaris
					lb.addItem("128", "128");
					lb.addItem("256", "256");
					lb.addItem("512", "512");
					lb.addItem("1024", "1024");	
					break;
				};
			}
			
			/**
			 * osType 1 offers 1024 to 4096, 2 offers 256 to 2048, 3 offers 64 to 1024, 4 offers
			 * 1024 and 2048, 5 and 7 offer only 1024, and 6 offers 256 to 1024.
			 */
			private void populateListBoxTransmit(ListBox lb){
				switch(osType) {
					case 1: { //Windows
						lb.addItem("1024", "1024");
						lb.addItem("2048", "2048");
						lb.addItem("4096", "4096");
					}	
					break;
					case 2: {//vsphere
						lb.addItem("256", "256");
						lb.addItem("512", "512");
						lb.addItem("1024", "1024");
						lb.addItem("2048", "2048");
					}	
					break;
					case 3: {//HP-UX
						lb.addItem("64", "64");
						lb.addItem("128", "128");
						lb.addItem("256", "256");
						lb.addItem("512", "512");
						lb.addItem("1024", "1024");
					}
					break;
					case 4: { //ESXi 5.0
						lb.addItem("1024", "1024");
						lb.addItem("2048", "2048");
					}
					break;
					case 5:
						lb.addItem("1024", "1024");	
						break;
					case 6 ://Solaris
						lb.addItem("256", "256");
						lb.addItem("512", "512");
						lb.addItem("1024", "1024");
						break;
					case 7: {
						lb.addItem("1024", "1024");
					}					
				};
			}
			/**
			 * Visits every selected adapter, but only adapters whose host reports isLinuxHost
			 * update nparCheck. Each one overwrites the flag, so the last such adapter in the
			 * map's key order decides it. With none, the flag keeps its prior value. It must run
			 * before enableParameters to affect the layout.
			 */
			public void checkNPAR(Map<String,FlashWizardAdapter> m_SelectedAdaptersHashMap ){
				Iterator<String> iAdapter =
						m_SelectedAdaptersHashMap.keySet().iterator();
					for (; iAdapter.hasNext();) {
						FlashWizardAdapter thisFlashAdapter =
								m_SelectedAdaptersHashMap.get(iAdapter.next());
					   Adapter adapter = thisFlashAdapter.getAdapter();
						if (adapter != null) {
							Host host = adapter.getHost();
						    if (host.isLinuxHost()) 							
				    		   nparCheck = EthernetParametersTabPanelV2.isNPARDisabled(host, adapter);	
						}
				   }
				
			}
			/**
			 * Starts from maskValue[0] and ORs in the bit of each supported parameter whose
			 * selection differs from the adapter's NICParams. It writes the result back to
			 * maskValue[0] only when something changed, and returns whether anything did. For
			 * example, an input of 0 with only the MTU changed leaves 2.
			 */
			public boolean setNicPortParameterRequest(EthernetAdapter adapter,
					int[] maskValue, SetPortParametersRequest request) {
				
				mask= maskValue[0];
				printOnConsole("Mask", ""+mask, ""+mask);
				ChangeMonitor change= new ChangeMonitor();
				
				PortParameters parameters = adapter.getPortParameters();
				
				NICParams nicParams =  parameters.DeviceInfo.NicParams;
				
				// As in setParameters, nparCheck guards only the next statement.
				if(nparCheck)
				valAndSet(nicParams.iOffloadIPv4Checksum, ipv4ChecksumOffload,PARAM_MASK_IPV4_CHSKSM_OFF, change);
				valAndSet(nicParams.iOffloadTCPIPv4Checksum, ipv4TCPChecksumOffload,PARAM_MASK_TCPIPV4_CHSKSM_OFF, change);	
				valAndSet(nicParams.iOffloadUDPIPv4Checksum, ipv4UDPChecksumOffload,PARAM_MASK_UDPIPV4_CHSKSM_OFF, change);
				// Both IPv6 boxes share one bit, so a difference in either one sets it.
				valAndSet(nicParams.iOffloadTCPIPv6Checksum, ipv6TCPChecksumOffload,PARAM_MASK_IPV6_CHKSUM_OFFLOAD, change);
				valAndSet(nicParams.iOffloadUDPIPv6Checksum, ipv6UDPChecksumOffload,PARAM_MASK_IPV6_CHKSUM_OFFLOAD, change);
				valAndSet(nicParams.bLroEnabled, lro,PARAM_MASK_LRO, change);
				valAndSet(nicParams.bWOLEnabled, wakeOnLAN,PARAM_MASK_WOL, change);
				valAndSet(nicParams.iMaxSizeJumboRX, maxJumboBuffer, PARAM_MASK_MAX_JUMBO_BUFFERS, change);
					
			if(isSupported(PARAM_MASK_MTU)) 
				{		      
			       
		         	// The MTU is compared from its text box, as in hasChangedMaxEthernetFrameSize.
		         	int tmp_mtu = Integer.parseInt(mtu.getTextBox().getText());
		 		if(tmp_mtu!= nicParams.iLinkMTU){
		 			mask |= PARAM_MASK_MTU;
					change.setChanged(true);
		 		}
		        }			
					valAndSet(nicParams.iPortFlowControl, flowControlEnabled, PARAM_MASK_FLOW_CONTROL, change);
					valAndSet(nicParams.iPVlanTag, priorityTagging, PARAM_MASK_PRI_VLAN_TAG, change);
					valAndSet(nicParams.iTransmitRingSize, transmitBufferSize, PARAM_MASK_TX_BUFFER_COUNT, change);
					valAndSet(nicParams.iReceiveRingSize, receiveBufferSize, PARAM_MASK_RX_BUFFER_COUNT, change);	
					valAndSet(nicParams.bReserved, pxe, PARAM_MASK_PXE, change);
					
					// When nothing changed, maskValue[0] keeps the value it was passed.
					if (change.isChanged()){
					 maskValue[0] = mask;
					}
					 return change.isChanged();
			}
			
			/**
			 * Registers the widgets under fixed IDs for the test driver. The MTU spinner
			 * contributes three entries: its text box and both arrows.
			 */
			public void attachIds(AutomationTestDriver testDriver)
			{
				Map<String, Widget> widgetmap = new HashMap<String, Widget>();
				widgetmap.put("IPv4_Checksum_Offload_Enable", ipv4ChecksumOffload);
				widgetmap.put("Jumbo_Frames_MTU_9000_Enable", jumboFramesMTU9000);   
				widgetmap.put("IPv4_UDP_Checksum_Offload_Enable", ipv4UDPChecksumOffload);                                 
				widgetmap.put("IPv4_TCP_Checksum_Offload_Enable", ipv4TCPChecksumOffload);                                 
				widgetmap.put("IPv6_UDP_Checksum_Offload_Enable", ipv6UDPChecksumOffload);                                
				widgetmap.put("IPv6_TCP_Checksum_Offload_Enable", ipv6TCPChecksumOffload);                                  
				widgetmap.put("Port_Wake_On_LAN_Option", wakeOnLAN);                                                      
				widgetmap.put("Large_Receive_Offload", lro);                                                              
				widgetmap.put("Flow_Control", flowControlEnabled);                                                        
				widgetmap.put("Max_Jumbo_Buffers", maxJumboBuffer);                                                       
				widgetmap.put("Priority_Tagging", priorityTagging);                                                       
				widgetmap.put("Receive_Buffer_Count", receiveBufferSize);                                                 
				widgetmap.put("Transmit_Buffer_Count", transmitBufferSize);                                              
				widgetmap.put("Port_PXE_Enable", pxe);                                                                    
				widgetmap.put("MTU", mtu.getTextBox());
				widgetmap.put("MTU_increment", mtu.getSpinner().getIncrementArrow());  
				widgetmap.put("MTU_decrement", mtu.getSpinner().getDecrementArrow());
				
				testDriver.attachIdForNICParams(widgetmap);
			}
			
}
