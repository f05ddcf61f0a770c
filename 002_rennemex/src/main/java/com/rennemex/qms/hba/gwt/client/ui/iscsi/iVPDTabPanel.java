/*
 * Builds the single-tab iSCSI VPD view for one adapter: a header panel of host and port facts sits
 * above a tab panel holding an iSCSIPortVPDTabPanel. The constructor links the HBA back to this
 * panel, builds both parts, and fills them through setData. setData refreshes the header and then
 * passes the HBA to the VPD panel. Unlike the utilities view, it does not register for flash
 * updates and has no button state to manage.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.SourcesTabEvents;
import com.google.gwt.user.client.ui.TabListener;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;

public class iVPDTabPanel extends VerticalPanel {

    //global variables
    private DecoratedTabPanel m_TabPanel = null;	

    //the below are the last hba displayed etc 
    private HBA m_LastHBA = null;
    /**
     * Shared by all instances.
     */
    private static int m_LastTabSelected = 0;

    private AdapterInfoTopPanel m_HeaderPanel;

    private static final String iSCSIVPDTabName = "iSCSI VPD";

    private iSCSIPortVPDTabPanel m_iSCSIVPDPanel;

    public iVPDTabPanel(Adapter _LastAdapterHBA){

	try{
	    setSpacing(8);
	    DecoratedTabPanel thisTabPanel = null;
	    // A non-iSCSI adapter ends construction here, leaving an empty panel with null fields.
	    if (!(_LastAdapterHBA instanceof iSCSIAdapter)){
		System.out.println(" *** ERROR WRONG ADAPTER TYPE, REQUIRED TO BE ISCSI ADAPTER TYPE");
		return;
	    }


	    //From this point, we should be dealing with iSCSI stuff

	    HBA hba = ((iSCSIAdapter)_LastAdapterHBA).getHBA();
	    m_LastHBA = hba;
	    if (m_LastHBA != null){
		m_LastHBA.setiVPDTabPanel(this);	
	    }

	    // Always true for a new instance, because m_TabPanel is assigned only in this block.
	    if (m_TabPanel == null){

		m_HeaderPanel = new AdapterInfoTopPanel(true, true, false, false);
		add(m_HeaderPanel);
		m_HeaderPanel.setSize("98%", "98%");	    
		setCellHeight(m_HeaderPanel, "100%");
		m_HeaderPanel.setHeight("100%") ;
		// Replaces the earlier 100%, leaving the header cell at 15%.
		setCellHeight(m_HeaderPanel, "15%") ; // header panel height 15%

		thisTabPanel = new DecoratedTabPanel();		
		thisTabPanel.setSize("98%", "98%"); 		

		m_iSCSIVPDPanel = new iSCSIPortVPDTabPanel(hba, this);
		thisTabPanel.add(m_iSCSIVPDPanel, iSCSIVPDTabName);

		m_TabPanel = thisTabPanel;
		add(m_TabPanel);
	    }

	    // Runs before the listener exists, so no reload fires; the setData call below makes the
	    // first fill.
	    m_TabPanel.selectTab(m_LastTabSelected);

	    m_TabPanel.addTabListener(new TabListener() {
		public boolean onBeforeTabSelected(SourcesTabEvents sender, int tabIndex) {	return true;}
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

		// Called even for a null HBA, in which case setHeaderData skips the header and the VPD
		// panel receives null.
		setData(hba);

	}
	catch (Exception thisEx){
	    thisEx.printStackTrace();
	}
    } 


    /**
     * Records the HBA as m_LastHBA even when it is null, and a later tab selection then only logs
     * a warning.
     */
    public void setHeaderData(HBA hba){
	m_LastHBA = hba;
	// A null HBA is checked here, so the header keeps its previous values instead of throwing.
	if ((m_HeaderPanel != null) && (hba != null)){
	    m_HeaderPanel.setHostName(hba.getHost().getHostName());
	    m_HeaderPanel.setAdapterName(hba.getBoardModelOEMString());
	    m_HeaderPanel.setPortAlias(hba.getNodeInfo().getAlias());
	    m_HeaderPanel.setPortISCSIName(hba.getNodeInfo().getiSCSIName());
	    m_HeaderPanel.setMAC(hba.getMACAddressString().toUpperCase());
	    m_HeaderPanel.setPortState(hba.getStateString());
	    m_HeaderPanel.setPortIPAddress(hba.getNodeInfo().getIPV4IPAddress().toString());
	    m_HeaderPanel.setPort(hba.getiSCSIAdapter().getRealPortNumber() + "",false);	//TODO: dunno what to do about post				
	}
    }

    public void setData(HBA hba){
	try{
	    setHeaderData(hba);
	    
	    // Null only if construction stopped before the VPD panel was built.
	    if (m_iSCSIVPDPanel != null){
		m_iSCSIVPDPanel.setData(hba);
	    }
	}
	catch (Exception ex1){
	    ex1.printStackTrace();
	    TraceClient.warn("ERROR In iUtilityTabPanel" + ex1.getMessage());
	}
    }

    /**
     * Only traces the adapter name at low level.
     */
    public void getData(HBA hba){
	TraceClient.traceAt(TraceClient.LEVEL_LOW, "iVPDTabPanel.getData - hba" + hba.getAdapterNameString());
    }	

}
