package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;

/**
 * Tab panel that shows the fibre adapter's NVRAM settings and the boot device and LUN choices. It
 * fills its widgets from the adapter's NVRAM in updateInformation.
 */
public class FibreNVRAMTabPanel extends VerticalPanel implements UpdateFibreNVRAM {
	private Adapter m_Adapter;
	private Host m_Host;
	
	SansurferCheckBox selectableBootCheckBox = new SansurferCheckBox();
	SansurferCheckBox selectableLoginCheckBox = new SansurferCheckBox();
	SansurferCheckBox selectiveLUNCheckBox = new SansurferCheckBox();

	QValueSpinner hardLoopSpinner = new QValueSpinner(0L, 0, 125);
	ListBox frameSizeListBox = new ListBox();
	QValueSpinner loopResetSpinner = new QValueSpinner(0L, 0, 255);
	QValueSpinner linkDownSpinner = new QValueSpinner(0L, 0, 240);
	SansurferCheckBox enableHardLoopCheckBox = new SansurferCheckBox();
	SansurferCheckBox enableAdapterBIOSCheckBox = new SansurferCheckBox();
	
	QValueSpinner throttleSpinner = new QValueSpinner(1L, 1, 65535);
	QValueSpinner loginSpinner = new QValueSpinner(0L, 0, 255);	
	QValueSpinner iocbSpinner = new QValueSpinner(1L, 1, 512);
	QValueSpinner portSpinner = new QValueSpinner(0L, 0, 255);
	SansurferCheckBox addressingCheckBox = new SansurferCheckBox();
	SansurferCheckBox extendedCheckBox = new SansurferCheckBox();
	SansurferCheckBox databaseCheckBox = new SansurferCheckBox();
	SansurferCheckBox databaseLoadCheckBox = new SansurferCheckBox();
	
	SansurferCheckBox fastCheckBox = new SansurferCheckBox();
	SansurferCheckBox lipFullCheckBox = new SansurferCheckBox();
	SansurferCheckBox lipCheckBox = new SansurferCheckBox();
	
	SansurferCheckBox driversCheckBox = new SansurferCheckBox();
	SansurferCheckBox targetCheckBox = new SansurferCheckBox();
	ListBox lunListBox = new ListBox();
	
	FibreNVRAM m_NVRAM = null;
	ListBox rioOperationListBox = new ListBox();
	QValueSpinner responseTimerSpinner = new QValueSpinner(0L, 0, 255);
	QValueSpinner interruptDelaySpinner = new QValueSpinner(0L, 0, 255);
	
	SansurferCheckBox extendedControlCheckBox = new SansurferCheckBox();
	SansurferCheckBox tapeSupportCheckBox = new SansurferCheckBox();
	SansurferCheckBox nonParticipatingCheckBox = new SansurferCheckBox();
	SansurferCheckBox confirmCheckBox = new SansurferCheckBox();
	SansurferCheckBox class2ServiceCheckBox = new SansurferCheckBox();
	SansurferCheckBox commandReferenceCheckBox = new SansurferCheckBox();
	SansurferCheckBox ack0CheckBox = new SansurferCheckBox();
	SansurferCheckBox readTransferCheckBox = new SansurferCheckBox();
	SansurferCheckBox outOfOrderFrameCheckBox = new SansurferCheckBox();
	SansurferCheckBox enableLRCheckBox = new SansurferCheckBox();
	
	boolean m_bFibreLite = false;
		
	ListBox primaryBootDeviceListBox = new ListBox();
	ListBox alt1BootDeviceListBox = new ListBox();
	ListBox alt2BootDeviceListBox = new ListBox();
	ListBox alt3BootDeviceListBox = new ListBox();
	ListBox primaryLUNListBox = new ListBox();
	ListBox alt1LUNListBox = new ListBox();
	ListBox alt2LUNListBox = new ListBox();
	ListBox alt3LUNListBox = new ListBox();

	ListBox targetIDjCombo = new ListBox();

	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	/**
	 * Callback for trace calls. It ignores the result, and a failure is only printed, so a failed
	 * trace never stops the panel from filling.
	 */
	final AsyncCallback callBackTrace = new AsyncCallback() {
		public void onSuccess(Object result) {
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	/**
	 * Fills every widget from the adapter's NVRAM. The fixed list items are added before the null
	 * check, so the lists have content even when the NVRAM is null. The NVRAM values are set only
	 * when it is present.
	 */
	public void updateInformation() {
		FibreNVRAM nvram = ((FibreAdapter) m_Adapter).getNVRAM();
		m_NVRAM = nvram;

		frameSizeListBox.addItem(HBAConstants.getString("512"));
		frameSizeListBox.addItem(HBAConstants.getString("1024"));
		frameSizeListBox.addItem(HBAConstants.getString("2048"));

		lunListBox.addItem(HBAConstants.getString("0"));
		lunListBox.addItem(HBAConstants.getString("8"));
		lunListBox.addItem(HBAConstants.getString("16"));
		lunListBox.addItem(HBAConstants.getString("32"));
		lunListBox.addItem(HBAConstants.getString("64"));
		lunListBox.addItem(HBAConstants.getString("128"));
		lunListBox.addItem(HBAConstants.getString("256"));

		// The handler is attached before the items are added. GWT fires ChangeEvent only on user
		// interaction, so adding items here does not call it.
		rioOperationListBox.addChangeHandler(new  ChangeHandler() {
			@Override
			public void onChange(final ChangeEvent event) {
				rioOperationListBox_itemStateChanged();
			}
		});

		rioOperationListBox.addItem(HBAConstants.getString("fibre_nvram_0_no_mul"));
		rioOperationListBox.addItem(HBAConstants.getString("fibre_nvram_5_mul"));
		rioOperationListBox.addItem(HBAConstants.getString("fibre_nvram_6_mul"));

		if (nvram != null) {
			buildConnectionOptionsSelectionBox(nvram);
			buildDataRateSelectionBox(nvram);

			hardLoopSpinner.getTextBox().setText(Integer.toString(nvram.risc.iAdapterHardLoopID));
			hardLoopSpinner.getSpinner().setValue(nvram.risc.iAdapterHardLoopID, true);
			// On a FibreLite adapter the frame size is always shown as 2048, whatever the NVRAM
			// holds.
			if (!m_bFibreLite)
				setSelectedItem(frameSizeListBox, Integer.toString(nvram.risc.iMaxFrameLength));
			else
				setSelectedItem(frameSizeListBox, HBAConstants.getString("2048"));

			setSelectedItem(lunListBox, Integer.toString(nvram.host.iMaxLunsPerTarget));

			loopResetSpinner.getTextBox().setText(Integer.toString(nvram.host.iResetDelay));
			loopResetSpinner.getSpinner().setValue(nvram.host.iResetDelay, true);

			valAndSetCheckBox(nvram.risc.iEnableHardLoopID, 1, enableHardLoopCheckBox);
			valAndSetCheckBox(nvram.host.iDisableBios, 1, false, enableAdapterBIOSCheckBox);

			throttleSpinner.getTextBox().setText(Integer.toString(nvram.risc.iExecutionThrottle));
			throttleSpinner.getSpinner().setValue(nvram.risc.iExecutionThrottle, true);

			loginSpinner.getTextBox().setText(Integer.toString(nvram.risc.iRetryCount));
			loginSpinner.getSpinner().setValue(nvram.risc.iRetryCount, true);

			iocbSpinner.getTextBox().setText(Integer.toString(nvram.risc.iMaxIocbAllocation));
			iocbSpinner.getSpinner().setValue(nvram.risc.iMaxIocbAllocation, true);
			
			portSpinner.getTextBox().setText(Integer.toString(nvram.host.iPortDownRetryCount));
			portSpinner.getSpinner().setValue(nvram.host.iPortDownRetryCount, true);
			// The link down spinner is bound to ext.iReserved and limited to 0..240.
			linkDownSpinner.getTextBox().setText(Integer.toString(nvram.ext.iReserved));
			linkDownSpinner.getSpinner().setValue(nvram.ext.iReserved, true);
			
			valAndSetCheckBox(nvram.host.iEnable64BitAddressing, 1, addressingCheckBox);
			valAndSetCheckBox(nvram.host.iEnableExtendedLogging, 1, extendedCheckBox);
			valAndSetCheckBox(nvram.host.iEnableDatabaseUpdates, 1, databaseCheckBox);
			valAndSetCheckBox(nvram.host.iDisableDatabaseLoad, 0, false, databaseLoadCheckBox);

			valAndSetCheckBox(nvram.risc.iEnableFastPosting, 1, fastCheckBox);
			valAndSetCheckBox(nvram.host.iEnableLipFullLogin, 1, lipFullCheckBox);
			valAndSetCheckBox(nvram.host.iDisableRiscCodeLoad, 1, false, driversCheckBox);
			valAndSetCheckBox(nvram.host.iEnableTargetReset, 1, targetCheckBox);
			valAndSetCheckBox(nvram.host.iEnableLipReset, 1, lipCheckBox);

			setRioOperationMode(nvram.ext.iTimerOperationMode);

			// Masking with 0xff reads the signed byte as unsigned so it fits the spinner's 0..255
			// range. For example, a stored byte of -56 shows as 200.
			int timerValue = 0xff & nvram.ext.cRespAccumulationTimer;
			responseTimerSpinner.getTextBox().setText(Integer.toString(timerValue));
			responseTimerSpinner.getSpinner().setValue(timerValue, true);

			int delayValue = 0xff & nvram.ext.cIntrDelayTimer;
			interruptDelaySpinner.getTextBox().setText(Integer.toString(delayValue));
			interruptDelaySpinner.getSpinner().setValue(delayValue, true);

			valAndSetCheckBox(nvram.risc.iExpandedIFWCB, 1, extendedControlCheckBox);
			valAndSetCheckBox(nvram.ext.iLIHAFailGoNonPart, 1, nonParticipatingCheckBox);
			valAndSetCheckBox(nvram.ext.iEnableClass2, 1, class2ServiceCheckBox);
			valAndSetCheckBox(nvram.ext.iEnableACK0, 1, ack0CheckBox);
			valAndSetCheckBox(nvram.ext.iEnableFCTape, 1, tapeSupportCheckBox);
			valAndSetCheckBox(nvram.ext.iEnableFCConfirm, 1, confirmCheckBox);
			valAndSetCheckBox(nvram.ext.iEnableCRN, 1, commandReferenceCheckBox);
			valAndSetCheckBox(nvram.ext.iEnableReadXferRdy, 1, readTransferCheckBox);
			valAndSetCheckBox(nvram.ext.iNoLogoOnLinkDwn, 1, outOfOrderFrameCheckBox);
			valAndSetCheckBox(nvram.risc.iEnableFairness, 1, enableLRCheckBox);
			if (isEFIsupportedPlatform()) {
				valAndSetCheckBox(nvram.host.iEnableSelectableBoot, 1, selectableLoginCheckBox);
				// On EFI platforms the selective LUN box reads acReserved[1], the same byte used
				// below for the Alt1 LUN.
				valAndSetCheckBox(nvram.ext.acReserved[1] & 0xff, 1, selectiveLUNCheckBox);
			}
			else
				valAndSetCheckBox(nvram.host.iEnableSelectableBoot, 1, selectableBootCheckBox);
			
			boolean bDeviceFound = false;
			boolean bAlt1DeviceFound = false;
			boolean bAlt2DeviceFound = false;
			boolean bAlt3DeviceFound = false;
			
			String currentPrimaryBootDeviceWWPN = Device.getBootDevicePrimaryPortName(((FibreAdapter) m_Adapter).getNVRAM());
			// Bytes 0..3 of acReserved hold the primary, Alt1, Alt2 and Alt3 LUNs, each masked to
			// 0..255.
			int iCurrentPrimaryLUN = nvram.ext.acReserved[0] & 0xff;
			String currentAlt1BootDeviceWWPN = Device.getBootDeviceAltxPortName(1, ((FibreAdapter) m_Adapter).getNVRAM());	
			int iCurrentAlt1LUN = nvram.ext.acReserved[1] & 0xff;
			String currentAlt2BootDeviceWWPN = Device.getBootDeviceAltxPortName(2, ((FibreAdapter) m_Adapter).getNVRAM());	
			int iCurrentAlt2LUN = nvram.ext.acReserved[2] & 0xff;
			String currentAlt3BootDeviceWWPN = Device.getBootDeviceAltxPortName(3, ((FibreAdapter) m_Adapter).getNVRAM());	
			int iCurrentAlt3LUN = nvram.ext.acReserved[3] & 0xff;
			Device selectedDevice = null;	
			Device selectedAlt1Device = null;
			Device selectedAlt2Device = null;
			Device selectedAlt3Device = null;
	
			Device devices[] = m_Adapter.getDeviceList();
			// The combo is reset to its first entry. Its items are rebuilt only when the primary
			// boot device is found in the device list.
			targetIDjCombo.setSelectedIndex(0);

			if (devices != null) {
				for (int i = 0; i < devices.length; i++) {
					Device device = devices[i];
					if (device.getPortName().equalsIgnoreCase(currentPrimaryBootDeviceWWPN)) {
						MainEntryPoint.getService().traceAt(
								400,
								"Found Target WWPN for Boot Device Selection:  " + device.getPortName()
										+ ".", callBackTrace);
						bDeviceFound = true;
						selectedDevice = device;
						int targetID = device.getBootDeviceTargetID();
						// A negative boot target ID means none is stored, so the device's own
						// target ID is used instead.
						if (targetID < 0)
							targetID = device.getTargetID();
						
						removeAllItems(targetIDjCombo);
						// The target ID choices run up to 256, or up to 2048 on Solaris hosts.
						int iTarget = 256;
						if (m_Host.isSolarisHost())
							iTarget = 2048;

						addUnboundDevice(iTarget, device, targetID);
						setSelectedItem(targetIDjCombo, Integer
								.toString(targetID));
						checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
					} else if (device.getPortName().equalsIgnoreCase(currentAlt1BootDeviceWWPN)) {	
						MainEntryPoint.getService().traceAt(400, "Found Target WWPN for Alt1 Boot Device Selection:  " + device.getPortName() + ".", callBackTrace);		
						bAlt1DeviceFound = true;
						selectedAlt1Device = device;	
						checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
					} 
					if (device.getPortName().equalsIgnoreCase(currentAlt2BootDeviceWWPN)) {	
						MainEntryPoint.getService().traceAt(400, "Found Target WWPN for Alt2 Boot Device Selection:  " + device.getPortName() + ".", callBackTrace);		
						bAlt2DeviceFound = true;
						selectedAlt2Device = device;	
						checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
					}
					if (device.getPortName().equalsIgnoreCase(currentAlt3BootDeviceWWPN)) {	
						MainEntryPoint.getService().traceAt(400, "Found Target WWPN for Alt3 Boot Device Selection:  " + device.getPortName() + ".", callBackTrace);		
						bAlt3DeviceFound = true;
						selectedAlt3Device = device;	
						checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
					} else {
						boolean bFailoverEnabled = true;
						bFailoverEnabled = false;
						if (bFailoverEnabled)
							bFailoverEnabled = false;
						
						if (!bFailoverEnabled || (bFailoverEnabled && device.isVisible())) {
							checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
							checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
							checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
							checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
						}
					}
				}	// end for
			} // end if (devices != null)
			
			
			// When the stored primary WWPN matches no listed device, it is still added to the
			// list, so the selection below can show it. A nonzero LUN is added for the same
			// reason. On EFI platforms the boot options are then disabled and cleared.
			if (!bDeviceFound) {
				valAndAddItemListBox(currentPrimaryBootDeviceWWPN, "00-00-00-00-00-00-00-00", false, primaryBootDeviceListBox);
				// if LUN is not 0 then add to list
				if (iCurrentPrimaryLUN != 0) {
					String lunString = new Integer(iCurrentPrimaryLUN).toString();
					checkAndAddItemListBox(primaryLUNListBox, lunString);
				}
				if (isEFIsupportedPlatform()) {
					selectableLoginCheckBox.setEnabled(false);
					selectiveLUNCheckBox.setEnabled(false);
					
					selectableLoginCheckBox.setChecked(false);
					selectiveLUNCheckBox.setChecked(false);
				}
			} else {
				// bDeviceFound is set only together with selectedDevice, so selectedDevice is
				// non-null here.
				Object[] luns = selectedDevice.getLUNList();
				buildLUNListBox(luns, primaryLUNListBox,iCurrentPrimaryLUN);
				// The EFI boot options are enabled only when the found device reports at least one
				// LUN.
				if (luns.length > 0)
					if (isEFIsupportedPlatform()) {
						selectableLoginCheckBox.setEnabled(true);
						selectiveLUNCheckBox.setEnabled(true);
					}
			}
			// Each alternate boot slot gets the same found or not-found handling as the primary,
			// using its own WWPN and LUN byte.
			buildBootDeviceLunSelectionBoxes(bAlt1DeviceFound, selectedAlt1Device, currentAlt1BootDeviceWWPN, iCurrentAlt1LUN);
			buildBootDeviceLunSelectionBoxes(bAlt2DeviceFound, selectedAlt2Device, currentAlt2BootDeviceWWPN, iCurrentAlt2LUN);
			buildBootDeviceLunSelectionBoxes(bAlt3DeviceFound, selectedAlt3Device, currentAlt3BootDeviceWWPN, iCurrentAlt3LUN);
			
			// Selections are made only after all lists are filled, because an item can be selected
			// only once it exists in the list.
			setSelectedItem(primaryBootDeviceListBox, currentPrimaryBootDeviceWWPN);
			setSelectedItem(primaryLUNListBox, new Integer(iCurrentPrimaryLUN).toString());
			setSelectedItem(alt1BootDeviceListBox, currentAlt1BootDeviceWWPN);
			setSelectedItem(alt1LUNListBox, new Integer(iCurrentAlt1LUN).toString());
			setSelectedItem(alt2BootDeviceListBox, currentAlt2BootDeviceWWPN);
			setSelectedItem(alt2LUNListBox, new Integer(iCurrentAlt2LUN).toString());
			setSelectedItem(alt3BootDeviceListBox, currentAlt3BootDeviceWWPN);
			setSelectedItem(alt3LUNListBox, new Integer(iCurrentAlt3LUN).toString());
		}
	}

	
	/**
	 * Asks the host for option ROM defaults for this adapter. The flag set in iReserved depends on
	 * the adapter's subsystem IDs.
	 */
	void restoreDefaultsButton_actionPerformed() {
		MainEntryPoint.getService().traceAt(900, "in restoreDefaultsButton_actionPerformed()",	callBackTrace);
		OptionROMRequest tRequest = new OptionROMRequest();
 
		tRequest.iAdapter = m_Adapter.getAdapterNumber();
		
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
			.findAdapterSubSystemID(	m_Adapter.getSubSystemDeviceID(),
										m_Adapter.getSubSystemVendorID() );
	                        
		// A null lookup result, meaning the subsystem IDs are unknown, takes the else branch.
		if( adapterSubSystemID != null && ( adapterSubSystemID.is16GCNAOnlyHBA() ||
				                            adapterSubSystemID.isHelgaFCoEHBA() ) ){
			tRequest.iReserved = ( 0x02 | 0xA0 );
		}
		else{
			tRequest.iReserved = ( 0x02 | 0x04 | 0x01 );
		}

		MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), tRequest, callbackGetOptionROMEx);
		
		// The call above is asynchronous, so the panel is disabled right after the request is
		// sent, before any reply arrives.
		enablePanel(false);
	}

	
}
