/*
 * A GWT panel that edits quality-of-service settings for one Fibre Channel port and its virtual
 * ports, with one slider per port. Construction collects the ports into m_Adapters and builds a
 * slider for each in slidersByAdapterMap. It then reads this client's saved QoS type and bandwidth
 * view from the server, keeping the panel disabled until those callbacks finish. In bandwidth
 * mode, a slider change makes updateSliders trim the other sliders until the enabled total is back
 * to 100. Save chains one RemoteQoS node per slider and sends it, asking for a password first when
 * the host has no security context. QoS alarms and virtual-port create and delete events keep the
 * sliders in step.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterQoSComparator;
import com.rennemex.qms.hba.gwt.client.AdapterSort;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteQoS;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.Utilities;
import com.rennemex.qms.hba.gwt.client.vsan.VirtualTopology;
import com.rennemex.qms.hba.gwt.client.vsan.vPort;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements UpdatedQoS and UpdatevSAN so the adapter it registers with can push QoS alarms and
 * virtual-port events into updatedQoS, createvPort and deletevPort.
 */
public class PortQosTabPanel extends VerticalPanel implements UpdatedQoS, UpdatevSAN {
	/**
	 * Slot 0 always holds the adapter given to the constructor and later slots hold collected
	 * virtual ports; deletevPort leaves null holes, so every loop over this array skips nulls.
	 */
	private Adapter m_Adapters[];
	private Host m_Host;
	
	PortQosTabPanel myRef = null;
	
	private AdapterInfoTopPanel m_HeaderPanel; //HEADER
	SANsurferStaticLabel qosTypeLabel = new SANsurferStaticLabel("QoS Type: "); //QOSTYPE
	/**
	 * Item values are "0" for Priority and "1" for Bandwidth, so each index equals its value,
	 * which callbackGetPropertyQosType relies on when it selects the saved value as an index.
	 */
	ListBox qosTypeList = new ListBox();
	
	SANsurferStaticLabel viewLabel = new SANsurferStaticLabel("View By: "); //BWVIEW
	/**
	 * Item values are "1" for percentage and "2" for speed, one above their index; this offset is
	 * undone at the saved-view restore and in createvPort.
	 */
	ListBox viewList = new ListBox();
	/**
	 * Holds the view list and is shown only while the QoS type is Bandwidth.
	 */
	HorizontalPanel bwTypePanel = new HorizontalPanel();
	
	VerticalPanel sliderVPanel = new VerticalPanel(); //SLIDERS
	
	SANsurferButton saveButton = new SANsurferButton(); //BUTTONS
	SANsurferButton cancelButton = new SANsurferButton();
	
	FibreAdapter adapter = null;
	/**
	 * One slider per port; HashMap iteration order is unspecified, so Save, rebalancing and
	 * enablePanel visit ports in an order unrelated to m_Adapters.
	 */
	Map<FibreAdapter, PortQosSliderV2> slidersByAdapterMap = new HashMap<FibreAdapter, PortQosSliderV2>();
	/**
	 * Filled-slot count set by countAdapters, slot 0 included; createvPort and deletevPort leave
	 * it unchanged, so Cancel only walks the slots that existed at construction.
	 */
	int totalAdapterCount = 0;
	
	/**
	 * Held for the whole of updateSliders.
	 */
	Object lock = new Object();
	/**
	 * Must be set through setTopology before createvPort runs, because createvPort calls findvPort
	 * on it.
	 */
	public VirtualTopology m_Topology = null;
	/**
	 * Passed to every slider; when false the Save and Cancel row is hidden.
	 */
	boolean isEditable = true;
	
    /**
     * Appended to the property keys so the saved QoS type and view are kept per client host; init
     * sets it just before the first property read.
     */
    private String m_ClientHostname; 
    private static final String QOS_TYPE_SETTING = "qos.type.setting.client.";
    private static final String QOS_BW_VIEW_SETTING = "qos.bw.setting.client.";

    int	m_iMaxQueue = 15;	// only virtual ports with an ID below this limit are gathered
	
	/**
	 * Constructor for the PortQosTabPanel
	 * 
	 * @param adapter
	 */
	public PortQosTabPanel(FibreAdapter adapter) {
		
		myRef = this;
		
		m_Host = adapter.getHost();
		this.adapter = adapter;
		
		//adjust max V_Port count to what the adapter reports
		if( adapter.getMaxVirtualPort() != -1 )
		{
			// Example: a reported maximum of 8 lowers the limit to 8, so virtual IDs 0 to 7
			// qualify; a maximum of 15 or more sets it to 16; -1 keeps 15.
			if( adapter.getMaxVirtualPort() < m_iMaxQueue )
				m_iMaxQueue = adapter.getMaxVirtualPort();
			else
				m_iMaxQueue = 16;
		}
		
		// Must run before init, which builds sliders from m_Adapters and totalAdapterCount and
		// fills the header from slot 0.
		countAdapters(adapter);
		
		// Registration lets the adapter call updatedQoS and the vPort handlers; finalize undoes it
		// for each adapter in the slider map.
		adapter.registerForQoSUpdates(this);
		adapter.registerForvSANUpdates(this); //sign up for updates
		init();
	}
	
	/**
	 * Count the number of adapters
	 * @param adapter 
	 */
	public void countAdapters(Adapter adapter) {
		// Rebuilds m_Adapters from the host's sorted adapter list, with the given adapter first,
		// followed by qualifying virtual ports. Example: on a Windows host, with adapter number 3
		// and virtual ports 1 and 20 on it, and a limit of 15, the result is the adapter and
		// virtual port 1, and the count is 2.
		Adapter adapters[] = m_Host.getAdapterList();
		totalAdapterCount = 0;
		
		// Sorting first fixes the order of the collected virtual ports and hence of the sliders
		// built from them.
		adapters = AdapterSort.sort(m_Host, adapters);
		
		int	j = 0;
		
		// A fresh 64-slot array leaves room for 63 collected ports after slot 0 and for ports
		// added later by createvPort.
		m_Adapters = new Adapter[64];
		m_Adapters[0] = adapter;
		++j;
		
		for( int i = 0; i < adapters.length; ++i )
		{
		    if( adapters[i].isFibreAdapter() )
		    {
				// Windows hosts match on adapter number and accept only virtual ports, so the
				// physical port is never added twice; other hosts match with portEquals and skip
				// the entry that basicEquals the given adapter.
				if( m_Host.isWindowsHost() )
				{

					// -----------------------------------------
					// ONLY ACCUMULATE QOS-CAPABLE VIRTUAL PORTS!
					// -----------------------------------------
					if( (adapter.getAdapterNumber() == adapters[i].getAdapterNumber()) && ((FibreAdapter) adapters[i]).isVirtualAdapter( ) && ((FibreAdapter) adapters[i]).getVirtualAdapterID( ) < m_iMaxQueue )
					{
						m_Adapters[j] = adapters[i];
						++j;
					}
				}
				else
				{
					if( ((FibreAdapter) adapters[i]).portEquals(adapter))
					{
						if( !((adapters[i]).basicEquals(adapter)))
						{
							// -----------------------------------------
							// ONLY ACCUMULATE QOS-CAPABLE VIRTUAL PORTS!
							// -----------------------------------------
							 if( ((FibreAdapter) adapters[i]).isVirtualAdapter( ) && ((FibreAdapter) adapters[i]).getVirtualAdapterID( ) < m_iMaxQueue )
							 {
									m_Adapters[j] = adapters[i];
									++j;
							 }
						}
					}
				}
		    }
		}
		
		// j counts slot 0 too, so the count is at least 1.
		totalAdapterCount = j;
	}
	
	/**
	 * Constructor for PortQosTabPanel
	 * @param adapter
	 * @param isEditable
	 */
	public PortQosTabPanel(FibreAdapter adapter, boolean isEditable) {
		
		// Same steps as the one-argument constructor; isEditable is set before init because init
		// hands it to each slider and to the button row.
		myRef = this;
		
		m_Host = adapter.getHost();
		this.adapter = adapter;
		this.isEditable = isEditable;

		//adjust max V_Port count to what the adapter reports
		if( adapter.getMaxVirtualPort() != -1 )
		{
			if( adapter.getMaxVirtualPort() < m_iMaxQueue )
				m_iMaxQueue = adapter.getMaxVirtualPort();
			else
				m_iMaxQueue = 16;
		}
		
		countAdapters(adapter);
		
		adapter.registerForQoSUpdates(this);
		adapter.registerForvSANUpdates(this); //sign up for updates
		init();
	}
	
	/**
	 * Initialize the PortQosTabPanel
	 */
	
	public void init() {		
		//header panel
		m_HeaderPanel = new AdapterInfoTopPanel(adapter.isiSCSIAdapter(), true, adapter.isVirtualAdapter(), adapter.isSchultzFCoEAdapter());
		// The header is added first, and updateInformation later fills it from m_Adapters[0].
		add(m_HeaderPanel);
		
		this.setCellHeight(m_HeaderPanel, "10%");
		
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		
		VerticalPanel mainVP = new VerticalPanel();
		mainVP.setSize("100%", "100%");
		
		// The values, not the labels, are what the change handlers and the property save parse
		// with Integer.parseInt.
		qosTypeList.addItem("Priority", "0");
		qosTypeList.addItem("Bandwidth", "1");
		
		qosTypeList.addChangeHandler(qosTypeListChangeHandler);
		
		viewList.addItem("Bandwidth Percentage", "1");
		viewList.addItem("Bandwidth Speed", "2");
		viewList.setSelectedIndex(0);
		viewList.addChangeHandler(bwTypeChangeHandler);
		
		this.setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
		HorizontalPanel qosTypePanel = new HorizontalPanel();
		qosTypePanel.setWidth("100%");
		qosTypePanel.add(qosTypeLabel);
		qosTypePanel.add(qosTypeList);
		mainVP.add(qosTypePanel);
		
		bwTypePanel.setWidth("100%");
		bwTypePanel.add(viewLabel);
		bwTypePanel.add(viewList);
		// Starts hidden and is shown by the change handler or the saved-setting callback when
		// Bandwidth is selected.
		bwTypePanel.setVisible(false);
		
		mainVP.add(bwTypePanel);
		
		mainVP.add(sliderVPanel);
		sliderVPanel.setWidth("95%");
		sliderVPanel.setStyleName("sansurfer-QoSPanel");
		
		addSlidersPanels();
		
		HorizontalPanel buttonPanel = new HorizontalPanel();
		
		saveButton.setText("Save");
		cancelButton.setText("Cancel");
		
		buttonPanel.add(saveButton);
		buttonPanel.add(cancelButton);
		buttonPanel.setWidth("100%");
		buttonPanel.setCellHorizontalAlignment(saveButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(saveButton, HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellVerticalAlignment(cancelButton, HasVerticalAlignment.ALIGN_MIDDLE);
		
		saveButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				handleSaveButtonOnClick();
				
			}
		});
		
		cancelButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				handleCancelButtonOnClick();
			}
		});
		
		// A read-only panel shows no Save or Cancel buttons.
		buttonPanel.setVisible(isEditable);
		
		mainVP.add(buttonPanel);
		
		sp.add(mainVP);
		add(sp);
		
		//jump around fun to get everything lined up correctly
		this.setCellHorizontalAlignment(qosTypePanel, HasHorizontalAlignment.ALIGN_CENTER);
		qosTypePanel.setCellWidth(qosTypeLabel, "50%");
		qosTypePanel.setCellWidth(qosTypeList, "50%");
		qosTypePanel.setCellHorizontalAlignment(qosTypeLabel, HasHorizontalAlignment.ALIGN_RIGHT);
		qosTypePanel.setCellHorizontalAlignment(qosTypeList, HasHorizontalAlignment.ALIGN_LEFT);
		
		this.setCellHorizontalAlignment(bwTypePanel, HasHorizontalAlignment.ALIGN_CENTER);
		bwTypePanel.setCellWidth(viewLabel, "50%");
		bwTypePanel.setCellWidth(viewList, "50%");
		bwTypePanel.setCellHorizontalAlignment(viewLabel, HasHorizontalAlignment.ALIGN_RIGHT);
		bwTypePanel.setCellHorizontalAlignment(viewList, HasHorizontalAlignment.ALIGN_LEFT);
		
		// Needs m_HeaderPanel, created at the top of init.
		this.updateInformation();
		this.setSpacing(8);
		
		m_ClientHostname = MainEntryPoint.instance().getClientHostName();
	    // The panel stays disabled until the property callbacks below call enablePanel(true).
	    this.enablePanel(false);
	    // Starts a two-step read: the QoS type first, then the bandwidth view only if the saved
	    // type is Bandwidth.
	    MainEntryPoint.getService().getProperty(QOS_TYPE_SETTING + m_ClientHostname, "0", callbackGetPropertyQosType );	    
	}
	
    /**
     * Selects the saved type by index; Priority (0) enables the panel directly, Bandwidth (1)
     * defers enabling to the view-setting callback, and a null value or a failure just enables the
     * panel.
     */
    AsyncCallback<String> callbackGetPropertyQosType = new AsyncCallback<String>() {
		
		@Override
		public void onSuccess(String value) {
			if( value != null )
			{
				int	val = Integer.parseInt(value);
				qosTypeList.setSelectedIndex(val);
				if( val == 1 )
				{
					//go async again to get the bandwidth view setting
					MainEntryPoint.getService().getProperty(QOS_BW_VIEW_SETTING + m_ClientHostname, "1", callbackGetPropertyQosBWSetting );
				}
				else
				{
					enablePanel(true);
				}
			}
			else
				enablePanel(true);
		}
		
		@Override
		public void onFailure(Throwable caught) {
			enablePanel(true);
		}
	};	

    /**
     * Restores the view: saved value 2 selects index 1 (speed), and the same value is pushed to
     * the sliders. Success with a value, a null value and a failure all end by enabling the panel
     * and running the Cancel logic, which reloads every slider from its adapter's QoS.
     */
    AsyncCallback<String> callbackGetPropertyQosBWSetting = new AsyncCallback<String>() {
		
		@Override
		public void onSuccess(String value) {
			if( value != null )
			{
				int	val = Integer.parseInt(value);

				// Re-reads the selected type, because the user could have changed it while the
				// request was pending.
				int type = Integer.parseInt(qosTypeList.getValue(qosTypeList.getSelectedIndex()));
				if(type == 1) {
					bwTypePanel.setVisible(true);
					viewList.setSelectedIndex(val - 1);
					
					//sliders don't have values after startup, so update these
					fireSliderUpdate( val );
				}
				else {
					bwTypePanel.setVisible(false);
				}
			}
			
			// enablePanel must run before the Cancel logic because the Cancel and Save buttons
			// stay disabled until now.
			enablePanel(true);
			
			//simulate Cancel Button click
			handleCancelButtonOnClick();
		}
		
		@Override
		public void onFailure(Throwable caught) {
			enablePanel(true);
			
			//simulate Cancel Button click
			handleCancelButtonOnClick();
		}
	};	
	
	/**
	 * Update the header information
	 */
	public void updateInformation() {
		// All port details come from slot 0, the adapter the panel was opened for.
		m_HeaderPanel.setHostName(m_Host.getHostName());
		m_HeaderPanel.setAdapterName(m_Adapters[0].getHardwareType());
		m_HeaderPanel.setPort(m_Adapters[0].getRealPortNumber()+"", ((FibreAdapter)m_Adapters[0]).isVirtualAdapter());
		m_HeaderPanel.setPortName(((FibreAdapter)m_Adapters[0]).getPortName());
		m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapters[0]).getNodeName());
		m_HeaderPanel.setPortID(((FibreAdapter)m_Adapters[0]).getPortID());
		// MAC is shown only for the two FCoE adapter kinds checked here.
		if(((FibreAdapter)m_Adapters[0]).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapters[0]).isP3PFCoEAdapter())
			m_HeaderPanel.setMAC(((FibreAdapter)m_Adapters[0]).getFCoEMAC());
	}
	
	/**
	 * Add the slider panels
	 */
	private void addSlidersPanels() {
		// Builds one slider per non-null slot up to totalAdapterCount and records it in the map
		// that every other method walks.
		for (int i = 0; i < totalAdapterCount; i++) {
			if(m_Adapters[i] != null) {
				PortQosSliderV2 sliderVP = new PortQosSliderV2((FibreAdapter) m_Adapters[i], isEditable, this );
				sliderVPanel.add(sliderVP);
				slidersByAdapterMap.put((FibreAdapter) m_Adapters[i], sliderVP);
			}
		}
		
		sliderVPanel.setSpacing(4);
	}
	
	/**
	 * Used by createvPort to add a slider for a port that appeared after construction.
	 */
	private PortQosSliderV2 addSlidersPanels(FibreAdapter adapter) {
		PortQosSliderV2 sliderVP = new PortQosSliderV2(adapter, isEditable, this );
		sliderVPanel.add(sliderVP);
		slidersByAdapterMap.put(adapter, sliderVP);
		return sliderVP;
	}
	
	private void removeSliderPanel(FibreAdapter adapter) {
		// The widget and its map entry are both removed, so Save, enablePanel and
		// fireSliderUpdate no longer visit the deleted port.
		PortQosSliderV2 sliderVP = slidersByAdapterMap.remove(adapter);
		sliderVPanel.remove(sliderVP);
	}
	
	/**
	 * Handle the OnClick event for the Save button
	 */
	private void handleSaveButtonOnClick() {
	    
	    // Builds a singly linked chain of RemoteQoS nodes, one per slider, with remoteQoS as its
	    // head.
	    RemoteQoS remoteQoS = new RemoteQoS();
	    RemoteQoS nextRemoteQoS = remoteQoS;
	    
	    Iterator<FibreAdapter> keyItr;
	    
	    for (keyItr = slidersByAdapterMap.keySet().iterator(); keyItr.hasNext();) {
	    	FibreAdapter currentAdapter = keyItr.next();
	    	PortQosSliderV2 portQosSlider = slidersByAdapterMap.get(currentAdapter);
		    // The slider value is stored into the adapter first, so the getRawQoS read below
		    // returns the value derived from it.
		    currentAdapter.setQoS(portQosSlider.getSliderValue());
	    	
	    	// Every node carries the adapter number of slot 0; iType 0 matches the single-adapter
	    	// case in updatedQoS.
	    	nextRemoteQoS.iAdapterNumber = m_Adapters[0].getAdapterNumber();
	    	nextRemoteQoS.iType = 0;
	    	if(currentAdapter.isVirtualAdapter()) {
	    		nextRemoteQoS.iTypeValue = currentAdapter.getVirtualAdapterID();
	    	}
	    	else {
	    		nextRemoteQoS.iTypeValue = -1;
	    	}
	    	
	    	// Enabled sliders send their adapter's raw QoS and type; disabled ones send fixed
	    	// priority values, 5 for the physical port (iTypeValue -1) and 1 for a virtual port.
	    	if(portQosSlider.isEnabled()) {
		    	nextRemoteQoS.iQoSValue = currentAdapter.getRawQoS();
		    	nextRemoteQoS.iQoSTypeValue = currentAdapter.getQoSType();
	    	}
	    	else {
	    		if(nextRemoteQoS.iTypeValue == -1) {
	    			//We need to set the base port's virtual queue to the highest
	    			nextRemoteQoS.iQoSValue = 5;
	    		}
	    		else {
	    			nextRemoteQoS.iQoSValue = 1;
	    		}
	    		
	    		nextRemoteQoS.iQoSTypeValue = 0;
	    	}
	    	
	    	// A node is linked only when more keys remain, so the chain has exactly as many nodes
	    	// as there are sliders; an empty map still sends the bare head.
	    	if(keyItr.hasNext() && nextRemoteQoS.pQoS == null) {
	    		nextRemoteQoS.pQoS = new RemoteQoS();
	    		nextRemoteQoS = nextRemoteQoS.pQoS;
	    	}
	    }
	    
	    // Wraps the chain with the save callback so it can be sent now or handed to the password
	    // dialog.
	    RemoteQosIssueRequest ir = new RemoteQosIssueRequest(remoteQoS, callbackRemoteQosUpdate);
	    
	    // Both buttons stay disabled until the save callback or the request's cleanUp calls
	    // enablePanel(true).
	    cancelButton.setEnabled(false);
	    saveButton.setEnabled(false);
	    
	    // With no stored security context, slider thumbs are hidden and a PasswordDialog receives
	    // the request and remoteQoS.security.
	    if (m_Host.getSecurityContext() == null) {

	    	Iterator<FibreAdapter> keyItr2;
	    	for (keyItr2 = slidersByAdapterMap.keySet().iterator(); keyItr2.hasNext();) {
	    		FibreAdapter currentAdapter = keyItr2.next();
	    		PortQosSliderV2 portQosSlider = slidersByAdapterMap.get(currentAdapter);
	    		portQosSlider.getSlider().getSlider( ).setVisible(false);      // thumb, or slider bar, can be visible or not.
	    	}

	    	PasswordDialog dlg = new PasswordDialog(ir, m_Host,
				HBAConstants.getString("secure_check_title"), true,
				remoteQoS.security, false);
			dlg.setGlassEnabled(true);
			dlg.center();

	    } else {
	        // A stored context is attached to the head node and the request is sent at once.
	        remoteQoS.security = m_Host.getSecurityContext();
	        ir.issueRequest();
	    }
	    
		
	}
	
	/**
	 * Handle the OnClick event for the Cancel button
	 */
	private void handleCancelButtonOnClick() {
		// Walks only the first totalAdapterCount slots, skipping null ones.
		for (int i = 0; i < totalAdapterCount; i++) {
			if( m_Adapters[i] != null )
			{
				FibreAdapter fibreAdapter = (FibreAdapter)m_Adapters[i];
				// cancelQoS runs before getQoS so that the slider is set from the adapter's value
				// after the cancel.
				fibreAdapter.cancelQoS();
				
				PortQosSliderV2 portQosSlider = slidersByAdapterMap.get(fibreAdapter);
				if(portQosSlider != null) {
					portQosSlider.setSliderValue(fibreAdapter.getQoS());
					// Rebalancing after each reset keeps the bandwidth total within 100.
					updateSliders(portQosSlider);
				}
			}
		}
	}

	/**
	 * Switching type always resets the view to percentage (value 1). Example: choosing Bandwidth
	 * shows the view row and passes type 1 to fireSliderUpdate, which is also the percentage view
	 * value.
	 */
	ChangeHandler qosTypeListChangeHandler = new ChangeHandler() {
		
		@Override
		public void onChange(ChangeEvent event) {
			int type = Integer.parseInt(qosTypeList.getValue(qosTypeList.getSelectedIndex()));
			if(type == 1) {
				bwTypePanel.setVisible(true);
			}
			else {
				bwTypePanel.setVisible(false);
			}
			
			// Resets the view list for either type.
			viewList.setSelectedIndex(0);
			
			fireSliderUpdate(type);
		}
	};
	
	/**
	 * View values are 1 or 2, both non-zero, so virtual ports stay in bandwidth type.
	 */
	ChangeHandler bwTypeChangeHandler = new ChangeHandler() {
		
		@Override
		public void onChange(ChangeEvent event) {
			int type = Integer.parseInt(viewList.getValue(viewList.getSelectedIndex()));
			fireSliderUpdate(type);	
		}
	};
	
	/**
	 * Physical ports are always set to priority with slider mode 0; virtual ports get type 0 only
	 * for argument 0, otherwise 1, and their slider gets the argument itself (0, 1 or 2).
	 */
	private void fireSliderUpdate(int type) {
		for (Iterator<FibreAdapter> iKeys = slidersByAdapterMap.keySet().iterator(); iKeys.hasNext();) {
			FibreAdapter adapter = iKeys.next();
			PortQosSliderV2 slider = slidersByAdapterMap.get(adapter);
			if(adapter.isVirtualAdapter()) {
				// Maps any non-zero mode, including view value 2, to bandwidth type 1.
				adapter.setQoSType( (type == 0 ? 0 : 1)); //0 priority 1 bandwidth
				slider.updateSlider(type);
			}
			else {
				adapter.setQoSType(0);
				slider.updateSlider(0);
			}
		}
	}
	
	/**
	 * Trims one slider by its share of iAmount and returns that share, which the caller carries as
	 * the amount for the next slider.
	 */
	private int setNextSliderValue(PortQosSliderV2 changedSlider, PortQosSliderV2 nextPortQosSlider, FibreAdapter nextAdapter, int iAmount, int iRemainingTotal, int iLock, int iSkipLoop) {
		// The changed slider is skipped unless some slider is locked and iSkipLoop has passed 1,
		// which happens only after 12 unresolved passes in getData.
		if (((iLock > 0 && iSkipLoop > 1) || (!nextPortQosSlider.equals(changedSlider)))) {
			if(nextPortQosSlider.isEnabled()) {
				if(!nextPortQosSlider.isLocked()) {
					if(nextPortQosSlider.getSliderValue() != 0) {
						int iValue = nextPortQosSlider.getSliderValue();
						
						MainEntryPoint.getService().warn("***The Value is:  " + iValue + ".", CallBackUtil.callBackTrace);
						MainEntryPoint.getService().warn("***The Amount is:  " + iAmount + ".", CallBackUtil.callBackTrace);
						// Example: value 40, remaining total 80, amount 20 gives 40*20/80 = 10, so
						// the slider drops to 30.
						iAmount = proportionalDecrease(iValue, iRemainingTotal, iAmount);
						// When the share exceeds the slider's value, the slider is set to 0 rather
						// than going negative.
						if(iValue >= iAmount) {
							MainEntryPoint.getService().warn("***The Removed Amount:  " + iAmount + ".", CallBackUtil.callBackTrace);
							nextPortQosSlider.getSlider().updateValue(iValue - iAmount);
							nextAdapter.setQoS(iValue - iAmount);
						}
						else {
							MainEntryPoint.getService().warn("***The Removed Amount:  " + iValue + ".", CallBackUtil.callBackTrace);
							nextPortQosSlider.getSlider().updateValue(0);
							nextAdapter.setQoS(0);
						}
					}
				}
			}
		}
		return iAmount;
	}
	
	/**
	 * log1, log2 and log3 only send trace text to the server's warn call and change no state.
	 */
	private void log1(int iTotal, int iRemainingTotal) {
		MainEntryPoint.getService().warn("The total is:  " + iTotal + "." , CallBackUtil.callBackTrace);
		MainEntryPoint.getService().warn("The remaining total is:  " + iRemainingTotal + "." , CallBackUtil.callBackTrace);
	}
	
	private void log2(Adapter adapter) {
		if(((FibreAdapter)adapter).isVirtualAdapter()) {
			MainEntryPoint.getService().warn("Looking at Virtual port" +
					((FibreAdapter)adapter).getVirtualAdapterID() + ", with QoS:  " +
					((FibreAdapter)adapter).getQoS() + "." , CallBackUtil.callBackTrace);
		} else {
			MainEntryPoint.getService().warn("Looking at Phy port" +
					adapter.getAdapterNumber() + ", with QoS:  " +
					((FibreAdapter)adapter).getQoS() + "." , CallBackUtil.callBackTrace);
		}
	}
	
	private void log3(int iTotal, int iRemainingTotal) {
		MainEntryPoint.getService().warn("++++The new total is:  " + iTotal + "." , CallBackUtil.callBackTrace);
		MainEntryPoint.getService().warn("++++The new remaining total is:  " + iRemainingTotal + "." , CallBackUtil.callBackTrace);
	}
	
	/**
	 * Spreads the excess over 100 across one fewer than the slider count, with a minimum divisor
	 * of 1; the iAmount argument is ignored.
	 */
	private int getPositionValue(int iTotal, int iSliders, int iAmount) {
		int iDen;
		int iLeft = (iTotal - 100);
		if (iSliders == 1) {
			iDen = 1;
		} else {
			iDen = iSliders - 1;
		}
		if (iDen <= 0) {
			iDen = 1;
		}
		// Example: total 112 with 4 sliders gives 12/3 = 4; total 101 with 4 sliders gives 0,
		// raised to 1.
		iAmount = (iLeft / iDen);
		
		//never use a zero amount
		if (iAmount == 0)
		{
			iAmount++;
		}
		
		return iAmount;
	}
	
	/**
	 * Only bandwidth mode rebalances. Example: enabled unlocked sliders at 50 (changed), 40 and 30
	 * give total 120, remaining 70 and amount 20/2 = 10 before getData starts trimming.
	 */
	public void updateSliders(PortQosSliderV2 changedSlider) {

		synchronized(lock) {
			int type = Integer.parseInt(qosTypeList.getValue(qosTypeList.getSelectedIndex()));
			
			int	iTotal = 0;
			int iRemainingTotal = 0;
			int iSliders = 0;
			int iLock = 0;
			int iAmount = 0;
			
			// Priority mode skips all totals and only stores the changed value.
			if(type == 1) {
				//we are updating a slider
				
				Iterator<FibreAdapter> adapterKeys = slidersByAdapterMap.keySet().iterator();
				
				FibreAdapter nextAdapter = null;
				PortQosSliderV2 nextPortQosSlider = null;
				
				// Locked sliders count in iLock, the rest in iSliders; only enabled sliders add to
				// the totals, and the changed one is left out of the remaining total.
				while(adapterKeys.hasNext()) {
					nextAdapter = adapterKeys.next();
					nextPortQosSlider = slidersByAdapterMap.get(nextAdapter);
					if(nextPortQosSlider.isLocked()) {
						iLock++;
					}
					else {
						iSliders++;
					}
					
					if(nextPortQosSlider.isEnabled()) {
						iTotal += nextPortQosSlider.getSliderValue();
						if(!changedSlider.equals(nextPortQosSlider)) {
							iRemainingTotal += nextPortQosSlider.getSliderValue();
						}
					}
				}
				
				log1(iTotal, iRemainingTotal);
				
				// At 100 or below iAmount stays 0 and getData's loop does not run.
				if (iTotal > 100) {
					int iDen;
					int iLeft = (iTotal - 100);
					if (iSliders == 1) {
						iDen = 1;
					} else {
						iDen = iSliders - 1;
					}
					iAmount = (iLeft / iDen);
				}
				
				MainEntryPoint.getService().warn("The amount left is:  " + iAmount + "." , CallBackUtil.callBackTrace);
				
				getData(changedSlider, nextAdapter, nextPortQosSlider,
						iLock, iTotal, iAmount, iRemainingTotal);
			}
			
			// Runs in both modes, so the changed slider's value always reaches its adapter.
			setValue(changedSlider);
		}
		
	}
	
	/**
	 * Repeats passes over all sliders, ordered by AdapterQoSComparator, until the enabled total is
	 * 100 or less or the give-up limit is reached.
	 */
	private void getData(PortQosSliderV2 changedSlider, FibreAdapter nextAdapter,
			PortQosSliderV2 nextPortQosSlider, int iLock, int iTotal, int iAmount, int iRemainingTotal) {
		int	iPass = 0;
		int	iSkipLoop = 0;
		
		// nextAdapter and nextPortQosSlider from the caller are overwritten before use.
		while(iTotal > 100) {
			int	iAdapters = 0;
			Iterator<FibreAdapter> itr = slidersByAdapterMap.keySet().iterator();
			Adapter	adapters[] = new Adapter[64];
			while( itr.hasNext( ) ) {
				adapters[iAdapters] = itr.next( ); 
				++iAdapters;
			}
			
			// The order set by the comparator decides which sliders are trimmed first within a
			// pass.
			Arrays.sort( adapters, new AdapterQoSComparator( ) );
			for( int i = 0; i < iAdapters; ++i )
			{
				if( adapters[i].isFibreAdapter( ) )
				{
					log2(adapters[i]);
					
					nextAdapter = (FibreAdapter) adapters[i];
					if (nextAdapter != null) {
						nextPortQosSlider = slidersByAdapterMap.get(nextAdapter);
						iAmount = setNextSliderValue(changedSlider, nextPortQosSlider, nextAdapter, iAmount, iRemainingTotal, iLock, iSkipLoop);
						
						// After each trim that leaves the slider above 0, totals are recomputed;
						// once they reach 100 or below, the pass stops and the while condition
						// ends the loop.
						if (nextPortQosSlider.getSliderValue() != 0) {
							iTotal = 0;
							iRemainingTotal = 0;
							int iSliders = 0;
							Iterator<FibreAdapter> checkItr = slidersByAdapterMap.keySet().iterator();
							while (checkItr.hasNext()) {
								nextAdapter = checkItr.next();
								nextPortQosSlider = slidersByAdapterMap.get(nextAdapter);
								if (nextPortQosSlider.isEnabled()) {
									iTotal += nextPortQosSlider.getSliderValue();
								}
								if(changedSlider != null && !changedSlider.equals(nextPortQosSlider)) {
									iRemainingTotal += nextPortQosSlider.getSliderValue();
								}
							}
							
							log3(iTotal, iRemainingTotal);
							
							if (iTotal > 100) {
								iAmount = getPositionValue(iTotal, iSliders, iAmount);
								MainEntryPoint.getService().warn("++++The new amount left is:  " + iAmount + "." , CallBackUtil.callBackTrace);
							} else {
								//we are done
								break;
							}
						}
					}
				}
			}
			
			// Every 6 passes iSkipLoop grows by one, which later allows the changed slider itself
			// to be trimmed when some slider is locked.
			if(++iPass > 5) {
				iPass = 0;
				iSkipLoop++;
			}
			
			// -------------------------------------------
			// FOR 2 PORTS, WE COULD GET INTO AN INFINITE LOOP!
			// -------------------------------------------
			int iTemp = totalAdapterCount;
			// The limit is totalAdapterCount + 1, or 4 for two ports. Example: with 3 ports the
			// limit is 4, so the loop gives up when iSkipLoop reaches 5, after 30 passes.
			if (iTemp == 2) {
				iTemp = 4;
			} else {
				++iTemp;
			}
			if (iSkipLoop > iTemp) {
				MainEntryPoint.getService().warn("++++****Can't resolve giving up." , CallBackUtil.callBackTrace);
				break;
			}
		}
	}
	
	/**
	 * Stores the changed slider's value into its adapter and redraws the slider with it.
	 */
	private void setValue(PortQosSliderV2 changedSlider) {
		int value = changedSlider.getSliderValue();
		
		MainEntryPoint.getService().warn("++++****Changed Slider= " + value , CallBackUtil.callBackTrace);
		changedSlider.getAdapter().setQoS(value);
		changedSlider.getSlider().updateValue(value);
	}
	
	/**
	 * Returns iAmount scaled by iValue/iTotal, rounded down but at least 1.
	 */
	public int proportionalDecrease(int iValue, int iTotal, int iAmount) {
		
		int iNewValue;
		
		// A zero total returns the amount unscaled, which also avoids division by zero.
		if (iTotal == 0) {
			iNewValue = iAmount;
			return iNewValue;
		}
		// Example: 5*3/80 = 0, raised to 1 below.
		iNewValue = ((iValue * iAmount) / iTotal);
		
		//never use a zero amount
		if (iNewValue == 0)
		{
			iNewValue++;
		}
		
		return iNewValue;
	}

	/**
	 * Carries a built RemoteQoS chain and its callback so the send can be made directly or later
	 * through the password dialog.
	 */
	private class RemoteQosIssueRequest implements IssueRequest, RestorePanel {
		RemoteQoS remoteQoS = null;
		AsyncCallback<PStatus> callback = null;
		public RemoteQosIssueRequest(RemoteQoS remoteQoS, AsyncCallback<PStatus> callback) {
			this.remoteQoS = remoteQoS;
			this.callback = callback;
		}
		
		/**
		 * Sends the QoS update and, in the same call, saves the current type and view under this
		 * client's keys, without waiting for the update's result.
		 */
		public void issueRequest() {
			MainEntryPoint.getService().UpdateQoS(m_Host.getHostName(), remoteQoS, callback);
			
		    // These are the keys that init reads back through the two property callbacks.
		    MainEntryPoint.getService( ).setProperty(QOS_TYPE_SETTING + m_ClientHostname,
		    		""+qosTypeList.getValue(qosTypeList.getSelectedIndex()), CallBackUtil.callBackTrace );
		    MainEntryPoint.getService( ).setProperty(QOS_BW_VIEW_SETTING + m_ClientHostname,
		    		""+viewList.getValue(viewList.getSelectedIndex()), CallBackUtil.callBackTrace );
		}
		
		/**
		 * Re-enables the panel when the request is not sent.
		 */
		public void cleanUp() {
			enablePanel(true);
		}
	}
	
	/**
	 * Every outcome, including failure, ends with enablePanel(true), re-enabling the buttons
	 * disabled by Save.
	 */
	AsyncCallback<PStatus> callbackRemoteQosUpdate = new AsyncCallback<PStatus>() {
		
		@Override
		public void onSuccess(PStatus result) {
			if(result != null) {
				int status = result.value.iStatus;
				// Status 0 commits the pending QoS and type on every adapter in the slider map
				// before reporting success.
				if(status == 0) {
					Iterator<FibreAdapter> adapterKeys = slidersByAdapterMap.keySet().iterator();
				
					while(adapterKeys.hasNext()) {
						FibreAdapter adapter = adapterKeys.next();
						adapter.applyQoS();
						adapter.applyQoSType();
					}
					Window.alert("HBA Port QoS Setting(s) completed with good status." );
				}
				else if(status == -3) {
					// Status -3 clears the stored context, so the next Save goes through the
					// password dialog again.
					m_Host.setSecurityContext(null);
		        	Window.alert("Unable to set HBA QoS.\n Error:  Invalid Password." );
				}
				else if (status == 1) {
					String message = "Unable to set HBA QoS.\nPossible causes are:\n\n1.  Incorrect/old firmware preload table is loaded for the specific adapter type.\n2.  The current O/S,  HW does not support MSI-X.\n3.  Insufficient system resources to support QoS.";
					// Status 1 uses a message mentioning hardware for Windows 2008 and Windows 8
					// hosts, and one without it for other hosts.
					if(!m_Host.isWindows2008Host() && !m_Host.isWindows8Host()) {
						message = "Unable to set HBA QoS.\nPossible cause is:\n\n1.  Incorrect/old firmware preload table is loaded for the specific adapter type.\n2.  The current O/S does not support MSI-X.\n3.  Insufficient system resources to support QoS.";
					}
					Window.alert(message);
				}
				else {
					Window.alert("Unable to set HBA QoS.\nError:  " + status + "." );
				}
			}
			else {
				Window.alert("Unable to save QoS");
			}
		
			// Runs for every non-exception result, including a null status.
			enablePanel(true);
		}
		
		@Override
		public void onFailure(Throwable caught) {
			Window.alert("Unable to save QoS");
			enablePanel(true);
		}
	};
	
	/**
	 * Shows or hides every slider thumb; with one slider or none, Save and Cancel stay disabled
	 * whatever enable is. Example: a physical port with no virtual ports gives i = 1, so both
	 * buttons stay disabled.
	 */
	public void enablePanel( boolean enable) {
	      Iterator<FibreAdapter> keyItr2;
	      int i = 0;
	      for (keyItr2 = slidersByAdapterMap.keySet().iterator(); keyItr2.hasNext();) {
	    	  i++;
	    	  FibreAdapter currentAdapter2 = keyItr2.next();
	    	  PortQosSliderV2 portQosSlider2 = slidersByAdapterMap.get(currentAdapter2);
	    	  portQosSlider2.getSlider().getSlider( ).setVisible(enable);      // thumb, or slider bar, can be visible or not.
	      }

	      // i counts the sliders visited above.
	      if (i <= 1){
	    	  saveButton.setEnabled(false);
	    	  cancelButton.setEnabled(false);
	      } else {
	    	  saveButton.setEnabled(enable);
	    	  cancelButton.setEnabled(enable);
	      }
		
	}
	
	/**
	 * Deregisters every adapter in the slider map from both update feeds, then drops the
	 * references held by this panel.
	 */
	public void finalize( ) throws Throwable {
	
	      Iterator<FibreAdapter> adapterKeys = slidersByAdapterMap.keySet().iterator();
		   
	      while(adapterKeys.hasNext()) {
		  	FibreAdapter adapter = adapterKeys.next();
			
		  	// Uses the slider map, so ports added by createvPort are deregistered too and deleted
		  	// ones are not.
		  	adapter.deregisterForQoSUpdates(this);
		  	adapter.deregisterForvSANUpdates( this );
		  	}
			
		
		m_Adapters = null;
		m_Host = null;
		myRef = null;
		m_HeaderPanel = null;
		qosTypeLabel = null;
		qosTypeList = null;
		viewLabel = null;
		viewList = null;
		bwTypePanel = null;
		sliderVPanel = null;
		saveButton = null;
		cancelButton = null;
		slidersByAdapterMap = null;
		
		super.finalize();
	}

	/**
	 * Acts only on alarms for this panel's host (host name compared ignoring case) with iType 0;
	 * -1 targets the physical port matched with basicEquals, and any other value targets the
	 * virtual port with that ID.
	 */
	@Override
	public void updatedQoS(Host host, Adapter adapter,
	        int iType, int iTypeValue, int iQoS, int iQoSType) {
	    // Alarms for other hosts are ignored.
	    if (host.getHostName().equalsIgnoreCase(m_Host.getHostName())) {
	      Iterator<FibreAdapter> adapterKeys = slidersByAdapterMap.keySet().iterator();
		    	  
		  while(adapterKeys.hasNext()) {
		  	FibreAdapter currentAdapter = adapterKeys.next();
			    	  
			// Other iType values leave all sliders unchanged.
			if(iType == 0) { //Single Adapter Data Type
			    	if(iTypeValue == -1) { //Physical Adapter
			    		if(!currentAdapter.isVirtualAdapter() && adapter.basicEquals(currentAdapter)) {
			    		      // Only a change in raw QoS or type updates the adapter, the slider
			    		      // and the balance, so repeated alarms with the same values do
			    		      // nothing.
			    		      if ((currentAdapter.getRawQoS() != iQoS)
			    		          || (currentAdapter.getQoSType() != iQoSType)) {
			    		    	currentAdapter.setRawQoS(iQoS);
						        currentAdapter.setQoSType(iQoSType);
						        MainEntryPoint.getService().warn("Got new QoS via Alarm:  " + iQoS, CallBackUtil.callBackTrace);
						        slidersByAdapterMap.get(currentAdapter).setSliderValue(currentAdapter.getQoS());
						    	updateSliders(slidersByAdapterMap.get(currentAdapter));
			    		      }
			    		}
			    	}
			    	else { //Virtual Adapter
				    	if(currentAdapter.isVirtualAdapter() && currentAdapter.getVirtualAdapterID() == iTypeValue) {
				    	    if ((currentAdapter.getRawQoS() != iQoS)
				    	          || (currentAdapter.getQoSType() != iQoSType)) {
				    	    	currentAdapter.setRawQoS(iQoS);
					    		currentAdapter.setQoSType(iQoSType);
					    		slidersByAdapterMap.get(currentAdapter).setSliderValue(currentAdapter.getQoS());
							    updateSliders(slidersByAdapterMap.get(currentAdapter));
				    	    }
				    	}
			    	}
			    }
		    }
		}
	}

	/**
	 * This panel keeps no per-vSAN state, so vSAN creation and deletion need no slider change.
	 */
	@Override
	public void createvSAN(int iAdapter, int ivSAN) {
		
	}

	@Override
	public void deletevSAN(int iAdapter, int ivSAN) {
		
	}

	/**
	 * Adds a slider for a new virtual port on this adapter number unless a slot already holds that
	 * virtual ID; because the new port is stored in m_Adapters, later matching slots find it and
	 * add nothing more.
	 */
	@Override
	public void createvPort(int iAdapter, int ivPort, char[] wwnn, char[] wwpn) {
		for (int i = 0; i < m_Adapters.length; i++) {
			Adapter currentAdapter = m_Adapters[i];
			if (currentAdapter == null) {
				continue;
			}

			// The comparison uses the adapter number alone, so physical and virtual slots can both
			// match.
			if (currentAdapter.getAdapterNumber() == iAdapter) {
				boolean bFound = false;
				for (int j = 0; j < m_Adapters.length; j++) {
					Adapter virtualAdapter = m_Adapters[j];
					if(virtualAdapter == null) {
						continue;
					}
					if(((FibreAdapter)virtualAdapter).isVirtualAdapter() && ((FibreAdapter)virtualAdapter).getVirtualAdapterID() == ivPort) {
						bFound = true;
						break;
					}
				}
				// Only a port ID not already present builds a new adapter object.
				if (!bFound) {
					int iPort = ivPort;
					char[] acReserved = new char[64];
					// The port number goes into the last reserved slot.
					acReserved[63] = (char)iPort;
					//Virtual Port Bit Marker
					acReserved[16] = 0x01;

					char[] nodeName = new char[16];
					char[] portName = new char[16];
					
					// Node and port names come from the topology when it knows the port; otherwise
					// zero-filled arrays are used.
					vPort virtual_port = m_Topology.findvPort(iPort);

					FibreAdapter newTempAdapter;

					if(virtual_port == null) {
						newTempAdapter = new FibreAdapter(m_Host, nodeName, portName, 0, 0, 0, 0, 0, 0,
								0, m_Adapters[0].getHardwareType(),
								m_Adapters[0].getSerialNumber(), m_Adapters[0].getFirmwareVersion(),
								m_Adapters[0].getBIOSVersion(), m_Adapters[0].getDeviceDriverVersion(),
								new char[3], 0, 0, ((FibreAdapter)m_Adapters[0]).getTruePortSpeed(), acReserved);
					}
					else {
						newTempAdapter = new FibreAdapter(m_Host, virtual_port.getNodeName().toCharArray(),
								virtual_port.getPortName().toCharArray(), 0, 0, 0, 0, 0, 0,
								0, m_Adapters[0].getHardwareType(),
								m_Adapters[0].getSerialNumber(), m_Adapters[0].getFirmwareVersion(),
								m_Adapters[0].getBIOSVersion(), m_Adapters[0].getDeviceDriverVersion(),
								new char[3], 0, 0, ((FibreAdapter)m_Adapters[0]).getTruePortSpeed(), acReserved);
					}

					
					newTempAdapter.setRealPortNumber(iPort);

					// The limit setting defaults to "true"; when it is off, or the ID is not below
					// m_iMaxQueue, the new adapter is dropped and no slider is added.
					String strlimitSetting = Utilities.getProperty(HBAConstants.getString("node_config_qos_limit_enabled"), "true");
					boolean bLimit = strlimitSetting.equalsIgnoreCase("true");
					if (bLimit && newTempAdapter.isVirtualAdapter( ) && newTempAdapter.getVirtualAdapterID( ) < m_iMaxQueue) {
						// Takes the first null slot, which may be one freed by deletevPort.
						for (int j = 0; j < m_Adapters.length; j++) {
							Adapter virtualAdapter = m_Adapters[j];
							if(virtualAdapter == null) {
								m_Adapters[j] = newTempAdapter;
								break;
							}
						}

						// NVRAM comes from slot 0, and the QoS type follows the list, so the new
						// port matches the current mode.
						newTempAdapter.setNVRAM(((FibreAdapter)m_Adapters[0]).getNVRAM());
						int type = Integer.parseInt(qosTypeList.getValue(qosTypeList.getSelectedIndex()));
						if(type == 1) {
							newTempAdapter.setQoSType(1);
						}
						else {
							newTempAdapter.setQoSType(0);
						}

						newTempAdapter.setHardwareType(currentAdapter.getHardwareType());
						PortQosSliderV2 sliderVP = addSlidersPanels(newTempAdapter);
						if( sliderVP != null ) {
							if(newTempAdapter.getQoSType() == 1) {
								// The view index plus one gives back the view value, 1 or 2.
								sliderVP.updateSlider(viewList.getSelectedIndex() + 1);
							}
						}
						if( sliderVP != null ) {
							// Rebalancing with the new slider as the changed one keeps the total
							// within 100.
							updateSliders(sliderVP);
						}
						// With a second slider present, this re-enables Save and Cancel.
						enablePanel(true);
					}
				}
			}
		}
	}

	/**
	 * Removes the slider and nulls the slot of the matching virtual port; totalAdapterCount is
	 * left unchanged and later loops skip the null.
	 */
	@Override
	public void deletevPort(int iAdapter, int ivPort) {
		for (int i = 0; i < m_Adapters.length; i++) {
			Adapter currentAdapter = m_Adapters[i];
			if (currentAdapter == null) {
				continue;
			}

			if (currentAdapter.getAdapterNumber() == iAdapter) {
				for (int j = 0; j < m_Adapters.length; j++) {
					Adapter virtualAdapter = m_Adapters[j];
					if(virtualAdapter == null) {
						continue;
					}
					if(((FibreAdapter)virtualAdapter).isVirtualAdapter() && ((FibreAdapter)virtualAdapter).getVirtualAdapterID() == ivPort) {
						// The slider must be removed while the adapter reference is still
						// available as the map key.
						removeSliderPanel((FibreAdapter)virtualAdapter);
						m_Adapters[j] = null;
						break;
					}
				}
			}
		}
	}

	/**
	 * Bind and unbind events likewise leave the sliders unchanged.
	 */
	@Override
	public void unbindvSAN(int iAdapter, int ivSAN, int ivPort) {
		
	}

	@Override
	public void bindvSAN(int iAdapter, int ivSAN, int ivPort) {
		
	}
	
	/**
	 * Supplies the topology that createvPort queries for new port names.
	 */
	public void setTopology(VirtualTopology topology) {
		m_Topology = topology;
	}
}
