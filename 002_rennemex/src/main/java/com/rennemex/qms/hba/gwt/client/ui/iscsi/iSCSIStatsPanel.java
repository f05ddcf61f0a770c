/*
 * Shows an HBA port's statistics as a name and value table and keeps a user baseline, so the table
 * can show counts since that baseline. Counters are fetched asynchronously through iSCSIServerAPI,
 * with this panel as the callback. Sending a request disables the three buttons, and
 * iSCSIGwtResponse enables them again when the reply arrives. m_ForResetOp, set just before each
 * request, tells the reply whether to copy the fresh counters into the HBA's reset state first.
 * setData then takes the delta of the counters against that baseline, gives it to the model and
 * copies the model into the table.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.thapar.gwt.user.ui.client.widget.SortableTable;

import java.math.BigDecimal;

/**
 * Statistics panel for an iSCSI HBA port.
 * This panel renders a table of the port's statistics with buttons to
 * set, clear and refresh a baseline.
 */
public class iSCSIStatsPanel extends VerticalPanel implements ClickHandler, iSCSIGwtRpcResponse {
	
	// Baseline buttons for statistics
	private SANsurferButton m_ResetCntButton;
	private SANsurferButton m_ClearBaseLineButton;
	private SANsurferButton m_RefreshCntButton;

	/**
	 * Read when the reply arrives. The buttons stay disabled while a request is out, so a second
	 * click cannot change this flag before the reply.
	 */
	private boolean m_ForResetOp = false;
	
	HorizontalPanel m_ButtonPanel = new HorizontalPanel();
	private iSCSIStatsTableModel m_Model = null;  
	private HBA m_hba;
	
	/**
	 * Sortable table to display statistics for the port.
	 */
	private SortableTable m_StatsTable = new SortableTable();

	/**
	 * Stops updateStatsTable from writing to the table before jbInit has laid it out.
	 */
	private boolean m_RenderComplete = false;
	
	public iSCSIStatsPanel(HBA thisHba) {
		this.m_hba = thisHba;
		try {
			// Made before jbInit because decorateStatsTable reads its row and column counts.
			m_Model = new iSCSIStatsTableModel();			
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Initialize components of panel.
	 * Creates the stats table and the baseline buttons.
	 */
	private void jbInit() {		
		m_StatsTable.setWidth("500px");
		m_StatsTable.setStyleName("sortableTable");
		m_StatsTable.setBorderWidth(1);
		m_StatsTable.setCellPadding(4);
		m_StatsTable.setCellSpacing(1);
		m_StatsTable.addColumnHeader("Name", 0);        
		m_StatsTable.addColumnHeader("Value", 1);
		// Row styling follows the model's row count and is applied once here, before any counters
		// arrive.
		this.decorateStatsTable();
		
		ScrollPanel scrollPanel = new ScrollPanel();
		scrollPanel.add(m_StatsTable);
		scrollPanel.setHeight("300px");
		
		// Add baseline buttons
		m_ResetCntButton = new SANsurferButton("Set Baseline");
		m_ClearBaseLineButton = new SANsurferButton("Clear Baseline");
		m_RefreshCntButton = new SANsurferButton("Refresh Counters");
		
		m_ResetCntButton.addClickHandler(this);
		m_ClearBaseLineButton.addClickHandler(this);
		m_RefreshCntButton.addClickHandler(this);
		
		enableButtons(true);
		
        m_ButtonPanel.add(m_ResetCntButton);
        m_ButtonPanel.add(m_ClearBaseLineButton);
        m_ButtonPanel.add(m_RefreshCntButton);
        
        this.add(scrollPanel);
        this.add(m_ButtonPanel);
        
        m_ButtonPanel.setSize("98%", "60px");
        this.setCellHeight(m_ButtonPanel, "10%");
        m_ButtonPanel.setCellHorizontalAlignment(m_ResetCntButton, HasHorizontalAlignment.ALIGN_CENTER);
        m_ButtonPanel.setCellVerticalAlignment(m_ResetCntButton, HasVerticalAlignment.ALIGN_MIDDLE);
        m_ButtonPanel.setCellHorizontalAlignment(m_ClearBaseLineButton, HasHorizontalAlignment.ALIGN_CENTER);
        m_ButtonPanel.setCellVerticalAlignment(m_ClearBaseLineButton, HasVerticalAlignment.ALIGN_MIDDLE);
        m_ButtonPanel.setCellHorizontalAlignment(m_RefreshCntButton, HasHorizontalAlignment.ALIGN_CENTER);
        m_ButtonPanel.setCellVerticalAlignment(m_RefreshCntButton, HasVerticalAlignment.ALIGN_MIDDLE);
        
        // Set before the first request so that its reply can fill the table.
        m_RenderComplete = true;
        
        // Request the initial counters
        if (m_hba != null) {
        	// Starts the asynchronous fetch; the table shows values only after the reply reaches
        	// iSCSIGwtResponse.
        	this.refreshIscsiCounters(m_hba);
		}
        
	}

	private void enableButtons(boolean enable) {
		m_ResetCntButton.setEnabled(enable);
		m_RefreshCntButton.setEnabled(enable);
		m_ClearBaseLineButton.setEnabled(enable);
	}
	
	/**
	 * Does nothing; stats are updated through refreshIscsiCounters
	 * or resetIscsiCounters.
	 */
	public void getData(HBA iSCSIData) {
		return;
	}
	
	private void decorateStatsTable() {
		HTMLTable.RowFormatter rowFormatter = m_StatsTable.getRowFormatter();
		// Row 0 holds the column headers; data rows start at 1.
		rowFormatter.setStyleName(0,MainEntryPoint.instance().getTableHeaderStyle());

        HTMLTable.CellFormatter cellFormatter = m_StatsTable.getCellFormatter();        

        // Set styling for table headers
        for (int colIndex = 0; colIndex < iSCSIStatsTableModel.COLUMNS.length; colIndex++) {
            cellFormatter.setStyleName(0, colIndex, "headerStyle");
            cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
        }

        /* Set styling for table rows/cells cont */
        for (int rowIndex = 1; rowIndex <= m_Model.getRowCount(); rowIndex++) {
        	// Alternates styles: rows 2, 4, ... get customRowStyle and rows 1, 3, ... get
        	// tableRow.
        	if(rowIndex %2 == 0){
	        	rowFormatter.setStyleName(rowIndex, "customRowStyle");
	        }
	        else{
	        	rowFormatter.setStyleName(rowIndex, "tableRow");
	        }
        
	        for (int colIndex = 0; colIndex < m_Model.getColumnCount(); colIndex++) {
	        	cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
	        	// Column 1 holds values and is right-aligned; column 0 holds names and is
	        	// left-aligned.
	        	if(colIndex == 1){
	        		cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_RIGHT, HasVerticalAlignment.ALIGN_MIDDLE);
	        	}
	        	else if (colIndex == 0){
	        		cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
	        	}
	        }
        }        
	}
	
	public void setData(HBA iSCSIData) {
		HBA thisHBA = iSCSIData;
		
		if (thisHBA != null) {  			
			 // Get the delta stats
			 iSCSIStats deltaValues = new iSCSIStats(thisHBA.getBoardModel());
			 deltaValues.copy(thisHBA.getStats());
			 deltaValues.delta(thisHBA.getStatsResetState());
			 
			 // For example, a counter read as 20 against a baseline of 100 gives a negative delta,
			 // so the baseline is dropped and the raw 20 is shown.
			 if (deltaValues.isNegative()) {
				 /*
				  *  The counters dropped below the baseline.
				  *  Clear the baseline.
				  */
				 thisHBA.clearStatsResetState();
				 deltaValues.copy(thisHBA.getStats());
			 }
			 
			 m_Model.setData(deltaValues);
			 try {
				 updateStatsTable();
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}	
	
	/**
	 * Copies the model values into the table rows.
	 */	
	private  void updateStatsTable()
	{
		if(m_RenderComplete == false){
			return;
		}
		Object value = null;
		final int numRows = m_Model.getRowCount();
		final int numCols = m_Model.getColumnCount();
		// Table row r shows model row r - 1, because table row 0 is the header.
		for (int row = 1; row <= numRows; row++) {
			for (int col = 0; col < numCols; col++) {
				if (col == 0) {
					value = m_Model.getValueAt(row- 1, col).toString(); // stats label
					m_StatsTable.setValue(row, col, value.toString());
				} else if (col == 1) {
					value = m_Model.getValueAt(row- 1, col); // stats value
					// The model must give a BigDecimal in the value column; any other type fails
					// this cast, and setData's catch prints the error.
					m_StatsTable.setValue(row, col, (BigDecimal) value);
				}
			}
		}
	}

	public void setHba(HBA thisHba) {
		// Only stores the HBA; the buttons use it from the next click on.
		this.m_hba = thisHba;
	}	
	
	@Override
	public void setHeaderData(HBA iSCSIData) {		
	}

	/**
	 * A plain fetch whose reply only redraws the deltas against the current baseline. Returns what
	 * getiSCSIStatistics returns, or 0 without a request when the HBA is null.
	 */
	public int refreshIscsiCounters(HBA thisHba) {
		int ret = 0;
		if(thisHba != null){
			m_ForResetOp = false;
			enableButtons(false);
			ret = iSCSIServerAPI.getInstance().getiSCSIStatistics(thisHba.getStats(), thisHba, this);
		}
		return ret;
	}
	
	/**
	 * Sends the same request as refreshIscsiCounters, but sets the flag so the reply first copies
	 * the new counters into the baseline, which makes every delta start from zero.
	 */
	public int resetIscsiCounters(HBA thisHba) {
		int ret = 0;
		if (thisHba != null) {
			m_ForResetOp = true;
			enableButtons(false);
			ret = iSCSIServerAPI.getInstance().getiSCSIStatistics(thisHba.getStats(), thisHba, this);
		}
		return ret;
	}
	
	private void zeroOutCounters(HBA thisHba) {
		/* Copy the current counters into the reset State object.
		 * This makes the current counters the baseline for
		 * all future differences when polling this Port
		 */
		thisHba.getStatsResetState().copy(thisHba.getStats());
	}
	
	/**
	 * Button baseline event call back. 
	 */
	public void onClick(ClickEvent event) {
		Object src = event.getSource();

		// Set Baseline and Refresh Counters go through the server and finish in iSCSIGwtResponse.
		// Clear Baseline stays local: it removes the reset state and redraws the raw counters at
		// once.
		if (src.equals(m_ResetCntButton)) {
			this.resetIscsiCounters(this.m_hba);
		} else if (src.equals(m_RefreshCntButton)) {
			this.refreshIscsiCounters(this.m_hba);
		} else if (src.equals(m_ClearBaseLineButton)) {
			m_hba.clearStatsResetState();
			setData(m_hba);
		}
	}

	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {
		if(thisRespObj != null) {
			// Any call type other than the statistics reply is only logged.
			switch (thisRespObj.getRPC_CallType()) {
				case 7:	// statistics request
					if(thisRespObj.getReturnObject() != null) {
						// The baseline is copied from the fresh counters before setData, so the
						// table then shows zero deltas.
						if(m_ForResetOp) {
							zeroOutCounters(this.m_hba);						
							setData(this.m_hba);
						} else {
							setData(this.m_hba);
						}
						// Sorts again after the values change, so the current sort order still
						// holds.
						m_StatsTable.sortAfterPoll();
					} else {
						TraceClient.warn("***** Unable to get Statistics data, Null Return *****");
					}
					
					break;
				default:
					TraceClient.warn("*** iSCSIStatsPanel - UNKNOWN RPC CALL TYPE RETURNED: " + thisRespObj.getRPC_CallType());
					break;
			}
		} else {
			// A null reply object is reported to the user with an alert.
			Window.alert("Unknown Error Retrieving Statistics Data, Possibly Device Busy, Please Try Again");
		}
		// Reached on every path, including a null reply, so the buttons disabled when the request
		// went out become usable again.
		enableButtons(true);
	}	

}
