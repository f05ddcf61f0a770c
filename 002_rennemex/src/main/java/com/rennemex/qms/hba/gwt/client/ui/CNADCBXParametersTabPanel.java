/*
 * Builds a GWT tab that shows an adapter's DCBX settings and ETS bandwidth settings in two
 * two-column tables, read from the adapter's option ROM configuration. Online, the constructor
 * path ends in jbInit, which asks the service for the option ROM and stores the reply on the
 * adapter. Offline, it reuses data already stored there. Either way handlePanelUpdate hands the
 * bytes to a CNAMPIConfigByteToFile, and callBackDat turns the resulting text into line entries.
 * Those entries are matched by prefix and port section into dcbxValues and etsValues, pushed into
 * the table models and rendered. updateLineVector writes control values back into the same
 * entries.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Also serves as the GetDatAsyncInterface passed to the config converter, exposing callBackDat
 * through getCallBackDat.
 */
public class CNADCBXParametersTabPanel extends VerticalPanel implements GetDatAsyncInterface{

	/**
	 * Key texts matched with indexOf against each config line prefix, so a line matches when its
	 * prefix contains the key anywhere; CNA_PORT_0 and CNA_PORT_1 mark the start of a port's
	 * section.
	 */
	private static final String CNA_DCBX_ENABLE 			 = "DCBX Enable";
	private static final String CNA_WILLING_ENABLE           = "Willing";
	private static final String CNA_PORT_PAUSE_TYPE          = "Pause configuration";
	private static final String CNA_PRIORITY_COS             = "FCoE Strict Pri CoS";
	private static final String CNA_PRIORITY_COS_TAGS        = "CoS Tags in FCOE FIFO";
	private static final String CNA_PRIORITY_TX_MODE         = "FCoE Strict Pri mode";
	private static final String CNA_SAN_BANDWIDTH_PERCENT    = "FCoE % Link BW";
	private static final String CNA_SAN_UNUSED_BW_TO_LAN     = "FCoE BW Refresh";
	private static final String CNA_LAN_UNUSED_BW_TO_SAN     = "NIC BW Refresh";
	private static final String CNA_PORT_0                   = "Port 0";
	private static final String CNA_PORT_1                   = "Port 1";
	
	AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	/**
	 * Created anew by each handlePanelUpdate call; callBackDat reads its parsed lines, so it must
	 * be set before that callback runs.
	 */
	CNAMPIConfigByteToFile tMPIConfigTableByteToFile = null;
	private Adapter  m_Adapter;
    private Host     m_Host;
    boolean          m_bCreate = true;
    private AdapterInfoTopPanel m_HeaderPanel = null;
    private VerticalPanel         m_configjPanel        = new VerticalPanel();
    private HorizontalPanel       m_ButtonjPanel        = new HorizontalPanel();
    private SANsurferButton m_SavejButton            = new SANsurferButton( "Save" );
    private SANsurferButton m_ResetjButton            = new SANsurferButton( "Reset" );
    boolean m_RequestPending = true;
    private VerticalPanel   dcbxParamsjPanel = new VerticalPanel();
    private SansurferLabel m_dcbxInnerLabel      = new SansurferLabel(3);
    private VerticalPanel         m_dcbxInnerjPanel                    = new VerticalPanel();
    private SansurferLabel m_bandwidthInnerLabel = new SansurferLabel(3);
    private VerticalPanel         m_bandwidthInnerjPanel               = new VerticalPanel();
    CheckBox              dcbxEnableCheckBox      = new CheckBox( HBAConstants.getString("CNA_DCBX_Enable") );
    CheckBox              willingEnableCheckBox   = new CheckBox( HBAConstants.getString("CNA_Willing_Enable") );
	Label                 pauseTypejLabel         = new Label();
    ListBox               pauseTypejComboBox      = new ListBox();
    VerticalPanel        fcoeCOSjPanel = new VerticalPanel();
    Label                 fcoeCOSjLabel          = new Label(HBAConstants.getString("CNA_SAN_Priority_CoS"));
    Label                 fcoeCOSjTextField     = new Label();
    Label                 frameSizejLabel         = new Label();
    Label                 frameSizeValuejLabel    = new Label();
    Label                 addressingModejLabel    = new Label();
    Label                 addressingModeValuejLabel    = new Label();
    Label                 priorityTXModejLabel    = new Label();
    ListBox               priorityTXModeComboBox  = new ListBox();
    Label                 sanBWPercentjLabel      = new Label();
    CheckBox              sanUnusedBWToLANCheckBox =  new CheckBox( HBAConstants.getString("CNA_SAN_Unused_Bandwidth_to_LAN") );
    CheckBox              lanUnusedBWToSANCheckBox =  new CheckBox( HBAConstants.getString("CNA_LAN_Unused_Bandwidth_to_SAN") );
    VerticalPanel m_PortjPanel = new VerticalPanel();
    boolean  bDisplayFcoeConfig = false;
    /**
     * Line entries from the last successful callBackDat; updateLineVector edits these in place and
     * fails on null if called before any data arrived.
     */
    Vector 	m_lineVector = null;
    /**
     * Set true by the adapter-only constructor and set to isOffline by the offline constructor;
     * jbInit's checks on it have empty bodies.
     */
    boolean bReadOnly =  false;
    QSortableTableV2 dcbxjTable = new QSortableTableV2();
    QSortableTableV2 etsjTable = new QSortableTableV2();
    /**
     * Slots in order: DCBX enable, willing, pause type, FCoE CoS; not pre-filled, so a slot whose
     * key is missing or out of range stays null when passed to setDCBX.
     */
    String[] dcbxValues = new String[4];
    /**
     * Slots in order: TX mode, SAN bandwidth percent, SAN-to-LAN refresh, LAN-to-SAN refresh; each
     * constructor fills them with "0" so missing keys show as 0.
     */
    String[] etsValues = new String[4];
    DCBXParamsTableModel m_DcbxParamsTableModel =null;
   	ETSParamsTableModel m_EtsParamsTableModel =null;
   	/**
   	 * Only the adapter-only constructor assigns this, so instance() returns null until that
   	 * constructor has run and afterwards returns the latest one built.
   	 */
   	static CNADCBXParametersTabPanel cnaDCBXParametersTabPanel = null;
	/**
	 * When true, jbInit skips the RPC and uses the adapter's cached option ROM data.
	 */
	private boolean isOffline=false;
	static final int DEFAULT_OPTION_ROM_SIZE = 65536;

	/**
	 * read-only panel; also registers itself as the shared instance
	 * @param adapter
	 */
	public CNADCBXParametersTabPanel(Adapter adapter)
	{
		// Registering before jbInit means instance() already returns this panel while its RPC
		// callbacks are still pending.
		cnaDCBXParametersTabPanel = this;
		m_Host    = adapter.getHost();
		m_Adapter = adapter;
		bReadOnly = true;
		for(int i = 0;i < 4;i++)
		{
			etsValues[i] = "0";
		}
		// Exceptions thrown while building, such as a failed FibreAdapter cast, are printed and
		// leave the panel partly built rather than failing construction.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the panel last registered by the adapter-only constructor, or null.
	 */
	public static CNADCBXParametersTabPanel instance(){
	    return cnaDCBXParametersTabPanel;	
	}

	/**
	 * this method decorates the dcbx table with proper colors
	 * @param iColCount
	 */
	private void decorateDcbxTable(int iColCount) {

		int iRowIndex = 0;

		HTMLTable.RowFormatter rowFormatter = dcbxjTable.getRowFormatter();
		// Row 0 is the header row created by addColumnHeader in jbInit, so it gets the header
		// style and centred cells.
		rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
		HTMLTable.CellFormatter cellFormatter = dcbxjTable.getCellFormatter();
		for(int j = 0;j < iColCount;j++)
		{
			cellFormatter.setStyleName(0, j, "headerStyle");
			cellFormatter.setAlignment(0, j, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
		}
		// Data rows start at 1; even rows get customRowStyle and odd rows tableRow, so rows 1, 2,
		// 3 alternate tableRow, customRowStyle, tableRow.
		for (iRowIndex = 1; iRowIndex <= dcbxjTable.getRowCount() - 1; iRowIndex++) {
			if (iRowIndex % 2 == 0) {
				rowFormatter.setStyleName(iRowIndex, "customRowStyle");
			} else {
				rowFormatter.setStyleName(iRowIndex, "tableRow");
			}

			for (int j = 0; j < iColCount; j++) {
				cellFormatter.setStyleName(iRowIndex, j, "customFont");
				cellFormatter.setAlignment(iRowIndex, j, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
			}
		}
	}
	
	/**
	 * this method decorates the ets table with proper colors
	 * @param iColCount
	 */
	private void decorateEtsTable(int iColCount) {

		int iRowIndex = 0;

		HTMLTable.RowFormatter rowFormatter = etsjTable.getRowFormatter();
		rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
		HTMLTable.CellFormatter cellFormatter = etsjTable.getCellFormatter();
		for(int j = 0;j < iColCount;j++)
		{
			cellFormatter.setStyleName(0, j, "headerStyle");		
			cellFormatter.setAlignment(0, j, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
		}
		// Same striping as decorateDcbxTable, applied to the ETS table.
		for (iRowIndex = 1; iRowIndex <= etsjTable.getRowCount() - 1; iRowIndex++) {
			if (iRowIndex % 2 == 0) {
				rowFormatter.setStyleName(iRowIndex, "customRowStyle");
			} else {
				rowFormatter.setStyleName(iRowIndex, "tableRow");
			}

			for (int j = 0; j < iColCount; j++) {
				cellFormatter.setStyleName(iRowIndex, j, "customFont");
				cellFormatter.setAlignment(iRowIndex, j, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
			}
		}
	}

	// constructor
	public CNADCBXParametersTabPanel(Host host, Vector AdapterVector, boolean bCreate) {
		m_Host    = host;
		// Only the first adapter in the vector is used; an empty vector makes elementAt throw
		// ArrayIndexOutOfBoundsException before jbInit runs.
		m_Adapter = (Adapter)AdapterVector.elementAt(0);
		m_bCreate = bCreate;
		for(int i = 0;i < 4;i++)
		{
			etsValues[i] = "0";
		}
		try 
		{
			jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * there is no host at the get driver configuration information time so lets build this ourselves
	 * @param Adapter
	 * @param isOffline 
	 */
	public CNADCBXParametersTabPanel(Adapter Adapter, boolean isOffline) 
	{
		m_Host    = Adapter.getHost();
		m_Adapter = Adapter;
		this.isOffline = isOffline;
		// Offline panels are also read-only, and isOffline makes jbInit load cached data instead
		// of calling the service.
		this.bReadOnly = isOffline;
		for(int i = 0;i < 4;i++)
		{
			etsValues[i] = "0";
		}
		try {
			jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Called with false while the option ROM request is pending; callbackGetOptionROMEx calls it
	 * with true when the call fails or returns a non-zero status.
	 */
	private void enablePanel(boolean disp){
		m_SavejButton.setEnabled(disp);
		m_ResetjButton.setEnabled(disp);
		pauseTypejComboBox.setEnabled(disp);
		priorityTXModeComboBox.setEnabled(disp);
		sanUnusedBWToLANCheckBox.setEnabled(disp);
		lanUnusedBWToSANCheckBox.setEnabled(disp);
	}

	/**
	 * Drops the host and adapter references before the superclass finalizer runs.
	 */
	protected void finalize() throws Throwable {
		m_Host = null;
		m_Adapter = null;
		super.finalize();
	}

	/**
	 * Builds models, tables and layout first, then fills the header and styles the tables, and
	 * only then starts loading data. handlePanelUpdate and its callback depend on the models and
	 * tables already existing.
	 */
	private void jbInit() 
	{
		setSliderLabels();

		if ( !bReadOnly )
		{
		}

		if ( !bReadOnly )
		{
		}

		// Both models read the adapter; their column names become the tables' headers and their
		// row counts size the later updateTable pass.
		m_DcbxParamsTableModel = new DCBXParamsTableModel(m_Adapter);
	   	m_EtsParamsTableModel = new ETSParamsTableModel(m_Adapter);

		dcbxjTable.setStyleName("sortableTable");
		dcbxjTable.setBorderWidth(1);
		dcbxjTable.setCellPadding(4);
		dcbxjTable.setCellSpacing(1);
		// Two columns per table, column 0 and column 1, matching the header loop bounds used by
		// the decorate methods.
		dcbxjTable.addColumnHeader(m_DcbxParamsTableModel.getColumnName(0),0);
		dcbxjTable.addColumnHeader(m_DcbxParamsTableModel.getColumnName(1),1);
		
		etsjTable.setStyleName("sortableTable");
		etsjTable.setBorderWidth(1);
		etsjTable.setCellPadding(4);
		etsjTable.setCellSpacing(1);
		etsjTable.addColumnHeader(m_EtsParamsTableModel.getColumnName(0),0);
		etsjTable.addColumnHeader(m_EtsParamsTableModel.getColumnName(1),1);
		
		// add the CNA controls to the configuration panel
		m_dcbxInnerLabel.setText(HBAConstants.getString("CNA_MPI_DCBX_NOTE"));
		m_dcbxInnerjPanel.add(m_dcbxInnerLabel);
		m_dcbxInnerjPanel.add(dcbxjTable);
		m_dcbxInnerjPanel.setSize("100%", "100%");
		dcbxjTable.setWidth("100%");
		
		m_bandwidthInnerLabel.setText(HBAConstants.getString("CNA_MPI_ETS_NOTE"));
		m_bandwidthInnerjPanel.add(m_bandwidthInnerLabel);
		m_bandwidthInnerjPanel.add(etsjTable);
		m_bandwidthInnerjPanel.setSize("100%", "100%");
		etsjTable.setWidth("100%");
		
		dcbxParamsjPanel.add(m_dcbxInnerjPanel);
		dcbxParamsjPanel.setSize("100%", "100%");
		dcbxParamsjPanel.setWidth("100%");
		
		dcbxParamsjPanel.add(m_bandwidthInnerjPanel);
		m_bandwidthInnerjPanel.setWidth("100%");
		m_configjPanel.add(dcbxParamsjPanel);
		m_configjPanel.setSize("98%","98%");
		
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		VerticalPanel mainVPanel = new VerticalPanel();
		mainVPanel.setSize("98%", "98%");
		// Casts the adapter to FibreAdapter unconditionally, so a non-Fibre adapter throws here
		// and the constructor's catch prints it.
		m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true,((FibreAdapter)m_Adapter).isVirtualAdapter(),((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter());
		mainVPanel.add(m_HeaderPanel);
		mainVPanel.add(m_configjPanel);
		mainVPanel.add(m_ButtonjPanel);
		m_ButtonjPanel.setSize("98%", "10%");
		mainVPanel.setCellHeight(m_HeaderPanel, "10%");
		mainVPanel.setCellHeight(m_ButtonjPanel,"10%");
		sp.add(mainVPanel);
		this.add(sp);
		m_ButtonjPanel.setCellHorizontalAlignment(m_SavejButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonjPanel.setCellVerticalAlignment(m_SavejButton, HasVerticalAlignment.ALIGN_MIDDLE);

		m_ButtonjPanel.setCellHorizontalAlignment(m_ResetjButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonjPanel.setCellVerticalAlignment(m_ResetjButton, HasVerticalAlignment.ALIGN_MIDDLE);

		// m_HeaderPanel is created just above, so updateInformation must come after it; decorating
		// now styles only the header rows, as data rows arrive later.
		updateInformation();
		decorateDcbxTable(m_DcbxParamsTableModel.getColumnCount());
		decorateEtsTable(m_EtsParamsTableModel.getColumnCount());
		// Online panels register their tables for automation and request fresh option ROM data;
		// offline panels render cached data only if some was stored earlier.
		if (!isOffline){
			attachId();
			retrieveMPIConfigValues();
		}
		else{
			if (((FibreAdapter)m_Adapter).getOfflineDCBData() != null)
				handlePanelUpdate(((FibreAdapter)m_Adapter).getOfflineDCBData());
		}
	}

	/**
	 *  this method updates the table with the new values
	 * @param table
	 * @param model
	 */
	private void updateTable(QSortableTableV2 table, Object model)
	{
		int iRowCount =0;
		int iColCount =0;
		
		if (model instanceof DCBXParamsTableModel)
		{
			iRowCount = ((DCBXParamsTableModel)model).getRowCount();
			iColCount = ((DCBXParamsTableModel)model).getColumnCount();
		}
		else if (model instanceof ETSParamsTableModel)
		{
			iRowCount = ((ETSParamsTableModel)model).getRowCount();
			iColCount = ((ETSParamsTableModel)model).getColumnCount();
		}
		
		// Table row i shows model row i-1 because row 0 holds the column headers; a model of any
		// other type leaves both counts at 0 and nothing is written.
		for(int i =1;i <= iRowCount;i++)
		{
			for(int j =0;j<iColCount;j++)
			{
				if (model instanceof DCBXParamsTableModel)
				{
					String val = String.valueOf(((DCBXParamsTableModel)model).getValueAt(i-1,j));
					val = GeneralUtils.stripChars(val);
					dcbxjTable.setValue(i, j, val);
					// Restyles the whole table after every cell so that rows added by setValue
					// pick up the striping and fonts.
					decorateDcbxTable(iColCount);
				}
				else if (model instanceof ETSParamsTableModel)
				{
					String val = String.valueOf(((ETSParamsTableModel)model).getValueAt(i-1,j));
					val = GeneralUtils.stripChars(val);
					etsjTable.setValue(i, j, val);
					decorateEtsTable(iColCount);
				}
			}
		}
	}
	
	private void setSliderLabels() {
	}

	private void updateInformation() 
	{
		// iSCSI adapters show only host, adapter name and port; the other branch also fills port
		// name, node name and port ID, and the FCoE MAC only for the listed FCoE kinds.
		m_HeaderPanel.setHostName(m_Host.getHostName());
		if (m_Adapter.isiSCSIAdapter()) 
		{
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+"",((FibreAdapter)m_Adapter).isVirtualAdapter());
		}
		else{
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+"",((FibreAdapter)m_Adapter).isVirtualAdapter());
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			m_HeaderPanel.setPortName(((FibreAdapter)m_Adapter).getPortName());
			m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapter).getNodeName());
			m_HeaderPanel.setPortID(((FibreAdapter)m_Adapter).getPortID());
			if (((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter())
				m_HeaderPanel.setMAC(((FibreAdapter)m_Adapter).getFCoEMAC());
		}
	}
	
	/**
	 * Handles the option ROM reply started by retrieveMPIConfigValues.
	 */
	final AsyncCallback callbackGetOptionROMEx = new AsyncCallback() {
		public void onSuccess(Object result) {
			OptionROMResponse response = (OptionROMResponse) result;
			// A null response, null status or non-zero iStatus counts as failure: the user is
			// warned and the controls are enabled again.
			if (response == null || response.status == null || response.status.iStatus != 0) {
				MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
			    enablePanel(true);
			}
			else {
				OptionROMData data = response.OptionROMData;
				if (data != null){
					((FibreAdapter)m_Adapter).setOfflineDCBData(data);
					handlePanelUpdate(data);
				}
			}
		}

		public void onFailure(Throwable caught) {
			enablePanel(true);
		}
	};

	public void retrieveMPIConfigValues(){

		OptionROMRequest tRequest = new OptionROMRequest();
		tRequest.iAdapter = m_Adapter.getAdapterNumber();
		tRequest.iReserved = 65;
		// The reply arrives in callbackGetOptionROMEx; controls are disabled right after the
		// request is sent.
		MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), tRequest, callbackGetOptionROMEx);
		enablePanel(false);
	}
        
	
	/**
	 * Walks backwards from iCurrIndex, inclusive, to the nearest section header and returns 0 or 1
	 * for a "Port 0" or "Port 1" prefix, or -1 if no header precedes the entry.
	 */
	public int checkPortNumber(Vector tempVector, int iCurrIndex)
	{
		int iLocPort=-1;
		
		// For example, with entries [Port 1 header, A, B] and iCurrIndex 2, B and A are skipped
		// and index 0 yields 1.
		for (int i= iCurrIndex; i>=0 ; i--)
		{
			try{
				CNAMPIConfigDatFileEntry dbe = (CNAMPIConfigDatFileEntry)tempVector.elementAt(i);
				String prefix = dbe.m_linePrefixString;
				if (prefix.indexOf(CNA_PORT_0) != -1)
				{
					iLocPort=0;
					break;
				}
				else if (prefix.indexOf(CNA_PORT_1) != -1)
				{
					iLocPort=1;
					break;
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	return iLocPort;
		
	}
	
	/**
	 * Writes a parsed value into the matching DCBX slot and control; prefixes that match none of
	 * the four DCBX keys leave everything unchanged.
	 */
	private void setDCBXValues(int prefIntVal, String strPrefix)
	{
		if (strPrefix.indexOf(CNA_DCBX_ENABLE) != -1)
		{
			 dcbxEnableCheckBox.setValue( prefIntVal == 1);
			 dcbxValues[0] = (prefIntVal == 1)? "true": "false";
		}
		else if(strPrefix.indexOf(CNA_WILLING_ENABLE) != -1)
	    {
			 // Willing counts any non-zero value as enabled, while DCBX enable counts only exactly
			 // 1, so a value of 2 gives willing true but DCBX enable false.
			 willingEnableCheckBox.setValue( prefIntVal != 0);
			 dcbxValues[1] = (prefIntVal == 0)? "false": "true";
	    }
	    else if(strPrefix.indexOf(CNA_PORT_PAUSE_TYPE) != -1)
	    {
	    	// Pause type accepts 0 to 2 and CoS accepts 0 to 7; values outside the range keep the
	    	// slot's previous content.
	    	if (prefIntVal>=0 && prefIntVal<=2)
	    	{
	    		dcbxValues[2] = new Integer(prefIntVal).toString();
	    	}
	    }
	    else if(strPrefix.indexOf(CNA_PRIORITY_COS) != -1)
	    {
	    	if (prefIntVal>=0 && prefIntVal<=7)
	    	{
	    		fcoeCOSjTextField.setText(Integer.toString(prefIntVal));
	    		dcbxValues[3] = new Integer(prefIntVal).toString();
	    	}
	    }
	}
	/**
	 * ETS counterpart of setDCBXValues; its keys never occur inside the DCBX keys, so for any one
	 * prefix at most one of the two methods changes anything.
	 */
	private void setEthernetValues(int prefIntVal,String strPrefix){
		if (strPrefix.indexOf(CNA_PRIORITY_TX_MODE) != -1)
	    {
	    	// either 0 or 1
	    	if (prefIntVal == 0 || prefIntVal == 1)
	    	{

	    		// Only 0 or 1 selects a list entry; the SAN bandwidth percent below accepts 0 to
	    		// 100 and is only stored, not shown in a control.
	    		priorityTXModeComboBox.setSelectedIndex(prefIntVal);
	    		etsValues[0] = new Integer(prefIntVal).toString();
	    	}
	    }
	    else if(strPrefix.indexOf(CNA_SAN_BANDWIDTH_PERCENT) != -1)
	    {
	    	if (prefIntVal>=0 && prefIntVal<=100)
	    	{
	    		etsValues[1] = new Integer(prefIntVal).toString();
	    	}
	    }
	    else if(strPrefix.indexOf(CNA_SAN_UNUSED_BW_TO_LAN) != -1)
	    {
	    	// The refresh flags are true only for exactly 1; any other value, including 2, is
	    	// stored as "false".
	    	sanUnusedBWToLANCheckBox.setValue( prefIntVal == 1);
	    	etsValues[2] = (prefIntVal == 1)? "true": "false";
	    }
	    else if(strPrefix.indexOf(CNA_LAN_UNUSED_BW_TO_SAN) != -1)
	    {
	    	lanUnusedBWToSANCheckBox.setValue( prefIntVal == 1);
	    	etsValues[3] = (prefIntVal == 1)? "true": "false";
	    }
	
	}
	
	/**
	 * Finds the first line whose prefix contains strPrefix and that lies in the section for this
	 * adapter's port, then parses its suffix as an integer and applies it.
	 */
	public void setPanelElement(Vector tempVector, String strPrefix)
	{
		int  iRealPortIdx = m_Adapter.getRealPortNumber();
		// Real port numbers start at 1 while section headers use 0 and 1, so real port 2 maps to
		// the "Port 1" section.
		iRealPortIdx-=1;
		for (int i= 0; i < tempVector.size() ; i++)
		{
			try{
				CNAMPIConfigDatFileEntry dbe = (CNAMPIConfigDatFileEntry)tempVector.elementAt(i);
				String prefix = dbe.m_linePrefixString;
				String	value = dbe.m_lineSuffixString;
				if(prefix.indexOf(strPrefix) != -1)
				{
					// we have the right prefix string
					int iIdx = checkPortNumber(tempVector,i);
					// Matching lines in the other port's section, or before any header (index -1),
					// are passed over.
					if (iIdx == iRealPortIdx)
					{
				        if(value != null)
				        {
				        	// A non-numeric suffix throws NumberFormatException, which the catch
				        	// below prints before the scan moves on to later lines.
				        	int prefIntVal = Integer.parseInt(value.trim());
				        	
				        	setDCBXValues(prefIntVal,strPrefix);
				        	setEthernetValues(prefIntVal,strPrefix);
				        	// Stops after the first line that is applied; a matching line with a
				        	// null suffix does not stop the scan.
				        	break;
				        }
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Exposes callBackDat so the converter given this panel in handlePanelUpdate can deliver the
	 * file content.
	 */
	public AsyncCallback getCallBackDat() {
		return this.callBackDat;
	}
	
	/**
	 * do a raw byte to char conversion
	 */
	private char[] convertBytetoCharArray(byte[] bContents)
	{
            // Maps each byte to one char without charset decoding, so values 0 to 127 come through
            // unchanged.
            char[] charContent = new char[bContents.length];
	    for (int i=0; i < bContents.length; i++)
	    {
		    charContent[i] = (char)bContents[i]; 
            }
	    return charContent;
	}
	
	/**
	 * this is the call back method to make the rpc call for the configuration file
	 */
	public final AsyncCallback callBackDat = new AsyncCallback() 
	{
		// Receives the file bytes, has tMPIConfigTableByteToFile parse them into line entries, and
		// fills both tables. All four DCBX keys must be applied before setDCBX and all four ETS
		// keys before setETS, because each setter takes a snapshot of the whole array.
		public void onSuccess(Object result) 
		{
			byte []	bContentDatFileJSON = (byte [])result;
			// convert them to char array
			char[] cContentFileJSON = convertBytetoCharArray(bContentDatFileJSON);

	        // this is what we need to process
			String mpiConfigFileString = new String(cContentFileJSON);

	        //Lets check the Mpi Config file contents.
			tMPIConfigTableByteToFile.examineFileContents(mpiConfigFileString);

	        // this is vector of line data
			Vector tempVector = tMPIConfigTableByteToFile.convert2();

			// Kept so updateLineVector can later write control values back into these same
			// entries.
			m_lineVector = tempVector ;
			// Temp vector contains the data now, need to parse the data now
			if (tempVector != null)
	        {

			
				setPanelElement(tempVector,CNA_DCBX_ENABLE);
				setPanelElement(tempVector,CNA_WILLING_ENABLE);
				setPanelElement(tempVector,CNA_PORT_PAUSE_TYPE);
				setPanelElement(tempVector,CNA_PRIORITY_COS);
				
				m_DcbxParamsTableModel.setDCBX(dcbxValues);
				
				setPanelElement(tempVector,CNA_PRIORITY_TX_MODE);
				setPanelElement(tempVector,CNA_SAN_BANDWIDTH_PERCENT);
				setPanelElement(tempVector,CNA_SAN_UNUSED_BW_TO_LAN);
				setPanelElement(tempVector,CNA_LAN_UNUSED_BW_TO_SAN);
				m_EtsParamsTableModel.setETS(etsValues);
				// Lets write the data now
				try{
					 // Model failures while rendering are reported to the user as a warning rather
					 // than thrown out of the callback.
					 updateTable(dcbxjTable, m_DcbxParamsTableModel);
					 updateTable(etsjTable, m_EtsParamsTableModel);
				}
				catch(Exception e){
					MainEntryPoint.getService().warn("Unable to populate DCB data:  " + e.toString() + ".", CallBackUtil.callBackTrace);
				}
	        } 
			else {
	        	// A null line vector from convert2 leaves both tables as they were.
	        	MainEntryPoint.getService().warn("Unable to populate DCB line data.", CallBackUtil.callBackTrace);
	        }
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}

	};
		

    /**
     * Starts parsing the given option ROM data. A null argument only produces a warning, and a
     * non-null one replaces the converter used by callBackDat.
     */
    void 	handlePanelUpdate(OptionROMData optionRomData) {
		//retrieve MPIConfig values here
    	boolean bContinue = true;
    	if ( optionRomData == null) {
    		bContinue = false;
    		MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
    	}
    	if (bContinue) {
    		tMPIConfigTableByteToFile = new CNAMPIConfigByteToFile();
    		tMPIConfigTableByteToFile.setDefFileAttributes(m_Adapter);
    		// Passes this panel along with the raw bytes, which is how the converter can reach
    		// callBackDat.
    		tMPIConfigTableByteToFile.setBuffer(optionRomData.data , this);
    	}
	}  

	/**
	 * Convert the cos tag value to bits
	 * 
	 * 0->1
	 * 1->2
	 * 2->4
	 * 3->8
	 * 4->10
	 * 5->20
	 * 6->40
	 * 7->80
	 * @param strCosValue
	 * @return tempStr
	 */
	private String getPriorityCosTags(String strCosValue)
	{
		
		String tempStr = "";
		// Each CoS value n from 0 to 7 becomes 1 shifted left by n, written in hex without prefix;
		// for example "5" gives 0x20, which is 32.
		if (strCosValue.equalsIgnoreCase("0"))
			tempStr = "1";
		else if (strCosValue.equalsIgnoreCase("1"))
			tempStr = "2";
		else if (strCosValue.equalsIgnoreCase("2"))
			tempStr = "4";
		else if (strCosValue.equalsIgnoreCase("3"))
			tempStr = "8";
		else if (strCosValue.equalsIgnoreCase("4"))
			tempStr = "10";
		else if (strCosValue.equalsIgnoreCase("5"))
			tempStr = "20";
		else if (strCosValue.equalsIgnoreCase("6"))
			tempStr = "40";
		else if (strCosValue.equalsIgnoreCase("7"))
			tempStr = "80";
		// Anything other than "0" to "7" yields an empty string.
		return tempStr;
	}
	
	/**
	 * this method writes the panel control values back into the line data
	 */
	public void updateLineVector(String strPrefix)
	{
		// Applies only to the entry for this adapter's port, using the same port matching as
		// setPanelElement, and changes the first match only. It requires m_lineVector to be
		// non-null.
		int  iRealPortIdx = m_Adapter.getRealPortNumber();
		iRealPortIdx-=1;
		for (int i= 0; i < m_lineVector.size() ; i++)
		{
			try{
				CNAMPIConfigDatFileEntry dbe = (CNAMPIConfigDatFileEntry)m_lineVector.elementAt(i);
				String prefix = dbe.m_linePrefixString;
				if(prefix.indexOf(strPrefix) != -1)
				{
					// we have the right prefix string
					int iIdx = checkPortNumber(m_lineVector,i);
					if (iIdx == iRealPortIdx)
					{
						// Each branch turns one control into its file form: check boxes become "1"
						// or "0", lists their selected index, and CoS the label text. CoS tags are
						// derived from that same label through getPriorityCosTags.
						if (strPrefix.equalsIgnoreCase(CNA_DCBX_ENABLE))
						{
							dbe.m_lineSuffixString = dcbxEnableCheckBox.getValue().booleanValue()? "1":"0";
							break;
						}
						else if (strPrefix.equalsIgnoreCase(CNA_WILLING_ENABLE))
						{
							dbe.m_lineSuffixString = willingEnableCheckBox.getValue().booleanValue()?"1":"0";
							break;
						}
						else if (strPrefix.equalsIgnoreCase(CNA_PORT_PAUSE_TYPE))
						{
							int prefIntVal = pauseTypejComboBox.getSelectedIndex();
							dbe.m_lineSuffixString = Integer.toString(prefIntVal);
							break;
						}
						else if (strPrefix.equalsIgnoreCase(CNA_PRIORITY_COS))
						{
							dbe.m_lineSuffixString = fcoeCOSjTextField.getText().trim();
							
							break;
						}
						else if (strPrefix.equalsIgnoreCase(CNA_PRIORITY_COS_TAGS))
						{
							// Compute the value from the Priority COS
							
							dbe.m_lineSuffixString = getPriorityCosTags(fcoeCOSjTextField.getText().trim());
							break;
						}
						else if (strPrefix.equalsIgnoreCase(CNA_PRIORITY_TX_MODE))
						{

							dbe.m_lineSuffixString = Integer.toString(priorityTXModeComboBox.getSelectedIndex());
							break;
						}
						else if (strPrefix.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT))
						{
							// The bandwidth percent has no editable control here, so its entry is
							// left unchanged.
							break;
						}
						else if (strPrefix.equalsIgnoreCase(CNA_SAN_UNUSED_BW_TO_LAN))
						{
							dbe.m_lineSuffixString = sanUnusedBWToLANCheckBox.getValue().booleanValue()? "1":"0";
							break;
						}
						else if (strPrefix.equalsIgnoreCase(CNA_LAN_UNUSED_BW_TO_SAN))
						{
							dbe.m_lineSuffixString = lanUnusedBWToSANCheckBox.getValue().booleanValue()? "1":"0";
							break;
						}
						else
						{
							// A prefix matching none of the known keys stops at the first matching
							// line without changing it.
							break;
						}
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Only when automation is enabled, the two tables are registered under the keys "DCBXParams"
	 * and "ETS_values".
	 */
	private void attachId() {
		if (testDriver.isAutomationEnabled()){
				Map<String,Widget> widgetMap = new HashMap<String,Widget>();
				widgetMap.put("DCBXParams", dcbxjTable);
				widgetMap.put("ETS_values", etsjTable);
				testDriver.attachIdForFcoeTab(widgetMap);
		}
	}
}
