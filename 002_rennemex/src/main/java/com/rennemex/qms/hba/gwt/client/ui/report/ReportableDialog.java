/*
 * Builds a dialog that lists the available report types, shows the detailed description of the
 * selected one, and on Generate turns every connected host with an FC or FCA protocol into a
 * linked tree of report entries for the report service. The nested table model owns a fixed list
 * of eight Reportable objects. The grid shows only their brief descriptions, and a virtual column
 * 1 maps a row back to its object by that text. The static converters walk hosts, then adapters,
 * then devices, then LUNs, appending each new entry at the tail of a singly linked list through
 * its next field, while small helpers turn boolean queries into 0/1 flags. The async callback
 * opens the generated report in a browser window and re-enables the buttons that Generate
 * disabled.
 */
package com.rennemex.qms.hba.gwt.client.ui.report;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.DeviceReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.HostReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.LUNReportEntry;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferCaptionPanel;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.gwt.advanced.client.datamodel.EditableGridDataModel;
import org.gwt.advanced.client.ui.EditCellListener;
import org.gwt.advanced.client.ui.SelectRowListener;
import org.gwt.advanced.client.ui.SourcesTableDoubleClickEvents;
import org.gwt.advanced.client.ui.TableDoubleClickListener;
import org.gwt.advanced.client.ui.widget.EditableGrid;
import org.gwt.advanced.client.ui.widget.GridPanel;
import org.gwt.advanced.client.ui.widget.cell.GridCell;
import org.gwt.advanced.client.ui.widget.cell.LabelCell;

public class ReportableDialog extends DialogBox
{
	/**
	 * Lookup table that setAdapterType uses to classify an adapter by its subsystem device and
	 * vendor IDs. It is static because the converters that reach it are static.
	 */
	private static AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    
	/**
	 * Read-only area that mirrors the detailed description of the selected row; it is filled by
	 * the select listener and once at the end of jbInit.
	 */
	TextArea m_DescriptionjTextArea = new TextArea();
	/**
	 * Created in jbInit from the grid panel and null until then, so nothing may use it before the
	 * constructor has run jbInit.
	 */
	EditableGrid m_ReportjTable = null;
	SANsurferCaptionPanel titledBorder1;
	HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
	VerticalPanel m_MainjPanel = new VerticalPanel();
	private GridPanel m_EditableGridPanel = new GridPanel();
	SANsurferButton m_OKjButton = new SANsurferButton();
	SANsurferButton m_ExecutejButton = new SANsurferButton();
	SANsurferButton m_CanceljButton = new SANsurferButton();
	/**
	 * Built with a null array; the model's constructor fills its list of report objects, and the
	 * grid rows are added later by fireTableDataChanged.
	 */
	ReportableTableModel m_ReportableTableModel = new ReportableTableModel((Object[][])null);
	
	/**
	 * Context handed to the chosen report through setContext before a report is generated; both
	 * are stored exactly as passed to the constructor.
	 */
	Host m_Host = null;
	Adapter m_Adapter = null;
	
	private final String CLASS_NAME = "ReportableDialog";
	private AutomationTestDriver	testDriver	= AutomationTestDriver.get();
	private String title;
	
	/**
	 * Stores the context, then builds the whole widget tree through jbInit. An exception there is
	 * only printed, so the dialog can come back partly built.
	 */
	public ReportableDialog(String title, boolean modal, Host host, Adapter adapter)
	{
		m_Host = host;
		m_Adapter = adapter;
		this.title = title;
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	/**
	 * Edit listener registered on the report grid to keep column 0 from being changed by the user.
	 */
	public class MyValidator implements EditCellListener 
	{
		public boolean onStartEdit(GridCell cell) 
		{
			// Re-applies the sort direction that the panel reports for column 0, so the current
			// order is unchanged, and returns false from the start-edit callback.
			m_EditableGridPanel.setAscending(m_EditableGridPanel.isAscending(0));
			return false;
		}

      public boolean onFinishEdit(GridCell cell, Object newValue) 
      {
         // Accepts any value except the exact string "wrong" in column 0. For example, column 0
         // with "wrong" gives false, column 0 with "Wrong" gives true because equals is
         // case-sensitive, and any other column gives true.
         return cell.getColumn() != 0 ||
            !"wrong".equals(newValue);
      }
	}
	
	/**
	 * Table model whose visible rows are the brief descriptions of a fixed list of report objects,
	 * with column 1 resolving a row back to its object.
	 */
	public class ReportableTableModel extends EditableGridDataModel
	{
	   /**
	    * Row i of the grid corresponds to element i of this vector, because fireTableDataChanged
	    * adds rows in the same order, so the add order in the constructor is the display order.
	    */
	   Vector m_Reportable = null;
	   /**
	    * A single visible column; getColumnCount, the grid's column headers and the column classes
	    * all derive from these two parallel arrays, so they must stay the same length.
	    */
	   private String[] columnNames = {HBAConstants.getString("Report_Description")};
	   private Class[]columnClasses = {LabelCell.class};
	   
		public ReportableTableModel(Object[][] ob)
		{
		   super(ob);
		   m_Reportable = new Vector();
		  
		   // The eight objects are added in a fixed order that becomes rows 0 to 7. The first one
		   // is the row jbInit selects by default.
		   DeviceCentricSANReportable deviceCentricSANReport = new DeviceCentricSANReportable();
		   m_Reportable.add(deviceCentricSANReport);
		   
		   HostAssetReportable hostAssetReport = new HostAssetReportable();
         m_Reportable.add(hostAssetReport);
		   
		   HostAssestFlashVersionReportable flashAssetHost = new HostAssestFlashVersionReportable();
         m_Reportable.add(flashAssetHost);
         
         HBAAssetByHostReportable hbaAssetHost = new HBAAssetByHostReportable();
		   m_Reportable.add(hbaAssetHost);
		   
		   HBAAssetByTypeReportable hbaAssetType = new HBAAssetByTypeReportable();
         m_Reportable.add(hbaAssetType);

         HBAAssetByDataRateReportable hbaAssetDataRate = new HBAAssetByDataRateReportable();
         m_Reportable.add(hbaAssetDataRate);
         
         HBATransAssetByVendorReportable tranAssetHBA = new HBATransAssetByVendorReportable();
         m_Reportable.add(tranAssetHBA);
         
         LUNAssetByHBAReportable lunAssetByWWULN = new LUNAssetByHBAReportable();
         m_Reportable.add(lunAssetByWWULN);
         
		}

		/**
		 * Counts only the declared column, so the virtual column 1 served by getValueAt is never
		 * shown in the grid.
		 */
		public int getColumnCount()
		{
			return columnNames.length;
		}
		
		public Object[] getAllReportableItems()
		{
			return m_Reportable.toArray();
		}
		
		/**
		 * Counts report objects, not grid rows; the two agree only after fireTableDataChanged has
		 * refilled the rows.
		 */
		public int getRowCount()
		{
			return m_Reportable.size();
		}
		
		/**
		 * elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1.
		 */
		public Reportable getReportableItem(int iRow)
		{
			return (Reportable)m_Reportable.elementAt(iRow);
		}
		
    	/**
    	 * Linear, case-insensitive scan over the report objects. The first match wins, so with
    	 * duplicate descriptions the earliest item is returned. A null argument never matches,
    	 * because equalsIgnoreCase(null) is false, and the method then returns null.
    	 */
    	public Reportable getReportableItemByDescription(String briefDescription)
    	{
    		int iRows = getRowCount();
    		Reportable item = null;
    		boolean bFound = false;
    		
    		for (int i = 0; i < iRows; i++)
    		{
    		   item = getReportableItem(i);
    		   if (item.getBriefDescription().equalsIgnoreCase(briefDescription))
    		   {
    		   	bFound = true;
    		   	break;
    		   }
    		}
    		// The flag keeps the last examined item from being returned when the loop runs to the
    		// end without a match.
    		if (bFound)
    		{
    		   return item;
    		}
    		
    		return null;
    	}
    	
    	public String getColumnName(int col)
		{
    		return columnNames[col];
		}
    	
    	public Class getColumnClass(int col)
		{
			return columnClasses[col];
		}
    	
    	/**
    	 * Column 0 returns the stored brief description text. Column 1 takes that same text and
    	 * maps it back to its Reportable, and any other column returns null. For example, row 2
    	 * yields data[2][0], the third item's brief description, and the lookup then returns the
    	 * third item. This relies on the rows holding the exact strings written by
    	 * fireTableDataChanged.
    	 */
    	public Object getValueAt(int row, int col)
		{
			Object[][] data = getData();
			
			switch(col)
			{
			default:
			   return null;
			case 0:
			   return (String)data[row][col];
			case 1:
			   String briefDescription = (String)data[row][0];
			   return getReportableItemByDescription(briefDescription);
			}
		}    	
	}
	
	/**
	 * Builds the dialog. The order matters: model rows are filled before the grid is created and
	 * bound, and the first row is selected only after the grid exists.
	 */
	private void jbInit()
	{
		setText(title);
	  titledBorder1 = new SANsurferCaptionPanel("Detailed Description");
	  titledBorder1.add(m_DescriptionjTextArea);

	  // Blank placeholder lines give the area visible content until a selection replaces the text.
	  m_DescriptionjTextArea.setText("                                   \n                                   \n                                   \n                                   \n"); 
	  m_DescriptionjTextArea.setSize("300px", "100px");
    m_OKjButton.setText("OK");
    m_OKjButton.addClickListener(new ClickListener(){
      public void onClick(Widget w){
        m_OKjButton_actionPerformed();
      }
    });
    
    m_ExecutejButton.setText("Generate");
    m_ExecutejButton.addClickListener(new ClickListener(){
      public void onClick(Widget w){
        m_ExecutejButton_actionPerformed();
      }
    });
    
    m_CanceljButton.setText("Cancel");
    m_CanceljButton.addClickListener(new ClickListener(){
      public void onClick(Widget w){
        m_CanceljButton_actionPerformed();
      }
    });
	    
    // Must run before setModel and display so the grid shows all report rows the first time it is
    // drawn.
    fireTableDataChanged();
    
   // Uses the model's own column names and classes so the grid columns line up with the model.
   m_ReportjTable = m_EditableGridPanel.createEditableGrid(m_ReportableTableModel.columnNames, m_ReportableTableModel.columnClasses, null);
   m_ReportjTable.setModel(m_ReportableTableModel);
   m_ReportjTable.setReadOnly(0, true);
   MyValidator mv = new MyValidator();
   m_ReportjTable.addEditCellListener(mv);
   m_ReportjTable.display();
   m_ReportjTable.resize();
   
   m_ReportjTable.addSelectRowListener(new SelectRowListener(){
     public void onSelect(EditableGrid grid, int row) {

       // Column 1 turns the clicked row's text back into its report object. The result is null if
       // no item's description matches, and the text area is then left unchanged.
       Reportable item = (Reportable)m_ReportableTableModel.getValueAt(row, 1);

       if (item != null)
       {
         m_DescriptionjTextArea.setText(item.getDetailedDescription());
       }
     } // close onSelect
   }); // close addSelectRowListener
   
   // Double clicks do nothing
   m_ReportjTable.addDoubleClickListener(new TableDoubleClickListener(){
	      public void onCellDoubleClick(SourcesTableDoubleClickEvents sender, int row, int cell) {
	          
	      } // close onCellDoubleClick
	          
	  }); // close TableDoubleClickListener
   
   m_EditableGridPanel.setSize("300px", "150px");
   // Disabled so the description can only be read, never edited.
   m_DescriptionjTextArea.setEnabled(false);
    
   m_ExecutejButton.setEnabled(true);

   // The panel's arrows, pagers, toolbars and page box are all hidden, so the grid shows the fixed
   // list without paging controls.
   m_EditableGridPanel.setArrowsVisible(false);
   m_EditableGridPanel.setBottomPagerVisible(false);
   m_EditableGridPanel.setBottomToolbarVisible(false);
   m_EditableGridPanel.setTopPagerVisible(false);
   m_EditableGridPanel.setTopToolbarVisible(false);
   m_EditableGridPanel.setPageNumberBoxDisplayed(false);
   m_EditableGridPanel.setResizable(true);
   m_EditableGridPanel.setAscending(true);
   
   // Description cells shouldn't be editable
   m_EditableGridPanel.setReadonlyColumn(0, true);
   
   m_EditableGridPanel.display();
    
   // The add order sets the vertical layout: the grid on top, then the description box, then the
   // button row.
   m_MainjPanel.add(m_EditableGridPanel);
   m_MainjPanel.add(titledBorder1);
    m_MainjPanel.add(m_ButtonjPanel);
    
	  m_ButtonjPanel.add(m_ExecutejButton);
	  m_ButtonjPanel.add(m_CanceljButton);
	  
	  // The main panel becomes the dialog's single child widget.
	  setWidget(m_MainjPanel);
	  
	  // Always select the first row
    m_ReportjTable.setCurrentRow(0);

    // Put the picked row's description in the text area
    Reportable item = (Reportable)m_ReportableTableModel.getValueAt(m_ReportjTable.getCurrentRow(), 1);

    // Null when the first row's text matches no item; the placeholder text then stays.
    if (item != null)
    {
      m_DescriptionjTextArea.setText(item.getDetailedDescription());
    }
    
   // Runs last so every widget placed in the id map already exists.
   attachId();

	}
	
	/**
	 * Refills the table model with the brief description of each reportable item.
	 */
	public void fireTableDataChanged()
	{
	   // The report objects are read before removeAll. removeAll clears only the grid rows, and
	   // the list of report objects is kept.
	   Object[] reports = m_ReportableTableModel.getAllReportableItems();
	   m_ReportableTableModel.removeAll();
	   
	   for (int rowCount=0; rowCount<reports.length; rowCount++)
	   {
	      // Each row is one cell holding the brief description, inserted at the same index as the
	      // object's position in the list.
	      m_ReportableTableModel.addRow(rowCount, new Object[] { ((Reportable)reports[rowCount]).getBriefDescription() });
	   }
	}

	/**
	 * OK and Cancel both only hide the dialog; nothing is saved or sent.
	 */
	void m_OKjButton_actionPerformed()
	{
	   this.hide();
	}
	
	void m_CanceljButton_actionPerformed()
	{
      this.hide();
	}
	
	/**
	 * Single callback shared by every Generate click. Generate and Cancel are disabled while a
	 * request is pending and re-enabled on both success and failure.
	 */
	final AsyncCallback callBackGenerateReport = new AsyncCallback()
	{
	   
	      public void onSuccess(Object result)
	      {
	         if (result != null)
	         {
	            // The result is treated as a path relative to the page's base URL and is appended
	            // to it. A null result means the service produced no report.
	            String uriString = GWT.getHostPageBaseURL() + (String) result;

	            // The fixed window name makes later reports load into the same named browser
	            // window instead of opening new ones.
	            Window.open(uriString, "Generate_Report", "");
	         } 
	         else 
	         {
	            Window.alert("Unable to generate the specified report.");
	         }

	         m_ExecutejButton.setEnabled(true);
	         m_CanceljButton.setEnabled(true);
	      }

	      // A failure is only printed to the console; unlike a null result, it shows no alert.
	      public void onFailure(Throwable caught)
	      {
	         m_ExecutejButton.setEnabled(true);
	         m_CanceljButton.setEnabled(true);
	         caught.printStackTrace();
	      }
	};
	
	/**
	 * Converts a Fibre adapter, with its devices and LUNs, into a report entry; the FibreAdapter
	 * casts throw ClassCastException for other adapter types. Each arraycopy writes into an array
	 * the entry already holds, so a source longer than the target throws
	 * IndexOutOfBoundsException, and a shorter one leaves the rest of the target as it was.
	 */
	private static AdapterReportEntry convertHostListFCAdapterEntry(Adapter adapter, Host host)
	{
	  AdapterReportEntry adapterEntry = new AdapterReportEntry();

    adapterEntry.iHANDLE = adapter.getHandle();
    adapterEntry.iAdapterNumber = adapter.getAdapterNumber();
    adapterEntry.iBusCount = adapter.getBusCount();
    adapterEntry.InterruptLevel = adapter.getInterruptLevel();
    adapterEntry.iPortNumber = adapter.getPortNumber();
       
    adapterEntry.iTrueConnectionMode = ((FibreAdapter) adapter).getTrueConnectionMode();
    adapterEntry.iTruePortSpeed = ((FibreAdapter) adapter).getTruePortSpeed();
    
    // Set these from sub system data.
    adapterEntry.iSSDID = adapter.getSubSystemDeviceID();
    adapterEntry.iSSVID = adapter.getSubSystemVendorID();
    
    // Port name, port ID and node name are copied as raw arrays, with no string conversion, unlike
    // the FCA path.
    System.arraycopy(((FibreAdapter)adapter).getRawPortName(), 0, adapterEntry.acPortName, 0, 
                ((FibreAdapter)adapter).getRawPortName().length);
    System.arraycopy(((FibreAdapter)adapter).getRawPortID(), 0, adapterEntry.acPortID, 0, 
                ((FibreAdapter)adapter).getRawPortID().length);
    System.arraycopy(((FibreAdapter)adapter).getRawNodeName(), 0, adapterEntry.acNodeName, 0, 
                ((FibreAdapter)adapter).getRawNodeName().length);
    System.arraycopy(adapter.getBIOSVersion().toCharArray(), 0, adapterEntry.acBIOSVersion, 0, 
                adapter.getBIOSVersion().toCharArray().length);
    System.arraycopy(adapter.getFirmwareVersion().toCharArray(), 0, adapterEntry.acFirmwareVersion, 0, 
                adapter.getFirmwareVersion().toCharArray().length);
    System.arraycopy(adapter.getDeviceDriverVersion().toCharArray(), 0, adapterEntry.acDeviceDriverVersion, 0, 
                adapter.getDeviceDriverVersion().toCharArray().length);
    System.arraycopy(adapter.getHardwareType().toCharArray(), 0, adapterEntry.acHardwareType, 0, 
                adapter.getHardwareType().toCharArray().length);
    System.arraycopy(adapter.getSerialNumber().toCharArray(), 0, adapterEntry.acSerialnumber, 0, 
                adapter.getSerialNumber().toCharArray().length);
    
    // Each optional version is copied only when present; otherwise its field keeps its initial
    // contents.
    if (adapter.getOptionBIOSVersion() != null)
      System.arraycopy(adapter.getOptionBIOSVersion().toCharArray(), 0, 
                adapterEntry.acOptionBIOSVersion, 0, 
                adapter.getOptionBIOSVersion().toCharArray().length);
    
    if (adapter.getOptionEFIVersion() != null)
      System.arraycopy(adapter.getOptionEFIVersion().toCharArray(), 0, 
                adapterEntry.acOptionEFIVersion, 0, 
                adapter.getOptionEFIVersion().toCharArray().length);
    
    if (adapter.getOptionFCodeVersion() != null)
      System.arraycopy(adapter.getOptionFCodeVersion().toCharArray(), 0, 
                adapterEntry.acOptionFCodeVersion, 0, 
                adapter.getOptionFCodeVersion().toCharArray().length);
    
    if (adapter.getOptionFWVersion() != null)
      System.arraycopy(adapter.getOptionFWVersion().toCharArray(), 0, 
                adapterEntry.acOptionFWVersion, 0, 
                adapter.getOptionFWVersion().toCharArray().length);
    
    // Need to make sure all the other stuff is set too!
    setDMIData(adapterEntry, adapter);
    isSFPAttached(adapterEntry, adapter);
    setAdapterType(adapterEntry, adapter);
    // Only the Fibre path records the sysfs driver flag, which depends on both the host and the
    // adapter.
    isLinuxSysfsDriverVersion(adapterEntry, host, adapter);
    
    adapterEntry.next = null;
    // Only devices from the real device list become entries, in that list's order.
    Vector deviceList = adapter.getRealDeviceList();

    for (int j = 0; j < deviceList.size(); j++)
    {
      Device device = (Device)deviceList.elementAt(j);
      DeviceReportEntry deviceEntry = new DeviceReportEntry();

      // Set the iReserved data in Device before adding to Adapter structure.
      isDeviceBound(deviceEntry, device);
      
      deviceEntry.iBus = device.getBus();
      deviceEntry.iTarget = device.getTargetID();
      deviceEntry.iLun = device.getLun();
      // In this path the LUN list is used with no null check, unlike the FCA path.
      deviceEntry.iNumberLUNs = device.getLUNList().length;
      // Both fields start as the current raw control; setMultiPathControl below sets them again
      // using the sentinel rule.
      deviceEntry.cMultipathControl = device.getRawMultiPathControl();
      deviceEntry.cNewMultipathControl = device.getRawMultiPathControl();

      System.arraycopy(device.getProductId().toCharArray(), 0, deviceEntry.acProductId, 0, 
                device.getProductId().toCharArray().length);
      System.arraycopy(device.getProductRevision().toCharArray(), 0, deviceEntry.acProductRevision, 0, 
                device.getProductRevision().toCharArray().length);
      System.arraycopy(device.getVendorId().toCharArray(), 0, deviceEntry.acVendorId, 0, 
                device.getVendorId().toCharArray().length);
      System.arraycopy(device.getRawNodeName(), 0, deviceEntry.acNodeName, 0, 
                device.getRawNodeName().length);
      System.arraycopy(device.getRawPortName(), 0, deviceEntry.acPortName, 0, 
                device.getRawPortName().length);
      System.arraycopy(device.getRawPortID(), 0, deviceEntry.acPortId, 0, 
                device.getRawPortID().length);
      // A null serial number leaves acSerial at its initial contents.
      String serialNumberString = device.getSerialNumber();
      if(serialNumberString != null){
        System.arraycopy(serialNumberString.toCharArray(), 0, deviceEntry.acSerial, 0, 
                    serialNumberString.toCharArray().length);
      }
      
      setMultiPathControl(deviceEntry, device);
      
      deviceEntry.next = null;
      Object[] luns = device.getLUNList();

      for(int k = 0; k < luns.length; k++)
      {
        LUN lun = (LUN)luns[k];

        LUNReportEntry lunEntry = new LUNReportEntry();
        
        lunEntry.iLun = lun.getLun();
        System.arraycopy(lun.getProductId().toCharArray(), 0, lunEntry.acProductId, 0, 
                   lun.getProductId().toCharArray().length);
        System.arraycopy(lun.getProductRevision().toCharArray(), 0, lunEntry.acProductRevision, 0, 
                   lun.getProductRevision().toCharArray().length);
        System.arraycopy(lun.getVendorId().toCharArray(), 0, lunEntry.acVendorId, 0, 
                   lun.getVendorId().toCharArray().length);
        System.arraycopy(lun.getDeviceTypeString().toCharArray(), 0, lunEntry.acLunType, 0, 
                   lun.getDeviceTypeString().toCharArray().length);
        String wwuln = lun.getWorldWideUniqueLUNName();
        if(wwuln != null){
          System.arraycopy(wwuln.toCharArray(), 0, lunEntry.acWWLUNName, 0, 
                     wwuln.toCharArray().length);}
        
        setLUNMultipathControl(lunEntry, lun);
        
        lunEntry.iSize = lun.getSize();
        lunEntry.iRaidLevel = lun.getDeviceType();
        
        lunEntry.next = null;

        // Appends at the tail by walking from the head each time, which keeps LUN order. For
        // example, with three LUNs the first becomes the head, the second is linked to head.next,
        // and the third is linked after walking one link.
        LUNReportEntry tempLUNEntry = deviceEntry.LUNList;
        
        if(tempLUNEntry == null)
        {
          deviceEntry.LUNList = lunEntry;
        }
        else
        {
          while(tempLUNEntry.next != null)
          {
            tempLUNEntry = tempLUNEntry.next;
          }
          
          tempLUNEntry.next = lunEntry;
        }
      }

      // Same tail append for devices on the adapter's list, so the device order follows the real
      // device list.
      DeviceReportEntry tempDeviceEntry = adapterEntry.DeviceList;
      
      if(tempDeviceEntry == null)
      {
        adapterEntry.DeviceList = deviceEntry;
      }
      else
      {
        while(tempDeviceEntry.next != null)
        {
          tempDeviceEntry = tempDeviceEntry.next;
        }
        
        tempDeviceEntry.next = deviceEntry;
      }
    }
    return adapterEntry;
	}


  /**
   * FCA variant. Port and node names and the port ID arrive as strings and are converted by the
   * MainEntryPoint helpers, isFCA marks the entry, and connection mode and speed go into the
   * fca-specific fields instead of the true-mode fields.
   */
  private static AdapterReportEntry convertHostListFCAAdapterEntry(Adapter adapter, Host host)
  {
    AdapterReportEntry adapterEntry = new AdapterReportEntry();

    adapterEntry.iAdapterNumber = adapter.getAdapterNumber();
    adapterEntry.iPortNumber = adapter.getPortNumber();
    adapterEntry.isFCA = true;
    
    adapterEntry.fcaTrueConnectionMode = adapter.getM_connectionMode();
    adapterEntry.fcaTruePortSpeed = adapter.getM_currentLinkRate();
    
    // Set these from sub system data.
    adapterEntry.iSSDID = adapter.getSubSystemDeviceID();
    adapterEntry.iSSVID = adapter.getSubSystemVendorID();
    
    // Each conversion is called twice, once for the source array and once for its length, so both
    // calls must return arrays of the same size.
    System.arraycopy(MainEntryPoint.wwnStringToArray(((FCAAdapter)adapter).getPortName()), 0, 
           adapterEntry.acPortName, 0, 
           MainEntryPoint.wwnStringToArray(((FCAAdapter)adapter).getPortName()).length);
    
    System.arraycopy(MainEntryPoint.portIdStringToArray(((FCAAdapter)adapter).getPortID()), 0, 
           adapterEntry.acPortID, 0, 
           MainEntryPoint.portIdStringToArray(((FCAAdapter)adapter).getPortID()).length);
    
    System.arraycopy(MainEntryPoint.wwnStringToArray(((FCAAdapter)adapter).getNodeName()), 0, 
           adapterEntry.acNodeName, 0, 
           MainEntryPoint.wwnStringToArray(((FCAAdapter)adapter).getNodeName()).length);
    
    System.arraycopy(adapter.getM_acBiosVersionNumber().toCharArray(), 0, 
           adapterEntry.acBIOSVersion, 0, 
           adapter.getM_acBiosVersionNumber().toCharArray().length);
    
    System.arraycopy(adapter.getFirmwareVersion().toCharArray(), 0, 
           adapterEntry.acFirmwareVersion, 0, 
           adapter.getFirmwareVersion().toCharArray().length);
    
    System.arraycopy(adapter.getDeviceDriverVersion().toCharArray(), 0, 
           adapterEntry.acDeviceDriverVersion, 0, 
           adapter.getDeviceDriverVersion().toCharArray().length);
    
    System.arraycopy(adapter.getHardwareType().toCharArray(), 0, 
           adapterEntry.acHardwareType, 0, 
           adapter.getHardwareType().toCharArray().length);
    
    System.arraycopy(adapter.getSerialNumber().toCharArray(), 0, 
           adapterEntry.acSerialnumber, 0, 
           adapter.getSerialNumber().toCharArray().length);
    
    // The option BIOS and option firmware fields reuse the main BIOS and firmware strings; only
    // the EFI version has its own getter.
    System.arraycopy(adapter.getM_acBiosVersionNumber().toCharArray(), 0, 
           adapterEntry.acOptionBIOSVersion, 0, 
           adapter.getM_acBiosVersionNumber().toCharArray().length);
    
    System.arraycopy(adapter.getM_acEFIVersionNumber().toCharArray(), 0, 
           adapterEntry.acOptionEFIVersion, 0, 
           adapter.getM_acEFIVersionNumber().toCharArray().length);
    
    System.arraycopy(adapter.getFirmwareVersion().toCharArray(), 0, 
           adapterEntry.acOptionFWVersion, 0, 
           adapter.getFirmwareVersion().toCharArray().length);
    
    // Need to make sure all the other stuff is set too!
    setDMIData(adapterEntry, adapter);
    isSFPAttached(adapterEntry, adapter);
    // Unlike the Fibre path, no sysfs driver flag is set here, so that field keeps its default.
    setAdapterType(adapterEntry, adapter);
    
    adapterEntry.next = null;
    Vector deviceList = adapter.getRealDeviceList();

    for (int j = 0; j < deviceList.size(); j++)
    {
      Device device = (Device)deviceList.elementAt(j);
      DeviceReportEntry deviceEntry = new DeviceReportEntry();

      // Set the iReserved data in Device before adding to Adapter structure.
      isDeviceBound(deviceEntry, device);
      
      deviceEntry.iBus = device.getBus();
      deviceEntry.iTarget = device.getTargetID();
      deviceEntry.iLun = device.getLun();
      
      // The LUN list may be null; iNumberLUNs then keeps its default value.
      LUN[] lunList = device.getFCALUNList();
      if(lunList != null){
        deviceEntry.iNumberLUNs = lunList.length;
      }
      deviceEntry.cMultipathControl = device.getRawMultiPathControl();
      deviceEntry.cNewMultipathControl = device.getRawMultiPathControl();

      // A missing string is replaced by the localized "n_a" text. That assignment swaps in a new
      // array exactly as long as the text, unlike arraycopy, which keeps the array's size. If the
      // lookup itself returns null, the field is left unchanged.
      if(device.getProductId() != null){
        System.arraycopy(device.getProductId().toCharArray(), 0, deviceEntry.acProductId, 0, 
                  device.getProductId().toCharArray().length);
      }else{
        String tempString = HBAConstants.getString("n_a"); 
        if(tempString != null){
          deviceEntry.acProductId = tempString.toCharArray();
        }
      }
      
      if(device.getProductRevision() != null){
        System.arraycopy(device.getProductRevision().toCharArray(), 0, deviceEntry.acProductRevision, 0, 
                  device.getProductRevision().toCharArray().length);
      }else{
        String tempString = HBAConstants.getString("n_a"); 
        if(tempString != null){
          deviceEntry.acProductRevision = tempString.toCharArray();
        }
      }
      
      if(device.getVendorId() != null){
        System.arraycopy(device.getVendorId().toCharArray(), 0, deviceEntry.acVendorId, 0, 
                  device.getVendorId().toCharArray().length);
      }else{
        String tempString = HBAConstants.getString("n_a"); 
        if(tempString != null){
          deviceEntry.acVendorId = tempString.toCharArray();
        }
      }
      System.arraycopy(MainEntryPoint.wwnStringToArray(device.getNodeName()), 0, 
               deviceEntry.acNodeName, 0, 
               MainEntryPoint.wwnStringToArray(device.getNodeName()).length);

      System.arraycopy(MainEntryPoint.wwnStringToArray(device.getPortName()), 0, 
        deviceEntry.acPortName, 0, 
        MainEntryPoint.wwnStringToArray(device.getPortName()).length);
      
      System.arraycopy(MainEntryPoint.portIdStringToArray(device.getPortID()), 0, 
        deviceEntry.acPortId, 0, 
        MainEntryPoint.portIdStringToArray(device.getPortID()).length);

      String serialNumberString = device.getSerialNumber();
      if(serialNumberString != null){
        System.arraycopy(serialNumberString.toCharArray(), 0, deviceEntry.acSerial, 0, 
                    serialNumberString.toCharArray().length);
      }else{
        String tempString = HBAConstants.getString("n_a"); 
        if(tempString != null){
          deviceEntry.acSerial = tempString.toCharArray();
        }  
      }

      // setMultiPathControl is not called in this path, so both control fields keep the raw value
      // set above.
      deviceEntry.next = null;
      
      // A null list leaves the device with an empty LUN chain, while the device is still added to
      // the adapter.
      Object[] luns = device.getFCALUNList();
      if (luns != null)
      {
         for(int k = 0; k < luns.length; k++)
         {
            LUN lun = (LUN)luns[k];
            
            LUNReportEntry lunEntry = new LUNReportEntry();
            
            lunEntry.iLun = lun.getLun();
            System.arraycopy(lun.getProductId().toCharArray(), 0, lunEntry.acProductId, 0, 
                   lun.getProductId().toCharArray().length);
            System.arraycopy(lun.getProductRevision().toCharArray(), 0, lunEntry.acProductRevision, 0, 
                   lun.getProductRevision().toCharArray().length);
            System.arraycopy(lun.getVendorId().toCharArray(), 0, lunEntry.acVendorId, 0, 
                   lun.getVendorId().toCharArray().length);
            System.arraycopy(lun.getDeviceTypeString().toCharArray(), 0, lunEntry.acLunType, 0, 
                   lun.getDeviceTypeString().toCharArray().length);
            
            String wwuln = lun.getWorldWideUniqueLUNName();
            if(wwuln != null)
               System.arraycopy(wwuln.toCharArray(), 0, lunEntry.acWWLUNName, 0, wwuln.toCharArray().length);
            
            setLUNMultipathControl(lunEntry, lun);
            
            lunEntry.iSize = lun.getSize();
            lunEntry.iRaidLevel = lun.getDeviceType();
            
            lunEntry.next = null;
            
            LUNReportEntry tempLUNEntry = deviceEntry.LUNList;
            
            if(tempLUNEntry == null)
            {
               deviceEntry.LUNList = lunEntry;
            }
            else
            {
               while(tempLUNEntry.next != null)
               {
                  tempLUNEntry = tempLUNEntry.next;
               }
               
               tempLUNEntry.next = lunEntry;
            }
         }
      }
      DeviceReportEntry tempDeviceEntry = adapterEntry.DeviceList;
      
      if(tempDeviceEntry == null)
      {
        adapterEntry.DeviceList = deviceEntry;
      }
      else
      {
        while(tempDeviceEntry.next != null)
        {
          tempDeviceEntry = tempDeviceEntry.next;
        }
        
        tempDeviceEntry.next = deviceEntry;
      }
    }
    return adapterEntry;
  }
 
  /**
   * Returns the head of a linked list of host entries in input order, or null for an empty vector.
   * Agent version is chosen in priority order: the FC agent version when the FC protocol is
   * present, else the FCA agent version when it is non-null, else a fixed "Connected Locally"
   * text.
   */
  public static HostReportEntry convertHostList(Vector<Host> hostList)
  {
    HostReportEntry topHostEntry = null;

    for (int h = 0 ; h < hostList.size(); h++)
    {
      Host host = hostList.elementAt(h);
      HostReportEntry hostEntry = new HostReportEntry();
      if( host.hasFCProtocolPreset() )
      {
        // Use the FC agent version
        System.arraycopy(host.getFCAgentVersion().toCharArray(), 0, hostEntry.acAgentVer, 0, 
            host.getFCAgentVersion().toCharArray().length);
        // The flag set by this helper is written only for hosts with the FC protocol; other hosts
        // keep the field's default.
        isQLDirectPresent(hostEntry, host);
      }
      else if( host.getFCAAgentVersion() != null )
      {
        // Use host agent version number
        System.arraycopy(host.getFCAAgentVersion().toCharArray(), 0, hostEntry.acAgentVer, 0, 
            host.getFCAAgentVersion().toCharArray().length);
      }
      else
      {
        // No agent version so assume local host
        hostEntry.acAgentVer = "Connected Locally".toCharArray();
      }
      System.arraycopy(host.getHostName().toCharArray(), 0, hostEntry.acName, 0, 
                 host.getHostName().toCharArray().length);
      System.arraycopy(host.getOSType().toCharArray(), 0, hostEntry.acType, 0, 
                 host.getOSType().toCharArray().length);
      System.arraycopy(host.getOSVersion().toCharArray(), 0, hostEntry.acVersion, 0, 
                 host.getOSVersion().toCharArray().length);
      
      bindByPortIDInHost(hostEntry, host);
      setHostType(hostEntry, host);
      
      // Filter rules: a Fibre adapter needs a non-empty serial number and non-null VPD data, an
      // FCA adapter needs a non-empty serial number, and any other adapter is skipped. Each
      // continue skips the append below, and getSerialNumber must not return null.
      Vector adapterList = host.getRealAdapterList();
      for (int i = 0; i < adapterList.size(); i++)
      {
        AdapterReportEntry adapterEntry;
        Adapter adapter = (Adapter)adapterList.elementAt(i);
        
        // Only include Fibre and FCA adapters in the report
        // Only include adapters that have a serial number
        if( adapter.isFibreAdapter() )
        {
          if( adapter.getSerialNumber().length() != 0 )
          {
            // Only include Fibre adapters that have VPD data.
            if( ((FibreAdapter)adapter).getVPDData() != null )
            {
              adapterEntry = convertHostListFCAdapterEntry(adapter, host);
            }
            else
            {
              // Skip adapter with no VPD
              continue;
            }
            
          }
          else
          {
            // No serial number? Skip it!
            continue;
          }
          
        }else{
          if( adapter.isFCAAdapter() )
          {
            if( adapter.getSerialNumber().length() != 0)  
            {
              adapterEntry = convertHostListFCAAdapterEntry(adapter, host);
            }
            else
            {
              // Skip adapter with no serial Number
              continue;
            }
          }
          
          else
          {
            // Not a Fibre adapter? Skip it!
            continue;
          }
        }
        // Tail append so adapters keep the order of the real adapter list.
        AdapterReportEntry tempAdapterEntry = hostEntry.AdapterList;
        
        if(tempAdapterEntry == null)
        {
          hostEntry.AdapterList = adapterEntry;
        }
        else
        {
          while(tempAdapterEntry.next != null)
          {
            tempAdapterEntry = tempAdapterEntry.next;
          }
          
          tempAdapterEntry.next = adapterEntry;
        }
      }
      // Tail append into the result list; the first host becomes the head that is returned.
      HostReportEntry tempHostEntry = topHostEntry;
      
      if(tempHostEntry == null)
      {
        topHostEntry = hostEntry;
      }
      else
      {
        while(tempHostEntry.next != null)
        {
          tempHostEntry = tempHostEntry.next;
        }
        
        tempHostEntry.next = hostEntry;
      }
    }
    return topHostEntry;
  }
  
  /**
   * Writes six operating-system flags, each 1 when the matching host query is true and 0
   * otherwise, so every flag is always set.
   */
  private static void setHostType(HostReportEntry hostEntry, Host host)
  {
    if(host.isIA64Host())
    {
      hostEntry.isIA64Host = 1;
    }
    else
    {
      hostEntry.isIA64Host = 0;
    }
    if(host.isLinuxPPCHost())
    {
      hostEntry.isLinuxPPCHost = 1;
    }
    else
    {
      hostEntry.isLinuxPPCHost = 0;
    }
    if(host.isMacOSXIntelHost())
    {
      hostEntry.isMacOSXIntelHost = 1;
    }
    else
    {
      hostEntry.isMacOSXIntelHost = 0;
    }
    if(host.isMacOSXPPCHost())
    {
      hostEntry.isMacOSXPPCHost = 1;
    }
    else
    {
      hostEntry.isMacOSXPPCHost = 0;
    }
    if(host.isNovellHost())
    {
      hostEntry.isNovellHost = 1;
    }
    else
    {
      hostEntry.isNovellHost = 0;
    }
    if(host.isSolarisSparcHost())
    {
      hostEntry.isSolarisSparcHost = 1;
    }
    else
    {
      hostEntry.isSolarisSparcHost = 0;
    }
  
  }
  
  /**
   * Sets each size and feature flag to 1 or 0 from the subsystem ID lookup, and a failed lookup
   * sets all of them to 0. Some flags merge categories: an ID reporting is32GHBA sets is16GAdapter
   * to 1, and isHelgaFCoEHBA sets both is8GAdapter and isFcOEHBA.
   */
  private static void setAdapterType(AdapterReportEntry adapterEntry, Adapter adapter)
  {
    AdapterSubSystemID adapterid = m_AdapterSubSystemIDs.findAdapterSubSystemID(
        adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());

    if(adapterid != null && adapterid.is4GHBA()) {
      adapterEntry.is4GAdapter = 1;
    }
    else {
      adapterEntry.is4GAdapter = 0;
    }

    if(adapterid != null && (adapterid.is8GHBA()  || adapterid.isHelgaFCoEHBA()) ) {
      adapterEntry.is8GAdapter = 1;
    }
    else {
      adapterEntry.is8GAdapter = 0;
    }

    if(adapterid != null && ( adapterid.is16GHBA() || adapterid.is32GHBA() ) ) {
      adapterEntry.is16GAdapter = 1;
    }
    else {
      adapterEntry.is16GAdapter = 0;
    }    

    if(adapterid != null && adapterid.is1MBFlashSupported())
    {
      adapterEntry.is1MBFlashSupported = 1;
    }
    else
    {
      adapterEntry.is1MBFlashSupported = 0;
    }

    if(adapterid != null && adapterid.is4GMezzCard())
    {
      adapterEntry.is4GMezzCard = 1;    
    }
    else
    {
      adapterEntry.is4GMezzCard = 0;
    }

      if(adapterid != null && adapterid.is8GMezzCard())
      {
          adapterEntry.is8GMezzCard = 1;
      }
      else
      {
          adapterEntry.is8GMezzCard = 0;
      }

      if(adapterid != null && ( adapterid.isFcOEHBA() || adapterid.isHelgaFCoEHBA() ) ) {
          adapterEntry.isFcOEHBA = 1;
      }
      else {
          adapterEntry.isFcOEHBA = 0;
      }
  }
 
  /**
   * The mapping is inverted: binding by port ID gives iViewByPortName 0, otherwise 1.
   */
  private static void bindByPortIDInHost(HostReportEntry hostEntry, Host host)
  {
    if(host.isBindByPortIDInHost())
    {
      hostEntry.iViewByPortName = 0;
    }
    else
    {
      hostEntry.iViewByPortName = 1;
    }
    
  }
 
  private static void isQLDirectPresent(HostReportEntry hostEntry, Host host)
  {
    if(host.isQLDirectPresent())
    {
      hostEntry.iQLdirectPresent = 1;
    }
    else
    {
      hostEntry.iQLdirectPresent = 0;
    }
  }
  
  /**
   * An adapter that is neither Fibre nor FCA leaves iSFPAttached unchanged.
   */
  private static void isSFPAttached(AdapterReportEntry adapterEntry, Adapter adapter)
  {
    if (adapter.isFibreAdapter()){
      if( ((FibreAdapter)adapter).isSFPAttached() )
      {
        adapterEntry.iSFPAttached = 1;
      }
      else
      {
        adapterEntry.iSFPAttached = 0;
      }
    }else{
      if( adapter.isFCAAdapter() ){
        if( ((FCAAdapter)adapter).isSFPAttached() )
        {
           adapterEntry.iSFPAttached = 1;
        }
        else
        {
           adapterEntry.iSFPAttached = 0;
        }   
      }
    }  
    
  }
  /**
   * Turns the shared version check on host and adapter into a 1 or 0 flag.
   */
  private static void isLinuxSysfsDriverVersion(AdapterReportEntry adapterEntry, Host host, Adapter adapter)
  {
    if(SupportedVersions.isLinuxSysfsDriverVersion(host, adapter))
    {
      adapterEntry.isLinuxSysfsDriverVersion = 1;
    }
    else
    {
      adapterEntry.isLinuxSysfsDriverVersion = 0;
    }
  }
  
  /**
   * Copies each DMI byte into acDMIData with a char cast. The target must hold at least
   * data.length entries, null data leaves it untouched, and other adapter types are skipped.
   */
  private static void setDMIData(AdapterReportEntry adapterEntry, Adapter adapter)
  {
    if (adapter.isFibreAdapter()){
      byte[] data = ((FibreAdapter)adapter).getRawDMI();
      if( data != null)
      {
        for( int s = 0 ; s < data.length ; s++ )
        {
          adapterEntry.acDMIData[s] = (char)data[s];
        }
      }
    }else
    {
      if (adapter.isFCAAdapter())
      {
        byte[] data = ((FCAAdapter)adapter).getRawDMI();
        if( data != null)
        {
          for( int s = 0 ; s < data.length ; s++ )
          {
            adapterEntry.acDMIData[s] = (char)data[s];
          }
        }
      }
    }

  }

  
  private static void isDeviceBound(DeviceReportEntry deviceEntry, Device device)
  {
    // Marks the device reserved when it is bound and not unconfigured.
    if( (device.isBound()) && (device.isUnconfigured() == false) )
    {
      deviceEntry.iReserved = 1;
    }
    else
    {
      deviceEntry.iReserved = 0;
    }    
  }
  
  private static void setMultiPathControl(DeviceReportEntry deviceEntry, 
                                                                  Device device){
    
    deviceEntry.cMultipathControl = device.getRawMultiPathControl();
    if(device.getRawNewMultiPathControl() == '\u00ff')
    {
      deviceEntry.cNewMultipathControl = device.getRawMultiPathControl();
    }
    else
    {
      deviceEntry.cNewMultipathControl = device.getRawNewMultiPathControl();
    }  
  }

  private static void setLUNMultipathControl(LUNReportEntry lunEntry, LUN lun){
    lunEntry.cMultipathControl = lun.getRawMultiPath();
    if(lun.getRawNewMultiPath() == '\u00ff')
    {
      lunEntry.cNewMultipathControl = lun.getRawMultiPath();
    }
    else
    {
      lunEntry.cNewMultipathControl = lun.getRawNewMultiPath();
    }  
  }
  
  
  /**
   * Generate handler. It resolves the selected row to its report object, gives it the dialog's
   * host and adapter, builds the entry tree from every connected FC or FCA host, and sends it with
   * the report's brief description to the service.
   */
  void m_ExecutejButton_actionPerformed()
  {
   int iSelectedRow = m_ReportjTable.getCurrentRow();
   
   // getCurrentRow returns -1 when no row is current, and the click then does nothing.
   if (iSelectedRow != -1)
   {
     Reportable item = (Reportable)m_ReportableTableModel.getValueAt(iSelectedRow, 1);
     
     if (item != null)
     {
       item.setContext(m_Host, m_Adapter);
       // The report covers every connected host with either protocol, not only the host stored in
       // the dialog.
       Host[] hosts = ConnectionManager.instance().getHostList();
       Vector<Host> hostVector = new Vector<Host>();
       
       // With no connected hosts at all, an alert is shown instead. With hosts present but none
       // matching the protocol filter, convertHostList gets an empty vector and null is sent.
       if( hosts.length > 0 )
       {
         for (int i = 0; i < hosts.length; i++)
         {
           if( hosts[i].hasFCProtocolPreset() || hosts[i].hasFCAProtocolPreset() )
           {
             hostVector.add(hosts[i]);
           }
         }
         
         HostReportEntry hostEntry = convertHostList(hostVector);
         // Launch the Hosts report...
        MainEntryPoint.getService().generateFCReport(hostEntry, item.getBriefDescription(), callBackGenerateReport);
        // Disabled after the request is sent; callBackGenerateReport re-enables both buttons on
        // success or failure.
        m_ExecutejButton.setEnabled(false);
        m_CanceljButton.setEnabled(false);
        
       }
       else
       {
         // No hosts...
         Window.alert("Unable to generate the specified report.  No connected hosts.");
       }
       
     }else{
       Window.alert("Unable to find reportable item.");
       }
   }
  }

  /** Attach an html id to each dom element related to automation */
  private void attachId()
  {
    // Ids are attached only when automation is enabled. Each map key is joined with the given
    // prefix to form an element id for the matching widget.
    if(testDriver.isAutomationEnabled())
    {
      Map<String, Widget> widgetMap = new HashMap<String,Widget>();
      widgetMap.put("reportTable",m_ReportjTable);
      widgetMap.put("descriptionArea",m_DescriptionjTextArea);
      widgetMap.put("executeButton",m_ExecutejButton);
      widgetMap.put("cancelButton",m_CanceljButton);      
      widgetMap.put("okButton",m_OKjButton);      
      testDriver.attachIdForElements("sahi_reports_", widgetMap);
    }
  }
}
