/*
 * Shows one adapter's FCoE attributes in a two-column name/value table (MPI or firmware version,
 * EDC version, VN port MAC, VLAN ID, frame size, addressing mode) under a header panel with host
 * and port details. Every constructor ends in jbInit, which registers for host status and adapter
 * FCoE updates when the panel is editable, fills the value labels, then builds the header and the
 * table. UpdatedFCoE and updatedVPD later rewrite the value labels and rebuild the table from the
 * same label widgets. statusChanged asks the service for fresh FCoE parameters, with the adapter's
 * callbackGetFCoEParams as the callback. onUnload drops the registrations and onLoad restores
 * them.
 */
package com.rennemex.qms.hba.gwt.client.ui.schultz;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FCoERequest;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.StatusListener;
import com.rennemex.qms.hba.gwt.client.ui.UpdatedFCoE;
import com.rennemex.qms.hba.gwt.client.ui.sansurferFlexTable;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Each row pairs a caption label with a value label, and both are fields, so every rebuild
 * rearranges the same widgets rather than creating new ones.
 */
public class FCoEInfoTabPanel extends VerticalPanel implements StatusListener, UpdatedFCoE {

	private Adapter m_Adapter;
	private Host m_Host;
	boolean m_bCreate = true;

	/**
	 * Shared lookup table used to decide, from the adapter's subsystem device and vendor IDs,
	 * which version rows the table includes.
	 */
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	private AdapterInfoTopPanel m_HeaderPanel = null;

	boolean m_RequestPending = true;

	SANsurferStaticLabel mpiVersionjLabel = new SANsurferStaticLabel();
	Label mpiVersionValuejLabel = new Label();
	
	SANsurferStaticLabel edcVersionjLabel = new SANsurferStaticLabel();
	Label edcVersionValuejLabel = new Label();

	SANsurferStaticLabel vnPortMACjLabel = new SANsurferStaticLabel();
	Label vnPortMACValuejLabel = new Label();

	SANsurferStaticLabel vlanIDjLabel = new SANsurferStaticLabel();
	Label vlanIDValuejLabel = new Label();

	SANsurferStaticLabel frameSizejLabel = new SANsurferStaticLabel();
	Label frameSizeValuejLabel = new Label();

	SANsurferStaticLabel addressingModejLabel = new SANsurferStaticLabel();
	Label addressingModeValuejLabel = new Label();

	Label m_PortjPanel = new Label();

	/**
	 * Last adapter status seen; statusChanged sends a request only when a new status differs from
	 * it.
	 */
	int iPrevStatus = 0;

	boolean bDisplayFcoeConfig = false;

	/**
	 * The table currently shown; every rebuild removes it from m_MainPanel before replacing it.
	 */
	sansurferFlexTable m_Rows = null;

	SansurferBoxPanel m_MainPanel = new SansurferBoxPanel();


	//Automation Related
	AutomationTestDriver testDriver = AutomationTestDriver.get();

	/**
	 * When false, no listeners are registered and jbInit fills the panel once by calling the two
	 * update methods itself.
	 */
	boolean isEditable = true;

	/**
	 * Set by onUnload so onLoad re-registers only after an unload; at first attach jbInit has
	 * already registered, and registering again would add the panel twice.
	 */
	private boolean m_bListenersRemoved = false;


	/**
	 * Editable panel; the adapter's current status becomes the baseline that statusChanged
	 * compares against.
	 */
	public FCoEInfoTabPanel(Adapter Adapter){

		m_Host = Adapter.getHost();
		m_Adapter = Adapter;
		iPrevStatus = m_Adapter.getStatus();
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * isEditable is assigned before jbInit because jbInit reads it to decide whether to register
	 * listeners.
	 */
	public FCoEInfoTabPanel(Adapter Adapter, boolean isEditable){
		
		m_Host = Adapter.getHost();
		m_Adapter = Adapter;
		this.isEditable = isEditable;
		iPrevStatus = m_Adapter.getStatus();
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	


	/**
	 * Uses the first element of the vector, so an empty vector throws
	 * ArrayIndexOutOfBoundsException; iPrevStatus keeps its default of 0 here, so the first status
	 * report with any other value triggers a request.
	 */
	public FCoEInfoTabPanel(Host host, Vector AdapterVector, boolean bCreate){
		m_Host = host;
		m_Adapter = (Adapter)AdapterVector.elementAt(0);
		m_bCreate = bCreate;
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public void updatedVPD(Host host, Adapter adapter){
		// Label values are read from m_Adapter, not the argument; only the table rebuild below
		// runs whether or not the adapters match.
		if (adapter.basicEquals(m_Adapter)){
			if (m_Host.isWindowsHost() || m_Host.isLinuxHost() || m_Host.isSolarisHost()) {
				vlanIDValuejLabel.setText("" + ((FibreAdapter)m_Adapter).getVLANID());
				vnPortMACValuejLabel.setText(((FibreAdapter)m_Adapter).getVNPortMAC());

				String mpiVersionString  = ((FibreAdapter)m_Adapter).getMPIVersion();
				String edcVersionString  = ((FibreAdapter)m_Adapter).getEDCVersion();

				if (mpiVersionString != null){
					mpiVersionValuejLabel.setText(mpiVersionString);
				}
				if (edcVersionString != null){
					edcVersionValuejLabel.setText(edcVersionString);
				}
			} else {
				vlanIDValuejLabel.setText("0");
				vnPortMACValuejLabel.setText("00:00:00:00:00:00");
			}
		}

		// Without removing the old table first, the new one would appear beneath it.
		m_MainPanel.remove(m_Rows);
		Vector tableData = new Vector();
		tableData.add("FCoE Attribute Name");
		tableData.add("FCoE Attribute Value");

		// Starts at 1 for the header row and grows by one per attribute pair. A physical adapter
		// whose subsystem entry is found, is not P3P and supports EDC updates gives 1 + 2 + 4 = 7;
		// a virtual adapter gives 1 + 4 = 5.
		int row = 1;

		if (!(((FibreAdapter)m_Adapter).isVirtualAdapter())){
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
					m_Adapter.getSubSystemVendorID());

			if (adapterSubSystemID != null) {
				// The version row is skipped only for P3P entries that are not Helga; its caption
				// becomes CNA_FW_VERSION for 16G-CNA-only or Helga entries, and nothing here
				// switches it back.
				if (!adapterSubSystemID.isP3PFcOEHBA()  || adapterSubSystemID.isHelgaFCoEHBA()) {

					if(adapterSubSystemID.is16GCNAOnlyHBA() || adapterSubSystemID.isHelgaFCoEHBA()){
						mpiVersionjLabel.setText(HBAConstants.getString("CNA_FW_VERSION"));
					}
					tableData.add(mpiVersionjLabel);
					tableData.add(mpiVersionValuejLabel);
					row++;
				}
			}

			if (adapterSubSystemID != null) {
				if (adapterSubSystemID.isEDCUpdateSupported() && !adapterSubSystemID.isP3PFcOEHBA()) {
					tableData.add(edcVersionjLabel);
					tableData.add(edcVersionValuejLabel);
					row++;
				}
			}
		}

		tableData.add(vnPortMACjLabel);
		tableData.add(vnPortMACValuejLabel);
		row++;
		
		tableData.add(vlanIDjLabel);
		tableData.add(vlanIDValuejLabel);
		row++;
		
		tableData.add(frameSizejLabel);
		tableData.add(frameSizeValuejLabel);
		row++;

		tableData.add(addressingModejLabel);
		tableData.add(addressingModeValuejLabel);
		row++;

		
		// The vector lists cells two at a time, caption then value, after the two header strings,
		// so its size is always twice row.
		m_Rows = new sansurferFlexTable(row, 2, tableData);
		m_MainPanel.add(m_Rows);
		this.m_MainPanel.setCellHorizontalAlignment(m_Rows, HasHorizontalAlignment.ALIGN_CENTER);
		this.m_MainPanel.setCellVerticalAlignment(m_Rows, HasVerticalAlignment.ALIGN_TOP);
	}




	/**
	 * Removes both registrations whatever isEditable is, then clears the references.
	 */
	protected void finalize() throws Throwable{
		if (m_Host != null){
			m_Host.removeStatusListener(this);
		}
		if (m_Adapter != null){
			((FibreAdapter)m_Adapter).deregisterForFCoEUpdates(this);
		}
		m_Adapter = null;
		m_Host = null;
		super.finalize();
	}

	protected void onLoad(){
		super.onLoad();
		// Registration is restored only if onUnload removed it, and again only for editable
		// panels.
		if (m_bListenersRemoved){
			m_bListenersRemoved = false;
			if (m_Host != null && this.isEditable){
				m_Host.addStatusListener(this);
			}
			if (m_Adapter != null && this.isEditable){
				((FibreAdapter)m_Adapter).registerForFCoEUpdates(this);
			}
		}
	}

	protected void onUnload(){
		if (m_Host != null && this.isEditable){
			m_Host.removeStatusListener(this);
		}
		if (m_Adapter != null && this.isEditable){
			((FibreAdapter)m_Adapter).deregisterForFCoEUpdates(this);
		}
		// The flag is set even for non-editable panels; onLoad checks isEditable again, so those
		// panels still never register.
		m_bListenersRemoved = true;
		super.onUnload();
	}

	/**
	 * Unlike updatedVPD, this reads values from the argument, and the table is rebuilt only when
	 * the adapter matches this panel's adapter.
	 */
	public void UpdatedFCoE(Host host, Adapter adapter){
		if (adapter.basicEquals(m_Adapter)){
			if (m_Host.isWindowsHost() || m_Host.isLinuxHost() || m_Host.isSolarisHost()) {
				
				// With the loop down, VLAN ID, MAC and addressing mode show n_a, but the version
				// labels below are still refreshed.
				if (((FibreAdapter)adapter).isLoopUp()) {
				vlanIDValuejLabel.setText("" + ((FibreAdapter)adapter).getVLANID());
				vnPortMACValuejLabel.setText(((FibreAdapter)adapter).getVNPortMAC());
				
				if (((FibreAdapter)adapter).isFPMA()) {
					addressingModeValuejLabel.setText(HBAConstants.getString("CNA_FPMA"));
				} else {
					addressingModeValuejLabel.setText(HBAConstants.getString("CNA_SPMA"));
				}
				}
				else {
					vlanIDValuejLabel.setText(HBAConstants.getString("n_a"));
					vnPortMACValuejLabel.setText(HBAConstants.getString("n_a"));
					addressingModeValuejLabel.setText(HBAConstants.getString("n_a"));
					
				}
				String mpiVersionString  = ((FibreAdapter)adapter).getMPIVersion();
				String edcVersionString  = ((FibreAdapter)adapter).getEDCVersion();
				// A null version leaves the label's earlier text in place.
				if (mpiVersionString != null){
					mpiVersionValuejLabel.setText(mpiVersionString);
				}
				if (edcVersionString != null){
					edcVersionValuejLabel.setText(edcVersionString);
				}
			} else {
				vlanIDValuejLabel.setText(HBAConstants.getString("n_a"));
				vnPortMACValuejLabel.setText(HBAConstants.getString("n_a"));
				addressingModeValuejLabel.setText(HBAConstants.getString("n_a"));
			}

			m_MainPanel.remove(m_Rows);

			Vector tableData = new Vector();
			tableData.add("FCoE Attribute Name");
			tableData.add("FCoE Attribute Value");

			int row = 1;
			if (!(((FibreAdapter)m_Adapter).isVirtualAdapter())){
				AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
						m_Adapter.getSubSystemVendorID());

				if (adapterSubSystemID != null) {
					if (!adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID.isHelgaFCoEHBA()) {

						if(adapterSubSystemID.is16GCNAOnlyHBA() || adapterSubSystemID.isHelgaFCoEHBA()){
							mpiVersionjLabel.setText(HBAConstants.getString("CNA_FW_VERSION"));
						}
						tableData.add(mpiVersionjLabel);
						tableData.add(mpiVersionValuejLabel);
						row++;
					}
				}

				if (adapterSubSystemID != null) {
					if (adapterSubSystemID.isEDCUpdateSupported() && !adapterSubSystemID.isP3PFcOEHBA()) {
						tableData.add(edcVersionjLabel);
						tableData.add(edcVersionValuejLabel);
						row++;
					}
				}
			}

			tableData.add(vnPortMACjLabel);
			tableData.add(vnPortMACValuejLabel);
			row++;

			tableData.add(vlanIDjLabel);
			tableData.add(vlanIDValuejLabel);
			row++;
			
			tableData.add(frameSizejLabel);
			tableData.add(frameSizeValuejLabel);
			row++;

			tableData.add(addressingModejLabel);
			tableData.add(addressingModeValuejLabel);
			row++;

			m_Rows = new sansurferFlexTable(row, 2, tableData);
			
			m_MainPanel.add(m_Rows);
			this.m_MainPanel.setCellHorizontalAlignment(m_Rows, HasHorizontalAlignment.ALIGN_CENTER);
			this.m_MainPanel.setCellVerticalAlignment(m_Rows, HasVerticalAlignment.ALIGN_TOP);
		}
	}

	/**
	 * Order matters: listeners first, then captions and values, then the header, which
	 * updateInformation needs, then the table, and last the automation IDs, which need the final
	 * m_Rows.
	 */
	private void jbInit(){

		if (m_Host != null && this.isEditable){
			m_Host.addStatusListener(this);
		}
		if (m_Adapter != null && this.isEditable){
			((FibreAdapter)m_Adapter).registerForFCoEUpdates(this);
		}

		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		VerticalPanel mainVPanel= new VerticalPanel();
		mainVPanel.setSize("98%", "98%");
	
		mpiVersionjLabel.setText(HBAConstants.getString("CNA_MPI_VERSION"));
		
		edcVersionjLabel.setText(HBAConstants.getString("CNA_EDC_VERSION"));
		vnPortMACjLabel.setText(HBAConstants.getString("CNA_VN_PORT_MAC"));
		vlanIDjLabel.setText(HBAConstants.getString("CNA_VLANID"));
		frameSizejLabel.setText(HBAConstants.getString("CNA_Frame_Size"));

		// Three cases: loop up on a Windows, Linux or Solaris host shows real values; loop up on
		// other hosts shows "0" and an all-zero MAC; loop down shows n_a but still fills the
		// versions on those three host types.
		if (m_Adapter != null && ((FibreAdapter)m_Adapter).isLoopUp()) {
			if (m_Host != null && (m_Host.isWindowsHost() || m_Host.isLinuxHost() || m_Host.isSolarisHost())) {
				vlanIDValuejLabel.setText("" + ((FibreAdapter)m_Adapter).getVLANID());
				vnPortMACValuejLabel.setText(((FibreAdapter)m_Adapter).getVNPortMAC());

				String mpiVersionString  = ((FibreAdapter)m_Adapter).getMPIVersion();
				String edcVersionString  = ((FibreAdapter)m_Adapter).getEDCVersion();

				if (mpiVersionString != null){
					mpiVersionValuejLabel.setText(mpiVersionString);
				}

				if (edcVersionString != null){
					edcVersionValuejLabel.setText(edcVersionString);
				}
			} else {
				vlanIDValuejLabel.setText("0");
				vnPortMACValuejLabel.setText("00:00:00:00:00:00");
			}
		} else {
			vlanIDValuejLabel.setText(HBAConstants.getString("n_a"));
			vnPortMACValuejLabel.setText(HBAConstants.getString("n_a"));
			if (m_Host != null && m_Adapter != null && (m_Host.isWindowsHost() || m_Host.isLinuxHost() || m_Host.isSolarisHost())) {
				String mpiVersionString  = ((FibreAdapter)m_Adapter).getMPIVersion();
				String edcVersionString  = ((FibreAdapter)m_Adapter).getEDCVersion();

				if (mpiVersionString != null){
					mpiVersionValuejLabel.setText(mpiVersionString);
				}

				if (edcVersionString != null){
					edcVersionValuejLabel.setText(edcVersionString);
				}
			}
		}
		
		// Frame size is fixed text, the same for every adapter.
		frameSizeValuejLabel.setText("2500 (Baby Jumbo)");
		addressingModejLabel.setText(HBAConstants.getString("CNA_Addressing_Mode"));
		if (m_Adapter != null && ((FibreAdapter)m_Adapter).isLoopUp()) {
			if (((FibreAdapter)m_Adapter).isFPMA()) {
				addressingModeValuejLabel.setText(HBAConstants.getString("CNA_FPMA"));
			} else {
				addressingModeValuejLabel.setText(HBAConstants.getString("CNA_SPMA"));
			}
		} else {
			addressingModeValuejLabel.setText(HBAConstants.getString("n_a"));
		}

		// With no adapter the labels are set but no header or table is added, so the panel stays
		// empty and m_Rows stays null.
		if (m_Adapter == null){
			return;
		}

		// The last flag is true for Schultz, P3P or Hilda FCoE adapters; updateInformation uses
		// the same test to decide whether to show the FCoE MAC.
		m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true,
				((FibreAdapter)m_Adapter).isVirtualAdapter(), ((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter());
		
		mainVPanel.add(m_HeaderPanel);
		m_HeaderPanel.setSize("98%", "10%");
		mainVPanel.setCellHeight(m_HeaderPanel, "10%");
		
		// Must follow the creation of m_HeaderPanel, which updateInformation dereferences.
		updateInformation();
		
		Vector tableData = new Vector();
		tableData.add("FCoE Attribute Name");
		tableData.add("FCoE Attribute Value");

		int row = 1;
		// Replaces the instance created at the field declaration, so the panel added below is this
		// one.
		m_MainPanel = new SansurferBoxPanel();
		//add the fields
		if (!(((FibreAdapter)m_Adapter).isVirtualAdapter())){
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
					m_Adapter.getSubSystemVendorID());

			if (adapterSubSystemID != null) {
				if (!adapterSubSystemID.isP3PFcOEHBA()    || adapterSubSystemID.isHelgaFCoEHBA()) {

					if(adapterSubSystemID.is16GCNAOnlyHBA()|| adapterSubSystemID.isHelgaFCoEHBA()){
						mpiVersionjLabel.setText(HBAConstants.getString("CNA_FW_VERSION"));
					}
					tableData.add(mpiVersionjLabel);
					tableData.add(mpiVersionValuejLabel);
					row++;
				}
			}

			if (adapterSubSystemID != null) {
				if (adapterSubSystemID.isEDCUpdateSupported() && !adapterSubSystemID.isP3PFcOEHBA()) {
					tableData.add(edcVersionjLabel);
					tableData.add(edcVersionValuejLabel);
					row++;
				}
			}
		}

		tableData.add(vnPortMACjLabel);
		tableData.add(vnPortMACValuejLabel);
		row++;
		
		tableData.add(vlanIDjLabel);
		tableData.add(vlanIDValuejLabel);
		row++;
		
		tableData.add(frameSizejLabel);
		tableData.add(frameSizeValuejLabel);
		row++;
		

		tableData.add(addressingModejLabel);
		tableData.add(addressingModeValuejLabel);
		row++;
		m_Rows = new sansurferFlexTable(row, 2, tableData);
		
		m_MainPanel.setHeight("98%");
		m_MainPanel.add(m_Rows);
		
		this.m_MainPanel.setCellHorizontalAlignment(m_Rows, HasHorizontalAlignment.ALIGN_CENTER);
		this.m_MainPanel.setCellVerticalAlignment(m_Rows, HasVerticalAlignment.ALIGN_TOP);
		mainVPanel.setCellHorizontalAlignment(m_MainPanel, HasHorizontalAlignment.ALIGN_CENTER);
		mainVPanel.setCellVerticalAlignment(m_MainPanel, HasVerticalAlignment.ALIGN_TOP);
		
		
		mainVPanel.add(m_MainPanel);
		sp.add(mainVPanel);
		add(sp);

		// Non-editable panels receive no pushes, so both update methods are called once here; each
		// removes and rebuilds m_Rows, replacing the table built just above.
		if (!this.isEditable) {
			UpdatedFCoE(m_Host, m_Adapter);
			updatedVPD(m_Host, m_Adapter);
		}
		
		//Attach IDs for automation
		attachIds();
	}

	/**
	 * Does nothing unless both host and adapter are set; then m_HeaderPanel must already exist. A
	 * virtual adapter shows its virtual adapter ID as the port, any other adapter its real port
	 * number.
	 */
	public void updateInformation(){

		if (m_Host != null && m_Adapter != null) {
			m_HeaderPanel.setHostName(m_Host.getHostName());

			if (((FibreAdapter)m_Adapter).isVirtualAdapter()){
				m_HeaderPanel.setPort(((FibreAdapter)m_Adapter).getVirtualAdapterID() + "", ((FibreAdapter)m_Adapter).isVirtualAdapter());
			} else {
				m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "", ((FibreAdapter)m_Adapter).isVirtualAdapter());
			}
			

			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			
			m_HeaderPanel.setPortName(((FibreAdapter)m_Adapter).getPortName());

			m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapter).getNodeName());
			m_HeaderPanel.setPortID(((FibreAdapter)m_Adapter).getPortID()); 
			if (((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter()) {
				m_HeaderPanel.setMAC(((FibreAdapter)m_Adapter).getFCoEMAC());
			}
		}
	}

	/**
	 * Delegates to the adapter, so it throws once finalize has cleared m_Adapter.
	 */
	public int getAdapterNumber(){
		return m_Adapter.getAdapterNumber();
	}

	/**
	 * Acts only for this panel's adapter and only when its status has changed, and sends a request
	 * only on Windows, Linux or Solaris hosts.
	 */
	public void statusChanged(Adapter adapter){
		if (adapter.basicEquals(m_Adapter) && iPrevStatus != adapter.getStatus()){
			iPrevStatus = adapter.getStatus();
			if (m_Host.isWindowsHost() || m_Host.isLinuxHost() || m_Host.isSolarisHost()){
				FCoERequest requestParams = new FCoERequest();
				requestParams.iAdapter = adapter.getAdapterNumber();
				if (((FibreAdapter)adapter).isVirtualAdapter()) {
					// iReserved carries the virtual adapter ID for a virtual adapter and -1 for a
					// physical one.
					requestParams.iReserved = ((FibreAdapter)adapter).getVirtualAdapterID();
				} else {
					requestParams.iReserved = -1;
				}
				// The reply goes to the adapter's own callbackGetFCoEParams, not to this panel.
				MainEntryPoint.getService().GetFCoEParams(m_Host.getHostName(), requestParams,
						((FibreAdapter)m_Adapter).callbackGetFCoEParams);
			}
		}
	}
	
	// Automation Related
	private void attachIds() {
		// create a map and put whatever widgets you need to find by id.
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			// Registers the current table under a fixed key so the test driver can find it; runs
			// only when automation is enabled.
			widgetMap.put("information_tab", m_Rows);

			testDriver.attachIdForFcoeTab(widgetMap);
		}
	}
}
