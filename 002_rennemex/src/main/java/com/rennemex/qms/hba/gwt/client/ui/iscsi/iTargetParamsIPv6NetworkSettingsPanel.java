/*
 * Shows the IPv6 network settings of a target's device database entry in three titled boxes, and
 * moves values between those widgets and the entry. The constructor keeps the adapter and entry
 * array, snapshots entries[0], builds the left column (IPv6, TCP-IPv6) and the right column (IPv6
 * Discovery), then calls setData to fill them. setData turns option bit masks into checkboxes and
 * numbers into text, reads some values from the adapter's init firmware block rather than the
 * entry, and decides which widgets stay editable. hasValidData checks the numeric text boxes.
 * getData writes the widgets back into entries[0] and marks the entry modified when it differs
 * from the snapshot.
 */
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

public class iTargetParamsIPv6NetworkSettingsPanel extends VerticalPanel {
	/**
	 * Adapter whose is4032, node info and init firmware block decide what is shown and what is
	 * editable; replaced on every setData and getData call.
	 */
	private HBA m_HBA = null;
	/**
	 * Only element 0 is ever read or written by this class.
	 */
	private DevDBEntry[] m_DevDBEntries = null;
	/**
	 * Copy of entries[0] taken at load time, before any edits; getData compares against it to
	 * decide on the modified change bit. Stays null when the loaded array was empty.
	 */
	private DevDBEntry m_OldEntry = null;

	/**
	 * Checkboxes mirror single bits of the entry's IPv6 IP or TCP option words; text boxes hold
	 * numbers in any form Integer.decode or Short.decode accepts.
	 */
	private SansurferCheckBox m_EnableVLAN = null;
	private SANsurferTextBox m_VLANID = null;
	private SANsurferTextBox m_8021pPriority = null;
	private SANsurferTextBox m_TrafficClass = null;
	private SansurferCheckBox m_Nagle = null;
	private SansurferCheckBox m_Redirect = null;

	private SANsurferTextBox m_HopLimit = null;
	private SansurferCheckBox m_TCPTimestamp = null;
	private SANsurferTextBox m_RxTCPWindowScale = null;

	private SANsurferTextBox m_NDReachableTime = null;
	private SANsurferTextBox m_NDRetransmitTime = null;
	private SANsurferTextBox m_NDStaleTimeout = null;
	private SANsurferTextBox m_NDDADCount = null;
	private SansurferCheckBox m_MulticastListenerDiscovery = null;
	private SANsurferTextBox m_TargetPort = null;

	private SansurferCheckBox m_GratuitousNeighborAdvertise = null;
	private SANsurferTextBox m_FlowLabel = null;

	/**
	 * Texts come from keyed iSCSIConstants.getExtString lookups, each paired with a default
	 * string, and are resolved once when the class loads.
	 */
	private static final String LABEL_PANEL_TITLE_IPV6 = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.title.ip", "IPv6");
	private static final String LABEL_ENABLE_VLAN = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.enable.vlan", "Enable VLAN");
	private static final String LABEL_VLAN_ID = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.vlan.id", "VLAN ID");
	private static final String LABEL_802_1P_PRIORITY = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.802.1p.priority", "802.1p Priority");
	private static final String LABEL_TRAFFIC_CLASS = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.traffic.class", "Traffic Class");
	private static final String LABEL_NAGLE = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.nagle", "Nagle Algorithm");
	private static final String LABEL_REDIRECT = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.redirect", "Redirect");

	private static final String LABEL_PANEL_TITLE_TCP = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.title.tcp", "TCP-IPv6");
	private static final String LABEL_HOP_LIMIT = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.hop.limit", "Hop Limit");
	private static final String LABEL_TCP_TIMESTAMP = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.tcp.timestamp", "TCP Timestamp");
	private static final String LABEL_RX_TCP_WINDOW_SCALE = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.rx.tcp.windows.scale", "Rx TCP Window Scale");

	private static final String LABEL_PANEL_TITLE_DISCOVERY = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.title.discovery", "IPv6 Discovery");
	private static final String LABEL_NEIGHBOR_DISCOVERY_REACHABLE_TIME = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.neighbor.discovery.reachable.time",
					"ND Reachable Time");
	private static final String LABEL_NEIGHBOR_DISCOVERY_RETRANSMIT_TIME = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.neighbor.discovery.retransmit.time",
					"ND Retransmit Time");
	private static final String LABEL_NEIGHBOR_DISCOVERY_STALE_TIMEOUT = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.neighbor.discovery.stale.timeout",
					"ND Stale Timeout");
	private static final String LABEL_NEIGHBOR_DISCOVERY_DAD_COUNT = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.neighbor.discovery.dad.count",
					"ND DAD Count");
	private static final String LABEL_MULTICAST_LISTENER_DISCOVERY = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.multicast.listener.discovery",
					"Multicast Listener Discovery");
	private static final String LABEL_TARGET_PORT = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.target.port", "Target Port");
	private static final String LABEL_FLOW_LABEL = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.flow.label", "Flow Label");
	private static final String LABEL_GRATUITOUS_NEIGHBOR_ADVERTISE = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv6.gratuitous.neighbor.advertise",
					"Gratuitous Neighbor Advertise");
	
	/**
	 * Arguments go in this order: panel title, field label, and for the range message the lower
	 * and upper bound, matching the %s slots of the default strings.
	 */
	private static final String MSG_FORMAT_INT_OUT_OF_RANGE = iSCSIConstants
			.getExtString("iscsi.errormsg.format.integer.out.of.range", "%s - %s is out of range [%s .. %s]");
	private static final String MSG_FORMAT_VALUE_IS_NOT_DECIMAL = iSCSIConstants
			.getExtString("iscsi.errormsg.format.value.is.not.int", "%s - %s must be a decimal value");

	/**
	 * Upper bound enforced for Rx TCP Window Scale, the same 14 shown in that row's (0..14) hint.
	 */
	private static final int MAX_RX_TCP_WINDOW_SCALE = 14;
	/**
	 * Upper bound for Traffic Class, so its range is 0..255.
	 */
	private static final int MAX_UCHAR = 255;
	/**
	 * Upper bound for Target Port, so its range is 0..65535.
	 */
	private static final int MAX_USHORT = 65535;

	/**
	 * Snapshots entries[0] before building, so the modified check in getData compares against the
	 * state passed in here. An empty array leaves the snapshot null. Build errors are printed and
	 * swallowed, leaving a partly built panel.
	 */
	public iTargetParamsIPv6NetworkSettingsPanel(HBA hba, DevDBEntry[] entries) {
		m_HBA = hba;
		m_DevDBEntries = entries;
		if (entries.length > 0) {
			m_OldEntry = new DevDBEntry();
			m_OldEntry.copy(entries[0]);
		}
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lays out a 600px-wide panel holding one horizontal row split into a left and a right half.
	 * Any failure is traced at warning level and not rethrown.
	 */
	private void jbInit() {
		try {
			setWidth("600px");

			HorizontalPanel hPanel = new HorizontalPanel();
			add(hPanel);
			hPanel.setSize("100%", "100%");
			hPanel.setSpacing(1);
			createLeftPanel(hPanel);
			createRightPanel(hPanel);

			// Both columns must already exist, because setData and its catch block dereference
			// every widget field; the null checks skip filling for a null adapter or array.
			if (m_HBA != null && m_DevDBEntries != null) {
				setData(m_HBA, m_DevDBEntries);
			}
		} catch (Exception ex) {
			TraceClient.traceAt(TraceClient.LEVEL_WARN, "iTargetParamsIPv6NetworkSettingsPanel.jbinit() Error:" + ex.getMessage());
		}
	}

	/**
	 * Builds the left column: the IPv6 box stacked above the TCP-IPv6 box. Each numeric row is a
	 * three-cell HorizontalPanel of label, text box and hint label, sized 40%/20%/40%.
	 */
	private void createLeftPanel(HorizontalPanel surface) {
		final String fieldWidth = "40%";
		final String valueWidth = "20%";
		final String fillerWidth = "40%";

		VerticalPanel vPanel = new VerticalPanel();
		surface.add(vPanel);
		// The left column takes half the width and the full height of the shared row;
		// createRightPanel gives the other half to the Discovery box.
		surface.setCellHeight(vPanel, "100%");
		surface.setCellWidth(vPanel, "50%");

		//
		// IPv6 panel
		//
		SansurferBoxPanel vOuterTopLeft = new SansurferBoxPanel();
		vOuterTopLeft.setHeight("100%");
		vPanel.add(vOuterTopLeft);
		vPanel.setCellHorizontalAlignment(vOuterTopLeft, HasHorizontalAlignment.ALIGN_LEFT);
		vPanel.setCellVerticalAlignment(vOuterTopLeft, HasVerticalAlignment.ALIGN_TOP);

		Label lTitleIPv6 = new Label(" " + LABEL_PANEL_TITLE_IPV6);
		vOuterTopLeft.add(lTitleIPv6);
		// All three box titles use the same header style taken from MainEntryPoint.instance().
		lTitleIPv6.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

		VerticalPanel vTopLeft = new VerticalPanel();
		vOuterTopLeft.add(vTopLeft);
		vTopLeft.setSize("100%", "100%");
		vTopLeft.setSpacing(6);

		m_EnableVLAN = new SansurferCheckBox(LABEL_ENABLE_VLAN);
		vTopLeft.add(m_EnableVLAN);

		// VLANID
		HorizontalPanel hPanel = new HorizontalPanel();
		vTopLeft.add(hPanel);
		hPanel.setWidth("100%");

		SANsurferStaticLabel lblField = new SANsurferStaticLabel(LABEL_VLAN_ID + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_VLANID = new SANsurferTextBox();
		hPanel.add(m_VLANID);
		m_VLANID.setWidth("100%");
		// The range hint is display text only; hasValidData does not read it.
		SANsurferStaticLabel lblFiller = new SANsurferStaticLabel("(0..4095)");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_VLANID, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		// 8021pPriority
		hPanel = new HorizontalPanel();
		vTopLeft.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_802_1P_PRIORITY + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_8021pPriority = new SANsurferTextBox();
		hPanel.add(m_8021pPriority);
		m_8021pPriority.setWidth("100%");
		lblFiller = new SANsurferStaticLabel("(0..7)");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_8021pPriority, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		// TrafficClass
		hPanel = new HorizontalPanel();
		vTopLeft.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TRAFFIC_CLASS + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_TrafficClass = new SANsurferTextBox();
		hPanel.add(m_TrafficClass);
		m_TrafficClass.setWidth("100%");
		// A blank filler keeps the three-cell layout on rows that have no hint.
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_TrafficClass, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		m_Nagle = new SansurferCheckBox(LABEL_NAGLE);
		vTopLeft.add(m_Nagle);
		m_Redirect = new SansurferCheckBox(LABEL_REDIRECT);
		vTopLeft.add(m_Redirect);

		//
		// TCP-IPv6 panel
		//
		SansurferBoxPanel vOuterBottomLeft = new SansurferBoxPanel();
		vOuterBottomLeft.setHeight("100%");
		vPanel.add(vOuterBottomLeft);
		vPanel.setCellHorizontalAlignment(vOuterBottomLeft, HasHorizontalAlignment.ALIGN_LEFT);
		vPanel.setCellVerticalAlignment(vOuterBottomLeft, HasVerticalAlignment.ALIGN_TOP);

		Label lTitleTCP = new Label(" " + LABEL_PANEL_TITLE_TCP);
		vOuterBottomLeft.add(lTitleTCP);
		lTitleTCP.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

		VerticalPanel vBottomLeft = new VerticalPanel();
		vOuterBottomLeft.add(vBottomLeft);
		vBottomLeft.setSize("100%", "100%");
		vBottomLeft.setSpacing(6);

		// HopLimit
		hPanel = new HorizontalPanel();
		vBottomLeft.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_HOP_LIMIT + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_HopLimit = new SANsurferTextBox();
		hPanel.add(m_HopLimit);
		m_HopLimit.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_HopLimit, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		m_TCPTimestamp = new SansurferCheckBox(LABEL_TCP_TIMESTAMP);
		vBottomLeft.add(m_TCPTimestamp);

		// RxTCPWindowScale
		hPanel = new HorizontalPanel();
		vBottomLeft.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_RX_TCP_WINDOW_SCALE + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_RxTCPWindowScale = new SANsurferTextBox();
		hPanel.add(m_RxTCPWindowScale);
		m_RxTCPWindowScale.setWidth("100%");
		// This hint matches MAX_RX_TCP_WINDOW_SCALE, which hasValidData enforces.
		lblFiller = new SANsurferStaticLabel("(0..14)");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_RxTCPWindowScale, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);
	}

	/**
	 * Builds the IPv6 Discovery box in the right half of the surface. Its rows use 30%/20%/50%
	 * cells, which gives the wider filler cell room for the "(Router May Override)" hints.
	 */
	private void createRightPanel(HorizontalPanel surface) {
		//
		// IPv6 Discovery panel
		//
		SansurferBoxPanel vOuterRight = new SansurferBoxPanel();
		surface.add(vOuterRight);
		surface.setCellHorizontalAlignment(vOuterRight, HasHorizontalAlignment.ALIGN_LEFT);
		surface.setCellVerticalAlignment(vOuterRight, HasVerticalAlignment.ALIGN_TOP);
		surface.setCellHeight(vOuterRight, "100%");
		surface.setCellWidth(vOuterRight, "50%");

		Label lTitle = new Label(" " + LABEL_PANEL_TITLE_DISCOVERY);
		vOuterRight.add(lTitle);
		lTitle.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

		VerticalPanel vPanel = new VerticalPanel();
		vOuterRight.add(vPanel);
		vPanel.setSize("100%", "100%");
		vPanel.setSpacing(6);

		final String fieldWidth = "30%";
		final String valueWidth = "20%";
		final String fillerWidth = "50%";
		// NDReachableTime
		HorizontalPanel hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		SANsurferStaticLabel lblField = new SANsurferStaticLabel(LABEL_NEIGHBOR_DISCOVERY_REACHABLE_TIME + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_NDReachableTime = new SANsurferTextBox();
		hPanel.add(m_NDReachableTime);
		m_NDReachableTime.setWidth("100%");
		SANsurferStaticLabel lblFiller = new SANsurferStaticLabel("(Router May Override)");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_NDReachableTime, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		// NDRetransmitTime
		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_NEIGHBOR_DISCOVERY_RETRANSMIT_TIME + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_NDRetransmitTime = new SANsurferTextBox();
		hPanel.add(m_NDRetransmitTime);
		m_NDRetransmitTime.setWidth("100%");
		lblFiller = new SANsurferStaticLabel("(Router May Override)");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_NDRetransmitTime, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		// NDStaleTimeout
		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_NEIGHBOR_DISCOVERY_STALE_TIMEOUT + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_NDStaleTimeout = new SANsurferTextBox();
		hPanel.add(m_NDStaleTimeout);
		m_NDStaleTimeout.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_NDStaleTimeout, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		// NDDADCount
		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_NEIGHBOR_DISCOVERY_DAD_COUNT + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_NDDADCount = new SANsurferTextBox();
		hPanel.add(m_NDDADCount);
		m_NDDADCount.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_NDDADCount, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		// TargetPort
		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TARGET_PORT + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_TargetPort = new SANsurferTextBox();
		hPanel.add(m_TargetPort);
		m_TargetPort.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_TargetPort, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);
		
		// The two checkboxes come before the flow label row, so that row ends up last in the box.
		m_MulticastListenerDiscovery = new SansurferCheckBox(LABEL_MULTICAST_LISTENER_DISCOVERY);
		vPanel.add(m_MulticastListenerDiscovery);
		m_GratuitousNeighborAdvertise = new SansurferCheckBox(LABEL_GRATUITOUS_NEIGHBOR_ADVERTISE);
		vPanel.add(m_GratuitousNeighborAdvertise);
		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_FLOW_LABEL + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_FlowLabel = new SANsurferTextBox();
		hPanel.add(m_FlowLabel);
		m_FlowLabel.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_FlowLabel, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);
	}

	/**
	 * Reloads the panel from entries[0] and takes a new old-entry snapshot first, so a later
	 * getData detects changes relative to this load. Any exception, such as an empty array or a
	 * null adapter, lands in the catch, which sets every widget except the flow label back to 0 or
	 * false.
	 */
	public void setData(HBA hba, DevDBEntry[] entries) {
		m_HBA = hba;
		m_DevDBEntries = entries;
		if (entries.length > 0) {
			m_OldEntry = new DevDBEntry();
			m_OldEntry.copy(entries[0]);
		}
		try {
			// Copy data to panel

			DevDBEntry dbentry = m_DevDBEntries[0];
			// The checkbox values come from the entry's option words; dbentry itself supplies only
			// the isIPv6DDB flag used below.
			DevEntry entry = dbentry.getDeviceEntry();
			Boolean bValue;

			// VLAN enable bit
			bValue = (entry.getIPv6IPOptions() & 0x2000) == 0x2000;
			m_EnableVLAN.setValue(bValue);
			m_EnableVLAN.setEnabled(false);
			// Nagle is on when the disable bit is clear
			bValue = (entry.getIPv6TCPOptions() & 0x20) != 0x20;
			m_Nagle.setValue(bValue);
			m_Nagle.setEnabled(false);
			bValue = (entry.getIPv6IPOptions() & 4) == 4;
			m_Redirect.setValue(bValue);
			m_Redirect.setEnabled(false);
			
			bValue = (entry.getIPv6TCPOptions() & 1) == 1;
			m_TCPTimestamp.setValue(bValue);
			m_TCPTimestamp.setEnabled(false);
			
			// set ND Gratuitous Neighbor Advertise Flag
			bValue = (entry.getIPv6IPOptions() & 0x1000) == 0x1000;
			m_GratuitousNeighborAdvertise.setValue(bValue);
			m_GratuitousNeighborAdvertise.setEnabled(false);

			// Only this branch shows real numbers. VLAN ID, priority, hop limit, ND timers, DAD
			// count and the multicast bit come from getInitFW() and stay read-only. Traffic class
			// and Rx window scale come from the entry and are editable only when
			// dbentry.isIPv6DDB() is true.
			if (m_HBA.is4032()) {
				
				m_VLANID.setValue(Short.toString(m_HBA.getInitFW().getIPv6VLAN_ID()));
				m_VLANID.setEnabled(false);
				m_8021pPriority.setValue(Short.toString(m_HBA.getInitFW().getIPv6VLAN_Priority()));
				m_8021pPriority.setEnabled(false);
				m_TrafficClass.setValue(Short.toString(entry.getIPv6TC()));
				m_TrafficClass.setEnabled(dbentry.isIPv6DDB());

				m_HopLimit.setValue(Short.toString(m_HBA.getInitFW().getIPv6HopLimit()));
				m_HopLimit.setEnabled(false);
				m_RxTCPWindowScale.setValue(Short.toString(entry.getIPv6RxTCPWindowScale()));
				m_RxTCPWindowScale.setEnabled(dbentry.isIPv6DDB());

				// Neighbor Discovery
				m_NDReachableTime.setValue(Long.toString(m_HBA.getInitFW().getIPv6NDReachableTime()));
				m_NDReachableTime.setEnabled(false);
				m_NDRetransmitTime.setValue(Long.toString(m_HBA.getInitFW().getIPv6NDReXmitTime()));
				m_NDRetransmitTime.setEnabled(false);
				m_NDStaleTimeout.setValue(Long.toString(m_HBA.getInitFW().getIPv6NDStaleTimeout()));
				m_NDStaleTimeout.setEnabled(false);
				m_NDDADCount.setValue(Short.toString(m_HBA.getInitFW().getIPv6DADCount()));
				m_NDDADCount.setEnabled(false);
				// Multicast Listener Discovery is tested with mask 4 on the init firmware's
				// additional IPv6 options, not on the entry.
				bValue = (m_HBA.getInitFW().getIPv6AddFWOptions() & 4) == 4;
				m_MulticastListenerDiscovery.setValue(bValue);
				m_MulticastListenerDiscovery.setEnabled(false);

				// The target port is read from the entry and shown disabled, yet getData still
				// parses its text back into the entry in this branch.
				m_TargetPort.setValue(Integer.toString(entry.getIPv6PortNumber()));
				m_TargetPort.setEnabled(false);
			} else {
				// Otherwise every numeric box shows 0 and all of them are disabled except VLAN ID.
				m_VLANID.setValue(Integer.toString(0));
				m_VLANID.setEnabled(true);
				m_8021pPriority.setValue(Integer.toString(0));
				m_8021pPriority.setEnabled(false);
				m_TrafficClass.setValue(Integer.toString(0));
				m_TrafficClass.setEnabled(false);

				m_HopLimit.setValue(Integer.toString(0));
				m_HopLimit.setEnabled(false);
				m_RxTCPWindowScale.setValue(Integer.toString(0));
				m_RxTCPWindowScale.setEnabled(false);

				// Neighbor Discovery
				m_NDReachableTime.setValue(Integer.toString(0));
				m_NDReachableTime.setEnabled(false);
				m_NDRetransmitTime.setValue(Integer.toString(0));
				m_NDRetransmitTime.setEnabled(false);
				m_NDStaleTimeout.setValue(Integer.toString(0));
				m_NDStaleTimeout.setEnabled(false);
				m_NDDADCount.setValue(Integer.toString(0));
				m_NDDADCount.setEnabled(false);
				m_MulticastListenerDiscovery.setValue(false);
				m_MulticastListenerDiscovery.setEnabled(false);

				m_TargetPort.setValue(Integer.toString(0));
				m_TargetPort.setEnabled(false);
			}

			// Flow label shows the entry's value and is editable when the node reports IPv6
			// supported with ACB or the adapter is a software initiator. getData writes it back
			// under the same condition, so the value is stored exactly when the box is enabled.
			if (!m_HBA.getNodeInfo().isIPV6SupportedAndACB() && !m_HBA.is_SW_INITIATOR()) {
				m_FlowLabel.setValue("0");
				m_FlowLabel.setEnabled(false);
			} else {
				m_FlowLabel.setValue(Integer.toString(entry.getIPv6FlowLabel()));
				m_FlowLabel.setEnabled(true);
			}

		} catch (Exception e) {
			//  A general exception has occured
			e.printStackTrace();
			// Only values are reset: enabled states set before the failure stay as they were, and
			// the flow label is left untouched.
			m_EnableVLAN.setValue(false);
			m_VLANID.setValue(Integer.toString(0));
			m_8021pPriority.setValue(Integer.toString(0));
			m_TrafficClass.setValue(Integer.toString(0));
			m_Nagle.setValue(false);
			m_Redirect.setValue(false);

			m_HopLimit.setValue(Integer.toString(0));
			m_TCPTimestamp.setValue(false);
			m_RxTCPWindowScale.setValue(Integer.toString(0));
			// Neighbor Discovery
			m_NDReachableTime.setValue(Integer.toString(0));
			m_NDRetransmitTime.setValue(Integer.toString(0));
			m_NDStaleTimeout.setValue(Integer.toString(0));
			m_NDDADCount.setValue(Integer.toString(0));
			m_MulticastListenerDiscovery.setValue(false);
			m_TargetPort.setValue(Integer.toString(0));

			m_GratuitousNeighborAdvertise.setValue(false);
		}
	}

	/**
	 * Writes the panel back into entries[0]. Each checkbox sets or clears one option bit and keeps
	 * the entry's other bits, then the numeric boxes are parsed only where setData showed real
	 * values. The entry is then compared with the snapshot, and on a difference
	 * DDB_CHANGE_BIT_MODIFIED is ORed into its change bitmap, which keeps any bits already set.
	 * Errors are traced and printed, and anything already written to the entry before the error
	 * stays.
	 */
	public void getData(HBA hba, DevDBEntry[] entries) {
		m_HBA = hba;
		m_DevDBEntries = entries;

		try {
			DevDBEntry dbentry = m_DevDBEntries[0];
			DevEntry entry = dbentry.getDeviceEntry();

			// Copy data from panel
			int ipv6IPOptions = entry.getIPv6IPOptions();
			if (m_EnableVLAN.getValue()) {
				ipv6IPOptions |= 0x2000;
			} else {
				ipv6IPOptions &= (~0x2000);
			}
			entry.setIPv6IPOptions(ipv6IPOptions);

			int ipv6TCPOptions = entry.getIPv6TCPOptions();
			// Inverted as in setData: an unchecked Nagle box sets 0x20.
			if (!(m_Nagle.getValue())) {
				ipv6TCPOptions |= 0x20;
			} else {
				ipv6TCPOptions &= (~0x20);
			}
			
			entry.setIPv6TCPOptions(ipv6TCPOptions);
			
			// ipv6IPOptions still holds the VLAN result, so this step and the 0x1000 step build on
			// it. Each setIPv6IPOptions call stores the running total, and the last one holds all
			// three bits.
			if (m_Redirect.getValue()) {
				ipv6IPOptions |= 4;
			} else {
				ipv6IPOptions &= (~4);
			}

			entry.setIPv6IPOptions(ipv6IPOptions);
			
			if (m_TCPTimestamp.getValue()) {
				ipv6TCPOptions |= 1;
			} else {
				ipv6TCPOptions &= (~1);
			}
			
			entry.setIPv6TCPOptions(ipv6TCPOptions);
			
			// set ND Gratuitous Neighbor Advertise Flag
			if (m_GratuitousNeighborAdvertise.getValue()) {
				ipv6IPOptions |= 0x1000;
			} else {
				ipv6IPOptions &= (~0x1000);
			}

			entry.setIPv6IPOptions(ipv6IPOptions);
			// A parse failure here throws NumberFormatException into the catch, which then skips
			// the modified flag. Traffic class goes through Short.decode, so text above 32767
			// fails instead of wrapping.
			if (m_HBA.is4032()) {
				entry.setIPv6TC(TextBoxToShort(m_TrafficClass));
				entry.setIPv6RxTCPWindowScale(TextBoxToShort(m_RxTCPWindowScale));
				entry.setIPv6PortNumber(TextBoxToInt(m_TargetPort));
			}
			if (m_HBA.getNodeInfo().isIPV6SupportedAndACB() || m_HBA.is_SW_INITIATOR()) {
				entry.setIPv6FlowLabel(TextBoxToInt(m_FlowLabel));
			}

			// The snapshot is not refreshed here, so repeated getData calls keep comparing with
			// the state from the last load, and this class never clears the bit once it is set.
			if (!dbentry.compareEquals(m_OldEntry)) {
				dbentry.setChangeBitMap(dbentry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_MODIFIED);
			}
		} catch (Exception e) {
			TraceClient.warn("Error in iFwIPv6ISettingsPanel.getData() - " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Checks the boxes in a fixed order: Rx window scale, traffic class, target port, flow label.
	 * It alerts for the first failure and returns false without checking the rest. Disabled boxes
	 * are checked too, and setData fills each one with 0 or a number. Each message uses the IPv6
	 * box title as its prefix, even for fields in the other boxes.
	 */
	public boolean hasValidData() {
		try {
			// Example: "0x0F" decodes to 15 and fails the 0..14 check; "abc" or an empty box
			// throws and gives the not-decimal message.
			int val = TextBoxToInt(m_RxTCPWindowScale);
			if (val < 0 || val > MAX_RX_TCP_WINDOW_SCALE) {
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE_IPV6, LABEL_RX_TCP_WINDOW_SCALE, Integer.toString(0), Integer.toString(MAX_RX_TCP_WINDOW_SCALE));
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE_IPV6, LABEL_RX_TCP_WINDOW_SCALE);
			Window.alert(msg);
			return false;
		} 

		try {
			// Parsed as a short: "300" parses but fails the 0..255 check, while "40000" is outside
			// short range, so Short.decode throws and the not-decimal message appears.
			int val = TextBoxToShort(m_TrafficClass);
			if (val < 0 || val > MAX_UCHAR) {
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE_IPV6, LABEL_TRAFFIC_CLASS, Integer.toString(0), Integer.toString(MAX_UCHAR));
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE_IPV6, LABEL_TRAFFIC_CLASS);
			Window.alert(msg);
			return false;
		}

		try {
			// Parsed as an int so that ports up to 65535 fit; "-1" fails the range check.
			int val = TextBoxToInt(m_TargetPort);
			if (val < 0 || val > MAX_USHORT) {
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE_IPV6, LABEL_TARGET_PORT, Integer.toString(0), Integer.toString(MAX_USHORT));
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE_IPV6, LABEL_TARGET_PORT);
			Window.alert(msg);
			return false;
		}

		try {
			// The flow label is only checked for parsing; any int passes, negative values
			// included.
			TextBoxToInt(m_FlowLabel);
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE_IPV6, LABEL_FLOW_LABEL);
			Window.alert(msg);
			return false;
		}

		return true;
	}

	/**
	 * Integer.decode accepts decimal, 0x, 0X or # hexadecimal, and leading-0 octal, each with an
	 * optional sign; "010" gives 8, not 10. Failures are traced with the box name and text, then
	 * rethrown for the caller to report.
	 */
	private int TextBoxToInt(SANsurferTextBox tb) throws NumberFormatException {
		try {
			return Integer.decode(tb.getValue()).intValue();
		} catch (NumberFormatException e) {
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting object [" + tb.getName() + "] string ["
					+ tb.getValue() + "] to int");
			throw e;
		}
	}

	/**
	 * Accepts the same forms as Integer.decode but only within -32768..32767; anything outside
	 * that range throws NumberFormatException.
	 */
	private short TextBoxToShort(SANsurferTextBox tb) throws NumberFormatException {
		try {
			return Short.decode(tb.getValue()).shortValue();
		} catch (NumberFormatException e) {
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting object [" + tb.getName() + "] string ["
					+ tb.getValue() + "] to short");
			throw e;
		}

	}

}
