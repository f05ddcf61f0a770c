/*
 * Builds a GWT tab panel where the user binds the target devices of one FibreAdapter and picks
 * each device's target ID, and keeps the host's target IDs consistent. Construction requests two
 * failover-configuration properties from the service one after the other, and only the second
 * callback builds the UI through jbInit. PersistentBindingTableModel reads its rows straight from
 * the adapter's device list. The per-row check boxes and list boxes in m_CheckBoxTableCells and
 * m_ListBoxTableCells are indexed by that same row number. Edits go through the model's setValueAt
 * into the bind and unbind helpers, which sweep every adapter in m_AdapterList and finish in
 * validateBindConfiguration to resolve duplicate or out-of-range IDs.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedPlatforms;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Vector;

import org.gwt.advanced.client.datamodel.EditableGridDataModel;
import org.gwt.advanced.client.ui.EditCellListener;
import org.gwt.advanced.client.ui.widget.EditableGrid;
import org.gwt.advanced.client.ui.widget.GridPanel;
import org.gwt.advanced.client.ui.widget.cell.BooleanCell;
import org.gwt.advanced.client.ui.widget.cell.GridCell;
import org.gwt.advanced.client.ui.widget.cell.LabelCell;
import org.gwt.advanced.client.ui.widget.cell.ListCell;

/**
 * Panel state is filled in two stages. The constructor sets the adapter, the host and the adapter
 * list. jbInit, run from the second property callback, builds the model, the per-row widgets and
 * the grid. Methods that touch the model or the cell arrays assume jbInit has run.
 */
public class AdapterTargetPersistentBindingTabPanel extends VerticalPanel 
{
private final String CLASS_NAME = "AdapterTargetPersistentBindingTabPanel";
    

	/**
	 * Header showing host and adapter details; created and added in jbInit.
	 */
	private AdapterInfoTopPanel m_HeaderPanel = null;
    /**
     * The host's adapter list, captured in the constructor. The bind, unbind, validate and
     * unconfigured-entry sweeps walk every adapter in it, not just m_Adapter.
     */
    private Vector m_AdapterList = null;
    
	public Host m_Host = null;
    /**
     * Overwritten by buildItems and getTableCellEditorComponent with the device whose target-ID
     * choices were built last.
     */
    public Device m_Device = null;
    /**
     * Set from the constructor's FibreAdapter argument, and jbInit casts it back to FibreAdapter.
     * The model reads its real device list on every call, so row numbers are positions in that
     * list.
     */
    public Adapter m_Adapter = null;
//    member variables for table
    VerticalPanel m_TablePanel = null;
    private Label m_FailoverLabel = null;
    /**
     * Null until jbInit creates it after the first fireTableDataChanged, which is why
     * fireTableDataChanged checks it before calling display.
     */
    public EditableGrid m_PersistListTable = null;
    private GridPanel m_EditableGridPanel = new GridPanel();
   
    PersistentBindingTableModel m_PersistentBindingTableModel = null;
    /**
     * Shared lookup table, used only by isFibreLiteAdapter to find an adapter's subsystem ID
     * entry.
     */
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    
    /**
     * Target-ID choices for the list box editor, rebuilt by buildItems for one device. It is null
     * until the first buildItems call in jbInit. It becomes an empty array when the device is
     * null, unbound or not visible.
     */
    String []Items = null;
    
    
    /**
     * Grid data model that keeps no device data of its own. Row count and cell values come from
     * m_Adapter's real device list each time they are requested, so rows follow that list even
     * after removeAll. Columns 0 and 5 hand out the Device object itself, so the bind and
     * target-ID cells can reach it.
     */
    public class PersistentBindingTableModel extends org.gwt.advanced.client.datamodel.EditableGridDataModel{
        
		 /**
		  * Evaluated when the model is constructed in jbInit, so m_Host must already be set.
		  * Inside the model it hides the outer m_AdapterList.
		  */
		 Vector m_AdapterList = m_Host.getRealAdapterList();
         private String columnNames[] =  {
					HBAConstants.getString("Device_Bind"),
					HBAConstants.getString("Device_Type"),
					HBAConstants.getString("Device_Info_"), 
					HBAConstants.getString("Device_Port_Name"),
					HBAConstants.getString("Device_Port_ID"),
					HBAConstants.getString("Device_Target_ID"),
	            };
    
    
        /**
         * Becomes the outer m_EnableAllCheckBox once jbInit calls setEnableAllCheckBox. getValueAt
         * and setValueDefaultBindID dereference it, so it must be set before any row is read.
         */
        SansurferCheckBox m_EnableAllCheckBox = null;
        
        public PersistentBindingTableModel(Object[][] ob){
            super(ob);
        }
        
        public void setEnableAllCheckBox(SansurferCheckBox sansurferCheckBox) {
            this.m_EnableAllCheckBox = sansurferCheckBox;
        }
        
        /**
         * One class per column, in the same order and count (six) as columnNames, so index n of
         * each array describes the same column. The grid uses them to give binding a check box
         * cell and the target ID a list cell.
         */
        private Class[] columnClasses = {BooleanCell.class,LabelCell.class,LabelCell.class,LabelCell.class,LabelCell.class,ListCell.class};
        public int getColumnCount() {
            return columnNames.length;
        }
        public int getRowCount() {
            return m_Adapter.getRealDeviceList().size();
        }
        public String getColumnName(int col) {
            return columnNames[col];
        }
        public Class getColumnClass(int col) {
                return columnClasses[col];
        }
        
        /**
         * Builds the array in device-list order, so index n is row n. jbInit and
         * fireTableDataChanged use its length as the row count.
         */
        public Device[] getAllDeviceObjects() {
            Device[] devices = new Device[m_Adapter.getRealDeviceList().size()];
            for (int i = 0; i < m_Adapter.getRealDeviceList().size(); i++) {
                devices[i] = (Device) m_Adapter.getRealDeviceList().elementAt(i);
            }
            return devices;
        }
        
        /**
         * Has no bounds check. Callers pass row numbers from the grid, or from loops bounded by
         * the device count.
         */
        public Device getDevice(int iRow){

            return (Device)m_Adapter.getRealDeviceList().elementAt(iRow);
        }
        /**
         * Row -1 is what buildItems() gets when the grid has no current row; it yields null, so
         * callers treat it as no device. Every other read also resyncs the bind-all check box
         * through areAllEnabled, which scans every row.
         */
        public Object getValueAt(int row, int col) {
            if (row == -1) {
                return null;
            }
            m_EnableAllCheckBox.setValue(areAllEnabled());
            Device device = (Device) m_Adapter.getRealDeviceList().elementAt(row);
            
            switch (col) {
                case 0:
                    return device;
                case 1:
                    return device.getTypeString();
                case 2:
                    return device.getVendorId() + " " + device.getProductId();
                case 3:
                    return device.getPortName();
                case 4:
                    return device.getPortID();
                    
                case 5:
                	return device;
                default:
                    return null;
            }
        }
        
        /**
         * Binding is editable on every row. The target-ID column is locked for a boot device when
         * isSolarisHost() is true, and for an unsupported product when isLinuxHost() is true.
         * These are the rows that getTableCellRendererComponentComboBox disables.
         */
        public boolean isCellEditable(int row, int column) {
            Device device = (Device) m_Adapter.getRealDeviceList().elementAt(row);
            if (column == 0) {
                return true;
            } else if (column == 5) {
                if ( m_Host.isSolarisHost() && device != null && device.isBootDevice(true)==true) {
                    return false;
                }
                
                if ( m_Host.isLinuxHost() && device != null && (SupportedPlatforms.checkUnsupportedProduct(device.getProductId())==true)) {
                    return false;
                }                
                
                return true;
            }
            return false;
        }
        
        
        /**
         * A null device is skipped rather than counted as unbound. An adapter with no devices
         * gives true.
         */
        public boolean areAllEnabled(){
            boolean bALLEnabled = true;
            int rowCount = getRowCount();
            for (int i = 0; i < rowCount; i++) {
                Device checkDevice = getDevice(i);
                if (checkDevice != null) {
                    if (checkDevice.isBound() == false) {
                        bALLEnabled = false;
                    }
                }
            }
            return bALLEnabled;
        }
        
        
        
        
        
        /**
         * Column 0 ignores the passed value: setValueDefaultBindID flips the device's bound flag
         * from its current state. Columns other than 0 and 5 are ignored.
         */
        public void setValueAt(Object value, int row, int col) {
            Device device = (Device) m_Adapter.getRealDeviceList().elementAt(row);
            switch(col){
            case 0:   
                setValueDefaultBindID(device);
                break;
            case 5:
                setValueTargetID( device, value);
                break;
                default:
            }
            
        }
        /**
         * The toggle applies only to visible devices without failover data. After it, the matching
         * default-ID routine renumbers IDs and rebinds or unbinds hidden devices with the same
         * node name, and the bind-all box is set from the new state. A device that fails that test
         * but is unconfigured is bound outright instead, with its new multipath control cleared to
         * '\0'. Any other device is left untouched.
         */
        private void setValueDefaultBindID(Device device) {
            if (device.isVisible() && !hasFailoverData(device)) {
                if (device.isBound() == false) {
                    device.setBound(true);
                    setDefaultBindID(device.getAdapter(), device);
                } else {
                    device.setBound(false);
                    setDefaultUnBindID(device.getAdapter(), device);
                }
                if (areAllEnabled() == true) {
                    m_EnableAllCheckBox.setValue(true);
                } else {
                    m_EnableAllCheckBox.setValue(false);
                }
            }else if (device.isUnconfigured()){
            	device.setNewMultiPathControl( '\0');
                device.setBound(true);
                setDefaultBindID(device.getAdapter(), device);
            }
        }
        
        /**
         * A chosen ID is swapped, not duplicated: if device A holds 2 and the user picks 5, held
         * by B on the same adapter, B gets 2 and A gets 5. When isLinuxHost() or isSolarisHost()
         * is true, each change is copied to hidden devices on any adapter with the same node name,
         * compared case-insensitively. For a hidden device that is separated, the copy is further
         * limited to the same port name.
         */
        private void setValueTargetID( Device device, Object value) {
                    if ( value instanceof String ) {
                        try {
                            // Non-numeric choices throw here, such as the "Boot: n" or "ID:n"
                            // entries or the empty Linux entries. They end in the catch before any
                            // ID has been changed.
                            int iID = new Integer((String)value).intValue();
                            int iCurrentID = device.getTargetID();
                            for (int i = 0; i < m_Adapter.getRealDeviceList().size(); i++) {
                                Device checkDevice = (Device) m_Adapter.getRealDeviceList().elementAt(i);
                                // Only the first device holding the requested ID is swapped,
                                // because of the break below. This can be the edited device itself
                                // when its current ID is reselected, and then nothing changes.
                                if (checkDevice.getTargetID() == iID) {
                                	checkDevice.setTargetID(iCurrentID);
                                    if (m_Host.isLinuxHost() || m_Host.isSolarisHost()) {
                                        String deviceNodeName = checkDevice.getNodeName();
                                        Vector adapters = m_Host.getRealAdapterList();
                                        for (int j = 0; j < adapters.size(); j++) {
                                            Adapter tempAdapter = (Adapter) adapters.elementAt(j);
                                            Vector compareDevices = tempAdapter.getRealDeviceList();
                                            for (int k = 0; k < compareDevices.size(); k++) {
                                                Device compareDevice = (Device) compareDevices.elementAt(k);
                                                if (compareDevice.getNodeName().equalsIgnoreCase(deviceNodeName)) {
                                                    if (compareDevice.isVisible() == false) {
                                                            if (compareDevice.isSeparated() && checkDevice.getPortName().equalsIgnoreCase(compareDevice.getPortName())) {
                                                                compareDevice.setTargetID(iCurrentID);
                                                            } else if (compareDevice.isSeparated() == false) {
                                                                compareDevice.setTargetID(iCurrentID);
                                                            }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                            // Applied after the swap. If it ran first, the search above would find
                            // the edited device itself holding iID and would never reach the old
                            // owner.
                            device.setTargetID(iID);
                            if (m_Host.isLinuxHost() || m_Host.isSolarisHost()) {
                                String deviceNodeName = device.getNodeName();
                                Vector adapters = m_Host.getRealAdapterList();
                                for (int j = 0; j < adapters.size(); j++) {
                                    Adapter tempAdapter = (Adapter) adapters.elementAt(j);
                                    Vector compareDevices = tempAdapter.getRealDeviceList();
                                    for (int k = 0; k < compareDevices.size(); k++) {
                                        Device compareDevice = (Device) compareDevices.elementAt(k);
                                        if (compareDevice.getNodeName().equalsIgnoreCase(deviceNodeName)) {
                                            if (compareDevice.isVisible() == false) {
                                                if (compareDevice.isSeparated() && device.getPortName().equalsIgnoreCase(compareDevice.getPortName())) {
                                                    compareDevice.setTargetID(iID);
                                                } else if (compareDevice.isSeparated() == false) {
                                                    compareDevice.setTargetID(iID);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }catch(Exception ex){
                        	// Reports the rejected choice through the service's warn call; every
                        	// target ID keeps its value.
                        	MainEntryPoint.getService().warn("Selected Unsupported ID, sticking with the current ID", CallBackUtil.callBackTrace);
                        }
                    }
        }
    }
    
    /**
     * Disabled by savejButton_actionPerformed when changes are pending.
     */
    SANsurferButton saveButton = new SANsurferButton(HBAConstants.getString("save"));
    /**
     * Bind-all check box shared with the model. Its checked state is rewritten whenever a row is
     * read or a bind is toggled, and clicks on it go to enableAllPressed.
     */
    SansurferCheckBox m_EnableAllCheckBox = new SansurferCheckBox();
    /**
     * One check box and one list box per device row, indexed by row number. jbInit sizes both
     * arrays to the device count before fireTableDataChanged, whose renderers index them directly.
     */
    SansurferCheckBox m_CheckBoxTableCells[] = null;
    ListBox m_ListBoxTableCells[] = null;
    
    
    private DecoratedTabPanel m_TabPane = null;
    
	
	/**
	 * Starts the property chain. The current-enable property is requested first, its callback
	 * requests the enable property, and only that second callback runs jbInit, so the UI is built
	 * once both values are known. A failure at either step only prints the trace, and the panel
	 * gets no table.
	 */
	public void getProperties()
	{
		MainEntryPoint.getService().getProperty( HBAConstants.getString("node_config_failover_config_enable_current"), HBAConstants.getString("false"), callBackGetProperty_node_config_failover_config_enable_current);
	}

	/**
	 * Both start as "false" and are replaced by the service results. The failover checks in the
	 * renderers and in hasFailoverData read them, so they hold real values only after the chain
	 * finishes.
	 */
	String node_config_failover_config_enable = "false";
	String node_config_failover_config_enable_current = "false";
	
	/**
	 * Second and last step of the chain; its success builds the UI.
	 */
	final AsyncCallback callBackGetProperty_node_config_failover_config_enable = new AsyncCallback() 
	{
		public void onSuccess(Object result) {
			node_config_failover_config_enable = (String) result; 
	        try {
				jbInit();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		public void onFailure(Throwable caught) {
	        caught.printStackTrace();
		}
	};

	/**
	 * First step of the chain; it stores its result before requesting the next property.
	 */
	final AsyncCallback callBackGetProperty_node_config_failover_config_enable_current = new AsyncCallback() 
	{
		public void onSuccess(Object result) {
			node_config_failover_config_enable_current = (String) result; 
			MainEntryPoint.getService().getProperty( HBAConstants.getString("node_config_failover_config_enable"), HBAConstants.getString("false"), callBackGetProperty_node_config_failover_config_enable);
		}
		public void onFailure(Throwable caught) {
	        caught.printStackTrace();
		}
	};
	

    /**
     * Sets one row's bind check box from the device's state; the column argument is not read. The
     * failover flag starts true, and only a FibreAdapter recomputes it. It then comes from
     * SupportedPlatforms.checkPlatform on the enable property and the host's OS type. It is
     * cleared when the current-enable property is "false" in any case, unless the OS type is the
     * exempt one.
     */
    public void getTableCellRendererComponentCheckBox(int row, int column){
        boolean bFailoverConfigEnabled = true;
        
        Device device = m_PersistentBindingTableModel.getDevice(row);
        if(device != null){
            Adapter adapter = device.getAdapter();
            if (adapter != null && adapter instanceof FibreAdapter) {
                    FibreAdapter fAdapter = (FibreAdapter) adapter;
                    // A boot device on such a host is pinned to its boot target ID and forced
                    // bound before the box is drawn, so it is never shown unbound or with a
                    // different ID.
                    if ( fAdapter.getHost().isSolarisHost() && device.isBootDevice(true)) {
                        if (device.getBootDeviceTargetID() != device.getTargetID()) {
                            device.setTargetID(device.getBootDeviceTargetID());
                        }
                        if (device.isBound() == false) {
                            device.setBound(true);
                        }
                    }
                    bFailoverConfigEnabled = SupportedPlatforms.checkPlatform(node_config_failover_config_enable, fAdapter.getHost().getOSType());
                    if (bFailoverConfigEnabled && (node_config_failover_config_enable_current.equalsIgnoreCase("false")) ) {
                            // Novell is exempt when the config is set to false.
	                        if( fAdapter.getHost().getOSType().indexOf("Novell") != -1 ){
	                        	// node_config_failover_config_enable_current condition excluded for Novell
	                        }else{
		                        bFailoverConfigEnabled = false;
	                        }
                    }
            }
             // Four cases, checked in order. A visible device without failover configuration
             // mirrors its bound flag and stays clickable. A failover-configured device is locked
             // bound when configured, or shown unbound and clickable when unconfigured. Any other
             // configured device mirrors its bound flag. A remaining unconfigured device is shown
             // unchecked but clickable.
             if ( (device.isVisible() && (bFailoverConfigEnabled==false)) ) {
	                if ( device.isBound() == true ) {
	                    m_CheckBoxTableCells[row].setChecked(true);
	                }else {
	                    m_CheckBoxTableCells[row].setChecked(false);
	                }
                m_CheckBoxTableCells[row].setEnabled(true);
            } else if (device.isEnableFailoverConfig() && (bFailoverConfigEnabled==true)) {
                if (device.isUnconfigured() == false) {
                    device.setBound( true);
                    m_CheckBoxTableCells[row].setChecked(true);
                    m_CheckBoxTableCells[row].setEnabled(false);
                }else{
                	device.setBound( false);
                	m_CheckBoxTableCells[row].setChecked(false);
                	m_CheckBoxTableCells[row].setEnabled(true);
                }
            } else if ( device.isUnconfigured() == false ) {
                if ( device.isBound() == true ) {
                    m_CheckBoxTableCells[row].setChecked(true);
                } else {
                    m_CheckBoxTableCells[row].setChecked(false);
                }
                m_CheckBoxTableCells[row].setEnabled(true);
            } else {
                System.out.println("Special unconfigured case.");
            	m_CheckBoxTableCells[row].setChecked(false);
            	m_CheckBoxTableCells[row].setEnabled(true);
            }
        }
    }
    
    /**
     * Uses the same failover flag as the check-box renderer, then empties the list box. The box
     * stays disabled for a hidden device under failover configuration and for any unconfigured
     * device. Otherwise a bound device shows its own target ID as the selected item. The full list
     * of choices is loaded later by getTableCellEditorComponent.
     */
    public void getTableCellRendererComponentComboBox(int row, int column) {
        boolean bFailoverConfigEnabled = true;
        Device device = m_PersistentBindingTableModel.getDevice(row);
        Adapter adapter = device.getAdapter();
        if (adapter instanceof FibreAdapter) {
            FibreAdapter fAdapter = (FibreAdapter) adapter;
            bFailoverConfigEnabled = SupportedPlatforms.checkPlatform(node_config_failover_config_enable, fAdapter.getHost().getOSType());
            if (bFailoverConfigEnabled && (node_config_failover_config_enable_current.equalsIgnoreCase("false")) ) {
                    // Novell is exempt when the config is set to false.
                    if( fAdapter.getHost().getOSType().indexOf("Novell") != -1 ){
                    	// node_config_failover_config_enable_current condition excluded for Novell
                    }else{
                        bFailoverConfigEnabled = false;
                    }
            }
        }
        m_ListBoxTableCells[row].clear();
        if (((device.isVisible() == false) && (bFailoverConfigEnabled == true)) || device.isUnconfigured() == true) {
        	m_ListBoxTableCells[row].setEnabled(false);
        } else {
            if (device.isBound()) {
                String valueString = (new Integer(device.getTargetID())).toString();
                m_ListBoxTableCells[row].addItem(valueString);
                // find the item in the list matching this string value...
                int index = 0;
                while (index < m_ListBoxTableCells[row].getItemCount()) {
                    if (m_ListBoxTableCells[row].getValue(index).equalsIgnoreCase(valueString)) {
                        break;
                    }
                    index++;
                }
                if (index < m_ListBoxTableCells[row].getItemCount()) {
                    m_ListBoxTableCells[row].setSelectedIndex(index);
                }
            }
            // Checked after the selection. A Solaris boot device, or an unsupported product when
            // the OS-type test on the next branch matches, gets a fixed "Boot: n" or "ID:n" entry
            // appended, and the box is disabled.
            if ( m_Host.isSolarisHost()&& device.isBootDevice(true)) {
                Label bootJLabel = new Label( "Boot:  " + device.getBootDeviceTargetID());
                m_ListBoxTableCells[row].addItem(bootJLabel.getText());
                m_ListBoxTableCells[row].setEnabled(false);
            } else if (m_Host.getOSType().indexOf("Linux") != -1 &&(SupportedPlatforms.checkUnsupportedProduct(device.getProductId())==true)) {
                Label bootJLabel = new Label( "ID:" + device.getTargetID());
                m_ListBoxTableCells[row].addItem(bootJLabel.getText());
                m_ListBoxTableCells[row].setEnabled(false);
            } else {
                m_ListBoxTableCells[row].setEnabled(true);
            }
        }
    }


    
    /**
     * Runs when a cell edit starts. It builds the row's choices into Items and moves the device's
     * current target ID to the front by swapping it with Items[0]. It then refills the row's list
     * box and selects the first item. Example: Items "0","1","2" with target ID 2 become
     * "2","1","0", so 2 shows as selected. Null slots, left for boot-held IDs on some hosts, are
     * skipped by the search.
     */
    public void getTableCellEditorComponent(int row, int column) {
        // Row -1 yields null, and the method returns leaving the list box as it was.
        m_Device = (Device) m_PersistentBindingTableModel.getValueAt(row,5);
        if ( m_Device == null) {
            return;
        }
        
        // Items must be non-null here. jbInit calls buildItems() before any edit can start, and
        // every branch of buildItems assigns Items.
        synchronized (Items) {
            buildItems(row);
            if (Items.length > 0) {
                String Current = Items[0];
                String Select = (new Integer(m_Device.getTargetID())).toString();
                for (int i = 0; i < Items.length; i++) {
                    if (Items[i] != null) {
                        if (Items[i].equalsIgnoreCase(Select)) {
                            String New = Items[i];
                            Items[i] = Current;
                            Items[0] = New;
                            break;
                        }
                    }
                }
                for (int i = 0; i < Items.length; i++) {
                }
            }
        }
    	ListBox box = m_ListBoxTableCells[row];
    	box.clear();
        for (int i = 0; i < Items.length; i++) {
            box.addItem(Items[i]);
        }
        
        // Selects the first entry. The swap above made that entry the current ID whenever the ID
        // was in the list.
        int iCount = box.getItemCount();
        if((iCount)>0)
        	box.setSelectedIndex(0);

    }

    /**
     * Only records the adapter, its host and the host's adapter list. The widgets are built
     * asynchronously, after both properties arrive.
     */
    public AdapterTargetPersistentBindingTabPanel(FibreAdapter adapter)
    {
        m_Adapter = adapter;
        m_Host = adapter.getHost();
        m_AdapterList = m_Host.getRealAdapterList();
		this.getProperties();
    }

    /**
     * Rebuilds the model rows from the device list. Column 0 starts as false and is then set by
     * the check-box renderer. The text columns come from getValueAt, and column 5 holds the row's
     * ListBox widget. The row count is taken before removeAll; the model still works after
     * removeAll because its count and values come from the adapter, not from stored rows.
     */
    public void fireTableDataChanged() {
        int targetCount =  m_PersistentBindingTableModel.getAllDeviceObjects().length;
        m_PersistentBindingTableModel.removeAll();
        for (int rowCount = 0; rowCount < targetCount;rowCount++)
        {
            m_PersistentBindingTableModel.addRow(rowCount, new Object[]{new Boolean(Boolean.FALSE.booleanValue()),m_PersistentBindingTableModel.getValueAt(rowCount,1),m_PersistentBindingTableModel.getValueAt(rowCount,2),m_PersistentBindingTableModel.getValueAt(rowCount,3),m_PersistentBindingTableModel.getValueAt(rowCount,4),m_ListBoxTableCells[rowCount]});
        }
        // The renderers run only after every row exists. They index the cell arrays by row, so
        // those arrays need at least targetCount entries.
        for (int rowCount = 0; rowCount < targetCount;rowCount++){
        	getTableCellRendererComponentCheckBox(rowCount, 0);
            getTableCellRendererComponentComboBox(rowCount, 5);
        }
        
        // the grid does not exist yet on the first call from jbInit
        if (m_PersistListTable != null) {
            m_PersistListTable.display();
        }
    }

    
    /**
     * Builds the panel once the failover properties are known: header, model, per-row widgets,
     * grid with its edit listener, and buttons. It ends with a full validateBindConfiguration pass
     * and the bind-all state. The model needs the bind-all box before any row is read, and the
     * cell arrays must exist before fireTableDataChanged.
     */
    private void jbInit() {
    	m_EnableAllCheckBox.addClickListener(new ClickListener() {

			public void onClick(Widget sender) {
		  		enableAllPressed();
				
			}
    		
    	});
        if(m_Adapter.getDeviceCount() == 0) {
        	m_FailoverLabel = new Label(HBAConstants.getString("No_Devices_Found"));
        	m_Device = null;
        }    
        
       
        // The last header argument is true when any of the three adapter-kind checks holds; the
        // same checks decide the MAC row below. The casts rely on m_Adapter still being the
        // FibreAdapter given to the constructor.
        m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true, ((FibreAdapter)m_Adapter).isVirtualAdapter(),(((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter()));
        m_HeaderPanel.setHostName(m_Host.getHostName());
        // iSCSI headers show only the adapter name and port. Other headers also show port name,
        // node name, port ID and, for the three adapter kinds, the MAC.
        if (m_Adapter.isiSCSIAdapter()) {
        	m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
        	m_HeaderPanel.setPort( m_Adapter.getRealPortNumber() + "" , ((FibreAdapter)m_Adapter).isVirtualAdapter());
        } else {
        	m_HeaderPanel.setPort( m_Adapter.getRealPortNumber() + "" , ((FibreAdapter)m_Adapter).isVirtualAdapter());
        	m_HeaderPanel.setAdapterName( m_Adapter.getHardwareType());
        	m_HeaderPanel.setPortName(((FibreAdapter)m_Adapter).getPortName());
        	m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapter).getNodeName());
        	m_HeaderPanel.setPortID(((FibreAdapter)m_Adapter).getPortID());
        	if (((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter()) {
        		m_HeaderPanel.setMAC(((FibreAdapter)m_Adapter).getFCoEMAC());
        	}
        }
        this.add(m_HeaderPanel);

        
        // The model starts with no stored rows; fireTableDataChanged adds them. The bind-all box
        // is attached on the next line, because fireTableDataChanged calls getValueAt, which sets
        // that box.
        m_PersistentBindingTableModel = new PersistentBindingTableModel( (Object[][]) null);
        m_PersistentBindingTableModel.setEnableAllCheckBox(m_EnableAllCheckBox);
        int targetCount = m_PersistentBindingTableModel.getAllDeviceObjects().length;  
        m_CheckBoxTableCells = new SansurferCheckBox[targetCount];
        for(int cnt = 0; cnt < targetCount; cnt++){
            final int count = cnt;
    		m_CheckBoxTableCells[cnt] = new SansurferCheckBox(); 
            m_CheckBoxTableCells[cnt].addClickHandler(new ClickHandler() {
                
                public void onClick(ClickEvent pressed) {
            		
                }
            });
    		m_CheckBoxTableCells[cnt].addClickListener(new ClickListener() {
    			public void onClick(Widget sender) {
   
    		  		
    			}
    		});
        }
        
        // Each row's list box is made visible again whenever it is clicked or changed.
        m_ListBoxTableCells = new ListBox[targetCount];

        for(int cnt = 0; cnt < targetCount; cnt++){
            final int count = cnt;
        	m_ListBoxTableCells[cnt] = new ListBox();
        	m_ListBoxTableCells[cnt].addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
		  			m_ListBoxTableCells[count].setVisible(true);
				}
        	});
        	m_ListBoxTableCells[cnt].addChangeHandler(new ChangeHandler() {
				public void onChange(ChangeEvent event) {
		    		m_ListBoxTableCells[count].setVisible(true);
				}
           		
        	});
        }
    

        // Runs before the grid exists, so rows and widget states are ready when the grid is
        // created and bound to the model.
        fireTableDataChanged();
        m_PersistListTable=m_EditableGridPanel.createEditableGrid(m_PersistentBindingTableModel.columnNames,m_PersistentBindingTableModel.columnClasses,null);
        m_PersistListTable.setModel( m_PersistentBindingTableModel);
        m_PersistListTable.resize();
        
        // Pushes finished edits back into the model. A bind edit enables and focuses the row's
        // list box when the new value is true, and disables it when false. A target-ID edit passes
        // the selected item's text to setValueAt; nothing is passed when no item is selected.
        m_PersistListTable.addEditCellListener(new EditCellListener(){

			public boolean onFinishEdit(GridCell cell, Object newValue) {
				switch (cell.getColumn()) { 
				case 0 : //The first column holds Boolean values.
						if(newValue instanceof Boolean) {
							// Toggles the bound flag from the device's current state, whatever the
							// Boolean holds.
							m_PersistentBindingTableModel.setValueAt(newValue,cell.getRow(),cell.getColumn());
							m_ListBoxTableCells[cell.getRow()].setEnabled(((Boolean)newValue).booleanValue());
							m_ListBoxTableCells[cell.getRow()].setFocus(((Boolean)newValue).booleanValue());
							cell.setFocus(((Boolean)newValue).booleanValue());
							
						}
						else {
							Window.alert("newValue instance of " + newValue.getClass().toString() + " class; should have been instance of Boolean class");
						}
						break;
				case 5 :
						// Column 5 cells carry the row's ListBox, placed there by
						// fireTableDataChanged.
						if(newValue instanceof ListBox) {
							((ListBox)newValue).setVisible(true);
							if (((ListBox)newValue).getSelectedIndex() >= 0) {
								m_PersistentBindingTableModel.setValueAt(((ListBox)newValue).getItemText(((ListBox)newValue).getSelectedIndex()),cell.getRow(),cell.getColumn());
							}
						}
						else {
							Window.alert("newValue instance of " + newValue.getClass().toString() + " class; was expecting ListBox class.");
						}  
						break;
						
				}
				return true;
			}

			// Runs for any column. It reloads the row's target-ID choices and enables and shows
			// the row's list box before the edit proceeds.
			public boolean onStartEdit(GridCell cell) {
	      			
					getTableCellEditorComponent(cell.getRow(),cell.getColumn());
			      	m_ListBoxTableCells[cell.getRow()].setEnabled(true);
					m_ListBoxTableCells[cell.getRow()].setVisible(true);
					return true;
			}
        });
		m_EditableGridPanel.setArrowsVisible(false);
		m_EditableGridPanel.setBottomPagerVisible(false);
		m_EditableGridPanel.setBottomToolbarVisible(false);
		m_EditableGridPanel.setTopPagerVisible(false);
		m_EditableGridPanel.setTopToolbarVisible(false);
		m_EditableGridPanel.setPageNumberBoxDisplayed(false);
		m_EditableGridPanel.setResizable(true);
		m_EditableGridPanel.setAscending(true);
		// Pixel widths, in model column order.
		m_PersistListTable.setColumnWidth(0, 50);
        m_PersistListTable.setColumnWidth(1, 80);
        m_PersistListTable.setColumnWidth(2, 120);
        m_PersistListTable.setColumnWidth(3, 180);
        m_PersistListTable.setColumnWidth(4, 120);
        m_PersistListTable.setColumnWidth(5, 80);
        
		m_PersistListTable.setColumnResizingAllowed(true);

		m_EditableGridPanel.display();
        // Fills Items for the grid's current row, or with an empty array when there is no current
        // row, so Items is set before the first edit reaches getTableCellEditorComponent.
        buildItems();
		HorizontalPanel buttonPanel = new HorizontalPanel();
       	buttonPanel.add(saveButton);
		saveButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
		  		savejButton_actionPerformed(sender);
			}
    		});
        
        SANsurferButton cancelButton = new SANsurferButton(HBAConstants.getString("Cancel"));
       	buttonPanel.add(cancelButton);
		cancelButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
		  		canceljButton_actionPerformed(sender);
			}
		});


            VerticalPanel tablePanel = new VerticalPanel();

	        m_EnableAllCheckBox.setText(HBAConstants.getString("bind_all"));
		// The bind-all box is added only when the adapter reports devices.
		if(m_Adapter.getDeviceCount() > 0) {
		   tablePanel.add(m_EnableAllCheckBox);
		}                
		tablePanel.add(m_EditableGridPanel);
            tablePanel.setPixelSize(600, 300);
            add(tablePanel);
            m_TablePanel = tablePanel;
            this.add(buttonPanel);
        // Validation can force failover devices bound, so the bind-all box is set from
        // areAllEnabled only after it.
        validateBindConfiguration();
        if (m_PersistentBindingTableModel.areAllEnabled()) {
            m_EnableAllCheckBox.setChecked(true);
        } else {
            m_EnableAllCheckBox.setChecked(false);
        }
    }

	/**
	 * Routes a click on the bind-all box by its new checked state.
	 */
	private void enableAllPressed() {
		if(m_EnableAllCheckBox.isChecked() == true){
			enableAll();
		}else{
			disableAll();
		}
	}

	private void enableAll(){
        
    }
    
    void enableAlljButton_mousePressed() {
        enableAll();
    }
    
    private void disableAll() {
        
    }
    
    void disableAlljButton_mousePressed() {
        disableAll();
    }
    
    void invertStatejButton_mousePressed() {
        
    }
    
    public void configurationChanged() {
    }
    
    /**
     * Cancel reverts pending edits on every adapter of the host, not only this one.
     */
    void canceljButton_actionPerformed(Widget sender) {
        CancelConfiguration();
        configurationChanged();
    }
    
    public boolean componentUpdated() {
        return isChanged();
    }
    
    /**
     * Returns true at the first device that has a new bind and no failover data. It also returns
     * true at the first device whose edited target ID differs from the committed one from
     * getTarget(). For example, a device moved from target 3 to 1 reports a change even when
     * nothing was rebound.
     */
    private boolean isChanged() {
        boolean bPersistentNeedUpdate = false;
        for (int i = 0; i < m_Adapter.getRealDeviceList().size(); i++) {
            Device checkDevice = (Device) m_Adapter.getRealDeviceList().elementAt(i);
            if (checkDevice.hasNewBind()) {
                if ( hasFailoverData(checkDevice) == false) {
                        bPersistentNeedUpdate = true;
                        break;
                }
            }
            if ( checkDevice.getTargetID() != checkDevice.getTarget()){
            	bPersistentNeedUpdate = true;
            	break;
            }
        }
        return bPersistentNeedUpdate;
    }
        
    /**
     * With pending changes it disables the save button. Without changes it shows the
     * No_Changes_Save text in an alert.
     */
    void savejButton_actionPerformed(Widget sender) {
    	boolean bPersistentNeedUpdate = isChanged();
        if (bPersistentNeedUpdate == true) {
            Vector adapterVector = m_Host.getRealAdapterList();
            Vector tempVec = new Vector();
            for (int j = 0; j < adapterVector.size(); j++) {
                if (SupportedVersions.isQLCDriverVersion(m_Host, (Adapter) adapterVector.elementAt(j)) == false && (((Adapter) adapterVector.elementAt(j)) instanceof FibreAdapter)) {
                    tempVec.addElement((Adapter) adapterVector.elementAt(j));
                }
            }
            if( m_Host.getSecurityContext() == null ){
            }	   
            saveButton.setEnabled(false);
		} else {
	    	Window.alert(HBAConstants.getString("No_Changes_Save"));
		}
    }

	/**
	 * For each device of every adapter on the host, it discards pending configuration, bind and
	 * LUN-mask edits. It also resets the edited target ID to the committed value from getTarget(),
	 * so the ID comparison in isChanged no longer reports those devices.
	 */
	public void CancelConfiguration() {
	    Vector adapterList = m_Host.getRealAdapterList();
	    for (int j = 0; j < adapterList.size(); j++) {
	        Adapter adapter = (Adapter) adapterList.elementAt(j);
	        Vector deviceList = adapter.getRealDeviceList();
	        for (int k = 0; k < deviceList.size(); k++) {
	            Device device = (Device) deviceList.elementAt(k);
	            device.cancelDeviceConfiguration();
	            device.cancelBind();
	            device.cancelLUNMask();
				device.setTargetID(device.getTarget());
	        }
	    }
	}
	
	/**
	 * Returns false when the subsystem device/vendor ID pair is not in the shared table; otherwise
	 * it returns that entry's own flag.
	 */
	public boolean isFibreLiteAdapter(Adapter adapter) {
		boolean bFibreLite = false;
	    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
	    if (adapterSubSystemID != null) {
	        if (adapterSubSystemID.isFibreLiteAdapter()) {
	        	bFibreLite = true;
	        }
	    }
		return bFibreLite;
	}


    /**
     * A device has failover data only when failover configuration is on for this host, using the
     * same platform check and exemption as the renderers. Some device on any host adapter that
     * basicEquals it, checkDevice itself included, must also be hidden or unconfigured. With the
     * feature off it returns false without scanning.
     */
    public boolean hasFailoverData(Device checkDevice) {
        Vector adapterList = m_Host.getRealAdapterList();
        boolean bFailoverData = SupportedPlatforms.checkPlatform(node_config_failover_config_enable,  m_Host.getOSType());
        if (bFailoverData && (node_config_failover_config_enable_current.equalsIgnoreCase("false")) ) {
            // Novell is exempt when the config is set to false.
            if( m_Host.isNovellHost() ){
            	// node_config_failover_config_enable_current condition excluded for Novell
            }else{
            	bFailoverData = false;
            }
        }
        if (bFailoverData == false) {
                return bFailoverData;
        }
        bFailoverData = false;
        for (int i = 0; i < adapterList.size(); i++) {
            Vector deviceList = ((Adapter) adapterList.elementAt(i)).getRealDeviceList();
            for (int j = 0; j < deviceList.size(); j++) {
                Device device = (Device) deviceList.elementAt(j);
                if (device.basicEquals(checkDevice)) {
    					if ( device.isHidden() || device.isUnconfigured()) {
                            bFailoverData = true;
                        // The break leaves only the inner loop. The result is already true, and
                        // later adapters cannot clear it.
                        break;
                    }
                }
            }
        }
    return bFailoverData;
    }
    
    
    /**
     * Called after a device is unbound. When isWindowsHost() is true, IDs are compacted. Each
     * bound device above the freed ID moves down one, swapping with any other bound holder of that
     * lower ID. Unbound devices are then numbered from the bound count upward. Example with [A:0,
     * S:1, B:2, C:3] and S unbound: B becomes 1, C becomes 2, and S gets 3. Hidden devices with
     * S's node name are then unbound and everything is revalidated.
     */
    private void setDefaultUnBindID(Adapter adapter, Device selectedDevice) {
	    Device device;
	    int iBoundCount = 0;
	    if (m_Host.isWindowsHost()) {
	        int iAvailID = selectedDevice.getTargetID();
	        
	        Vector devices = adapter.getRealDeviceList();
	        for (int j = 0; j < devices.size(); j++) {
	            boolean bFound = false;
	            device = (Device) devices.elementAt(j);
	            if (device.isBound()) {
	                iBoundCount++;
	            }
	            if (device.isBound()) {
	                if (device.getTargetID() > iAvailID) {
	                    int iSwap = device.getTargetID() - 1;
	                    Device swapDevice = null;
	                    for (int k = 0; k < devices.size(); k++) {
	                        swapDevice = (Device) devices.elementAt(k);
	                        if ( swapDevice.isBound() == true) {
	                            if (swapDevice.getTargetID() == iSwap) {
	                                bFound = true;
	                                break;
	                            }
	                        }
	                    }
	                    if (bFound == true) {
	                        if (swapDevice.basicEquals(device) == false) {
	                            swapDevice.setTargetID(device.getTargetID());
	                        }
	                    }
	                    device.setTargetID(device.getTargetID() - 1);
	                }
	            }
	        }
	        // Runs after compaction, so unbound devices, including the one just freed, get IDs
	        // from the bound count upward in list order.
	        for (int j = 0; j < devices.size(); j++) {
	            device = (Device) devices.elementAt(j);
	            if (device.isBound() == false) {
	                device.setTargetID(iBoundCount++);
	            }
	        }
	    }
	    // Node names are compared case-sensitively here, unlike in setValueTargetID.
	    for (int i = 0; i < m_AdapterList.size(); i++) {
	        adapter = (Adapter) m_AdapterList.elementAt(i);
	        Vector devices = adapter.getRealDeviceList();
	        for (int j = 0; j < devices.size(); j++) {
	            device = (Device) devices.elementAt(j);
	            if ( device.isHidden()) {
	                if (selectedDevice.getNodeName().equals(device.getNodeName())) {
	                    device.setBound(false);
	                }
	            }
	        }
	    }
	    validateBindConfiguration();
	}

	/**
	 * Called after a device is bound. When isWindowsHost() is true, the device takes the lowest
	 * free ID from getNextAvailID, with the unsupported-product shortcut ignored. Hidden devices
	 * on any adapter with the same node name are bound as well, and the whole configuration is
	 * revalidated.
	 */
	private void setDefaultBindID(Adapter adapter, Device selectedDevice) {
	    
	    if (m_Host.isWindowsHost()) {
	        Device[] devices = adapter.getDeviceList();
	        if (devices != null) {
	            selectedDevice.setTargetID(getNextAvailID(devices, selectedDevice, true));
	        }
	    }
	    for (int i = 0; i < m_AdapterList.size(); i++) {
	        adapter = (Adapter) m_AdapterList.elementAt(i);
	        Vector devices = adapter.getRealDeviceList();
	        for (int j = 0; j < devices.size(); j++) {
	            Device device = (Device) devices.elementAt(j);
	            if (device.isHidden()) {
	                if (selectedDevice.getNodeName().equals(device.getNodeName())) {
	                    device.setBound(true);
	                }
	            }
	        }
	    }
	    validateBindConfiguration();

	}

	/**
	 * Runs in three passes. First, across every adapter, configured devices without failover data
	 * get their new multipath control cleared to '\0', devices with failover data are forced
	 * bound, and every LUN of a non-failover device gets '@'. Second, when isSolarisHost() is
	 * true, unconfigured or out-of-range IDs are placed. Third, duplicate target IDs among this
	 * adapter's visible bound devices are split; when isWindowsHost() is true, validateTargetIDs
	 * then closes the gaps.
	 */
	private void validateBindConfiguration() {
	    Device device;
	    for (int i = 0; i < m_AdapterList.size(); i++) {
	        Adapter adapter = (Adapter) m_AdapterList.elementAt(i);
	        Vector devices = adapter.getRealDeviceList();
	        for (int j = 0; j < devices.size(); j++) {
	            device = (Device) devices.elementAt(j);
				boolean bFailover = hasFailoverData(device);
				 if(bFailover== false && device.isUnconfigured()== false) {
					    device.setNewMultiPathControl( '\0');
			        }

				if ( bFailover == true) {
						device.setBound(true);
			    }
					 Object[] luns = device.getLUNList();
					 for (int k = 0; k < luns.length; k++) {
				    	LUN lun = (LUN) luns[k];
				    	 if(bFailover== false) {
				    		 lun.setNewMultiPathControl( '@', true);
				    	 }
					 }
	                
	        }
	    }
	    // now validate all the target id/bind ids
		if (m_Host.isSolarisHost() ) {
			setUnconfiguredEntries(m_AdapterList);
		}
	    // From here on only m_Adapter's device array is checked. A null array ends validation
	    // after the earlier passes.
	    Device[] devices = m_Adapter.getDeviceList();
	    int iVisibleCount = 0;
	    if(devices == null){
			return;
	    }

	    // Counted before duplicates are split. Splitting changes only IDs, not which devices are
	    // visible and bound, so the count stays valid for validateTargetIDs.
	    for (int i = 0; i < devices.length; i++) {
	        device = devices[i];
	        if (device != null) {
	            if ((device.isVisible() == true) && (device.isBound() == true)) {
	                iVisibleCount++;
	            }
	        }
	    }
	    
	    // Each colliding pair is met first with the lower array index as device, so the later
	    // device moves to the next free ID: with [A:2, B:2], B moves and A keeps 2. IDs of -1 are
	    // not compared. When isSolarisHost() is true a boot device is not moved, so its partner
	    // moves when the pair is met the other way round.
	    for (int i = 0; i < devices.length; i++) {
		device = devices[i];
		for (int j = 0; j < devices.length; j++) {
			Device compareDevice = devices[j];
			if ((device != null) && (compareDevice != null)) {
			    if ((device.isVisible() == true) && (compareDevice.isVisible() == true)) {
			        if ((device.isBound() == true) && (compareDevice.isBound() == true)) {
			            if (!device.basicEquals(compareDevice)) {
			                if ((device.getTargetID() != -1) && (compareDevice.getTargetID() != -1)) {
			                    if (device.getTargetID() == compareDevice.getTargetID()) {
					            if (m_Host.isSolarisHost() && (!compareDevice.isBootDevice(true))) { 
			                    	// Both devices still hold the duplicate ID at this point, so
			                    	// getNextAvailID does not return it.
			                    	int iAvailID = getNextAvailID(devices, compareDevice, false);
			                        compareDevice.setTargetID(iAvailID);
					            } else if (!m_Host.isSolarisHost()) {
			                    	int iAvailID = getNextAvailID(devices, compareDevice, false);
			                        compareDevice.setTargetID(iAvailID);
		                        }
		                    }
		                }
		            }
				}
			}
		}
	    }
	    }
	    if(m_Host.isWindowsHost()) {
	        validateTargetIDs(devices, iVisibleCount);
	    }
	}

     /**
      * Works per adapter. A device that is unconfigured, or whose edited or committed ID is 2048
      * or more, gets the lowest ID from 0 to 2047 not held by a visible or unconfigured device on
      * that adapter. For example, with 0, 1 and 3 taken it gets 2. That ID is stored as both the
      * edited and the committed ID. When nothing is free, iAvailID keeps its earlier value, 2047
      * at first. The parameter hides the field of the same name.
      */
     private void  setUnconfiguredEntries(Vector m_AdapterList){
    	 Device device;
    	 
         for( int h = 0; h<m_AdapterList.size(); h++) {         	
	         Adapter adapter = (Adapter) m_AdapterList.elementAt(h);
	         Vector devices = adapter.getRealDeviceList();
	         int iAvailID = 2047;
	         for (int i = 0; i < devices.size(); i++) {
	             device = (Device) devices.elementAt(i);
	             if( device.isUnconfigured() || device.getTargetID() >= 2048 || device.getTarget() >= 2048 ){
	                 for( int j=0; j<2048; j++){
	                     boolean bFound = false;
	                     for( int k=0; k<devices.size(); k++){
	                         Device availDevice =(Device)devices.elementAt(k);
	                         // An unconfigured device counts as holding its own current ID, so
	                         // that ID is never picked for it.
	                         if( availDevice.isVisible() || availDevice.isUnconfigured() ){
		                         if( availDevice.getTargetID() ==j ){
	                    			 bFound = true;
		                             break;
	                             }
	                         }
	 
	                     }
	                     if(!bFound){
	                          iAvailID = j;
	                          break;
	                     }
	                 }
	                 device.setTargetID(iAvailID);
	                 device.setTarget(iAvailID);
	             }
	         }
         }
     }

    /**
     * Closes gaps so that IDs 0 to iVisibleCount-1 are all held. For each missing i, the visible
     * bound device with the highest ID met so far is moved to i, as both the edited and the
     * committed ID; nextDevice is not reset between values of i. Example with IDs [0, 2, 5]: 1 is
     * missing, so the device at 5 moves to 1, giving 0, 2, 1.
     */
    private void validateTargetIDs(Device[] devices, int iVisibleCount) {
        Device device;
        Device nextDevice = null;
        for (int i = 0; i < iVisibleCount; i++) {
            boolean bFound = false;
            for (int j = 0; j < devices.length; j++) {
                device = devices[j];
                if (device != null) {
                    if (device.isBound() == true) {
                        if ((device.isVisible() == true) && (device.getTargetID() != -1)) {
                            if (device.getTargetID() == i) {
                                bFound = true;
                                break;
                            }
                        }
                    }
                    if (device.isVisible() == true) {
                        if (device.isBound() == true) {
                            if ((nextDevice == null) || (nextDevice.getTargetID() < device.getTargetID())) {
                                nextDevice = device;
                            }
                        }
                    }
                }
            }
            if ((!bFound) && (nextDevice != null)) {
                nextDevice.setTargetID(i);
                nextDevice.setTarget(i);
            }
        }
    }

	/**
	 * Returns the lowest ID below the host's limit (255, or 2048 when isSolarisHost() is true)
	 * that no visible bound device in the array holds. When isLinuxHost() is true, the ID must
	 * also not be held by an unsupported product. With 0 and 1 taken it returns 2. With every ID
	 * taken it returns 0.
	 */
	int getNextAvailID(Device[] devices, Device device, boolean bIgnoreUnsupported) {
	    Device visibleDevice = null;
	    
	    int iAvailID = 0;
	    // Unless the caller asks to ignore this, an unsupported product on such a host keeps its
	    // current ID instead of receiving a new one.
	    if (!(bIgnoreUnsupported) && (m_Host.isLinuxHost() && (device != null))) {
		    if ( SupportedPlatforms.checkUnsupportedProduct(device.getProductId())==true) {
		        return device.getTargetID();
	        }
	    }
	 
	    int iPossibleID = 255;
	    if ( m_Host.isSolarisHost()) {
	        iPossibleID = 2048;
	    }
	    for (int i = 0; i < iPossibleID; i++) {
	        boolean bFound = false;
	        for (int j = 0; j < devices.length; j++) {
	            visibleDevice = devices[j];
	            if (visibleDevice != null) {
	                if ((visibleDevice.isVisible() == true) && (visibleDevice.isBound() == true)) {
	                    if (visibleDevice.getTargetID() != -1) {
	                        if (visibleDevice.getTargetID() == i) {
	                            bFound = true;
	                            break;
	                        }
	                    }
	                }
	            }
	        }
	        int iTargetID = -1;
	        if ( m_Host.isLinuxHost()) {
	            // An unsupported product reserves its ID here whether or not it is visible or
	            // bound.
	            for (int l = 0; l < devices.length; l++) {
	                visibleDevice = devices[l];
			    	if (SupportedPlatforms.checkUnsupportedProduct(visibleDevice.getProductId())==true) {
	                    if (visibleDevice.getTargetID() == i) {
	                        iTargetID = i;
	                    }
	                }
	            }
	        }
	        if ((!bFound) && (iTargetID == -1)) {
	             iAvailID = i;
	             return iAvailID;
	        }
	    }
	
	return iAvailID;
}
    
    /**
     * Builds choices for the device in a table row; row -1 gives an empty list.
     */
    public void buildItems(int iIndex) {
		m_Device = (Device) m_PersistentBindingTableModel.getValueAt(iIndex,5);
    	buildItems(m_Device);
    }
    
    /**
     * Uses the grid's current row, so m_PersistListTable must already exist.
     */
    public void buildItems() {
		m_Device = (Device) m_PersistentBindingTableModel.getValueAt(m_PersistListTable.getCurrentRow(),5);
    	buildItems(m_Device);
    }
    
    /**
     * Only a bound, visible device gets choices, and the host OS test picks the ID range. Any
     * other device gets an empty array, so callers can iterate Items without a null check. The
     * parameter hides the m_Device field.
     */
    private void buildItems(Device m_Device){
        if (m_Device != null) {
            if (m_Device.isBound()) {
            	
            }
        }
        if ((m_Device != null) && (m_Device.isBound()) && (m_Device.isVisible())) {
             if ( m_Host.isWindowsHost() == true){
                buildItemsWindows( m_Adapter);
            } else if ( m_Host.isLinuxHost()==true) {
                buildItemsLinux( m_Adapter, m_Host);
            } else if ( m_Host.isSolarisHost() == true) {
                buildItemsSolaris( m_Adapter);
            } else {
                buildItemsOtherOS( m_Adapter);
            }
        } else {
        	// Leave Items empty rather than null
        	Items = new String[0];
        	}
    }
    
    /**
     * Offers exactly as many IDs as there are visible bound devices on the adapter: three gives
     * "0", "1", "2".
     */
    private void buildItemsWindows(Adapter m_Adapter) {
        int iBound = 0;
        Device device;
        for (int i = 0; i < m_Adapter.getRealDeviceList().size(); i++) {
            device = (Device) m_Adapter.getRealDeviceList().elementAt(i);
            if ((device.isVisible() == true) && (device.isBound() == true)) {
                iBound++;
            }
        }
        Items = new String[iBound];
        for (int i = 0; i < iBound; i++) {
            Items[i] = (new Integer(i)).toString();
        }
        
    }
    /**
     * Offers IDs 0 to 254. An ID held by an unsupported product becomes an empty string, which
     * setValueTargetID rejects when parsing. If the adapter's device array is null, every slot
     * stays null.
     */
    private void buildItemsLinux(Adapter m_Adapter, Host m_Host) {
        int iTargetCount = 255;
        Items = new String[iTargetCount];
        for (int i = 0; i < iTargetCount; i++) {
            int iTargetID = -1;
            Device device;
            Device[] devices = m_Adapter.getDeviceList();
            if(devices == null){
            	  	continue;
            }
		       	if (m_Host.isLinuxHost()) {
		            for (int l = 0; l < devices.length; l++) {
		                device = devices[l];
				    	if (SupportedPlatforms.checkUnsupportedProduct(device.getProductId())==true) {
		                    if (device.getTargetID() == i) {
		                        iTargetID = i;
		                    }
	                }
		            }
		        }
	            if ((iTargetID != -1) && (i == iTargetID)) {
	                Items[i] = "";
	            } else {
	                Items[i] = (new Integer(i)).toString();
	            }
       }
    }
    /**
     * Offers IDs 0 to 2047. A slot that matches a boot device's boot target ID stays null, and the
     * editor's search skips it.
     */
    private void buildItemsSolaris(Adapter m_Adapter) {
        Items = new String[2048];
        for (int i = 0; i < 2048; i++) {
        	Device[] checkDevices = m_Adapter.getDeviceList();
    		boolean bBoot = false;
    		if(checkDevices == null){ continue; }
          	for (int k = 0; k < checkDevices.length; k++) {
    			Device checkDevice = checkDevices[k];
    			if (checkDevice != null) {
	                if (checkDevice.getBootDeviceTargetID() == i) {
	                	if ( checkDevice.isBootDevice(true)) {
	                		bBoot = true;
	                	}
	                }
    			}
          	}
          	if(!bBoot){ //Skip target IDs held by a boot device
          		Items[i] = (new Integer(i)).toString();
          	}
        }
    }
    /**
     * Offers IDs 0 to 255, leaving null any slot equal to the current target ID of a boot device.
     */
    private void buildItemsOtherOS(Adapter m_Adapter) {
        Items = new String[256];
        for (int i = 0; i < 256; i++) {
        	Device[] checkDevices = m_Adapter.getDeviceList();
    		boolean bBoot = false;
    		if(checkDevices == null){ continue; }
          	for (int k = 0; k < checkDevices.length; k++) {
    			Device checkDevice = checkDevices[k];
    			if (checkDevice != null) {
	                if (checkDevice.getTargetID() == i) {
	                	if ( checkDevice.isBootDevice(true)) {
	                		bBoot = true;
	                	}
	                }
    			}
          	}
          	if(!bBoot){
          		Items[i] = (new Integer(i)).toString();
          	}
        }
    }
    
    
    public void componentHidden() {
    }

    public void componentMoved() {
    }

    public void componentShown() {
    }

    public void componentResized() {
    }

    private class TableMouseHandler {
        private Host m_HostRef = null;
        
        public TableMouseHandler( Host host) {
            m_HostRef = host;
        }
        
        public void mouseReleased() {
        }
    }
    
    private class MoreInfoListener 
	{
	}
    

}
