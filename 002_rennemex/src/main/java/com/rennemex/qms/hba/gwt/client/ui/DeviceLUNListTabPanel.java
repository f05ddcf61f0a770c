/*
 * Builds one device's tab: a header panel of the device's properties above a scrollable, sortable
 * table with one row per LUN. The constructor reads the adapter and host from the device and
 * creates a LUNListTableModel. updateTable copies the model's cells into table rows 1 and up and
 * styles them through decorateTable. The constructor then adds six column headers, or seven for a
 * fibre adapter on a Linux or Solaris host, into row 0. Last, it stacks the header from the static
 * createDeviceInfo over a ScrollPanel holding the table.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIDevice;

public class DeviceLUNListTabPanel extends VerticalPanel
{
    /**
     * Row 0 holds the column headers; LUN data starts at row 1, so table row r shows model row r -
     * 1.
     */
    private QSortableTableV2 		m_Table;
	private Host 				m_Host;
    private Adapter 			m_Adapter;
	/**
	 * Source of the cell values; only updateTable reads it, once, during construction.
	 */
	LUNListTableModel 				m_Model 			= null;
	VerticalPanel 					m_HeaderPanel 		= null;
	HorizontalPanel					m_TablePanel 		= null;
	
	final AsyncCallback callBackTrace = new AsyncCallback() {
		public void onSuccess(Object result) {
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};
	private Device m_Device;

    /**
     * The device must be non-null and return an adapter whose getHost() works, because both are
     * dereferenced before anything else runs.
     */
    public DeviceLUNListTabPanel(Device device)
    {
        super();
        
        m_Adapter = device.getAdapter();
        m_Host = m_Adapter.getHost();
        m_Device = device;
        
        m_Table = new QSortableTableV2();
    	
    	// The model must exist before updateTable runs; with a null model the loops run zero times
    	// and the table gets no data rows.
    	m_Model = new LUNListTableModel(device);
    	m_TablePanel = new HorizontalPanel();
    	
    	// Data fills rows 1 and up before any header exists, so the headers added below go into
    	// row 0 without overwriting LUN values.
    	updateTable();
    	        
        m_Table.setStyleName("sortableTable");
        m_Table.setBorderWidth(1);
        m_Table.setCellPadding(4);
        m_Table.setCellSpacing(1);
        
        m_Table.addColumnHeader(HBAConstants.getString("lun_hd"),			   		0);
        m_Table.addColumnHeader(HBAConstants.getString("vendor_hd"),			 	1);
        m_Table.addColumnHeader(HBAConstants.getString("prod_id_hd"),			 	2);
        m_Table.addColumnHeader(HBAConstants.getString("prod_rev_hd"),			 	3);
        m_Table.addColumnHeader(HBAConstants.getString("wwuln_hd"),			   		4);
        m_Table.addColumnHeader(HBAConstants.getString("lun_size"),			   		5);
        // The extra header sits at index 6. A fibre adapter on a Linux host gets seven headers, a
        // fibre adapter on any other host gets six, and an iSCSI adapter always gets six.
        if (m_Adapter.isFibreAdapter() && (m_Host.isLinuxHost() || m_Host.isSolarisHost())) {
        	m_Table.addColumnHeader(HBAConstants.getString("disk_number"),			   		6);
        }
        
        setSize("100%", "100%");
        m_Table.setWidth("98%");
        
        ScrollPanel pane = new ScrollPanel();
        
        // Create device information for display inside table panel.
        m_HeaderPanel = DeviceLUNListTabPanel.createDeviceInfo(device, m_Adapter);
        // Added before the scroll pane so the device summary sits above the LUN table in this
        // vertical panel.
        add(m_HeaderPanel);
    	m_HeaderPanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());
        m_HeaderPanel.setSize("98%", "10%");
        
        // The header's cell takes 10% of the tab's height and centres the summary in both
        // directions.
        setCellHeight(m_HeaderPanel, "10%");
        setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
        setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE);
        
        m_TablePanel.setSize("98%", "98%");
        
        pane.setSize("98%", "98%");
        // Wrapping the table in a ScrollPanel lets a long LUN list scroll inside the tab instead
        // of stretching it.
        pane.add(m_Table);
        
        add(pane);

        setCellHeight(m_TablePanel, "85%");
        setCellHorizontalAlignment(pane, HasHorizontalAlignment.ALIGN_CENTER);
        setCellVerticalAlignment(pane, HasVerticalAlignment.ALIGN_MIDDLE);
        
    }
    
    /**
     * Copies every model cell into the table, offset one row down for the header. For example, 3
     * model rows and 6 columns fill table rows 1 to 3, columns 0 to 5. Each value passes through
     * String.valueOf, so a null cell shows the text "null". Styling follows with the model's
     * column count.
     */
    private synchronized void updateTable() 
    {
    	int numRows = 0;
    	int numCols = 0;
    	
    	if (m_Model != null)
    	{
    		numRows = m_Model.getRowCount();
    		numCols = m_Model.getColumnCount();
    	}
    	
    	for(int row = 1; row <= numRows; row++)
    	{
    		for(int col = 0; col < numCols; col++)
    		{
    			if (m_Model != null)
    			{
    				String valueString = String.valueOf(m_Model.getValueAt(row - 1, col));
		        	m_Table.setValue(row,col,valueString);
    			}
    		}
    	}
    	
    	// Decorate table
    	decorateTable(numCols);
    }

	/**
	 * Styles the header row, then the data rows, using iColCount for both. Only columns 0 to
	 * iColCount - 1 get cell styles and alignment, even if the table holds more columns.
	 */
	private void decorateTable(int iColCount) {
		
		// Decorate the table
		HTMLTable.RowFormatter rowFormatter = m_Table.getRowFormatter();
        rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());        
        
        HTMLTable.CellFormatter cellFormatter = m_Table.getCellFormatter();
        for (int colIndex = 0;  colIndex < iColCount; colIndex++)
        {
	        cellFormatter.setStyleName(0, colIndex, "headerStyle");
	        cellFormatter.setAlignment(0,colIndex, 
	        		HasHorizontalAlignment.ALIGN_CENTER, 
	        		HasVerticalAlignment.ALIGN_MIDDLE);
        }
        
        // Walks every table row after the header. Odd rows get "tableRow" and even rows get
        // "customRowStyle", so rows 1, 3, 5 share one stripe and rows 2, 4 the other.
        for (int rowIndex = 1;  rowIndex <= (m_Table.getRowCount()-1); rowIndex++)
        {
            if (rowIndex % 2 == 0)
            {
            	rowFormatter.setStyleName(rowIndex, "customRowStyle");
            }
            else
            {
	            rowFormatter.setStyleName(rowIndex, "tableRow");
            }
            
            for (int colIndex = 0;  colIndex < iColCount; colIndex++)
            {
	            cellFormatter.setStyleName(rowIndex,colIndex,"customFont");
		        cellFormatter.setAlignment(rowIndex,colIndex, 
		        		HasHorizontalAlignment.ALIGN_LEFT, 
		        		HasVerticalAlignment.ALIGN_MIDDLE);
            }
        }
	}
	
	/**
	 * Static, so other panels can reuse the same summary. Each row is a HorizontalPanel of
	 * label/value pairs. Two rows are always built: vendor and product ID, then revision and
	 * serial number. A fibre adapter adds node and port name, then port ID; an iSCSI adapter adds
	 * the iSCSI name. Fibre is tested first, so an adapter reporting both gets only the fibre
	 * rows.
	 */
	public static VerticalPanel createDeviceInfo(Device device, Adapter adapter) {	
		
		VerticalPanel panel = new VerticalPanel();

		// Row 1
		HorizontalPanel hPanel1 = new HorizontalPanel();
		panel.add(hPanel1);
		hPanel1.setWidth("100%");
		
        // Item 1.0
		SANsurferStaticLabel staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Vendor"));
		hPanel1.add(staticLabel);
        Label valueLabel = new SANsurferValueLabel(device.getVendorId());
        hPanel1.add(valueLabel);
        // Two pairs per row at 25% each fill the row's full width.
        hPanel1.setCellWidth(staticLabel, "25%");
        hPanel1.setCellWidth(valueLabel, "25%");
        
        // Item 1.1
        staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Product_ID"));
		hPanel1.add(staticLabel);
        valueLabel = new SANsurferValueLabel(device.getProductId());
        hPanel1.add(valueLabel);
        hPanel1.setCellWidth(staticLabel, "25%");
        hPanel1.setCellWidth(valueLabel, "25%");

        // Row 2
		HorizontalPanel hPanel2 = new HorizontalPanel();
		panel.add(hPanel2);
		hPanel2.setWidth("100%");
        
        // Item 2.0
        staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Product_Rev"));
		hPanel2.add(staticLabel);
        valueLabel = new SANsurferValueLabel(device.getProductRevision());
        hPanel2.add(valueLabel);
        hPanel2.setCellWidth(staticLabel, "25%");
        hPanel2.setCellWidth(valueLabel, "25%");
        
        // Item 2.1
        staticLabel = new SANsurferStaticLabel(HBAConstants.getString("Device_Serial_Number_"));
		hPanel2.add(staticLabel);
        valueLabel = new SANsurferValueLabel(device.getSerialNumber());
        hPanel2.add(valueLabel);
        hPanel2.setCellWidth(staticLabel, "25%");
        hPanel2.setCellWidth(valueLabel, "25%");
        

        if (adapter.isFibreAdapter())
        {
            // Row 3
    		HorizontalPanel hPanel4 = new HorizontalPanel();
    		panel.add(hPanel4);
    		hPanel4.setWidth("100%");
            
            // Item 3.0
            staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Node_Name"));
			hPanel4.add(staticLabel);
            valueLabel = new SANsurferValueLabel(device.getNodeName());
            hPanel4.add(valueLabel);
            hPanel4.setCellWidth(staticLabel, "25%");
            hPanel4.setCellWidth(valueLabel, "25%");
            
            // Item 3.1
            staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Port_Name"));
			hPanel4.add(staticLabel);  
            valueLabel = new SANsurferValueLabel(device.getPortName());
            hPanel4.add(valueLabel);
            hPanel4.setCellWidth(staticLabel, "25%");
            hPanel4.setCellWidth(valueLabel, "25%");

            // Row 4
    		HorizontalPanel hPanel6 = new HorizontalPanel();
    		panel.add(hPanel6);
    		hPanel6.setWidth("100%");
            
            // Item 4.0
            staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Port_ID"));
			hPanel6.add(staticLabel);
            valueLabel = new SANsurferValueLabel(device.getPortID());
            hPanel6.add(valueLabel);
            hPanel6.setCellWidth(staticLabel, "25%");
            // The last row holds a single pair, so the value takes 75% and the pair still fills
            // the row.
            hPanel6.setCellWidth(valueLabel, "75%");
        }
        else if (adapter.isiSCSIAdapter())
        {
            // Row 3
    		HorizontalPanel hPanel4 = new HorizontalPanel();
    		panel.add(hPanel4);
    		hPanel4.setWidth("100%");
            
            // Item 3.0
            staticLabel = new SANsurferStaticLabel(HBAConstants.getString("Device_iSCSI_Name_"));
			hPanel4.add(staticLabel);
            // On an iSCSI adapter the device must be an iSCSIDevice, or this cast throws
            // ClassCastException.
            valueLabel = new SANsurferValueLabel(((iSCSIDevice)device).getiSCSIName());
            hPanel4.add(valueLabel);           
            hPanel4.setCellWidth(staticLabel, "25%");
            hPanel4.setCellWidth(valueLabel, "75%");

        } 
        
		return panel;
	}
}
