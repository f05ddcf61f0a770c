/*
 * A GWT panel holding the advanced NIC port settings of the parameter-file wizard.
 * enableParameters takes a bit mask of supported parameters, refills and lays out only the
 * matching label and widget pairs in a FlexTable, and preselects values from a NICParams.
 * getAdvancedParameterChange reads the widgets back into defaultParameters, compares them with the
 * adapter's current NicParams, returns a text list of the differences and sets isChanged.
 * setRequestAndOther runs the same comparison and ORs the bit of each changed parameter into
 * maskValue[0]. Both readers parse the list boxes that enableParameters fills, so enableParameters
 * must run first with the same mask.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NICParams;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PortParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.ui.QValueSpinner;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

/**
 * Widgets are always created as fields and only placed into the table when their bit is supported,
 * so every method can refer to every widget regardless of mask.
 */
public class PortParameterAdvancedSettingsTabPanel2 extends VerticalPanel {


	// The Parent panel
	EthernetParamFileWizardDialog.ConfigWizardNicPortParameterTabPanel m_Parent = null;

	// Mask values
	public static final int PARAM_MASK_RSS = 0x00000400;
	/**
	 * Each mask constant is a single bit: isSupported tests it against m_supportedMask, and
	 * setRequestAndOther ORs it into the request mask. The IPv4 V2 bit covers both the IPv4 and
	 * IPv6 V2 list boxes.
	 */
	public static final int PARAM_MASK_RSS_RINGS = 0x00000800;

	public static final int PARAM_MASK_VLAN_ID = 0x00008000;
	public static final int PARAM_MASK_CQSIZE = 0x00000010;
	public static final int PARAM_MASK_INT_MODERATION = 0x00000200;
	public static final int PARAM_MASK_LARGE_TX_OFF_IPV4V1 = 0x00004000;
	public static final int PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2 = 0x00000080;

	/**
	 * Written only by getAdvancedParameterChange, so it reflects the result of its most recent
	 * call.
	 */
	private boolean isChanged = false;

	/**
	 * Replaced with a new NICParams on every setRequestAndOther call; only the fields of changed
	 * parameters are assigned, the rest keep the constructor's values.
	 */
	private NICParams m_TempNICParams = null;

	/**
	 * getAdvancedParameterChange overwrites the fields of every supported parameter with the
	 * widget values, so afterwards this object mirrors the screen.
	 */
	NICParams defaultParameters = new NICParams(); // this variable is use for
													// creating default values
													// for parameters

	// Widgets members
	FlexTable flexibleTable = new FlexTable();

	// GUI Elements
	SANsurferStaticLabel vlanIDLabel = new SANsurferStaticLabel();
	QValueSpinner vlanID = new QValueSpinner(0L, 0, 4094);

	SANsurferStaticLabel ipv4LSOLabel = new SANsurferStaticLabel();
	ListBox ipv4LSO = new ListBox();
	SANsurferStaticLabel ipv4V2LSOLabel = new SANsurferStaticLabel();
	ListBox ipv4V2LSO = new ListBox();

	SANsurferStaticLabel portOptimizationLabel = new SANsurferStaticLabel();
	ListBox portOptimization = new ListBox();
	SANsurferStaticLabel ipv6V2LSOLabel = new SANsurferStaticLabel();
	ListBox ipv6V2LSO = new ListBox();

	SANsurferStaticLabel completionQSizeLabel = new SANsurferStaticLabel();
	ListBox completionQSize = new ListBox();

	SANsurferStaticLabel interruptModerationLabel = new SANsurferStaticLabel();
	ListBox interruptModeration = new ListBox();

	SANsurferStaticLabel rssModeEnabledLabel = new SANsurferStaticLabel();
	ListBox rssModeEnabled = new ListBox();

	SANsurferStaticLabel rssRingLabel = new SANsurferStaticLabel();
	ListBox rssRing = new ListBox();

	/**
	 * Set by enableParameters; isSupported reads it, so before the first call every parameter
	 * counts as unsupported.
	 */
	int m_supportedMask = 0;
	int osType = 0;

	public PortParameterAdvancedSettingsTabPanel2(
			EthernetParamFileWizardDialog.ConfigWizardNicPortParameterTabPanel tabPanelParent) {
		// Any exception from jbInit is caught and shown in an alert, so the constructor still
		// returns, possibly with a partly built panel.
		try {
			// m_Parent must be assigned before use because populateListBoxRSSRings later asks it
			// whether a Solaris host is selected.
			this.m_Parent = tabPanelParent;
			this.jbInit();
		} catch (Exception e) {
			e.printStackTrace();
			Window.alert("PortParameterTabPanel: construction exception: "
					+ e.getMessage());
		}
	}

	public EthernetParamFileWizardDialog.ConfigWizardNicPortParameterTabPanel getParentPanel() {
		return this.m_Parent;
	}

	public boolean isChanged() {
		return isChanged;
	}

	public NICParams getDefaultParameters() {
		return defaultParameters;
	}

	public void setDefaultParameters(NICParams defaultParameters) {
		this.defaultParameters = defaultParameters;
	}

	/**
	 * Construct the panel and create GUI widgets
	 */
	private void jbInit() {
		HorizontalPanel contentPanel = new HorizontalPanel();
		contentPanel.setSize("98%", "100%");
		flexibleTable.setSize("100%", "100%");
		flexibleTable.setCellPadding(2);
		flexibleTable.setCellSpacing(2);
		// Passing false disables all widgets until enableParameters knows which parameters the
		// adapter supports.
		this.disableAllParameters(false);
		// Row 0 holds a filler spanning four columns; enableParameters places widgets starting at
		// row 3.
		flexibleTable.setWidget(0, 0, GuiUtils.getFillerLabel(null, "20px"));
		flexibleTable.getFlexCellFormatter().setColSpan(0, 0, 4);
		contentPanel.add(flexibleTable);
		this.add(contentPanel);

	}

	/**
	 * This method enable/disables the parameter widgets
	 * 
	 * @param supportedMask
	 * @param osType
	 * @param params
	 */
	public void enableParameters(int supportedMask, int osType,
			NICParams params) {
		this.m_supportedMask = supportedMask;
		boolean enableGui = true;
		this.osType = osType;

		// Layout cursor: each label goes in column 0 and its widget in column 1 of the current
		// row.
		int widgetRowCounter = 3;
		int widgetColCounter = 0;

		// Clearing first keeps repeated calls from stacking duplicate entries, since the fill
		// helpers such as populateListBoxRSSRings append items.
		clearAllParameters();
		// Everything is disabled, then each supported block below re-enables only its own widget.
		disableAllParameters(false);

		// VLAN ID takes row 3 without advancing the row, so the next supported block starts at row
		// 4.
		if (isSupported(PARAM_MASK_VLAN_ID)) {
			vlanID.setEnabled(enableGui);
			vlanID.setVisible(enableGui);
			vlanIDLabel.setText(HBAConstants.getString("VLAN_ID"));
			vlanIDLabel.setTitle(HBAConstants.getString("VLAN_ID_DESC"));
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					vlanIDLabel);
			widgetColCounter++;
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter, vlanID);
		}

		// The LSO blocks advance the row only when supported, while the blocks from Completion
		// Queue Size onward advance it unconditionally. For a mask with only the RSS bit, rows 4
		// and 5 stay empty and RSS lands on row 6.
		if (isSupported(PARAM_MASK_LARGE_TX_OFF_IPV4V1)) {
			widgetRowCounter++;
			widgetColCounter = 0;
			ipv4LSO.setEnabled(enableGui);
			PortParameterTabPanel2.populateListBox1(ipv4LSO);
			ipv4LSOLabel.setText(HBAConstants.getString("LSO_V1_IPV4"));
			ipv4LSOLabel
					.setTitle(HBAConstants.getString("LSO_V1_IPV4_DESC"));
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					ipv4LSOLabel);
			widgetColCounter++;
			flexibleTable
					.setWidget(widgetRowCounter, widgetColCounter, ipv4LSO);
		}

		// One bit controls two rows: the IPv6 V2 box is placed first, then the IPv4 V2 box on the
		// following row.
		if (isSupported(PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2)) {
			widgetRowCounter++;
			widgetColCounter = 0;
			ipv4V2LSO.setEnabled(enableGui);
			ipv6V2LSO.setEnabled(enableGui);
			PortParameterTabPanel2.populateListBox1(ipv4V2LSO);
			PortParameterTabPanel2.populateListBox1(ipv6V2LSO);

			ipv6V2LSOLabel.setText(HBAConstants.getString("LSO_V2_IPV6"));
			ipv6V2LSOLabel.setTitle(HBAConstants.getString("LSO_V2_IPV6_DESC"));
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					ipv6V2LSOLabel);
			widgetColCounter++;
			flexibleTable
					.setWidget(widgetRowCounter, widgetColCounter, ipv6V2LSO);

			widgetRowCounter++;
			widgetColCounter = 0;
			ipv4V2LSOLabel.setText(HBAConstants.getString("LSO_V2_IPV4"));
			ipv4V2LSOLabel.setTitle(HBAConstants.getString("LSO_V2_IPV4_DESC"));
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					ipv4V2LSOLabel);
			widgetColCounter++;
			flexibleTable
					.setWidget(widgetRowCounter, widgetColCounter, ipv4V2LSO);
		}

		widgetRowCounter++;
		widgetColCounter = 0;
		if (isSupported(PARAM_MASK_CQSIZE)) {
			completionQSize.setEnabled(enableGui);
			PortParameterTabPanel2.populateListBox7(completionQSize);
			completionQSizeLabel.setText(HBAConstants
					.getString("COMPLETION_QUEUE_SIZE"));
			completionQSizeLabel.setTitle(HBAConstants
					.getString("COMPLETION_QUEUE_SIZE_DESC"));
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					completionQSizeLabel);
			widgetColCounter++;
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					completionQSize);
		}
		widgetRowCounter++;
		widgetColCounter = 0;
		if (isSupported(PARAM_MASK_INT_MODERATION)) {
			interruptModeration.setEnabled(enableGui);
			PortParameterTabPanel2.populateListBox1(interruptModeration);
			interruptModerationLabel.setText(HBAConstants
					.getString("INTERRUPT_MODERATION"));
			interruptModerationLabel.setTitle(HBAConstants
					.getString("INTERRUPT_MODERATION_DESC"));
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					interruptModerationLabel);
			widgetColCounter++;
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					interruptModeration);
		}
		widgetRowCounter++;
		widgetColCounter = 0;
		if (isSupported(PARAM_MASK_RSS)) {
			rssModeEnabled.setEnabled(enableGui);
			PortParameterTabPanel2.populateListBox1(rssModeEnabled);

			rssModeEnabledLabel.setText(HBAConstants.getString("RSS_ENALBE"));
			rssModeEnabledLabel
					.setTitle(HBAConstants.getString("RSS_ENALBE_DESC"));
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					rssModeEnabledLabel);

			widgetColCounter++;
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					rssModeEnabled);

		}
		widgetRowCounter++;
		widgetColCounter = 0;
		// Uses this class's own filler, whose choices depend on the parent's host selection.
		if (isSupported(PARAM_MASK_RSS_RINGS)) {
			rssRing.setEnabled(enableGui);
			populateListBoxRSSRings(rssRing);
			rssRingLabel.setText(HBAConstants.getString("RSS_RING"));
			rssRingLabel.setTitle(HBAConstants.getString("RSS_RING_DESC"));
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					rssRingLabel);
			widgetColCounter++;
			flexibleTable.setWidget(widgetRowCounter, widgetColCounter,
					rssRing);
		}

		// With null params the list boxes keep whatever selection the fill left and the VLAN
		// spinner is not touched.
		if (params != null) {
			if (isSupported(PARAM_MASK_LARGE_TX_OFF_IPV4V1)) {
				// Values are matched as strings, so booleans become "true" or "false" and integers
				// their decimal text; list item values must use the same spelling, ignoring case.
				setSelectedItem(ipv4LSO,
						String.valueOf(params.bOffloadIPv4LargeSendEnabled));
			}

			if (isSupported(PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2)) {
				setSelectedItem(ipv4V2LSO, String
						.valueOf(params.bOffloadIPv4LargeSendV2Enabled));
				setSelectedItem(ipv6V2LSO, String
						.valueOf(params.bOffloadIPv6LargeSendV2Enabled));
			}

			if (isSupported(PARAM_MASK_RSS)) {
				setSelectedItem(rssModeEnabled,
						String.valueOf(params.bRSSEnabled));
			}

			if (isSupported(PARAM_MASK_VLAN_ID)) {
				// Both the text box and the spinner are set; the readers parse the text box, so it
				// must carry the number.
				vlanID.getTextBox().setText(String.valueOf(params.iVlanID));
				vlanID.getSpinner().setValue(params.iVlanID, true);
			}

			if (isSupported(PARAM_MASK_CQSIZE)) {
				setSelectedItem(completionQSize,
						String.valueOf(params.iCompletionQSize));
			}

			if (isSupported(PARAM_MASK_INT_MODERATION)) {
				setSelectedItem(interruptModeration,
						String.valueOf(params.bIntModeration));
			}

			if (isSupported(PARAM_MASK_RSS_RINGS)) {
				setSelectedItem(rssRing, String.valueOf(params.iRSSRings));
			}
		}
	}

	/**
	 * Scans items in order and selects the first whose value equals the text ignoring case; when
	 * nothing matches, the current selection is left unchanged. For bRSSEnabled true the text
	 * "true" selects an item valued "TRUE" as well.
	 */
	private void setSelectedItem(ListBox combo, String item) {
		for (int i = 0; i < combo.getItemCount(); ++i) {
			if (combo.getValue(i).equalsIgnoreCase(item)) {
				combo.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * populate the list of combobox for RSS ring mask.
	 * 
	 * @param lb
	 */
	private void populateListBoxRSSRings(ListBox lb) {
		// Values equal the labels so Integer.parseInt can read the ring count back directly.
		lb.addItem("1", "1");
		lb.addItem("2", "2");
		lb.addItem("4", "4");
		// 8 rings are not offered for Solaris hosts
		if (!m_Parent.isSolarisHostSelected()) {
			lb.addItem("8", "8");
		}
	}

	private void disableAllParameters(boolean isEditable) {

		// Each widget's setEnabled receives isEditable as given, so false disables all eight and
		// true enables them.
		vlanID.setEnabled(isEditable);
		ipv6V2LSO.setEnabled(isEditable);
		ipv4LSO.setEnabled(isEditable);
		ipv4V2LSO.setEnabled(isEditable);
		completionQSize.setEnabled(isEditable);
		interruptModeration.setEnabled(isEditable);
		rssModeEnabled.setEnabled(isEditable);
		rssRing.setEnabled(isEditable);
	}

	/**
	 * Method to clear the parameters.
	 * 
	 */
	private void clearAllParameters() {
		// The VLAN spinner has no items to clear; its value is replaced when enableParameters
		// receives params.
		ipv6V2LSO.clear();
		ipv4LSO.clear();
		ipv4V2LSO.clear();
		completionQSize.clear();
		interruptModeration.clear();
		rssModeEnabled.clear();
		rssRing.clear();
	}

	/**
	 * Check the parameter support in the m_supportedMask
	 * 
	 * @param param
	 * @return
	 */
	private boolean isSupported(int param) {
		// Bitwise AND is nonzero only when the bit is set. For a mask of 0x0C10, 0x0C10 & 0x0800 =
		// 0x0800 > 0 so RSS rings are supported, while 0x0C10 & 0x8000 = 0 so VLAN ID is not.
		return ((this.m_supportedMask & param) > 0);
	}

	public String getNewValueOfParameter(boolean param) {
		// Both branches assign, so the initial "None" is never returned.
		String newVal = "None";
		if (param == true)
			newVal = "On";
		else
			newVal = "Off";

		return newVal;
	}

	/**
	 * Returns the On/Off text opposite to the given new value.
	 */
	public String getOldValueOfParameter(boolean param) {
		// Used only after a boolean has been found to differ, so the old value is taken as the
		// negation of the new one: new true gives "Off".
		String oldVal = "None";
		if (param == true)
			oldVal = "Off";
		else
			oldVal = "On";
		return oldVal;
	}

	/**
	 * This method returns the changed parameters so far to firmware.
	 * 
	 * @param adapter
	 * @return
	 */
	public String getAdvancedParameterChange(Adapter adapter) {
		// With a null adapter nothing is compared, the result is an empty string and isChanged
		// becomes false.
		boolean isChange = false;
		StringBuffer buildConfirmation = new StringBuffer();
		NICParams adapterParam;
		if (adapter != null) {
			// The adapter is cast to EthernetAdapter, so any other Adapter type throws
			// ClassCastException here.
			adapterParam = ((EthernetAdapter) adapter).getPortParameters().DeviceInfo.NicParams;

			if (isSupported(PARAM_MASK_VLAN_ID)) {

				// Parsed from the text box; non-numeric text throws NumberFormatException before
				// any comparison.
				defaultParameters.iVlanID = Integer.parseInt(vlanID
						.getTextBox().getText());
				String parameter = "VLAN ID";
				if (defaultParameters.iVlanID != adapterParam.iVlanID) {
					isChange = true;
					Integer newVal = defaultParameters.iVlanID;
					Integer oldVal = adapterParam.iVlanID;
					// Each change adds a line of two spaces, the name, " --- " and the new value;
					// a VLAN change to 10 appends "\n  VLAN ID --- 10".
					buildConfirmation.append("\n  "
							+ parameter + " --- " + newVal.toString());
					printOnConsole(parameter, newVal.toString(),
							oldVal.toString());
				}
			}

			if (isSupported(PARAM_MASK_LARGE_TX_OFF_IPV4V1)) {
				defaultParameters.bOffloadIPv4LargeSendEnabled = Boolean
						.parseBoolean(ipv4LSO.getValue(ipv4LSO
								.getSelectedIndex()));
				String parameter = "IPv4 LSO";
				if (defaultParameters.bOffloadIPv4LargeSendEnabled != adapterParam.bOffloadIPv4LargeSendEnabled) {
					isChange = true;
					String newValue = getNewValueOfParameter(defaultParameters.bOffloadIPv4LargeSendEnabled);
					String oldValue = getOldValueOfParameter(defaultParameters.bOffloadIPv4LargeSendEnabled);
					buildConfirmation.append("\n  "
							+ parameter + " --- " + newValue);
					printOnConsole(parameter, newValue, oldValue);
				}
			}

			if (isSupported(PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2)) {
				defaultParameters.bOffloadIPv4LargeSendV2Enabled = Boolean
						.parseBoolean(ipv4V2LSO.getValue(ipv4V2LSO
								.getSelectedIndex()));
				String parameter = "LSO V2 IPv4";
				if (defaultParameters.bOffloadIPv4LargeSendV2Enabled != adapterParam.bOffloadIPv4LargeSendV2Enabled) {
					isChange = true;
					String newValue = getNewValueOfParameter(defaultParameters.bOffloadIPv4LargeSendV2Enabled);
					String oldValue = getOldValueOfParameter(defaultParameters.bOffloadIPv4LargeSendV2Enabled);
					buildConfirmation.append("\n  "
							+ parameter + " --- " + newValue);
					printOnConsole(parameter, newValue, oldValue);
				}
				// Read and compared under the same supported bit as the IPv4 V2 box.
				defaultParameters.bOffloadIPv6LargeSendV2Enabled = Boolean
						.parseBoolean(ipv6V2LSO.getValue(ipv6V2LSO
								.getSelectedIndex()));
				parameter = "LSO V2 IPv6";
				if (defaultParameters.bOffloadIPv6LargeSendV2Enabled != adapterParam.bOffloadIPv6LargeSendV2Enabled) {
					isChange = true;
					String newValue = getNewValueOfParameter(defaultParameters.bOffloadIPv6LargeSendV2Enabled);
					String oldValue = getOldValueOfParameter(defaultParameters.bOffloadIPv6LargeSendV2Enabled);
					buildConfirmation.append("\n  "
							+ parameter + " --- " + newValue);
					printOnConsole(parameter, newValue, oldValue);
				}

			}

			if (isSupported(PARAM_MASK_CQSIZE)) {
				// The selected item's value is parsed as an integer, so items must carry numeric
				// values.
				defaultParameters.iCompletionQSize = Integer
						.parseInt(completionQSize.getValue(completionQSize
								.getSelectedIndex()));
				String parameter = "Completion Queue Size";
				if (defaultParameters.iCompletionQSize != adapterParam.iCompletionQSize) {
					isChange = true;
					Integer newVal = defaultParameters.iCompletionQSize;
					Integer oldVal = adapterParam.iCompletionQSize;
					buildConfirmation.append("\n  "
							+ parameter + " --- " + newVal.toString());
					printOnConsole(parameter, newVal.toString(),
							oldVal.toString());
				}
			}

			if (isSupported(PARAM_MASK_INT_MODERATION)) {
				defaultParameters.bIntModeration = Boolean
						.parseBoolean(interruptModeration
								.getValue(interruptModeration
										.getSelectedIndex()));
				String parameter = "Interrrupt Moderation";
				if (defaultParameters.bIntModeration != adapterParam.bIntModeration) {
					isChange = true;
					String newValue = getNewValueOfParameter(defaultParameters.bIntModeration);
					String oldValue = getOldValueOfParameter(defaultParameters.bIntModeration);
					buildConfirmation.append("\n  "
							+ parameter + " --- " + newValue);
					printOnConsole(parameter, newValue, oldValue);
				}
			}

			if (isSupported(PARAM_MASK_RSS)) {
				defaultParameters.bRSSEnabled = Boolean.parseBoolean(rssModeEnabled
						.getValue(rssModeEnabled.getSelectedIndex()));
				String parameter = "RSS Enable";
				if (defaultParameters.bRSSEnabled != adapterParam.bRSSEnabled) {
					isChange = true;
					String newValue = getNewValueOfParameter(defaultParameters.bRSSEnabled);
					String oldValue = getOldValueOfParameter(defaultParameters.bRSSEnabled);
					buildConfirmation.append("\n  "
							+ parameter + " --- " + newValue);
					printOnConsole(parameter, newValue, oldValue);
				}
			}

			if (isSupported(PARAM_MASK_RSS_RINGS)) {
				defaultParameters.iRSSRings = Integer.parseInt(rssRing
						.getValue(rssRing.getSelectedIndex()));
				String parameter = "RSS Ring";
				if (defaultParameters.iRSSRings != adapterParam.iRSSRings) {
					isChange = true;
					Integer newVal = defaultParameters.iRSSRings;
					Integer oldVal = adapterParam.iRSSRings;
					buildConfirmation.append("\n  "
							+ parameter + " --- " + newVal.toString());
					printOnConsole(parameter, newVal.toString(),
							oldVal.toString());
				}
			}

		}
		// Overwritten on every call, true when at least one supported parameter differs from the
		// adapter.
		this.isChanged = isChange;
		return buildConfirmation.toString();
	}

	/**
	 * Intentionally does nothing.
	 */
	private void printOnConsole(String parameter, String newValue,
			String oldValue) {
	}

	/**
	 * Collects the changed ethernet parameters and adds their bits to the mask.
	 * 
	 * @param adapter
	 * @param maskValue
	 * @param request
	 * @return
	 */
	public boolean setRequestAndOther(EthernetAdapter adapter,
			int maskValue[], SetPortParametersRequest request) {
		// maskValue is an in and out parameter: the mask is copied here and written back only when
		// something changed.
		int mask = maskValue[0];
		boolean bChanged = false;
		PortParameters parameters = adapter.getPortParameters();
		NICParams nicParams = parameters.DeviceInfo.NicParams;

		// A fresh object per call, so values from an earlier call never leak into this one.
		m_TempNICParams = new NICParams();

		if (isSupported(PARAM_MASK_INT_MODERATION)) {
			boolean tmp_interruptModeration = Boolean
					.parseBoolean(interruptModeration
							.getValue(interruptModeration.getSelectedIndex()));
			// The two-sided test is true exactly when the chosen value differs from the adapter's
			// value.
			if ((tmp_interruptModeration && (nicParams.bIntModeration == false))
					|| ((tmp_interruptModeration == false) && nicParams.bIntModeration)) {
				m_TempNICParams.bIntModeration = tmp_interruptModeration;
				mask |= PARAM_MASK_INT_MODERATION;
				bChanged = true;
			}
		}

		if (isSupported(PARAM_MASK_VLAN_ID)) {
			// VLAN is read from the text box, the same source enableParameters fills.
			int tmp_vlanID = Integer.parseInt(vlanID.getTextBox().getText());
			if (tmp_vlanID != nicParams.iVlanID) {
				m_TempNICParams.iVlanID = tmp_vlanID;
				mask |= PARAM_MASK_VLAN_ID;
				bChanged = true;
			}
		}

		if (isSupported(PARAM_MASK_CQSIZE)) {
			int tmp_cQsize = Integer.parseInt(completionQSize
					.getValue(completionQSize.getSelectedIndex()));
			if (tmp_cQsize != nicParams.iCompletionQSize) {
				m_TempNICParams.iCompletionQSize = tmp_cQsize;
				mask |= PARAM_MASK_CQSIZE;
				bChanged = true;
			}
		}

		if (isSupported(PARAM_MASK_RSS_RINGS)) {
			int tmp_rssRing = Integer.parseInt(rssRing.getValue(rssRing
					.getSelectedIndex()));
			if (tmp_rssRing != nicParams.iRSSRings) {
				m_TempNICParams.iRSSRings = tmp_rssRing;
				mask |= PARAM_MASK_RSS_RINGS;
				bChanged = true;
			}
		}

		if (isSupported(PARAM_MASK_RSS)) {
			boolean tmp_rssModeEnabled = Boolean.parseBoolean(rssModeEnabled
					.getValue(rssModeEnabled.getSelectedIndex()));
			if ((tmp_rssModeEnabled && (nicParams.bRSSEnabled == false))
					|| ((tmp_rssModeEnabled == false) && nicParams.bRSSEnabled)) {
				m_TempNICParams.bRSSEnabled = tmp_rssModeEnabled;
				mask |= PARAM_MASK_RSS;
				bChanged = true;
			}
		}

		if (isSupported(PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2)) {
			boolean tmp_ipv4V2LSO = Boolean.parseBoolean(ipv4V2LSO
					.getValue(ipv4V2LSO.getSelectedIndex()));
			if ((tmp_ipv4V2LSO && (nicParams.bOffloadIPv4LargeSendV2Enabled == false))
					|| ((tmp_ipv4V2LSO == false) && nicParams.bOffloadIPv4LargeSendV2Enabled)) {
				m_TempNICParams.bOffloadIPv4LargeSendV2Enabled = tmp_ipv4V2LSO;
				mask |= PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2;
				bChanged = true;
			}

			boolean tmp_ipv6V2LSO = Boolean.parseBoolean(ipv6V2LSO
					.getValue(ipv6V2LSO.getSelectedIndex()));
			if ((tmp_ipv6V2LSO && (nicParams.bOffloadIPv6LargeSendV2Enabled == false))
					|| ((tmp_ipv6V2LSO == false) && nicParams.bOffloadIPv6LargeSendV2Enabled)) {
				m_TempNICParams.bOffloadIPv6LargeSendV2Enabled = tmp_ipv6V2LSO;
				// A change in the IPv6 V2 box sets the IPv4 V2 bit, since one bit covers both
				// boxes.
				mask |= PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2;
				bChanged = true;
			}

		}

		if (isSupported(PARAM_MASK_LARGE_TX_OFF_IPV4V1)) {
			boolean tmp_ipv4LSO = Boolean
					.parseBoolean(ipv4LSO.getValue(ipv4LSO.getSelectedIndex()));
			if ((tmp_ipv4LSO && (nicParams.bOffloadIPv4LargeSendEnabled == false))
					|| ((tmp_ipv4LSO == false) && nicParams.bOffloadIPv4LargeSendEnabled)) {
				m_TempNICParams.bOffloadIPv4LargeSendEnabled = tmp_ipv4LSO;
				mask |= PARAM_MASK_LARGE_TX_OFF_IPV4V1;
				bChanged = true;
			}
		}

		// For maskValue[0] = 0x10 and only RSS changed, 0x10 | 0x400 = 0x410 is written back and
		// true returned; with no change the array is left untouched and false returned.
		if (bChanged) {
			maskValue[0] = mask;
		}

		return bChanged;
	}

	/**
	 * Registers the parameter widgets with the automation test driver.
	 * 
	 * @param testDriver
	 */
	public void attchIds(AutomationTestDriver testDriver) {
		// Widgets are registered only when automation is on; the VLAN spinner contributes its text
		// box and both arrows under separate keys.
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetmap = new HashMap<String, Widget>();
			widgetmap.put("IPv4_Large_Send_Offload_v1_Enable", ipv4LSO);
			widgetmap.put("IPv4_Large_Send_Offload_v2_Enable", ipv4V2LSO);
			widgetmap.put("IPv6_Large_Send_Offload_v2_Enable", ipv6V2LSO);
			widgetmap.put("Completion_Queue_Size", completionQSize);
			widgetmap.put("Interrupt_Moderation", interruptModeration);
			widgetmap.put("rssModeEnabled", rssModeEnabled);
			widgetmap.put("rssRing", rssRing);
			widgetmap.put("VLAN_ID", vlanID.getTextBox());
			widgetmap.put("VLAN_ID_increment", vlanID.getSpinner()
					.getIncrementArrow());
			widgetmap.put("VLAN_ID_decrement", vlanID.getSpinner()
					.getDecrementArrow());
			testDriver.attachIdForNICParams(widgetmap);
		}
	}

}
