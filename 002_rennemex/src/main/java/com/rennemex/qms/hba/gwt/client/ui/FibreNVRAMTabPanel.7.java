package com.rennemex.qms.hba.gwt.client.ui;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.DataRateMapper;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;

/**
 * Implements the tab for the NVRAM.
 */
public class FibreNVRAMTabPanel extends VerticalPanel implements UpdateFibreNVRAM {
	private Host m_Host;
	private Adapter m_Adapter;

	SansurferCheckBox
		selectableBootCheckBox = new SansurferCheckBox(),
		selectableLoginCheckBox = new SansurferCheckBox(),
		selectiveLUNCheckBox = new SansurferCheckBox();

	QValueSpinner
		hardLoopSpinner = new QValueSpinner(0L, 0, 125),
		loopResetSpinner = new QValueSpinner(0L, 0, 255),
		linkDownSpinner = new QValueSpinner(0L, 0, 240);

	SansurferCheckBox
		enableHardLoopCheckBox = new SansurferCheckBox(),
		enableAdapterBIOSCheckBox = new SansurferCheckBox();

 	QValueSpinner
 		 throttleSpinner = new QValueSpinner(1L, 1, 65535),
		loginSpinner = new QValueSpinner(0L, 0, 255),
		iocbSpinner = new QValueSpinner(1L, 1, 512),
		portSpinner = new QValueSpinner(0L, 0, 255);

 	SansurferCheckBox
 		addressingCheckBox = new SansurferCheckBox(),
 		extendedCheckBox = new SansurferCheckBox(),
		databaseCheckBox = new SansurferCheckBox(),
		fastCheckBox = new SansurferCheckBox(),
		lipFullCheckBox = new SansurferCheckBox(),
		lipCheckBox = new SansurferCheckBox(),
		driversCheckBox = new SansurferCheckBox(),
		targetCheckBox = new SansurferCheckBox();

	ListBox  lunListBox = new ListBox();

	FibreNVRAM m_NVRAM = null;

	ListBox
		rioOperationListBox = new ListBox();

	QValueSpinner
		responseTimerSpinner = new QValueSpinner(0L, 0, 255),
		interruptDelaySpinner = new QValueSpinner(0L, 0, 255);

	ListBox
		dataRateListBox = new ListBox();

	SansurferCheckBox
		extendedControlCheckBox = new SansurferCheckBox(),
		tapeSupportCheckBox = new SansurferCheckBox(),
		nonParticipatingCheckBox = new SansurferCheckBox(),
		confirmCheckBox = new SansurferCheckBox(),
		class2ServiceCheckBox = new SansurferCheckBox(),
		commandReferenceCheckBox = new SansurferCheckBox(),
		ack0CheckBox = new SansurferCheckBox(),
		readTransferCheckBox = new SansurferCheckBox(),
		outOfOrderFrameCheckBox = new SansurferCheckBox(),
		enableLRCheckBox = new SansurferCheckBox();

	/**
	 * This stays false unless set elsewhere, and it controls whether finalize deregisters from the
	 * adapter.
	 */
	boolean isLiveHost = false;

	ListBox
		primaryBootDeviceListBox = new ListBox(),
		alt1BootDeviceListBox = new ListBox(),
		alt2BootDeviceListBox = new ListBox(),
		alt3BootDeviceListBox = new ListBox(),
		primaryLUNListBox =   new ListBox(),
		alt1LUNListBox = new ListBox(),
        alt2LUNListBox = new ListBox(),
        alt3LUNListBox = new ListBox(),
        targetIDjCombo = new ListBox();

    /**
     * RPC failures from trace and log calls are only printed and never stop the update.
     */
    final AsyncCallback callBackTrace = new AsyncCallback()
    {
      public void onSuccess(Object result) {
      }

      public void onFailure(Throwable caught) {
        caught.printStackTrace();
      }
    };

	/**
	 * Called to update the class with new data.
	 *
	 * @param nvram
	 *            FibreNVRAM
	 */
	public void update(final FibreNVRAM nvram)
	{
		m_NVRAM = nvram;

		// Each spinner gets both its text box and its spinner value, so the shown text and the
		// internal value agree.
		hardLoopSpinner.getTextBox().setText(Integer.toString(m_NVRAM.risc.iAdapterHardLoopID));
		hardLoopSpinner.getSpinner().setValue(m_NVRAM.risc.iAdapterHardLoopID, true);

		setFrameSizeListBox(m_NVRAM.risc.iMaxFrameLength);

		setSelectedItem(lunListBox, Integer.toString(m_NVRAM.host.iMaxLunsPerTarget));

		loopResetSpinner.getTextBox().setText(Integer.toString(m_NVRAM.host.iResetDelay));
		loopResetSpinner.getSpinner().setValue(m_NVRAM.host.iResetDelay, true);

		valAndSetCheckBox(m_NVRAM.risc.iEnableHardLoopID, 1, enableHardLoopCheckBox);

		// disable BIOS mean not disable = true
		valAndSetCheckBox(m_NVRAM.host.iDisableBios, 1, false, enableAdapterBIOSCheckBox);

		throttleSpinner.getTextBox().setText(Integer.toString(m_NVRAM.risc.iExecutionThrottle));
		throttleSpinner.getSpinner().setValue(m_NVRAM.risc.iExecutionThrottle, true);

		loginSpinner.getTextBox().setText(Integer.toString(m_NVRAM.risc.iRetryCount));
		loginSpinner.getSpinner().setValue(m_NVRAM.risc.iRetryCount, true);

		iocbSpinner.getTextBox().setText(Integer.toString(m_NVRAM.risc.iMaxIocbAllocation));
		iocbSpinner.getSpinner().setValue(m_NVRAM.risc.iMaxIocbAllocation, true);

		portSpinner.getTextBox().setText(Integer.toString(m_NVRAM.host.iPortDownRetryCount));
		portSpinner.getSpinner().setValue(m_NVRAM.host.iPortDownRetryCount, true);

		linkDownSpinner.getTextBox().setText(Integer.toString(m_NVRAM.ext.iReserved));
		linkDownSpinner.getSpinner().setValue(m_NVRAM.ext.iReserved, true);

		valAndSetCheckBox(m_NVRAM.host.iEnable64BitAddressing, 1, addressingCheckBox);
		valAndSetCheckBox(m_NVRAM.host.iEnableExtendedLogging, 1, extendedCheckBox);
		valAndSetCheckBox(m_NVRAM.host.iEnableDatabaseUpdates, 1, databaseCheckBox);
		valAndSetCheckBox(m_NVRAM.host.iDisableDatabaseLoad, 0, false, databaseCheckBox);
		valAndSetCheckBox(m_NVRAM.risc.iEnableFastPosting, 1, fastCheckBox);
		valAndSetCheckBox(m_NVRAM.host.iEnableLipFullLogin, 1, lipFullCheckBox);

		// This is also a disable flag shown through an enable-style box.
		valAndSetCheckBox(m_NVRAM.host.iDisableRiscCodeLoad, 1, false, driversCheckBox);

		valAndSetCheckBox(m_NVRAM.host.iEnableTargetReset, 1, targetCheckBox);
		valAndSetCheckBox(m_NVRAM.host.iEnableLipReset, 1, lipCheckBox);

		setRioOperationMode(m_NVRAM.ext.iTimerOperationMode);

		// connection options
		setConnectionOptions(m_NVRAM.ext.iP2P);

		// data rate selection
		dataRateListBox.setSelectedIndex(DataRateMapper.getValueLocation(m_Adapter, m_NVRAM.ext.iDataRate));


		// The byte data fetched from storage has the signed bit set.
		// So values above 127 are now interpreted as negative values.
		// We remove the signed bits to display values that were actually saved.
		int timerValue = 0x000000FF & m_NVRAM.ext.cRespAccumulationTimer;

		responseTimerSpinner.getTextBox().setText(Integer.toString(timerValue));
		responseTimerSpinner.getSpinner().setValue(timerValue, true);

		int delayValue = 0x000000FF & m_NVRAM.ext.cIntrDelayTimer;

		interruptDelaySpinner.getTextBox().setText(Integer.toString(delayValue));
		interruptDelaySpinner.getSpinner().setValue(delayValue, true);

		valAndSetCheckBox(m_NVRAM.risc.iExpandedIFWCB, 1, extendedControlCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iLIHAFailGoNonPart, 1, nonParticipatingCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableClass2, 1, class2ServiceCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableACK0, 1, ack0CheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableFCTape, 1, tapeSupportCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableFCConfirm, 1, confirmCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableCRN, 1, commandReferenceCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableReadXferRdy, 1, readTransferCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iNoLogoOnLinkDwn, 1, outOfOrderFrameCheckBox);
		valAndSetCheckBox(m_NVRAM.risc.iEnableFairness, 1, enableLRCheckBox);

		if (isEFIsupportedPlatform()) {

			// hide selectableBootCheckBox and display selectableLoginCheckBox for EFI based supported platform
			valAndSetCheckBox(m_NVRAM.host.iEnableSelectableBoot, 1, selectableLoginCheckBox);
			// Only on EFI platforms does this byte drive the selective LUN box. It is the same
			// byte read below as the Alt1 LUN.
			valAndSetCheckBox(m_NVRAM.ext.acReserved[1] & 0xFF , 1, selectiveLUNCheckBox);

		} else {
			valAndSetCheckBox(m_NVRAM.host.iEnableSelectableBoot, 1, selectableBootCheckBox);
		}

		// Now populate the boot targets!
		boolean bDeviceFound = false;
		boolean bAlt1DeviceFound = false;
		boolean bAlt2DeviceFound = false;
		boolean bAlt3DeviceFound = false;

		// The boot port names are read from the adapter's own NVRAM, while the LUNs come from the
		// nvram passed in. Both must describe the same adapter or the device and LUN pairs will
		// not match.
		String currentPrimaryBootDeviceWWPN = Device.getBootDevicePrimaryPortName(((FibreAdapter)m_Adapter).getNVRAM());
		// LUN bytes are masked the same way, so LUNs 128 to 255 are not read as negative numbers.
		int iCurrentPrimaryLUN = m_NVRAM.ext.acReserved[0] & 0xFF;

		String currentAlt1BootDeviceWWPN = Device.getBootDeviceAltxPortName(1, ((FibreAdapter)m_Adapter).getNVRAM());
		int iCurrentAlt1LUN = m_NVRAM.ext.acReserved[1] & 0xFF;

		String currentAlt2BootDeviceWWPN = Device.getBootDeviceAltxPortName(2, ((FibreAdapter)m_Adapter).getNVRAM());
		int iCurrentAlt2LUN = m_NVRAM.ext.acReserved[2] & 0xFF;

		String currentAlt3BootDeviceWWPN = Device.getBootDeviceAltxPortName(3, ((FibreAdapter)m_Adapter).getNVRAM());
		int iCurrentAlt3LUN = m_NVRAM.ext.acReserved[3] & 0xFF;

		Device selectedDevice = null;
		Device selectedAlt1Device = null;
		Device selectedAlt2Device = null;
		Device selectedAlt3Device = null;

		Device[] devices = m_Adapter.getDeviceList();
		// The target ID combo is reset before the search. It is refilled only when the primary
		// device is found, otherwise it keeps its earlier items.
		targetIDjCombo.setSelectedIndex(0);

		if(devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				Device device = devices[i];

				// One warning is sent per device, so large device lists produce many RPC calls.
				MainEntryPoint.getService().warn("****Looking at device WWPN:  "+device.getPortName()+".",callBackTrace);

				// Try to find the device...
				if (device.getPortName().equalsIgnoreCase(currentPrimaryBootDeviceWWPN)) {
					MainEntryPoint.getService().traceAt(400,"Found Target WWPN for Boot Device Selection:  "+ device.getPortName()+".",callBackTrace);
					bDeviceFound = true;
					selectedDevice = device;

					int targetID = device.getBootDeviceTargetID();
					// A negative boot target ID is treated as unset, and the device's own target
					// ID is used instead.
					if (targetID < 0) {
						targetID = device.getTargetID();
					}

					// The combo is cleared before being refilled so repeated updates do not pile
					// up entries.
					removeAllItems(targetIDjCombo);

					// Special case for Solaris - we need to allow 2048 target IDs...
					int iTarget = 256;

					if (m_Host.isSolarisHost()) {
						iTarget = 2048;
					}

					addUnboundDevice(iTarget, device, targetID);
					// The selection is made after the combo is filled, so the target ID item
					// already exists.
					setSelectedItem(targetIDjCombo, Integer.toString(targetID));

					// Every device that is found, or is listed, goes into all four boot lists, so
					// any device can be picked for any slot.
					checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());

	 			} else if (device.getPortName().equalsIgnoreCase(currentAlt1BootDeviceWWPN)) {
	 				MainEntryPoint.getService().traceAt(400,"Found Target WWPN for Alt1 Boot Device Selection:  "+ device.getPortName()+".",callBackTrace);
	 				bAlt1DeviceFound = true;
	 				selectedAlt1Device = device;

					checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());

	 			} else if (device.getPortName().equalsIgnoreCase(currentAlt2BootDeviceWWPN)) {
	 				MainEntryPoint.getService().traceAt(400,"Found Target WWPN for Alt2 Boot Device Selection:  "+ device.getPortName()+".",callBackTrace);
	 				bAlt2DeviceFound = true;
	 				selectedAlt2Device = device;

					checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());

	 			} else if (device.getPortName().equalsIgnoreCase(currentAlt3BootDeviceWWPN)) {
	 				MainEntryPoint.getService().traceAt(400,"Found Target WWPN for Alt3 Boot Device Selection:  "+ device.getPortName()+".",callBackTrace);
	 				bAlt3DeviceFound = true;
	 				selectedAlt3Device = device;

					checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
	 			} else {
				    //
				    // Invisible devices are not listed if Multipath failover is enabled
	 				//
				    // Determine if Multipath Failover is enabled
			        boolean bFailoverEnabled = false;
	                if (bFailoverEnabled) {
	                    // Other Faileover disabled here
	                    bFailoverEnabled = false;
	                }
	 				if (!bFailoverEnabled || (bFailoverEnabled && device.isVisible()))
	 				{
	 					checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
	 					checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
	 					checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
	 					checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
	 				}
				}




			}
		}


		// When the stored primary device is not among the adapter's devices, its port name is
		// still offered, with the all-zero port name passed in as the comparison value. A LUN of
		// zero adds no entry.
		if (!bDeviceFound) {
			valAndAddItemListBox(currentPrimaryBootDeviceWWPN, "00-00-00-00-00-00-00-00", false, primaryBootDeviceListBox);
			if (iCurrentPrimaryLUN != 0) {
				String lunString = new Integer(iCurrentPrimaryLUN).toString();
				checkAndAddItemListBox(primaryLUNListBox, lunString);
			}
			// Without a primary boot device, the EFI boot options are unchecked and locked so they
			// cannot refer to a missing target.
			if (isEFIsupportedPlatform()) {
				selectableLoginCheckBox.setEnabled(false);
				selectiveLUNCheckBox.setEnabled(false);
				selectableLoginCheckBox.setChecked(false);
				selectiveLUNCheckBox.setChecked(false);
			}
		} else {
			// selectedDevice is never null here, because bDeviceFound is only set together with
			// it.
			Object[] luns = selectedDevice.getLUNList();
			buildLUNListBox(luns, primaryLUNListBox, iCurrentPrimaryLUN);
			// The EFI boot options are unlocked only when the primary device reports at least one
			// LUN.
			if ((luns.length > 0) && isEFIsupportedPlatform()) {
				selectableLoginCheckBox.setEnabled(true);
				selectiveLUNCheckBox.setEnabled(true);
			}
		}

		// The alternate slots follow the same found and not-found rules as the primary, one slot
		// per call.
		buildBootDeviceLunSelectionBoxes(bAlt1DeviceFound, selectedAlt1Device, currentAlt1BootDeviceWWPN, iCurrentAlt1LUN);
		buildBootDeviceLunSelectionBoxes(bAlt2DeviceFound, selectedAlt2Device, currentAlt2BootDeviceWWPN, iCurrentAlt2LUN);
		buildBootDeviceLunSelectionBoxes(bAlt3DeviceFound, selectedAlt3Device, currentAlt3BootDeviceWWPN, iCurrentAlt3LUN);

		// Selections are applied only after every list is filled, so the stored port names and
		// LUNs can be matched against existing items.
		setSelectedItem(primaryBootDeviceListBox, currentPrimaryBootDeviceWWPN);
		setSelectedItem(primaryLUNListBox, new Integer(iCurrentPrimaryLUN).toString());

		setSelectedItem(alt1BootDeviceListBox, currentAlt1BootDeviceWWPN);
		setSelectedItem(alt1LUNListBox, new Integer(iCurrentAlt1LUN).toString());

		setSelectedItem(alt2BootDeviceListBox, currentAlt2BootDeviceWWPN);
		setSelectedItem(alt2LUNListBox, new Integer(iCurrentAlt2LUN).toString());

		setSelectedItem(alt3BootDeviceListBox, currentAlt3BootDeviceWWPN);
		setSelectedItem(alt3LUNListBox, new Integer(iCurrentAlt3LUN).toString());


		// The panel is enabled only once all fields hold the new data.
		enablePanel(true);
	}



	/**
	 * Deregisters from a live adapter and releases the references.
	 *
	 * @throws Throwable
	 */
	protected void finalize() throws Throwable
	{
		// Deregistration happens only for live hosts, since only those are registered with the
		// adapter.
		if (isLiveHost)
			((FibreAdapter) m_Adapter).deregister(this);

		// The references are dropped before super.finalize so the adapter, host and NVRAM are no
		// longer held by this panel.
		m_Adapter = null;
		m_Host = null;
		m_NVRAM = null;

		super.finalize();
	}

	/**
	 * Enables the interrupt delay spinner unless the first RIO operation mode is selected.
	 */
	void rioOperationListBox_itemStateChanged()
	{
		// if operation index == 0, reset and disable the delay spinner
		if (rioOperationListBox.getSelectedIndex() == 0)
		{
			// The delay is reset to the value stored in the last NVRAM passed to update. If update
			// has not run, m_NVRAM is null and this throws.
			int delayValue = 0x000000FF & m_NVRAM.ext.cIntrDelayTimer;

			interruptDelaySpinner.getTextBox().setText(Integer.toString(delayValue));
			interruptDelaySpinner.getSpinner().setValue(delayValue, true);
			// In the first RIO mode the delay spinner shows the stored value but cannot be edited.
			interruptDelaySpinner.setEnabled(false);
		}
		else
			interruptDelaySpinner.setEnabled(true);
	}

}
