/*
 * Builds the single-tab iSCSI utilities view for one adapter: a header panel of host and port
 * facts sits above a tab panel holding an iSCSIUtilitiesPanel. The constructor links the HBA back
 * to this panel, registers the panel as a flash-update client of the host, and then fills both
 * parts through setData. setData refreshes the header via setHeaderData, passes the HBA to the
 * utilities panel, and enables its buttons only while the host reports no flash in progress for
 * that HBA's serial number. enableFlash and disableFlash switch the same buttons when the host
 * signals a change.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.SourcesTabEvents;
import com.google.gwt.user.client.ui.TabListener;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.UpdateFlash;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;

public class iUtilityTabPanel extends VerticalPanel implements UpdateFlash {

	//global variables
	private DecoratedTabPanel m_TabPanel = null;	

	//the below are the last adapter, hba displayed etc 
	private Adapter m_LastAdapter = null;
	/**
	 * The adapter and HBA belong to this instance, so the tab listener reads this panel's own HBA.
	 */
	private HBA m_LastHBA = null;
	/**
	 * Static, so every instance reads the same index when its constructor selects the initial tab.
	 */
	private static int m_LastTabSelected = 0;

	private AdapterInfoTopPanel m_HeaderPanel;

	private static final String iSCSIUtilitiesTabName = "iSCSI Utilities";

	private iSCSIUtilitiesPanel m_iSCSIUtilitiesPanel;

	public iUtilityTabPanel(Adapter _LastAdapterHBA){

		try{
			setSpacing(8);
			DecoratedTabPanel thisTabPanel = null;
			// A non-iSCSI adapter stops construction here, leaving an empty panel whose fields all
			// stay null.
			if (!(_LastAdapterHBA instanceof iSCSIAdapter)){
				System.out.println(" *** ERROR WRONG ADAPTER TYPE, REQUIRED TO BE ISCSI ADAPTER TYPE");
				return;
			}


			//From this point, we should be dealing with iSCSI stuff

			m_LastAdapter = _LastAdapterHBA;

			HBA hba = ((iSCSIAdapter)_LastAdapterHBA).getHBA();
			m_LastHBA = hba;
			if (m_LastHBA != null){
				// Gives the HBA a reference back to this panel.
				m_LastHBA.setiUtilityTabPanel(this);	
			}

			//adding the flash listener so that we can enable/disable buttons, etc
			_LastAdapterHBA.getHost().registerFlashUpdateClients(_LastAdapterHBA, this);

			// Always true in a new instance, because the field is only assigned inside this block.
			if (m_TabPanel == null){

				m_HeaderPanel = new AdapterInfoTopPanel(true, true, false, false);
				add(m_HeaderPanel);
				m_HeaderPanel.setSize("98%", "98%");	    
				setCellHeight(m_HeaderPanel, "100%");
				m_HeaderPanel.setHeight("100%") ;
				// Replaces the 100% set just above, so the header cell ends at 15% of the height.
				setCellHeight(m_HeaderPanel, "15%") ; // header panel height 15%

				thisTabPanel = new DecoratedTabPanel();		
				thisTabPanel.setSize("98%", "98%"); 		

				m_iSCSIUtilitiesPanel = new iSCSIUtilitiesPanel(hba, this);
				thisTabPanel.add(m_iSCSIUtilitiesPanel, iSCSIUtilitiesTabName);

				m_TabPanel = thisTabPanel;
				add(m_TabPanel);
			}

			// Selection happens before the listener is added, so it does not trigger a reload; the
			// setData call at the end of the constructor does the first fill.
			m_TabPanel.selectTab(m_LastTabSelected);

			m_TabPanel.addTabListener(new TabListener() {
				public boolean onBeforeTabSelected(SourcesTabEvents sender, int tabIndex) {	return true;}
				// Reselecting the tab reloads from this panel's HBA.
				public void onTabSelected(SourcesTabEvents sender, int tabIndex) {
					if (m_LastHBA != null){
						setData(m_LastHBA);
					} else {
						TraceClient.warn("Null HBA") ;
					}
				}});

			// Accommodate for the AdapterInfoTopPanel
			setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER) ;
			setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE) ;	

			// Accommodate for the DecoratedTabPanel
			setCellHorizontalAlignment(thisTabPanel, HasHorizontalAlignment.ALIGN_CENTER) ;
			setCellVerticalAlignment(thisTabPanel, HasVerticalAlignment.ALIGN_MIDDLE) ;		

			// A null HBA leaves the header and the utilities panel unfilled, and a later tab
			// selection only logs a warning.
			if (hba != null){
				setData(hba);
			}
		}
		catch (Exception thisEx){
			// Any exception during construction is printed and swallowed, so the panel may be left
			// partly built.
			thisEx.printStackTrace();
		}
	} 


	/**
	 * Also replaces m_LastHBA, so later tab selections reload this HBA. The getters are
	 * dereferenced without null checks, so callers pass a non-null HBA; setData catches whatever
	 * is thrown.
	 */
	public void setHeaderData(HBA hba){
		m_LastHBA = hba;
		if (m_HeaderPanel != null){
			m_HeaderPanel.setHostName(hba.getHost().getHostName());
			m_HeaderPanel.setAdapterName(hba.getBoardModelOEMString());
			m_HeaderPanel.setPortAlias(hba.getNodeInfo().getAlias());
			m_HeaderPanel.setPortISCSIName(hba.getNodeInfo().getiSCSIName());
			m_HeaderPanel.setMAC(hba.getMACAddressString().toUpperCase());
			m_HeaderPanel.setPortState(hba.getStateString());
			m_HeaderPanel.setPortIPAddress(hba.getNodeInfo().getIPV4IPAddress().toString());
			// Concatenating with "" turns the port number into text; for example, 2 becomes "2".
			m_HeaderPanel.setPort(hba.getiSCSIAdapter().getRealPortNumber() + "",false);	//TODO: dunno what to do about post				
		}
	}

	public void setData(HBA hba){
		try{
			setHeaderData(hba);
			if (
					(m_iSCSIUtilitiesPanel != null) &&
					(hba != null)
			){
					m_iSCSIUtilitiesPanel.setData(hba);

					// True only when no flash is running for this serial number; while the host
					// reports one in progress, bFlash is false and the buttons are disabled.
					boolean bFlash = !hba.getHost().isFlashInProgress(hba.getSerialNumber());
					m_iSCSIUtilitiesPanel.enableButtons(bFlash);
			}
		}
		catch (Exception ex1){
			ex1.printStackTrace();
			TraceClient.warn("ERROR In iUtilityTabPanel" + ex1.getMessage());
		}
	}

	/**
	 * Only traces the adapter name at low level; nothing is read back from the panel.
	 */
	public void getData(HBA hba){
		TraceClient.traceAt(TraceClient.LEVEL_LOW, "iUtilityTabPanel - hba" + hba.getAdapterNameString());
	}	

	/**
	 * This method and disableFlash are host flash callbacks, and both expect the utilities panel
	 * to have been created in the constructor.
	 */
	public void enableFlash(){
		m_iSCSIUtilitiesPanel.enableButtons(true);
	}

	public void disableFlash(){
		m_iSCSIUtilitiesPanel.enableButtons(false);
	}	

	/**
	 * Start and finish are sent to the host keyed by the serial number of this panel's adapter.
	 */
	public void fireFlashUpdateStart(){
		m_LastAdapter.getHost().fireFlashUpdateStart(m_LastAdapter.getSerialNumber());
	}	

	/**
	 * Uses the same host and serial number as fireFlashUpdateStart, and likewise needs
	 * m_LastAdapter, which is set only for an iSCSIAdapter.
	 */
	public void fireFlashUpdateFinish(){
		m_LastAdapter.getHost().fireFlashUpdateFinish(m_LastAdapter.getSerialNumber());
	}
}
