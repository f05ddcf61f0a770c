/*
 * Builds and drives one wizard tab that edits the basic Fibre Channel port settings for the
 * selected ports: connection option, data rate, frame size, hard loop ID, loop reset delay,
 * adapter BIOS and FC tape support. The constructor lays the widgets out in a FlexTable.
 * loadParameterSettingsFromData then fills the list entries and values from a
 * PortParameterConfiguration and decides which widgets are editable. Each widget handler compares
 * the new value with the combined adapter settings held by the parent panel, records the result in
 * the parent's basic change flags and asks the parent to refresh its Next button. saveData and
 * buildConfirmationText later read the widgets back, but only for settings whose flag is set.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SpinnerListener;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;
import com.rennemex.qms.hba.gwt.client.ui.FibreNVRAMGUI;
import com.rennemex.qms.hba.gwt.client.ui.ListBoxGWT;
import com.rennemex.qms.hba.gwt.client.ui.QValueSpinner;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.ui.wizard.PortParameterConfiguration.PortBasicSettingFlags;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is for only basic port parameter setting
 */
public class PortParameterTabPanel extends VerticalPanel {
    /**
     * Owning wizard panel. Every lookup of combined settings and flags goes through its
     * getDataSettingFromAdapters(), so with a null parent the handlers skip their flag updates and
     * the helpers return null or do nothing.
     */
    ConfigWizardPortParameterTabPanel m_Parent = null;
    private AdapterInfoTopPanel m_HeaderPanel = null;
    private Adapter m_PortAdapter = null;

    private SANsurferStaticLabel m_ConnectionLabel;
    /**
     * Created in jbInit rather than here, so it stays null until the constructor has run jbInit.
     * Its entries are added later by loadConnectionListBox, and the connection rules treat index 0
     * as Loop and index 1 as Point to Point.
     */
    private ListBoxGWT m_ConnectionListBox = null;

    private SANsurferStaticLabel m_DataRateLabel;
    /**
     * Starts with the one fixed entry added in jbInit. loadParameterSettingsFromData appends the
     * rest after it according to the adapter mix.
     */
    private ListBoxGWT m_DataRateListBox = null;

    private SANsurferStaticLabel m_FrameSizeLabel;
    private ListBoxGWT m_FrameSizeListBox = null;

    private SansurferCheckBox m_EnableHardLoopCheckBox;

    private SANsurferStaticLabel m_HardLoopIdLabel;
    /**
     * Also created in jbInit. saveData and buildConfirmationText read its text box text, not the
     * spinner value.
     */
    private QValueSpinner m_HardLoopIdSpinner = null;

    private SANsurferStaticLabel m_LoopResetDelayLabel;
    private QValueSpinner m_LoopResetDelaySpinner = null;

    private SansurferCheckBox m_EnableBIOSCheckBox;

    private SansurferCheckBox m_EnableFCTapeSupportCheckBox;

    /**
     * Labels and check boxes are built here before jbInit because jbInit only configures them;
     * list boxes and spinners are built inside jbInit. Any exception is caught, printed and shown
     * in an alert, so a failed build leaves a partly filled panel rather than reaching the caller.
     */
    public PortParameterTabPanel(ConfigWizardPortParameterTabPanel tabPanelParent) {
        m_ConnectionLabel = new SANsurferStaticLabel();
        m_DataRateLabel = new SANsurferStaticLabel();

        m_FrameSizeLabel = new SANsurferStaticLabel();

        m_EnableHardLoopCheckBox = new SansurferCheckBox();

        m_HardLoopIdLabel = new SANsurferStaticLabel();

        m_LoopResetDelayLabel = new SANsurferStaticLabel();

        m_EnableBIOSCheckBox = new SansurferCheckBox();
        m_EnableFCTapeSupportCheckBox = new SansurferCheckBox();

        try {
            // The parent is stored before jbInit runs. The handlers that jbInit registers read it
            // when they fire.
            m_Parent = tabPanelParent;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
            Window.alert("PortParameterTabPanel: construction exception: " + e.getMessage());
        }
    }
    
    public ConfigWizardPortParameterTabPanel getParentPanel() {
    	return m_Parent;
    }
    
    /**
     * Gives the test driver a map from fixed test names to widgets. Each spinner appears as three
     * entries: its text box and its two arrows. This must run after construction, because the list
     * boxes and spinners only exist once jbInit has run.
     */
    public void attachIds(final AutomationTestDriver testDriver) {
    	final Map <String, Widget> widgetmap = new HashMap<String, Widget>();
    	widgetmap.put("connectionOptionsListBox", m_ConnectionListBox);
    	widgetmap.put("dataRateListBox", m_DataRateListBox);
    	widgetmap.put("frameSizeListBox", m_FrameSizeListBox);
    	widgetmap.put("enableHardLoopCheckBox", m_EnableHardLoopCheckBox);
    	widgetmap.put("hardLoopSpinner", m_HardLoopIdSpinner.getTextBox());
    	widgetmap.put("hardLoopSpinner_increment", m_HardLoopIdSpinner.getSpinner().getIncrementArrow());
    	widgetmap.put("hardLoopSpinner_decrement", m_HardLoopIdSpinner.getSpinner().getDecrementArrow());
    	widgetmap.put("loopResetSpinner", m_LoopResetDelaySpinner.getTextBox());
    	widgetmap.put("loopResetSpinner_increment", m_LoopResetDelaySpinner.getSpinner().getIncrementArrow());
    	widgetmap.put("loopResetSpinner_decrement", m_LoopResetDelaySpinner.getSpinner().getDecrementArrow());
    	widgetmap.put("enableAdapterBIOSCheckBox", m_EnableBIOSCheckBox);
    	widgetmap.put("tapeSupportCheckBox", m_EnableFCTapeSupportCheckBox);

    	testDriver.attachIdForFCParamWizard(widgetmap);
    }

	public void loadTabsFromSelectedPorts(
			Map<String, FlashWizardAdapter> selectedPorts) {
		if (selectedPorts == null || selectedPorts.isEmpty())
			return;

		Iterator<String> iAdapters = selectedPorts.keySet().iterator(); 
		while (iAdapters.hasNext()) {
			// advance the iterator so the loop terminates
			iAdapters.next();
		}
	}

	protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Lays the widgets out in a FlexTable. Row 0 is a 20px filler, rows 1 to 8 hold the settings,
     * rows 3 and 6 are 10px fillers between groups, and row 9 is a closing filler. Column spans
     * let single widgets such as the check boxes stretch across the table. Every handler
     * registered here follows one pattern: fetch the combined settings and change flags, compare,
     * set one flag, then call the parent's enableWizardNextButton.
     */
    private void jbInit() {
        final HorizontalPanel contentPanel = new HorizontalPanel();
        contentPanel.setSize("98%", "100%");
        
        final FlexTable flexibleTable = new FlexTable();
        flexibleTable.setSize("100%", "100%");
        flexibleTable.setCellPadding(2);
        flexibleTable.setCellSpacing(2);
        flexibleTable.setWidget(0, 0, GuiUtils.getFillerLabel(null, "20px"));
        flexibleTable.getFlexCellFormatter().setColSpan(0, 0, 4); 
        
        // Connection Options
        m_ConnectionLabel.setText(HBAConstants.getString("fibre_nvram_conn_options"));
        m_ConnectionLabel.setTitle(HBAConstants.getString("CONNECTION_OPTIONS_DESC"));
        flexibleTable.setWidget(1, 0, m_ConnectionLabel);
        
        m_ConnectionListBox = new ListBoxGWT();
        m_ConnectionListBox.setSize("300px", "20px");
        m_ConnectionListBox.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				// Both lookups return null when there is no parent or no data. The flag update is
				// then skipped, but the connection rules below still run and return early on their
				// own check.
				FibreNVRAMGUI settings = getCombinedAdapterSettings();
				PortBasicSettingFlags basicChangeFlags = getBasicChangeFlags();
				
				if(settings != null && basicChangeFlags != null) {
					// Uses contains rather than equals, so the selection counts as unchanged when
					// its trimmed text holds the stored connection type as a substring.
					boolean changed = ! (m_ConnectionListBox.getSelectedItem().trim().
							contains(settings.getConnectionType()));
					basicChangeFlags.setConnectionBasicFlag(changed);
					m_Parent.enableWizardNextButton();
				}
				// The flag above is computed from the user's selection before these rules may move
				// the selection to another entry.
				connectionOptionsListBox_actionPerformed();
			}
		});
        flexibleTable.setWidget(1, 2, m_ConnectionListBox);
        flexibleTable.getFlexCellFormatter().setColSpan(1, 2, 4); 
        
        // Data Rate
        m_DataRateLabel.setText(HBAConstants.getString("fibre_nvram_data_rate"));
        m_DataRateLabel.setTitle(HBAConstants.getString("DATA_RATE_DESC"));
        flexibleTable.setWidget(2, 0, m_DataRateLabel);
        flexibleTable.getFlexCellFormatter().setColSpan(2, 0, 2);
        
        m_DataRateListBox = new ListBoxGWT();
        m_DataRateListBox.setSize("96px", "20px");
        // The only data rate entry known at construction. The load step appends the others after
        // it, so this entry stays at index 0.
        m_DataRateListBox.addItem(HBAConstants.getString("fibre_nvram_2_data_rate"));
        m_DataRateListBox.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				FibreNVRAMGUI settings = getCombinedAdapterSettings();
				PortBasicSettingFlags basicChangeFlags = getBasicChangeFlags();
				
				if(settings != null && basicChangeFlags != null) {
					boolean changed = ! (m_DataRateListBox.getSelectedItem().trim().
							contains(settings.getDataRateType()));
					basicChangeFlags.setDataRateBasicFlag(changed);
					m_Parent.enableWizardNextButton();
				}
				// Same order as the connection handler: the flag is set from the user's pick
				// first, then the Loop and data rate rules may change the selection.
				dataRateListBox_actionPerformed();
			}
		});
        flexibleTable.setWidget(2, 1, m_DataRateListBox);
        
        // Max Frame Size
        m_FrameSizeLabel.setText(HBAConstants.getString("Frame_Size_"));
        m_FrameSizeLabel.setTitle(HBAConstants.getString("FRAME_SIZE_DESC"));
        flexibleTable.setWidget(2, 2, m_FrameSizeLabel);
        
        m_FrameSizeListBox = new ListBoxGWT();
        m_FrameSizeListBox.setSize("96px", "20px");
        // Frame sizes go through HBAConstants.getString like other text, so each shown entry is
        // whatever that lookup returns for its key.
        m_FrameSizeListBox.addItem(HBAConstants.getString("512"));
        m_FrameSizeListBox.addItem(HBAConstants.getString("1024"));
        m_FrameSizeListBox.addItem(HBAConstants.getString("2048"));

        m_FrameSizeListBox.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				FibreNVRAMGUI settings = getCombinedAdapterSettings();
				PortBasicSettingFlags basicChangeFlags = getBasicChangeFlags();
				
				if(settings != null && basicChangeFlags != null) {
					// The stored frame size is an int, so it is turned into text and compared
					// case-insensitively. For example, a stored 2048 and a selected "2048" give
					// changed = false.
					boolean changed = ! (m_FrameSizeListBox.getSelectedItem().trim().
							equalsIgnoreCase(Integer.toString(settings.getFrameSize())));
					basicChangeFlags.setFrameSizeBasicFlag(changed);
					m_Parent.enableWizardNextButton();
				}
			}
		});
        flexibleTable.setWidget(2, 3, m_FrameSizeListBox);
        
        flexibleTable.setWidget(3, 0, GuiUtils.getFillerLabel(null, "10px"));
        flexibleTable.getFlexCellFormatter().setColSpan(3, 0, 5);
        
        // Enable Hard Loop ID
        m_EnableHardLoopCheckBox.setText(HBAConstants.getString("Enable_Adapter_Hard"));
        m_EnableHardLoopCheckBox.setTitle(HBAConstants.getString("ENABLE_HAB_PORT_HAD_LOOP_ID_DESC"));
        m_EnableHardLoopCheckBox.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				FibreNVRAMGUI settings = getCombinedAdapterSettings();
				PortBasicSettingFlags basicChangeFlags = getBasicChangeFlags();
				
				if(settings != null && basicChangeFlags != null) {
					// Compares the box with the stored enable state, so clicking twice returns to
					// the stored state and clears the flag.
					boolean checked = m_EnableHardLoopCheckBox.getValue();
					boolean changed = checked != settings.getEnableHardLoopId();
					// Unchecking puts the spinner back to the stored hard loop ID and clears the
					// hard-loop-ID flag afterwards. The flag therefore ends false whatever the
					// spinner listener recorded during the reset, and a disabled spinner never
					// carries a pending ID change.
					if(!checked) {
						m_HardLoopIdSpinner.getSpinner().setValue(settings.getHardLoopId(), true);
						basicChangeFlags.setHardLoopIDBasicFlag(false);
					}
					// The spinner is editable only while the box is checked.
					m_HardLoopIdSpinner.setEnabled(checked);
					basicChangeFlags.setEnableHardLoopBasicFlag(changed);
					m_Parent.enableWizardNextButton();
				}
			} 
		});
        flexibleTable.setWidget(4, 0, m_EnableHardLoopCheckBox);
        flexibleTable.getFlexCellFormatter().setColSpan(4, 0, 5);
        
        // Hard Loop ID
        m_HardLoopIdLabel.setText(HBAConstants.getString("Hard_Loop_ID_"));
        m_HardLoopIdLabel.setTitle(HBAConstants.getString("HARD_LOOP_ID_DESC"));
        flexibleTable.setWidget(5, 0, m_HardLoopIdLabel);

        // Starts at 0 and limits IDs to the range 0 to 125.
        m_HardLoopIdSpinner = new QValueSpinner(0L, 0, 125);
        m_HardLoopIdSpinner.setSize("80px", "20px");
        m_HardLoopIdSpinner.getTextBox().setWidth("80px");
        m_HardLoopIdSpinner.getSpinner().addSpinnerListener(new SpinnerListener() {
			@Override
			public void onSpinning(long value) {
				FibreNVRAMGUI settings = getCombinedAdapterSettings();
				PortBasicSettingFlags basicChangeFlags = getBasicChangeFlags();
				
				if(settings != null && basicChangeFlags != null) {
					// Reads the spinner's own value rather than the value argument. A value equal
					// to the stored hard loop ID counts as no change.
					boolean changed = ! (m_HardLoopIdSpinner.getSpinner().
								getValue() == settings.getHardLoopId());
					basicChangeFlags.setHardLoopIDBasicFlag(changed);
					m_Parent.enableWizardNextButton();
				}
			}
		});
        flexibleTable.setWidget(5, 2, m_HardLoopIdSpinner);

        // Loop Reset Delay
        m_LoopResetDelayLabel.setText(HBAConstants.getString("Loop_Reset_Delay_"));
        m_LoopResetDelayLabel.setTitle(HBAConstants.getString("LOOP_RESET_DELAY_DESC"));
        flexibleTable.setWidget(5, 3, m_LoopResetDelayLabel);

        //0~255
        m_LoopResetDelaySpinner = new QValueSpinner(0L, 0, 255);
        m_LoopResetDelaySpinner.setSize("80px", "20px");
        m_LoopResetDelaySpinner.getTextBox().setWidth("80px");
        m_LoopResetDelaySpinner.getSpinner().addSpinnerListener(new SpinnerListener() {
			@Override
			public void onSpinning(long value) {
				FibreNVRAMGUI settings = getCombinedAdapterSettings();
				PortBasicSettingFlags basicChangeFlags = getBasicChangeFlags();
				
				if(settings != null && basicChangeFlags != null) {
					// Moving back to the stored delay clears the flag again. For example, with a
					// stored 5, spinning to 6 sets the flag and spinning back to 5 clears it.
					boolean changed = ! (m_LoopResetDelaySpinner.getSpinner().
								getValue() == settings.getLoopResetDelay());
					basicChangeFlags.setLoopResetBasicFlag(changed);
					m_Parent.enableWizardNextButton();
				}
			}
		});
        flexibleTable.setWidget(5, 4, m_LoopResetDelaySpinner);
        
        flexibleTable.setWidget(6, 0, GuiUtils.getFillerLabel(null, "10px"));
        flexibleTable.getFlexCellFormatter().setColSpan(6, 0, 5);
        
        // Enable Adapter BIOS
        m_EnableBIOSCheckBox.setText(HBAConstants.getString("Enable_Host_Adapter"));
        m_EnableBIOSCheckBox.setTitle(HBAConstants.getString("ENABLE_HAB_PORT_BIOS_DESC"));
        // BIOS starts unchecked until loadParameterSettingsFromData runs. It keeps this default
        // when its same-value flag is clear, because the load step then writes no value.
        m_EnableBIOSCheckBox.setValue(false);
        m_EnableBIOSCheckBox.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				FibreNVRAMGUI settings = getCombinedAdapterSettings();
				PortBasicSettingFlags basicChangeFlags = getBasicChangeFlags();
				
				if(settings != null && basicChangeFlags != null) {
					boolean checked = m_EnableBIOSCheckBox.getValue();
					// A click that puts the box back to the stored BIOS value clears the flag.
					boolean changed = checked != settings.getEnableBios();
					basicChangeFlags.setEnaleBIOSBasicFlag(changed);
					m_Parent.enableWizardNextButton();
				}
			}
		});
        flexibleTable.setWidget(7, 0, m_EnableBIOSCheckBox);
        flexibleTable.getFlexCellFormatter().setColSpan(7, 0, 5);
        
        // Enable FC Tape Support
        m_EnableFCTapeSupportCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_fc_tape"));
        m_EnableFCTapeSupportCheckBox.setTitle(HBAConstants.getString("ENABLE_FC_TAPE_SUPPORT_DESC"));
        // Starts checked, but the load step always overwrites the FC tape value, unlike BIOS.
        m_EnableFCTapeSupportCheckBox.setValue(true);
        m_EnableFCTapeSupportCheckBox.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				FibreNVRAMGUI settings = getCombinedAdapterSettings();
				PortBasicSettingFlags basicChangeFlags = getBasicChangeFlags();

				if(settings != null && basicChangeFlags != null) {
					boolean checked = m_EnableFCTapeSupportCheckBox.getValue();
					// Same toggle rule as BIOS: the flag follows whether the box differs from the
					// stored FC tape state.
					boolean changed = checked != settings.getEnableFCTape();
					basicChangeFlags.setEnableFCTapeBasicFlag(changed);
					m_Parent.enableWizardNextButton();
				}
			}
		});

        flexibleTable.setWidget(8, 0, m_EnableFCTapeSupportCheckBox);
        flexibleTable.getFlexCellFormatter().setColSpan(8, 0, 5);

        flexibleTable.setWidget(9, 0, GuiUtils.getFillerLabel(null, "20px"));
        flexibleTable.getFlexCellFormatter().setColSpan(9, 0, 5);
        contentPanel.add(flexibleTable);
        
        add(contentPanel);
    }
    
    /**
     * Enforces connection and data rate combinations after a connection change. With a Trinity
     * adapter in the mix, only index 1 is allowed, so any other choice is moved to index 1 with an
     * alert. Otherwise, when Hilda is present, choosing index 0 while 16 Gb/s is selected drops
     * the rate to the 4 entry. The Baker rule runs after either branch.
     */
    void connectionOptionsListBox_actionPerformed() {
    	if(m_Parent == null || m_Parent.getDataSettingFromAdapters() == null)
    		return;
    	
        if (m_Parent.getDataSettingFromAdapters().hasTrinity()) {
            if ((m_ConnectionListBox != null) && (m_ConnectionListBox.getSelectedIndex() != 1)) { //Point to Point 1
                m_ConnectionListBox.setSelectedIndex(1);
                Window.alert(HBAConstants.getString("Hilda_P2P_Only_16G_value_wizard"));
            }
        } else {
            //Schultz only or Hilda/Schultz mixed
            if (m_Parent.getDataSettingFromAdapters().hasHilda()) {
                if ((m_ConnectionListBox != null) && (m_ConnectionListBox.getSelectedIndex() == 0)) { //Loop 0
                    if ((m_DataRateListBox != null)
                        && (m_DataRateListBox.getItemText(m_DataRateListBox.getSelectedIndex())
                                                                   .equalsIgnoreCase(HBAConstants.getString("fibre_nvram_6_data_rate")))) { //16 Gb/s
                        // Scans indices 2 down to 0 and selects each entry whose text is the 4
                        // entry. With several matches the lowest index is left selected, and only
                        // the first three entries are looked at.
                        for (int i = 2; i >= 0; i--) {
                            if (m_DataRateListBox.getItemText(i).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_4_data_rate"))) {
                                m_DataRateListBox.setSelectedIndex(i);
                            }
                        }
                        Window.alert(HBAConstants.getString("Hilda_Loop_Only_16G_value"));
                    }
                }
            }
        }

        // Runs after the Trinity/Hilda branch, so one change can fire both the Hilda and the Baker
        // rule, each with its own alert. For Baker, either 16 or 32 Gb/s with index 0 triggers the
        // drop.
        if (m_Parent.getDataSettingFromAdapters().hasBaker()) {
            if ((m_ConnectionListBox != null) && (m_ConnectionListBox.getSelectedIndex() == 0)) { //Loop 0
                if ((m_DataRateListBox != null)
                    && (m_DataRateListBox.getItemText(m_DataRateListBox.getSelectedIndex())
                                                               .equalsIgnoreCase(HBAConstants.getString("fibre_nvram_6_data_rate")) //16 Gb/s
                        || m_DataRateListBox.getItemText(m_DataRateListBox.getSelectedIndex())
                                                    .equalsIgnoreCase(HBAConstants.getString("fibre_nvram_7_data_rate")))) { //32 Gb/s
                    for (int i = 2; i >= 0; i--) {
                        if (m_DataRateListBox.getItemText(i).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_4_data_rate"))) {
                            m_DataRateListBox.setSelectedIndex(i);
                        }
                    }

                    Window.alert(HBAConstants.getString("Baker_Loop_Only_32G_value"));
                }
            }
        }
    }

    /**
     * Applies the same Hilda and Baker Loop rules as the connection handler, but after a data rate
     * change, and with no Trinity rule. Example: Hilda present, connection index 0, user picks 16
     * Gb/s; the selection is moved to the 4 entry found among indices 0 to 2, and an alert
     * explains why.
     */
    void dataRateListBox_actionPerformed() {
    	if(m_Parent == null || m_Parent.getDataSettingFromAdapters() == null)
    		return;
    	
        //Schultz only or Hilda/Schultz mixed
        if (m_Parent.getDataSettingFromAdapters().hasHilda()) {
            if ((m_ConnectionListBox != null) && (m_ConnectionListBox.getSelectedIndex() == 0)) { //Loop 0
                if ((m_DataRateListBox != null)
                    && (m_DataRateListBox.getItemText(m_DataRateListBox.getSelectedIndex())
                                                               .equalsIgnoreCase(HBAConstants.getString("fibre_nvram_6_data_rate")))) { //16 Gb/s
                    for (int i = 2; i >= 0; i--) {
                        if (m_DataRateListBox.getItemText(i).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_4_data_rate"))) {
                            m_DataRateListBox.setSelectedIndex(i);
                        }
                    }

                    Window.alert(HBAConstants.getString("Hilda_Loop_Only_16G_value"));
                }
            }
        }

        if (m_Parent.getDataSettingFromAdapters().hasBaker()) {
            if ((m_ConnectionListBox != null) && (m_ConnectionListBox.getSelectedIndex() == 0)) { //Loop 0
                if ((m_DataRateListBox != null)
                    && (m_DataRateListBox.getItemText(m_DataRateListBox.getSelectedIndex())
                                                               .equalsIgnoreCase(HBAConstants.getString("fibre_nvram_6_data_rate")) //16 Gb/s
                        || m_DataRateListBox.getItemText(m_DataRateListBox.getSelectedIndex())
                                                   .equalsIgnoreCase(HBAConstants.getString("fibre_nvram_7_data_rate")))) { //32 Gb/s
                    for (int i = 2; i >= 0; i--) {
                        if (m_DataRateListBox.getItemText(i).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_4_data_rate"))) {
                            m_DataRateListBox.setSelectedIndex(i);
                        }
                    }

                    Window.alert(HBAConstants.getString("Baker_Loop_Only_32G_value"));
                }
            }
        }
    }

    /**
     * Shared lookup for every handler and for the connection and data rate rules. It returns null
     * when there is no parent or the parent has no data yet, and each caller checks for null
     * before use.
     */
    public FibreNVRAMGUI getCombinedAdapterSettings() {
    	if(m_Parent != null && m_Parent.getDataSettingFromAdapters() != null)
    		return m_Parent.getDataSettingFromAdapters().getCombinedApdaterSettings();
    	return null;
    }
    
    /**
     * The handlers set their flags on whatever object this returns. saveData reads the
     * configuration's getBasicEnableFlags instead.
     */
    public PortBasicSettingFlags getBasicChangeFlags() {
    	if(m_Parent != null && m_Parent.getDataSettingFromAdapters() != null)
    		return m_Parent.getDataSettingFromAdapters().getBasicChangeFlags();
    	return null;
    }
    
    /**
     * Called in the shown code only by loadParameterSettingsFromData, to decide which stored
     * values are written into the widgets.
     */
    public PortBasicSettingFlags getBasicSameValueFlags() {
    	if(m_Parent != null && m_Parent.getDataSettingFromAdapters() != null)
    		return m_Parent.getDataSettingFromAdapters().getBasicSameValueFlags();
    	return null;
    }
 
    /**
     * Fills the widgets from the configuration using two flag sets. The configuration's enable
     * flags decide whether each widget is editable. The parent's same-value flags decide whether a
     * stored value is written into it, and a widget whose same-value flag is clear keeps its
     * current value. Returns before touching any widget if the config, its combined settings, its
     * enable flags or the same-value flags are null.
     */
    public void loadParameterSettingsFromData (PortParameterConfiguration config) {
    	if (config == null) 
    		return;
    	
    	
    	FibreNVRAMGUI adapterSettings = config.getCombinedApdaterSettings();
    	PortBasicSettingFlags basicFlags = config.getBasicEnableFlags();
    	PortBasicSettingFlags basicSameValueFlags = getBasicSameValueFlags();

    	if(adapterSettings == null || basicFlags == null || basicSameValueFlags == null) 
    		return;
    	//load gui from adapterSettings and basicFlags

    	// Connection Options
		loadConnectionListBox(config, adapterSettings, basicFlags);

		// Data Rate
		if(!config.has8G() && !config.has16G() && !config.hasBaker())
			m_DataRateListBox.addItem(HBAConstants.getString("fibre_nvram_0_data_rate"));
		// Entries are appended to what the list already holds, after the fixed index-0 entry from
		// jbInit, so the order of these checks is the order the user sees.
		if( !config.has16G() && !config.hasBaker())
			m_DataRateListBox.addItem(HBAConstants.getString("fibre_nvram_1_data_rate"));

		if(config.isAll4GNoDell())
			m_DataRateListBox.addItem(HBAConstants.getString("fibre_nvram_3_data_rate"));

        // Worked example for ports that are all 16G, not FCoE, not Baker, not flagged m_has16GN4
        // and not isAll4GNoDell. The 0 and 1 entries are skipped, and this block adds 3, 4 and 6,
        // so the list reads 2, 3, 4, 6.
        if (config.isAll8G() || config.isAll16G() || config.isAllBaker() || config.isAllSchultzHilda()) {
            if (!config.m_has16GN4 && !config.hasBaker()) {
                m_DataRateListBox.addItem(HBAConstants.getString("fibre_nvram_3_data_rate"));
            }

            m_DataRateListBox.addItem(HBAConstants.getString("fibre_nvram_4_data_rate"));

            //FCoE Schultz System Only or Schultz/Hilda
            if (config.isFCoE() && (config.isAllSchultz() || config.isAllHilda() || config.isAllSchultzHilda())) {
                m_DataRateListBox.addItem(HBAConstants.getString("fibre_nvram_5_data_rate"));
            }

            if (config.isAll16G() && !config.isFCoE()) {
                m_DataRateListBox.addItem(HBAConstants.getString("fibre_nvram_6_data_rate")); //16 Gb/s
            }

            // For an all-Baker mix without FCoE, 16 Gb/s is always added, and 32 Gb/s is added
            // unless m_has32GN32 is set.
            if (config.isAllBaker() && !config.isFCoE()) {
                m_DataRateListBox.addItem(HBAConstants.getString("fibre_nvram_6_data_rate")); //16 Gb/s
                if (!config.m_has32GN32) {
                    m_DataRateListBox.addItem(HBAConstants.getString("fibre_nvram_7_data_rate")); //32 Gb/s
                }
            }
        }

            // Selects the stored rate text. The box is editable only when the data rate enable
            // flag is set.
            m_DataRateListBox.setSelectedItem(adapterSettings.getDataRateType());
            m_DataRateListBox.setEnabled(basicFlags.getDataRateBasicFlag());

		// Max Frame Size
		if(basicSameValueFlags.getFrameSizeBasicFlag()) {
			String maxFrameLengh = Integer.toString(adapterSettings.getFrameSize());
			// For all FC-LITE ports, the shown size is replaced by the localized 2048 text. When
			// that lookup is non-null, the text is also written back into the combined settings,
			// so later handler comparisons use it.
			if(config.isAllFibreLit()) {
				maxFrameLengh = HBAConstants.getString("2048_bytes");//default 2048 for FC-LITE
				if(maxFrameLengh != null)
					adapterSettings.setFrameSize(maxFrameLengh);
			}
			m_FrameSizeListBox.setSelectedItem(maxFrameLengh);
		}
		// The enabled state is applied even when no value was loaded, so a field whose ports
		// differ can still be edited.
		m_FrameSizeListBox.setEnabled(basicFlags.getFrameSizeBasicFlag());

		// Enable Hard Loop ID
		if(basicSameValueFlags.getEnableHardLoopBasicFlag()) {
			m_EnableHardLoopCheckBox.setValue(adapterSettings.getEnableHardLoopId());
			m_HardLoopIdSpinner.getSpinner().setValue(adapterSettings.getHardLoopId(), true);
		}
		// This enable flag governs the check box directly and, below, also gates the spinner.
		boolean enabled = basicFlags.getEnableHardLoopBasicFlag();
		m_EnableHardLoopCheckBox.setEnabled(enabled);

		// Hard Loop ID
		boolean checked = m_EnableHardLoopCheckBox.getValue() && enabled;
		// The spinner is editable only when the box is both checked and editable. For example, a
		// box that is checked but disabled leaves the spinner disabled.
		m_HardLoopIdSpinner.setEnabled(checked);

		// Loop Reset Delay
		if(basicSameValueFlags.getLoopResetBasicFlag())
			m_LoopResetDelaySpinner.getSpinner().
								setValue(adapterSettings.getLoopResetDelay(), true);
		// Loop reset editability depends only on its own enable flag, whether or not a value was
		// loaded above.
		m_LoopResetDelaySpinner.setEnabled(
				basicFlags.getLoopResetBasicFlag());

		// Enable Adapter BIOS
		if(basicSameValueFlags.getEnaleBIOSBasicFlag())
			m_EnableBIOSCheckBox.setValue(adapterSettings.getEnableBios());
		// BIOS editability likewise comes from its enable flag alone.
		m_EnableBIOSCheckBox.setEnabled(basicFlags.getEnaleBIOSBasicFlag());

		// Enable FC Tape Support
        if(config.isAllSolaris() && config.isAllQLGCDriver()) {
            // Solaris ports that all use the QLGC driver get a different label text. The value and
            // enabled state below apply either way.
            m_EnableFCTapeSupportCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_fc_tape_qlc"));
        }
		// Unlike the other settings, the FC tape value is loaded without checking a same-value
		// flag.
		m_EnableFCTapeSupportCheckBox.setValue(adapterSettings.getEnableFCTape());
		m_EnableFCTapeSupportCheckBox.setEnabled(basicFlags.getEnableFCTapeBasicFlag());
    }

	/**
	 * Builds the connection entries in a fixed order, so index 0 is always the first entry added
	 * below, and the index checks in the connection rules depend on that. Example for an
	 * all-Typhoon mix that is not FCoE P2P and is isAllP2POrLoop: the entries are 0_loop, 1_point,
	 * 2_loop, 3_point. Expects non-null arguments, which loadParameterSettingsFromData ensures.
	 * Entries are appended to any already present.
	 */
	public void loadConnectionListBox (
			PortParameterConfiguration config,
			FibreNVRAMGUI adapterSettings, 
			PortBasicSettingFlags basicFlags) {
	    if(config.isFCoEP2P()) {
            m_ConnectionListBox.addItem(HBAConstants.getString("fibre_nvram_0_fabric"));
        } else {
            m_ConnectionListBox.addItem(HBAConstants.getString("fibre_nvram_0_loop"));
        }

		if(config.isAllTyphoon()) {
			m_ConnectionListBox.addItem(HBAConstants.getString("fibre_nvram_1_point"));
			if(!config.isFCoEP2P())
				m_ConnectionListBox.addItem(HBAConstants.getString("fibre_nvram_2_loop"));
		}
		if (config.isAllP2POrLoop() && !config.isFCoEP2P()) {
			m_ConnectionListBox.addItem(HBAConstants.getString("fibre_nvram_3_point"));
		}
		
		m_ConnectionListBox.setSelectedItem(adapterSettings.getConnectionType());
		m_ConnectionListBox.setEnabled(basicFlags.getConnectionBasicFlag());
	}
	
	/**
	 * Writes widget values back into the configuration's combined settings, but only for settings
	 * whose flag in getBasicEnableFlags is set; other fields keep their loaded values. List boxes
	 * pass their selected entry text, and spinners pass their text box text. Nothing is written
	 * when the config or either object is null.
	 */
	public void saveData(PortParameterConfiguration config) {
		if(config == null)
			return;
		FibreNVRAMGUI adapterSettings = config.getCombinedApdaterSettings();
		PortBasicSettingFlags basicChangeFlags = config.getBasicEnableFlags();
		if(adapterSettings == null || basicChangeFlags == null) 
    		return ;
		//save all gui data to config here

		if (basicChangeFlags.getConnectionBasicFlag()){
			//Connection	
			adapterSettings.setConnectionType(m_ConnectionListBox.getSelectedItem());
		}

		if(basicChangeFlags.getDataRateBasicFlag()){
			// Data Rate
			adapterSettings.setDataRate(m_DataRateListBox.getSelectedItem());
		}

		if(basicChangeFlags.getFrameSizeBasicFlag()){
			// Max Frame Size
			adapterSettings.setFrameSize(m_FrameSizeListBox.getSelectedItem());
		}

		if (basicChangeFlags.getEnableHardLoopBasicFlag()){
			// Enable Hard Loop ID
			adapterSettings.setEnableHardLoopId(m_EnableHardLoopCheckBox.getValue());
		}

		if (basicChangeFlags.getHardLoopIDBasicFlag()){
			// Hard Loop ID
			adapterSettings.setHardLoopId(m_HardLoopIdSpinner.getTextBox().getText());
		}

		// Loop Reset Delay
		if (basicChangeFlags.getLoopResetBasicFlag()){
			adapterSettings.setLoopResetDelay(m_LoopResetDelaySpinner.getTextBox().getText());
		}

		// Enable Adapter BIOS
		if (basicChangeFlags.getEnaleBIOSBasicFlag()){
			adapterSettings.setEnableBios(m_EnableBIOSCheckBox.getValue());
		}

		// Enable FC-TAPE support
		if (basicChangeFlags.getEnableFCTapeBasicFlag()){
			adapterSettings.setEnableFCTape(m_EnableFCTapeSupportCheckBox.getValue());
		}
	}
	
	/**
	 * Builds a summary with one line per set flag: a tab, the setting name, the current widget
	 * value and a newline. The fixed order lists Enable Hard Loop ID after Enable Adapter BIOS.
	 * Example: with only the connection and BIOS flags set, the result is the connection line
	 * followed by "Enable Adapter BIOS = true". A null flag object, or no set flags, yields an
	 * empty string.
	 */
	public String buildConfirmationText(PortBasicSettingFlags basicChangeFlags) {
		if(basicChangeFlags == null)
			return "";
		String outputString = "";

		if (basicChangeFlags.getConnectionBasicFlag()){
			// Connection
			outputString += "\tConnection = "
				+ m_ConnectionListBox.getSelectedItem() + "\n";
		}

		if(basicChangeFlags.getDataRateBasicFlag()){
			// Data Rate
			outputString += "\tData Rate = "
				+  m_DataRateListBox.getSelectedItem() + "\n";
		}
		if (basicChangeFlags.getFrameSizeBasicFlag()){
			// Max Frame Size
			outputString += "\tMax Frame Size= "
				+ m_FrameSizeListBox.getSelectedItem() + "\n";
		}

		if(basicChangeFlags.getHardLoopIDBasicFlag()){
			// Hard Loop ID
			outputString += "\tHard Loop ID = "
				+ m_HardLoopIdSpinner.getTextBox().getText() + "\n";
		}

		if (basicChangeFlags.getLoopResetBasicFlag()){
			// Loop Reset Delay
			outputString += "\tLoop Reset Delay = "
				+ m_LoopResetDelaySpinner.getTextBox()
				.getText() + "\n";
		}

		if (basicChangeFlags.getEnaleBIOSBasicFlag()){
			// Enable Adapter BIOS
			outputString += "\tEnable Adapter BIOS = "
				+ m_EnableBIOSCheckBox.getValue() + "\n";
		}

		if (basicChangeFlags.getEnableHardLoopBasicFlag()){
			// Enable Hard Loop ID
			outputString += "\tEnable Hard Loop ID = "
				+ m_EnableHardLoopCheckBox.getValue() + "\n";
		}

		if (basicChangeFlags.getEnableFCTapeBasicFlag()){
			// Enable FC Tape
			outputString += "\tEnable FC Tape = "
				+ m_EnableFCTapeSupportCheckBox.getValue() + "\n";
		}

		return outputString;
	}

	/**
	 * Returns -1 when no adapter is held, otherwise that adapter's number.
	 */
	public int getAdapterNumber() {
		if (m_PortAdapter == null)
			return -1;
		return m_PortAdapter.getAdapterNumber();
	}

	/**
	 * Sets one enabled state on all eight controls at once. It ignores the per-setting flags and
	 * the hard loop check box state that the load step uses, so enabling here also makes the hard
	 * loop spinner editable while its box is unchecked.
	 */
	public void enableAllWidgets(boolean enabled) {
		m_ConnectionListBox.setEnabled(enabled);
		m_DataRateListBox.setEnabled(enabled);
		m_FrameSizeListBox.setEnabled(enabled);
		m_EnableHardLoopCheckBox.setEnabled(enabled);
		m_HardLoopIdSpinner.setEnabled(enabled);
		m_LoopResetDelaySpinner.setEnabled(enabled);
		m_EnableBIOSCheckBox.setEnabled(enabled);
		m_EnableFCTapeSupportCheckBox.setEnabled(enabled);
	}

}
