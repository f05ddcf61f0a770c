/*
 * Wraps one adapter for the flash wizard, holding the request mapper chosen for it, per-protocol
 * priorities and two check boxes: one for resetting the adapter after flashing and one for
 * selecting it. Setup sets the reset box's initial state by adapter type, using host properties,
 * boot-device presence, driver version and subsystem ID. Unticking the select box disables it and
 * asks a WizardCancel parent panel to cancel this adapter; ticking it enables that panel's Next
 * button. The protocol and unique ID are derived from the adapter's class.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.ui.ComparableCheckBox;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

/**
 * This class captures information about the adapter
 * and also user customizations for the flash
 * options and behaviour
 *
 */
public class FlashWizardAdapter {
	Adapter adapter=null;
	RequestMapper requestMapper=null;
	private int nicPriority=0;
	private int fcPriority=0;
	private int iSCSIPriority=0;
	
	public static final String PROTO_FC = "fc";
	public static final String PROTO_NIC = "nic";
	public static final String PROTO_ISCSI ="iscsi";
	
	ComparableCheckBox resetAdapter = null;	
	ComparableCheckBox selectAdapter = new ComparableCheckBox();
	VerticalPanel m_ParentPanel = null;
	/**
	 * Refers to this instance so the check box handler can pass the wrapper, not the anonymous
	 * handler, to cancelOperation.
	 */
	FlashWizardAdapter m_Self = null;
	
	/**
	 * Leaves the adapter, request mapper and reset box null until the setters supply them;
	 * isAdapterResetSet needs the reset box set first.
	 */
	public FlashWizardAdapter() {
    	m_Self = this;	    	
	}
	
	public FlashWizardAdapter(VerticalPanel parentPanel, Adapter adapter) {
    	m_ParentPanel = parentPanel;
    	setup(adapter);
    	m_Self = this;	    	
	}
	
	public FlashWizardAdapter(Adapter adapter) {
    	setup(adapter);
    	m_Self = this;	    	
	}
	  
	    private void setup(Adapter adapter) {
	    	// Must come first, because the type tests below read the adapter through getAdapter.
	    	setAdapter(adapter);
	    	setRequestMapper(RequestMapperFactory.getObjectFor(adapter));
	    	// Starts ticked; an adapter of none of the three types keeps that state.
	    	ComparableCheckBox c = new ComparableCheckBox();
	    	c.setValue(true);

	    	// Init the reset checkbox according to the adapter type
			if(isIscsiRequest()) {
					initCheckBoxiSCSI(c);
			} else if(isFCRequest()) {
					initCheckBoxFC(c);
			} else if(isNICRequest()) {
					initCheckBoxNIC(c);
			}
			// The select box starts disabled, and the handler below disables it again when it is
			// unticked.
			selectAdapter.setEnabled(false);
			selectAdapter.addValueChangeHandler(new ValueChangeHandler<Boolean>() {
	
				public void onValueChange(ValueChangeEvent<Boolean> event) {
						if(event != null && event.getSource() != null) {
							// Reads the selectAdapter field at event time rather than the value
							// carried by the event.
							boolean value = selectAdapter.getValue();
							if (value == false) {
								selectAdapter.setEnabled(false);
								if ((m_ParentPanel != null) && (m_ParentPanel instanceof WizardCancel)) {
									((WizardCancel)m_ParentPanel).cancelOperation(m_Self);
								}
							}
							else {
								if ((m_ParentPanel != null) && (m_ParentPanel instanceof WizardCancel)) {
									((WizardCancel)m_ParentPanel).enableNextButton(true);
								}
							}

						}
		
					}
			});
			setResetAdapter(c);
	    }
	    
	    private void initCheckBoxiSCSI(ComparableCheckBox c) {
	    	boolean allowReset = false;
			c.setValue(false);
	        if(adapter != null && adapter instanceof iSCSIAdapter){
		        HBA hba = ((iSCSIAdapter)adapter).getHBA();
		        if(hba != null) {
	                // Reset is allowed only when the super HBA needs neither reset-protect BIOS
	                // nor reset-protect FC BIOS and the HBA is not a Hilda with the no-full-reset
	                // option. A non-iSCSI adapter or a missing HBA leaves it false, and both tick
	                // and enabled state follow this value.
	                allowReset = !hba.getSuperHBA().getResetProtectBiosRequired() && 
	                		!(hba.isHilda() && iSCSIConstants.isHildaNoFullReset()) &&
	                		!hba.getSuperHBA().getResetProtectFCBiosRequired();
	
		        }
	        }

	        c.setValue(allowReset);
			c.setEnabled(allowReset);
	    }	    
	    
	    private void initCheckBoxFC(ComparableCheckBox c) {
	    	
	    	// Reset is only offered for supported hosts, driver versions and FCoE adapters
	    	
	    	boolean isResetSupported = true; 
	    	
			// Hosts that fail checkResetVersion get no reset. For hosts that pass, the per-OS
			// property decides: Boolean.parseBoolean gives false for a missing value or anything
			// other than "true" in any case, and an OS outside the three keeps true.
			if (SupportedAgentVersions.checkResetVersion(adapter.getHost())) {
				if (adapter.getHost().isWindowsHost()) {
					isResetSupported = Boolean.parseBoolean(Utilities.getProperty("node.option.flashupdate.selective.reset.windows.enable"));
				}
				else if (adapter.getHost().isLinuxHost()) {
					isResetSupported = Boolean.parseBoolean(Utilities.getProperty("node.option.flashupdate.selective.reset.linux.enable"));
				}
				else if (adapter.getHost().isSolarisHost()) {
					isResetSupported = Boolean.parseBoolean(Utilities.getProperty("node.option.flashupdate.selective.reset.solaris.enable"));
				}
			} 
			else {
				isResetSupported = false;
			}
			
			// A host that boots from this adapter loses reset.
			if (isResetSupported && adapter.getHost().hasBootDevice(adapter)) {
				isResetSupported = false;
				((FibreAdapter)adapter).setResetDisabled(false);
			}
			
			AdapterSubSystemID adapterSubSystemID = AdapterSubSystemIDs.instance().findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
			
    		// The FCoE flag feeds the driver-version check and covers Schultz, P3P and 16G
    		// CNA-only subsystems.
    		boolean bFCOE = false;
    		if (adapterSubSystemID != null)
    			bFCOE = adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID.is16GCNAOnlyHBA();
			
			if (!SupportedVersions.isWindowsSelectiveResetDriverVersion(adapter.getHost().isWindowsHost(), bFCOE, adapter.getDeviceDriverVersion())) {
				isResetSupported = false;
				((FibreAdapter)adapter).setResetDisabled(false);
			}
			
			boolean bSchultz = false, bP3P = false;
			boolean bHilda = false;
			if ( (adapterSubSystemID != null) && adapterSubSystemID.isSchultzFcOEHBA())
				bSchultz = true;
			
			if ( (adapterSubSystemID != null) && adapterSubSystemID.isP3PFcOEHBA())
				bP3P = true;
			
			if ( (adapterSubSystemID != null) && adapterSubSystemID.isHildaFcOEHBA())
				bHilda = true;
			
			// Only Schultz, P3P or Hilda FCoE subsystems keep reset. For example, a Windows host
			// with the property true, no boot device and a passing driver version still gets a
			// disabled box if its subsystem ID is not found.
			if ( !bSchultz && !bP3P && !bHilda) {
				isResetSupported = false;
			}
			
	    	// if reset is disabled for the adapter.
	    	if (((FibreAdapter)adapter).isResetDisabled() == 1) {
				c.setValue(false);
	    	}
	    	else {
		        c.setValue(true);
	    	}
	        // The enabled state comes only from isResetSupported, while the tick above came from
	        // the reset-disabled flag, so a box can be ticked yet disabled.
	        c.setEnabled(isResetSupported);

	    }
	        
	    private void initCheckBoxNIC(ComparableCheckBox c) {
			
	    	boolean isResetSupported = true; 
	    	if (adapter.getHost().isWindowsHost()) {
				// Reset needs the per-OS property to be true and no boot device on this adapter;
				// other OSes keep true, and the tick and enabled state share this value.
				isResetSupported = 	Boolean.parseBoolean(Utilities.getProperty("flashupdate.reset.windows.enable")) 
							&& !adapter.getHost().hasBootDevice(adapter);
			}
			else if (adapter.getHost().isLinuxHost()) {
				isResetSupported = 	Boolean.parseBoolean(Utilities.getProperty("flashupdate.reset.linux.enable"))
							&& !adapter.getHost().hasBootDevice(adapter);
			}
			else if (adapter.getHost().isSolarisHost()) {
				isResetSupported = 	Boolean.parseBoolean(Utilities.getProperty("flashupdate.reset.solaris.enable"))
							&& !adapter.getHost().hasBootDevice(adapter);
			}

	        c.setValue(isResetSupported);
			c.setEnabled(isResetSupported);
	    	
	    }    

	    /**
	     * Nic Priority
	     * @return int
	     */
	    public int getNICPriority() {
			return nicPriority;
		}
		/**
		 * NIC priority
		 * @param nicPriority
		 */
		public void setNICPriority(int nicPriority) {
			this.nicPriority = nicPriority;
		}
		
		/**
		 * FC priority
		 * @return int
		 */
		public int getFCPriority() {
			return fcPriority;
		}
		/**
		 * FC priority
		 * @param priority
		 */
		public void setFCPriority(int priority) {
			fcPriority = priority;
		}
		
		/**
		 * iScsi priority
		 * @return int
		 */
		public int getiSCSIPriority() {
			return iSCSIPriority;
		}
		/**
		 * iScsi priority
		 * @param priority
		 */
		public void setiSCSIPriority(int priority) {
			iSCSIPriority = priority;
		}
		
		/**
		 * adapter
		 * @return Adapter
		 */
		public Adapter getAdapter() {
			return adapter;
		}
		/**
		 * adapter
		 * @param adapter
		 */
		public void setAdapter(Adapter adapter) {
			this.adapter = adapter;
		}
		public RequestMapper getRequestMapper() {
			return requestMapper;
		}
		
		public void setRequestMapper(RequestMapper requestMapper) {
			this.requestMapper = requestMapper;
		}
		
		/**
		 * Has user set reset adapter?
		 * @return boolean
		 */
		public boolean isAdapterResetSet() {
			// Reflects the reset box's current tick, including any change by the user; the box
			// must have been set.
			return getResetAdapter().getValue();
		}
		
		public boolean isFCRequest() {
			return getAdapter() instanceof FibreAdapter;
		}
		
		public boolean isNICRequest() {
			return getAdapter() instanceof EthernetAdapter;
		}

		public boolean isIscsiRequest() {
			return getAdapter() instanceof iSCSIAdapter;
		}

		public FibreAdapter getFibreAdapter() {
			return (FibreAdapter)adapter;
		}
		
		public EthernetAdapter getEthernetAdapter() {
			return (EthernetAdapter)adapter;
		}
		
		public iSCSIAdapter getIscsiAdapter() {
			return (iSCSIAdapter)adapter;
		}

		/**
		 * Reset adapter checkbox
		 * @return ComparableCheckBox
		 */
		public ComparableCheckBox getResetAdapter() {
			return resetAdapter;
		}

		/**
		 * Reset adapter checkbox
		 * @param resetAdapter
		 */
		public void setResetAdapter(ComparableCheckBox resetAdapter) {
			this.resetAdapter = resetAdapter;
		}		
		
		public String getProtocol() {
			// Defaults to fc, so an adapter of none of the three types, or a null adapter, reports
			// fc.
			String proto = PROTO_FC;
			if(isNICRequest()) {
				proto = PROTO_NIC;
			} else if(isIscsiRequest()) {
				proto = PROTO_ISCSI;
			}
			return proto;

		}
		
		public String getUniqueID() {
			if (isFCRequest()) {
				return getFibreAdapter().getPortName();				
			} else if(isNICRequest()) {
				return getEthernetAdapter().getMACAddress();
			} else {
				// Any adapter that is neither FC nor NIC takes this branch and must be an
				// iSCSIAdapter for the cast to hold.
				return getIscsiAdapter().getiSCSIName();
			}

		}

		public ComparableCheckBox getSelectAdapter() {
			return selectAdapter;
		}

		public void setSelectAdapter(ComparableCheckBox selectAdapter) {
			this.selectAdapter = selectAdapter;
		}

		public VerticalPanel getParentPanel() {
			return m_ParentPanel;
		}

		public void setParentPanel(VerticalPanel parentPanel) {
			m_ParentPanel = parentPanel;
		}
	
}
