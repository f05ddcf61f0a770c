/*
 * Builds a GXT/GWT panel that shows one fibre adapter's header details and, when the adapter has
 * devices, a grid of per-target bind flags and target IDs backed by one DeviceData object that
 * holds pending edits. Cell renderers create a checkbox and a combo box for each row, and their
 * listeners write changes into DeviceData through setValueAt and then reconfigure the grid, which
 * runs the renderers again. Save gathers the host's fibre adapters into an AdapterList and sends
 * it, asking for a password first when the host has no stored security context. The result
 * callback then applies or reverts the pending state. Cancel, and the end of construction, revert
 * DeviceData and redraw the grid.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.FieldEvent;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.Label;
import com.extjs.gxt.ui.client.widget.form.CheckBox;
import com.extjs.gxt.ui.client.widget.form.ComboBox;
import com.extjs.gxt.ui.client.widget.form.SimpleComboBox;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.extjs.gxt.ui.client.widget.grid.CellEditor;
import com.extjs.gxt.ui.client.widget.grid.CheckColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnData;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.EditorGrid;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.GridCellRenderer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Stacks the header, the grid panel and the Save/Cancel row top to bottom. With no devices it
 * holds only the header and a label.
 */
public class AdapterTargetPersistentBindingTabPanel2 extends VerticalPanel
{

	/*
	 * Fields
	 */
public Host m_Host = null;
/**
 * Declared as Adapter, but the constructors and setAdapter store only FibreAdapter values, and
 * jbInit casts it to FibreAdapter throughout.
 */
public Adapter m_Adapter = null;
private AdapterInfoTopPanel m_HeaderPanel = null;
/**
 * Created only when the adapter has devices, and initialised from deviceData.areAllEnabled() when
 * the panel is built.
 */
public CheckBox bindAllCheckBox = null;
/**
 * The single DeviceData that renderers read and listeners write. Save commits its pending edits
 * and cancel reverts them. It stays null when the adapter has no devices.
 */
private DeviceData m_DeviceData = null;
private EditorGrid<DeviceData> m_Grid = null;
private ListStore<DeviceData> m_DeviceStore = null;
private ColumnModel m_ColumnModel = null;
/**
 * Disabled while a save request is outstanding. It is re-enabled by the callback, or by cleanUp on
 * the issue-request object.
 */
private SANsurferButton m_SaveButton = new SANsurferButton("Save");
private SANsurferButton m_CancelButton = new SANsurferButton("Cancel");
private boolean m_bRefreshGrid = false;
/**
 * Wraps the grid's ContentPanel and is held to a 300px cell height in this panel.
 */
private HorizontalPanel cpHPanel = new HorizontalPanel();
/**
 * When false, the bind checkboxes, target ID combos and Bind All are disabled, and the Save/Cancel
 * row is hidden.
 */
private boolean isEditable = true;
/*
 * Constructor
 */
public AdapterTargetPersistentBindingTabPanel2( FibreAdapter portAdapter )
{
    m_Adapter = portAdapter;

    // The host must be set before jbInit, because the header reads the host name from it.
    m_Host = portAdapter.getHost();

    // Any exception from building the layout is printed and swallowed, so the constructor still
    // returns a possibly partly built panel.
    try
    {
        jbInit();
    }
    catch ( Exception ex )
    {
        ex.printStackTrace();
    }
}

/*
 * Constructor
 */
public AdapterTargetPersistentBindingTabPanel2( FibreAdapter portAdapter, boolean isEditable )
{
    m_Adapter = portAdapter;

    m_Host = portAdapter.getHost();

    // Assigned before jbInit because the widgets built there read isEditable.
    this.isEditable = isEditable;
    try
    {
        jbInit();
    }
    catch ( Exception ex )
    {
        ex.printStackTrace();
    }
}
/*
 * setHost()
 */
public void setHost( Host host )
{
    // Only replaces the field. Widgets already built are not refreshed, but later save calls and
    // the callback use the new host.
    m_Host = host;
}

/*
 * setAdapter()
 */
public void setAdapter( FibreAdapter adapter )
{
    // Only replaces the field. The header and grid keep the adapter they were built with.
    m_Adapter = adapter;
}

/*
 * jbInit()
 */
private void jbInit()  
{ 
    // The header is told whether the adapter is iSCSI, whether it is virtual, and whether it is
    // any of the three FCoE kinds checked below.
    m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true, ((FibreAdapter)m_Adapter).isVirtualAdapter(),((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter()||((FibreAdapter)m_Adapter).isHildaFCoEAdapter());
    
    m_HeaderPanel.setHostName(m_Host.getHostName());
 	
	// iSCSI adapters show only name and port. Fibre adapters also show port and node names and
	// port ID, plus a MAC address for the FCoE kinds.
	if (m_Adapter.isiSCSIAdapter())
	{
		m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
		m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+ "", ((FibreAdapter)m_Adapter).isVirtualAdapter());
	}
	else
	{
		m_HeaderPanel.setPort( m_Adapter.getRealPortNumber() + "", ((FibreAdapter)m_Adapter).isVirtualAdapter());
		m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
		m_HeaderPanel.setPortName(((FibreAdapter)m_Adapter).getPortName());
		m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapter).getNodeName());
		m_HeaderPanel.setPortID( (( FibreAdapter ) m_Adapter ).getPortID() );	
		if(((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter()||((FibreAdapter)m_Adapter).isHildaFCoEAdapter())
		{
			m_HeaderPanel.setMAC( (( FibreAdapter ) m_Adapter ).getFCoEMAC() );
		}		
	}
	
    
    setSize("95%", "98%");
    getElement().getStyle().setProperty("position","relative");
    m_HeaderPanel.setSize("95%", "15%");
    add(m_HeaderPanel);
 
    // With zero devices only a label is added, so the grid, the store and m_DeviceData remain
    // null.
    if (( m_Adapter.getDeviceCount() == 0 ) )
    {
    	Label label = new Label (HBAConstants.getString("No_Devices_Found"));
    	add(label);
    }
    else
    {
        List<ColumnConfig> configs = new ArrayList<ColumnConfig>();
        
        // The column ids are the model property names that the renderers read, such as "Bind" and
        // "TargetID".
        CheckColumnConfig checkColumn1 = new CheckColumnConfig("Bind","Bind",55);
        configs.add(checkColumn1);
        
        ColumnConfig  column2 = new ColumnConfig();
        column2.setId("Type");
        column2.setHeaderText("Type");
        column2.setWidth(55);
        
        // A read-only text editor, as on the next three columns, keeps these cells from being
        // changed even though the grid is an EditorGrid.
        TextField<String> text2 = new TextField<String>();
        text2.setAllowBlank(false);
        text2.setReadOnly(true);
        column2.setEditor(new CellEditor(text2));
        configs.add(column2);
        
        ColumnConfig  column3 = new ColumnConfig();
        column3.setId("TargetInfo");
        column3.setHeaderText("Target Info");
        column3.setWidth(200);
        
        TextField<String> text3 = new TextField<String>();
        text3.setAllowBlank(false);
        text3.setReadOnly(true);
        column3.setEditor(new CellEditor(text3));
        configs.add(column3);
        
        ColumnConfig  column4 = new ColumnConfig();
        column4.setId("PortName");
        column4.setHeaderText("Port Name");
        column4.setWidth(200);
        
        TextField<String> text4 = new TextField<String>();
        text4.setAllowBlank(false);
        text4.setReadOnly(true);
        column4.setEditor(new CellEditor(text4));
        configs.add(column4);
        
        ColumnConfig  column5 = new ColumnConfig();
        column5.setId("PortID");
        column5.setHeaderText("Port ID");
        column5.setWidth(75);
        
        TextField<String> text5 = new TextField<String>();
        text5.setAllowBlank(false);
        text5.setReadOnly(true);
        column5.setEditor(new CellEditor(text5));
        configs.add(column5);
        
        ColumnConfig  column6 = new ColumnConfig();
        column6.setId("TargetID");
        column6.setHeaderText("Target ID");
        column6.setWidth(55);
        // This column has no editor; its cells are combo boxes built by setColumn6Renderer.
        configs.add(column6);
        
        // filler column
        ColumnConfig  column7 = new ColumnConfig();
        // The grid auto-expands this column, so it takes up the width left over by the fixed
        // columns.
        column7.setId("Filler");
        column7.setHeaderText("");
        column7.setSortable(false);
        column7.setMenuDisabled(true);
        configs.add(column7);
        
        /* data array */
        m_DeviceStore = new ListStore<DeviceData>();
        
        DeviceData deviceData = new DeviceData(this);
        deviceData.setAdapter((FibreAdapter)m_Adapter);
        // The store receives the models returned by getDeviceData before buildItems runs on the
        // same DeviceData.
        m_DeviceStore.add(deviceData.getDeviceData());
        
	    deviceData.buildItems();
	        
	    m_DeviceData = deviceData;
	       	   
	    // Both renderers receive this DeviceData and query it for each cell they draw.
	    setColumn1Renderer(checkColumn1,deviceData);
	    
	    setColumn6Renderer(column6,deviceData);
	    
	    m_ColumnModel = new ColumnModel (configs);	   
	    ContentPanel cp = new ContentPanel();
	    cp.setHeadingText("Target Persistent Binding Configuration");
	    cp.setFrame(true);
	    cp.setLayout(new FitLayout());
	    m_Grid = new EditorGrid<DeviceData>(m_DeviceStore, m_ColumnModel);
	    m_Grid.setAutoExpandColumn("Filler");
	    m_Grid.setBorders(true);
	    m_Grid.setWidth("100%");
	    if(m_Adapter.getDeviceCount() >0){
	    	// Each row gets 42px plus 42px for the header. For example, 3 devices give 3*42+42 =
	    	// 168px, while 7 devices give 336, which is capped at 300.
	    	int heightInPx = m_Adapter.getDeviceCount() *42 + 42; //42px per row and 42px for header
	    	cp.setSize(850,heightInPx >= 300?300:heightInPx);
	    }
	    
	    cp.add(m_Grid);	   
	    cpHPanel.setSize("95%", "300px");
	    cpHPanel.add(cp);

	    ToolBar toolBar = new ToolBar();
	    bindAllCheckBox = new CheckBox();
	    bindAllCheckBox.setBoxLabel("Bind All");
	    bindAllCheckBox.setValue(deviceData.areAllEnabled());
	    	
	    final DeviceData deviceDataFinal = deviceData;
	    
	    
	    // Clicking Bind All calls enableAllPressed, then reconfigures the grid so every row's
	    // checkbox is rendered again from DeviceData.
	    bindAllCheckBox.addListener(Events.OnClick, new Listener<BaseEvent>() {
			   @Override
		    public void handleEvent(BaseEvent be) {
		       	deviceDataFinal.enableAllPressed();
		       	m_Grid.reconfigure(m_DeviceStore, m_ColumnModel); 
		    }
		});
	    
	    
	    toolBar.add(bindAllCheckBox);
	    cp.setTopComponent(toolBar);
	    // Bind All is disabled, not hidden, when the panel is read-only.
	    bindAllCheckBox.setEnabled(isEditable);
	    add(cpHPanel);
	   
	  m_SaveButton.addClickListener(new ClickListener(){
	       	public void onClick(Widget sender){
	     	   savejButton_actionPerformed();
	       	}
	   });
	   
	   
	 
	   m_CancelButton.addClickListener(new ClickListener(){
	       	public void onClick(Widget sender){
	     	  canceljButton_actionPerformed();
	       	}
	   });
	   
	   HorizontalPanel buttonPanel = new HorizontalPanel();
	   buttonPanel.setSize("95%", "40px");
	   buttonPanel.add(m_SaveButton);
	   buttonPanel.add(m_CancelButton);
		buttonPanel.setCellHorizontalAlignment(m_SaveButton, HasHorizontalAlignment.ALIGN_CENTER );
		buttonPanel.setCellVerticalAlignment(m_SaveButton, HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(m_CancelButton, HasHorizontalAlignment.ALIGN_CENTER );
		buttonPanel.setCellVerticalAlignment(m_CancelButton, HasVerticalAlignment.ALIGN_MIDDLE);
	   // Unlike the grid widgets, which are only disabled, the whole button row is hidden when the
	   // panel is read-only.
	   buttonPanel.setVisible(isEditable);
	   add(buttonPanel);

	//set layout
	    setCellHeight(m_HeaderPanel, "40px");
	    setCellHeight(cpHPanel, "300px");
	    setCellHeight(buttonPanel, "40px");
        setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_TOP);
        setCellVerticalAlignment(cp, HasVerticalAlignment.ALIGN_TOP);
        setCellHorizontalAlignment( buttonPanel, HasHorizontalAlignment.ALIGN_CENTER );
        setCellVerticalAlignment( buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
        this.setSpacing(8);
        
        // Reverts DeviceData and draws the grid once at the end of construction. This happens only
        // in this branch, where m_Grid and m_DeviceData exist.
        canceljButton_actionPerformed();
	    
    }
}

/**
 * Each render builds a fresh checkbox. The cell value has the form "flag:port", so the text up to
 * the first colon is dropped to get the port name key. For example, "1:portA" gives "portA", and a
 * value without a colon is used whole.
 */
private void setColumn1Renderer(ColumnConfig column1, DeviceData data){

	 final ColumnConfig column1Final = column1;
	 final DeviceData deviceData = data;
	 
		column1.setRenderer(new GridCellRenderer<DeviceData>() {
  		      
	        public Object render(DeviceData model, String property, ColumnData config, int rowIndex,
	                int colIndex, ListStore<DeviceData> store, Grid<DeviceData> grid) {
          CheckBoxExtGWT checkbox = new CheckBoxExtGWT();
          checkbox.setPortName((String)model.get(property));
          String portname = (String)model.get(property);
          int colonIndex = portname.indexOf(':');
			
			if(colonIndex!=-1){
				portname = portname.substring(colonIndex+1);
			}
          final String portnamefinal = portname;
          checkbox.setPortName(portname);
          // A click passes no value and column index 0 to setValueAt for this port, then
          // reconfigures the grid so the checkbox is rebuilt from the updated DeviceData.
          checkbox.addListener(Events.OnClick, new Listener<BaseEvent>() {
        	       @Override
    		       public void handleEvent(BaseEvent be) {
         		  
        	    	 m_DeviceData.setValueAt(null, portnamefinal,0);
       		     	m_Grid.reconfigure(m_DeviceStore, m_ColumnModel);
                        }  
                }); 
         
          // DeviceData sets the checkbox state for this port name.
          deviceData.getTableCellRendererComponentCheckBox(checkbox, checkbox.getPortName());
          
          // The resulting state is written back into the model as "1:port" or "0:port", so the
          // next render strips the same prefix form.
          if (checkbox.getValue() == true)
          model.setBind("1:"+portname);
          else
          model.setBind("0:"+portname);
          
          checkbox.setEnabled(isEditable);
         
	        return checkbox;
	        }
}); 
	    }

/**
 * Each render builds a fresh non-editable combo that forces a selection from its list and shows
 * all values when triggered. The port name key is derived from the cell value the same way as in
 * the bind column.
 */
private void setColumn6Renderer(ColumnConfig column6, DeviceData data){
	 final ColumnConfig column6Final = column6;
	 final DeviceData deviceData = data;
	 
		column6.setRenderer(new GridCellRenderer<DeviceData>() {
  		      
	        public Object render(DeviceData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<DeviceData> store, Grid<DeviceData> grid) {
        	int row = rowIndex;
        	int col = colIndex;
	          
            @SuppressWarnings("unchecked")
			SimpleComboBoxExtGWT<String> comboBox = new SimpleComboBoxExtGWT<String>();
	            comboBox.setForceSelection(true);
	            comboBox.setTriggerAction(ComboBox.TriggerAction.ALL);
	            comboBox.setEditable(false);
	            comboBox.disableTextSelection(true);
	            comboBox.setSelectOnFocus(false);
	            
	            String portname = (String)model.get(property);
            	int colonIndex = portname.indexOf(':');
    			
    			if(colonIndex!=-1){
    				portname = portname.substring(colonIndex+1);
    			}
               final String portnamefinal = portname;
               comboBox.setPortName(portname);
            
	            
	            // On Collapse, when the dropdown closes, the selected value is stored as column 5
	            // for this port, and the grid is reconfigured to redraw.
	            comboBox.addListener(Events.Collapse, new Listener<FieldEvent>() {
          	       @Override
      		       public void handleEvent(FieldEvent be) {
           		   SimpleComboBox simpleComboBox = (SimpleComboBox) be.getSource();
          		      	/* Set the new values from combobox to DeviceData object */
                          String  Targetid = (String)simpleComboBox.getSimpleValue();
                              m_DeviceData.setValueAt(Targetid,portnamefinal,5);
                          	  m_Grid.reconfigure(m_DeviceStore, m_ColumnModel);
                          
                          }
	                }); 
	            
	           
	                    
	            // DeviceData fills the combo's choices and selection for this port name.
	            deviceData.getTableCellRendererComponentComboBox(comboBox, comboBox.getPortName());
	            
	            // pad the target id to four digits
	            String targetid = comboBox.getSimpleValue();
            	// The checks run in order and each raises the length to four, so only one of them
            	// can fire. For example, "7" becomes "0007" and "12" becomes "0012", while values
            	// of four or more characters are left unchanged.
            	if(targetid.length() == 1)
            		targetid = "000" + targetid;
            	if(targetid.length() == 2)
            		targetid = "00" + targetid;
            	if(targetid.length() == 3)
            		targetid = "0" + targetid;
            	
            	model.setTargetID((targetid)+":"+portname);
	            
	             // The combo is 10px narrower than its column so it fits inside the cell.
	             comboBox.setWidth(grid.getColumnModel().getColumnWidth(colIndex)-10);
	             comboBox.setEnabled(isEditable);
	            return comboBox;
	        }
		});
}

/*
 * Result handler of the save request
 */
final AsyncCallback callbackSaveTargetPersistentBinding = new AsyncCallback()
{
	 // Save is re-enabled first, whatever the status. Status 0 applies the pending multipath, LUN
	 // mask, bind and target ID changes on every device of every real adapter of the host, not
	 // just this adapter.
	 public void onSuccess(Object result) {
		 m_SaveButton.setEnabled( true );
         Status status = (Status)result;
         
     if ( status != null )
     {
         if ( status.iStatus == 0 )
         {
             // Apply newly processed updates to objects
             Vector adapterList = m_Host.getRealAdapterList();

             for ( int j = 0; j < adapterList.size(); j++ )
             {
                 Adapter adapter = ( Adapter ) adapterList.elementAt( j );
                 Vector deviceList = adapter.getRealDeviceList();

                 for ( int k = 0; k < deviceList.size(); k++ )
                 {
                     Device device = ( Device ) deviceList.elementAt( k );

                     device.applyNewMultiPathControl();
                     device.applyLUNMask();
                     device.applyBind();
                     device.applyNewTargetID();
                 }
             }

             // The success message depends on the host OS. Solaris gets its own message only when
             // iReserved is zero or more; otherwise the generic one is shown.
             if ( m_Host.isLinuxHost() )
             {
                 Window.alert(HBAConstants.getString("saved_config_msg_linux") );
             }
             else if ( m_Host.isSolarisHost() && status.iReserved >= 0 )
             {
                 Window.alert(HBAConstants.getString("Update_Driver_Settings_Complete_Solaris_Dynamic") );
             }
             else
             {
                 Window.alert(HBAConstants.getString("saved_config_msg") );
             }
         }
         else
         {
             // Status -3 clears the stored credentials, so the next save prompts for a password,
             // and the pending edits are kept. Any other non-zero status discards them.
             if ( status.iStatus == -3 )
             {
                 // Remove stored credentials
                 m_Host.setSecurityContext( null );

                 Window.alert(HBAConstants.getString("save_failed_bad_pwd") );
             }
             else
             {
                 // Revert pending changes
                 m_DeviceData.cancelConfiguration();

                 Window.alert(HBAConstants.getString("save_config_failed_msg") );
             }
         }
     }
     else
     {
         // A null status is reported and the pending edits are reverted.
         Window.alert("Invalid Status (null)");
         m_DeviceData.cancelConfiguration();
     }
	 }
	 

	 // On an RPC failure the pending edits are kept, so the user can press Save again.
	 public void onFailure(Throwable caught) {
			Window.alert("onFailure: SaveTargetConfiguration failed!");
			m_SaveButton.setEnabled(true);
	 }

};

public void savejButton_actionPerformed(){

	// When nothing has changed, no request is sent and the button state is untouched.
	boolean bPersistentNeedUpdate = m_DeviceData.isChanged();
	// Avoid calls if nothing got changed
	if (bPersistentNeedUpdate)
	{

		Vector adapterVector = m_Host.getRealAdapterList();
		Vector tempVec = new Vector();

		// Collects every FibreAdapter on the host for which isQLCDriverVersion is false, not only
		// the one shown here.
		for ( int j = 0; j < adapterVector.size(); j++ )
		{
			if ( !SupportedVersions.isQLCDriverVersion(m_Host, ( Adapter ) adapterVector.elementAt( j ) ) )
			{
				if ( ( adapterVector.elementAt( j ) ) instanceof FibreAdapter )
					tempVec.addElement( ( adapterVector.elementAt( j ) ) );
			}
		}
		
		// Build the adapter list
        AdapterList remoteAdapterList = Adapter.convertAdapterList(tempVec);
        // If the conversion yields nothing, the method returns with Save still enabled.
        if (remoteAdapterList == null || remoteAdapterList.value == null)
        	return;
       

        SaveTargetPersistentBindingIssueRequest ir = new SaveTargetPersistentBindingIssueRequest(remoteAdapterList,callbackSaveTargetPersistentBinding );
        					
		// Without stored credentials the request is handed to a PasswordDialog instead of being
		// sent here. Otherwise the stored context is attached to the list and the request is sent
		// at once.
		if  (m_Host.getSecurityContext() == null)
		{
		    PasswordDialog dlg = new PasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), 
		           		   true, remoteAdapterList.value.security, false);
		    dlg.setGlassEnabled(true);
			dlg.center();
		} else {
		    // Continue with original request
			remoteAdapterList.value.security = m_Host.getSecurityContext();
		    ir.issueRequest();
		}

		// Disabled on both paths. It is re-enabled by the callback, or by cleanUp.
		m_SaveButton.setEnabled( false );
	
}
}
/**
 * Bundles the adapter list with the result callback, so the save can be sent here or passed to the
 * password dialog. It implements RestorePanel through cleanUp, which re-enables Save.
 */
private class SaveTargetPersistentBindingIssueRequest implements IssueRequest, RestorePanel
{
	AdapterList m_RemoteAdapterList = null;
	AsyncCallback m_Async = null;
   
   SaveTargetPersistentBindingIssueRequest(AdapterList remoteAdapterList, AsyncCallback async)
   {
       m_RemoteAdapterList = remoteAdapterList;
       m_Async = async;
   }
   
   public void issueRequest()
   {
       // The save is addressed by host name, and its outcome arrives at the callback passed in.
       MainEntryPoint.getService().SaveTargetConfiguration(m_Host.getHostName(), m_RemoteAdapterList, m_Async );
   }
   
   public void cleanUp()
   {
       m_SaveButton.setEnabled( true );
   }
   
}

/**
 * Discards pending bind and target ID edits, signals the change, and redraws the grid. It relies
 * on m_DeviceData and m_Grid, which exist only when the adapter has devices.
 */
public void canceljButton_actionPerformed(){
	
	// Reset all bindings
    m_DeviceData.cancelConfiguration();
    m_DeviceData.configurationChanged();
    m_Grid.reconfigure(m_DeviceStore, m_ColumnModel);
	
}

@Override
protected void onLoad() {
	super.onLoad();

	// When attached, the panel re-renders the grid so the cell widgets are drawn again. This is
	// skipped when no grid was built because there were no devices.
	if(m_Grid !=null)
	{
		m_Grid.reconfigure(m_DeviceStore, m_ColumnModel);
	}
}
}
