package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/**
 * This class displays the Device information for an adapter - LUN, VendorID,
 * ProductId and Product Revision.
 */
public class AdapterDeviceListTabPanel extends VerticalPanel {
	private Adapter m_Adapter;

	private Host m_Host;

	HorizontalPanel deviceTablejPanel = new HorizontalPanel();

	QSortableTableV2 devicejTable = null;

	HorizontalPanel graphicjPanel = new HorizontalPanel();

	Label graphicjLabel = new Label();

	private AdapterInfoTopPanel m_HeaderPanel = null;

	Object model = null;

	/**
	 * Creates a device list tab panel for the given adapter.
	 * 
	 * @param adapter
	 *            Pointer to the adapter to get information on.
	 */
	public AdapterDeviceListTabPanel(Adapter adapter) {
		m_Host = adapter.getHost();
		m_Adapter = adapter;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats the device list table for our look-and-feel.
	 * 
	 * @param _iColCount
	 *            Total # of columns in the table.
	 */
	private void decorateTable(int _iColCount) {
		// Get the ROW formatter...
		HTMLTable.RowFormatter rowFormatter = devicejTable.getRowFormatter();

		// Set the format for the TABLE Header (at index=0)
		rowFormatter
				.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());

		// Now the Cell formatter...
		HTMLTable.CellFormatter cellFormatter = devicejTable.getCellFormatter();

		// Set the column headers
		for (int colIndex = 0; colIndex < _iColCount; colIndex++)
		{
			cellFormatter.setStyleName(0, colIndex, "headerStyle");
			cellFormatter.setAlignment(0, colIndex,
					HasHorizontalAlignment.ALIGN_CENTER,
					HasVerticalAlignment.ALIGN_MIDDLE);
		}

		// Set the style for all of the data rows
		for (int rowIndex = 1; rowIndex <= (devicejTable.getRowCount() - 1); rowIndex++)
		{
			// Even row?
			if ((rowIndex % 2) == 0) {
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			}
			else {
				rowFormatter.setStyleName(rowIndex, "tableRow");
			}

			for (int colIndex = 0; colIndex < _iColCount; colIndex++)
			{
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
				cellFormatter.setAlignment(rowIndex, colIndex,
						HasHorizontalAlignment.ALIGN_LEFT,
						HasVerticalAlignment.ALIGN_MIDDLE);
			}
		}
	}

	/**
	 * Fills the device list table from the model chosen for the adapter
	 * type, then sorts and formats it.
	 */
	private void updateTable() {
		// If the model is none of the three known types, both counts stay 0. The table is then
		// left with only its headers and is still sorted and decorated.
		int numRows = 0;
		int numCols = 0;

		if (model instanceof DeviceListTableModel) {
			numRows = ((DeviceListTableModel) model).getRowCount();
			numCols = ((DeviceListTableModel) model).getColumnCount();
		}
		else if (model instanceof QLCFibreDeviceListTableModel) {
			numRows = ((QLCFibreDeviceListTableModel) model).getRowCount();
			numCols = ((QLCFibreDeviceListTableModel) model).getColumnCount();
		}
		else if (model instanceof FibreDeviceListTableModel) {
			numRows = ((FibreDeviceListTableModel) model).getRowCount();
			numCols = ((FibreDeviceListTableModel) model).getColumnCount();
		}

		// Populate the data part of the table
		for (int row = 1; row <= numRows; row++)
		{
			for (int col = 0; col < numCols; col++)
			{
				if (model instanceof DeviceListTableModel)
				{
					// Get the appropriate data...
					Object obj = ((DeviceListTableModel) model).getValueAt(
							row - 1, col);
					// Null cells are skipped, so they keep whatever value the table already held.
					if (obj != null)
					{
						// Strip out all other non-text related characters
						String valueString = obj.toString();
						valueString = GeneralUtils.stripChars(valueString);
						devicejTable.setValue(row, col, valueString);
					}
				}
				else if (model instanceof QLCFibreDeviceListTableModel)
				{
					// Get the appropriate data...
					Object obj = ((QLCFibreDeviceListTableModel) model)
							.getValueAt(row - 1, col);
					if (obj != null) {
						// Strip out all other non-text related characters
						String valueString = obj.toString();
						valueString = GeneralUtils.stripChars(valueString);
						devicejTable.setValue(row, col, valueString);
					}
				}
				else if (model instanceof FibreDeviceListTableModel)
				{
					// Get the appropriate data...
					Object obj = ((FibreDeviceListTableModel) model).getValueAt(
							row - 1, col);
					if (obj != null)
					{
						// Strip out all other non-text related characters
						String valueString = obj.toString();
						valueString = GeneralUtils.stripChars(valueString);
						devicejTable.setValue(row, col, valueString);
					}
				}
			}
		}

		// After the table is populated with data, we need to sort the table.
		devicejTable.sortAfterPoll();

		decorateTable(numCols);
	}

	/**
	 * Clean up the references to all objects. Prepare for death...
	 * 
	 */
	protected void finalize() throws Throwable
	{
		m_Adapter = null;
		m_Host = null;
		deviceTablejPanel = null;
		devicejTable = null;
		graphicjPanel = null;
		graphicjLabel = null;

		super.finalize();
	}

	/**
	 * Implementation for the creation of all GUI objects.
	 */
	private void jbInit()
	{
		// Create the scroll panel - allow the user to view entire content
		// independent of GUI resizing
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");

		// Establish the main panel to lay out all of the components
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("98%", "98%");

		// The model type is chosen here and then sets both the header layout and how updateTable
		// reads values. A non-fibre adapter uses six bus/SCSI columns, the QLC driver model uses
		// five, and the other fibre model uses six.
		if (!m_Adapter.isFibreAdapter())
		{
			model = new DeviceListTableModel(m_Adapter);
		}
		else if (SupportedVersions.isQLCDriverVersion(
				m_Host.isSolarisHost(), m_Adapter.getDeviceDriverVersion()))
		{
			model = new QLCFibreDeviceListTableModel(m_Adapter);
		}
		else
		{
			model = new FibreDeviceListTableModel(m_Adapter);
		}

		// Now setup the table for the Device List
		devicejTable = new QSortableTableV2();
		devicejTable.setStyleName("sortableTable");
		devicejTable.setBorderWidth(1);
		devicejTable.setCellPadding(4);
		devicejTable.setCellSpacing(1);

		// Now that we have access to the model and the table, setup the column
		// headers
		if (model instanceof DeviceListTableModel) {
			devicejTable.addColumnHeader(HBAConstants.getString("Bus"), 0);
			devicejTable.addColumnHeader(HBAConstants.getString("SCSI_ID"), 1);
			devicejTable.addColumnHeader(HBAConstants.getString("LUN"), 2);
			devicejTable.addColumnHeader(HBAConstants.getString("Vendor_ID"), 3);
			devicejTable
					.addColumnHeader(HBAConstants.getString("Product_ID"), 4);
			devicejTable.addColumnHeader(
					HBAConstants.getString("Product_Revision"), 5);
		}
		else if (model instanceof QLCFibreDeviceListTableModel) {
			devicejTable.addColumnHeader(HBAConstants.getString("Path"), 0);
			devicejTable.addColumnHeader(HBAConstants.getString("port_id"), 1);
			devicejTable.addColumnHeader(HBAConstants.getString("Vendor_ID"), 2);
			devicejTable
					.addColumnHeader(HBAConstants.getString("Product_ID"), 3);
			devicejTable.addColumnHeader(
					HBAConstants.getString("Product_Revision"), 4);
		}
		else if (model instanceof FibreDeviceListTableModel) {
			devicejTable.addColumnHeader(HBAConstants.getString("Path"), 0);
			devicejTable.addColumnHeader(HBAConstants.getString("Target_ID"), 1);
			devicejTable.addColumnHeader(HBAConstants.getString("port_id"), 2);
			devicejTable.addColumnHeader(HBAConstants.getString("Vendor_ID"), 3);
			devicejTable
					.addColumnHeader(HBAConstants.getString("Product_ID"), 4);
			devicejTable.addColumnHeader(
					HBAConstants.getString("Product_Revision"), 5);
		}

		// The table must be filled before the header panel is built. updateInformation needs
		// m_HeaderPanel, so it runs last.
		updateTable();

		setSize("95%", "95%");

		// Create the header panel. Add it to the main panel
		m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true,
				((FibreAdapter) m_Adapter).isVirtualAdapter(),
				((FibreAdapter) m_Adapter).isSchultzFCoEAdapter()
				|| ((FibreAdapter) m_Adapter).isP3PFCoEAdapter()
				|| ((FibreAdapter) m_Adapter).isHildaFCoEAdapter());
		mainPanel.add(m_HeaderPanel);
		m_HeaderPanel.setSize("95%", "10%");
		mainPanel.setCellHeight(m_HeaderPanel, "10%");
		mainPanel.setCellHorizontalAlignment(m_HeaderPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(m_HeaderPanel,
				HasVerticalAlignment.ALIGN_MIDDLE);

		// now add the table panel
		deviceTablejPanel.setSize("95%", "95%");
		deviceTablejPanel.add(devicejTable);

		devicejTable.setWidth("100%");

		mainPanel.add(deviceTablejPanel);
		mainPanel.setCellHorizontalAlignment(deviceTablejPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(deviceTablejPanel,
				HasVerticalAlignment.ALIGN_MIDDLE);

		// Add this to the scroll panel, then the parent
		sp.add(mainPanel);
		add(sp);
		updateInformation();
	}

	/**
	 * Updates the Host, adapter and details text fields in the panel.
	 */
	private void updateInformation()
	{
		m_HeaderPanel.setHostName(m_Host.getHostName());

		if (m_Adapter.isiSCSIAdapter())
		{
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			// The iSCSI branch also casts to FibreAdapter, so the same requirement applies here.
			m_HeaderPanel.setPort("" + m_Adapter.getRealPortNumber(),
					((FibreAdapter) m_Adapter).isVirtualAdapter());
		}
		else
		// not iSCSI, assume its FC
		{
			// A virtual adapter shows its virtual adapter ID in the port field, while a physical
			// one shows its real port number.
			if (((FibreAdapter) m_Adapter).isVirtualAdapter())
			{

				m_HeaderPanel.setPort(
						"" + ((FibreAdapter) m_Adapter).getVirtualAdapterID(),
						((FibreAdapter) m_Adapter).isVirtualAdapter());
			}
			else
			{
				m_HeaderPanel.setPort("" + m_Adapter.getRealPortNumber(),
						((FibreAdapter) m_Adapter).isVirtualAdapter());
			}
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			m_HeaderPanel
					.setPortName(((FibreAdapter) m_Adapter).getPortName());
			m_HeaderPanel
					.setNodeName(((FibreAdapter) m_Adapter).getNodeName());
			m_HeaderPanel.setPortID(((FibreAdapter) m_Adapter).getPortID());

			// The MAC address is shown only for the three FCoE adapter kinds, which are the same
			// test used to build the header panel.
			if (((FibreAdapter) m_Adapter).isSchultzFCoEAdapter()
					|| ((FibreAdapter) m_Adapter).isP3PFCoEAdapter()
					|| ((FibreAdapter) m_Adapter).isHildaFCoEAdapter())
			{
				m_HeaderPanel.setMAC(((FibreAdapter) m_Adapter).getFCoEMAC());
			}
		}

		return;
	}
}
