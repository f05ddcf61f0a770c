/*
 * Shows and edits an adapter's driver settings as two radio-button pairs, one for persistence mode
 * and one for target binding mode, with a Save button, inside a scrolling box under the adapter
 * tab header. The constructors register the panel for feature updates, build the widgets and load
 * the adapter's current values into the radios and into the initial-state fields. Save disables
 * the controls and compares the radios with those initial fields. It then reports no change, asks
 * for confirmation before leaving bind-by-WWN, or builds a FeatureSetRequest and sends it over
 * RPC, going through a password dialog first when the host has no security context. The reply
 * callback records the applied values as the new initial state and re-enables the controls.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureSetEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureSetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNEntry;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.util.Vector;

public class AdapterFeaturesTabPanel extends VerticalPanel implements
		UpdateFeatures, UpdateProtocolRemoved {

	private Adapter 		m_Adapter = null;
	private Host			m_Host = null;
	private Security 		m_Security = null;
	
	/**
	 * The request most recently built by setFeaturesRequest; the success callback walks its
	 * entries to learn which values were applied.
	 */
	FeatureSetRequest		m_FeatureSetRequest = null;

	
	private SansurferRadioButton m_PersistNewRadioBtn = null;
	private SansurferRadioButton m_PersistOnlyRadioBtn = null;
	/**
	 * Persistence mode as last read from the adapter or last saved: 0 for persist plus new, 1 for
	 * persist only, and 2 after a Linux host's reply sets feature 16. Save compares the radios
	 * against it.
	 */
	int		m_iInitialPersistNew = 0;
	
	private SansurferRadioButton m_BindWWNRadioBtn = null;
	private SansurferRadioButton m_BindPIDRadioBtn = null;

	private SANsurferButton m_SaveButton = null;
	
	WWNEntry		m_WWNEntry = null;
	int				m_nTotalToDelete = 0;
	int				m_nTotalDeleted = 0;
	boolean			m_bError = false;
	/**
	 * Binding mode as last read or saved; true means bind by WWN, and Save compares the WWN radio
	 * against it.
	 */
	boolean			m_bInitialBindWWN = false;
	
	private VerticalPanel m_HeaderPanel = null;
	
	SansurferBoxPanel		m_DriverSettingsPanel = null;
	SansurferBoxPanel		m_PersistPanel = null;
	SansurferBoxPanel		m_BindingPanel = null;
	VerticalPanel			m_SaveButtonPanel = null;
	
	SANsurferStaticLabel m_PersistLabel = null;
	SANsurferStaticLabel m_BindingLabel = null;
	SANsurferStaticLabel m_DriverSettingsLabel = null;
	SANsurferStaticLabel m_DisplayOptionLabel = null;
	SANsurferStaticLabel m_BindingOptionLabel = null;
 	boolean m_bContinue;
 	/**
 	 * When false, the controls are disabled as soon as the widgets are built.
 	 */
 	boolean m_bIsLiveHost = false;
 	boolean isLiveHost = true;
 	/**
 	 * Set by Save only when the binding moves off WWN; it routes savejButton_actionPerformed to
 	 * the delete path and is cleared by enablePanelControls.
 	 */
 	boolean m_bChangedBindByPID = false;
 
 	/**
 	 * Registration and widget building happen only when the adapter has a host, so with no host
 	 * the panel stays empty and its widget fields stay null. Registration also needs a
 	 * FibreAdapter. Exceptions from building are printed, not rethrown.
 	 */
 	public AdapterFeaturesTabPanel (Adapter adapter)
	{		
    	super();
		m_Adapter = adapter;
		this.m_Host = adapter.getHost();
		m_bIsLiveHost = true;
		
		if(m_Host != null)
		{
			if(m_Adapter instanceof FibreAdapter)
			{
				((FibreAdapter)m_Adapter).registerForFeatureUpdates(this);
				m_Host.registerFeatures(this);
				m_Host.registerProtoDisconnectListeners(this);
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
	}
 	
 	/**
 	 * Works like the other constructor, except that isLiveHost decides whether the controls start
 	 * enabled.
 	 */
 	public AdapterFeaturesTabPanel (Adapter adapter, boolean isLiveHost)
	{		
    	super();
		m_Adapter = adapter;
		m_Host = adapter.getHost();
		m_bIsLiveHost = isLiveHost;
		
		if(m_Host!= null)
		{
			if(m_Adapter instanceof FibreAdapter)
			{
				((FibreAdapter)m_Adapter).registerForFeatureUpdates(this);
				m_Host.registerFeatures(this);
				m_Host.registerProtoDisconnectListeners(this);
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
	}
	
	private void jbInit()
	{	
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");

		// An empty security object that is handed to the password dialog when the host has no
		// context yet.
		m_Security = new Security();
		m_HeaderPanel = TabHeader.getAdapterTabHeader(m_Host, m_Adapter);
		add(m_HeaderPanel);
		
		m_HeaderPanel.setSize("98%", "10%");
	    m_HeaderPanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());
	    setCellHeight(m_HeaderPanel, "10%");
	    setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
	    setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE);
	    
		m_DriverSettingsPanel = new SansurferBoxPanel();
		m_DriverSettingsPanel.setSpacing(20);
		m_DriverSettingsPanel.setHeight("70%");
		SANsurferStaticLabel driverSettingsLabel = new SANsurferStaticLabel();
		driverSettingsLabel.setText(HBAConstants.getString("Driver_Settings"));
		m_DriverSettingsPanel.add(driverSettingsLabel);
		
		setCellHorizontalAlignment(m_DriverSettingsPanel, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(m_DriverSettingsPanel, HasVerticalAlignment.ALIGN_MIDDLE);
		setCellHeight(m_DriverSettingsPanel, "80%");
		
		m_PersistPanel = new SansurferBoxPanel();
		m_PersistPanel.setSpacing(20);
		m_PersistPanel.setHeight("95%");
		SANsurferStaticLabel displayOptionLabel = new SANsurferStaticLabel();
		displayOptionLabel.setText(HBAConstants.getString("Group_Persistent"));
		m_PersistPanel.add(displayOptionLabel);
		
		setCellHorizontalAlignment(m_PersistPanel, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(m_PersistPanel, HasVerticalAlignment.ALIGN_MIDDLE);
		setCellHeight(m_PersistPanel, "40%");
		
		m_PersistNewRadioBtn = new SansurferRadioButton("Persist", "   " + HBAConstants.getString("Persist_Plus_New")); //$NON-NLS-1$
		// Persist plus new starts selected only until updatedFeature, at the end of jbInit,
		// overwrites it with the adapter's value.
		m_PersistNewRadioBtn.setValue(Boolean.valueOf(true));
		
		m_PersistOnlyRadioBtn = new SansurferRadioButton("Persist", "   " + HBAConstants.getString("Persist_Only")); //$NON-NLS-1$
		m_PersistPanel.add(m_PersistNewRadioBtn);
		m_PersistPanel.add(m_PersistOnlyRadioBtn);
		m_PersistPanel.setCellWidth(m_PersistNewRadioBtn, "80%");
		m_PersistPanel.setCellWidth(m_PersistOnlyRadioBtn, "80%");
		
		m_DriverSettingsPanel.add(m_PersistPanel);
		
		m_BindingPanel = new SansurferBoxPanel();
		m_BindingPanel.setSpacing(20);
		m_BindingPanel.setHeight("95%");
		SANsurferStaticLabel bindingOptionLabel = new SANsurferStaticLabel();
		bindingOptionLabel.setText(HBAConstants.getString("Group_Binding"));
		m_BindingPanel.add(bindingOptionLabel);
		
		setCellHorizontalAlignment(m_BindingPanel, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(m_BindingPanel, HasVerticalAlignment.ALIGN_MIDDLE);
		setCellHeight(m_BindingPanel, "40%");
		
		m_BindWWNRadioBtn = new SansurferRadioButton("Binding", "   " + HBAConstants.getString("Bind_WWN")); //$NON-NLS-1$
		m_BindWWNRadioBtn.setValue(Boolean.valueOf(true));
		
		m_BindPIDRadioBtn = new SansurferRadioButton("Binding", "   " + HBAConstants.getString("Bind_PID")); //$NON-NLS-1$
		
		m_BindingPanel.add(m_BindWWNRadioBtn);
		m_BindingPanel.add(m_BindPIDRadioBtn);
		m_BindingPanel.setCellWidth(m_BindPIDRadioBtn, "80%");
		m_BindingPanel.setCellWidth(m_BindWWNRadioBtn, "80%");
		
		// Binding options are not offered on Mac OS X hosts
		if((m_Host != null) && !(m_Host.isMacOSXHost()))
		{
			m_DriverSettingsPanel.add(m_BindingPanel);	
		}
		
		m_SaveButtonPanel = new VerticalPanel();
		m_SaveButtonPanel.setSize("95%", "10%");
		// The save row gets a fixed 60px cell rather than a percentage like the other rows.
		setCellHeight(m_SaveButtonPanel, "60px");
		m_SaveButton = new SANsurferButton("Save");
		m_SaveButtonPanel.add(m_SaveButton);
		m_SaveButtonPanel.setSpacing(20);
		m_SaveButtonPanel.setCellHorizontalAlignment(m_SaveButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_SaveButtonPanel.setCellVerticalAlignment(m_SaveButton, HasVerticalAlignment.ALIGN_MIDDLE);
		m_SaveButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				handleSaveButtonOnClick();
			}					
		});
		
		m_DriverSettingsPanel.add(m_SaveButtonPanel);
		sp.add(m_DriverSettingsPanel);
		
		add(sp);
		
		// Disabling happens before updatedFeature, which only sets radio values, so a non-live
		// host still shows its current settings but read-only.
		if(!m_bIsLiveHost)
			enablePanelControls(false);
		
		// Loads the adapter's current settings and records them as the initial state that Save
		// compares against.
		updatedFeature(m_Adapter);
	}
	
	/**
	 * Copies settings only when this panel's adapter is a FibreAdapter that basicEquals the
	 * argument, so notifications about other adapters are ignored. Any persist value other than 0
	 * or 1 is shown as persist plus new and recorded as 0; for example, isPersistNew() returning 2
	 * selects persist plus new and sets m_iInitialPersistNew to 0.
	 */
	public void updatedFeature(Adapter adapter)
	{
		if(m_Adapter instanceof FibreAdapter && m_Adapter.basicEquals(adapter))
		{
			FibreAdapter fAdapter = (FibreAdapter)m_Adapter;
			
			if(fAdapter.isBindWWN())
			{
				m_BindWWNRadioBtn.setValue(Boolean.valueOf(true));
				m_BindPIDRadioBtn.setValue(Boolean.valueOf(false));
				m_bInitialBindWWN = true;
			}
			else
			{
				m_BindWWNRadioBtn.setValue(Boolean.valueOf(false));
				m_BindPIDRadioBtn.setValue(Boolean.valueOf(true));	
				m_bInitialBindWWN = false;
			}
			if(fAdapter.isPersistNew() == 0)
			{
				m_PersistNewRadioBtn.setValue(Boolean.valueOf(true));
				m_PersistOnlyRadioBtn.setValue(Boolean.valueOf(false));
				m_iInitialPersistNew = 0;
			}
			else if(fAdapter.isPersistNew() == 1)
			{
				m_PersistNewRadioBtn.setValue(Boolean.valueOf(false));
				m_PersistOnlyRadioBtn.setValue(Boolean.valueOf(true));
				m_iInitialPersistNew = 1;
			}
			else
			{
				m_PersistNewRadioBtn.setValue(Boolean.valueOf(true));
				m_PersistOnlyRadioBtn.setValue(Boolean.valueOf(false));
				m_iInitialPersistNew = 0;
			}
		}
	}
	
	/**
	 * Re-reads this panel's own adapter when the notified adapter number matches; the number is
	 * used only for matching.
	 */
	public void updateFeature(int iAdapter)
	{
		if(m_Adapter.isFibreAdapter() && (m_Adapter.getAdapterNumber() == iAdapter))
		{
			updatedFeature(m_Adapter);
		}
	}
	
	/**
	 * Asks the FibreAdapter for fresh settings when the number matches; the constructor registered
	 * this panel for that adapter's feature updates.
	 */
	public void getUpdateFeature(int iAdapter)
	{
		if(m_Adapter.isFibreAdapter() && (m_Adapter.getAdapterNumber() == iAdapter))
		{
			((FibreAdapter) m_Adapter).requestFeatureUpdate();
		}		
	}
	
	public void enablePanelControls(boolean enable)
	{		
		m_SaveButton.setEnabled(enable);
		m_PersistNewRadioBtn.setEnabled(enable);
		m_PersistOnlyRadioBtn.setEnabled(enable);		
		m_BindWWNRadioBtn.setEnabled(enable);
		m_BindPIDRadioBtn.setEnabled(enable);
		// Clearing here means every enable or disable drops any pending port ID switch, which is
		// why Save must disable the controls before setting this flag.
		m_bChangedBindByPID = false;
	}
	
	public void savejButton_actionPerformed()
	{	
		// The delete branch does not call setFeaturesRequest itself; postDeletionTask ends with
		// that call.
		if (m_bChangedBindByPID)
		{	
			{
				// Cleared first so a later Save takes the direct path unless the user switches the
				// binding again.
				m_bChangedBindByPID = false;

				// The initial binding is recorded as port ID before the request goes out; the
				// success callback overwrites it with what was actually sent.
				m_bInitialBindWWN = false;
			
				AdapterDeletePersistAction deletePersistAction = new AdapterDeletePersistAction (this);
				deletePersistAction.performAction (m_Host);
				
				Timer t = new Timer() {
				      public void run() {
				      }
				    };
				t.schedule(5000);
			}
		}	
		else
		{
			setFeaturesRequest();
		}
	}

	/**
	 Depending on the change in the feature setting,
	 Display appropriate dialog boxes
	*/
	public void handleSaveButtonOnClick()
	{
		boolean bChanged = false;
		
		// Must come before the checks below, because it resets m_bChangedBindByPID, which the
		// binding check may then set.
		enablePanelControls(false);
		
		// check for Persistent
		if(m_iInitialPersistNew == 0)
		{
			if(!(m_PersistNewRadioBtn.getValue()))
			{
				bChanged = true;
			}
		}
		// An initial value of 2 matches neither this check nor the one above, so a persistence
		// change alone does not count as a change in that state.
		if(m_iInitialPersistNew == 1)
		{
			if(!(m_PersistOnlyRadioBtn.getValue()))
			{
				bChanged = true;
			}
		}				
		
		// check for Bind By WWN
		if(m_bInitialBindWWN == true)
		{
			// Going from WWN to port ID is the only change that sets m_bChangedBindByPID. For
			// example, an initial WWN binding with port ID now selected sets both flags and opens
			// the confirmation dialog, while choosing persist only alone sets just bChanged and
			// saves directly.
			if(!(m_BindWWNRadioBtn.getValue()))
			{
				bChanged = true;
				m_bChangedBindByPID = true;
			}
		}
		if(m_bInitialBindWWN == false)
		{
			// Going from port ID back to WWN counts as a change but needs no confirmation.
			if(m_BindWWNRadioBtn.getValue())
			{
				bChanged = true;
			}
		}				
		
		if(bChanged)
		{
			if(m_bChangedBindByPID == true)
			{
				// Switching to bind by port ID needs the user's confirmation first
				String strToDisplay = HBAConstants.getString("Bind_By_Port_ID");
				
				// Saving continues in handleYesResponse once the user answers; the controls stay
				// disabled until then.
				YesNoDialog dlg = new YesNoDialog(this, strToDisplay);
				dlg.center();
				dlg.show();
			}
			else
				savejButton_actionPerformed();
		}
		else
		{
			// Nothing differs, so the controls are re-enabled at once because no request will be
			// sent.
			DisplayResult(HBAConstants.getString ("Driver_Settings"), 
					HBAConstants.getString("No_Setting_s_to"));
			enablePanelControls(true);
		}			
	}
	
	/**
	 Handler for Intializing the SetFeaturesRequest
	*/	
	public class SetFeaturesIssueRequest implements IssueRequest, RestorePanel
	{
		/**
		 * Wraps one feature request and its callback so it can be sent immediately or handed to
		 * the password dialog; cleanUp re-enables the controls.
		 */
		FeatureSetRequest	m_Request = null;
		AsyncCallback 		m_Async = null;
		
		SetFeaturesIssueRequest(FeatureSetRequest request, AsyncCallback async)
		{
			m_Request = request;
			m_Async = async;
		}
		
		public void issueRequest()
		{
			// The host's security context is read at send time rather than when the wrapper was
			// built.
			m_Request.security = m_Host.getSecurityContext();
			MainEntryPoint.getService().SetFeatures(m_Host.getHostName(), m_Request, m_Async);
		}
		public void cleanUp()
		{
			enablePanelControls(true);
		}
	}
	
	/**
	 * Handles the SetFeatures reply. Status 0 updates the initial state and shows the completion
	 * message, -3 clears the stored security context, and any other status or an RPC failure
	 * reports that the update failed.
	 */
	final AsyncCallback callbackSetFeatures  = new AsyncCallback() {

		public void onSuccess(Object result) {
			Status status = (Status)result;
			
			if(status != null)
			{
				if(status.iStatus == 0)
				{
					// The request object itself is the list head, so entries start at its
					// pNextEntry.
					FeatureSetEntry sentry = m_FeatureSetRequest.pNextEntry;
						
					// remember the settings that were just applied
					for(;sentry != null; sentry = sentry.pNextEntry)
					{
						// Entries are checked in list order, and a later match overwrites an
						// earlier one. For example, a request sent with feature 2 at 0, feature 1
						// at 1, feature 4 at 1 and feature 8 at 0 leaves m_iInitialPersistNew at 1
						// and m_bInitialBindWWN true. Feature 8 entries change nothing here.
						if(sentry.iFeature == 2)
						{
							if(sentry.iCurrent == 1)
							{
								m_iInitialPersistNew = 0;
							}
						}
						else if(sentry.iFeature == 1)
						{
							if(sentry.iCurrent == 1)
							{
								m_iInitialPersistNew = 1;
							}
						}
						else if(m_Host.isLinuxHost() && sentry.iFeature == 16)
						{
							if(sentry.iCurrent == 1)
							{
								m_iInitialPersistNew = 2;
							}
						}
						else if(sentry.iFeature == 4)
						{
							if(sentry.iCurrent == 1)
							{
								m_bInitialBindWWN = true;
							}
							else
							{
								m_bInitialBindWWN = false;
							}
						}
					}
					displayFinishedMessage();
				}
				else 
				{
					if(status.iStatus == -3)
					{
						// Clearing the context makes the next Save open the password dialog again,
						// because setFeaturesRequest checks for a null context.
						m_Host.setSecurityContext(null);
						DisplayResult(HBAConstants.getString ("Driver_Settings"), 
								HBAConstants.getString ("feature_update_fail_invalid_pwd"));
					}
					else
					{
						String strToDisplay = HBAConstants.getString("Update_Driver_Settings_Failed");
						
						DisplayResult(HBAConstants.getString ("Driver_Settings"),
							strToDisplay);				 
					}
				}
			}
			// Runs for every reply, including a null status, which shows no message.
			enablePanelControls(true);
		}

		public void onFailure(Throwable caught) {
	          String strToDisplay = HBAConstants.getString("Update_Driver_Settings_Failed");
				
	          DisplayResult(HBAConstants.getString ("Driver_Settings"),
		        strToDisplay);
	          enablePanelControls(true);
		}
    };
	
	/**
	 * Stores the context both on the panel and on the host, so later saves skip the password
	 * dialog.
	 */
	public void setSecurityContext(Security security)
	{
		m_Security = security;
		m_Host.setSecurityContext(security);
	}
	
	public boolean getStatus()
	{
		return m_bError;
	}	
    
    /**
     * Ignores results and only prints the stack trace of failures.
     */
    final AsyncCallback callBackTrace = new AsyncCallback() {
		public void onSuccess(Object result) {

		}
		
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
    };
    
    /**
     Unbinds the devices of every adapter whose persistent records were deleted,
     then issues the feature set request
    */
    public void postDeletionTask(Vector list)
    {
    	// With a null list no feature request is sent at all.
    	if(list == null)
    		return;
    	
		// The loop ends at the end of the list or at the first null element; elements after a null
		// are not visited.
		for(int k = 0, listSize = list.size(); (k < listSize) && (list.elementAt(k) != null); )
		{
			if(list.elementAt(k) instanceof WWNEntry)
			{
				WWNEntry entry = (WWNEntry) list.elementAt(k);
				
				// The host's adapter list is fetched again for each entry.
				Vector adapters = m_Host.getRealAdapterList();
				
				for(int i = 0; i < adapters.size(); i++)
				{
			    	Adapter adapter = (Adapter) adapters.elementAt(i);
			    	
		    		// An adapter matches when its port name equals the entry's WWN as formatted by
		    		// FibreAdapter.getWWNString; null and non-fibre adapters are skipped.
		    		if(adapter != null && adapter.isFibreAdapter() && ((FibreAdapter)adapter).getPortName().equals(FibreAdapter.getWWNString(entry.acWWN)))
			    	{
			    		// clear the binding here
			    		Vector devices = adapter.getRealDeviceList();
			    		
				    	// Unbind all the devices
			    		for(int j = 0; j < devices.size(); j++)
			    		{		    		
			    			Device device = (Device)devices.elementAt(j);
			    			if(device != null)
			    			{
				    			// Each device is marked unbound and then has its binding applied
				    			// individually.
				    			device.setBound(false);
				    			/* Apply the bind per device */			    			
				    			device.applyBind();			    		
			    			}				
			    		}				
			    		
						// Builds the property key from the configured-adapter key strings, the
						// serial and adapter number, and for fibre adapters also the port name,
						// joined by the localized Period string; the localized false string is
						// stored under that key.
						StringBuffer buf = new StringBuffer();
						
						if(adapter instanceof FibreAdapter)
						{
							FibreAdapter fAdapter = (FibreAdapter)adapter;
							buf.append(HBAConstants.getString("Adapter_Configured_Adapter_Key"));
							buf.append(fAdapter.getPortName());
							buf.append(HBAConstants.getString("Period"));
							buf.append(fAdapter.getSerialNumber());
							buf.append(HBAConstants.getString("Period"));
							buf.append(fAdapter.getAdapterNumber());
							buf.append(HBAConstants.getString("Adapter_Configured_Key"));
						}
						else
						{
							buf.append(HBAConstants.getString("Adapter_Configured_SCSI_Key"));
							buf.append(adapter.getSerialNumber());
							buf.append(HBAConstants.getString("Period"));
							buf.append(adapter.getAdapterNumber());
							buf.append(HBAConstants.getString("Adapter_Configured_Key"));
						}
						
						String searchString = buf.toString();
						Utilities.setProperty(searchString, HBAConstants.getString("false"));
			    	}
				}
				k++;
			}
		}
		
		// Runs after the whole list is handled, even when no adapter matched.
		setFeaturesRequest();
    }
    
    /**
     Create a feature set request for updating the new persistent and Binding mode
    */
    
    public void setFeaturesRequest()
    {       
 	    // Builds a fresh list of four entries in feature order 2, 1, 4, 8 (persist plus new,
 	    // persist only, bind by WWN, bind by port ID), each with iCurrent 1 when its radio is
 	    // selected. For example, persist only and bind by WWN selected give 2→0, 1→1, 4→1, 8→0.
 	    m_FeatureSetRequest = new FeatureSetRequest();
 	    
    	
	    FeatureSetEntry featureEntry = new FeatureSetEntry();

	    featureEntry.iFeature = 2;
		if(m_PersistNewRadioBtn.getValue())
		{
			featureEntry.iCurrent = 1;
		}
		else
		{
			featureEntry.iCurrent = 0;
		}
		m_FeatureSetRequest.pNextEntry = featureEntry;

    	featureEntry.pNextEntry = new FeatureSetEntry();
    	featureEntry = featureEntry.pNextEntry;
    	
		featureEntry.iFeature = 1;
		
		if(m_PersistOnlyRadioBtn.getValue())
		{
			featureEntry.iCurrent = 1;
		}
		else
		{
			featureEntry.iCurrent = 0;
		}
    	
 	    
		featureEntry.pNextEntry = new FeatureSetEntry();
		featureEntry = featureEntry.pNextEntry;
		
		  	    
  	    featureEntry.iFeature = 4;
  	    
  	    if(m_BindWWNRadioBtn.getValue())
  	    {
  	    	featureEntry.iCurrent = 1;
  	    }
  	    else
  	    {
  	    	featureEntry.iCurrent = 0;
  	    }
      	featureEntry.pNextEntry = new FeatureSetEntry();
      	featureEntry = featureEntry.pNextEntry;
          
  	    
  	    featureEntry.iFeature = 8;
  	    
  		if(m_BindPIDRadioBtn.getValue())
  	    {
  	    	featureEntry.iCurrent = 1;
  	    }
  	    else
  	    {
  	    	featureEntry.iCurrent = 0;
  	    }

	    // Ends the list; the success callback walks entries until it reaches null.
	    featureEntry.pNextEntry = null;
	    m_FeatureSetRequest.iAdapter = m_Adapter.getAdapterNumber();
	    
	    SetFeaturesIssueRequest requestSetFeatures = new SetFeaturesIssueRequest(m_FeatureSetRequest, callbackSetFeatures);
	    
	    // With no security context, the wrapper goes to a password dialog. Otherwise it is sent at
	    // once with the host's context, which is also cached in m_Security.
	    if(m_Host.getSecurityContext() == null)
	    {
	    	AdapterFeaturesPasswordDialog dlg = new AdapterFeaturesPasswordDialog(requestSetFeatures, m_Host, HBAConstants.getString("secure_check_title"), true, m_Security, false);
	    	dlg.setGlassEnabled(true);
	    	dlg.center();
	    	dlg.setVisible(true);
	    }
	    else
	    {
	    	m_Security = m_Host.getSecurityContext();
	    	m_FeatureSetRequest.security = m_Security;
	    	requestSetFeatures.issueRequest();
	    }
    } 
    
    
    /**
     * Requests a fresh feature read first so the radios resync with what the adapter reports, then
     * shows a completion message chosen by host OS (Linux, Solaris, or any other OS) and
     * re-enables the controls.
     */
    public void displayFinishedMessage()
    {    
    	// Synchronize the current feature setting after update.
    	getUpdateFeature(m_Adapter.getAdapterNumber());
    	
    	if(m_Host.isLinuxHost())
    	{
    	    DisplayResult(HBAConstants.getString("Driver_Settings"), 
			  HBAConstants.getString("Update_Driver_Settings_Complete_Linux"));
    	}
    	else if(m_Host.isSolarisHost())
    	{
    		 DisplayResult(HBAConstants.getString("Driver_Settings"), 
 				HBAConstants.getString("Update_Driver_Settings_Complete_Solaris_Dynamic"));
    	}
    	else    	
    	{
	      DisplayResult(HBAConstants.getString ("Driver_Settings"), 
	    		  HBAConstants.getString ("Update_Driver_Settings_Complete_Windows"));
    	}
    	enablePanelControls(true);
    }
   
    public void DisplayResult(String msgTitle, String msgContent)
    {
    	// The dialog is shown without blocking, so callers continue straight after DisplayResult
    	// returns.
    	MessageDisplayDialog dlg = new MessageDisplayDialog(msgTitle, msgContent);
    	dlg.center();
    	dlg.show();  
    }
    
    /**
     * On yes, persist plus new is forced before saving, and because m_bChangedBindByPID is still
     * set from Save, savejButton_actionPerformed takes the delete path. On no, the radios are
     * reloaded from the adapter, and re-enabling clears the flag.
     */
    public void handleYesResponse(boolean bYes)
    {
    	if(bYes)
    	{
	    		m_PersistNewRadioBtn.setValue(Boolean.valueOf(true));
	    		m_PersistOnlyRadioBtn.setValue(Boolean.valueOf(false));
	    		savejButton_actionPerformed();	
    	}
	    else
	    {
				updatedFeature(m_Adapter);
				enablePanelControls(true);
	    }
    }
    
    /**
     * Deregisters from the adapter's and host's feature updates when it had a host and a
     * FibreAdapter, then drops its widget and model references.
     */
    protected void finalize()throws Throwable
    {
    	if (m_Host != null)
    	{
	    	if(m_Adapter instanceof FibreAdapter)
	    	{
		    	((FibreAdapter)m_Adapter).deregisterForFeatureUpdates(this);
				m_Host.deregisterFeatures(this);
	    	}
    	}
    	m_Adapter = null;
    	m_Host = null;
    	m_FeatureSetRequest = null;
    	m_PersistLabel = null;
    	m_BindingLabel = null;
    	m_DriverSettingsLabel = null;
    	m_DisplayOptionLabel = null;
    	m_BindingOptionLabel = null;
    	m_PersistNewRadioBtn = null;
    	m_PersistOnlyRadioBtn = null;
    	m_BindWWNRadioBtn = null;
    	m_BindPIDRadioBtn = null;
    	m_SaveButton = null;
    	m_HeaderPanel = null;
    	m_DriverSettingsPanel = null;
    	m_PersistPanel = null;
    	m_BindingPanel = null;
    	m_SaveButtonPanel = null;
    	super.finalize();
    }

	public void onProtocolDisconnect(Host host, int proto) {
		// Only protocol 5 disables the controls; other protocols leave the panel as it is, and
		// nothing here re-enables it afterwards.
		if(proto == 5)
		{
			enablePanelControls(false);
		}
	}
				
	/**
	 * Confirmation dialog that shows the given text in a read-only area; each button hides the
	 * dialog and then passes the choice to the owning panel's handleYesResponse.
	 */
	public class YesNoDialog extends DialogBox
	{
		VerticalPanel mainPanel = new VerticalPanel();
		VerticalPanel vp = new VerticalPanel();
	    SANsurferStaticLabel label = new SANsurferStaticLabel(HBAConstants.getString("Driver_Settings"));
	    TextArea txtDisplay = new TextArea();
	    HorizontalPanel buttonPanel = new HorizontalPanel();
	    SANsurferButton YesButton = new SANsurferButton("Yes");
		SANsurferButton NoButton = new SANsurferButton("No");	
		String txtToDisplay = null;
		AdapterFeaturesTabPanel m_Handler = null;
		
		public YesNoDialog(AdapterFeaturesTabPanel handler, String txt)
		{		
			super();
			this.m_Handler = handler;
			txtToDisplay = txt;
			init();
		}		
		
		public void init()
		{			
			mainPanel.setSize("450px", "300px");			
			vp.setSize("440px", "300px");
			setText(HBAConstants.getString("Driver_Settings"));
			vp.add(label);
			txtDisplay.setSize("440px", "300px");
			txtDisplay.setVisibleLines(7);
			txtDisplay.setText(txtToDisplay);
			txtDisplay.setReadOnly(true);
			vp.add(txtDisplay);		
			buttonPanel.setSize("35%", "10%");
			buttonPanel.add(YesButton);
			buttonPanel.add(NoButton);		
			
			buttonPanel.setCellVerticalAlignment(NoButton, HasVerticalAlignment.ALIGN_MIDDLE);
			buttonPanel.setCellVerticalAlignment(YesButton, HasVerticalAlignment.ALIGN_MIDDLE);
			buttonPanel.setCellHorizontalAlignment(YesButton, HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setCellHorizontalAlignment(NoButton, HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setSpacing(10);
			vp.setSpacing(20);
			mainPanel.add(vp);
			mainPanel.add(buttonPanel);
			setWidget(mainPanel);
			
			YesButton.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
				hide();
				m_Handler.handleYesResponse(true);
				}
			});
			
			NoButton.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					hide();
					m_Handler.handleYesResponse(false);	
				}
			});					
		}
	}
}
