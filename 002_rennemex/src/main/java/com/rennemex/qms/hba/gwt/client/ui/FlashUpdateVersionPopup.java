/*
 * Asks the user whether to go ahead with a flash update, showing the current and new version
 * strings and, when the comparison result says the new image is older or the same, a warning row
 * above them. The constructor splits the adapter-type bit mask into flags, stores the option ROM
 * files, versions and handler, then builds the layout in init. Both buttons hide the dialog and
 * pass the unchanged adapter-type mask and both ROM files back through continueAfterVersionCheck,
 * with true for Ok and false for Cancel. When test automation is on, the Ok button is registered
 * with the test driver.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.widget.VerticalPanel;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class FlashUpdateVersionPopup extends DialogBox{

	//Default Adapter Types
	public static final int ADAPTER_TYPE_SCHULTZ	= 0x001;
	/**
	 * Each type is its own bit, so one mask can carry several: 0x005 sets both the SCHULTZ and
	 * HILDA flags in the constructor.
	 */
	public static final int ADAPTER_TYPE_P3P		= 0x002;
	public static final int ADAPTER_TYPE_HILDA	    = 0x004;
	public static final int ADAPTER_TYPE_BAKER		= 0x008;
	
	/**
	 * Result of comparing the new version with the current one as read by init: -1 shows the
	 * older-version warning, 0 the same-version warning, and any other value, such as this default
	 * of 1, shows no warning.
	 */
	private int flashCompare = 1;
	
	boolean bSchultz = false;
	boolean bP3P     = false;
	boolean bHilda   = false;
	boolean bBaker   = false;
	/**
	 * The raw mask as given to the constructor; the button handlers pass this back unchanged, not
	 * the decoded flags.
	 */
	int m_nAdapterType = 0 ;
	
	private OptionROMFile ethernetOptionRomFile = null;
	private OptionROMFile optionRomFile = null;   
	private String currentVersion = null ;
	private String newVersion = null;
	private FlashUpdateHandler handler = null;
	private SANsurferButton okButton = null;
	
    /**
     * Looked up once per dialog; attachIds checks it to decide whether to register widgets.
     */
    AutomationTestDriver testDriver = AutomationTestDriver.get();

	
	public FlashUpdateVersionPopup(int nAdapterType, OptionROMFile ethernetOptionRomFile, OptionROMFile OptionRomFile, int flashCompare,
			String currentVersion,String newVersion, FlashUpdateHandler handler) {
		
		bSchultz = ((nAdapterType & ADAPTER_TYPE_SCHULTZ) == ADAPTER_TYPE_SCHULTZ);
		bP3P     = ((nAdapterType & ADAPTER_TYPE_P3P) == ADAPTER_TYPE_P3P);
		bHilda   = ((nAdapterType & ADAPTER_TYPE_HILDA) == ADAPTER_TYPE_HILDA);
		bBaker   = ((nAdapterType & ADAPTER_TYPE_BAKER) == ADAPTER_TYPE_BAKER);
		
		m_nAdapterType = nAdapterType ;
		this.ethernetOptionRomFile = ethernetOptionRomFile;
		this.optionRomFile = OptionRomFile;
		this.currentVersion = currentVersion;
		this.newVersion = newVersion;
		this.handler = handler;
		this.flashCompare = flashCompare;
		
		// Runs last because init reads flashCompare and both version strings; the click-handler
		// fields it attaches are already set, since field initializers run before the constructor
		// body.
		init();
	}
	
	
	public void init() {
		
		 this.setText("Flash Update:");
		 VerticalPanel vp = new VerticalPanel();
		 
		 boolean shouldAddWarning = false;
		 SANsurferStaticLabel warningLabel = new SANsurferStaticLabel();
         if(flashCompare == -1){
        	 warningLabel.setText(HBAConstants.getString("flash_update_older_message"));
        	 shouldAddWarning = true;
         }
         else if(flashCompare == 0){
         	  warningLabel.setText(HBAConstants.getString("flash_update_same_message"));
         	  shouldAddWarning = true;
         }
         
         // The warning row makes the panel 125px tall instead of 100px.
         if(shouldAddWarning) {
        	 vp.setSize("300px", "125px");
        	 HorizontalPanel hp1 = new HorizontalPanel();
             Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
             image.setSize("15px", "15px");
             hp1.add(image);
             hp1.add(warningLabel);
             hp1.setSpacing(4);
             vp.add(hp1);
         }
         else {
        	 vp.setSize("300px", "100px");
         }
             
		 HorizontalPanel hp2  = new HorizontalPanel();
		 SANsurferStaticLabel currentVersionLabel = new SANsurferStaticLabel("Current Version: ");
		 SANsurferValueLabel currentVersionValueLabel = new SANsurferValueLabel(currentVersion);
		 hp2.add(currentVersionLabel);
		 hp2.add(currentVersionValueLabel);
		 // Fixed 150px cells keep the label and value columns of the current and new version rows
		 // lined up.
		 hp2.setCellWidth(currentVersionLabel, "150px");
		 hp2.setCellWidth(currentVersionValueLabel, "150px");
		 
		 HorizontalPanel hp3  = new HorizontalPanel();
		 SANsurferStaticLabel newVersionLabel = new SANsurferStaticLabel("New Version: ");
		 SANsurferValueLabel newVersionValueLabel = new SANsurferValueLabel(newVersion);
		 hp3.add(newVersionLabel);
		 hp3.add(newVersionValueLabel);
		 hp3.setCellWidth(newVersionLabel, "150px");
		 hp3.setCellWidth(newVersionValueLabel, "150px");
		 
		 HorizontalPanel hp4  = new HorizontalPanel();
		 SANsurferStaticLabel questionLabel = new SANsurferStaticLabel(HBAConstants.getString("flash_update_question_message"));
		 hp4.add(questionLabel);
		 
		 HorizontalPanel buttonPanel = new HorizontalPanel();
		 okButton = new SANsurferButton();
		 okButton.setText("Ok");
		 SANsurferButton cancelButton = new SANsurferButton();
		 cancelButton.setText("Cancel");
		 okButton.addClickHandler(okButtonClickHandler);
		 cancelButton.addClickHandler(cancleButtonClickHandler);
		 buttonPanel.add(okButton);
		 buttonPanel.add(cancelButton);
		 buttonPanel.setWidth("100%");
		 buttonPanel.setCellHorizontalAlignment(okButton, HasHorizontalAlignment.ALIGN_CENTER);
		 buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
		 
         vp.add(hp2);
         vp.add(hp3);
         vp.add(hp4);
         vp.add(buttonPanel);
         vp.setSpacing(4);
         
         this.add(vp);
         // Must follow the creation of okButton, otherwise the map would hold null for the Ok
         // button id.
         attachIds();

	}
	
	/**
	 * center() also shows the dialog if it is hidden, so this is how callers open it.
	 */
	public void showPopup() {
		this.center();
	}

	ClickHandler okButtonClickHandler = new ClickHandler() {
		@Override
		public void onClick(ClickEvent event) {
			// Hides before calling the handler, so the dialog is gone by the time the update
			// continues or stops.
			FlashUpdateVersionPopup.this.hide();
			handler.continueAfterVersionCheck(m_nAdapterType, ethernetOptionRomFile, optionRomFile, true);
		}
	};
	
	ClickHandler cancleButtonClickHandler = new ClickHandler() {
		@Override
		public void onClick(ClickEvent event) {
			FlashUpdateVersionPopup.this.hide();
			handler.continueAfterVersionCheck(m_nAdapterType, ethernetOptionRomFile, optionRomFile, false);
		}
	};
	
	  private void attachIds()
	  {
	    if(testDriver.isAutomationEnabled()){
	      Map<String,Widget> widgetMap= new HashMap<String, Widget>();
	      widgetMap.put("verPopup_ok_button", okButton);
	      testDriver.attachIdForFlashUpdateVersion(widgetMap);
	    }
	  }
}
