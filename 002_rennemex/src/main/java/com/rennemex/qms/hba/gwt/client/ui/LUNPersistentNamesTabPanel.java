/*
 * Shows one LUN's device details and its persistent names, and lets the user add or delete names
 * through server RPCs. Construction builds the widgets first. An editable panel then registers
 * itself with the host and asks the server for the current names, while a read-only one fills the
 * list from the names cached on the LUN and hides the buttons. Adding goes from AddNameDialog's
 * validation into handleAddNameButtonOnClick, which sends the new name together with every listed
 * name; deleting sends only the selected name. Add and delete prompt for a password when the host
 * has no security context, and m_strSelectedName carries the sent value from the click handler to
 * the reply callback that updates the LUN model and re-enables the buttons.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.widget.form.TextField;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUN_PERSISTENT_NAME_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUN_PERSISTENT_NAME_REQUEST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Implements UpdateLUN, so outside code can ask which adapter, target and LUN this panel shows and
 * tell it to reload the names.
 */
public class LUNPersistentNamesTabPanel extends VerticalPanel implements UpdateLUN {

    // The max length of a name, also of all names together
    private static final int MAX_NAME_LENGTH = 255;

    // We will use the regular expression to check if the input name is valid.
    // In the case the name contains one or more white spaces, we will complain and
    // ask the user to change the name.
    private static final String NAME_PATTERN = "[\\w@#\\-%/]+"; 
        
    /**
     * Set in the constructor by walking from the LUN to its device, adapter and host; the RPCs use
     * the host name and adapter number, and createDeviceInfo reads the adapter type.
     */
    public Host m_Host  = null;
    public Adapter m_Adapter = null;
    public Device m_Device = null;
    public LUN m_LUN = null;
    
    SANsurferStaticLabel m_ProductVendorLabel = null;
    SANsurferStaticLabel m_ProductIDLabel = null;
    SANsurferStaticLabel m_ProductRevisionLabel = null;
    SANsurferStaticLabel m_LUNLabel = null;
    SANsurferStaticLabel m_WWULNLabel = null;
    SANsurferStaticLabel m_OSDeviceNameLabel = null;
    SANsurferStaticLabel m_SizeLabel = null;
    SANsurferStaticLabel m_TypeLabel = null;
    
    /**
     * These value labels are created in jbInit and given text only by updateInformation.
     */
    Label m_ProductVendorTextField = null;                 
    Label m_ProductIDTextField = null;                     
    Label m_ProductRevisionTextField = null;               
    Label m_LUNTextField = null;                           
    Label m_WWULNTextField = null;                         
    Label m_OSDeviceNameTextField = null;                  
    Label m_SizeTextField = null;                          
    Label m_TypeTextField = null;   
    
    DialogBox m_AddNameDialogBox = null;

    VerticalPanel m_HeaderPanel = null;                    // The panel containing device info
    VerticalPanel m_PersistentNamePanel = null;
    HorizontalPanel m_MainButtonPanel = null;

    
    /**
     * Holds one entry per persistent name; the Add path re-reads every entry to build the full
     * list it sends, so what this box shows is what gets sent back.
     */
    public ListBoxGWT m_NamesListBox = new ListBoxGWT();
    private SANsurferButton m_AddButton;
    private SANsurferButton m_DeleteButton;
    /**
     * Passes the value sent to the server from a click handler to its reply callback: the single
     * selected name for a delete, or the space-joined full list for an add. It is emptied after a
     * successful reply or when a send is abandoned.
     */
    public String m_strSelectedName = "";
    /**
     * Defaults to true, so the one-argument constructor builds an editable panel; false hides the
     * Add and Delete buttons and skips the server request.
     */
    private boolean isEditable = true;
    
    //To attach id to UI controls
    private AutomationTestDriver testDriver = AutomationTestDriver.get();
    /**
     * Shared by the panel's attachId and every AddNameDialog's attachId, so each call hands the
     * test driver all ids registered so far; a new dialog overwrites the same three keys.
     */
    private Map<String, Widget> widgetMap = new HashMap<String, Widget>(); //holds id & widget
    
    /**
     * Constructor
     * @param lun                   - LUN whose persistent names are shown
     */
    public LUNPersistentNamesTabPanel(LUN lun)
    {
       // Order matters: jbInit reads m_Device and m_Adapter (createDeviceInfo checks the adapter
       // type), so all four references must be set before it runs.
       m_LUN = lun;
       m_Device = lun.getDevice();
       m_Adapter = m_Device.getAdapter();
       m_Host = m_Adapter.getHost();

       // A failure while building widgets is printed and swallowed, so the panel may be left
       // partly built while the steps below still run.
       try                                      
       {
           jbInit();
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
       
       if(isEditable)
       {
           // Registers this panel with the host, then asks the server for the names; the buttons
           // stay disabled until callbackGetPersistentNames handles the reply.
           m_Host.registerLunFeatures(this);              
           requestLUNPersistentNamesList();
       }
       else
       {
           // Read-only mode uses the names already cached on the LUN and makes no RPC.
           updateNamesList();
       }
    }
    /**
     * @param lun
     * @param isEditable
     */
    public LUNPersistentNamesTabPanel(LUN lun, boolean isEditable)
    {
       m_LUN = lun;
       m_Device = lun.getDevice();
       m_Adapter = m_Device.getAdapter();
       m_Host = m_Adapter.getHost();
       // Must be set before jbInit, because disableControls, called at its end, hides the buttons
       // when this is false.
       this.isEditable = isEditable;

       try                                      
       {
           jbInit();
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
       
       if(isEditable)
       {
           m_Host.registerLunFeatures(this);              
           requestLUNPersistentNamesList();
       }
       else
       {
           updateNamesList();
       }
    }

    /**
     * Creates the panel's content
     */
    private void jbInit() {
        // Stacks three parts: the device header, the titled name list, and the row with the Add
        // and Delete buttons.
        this.setSize("100%", "100%");

        //*****************************************************************
        //Panel for device header information 
        //*****************************************************************
        m_ProductVendorLabel = new SANsurferStaticLabel();
        m_ProductIDLabel = new SANsurferStaticLabel();
        m_ProductRevisionLabel = new SANsurferStaticLabel();
        m_LUNLabel = new SANsurferStaticLabel();
        m_WWULNLabel = new SANsurferStaticLabel();
        m_OSDeviceNameLabel = new SANsurferStaticLabel();
        m_SizeLabel = new SANsurferStaticLabel();
        m_TypeLabel = new SANsurferStaticLabel();

        m_ProductVendorLabel.setText(HBAConstants.getString("vendor_"));            
        m_ProductIDLabel.setText(HBAConstants.getString("prod_id_"));
        m_ProductRevisionLabel.setText(HBAConstants.getString("prod_rev_"));
        m_LUNLabel.setText(HBAConstants.getString("lun__"));
        m_WWULNLabel.setText(HBAConstants.getString("wwuln__"));
        m_OSDeviceNameLabel.setText(HBAConstants.getString("osdevicename__"));
        m_SizeLabel.setText(HBAConstants.getString("size_"));
        m_TypeLabel.setText(HBAConstants.getString("type_"));
        
        m_ProductVendorTextField = new Label();
        m_ProductIDTextField = new Label();
        m_ProductRevisionTextField = new Label();
        m_LUNTextField = new Label();
        m_WWULNTextField = new Label();
        m_OSDeviceNameTextField = new Label();
        m_SizeTextField = new Label();
        m_TypeTextField = new Label();
           
        setSize("100%", "100%");
        
        m_HeaderPanel = new VerticalPanel();
        // The header rows show device-level values built by createDeviceInfo from m_Device, not
        // values of the LUN.
        m_HeaderPanel = createDeviceInfo(m_Device);

        this.add(m_HeaderPanel);
        m_HeaderPanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());
        m_HeaderPanel.setSize("98%", "10%");
        this.setCellHeight(m_HeaderPanel, "10%");
        
        
        //*****************************************************************
        //The panel for display persistent names
        //*****************************************************************
        m_PersistentNamePanel = new VerticalPanel();
        m_PersistentNamePanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());        
        m_PersistentNamePanel.setSpacing(10);
        m_PersistentNamePanel.setSize("98%", "95%");
        
        Label labelTitle = new Label();
        labelTitle.setText(HBAConstants.getString("New_Persistent_Name"));
        m_PersistentNamePanel.add(labelTitle);
        setCellHorizontalAlignment(m_PersistentNamePanel, HasHorizontalAlignment.ALIGN_CENTER);
        setCellVerticalAlignment(m_PersistentNamePanel, HasVerticalAlignment.ALIGN_TOP);
        
        m_NamesListBox.setSize("98%", "250px");
        m_PersistentNamePanel.setHeight("70%");
        m_PersistentNamePanel.setWidth("95%");
        m_NamesListBox.setVisibleItemCount(20);
        m_PersistentNamePanel.add(m_NamesListBox);
        
        m_PersistentNamePanel.setCellHeight(m_NamesListBox, "280px");

        // Add the panel which displays names to this panel
        this.add(m_PersistentNamePanel);

        //*****************************************************************
        // Button panel
        //*****************************************************************    
        m_MainButtonPanel = new HorizontalPanel();
        m_MainButtonPanel.setSize("35%", "10%");
        this.setCellHeight(m_MainButtonPanel, "60px");

        m_AddButton = new SANsurferButton("Add");
        m_DeleteButton = new SANsurferButton("Delete");
        m_MainButtonPanel.add(m_AddButton);
        m_MainButtonPanel.add(m_DeleteButton);
        m_MainButtonPanel.setSpacing(20);
        m_MainButtonPanel.setCellHorizontalAlignment(m_AddButton, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainButtonPanel.setCellVerticalAlignment(m_AddButton, HasVerticalAlignment.ALIGN_MIDDLE);
        m_MainButtonPanel.setCellHorizontalAlignment(m_DeleteButton, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainButtonPanel.setCellVerticalAlignment(m_DeleteButton, HasVerticalAlignment.ALIGN_MIDDLE);
        this.add(m_MainButtonPanel);
        
        // Register 3 listeners
        m_AddButton.addClickHandler(new LUNPersistentNamesTabPanel.AddNameButtonClickHandler(this));
        // Delete acts at once on the current selection; Add instead opens a dialog through
        // AddNameButtonClickHandler.
        m_DeleteButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                handleDeleteNameButtonOnClick();
            }
        });
        m_NamesListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                // Selecting a non-empty entry enables Delete; selecting a blank one leaves the
                // button as it was.
                String strSelectedName = m_NamesListBox.getItemText(m_NamesListBox.getSelectedIndex());
                if(strSelectedName.length() > 0)
                    m_DeleteButton.setEnabled(true);
            }
        });
        
        // Both buttons start disabled and are enabled only when resetControls runs after the name
        // list has been loaded.
        disableControls();
        
        attachId();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    protected void finalize() throws Throwable {
        // Drops the panel's widget and host references before the superclass finalizer runs.
        m_Host = null;
        m_HeaderPanel = null;
        m_PersistentNamePanel = null;
        m_MainButtonPanel = null;

        m_ProductVendorLabel = null;
        m_ProductIDLabel = null;
        m_ProductRevisionLabel = null;
        m_LUNLabel = null;
        m_WWULNLabel = null;
        m_OSDeviceNameLabel = null;
        m_SizeLabel = null;
        m_TypeLabel = null;
        
        m_ProductVendorTextField = null;
        m_ProductIDTextField = null;
        m_ProductRevisionTextField = null;
        m_LUNTextField = null;
        m_WWULNTextField = null;
        m_OSDeviceNameTextField = null;
        m_SizeTextField = null;
        m_TypeTextField = null;
        
        m_AddButton = null;
        m_DeleteButton = null;
        m_NamesListBox = null;

        super.finalize();
    }

    /**
     * Refreshes the panel's content with latest data
     * updateInformation
     */
    public void updateInformation() {
        // Copies the LUN's current values into the value labels; only the size needs formatting,
        // below.
        m_ProductVendorTextField.setText(m_LUN.getVendorId());
        m_ProductIDTextField.setText(m_LUN.getProductId());
        m_ProductRevisionTextField.setText(m_LUN.getProductRevision());
        m_LUNTextField.setText(new Integer(m_LUN.getLun()).toString());
        m_WWULNTextField.setText(m_LUN.getWorldWideUniqueLUNName());
        m_OSDeviceNameTextField.setText(m_LUN.getOSDeviceName());
        String valueString = "";
        int iVal = m_LUN.getSize();
        // Size -1 is shown as unknown. Values above 999 are divided by 1024 and shown with two
        // decimals and the GB suffix, smaller ones as they are with the MB suffix. Example: 2048
        // gives 2048/1024.0 = 2.0, which roundingtoString turns into "2.00" before the GB suffix
        // is added; 512 gives "512" plus the MB suffix.
        if(iVal==-1){
            valueString = HBAConstants.getString("Unknown");
        }else if(iVal > 999){
            double dvalue = iVal/1024.0;
            valueString = roundingtoString(dvalue, 2) + HBAConstants.getString("LUN_Graphic_GB");              
        }else{
            valueString = Integer.toString(iVal) + HBAConstants.getString("LUN_Graphic_MB");        
        }                   
        m_SizeTextField.setText(valueString);
        m_TypeTextField.setText(m_LUN.getDeviceTypeString());   
    }
    
    /**
     * Builds the header from the device. Vendor and product ID share one row, then revision and
     * serial number get a row each, and fibre adapters add node name, port name and port ID rows.
     * Each caption gets a 20% cell.
     */
    private VerticalPanel createDeviceInfo(Device device) {
        VerticalPanel panel = new VerticalPanel();
        
        // Vendor & Product ID
        HorizontalPanel hPanel1 = new HorizontalPanel();
        panel.add(hPanel1);
        hPanel1.setWidth("100%");
        SANsurferStaticLabel staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Vendor"));
        hPanel1.add(staticLabel);
                          
        Label valueLabel = new SANsurferValueLabel(device.getVendorId()); 
        hPanel1.add(valueLabel);
        hPanel1.setCellWidth(staticLabel, "20%");
        hPanel1.setCellWidth(valueLabel, "35%");
        
        staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Product_ID"));
        hPanel1.add(staticLabel);
        valueLabel = new SANsurferValueLabel(device.getProductId());
        hPanel1.add(valueLabel); 
        hPanel1.setCellWidth(staticLabel, "20%");
        hPanel1.setCellWidth(valueLabel, "35%");
        
        //Product Revision
        HorizontalPanel hPanel2 = new HorizontalPanel();
        panel.add(hPanel2);
        hPanel2.setWidth("100%");
        staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Product_Rev"));
        hPanel2.add(staticLabel);
        valueLabel = new SANsurferValueLabel(device.getProductRevision());
        hPanel2.add(valueLabel);                            
        hPanel2.setCellWidth(staticLabel, "20%");
        hPanel2.setCellWidth(valueLabel, "85%");
        
        // Serial number
        HorizontalPanel hPanel3 = new HorizontalPanel();
        panel.add(hPanel3);
        hPanel3.setWidth("100%");
        staticLabel = new SANsurferStaticLabel(HBAConstants.getString("Device_Serial_Number_"));
        hPanel3.add(staticLabel);
        valueLabel = new SANsurferValueLabel(device.getSerialNumber());
        hPanel3.add(valueLabel);                            
        hPanel3.setCellWidth(staticLabel, "20%");
        hPanel3.setCellWidth(valueLabel, "85%");
        
        // Node Name
        if(m_Adapter.isFibreAdapter()) {            
            HorizontalPanel hPanel4 = new HorizontalPanel();
            panel.add(hPanel4);
            hPanel4.setWidth("100%");
            staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Node_Name"));
            hPanel4.add(staticLabel);
            valueLabel = new SANsurferValueLabel(device.getNodeName());
            hPanel4.add(valueLabel);                            
            hPanel4.setCellWidth(staticLabel, "20%");
            hPanel4.setCellWidth(valueLabel, "85%");
            
            // Port Name
            HorizontalPanel hPanel5 = new HorizontalPanel();
            panel.add(hPanel5);
            hPanel5.setWidth("100%");
            staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Port_Name"));
            hPanel5.add(staticLabel);
            valueLabel = new SANsurferValueLabel(device.getPortName());                            
            hPanel5.add(valueLabel);
            hPanel5.setCellWidth(staticLabel, "20%");
            hPanel5.setCellWidth(valueLabel, "85%");
            
            // Port ID
            HorizontalPanel hPanel6 = new HorizontalPanel();
            panel.add(hPanel6);
            hPanel6.setWidth("100%");
            staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Port_ID"));
            hPanel6.add(staticLabel);
            valueLabel = new SANsurferValueLabel(device.getPortID());                            
            hPanel6.add(valueLabel);
            hPanel6.setCellWidth(staticLabel, "20%");
            hPanel6.setCellWidth(valueLabel, "85%");
        }
        return panel;
    }

    /**
     * Round a double to a particular place
     *
     * @param d Double number for rounding
     * @param place Place to round to
     * @return Rounded double represented as a string
     */
    public String roundingtoString(double d, int place) {
        // With no decimal places, rounds half away from zero by adding 0.5 or -0.5 before
        // truncating: 2.5 gives "3", and -2.5 gives "-3".
        if (place <= 0)
            return "" + (int)(d + (d > 0 ? 0.5 : -0.5));

        String s = "";

        // Works on the magnitude so the truncating casts below round the same way for negative
        // input; the sign is written first.
        if (d < 0.0) {
            s += "-";
            d = -d;
        }

        // Adding half a unit of the last kept place makes the later truncation round to nearest:
        // with place 2, 1.237 becomes 1.242, so the integer part is 1 and 0.242 remains.
        d += 0.5 * Math.pow(10.0, -place);

        // Values of 1 or more have their integer part split off.
        if (d >= 1.0) {
            int i = (int)d;
            s += i;
            d -= (double)i;
        } else {
            s += "0";
        }

        // Adding 1.0 before scaling keeps leading zeros of the fraction. Continuing 1.237: 0.242
        // becomes 1.242, scaled to 124, and dropping the first digit gives "24", so the result is
        // "1.24". A remainder of 0.05 would give 105 and then "05" rather than "5".
        if (d > 0.0) {
            d += 1.0;
            String f = "" + (int)(d*Math.pow(10.0, place));
            s += "."+f.substring(1);
        }

        return s;
    }
    
    public void updateNamesList(){
        // Rebuilds the list from the names cached on the LUN, in the set's iteration order; a null
        // set leaves the list empty.
        m_NamesListBox.clear();
        Set nameSet = m_LUN.getPersistentNames();
        if(nameSet != null){
            Iterator names = nameSet.iterator();
            while(names.hasNext()){
                String strName = (String )names.next();
                m_NamesListBox.addItem(strName);
            }
        }
        // Ends with the first entry selected and Delete enabled if any names exist.
        resetControls();
    }
    
    private void requestLUNPersistentNamesList(){
        requestNamesTask();
    }
    
    /**
     * Unlike resetControls, this keeps the current selection and enables Delete even when the list
     * is empty; the delete reply uses it after status -3.
     */
    private void enableAllControls(){
        m_AddButton.setEnabled(true);
        m_DeleteButton.setEnabled(true);
    }

    /**
     * The idle state: Add is on, and Delete is on only when the list has entries, with the first
     * entry selected so Delete has a target.
     */
    private void resetControls(){
        m_AddButton.setEnabled(true);
        m_DeleteButton.setEnabled(false);
        if(m_NamesListBox.getItemCount() > 0){
            m_NamesListBox.setSelectedIndex(0);
            m_DeleteButton.setEnabled(true);
        }
    }

    /**
     * Called when a request starts. In read-only mode it also hides both buttons, and nothing in
     * this class makes them visible again.
     */
    private void disableControls(){
        m_AddButton.setEnabled(false);
        m_DeleteButton.setEnabled(false);
        
        if(!isEditable){
            m_AddButton.setVisible(false);
            m_DeleteButton.setVisible(false);
        }
    }
    
    /**
     * Scans every LUN of the same device, not only this one, and returns true on the first exact,
     * case-sensitive match. Example: with LUN 0 named "db1" and LUN 1 named "logs", "logs"
     * collides from either LUN's panel. A match is also sent to the server's warn log through
     * callBackTrace.
     */
    public boolean checkForNameCollision(String strNewName){
        Object[] lunObjs = m_Device.getLUNList();
        for(int i = 0; i < lunObjs.length; i++){
            LUN lun = (LUN )lunObjs[i];
            Set nameSet = lun.getPersistentNames();
            Iterator names = nameSet.iterator();
            while(names.hasNext()){
                String strName = (String )names.next();
                if(strName.equals(strNewName)){
                    MainEntryPoint.getService().warn("CheckForNameCollision: strName = " +strName 
                        + "strNewName = " +strNewName, callBackTrace);
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Wraps a get request so it can be issued as an IssueRequest; the reply always goes to
     * callbackGetPersistentNames, and no password is involved.
     */
    public class GetPersistentNamesIssueRequest implements IssueRequest
    {
        LUN_PERSISTENT_NAME_REQUEST  m_Request = null;
        AsyncCallback               m_Async = null;

        GetPersistentNamesIssueRequest(LUN_PERSISTENT_NAME_REQUEST req, AsyncCallback async) 
        {
            m_Request = req;
            m_Async = async;
        }

        /**
         * Make RPC request 
         */
        public void issueRequest()
        {
            MainEntryPoint.getService().GetLUNPersistentNames(m_Host.getHostName(), m_Request, callbackGetPersistentNames);
        }                                    
    }    
    /**
     * Shared callback for the warn-log calls: success is ignored and failure only prints the stack
     * trace.
     */
    static final AsyncCallback callBackTrace = new AsyncCallback() {
        public void onSuccess(Object result) 
        {
        }
        
        public void onFailure(Throwable caught)
        {    
            caught.printStackTrace();                    
        }
    };
    final AsyncCallback callbackGetPersistentNames = new AsyncCallback()
    {
        public void onSuccess(Object result)
        {
            // LUN_PERSISTENT_NAME_LIST returned from server.
            LUN_PERSISTENT_NAME_LIST lunNameList = (LUN_PERSISTENT_NAME_LIST )result;
            // The reply carries all names of the LUN in one char array, which is passed through
            // GeneralUtils.stripChars and then split on single spaces. Example: if stripping
            // leaves "db1 logs", the LUN gets the list ["db1", "logs"].
            String strList = new String(lunNameList.acLunName);
            String strNameList = GeneralUtils.stripChars(strList);
            String []names = null;
            // An empty string after stripping means the LUN has no names, so both the model and
            // the list box are cleared.
            if(strNameList.length() > 0){
                String namesString = GeneralUtils.stripChars(strNameList);
                if(namesString != null){                        
                    // Two adjacent spaces would give an empty entry; the Add path skips blank
                    // entries when it rebuilds the list to send, and Delete ignores them.
                    names = namesString.split(" ");
                }
                if(names != null){
                    m_LUN.setPersistentNames(Arrays.asList(names));
                }
                
                updateNamesList();
            } else {
                m_LUN.clearPersistentNames();
                m_NamesListBox.clear();
            }
            // Runs in both branches; in the non-empty branch updateNamesList has already called
            // it.
            resetControls();
        }
        
        public void onFailure(Throwable caught)
        {    
            caught.printStackTrace();                    
            displayResult(HBAConstants.getString("lun_Persistent_Name_Request"), HBAConstants.getString("lun_persistent_name_unexpected_error"));
            // Reset all controls back to normal state
            resetControls();
        }
    };

    /**
     * Wraps an add request for PasswordDialog or a direct send; cleanUp lets a holder of the
     * RestorePanel restore the idle button state.
     */
    public class AddPersistentNamesIssueRequest implements IssueRequest, RestorePanel
    {
        LUN_PERSISTENT_NAME_REQUEST  m_Request = null;
        AsyncCallback               m_Async = null;

        AddPersistentNamesIssueRequest(LUN_PERSISTENT_NAME_REQUEST req, AsyncCallback async) 
        {
            m_Request = req;
            m_Async = async;
        }

        /**
         * Make RPC request 
         */
        public void issueRequest()
        {
            MainEntryPoint.getService().AddLUNPersistentNames(m_Host.getHostName(), m_Request, callbackAddPersistentName);
        }  
        
        public void cleanUp() 
        {
            resetControls();
        }
    }
    final AsyncCallback callbackAddPersistentName = new AsyncCallback()
    {
        public void onSuccess(Object result)
        {
            // Status 0 is success. Status -3 shows the password message and clears the host's
            // security context, so the next add or delete opens the password dialog again. Any
            // other status shows a generic error, and a null status changes nothing but the
            // buttons.
            Status status = (Status )result;
            if(status != null){
                if(status.iStatus == 0x00){
                    // m_strSelectedName holds the full space-joined list that was sent (see
                    // handleAddNameButtonOnClick); addPersistentName splits it and replaces the set.
                    m_LUN.addPersistentName(m_strSelectedName);
                    m_strSelectedName = "";
                    updateNamesList();                   
                } else if(status.iStatus == -3) {
                        m_Host.setSecurityContext(null);
                        displayResult(HBAConstants.getString("lun_Persistent_Name_Add"), HBAConstants.getString("lun_persistent_name_password"));
                    } else {
                    displayResult(HBAConstants.getString("lun_Persistent_Name_Add"), HBAConstants.getString("lun_persistent_name_unexpected_error"));
                }
            }
            resetControls();
        }
        
        public void onFailure(Throwable caught)
        {    
            displayResult(HBAConstants.getString("lun_Persistent_Name_Add"), HBAConstants.getString("lun_persistent_name_unexpected_error"));
            resetControls();
        }
    };
    
    /**
     * Wraps a delete request; issueRequest routes the reply to callbackRemovePersistentName.
     */
    public class RemovePersistentNamesIssueRequest implements IssueRequest, RestorePanel                            
    {
        LUN_PERSISTENT_NAME_REQUEST  m_Request = null;
        AsyncCallback               m_Async = null;

        RemovePersistentNamesIssueRequest(LUN_PERSISTENT_NAME_REQUEST req, AsyncCallback async) 
        {
            m_Request = req;
            m_Async = async;
        }

        /**
         * Make RPC request 
         */
        public void issueRequest()
        {
            MainEntryPoint.getService().RemoveLUNPersistentNames(m_Host.getHostName(), m_Request, callbackRemovePersistentName);
        }  
        
        public void cleanUp() 
        {
            resetControls();
        }
    }
    final AsyncCallback callbackRemovePersistentName = new AsyncCallback()
    {
        public void onSuccess(Object result)
        {
            // Uses the same status codes as the add reply; on success only the one name in
            // m_strSelectedName is removed from the LUN.
            Status status = (Status )result;
            boolean bInvalidPwd = false;
            if(status != null) {
                if(status.iStatus == 0x00) {
                    m_LUN.deletePersistentName(m_strSelectedName);
                    m_strSelectedName = "";
                    updateNamesList();  
                } else if(status.iStatus == -3) {
                        m_Host.setSecurityContext(null);
                        displayResult(HBAConstants.getString("lun_Persistent_Name_Delete"), HBAConstants.getString("lun_persistent_name_password"));
                        bInvalidPwd = true;
                    } else {
                    displayResult(HBAConstants.getString("lun_Persistent_Name_Delete"), HBAConstants.getString("lun_persistent_name_unexpected_error"));
                }
            }
            
            // After -3 both buttons are enabled and the selection is kept, so the same entry can
            // be deleted again; otherwise resetControls selects the first entry.
            if(bInvalidPwd) {
                enableAllControls();
            } else {
                resetControls();
            }
        }
        
        public void onFailure(Throwable caught)
        {    
            displayResult(HBAConstants.getString("lun_Persistent_Name_Delete"), HBAConstants.getString("lun_persistent_name_unexpected_error"));
            resetControls();
        }
    };    
    
    
    /**
     * Builds the add request for this adapter, target and LUN, copying newName (the full
     * space-joined list) into the start of acLunName. Without a host security context, the request
     * goes to a glass-covered PasswordDialog along with the request's security field instead of
     * being sent. Otherwise the cached context is attached and the request is sent at once.
     */
    private void addNameTask(String newName)
    {
        // Issue the request to server; ask for a password first if no security context is set.
        disableControls();
        LUN_PERSISTENT_NAME_REQUEST addNameRequest = new LUN_PERSISTENT_NAME_REQUEST();
        addNameRequest.iAdapter = m_Adapter.getAdapterNumber();
        addNameRequest.iTargetID = m_Device.getTargetID();
        addNameRequest.iLUN = m_LUN.getLun();
        System.arraycopy(newName.toCharArray(), 0, addNameRequest.acLunName, 0, newName.toCharArray().length);
        AddPersistentNamesIssueRequest request = new AddPersistentNamesIssueRequest(addNameRequest, callbackAddPersistentName );
        if(m_Host.getSecurityContext() == null){
            PasswordDialog dlg = new PasswordDialog(request, m_Host, HBAConstants.getString("secure_check_title"), true, 
                addNameRequest.security, false);

            dlg.setGlassEnabled(true);
            dlg.center();
            dlg.setVisible(true);
        }else{
            addNameRequest.security = m_Host.getSecurityContext();
            request.issueRequest();
        }    
    }
  
    /**
     * Builds a get request for this adapter, target and LUN and sends it with no security context
     * or password prompt; the buttons stay disabled until the reply.
     */
    private void requestNamesTask()
    {
        // Issue the request to server.
        disableControls();
        LUN_PERSISTENT_NAME_REQUEST getNameRequest = new LUN_PERSISTENT_NAME_REQUEST();
        getNameRequest.iAdapter = m_Adapter.getAdapterNumber();
        getNameRequest.iTargetID = m_Device.getTarget();
        getNameRequest.iLUN = m_LUN.getLun();
        GetPersistentNamesIssueRequest request = new GetPersistentNamesIssueRequest(getNameRequest, callbackGetPersistentNames );

        request.issueRequest();
    }
    
    /**
     * Mirrors addNameTask for one name, with the same choice between the password dialog and the
     * cached context before sending.
     */
    private void removeNamesTask(String nameToRemove)
    {
        // Issue the request to server; ask for a password first if no security context is set.
        disableControls();
        LUN_PERSISTENT_NAME_REQUEST removeNameRequest = new LUN_PERSISTENT_NAME_REQUEST();
        removeNameRequest.iAdapter = m_Adapter.getAdapterNumber();
        removeNameRequest.iTargetID = m_Device.getTarget();
        removeNameRequest.iLUN = m_LUN.getLun();
        System.arraycopy(nameToRemove.toCharArray(), 0, removeNameRequest.acLunName, 0, nameToRemove.toCharArray().length);
        
        RemovePersistentNamesIssueRequest request = new RemovePersistentNamesIssueRequest(removeNameRequest, callbackGetPersistentNames );
        
        if(m_Host.getSecurityContext() == null){
            PasswordDialog dlg = new PasswordDialog(request, m_Host, HBAConstants.getString("secure_check_title"), true, 
                removeNameRequest.security, false);
    
            dlg.setGlassEnabled(true);
            dlg.center();
            dlg.setVisible(true);
        }else{
            removeNameRequest.security = m_Host.getSecurityContext();
            request.issueRequest();
        }    
    }
    
    //******************************************************************************************************************
    // Interface to external caller. 
    //******************************************************************************************************************
    public int getAdapterNumber()
    {
        // These three getters tell a caller holding this panel as an UpdateLUN which LUN it shows.
        return m_Adapter.getAdapterNumber();
    }

    public int getTargetID()
    {
        return m_Device.getTarget();
    }
    public int getLun()
    {
        return m_LUN.getLun();
    }
    /**
     * Reloads only when adapter, target and LUN all match this panel, so a caller can pass the
     * same notice to many panels and only the matching one reloads. Example: (1, 5, 0) reloads the
     * panel for adapter 1, target 5, LUN 0, and LUN 1's panel ignores it.
     */
    public void updatePersistentNames(int iAdapter, int iTarget, int iLUN)
    {
        if(iAdapter == m_Adapter.getAdapterNumber()){
            if(iTarget == m_Device.getTargetID()){
                if(iLUN == m_LUN.getLun()){
                    updatePersistentNames();
                }
            }
        }
    }
    
    public void updatePersistentNames()
    {  
        // Always asks the server again instead of rereading the LUN cache, and disables the
        // buttons until the reply.
        requestNamesTask(); 
    }
 
    private boolean checkNamesLength(String newName)
    {
        // Adds the new name's length to the trimmed lengths of all non-blank list entries, without
        // the joining spaces, and passes when the sum is at most MAX_NAME_LENGTH. Example: new "c"
        // with "a" and "b" listed gives 1 + 1 + 1 = 3.
        int totalLength = newName.length();
        
        if(m_NamesListBox.getItemCount() > 0){
            for(int i = 0; i < m_NamesListBox.getItemCount(); i++){
                if(m_NamesListBox.getItemText(i).trim().length() > 0){
                    totalLength = totalLength + m_NamesListBox.getItemText(i).trim().length();
                }
            }
        }
        
        if(totalLength > MAX_NAME_LENGTH){
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Keeps the panel it was made for, so each click opens a fresh AddNameDialog bound to that
     * panel.
     */
    public class AddNameButtonClickHandler implements ClickHandler 
    {
        LUNPersistentNamesTabPanel tabPanel = null;
        
        public AddNameButtonClickHandler(LUNPersistentNamesTabPanel panel)
        {
            super();
            tabPanel = panel;    
        }
        public void onClick(ClickEvent event) 
        {
            AddNameDialog dlg = new AddNameDialog(tabPanel);
            dlg.center();
            dlg.show();
        }
    }

    /**
     * Opened anew for each click; nothing is sent until the typed name passes validateNewName.
     */
    public class AddNameDialog extends DialogBox 
    {
        VerticalPanel mainPanel = new VerticalPanel();
        VerticalPanel vp = new VerticalPanel();
        Label label = new Label(HBAConstants.getString("lun_persistent_name_help"));
        TextField txtNewName = new TextField();
        HorizontalPanel buttonPanel = new HorizontalPanel();
        SANsurferButton addNameButton = new SANsurferButton("Add New Name");
        SANsurferButton cancelButton = new SANsurferButton("Cancel");
        LUNPersistentNamesTabPanel persistentNamesTabPanel = null;
        
        public AddNameDialog(LUNPersistentNamesTabPanel panel)
        {
            super();
            persistentNamesTabPanel = panel;
            init();   
        }
        public void init() 
        {
            mainPanel.setSize("550px", "200px");
      
            vp.setSize("95%", "70%");
     
            vp.add(label);

            // Sets an 80-character limit on the field, tighter than the 255 that validateNewName
            // checks.
            txtNewName.setMaxLength(80);
            txtNewName.setWidth("90%");
            txtNewName.setRawValue("");
            vp.add(txtNewName);
            
            buttonPanel.add(addNameButton);  
            buttonPanel.add(cancelButton);  
            buttonPanel.setCellHorizontalAlignment(addNameButton, HasHorizontalAlignment.ALIGN_CENTER);
            buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
            buttonPanel.setSpacing(20);
            vp.setSpacing(20);
            
            mainPanel.add(vp);
            mainPanel.add(buttonPanel);
            
            setWidget(mainPanel);
            
            addNameButton.addClickHandler(new ClickHandler(){
                public void onClick(ClickEvent event) {
                    // The text is taken as typed, not trimmed, so leading or trailing spaces fail
                    // the pattern check.
                    String strNewName = txtNewName.getRawValue();
                    if(validateNewName(strNewName)){
                        // The dialog closes only for a valid name; after a failure it stays open
                        // so the name can be edited.
                        hide();
                        persistentNamesTabPanel.handleAddNameButtonOnClick(strNewName);
                    }
                }
            });
            
            cancelButton.addClickHandler(new ClickHandler(){
                public void onClick(ClickEvent event) {
                    // Cancel sends nothing; resetControls puts the panel's buttons back in their
                    // idle state.
                    hide();
                    persistentNamesTabPanel.resetControls();
                }
            });
            
            attachId();
        }
        
        /**
         * Attach sahi id to the elements 
         */
        private void attachId() {
            // Adds the dialog's widgets to the panel's shared widgetMap, so the driver receives
            // them along with any panel ids already registered.
            if(testDriver.isAutomationEnabled()){
                widgetMap.put("newName", txtNewName);
                widgetMap.put("cancelButton", cancelButton); 
                widgetMap.put("addNameButton", addNameButton);                       
                testDriver.attachIdForElements("sahi_lunPersistant_", widgetMap);
            }
        }
        
        /**
         * Checks length, then allowed characters, then collision with any name on the device,
         * stopping at the first failure with its own message. Example: "my lun" fails the pattern
         * because of the space, "" fails it because the pattern needs at least one character, and
         * "db-1" passes if no LUN of the device uses it.
         */
        public boolean validateNewName(String newName){
            if(newName.length() > MAX_NAME_LENGTH){
                displayResult(HBAConstants.getString("lun_Persistent_Name_Add"), HBAConstants.getString("lun_persistent_name_too_long"));
                return false;
            }
            
            if(!newName.matches(NAME_PATTERN)) {
                displayResult(HBAConstants.getString("lun_Persistent_Name_Add"), HBAConstants.getString("lun_persistent_name_illegal"));
                return false;
            }
            
            if(checkForNameCollision(newName)){
                displayResult(HBAConstants.getString("lun_Persistent_Name_Add"), HBAConstants.getString("lun_persistent_name_exists"));
                return false;    
            }    
            return true;
        }
    }
    
    public void handleDeleteNameButtonOnClick()
    {
       // The selected text goes into m_strSelectedName so that callbackRemovePersistentName knows
       // which single name to drop from the LUN.
       m_strSelectedName = m_NamesListBox.getItemText(m_NamesListBox.getSelectedIndex());
       // A blank entry is not sent; the buttons are only reset.
       if(m_strSelectedName.length() > 0){
           disableControls();
           removeNamesTask(m_NamesListBox.getItemText(m_NamesListBox.getSelectedIndex())); 
       }else{
           m_strSelectedName = "";    
           resetControls();
       }
    }

    public void handleAddNameButtonOnClick(String nameToAdd)
    {
        // An empty name does nothing and leaves the buttons as they are.
        if(nameToAdd.length() > 0){
            disableControls();
      
            // Combine all names. 
            String strNewNames = nameToAdd;
            // Puts the new name first, then every trimmed non-blank entry, joined by single
            // spaces: "c" with "a" and "b" listed becomes "c a b". The whole list is sent, not
            // only the new name.
            if(m_NamesListBox.getItemCount() > 0){
                for(int i = 0; i < m_NamesListBox.getItemCount(); i++){
                    if(m_NamesListBox.getItemText(i).trim().length() > 0){
                        strNewNames = strNewNames.concat(" " + m_NamesListBox.getItemText(i).trim());
                     }
                }
            }
            // Stored before the length check so the add callback can apply the same list; emptied
            // again if the check fails.
            m_strSelectedName = strNewNames;
              
            // checkNamesLength gets only the new name and adds the lengths of the listed names
            // itself.
            if(checkNamesLength(nameToAdd)){ 
                addNameTask(strNewNames);
            } else{ 
                displayResult(HBAConstants.getString("lun_Persistent_Name_Save"), "Total length of all names is too large");
                resetControls();
                m_strSelectedName = "";
            }
        }
    }

    
    /**
     * Method to display a message in a popup dialog
     * @param msgTitle title of message
     * @param msgContent 
     */
     public void displayResult(String msgTitle, String msgContent) {
        // Each call opens its own centered message dialog; the caller goes on without waiting for
        // it to close.
        MessageDisplayDialog dlg = new MessageDisplayDialog(msgTitle,msgContent);
        dlg.center();
        dlg.show();
    }
     
     /**
      * Attach sahi id to the ui controls
      */
     private void attachId() {
        //map all the necessary controls - those which needs id to be attached
        if(testDriver.isAutomationEnabled()){
            // Runs only when the test driver reports automation enabled; registers the list and
            // both buttons under the "sahi_lunPersistant_" prefix that the dialog also uses.
            widgetMap.put("nameList", m_NamesListBox);
            widgetMap.put("addButton", m_AddButton);
            widgetMap.put("deleteButton", m_DeleteButton);
            testDriver.attachIdForElements("sahi_lunPersistant_", widgetMap); 
        }         
     }

    
}
