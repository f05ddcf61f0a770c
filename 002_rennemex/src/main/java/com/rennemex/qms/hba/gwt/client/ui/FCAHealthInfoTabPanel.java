package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.rpc.fca.PcieHealthInfoEntry;

import java.util.Vector;

/**
 * This class represents the Health Information tab panel for FCA
 *
 */
public class FCAHealthInfoTabPanel extends VerticalPanel {

	/** store the initial adapter values */
	private Adapter m_Adapter;

	/**
	 * The host this adapter is a part of
	 */
	private Host m_Host;
	
	/**
	 * Image Label for the Description Table
	 */
	SANsurferStaticLabel m_ImageLabel = new SANsurferStaticLabel();

	/**
	 * Host name Label for the Description Table
	 */
	SANsurferStaticLabel m_HostNameLabel = null;

	/**
	 * Value for the hostname label
	 */
	SANsurferValueLabel  m_HostNameLabel2 = null;

	/**
	 * Adapter model Label for the Description Table
	 */
	SANsurferStaticLabel m_AdapterModelLabel = null;

	/**
	 * Value for the Adapter model
	 */
	SANsurferValueLabel  m_AdapterModelLabel2 = null;

	/**
	 * PCIe Port Number Label for the Description Table
	 */
	SANsurferStaticLabel m_pciePortNumberLabel = null;

	/**
	 * Value for the PCIe Port Number
	 */
	SANsurferValueLabel  m_pciePortNumberLabel2 = null;

	/**
	 * PCIe Link Status Label for the Description Table
	 */
	SANsurferStaticLabel m_pcieLinkStatusLabel = null;

	/**
	 * Value for the PCIe Link Status
	 */
	SANsurferValueLabel  m_pcieLinkStatusLabel2 = null;

	/**
	 * PCIe Vendor ID Label for the Description Table
	 */
	SANsurferStaticLabel m_pcieVendorIdLabel = null;

	/**
	 * Value for the PCIe Vendor ID
	 */
	SANsurferValueLabel  m_pcieVendorIdLabel2 = null;

	/**
	 * PCIe Device ID Label for the Description Table
	 */
	SANsurferStaticLabel m_pcieDeviceIdLabel = null;

	/**
	 * Value for the PCIe Device ID
	 */
	SANsurferValueLabel  m_pcieDeviceIdLabel2 = null;

	/**
	 * PCIe Bus Speed Label for the Description Table
	 */
	SANsurferStaticLabel m_pcieBusSpeedLabel = null;

	/**
	 * Value for the PCIe Bus Speed
	 */
	SANsurferValueLabel  m_pcieBusSpeedLabel2 = null;

	/**
	 * PCIe Bus Width Label for the Description Table
	 */
	SANsurferStaticLabel m_pcieBusWidthLabel = null;

	/**
	 * Value for the PCIe Bus Width
	 */
	SANsurferValueLabel  m_pcieBusWidthLabel2 = null;

	/**
	 * Front Temperature Label for the Description Table
	 */
	SANsurferStaticLabel m_frontTempLabel = null;

	/**
	 * Value for the Front Temperature
	 */
	SANsurferValueLabel  m_frontTempLabel2 = null;

	/**
	 * Rear Temperature Label for the Description Table
	 */
	SANsurferStaticLabel m_rearTempLabel = null;

	/**
	 * Value for the Rear Temperature
	 */
	SANsurferValueLabel  m_rearTempLabel2 = null;

	/**
	 * CPU Temperature Label for the Description Table
	 */
	SANsurferStaticLabel m_cpuTempLabel = null;

	/**
	 * Value for the CPU Temperature
	 */
	SANsurferValueLabel  m_cpuTempLabel2 = null;

	/*true if the callback is for storage display panel else false
	 *
	 */
	boolean b_OnStorageTab = false;

	/**
	 * Creates a new instance of FCAHealthInfoTabPanel. 
	 * @param adapter the adapter to display the health information of
	 */
	public FCAHealthInfoTabPanel(final Adapter adapter) {

		// record the initial values
		m_Adapter = adapter;
		//initial setup for the adapter

		m_Host = adapter.getHost();
		// Any exception while the layout is built is only printed, so the panel may come out
		// partly built, with no error raised to the caller.
		try {
			//Initialize the gui
			jbInit();
		} //end of try
		catch (Exception e) {
			e.printStackTrace();
		} //end of catch
	} // public FCAHealthInfoTabPanel

	/**
	 * @param adapter
	 * @param onStorageTab : Tells whether the panel is shown on the
	 * storage display panel.
	 */
	public FCAHealthInfoTabPanel(final Adapter adapter, boolean onStorageTab) {
		// record the initial values
		m_Adapter = adapter;
		//initial setup for the adapter

		m_Host = adapter.getHost();
		// Set before jbInit, so any use during layout sees the value the caller passed.
		b_OnStorageTab = onStorageTab;
		try {
			//Initialize the gui
			jbInit();
		} //end of try
		catch (Exception e) {
			e.printStackTrace();
		} //end of catch
	} // public FCAHealthInfoTabPanel

	/**
	 * finalize the object for GC.
	 * @throws java.lang.Throwable the error to be thrown in case of an issue
	 */
	protected void finalize() throws Throwable {
		// de-reference the objects in a safe manner one by one
		this.m_Adapter      = null;
		this.m_Host         = null;
		this.m_ImageLabel	= null;
		this.m_HostNameLabel = null;
		this.m_HostNameLabel2 = null;
		this.m_AdapterModelLabel = null;
		this.m_AdapterModelLabel2 = null;
		this.m_pciePortNumberLabel = null;
		this.m_pciePortNumberLabel2 = null;
		this.m_pcieLinkStatusLabel = null;
		this.m_pcieLinkStatusLabel2 = null;
		this.m_pcieVendorIdLabel = null;
		this.m_pcieVendorIdLabel2 = null;
		this.m_pcieDeviceIdLabel = null;
		this.m_pcieDeviceIdLabel2 = null;
		this.m_pcieBusSpeedLabel = null;
		this.m_pcieBusSpeedLabel2 = null;
		this.m_pcieBusWidthLabel = null;
		this.m_pcieBusWidthLabel2 = null;
		this.m_frontTempLabel = null;
		this.m_frontTempLabel2 = null;
		this.m_rearTempLabel = null;
		this.m_rearTempLabel2 = null;
		this.m_cpuTempLabel = null;
		this.m_cpuTempLabel2 = null;
		super.finalize();
	} //end of finalize

	/**
	 * used to lay out the gui and set the text for the gui
	 */
	private void jbInit() {
		ScrollPanel     sp				     = new ScrollPanel();
		sp.setSize("100%", "100%");

		this.m_HostNameLabel = new SANsurferStaticLabel();
		this.m_HostNameLabel2 = new SANsurferValueLabel();
		this.m_AdapterModelLabel = new SANsurferStaticLabel();
		this.m_AdapterModelLabel2 = new SANsurferValueLabel();
		this.m_pciePortNumberLabel = new SANsurferStaticLabel();
		this.m_pciePortNumberLabel2 = new SANsurferValueLabel();
		this.m_pcieLinkStatusLabel = new SANsurferStaticLabel();
		this.m_pcieLinkStatusLabel2 = new SANsurferValueLabel();
		this.m_pcieVendorIdLabel = new SANsurferStaticLabel();
		this.m_pcieVendorIdLabel2 = new SANsurferValueLabel();
		this.m_pcieDeviceIdLabel = new SANsurferStaticLabel();
		this.m_pcieDeviceIdLabel2 = new SANsurferValueLabel();
		this.m_pcieBusSpeedLabel = new SANsurferStaticLabel();
		this.m_pcieBusSpeedLabel2 = new SANsurferValueLabel();
		this.m_pcieBusWidthLabel = new SANsurferStaticLabel();
		this.m_pcieBusWidthLabel2 = new SANsurferValueLabel();
		this.m_frontTempLabel = new SANsurferStaticLabel();
		this.m_frontTempLabel2 = new SANsurferValueLabel();
		this.m_rearTempLabel = new SANsurferStaticLabel();
		this.m_rearTempLabel2 = new SANsurferValueLabel();
		this.m_cpuTempLabel = new SANsurferStaticLabel();
		this.m_cpuTempLabel2 = new SANsurferValueLabel();


		// This callback is created but never passed to any call in the layout code.
		AsyncCallback callBack = new AsyncCallback() {
			public void onSuccess(Object result) {
				return;
			}

			public void onFailure(Throwable caught) {
				caught.printStackTrace();
			}
		};

		m_HostNameLabel.setText(HBAConstants.getString("Host_Name"));

		m_AdapterModelLabel.setText(HBAConstants.getString("HBA_Model"));

		m_pciePortNumberLabel.setText(HBAConstants.getString("PCIe_Port"));

		m_pcieLinkStatusLabel.setText(HBAConstants.getString("Link_Status"));

		m_pcieVendorIdLabel.setText(HBAConstants.getString("vendor_id"));

		m_pcieDeviceIdLabel.setText(HBAConstants.getString("Device_ID_"));

		m_pcieBusSpeedLabel.setText(HBAConstants.getString("PCIe_Bus_Speed"));

		m_pcieBusWidthLabel.setText(HBAConstants.getString("PCIe_Bus_Width"));

		m_frontTempLabel.setText(HBAConstants.getString("FRONT_TEMP"));

		m_rearTempLabel.setText(HBAConstants.getString("REAR_TEMP"));

		m_cpuTempLabel.setText(HBAConstants.getString("CPU_TEMP"));

		// The header goes in before the scroll panel, so it stays at the top and outside the
		// scrolled area.
		VerticalPanel topPanel = TabHeader.getAdapterTabHeader(m_Host, m_Adapter);

		this.add(topPanel);


		VerticalPanel dataPanel = new VerticalPanel();
		dataPanel.setWidth(" 98%");
		// Must run after the value labels are created above, because it sets their text. It also
		// runs before the table is built, so the host, model and temperature values are shown at
		// once.
		updateInformation();

		//----------------------------------------------------------
		// Add the description labels
		//----------------------------------------------------------
		sansurferFlexTable pcieRows = null;
		SansurferBoxPanel vPanel2 = new SansurferBoxPanel();
		//---------------------------------------------------------
		// Add the description labels and the values
		//---------------------------------------------------------
		dataPanel.add(vPanel2);
		Vector pcieTableData = new Vector();
		pcieTableData.add(m_pciePortNumberLabel);
		pcieTableData.add(m_pcieLinkStatusLabel);
		pcieTableData.add(m_pcieVendorIdLabel);
		pcieTableData.add(m_pcieDeviceIdLabel);
		pcieTableData.add(m_pcieBusSpeedLabel);
		pcieTableData.add(m_pcieBusWidthLabel);

		int row = 1;
		PcieHealthInfoEntry pciehi;

		// Walks the adapter's linked list of PCIe entries and stops at the first null entry or the
		// first entry whose link status is null. Entries after such an entry are not shown, even
		// when they are present.
		for( pciehi=m_Adapter.getM_pcieHealthInfo(); ( (pciehi!=null) && (pciehi.pcieLinkStatus != null) ); pciehi = pciehi.next)
		{
			// Fills the current value labels in place, so the labels must still be the ones that
			// have not yet been added to pcieTableData.
			updatePcieInformation(pciehi);

			// Value cells are added in the same order as the six header labels above, so each
			// column lines up with its header.
			pcieTableData.add(m_pciePortNumberLabel2);
			pcieTableData.add(m_pcieLinkStatusLabel2);
			pcieTableData.add(m_pcieVendorIdLabel2);
			pcieTableData.add(m_pcieDeviceIdLabel2);
			pcieTableData.add(m_pcieBusSpeedLabel2);
			pcieTableData.add(m_pcieBusWidthLabel2);

			// row counts the header row plus one row per shown entry; with two entries it ends at
			// 3, and the table gets 3 rows of 6 cells.
			row++;

			// Fresh labels are needed for the next entry; reusing the old ones would put the same
			// widget objects into the table again, and later text would overwrite the rows already
			// added. After the loop these fields hold unused labels, not the last row shown.
			m_pciePortNumberLabel2 = new SANsurferValueLabel();
			m_pcieLinkStatusLabel2 = new SANsurferValueLabel();
			m_pcieVendorIdLabel2 = new SANsurferValueLabel();
			m_pcieDeviceIdLabel2 = new SANsurferValueLabel();
			m_pcieBusSpeedLabel2 = new SANsurferValueLabel();
			m_pcieBusWidthLabel2 = new SANsurferValueLabel();		
		}

		// The cell count in pcieTableData is always row * 6: six headers plus six values per
		// entry. With no usable entries the table has only the header row.
		pcieRows = new sansurferFlexTable(row, 6, pcieTableData);		
		vPanel2.add(pcieRows);
		//---------------------------------------------------------

		sansurferFlexTable tempRows = null;
		SansurferBoxPanel vPanel3 = new SansurferBoxPanel();
		//---------------------------------------------------------
		// Add the description labels and the values
		//---------------------------------------------------------
		dataPanel.add(vPanel3);
		Vector tempTableData = new Vector();
		tempTableData.add(m_frontTempLabel);
		tempTableData.add(m_rearTempLabel);
		tempTableData.add(m_cpuTempLabel);

		// The temperature table always has one header row and one value row, so row ends at 2 and
		// there are 6 cells for 3 columns.
		row = 1;
		tempTableData.add(m_frontTempLabel2);
		tempTableData.add(m_rearTempLabel2);
		tempTableData.add(m_cpuTempLabel2);

		row++;

		tempRows = new sansurferFlexTable(row, 3, tempTableData);		
		vPanel3.add(tempRows);				

		//----------------------------------------------------------------
		sp.add(dataPanel);
		this.add(sp);

		// pcieRows sits inside vPanel2, not directly in dataPanel, so these cell alignments are
		// set on a widget that is not a direct child of dataPanel.
		dataPanel.setCellHorizontalAlignment(pcieRows, HasHorizontalAlignment.ALIGN_CENTER);
		dataPanel.setCellVerticalAlignment(pcieRows, HasVerticalAlignment.ALIGN_TOP);
		this.setCellHeight(topPanel, "10%");
		this.setCellHorizontalAlignment(dataPanel, HasHorizontalAlignment.ALIGN_CENTER);
		this.setCellVerticalAlignment(dataPanel, HasVerticalAlignment.ALIGN_TOP);
	} //end of jbInit

	public void updateInformation() {
		// With no adapter the value labels keep whatever text they had, and nothing is read.
		if (m_Adapter == null) {
			return;
		} //end of if block
		//------------------------------------------------------------
		// First the easy stuff - the labels themselves
		//------------------------------------------------------------
		m_HostNameLabel2.setText(m_Host.getHostName());
		m_AdapterModelLabel2.setText(m_Adapter.getHardwareType());
 
		// Temperatures are shown as plain integers, with no unit added.
		m_frontTempLabel2.setText(Integer.toString(m_Adapter.getM_frontTemp()));
		m_rearTempLabel2.setText(Integer.toString(m_Adapter.getM_rearTemp()));
		m_cpuTempLabel2.setText(Integer.toString(m_Adapter.getM_cpuTemp()));

	}

	/**
	 * The caller must pass a non-null entry; its port number is turned into a long, and its text
	 * fields are copied as they are.
	 */
	public void updatePcieInformation(PcieHealthInfoEntry pciehi) {
	
		// The port number is a numeric field, so it is turned into text here, while the other
		// fields are already strings.
		m_pciePortNumberLabel2.setText( Long.toString(pciehi.pciePortNumber) );
		m_pcieLinkStatusLabel2.setText(pciehi.pcieLinkStatus);
		m_pcieVendorIdLabel2.setText(pciehi.pcieVendorId);
		m_pcieDeviceIdLabel2.setText(pciehi.pcieDeviceId);
		m_pcieBusSpeedLabel2.setText(pciehi.pcieBusSpeed);
		m_pcieBusWidthLabel2.setText(pciehi.pcieBusWidth);
		
	} // updatePcieInformation()
} // FCAHealthInfoTabPanel class
