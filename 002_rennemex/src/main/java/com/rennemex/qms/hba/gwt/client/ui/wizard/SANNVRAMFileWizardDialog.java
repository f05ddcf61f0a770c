/*
 * Runs a five-step wizard that pushes a user-supplied parameter file to the FC and NIC ports of
 * chosen hosts: host selection, file selection, confirmation, status and finish. Hosts come either
 * from the list boxes (m_SelectedHostListVector) or from a saved host group
 * (m_SelectedHostListVector2, filled by a HostGroupManager polled by a timer and kept in
 * hostGroupCache). The file step makes one FlashWizardAdapter per port, keyed in m_AdapterList by
 * WWPN or MAC. An uploaded file is checked against the selected port, either as FC NVRAM bytes
 * read in chunks or as NICParameters with a header check, and can then be applied to the other
 * ports one timer tick at a time. The status step sends one request per host and protocol first,
 * then the remaining ports once every first-round reply is counted by checkComplete. handleSwitch
 * sets the buttons on every page change, and all panels share the outer maps.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.ProgressBar;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.ComparableCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.EthernetFlashUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.EthernetPasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.NICParameters;
import com.rennemex.qms.hba.gwt.client.ui.NVRAMByteToFile;
import com.rennemex.qms.hba.gwt.client.ui.NVRAMFileToByte;
import com.rennemex.qms.hba.gwt.client.ui.PasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.RestorePanel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

/**
 * Container for the five wizard steps, which are inner classes so they can read and change the
 * shared maps and wizardPanel. The constructor runs init, which builds every step.
 */
public class SANNVRAMFileWizardDialog extends WizardBaseVPanel {
	   
		 /**
		  * Byte sizes: 128 * 1024 = 131072 and 192 * 1024 = 196608.
		  */
		 public static final int PCI_FCODE_SIZE  = 128 * 1024;
		 public static final int SBUS_FCODE_SIZE = 192 * 1024;

	   /**
	    * Localised step names that serve as keys for wizardPanel.addPanel and are compared with
	    * equals in handleSwitch. Two names resolving to the same text would always take the first
	    * matching branch.
	    */
	   public final String WIZARD_HOST_SELECTION_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Host_Selection_Step");
	   public final String WIZARD_FILE_SELECTION_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_File_Selection_Step");
	   public final String WIZARD_CONFIRM_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Confirm__Step");
	   public final String WIZARD_STATUS_PANEL =  HBAConstants.getString("SAN_NVRAM_File_Wizard_Status_Step");
	   public final String WIZARD_FINISH_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Finish_Step");
	   public final String WIZARD_NULL_PANEL  = "";
	   /**
	    * The port the user is working on. rowSelectionChanged or
	    * updateOptionROMjButton_actionPerformed set it, and the upload callbacks and
	    * applyFileToOtherHBAPorts read it as the source port.
	    */
	   private FlashWizardAdapter wizardAdapter = null;
	   
	   /**
	    * Column indices of m_FileTable. getValueAt switches on them, and the file-selection panel
	    * also uses the literals 4 and 5 for COLUMN_FILE and COLUMN_SELECT.
	    */
	   public final int COLUMN_HOST            = 0;
	   public final int COLUMN_OS              = 1;
	   public final int COLUMN_WWPN_MAC        = 2;
	   public final int COLUMN_PORT            = 3;
	   public final int COLUMN_FILE   		   = 4;
	   public final int COLUMN_SELECT               = 5;
	   
	   /**
	    * Must equal the number of column constants above (0 to 5). populateFileTable and
	    * decorateFileTable loop up to it.
	    */
	   public final int TOTAL_COLUMNS    = 6;
	   
	   /**
	    * Hosts chosen in host mode, each mapped to itself. Every add or remove handler clears it
	    * and rebuilds it by matching list-box names to getHostListForWizard.
	    */
	   Map  <Host, Host> m_SelectedHostListVector = new HashMap<Host, Host> ();
	   /**
	    * Hosts of the chosen saved group. HostGroupReadyTimer replaces it, or
	    * populateFileTableFromHostGroup takes it from hostGroupCache. Code reads it instead of
	    * m_SelectedHostListVector whenever isGroupSelected is true.
	    */
	   Map  <Host, Host> m_SelectedHostListVector2 = new HashMap<Host, Host> ();
	   /**
	    * Every listed port, keyed by WWPN (FC) or MAC (NIC). populateAdapterList rebuilds it and
	    * reuses existing entries for the same key.
	    */
	   Map  <String, FlashWizardAdapter> m_AdapterList = new HashMap<String, FlashWizardAdapter> ();
	   /**
	    * Row index to port. populateAdapterList keys it from 0, while headerClicked rekeys it by
	    * table row from 1.
	    */
	   Map  <Integer, FlashWizardAdapter> m_AdaptersInTable = new HashMap<Integer, FlashWizardAdapter> ();
	   
	   // a map of user selected adapters and their associated image files
	  private Map <FlashWizardAdapter, String > m_SelectedImageFileHashMap = new HashMap <FlashWizardAdapter, String > ();
	  
	  /**
	   * Raw file bytes chosen for each FC port. They are also stored inside the port's
	   * FCRequestMapper by validateDatFC.
	   */
	  private Map <FlashWizardAdapter, byte []> m_SelectedImageFileByteHashMap = new HashMap <FlashWizardAdapter, byte []> ();
	  
	  /**
	   * Parsed NIC parameters chosen for each NIC port. issueRequestNIC reads them when it builds
	   * the request.
	   */
	  private Map <FlashWizardAdapter, NICParameters> m_SelectedImageNicParamDataHashMap = new HashMap <FlashWizardAdapter, NICParameters> ();
	  
	  /**
	   * Group name to connected hosts, so that a return to the file step for the same group skips
	   * host discovery.
	   */
	  private Map<String,Map<Host,Host>> hostGroupCache = new HashMap<String,Map<Host,Host>>();
	  
	  private boolean					m_bChangesMade = false;
	  
	   
	   private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	   
	   /**
	    * Number of first-round requests still outstanding. issueUpdateRequest counts up and
	    * checkComplete counts down, and once it reaches zero it is pushed below zero so the second
	    * round starts only once.
	    */
	   private int                      m_iRequestCount = 0;
	   /**
	    * Starts at -1 and is reset to 0 by issueSecondaryRequest. isRequestInProgress and
	    * checkComplete read it together with m_iRequestCount.
	    */
	   private int                      m_iSecondaryRequestCount = -1; 
	   
	   /**
	    * Set when the chosen row matched an EthernetAdapter. It decides whether the NIC or the FC
	    * upload path runs.
	    */
	   private boolean isNicSelected = false;
	    
	   private ConfigWizardHostSelectionPanel 		m_hostSelectionPanel = null;
	   private ConfigWizardFileSelectionPanel 		m_fileSelectionPanel = null;
	   private ConfigWizardConfirmationPanel        m_confirmationPanel = null;
	   private ConfigWizardFinishPanel              m_finishPanel = null;
	   
	   /**
	    * Set by handleSwitch on every page change. The Next handler compares it with
	    * WIZARD_FINISH_PANEL to close the dialog instead of advancing.
	    */
	   String								        m_CurrentPanelDisplayed = ""; // capture current panel: all comparisons are against this
	 
	   
	   /**
	    * Step positions given to addPanel. They match the values handleSwitch stores in
	    * currentStep.
	    */
	   private final int POSITION_HOST_SELECTION = 0;
	   private final int POSITION_FILE_SELECTION = 1;
	   private final int POSITION_CONFIRMATION = 2;
	   private final int POSITION_STATUS = 3;
	   private final int POSITION_FINISH = 4;
	   
	   /**
	    * Suffixes appended to a host name to key m_HostPasswordHashmap, so one host can hold
	    * separate FC and NIC credentials, e.g. "host1fc" and "host1nic".
	    */
	   public static final String PROTO_FC = "fc";
	   public static final String PROTO_NIC = "nic";
	   public static final String PROTO_ISCSI = "iscsi";
	   public static final int STATUS_GOOD_REBOOT_REQD = 1;
	   
	   private AutomationTestDriver testDriver = AutomationTestDriver.get();
	   public static final String CLASS_NAME="SANNVRAMFileWizardDialog";
	   
	   /**
	    * Index 0 to 4 of the visible step, passed to getHelpFile so the help window opens on that
	    * step.
	    */
	   private Integer currentStep=0;
	   
	   public SANNVRAMFileWizardDialog(CommonWizardDialog parent) {
	         super(parent);
	         init();
	     }

	   /**
	    * wizardPanel must be assigned before the step panels are built, because the host-selection
	    * constructor calls wizardPanel.getNextButton() and the status panel passes wizardPanel to
	    * its superclass. Each panel is registered under its name and position.
	    */
	   protected void init() {

	      wizardPanel = new WizardBasePanel();
	      add(wizardPanel);
	      setCellHorizontalAlignment(wizardPanel,HasHorizontalAlignment.ALIGN_CENTER);
	      
	      m_hostSelectionPanel = new ConfigWizardHostSelectionPanel();
	      wizardPanel.addPanel(WIZARD_HOST_SELECTION_PANEL,m_hostSelectionPanel,POSITION_HOST_SELECTION);
	      m_hostSelectionPanel.setWidth("100%");
	      
	      m_fileSelectionPanel = new ConfigWizardFileSelectionPanel();
	      wizardPanel.addPanel(WIZARD_FILE_SELECTION_PANEL,m_fileSelectionPanel,POSITION_FILE_SELECTION);
	      m_fileSelectionPanel.setWidth("100%");
	      
	      m_confirmationPanel = new ConfigWizardConfirmationPanel();
	      wizardPanel.addPanel(WIZARD_CONFIRM_PANEL,m_confirmationPanel,POSITION_CONFIRMATION);
	      m_confirmationPanel.setWidth("100%");
	      
	      // m_StatusPanel is inherited. The outer dialog is passed in as its parent so password
	      // dialogs opened during the update can refer back to it.
	      m_StatusPanel = new ConfigWizardStatusPanel(this);
	      wizardPanel.addPanel(WIZARD_STATUS_PANEL,m_StatusPanel,POSITION_STATUS);
	      m_StatusPanel.setWidth("100%");
	      
	      m_finishPanel = new ConfigWizardFinishPanel();
	      wizardPanel.addPanel(WIZARD_FINISH_PANEL,m_finishPanel,POSITION_FINISH);
	      m_finishPanel.setWidth("100%");
	      
	      
	      // The separate Finish button is removed. On the last step, handleSwitch relabels Next as
	      // Finish and the Next handler closes the dialog.
	      wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());
	      		      
	      // add help button
	      SANsurferButton helpButton = new SANsurferButton("", 4);
	      helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL()+"gwtcomp-icons/1rightarrow.png"," Help "));
	      wizardPanel.getButtonPanel().addButton(helpButton);
	      helpButton.addClickHandler(new ClickHandler () {
		         public void onClick (ClickEvent event) {
		        	 // The help page depends on the step shown when the button is clicked, because
		        	 // currentStep is read at click time.
		        	 Window.open(WizardBaseVPanel.getHelpFile(CLASS_NAME,currentStep),"ConvergeConsole_Help","");
		         }
		      });
	      
	      // wizard panel listener
	      wizardPanel.addPanelListener(new WizardPanelListener () {
		         public void onPageSwitch (String name) {
		            // Every page change goes through handleSwitch, which keeps the button states
		            // and currentStep in line with the visible step.
		            handleSwitch (name);
		         }
		     });

	      wizardPanel.displayPanel(WIZARD_HOST_SELECTION_PANEL);
	      
	      //Add button click handlers
	      wizardPanel.getNextButton().addClickHandler(new ClickHandler () {
		         public void onClick (ClickEvent event) {
		        	if(m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL)) // reset pause alarms and close dialog if in finish panel
		        	{
		        		// Paused alarms registered by issueRequest are released only on this
		        		// Finish path. Cancel just hides the dialog.
		        		flushPausedAlarms();
		                m_Parent.hide();
		        	}
		        	else
		        		wizardPanel.displayNextPanel();
		         }
		      });
	      
	      wizardPanel.getPreviousButton().addClickHandler(new ClickHandler (){
		         public void onClick (ClickEvent event) {
		            wizardPanel.displayPreviousPanel();
		         }
		      });
	      
	      wizardPanel.getCancelButton().addClickHandler(new ClickHandler () {
		         public void onClick (ClickEvent event) {
		        	m_Parent.hide();
		        	
		         }
		      });
	      
	      wizardPanel.setVisible(true);
	      
	      // Runs last, because it reads widgets from the host, file and status panels built above.
	      attachIds();
	   }   
	   
	   /**
	    * Only when automation is enabled, gives the buttons, lists and tables fixed element ids
	    * built from a prefix plus the map key.
	    */
	   private void attachIds() {
	       if (testDriver.isAutomationEnabled()) {
	           Map<String, Widget> widgetMap = new HashMap<String, Widget>();
	           widgetMap.put("nextButton", wizardPanel.getNextButton());
	           widgetMap.put("finishButton", wizardPanel.getFinishButton());
	           widgetMap.put("cancelButton", wizardPanel.getCancelButton());
	           widgetMap.put("addAllHostButton", m_hostSelectionPanel.m_AddAlljButton);
	           widgetMap.put("addHostButton", m_hostSelectionPanel.m_AddjButton);
	           widgetMap.put("radioHost", m_hostSelectionPanel.radio1);
	           widgetMap.put("radioGroup", m_hostSelectionPanel.radio2);
	           widgetMap.put("groupFileList", m_hostSelectionPanel.m_FileList);
	           widgetMap.put("selectDatFile", m_fileSelectionPanel.m_FileSelectionjButton);
	           widgetMap.put("fileSelectionTable", m_fileSelectionPanel.m_FileTable);
	           widgetMap.put("statusTable", m_StatusPanel.m_StatusTable);
	           testDriver.attachIdForElements("sahi_Wizard_", widgetMap);
	       }     
	   }

	   

	   /**
	    * Stores the new step name, then sets Previous, Next and Cancel for that step and starts
	    * the work the step needs.
	    */
	   private void handleSwitch (String name) {
		   
		  m_CurrentPanelDisplayed = name;
		  
		  if (name.equals(WIZARD_HOST_SELECTION_PANEL)) {
			   
			  // Stays 0 when there were no connected hosts, because m_ListModel2 is never created
			  // in that case.
			  int iSize = 0;
			  if(m_hostSelectionPanel.m_ListModel2 != null)
				  iSize = m_hostSelectionPanel.m_ListModel2.getSize();
			   
		      // disable next if no hosts are selected
		      if( ((m_hostSelectionPanel.isGroupSelected == false) && (iSize == 0)) || (m_hostSelectionPanel.isGroupSelected && (m_hostSelectionPanel.groupName == null))) 
		      {
		    	  // Next stays off in host mode with nothing selected, or in group mode before any
		    	  // group name is known.
		    	  wizardPanel.getNextButton().setEnabled(false);
		      }
		      else
		      {
		    	  wizardPanel.getNextButton().setEnabled(true);
		      }
		      currentStep=0;
		   } // WIZARD_HOST_SELECTION_PANEL
		   else if (name.equals(WIZARD_FILE_SELECTION_PANEL)) {
		      // showFileSelectionPanel turns Next back on only when a file was already chosen, for
		      // example after returning with Previous.
		      wizardPanel.getNextButton().setEnabled(false); //live only after at least one file is selected
		      
		      m_fileSelectionPanel.showTable(false);
		      // In group mode, Previous is locked and the progress bar is reset while the group's
		      // hosts are contacted. showFileSelectionPanel unlocks Previous afterwards.
		      if(m_hostSelectionPanel.isGroupSelected) {
		    	  m_fileSelectionPanel.updateProgress(0);
		    	  wizardPanel.getPreviousButton().setEnabled(false);
		    	  populateFileTableFromHostGroup();
		      }
		      else {
		    	  showFileSelectionPanel();
		      }
		      currentStep=1;
		      
	      } // WIZARD_FILE_SELECTION		   
		   else if (name.equals(WIZARD_CONFIRM_PANEL)) {
			  wizardPanel.getPreviousButton().setEnabled(true);
		      wizardPanel.getNextButton().setEnabled(true);
		      wizardPanel.getCancelButton().setEnabled(true);
		      // The text is rebuilt on each visit because file choices may have changed since the
		      // constructor first built it.
		      m_confirmationPanel.buildConfirmText();
		      currentStep=2;
		   }
		   else if (name.equals(WIZARD_STATUS_PANEL)) {
		      wizardPanel.getPreviousButton().setEnabled(false);
		      wizardPanel.getNextButton().setEnabled(false);
		      // All buttons are locked while updates run. doneStatusPanel finishes the step either
		      // straight away, when no file was chosen, or after the last reply.
		      wizardPanel.getCancelButton().setEnabled(false);
		      ((ConfigWizardStatusPanel) m_StatusPanel).clearTextArea();
		    
		      // no files selected: go straight to done
		      if( (m_SelectedImageFileHashMap == null) || m_SelectedImageFileHashMap.isEmpty())
		    	  m_StatusPanel.doneStatusPanel(null);
		      else
		    	  m_StatusPanel.issueUpdateRequest();
		      currentStep=3;
		   }
		   else if (name.equals(WIZARD_FINISH_PANEL)) {
		      wizardPanel.getPreviousButton().setEnabled(false);
		      wizardPanel.getCancelButton().setEnabled(false);
		      wizardPanel.getNextButton().setEnabled(true);
		      // From here on, Next acts as Finish, which the Next click handler detects through
		      // m_CurrentPanelDisplayed.
		      wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL()+"gwtcomp-icons/1rightarrow.png"," Finish "));
		      currentStep=4;
		   }

		} // handleSwitch
	   
	   
	 /**
	  * Fills the progress bar to 100, rebuilds the port list from whichever host set is active,
	  * and fills the table. If populateFileTable throws, the error is printed and the table stays
	  * hidden behind the progress view.
	  */
	 public void showFileSelectionPanel() {
    	 m_fileSelectionPanel.updateProgress(100);
    	 m_fileSelectionPanel.populateAdapterList();
    	 
	      try {
	    	  m_fileSelectionPanel.populateFileTable();
	    	  m_fileSelectionPanel.showTable(true);
	      }catch(Exception ex) {
	    	  ex.printStackTrace();
	      }
	      
	      wizardPanel.getPreviousButton().setEnabled(true);
	      // Next is on only if some port already has a file, so choices survive a trip back to the
	      // host step.
	      if(m_SelectedImageFileHashMap.isEmpty())
	    	  wizardPanel.getNextButton().setEnabled(false);
	      else 
	    	  wizardPanel.getNextButton().setEnabled(true);
    	  
    	  
     } // showFileSelectionPanel
	   
	   /**
	    * On a cache miss, starts host discovery for the group and polls it every 5000 ms. On a
	    * hit, uses the cached host map and shows the table at once.
	    */
	   public void populateFileTableFromHostGroup()
	   {
		   
		   if(!hostGroupCache.containsKey(m_hostSelectionPanel.groupName)){
		   
		   //get host info
		   HostGroupManager manager = new HostGroupManager(new HostGroupManager.HasProgress() {
				@Override
				public void update(double curProgress) {
					// Discovery progress is passed through to the file step's progress bar.
					m_fileSelectionPanel.updateProgress(curProgress);
				}
		   },true,true,false,false);
		   manager.getHostInfo(m_hostSelectionPanel.groupName);
		   
		   //poll until the host info has been retrieved
		   HostGroupReadyTimer timer= new HostGroupReadyTimer(manager,m_hostSelectionPanel.groupName);
		   // Repeats every 5 seconds until HostGroupReadyTimer finds the manager idle and cancels
		   // itself.
		   timer.scheduleRepeating(5000);
		   }
		   else{
			   m_SelectedHostListVector2 = hostGroupCache.get(m_hostSelectionPanel.groupName);
			   showFileSelectionPanel();
		   }
		   
	   }
	   
	   
	   /**
	    * Polls one HostGroupManager. Once no connection is in progress, it stops, stores the
	    * connected hosts as the active group host set and in the cache, and shows the table.
	    */
	   class HostGroupReadyTimer extends Timer {
	      
		   HostGroupManager manager;
		   String groupName;
		   
		   public HostGroupReadyTimer(HostGroupManager manager, String groupName) {
	         this.manager = manager;
	         this.groupName = groupName;
	      }
		   
	      public void run() {
	    	 if(!manager.isConnectionInProgress()) {
	    		 // Cancelled first, so a repeat cannot run the hand-off a second time.
	    		 cancel();
	    		 
	    		 m_SelectedHostListVector2 = manager.getConnectedHosts(groupName);
	    		 
	    		 hostGroupCache.put(groupName, m_SelectedHostListVector2);
	    		
	    			 
		    	 showFileSelectionPanel();
	         }
		     
		     
	      }
	   } // HostGroupReadyTimer
	   
	   /**
	    * Keeps only the first FC credentials given for a host. Later calls for the same host and
	    * "fc" key are ignored until issueUpdateRequest clears the map.
	    */
	   public void updatePasswordList(Host host, Security security)
	   {
		  if(!m_HostPasswordHashmap.containsKey(host.getHostName()+PROTO_FC))
		  {
			  m_HostPasswordHashmap.put(host.getHostName()+PROTO_FC, security);
		  }
	  }
	   
	   /**
	    * Same as updatePasswordList but for NIC credentials, stored under the host name plus
	    * "nic".
	    */
	   public void updateEthPasswordList(Host host, com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security security)
	   {
		  if(!m_HostPasswordHashmap.containsKey(host.getHostName()+PROTO_NIC))
		  {
			  m_HostPasswordHashmap.put(host.getHostName()+PROTO_NIC, security);
		  }
	  }
	   
///////////////////////////////////////ConfigWizardHostSelectionPanel,  for choosing targeted hosts //////////////////////////////////////
public class ConfigWizardHostSelectionPanel extends VerticalPanel {
	
	/**
	 * First step: the user picks connected hosts with the Add and Remove buttons, or a saved host
	 * group from m_FileList. isGroupSelected records which mode is active.
	 */
	private final String CLASS_NAME = "ConfigWizardHostSelectionPanel";
	
	SansurferLabel    m_CaptionLabel = new SansurferLabel(3);
    SansurferLabel    m_PanelHeaderLabel = new SansurferLabel(1);
    
    /**
     * Both models and list boxes stay null when there are no connected hosts, so code that reads
     * them outside this constructor checks for null first.
     */
    public ListBoxGWT m_HostList = null;
    public ListBoxGWT m_HostListSelected = null;
    /**
     * m_ListModel1 holds hosts not yet chosen and m_ListModel2 holds chosen ones. The move
     * handlers keep each name in exactly one of them.
     */
    public DefaultListModel m_ListModel1 = null; //for hosts
    public DefaultListModel m_ListModel2 = null; //for selected hosts
    VerticalPanel m_SelectionjPanel = new VerticalPanel();
    SANsurferButton      m_RemovejButton = new SANsurferButton("", 4);
    SANsurferButton      m_AddjButton = new SANsurferButton("", 4);
    SANsurferButton      m_RemoveAlljButton = new SANsurferButton("", 4);
    SANsurferButton      m_AddAlljButton = new SANsurferButton("", 4);
    SANsurferStaticLabel m_CurrentHostsjLabel = new SANsurferStaticLabel();
    SANsurferStaticLabel m_SelectedHostsjLabel = new SANsurferStaticLabel();
    
    /**
     * Both radios share the group name "hostselection", so choosing one clears the other.
     */
    SansurferRadioButton radio1 = new SansurferRadioButton("hostselection","Update connected hosts");
    SansurferRadioButton radio2 = new SansurferRadioButton("hostselection","Update saved host group");
    
    VerticalPanel innerVerticalPanel = new VerticalPanel();
    HorizontalPanel horizPanel = new HorizontalPanel();
    HorizontalPanel selectFilePanel = new HorizontalPanel();
    HorizontalPanel warningPanel = new HorizontalPanel();
    HorizontalPanel dummyPanel = new HorizontalPanel();
    VerticalPanel radioPanel = new VerticalPanel();
    /**
     * Filled with saved group names by callbackAppFileList. Clicking it sets groupName to the
     * clicked item's text.
     */
    ListBox m_FileList = null;
    
    /**
     * Read across the wizard to choose between the two host maps. The radio handlers set it, and
     * the constructor forces it to true when there are no connected hosts.
     */
    boolean isGroupSelected = false;
    String groupName = null;
    
    Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
    SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.  FabricCache and Linux XenServer are not supported with this wizard.");
    
    
    private boolean m_bInit = false; // flag to indicate init() has been performed
	   
    /**
     * Builds the two modes. With connected hosts, both radios and the host list boxes are shown.
     * Without any, only the group radio and group list are shown and group mode is forced. The
     * group list always loads asynchronously.
     */
    public ConfigWizardHostSelectionPanel()
    {
    	
    	this.setHeight("450px");
    
    	Host []  hosts = m_Connections.getHostListForWizard();  
    	
    	m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardHostSelectionNVRAMFilePanelText"));
        m_PanelHeaderLabel.setText("Host Selection");
        
        innerVerticalPanel.add(m_PanelHeaderLabel); 
        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
        innerVerticalPanel.add(m_CaptionLabel);
        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
        innerVerticalPanel.add(radioPanel);
        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
        
        
        m_FileList = new ListBox();
        m_FileList.setVisibleItemCount(10);
        m_FileList.addClickHandler(new ClickHandler () {
   	         public void onClick (ClickEvent arg0) {
   	     		
   	        	groupName = m_FileList.getItemText(m_FileList.getSelectedIndex());
   	        	 
   	         }
   	      });
        
        m_FileList.setSize("200px", "250px");
        

        selectFilePanel.add(m_FileList);
        
        // callbackAppFileList is a field initialiser, so it is already set when this constructor
        // body runs and passes it as the callback.
        MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir,0,callbackAppFileList);
        
        if( hosts != null && hosts.length > 0) {
        	
        	radio1.setValue(true);
        	radio1.addClickHandler(radio1ClickHandler);
        	
        	radio2.addClickHandler(radio2ClickHandler);
        	
        	radioPanel.add(radio1);
            radioPanel.add(radio2);
            
        	
            m_ListModel1 = new DefaultListModel();
        for( int i = 0; i < hosts.length; i++)
        {
        	// Lists a host when its FC protocol preset is on and isNovellHost() is false, or when
        	// its Ethernet preset is on. Other hosts never appear in the list.
        	if((!hosts[i].isNovellHost() && hosts[i].hasFCProtocolPreset()) || hosts[i].hasEthProtocolPreset()) //to filter fabriccache host
        		m_ListModel1.addElement(hosts[i].getHostName());
        }
        
        m_HostList = new ListBoxGWT(m_ListModel1);
        m_HostList.setSize("150px", "230px");
        
        m_ListModel2 = new DefaultListModel();
        m_HostListSelected = new ListBoxGWT(m_ListModel2);
        m_HostListSelected.setSize("150px", "230px");
        m_CurrentHostsjLabel.setText("Connected Host(s):  ");
        m_SelectedHostsjLabel.setText("Selected Host(s):  ");
   
                    
        m_RemovejButton.setText("< Remove");
        m_RemovejButton.addClickListener (new ClickListener () {
	         public void onClick (Widget sender) {
	            m_RemovejButton_actionPerformed();
	         }
	      });
        
        m_AddjButton.setText("Add >");
        m_AddjButton.addClickListener (new ClickListener () {
	         public void onClick (Widget sender) {
	            m_AddjButton_actionPerformed();
	         }
	      });
        
        m_RemoveAlljButton.setText("<< Remove All");
        m_RemoveAlljButton.addClickListener (new ClickListener () {
	         public void onClick (Widget sender) {
	            m_RemoveAlljButton_actionPerformed();
	         }
	      });
        
        m_AddAlljButton.setText("Add All >>");
        m_AddAlljButton.addClickListener (new ClickListener () {
	         public void onClick (Widget sender) {
	            m_AddAlljButton_actionPerformed();
	         }
	      });
        
       
        m_AddjButton.setSize("120px", "30px");
        m_AddAlljButton.setSize("120px", "30px");
        m_RemovejButton.setSize("120px", "30px");
        m_RemoveAlljButton.setSize("120px", "30px");
       
        VerticalPanel currentHostsPanel = new VerticalPanel();
        
        currentHostsPanel.add(m_CurrentHostsjLabel);
        currentHostsPanel.add(m_HostList);
        
        VerticalPanel buttonPanel = new VerticalPanel();
        
        buttonPanel.add(GuiUtils.getFillerLabel(null, "15px"));
        buttonPanel.add(m_AddjButton);
        buttonPanel.add(m_AddAlljButton);
        buttonPanel.add(m_RemovejButton);
        buttonPanel.add(m_RemoveAlljButton);
        
        
        VerticalPanel selectedHostsPanel = new VerticalPanel();
        
        selectedHostsPanel.add(m_SelectedHostsjLabel);
        selectedHostsPanel.add(m_HostListSelected);
        
        
        horizPanel.add(currentHostsPanel);
        horizPanel.add(buttonPanel);
        horizPanel.add(selectedHostsPanel); 
        horizPanel.setCellVerticalAlignment(buttonPanel,HasVerticalAlignment.ALIGN_MIDDLE);
        
        
        
        innerVerticalPanel.add(horizPanel);
        innerVerticalPanel.setCellHorizontalAlignment(horizPanel,HasHorizontalAlignment.ALIGN_CENTER);
        
        
        selectFilePanel.setVisible(false);
        
        innerVerticalPanel.add(selectFilePanel);
        
        }
        else {
        	
        	// No connected hosts, so the wizard can only update a saved group.
        	isGroupSelected = true;
        	radio2.setValue(true);
        	
        	radioPanel.add(radio2);
        	radio2.addClickHandler(radio2ClickHandler);
        	
        	horizPanel.setVisible(false);
        	
        	innerVerticalPanel.add(selectFilePanel);
        	
        	m_FileList.setFocus(true);
        	wizardPanel.getNextButton().setEnabled(true);
        }
        
        
        HorizontalPanel outerHorizPanel = new HorizontalPanel();
        outerHorizPanel.add(innerVerticalPanel);
        // The warning appears only when the group list is empty or fails to load while the host
        // lists are hidden, meaning there is nothing to update.
        warningPanel.setVisible(false);
        warningPanel.setWidth("98%");
        image.setSize("15px", "15px");
        warningPanel.add(image);
        warningPanel.add(noHostsOrGroupsLabel);
        innerVerticalPanel.add(warningPanel);
        
        // Takes the place of the hidden lists so the panel keeps its size when only the warning is
        // shown.
        dummyPanel.setSize("450px", "250px");
        dummyPanel.setVisible(false);
        innerVerticalPanel.add(dummyPanel);
        
        add(outerHorizPanel);
        
        m_RemovejButton.setEnabled(false);
        m_RemoveAlljButton.setEnabled(false); // wait until hosts selected for addition to shift
        
        // Next is turned off again here even on the group path. callbackAppFileList turns it on
        // once group names arrive in group mode.
        wizardPanel.getNextButton().setEnabled(false); // wait until hosts selected
        m_bInit = true;
        
        this.setSpacing(4); // space widgets
    	
    }
    
    
    /**
     * Parses the comma-separated group list. For "grpA,grpB" it adds two items, selects the first
     * and sets groupName to "grpA". A null or empty result counts as no groups.
     */
    final AsyncCallback callbackAppFileList = new AsyncCallback() {
   	   
   		    public void onSuccess(Object result) {
   		    	 String fileList = (String) result;
   		    	 
   		    	 m_FileList.clear();
   		    	 
   		    	 if( (fileList == null) || fileList.equalsIgnoreCase("") ) {
   		    		
   		    		// horizPanel is hidden only on the no-hosts path or after group mode was
   		    		// chosen. In that state, having no groups leaves nothing to select, so the
   		    		// warning replaces the list.
   		    		if(!horizPanel.isVisible()) {
   	   		    	warningPanel.setVisible(true);
   		    		m_FileList.setVisible(false);
   	   		    	radio2.setVisible(false);
   	   		    	
   	   		    	dummyPanel.setVisible(true);
   		    		 }
   		    		
   		    		if(isGroupSelected)
   		    			wizardPanel.getNextButton().setEnabled(false);
   		    	}
   		    	else {
   		    		 String delims = ",";
   		    		 StringTokenizer tokenizer = new StringTokenizer(fileList, delims);
   		    		 while (tokenizer.hasMoreTokens()) {
   		    			 String token = tokenizer.nextToken();
   		    			 m_FileList.addItem(token);
   		    		 }
   		    		 
   		    		 m_FileList.setSelectedIndex(0);
   		    		 groupName = m_FileList.getItemText(0);
   		    		 
   		    		 if(isGroupSelected)
   		    		 wizardPanel.getNextButton().setEnabled(true);
   		    	}
   		    }
   		    // A failed request is handled like an empty list.
   		    public void onFailure(Throwable caught) {
   		    	
   		    	if(!horizPanel.isVisible()) {
   	   		    	warningPanel.setVisible(true);
   		    		m_FileList.setVisible(false);
   	   		    	radio2.setVisible(false);
   	   		    	
   	   		    	dummyPanel.setVisible(true);
   		    		 }
   		    	
   		    	if(isGroupSelected)
   		    		wizardPanel.getNextButton().setEnabled(false);
   		    	
   		    }
   	 };
   	 
   	 /**
   	  * Back to host mode. Next follows whether any host is in the host selection map.
   	  */
   	 ClickHandler radio1ClickHandler = new ClickHandler () {
	         public void onClick (ClickEvent arg0) {
	     		
	        	horizPanel.setVisible(true);
	        	selectFilePanel.setVisible(false);
	        	isGroupSelected = false;
	        	if(m_SelectedHostListVector.size() > 0)
	        	wizardPanel.getNextButton().setEnabled(true);
	        	else
	        		wizardPanel.getNextButton().setEnabled(false);
	         }
	      };
	      
	      /**
	       * Group mode. Next turns on only when the list holds at least one group, and is left as
	       * it was otherwise.
	       */
	      ClickHandler radio2ClickHandler = new ClickHandler () {
		         public void onClick (ClickEvent arg0) {
		     		
		        	horizPanel.setVisible(false);
		        	selectFilePanel.setVisible(true);
		        	isGroupSelected = true;
		        	m_FileList.setFocus(true);
		        	if(m_FileList.getItemCount() != 0)
			        	wizardPanel.getNextButton().setEnabled(true);
		         }
		      };
	
    	  /**
    	   * Adds the selected names, or with no selection only the first name not yet chosen. It
    	   * then reverses the chosen list, removes the chosen names from the source list, and
    	   * rebuilds the host selection map by case-insensitive name match.
    	   */
    	  void m_AddjButton_actionPerformed() {

    	    Object []items =  m_HostList.getSelectedValues();
    	                
    	    if (items.length <= 0 )
    	    {	// no host selected for addition, pick one anyway
    	    	for(int i=0;i<m_ListModel1.size();i++)
    	    	{
    	    		String item = (String) m_ListModel1.elementAt(i);
    	    		
					if(!m_ListModel2.contains(item))
					{
						m_ListModel2.addElement(item);
						
						// The chosen list is copied, cleared and re-added from last to first, so
						// [a, b, c] becomes [c, b, a]. names keeps the copied order for the host
						// lookup.
						Object [] selectedItems = new Object[m_ListModel2.size()];
						String[] names = new String[m_ListModel2.size()];
						m_ListModel2.copyInto(selectedItems);
						m_ListModel2.removeAllElements();
						
		    	    	for (int j=selectedItems.length-1; j>=0; j--) {
		    	    		m_ListModel2.addElement(selectedItems[j]);
		    	    		names[j] = (String)selectedItems[j];
		    	    	}
		    	    	
		    		 
		    	    	for (int j=selectedItems.length-1; j>=0; j--) {
		    	    		m_ListModel1.removeElement(selectedItems[j]);
		    	    	}
		    	    	
		    	    	// update selection vector
		    	    	m_SelectedHostListVector.clear();
		    	    	Host [] hosts = m_Connections.getHostListForWizard();
		    	    	for(int j =0; j < names.length; j++)
		    	    	{
		    	    		for(int k = 0; k<hosts.length; k++)
		    	    		{
		    	    			if(names[j].equalsIgnoreCase(hosts[k].getHostName()) )
		    	    			{
		    	    				m_SelectedHostListVector.put(hosts[k],hosts[k]);
		    		    			
		    		    			MainEntryPoint.getService().traceAt(400, "We got " + m_SelectedHostListVector.size() + " hosts." ,CallBackUtil.callBackTrace);
		    	    				break;
		    	    			}
		    	    		}
		    	    	}
		    	    	
		    		 m_RemovejButton.setEnabled(true);
		    		 m_RemoveAlljButton.setEnabled(true);
		    		 // Only one host is moved when nothing was selected.
		    		 break;	// only shift one
					}
    	    	} // for i
    	    	
    	    } // if nothing selected
    	    else 
    	    {
    		 // Each selected name is appended once. Duplicates already in the chosen list are
    		 // skipped.
    		 for (int i=0; i < items.length; i++) {
    			 
    			 if(!m_ListModel2.contains (items[i]))
    			 {
    				 m_ListModel2.addElement(items[i]);
    			 }
    		 }
    	    }
    	    
    	      
    	 
    	    // Runs only for an explicit selection, because the no-selection branch above already
    	    // reordered and rebuilt everything.
    	    if( items.length > 0 )
    	    {
    	    	Object []selectedItems = new Object[m_ListModel2.size()];
    	    	String[] names = new String[m_ListModel2.size()];
    	    	m_ListModel2.copyInto(selectedItems);
    	    	m_ListModel2.removeAllElements();
    	    
    	    	for (int i=selectedItems.length-1; i>=0; i--) {
    	    		m_ListModel2.addElement(selectedItems[i]);
    		    	
    		    	
    		    	names[i] = (String)selectedItems[i];
    	    	}
    		
    	    	for (int i=selectedItems.length-1; i>=0; i--) {
    	    		m_ListModel1.removeElement(selectedItems[i]);
    	    	}
	    	
    	    	// update selection vector
    	    	m_SelectedHostListVector.clear();
    	    	Host [] hosts = m_Connections.getHostListForWizard();
    	    	for(int i =0; i < names.length; i++)
    	    	{
    	    		for(int j = 0; j<hosts.length; j++)
    	    		{
    	    			if(names[i].equalsIgnoreCase(hosts[j].getHostName()) )
    	    			{
    	    				m_SelectedHostListVector.put(hosts[j],hosts[j]);
    		    			
    		    			MainEntryPoint.getService().traceAt(400, "We got " + m_SelectedHostListVector.size() + " hosts." ,CallBackUtil.callBackTrace);
    	    				break;
    	    			}
    	    		}
    	    	}
    	    	
    		 m_RemovejButton.setEnabled(true);
    		 m_RemoveAlljButton.setEnabled(true);
    	    }
    	    
    	    
    	    // disable 'addition' if no hosts left in the source list
    	    int iSize = m_ListModel1.getSize();
    	    // An empty source list disables both add buttons. Otherwise the remove buttons are
    	    // enabled.
    	    if( iSize == 0)
    	    {
    	     m_AddjButton.setEnabled(false);
    		 m_AddAlljButton.setEnabled(false);
    	    }
    	    else
    	    {
    	    	m_RemovejButton.setEnabled(true);
    		 	m_RemoveAlljButton.setEnabled(true);
    	    }
    	    
    	    m_HostList.update();
    	    m_HostListSelected.update();
    	    
    	    // Next is enabled after every add, even when the list was already empty and nothing
    	    // moved.
    	    wizardPanel.getNextButton().setEnabled(true);
    	    
    	  }	  
    	  
    	  /**
    	   * Moves each selected chosen host back to the source list, or the first chosen host when
    	   * none is selected. It then updates the buttons and rebuilds the host selection map from
    	   * what is left.
    	   */
    	  void m_RemovejButton_actionPerformed() {
    		    int []iSelection = m_HostListSelected.getSelectedIndices();

    		   if (iSelection.length > 0)
    		   {
    		    for( int i = 0; i < iSelection.length; i++)
    		    {
    		    	// Indices are ascending, and every earlier removal shifts later ones down by
    		    	// one. For selected [1, 3], the second pass reads index 3 - 1 = 2, which now
    		    	// holds the old item 3.
    		    	if(iSelection[i] != 0) 
    		    		iSelection[i] = iSelection[i] - i; // adjust for items already removed
    		    	
    		        Object obj = m_ListModel2.elementAt(iSelection[i]);
    		        if (!m_ListModel1.contains (obj))
    		          m_ListModel1.addElement (obj);
    		        if (m_ListModel2.contains (obj))
    		          m_ListModel2.removeElement (obj);
    		    }
    		   }
    		   else
    		   {
    		        Object obj = m_ListModel2.remove( 0 ); // remove first item
    		        m_ListModel1.addElement (obj);
    	
    		   }
    			
    		    // enable 'addition' if hosts are back in the source list
    		    int iSize = m_ListModel1.getSize();
    		    if( iSize > 0)
    		    {
    		     m_AddjButton.setEnabled(true);
    			 m_AddAlljButton.setEnabled(true);
    		    }
    		    
    		    
    		    
    		    // With no hosts left chosen, Remove and Next turn off and the host selection map
    		    // empties.
    		    iSize = m_ListModel2.getSize();
    		    if( iSize == 0)
    		    {
    		     m_RemovejButton.setEnabled(false);
    			 m_RemoveAlljButton.setEnabled(false);
    			 
    			// disable the next button of the wizard if all hosts are removed from the destination box
    		     wizardPanel.getNextButton().setEnabled(false);
    			 
    			 m_SelectedHostListVector.clear();
    		    }
    		    else
    		    {
    		    	// Otherwise the map is rebuilt from the remaining names by case-insensitive
    		    	// match against the wizard host list.
    		    	String [] names = new String[iSize];
    		    	for(int i = 0; i < iSize; i++)
    		    	{
    		    		names[i] = (String)m_ListModel2.elementAt(i);
    		    	}
    		    	
    		    	// update selection vector
    		    	m_SelectedHostListVector.clear();
    		    	Host [] hosts = m_Connections.getHostListForWizard();
    		    	for(int i =0; i < names.length; i++)
    		    	{
    		    		for(int j = 0; j<hosts.length; j++)
    		    		{
    		    			if(names[i].equalsIgnoreCase(hosts[j].getHostName()) )
    		    			{
    		        			m_SelectedHostListVector.put(hosts[j],hosts[j]);
    		        			
    		    				break;
    		    			}
    		    		}
    		    	}
    		    	
    		    }
    		    
    		    m_HostList.update();
    		    m_HostListSelected.update();
    		  } // RemovejButton
    	  
    	  /**
    	   * Moves every remaining host to the chosen list with the same reversal as a single add,
    	   * empties the source list and rebuilds the host selection map.
    	   */
    	  void m_AddAlljButton_actionPerformed() {
    		    
    		    m_AddjButton.setEnabled(false);
    		    m_AddAlljButton.setEnabled(false);

    		    m_RemovejButton.setEnabled(true);
    		    m_RemoveAlljButton.setEnabled(true);
    		    
    		    
    		    for (int i=0; i<m_ListModel1.size(); i++) {
        		    	if(!m_ListModel2.contains(m_ListModel1.elementAt (i)))
        		    	m_ListModel2.addElement(m_ListModel1.elementAt (i));
        		    	
        		    }
    		    
        	    	Object []selectedItems = new Object[m_ListModel2.size()];
        	    	String[] names = new String[m_ListModel2.size()];
        	    	m_ListModel2.copyInto(selectedItems);
        	    	m_ListModel2.removeAllElements();
        	    
        	    
        	    	for (int i=selectedItems.length-1; i>=0; i--) {
        	    		m_ListModel2.addElement(selectedItems[i]);
        	    		names[i] = (String)selectedItems[i];
        	    	}
        	    		
            	    
    		    m_ListModel1.removeAllElements();
    		    
    	    	// update selection vector
    	    	m_SelectedHostListVector.clear();
    	    	Host [] hosts = m_Connections.getHostListForWizard();
    	    	for(int i =0; i < names.length; i++)
    	    	{
    	    		for(int j = 0; j<hosts.length; j++)
    	    		{
    	    			if(names[i].equalsIgnoreCase(hosts[j].getHostName()) )
    	    			{
    	        			m_SelectedHostListVector.put(hosts[j],hosts[j]);
    	        			
    	    				break;
    	    			}
    	    		}
    	    	}
    	    	
    	    	m_HostList.update();
    	    	m_HostListSelected.update();
    	    	
    	    	wizardPanel.getNextButton().setEnabled(true);
    	    	
    		  }	  
    	  
    	  /**
    	   * Returns every chosen host to the source list unless it is already there, then empties
    	   * the chosen list and the host selection map and turns Next off.
    	   */
    	  void m_RemoveAlljButton_actionPerformed() {
    		  
    			 m_RemovejButton.setEnabled(false);
    			 m_RemoveAlljButton.setEnabled(false);

    			 m_AddjButton.setEnabled(true);
    			 m_AddAlljButton.setEnabled(true);
    			 
    			 m_SelectedHostListVector.clear();

    			 Object []selectedItems = new Object[m_ListModel2.size()];
    	    	 String[] names = new String[m_ListModel2.size()];
    	    	 m_ListModel2.copyInto(selectedItems);
    	    
    	    	 for (int i=selectedItems.length-1; i>=0; i--) {
    	    		 
    	    		 if (!m_ListModel1.contains (selectedItems[i])) {
    	    		 
    	    			 m_ListModel1.addElement (selectedItems[i]);
    	    			 names[i] = (String)selectedItems[i];
    	    		
    	    		 }
    	    	 }
    		   
    	    	 m_ListModel2.removeAllElements();
    		    
    		    m_HostList.update();
    		    m_HostListSelected.update();
    		    
    		    // disable the next button of the wizard if all hosts are removed from the destination box
    		    wizardPanel.getNextButton().setEnabled(false);
    		  } // RemoveAlljButton_actionPerformed
 
}
       
//////////////////////////////////////// ConfigWizardFileSelectionPanel, Select file for each candidate adapters //////////////////////////////////////
public class ConfigWizardFileSelectionPanel extends VerticalPanel implements WizardClickLocationInterface, WizardCancel {
	/**
	 * Second step: one table row per physical FC port and per listed NIC port of the chosen hosts.
	 * The user uploads a file for a row, and the file can then be tried on every other row.
	 */
	private final String CLASS_NAME = "ConfigWizardFileSelectionPanel";
	SansurferLabel          m_CaptionLabel = new SansurferLabel(3);
	SansurferLabel          m_PanelHeaderLabel = new SansurferLabel(1);
	
	/**
	 * The table is built with this panel as its callback target, so row and header clicks come
	 * back through the WizardClickLocationInterface methods below.
	 */
	QSortableTableV2    	m_FileTable = new QSortableTableV2(this);
	private SANsurferStaticLabel m_statusLabel = new SANsurferStaticLabel();
	private SANsurferButton m_FileSelectionjButton = new SANsurferButton();
	/**
	 * Equals m_AdapterList.size() after populateAdapterList. Row loops run from 1 to this value
	 * because row 0 is the header.
	 */
	private int             m_NumRows = 0;
	private DialogBox		m_UploadDialogBox = null;
    FileUpload              m_fileUpload = null;
	/**
	 * The user's own file name taken from the upload response. It is shown in the file column and
	 * stored in the selection maps.
	 */
	private String          m_OrigFileName = null;
	/**
	 * The server-side temporary name used to fetch the uploaded FC file's size and bytes.
	 */
	private String          m_OptionROMName = null;
	private NICParameters   nicParams = null;
    /**
     * State for the chunked FC read: total size, next read offset and the buffer filled chunk by
     * chunk.
     */
    private int             m_OptionROMSize = 0; // in bytes
    private int             m_OptionROMOffset = 0; 
    private byte []         m_OptionROMData = null;
    
    /**
     * Table row (1-based) of the port being edited, or -1 when no row has been chosen.
     */
    int m_SelectedRow = -1;
    /**
     * Row picked automatically by the file button when no row had been chosen. The upload
     * callbacks fall back to it.
     */
    int m_RowSelectedWithoutClick = -1;
    String m_wwpn_MAC = null; // store this here since changing row selection could change m_SelectedRow, but we still need data for selected port
    
    boolean m_bNonHeaderRowSelected = false;
	
    byte [] ethFullBuffer = null;
    
    /**
     * A single timer reused by applyFileToOtherHBAPorts, which reschedules it once per port until
     * the work queue is empty.
     */
    SANOptionROMTimer m_TimerSANOptionROM = new SANOptionROMTimer();
    ScrollPanel tablePanel = new ScrollPanel();
    
    HorizontalPanel progressImagePanel = new HorizontalPanel();
    Image progressImage = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif");  
	SANsurferStaticLabel progressLabel = new SANsurferStaticLabel("Adapter discovery in progress. Please wait.");  
	ProgressBar progressBar = new ProgressBar(0.0, 100.0); 
	
	/**
	 * Each firing handles one port of m_AdapterListCopy.
	 */
	private class SANOptionROMTimer extends Timer {        
        public void run() {
           applyFileToOtherHBAPorts();
        } // run()
     }; // SANOptionROMTimer
     
    /**
     * Asks whether the file just accepted for one port should be tried on every other listed port.
     */
    public class SANOptionROMWizardFileSelectionConfirmDialog extends DialogBox {
    	private VerticalPanel m_MainjPanel = new VerticalPanel();
    	public Label m_ValidationLabel = new Label();
        private SANsurferButton m_YesjButton = new SANsurferButton();
        private SANsurferButton m_NojButton = new SANsurferButton();
        private HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
        HideDialogTimer  m_HideDialogTimer = new HideDialogTimer();
        TextArea  m_MessagejTextArea = new TextArea();
        ConfigWizardFileSelectionPanel m_Parent = null;
        Adapter                      m_Adapter = null;
        private AdapterSubSystemIDs  m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
      
        boolean     m_isRandom = false;
        boolean     m_loopOnError = false;
        boolean     m_isLoopBackTest = true;
      
        
     	  public SANOptionROMWizardFileSelectionConfirmDialog(ConfigWizardFileSelectionPanel parent)
     	  {
     		 super(false);	// autohide false, show validation errors before closing
     		 m_Parent = parent;
     		 
     	      try{
     	         init();
     	      }catch(Exception e){e.printStackTrace();}
     	  }
     	  
     	  
     	  private void init()
        {     
            m_YesjButton.getElement().setId("sahi_hbaFileWizard_confirmYes");
            m_NojButton.getElement().setId("sahi_hbaFileWizard_confirmNo");
            m_YesjButton.setText(HBAConstants.getString("YES"));
            m_YesjButton.addClickListener(new ConfirmDialog_m_YesjButton_actionAdapter(this));
            m_NojButton.setText(HBAConstants.getString("NO"));
            m_NojButton.addClickListener(new ConfirmDialog_m_NojButton_actionAdapter(this));
            
            m_MainjPanel.setSpacing(4); //space top-bottom                                      
            
            // Message Area
            HorizontalPanel hPanel2 = new HorizontalPanel();
            hPanel2.setWidth("100%");
            m_MessagejTextArea.setReadOnly(true);
            m_MessagejTextArea.setVisibleLines(12); 
            m_MessagejTextArea.setSize("100%", "100%");
            m_MessagejTextArea.setText(HBAConstants.getString("apply_selected_file_to_other_hba_port"));
            
            hPanel2.add(m_MessagejTextArea);
            
            m_ButtonjPanel.setWidth("100%");
            m_ButtonjPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
            m_ButtonjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
            m_ButtonjPanel.add(m_YesjButton);
            m_ButtonjPanel.add(m_NojButton);
            
            //main panel for dialog
            m_MainjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
            m_MainjPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
            m_MainjPanel.setSize("100%", "100%");
            m_MainjPanel.setSpacing(4); //space top-bottom 
           
            Image warningImage = new Image();
	    	   warningImage.setUrl("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
	    	   m_MainjPanel.add(warningImage);
            
            m_MainjPanel.add(hPanel2);
            
            m_ValidationLabel.setText("");
            
            m_MainjPanel.add(m_ValidationLabel);
           
            m_MainjPanel.add(new HTML("<hr/>"));
            
            m_MainjPanel.add(m_ButtonjPanel);
            
            setWidget(m_MainjPanel);           
                        
            setText(HBAConstants.getString("Select_Image_File"));
            
	     	setVisible(true); //throws error if set before widget defined
	     	
	     	center();
	     	
         }  // init
     	    private class HideDialogTimer extends Timer {
            
     	        public void run() {
     	           
     	           hide();
     	       
     	        } // run()
     	     }; // HideDialogTimer
     	     
     	    
     	   /**
     	    * Copies the full port map into m_AdapterListCopy as a work queue, locks this dialog's
     	    * and the wizard's buttons, and starts the timer after 1000 ms.
     	    * applyFileToOtherHBAPorts unlocks the buttons when the queue is empty.
     	    */
     	   void m_YesjButton_actionPerformed(Widget sender) {
	    	         
     		   // copy the current adapter list, then apply the same file to the other ports
     		  Iterator<String> iterator = m_AdapterList.keySet().iterator();
              while( iterator.hasNext() ) {
              	
				 String str=iterator.next();
				 m_AdapterListCopy.put(str,m_AdapterList.get(str));
			  }
              m_statusLabel.setText("");
              m_YesjButton.setEnabled(false);
			  m_NojButton.setEnabled(false);
              resetButtons(false);
			  hide();
			  m_TimerSANOptionROM.schedule(1000); // delay to show UI
			  

	      }
     	   
	       /**
	        * Declining just closes the dialog and unlocks the wizard buttons.
	        */
	       void m_NojButton_actionPerformed(Widget sender) {
		         hide();
		         resetButtons(true);
		      }

     	  }  // SANOptionROMWizardFileSelectionConfirmDialog
     	  
     	/**
     	 * Forwards Yes clicks to the dialog's handler. The next class does the same for No.
     	 */
     	class ConfirmDialog_m_YesjButton_actionAdapter implements ClickListener {
    		SANOptionROMWizardFileSelectionConfirmDialog adaptee;

    		ConfirmDialog_m_YesjButton_actionAdapter(SANOptionROMWizardFileSelectionConfirmDialog adaptee) {
    			this.adaptee = adaptee;
    		}

    		public void onClick(Widget sender) {
    			adaptee.m_YesjButton_actionPerformed(sender);
    		}
    	}
    	
    	class ConfirmDialog_m_NojButton_actionAdapter implements ClickListener {
    		SANOptionROMWizardFileSelectionConfirmDialog adaptee;

    		ConfirmDialog_m_NojButton_actionAdapter(SANOptionROMWizardFileSelectionConfirmDialog adaptee) {
    			this.adaptee = adaptee;
    		}

    		public void onClick(Widget sender) {
    			adaptee.m_NojButton_actionPerformed(sender);
    		}
    	}

    /**
     * Builds the panel through jbInit. An exception there is printed, and the panel is left as far
     * as it got.
     */
    public ConfigWizardFileSelectionPanel()
    {
       try  
       { 
          jbInit(); 
       }
       catch(Exception ex)
       { 
          ex.printStackTrace(); 
       }
    }
   
    /**
     * Creates the table headers in column-constant order. The table, caption, status label and
     * file button start hidden behind the progress view until showTable(true).
     */
    public void jbInit() 
    { 
    	
    	this.setHeight("450px");
    	    	
    	m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardNVRAMFileSelectionPanelText"));
    	m_PanelHeaderLabel.setText("File Selection");
        
       m_FileSelectionjButton.setText(HBAConstants.getString("Select_DAT_File"));
       
       HorizontalPanel outerHorizPanel = new HorizontalPanel();
       
         Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
         // Shows only the 200 x 400 pixel region from the image's top-left corner.
         imageWidget.setVisibleRect ( 0, 0, 200, 400);
         imageWidget.setVisible(true);
         VerticalPanel imagePanel = new VerticalPanel();
         imagePanel.add(imageWidget);
         
         
         // this creates a 1 pixel wide solid line
         m_FileTable.setStyleName("sortableTable");
         m_FileTable.setBorderWidth(1);

          m_FileTable.setCellPadding(4);
          m_FileTable.setCellSpacing(1);

          m_FileTable.addColumnHeader(HBAConstants.getString("HOST_"),COLUMN_HOST);
          m_FileTable.addColumnHeader(HBAConstants.getString("OS_"),COLUMN_OS);
          m_FileTable.addColumnHeader(HBAConstants.getString("WWPN_MAC_"),COLUMN_WWPN_MAC);
          m_FileTable.addColumnHeader(HBAConstants.getString("PORT_"),COLUMN_PORT);
          m_FileTable.addColumnHeader(HBAConstants.getString("Rennemex_NVRAM_File_DEF"),COLUMN_FILE);
          m_FileTable.addColumnHeader(HBAConstants.getString("HBA_Port_Selection"),COLUMN_SELECT);
       
          // When the clicked source is a ComparableCheckBox, finds that box among the data rows in
          // column 5 (COLUMN_SELECT), unchecks it without firing a change event, and disables it.
          m_FileTable.addClickHandler(new ClickHandler () {
              public void onClick (ClickEvent event) {
                 // uncheck and disable the clicked selection checkbox
                 Object src = event.getSource();
                 if (src instanceof ComparableCheckBox) {
                	 ComparableCheckBox sourceCheckBox = (ComparableCheckBox)src;
                	 int rows = m_FileTable.getRowCount();
                	 for (int i = 1; i < rows; i++) {
                		 ComparableCheckBox box = (ComparableCheckBox) m_FileTable.getWidget(i,5);
                		 if(box.equals(sourceCheckBox))
                		 {
                			 box.setValue(false, false);
                			 box.setEnabled(false);
                		 }
                	 }
                 }
              }
           });
           
           tablePanel.add(m_FileTable);
           tablePanel.setHeight("300px");
          
           m_FileSelectionjButton.addClickHandler(new ClickHandler () {
 	         public void onClick (ClickEvent event) {
 	            updateOptionROMjButton_actionPerformed();
 	         }
 	      });
   
      VerticalPanel innerVerticalPanel = new VerticalPanel();
      innerVerticalPanel.add(m_PanelHeaderLabel); 
      innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
      innerVerticalPanel.add(m_CaptionLabel);
      innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
      
      m_CaptionLabel.setVisible(false);
      tablePanel.setVisible(false);
      m_statusLabel.setVisible(false);
      m_FileSelectionjButton.setVisible(false);
      
      innerVerticalPanel.add(tablePanel);
      innerVerticalPanel.add(m_statusLabel);
      innerVerticalPanel.add(m_FileSelectionjButton);
      
      
      progressLabel.setWidth("100%");
      progressImagePanel.add(progressLabel);
      progressImagePanel.setSize("400px", "300px");
      progressImagePanel.setSpacing(8);
      innerVerticalPanel.add(progressImagePanel);
      innerVerticalPanel.add(progressBar);
      
      outerHorizPanel.add(innerVerticalPanel);
      
      add(outerHorizPanel);
      } // jbInit()
    
    /**
     * The table view and the progress view are always shown opposite to each other.
     */
    public void showTable(boolean show) {
    	m_CaptionLabel.setVisible(show);
        tablePanel.setVisible(show);
        m_statusLabel.setVisible(show);
        m_FileSelectionjButton.setVisible(show);
        
        progressImagePanel.setVisible(!show);
        progressBar.setVisible(!show);
    }
    
    public void updateProgress(double curProgress) {
    	progressBar.setProgress(curProgress);
    }
    
    public int getSelectedRow() {
        return m_SelectedRow;
     }
    
    /**
     * Highlights a row and reacts to it without clearing any other highlight. populateFileTable
     * uses it after a fresh decorateFileTable.
     */
    public void fireSelectionRowClicked(int row) {
    	m_bNonHeaderRowSelected = true;
		if(row < m_FileTable.getRowCount()) {
			m_FileTable.getRowFormatter().setStyleName(row, "selected");
			m_SelectedRow = row;
			rowSelectionChanged();
		}
    }
    
    /**
     * Clears old highlights, then highlights the clicked row. rowSelectionChanged runs even for an
     * out-of-range row and then uses the previous m_SelectedRow.
     */
    public void nonHeaderRowClicked(int row)
    {
    	
    	m_bNonHeaderRowSelected = true;
		if(row < m_FileTable.getRowCount()) {
			decorateFileTable();
			m_FileTable.getRowFormatter().setStyleName(row, "selected");
			m_SelectedRow = row;
		}
		rowSelectionChanged();
    } // nonHeaderRowClicked
    
    
    /**
     * Rebuilds the port list from the active host set. Existing FlashWizardAdapter objects are
     * reused by WWPN or MAC, so the maps keyed by those objects still find the files chosen
     * earlier.
     */
    public void populateAdapterList() {
    	
    	int row=0;
    	
    	//carry over existing selection
    	Map<String, FlashWizardAdapter> tempCopyMap = new HashMap<String, FlashWizardAdapter> ();
    	

		// copy current map before clearing
		Iterator<String> iAdapters = m_AdapterList.keySet().iterator();

		while (iAdapters.hasNext()) {
				
			String key = iAdapters.next();
			tempCopyMap.put(key, m_AdapterList.get(key));

		}
    	
    	m_AdapterList.clear();
		m_AdaptersInTable.clear();
    	
    	 Iterator <Host> hostIterator;
    	 // The group host map is used in group mode, and the connected-host map otherwise.
    	 if(m_hostSelectionPanel.isGroupSelected)
    		 hostIterator = m_SelectedHostListVector2.keySet().iterator();
    	 else
    		 hostIterator = m_SelectedHostListVector.keySet().iterator();
    	 
    	 
    	     									
	 	 while(hostIterator.hasNext ()) {
	 		
	 		Host host = hostIterator.next();
	 		
	 		Vector adapterList = host.getRealAdapterList();  
	         if(adapterList == null) {
	          Window.alert("adapterList is null");
	         }
	         else {
	        	 
	        	 for(int k = 0; k < adapterList.size(); k++) {
	        		    
	        		    Adapter otherAdapter = (Adapter)adapterList.get(k);
	        		    
	        		    // physical FC ports only
	        		    if( (otherAdapter instanceof FibreAdapter) && otherAdapter.getHost().hasFC() && !((FibreAdapter)otherAdapter).isVirtualAdapter() ) {
	        		    	
	        		    	String portName = ((FibreAdapter)otherAdapter).getPortName();
	        		    	FlashWizardAdapter flashWizardAdapter = null;
	        		    	
	        		    	if (!tempCopyMap.containsKey(portName)) {
	        		    		flashWizardAdapter = new FlashWizardAdapter(this, otherAdapter);
	            			}
	            			else {
	            				flashWizardAdapter = tempCopyMap.get(portName);
	            			}
	        		    	
	        		    	// Rows are numbered from 0 in host and adapter iteration order, which
	        		    	// is the row - 1 that populateFileTable asks getValueAt for.
	        		    	m_AdaptersInTable.put(row++,flashWizardAdapter);
	        		    	m_AdapterList.put(portName, flashWizardAdapter);
	        		    	        		        
	        		    }
	        		    else if( (otherAdapter instanceof EthernetAdapter) && otherAdapter.getHost().hasNIC() ) {

	        		    	// exclude Schultz FCoE adapters
        		    		if(((EthernetAdapter)otherAdapter).isSchultzFCoEAdapter()) {
        		    			continue;
        		    		}
	        		    	
        		    		String macAddress = ((EthernetAdapter)otherAdapter).getMACAddress();
	        		    	FlashWizardAdapter flashWizardAdapter = null;
	        		    	
	        		    	if (!tempCopyMap.containsKey(macAddress)) {
	        		    		flashWizardAdapter = new FlashWizardAdapter(this, otherAdapter);
	            			}
	            			else {
	            				flashWizardAdapter = tempCopyMap.get(macAddress);
	            			}
	        		    	
	        		    	m_AdaptersInTable.put(row++,flashWizardAdapter);
	        		    	m_AdapterList.put(macAddress, flashWizardAdapter);
	        		    	
	        		    }
	        		    
	        	 } // for k adapterList
	        	
	        } // else got adapterList
        		    
		} // while hosts
        
        m_NumRows =  m_AdapterList.size();
        
        // With no ports there is nothing to upload to, so the file button is disabled.
        if(m_NumRows == 0) {
        	m_FileSelectionjButton.setEnabled(false);
        }
    }
    
    /**
     * Only FC ports can be unsupported. An FC port is unsupported when its subsystem ID is unknown
     * or disabled, when an inbox-driver version check matches, or when isIA64Host() or
     * isMacOSXHost() is true and the ID is neither 4G nor 8G.
     */
    boolean isUnsupportedHBAPort(Adapter adapter)
    {
    	if(adapter.isFibreAdapter()) {
    		
    		Host host = adapter.getHost();
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
			
			if(adapterSubSystemID == null)
				return true;
			
	    			if(!adapterSubSystemID.isEnabled() || (SupportedVersions.isWindowsServer2008InboxDriverVersion(host.isWindowsHost(), adapter.getDeviceDriverVersion(), adapterSubSystemID) ||   
	    					SupportedVersions.isVMwareU2InboxDriverVersion(SupportedVersions.isLinuxVMWareDriverVersion(host.isLinuxHost(), adapter.getDeviceDriverVersion()),adapter.getDeviceDriverVersion(), adapterSubSystemID))||
	    					(host.isIA64Host() && !adapterSubSystemID.is4GHBA() && !adapterSubSystemID.is8GHBA()) || (host.isMacOSXHost() && !adapterSubSystemID.is4GHBA() && (host.isMacOSXHost() && !adapterSubSystemID.is8GHBA()))) {
						
						return true;
					}
    		
    	}
    	
    	return false;
    }

    
    /**
     * row is the zero-based key into m_AdaptersInTable. Every column yields a string except
     * COLUMN_SELECT, which yields the port's checkbox widget. An unknown row yields null, so
     * populateFileTable leaves its cells empty.
     */
    public Object getValueAt(int row, int col)   
    {   
    	
    	if(row  >= 0) { 
  		      
    		FlashWizardAdapter flashWizardAdapter = m_AdaptersInTable.get(row);
    		
    		if(flashWizardAdapter == null)
    			return null; // wizard is requesting a row that does not yet exist
    		
	         Adapter adapter = flashWizardAdapter.getAdapter();
	         switch (col)   
	         {   
	            case COLUMN_HOST: return adapter.getHost().getHostName();
	            
	            case COLUMN_OS: return adapter.getHost().getOSType();
	            
	            case COLUMN_WWPN_MAC: return flashWizardAdapter.getUniqueID(); // PortName
	            
	            case COLUMN_PORT: 
   	         {
						// FC ports get a localised prefix chosen by isCNAAdapter, then the
						// hardware type.
						if( adapter.isFibreAdapter() )
						{
							String outstring;
							
							 if(MainEntryPoint.isCNAAdapter(adapter))
								 outstring = HBAConstants.getString("WIZARD_FC_FCOE_");
							 else
							 outstring = HBAConstants.getString("WIZARD_FC_");

						return outstring+adapter.getHardwareType();
						}
						else if( adapter.isEthernetAdapter() )
							return "NIC:  "+adapter.getHardwareType();
						}    
	            // other port types fall through to the file column value
	            case COLUMN_FILE: 
	            	 {
				         // The chosen file name, or an empty string. Unsupported FC ports show the
				         // localised "unsupported" text instead, which rowSelectionChanged checks
				         // to block uploads.
				         String imageFile = m_SelectedImageFileHashMap.get(flashWizardAdapter);
				         String imageFileString = "";
				         if( imageFile != null)
				        	 imageFileString = imageFile;
				         if(isUnsupportedHBAPort(adapter))
				         {
				        	 imageFileString = HBAConstants.getString("unsupported");
				         }
				         
				         return imageFileString; 
	            	 }
	            case COLUMN_SELECT: return flashWizardAdapter.getSelectAdapter();
	            
	            default:
	            	return adapter;
	         }   
	      }   
      return null;   
    }   

    // populate HTML table 
    private void populateFileTable() {
              // Deletes every data row, refills rows 1 to m_NumRows from getValueAt(row - 1, col),
              // sorts, restyles, and selects row 1 so wizardAdapter points at a real port.
              int numRows = m_NumRows;
              int numCols = TOTAL_COLUMNS;
              int rowCount = m_FileTable.getRowCount();
              if (rowCount > 1) {
                 // Row 1 is deleted each pass. With 4 rows (header plus 3), three deletions leave
                 // only the header.
                 for (int i = 0; i < rowCount-1; i++) {
                    m_FileTable.deleteRow(1);
                 }
              }
              for(int row=1; row <= numRows; row++) {
                 for(int col=0; col < numCols; col++) {
                	 Object object = getValueAt(row-1,col);
                	 if(object != null) {
                		 if(col == COLUMN_SELECT) {
                			 m_FileTable.setValue(row,col,(Widget)object);  
                		 }
                		 else {
                			 m_FileTable.setValue(row,col,object.toString());    
                		 }
                	 }
                 }
              }
              
              // After sorting, a row's position may no longer match its m_AdaptersInTable key, so
              // later lookups go by the WWPN/MAC text in column 2.
              m_FileTable.sortAfterPoll();  
              
              decorateFileTable();
              
              // select the first row
              if( m_FileTable.getRowCount() > 1)
              {
            	  fireSelectionRowClicked(1);
              }
    }

    // Style table cells
     private void decorateFileTable()
    {
        // Restyles the whole table, which also removes any "selected" row highlight. Rows
        // alternate by index: even rows use customRowStyle and odd rows tableRow, so row 2 gets
        // customRowStyle.
        HTMLTable.RowFormatter rowFormatter = m_FileTable.getRowFormatter(); 
        rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle()); // no row select on header row
        
         HTMLTable.CellFormatter cellFormatter = m_FileTable.getCellFormatter();    
         
         // row 0 for header
         for(int colIndex = 0;  colIndex < TOTAL_COLUMNS; colIndex++) {
        	 cellFormatter.setStyleName(0, colIndex, "headerStyle");
        	 cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
         }
         
         
         for(int rowIndex = 1;  rowIndex <= m_NumRows; rowIndex++) {
         
        	if(rowIndex % 2 == 0) {
        		rowFormatter.setStyleName(rowIndex, "customRowStyle");
        }
        else {
        	rowFormatter.setStyleName(rowIndex, "tableRow");
        }
        
        for(int colIndex = 0;  colIndex < TOTAL_COLUMNS; colIndex++) {
	       	 cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
	       	cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
        }
      }
     }
    
    
    /**
     * After a header sort, rekeys m_AdaptersInTable by the new table row (from 1) by matching each
     * row's column 2 text to a port's WWPN or MAC. It then moves the highlight to the row that now
     * holds m_wwpn_MAC.
     */
    public void headerClicked()
    {
    	// rebuild m_AdaptersInTable in the new table row order
    	int adapterCount = m_AdapterList.size();
    	Object [] adapterListArray = new Object[m_AdapterList.size()];
    	int index = 0;
    	Iterator <Integer> itr = m_AdaptersInTable.keySet().iterator ();
        
        while( itr.hasNext () )
          {
        	Integer key = itr.next ();
        	adapterListArray[index++] = m_AdaptersInTable.get(key);
          }
        m_AdaptersInTable.clear();
    	
    	for(int row=1; row <= m_NumRows; row++)
    	{
    		 String portname_mac = m_FileTable.getText(row,COLUMN_WWPN_MAC);
    		 
    		 for(int i = 0; i < adapterCount; i++)
    		 {
    			 FlashWizardAdapter flashWizardAdapter = (FlashWizardAdapter)adapterListArray[i];
    			 Adapter adapter = flashWizardAdapter.getAdapter();
    			 
    			if(adapter instanceof FibreAdapter)
    			{
	                 String wwpn = flashWizardAdapter.getFibreAdapter().getPortName();
   				  
		          if(wwpn.equalsIgnoreCase(portname_mac))
		          {
	        	      m_AdaptersInTable.put(row,flashWizardAdapter);
	        	      break;
		          }
    			}
   			    else if(adapter instanceof EthernetAdapter)
   			    {
	    		    String mac = flashWizardAdapter.getEthernetAdapter().getMACAddress();
	   		     
		          if(mac.equalsIgnoreCase(portname_mac))
		          {
	        	      m_AdaptersInTable.put(row,flashWizardAdapter);
	        	      break;
		          }
   			    }
    		 }
    		 
    		 
    	}
    	
    	// Highlights are restored only if the user has picked a row before.
    	if(m_bNonHeaderRowSelected)
    	{  
    		
    		decorateFileTable(); // clear stale selections
	    	
		    	// sortAfterPoll changes the row position
		    	int rowPos = 0;
		    	boolean bFound = false;
		    	
		    	for(int row=1; row <= m_NumRows; row++)
		    	{

		    		 String wwpn_MAC = m_FileTable.getText(row,COLUMN_WWPN_MAC);
		    		 if(wwpn_MAC.equalsIgnoreCase(m_wwpn_MAC))
		    		 {
		    			 rowPos = row;
		    			 bFound = true;
		    			 break;
		    		 }
		    		 
		    	}
		    	if(bFound)
		    	{
		    		m_SelectedRow = rowPos;
			    	// set selected on new row position
			    	m_FileTable.getRowFormatter().setStyleName(rowPos, "selected");
		    	}
    		}
    }

    
    /**
     * Finds the port whose WWPN or MAC equals the selected row's column 2 text. When the file
     * column shows the unsupported or DISABLED text, it disables the file button and returns
     * without changing wizardAdapter.
     */
    public void rowSelectionChanged() {
        if (getSelectedRow() != -1) {   	  
        		isNicSelected = false;
        		String wwpn_mac = m_FileTable.getText(getSelectedRow(), COLUMN_WWPN_MAC);
        		FlashWizardAdapter flashWizardAdapter = null;
	    	      // Keys run from 0 to size inclusive, which covers both keyings: 0 to n - 1 from
	    	      // populateAdapterList and 1 to n from headerClicked.
	    	      for (int i = 0; i <= m_AdapterList.size();i++) {
	    	    	  FlashWizardAdapter thisFlashAdapter = m_AdaptersInTable.get(i);
	    	    	  if(thisFlashAdapter == null)
	    	    		  continue;
	    	    	  
	    	    	  Adapter adap = thisFlashAdapter.getAdapter();
	    	    	  if(adap instanceof FibreAdapter)
	    	    	  {
	    	    		  if( (((FibreAdapter) adap).getPortName()).equalsIgnoreCase(wwpn_mac) ) {
	    	    			  flashWizardAdapter = thisFlashAdapter ;
	    	    			  break;
	    	    		  }
	    	    	  }
	    	    	  else if(adap instanceof EthernetAdapter)
	    	    	  {
	    	    		  if( (((EthernetAdapter) adap).getMACAddress()).equalsIgnoreCase(wwpn_mac) ) {
	    	    			  flashWizardAdapter = thisFlashAdapter ;
	    	    			  isNicSelected = true;
	    	    			  break;
	    	    		  }
	    	    	  }

	           }
	    	      
	    	      String imageFileString = m_FileTable.getText(getSelectedRow(), COLUMN_FILE);
	    	      
	    	      if(imageFileString.equalsIgnoreCase(HBAConstants.getString("unsupported")))
	    	      {
	    	    	  m_FileSelectionjButton.setEnabled(false);
	    	    	  decorateFileTable(); // clear inverted row 
	    	    	  return;
	    	      }
	    	    	  
	    	      if(imageFileString.equalsIgnoreCase(HBAConstants.getString("DISABLED")))
	    	      {
	    	    	  m_FileSelectionjButton.setEnabled(false);
	    	    	  decorateFileTable(); // clear inverted row 
	    	    	  return;
	    	      }
	    	      else
	    	      {
	    	    	  m_FileSelectionjButton.setEnabled(true);
	    	      }
	    	      
	    	      // Reached only for a usable row. m_wwpn_MAC lets headerClicked find this row
	    	      // again after a sort.
	    	      wizardAdapter = flashWizardAdapter;
	    	      m_wwpn_MAC = wwpn_mac; // store this here since changing row selection could change m_SelectedRow
        }        
     } // rowSelectionChanged
    
    /**
     * With no row chosen, picks the first row whose file column is empty, looks up its port and
     * remembers the row in m_RowSelectedWithoutClick. It then opens the NIC or FC upload dialog
     * according to isNicSelected.
     */
    void updateOptionROMjButton_actionPerformed() {
        
    	if( (m_SelectedRow == -1) || (wizardAdapter == null))
    	{
	    	// not set by clicking on a row: use the first row without a file
	    		isNicSelected = false;
	    		for (int i = 1; i <= m_NumRows; i++)
				{

					String imageFileString = m_FileTable.getText(i, COLUMN_FILE);
					
					// An empty file column means no file yet and not unsupported, because those
					// rows show text.
					if (imageFileString.length() == 0)
					{
						String wwpn_mac = m_FileTable.getText(i, COLUMN_WWPN_MAC);
						
						 Iterator <Integer> iAdapters = m_AdaptersInTable.keySet().iterator ();
							  
				        while( iAdapters.hasNext () )
				          {
				        	Integer key = iAdapters.next ();
				        	 FlashWizardAdapter flashWizardAdapter = m_AdaptersInTable.get(key);
				        	
				        	 
				        	 Adapter checkAdapter = flashWizardAdapter.getAdapter();
				        	 if(checkAdapter == null)
				        		 continue;
				        	 
				        	 if(checkAdapter instanceof FibreAdapter)
				        	 {
				        		 if( ((FibreAdapter)checkAdapter).getPortName().equalsIgnoreCase(wwpn_mac)) {
				        			 wizardAdapter = flashWizardAdapter;
				        			 break;
				        		 }
				        	 }
				        	 else if(checkAdapter instanceof EthernetAdapter)
				        	 {
				        			if( ((EthernetAdapter)checkAdapter).getMACAddress().equalsIgnoreCase(wwpn_mac)) {
				        				wizardAdapter = flashWizardAdapter;
				        				isNicSelected = true;
				        				break;
				        			}
				        	 }
				        	 
				          }
						
						m_RowSelectedWithoutClick = i;
						break;
					}
				}
    	}
    	
    	   if(isNicSelected) {
    		   updateOptionROMforNic_continue();
    	   }
    	   else {
	    	   updateOptionROM_Continue();
	       }
    }


    
    /**
     * Opens a modal upload dialog whose finished upload goes to onFinishNicParamUploaderHandler.
     * The timeout is set through the static setter to 4 * 60 * 1000 = 240000 ms.
     */
    void updateOptionROMforNic_continue()
    {
 	   m_UploadDialogBox = new DialogBox();
 	   m_UploadDialogBox.setText("File upload");
 	   m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
 	   DockPanel uploadPanel = new DockPanel();
 	   m_UploadDialogBox.add(uploadPanel);
 	   SingleUploader defaultUploader = new SingleUploader();
 	   
 	  SingleUploader.setUploadTimeout(4 * 60 * 1000);
 	  defaultUploader.addOnFinishUploadHandler(onFinishNicParamUploaderHandler);
 	  defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUpload2Servlet");
        
        SANsurferButton cancelButton = new SANsurferButton("Cancel");
        cancelButton.addClickHandler(new ClickHandler() {
           public void onClick(ClickEvent event) {
              ConfigWizardFileSelectionPanel.this.canceljButton_actionPerformed();
           }
       });
       uploadPanel.add(cancelButton, DockPanel.SOUTH);
       uploadPanel.add(defaultUploader, DockPanel.CENTER);
       uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);
       m_UploadDialogBox.setGlassEnabled(true);
       m_UploadDialogBox.center();
    }
    
    
/**
 * On a successful upload, locks the buttons and asks the server to parse the temporary file into
 * NICParameters. Failures log an event and unlock the buttons. The uploader is reset in every
 * case.
 */
private IUploader.OnFinishUploaderHandler onFinishNicParamUploaderHandler = new IUploader.OnFinishUploaderHandler() {
    
      public void onFinish(IUploader uploader) {
        
        if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
        
        	      	resetButtons(false);
                    m_UploadDialogBox.hide();
                    String response = uploader.getServerInfo().message;

                    if(response != null){
                    	// response is "<original file name>;<temporary file name>"
                    	String origFileName = response.substring(0, response.indexOf(";"));
                    	// For a response of "params.dat;tmp42", origFileName is "params.dat" and
                    	// tempFileName is "tmp42".
                    	String tempFileName = response.substring(response.indexOf(";")+1, response.length());
                    	m_OrigFileName = origFileName;
                    	
                 	     MainEntryPoint.getService().readNICParametersFromFile(tempFileName, callbackUpdateParamsFile);
                	      
                	      
                    }else{
                    	Window.alert("Invalid upload response, try again later.");
                    	MainEntryPoint.instance().updateApplicationEvents("OnFinishUploaderHandler/onFinish Status.SUCCESS response is null", 3);
                        resetButtons(true);
                    }
        
        } else {
        	MainEntryPoint.instance().updateApplicationEvents("OnFinishUploaderHandler/onFinish return bad status/uploader.getStatus(): " + uploader.getStatus(), 3);
        	resetButtons(true);
        }
        uploader.reset();
      } // onFinish
    };
      
   /**
    * Checks the parsed parameters against the selected NIC port, which must be an EthernetAdapter.
    * When they are valid, replaces that port's earlier choice, ticks its checkbox, shows the file
    * name, and offers the apply-to-others dialog. Buttons are unlocked at the end on every path.
    */
   AsyncCallback<NICParameters> callbackUpdateParamsFile = new AsyncCallback<NICParameters>() {
      	public void onFailure(Throwable arg0) {
      		Window.alert("Callback Failed");
      		resetButtons(true);
      	}
      	public void onSuccess(NICParameters nicParameters) {
      		String errorString = null;
      		 if(nicParameters != null) {
        		 EthernetAdapter adapter = (EthernetAdapter) wizardAdapter.getAdapter();
        		 
        		 AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
        		 
        		if (adapterSubSystemID != null && validateNicParamHeader(nicParameters,wizardAdapter, adapterSubSystemID)) {
					Window.alert("Valid DAT file for selected  port.\n\nClick Ok to continue with Parameter update(s).");
					
					// allow user to update previously updated port to different image file
		        	  if(m_SelectedImageFileHashMap.containsKey(wizardAdapter))
		        		  m_SelectedImageFileHashMap.remove(wizardAdapter);
		        	  
		        	  if(m_SelectedImageNicParamDataHashMap.containsKey(wizardAdapter))
		        		  m_SelectedImageNicParamDataHashMap.remove(wizardAdapter);
					
					
					setImageSelectCheckBox(m_SelectedRow, true);
		        	
		            m_SelectedImageFileHashMap.put(wizardAdapter,m_OrigFileName);
		            
		            
		            m_SelectedImageNicParamDataHashMap.put(wizardAdapter, nicParameters);
		            // Kept so applyFileToOtherHBAPorts can check and reuse the same parameters on
		            // the other NIC ports.
		            nicParams = nicParameters;
					// turn on row so user can see this
					if(m_SelectedRow != -1)
					{
						m_FileTable.getRowFormatter().setStyleName(m_SelectedRow, "selected"); //show selected row
					    m_FileTable.setValue(m_SelectedRow,COLUMN_FILE,m_OrigFileName);
					}
					else
					{
						m_SelectedRow = m_RowSelectedWithoutClick;
						m_FileTable.getRowFormatter().setStyleName(m_RowSelectedWithoutClick, "selected");
						m_FileTable.setValue(m_RowSelectedWithoutClick,COLUMN_FILE,m_OrigFileName);
					}
					
					// ask to assign image to other HBA ports?
					
					int fileCounter = m_FileTable.getRowCount() - m_SelectedImageFileHashMap.size() - 1; // extra 1 for header
					
					// Offered only with at least two data rows and at least one row still without
					// a file. With 5 rows (header plus 4) and 1 file, 5 - 1 - 1 = 3 rows remain.
					if( (m_FileTable.getRowCount() > 2) && (fileCounter > 0) )
					{
						ConfigWizardFileSelectionPanel.SANOptionROMWizardFileSelectionConfirmDialog dlg =  
							new SANOptionROMWizardFileSelectionConfirmDialog(ConfigWizardFileSelectionPanel.this);
						dlg.center();
					}
					
				}	else {
					errorString = "Invalid File: detected Nic parameter file header incorrect.";
					setImageSelectCheckBox(m_SelectedRow, false);
			      }
      		 } else {
        		 errorString = "Invalid File Detected.";
        		 setImageSelectCheckBox(m_SelectedRow, false);
      		 }
      		 if(errorString != null && !errorString.isEmpty())
      	     {
      	       Window.alert(errorString);
      	    }
      		 // Runs after the dialog opens, so the wizard buttons stay usable until Yes locks them
      		 // again.
      		 resetButtons(true);
      	}
      };
      
      
    /**
     * Sets Previous, Next, Cancel and the file button to the same state.
     */
    public void resetButtons(boolean state){
          	wizardPanel.getPreviousButton().setEnabled(state);
          	wizardPanel.getNextButton().setEnabled(state);
          	wizardPanel.getCancelButton().setEnabled(state);
          	m_FileSelectionjButton.setEnabled(state);
    }
    
    /**
     * Unlocks everything except Next, for when no port has a file yet.
     */
    public void resetButtons(){
    	wizardPanel.getPreviousButton().setEnabled(true);
      	wizardPanel.getCancelButton().setEnabled(true);
      	m_FileSelectionjButton.setEnabled(true);
}
   

    /**
     * Work queue for applyFileToOtherHBAPorts, keyed like m_AdapterList. Each timer tick removes
     * one entry.
     */
    private Map <String, FlashWizardAdapter> m_AdapterListCopy = new HashMap <String, FlashWizardAdapter> ();
    
    /**
     * Each tick takes one queued port, skips the source port, ports without a subsystem ID and
     * unsupported ports, and tests the source file against the rest. An FC file is tested only on
     * FC ports and NIC parameters only on NIC ports. The port is then dequeued and the timer
     * rescheduled. An empty queue ends the loop and unlocks the buttons.
     */
    public void applyFileToOtherHBAPorts()
    {
    	FlashWizardAdapter flashWizardAdapter = null;
    	Adapter checkAdapter = null;
    	String wwpn_MAC = null;
    	
    	if(m_AdapterListCopy.isEmpty()) // done
    	{
    		m_TimerSANOptionROM.cancel();
    		resetButtons(true);
    		
    		m_statusLabel.setText("Image applied to all applicable HBA ports; click Next to continue...");
        	return;
    	}	
    	 else {
			
			Iterator <String> iAdapters = m_AdapterListCopy.keySet().iterator ();
    		if(iAdapters != null) {
    			if(iAdapters.hasNext()) {
    				// Only the first key in HashMap iteration order is taken per tick, so ports
    				// are not visited in table order.
    				flashWizardAdapter = m_AdapterListCopy.get(iAdapters.next());
    				if(flashWizardAdapter != null) {
    					
    					checkAdapter = flashWizardAdapter.getAdapter();
    		        	wwpn_MAC = flashWizardAdapter.getUniqueID();
    		        	flashWizardAdapter.setParentPanel(this);
    				}
    			}
    		}
			
			if(checkAdapter != null && checkAdapter.getAdapterNumber() != 10) { // skip broadcast adapter
				// The source port is recognised by basicEquals for FC and by equals for NIC.
				if( ( checkAdapter.isFibreAdapter() && !checkAdapter.basicEquals(wizardAdapter.getAdapter()) ) ||
                        ( checkAdapter.isEthernetAdapter() && !checkAdapter.equals(wizardAdapter.getAdapter()) ) ) {
					AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(checkAdapter.getSubSystemDeviceID(), checkAdapter.getSubSystemVendorID());
					if(adapterSubSystemID != null) {
						
						String imageFileString = "Enabled";
						
						if(isUnsupportedHBAPort(checkAdapter))
							imageFileString = "Unsupported";
						
						if((flashWizardAdapter != null) && (imageFileString.equalsIgnoreCase("Enabled") ) ) {
		
							wwpn_MAC = flashWizardAdapter.getUniqueID();
							
							int rowPos = getRowNumberByWWPN_MAC(wwpn_MAC);
						    
						    boolean bValid = false;
						    
						    // skip ports already updated or for which this file is invalid
						    if((flashWizardAdapter.isFCRequest()) && (m_SelectedImageFileHashMap.get(flashWizardAdapter) == null) && (wizardAdapter.isNICRequest() == false) )
						    		{
						    	      // Type 1 marks a check on another port. The bytes are those
						    	      // read for the source port.
						    	      bValid = validateImage(this.m_OptionROMData, flashWizardAdapter, 1);
						    	      if(bValid)
							          {
							    	  m_SelectedImageFileHashMap.put(flashWizardAdapter,m_OrigFileName);
							    	  m_SelectedImageFileByteHashMap.put(flashWizardAdapter, m_OptionROMData);
							          }

						    		}
						    else
						    {
						    	
						    	// Valid NIC ports store only their parameters here. The file name
						    	// is stored in the bValid block below.
						    	if((flashWizardAdapter.isNICRequest()) && (m_SelectedImageFileHashMap.get(flashWizardAdapter) == null) && (wizardAdapter.isFCRequest() == false))
						    	{
								    	bValid =  validateNicParamHeader( nicParams, flashWizardAdapter, adapterSubSystemID);
								    	if(bValid)
								    	{
								    		m_SelectedImageNicParamDataHashMap.put(flashWizardAdapter, nicParams);
								    	}
						    	}
						    	else if(m_SelectedImageFileHashMap.get(flashWizardAdapter) == null)	
						    		 { // mark this row as invalid image
					    				String invalidImageString = HBAConstants.getString("INVALID_IMAGE");
					    				if(invalidImageString != null)
					    				  m_FileTable.setValue(rowPos,COLUMN_FILE, invalidImageString);
						    			
									    if( !flashWizardAdapter.getSelectAdapter().getValue() ) {
						    				 m_FileTable.setValue(rowPos,4,"");
						    				 clearImageFile(flashWizardAdapter);
						    			}
						    			
						    		}
						    }
					      
					      if(bValid)
					      {
					    	  m_SelectedImageFileHashMap.put(flashWizardAdapter,m_OrigFileName);
					    	  setImageSelectCheckBox(rowPos,  true);
					          m_FileTable.setValue(rowPos,4,m_OrigFileName); 
					      }
					      else
					      {
					    	// A failed port that already shows a file name keeps it. Only an empty
					    	// cell is marked invalid and its checkbox turned off.
					    	String fileString = m_FileTable.getText(rowPos, COLUMN_FILE);
					    	if(fileString.isEmpty()) {
					    		String invalidImageString = null;
	    				        invalidImageString = HBAConstants.getString("INVALID_IMAGE");
	    				       if(invalidImageString != null)
	    				           m_FileTable.setValue(rowPos,COLUMN_FILE, invalidImageString);
			    			   setImageSelectCheckBox(rowPos, false);
					    	}
					      }
						} // port
					} // subsystem id
					else {
						MainEntryPoint.instance().updateApplicationEvents("Missing subsystem id.", 3);
					}
				} // != basicEquals
			}
			
			// The port is dequeued even when it was skipped, so each queued port is handled at
			// most once.
			m_AdapterListCopy.remove(wwpn_MAC);
			
	        m_TimerSANOptionROM.schedule(1000); // delay so the UI can show file additions to the port table
	}
		
   }

    /**
     * Case-insensitive scan of the data rows' column 2. Returns -1 when no row matches.
     */
    private int getRowNumberByWWPN_MAC(String wwpn_mac)
    {
    	int rowPos = -1;
    	for(int k = 1; k <= m_NumRows; k++)
		{
			
			if(m_FileTable.getText(k,COLUMN_WWPN_MAC).equalsIgnoreCase(wwpn_mac))
			{
				rowPos = k;
				break;
			}
		}
    	
    	return rowPos;
    }
    
    
    /**
     * Sets the checkbox's enabled state and tick to the same flag and fires its change event. When
     * disabling, it clears the file column unless the text contains "invalid" in any case. Row -1
     * is ignored.
     */
    protected void setImageSelectCheckBox(int row, boolean enabled)
    {
    	if(row != -1)
    	{
    	   ComparableCheckBox checkbox =  (ComparableCheckBox) m_FileTable.getWidget(row,COLUMN_SELECT);
    	   if(checkbox != null)
    	   {
     	      checkbox.setEnabled(enabled);
    		  checkbox.setValue(enabled, true);
    		  
    		  if( enabled == false) // toggling due to disabling port
    		  {
    			  String file = m_FileTable.getText(row,COLUMN_FILE);
    			  if((file != null) && !(file.isEmpty()) && !(file.toLowerCase().contains("invalid")) )
    				  m_FileTable.setValue(row,COLUMN_FILE,"");
    		  }
    		  
    	   }
    	}
    }
    
    /**
     * Finds the port's row by its WWPN or MAC and applies the row-based version. A null port or an
     * unmatched row does nothing.
     */
    protected void setImageSelectCheckBox(FlashWizardAdapter flashWizardAdapter, boolean enabled)
    {
    	if(flashWizardAdapter == null)
    		return;
    	
    	int row = findRowNumber(flashWizardAdapter);    	
    	setImageSelectCheckBox(row,enabled);
    }
    
   /**
    * Appends each chunk at m_OptionROMOffset and asks for the next chunk until the offset reaches
    * the size. For example, a 600-byte chunk of a 1000-byte file moves the offset to 600 and
    * starts another read there. The full buffer is then checked against wizardAdapter.
    */
   final AsyncCallback callbackGetFlashFileUploadDataOffset = new AsyncCallback() {
	 
	    public void onSuccess(Object result) {
	    	// Buttons stay locked while chunks are still arriving.
	    	resetButtons(false);
	    	
		    MainEntryPoint.getService().warn("Success, m_OptionROMOffset: " + Integer.toString(m_OptionROMOffset)+", m_OptionROMSize: " + Integer.toString(m_OptionROMSize), CallBackUtil.callBackTrace);
	         byte [] data = (byte [])result;
	         MainEntryPoint.getService().warn("Got OptionROM data length:  " + data.length + ".", CallBackUtil.callBackTrace);
	         GeneralUtils.ArrayCopy(data, 0, m_OptionROMData, m_OptionROMOffset, data.length);
	         m_OptionROMOffset += data.length;
	         if(m_OptionROMOffset < m_OptionROMSize) {
	        	MainEntryPoint.getService().getFileUploadBytes( m_OptionROMName , m_OptionROMOffset, callbackGetFlashFileUploadDataOffset);
	         }
		     else {
		    	 
		    	 // Type 0 marks the check on the port the user picked.
		    	 boolean bValid = validateImage(m_OptionROMData, wizardAdapter, 0);
				      
		    	  if(bValid) {
		    		  Window.alert("Valid DAT file for selected HBA port.\n\nClick OK to continue with Parameter update(s).");

		        	  if(m_SelectedImageFileHashMap.containsKey(wizardAdapter))
		        		  m_SelectedImageFileHashMap.remove(wizardAdapter);
		        	  
		        	  if(m_SelectedImageFileByteHashMap.containsKey(wizardAdapter))
		        		  m_SelectedImageFileByteHashMap.remove(wizardAdapter); // put current selection for this HBA port into map below
		        	
		        	  // bValid is always true here, so the checkbox is enabled and ticked.
		        	  setImageSelectCheckBox(m_SelectedRow, bValid);
		        	
		        	  m_SelectedImageFileHashMap.put(wizardAdapter,m_OrigFileName);
		        	  
		        	  m_SelectedImageFileByteHashMap.put(wizardAdapter,m_OptionROMData);
		        	  
		        	  if(m_SelectedRow != -1)
		        	  {
		        		  
		        		  m_FileTable.getRowFormatter().setStyleName(m_SelectedRow, "selected"); //show selected row
		        		  m_FileTable.setValue(m_SelectedRow,4,m_OrigFileName);
		        	  }
		        	  else
		        	  {
		        		  m_SelectedRow = m_RowSelectedWithoutClick;
		        		  m_FileTable.setValue(m_SelectedRow,COLUMN_FILE,m_OrigFileName);
		        		  m_FileTable.getRowFormatter().setStyleName(m_SelectedRow, "selected");
		        	  }
		        	  
		        	  // look for rows still requiring update, if they exist show the dialog
		        	  int fileCounter = m_FileTable.getRowCount() - m_SelectedImageFileHashMap.size() - 1; // extra 1 for header
		        	  
		        			    	  
		        	  // Same rule as for NIC files: at least two data rows and at least one row
		        	  // still without a file. Otherwise the buttons are simply unlocked.
		        	  if( (m_FileTable.getRowCount() > 2) && (fileCounter > 0) )
		        	  {
		        		  ConfigWizardFileSelectionPanel.SANOptionROMWizardFileSelectionConfirmDialog dlg =  
		        			  new SANOptionROMWizardFileSelectionConfirmDialog(ConfigWizardFileSelectionPanel.this);
		        		  dlg.center();
		        	  }
		        	  else
		        		  resetButtons(true);
				   
				   
				}	else {
					Window.alert("Invalid File Detected.");				
					// After a rejected file, Next is unlocked only if some other port already has
					// a valid file.
					if (m_SelectedImageFileHashMap.size() > 0) {
						resetButtons(true);
					} else {
						resetButtons();	
					}	
					setImageSelectCheckBox(m_SelectedRow, false);
	            }
		     
	    
		     }
	      
	    }
	    
	    
	    // A failed read is only logged. No retry is made.
	    public void onFailure(Throwable caught) {
	    	caught.printStackTrace();
	    	MainEntryPoint.instance().updateApplicationEvents("Unable to get uploaded file size:  "+caught.getMessage()+".", 3);
	    }
	 };
	 
	 ///////////////////////////////ROM size callback////////////////////////
	 final AsyncCallback callbackGetFlashFileUploadSize = new AsyncCallback() {
 		 
		    // Sizes the buffer to the reported file length, resets the offset and requests the
		    // first chunk, which starts the read chain in callbackGetFlashFileUploadDataOffset.
		    public void onSuccess(Object result) {
		    	 m_OptionROMSize = (Integer) result;
		    	 m_OptionROMOffset = 0;
			    
			     m_OptionROMData = new byte[m_OptionROMSize];
			     MainEntryPoint.getService().getFileUploadBytes( m_OptionROMName ,m_OptionROMOffset, callbackGetFlashFileUploadDataOffset);     
		     
		    }
		    public void onFailure(Throwable caught) {
		    	caught.printStackTrace();
		    	MainEntryPoint.instance().updateApplicationEvents("Unable to get uploaded file size:  "+caught.getMessage()+".", 3);
		    }
		 };
	 
	 
	 /**
	  * Returns the characters before the first '\n' within the first min(len, data.length) bytes,
	  * or null if there is no newline. Each byte becomes one char by a plain cast, so "ABC\nxyz"
	  * gives "ABC".
	  */
	 private String getFirstLine(byte [] data, int len) {
		 int i = 0;
		 int j = 0;
		 String inline = null;
		 
		 // check for incomplete buffer
		 int maxLen = len;
		 boolean foundEOL = false;
		 if( data.length < len)
			 maxLen = data.length;
		
		 char [] lineChars = new char[len+1];
		 
		 
	     try {
	    	 while( i < maxLen ) {
	    		 if( (char)data[i] == '\n' )
	    		 {
	    			 foundEOL = true;
	    			 break;
	    		 }
	    		 
	    		 lineChars[j] = (char)data[i];
	    		 j++;
	    		 
	    		 i++;
	    	 }
	         } catch(Exception e) {
	             e.printStackTrace();
	         }
	     
	     if(foundEOL)
	     {
	       inline = new String(lineChars, 0, j);
	     }
	     
	     return inline;
		 
	 }
	 /**
	  * Checks a sample of the uploaded file. It must hold 1 to 1024 bytes and contain a newline.
	  * When it passes, asks for the full size, which leads to the chunked read and validation.
	  * Other results raise an alert.
	  */
	 final AsyncCallback callbackGetConfigfileFirstLine = new AsyncCallback() {
		    public void onSuccess(Object result) {
		    	
		    	String errorMsg = null;
		    	if(result != null) {
			    	byte[] data = (byte[]) result;
			    	
			    	if( (data.length > 0) && (data.length <= 1024))
			    	{   	
				        String firstLine = getFirstLine(data, 1024);
				        
				        if(firstLine != null)
				        {
				        	MainEntryPoint.getService().getFileUploadSize( m_OptionROMName, callbackGetFlashFileUploadSize);
				        }
				    	else
				    		errorMsg = "Invalid file:  Please check the content: "+m_OrigFileName; 
			    	}
			    	else
		    	      errorMsg = "Invalid file: the data length for verificaion is incorrect:"+data.length; 
		    	}
		    	else // result is null
		    	{
		  	      errorMsg = "Invalid file:  callbackGetConfigfileFirstLine return null result."; 
		  	    
		    	}
		    	
		    	
		    	if(errorMsg!= null)
			    {
			    	Window.alert(errorMsg);
			    }
		    	
		    }
		    public void onFailure(Throwable caught) {
		    	MainEntryPoint.instance().updateApplicationEvents("Unable to verify uploaded file: "+m_OrigFileName +caught.getMessage()+".", 3);
		    }
		 };
		 
		 /**
		  * Hides the dialog, splits the "original;temporary" response, keeps the temporary name
		  * for the later size and byte requests, and fetches the sample checked by
		  * callbackGetConfigfileFirstLine. A failed upload only logs a warning.
		  */
		 private IUploader.OnFinishUploaderHandler onFinishFlashUploaderHandler = new IUploader.OnFinishUploaderHandler() {
			    
			      public void onFinish(IUploader uploader) {
			        
			        if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
			        
			        	      	m_UploadDialogBox.hide();
			                    String response = uploader.getServerInfo().message;

			                    if(response != null){
			                    	// response is "<original file name>;<temporary file name>"
			                    	String origFileName = response.substring(0, response.indexOf(";"));
			                    	String tempFileName = response.substring(response.indexOf(";")+1, response.length());
			                    	m_OptionROMName = tempFileName;
			                    	
			                    	m_OrigFileName = origFileName;
			                	      MainEntryPoint.getService().getAppFileBytes(tempFileName, "", 5, callbackGetConfigfileFirstLine);
			                	      
			                    }else{
			                    	Window.alert("Invalid upload response, try again later.");
			                    }
			        
			        } else {
			        	MainEntryPoint.getService().warn("OnFinishUploaderHandler/onFinish return bad status/uploader.getStatus(): " + uploader.getStatus(), CallBackUtil.callBackTrace);
			        }
			        uploader.reset();
			      } // onFinish
			    };
			    	  
	 
	 
	 /**
	  * Same upload dialog as the NIC path, but finished uploads go to onFinishFlashUploaderHandler
	  * and start the FC byte-read chain.
	  */
	 void updateOptionROM_Continue() {
    	   m_UploadDialogBox = new DialogBox();
    	   m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
    	   DockPanel uploadPanel = new DockPanel();
    	   m_UploadDialogBox.add(uploadPanel);
    	   SingleUploader defaultUploader = new SingleUploader();
    	   SingleUploader.setUploadTimeout(4 * 60 * 1000);
    	  defaultUploader.addOnFinishUploadHandler(onFinishFlashUploaderHandler);
    	  defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUpload2Servlet");
           
           SANsurferButton cancelButton = new SANsurferButton("Cancel");
           cancelButton.addClickHandler(new ClickHandler() {
              public void onClick(ClickEvent event) {
                 ConfigWizardFileSelectionPanel.this.canceljButton_actionPerformed();
              }
          });
          uploadPanel.add(cancelButton, DockPanel.SOUTH);
          uploadPanel.add(defaultUploader, DockPanel.CENTER);
          m_UploadDialogBox.setGlassEnabled(true);
          m_UploadDialogBox.center();
    }
   
       /**
        * Closes the upload dialog. The current selection and buttons are left unchanged.
        */
       void canceljButton_actionPerformed() {
    	   m_UploadDialogBox.hide();
       }

       
       /**
        * True only for a NIC port with non-null parameters whose header equals the host's OS type
        * string followed by the adapter's ISP string. For example, an OS type of "abc" and an ISP
        * of "123" require the header "abc123".
        */
       public boolean validateNicParamHeader(NICParameters nicParams, FlashWizardAdapter flashWizardAdapter, AdapterSubSystemID adapterSubSystemID)
       {
    	   
    	    if( flashWizardAdapter.isNICRequest() && (nicParams != null)  ) {
        		        		
        		String header = nicParams.getHeader();
        		
        		// header must be the host OS type followed by the adapter ISP
        		if ( header != null && header.equals( EthernetFlashUpdateHandler.getOSTypeForHeader(flashWizardAdapter.getAdapter().getHost()) + adapterSubSystemID.getISP() ) ) {

        			return true;
        			
        		} else {
        			
        			return false;
        		}
        	} 
        	
        	return false;
       }
       
       
       /**
        * Only FC requests are checked. A null port or a NIC port always yields false.
        */
       public boolean validateImage(byte[] data, FlashWizardAdapter flashWizardHandler, int type) {
    	   boolean bValid = false;
    	   if ((flashWizardHandler != null) && flashWizardHandler.isFCRequest()) {
    		   bValid = validateDatFC(data, flashWizardHandler, type);
    	   }
				return bValid;
       }
       
       /**
        * Converts the file into NVRAM bytes for this adapter, checking the serial number and
        * adapter type. It round-trips the bytes to check the defaults and SSDID/SSVID, then builds
        * a 512-byte RawFibreNVRAMEx stored in the port's FCRequestMapper for issueRequestFC. Any
        * exception yields false.
        */
       public boolean validateDatFC(byte[] data, FlashWizardAdapter flashWizardHandler, int type) {
    	   	
    	   	FibreAdapter adapter = flashWizardHandler.getFibreAdapter();
    	   	
    	   	MainEntryPoint.getService().warn("validateDatFC/Got DAT data length:  " + data.length + ".", CallBackUtil.callBackTrace);
    	   	
    	   	boolean bChecked = true;
    	   	 try {
    	   		 
    	   		NVRAMFileToByte nVRAMFileToByte = new NVRAMFileToByte(adapter);
    	    	RawFibreNVRAMEx rawNVRAMEx= new RawFibreNVRAMEx();
    	   				
    	    	boolean bAdapterTypeCheck = true;
    	      	byte[] dataByteBuffer = nVRAMFileToByte.getByteBuffer(data, adapter.getSerialNumber(), bAdapterTypeCheck);
    	      	 
    	      	if( dataByteBuffer != null ) {

               	   NVRAMByteToFile tNVRAMByteToFile = new NVRAMByteToFile();
               		tNVRAMByteToFile.setBuffer(dataByteBuffer);
               		tNVRAMByteToFile.setDefFileAttributes(adapter);
               		int convertReply = tNVRAMByteToFile.convertnowrite();
               		
               		// A conversion failure nulls the buffer, but the SSDID/SSVID check below still
               		// runs on the converter.
               		if(convertReply != 0) {
               			dataByteBuffer = null;
               			nVRAMFileToByte.setErrMsg("Invalid NVRAM defaults.");
               		}
               		
               		// validate the new file
    	            int validateReply = tNVRAMByteToFile.validateAdapterToVectorStrings();
    	            
    	            if(validateReply != 0)
    	            {
    	            	dataByteBuffer = null;
    	               nVRAMFileToByte.setErrMsg("Invalid SSDID/SSVID for current HBA.");
    	            }
    	            
               	}
    	      	
    	      	
    	      	if(dataByteBuffer == null)
    	        	{
    	        		bChecked = false;
    	        	}
    	      	else { 
            		GeneralUtils.ArrayCopy(dataByteBuffer, 0, rawNVRAMEx.data, 0, dataByteBuffer.length);
            		
            		nVRAMFileToByte.dumpByteBuffer(rawNVRAMEx.data, 512);
            		
            		// The adapter number and the cached NVRAM sequence number go into the request.
            		// issueRequestFC refreshes the sequence number again just before sending.
            		rawNVRAMEx.iAdapterNumber  = adapter.getAdapterNumber();
            		rawNVRAMEx.iSequenceNumber = adapter.getNVRAM().iSequenceNumber;
            		rawNVRAMEx.iSize           = 512;
                    
        			Host host = adapter.getHost();
        			boolean bBootDevice = host.hasBootDevice(adapter);
        			if(bBootDevice && host.supportsSelectableReset(adapter))
        			{
        				// Marks boot ports on hosts that support a selectable reset.
        				// callbackSetNVRAM reads this flag to choose the "no reset" completion
        				// message.
        				rawNVRAMEx.acReserved[0] = (char) 1;
     		                        
        			}
                    
            		((FCRequestMapper)flashWizardHandler.getRequestMapper()).setNVRAMData(data);
            		((FCRequestMapper)flashWizardHandler.getRequestMapper()).setNVRAMRequest(rawNVRAMEx);
            		
    	        }
    	   	 } catch(Exception e) {
              	e.printStackTrace();
              	bChecked = false;
              }
    	   
	    	return bChecked;
       
       }
       
       /**
        * Removes the port's file name and bytes. Any stored NIC parameters are kept.
        */
       private void clearImageFile(FlashWizardAdapter fwAdapter)
       {
    	   if(fwAdapter == null)
    		   return;
    	   if(m_SelectedImageFileHashMap.containsKey(fwAdapter))
     		  m_SelectedImageFileHashMap.remove(fwAdapter);
     	  
     	  if(m_SelectedImageFileByteHashMap.containsKey(fwAdapter))
     		  m_SelectedImageFileByteHashMap.remove(fwAdapter);
       }
       
       public void enableNextButton(boolean enable)
       {
    	   wizardPanel.getNextButton().setEnabled(enable);
       }
       
       /**
        * Case-insensitive scan of column 2 over every row, header included. Returns -1 for a null
        * or empty ID or when nothing matches.
        */
       private int findRowNumber(FlashWizardAdapter fwAdapter)
       {
    	   int row = -1;
    	   String wwpn_mac = fwAdapter.getUniqueID();
 		   MainEntryPoint.getService().traceAt(400,"SANNVRAMFileWizardDialog/findRowNumber/wwpn_mac: " + wwpn_mac, CallBackUtil.callBackTrace);
 		   
 		   if( (wwpn_mac == null) || wwpn_mac.isEmpty() )
 			   return row;
 		   
 		   for( int i = 0; (m_FileTable != null) && (i < m_FileTable.getRowCount()); i++)
 		   {
 			   if(wwpn_mac.equalsIgnoreCase(m_FileTable.getText(i,COLUMN_WWPN_MAC)))
 			   {
 				   row = i;
 				   return row;
 			   }
 		   }
 		   
 		   return row;
 	   
       }
       // reset cancelled adapter row selection
       public void cancelOperation(FlashWizardAdapter fwAdapter)
       {
    	   // Clears the cancelled port's file text and stored file. Its checkbox is left as it is.
    	   if(fwAdapter == null)
    		   return;
    	   
    	    int rowToDeselect = findRowNumber(fwAdapter);
     		  
     		if(rowToDeselect != -1)
     		{
 			m_FileTable.setValue(rowToDeselect,COLUMN_FILE,"");
 			clearImageFile(fwAdapter);
     		}

       }
       
    }  // ConfigWizardFileSelectionPanel

   
//////////////////////////////////////// ConfigWizardConfirmationPanel, confirm what will be pushed to each candidate adapter //////////////////////////////////////
public class ConfigWizardConfirmationPanel extends VerticalPanel {
	/**
	 * Third step: a read-only text summary of what will be written to each port.
	 */
	private final String CLASS_NAME = "ConfigWizardConfirmationPanel";
	
	SansurferLabel          m_CaptionLabel = new SansurferLabel(3);
	SansurferLabel          m_PanelHeaderLabel = new SansurferLabel(1);
	private TextAreaGWT     m_Area = null;
	private TextAreaGWT       m_ConfirmArea = null;
	private String          m_ConfirmString = null;
	
	public ConfigWizardConfirmationPanel()
	{
		this.setHeight("450px");
		m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));
        m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardConfirmPanelHeader"));
        
        m_Area = new TextAreaGWT();
        m_Area.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));
        m_Area.setReadOnly(true);
        m_Area.setWidth("100%");
        m_Area.setHeight("350px");
 
        m_ConfirmArea = new TextAreaGWT();
        m_ConfirmArea.setText("");
        m_ConfirmArea.setReadOnly(true);
        
        ScrollPanel scrollPanel = new ScrollPanel(m_ConfirmArea);
        
        HorizontalPanel outerHorizPanel = new HorizontalPanel();
        
        Image imageWidget =  SkinConstants.Config_WIZARD_IMAGE;
        VerticalPanel imagePanel = new VerticalPanel();
        imagePanel.add(imageWidget);
        
        m_ConfirmArea.setWidth("650px");
        m_ConfirmArea.setHeight("300px");
        
        VerticalPanel innerVerticalPanel = new VerticalPanel();
        innerVerticalPanel.add(m_PanelHeaderLabel); 
        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
        innerVerticalPanel.add(m_CaptionLabel);
        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
        innerVerticalPanel.add(scrollPanel);
        
        
        outerHorizPanel.add(innerVerticalPanel);
        
    	// Built once here, when the port map may still be empty, and rebuilt by handleSwitch on
    	// every visit.
    	buildConfirmText();
    	
    	add(outerHorizPanel);
	} // constructor
	
	public void buildConfirmText() {
		StringBuffer sb = new StringBuffer ("");
		m_ConfirmString = "";
		// title
		sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Title"));
		sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
		
		Iterator<String> iAdapters = m_AdapterList.keySet().iterator ();
			  
        while( iAdapters.hasNext ()) {
           
        	FlashWizardAdapter flashWizardAdapter = m_AdapterList.get(iAdapters.next ());
        	
        	Adapter adapter = flashWizardAdapter.getAdapter();
        	if(adapter != null)
        	{
	   		 Host host = adapter.getHost();
	   		 	  		 
	   		 String file = m_SelectedImageFileHashMap.get(flashWizardAdapter);
	   		
	   		 sb.append("\n"+host.getHostName()+"\n");
	   		 
	   		 int iTotalSpaces = 20;
	   		 String portType = "";
	   		 if(adapter instanceof FibreAdapter)
	   		  portType = "  FC/FCoE:  "+adapter.getHardwareType();
	   		 else if(adapter instanceof EthernetAdapter)
	   			portType = "  NIC:  "+adapter.getHardwareType();
	   		 
	   		 int iCurrentSpacesLeft = portType.length();
	   		 int iSpacesLeft = iTotalSpaces-iCurrentSpacesLeft;
	   		 sb.append(portType);
       		 for(int i = 0; i < iSpacesLeft; i++)
	   			 sb.append(" ");
       		 
       		 if(file == null) 
       			 sb.append("Skipped.\n");
       		 else 
       	         sb.append("Update:  "+file+".\n");
        	}
        }
		
		m_ConfirmString = sb.toString();
		m_ConfirmArea.setText(m_ConfirmString);
	} // buildConfirmText()
}


////////////////////////////////////////ConfigWizardStatusPanel, push updates to each candidate adapter and display status //////////////////////////////////////
public class ConfigWizardStatusPanel extends WizardStatusBasePanel
{
	/**
	 * Fourth step: sends the updates, tracks the first and second rounds, and shows per-port
	 * progress in m_StatusTable and m_StatusArea.
	 */
	private final String CLASS_NAME = "ConfigWizardStatusPanel";
	
	/**
	 * Receives the outer dialog as its parent for password dialogs, and registers with
	 * m_Connection as a connection listener.
	 */
	public ConfigWizardStatusPanel (SANNVRAMFileWizardDialog parent)
    {
        super(SANNVRAMFileWizardDialog.this.wizardPanel);
        
        this.setHeight("450px");
        m_ParentPanel = parent;
        
        m_Connection.addConnectionListener(this);
        
        m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardNVRAMFileStatusPanelHeader"));
        
        m_StatusArea = new TextAreaGWT();
        m_StatusArea.setReadOnly(true);
        m_StatusArea.setWidth("500px");
       
        m_StatusTable.setStyleName("sortableTableWizardStatus");
        m_StatusTable.setBorderWidth(1);
        
        m_StatusTable.setCellPadding(4);
		m_StatusTable.setCellSpacing(1);
		
		if(!DesignUtility.isInternetExplorer()) { //IE7 does not use our table style when using hard-coded width
			m_StatusTable.setWidth("98%");
		}
		
		m_StatusTable.addColumnHeader(HBAConstants.getString("HOST_"), 0);
		m_StatusTable.addColumnHeader(HBAConstants.getString("WWPN_MAC_"), 1);
		m_StatusTable.addColumnHeader(HBAConstants.getString("Port_"), 2);
		m_StatusTable.addColumnHeader(HBAConstants.getString("Update_Status"), 3);
		// Column 4 has an empty header and holds the status image that getParameterUpateStatus
		// reads back.
		m_StatusTable.addColumnHeader("", 4);
		
		VerticalPanel tablePanel = new VerticalPanel();
		tablePanel.add(m_StatusTable);
		tablePanel.setWidth("100%");
		
		HorizontalPanel outerHorizPanel = new HorizontalPanel();
		
    	VerticalPanel innerVerticalPanel = new VerticalPanel();
        innerVerticalPanel.add(m_PanelHeaderLabel); 
        innerVerticalPanel.setWidth("100%");  // fix for layout size changes by GWT 2
        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
        innerVerticalPanel.add(tablePanel);
        innerVerticalPanel.setCellHorizontalAlignment(tablePanel,HasHorizontalAlignment.ALIGN_CENTER);
        
        outerHorizPanel.add(innerVerticalPanel);
        outerHorizPanel.setWidth("100%"); // fix for layout size changes by GWT 2
        
        add(outerHorizPanel);
        setSpacing(4); // space widgets out (top to bottom)
    	
       
    } // constructor
	
	public void clearTextArea()
	{
		m_StatusArea.setText("");
	}
	
	/**
	 * Rebuilds one row per port in m_AdapterListSelected with host, WWPN/MAC and port type. Column
	 * 3 is left for status text, and column 4 gets info.gif, which getParameterUpateStatus reads
	 * as 0 (queued).
	 */
	@Override
    public void populateStatusTable()
    {
           int numRows =  m_AdapterListSelected.size();
           int numCols =  5; 
           int rowCount = m_StatusTable.getRowCount();
           
           if (rowCount > 1) {
              for (int i = 0; i < rowCount-1; i++) {
                 m_StatusTable.deleteRow(1);
              }
           }
           
           
           for (int row = 1; row <= numRows; row++) {
            
              Adapter adapter =  m_AdapterListSelected.elementAt(row-1).getAdapter();
           
              for (int col = 0; col < numCols; col++) {
                 
        	   // Only column 0 gets a host, so the other columns go to their else-if branches.
        	   Object host = null;
                 if(col == 0)
                	 host = adapter.getHost();
                 
                 if(host != null) {
                     m_StatusTable.setText(row, col, ((Host)host).getHostName());
                 }
                 else if(col == 1) {
                	 m_StatusTable.setText(row, col, adapter instanceof FibreAdapter ? ((FibreAdapter)adapter).getPortName() : ((EthernetAdapter)adapter).getMACAddress());
             		
                 }
                 else if(col == 2) {
                	 String descrString = "";
                	 if(adapter instanceof FibreAdapter)
                	 {
                			if(MainEntryPoint.isCNAAdapter(adapter))
                				descrString = HBAConstants.getString("WIZARD_FC_FCOE_");
                			else
                				descrString = HBAConstants.getString("WIZARD_FC_");
                			
                			descrString += adapter.getHardwareType();
                	 }
                	 else if(adapter instanceof EthernetAdapter)
                			 descrString = "NIC:  "+adapter.getHardwareType();
                	 
                	 m_StatusTable.setText(row, col, descrString);
                 }
                 else if( col == 4) { //Ready
                	 Image image = new Image();
                	 image.setUrl("com.rennemex.qms.hba.gwt.Main/info.gif");
                	 image.setTitle("Parameter update in Queue");
         	      	 
         	         m_StatusTable.setWidget(row,col,image);
                 }
                 
              } // for col
              
           } // for row
           
           // Sorts, then restyles all rows.
           m_StatusTable.sortAfterPoll();
           decorateFileTable();
  } // populateStatusTable
	
	// Style table cells
	private void decorateFileTable()
	{
		// Header cells 0 to 3 are centred. Data rows alternate style by index, with column 0
		// left-aligned and columns 1 to 3 right-aligned.
		HTMLTable.RowFormatter rowFormatter = m_StatusTable.getRowFormatter();
		rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
		
		HTMLTable.CellFormatter cellFormatter = m_StatusTable.getCellFormatter();
		
		for(int colIndex = 0; colIndex < 4; colIndex++) {
			cellFormatter.setStyleName(0, colIndex, "headerStyle");
			cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
		}
		
		for(int rowIndex = 1; rowIndex <= m_AdapterListSelected.size(); rowIndex++) {
			if(rowIndex % 2 == 0) {
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			}
			else {
				rowFormatter.setStyleName(rowIndex, "tableRow");
			}
			
			for(int colIndex = 0; colIndex < 4; colIndex++) {
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
				if(colIndex == 0) {
					cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
				}
				else if(colIndex == 1 || colIndex == 2 || colIndex == 3 || colIndex == 4) {
					cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_RIGHT, HasVerticalAlignment.ALIGN_MIDDLE);
				}
			}
		}
	}
	    
	/**
	 * Collects the ports that have a file, then splits them by host and protocol. For a host with
	 * two FC ports and one NIC, the first round holds the first FC port and the NIC, and the
	 * second round holds the other FC port. Only first-round requests are sent here.
	 */
	@Override
    public void issueUpdateRequest()
    {
    	m_iRequestCount = 0;
    
		// Credentials from an earlier run are dropped, so the first round's password prompts start
		// empty.
		m_HostPasswordHashmap.clear(); // wipe old passwords
		
	    m_AdapterListSelected.removeAllElements();
	    
	    // copy selected FlashWizardAdapters to different Vector
	    Iterator<String> iAdapters = m_AdapterList.keySet().iterator ();
	    
	    while( iAdapters.hasNext () ) {
	    		    	
	    	FlashWizardAdapter flashWizardAdapter = m_AdapterList.get(iAdapters.next ());
	    	
	    	String fileName = m_SelectedImageFileHashMap.get(flashWizardAdapter);
	    	if(fileName != null)
	    	  m_AdapterListSelected.add(flashWizardAdapter);
	    	
        }
	    
	    Vector <String> hostList = new Vector <String> ();
	    hostList.removeAllElements();
	    m_AdapterListPrimary.removeAllElements();
	    m_AdapterListSecondary.removeAllElements();
   	 
	    for(int i = 0; i<m_AdapterListSelected.size(); i++)
  	    {
	    	 FlashWizardAdapter flashWizardAdapter = m_AdapterListSelected.elementAt(i);
	    	 Host host = flashWizardAdapter.getAdapter().getHost();
	    	 String proto = flashWizardAdapter.getProtocol();
	   		
	    	 // primary list only contains 1 port per host and protocol, the additional ports go to the 'secondary' list
	    	 if(!hostList.contains(host.getHostName()+proto))
	    	 {
	    		 hostList.add(host.getHostName()+proto);
	    		 m_AdapterListPrimary.add(flashWizardAdapter);
	    	 }
	    	 else
	    	 {
	    		m_AdapterListSecondary.add(flashWizardAdapter);
	    	 }
  	    }
	    
	    try {
	    	populateStatusTable();
	    } catch(Exception ex) {
	    	ex.printStackTrace();
	    }
	    
  	    String colorCode = "a52a2a";
  	      for(int i = 0; i<m_AdapterListPrimary.size(); i++)
  	       {
  	    	 FlashWizardAdapter flashWizardAdapter = m_AdapterListPrimary.elementAt(i);
  	    	 Adapter  adapter = flashWizardAdapter.getAdapter();
	    	 Host host = flashWizardAdapter.getAdapter().getHost();
	    	 String fileName = m_SelectedImageFileHashMap.get(flashWizardAdapter);
	    	 
  	    	 
  	    	 if(fileName != null) {
  	    		m_StatusArea.getElement().getStyle().setProperty("color", colorCode);
  	    	    String text = "Issuing Update on Host:  "+host.getHostName()+"; HBA ID:  "+adapter.getAdapterNumber() + ".\n";
  			    Label label = new Label(text);
  			    label.getElement().getStyle().setProperty("color", colorCode);
  			    m_StatusArea.append(text);
  			    
  			    // One count per first-round request, matched by one checkComplete call per reply.
  			    m_iRequestCount++;
  			  issueRequest(flashWizardAdapter);
  			  m_HostRequestInProgList.put(host,true);
  	    	 }
  	     }
	      
    }  // issueUpdateRequest
    
    
    
    // issue event for non-password status
    public void issueRequest(FlashWizardAdapter flashWizardAdapter)
    {
    	// Registers the host for pause alarms, which Finish flushes, then sends by protocol and
    	// marks the row as in progress.
    	if(flashWizardAdapter == null)
    		return;
    	
		Adapter adapter = flashWizardAdapter.getAdapter();
		Host host = adapter.getHost();
		String wwpn_mac = flashWizardAdapter.getUniqueID();
				
		host.registerPauseAlarmClient(this);
		m_PauseAlarmClients.add(host);
   		   		    		
			if(flashWizardAdapter.isFCRequest())
			{
				issueRequestFC(flashWizardAdapter);
			}
			else if (flashWizardAdapter.isNICRequest())
			{
				issueRequestNIC(flashWizardAdapter);
			}
			
			String message = "Issuing Update on Host:  "+adapter.getHost().getHostName()+"; HBA ID:  "+adapter.getAdapterNumber();
			updateStatusInTable(wwpn_mac,message);
		    
		    // show the in-progress image
        	updateStatusImageInTable(wwpn_mac,STATUS_INPROGRESS);
       
    } // issueRequest()
    
    /**
     * Uses the host's Ethernet security context, or else credentials stored under host + "nic".
     * Without either, a password dialog sends the request later. Nothing is sent when the port has
     * no stored parameters.
     */
    public void issueRequestNIC(FlashWizardAdapter flashWizardAdapter)
    {
    	Host host = flashWizardAdapter.getAdapter().getHost();
		com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security security = host.getEthernetSecurityContext();
		EthernetAdapter adapter = (EthernetAdapter)flashWizardAdapter.getAdapter();
		SetPortParametersRequest request = new SetPortParametersRequest();
		
		NICParameters nicParam = m_SelectedImageNicParamDataHashMap.get(flashWizardAdapter);
		
       if ( security == null && !m_HostPasswordHashmap.isEmpty() && 
	           m_HostPasswordHashmap.containsKey(host.getHostName()+PROTO_NIC) 
	      )
       {
		   security = (com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security) m_HostPasswordHashmap.get(host.getHostName()+PROTO_NIC);
	   }  
		
       if(security != null) {
    	   request.security = security;
       }
	
			 if ( nicParam != null ) {
				 
			request.parametersData = adapter.getPortParameters();
			request.NicparamsData = nicParam.getNicParams();
			request.acGuid = adapter.getPortParameters().acIFName;
			request.iAdapter = adapter.getAdapterNumber();
			// The supported-parameter mask from the file travels in iReserved3.
			request.iReserved3 = nicParam.getSupportedMask();
			request.iSequenceNumber = adapter.getFlashSequenceNumber();
			
			PortParamtersIssueRequest ir = new PortParamtersIssueRequest(adapter, request, callbackSetParameters);
			if(security == null)
			{
				final String title = HBAConstants.getString("EITHERNET_CONNECT") + " " + HBAConstants.getString("secure_check_title");
				EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir, adapter.getHost(), title, true,request.security, false, m_ParentPanel);
				dlg.setGlassEnabled(true);
				dlg.center(); 
			}
			else
			{
				ir.issueRequest();
			}
		 } 
    }
    
    /**
     * The reply carries the host name in acReserved and the adapter number in iReserved. iStatus 0
     * and 1 store the new sequence number (1 also needs a reboot). -3 clears the host's security
     * context, -2 requests a fresh sequence number, and anything else sets status 0.
     */
    final AsyncCallback<PSequenceNumbers> callbackSetParameters = new AsyncCallback<PSequenceNumbers>() {
    	public void onFailure(Throwable caught) {
    		 Window.alert("Save parameters failed unexpectedly !! (See application logs for more details)");
    		 checkComplete();
       }

       public void onSuccess(PSequenceNumbers result) {	
    	 PSequenceNumbers sequence = result ;
    	  if ( sequence == null ) 
    	  {
    		  MainEntryPoint.getService().warn("null response", CallBackUtil.callBackTrace);
    		  checkComplete();
    		  return;
    	  }
    	  
    	  // Unlike callbackSetNVRAM, the host name is not trimmed before matching.
    	  String hostName = new String ( sequence.value.acReserved);
    	  
    	  Host host = null;
    	  
    	  Iterator <Host> iHost;
    	  if(m_hostSelectionPanel.isGroupSelected)
			 iHost = m_SelectedHostListVector2.keySet().iterator();
    	  else
    	 	 iHost = m_SelectedHostListVector.keySet().iterator();
    	  
    	  
    	  while(iHost.hasNext ()) {
    		 
    		  Host hostFromVector;
    		  if(m_hostSelectionPanel.isGroupSelected)
    			  hostFromVector = m_SelectedHostListVector2.get(iHost.next());
    		  else
    			  hostFromVector = m_SelectedHostListVector.get(iHost.next());

              // match either the display name or the raw host name
              if ( hostFromVector.getHostName().equalsIgnoreCase(hostName) || hostFromVector.getRawHostName().equalsIgnoreCase(hostName) )
              {
        	       
            	  host = hostFromVector;
                 break;
              } 
       	 }
    	  
    	  if(host == null) {
              MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
              checkComplete();
              return;
           }
           
    	  // use adapter number in reply to find adapter
    	  Adapter adapter = null;
    	  boolean bAdapterFound = false;
    	  Vector adapterList = host.getRealAdapterList();
		  for(int i=0;i < adapterList.size();i++) {
			  adapter = (Adapter) adapterList.elementAt(i);
			  if(adapter instanceof EthernetAdapter && adapter.getAdapterNumber() ==  sequence.value.iReserved)
			  {
				  bAdapterFound = true;
				  break;
			  }
		   }
		  
		  if (!bAdapterFound) {
	          MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
	          checkComplete();
	          return;
	       }	
		  
	       String mac = ((EthernetAdapter)adapter).getMACAddress();
		   updateStatusInTable(mac, "Call returned for host: "+hostName+", HBA ID: "+Integer.toString(sequence.value.iReserved));
		   
		   // 3 stays for the -3 and -2 cases.
		   int status = 3;
		   String message = "";
		   if(sequence.value.status.iStatus == 0){
			   ((EthernetAdapter)adapter).setFlashSequenceNumber(sequence.value.iStoredSeqNum); 
				message = "Parameters saved successfully";
				
				 status = 2;

			} 
			else if(sequence.value.status.iStatus == 1){
				((EthernetAdapter)adapter).setFlashSequenceNumber(sequence.value.iStoredSeqNum); 
				message = "Parameters saved successfully. System reboot required";
				status = 2;

			} 
			else if(sequence.value.status.iStatus == -3){
				host.setEthernetSecurityContext(null);
				message = "Unable to save ethernet parameters. Invalid Password";
			}
			else if(sequence.value.status.iStatus == -2){
				MainEntryPoint.getService().GetEthernetFlashSequence(host.getHostName(), adapter.getAdapterNumber(),((EthernetAdapter)adapter).callbackGetFlashSequence);
				message = "Unable to save ethernet parameters. Invalid Sequence";
			}
			else{
				message = "Unable to save parameters.";
				status = 0;
			}
		   
		    if((message != null) && (!message.isEmpty()))
		    updateStatusInTable(mac,message);
	        updateStatusImageInTable(mac, status);
	        
	        m_HostRequestInProgList.put(host,false);
	        
	        // remove this port from the secondary list
	        FlashWizardAdapter flashWizardAdapter = null; 
  		  
  		   	for(int i=0; i<m_AdapterListSecondary.size(); i++)
  		   	{
  		   		FlashWizardAdapter checkFlashWizardAdapter = m_AdapterListSecondary.elementAt(i);
  		   		
  		   		if(mac.equalsIgnoreCase(checkFlashWizardAdapter.getUniqueID()))
  		   		{
  		   			flashWizardAdapter = checkFlashWizardAdapter;
  		   			break;
  		   		}
  		   	}
  		    
  		    if(flashWizardAdapter != null)
  		    {
  		    if( (flashWizardAdapter != null) && ( m_AdapterListSecondary.contains( flashWizardAdapter))){
  		        	m_AdapterListSecondary.remove( flashWizardAdapter);
  		        }
            }
	        
	        checkComplete();
	        
       }	 // onSuccess
    };  
      
      /**
       * Holds a prepared NIC request so a password dialog can send it after credentials are
       * entered. Before the reply is passed on, the port is removed from the second-round list by
       * adapter identity.
       */
      private class PortParamtersIssueRequest implements IssueRequest, RestorePanel {
      	
          SetPortParametersRequest parametersRequest = null;
          AsyncCallback<PSequenceNumbers> asyncCallback = null;
          EthernetAdapter adapter = null;
          
          PortParamtersIssueRequest(EthernetAdapter ethAdapter, SetPortParametersRequest request, AsyncCallback<PSequenceNumbers> callback) {
      	  parametersRequest = request;
      	  adapter = ethAdapter;
      	  parametersRequest.acGuid = ethAdapter.getPortParameters().acIFName;
      	  asyncCallback = callback;
          }

          @Override
          public void issueRequest() {
      	  MainEntryPoint.getService().SetParameters(adapter.getHost().getHostName(), parametersRequest, new AsyncCallback<PSequenceNumbers>() {
      	     public void onSuccess(PSequenceNumbers result) {
      	        removeFromSecondary();
      	        asyncCallback.onSuccess(result);
      	     }
      	     public void onFailure(Throwable caught) {
      	        removeFromSecondary();
      	        asyncCallback.onFailure(caught);
      	     }
      	  });
          }

          private void removeFromSecondary() {
      	  for (int i = 0; i < m_AdapterListSecondary.size(); i++) {
      	     if (m_AdapterListSecondary.elementAt(i).getAdapter() == adapter) {
      	        m_AdapterListSecondary.remove(i);
      	        return;
      	     }
      	  }
          }

          /**
           * Nothing to release for this request.
           */
          @Override
          public void cleanUp() {
          }
   } 
      
      
      
      /**
       * Holds a prepared FC NVRAM request for immediate or password-dialog sending. If the reply's
       * host or adapter cannot be matched, the request is removed from the second-round list so
       * completion is not blocked.
       */
      private class RawFibreNVRAMIssueRequest implements IssueRequest{
      	Host m_Host = null;
      	RawFibreNVRAMEx m_Nvram = null;
      	AsyncCallback m_Async = null;
      	
      	RawFibreNVRAMIssueRequest(Host host, RawFibreNVRAMEx nvram, AsyncCallback async){
      		m_Host = host;
      		m_Nvram = nvram;
      		m_Async = async;
      	}
        public void issueRequest() {
           MainEntryPoint.getService().SetRawNVRAM(m_Host.getHostName(), m_Nvram, new AsyncCallback() {
              public void onSuccess(Object result) {
                 NVRAMSequence nvSequence = (NVRAMSequence)result;
                 Host host = (nvSequence == null) ? null : findHost(new String(nvSequence.acReserved).trim());
                 if ((host == null) || (findAdapter(host, nvSequence) == null))
                    removeFromSecondary();
                 m_Async.onSuccess(result);
              }
              public void onFailure(Throwable caught) {
                 removeFromSecondary();
                 m_Async.onFailure(caught);
              }
           });
        }
        /**
         * Matches by request identity, because the same RawFibreNVRAMEx object was stored in the
         * port's FCRequestMapper.
         */
        private void removeFromSecondary() {
           for (int i = 0; i < m_AdapterListSecondary.size(); i++) {
              FlashWizardAdapter flashWizardAdapter = m_AdapterListSecondary.elementAt(i);
              if (flashWizardAdapter.isFCRequest() && (((FCRequestMapper)flashWizardAdapter.getRequestMapper()).getRawNVRAMRequest() == m_Nvram)) {
                 m_AdapterListSecondary.remove(i);
                 return;
              }
           }
        }
       }
      
       /**
        * Example with two first-round ports and one second-round port: the second reply takes the
        * count 1 -> 0 -> -1 and starts the second round. The second-round count goes 1 -> 0 but
        * the list still holds the port, so the run is not done. That port's reply removes it and
        * gives counts -2 and -1, so doneStatusPanel runs.
        */
       public void checkComplete() {
       	m_iRequestCount--;
          
          if(m_iRequestCount == 0) // last primary port is now done, now we do secondary
          {   
        	    m_iRequestCount--; // decrement again so the secondary requests are not re-issued
        	    issueSecondaryRequest();
          }
          
  
          if(m_iRequestCount <= 0)
          {   
        	  m_iSecondaryRequestCount--;
          }
          
          if((m_iRequestCount <= 0) && (m_iSecondaryRequestCount <= 0) && m_AdapterListSecondary.isEmpty() ) // primary and secondary ports are done
          {   
              doneStatusPanel(null);
          }
       }
		   
	   /**
	    * Finds the host and FC adapter from the reply, then the matching port in the first-round
	    * list and then the second-round list. iStatus 0 stores the new sequence number and picks a
	    * completion message. For hosts where isSolarisHost() is true, the message depends on the
	    * driver version and the reset flag. -3 clears the security context. The port leaves the
	    * second-round list before checkComplete.
	    */
	   final AsyncCallback callbackSetNVRAM = new AsyncCallback() {
		   public void onSuccess(Object result) {
		      NVRAMSequence nvSequence = (NVRAMSequence)result;
	       	  if ( nvSequence != null ) {
	       		  
	       		 String hostName = new String(nvSequence.acReserved).trim();
	       		 m_StatusArea.append("Call returned for host: "+hostName+", HBA ID: "+Integer.toString(nvSequence.iReserved)+"\n");
	       		 
	       		 Host host = findHost(hostName);
		         if (host == null) {
		            MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
		            checkComplete();
		            return;
		         }
		           
		         Adapter adapter = findAdapter(host, nvSequence); 
		         if (adapter == null) {
		            MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("COULD_NOT_LOCATE_ADAPTER_PARAMETER_UPDATE"), 3);
		            checkComplete();
		            return;
		         }
		         
		         FibreNVRAM nvram =  ((FibreAdapter)adapter).getNVRAM();
		         
		         FlashWizardAdapter flashWizardAdapter = null;
		         
		         for(int i = 0 ; i < m_AdapterListPrimary.size(); i++) {
		        	  FlashWizardAdapter checkFlashWizardAdapter = m_AdapterListPrimary.elementAt(i);
		        	  Adapter checkAdapter = checkFlashWizardAdapter.getAdapter();
		        	  if(adapter.basicEquals(checkAdapter))
		        	  {
		        		 flashWizardAdapter = checkFlashWizardAdapter;
		        		 break;
		        	  }
		          }
		         
		         int index = -1;
		         
		         if(flashWizardAdapter == null) // port not found in primary, check secondary
		         {
		        	 for(int i = 0 ; i < m_AdapterListSecondary.size(); i++) {
			        	  FlashWizardAdapter checkFlashWizardAdapter = m_AdapterListSecondary.elementAt(i);
			        	  Adapter checkAdapter = checkFlashWizardAdapter.getAdapter();
			        	  if(adapter.basicEquals(checkAdapter))
			        	  {
			        		 flashWizardAdapter = checkFlashWizardAdapter;
			        		 index = i;
			        		 break;
			        	  }
			          }
		         }
		         
		         String message = HBAConstants.getString("Unable_to_update_NVRAM_");
		         
		         int status = 3;
		         String uniqueID = ((FibreAdapter)adapter).getPortName();
		   		if(nvSequence.status.iStatus == 0){
		   			 RawFibreNVRAMEx nvramRequest = null;
			   		if(flashWizardAdapter != null)
			   			nvramRequest = ((FCRequestMapper)flashWizardAdapter.getRequestMapper()).getRawNVRAMRequest();
		   			 nvram.iSequenceNumber = nvSequence.iSequenceNumber;
		   			 message = HBAConstants.getString("fibre_nvrame_save_complete");
		   			if(nvramRequest != null)
		   			{
		   			 if(nvramRequest != null && nvramRequest.acReserved[0] == 1)
		   			 {
		   				message = HBAConstants.getString("fibre_nvrame_no_reset_save_complete");
		   			 }
		   			}
		   			// on Solaris, changes are effective immediately only when the driver supports dynamic load and no reset was requested
		   			if(host.isSolarisHost())
	                {
		   				if(!SupportedVersions.isQLCDriverVersion(true, adapter.getDeviceDriverVersion()) && ((nvSequence.status.iReserved == 0) && ((nvramRequest == null) || (nvramRequest.acReserved[0] != 1))))
		    			{
		   					message = HBAConstants.getString("fibre_nvram_dynamic_save_complete");
		    			}
		   				else 
	                	{
	                		message = HBAConstants.getString("fibre_nvrame_save_complete_not_dynamic");
	                	}
	                }
		   			status = 2;
		   		}
		   		else if(nvSequence.status.iStatus == -3){
		   			message = HBAConstants.getString("nvram_update_fail_invalid_pwd");
		   			host.setSecurityContext(null);
		   		}
		   		if(flashWizardAdapter != null) // remove from secondary list
		   		{
		   			if(index != -1)
		   			   m_AdapterListSecondary.remove(index);
		   			else if( m_AdapterListSecondary.contains( flashWizardAdapter))
		   			   m_AdapterListSecondary.remove( flashWizardAdapter);
		   		}
	        
	        if((message != null) && (!message.isEmpty()))
	        	updateStatusInTable(uniqueID,message);
	        
	        updateStatusImageInTable(uniqueID,status);
	        
	        checkComplete();
		      } else {
		          MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("Unable_to_update_NVRAM_") + ".\n", 3);
		          checkComplete();
		       }
		  }
		   
		   public void onFailure(Throwable caught) {
		     m_StatusArea.append("NVRAM update failed (onFailure invoked): "+caught.getMessage()+".\n");
		      checkComplete();
		   }
		};
       
       /**
        * Case-insensitive match on the trimmed display or raw name within the active host map.
        * Returns null when no host matches.
        */
       public Host findHost(String hostName) {
           Host host = null;
           
           Iterator <Host> iHost;
     	  if(m_hostSelectionPanel.isGroupSelected)
 			 iHost = m_SelectedHostListVector2.keySet().iterator();
     	  else
     	 	 iHost = m_SelectedHostListVector.keySet().iterator();

     	  while(iHost.hasNext ()) {
     		 
     		  Host hostFromVector;
     		  if(m_hostSelectionPanel.isGroupSelected)
     			  hostFromVector = m_SelectedHostListVector2.get(iHost.next());
     		  else
     			  hostFromVector = m_SelectedHostListVector.get(iHost.next());     		  
        	  
             // match either the display name or the raw host name
             if ( hostFromVector.getHostName().trim().equalsIgnoreCase(hostName) ||  hostFromVector.getRawHostName().trim().equalsIgnoreCase(hostName) ) {
             
        	 host = hostFromVector;
                break;
             } 
          }
           return host;
        }
     
        /**
         * The FC adapter whose number equals the reply's iReserved. Returns null when nvSequence
         * is null or no FC adapter matches.
         */
        public Adapter findAdapter(Host host, NVRAMSequence nvSequence) {
           Adapter adapter = null;
           Vector adapterList = host.getRealAdapterList();
           Adapter tAdapter = null;
           
           if(nvSequence != null) {
              
           for(int i=0;i < adapterList.size();i++) {
              tAdapter = (Adapter) adapterList.elementAt(i);
              
               if((tAdapter instanceof FibreAdapter) && ( tAdapter.getAdapterNumber() ==  nvSequence.iReserved) )
               {
                 adapter = tAdapter;
                 break;
               }         
            }
            
           }
           
           return adapter;
        }
       
       /**
        * Copies the adapter's current NVRAM sequence number into the request just before sending.
        * callbackSetNVRAM stores the returned number back. Security comes from the host or from
        * credentials under host + "fc", and a password dialog is opened when neither exists.
        */
       public void issueRequestFC(FlashWizardAdapter flashWizardAdapter)
       {
			Host host = flashWizardAdapter.getAdapter().getHost();
			
			Security security = host.getSecurityContext();
			RawFibreNVRAMEx nvramRequest =  ((FCRequestMapper)flashWizardAdapter.getRequestMapper()).getRawNVRAMRequest();
			nvramRequest.iSequenceNumber = flashWizardAdapter.getFibreAdapter().getNVRAM().iSequenceNumber;
			
			if ( security == null && !m_HostPasswordHashmap.isEmpty() && 
			           m_HostPasswordHashmap.containsKey(host.getHostName() +PROTO_FC) 
			      )
			{
				   security = (Security) m_HostPasswordHashmap.get(host.getHostName() +PROTO_FC);
			}
			
			if(security != null)
			{
					nvramRequest.security = security;
			}
			
			RawFibreNVRAMIssueRequest ir = new RawFibreNVRAMIssueRequest(host, nvramRequest,callbackSetNVRAM);
			if(security == null)
			{
				final String title = HBAConstants.getString("FCOE_CONNECT") + " " + HBAConstants.getString("secure_check_title");
				PasswordDialog dlg = new PasswordDialog(ir , host, title, true,nvramRequest.security, false,m_ParentPanel);
				dlg.setGlassEnabled(true);
				dlg.center(); 
			}
			else
			{
				ir.issueRequest();
			}
       }
       
       /**
        * Sends each second-round port whose host has stored credentials for its protocol, or a
        * security context of its kind. Other ports are marked skipped and removed from the list.
        * For example, an FC port whose host already has a security context is sent even without
        * stored credentials.
        */
       public void issueSecondaryRequest() {
    	   
    	   m_iSecondaryRequestCount = 0; // init
    	   
    	   	for(int i=0; i<m_AdapterListSecondary.size(); i++)
		   	{
		   		FlashWizardAdapter flashWizardAdapter = m_AdapterListSecondary.elementAt(i);
		   		Adapter adapter = flashWizardAdapter.getAdapter();
		   		Host host = adapter.getHost();
		   		String proto = flashWizardAdapter.getProtocol();
		   		String wwpn_mac = flashWizardAdapter.getUniqueID();
   		   		
		   		String message = "Issuing Update on Host:  "+host.getHostName()+"; HBA ID:  "+adapter.getAdapterNumber();
		   		
		   		boolean skip = false;

	  		   m_StatusArea.append(message);
	  		   
	  		   // skip ports whose host has no stored password and no security context
	  		   if ( (!m_HostPasswordHashmap.containsKey(host.getHostName()+proto) && 
	  				  (
		  					!flashWizardAdapter.isFCRequest() || 
		  					host.getSecurityContext() == null 
	  					) && 
	  				  (
	  						!flashWizardAdapter.isNICRequest() || 
	  						host.getEthernetSecurityContext() == null 
	  					)
	  				)
	  			) {  

	  			message = "Skipped update on :  "+host.getHostName()+"; HBA WWPN/MAC:  "+wwpn_mac+" (invalid password).";
	  			m_StatusArea.append(message);
	  			skip = true;
	  			m_AdapterListSecondary.remove(i);
	  			// Steps back one index because remove shifted the next port into position i.
	  			i--;
    		   }
    		   else {
    		       m_iSecondaryRequestCount++;
    		   }
    		   
    		   
    		   // 1 marks a sent port as in progress, and 3 marks a skipped port as failed.
    		   int status = 1;
    		   if(!skip) {
    		     issueRequest(flashWizardAdapter);
    		     m_HostRequestInProgList.put(host,true);
    		    	
			   } // !skip
    		   else
    		   {
    			   status = 3;
    		   }
			   
			   updateStatusInTable(wwpn_mac,message);
			   updateStatusImageInTable(wwpn_mac,status);
		   	}
       } // issueSecondaryRequest()

		/**
		 * True while either round still has outstanding replies.
		 */
		@Override
		public boolean isRequestInProgress() {
			if((m_iSecondaryRequestCount <= 0) && (m_iRequestCount <= 0))
				return false;
			else
				return true;
		}
			
       /**
        * For each port on the given host whose status image reads queued (0) or in progress (1),
        * marks the row failed and drops the port from the list.
        */
       private void discontinueHostUpdate(Host host, Vector<FlashWizardAdapter> adapterList) {
    	   
    	   if( (adapterList != null) && (host != null)) {
    		   Iterator < FlashWizardAdapter > itr = adapterList.iterator();
    	       while ( itr.hasNext() ) {
    	    	   
    	    	   FlashWizardAdapter flashWizardAdapter = itr.next();
    	    	   Adapter adapter = flashWizardAdapter.getAdapter();
    	    	   Host tmpHost = adapter.getHost();
    	    	   
    	    	   String wwpn_mac = flashWizardAdapter.getUniqueID();
    	    	   if ( host.equals( tmpHost ) ) {
    	    		   // mark in-progress/in-queue ports of the disconnected host as aborted
    	    		   int status = getParameterUpateStatus(wwpn_mac);
    	    		   if((status == 1) || (status == 0))
    	    		   {
    	    			   String message = "\n Aborting Paramter update! Host Disconnected.";
    	    		       updateStatusInTable(wwpn_mac,message);
    	    			   updateStatusImageInTable(wwpn_mac,STATUS_FAILURE); 
    	    			   itr.remove();
    	    		   }
    	    	   }
    	       }
    	   }
    	   else {
    		   MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
    	   }
       }
       
       /**
        * Stops work for a disconnected host: marks it idle, prunes both port lists, ends the
        * status step through doneStatusPanel, and removes the host from the active host map.
        */
       public void hostDisconnected(Host host) {
    	   m_HostRequestInProgList.put(host,false);
    	   discontinueHostUpdate(host,m_AdapterListSecondary);
    	   discontinueHostUpdate(host,m_AdapterListPrimary);
    	   doneStatusPanel(null); // needed to close dialog on host disconnect during progress
    	   if(m_hostSelectionPanel.isGroupSelected)
    		   m_SelectedHostListVector2.remove(host);
    	   else
    	       m_SelectedHostListVector.remove(host);
       }
       
       // status from the row's image: 2 done, 3 failed, 1 in progress, 0 queued, -1 unknown
       private int getParameterUpateStatus(String macAddress)
       {
    	   // Case-insensitive match on column 1, then reads the image URL in column 4 of the
    	   // matched row.
    	   int numRows =  m_AdapterListSelected.size(); 
    	   int row=0;
    	   for (row = 1; row <= numRows; row++) {
    		   String wwpn = m_StatusTable.getText(row, 1);
    		   if(wwpn.equalsIgnoreCase(macAddress))
    		   {
      			  break;
    		   }
    	   }
    	   
    	   Image img =  (Image)m_StatusTable.getWidget(row, 4);
    	   if(img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif"))
    	   {
    		   return 2;
    	   }
    	   else if(img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif"))
    	   {
    		   return 3;
    	   }
    	   else if(img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/bloading.gif"))
    	   {
    		   return 1;
    	   }
    	   else if(img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/info.gif"))
    	   {
    		   return 0;
    	   }
    	   else {
    		   return -1; 
    	   }
       }
       
       /**
        * Counts a cancelled request like a reply: reaching zero starts the second round, and going
        * below zero also lowers the second-round count. The completion check in checkComplete is
        * not run here before the superclass handles the cancel.
        */
       public void cancelStatusUpdate(Host host) {
    	   		m_iRequestCount--;
    	   		if(m_iRequestCount == 0)
    	   		{
    	   			m_iRequestCount--;
    	   			issueSecondaryRequest();
    	   		}
    	   		if(m_iRequestCount < 0)
    	   		{
    	   			m_iSecondaryRequestCount--;
    	   		}
       		super.cancelStatusUpdate(host);
    }
       
       
}  

} // SANNVRAMFileWizardDialog
