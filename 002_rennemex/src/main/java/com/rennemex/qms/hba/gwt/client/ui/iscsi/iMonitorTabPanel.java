/*
 * Builds the monitor view for one iSCSI adapter: a header of adapter details above a tab panel
 * whose only tab, Statistics, wraps an iSCSIStatsPanel in a scroll pane. The constructor refuses
 * other adapter types, keeps the adapter and its HBA, registers itself with that HBA, and fills
 * everything once through setData. setData gives the same HBA to both the header and the stats
 * panel, and each later tab selection repeats that refresh from the last stored HBA.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SourcesTabEvents;
import com.google.gwt.user.client.ui.TabListener;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;

/**
 * Class for tab panel management.
 * Shows an adapter header and a Statistics tab for an iSCSI adapter.
 */
public class iMonitorTabPanel extends VerticalPanel {
	private DecoratedTabPanel m_TabPanel = null;
	private Adapter m_LastAdapter = null;
	private HBA m_LastHBA = null;
	/**
	 * Static, so every instance of this panel shares the one index; the constructor selects that
	 * tab after building.
	 */
	private static int m_LastTabSelected = 0;
	private AdapterInfoTopPanel m_HeaderPanel;

	/**
	 * Declare scrollPane for statistics panel.
	 */
	private ScrollPanel m_StatisticsScrollPaneOuter = new ScrollPanel();

	// CONSTANTS
	private static final String iStatisticsTabName = "Statistics";

	// ELEMENTS
	private iSCSIStatsPanel m_iSCSIStatsPanel;		// For iSCSI Statistics

	// METHODS
	public iMonitorTabPanel(Adapter adapter) {
		try {
			this.setSpacing(8);
			iSCSIAdapter thisAdapter;
			HBA hba;
			DecoratedTabPanel thisTabPanel = null;
			
			// Any other adapter type leaves the panel empty, with no header and no tabs, and
			// m_LastAdapter and m_LastHBA stay null.
			if (!(adapter instanceof iSCSIAdapter)) {
				System.out.println(" *** ERROR WRONG ADAPTER TYPE, REQUIRED TO BE ISCSI ADAPTER TYPE");
				return;
			}
			
			m_LastAdapter = adapter;
			thisAdapter = (iSCSIAdapter) adapter;
			hba = thisAdapter.getHBA();
			m_LastHBA = hba;
			
			if (m_TabPanel == null) {
				
				m_HeaderPanel = new AdapterInfoTopPanel(true, true, false, false);			
				this.add(m_HeaderPanel);
				m_HeaderPanel.setSize("98%", "98%");
				this.setCellHeight(m_HeaderPanel, "100%");
				m_HeaderPanel.setHeight("100%");
				// This second setCellHeight replaces the 100% set above, so the header cell ends
				// up at 15% of the panel height.
				this.setCellHeight(m_HeaderPanel, "15%");
				
				thisTabPanel = new DecoratedTabPanel();
				thisTabPanel.setSize("98%", "98%");
				
				// Create Statistics Tab
				m_iSCSIStatsPanel = new iSCSIStatsPanel(hba);
				m_StatisticsScrollPaneOuter.add(m_iSCSIStatsPanel);
				thisTabPanel.add(m_StatisticsScrollPaneOuter, iStatisticsTabName);
				m_TabPanel = thisTabPanel;
				this.add(m_TabPanel);
			}

			// Refresh the currently selected tab
			m_TabPanel.selectTab(m_LastTabSelected);
			// The listener is added after the initial selectTab, so that selection does not fire
			// it; the first fill comes from setData at the end of the constructor.
			m_TabPanel.addTabListener(new TabListener() {
				public boolean onBeforeTabSelected(SourcesTabEvents sender, int tabIndex) {
					return true;
				}

				public void onTabSelected(SourcesTabEvents sender, int tabIndex) {
					if(m_LastHBA != null) {
						setData(m_LastHBA);
					} else {
						TraceClient.warn("Null HBA");
					}
				}
			});
			
			this.setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
			this.setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE);
			this.setCellHorizontalAlignment(thisTabPanel, HasHorizontalAlignment.ALIGN_CENTER);
			this.setCellVerticalAlignment(thisTabPanel, HasVerticalAlignment.ALIGN_MIDDLE);
			if(hba != null) {
				// Gives the HBA model a reference back to this panel. A null HBA skips this, and
				// setData below then clears m_LastHBA and leaves the statistics as they are.
				hba.setiMonitorTabPanel(this);
			}
			setData(hba);
		} catch (Exception thisEx) {
			thisEx.printStackTrace();
		}
		
	}

	/**
	 * Stores the HBA even when it is null, then copies host, adapter and node details into the
	 * header. A null returned by any of these getters throws here: setData catches it, but a
	 * direct caller does not.
	 */
	public void setHeaderData(HBA hba) {
		m_LastHBA = hba;
		if (hba != null && m_HeaderPanel != null) {
			// Update basic header data
			m_HeaderPanel.setHostName(hba.getHost().getHostName());
			m_HeaderPanel.setAdapterName(hba.getBoardModelOEMString());
			m_HeaderPanel.setPortAlias(hba.getNodeInfo().getAlias());
			m_HeaderPanel.setPortISCSIName(hba.getNodeInfo().getiSCSIName());
			m_HeaderPanel.setMAC(hba.getMACAddressString().toUpperCase());
			
			m_HeaderPanel.setPortState(hba.getStateString()); // Link state
			m_HeaderPanel.setPortIPAddress(hba.getNodeInfo().getIPV4IPAddress().toString());
			m_HeaderPanel.setPort(hba.getiSCSIAdapter().getRealPortNumber() + "", false);
		}		
	}
	
	public void setData(HBA hba) {
		try {
			this.setHeaderData(hba);
			// Skipped when construction stopped before the stats panel existed.
			if(m_iSCSIStatsPanel != null) {
				m_iSCSIStatsPanel.setData(hba);
			}				
		} catch (Exception ex1) {
			ex1.printStackTrace();
			TraceClient.warn("ERROR In iMonitorTabPanel" + ex1.getMessage());
		}
	}
	
	/**
	 * Retrieve data from Stats Panel
	 */
	public void getData(HBA hba) {
		// Hands the call to the stats panel, whose getData returns without doing anything.
		m_iSCSIStatsPanel.getData(hba);
	}
	
	/**
	 * Retrieve the last adapter type selected (any adapter type)
	 */
	public Adapter getLastAdapter() {
		return m_LastAdapter;
	}
	
	/**
	 * Retrieve the last HBA selected
	 */
	public HBA getLastHBA() {
		return m_LastHBA;
	}
	
}
