/*
 * Shows a wizard page with two tabs, basic parameters and advanced settings, that edit one
 * combined port configuration for every selected adapter. loadParameterTabsFromData builds the
 * combined NVRAM view and hands the shared PortParameterConfiguration to both tabs. saveData asks
 * both tabs to write their edits back into that configuration, which then applies them to the
 * adapter map. The configuration's change flags drive hasChanged. hasChanged controls the wizard's
 * Next button and decides what buildConfirmationText lists. init disables both Next and Previous,
 * and only enableWizardNextButton turns Next back on.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureSetRequest;
import com.rennemex.qms.hba.gwt.client.ui.FibreNVRAMGUI;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.Iterator;
import java.util.Map;

import org.cafesip.gwtcomp.client.ui.WizardPanel;

public class ConfigWizardPortParameterTabPanel extends VerticalPanel {

	WizardPanel m_Parent = null;
	DecoratedTabPanel m_TabPanel = null;
	SansurferLabel m_CaptionLabel = new SansurferLabel(3);
	SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
	PortParameterTabPanel m_ParametersPanel = null;

	PortParameterAdvancedSettingsTabPanel m_AdvancedSetttingsPanel = null;
	FeatureSetRequest m_FeatureSetRequest = null;
	
	boolean m_bError = false;
	
	
	VerticalPanel m_DriverSettingsPanel = null;
	VerticalPanel m_PersistPanel = null;
	VerticalPanel m_BindingPanel = null;
	VerticalPanel m_SaveButtonPanel = null;

	SANsurferStaticLabel m_PersistLabel = null;
	SANsurferStaticLabel m_BindingLabel = null;
	SANsurferStaticLabel m_DriverSettingsLabel = null;
	SANsurferStaticLabel m_DisplayOptionLabel = null;
	SANsurferStaticLabel m_BindingOptionLabel = null;

	SANsurferStaticLabel m_HostNameLabel = null;
	SANsurferValueLabel m_HostNameLabel2 = null;
	SANsurferStaticLabel m_AdapterModelLabel = null;
	SANsurferValueLabel m_AdapterModelLabel2 = null;
	
	boolean m_bContinue;
	boolean m_bIsLiveHost = false;
	boolean isLiveHost=true;
	boolean m_bHasChanged = false;
	/**
	 * Shared by both tabs. It stays null until loadParameterTabsFromData gets a non-empty map.
	 * While it is null, saveData returns its input, hasChanged is false and buildConfirmationText
	 * returns an empty string.
	 */
	PortParameterConfiguration m_DataSettingsFromAdapters = null;

	/**
	 * Set after the first snapshot of the combined settings is stored as the original, so a later
	 * reload keeps that first snapshot.
	 */
	private boolean m_HasBackup = false;
	
	
	/**
	 * Any exception from init is printed and shown in an alert, and the panel is kept even if only
	 * partly built.
	 */
	public ConfigWizardPortParameterTabPanel(WizardPanel wizardPanel) {
		
		try
		{
			m_Parent = wizardPanel;
			init();			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			Window.alert(e.getMessage());
		}
	}

	public PortParameterTabPanel getM_ParametersPanel() {
		return m_ParametersPanel;
	}

	public PortParameterAdvancedSettingsTabPanel getM_AdvancedSetttingsPanel() {
		return m_AdvancedSetttingsPanel;
	}

	public void setM_AdvancedSetttingsPanel(
			PortParameterAdvancedSettingsTabPanel m_AdvancedSetttingsPanel) {
		this.m_AdvancedSetttingsPanel = m_AdvancedSetttingsPanel;
	}

	public WizardPanel getParentPanel()
	{
		return m_Parent;
	}
	
	private void init() 
	{
		this.setHeight("450px");
		
		m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardNVRAMSettingsSelectionPanelText"));
		m_PanelHeaderLabel.addStyleName("sansurfer-wizard-LabelLarge");
		m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardNVRAMSettingsSelectionPanel"));
		
		m_TabPanel = new DecoratedTabPanel();
		
		m_TabPanel.setSize("98%", "98%");
		// User-agent strings that start with "ie" or "opera" get a fixed 780x340 pixel tab panel
		// instead of the 98% relative size.
		String browser = GeneralUtils.getUserAgent();
		if( browser.startsWith("ie")||browser.startsWith("opera"))
			m_TabPanel.setSize("780px", "340px");
		
		
		// Both tabs get this panel as their owner, so they can reach the shared configuration and
		// the wizard buttons.
		m_ParametersPanel = new PortParameterTabPanel(this);
		m_ParametersPanel.setSize("98%", "98%");
		
		m_AdvancedSetttingsPanel  = new PortParameterAdvancedSettingsTabPanel(this);
		m_AdvancedSetttingsPanel.setSize("98%", "98%");
		
		
		m_TabPanel.add(m_ParametersPanel,HBAConstants.getString("Parameters"));
		m_TabPanel.add(m_AdvancedSetttingsPanel, HBAConstants.getString("Advanced_Settings"));	
		m_TabPanel.selectTab(0);
		

		HorizontalPanel outerHorizPanel = new HorizontalPanel();
		VerticalPanel innerVerticalPanel = new VerticalPanel();
		innerVerticalPanel.add(m_PanelHeaderLabel);
		innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
		innerVerticalPanel.add(m_CaptionLabel);
		innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
		innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "20px"));
		innerVerticalPanel.add(m_TabPanel);

		outerHorizPanel.add(innerVerticalPanel);
		this.add(outerHorizPanel);
		

		// Next stays disabled until enableWizardNextButton finds a change flag set.
		m_Parent.getNextButton().setEnabled(false);
		
		m_Parent.getPreviousButton().setEnabled(false);
		this.setSpacing(4);
	}

	
	/**
	 * Does nothing for a null or empty map, which leaves the previous configuration in place.
	 * Otherwise it replaces m_DataSettingsFromAdapters with a new configuration before filling the
	 * tabs.
	 */
	public void loadParameterTabsFromData(Map<String, FlashWizardAdapter> selectedPortList) {
		
		if (selectedPortList != null && selectedPortList.size() > 0) {
			m_DataSettingsFromAdapters = new PortParameterConfiguration();

			if (m_DataSettingsFromAdapters != null) {
				
				FibreNVRAMGUI adapterSettings = null;
				
				int i = 0;
				Iterator iAdapter = selectedPortList.keySet().iterator();
				while ( iAdapter.hasNext() )
				{
					FlashWizardAdapter thisFlashAdapter= selectedPortList.get( iAdapter.next() );
					
					if(thisFlashAdapter != null)
					{
						Adapter adapter = thisFlashAdapter.getAdapter();
						
						// Only the entry at iteration position 0 supplies the base NVRAM, cast to
						// FibreAdapter. The counter also advances past null entries. For entries
						// [null, A], i is 1 when A is reached, adapterSettings stays null, and the
						// combined settings are set to null.
						if( i==0 ) {
							adapterSettings = new FibreNVRAMGUI(((FibreAdapter)adapter).getNVRAM());
						}	
						// Every adapter, including the first, is folded in through
						// setEnableDisableFlags, and its return value becomes the new combined
						// settings.
						if(adapterSettings!=null)
							adapterSettings = m_DataSettingsFromAdapters.setEnableDisableFlags(adapterSettings, adapter);
						
					}
					i++;
				}
				
				m_DataSettingsFromAdapters.setCombinedApdaterSettings(adapterSettings);
				
				m_ParametersPanel.loadParameterSettingsFromData(m_DataSettingsFromAdapters);
				m_AdvancedSetttingsPanel.loadParameterSettingsFromData(m_DataSettingsFromAdapters);
				
				// The original snapshot is stored only once, and only if the configuration has
				// none yet, so a later reload keeps the first snapshot.
				if(!m_HasBackup && m_DataSettingsFromAdapters.getOrigCombinedApdaterSettings()==null)
				{
					m_DataSettingsFromAdapters.setOrigCombinedApdaterSettings(adapterSettings);
					m_HasBackup = true;
				}
			}
		}
	}

	/**
	 * Returns the given map unchanged when no data is loaded or the map is empty. Otherwise the
	 * basic tab writes first, then the advanced tab, and the configuration's result is returned.
	 */
	public Map<String, FlashWizardAdapter> saveData(Map<String, FlashWizardAdapter> m_SelectedAdaptersHashMap) {
		
		if(m_DataSettingsFromAdapters == null || m_SelectedAdaptersHashMap == null || (m_SelectedAdaptersHashMap.size() < 1))
			return m_SelectedAdaptersHashMap;
			
		m_ParametersPanel.saveData(m_DataSettingsFromAdapters);
		m_AdvancedSetttingsPanel.saveData(m_DataSettingsFromAdapters);
		return m_DataSettingsFromAdapters.saveData(m_SelectedAdaptersHashMap);
	}

	public void setHasChanged(boolean hasChanged)
	{
		m_bHasChanged = hasChanged;
	}
	
	/**
	 * True when any basic or any advanced change flag is set, and false before any data is loaded.
	 */
	public boolean hasChanged() {

		if(m_DataSettingsFromAdapters!=null)
		{
			return (m_DataSettingsFromAdapters.getBasicChangeFlags().hasAnyTrueFlag() ||
					m_DataSettingsFromAdapters.getAdvancedChangeFlags().hasAnyTrueFlag() );
		}
		return false;
	}
	
	public PortParameterConfiguration getDataSettingFromAdapters() {
		return m_DataSettingsFromAdapters;
	}
	
	public void enableWizardNextButton() {
		if(m_Parent != null)
			m_Parent.getNextButton().setEnabled( hasChanged() );
	}

	/**
	 * Adds the basic tab's text, then the advanced tab's text, then one line per adapter grouped
	 * under host headers. If the adapter loop throws, an alert is shown and the text built so far
	 * is returned.
	 */
	public String buildConfirmationText(Map<String, FlashWizardAdapter> selectedAdapterList) {
		
		StringBuffer outputString = new StringBuffer();
		
		if(m_DataSettingsFromAdapters == null)
			return outputString.toString();
		
		PortParameterConfiguration.PortBasicSettingFlags basicChangeFlags = m_DataSettingsFromAdapters.getBasicChangeFlags();
		if( m_ParametersPanel != null) {
			outputString.append( m_ParametersPanel.buildConfirmationText(basicChangeFlags));
		}
		
		PortParameterConfiguration.PortAdvancedSettingFlags advancedChangeFlags = m_DataSettingsFromAdapters.getAdvancedChangeFlags();
		if( m_AdvancedSetttingsPanel != null) {
			outputString.append( m_AdvancedSetttingsPanel.buildConfirmationText(advancedChangeFlags));
		}
		
		if(selectedAdapterList!=null && !selectedAdapterList.isEmpty())
		{
			outputString.append("\n");
			outputString.append(HBAConstants.getString("NVRAM_WIZARD_CONFIRM_CHANGE_APPLY"));
			
			Host previousHost = null;
			
			try {
			Iterator iAdapter = selectedAdapterList.keySet().iterator();
			while ( iAdapter.hasNext() )
			{
				FlashWizardAdapter thisFlashAdapter= selectedAdapterList.get( iAdapter.next() );
				
				if(thisFlashAdapter != null)
				{
					Adapter adapter = thisFlashAdapter.getAdapter();
					if(adapter != null)
					{
						Host host = adapter.getHost();
						if(host !=null)
						{
							// A header is added only when the host name differs, ignoring case,
							// from the previous adapter's host. Hosts "srv1", "SRV1", "srv2" give
							// two headers. The OS line repeats for each adapter, and a host that
							// comes back later after another host gets a second header.
							if(previousHost == null || !(host.getHostName().equalsIgnoreCase(previousHost.getHostName())))
							{
								previousHost = host;
								outputString.append("\n");
								outputString.append(HBAConstants.getString("Host_"));
								outputString.append(host.getHostName());
								outputString.append("\n");
							}
							outputString.append(HBAConstants.getString("OS_"));
							outputString.append(host.getOSType());
							outputString.append("\n");
							outputString.append("\t");
							outputString.append(HBAConstants.getString("NVRAM_WIZARD_CONFIRM_HBA_PORT_NAME"));
							outputString.append( adapter.getAdapterNameString());
							outputString.append("\n");
						}
					}
				}
			}
			}
			catch(Exception e) {
				Window.alert("Error while loop through adapter list for confirmation text: " + e.getMessage());
				
			}
			
		}
		
		return outputString.toString();
		
	}
}
