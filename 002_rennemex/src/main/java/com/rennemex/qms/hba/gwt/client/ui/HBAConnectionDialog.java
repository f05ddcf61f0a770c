/*
 * Builds a dialog for entering host connection details: host name or IP, user and password, and
 * namespace port and name, with Connect, Clear and Cancel buttons. The constructor first sends an
 * asynchronous read of the SMIS-enable property, then lays out the widgets. Because GWT RPC
 * answers later, the callback sets m_isSMISEnabled after init has run, and only when the result is
 * non-null. connect copies the field values into static fields only while that flag is true, so
 * what gets stored depends on the property the server returned.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

/**
 * HBAConnectionDialog class is the dialog for entering the host connection parameters
 *
 */
public class HBAConnectionDialog extends DialogBox {

	private boolean m_InitialSelect = false;
	//connection parameters
	private static String m_userName = null;
    /**
     * These and m_userName above are static, so values stored by connectToHost are shared by every
     * instance and remain after this dialog is closed.
     */
    private static String m_passWord = null;
    private static String m_smisPort = null;
    private static String m_namespace = null;
    /**
     * Starts false, is set true at the end of init, and is later set to the parsed property value
     * when the read returns non-null; connectToHost checks it.
     */
    private boolean m_isSMISEnabled;

	/**
	 * Input widgets; connectToHost reads their text, trimming every field except the password.
	 */
	private PasswordTextBox m_txtPassword = new PasswordTextBox();
	private TextArea m_txtUser = new TextArea();
	private TextArea m_txtPort = new TextArea();
	private TextArea m_txtNamespace = new TextArea();
	
	private TextArea m_txtHostNameIP = new TextArea();
	private SANsurferButton m_BtnConnect = new SANsurferButton();
	private SANsurferButton m_BtnClear = new SANsurferButton();
	private SANsurferButton m_BtnCancel = new SANsurferButton();
	
	
	/**
	 * Constructor of the class HBAConnectionDialog
	 */
	public HBAConnectionDialog() {
	    // paramRead only sends the request, so init runs before the flag is known.
	    paramRead();
	    init();
	}

    /**
     * Function to read the SMIS enable property.
     */
    private void paramRead() {
    // Requests the node_smis_enable property, with the string looked up under the key "false" as
    // the default; the reply goes to callBackParamRead.
    MainEntryPoint.getService().getProperty(HBAConstants.getString("node_smis_enable"), HBAConstants.getString("false"), callBackParamRead);
    }
	/**
	 * Raw AsyncCallback, so the result arrives as Object and is cast to String.
	 */
	final AsyncCallback callBackParamRead = new AsyncCallback()
	{ //callback for reading the SMIS enable property
	    public void onSuccess(Object result){
	    	if(result != null){
				// Boolean.parseBoolean gives true only for "true" in any letter case; any other
				// string sets false, and a null result leaves the flag unchanged.
				m_isSMISEnabled = Boolean.parseBoolean((String) result);
		    }
	    // Runs for null results too, logging whatever value the flag currently has.
	    MainEntryPoint.getService().warn("SMIS Enable "+m_isSMISEnabled, CallBackUtil.callBackTrace);
	    }
	    // A failed read is ignored and the flag keeps its current value.
	    public void onFailure(Throwable caught) { 
	    }
	};

    /**
     * Builds the dialog layout.
     */
    private void init() {
    	
    	// The property read has not answered yet, so on a new dialog this logs the field's initial
    	// false.
    	MainEntryPoint.getService().warn("Init Start "+m_isSMISEnabled, CallBackUtil.callBackTrace);

    	VerticalPanel mainPanel = new VerticalPanel();
    	mainPanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());
    	mainPanel.setSize("100%", "100%");
    	mainPanel.setSpacing(5);
    	add(mainPanel);

    	//Panel to get the host Name or IP address.
    	VerticalPanel vPanel1 = new VerticalPanel();
    	vPanel1.setSize("98%", "60px");
    	SANsurferStaticLabel hostNameLabel = new SANsurferStaticLabel(HBAConstants.getString("Enter_Host_Name_or_IP"));
    	vPanel1.add(hostNameLabel);
    	vPanel1.add(m_txtHostNameIP);
    	vPanel1.setCellWidth(m_txtHostNameIP, "70%");
    	vPanel1.setCellHeight(m_txtHostNameIP, "25px");
    	mainPanel.add(vPanel1);
    	
    	//Panel to specify the user name and password
    	SANsurferCaptionPanel userCapPanel = new SANsurferCaptionPanel(HBAConstants.getString("User_"));
    	VerticalPanel userPanel = new VerticalPanel();
    	userPanel.setTitle(HBAConstants.getString("User_"));
    	userPanel.setSize("95%", "120px");
    	SANsurferStaticLabel userLabel = new SANsurferStaticLabel(HBAConstants.getString("User_") + ":");
    	SANsurferStaticLabel passwordLabel = new SANsurferStaticLabel(HBAConstants.getString("Password"));
    	HorizontalPanel hMainPanel = new HorizontalPanel();
    	mainPanel.add(hMainPanel);
    	HorizontalPanel hPanel1 = new HorizontalPanel();
    	hPanel1.add(userLabel);
    	m_txtUser.setText(HBAConstants.getString("user_default"));
    	hPanel1.add(m_txtUser);
    	hPanel1.setWidth("90%");
    	hPanel1.setCellWidth(userLabel, "30%");
    	hPanel1.setCellWidth(m_txtUser, "70%");
    	hPanel1.setCellHeight(m_txtUser, "25px");
    	hPanel1.setStyleName("sansurfer-BoxPanel");
    	userPanel.add(hPanel1);
    	HorizontalPanel hPanel2 = new HorizontalPanel();
    	hPanel2.add(passwordLabel);
    	hPanel2.add(m_txtPassword);
    	hPanel2.setWidth("90%");
    	hPanel2.setCellWidth(passwordLabel, "30%");
    	hPanel2.setCellWidth(m_txtPassword, "70%");
    	hPanel2.setCellHeight(m_txtPassword, "25px");
    	hPanel2.setStyleName("sansurfer-BoxPanel");
    	userPanel.add(hPanel2);
    	hMainPanel.setCellHorizontalAlignment(userCapPanel, HasHorizontalAlignment.ALIGN_CENTER);
    	hMainPanel.setCellVerticalAlignment(userCapPanel, HasVerticalAlignment.ALIGN_TOP);
    	userPanel.setSpacing(5);
    	userCapPanel.add(userPanel);
    	mainPanel.add(userCapPanel);
    	
        //Panel to specify the port number of the namespace connecting to.
    	VerticalPanel portPanel = new VerticalPanel();
    	SANsurferCaptionPanel portCapPanel = new SANsurferCaptionPanel(HBAConstants.getString("Namespace_"));
    	SANsurferStaticLabel portLabel = new SANsurferStaticLabel(HBAConstants.getString("Port_"));
    	SANsurferStaticLabel namespaceLabel = new SANsurferStaticLabel(HBAConstants.getString("Namespace:"));
    	portPanel.setSize("95%", "120px");
    	HorizontalPanel hPanel3 = new HorizontalPanel();
    	hPanel3.add(portLabel);
    	hPanel3.add(m_txtPort);
    	hPanel3.setWidth("100%");
    	hPanel3.setCellWidth(portLabel, "30%");
    	hPanel3.setCellWidth(m_txtPort, "70%");
    	hPanel3.setCellHeight(m_txtPort, "25px");
    	hPanel3.setStyleName("sansurfer-BoxPanel");
    	portPanel.add(hPanel3);
    	HorizontalPanel hPanel4 = new HorizontalPanel();
    	hPanel4.add(namespaceLabel);
    	// The namespace field starts from namespace_cmpi_default, while the port field starts
    	// empty.
    	m_txtNamespace.setText(HBAConstants.getString("namespace_cmpi_default"));
    	hPanel4.add(m_txtNamespace);
    	hPanel4.setWidth("100%");
    	hPanel4.setCellWidth(namespaceLabel, "30%");
    	hPanel4.setCellWidth(m_txtNamespace, "70%");
    	hPanel4.setCellHeight(m_txtNamespace, "25px");
    	hPanel4.setStyleName("sansurfer-BoxPanel");
    	hMainPanel.setCellHorizontalAlignment(portCapPanel, HasHorizontalAlignment.ALIGN_CENTER);
    	hMainPanel.setCellVerticalAlignment(portCapPanel, HasVerticalAlignment.ALIGN_TOP);
    	portPanel.add(hPanel4);
    	portCapPanel.add(portPanel);
    	mainPanel.add(portCapPanel);

       //Panel to invoke Connect,Clear,Cancel buttons
    	HorizontalPanel hPanel5 = new HorizontalPanel();
    	m_BtnClear.setText("Clear");
    	// Each button handler only forwards to a private action method.
    	m_BtnClear.addClickHandler(new ClickHandler()
		{

			public void onClick(ClickEvent sender)
			{
				btnClear_actionPerformed();
			}
		});
    	m_BtnConnect.setText("Connect");
    	m_BtnConnect.addClickHandler(new ClickHandler()
		{

			public void onClick(ClickEvent sender)
			{
				btnConnect_actionPerformed();
			}
		});
    	m_BtnCancel.setText("Cancel");
    	m_BtnCancel.addClickHandler(new ClickHandler()
		{

			public void onClick(ClickEvent event)
			{
				btnCancel_actionPerformed();
			}
		});
    	hPanel5.add(m_BtnConnect);
    	hPanel5.add(m_BtnClear);
    	hPanel5.add(m_BtnCancel);
    	hPanel5.setSpacing(20);
    	hPanel5.setCellHorizontalAlignment(m_BtnConnect, HasHorizontalAlignment.ALIGN_CENTER);
    	hPanel5.setCellVerticalAlignment(m_BtnConnect, HasVerticalAlignment.ALIGN_MIDDLE);
    	hPanel5.setCellHorizontalAlignment(m_BtnClear, HasHorizontalAlignment.ALIGN_CENTER);
    	hPanel5.setCellVerticalAlignment(m_BtnClear, HasVerticalAlignment.ALIGN_MIDDLE);
    	hPanel5.setCellHorizontalAlignment(m_BtnCancel, HasHorizontalAlignment.ALIGN_CENTER);
    	hPanel5.setCellVerticalAlignment(m_BtnCancel, HasVerticalAlignment.ALIGN_MIDDLE);
    	mainPanel.add(hPanel5);
    
    	// The flag is set true here, so the protocol list below is always built; the property
    	// callback may still change the flag afterwards.
    	m_isSMISEnabled=true;
    	if(m_isSMISEnabled){
	    	//List box to select the protocol with which to connect to the host.
	    	ListBox protocolComboBox = new ListBox();
			protocolComboBox.addItem(HBAConstants.getString("http"));
			protocolComboBox.addItem(HBAConstants.getString("https"));
			// Index 1 preselects the second entry, the one added under the https key.
			protocolComboBox.setSelectedIndex(1);
    	}
    }

    private void btnConnect_actionPerformed() {
	}

	private void btnCancel_actionPerformed() {
	}

	private void btnClear_actionPerformed() {
	}

    
    /**
     * Function to read the connection parameters from the dialog fields.
     */
    private void connectToHost() {
    	// Fields are copied only while the SMIS flag is true; otherwise the static values from any
    	// earlier call stay as they were.
    	if(m_isSMISEnabled){
	    	m_userName = m_txtUser.getText().trim();
	        // The password is kept untrimmed, so leading or trailing spaces stay part of it.
	        m_passWord = m_txtPassword.getText();
	        m_smisPort = m_txtPort.getText().trim();
	        m_namespace = m_txtNamespace.getText().trim();
    	}
    }

    /**
     * Connect method to call <code>connectToHost</code> function internally.
     */
    protected void connect() {
    	connectToHost();
    }
}
