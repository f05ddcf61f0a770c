package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.util.MsgFormatter;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;

/**
 * Shows and edits the IPv4 network options of a device database entry. Only the first entry of the
 * array is read or written. Several fields here are display only and never copied back by getData.
 */
public class iTargetParamsIPv4NetworkSettingsPanel extends VerticalPanel {

	private HBA							m_HBA						= null;
	private DevDBEntry[]				m_DevDBEntries				= null;
	/**
	 * Snapshot of the first entry as it was when data was last set. getData compares against it to
	 * decide whether to flag the entry as modified.
	 */
	private DevDBEntry					m_OldEntry					= null;

	private SansurferCheckBox			m_JumboPacketsEnable		= null;
	private SansurferCheckBox			m_DelayedACK				= null;
	private SansurferCheckBox			m_Nagle						= null;
	private SANsurferTextBox			m_DefaultTaskMgmtTimeout	= null;
	private SansurferCheckBox			m_ARPRedirect				= null;
	private SansurferCheckBox			m_EnableVLAN				= null;
	private SANsurferTextBox			m_8021pPriority				= null;
	private SANsurferTextBox			m_VLANID					= null;
	private SansurferCheckBox			m_TCPTimestamp				= null;
	private SANsurferTextBox			m_RxTCPWindowScale			= null;
	private SansurferCheckBox			m_EnableTypeOfService		= null;
	private SANsurferTextBox			m_TypeOfService				= null;
	private SansurferCheckBox			m_EthernetPause				= null;
	private SansurferCheckBox			m_GratuitousARP				= null;
	private SansurferCheckBox			m_DisableTCPWindowScale		= null;
	private SANsurferTextBox			m_MaxWindowSize				= null;
	private SANsurferTextBox			m_TTL						= null;

	private static final String			LABEL_PANEL_TITLE									= iSCSIConstants
			.getExtString( "iscsi.fwdefault.networksettings.ipv4.title", "IPv4 Network Settings" );
	private static final String			LABEL_JUMBO_PACKETS_ENABLE							= iSCSIConstants
			.getExtString( "iscsi.fwdefault.networksettings.ipv4.jumbo.packets.enable", "Jumbo Packets Enable" );
	private static final String			LABEL_DELAYED_ACK									= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.delayed.ack", "Delayed ACK" );
	private static final String			LABEL_NAGLE											= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.nagle", "Nagle Algorithm" );
	private static final String			LABEL_DEFAULT_TASK_MGMT_TIMEOUT						= iSCSIConstants
			.getExtString( "iscsi.fwdefault.networksettings.ipv4.default.task.mgmt.timeout", "Default (Task Mgmt) Timeout" );
	private static final String			LABEL_ARP_REDIRECT									= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.arp.redirect", "ARP Redirect" );
	private static final String			LABEL_ENABLE_VLAN									= iSCSIConstants
			.getExtString( "iscsi.fwdefault.networksettings.ipv4.enable.vlan", "Enable VLAN" );
	private static final String			LABEL_802_1P_PRIORITY								= iSCSIConstants
			.getExtString( "iscsi.fwdefault.networksettings.ipv4.802.1p.Priority", "802.1p Priority" );
	private static final String			LABEL_VLAN_ID										= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.vlanid", "VLAN ID" );
	private static final String			LABEL_TCP_TIMESTAMP									= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.tcp.timestamp", "TCP Timestamp" );
	private static final String			LABEL_RX_TCP_WINDOW_SCALE							= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.rx.tcp.windows.scale", "Rx TCP Window Scale" );
	private static final String			LABEL_ENABLE_TYPE_OF_SERVICE						= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.enable.type.of.service", "Enable Type Of Service" );
	private static final String			LABEL_TYPE_OF_SERVICE								= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.type.of.service", "Type Of Service" );
	private static final String			LABEL_ETHERNET_PAUSE								= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.ethernet.pause", "Ethernet Pause" );
	private static final String			LABEL_GRATUITOUS_ARP								= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.gratuitous.arp", "Gratuitous ARP" );
	private static final String			LABEL_DISABLE_TCP_WINDOW_SCALE						= iSCSIConstants
			.getExtString( "iscsi.fwdefault.networksettings.disable.tcp.window.scale", "Disable TCP Window Scale" );
	private static final String			LABEL_MAX_WINDOW_SIZE								= iSCSIConstants
			.getExtString( "iscsi.fwdefault.networksettings.ipv4.max.windows.size", "Max Window Size" );
	private static final String			LABEL_TTL											= iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.ttl", "Time To Live" );

	// messaging
	//
	private static final String			MSG_FORMAT_INT_OUT_OF_RANGE							= iSCSIConstants
			.getExtString( "iscsi.errormsg.format.integer.out.of.range", "%s - %s is out of range [%s .. %s]" );
	private static final String			MSG_FORMAT_VALUE_IS_NOT_DECIMAL						= iSCSIConstants
			.getExtString( "iscsi.errormsg.format.value.is.not.int", "%s - %s must be a decimal value" );

	/**
	 * Upper bound for Rx TCP Window Scale. It matches the "(0..14)" hint shown beside the field.
	 */
	private static final int			MAX_RX_TCP_WINDOW_SCALE								= 14;
	/**
	 * Upper bound for single-byte fields such as Type Of Service and TTL.
	 */
	private static final int			MAX_UCHAR											= 255;
	/**
	 * Upper bound for 16-bit fields such as Max Window Size.
	 */
	private static final int			MAX_USHORT											= 65535;

	/**
	 * Constructor - Sets up all initial data structures and builds the GUI
	 */
	public iTargetParamsIPv4NetworkSettingsPanel( HBA hba, DevDBEntry[] entries )
	{
		m_HBA = hba;
		m_DevDBEntries = entries;

		// The entries array must not be null here, since its length is read directly. An empty
		// array leaves m_OldEntry null.
		if( entries.length > 0 ) {
			m_OldEntry = new DevDBEntry();
			// The entry is copied rather than referenced, so edits made through getData do not
			// also change the snapshot.
			m_OldEntry.copy( entries[0] );
		}

		try {
			// This builds the widgets before any data is set. setData writes into the widget
			// fields, so it must never run before createLeftPanel and createRightPanel.
			jbInit();
		} catch( Exception e ) {
			e.printStackTrace();
		}

	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
	}

	/**
	 * Initializes the GUI
	 */
	private void jbInit()
	{
		try {
			this.setWidth( "600px" );
			HorizontalPanel hPanel = new HorizontalPanel();
			this.add( hPanel );
			hPanel.setSize( "100%", "100%" );
			hPanel.setSpacing( 1 );

			createLeftPanel( hPanel );
			createRightPanel( hPanel );

			// if data has been passed, set it
			if( m_HBA != null && m_DevDBEntries != null ) {
				setData( m_HBA, m_DevDBEntries );
			}
		} catch( Exception ex ) {
			TraceClient.traceAt( TraceClient.LEVEL_WARN, "iTargetParamsIPv4NetworkSettingsPanel() Error:" + ex.getMessage() );
		}
	}

	/**
	 * Creates the left outer panel
	 */
	private void createLeftPanel( HorizontalPanel surface )
	{
		// create the vertical panel for all the options
		SansurferBoxPanel vOuterLeft = new SansurferBoxPanel();
		surface.add( vOuterLeft );
		surface.setCellHorizontalAlignment( vOuterLeft, HasHorizontalAlignment.ALIGN_LEFT );
		surface.setCellVerticalAlignment( vOuterLeft, HasVerticalAlignment.ALIGN_TOP );
		surface.setCellHeight( vOuterLeft, "100%" );
		// The left column gets 40% of the width and the right column 60%.
		surface.setCellWidth( vOuterLeft, "40%" );

		// add the label for the panel
		Label lTitle = new Label( " " + LABEL_PANEL_TITLE );
		vOuterLeft.add( lTitle );
		lTitle.setStyleName( MainEntryPoint.instance().getTableViewBrowserHeadersStyle() );

		// add in another panel for all the sansurferLabel's and their data
		// fields
		VerticalPanel vPanel = new VerticalPanel();
		vOuterLeft.add( vPanel );
		vPanel.setSize( "100%", "100%" );
		vPanel.setSpacing( 6 );

		// jumbo packet enable
		m_JumboPacketsEnable = new SansurferCheckBox( LABEL_JUMBO_PACKETS_ENABLE );
		vPanel.add( m_JumboPacketsEnable );

		// delayed ack
		m_DelayedACK = new SansurferCheckBox( LABEL_DELAYED_ACK );
		vPanel.add( m_DelayedACK );

		// nagle
		m_Nagle = new SansurferCheckBox( LABEL_NAGLE );
		vPanel.add( m_Nagle );

		// arp redirect
		m_ARPRedirect = new SansurferCheckBox( LABEL_ARP_REDIRECT );
		vPanel.add( m_ARPRedirect );

		// enable vlan
		m_EnableVLAN = new SansurferCheckBox( LABEL_ENABLE_VLAN );
		vPanel.add( m_EnableVLAN );

		// tcp timestamp
		m_TCPTimestamp = new SansurferCheckBox( LABEL_TCP_TIMESTAMP );
		vPanel.add( m_TCPTimestamp );

		// Type of Service
		m_EnableTypeOfService = new SansurferCheckBox( LABEL_ENABLE_TYPE_OF_SERVICE );
		vPanel.add( m_EnableTypeOfService );

		// ethernet pause
		m_EthernetPause = new SansurferCheckBox( LABEL_ETHERNET_PAUSE );
		vPanel.add( m_EthernetPause );

		// gratuitous arp
		m_GratuitousARP = new SansurferCheckBox( LABEL_GRATUITOUS_ARP );
		vPanel.add( m_GratuitousARP );

		// disable tcp window scale
		m_DisableTCPWindowScale = new SansurferCheckBox( LABEL_DISABLE_TCP_WINDOW_SCALE );
		vPanel.add( m_DisableTCPWindowScale );
	}

	/**
	 * Creates the right outer panel
	 */
	private void createRightPanel( HorizontalPanel surface )
	{
		// create the vertical panel for all the options
		SansurferBoxPanel vOuterRight = new SansurferBoxPanel();
		surface.add( vOuterRight );
		surface.setCellHorizontalAlignment( vOuterRight, HasHorizontalAlignment.ALIGN_LEFT );
		surface.setCellVerticalAlignment( vOuterRight, HasVerticalAlignment.ALIGN_TOP );
		surface.setCellHeight( vOuterRight, "100%" );
		surface.setCellWidth( vOuterRight, "60%" );

		// add the label for the panel
		Label lTitle = new Label( " " + LABEL_PANEL_TITLE );
		vOuterRight.add( lTitle );
		lTitle.setStyleName( MainEntryPoint.instance().getTableViewBrowserHeadersStyle() );

		// create label to use
		SANsurferStaticLabel lblField = null;
		// Each row on the right has three cells: label, text box and filler. The filler holds
		// either a range hint or a blank, so the text boxes line up in one column.
		SANsurferStaticLabel lblFiller = null;

		// add in another panel for all the sansurferLabel's and their data
		// fields
		VerticalPanel vPanel = new VerticalPanel();
		vOuterRight.add( vPanel );
		vPanel.setSize( "100%", "100%" );
		vPanel.setSpacing( 6 );

		// These three widths add up to 100% of each row.
		String fieldWidth = "50%";
		String valueWidth = "30%";
		String fillerWidth = "20%";

		// DefaultTaskMgmtTimeout
		HorizontalPanel hPanel = new HorizontalPanel();
		vPanel.add( hPanel );
		hPanel.setWidth( "100%" );
		lblField = new SANsurferStaticLabel( LABEL_DEFAULT_TASK_MGMT_TIMEOUT + ":" );
		hPanel.add( lblField );
		lblField.setWidth( "100%" );
		m_DefaultTaskMgmtTimeout = new SANsurferTextBox();
		hPanel.add( m_DefaultTaskMgmtTimeout );
		m_DefaultTaskMgmtTimeout.setWidth( "100%" );
		// add a filler label to keep things alinged
		lblFiller = new SANsurferStaticLabel( " " );
		lblFiller.setWidth( "100%" );
		hPanel.add( lblFiller );
		// cell widths
		hPanel.setCellWidth( lblField, fieldWidth );
		hPanel.setCellWidth( m_DefaultTaskMgmtTimeout, valueWidth );
		hPanel.setCellWidth( lblFiller, fillerWidth );

		// 8021pPriority
		hPanel = new HorizontalPanel();
		vPanel.add( hPanel );
		
		hPanel.setWidth( "100%" );
		lblField = new SANsurferStaticLabel( LABEL_802_1P_PRIORITY + ":" );
		hPanel.add( lblField );
		lblField.setWidth( "100%" );
		m_8021pPriority = new SANsurferTextBox();
		hPanel.add( m_8021pPriority );
		m_8021pPriority.setWidth( "100%" );
		// add a filler label to keep things alinged
		lblFiller = new SANsurferStaticLabel( "(0..7)" );
		lblFiller.setWidth( "100%" );
		hPanel.add( lblFiller );
		// cell widths
		hPanel.setCellWidth( lblField, fieldWidth );
		hPanel.setCellWidth( m_8021pPriority, valueWidth );
		hPanel.setCellWidth( lblFiller, fillerWidth );

		// VLAN ID
		hPanel = new HorizontalPanel();
		vPanel.add( hPanel );
		hPanel.setWidth( "100%" );
		lblField = new SANsurferStaticLabel( LABEL_VLAN_ID + ":" );
		hPanel.add( lblField );
		lblField.setWidth( "100%" );
		m_VLANID = new SANsurferTextBox();
		hPanel.add( m_VLANID );
		m_VLANID.setWidth( "100%" );
		// add a filler label to keep things alinged
		lblFiller = new SANsurferStaticLabel( "(0..4095)" );
		lblFiller.setWidth( "100%" );
		hPanel.add( lblFiller );
		// cell widths
		hPanel.setCellWidth( lblField, fieldWidth );
		hPanel.setCellWidth( m_VLANID, valueWidth );
		hPanel.setCellWidth( lblFiller, fillerWidth );

		// Rx TCP Window Scale
		hPanel = new HorizontalPanel();
		vPanel.add( hPanel );
		hPanel.setWidth( "100%" );
		lblField = new SANsurferStaticLabel( LABEL_RX_TCP_WINDOW_SCALE + ":" );
		hPanel.add( lblField );
		lblField.setWidth( "100%" );
		m_RxTCPWindowScale = new SANsurferTextBox();
		hPanel.add( m_RxTCPWindowScale );
		m_RxTCPWindowScale.setWidth( "100%" );
		// add a filler label to keep things alinged
		lblFiller = new SANsurferStaticLabel( "(0..14)" );
		lblFiller.setWidth( "100%" );
		hPanel.add( lblFiller );
		// cell widths
		hPanel.setCellWidth( lblField, fieldWidth );
		hPanel.setCellWidth( m_RxTCPWindowScale, valueWidth );
		hPanel.setCellWidth( lblFiller, fillerWidth );

		// Type of Service
		hPanel = new HorizontalPanel();
		vPanel.add( hPanel );
		hPanel.setWidth( "100%" );
		lblField = new SANsurferStaticLabel( LABEL_TYPE_OF_SERVICE + ":" );
		hPanel.add( lblField );
		lblField.setWidth( "100%" );
		m_TypeOfService = new SANsurferTextBox();
		hPanel.add( m_TypeOfService );
		m_TypeOfService.setWidth( "100%" );
		// add a filler label to keep things alinged
		lblFiller = new SANsurferStaticLabel( " " );
		lblFiller.setWidth( "100%" );
		hPanel.add( lblFiller );
		// cell widths
		hPanel.setCellWidth( lblField, fieldWidth );
		hPanel.setCellWidth( m_TypeOfService, valueWidth );
		hPanel.setCellWidth( lblFiller, fillerWidth );

		// Max Window Size
		hPanel = new HorizontalPanel();
		vPanel.add( hPanel );
		hPanel.setWidth( "100%" );
		lblField = new SANsurferStaticLabel( LABEL_MAX_WINDOW_SIZE + ":" );
		hPanel.add( lblField );
		lblField.setWidth( "100%" );
		m_MaxWindowSize = new SANsurferTextBox();
		hPanel.add( m_MaxWindowSize );
		m_MaxWindowSize.setWidth( "100%" );
		// add a filler label to keep things alinged
		lblFiller = new SANsurferStaticLabel( "(P3P Only)" );
		lblFiller.setWidth( "100%" );
		hPanel.add( lblFiller );
		// cell widths
		hPanel.setCellWidth( lblField, fieldWidth );
		hPanel.setCellWidth( m_MaxWindowSize, valueWidth );
		hPanel.setCellWidth( lblFiller, fillerWidth );

		// TTL
		hPanel = new HorizontalPanel();
		vPanel.add( hPanel );
		hPanel.setWidth( "100%" );
		lblField = new SANsurferStaticLabel( LABEL_TTL + ":" );
		hPanel.add( lblField );
		lblField.setWidth( "100%" );
		m_TTL = new SANsurferTextBox();
		hPanel.add( m_TTL );
		m_TTL.setWidth( "100%" );
		// add a filler label to keep things alinged
		lblFiller = new SANsurferStaticLabel( " " );
		lblFiller.setWidth( "100%" );
		hPanel.add( lblFiller );
		// cell widths
		hPanel.setCellWidth( lblField, fieldWidth );
		hPanel.setCellWidth( m_TTL, valueWidth );
		hPanel.setCellWidth( lblFiller, fillerWidth );
	}

	/**
	 * set the data for the panel
	 */
	public void setData( HBA hba, DevDBEntry[] entries )
	{
		m_HBA = hba;
		m_DevDBEntries = entries;
		// A null or empty array keeps the previous snapshot. Reading index 0 below then throws,
		// and the catch block falls back to the defaults.
		if( entries != null && entries.length > 0 ) {
			m_OldEntry = new DevDBEntry();
			m_OldEntry.copy( entries[0] );
		}

		try {
			DevDBEntry dbentry = m_DevDBEntries[0];
			DevEntry entry = dbentry.getDeviceEntry();

			// jumbo packet enable
			//
			if( m_HBA.isJumboFrameSupported() ) {
				// The box is checked only when the packet size is exactly 9000. It is always
				// disabled, so this is display only.
				m_JumboPacketsEnable.setValue( m_HBA.getInitFW().getJumboPacketSize() == 9000 );
				m_JumboPacketsEnable.setEnabled( false );
			} else {
				m_JumboPacketsEnable.setValue( false );
				m_JumboPacketsEnable.setEnabled( false );
			}

			// delayed ack
			//
			if( !m_HBA.is4032() && m_HBA.isDelayedAckSupported() ) {
				Boolean bValue;
				// On 4052 boards the delayed ACK state comes from bit 0x8000 of the entry's TCP
				// options. Other boards read bit 0x400 of the additional firmware options. getData
				// writes it back only for 4052 boards.
				if( HBA.is4052( m_HBA.getBoardModelID() ) ) {
					bValue = ( entry.getTCPOptions() & 0x8000 ) == 0x8000;
				} else {
					bValue = ( m_HBA.getInitFW().getAddFWOptions() & 0x400 ) == 0x400;
				}
				m_DelayedACK.setValue( bValue );
				m_DelayedACK.setEnabled( false );
			} else {
				m_DelayedACK.setValue( false );
				m_DelayedACK.setEnabled( false );
			}

			// Nagle's algorithm (check ddb entry)
			//
			Boolean bValue = ( ( ( entry.getTCPOptions() & 0x20 ) != 0x20 ) );
			m_Nagle.setValue( bValue );

			// Default Task Management Timeout (check ddb entry)
			//
			m_DefaultTaskMgmtTimeout.setValue( Short.toString( entry.getTaskManagementTimeout() ) );

			// ARP Redirect (check the ddb entry)
			//
			bValue = ( ( entry.getIPOptions() & 0x4 ) == 0x4 );
			m_ARPRedirect.setValue( bValue );

			// Enable VLAN
			//
			if( m_HBA.isVLanSupported() ) {
				// VLAN enable is bit 0x2000 of the entry's IP options.
				bValue = ( ( entry.getIPOptions() & 0x2000 ) == 0x2000 );
				m_EnableVLAN.setValue( bValue );
				m_EnableVLAN.setEnabled( true );
			} else {
				m_EnableVLAN.setValue( false );
				m_EnableVLAN.setEnabled( false );
			}

			// 802.1p Priority
			//
			m_8021pPriority.setValue( Short.toString( m_HBA.getInitFW().getVLAN_Priority() ) );
			// 802.1p Priority comes from the initial firmware and is display only. getData never
			// writes it back.
			m_8021pPriority.setEnabled( false );

			// VLAN ID
			//
			if( m_HBA.isVLanSupported() ) {
				m_VLANID.setValue( Short.toString( m_HBA.getInitFW().getVLAN_ID() ) );
				m_VLANID.setEnabled( false );
			} else {
				m_VLANID.setValue( Integer.toString( 0 ) );
				m_VLANID.setEnabled( false );
			}

			// TCP Timestamp
			//
			bValue = ( ( entry.getTCPOptions() & 0x1 ) == 0x1 );
			m_TCPTimestamp.setValue( bValue );

			// Rx TCP Window Scale
			//
			m_RxTCPWindowScale.setValue( Short.toString( entry.getRxTCPWindowScale() ) );

			// Enable Type Of Service
			//
			if( m_HBA.isACBSupported() ) {
				bValue = ( ( entry.getIPOptions() & 0x4000 ) == 0x4000 );
				m_EnableTypeOfService.setValue( bValue );
				m_EnableTypeOfService.setEnabled( true );

				// Type Of Service
				m_TypeOfService.setValue( Integer.toString( entry.getIPv4TypeOfService() & 0X0FFFF ) );
				m_TypeOfService.setEnabled( true );
			} else {
				m_EnableTypeOfService.setValue( false );
				m_EnableTypeOfService.setEnabled( false );
				m_TypeOfService.setValue( Integer.toString( 0 ) );
				m_TypeOfService.setEnabled( false );
			}

			// Ethernet Pause (static data in initial fw)
			//
			m_EthernetPause.setValue( m_HBA.getInitFW().isEthernetPause() );
			m_EthernetPause.setEnabled( false );

			// Gratuitous ARP
			//
			bValue = ( ( ( entry.getIPOptions() & 0x1000 ) ) == 0x1000 );
			m_GratuitousARP.setValue( bValue );

			// Disable TCP Window Scale
			//
			bValue = ( ( entry.getTCPOptions() & 0x10 ) == 0x10 );
			m_DisableTCPWindowScale.setValue( bValue );

			// Max Window Size
			//
			if( m_HBA.getBoardModel().indexOf( "8242" ) != -1 ) {
				m_MaxWindowSize.setValue( Integer.toString( m_HBA.getHBA_Level_TCPMaxWindowSize() ) );
				m_MaxWindowSize.setEnabled( false );
			} else {
				m_MaxWindowSize.setValue( Integer.toString( 0 ) );
				m_MaxWindowSize.setEnabled( false );
			}

			// TTL
			//
			m_TTL.setValue( Short.toString( entry.getIPv4TTL() ) );
			m_TTL.setEnabled( false );
		} catch( Exception e ) {
			e.printStackTrace();

			// set 'reasonable' defaults
			m_JumboPacketsEnable.setValue( false );
			m_DelayedACK.setValue( false );
			m_Nagle.setValue( false );
			m_DefaultTaskMgmtTimeout.setValue( Integer.toString( 0 ) );
			m_ARPRedirect.setValue( false );
			m_EnableVLAN.setValue( false );
			m_8021pPriority.setValue( Integer.toString( 0 ) );
			m_VLANID.setValue( Integer.toString( 0 ) );
			m_TCPTimestamp.setValue( false );
			m_RxTCPWindowScale.setValue( Integer.toString( 0 ) );
			m_EnableTypeOfService.setValue( false );
			m_TypeOfService.setValue( Integer.toString( 0 ) );
			m_EthernetPause.setValue( false );
			m_GratuitousARP.setValue( false );
			m_DisableTCPWindowScale.setValue( false );
			m_MaxWindowSize.setValue( Integer.toString( 0 ) );
			m_TTL.setValue( Integer.toString( 0 ) );
		}

	}

	/**
	 * get the data as modified by the user; the changed bitmap is set when
	 * the entry differs from the one originally passed in
	 */
	public void getData( HBA hba, DevDBEntry[] entries )
	{
		// This writes into the given array, which may differ from the one passed to setData. The
		// comparison still uses the snapshot from the last setData call.
		m_HBA = hba;
		m_DevDBEntries = entries;

		try {
			// just get the first one
			DevDBEntry dbentry = m_DevDBEntries[0];
			DevEntry entry = dbentry.getDeviceEntry();

			// delayed ack
			// NOTE: do not set this entry if 4032
			if( !m_HBA.is4032() && m_HBA.isDelayedAckSupported() && HBA.is4052( m_HBA.getBoardModelID() ) ) {
				int tcpOptions = entry.getTCPOptions();
				if( m_DelayedACK.getValue() ) {
					tcpOptions |= 0x8000;
				}
				else {
					tcpOptions &= ~0x8000;
				}
				entry.setTCPOptions( tcpOptions );
			}

			// nagles algorithm enable (on means 0, off means 1)
			int tcpOptions = entry.getTCPOptions();
			if( !m_Nagle.getValue() ) {
				tcpOptions |= 0x20;
			}
			else {
				tcpOptions &= ~0x20;
			}
			// make sure that the option is not greater than UINT16_MAX
			entry.setTCPOptions( tcpOptions & 0XFFFF );

			// default task mgmt timeout
			entry.setTaskManagementTimeout( TextBoxToShort( m_DefaultTaskMgmtTimeout ) );

			// arp redirect
			int ipOptions = entry.getIPOptions();
			if( m_ARPRedirect.getValue() ) {
				ipOptions |= 0X04;
			} else {
				ipOptions &= ~0X04;
			}
			// make sure that the option is not greater than UINT16_MAX
			entry.setIPOptions( ipOptions & 0XFFFF );

			// enable vlan(s)
			if( m_HBA.isVLanSupported() ) {	
				if( m_EnableVLAN.getValue() ) {
					ipOptions |= 0X2000;
				} else {
					ipOptions &= ~0X2000;
				}	
				// make sure that the option is not greater than UINT16_MAX
				entry.setIPOptions( ipOptions & 0XFFFF );
			}

			// tcp timestamp
			if( m_TCPTimestamp.getValue() ) {
				tcpOptions |= 0X01;
			} else {
				tcpOptions &= ~0X01;
			}
			// make sure that the option is not greater than UINT16_MAX
			entry.setTCPOptions( tcpOptions & 0XFFFF );

			// rx tcp window scale
			entry.setRxTCPWindowScale( TextBoxToShort( m_RxTCPWindowScale ) );

			// enable type of service
			//
			if( m_HBA.isACBSupported() ) {
				if( m_EnableTypeOfService.getValue() ) {
					ipOptions |= 0X4000;
				} else {
					ipOptions &= ~0X4000;
				}
				// make sure that the option is not greater than UINT16_MAX
				entry.setIPOptions( ipOptions & 0XFFFF );

				// type of service
				entry.setIPv4TypeOfService( TextBoxToInt( m_TypeOfService ));
			}

			// gratuitous arp
			if( m_GratuitousARP.getValue() ) {
				ipOptions |= 0X1000;
			} else {
				ipOptions &= ~0X1000;
			}
			// make sure that the option is not greater than UINT16_MAX
			entry.setIPOptions( ipOptions & 0XFFFF );

			// disable tcp window scale
			if( m_DisableTCPWindowScale.getValue() ) {
				tcpOptions |= 0X10;
			} else {
				tcpOptions &= ~0X10;
			}
			// make sure that the option is not greater than UINT16_MAX
			entry.setTCPOptions( tcpOptions & 0XFFFF );


			// mark the entry as modified if it differs from the original
			if( !dbentry.compareEquals( m_OldEntry )) {
				dbentry.setChangeBitMap( dbentry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_MODIFIED );
			}
			
					
		} catch( Exception e ) {
			// Errors are only logged. Steps that already ran stay applied to the entry.
			TraceClient.warn( "Error in iFwIPv4ISettingsPanel.getData() - " + e.getMessage() );
			e.printStackTrace();
		}

	}

	/**
	 * Determine if the user inserted data for the items is valid
	 * 
	 * @return true = the data is valid for this panel, false = at least one
	 *         item is invalid
	 */
	public boolean hasValidData()
	{
		// check that all of the values parse into numbers and are in range

		// Default Task Management Timeout
		//
		try {
			// The timeout is only checked for parsing. Any value that fits in a short passes,
			// including negative ones.
			TextBoxToShort( m_DefaultTaskMgmtTimeout );
			// otherwise it parsed into a number
		} catch( java.lang.NumberFormatException e ) {
			String msg = MsgFormatter.format( MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE,
					LABEL_DEFAULT_TASK_MGMT_TIMEOUT );
			Window.alert( msg );
			return false;
		}

		// VLAN ID
		//
		try {
			// The 0..4095 range matches the 12-bit VLAN ID shown in the hint.
			int val = TextBoxToInt( m_VLANID );
			if( val < 0 || val > 4095 ) {
				String msg = MsgFormatter.format( MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE, LABEL_VLAN_ID,
						Integer.toString( 0 ), Integer.toString( 4095 ) );
				Window.alert( msg );
				return false;
			}
		} catch( java.lang.NumberFormatException e ) {
			String msg = MsgFormatter.format( MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_VLAN_ID );
			Window.alert( msg );
			return false;
		}

		// 802.1p Priority
		//
		try {
			// Parsing as a short rejects very large input as "not decimal" instead of as out of
			// range.
			int val = TextBoxToShort( m_8021pPriority );
			if( val < 0 || val > 7 ) {
				String msg = MsgFormatter.format( MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE, LABEL_802_1P_PRIORITY,
						Integer.toString( 0 ), Integer.toString( 7 ) );
				Window.alert( msg );
				return false;
			}
		} catch( java.lang.NumberFormatException e ) {
			String msg = MsgFormatter.format( MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE,
					LABEL_802_1P_PRIORITY );
			Window.alert( msg );
			return false;
		}

		// Rx Window Scale
		//
		try {
			// Each check returns on the first failure, so the user sees only one alert at a time.
			int val = TextBoxToInt( m_RxTCPWindowScale );
			if( val < 0 || val > MAX_RX_TCP_WINDOW_SCALE ) {
				String msg = MsgFormatter.format( MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE,
						LABEL_RX_TCP_WINDOW_SCALE, Integer.toString( 0 ), Integer.toString( MAX_RX_TCP_WINDOW_SCALE ) );
				Window.alert( msg );
				return false;
			}
		} catch( java.lang.NumberFormatException e ) {
			String msg = MsgFormatter.format( MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE,
					LABEL_RX_TCP_WINDOW_SCALE );
			Window.alert( msg );
			return false;
		}

		// Type Of Service
		//
		try {
			int val = TextBoxToInt( m_TypeOfService );
			if( val < 0 || val > MAX_UCHAR ) {
				String msg = MsgFormatter.format( MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE, LABEL_TYPE_OF_SERVICE,
						Integer.toString( 0 ), Integer.toString( MAX_UCHAR ) );
				Window.alert( msg );
				return false;
			}
		} catch( java.lang.NumberFormatException e ) {
			String msg = MsgFormatter.format( MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE,
					LABEL_TYPE_OF_SERVICE );
			Window.alert( msg );
			return false;
		}

		// Max Window Size
		//
		try {
			// Checked on every board, even though the field is only filled for 8242 models and is
			// never written back.
			int val = TextBoxToInt( m_MaxWindowSize );
			if( val < 0 || val > MAX_USHORT ) {
				String msg = MsgFormatter.format( MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE, LABEL_MAX_WINDOW_SIZE,
						Integer.toString( 0 ), Integer.toString( MAX_USHORT ) );
				Window.alert( msg );
				return false;
			}
		} catch( java.lang.NumberFormatException e ) {
			String msg = MsgFormatter.format( MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_MAX_WINDOW_SIZE );
			Window.alert( msg );
			return false;
		}

		// TTL
		//
		try {
			int val = TextBoxToInt( m_TTL );
			if( val < 0 || val > MAX_UCHAR ) {
				String msg = MsgFormatter.format( MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE, LABEL_TTL,
						Integer.toString( 0 ), Integer.toString( MAX_UCHAR ) );
				Window.alert( msg );
				return false;
			}
		} catch( java.lang.NumberFormatException e ) {
			String msg = MsgFormatter.format( MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_TTL );
			Window.alert( msg );
			return false;
		}

		// Reached only when every field parsed and fell within its range.
		return true;
	}

	/**
	 * Converts the text box contents to an integer
	 * 
	 * @param tb
	 *            text box holding the string representation of the integer
	 * @return the integer
	 * @throws NumberFormatException
	 */
	private int TextBoxToInt( SANsurferTextBox tb ) throws java.lang.NumberFormatException
	{
		try {
			// Integer.decode also accepts hex ("0x1F" or "#1F") and octal with a leading zero. For
			// example, "010" gives 8 and "09" throws. Empty text throws NumberFormatException.
			return Integer.decode( tb.getValue() );
		} catch( java.lang.NumberFormatException e ) {
			TraceClient.traceAt( TraceClient.LEVEL_TRACE, "Error converting string [" + tb.getValue() + "] to int" );
			// The exception is rethrown so callers can tell the user which field failed.
			throw e;
		}
	}

	/**
	 * Converts the text box contents to a short
	 * 
	 * @param tb
	 *            text box holding the string representation of the short
	 * @return the short
	 * @throws NumberFormatException
	 */
	private short TextBoxToShort( SANsurferTextBox tb ) throws java.lang.NumberFormatException
	{
		try {
			// Short.decode accepts the same forms as Integer.decode, limited to -32768..32767. For
			// example, "32768" throws NumberFormatException.
			return Short.decode( tb.getValue() );
		} catch( java.lang.NumberFormatException e ) {
			TraceClient.traceAt( TraceClient.LEVEL_TRACE, "Error converting string [" + tb.getValue() + "] to short" );
			throw e;
		}
	}
}
