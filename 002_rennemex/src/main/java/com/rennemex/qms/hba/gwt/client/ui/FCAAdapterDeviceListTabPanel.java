/*
 * Builds a tab that lists the devices attached to one adapter in a sortable table, under a header
 * strip of adapter facts. The constructor records the adapter and its host, then jbInit assembles
 * the widgets: it picks the table model, adds column headers for that model, fills and styles the
 * rows through updateTable and decorateTable, and finally writes the header fields in
 * updateInformation. The shared model field decides both which headers are added and which
 * getValueAt branch fills the cells, so the two must agree on the model type. Any exception during
 * assembly is printed and leaves the panel partly built.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/** Contains the detailed information about the connected devices of a selected FCA HBA */
public class FCAAdapterDeviceListTabPanel extends VerticalPanel {
	/** Metadata */
	private Adapter m_Adapter;
	private Host m_Host;
	
	/** Components */
	HorizontalPanel deviceTablejPanel = new HorizontalPanel();
	/**
	 * Row 0 holds the column headers and data rows start at index 1; the table is created in
	 * jbInit, so it is null until then.
	 */
	QSortableTableV2 devicejTable = null;
	HorizontalPanel graphicjPanel = new HorizontalPanel();
	Label graphicjLabel = new Label();
	private AdapterInfoTopPanel m_HeaderPanel = null;

    /**
     * Held as Object and tested with instanceof in both jbInit and updateTable; jbInit assigns a
     * DeviceListTableModel, so that branch supplies the six Bus, SCSI_ID, LUN, vendor, product and
     * revision headers and the matching cell loop.
     */
    Object model = null;

    /**
     * Construct the panel
     * @param adapter
     */
	public FCAAdapterDeviceListTabPanel(Adapter adapter) {
        m_Host = adapter.getHost();
        m_Adapter = adapter;

		// jbInit ends by calling updateInformation, which casts the adapter to FCAAdapter; a
		// ClassCastException from any other adapter type, like any other failure here, is caught
		// and only printed.
		try {
		    jbInit();
	    }
        catch (Exception e) {
		    e.printStackTrace();
        }
	}
	
	/**
	 * Styles the header row and stripes the data rows; it reads getRowCount from the table, so it
	 * has to run after the rows are filled. With iColCount 6 and three data rows, row 0 gets the
	 * header style and centred cells, rows 1 and 3 get tableRow, row 2 gets customRowStyle, and
	 * every data cell is left-aligned in customFont.
	 */
	private void decorateTable(int iColCount) {
        // Adjust table header style
        HTMLTable.RowFormatter rowFormatter = devicejTable.getRowFormatter();
        rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
		// Set cell formatting for the header
        HTMLTable.CellFormatter cellFormatter = devicejTable.getCellFormatter();
        for (int colIndex = 0; colIndex < iColCount; colIndex++) {
        	cellFormatter.setStyleName(0, colIndex, "headerStyle");
        	cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
        }

        // Set cell formatting for table data cells
        for (int rowIndex = 1; rowIndex <= devicejTable.getRowCount()-1; rowIndex++) {
        	if (rowIndex % 2 == 0)
        		rowFormatter.setStyleName(rowIndex, "customRowStyle");
        	else
        		rowFormatter.setStyleName(rowIndex, "tableRow");
            for (int colIndex = 0; colIndex < iColCount; colIndex++) {
            	cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
            	cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
            }
		}
	}
	/**
	 * Update the existing table with refreshed data
	 */
	private void updateTable() {
		// Counts come from whichever model type is held; a null or unrecognised model leaves both
		// at zero, so no cells are written and only the header row is styled.
		int numRows = 0;
	    int numCols = 0;
	    
	    if (model instanceof DeviceListTableModel){
	    	numRows = ((DeviceListTableModel)model).getRowCount();
	    	numCols = ((DeviceListTableModel)model).getColumnCount();
	    }
	    else if (model instanceof QLCFibreDeviceListTableModel){
	    	numRows = ((QLCFibreDeviceListTableModel)model).getRowCount();
	    	numCols = ((QLCFibreDeviceListTableModel)model).getColumnCount();
	    }
	    else if (model instanceof FibreDeviceListTableModel){
	    	numRows = ((FibreDeviceListTableModel)model).getRowCount();
	    	numCols = ((FibreDeviceListTableModel)model).getColumnCount();
        }
	    
	    // Populate the table
	    for (int row = 1; row <= numRows; row++) {
            for (int col = 0; col < numCols; col++) {
            	String valueString;
                // If included in the device list tab
            	if (model instanceof DeviceListTableModel){
            		// Table rows are offset by one from model rows because row 0 is the header, so
            		// table row 1 shows model row 0. Null cells are skipped and keep whatever the
            		// table already held there; non-null values pass through
            		// GeneralUtils.stripChars before display.
            		Object obj = ((DeviceListTableModel)model).getValueAt(row-1, col);

            		if (obj != null)
            		{
            			valueString = obj.toString();
            			valueString = GeneralUtils.stripChars(valueString);
            			devicejTable.setValue(row, col, valueString);
            		}
            	}
            	// If included in the QLC Devices ListTab
            	else if (model instanceof QLCFibreDeviceListTableModel){
            		Object obj = ((QLCFibreDeviceListTableModel)model).getValueAt(row-1, col);

            		if (obj != null)
            		{
            			valueString = obj.toString();
            			valueString = GeneralUtils.stripChars(valueString);
            			devicejTable.setValue(row, col, valueString);
            		}
            	}
            	// This is for online devices list on Fibre table
            	else if (model instanceof FibreDeviceListTableModel){
            		Object obj = ((FibreDeviceListTableModel)model).getValueAt(row-1, col);

            		if (obj != null)
            		{
            			valueString = obj.toString();
            			valueString = GeneralUtils.stripChars(valueString);
            			devicejTable.setValue(row, col, valueString);
            		}
            	}
            }
        }
	    // Sort the table after the poll.
		devicejTable.sortAfterPoll();
		// Decorate the presentation of the table.
		decorateTable(numCols);
	}
	/**
	 * Clean up, at GC time
	 */
	protected void finalize() throws Throwable {
		m_Adapter = null;
        m_Host = null;

        deviceTablejPanel = null;
        devicejTable = null;
        graphicjPanel = null;
        graphicjLabel = null;

        super.finalize();
	}
	/**
	 * Component initialization
	 */
	private void jbInit() {
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");	
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("98%","98%");
		
		model = new DeviceListTableModel(m_Adapter);
		devicejTable = new QSortableTableV2();
	    devicejTable.setStyleName("sortableTable");
	    devicejTable.setBorderWidth(1);
	    devicejTable.setCellPadding(4);
	    devicejTable.setCellSpacing(1);
	    
		// create column header
	    if (model instanceof DeviceListTableModel) {
		    devicejTable.addColumnHeader(HBAConstants.getString("Bus"), 0); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("SCSI_ID"), 1); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("LUN"), 2); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("Vendor_ID"), 3); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("Product_ID"), 4); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("Product_Revision"), 5); //$NON-NLS-1$
	    } else if (model instanceof QLCFibreDeviceListTableModel) {
	        devicejTable.addColumnHeader(HBAConstants.getString("Path"), 0); //$NON-NLS-1$
	        devicejTable.addColumnHeader(HBAConstants.getString("port_id"), 1); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("Vendor_ID"), 2); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("Product_ID"), 3); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("Product_Revision"), 4); //$NON-NLS-1$
	    } else if (model instanceof FibreDeviceListTableModel) {
	    	devicejTable.addColumnHeader(HBAConstants.getString("Path"), 0); //$NON-NLS-1$
	    	devicejTable.addColumnHeader(HBAConstants.getString("Target_ID"), 1); //$NON-NLS-1$
            devicejTable.addColumnHeader(HBAConstants.getString("port_id"), 2); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("Vendor_ID"), 3); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("Product_ID"), 4); //$NON-NLS-1$
		    devicejTable.addColumnHeader(HBAConstants.getString("Product_Revision"), 5); //$NON-NLS-1$
        }
        // Headers must be added before this call, since decorateTable styles row 0 as the header
        // and takes the data row count from the table itself.
        updateTable();
		
	    // set the preferred size
		this.setSize("95%","95%");
	    // The header panel has to exist before updateInformation runs at the end of jbInit,
	    // because that method writes straight into it; only the first flag varies, taken from
	    // isiSCSIAdapter.
	    m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(),true,false,false);
		mainPanel.add(m_HeaderPanel);
		m_HeaderPanel.setSize("95%", "10%");
		mainPanel.setCellHeight(m_HeaderPanel, "10%");
		mainPanel.setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE);
		
		deviceTablejPanel.setSize("95%", "95%");
		deviceTablejPanel.add(devicejTable);
		// This fills out the full width of the device table panel
		devicejTable.setWidth("100%");
		mainPanel.add(deviceTablejPanel);
		mainPanel.setCellHorizontalAlignment(deviceTablejPanel, HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(deviceTablejPanel, HasVerticalAlignment.ALIGN_MIDDLE);
		
		sp.add(mainPanel);
		add(sp);
		
		// Update the information
		updateInformation();
	}
	
	/**
	 * Called once from jbInit; nothing else in this class refreshes the header afterwards.
	 */
	private void updateInformation(){
		// As this information is static, call it once
		m_HeaderPanel.setHostName(m_Host.getHostName());
        m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "",false); //$NON-NLS-1$
        m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
        // Port name, node name and port ID are read through FCAAdapter, hence the casts; host
        // name, port number and hardware type come from the plain Adapter and Host.
        m_HeaderPanel.setPortName(((FCAAdapter)m_Adapter).getPortName());
        m_HeaderPanel.setNodeName(((FCAAdapter)m_Adapter).getNodeName());
        m_HeaderPanel.setPortID(((FCAAdapter)m_Adapter).getPortID());
	}
}
