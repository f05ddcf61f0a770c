/*
 * Lets the user turn fabric scanning on or off for one host, storing the setting in that host's
 * properties file over RPC. The constructor asks for the current value, and the widgets are built
 * only when callbackGetString answers, so the checkbox starts from the value that came back. OK
 * sends "key=1" or "key=0" through enableDisplayWarnings and closes the dialog; callbackSetString
 * reports a failed write. Cancel only closes the dialog and sets the flag that isCancel returns;
 * nothing shown here makes the dialog visible, so the caller does that.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PRPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Map;

public class HostOptionsDialog extends DialogBox {
	private SansurferCheckBox m_FabricDisplayCheckBox = null;
  	private SANsurferButton m_OKBtn				   	= null;
  	private SANsurferButton m_CancelBtn			   	= null;
  	
  	AppOptionsDialog m_Instance = null;
  	/**
  	 * Set by callbackGetString before dialogInit runs, and read once there to seed the checkbox.
  	 */
  	boolean m_bFabricScanningEnable = false;

  	boolean m_Cancel = false;
  	/**
  	 * Its host name is sent with both the read and the write request.
  	 */
  	Host m_Host = null;
  	
	/**
	 * Used only in attachAutomationId.
	 */
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
  
  	public HostOptionsDialog(Host host) {
  	  m_Host = host;
  	  
  	  PRPCString mystring = new PRPCString();
	  
  	  mystring.value = new RPCString();
	  
  	  String keyString = HBAConstants.getString("node_agent_fabric_scanning_enable");
  	  
  	  // If the key lookup returns null, no request goes out and dialogInit never runs, so the
  	  // dialog gets no content.
  	  if(keyString != null) {
  	    char []temp = keyString.toCharArray();
    
  	    // Name must be at least as long as the key, or arraycopy throws
  	    // ArrayIndexOutOfBoundsException; any characters after the key keep their previous values.
  	    System.arraycopy(temp, 0, mystring.value.Name, 0, temp.length);
        
  	    mystring.value.iReserved = -1;
    
    
  	    // The reply arrives later in callbackGetString, which builds the widgets.
  	    MainEntryPoint.getService().GetStringFromPropertiesFile(m_Host.getHostName(), mystring.value, callbackGetString);
  	  }
  	}

  	/**
  	 * Runs only from callbackGetString, after m_bFabricScanningEnable has been set or left at
  	 * false after a failed read.
  	 */
  	private void dialogInit() {
  		setTitle("Options");
  		setText("Options");
  		
  		String browserName = GeneralUtils.getUserAgent();
  		
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setWidth("400px");
		mainPanel.setSpacing(4);
		
		setModal(true);
		
		
		// Top panel
		SANsurferCaptionPanel fabricScanningCaptionPanel = new SANsurferCaptionPanel(HBAConstants.getString("FABIC_BOX_TITLE"));
		
		fabricScanningCaptionPanel.setWidth("95%");
		
		VerticalPanel fabricScanningPanel = new VerticalPanel();
		fabricScanningPanel.setWidth("100%");
		fabricScanningPanel.setSpacing(4);		
		
		m_FabricDisplayCheckBox = new SansurferCheckBox(HBAConstants.getString("FABRIC_OPTIONS_TEXT"));
		m_FabricDisplayCheckBox.setWordWrap(false);
		m_FabricDisplayCheckBox.setValue(m_bFabricScanningEnable);
		
        // Every branch adds the same 2px filler label above the checkbox.
        if(browserName.contains("ie")) {
        	fabricScanningPanel.add(GuiUtils.getFillerLabel(null, "2px"));
        } else if(browserName.contains("chrome")) {
        	fabricScanningPanel.add(GuiUtils.getFillerLabel(null, "2px"));
        } else {
        	fabricScanningPanel.add(GuiUtils.getFillerLabel(null, "2px"));
        }
		
        fabricScanningPanel.setCellHorizontalAlignment(m_FabricDisplayCheckBox, HasHorizontalAlignment.ALIGN_LEFT);
        fabricScanningPanel.setCellVerticalAlignment(m_FabricDisplayCheckBox, HasVerticalAlignment.ALIGN_MIDDLE);
        
        fabricScanningPanel.add(m_FabricDisplayCheckBox);
		
        fabricScanningCaptionPanel.add(fabricScanningPanel);

		// Bottom panels
		
		HorizontalPanel bottomHPanel = new HorizontalPanel();
		bottomHPanel.setWidth("100%");
		
		bottomHPanel.add(fabricScanningCaptionPanel);
			
		bottomHPanel.add(GuiUtils.getFillerLabel("12px", null));
		
		// Button panel
			
		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.setSize("50%", "10%");
		buttonPanel.setSpacing(8);
		
		// Button panel - OK button
		m_OKBtn = new SANsurferButton("OK");		
		m_OKBtn.setWidth("80px");
        // The write request goes out and the dialog hides right away, without waiting for
        // callbackSetString.
        m_OKBtn.addClickHandler(new ClickHandler() {
        	public void onClick(ClickEvent event){
	        		MainEntryPoint.getService().warn("calling handleAppOptions", CallBackUtil.callBackTrace);
	        		handleAppOptionsOKBtnClick();
	        		hide();
        	}
        });     

 			
		buttonPanel.add(m_OKBtn);
		buttonPanel.setCellHorizontalAlignment(m_OKBtn, HasHorizontalAlignment.ALIGN_LEFT);
  		buttonPanel.setCellVerticalAlignment(m_OKBtn, HasVerticalAlignment.ALIGN_MIDDLE);
			
  		// Button panel - Cancel button
  		m_CancelBtn = new SANsurferButton(HBAConstants.getString("Cancel"));

  		m_CancelBtn.addClickHandler(new ClickHandler() {
	      public void onClick(ClickEvent event) {
	        hide();
	        m_Cancel = true;
	      }
	    });		

  		buttonPanel.add(m_CancelBtn);
  		buttonPanel.setCellHorizontalAlignment(m_CancelBtn, HasHorizontalAlignment.ALIGN_LEFT);
  		buttonPanel.setCellVerticalAlignment(m_CancelBtn, HasVerticalAlignment.ALIGN_MIDDLE);
  		
  		buttonPanel.setSpacing(20);
			
  		// Adding the panels to the main panel
  		
  		mainPanel.add(bottomHPanel);
  		mainPanel.add(buttonPanel);
  		
  		mainPanel.setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_CENTER);
  		mainPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);

  		setWidget(mainPanel);
  		
  		// Install AutomationTest Properties
  		attachAutomationId();
  	}

  	/**
  	 * Writes the checkbox state straight to the host; no other options are saved.
  	 */
  	void handleAppOptionsOKBtnClick() {
  	  	enableDisplayWarnings(m_FabricDisplayCheckBox.getValue());
  	}
 
  	public boolean isCancel() {
  		return m_Cancel;
  	}

  	/**
  	 * Builds the key followed by "=" and the flag digit: true gives "<key>=1", false gives
  	 * "<key>=0". The result goes into Name the same way as in the constructor.
  	 */
  	public void enableDisplayWarnings(boolean enable) {
  	  PRPCString mystring = new PRPCString();
	  
  	  mystring.value = new RPCString();
	  
  	  String keyString = HBAConstants.getString("node_agent_fabric_scanning_enable") + "=";
  	  
  	  if(enable)
		keyString += "1";
	  else
		keyString += "0";
  	  
	  char []temp = keyString.toCharArray();
    
	  System.arraycopy(temp, 0, mystring.value.Name, 0, temp.length);
    
	  mystring.value.iReserved = -1;
    
	  MainEntryPoint.getService().SetStringIntoPropertiesFile(m_Host.getHostName(), mystring.value, callbackSetString);
  	}
  	
  	
	@Override
	protected void finalize() throws Throwable {
		m_FabricDisplayCheckBox = null;
	  	m_OKBtn				   	= null;
	  	m_CancelBtn			   	= null;
	  	
		super.finalize();
	}

	/**
	 * Callback for the warn log calls: it ignores success and prints the stack trace of a failure.
	 */
	final transient AsyncCallback callBackTrace = new AsyncCallback() {
		public void onSuccess(Object result) {			
		}
		
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};
	
	/**
	 * A null status or a transport failure alerts the user. A nonzero iStatus is ignored.
	 */
	final AsyncCallback callbackSetString = new AsyncCallback() {
		public void onSuccess(Object result) {
			Status status = (Status) result;
		
			if(status == null) {
				Window.alert("Unable to update fabric scanning param.");
			} else {
				// A status of 0 hides the dialog; the OK handler has usually hidden it already.
				if(status.iStatus == 0) {
					hide();
				}
			}
		}
	  
		public void onFailure(Throwable caught) {
			Window.alert("Unable to update fabric scanning param.");
		}
	};
  
	final transient AsyncCallback callbackGetString = new AsyncCallback() {
	    public void onSuccess(Object result) {
	    	// The reply is treated as enabled only if Name, after stripChars, equals "1" ignoring
	    	// case. Any other text, including an empty one, leaves the flag false.
	    	RPCString string = (RPCString) result;
		
	    	if(string == null){
	    		// A null reply is logged and dialogInit is not called, so no widgets are built.
	    		MainEntryPoint.getService().warn("Get String from Properties Communication failed", callBackTrace);
	    	} else {
	    		String checkString = GeneralUtils.stripChars(new String(string.Name));

	    		if(checkString.equalsIgnoreCase("1"))
	    			m_bFabricScanningEnable = true;
	    		else
	    			m_bFabricScanningEnable = false;

			
	    		dialogInit();
	    	}
	    }
	  
	    public void onFailure(Throwable caught) {
	    	MainEntryPoint.getService().warn("Get String from Properties Communication failed", callBackTrace);
	    	caught.printStackTrace();
		
	    	// A transport failure still builds the dialog, with the checkbox unchecked by default.
	    	dialogInit();
	    }
	};
	
	/**
	 * Ignores success and prints the stack trace of a failure.
	 */
	final AsyncCallback callBackSetProperty = new AsyncCallback() {
		public void onSuccess(Object result) {
		}
		
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}

	};
	
	/*
	 * Install Automation Properties 
	 */
	
	private void attachAutomationId() {
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("OKBtn", m_OKBtn);
			widgetMap.put("CancelBtn", m_CancelBtn);
			
			testDriver.attachIdForElements("sahi_options_", widgetMap);
		}
	}
}
