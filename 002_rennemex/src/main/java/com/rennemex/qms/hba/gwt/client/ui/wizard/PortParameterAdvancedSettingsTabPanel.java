/*
 * Builds one wizard tab that edits advanced Fibre port settings: operation mode, interrupt delay,
 * execution throttle, retry counts, link-down timeout, LUNs per target and several on/off options,
 * all laid out in a single FlexTable. It keeps no setting data of its own. It reaches the parent's
 * data object through getDataSettingFromAdapters for the combined adapter settings and three flag
 * sets: change, same-value and enable. Every widget handler compares the widget against the
 * combined settings, writes the result into the change flags and asks the parent to refresh its
 * Next button. loadParameterSettingsFromData pushes stored values into the widgets and sets which
 * ones are enabled. saveData and buildConfirmationText then act only on fields whose change flag
 * is set. jbInit must run before any load, save, enable or attachIds call, because it creates the
 * spinners and list boxes those methods dereference.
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
import com.rennemex.qms.hba.gwt.client.ui.wizard.PortParameterConfiguration.PortAdvancedSettingFlags;

import java.util.HashMap;
import java.util.Map;

/**
 * A vertical panel that wraps a horizontal panel, which in turn holds the settings table. Apart
 * from widget state, it holds only the parent link and an adapter reference. All setting values
 * and flags are read from and written to the parent's data object.
 */
public class PortParameterAdvancedSettingsTabPanel extends VerticalPanel
{
	
	/////////GUI Objects for all of the widgets, another panel, and the label for the top of the panel ///////
	ConfigWizardPortParameterTabPanel m_Parent					= null;
	AdapterInfoTopPanel					m_HeaderPanel			= null;
	/**
	 * Only getAdapterNumber reads this field. While it is null, that method returns -1.
	 */
	private Adapter					m_PortAdapter				= null;
	private SANsurferStaticLabel		m_OperationModeLabel		= new SANsurferStaticLabel();				
	/**
	 * The list boxes and spinners start as null and are created in jbInit, while the labels and
	 * check boxes are created here with the field. Code that touches the public widgets before
	 * construction finishes would see null.
	 */
	public ListBoxGWT				m_OperationModeListBox		= null;
	private SANsurferStaticLabel		m_InterruptDelayTimerLabel	= new SANsurferStaticLabel();				
	public QValueSpinner				m_InterruptDelayTimerSpinner	= null;
	private SANsurferStaticLabel		m_ExecutionThrottleLabel	= new SANsurferStaticLabel();
	public QValueSpinner				m_ExecutionThrottleSpinner		= null;
	private SansurferCheckBox		m_EnableErrorLoggingCheckBox	= new SansurferCheckBox();
	private SANsurferStaticLabel		m_LoginRetryCountLabel		= new SANsurferStaticLabel();
	public QValueSpinner				m_LoginRetryCountSpinner		= null;
	private SansurferCheckBox		m_EnableLipResetCheckBox	= new SansurferCheckBox();
	private SANsurferStaticLabel		m_PortDownRetryCountLabel	= new SANsurferStaticLabel();
	public QValueSpinner				m_PortDownRetryCountSpinner	= null;
	private SansurferCheckBox		m_EnableLipFullLoginCheckBox	= new SansurferCheckBox();
	private SANsurferStaticLabel		m_LinkDownTimeoutLabel		= new SANsurferStaticLabel();
	public QValueSpinner				m_LinkDownTimeoutSpinner	= null;
	private SansurferCheckBox		m_EnableTargetResetCheckBox	= new SansurferCheckBox();
	private SANsurferStaticLabel		m_LUNsPerTargetLabel		= new SANsurferStaticLabel();
	public ListBoxGWT				m_LUNsPerTargetListBox		= null;
	private SansurferCheckBox		m_EnableReassemblyCheckBox	= new SansurferCheckBox();
	private SansurferCheckBox		m_FastErrorRepotingCheckBox	= new SansurferCheckBox();
	private SansurferCheckBox		m_LinkDownErrorCheckBox		= new SansurferCheckBox();
	private SansurferCheckBox		m_EnabledLRCheckBox			= new SansurferCheckBox();
	
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////	Constructor for this Panel
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public PortParameterAdvancedSettingsTabPanel(ConfigWizardPortParameterTabPanel tabPanelParent)
	{
		// A failure during layout is not thrown to the caller. It is printed and shown in a
		// browser alert, so the object still exists but may lack some widgets. Later calls such as
		// enableAllWidgets could then fail on a null spinner or list box.
		try
		{
			// The parent is stored before jbInit. The handlers created there call m_Parent and the
			// accessors that go through it whenever an event fires.
			m_Parent = tabPanelParent;
			jbInit();
			
		}//try
		catch(Exception e)
		{
			e.printStackTrace();
			Window.alert("PortParameterAdvancedSettingsTabPanel: construction exception: " + e.getMessage());
		}//catch
		
	}//end constructoor
	
	//////////////////////////////////////////////////////////
	//				Finaize
	/////////////////////////////////////////////////////////
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
	}//end finalize
	
	/////////////////////////////////////////////////
	////				jBinit					/////	
	////	Purpose:	init gui
	/////////////////////////////////////////////////
	private void jbInit()
	{
		// Layout is one horizontal panel filling the tab, holding one FlexTable. Labels sit in the
		// left columns and their editors to the right, and check boxes span two columns so the
		// label and editor pairs in column 2 and beyond line up.
		HorizontalPanel contentPanel = new HorizontalPanel();
		contentPanel.setSize("100%", "100%");
		
		FlexTable tmpFlexibleTable = new FlexTable();
		tmpFlexibleTable.setSize("100%", "100%");
		tmpFlexibleTable.setCellPadding(2);
		tmpFlexibleTable.setCellSpacing(2);
		// Row 0 holds only a 20px filler spanning four columns. It gives vertical space above the
		// first setting row.
		tmpFlexibleTable.setWidget(0, 0, GuiUtils.getFillerLabel(null, "20px"));
		tmpFlexibleTable.getFlexCellFormatter().setColSpan(0, 0, 4);
		
		//	Operation Mode label
		m_OperationModeLabel.setText(HBAConstants.getString("fibre_nvram_op_mode"));
		m_OperationModeLabel.setTitle(HBAConstants.getString("OPERATION_MODE_DESC"));
		// Rows and columns are fixed here. Operation mode takes row 1, interrupt delay and
		// throttle share row 2, and each later row pairs a check box on the left with a labelled
		// spinner or list box on the right.
		tmpFlexibleTable.setWidget(1, 0, m_OperationModeLabel);
		
		//	Operation Mode Drop Down Box
		m_OperationModeListBox = new ListBoxGWT();
		// The list box is much wider than the other editors, and its column span of 4 below lets
		// it stretch across the table.
		m_OperationModeListBox.setSize("470px", "20px");
		//	Add the Operation modes to the listBox
		m_OperationModeListBox.addItem(HBAConstants.getString("fibre_nvram_0_no_mul"));
		m_OperationModeListBox.addItem(HBAConstants.getString("fibre_nvram_5_mul"));
		m_OperationModeListBox.addItem(HBAConstants.getString("fibre_nvram_6_mul"));
		// This handler runs on each selection change. It flags the operation mode as changed when
		// the selected text differs from the stored operation type, compared after trimming and
		// ignoring case. It then applies the index 0 rule to the interrupt delay spinner and
		// notifies the parent. If the parent has no settings or flags yet, it returns before
		// touching any flag or widget.
		m_OperationModeListBox.addChangeHandler(new ChangeHandler() {
			
			@Override
			public void onChange(ChangeEvent event) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				boolean isZeroMode = false;
				
				// With no parent data there is nothing to compare against. The handler exits
				// without updating flags or the Next button, and every handler in this class
				// repeats this guard.
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// When the stored operation type is null, no change is recorded, whatever item is
				// selected.
				boolean tmpChangedValue = false;
				//	See if the value was changed 
				if ( tmpAdapterSettings.getOperationType() != null )
					tmpChangedValue = !(m_OperationModeListBox.getSelectedItem().trim().equalsIgnoreCase(tmpAdapterSettings.getOperationType().trim()));
				else
					tmpChangedValue = false;
				// The flag holds the current difference, not the history. Selecting another mode
				// and then back to the stored one sets it true and then false again, so saveData
				// writes the mode only if it still differs.
				tmpAdvancedChangeFlags.setOperationAdvancedFlag(tmpChangedValue);
					
				//	If select item == 0 (index == 0) disable the interrupt delay timer
				String tmpString = HBAConstants.getString("fibre_nvram_0_no_mul");
				// The zero mode test uses the selected index, not text. It does not depend on the
				// localized string comparison on the lines just after it.
				isZeroMode = ( m_OperationModeListBox.getSelectedIndex() == 0);
				if ( tmpString != null)
					tmpChangedValue = (m_OperationModeListBox.getSelectedItem().trim().equalsIgnoreCase(tmpString.trim()));
				
				if ( isZeroMode ) {
					// In index 0 mode the spinner is reset to the stored interrupt delay and its
					// change flag is cleared. A delay edited before switching modes is therefore
					// neither saved nor listed in the confirmation text.
					m_InterruptDelayTimerSpinner.getSpinner().setValue( tmpAdapterSettings.getInterruptDelay(), true);
					tmpAdvancedChangeFlags.setIntDelayAdvancedFlag(false);	
				}//if
				// The spinner is re-enabled as soon as a non-zero index is chosen. Its value then
				// stays at whatever it held, which after a zero mode pass is the stored delay.
				m_InterruptDelayTimerSpinner.setEnabled(!isZeroMode);
					
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
					
				
			}//end onChange
		});
		tmpFlexibleTable.setWidget(1, 1, m_OperationModeListBox);
		tmpFlexibleTable.getFlexCellFormatter().setColSpan(1, 1, 4);
		
		//	Interrupt Delay Timer Label
		m_InterruptDelayTimerLabel.setText(HBAConstants.getString("fibre_nvram_itpt_delay"));
		m_InterruptDelayTimerLabel.setTitle(HBAConstants.getString("INTERRUPT_DELAY_TIMER_DESC"));
		tmpFlexibleTable.setWidget(2, 0, m_InterruptDelayTimerLabel);
		
		//	Interrupt Delay Timer (Spinner - Text Box)
		m_InterruptDelayTimerSpinner = new QValueSpinner(0, 0, 255);
		m_InterruptDelayTimerSpinner.setSize("80px", "20px");
		m_InterruptDelayTimerSpinner.getTextBox().setWidth("80px");
		// Spinner listeners run on each value change. Because of that, the change flag follows
		// every step of the arrows or typed value, not just the final one.
		m_InterruptDelayTimerSpinner.getSpinner().addSpinnerListener(new SpinnerListener() {
			
			@Override
			public void onSpinning(long value) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// Compares the spinner's long value with the stored delay. For example, stored 3
				// and spun to 4 gives true, and spun back to 3 gives false again, so an edit that
				// returns to the original is not treated as a change.
				boolean tmpChangedValue = (m_InterruptDelayTimerSpinner.getSpinner().getValue() != tmpAdapterSettings.getInterruptDelay());
				tmpAdvancedChangeFlags.setIntDelayAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		// This places the interrupt delay editor in column 1 of row 2, left of the throttle pair
		// in columns 3 and 4.
		tmpFlexibleTable.setWidget(2, 1, m_InterruptDelayTimerSpinner);
		
		//	Execution Throttle Label
		m_ExecutionThrottleLabel.setText(HBAConstants.getString("Execution_Throttle_"));
		m_ExecutionThrottleLabel.setTitle(HBAConstants.getString("EXECUTION_THROTTLE_DESC"));
		tmpFlexibleTable.setWidget(2, 3, m_ExecutionThrottleLabel);
		
		//	Execution Throttle Text Box
		m_ExecutionThrottleSpinner = new QValueSpinner(1, 1, 65535);
		m_ExecutionThrottleSpinner.setSize("80px", "20px");
		m_ExecutionThrottleSpinner.getTextBox().setWidth("80px");
		m_ExecutionThrottleSpinner.getSpinner().addSpinnerListener(new SpinnerListener() {
			
			@Override
			public void onSpinning(long value) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// This works like the interrupt delay check but against the stored execution
				// throttle. A throttle spun from 16 to 32 sets the throttle flag, and returning to
				// 16 clears it.
				boolean tmpChangedValue = (m_ExecutionThrottleSpinner.getSpinner().getValue() != tmpAdapterSettings.getExecutionThrottle());
				tmpAdvancedChangeFlags.setThrottleAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		tmpFlexibleTable.setWidget(2, 4, m_ExecutionThrottleSpinner);
		
		//	Enable Error Logging Check Box
		m_EnableErrorLoggingCheckBox.setText(HBAConstants.getString("Enable_Extended_Error"));
		m_EnableErrorLoggingCheckBox.setTitle(HBAConstants.getString("EXTENDED_ERROR_LOGGING_DESC"));
		// Check box handlers fire on click and compare the new checked state with the stored
		// boolean. Two clicks return the box to its stored state, so the flag ends up false.
		m_EnableErrorLoggingCheckBox.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event)
			{
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// Recorded as changed only while the box differs from the stored extended error
				// logging setting.
				boolean tmpChangedValue = (m_EnableErrorLoggingCheckBox.getValue() != tmpAdapterSettings.getEnableExtendedErrorLogging());
				tmpAdvancedChangeFlags.setExtLoggingAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		tmpFlexibleTable.setWidget(3, 0, m_EnableErrorLoggingCheckBox);
		// Spanning two columns keeps each check box clear of the label in column 2 on the same
		// row.
		tmpFlexibleTable.getFlexCellFormatter().setColSpan(3, 0, 2);
		
		//	Login Retry Count Label
		m_LoginRetryCountLabel.setText(HBAConstants.getString("Login_Retry_Count_"));
		m_LoginRetryCountLabel.setTitle(HBAConstants.getString("LOGIN_RETRY_COUNT_DESC"));
		tmpFlexibleTable.setWidget(3, 2, m_LoginRetryCountLabel);
		
		
		//	Login Retry Count Text Box
		m_LoginRetryCountSpinner = new QValueSpinner(0, 0, 255);
		m_LoginRetryCountSpinner.setSize("80px", "20px");
		m_LoginRetryCountSpinner.getTextBox().setWidth("80px");
		m_LoginRetryCountSpinner.getSpinner().addSpinnerListener(new SpinnerListener() {
			
			@Override
			public void onSpinning(long value) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// The login retry count flag becomes true only while the spinner differs from the
				// stored count, for example stored 8 and spun to 9.
				boolean tmpChangedValue = (m_LoginRetryCountSpinner.getSpinner().getValue() != tmpAdapterSettings.getLoginRetryCount());
				tmpAdvancedChangeFlags.setLoginRetryAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
	
		tmpFlexibleTable.setWidget(3, 3, m_LoginRetryCountSpinner);
		
		
		//	Enable LIP Reset Check Box
		m_EnableLipResetCheckBox.setText(HBAConstants.getString("Enable_LIP_Reset"));
		m_EnableLipResetCheckBox.setTitle(HBAConstants.getString("ENABLE_LIP_RESET_DESC"));
		// Checked before any data is loaded. loadParameterSettingsFromData overwrites it only when
		// the same-value flag for LIP reset is set, so otherwise it stays checked.
		m_EnableLipResetCheckBox.setValue(true);
		m_EnableLipResetCheckBox.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// The LIP reset flag tracks whether the box currently differs from the stored
				// setting.
				boolean tmpChangedValue = (m_EnableLipResetCheckBox.getValue() != tmpAdapterSettings.getEnableLipReset());
				tmpAdvancedChangeFlags.setLIPResetAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		
		tmpFlexibleTable.setWidget(4, 0, m_EnableLipResetCheckBox);
		tmpFlexibleTable.getFlexCellFormatter().setColSpan(4, 0, 2);
		
		//	Port Down Retry Count Label
		m_PortDownRetryCountLabel.setText(HBAConstants.getString("Port_Down_Rety_Count_"));
		m_PortDownRetryCountLabel.setTitle(HBAConstants.getString("PORT_DOWN_RETRY_COUNT_DESC"));
		tmpFlexibleTable.setWidget(4, 2, m_PortDownRetryCountLabel);
		
		//	Port Down Retry Count Text Box
		m_PortDownRetryCountSpinner = new QValueSpinner(0, 0, 255);
		m_PortDownRetryCountSpinner.setSize("80px", "20px");
		m_PortDownRetryCountSpinner.getTextBox().setWidth("80px");
		m_PortDownRetryCountSpinner.getSpinner().addSpinnerListener(new SpinnerListener() {
			
			@Override
			public void onSpinning(long value) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// The port down retry flag follows the difference between the spinner and the
				// stored port down retry count.
				boolean tmpChangedValue = (m_PortDownRetryCountSpinner.getSpinner().getValue() != tmpAdapterSettings.getPortDownRetryCount());
				tmpAdvancedChangeFlags.setPortDownRetryAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		
		tmpFlexibleTable.setWidget(4, 3, m_PortDownRetryCountSpinner);
		
		//	Enable LIP Full Login Check Box
		m_EnableLipFullLoginCheckBox.setText(HBAConstants.getString("Enable_LIP_Full_Login"));
		m_EnableLipFullLoginCheckBox.setTitle(HBAConstants.getString("ENABLE_LIP_FULL_LOGIN_DESC"));
		m_EnableLipFullLoginCheckBox.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// The LIP full login flag tracks whether the box differs from the stored setting.
				boolean tmpChangedValue = (m_EnableLipFullLoginCheckBox.getValue() != tmpAdapterSettings.getEnableLipFullLogin());
				tmpAdvancedChangeFlags.setLIPFullLoginAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		tmpFlexibleTable.setWidget(5, 0, m_EnableLipFullLoginCheckBox);
		tmpFlexibleTable.getFlexCellFormatter().setColSpan(5, 0, 2);
		

		//	Link Down Timeout Label
		m_LinkDownTimeoutLabel.setText(HBAConstants.getString("Link_Down_Count_"));
		m_LinkDownTimeoutLabel.setTitle(HBAConstants.getString("LINK_DOWN_TIMEOUT_DESC"));
		tmpFlexibleTable.setWidget(5, 2, m_LinkDownTimeoutLabel);
		
		//	Link Down Timeout Text Box
		m_LinkDownTimeoutSpinner = new QValueSpinner(0, 0, 240);
		m_LinkDownTimeoutSpinner.setSize("80px", "20px");
		m_LinkDownTimeoutSpinner.getTextBox().setWidth("80px");
		m_LinkDownTimeoutSpinner.getSpinner().addSpinnerListener(new SpinnerListener() {
			
			@Override
			public void onSpinning(long value) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// Stored 30 and spun to 45 sets the link-down timeout flag, and spinning back to
				// 30 clears it.
				boolean tmpChangedValue = (m_LinkDownTimeoutSpinner.getSpinner().getValue() != tmpAdapterSettings.getLinkDownTimeout());
				tmpAdvancedChangeFlags.setLinkDownTimeoutAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		tmpFlexibleTable.setWidget(5, 3, m_LinkDownTimeoutSpinner);
		
		
		//	Enable Target Reset Check Box
		m_EnableTargetResetCheckBox.setText(HBAConstants.getString("Enable_Target_Reset"));
		m_EnableTargetResetCheckBox.setTitle(HBAConstants.getString("ENABLE_TARGET_RESET_DESC"));
		// Like LIP reset, this box starts checked. It keeps that state unless load finds a set
		// same-value flag for target reset.
		m_EnableTargetResetCheckBox.setValue(true);
		m_EnableTargetResetCheckBox.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// The target reset flag is true only while the box differs from the stored value.
				boolean tmpChangedValue = (m_EnableTargetResetCheckBox.getValue() != tmpAdapterSettings.getEnableTargetReset());
				tmpAdvancedChangeFlags.setTargetResetAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		tmpFlexibleTable.setWidget(6, 0, m_EnableTargetResetCheckBox);
		tmpFlexibleTable.getFlexCellFormatter().setColSpan(6, 0, 2);
		
		//	LUNs per Target Label
		m_LUNsPerTargetLabel.setText(HBAConstants.getString("LUNs_per_Target_"));
		m_LUNsPerTargetLabel.setTitle(HBAConstants.getString("LUN_PER_TARGET_DESC"));
		tmpFlexibleTable.setWidget(6, 2, m_LUNsPerTargetLabel);
		
		//	LUNs per Target List box
		m_LUNsPerTargetListBox = new ListBoxGWT();
		// The item texts come from HBAConstants lookups keyed by the numbers. The change handler
		// and load compare them with Integer.toString of the stored count, so they match only if
		// each lookup returns that plain number. Stored 128 with "128" selected gives no change.
		m_LUNsPerTargetListBox.addItem(HBAConstants.getString("0"));
		m_LUNsPerTargetListBox.addItem(HBAConstants.getString("8"));
		m_LUNsPerTargetListBox.addItem(HBAConstants.getString("16"));
		m_LUNsPerTargetListBox.addItem(HBAConstants.getString("32"));
		m_LUNsPerTargetListBox.addItem(HBAConstants.getString("64"));
		m_LUNsPerTargetListBox.addItem(HBAConstants.getString("128"));
		m_LUNsPerTargetListBox.addItem(HBAConstants.getString("256"));
		m_LUNsPerTargetListBox.setSize("96px", "20px");
		m_LUNsPerTargetListBox.addChangeHandler(new ChangeHandler() {
			
			@Override
			public void onChange(ChangeEvent event) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// Change is detected by comparing the selected text with the stored count as an
				// exact match.
				boolean tmpChangedValue =  (m_LUNsPerTargetListBox.getSelectedItem().trim().equals(Integer.toString(tmpAdapterSettings.getLunsPerTarget())) ? false : true);
				// Any selection whose trimmed text is not exactly the stored count's decimal
				// string counts as a change.
				tmpAdvancedChangeFlags.setLUNsAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		
		tmpFlexibleTable.setWidget(6, 3, m_LUNsPerTargetListBox);
		
		//	Enable Reassembly Check Box
		m_EnableReassemblyCheckBox.setText(HBAConstants.getString("ENABLE_OUT_OF_ORDER_FRAME_REASSEMBLY_"));
		m_EnableReassemblyCheckBox.setTitle(HBAConstants.getString("ENABLE_OUT_OF_ORDER_FRAME_DESC"));
		m_EnableReassemblyCheckBox.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// The out-of-order frame reassembly flag is true only while the box differs from
				// the stored setting.
				boolean tmpChangedValue = (m_EnableReassemblyCheckBox.getValue() != tmpAdapterSettings.getEnableOutOfOrderFrameReassembly());
				tmpAdvancedChangeFlags.setOutOfOrderFrameReassemblyAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		tmpFlexibleTable.setWidget(7, 0, m_EnableReassemblyCheckBox);
		tmpFlexibleTable.getFlexCellFormatter().setColSpan(7,0, 2);
		
		//	Solaris Fast Error Reporting Check Box
		m_FastErrorRepotingCheckBox.setText(HBAConstants.getString("Solaris_Fast_Error_Reporting"));
		m_FastErrorRepotingCheckBox.setTitle(HBAConstants.getString("SOLARIS_FAST_ERROR_REPORT_DESC"));
		// The same click handler pattern is used here. Load disables this box whenever the data is
		// not all Solaris, so clicks can only arrive in the Solaris case.
		m_FastErrorRepotingCheckBox.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// The fast error reporting flag follows the difference between the box and the
				// stored value.
				boolean tmpChangedValue = (m_FastErrorRepotingCheckBox.getValue() != tmpAdapterSettings.getFastErrorReporting());
				tmpAdvancedChangeFlags.setFastErrorAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		tmpFlexibleTable.setWidget(7, 2, m_FastErrorRepotingCheckBox);
		tmpFlexibleTable.getFlexCellFormatter().setColSpan(7,2, 2);
		
		//	Solaris Link Down Error Check Box
		m_LinkDownErrorCheckBox.setText(HBAConstants.getString("LINK_DOWN_ERROR_"));
		m_LinkDownErrorCheckBox.setTitle(HBAConstants.getString("SOLARIS_LINK_DONW_ERROR_DESC"));
		// Like the fast error box, this one is enabled by load only when every selected adapter is
		// Solaris.
		m_LinkDownErrorCheckBox.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// The link down error flag is true only while the box differs from the stored
				// value.
				boolean tmpChangedValue = (m_LinkDownErrorCheckBox.getValue() != tmpAdapterSettings.getLinkDownError());
				tmpAdvancedChangeFlags.setLinkDownErrorAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		// This box sits alone in column 3 of row 8, with no column span.
		tmpFlexibleTable.setWidget(8, 3, m_LinkDownErrorCheckBox);
		
		//	Enable LR Check Box
		m_EnabledLRCheckBox.setText(HBAConstants.getString("Enable_LR"));
		m_EnabledLRCheckBox.setTitle(HBAConstants.getString("ENABLE_LR_DESC"));
		m_EnabledLRCheckBox.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				FibreNVRAMGUI tmpAdapterSettings = getCombinedAdapterSettings();
				PortAdvancedSettingFlags tmpAdvancedChangeFlags = getAdvancedChangeFlags();
				
				if ( tmpAdapterSettings == null || tmpAdvancedChangeFlags == null) {
					return;
				}
				
				// The LR flag follows the difference between the box and the stored LR setting.
				boolean tmpChangedValue = (m_EnabledLRCheckBox.getValue() != tmpAdapterSettings.getEnableLR());
				tmpAdvancedChangeFlags.setEnableLRAdvancedFlag(tmpChangedValue);	
						
				//  let the wizard update its next button
				m_Parent.enableWizardNextButton();
			}
		});
		tmpFlexibleTable.setWidget(9, 0, m_EnabledLRCheckBox);
		tmpFlexibleTable.getFlexCellFormatter().setColSpan(9,0,2);
		// A 20px filler in the last row pads the bottom of the table, matching the one in row 0.
		tmpFlexibleTable.setWidget(9, 2, GuiUtils.getFillerLabel(null, "20px"));

		contentPanel.add(tmpFlexibleTable);
		// Everything is added to this panel only once, at the end of construction, so the tab
		// appears fully laid out.
		add(contentPanel);
	}//jbit

	//////////////////////////////////////////////////////////////////////////////////////////////
	//////	Accessor to the adapter nvram settings stored in the parent (if it is set)..
	//////		Purpose: used to get combined adapter settings with the settings stored here
	//////////////////////////////////////////////////////////////////////////////////////////////
	public FibreNVRAMGUI getCombinedAdapterSettings()
	{
		//if the parent doesn't have set then we don't have any data to hook into
		if ( m_Parent != null && m_Parent.getDataSettingFromAdapters() != null)
			return m_Parent.getDataSettingFromAdapters().getCombinedApdaterSettings();
		else
			return null;
		
	}//end getCombinedAdapterSettings
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////	 Accessor for advanced change (flag) to on the parent settings data
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	public PortAdvancedSettingFlags getAdvancedChangeFlags()
	{
		// Like getCombinedAdapterSettings, this returns null when there is no parent or the parent
		// has no data yet. Every handler treats either null as nothing to track and returns early.
		// The flags are shared with the parent, so handler writes are seen by the parent's Next
		// button logic.
		if ( m_Parent != null && m_Parent.getDataSettingFromAdapters() != null)
			return m_Parent.getDataSettingFromAdapters().getAdvancedChangeFlags();
		else
			return null;
	}//getAdvancedChangeFlags
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////	 Accessor for the advanced same value flags (flag) to the parent settings data
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	public PortAdvancedSettingFlags getAdvancedSameValueFlags()
	{
		// Only loadParameterSettingsFromData reads the same-value flags. A set flag lets that
		// field's stored value be written into its widget, and an unset flag leaves the widget as
		// it is.
		if ( m_Parent != null && m_Parent.getDataSettingFromAdapters() != null)
			return m_Parent.getDataSettingFromAdapters().getAdvancedSameValueFlags();
		else
			return null;
	}//getAdvancedSameValueFlags
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////	 Accessor for advanced enable flags (flag) to the parent settings data
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	public PortAdvancedSettingFlags getAdvancedEnableFlags()
	{
		// loadParameterSettingsFromData uses the enable flags to decide per field whether its
		// widget is editable. The same null guard as the other accessors applies.
		if ( m_Parent != null && m_Parent.getDataSettingFromAdapters() != null)
			return m_Parent.getDataSettingFromAdapters().getAdvancedEnableFlags();
		else
			return null;
	
	}//getAdvancedEnableFlags
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	////	Load Parameter Settings From Data - load the parameters from the data input
	////////////////////////////////////////////////////////////////////////////////////////////////////	
	public void loadParameterSettingsFromData(PortParameterConfiguration inPortParameterData)
	{
		// inPortParameterData must not be null, because its combined settings are read before any
		// check. The same-value and enable flags come from the parent's data, not from this
		// argument.
		FibreNVRAMGUI tmpAdapterSettings = inPortParameterData.getCombinedApdaterSettings();
		PortAdvancedSettingFlags tmpSameValueFlags = getAdvancedSameValueFlags();
		PortAdvancedSettingFlags tmpAdvancedEnableSettings = getAdvancedEnableFlags();
		// This local shares the name of the setValue helper method, but Java keeps variables and
		// methods separate, so both uses below resolve correctly.
		boolean setValue = false; 
				
		// If the settings or either flag set is missing, the method exits without changes. Every
		// widget keeps its earlier value and enabled state, including the checked defaults from
		// jbInit.
		if ( tmpAdapterSettings == null)
			return;
			
		
		if ( tmpSameValueFlags == null ||  tmpAdvancedEnableSettings == null) {
			return;
		}
		
		// Selecting by text only has an effect if the stored operation type matches one of the
		// three item strings.
		if ( tmpSameValueFlags.getOperationAdvancedFlag() )
			m_OperationModeListBox.setSelectedItem(tmpAdapterSettings.getOperationType());
	
		if ( tmpSameValueFlags.getIntDelayAdvancedFlage())
			m_InterruptDelayTimerSpinner.getSpinner().setValue(tmpAdapterSettings.getInterruptDelay(), true);
		
		// The list box is enabled from the operation enable flag. That same flag also takes part
		// in the interrupt delay rule below.
		m_OperationModeListBox.setEnabled( tmpAdvancedEnableSettings.getOperationAdvancedFlag() );
		//	The interrupt delay is only editable when the operation mode is not 0
		setValue = ( tmpAdapterSettings.getOperationTypeInt() != 0 ) && tmpAdvancedEnableSettings.getOperationAdvancedFlag();
		m_InterruptDelayTimerSpinner.setEnabled( setValue );
		// The text box is disabled along with the spinner, so the delay cannot be typed while it
		// is locked.
		m_InterruptDelayTimerSpinner.getTextBox().setEnabled(setValue);
		
		// Each check box follows the same pattern: set its value only under the same-value flag,
		// then set its enabled state from the enable flag.
		setValue(m_EnableErrorLoggingCheckBox, tmpSameValueFlags.getExtLoggingAdvancedFlag(), tmpAdapterSettings.getEnableExtendedErrorLogging());
		m_EnableErrorLoggingCheckBox.setEnabled(tmpAdvancedEnableSettings.getExtLoggingAdvancedFlag());
		
			setValue(m_EnableLipResetCheckBox, tmpSameValueFlags.getLIPResetAdvancedFlag(), tmpAdapterSettings.getEnableLipReset());
			m_EnableLipResetCheckBox.setEnabled(tmpAdvancedEnableSettings.getLIPResetAdvancedFlag());
			
			setValue(m_EnableLipFullLoginCheckBox, tmpSameValueFlags.getLIPFullLoginAdvancedFlag(), tmpAdapterSettings.getEnableLipFullLogin());
			// Here the enable state is read from the argument's own enable flags, with a null
			// check, instead of the parent's tmpAdvancedEnableSettings used for the other fields.
			if (inPortParameterData.getAdvancedEnableFlags() != null) {
				m_EnableLipFullLoginCheckBox.setEnabled(inPortParameterData.getAdvancedEnableFlags().getLIPFullLoginAdvancedFlag());
		}
				
			setValue(m_EnableTargetResetCheckBox, tmpSameValueFlags.getTargetResetAdvancedFlag(), tmpAdapterSettings.getEnableTargetReset());
			m_EnableTargetResetCheckBox.setEnabled(tmpAdvancedEnableSettings.getTargetResetAdvancedFlag());
		
			// Spinner values are written through getSpinner().setValue only when the same-value
			// flag is set. The enabled state is applied whether or not a value was written.
			if ( tmpSameValueFlags.getThrottleAdvancedFlag())
				m_ExecutionThrottleSpinner.getSpinner().setValue(tmpAdapterSettings.getExecutionThrottle(), true);
			m_ExecutionThrottleSpinner.setEnabled(tmpAdvancedEnableSettings.getThrottleAdvancedFlag());
			
			if ( tmpSameValueFlags.getLoginRetryAdvancedFlag())
				m_LoginRetryCountSpinner.getSpinner().setValue(tmpAdapterSettings.getLoginRetryCount(), true);
			m_LoginRetryCountSpinner.setEnabled(tmpAdvancedEnableSettings.getLoginRetryAdvancedFlag());
			
			if ( tmpSameValueFlags.getPortDownRetryAdvancedFlag())
				m_PortDownRetryCountSpinner.getSpinner().setValue(tmpAdapterSettings.getPortDownRetryCount(), true);
			m_PortDownRetryCountSpinner.setEnabled(tmpAdvancedEnableSettings.getPortDownRetryAdvancedFlag());
			
			if ( tmpSameValueFlags.getLinkDownTimeoutAdvancedFlag())
				m_LinkDownTimeoutSpinner.getSpinner().setValue(tmpAdapterSettings.getLinkDownTimeout(), true);
			m_LinkDownTimeoutSpinner.setEnabled(tmpAdvancedEnableSettings.getLinkDownTimeoutAdvancedFlag());
			
			// The stored count is turned into text so it can be matched against the list items.
			// Selection therefore works only for counts whose item text is that exact number.
			if ( tmpSameValueFlags.getLUNsAdvancedFlag())
				m_LUNsPerTargetListBox.setSelectedItem(Integer.toString(tmpAdapterSettings.getLunsPerTarget()));
			m_LUNsPerTargetListBox.setEnabled(tmpAdvancedEnableSettings.getLUNsAdvancedFlag());
			
			// The two Solaris-specific boxes are loaded and made editable only when the data
			// reports every selected adapter as Solaris.
			if ( inPortParameterData.isAllSolaris() ) {
				setValue(m_FastErrorRepotingCheckBox, tmpSameValueFlags.getFastErrorAdvancedFlag(), tmpAdapterSettings.getFastErrorReporting());
				if (inPortParameterData.getAdvancedEnableFlags() != null) {
					m_FastErrorRepotingCheckBox.setEnabled(inPortParameterData.getAdvancedEnableFlags().getFastErrorAdvancedFlag());
				}
				setValue(m_LinkDownErrorCheckBox, tmpSameValueFlags.getLinkDownErrorAdvancedFlag(), tmpAdapterSettings.getLinkDownError());
				m_LinkDownErrorCheckBox.setEnabled(tmpAdvancedEnableSettings.getLinkDownErrorAdvancedFlag());
			}
			else {
				// For any other adapter mix, both boxes are locked. The parent's combined settings
				// then have both options forced to false, which changes the stored data, not just
				// the widgets.
				m_FastErrorRepotingCheckBox.setEnabled(false);
				m_LinkDownErrorCheckBox.setEnabled(false);
				FibreNVRAMGUI tmpNVRAM = getCombinedAdapterSettings();
				if (tmpNVRAM != null) {
					tmpNVRAM.setFastErrorReporting(false);
					tmpNVRAM.setLinkDownError(false);
				}
			}
			
			// Reassembly and LR are handled after the Solaris branch and apply to every adapter
			// mix.
			setValue(m_EnableReassemblyCheckBox, tmpSameValueFlags.getOutOfOrderFrameReassemblyAdvancedFlag(), tmpAdapterSettings.getEnableOutOfOrderFrameReassembly());
			m_EnableReassemblyCheckBox.setEnabled(tmpAdvancedEnableSettings.getOutOfOrderFrameReassemblyAdvancedFlag());
			
			setValue(m_EnabledLRCheckBox, tmpSameValueFlags.getEnableLRAdvancedFlag(), tmpAdapterSettings.getEnableLR());
			m_EnabledLRCheckBox.setEnabled(tmpAdvancedEnableSettings.getEnableLRAdvancedFlag());
	}//loadparatermetersfromData
	
	//////////////////////////////////////////////////////////////////////////
	////	setValue - sets the value of a check box
	////	Purpose:  set the value of a checkbox when the flag is set
	//////////////////////////////////////////////////////////////////////////
	public void setValue(SansurferCheckBox inCheckBox, boolean settingValueFlag, boolean checkValue)
	{
		// When the flag is false nothing happens, so the box keeps its earlier state. That can be
		// the checked default set in jbInit for LIP reset and target reset.
		if ( settingValueFlag )
			inCheckBox.setValue(checkValue);
		
	}//end setValue
	
	////////////////////////////////////////////////////
	////////	Save Data - save the data from the gui to the logical representation of data (input variable)
	//////////////////////////////////////////////////
	public void saveData(PortParameterConfiguration inParameterConfiguration)
	{
		// saveData copies widget values into the argument's combined settings, but only for fields
		// whose change flag is set. Unchanged fields keep their stored values, and nothing is
		// written if the argument, its settings or its change flags are null.
		if ( inParameterConfiguration == null)
			return;
		
		FibreNVRAMGUI tmpAdapterSettings = inParameterConfiguration.getCombinedApdaterSettings();
		PortAdvancedSettingFlags tmpAdvancedChangeSettings = inParameterConfiguration.getAdvancedChangeFlags();
		
		if ( tmpAdapterSettings == null || tmpAdvancedChangeSettings == null) {
			return;
		}
		
		// Each field is independent, so the order of these writes does not affect the result.
		if ( tmpAdvancedChangeSettings.getOperationAdvancedFlag() )
			tmpAdapterSettings.setOperationType(m_OperationModeListBox.getSelectedItem());
		if ( tmpAdvancedChangeSettings.getIntDelayAdvancedFlage())
			tmpAdapterSettings.setInterruptDelay(m_InterruptDelayTimerSpinner.getTextBox().getText());
		if ( tmpAdvancedChangeSettings.getThrottleAdvancedFlag() )
			tmpAdapterSettings.setExecutionThrottle(m_ExecutionThrottleSpinner.getTextBox().getText());
		if ( tmpAdvancedChangeSettings.getExtLoggingAdvancedFlag() )
			tmpAdapterSettings.setEnableExtendedErrorLogging(m_EnableErrorLoggingCheckBox.getValue());
		if ( tmpAdvancedChangeSettings.getLoginRetryAdvancedFlag() )
			tmpAdapterSettings.setLoginRetryCount(m_LoginRetryCountSpinner.getTextBox().getText());
		if ( tmpAdvancedChangeSettings.getLIPResetAdvancedFlag() )
			tmpAdapterSettings.setEnableLipReset(m_EnableLipResetCheckBox.getValue());
		if ( tmpAdvancedChangeSettings.getPortDownRetryAdvancedFlag() )
			tmpAdapterSettings.setPortDownRetryCount(m_PortDownRetryCountSpinner.getTextBox().getText());
		if ( tmpAdvancedChangeSettings.getLIPFullLoginAdvancedFlag() )
			tmpAdapterSettings.setEnableLipFullLogin(m_EnableLipFullLoginCheckBox.getValue());
		if ( tmpAdvancedChangeSettings.getLinkDownTimeoutAdvancedFlag() )
			tmpAdapterSettings.setLinkDownTimeout(m_LinkDownTimeoutSpinner.getTextBox().getText());
		if ( tmpAdvancedChangeSettings.getTargetResetAdvancedFlag() )
			tmpAdapterSettings.setEnableTargetReset(m_EnableTargetResetCheckBox.getValue());
		if ( tmpAdvancedChangeSettings.getLUNsAdvancedFlag() )
			tmpAdapterSettings.setLunsPerTarget(m_LUNsPerTargetListBox.getSelectedItem());
		if ( tmpAdvancedChangeSettings.getOutOfOrderFrameReassemblyAdvancedFlag() )
			tmpAdapterSettings.setEnableOutOfOrderFrameReassembly(m_EnableReassemblyCheckBox.getValue());
		if ( tmpAdvancedChangeSettings.getFastErrorAdvancedFlag() ) {
			// Load disables these two boxes for non-Solaris data. Their flags can still be set
			// only if a click reached the handler while they were enabled.
			tmpAdapterSettings.setFastErrorReporting(m_FastErrorRepotingCheckBox.getValue());
		}
		if ( tmpAdvancedChangeSettings.getLinkDownErrorAdvancedFlag() ) {
			tmpAdapterSettings.setLinkDownError(m_LinkDownErrorCheckBox.getValue());
		}
		if ( tmpAdvancedChangeSettings.getEnableLRAdvancedFlag() )
			tmpAdapterSettings.setEnableLR(m_EnabledLRCheckBox.getValue());
	}//end save data
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	////	Build Confirmation Text - used for the generation of the confirmation text panel
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public String buildConfirmationText(PortAdvancedSettingFlags inPortAdvancedSetting)
	{
		// Each field whose flag is set adds one line, a tab, a label, " = ", the widget's value
		// and a newline. With a null flag set or no set flags, the result is the empty string.
		String printOutString = "";
//	Only add values which have changed
		if ( inPortAdvancedSetting == null) {
			return printOutString;
		}
		
		// Output follows the order of these checks, not the table layout. For example, throttle
		// changed to 32 and LUNs to 64 produce "\tExecution Throttle = 32\n\tMax Lun = 64\n".
		if ( inPortAdvancedSetting.getOperationAdvancedFlag() )
			printOutString += "\tOperation Mode = " + m_OperationModeListBox.getSelectedItem() + "\n";
		
		if ( inPortAdvancedSetting.getExtLoggingAdvancedFlag() )
			printOutString += "\tEnable Extended Logging = " + m_EnableErrorLoggingCheckBox.getValue() + "\n";
		if ( inPortAdvancedSetting.getLIPResetAdvancedFlag() )
			printOutString += "\tEnable LIP Reset = " + m_EnableLipResetCheckBox.getValue() + "\n";
		if ( inPortAdvancedSetting.getLIPFullLoginAdvancedFlag() )
			printOutString += "\tEnable LIP Full Login = " + m_EnableLipFullLoginCheckBox.getValue() + "\n";
		if ( inPortAdvancedSetting.getTargetResetAdvancedFlag() )
			printOutString += "\tEnable Target Reset = " + m_EnableTargetResetCheckBox.getValue() + "\n";
		if ( inPortAdvancedSetting.getThrottleAdvancedFlag() )
			printOutString += "\tExecution Throttle = " + m_ExecutionThrottleSpinner.getTextBox().getText() + "\n";
		if ( inPortAdvancedSetting.getLinkDownTimeoutAdvancedFlag() )
			printOutString += "\tLink Down = " + m_LinkDownTimeoutSpinner.getTextBox().getText() + "\n";		
		if ( inPortAdvancedSetting.getLUNsAdvancedFlag() )
			printOutString += "\tMax Lun = " + m_LUNsPerTargetListBox.getSelectedItem() + "\n";
		if ( inPortAdvancedSetting.getOutOfOrderFrameReassemblyAdvancedFlag() )
			printOutString += "\tEnable Out of Order Frame Reassembly = " + m_EnableReassemblyCheckBox.getValue() + "\n";
		// The LR line reads the flag object's field directly rather than through an accessor as
		// the other lines do.
		if ( inPortAdvancedSetting.m_EnableLRAdvancedFlag )
			printOutString += "\tEnable LR = " + m_EnabledLRCheckBox.getValue() + "\n";
		if ( inPortAdvancedSetting.getFastErrorAdvancedFlag() ) {
			printOutString += "\tEnable Database Updates = " + m_FastErrorRepotingCheckBox.getValue() + "\n";
		}
		if ( inPortAdvancedSetting.getLinkDownErrorAdvancedFlag() ) {
			printOutString += "\tDisable Database Load = " + m_LinkDownErrorCheckBox.getValue() + "\n";
		}
		// Interrupt delay, login retry and port down retry are listed last, after the check box
		// fields.
		if ( inPortAdvancedSetting.getIntDelayAdvancedFlage())
			printOutString += "\tInterrupt Delay = " + m_InterruptDelayTimerSpinner.getTextBox().getText() + "\n";
		if ( inPortAdvancedSetting.getLoginRetryAdvancedFlag())
			printOutString += "\tLogin Retry = " + m_LoginRetryCountSpinner.getTextBox().getText() + "\n";
		if ( inPortAdvancedSetting.getPortDownRetryAdvancedFlag())
			printOutString += "\tPort Down Retry = " + m_PortDownRetryCountSpinner.getTextBox().getText() + "\n";
		
		return printOutString;
	
	}//end buildConfirmationText
	
	//////////////////////////////////////////////////////////////////
	////	Get Adapter Number - get the adapter number for this settings panel 
	///	Purpose:	returns the adapter number associated with this state window
	//////////////////////////////////////////////////////////////////
	public int getAdapterNumber()
	{
		// -1 is the result whenever no adapter is held, and callers must handle it.
		int tmpRetValue = -1;
		
		if ( m_PortAdapter != null)
			tmpRetValue = m_PortAdapter.getAdapterNumber();
		
		return tmpRetValue;
	}//end getAdapterNumber
	
	//-------------------------------------------------------------------------------
	//-  Purpose: this function will disable/enable all of the widgets for this window
	//-			intputs:
	//-				isEnabledFlag: flag saying enabled or not
	//-------------------------------------------------------------------------------
	public void enableAllWidgets(boolean isEnabledFlag)
	{
		// Every editor gets the same state. This ignores the enable flags, the zero mode rule and
		// the Solaris rule, which only loadParameterSettingsFromData applies, so calling this with
		// true can unlock widgets that load had locked.
		m_OperationModeListBox.setEnabled(isEnabledFlag);
		
		m_InterruptDelayTimerSpinner.setEnabled(isEnabledFlag);
		
		m_ExecutionThrottleSpinner.setEnabled(isEnabledFlag);
		
		m_EnableErrorLoggingCheckBox.setEnabled(isEnabledFlag);
		
		m_EnableLipResetCheckBox.setEnabled(isEnabledFlag);
		
		m_LoginRetryCountSpinner.setEnabled(isEnabledFlag);
		
		m_PortDownRetryCountSpinner.setEnabled(isEnabledFlag);
		
		m_EnableLipFullLoginCheckBox.setEnabled(isEnabledFlag);
		
		m_LinkDownTimeoutSpinner.setEnabled(isEnabledFlag);
		
		m_EnableTargetResetCheckBox.setEnabled(isEnabledFlag);
		
		m_LUNsPerTargetListBox.setEnabled(isEnabledFlag);
		
		m_EnableReassemblyCheckBox.setEnabled(isEnabledFlag);
		
		m_FastErrorRepotingCheckBox.setEnabled(isEnabledFlag);
		
		m_LinkDownErrorCheckBox.setEnabled(isEnabledFlag);
		
		m_EnabledLRCheckBox.setEnabled(isEnabledFlag);
	
	}//end enableAllWidgets

	// Interface function which allows the automation test program to attach various Automation IDs to the GUI elements
	public void attachIds(AutomationTestDriver automationInstance)
	{
		// The keys are the automation IDs the test driver uses. Spinners register their text box
		// and both arrow widgets under separate keys so a test can type a value or click the
		// arrows. The spinners and list boxes must already exist, so this must run after
		// construction.
		Map<String, Widget> widgetMap = new HashMap<String, Widget>();
		
		widgetMap.put("rioOperationListBox", this.m_OperationModeListBox);
		
		widgetMap.put("interruptDelaySpinner", this.m_InterruptDelayTimerSpinner.getTextBox());
		widgetMap.put("interruptDelaySpinner_increment", this.m_InterruptDelayTimerSpinner.getSpinner().getIncrementArrow());
		widgetMap.put("interruptDelaySpinner_decrement", this.m_InterruptDelayTimerSpinner.getSpinner().getDecrementArrow());
		
		widgetMap.put("throttleSpinner", this.m_ExecutionThrottleSpinner.getTextBox());
		widgetMap.put("throttleSpinner_increment", this.m_ExecutionThrottleSpinner.getSpinner().getIncrementArrow());
		widgetMap.put("throttleSpinner_decrement", this.m_ExecutionThrottleSpinner.getSpinner().getDecrementArrow());
		
		widgetMap.put("extendedCheckBox", this.m_EnableErrorLoggingCheckBox);
		
		widgetMap.put("loginSpinner", this.m_LoginRetryCountSpinner.getTextBox());
		widgetMap.put("loginSpinner_increment", this.m_LoginRetryCountSpinner.getSpinner().getIncrementArrow());
		widgetMap.put("loginSpinner_decrement", this.m_LoginRetryCountSpinner.getSpinner().getDecrementArrow());
		
		widgetMap.put("lipCheckBox", this.m_EnableLipResetCheckBox);
		
		widgetMap.put("portSpinner", this.m_PortDownRetryCountSpinner.getTextBox());
		widgetMap.put("portSpinner_increment", this.m_PortDownRetryCountSpinner.getSpinner().getIncrementArrow());
		widgetMap.put("portSpinner_decrement", this.m_PortDownRetryCountSpinner.getSpinner().getDecrementArrow());
		
		widgetMap.put("lipFullCheckBox", this.m_EnableLipFullLoginCheckBox);
		
		widgetMap.put("linkDownSpinner", this.m_LinkDownTimeoutSpinner.getTextBox());
		widgetMap.put("linkDownSpinner_increment", this.m_LinkDownTimeoutSpinner.getSpinner().getIncrementArrow());
		widgetMap.put("linkDownSpinner_decrement", this.m_LinkDownTimeoutSpinner.getSpinner().getDecrementArrow());
		
		widgetMap.put("targetCheckBox", this.m_EnableTargetResetCheckBox);
		
		widgetMap.put("lunListBox", this.m_LUNsPerTargetListBox);
		
		widgetMap.put("outOfOrderFrameCheckBox", this.m_EnableReassemblyCheckBox);
		
		widgetMap.put("databaseCheckBox", this.m_FastErrorRepotingCheckBox);
		
		widgetMap.put("databaseLoadCheckBox", this.m_LinkDownErrorCheckBox);
		
		widgetMap.put("enableLRCheckBox", this.m_EnabledLRCheckBox);
		
		// The map is handed to the driver in a single call, once all entries have been added.
		automationInstance.attachIdForFCParamWizard(widgetMap);
	}
	
}//end class PortParameterAdvancedSettingsTabPanel
