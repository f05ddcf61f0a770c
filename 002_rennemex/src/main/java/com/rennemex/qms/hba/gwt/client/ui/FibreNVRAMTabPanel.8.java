package com.rennemex.qms.hba.gwt.client.ui;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;

public class FibreNVRAMTabPanel extends VerticalPanel implements UpdateFibreNVRAM
{
	private Adapter m_Adapter;
	private Host m_Host;
	SansurferCheckBox selectableLoginCheckBox = new SansurferCheckBox();
	SansurferCheckBox selectiveLUNCheckBox = new SansurferCheckBox();
	QValueSpinner hardLoopSpinner = new QValueSpinner(0L, 0, 125);
	SansurferCheckBox enableHardLoopCheckBox = new SansurferCheckBox();
	FibreNVRAM m_NVRAM = null;
	ListBox rioOperationListBox = new ListBox();
	ListBox connectionOptionsListBox = new ListBox();
	QValueSpinner responseTimerSpinner = new QValueSpinner(0L, 0, 255);
	QValueSpinner interruptDelaySpinner = new QValueSpinner(0L, 0, 255);
	ListBox dataRateListBox = new ListBox();
	SansurferCheckBox tapeSupportCheckBox = new SansurferCheckBox();
	SansurferCheckBox nonParticipatingCheckBox = new SansurferCheckBox();
	SansurferCheckBox confirmCheckBox = new SansurferCheckBox();
	SansurferCheckBox class2ServiceCheckBox = new SansurferCheckBox();
	SansurferCheckBox commandReferenceCheckBox = new SansurferCheckBox();
	SansurferCheckBox ack0CheckBox = new SansurferCheckBox();
	SansurferCheckBox readTransferCheckBox = new SansurferCheckBox();
	SansurferCheckBox outOfOrderFrameCheckBox = new SansurferCheckBox();
	SansurferCheckBox enableLRCheckBox = new SansurferCheckBox();

	ListBox primaryBootDeviceListBox = new ListBox();
	ListBox alt1BootDeviceListBox = new ListBox();
	ListBox alt2BootDeviceListBox = new ListBox();
	ListBox alt3BootDeviceListBox = new ListBox();
	
	ListBox primaryLUNListBox = new ListBox();
	ListBox alt1LUNListBox = new ListBox();
	ListBox alt2LUNListBox = new ListBox();
	ListBox alt3LUNListBox = new ListBox();
	
	final AsyncCallback callBackTrace = new AsyncCallback()
	{
		public void onSuccess(Object result) {}
		public void onFailure(Throwable caught)
		{
			caught.printStackTrace();
		}
		
	};
	
	ListBox targetIDjCombo = new ListBox();
	
	boolean m_bFibreLite = false;
	boolean m_bFCoE = false;
	boolean m_bP3PFCoE = false;
	boolean m_bFCoEP2P = false;
	void primaryBootDeviceListBox_itemStateChanged()
	{
		// Get the selected WWPN.
		String wwpnString = primaryBootDeviceListBox.getItemText(primaryBootDeviceListBox.getSelectedIndex());
		// Set up default values for the LUN list box.
		Device device = null;
		boolean bFound = false, bCurrentlySelected = false;
		
		removeAllItems(primaryLUNListBox);
		// Check if the WWPN is zeros.
		if (wwpnString.equalsIgnoreCase("00-00-00-00-00-00-00-00"))
		{
			// Add LUN 0.
			primaryLUNListBox.addItem("0");
			// Select LUN 0.
			primaryLUNListBox.setSelectedIndex(0);
			return;
		}

		// Marks whether the selected WWPN matches the primary boot device already stored in NVRAM,
		// which decides below whether the stored LUN is kept in the list.
		if (wwpnString.equalsIgnoreCase(Device.getBootDevicePrimaryPortName(((FibreAdapter) m_Adapter).getNVRAM())))
		{
			bCurrentlySelected = true;
		}
		
		// Try to find the selected WWPN in the list of devices found in this
		// Adapter.
		Device[] devices = m_Adapter.getDeviceList();
		MainEntryPoint.getService().warn("The selected WWPN is:  " + wwpnString + ".", callBackTrace);
		if (devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				device = devices[i];
				MainEntryPoint.getService().warn("The comparing selected WWPN is:  " + wwpnString + " with device WWPN:  " + device.getPortName() + ".", callBackTrace);
				if (device.getPortName().equalsIgnoreCase(wwpnString))
				{
					bFound = true;
					// A negative boot target ID means none is stored, so the device's own target
					// ID is preselected instead.
					int targetID = device.getBootDeviceTargetID();
					if (targetID < 0)
						targetID = device.getTargetID();
					removeAllItems(targetIDjCombo);
					// Target IDs offered are 0..255, or 0..2047 (0x800 values) on a Solaris host.
					int iTarget = 256;

					if (m_Host.isSolarisHost())
					{
						iTarget = 0x800;
					}

					int iSelectedIndex = this.addUnboundDevice(iTarget, device, targetID);
					targetIDjCombo.setSelectedIndex(iSelectedIndex);

					// break out of for loop.
					break;
				}
			}
		}

		if (!bFound)
		{
			// An unknown WWPN resets the selection to the first entry, which the zero-WWPN check
			// above expects to be the all-zeros entry.
			if (primaryBootDeviceListBox.getSelectedIndex() != 0)
			{
				primaryBootDeviceListBox.setSelectedIndex(0);
			}
			// Add LUN 0 to the LUN list box.
			String lunString = new Integer(0).toString();
			if(!checkExists(primaryLUNListBox, lunString)) 
			{
				primaryLUNListBox.addItem(lunString);
			}
			// Set LUN to 0.
			primaryLUNListBox.setSelectedIndex(0);
			{
				// With no matching device, the target ID list is reduced to the single value 0.
				removeAllItems(targetIDjCombo);
				targetIDjCombo.addItem("0");
				targetIDjCombo.setSelectedIndex(0);
			}
			// Disable EFI only checkboxes.
			if(this.isEFIsupportedPlatform()) 
			{
				selectableLoginCheckBox.setEnabled(false);
				selectiveLUNCheckBox.setEnabled(false);
				selectableLoginCheckBox.setChecked(false);
				selectiveLUNCheckBox.setChecked(false);
			}
		}
		else
		{
			Object[] luns = device.getLUNList();
			boolean bFoundLUN = false;
			// The primary boot LUN is read from byte 0 of ext.acReserved, masked to 0..255 so a
			// negative byte does not become a negative LUN. The alternate handlers read bytes 1, 2
			// and 3.
			int iCurrentPrimaryLUN = (m_NVRAM.ext.acReserved[0] & 0xFF);
			// Loop through and add all of the LUNs reported by the selected
			// device.
			for (int j = 0; j < luns.length; j++)
			{
				LUN lun = (LUN) luns[j];
				if (iCurrentPrimaryLUN == lun.getLun())
				{
					bFoundLUN = true;
				}
				String lunString = new Integer(lun.getLun()).toString();
				if(!checkExists(primaryLUNListBox, lunString)) 
				{
					primaryLUNListBox.addItem(lunString);
				}
			}
			// Enable EFI only checkboxes.
			if(this.isEFIsupportedPlatform()) 
			{
				// These boxes are only re-enabled here and are not checked, so the user's previous
				// choice is not restored.
				selectableLoginCheckBox.setEnabled(true);
				selectiveLUNCheckBox.setEnabled(true);
			}
			// The stored LUN is added only when this WWPN is already the primary boot device in
			// NVRAM and the device no longer reports that LUN. Otherwise the list holds only the
			// LUNs the device reports.
			if (!bFoundLUN && bCurrentlySelected)
			{
				// Create a LUN as selected in NVRAM.
				// This will allow the user to re-apply without changing the
				// value in the LUN list box.
				String lunString = new Integer(iCurrentPrimaryLUN).toString();
				if(!checkExists(primaryLUNListBox, lunString)) 
				{
					primaryLUNListBox.addItem(lunString);
				}
			}
		}
	}
	
	/**
	 * Fills targetIDjCombo with each ID in 0..iTarget-1 that no other device holds as a non-boot
	 * target. The device's own port name is skipped, so its current ID stays available. Returns
	 * the index of targetID in the list, or 0 when it was not added.
	 */
	private int addUnboundDevice(int iTarget, Device device, int targetID) 
	{
		int iSelectedIndex = 0;
		for (int j = 0; j < iTarget; j++)
		{
			// The device list is read again for every candidate ID, so a Solaris host makes 2048
			// calls per refresh.
			Device[] checkDevices = m_Adapter.getDeviceList();
			boolean bBound = false;
			if (checkDevices != null)
			{
				for (int k = 0; k < checkDevices.length; k++)
				{
					Device checkDevice = (Device) checkDevices[k];
					if (!device.getPortName().equalsIgnoreCase(checkDevice.getPortName()))
					{
						if (checkDevice.getTargetID() == j)
						{
							if (checkDevice.isBootDevice(true) == false)
							{
								bBound = true;
								break;
							}
						}
					}
				}
			}
			if (bBound == false)
			{
				targetIDjCombo.addItem(Integer.toString(j));
				if (j == targetID)
				{
					// The list index differs from the ID once bound IDs are skipped. If IDs 0 and
					// 1 are taken, ID 5 sits at index 3.
					iSelectedIndex = targetIDjCombo.getItemCount() - 1;
				}
			}
		}
		return iSelectedIndex;
	}

	/**
	 * Same flow as the primary handler but for alternate boot device 1. The target ID list and the
	 * EFI checkboxes are not changed here.
	 */
	void alt1BootDeviceListBox_itemStateChanged()
	{
		// Get the selected WWPN.
		String wwpnString = alt1BootDeviceListBox.getItemText(alt1BootDeviceListBox.getSelectedIndex());
		// Set up default values for the LUN list box.
		Device device = null;
		boolean bFound = false, bCurrentlySelected = false;
		
		removeAllItems(alt1LUNListBox);
		// Check if the WWPN is zeros.
		if (wwpnString.equalsIgnoreCase("00-00-00-00-00-00-00-00"))
		{
			// Add LUN 0.
			alt1LUNListBox.addItem("0");
			// Select LUN 0.
			alt1LUNListBox.setSelectedIndex(0);
			return;
		}

		// The first argument picks which alternate slot in NVRAM (1..3) to compare against.
		if (wwpnString.equalsIgnoreCase(Device.getBootDeviceAltxPortName(1,((FibreAdapter) m_Adapter).getNVRAM())))
		{
			bCurrentlySelected = true;
		}

		// Try to find the selected WWPN in the list of devices found in this
		// Adapter.
		Device[] devices = m_Adapter.getDeviceList();
		MainEntryPoint.getService().warn("The selected WWPN is:  " + wwpnString + ".", callBackTrace);
		if (devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				device = (Device) devices[i];
				MainEntryPoint.getService().warn("The comparing selected WWPN is:  " + wwpnString + " with device WWPN:  " + device.getPortName() + ".", callBackTrace);
				if (device.getPortName().equalsIgnoreCase(wwpnString))
				{
					bFound = true;
					// break out of for loop.
					break;
				}
			}
		}

		if (!bFound)
		{
			if (alt1BootDeviceListBox.getSelectedIndex() != 0)
			{
				alt1BootDeviceListBox.setSelectedIndex(0);
			}
			// Add LUN 0 to the LUN list box.
			String lunString = new Integer(0).toString();
			if(!checkExists(alt1LUNListBox, lunString)) 
			{
				alt1LUNListBox.addItem(lunString);
			}
			// Set LUN to 0.
			alt1LUNListBox.setSelectedIndex(0);
		}
		else
		{
			Object[] luns = device.getLUNList();
			boolean bFoundLUN = false;
			int iCurrentLUN = (m_NVRAM.ext.acReserved[1] & 0xFF);
			// Loop through and add all of the LUNs reported by the selected
			// device.
			for (int j = 0; j < luns.length; j++)
			{
				LUN lun = (LUN) luns[j];
				if (iCurrentLUN == lun.getLun())
				{
					bFoundLUN = true;
				}
				String lunString = new Integer(lun.getLun()).toString();
				if(!checkExists(alt1LUNListBox, lunString)) 
				{
					alt1LUNListBox.addItem(lunString);
				}
			}
			if (!bFoundLUN && bCurrentlySelected)
			{
				// Create a LUN as selected in NVRAM.
				// This will allow the user to re-apply without changing the
				// value in the LUN list box.
				String lunString = new Integer(iCurrentLUN).toString();
				if(!checkExists(alt1LUNListBox, lunString)) 
				{
					alt1LUNListBox.addItem(lunString);
				}
			}
		}
	}
	
	void alt2BootDeviceListBox_itemStateChanged()
	{
		// Get the selected WWPN.
		String wwpnString = alt2BootDeviceListBox.getItemText(alt2BootDeviceListBox.getSelectedIndex());
		// Set up default values for the LUN list box.
		Device device = null;
		boolean bFound = false, bCurrentlySelected = false;
		
		removeAllItems(alt2LUNListBox);
		// Check if the WWPN is zeros.
		if (wwpnString.equalsIgnoreCase("00-00-00-00-00-00-00-00"))
		{
			// Add LUN 0.
			alt2LUNListBox.addItem("0");
			// Select LUN 0.
			alt2LUNListBox.setSelectedIndex(0);
			return;
		}

		if (wwpnString.equalsIgnoreCase(Device.getBootDeviceAltxPortName(2, ((FibreAdapter) m_Adapter).getNVRAM())))
		{
			bCurrentlySelected = true;
		}

		// Try to find the selected WWPN in the list of devices found in this
		// Adapter.
		Device[] devices = m_Adapter.getDeviceList();
		MainEntryPoint.getService().warn("The selected WWPN is:  " + wwpnString + ".", callBackTrace);
		if (devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				device = (Device) devices[i];
				MainEntryPoint.getService().warn("The comparing selected WWPN is:  " + wwpnString + " with device WWPN:  " + device.getPortName() + ".", callBackTrace);
				if (device.getPortName().equalsIgnoreCase(wwpnString))
				{
					bFound = true;
					// break out of for loop.
					break;
				}
			}
		}

		if (!bFound)
		{
			if (alt2BootDeviceListBox.getSelectedIndex() != 0)
			{
				alt2BootDeviceListBox.setSelectedIndex(0);
			}
			// Add LUN 0 to the LUN list box.
			String lunString = new Integer(0).toString();
			if(!checkExists(alt2LUNListBox, lunString)) 
			{
				alt2LUNListBox.addItem(lunString);
			}
			// Set LUN to 0.
			alt2LUNListBox.setSelectedIndex(0);
		}
		else
		{
			Object[] luns = device.getLUNList();
			boolean bFoundLUN = false;
			int iCurrentLUN = (m_NVRAM.ext.acReserved[2] & 0xFF);
			// Loop through and add all of the LUNs reported by the selected
			// device.
			for (int j = 0; j < luns.length; j++)
			{
				LUN lun = (LUN) luns[j];
				if (iCurrentLUN == lun.getLun())
				{
					bFoundLUN = true;
				}
				String lunString = new Integer(lun.getLun()).toString();
				if(!checkExists(alt2LUNListBox, lunString)) 
				{
					alt2LUNListBox.addItem(lunString);
				}
			}
			if (!bFoundLUN && bCurrentlySelected)
			{
				// Create a LUN as selected in NVRAM.
				// This will allow the user to re-apply without changing the
				// value in the LUN list box.
				String lunString = new Integer(iCurrentLUN).toString();
				if(!checkExists(alt2LUNListBox, lunString)) 
				{
					alt2LUNListBox.addItem(lunString);
				}
			}
		}
	}

	void alt3BootDeviceListBox_itemStateChanged()
	{
		// Get the selected WWPN.
		String wwpnString = alt3BootDeviceListBox.getItemText(alt3BootDeviceListBox.getSelectedIndex());
		// Set up default values for the LUN list box.
		Device device = null;
		boolean bFound = false, bCurrentlySelected = false;
		
		removeAllItems(alt3LUNListBox);
		// Check if the WWPN is zeros.
		if (wwpnString.equalsIgnoreCase("00-00-00-00-00-00-00-00"))
		{
			// Add LUN 0.
			alt3LUNListBox.addItem("0");
			// Select LUN 0.
			alt3LUNListBox.setSelectedIndex(0);
			return;
		}

		if (wwpnString.equalsIgnoreCase(Device.getBootDeviceAltxPortName(3,((FibreAdapter) m_Adapter).getNVRAM())))
		{
			bCurrentlySelected = true;
		}

		// Try to find the selected WWPN in the list of devices found in this
		// Adapter.
		Device[] devices = m_Adapter.getDeviceList();
		MainEntryPoint.getService().warn("The selected WWPN is:  " + wwpnString + ".", callBackTrace);
		if (devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				device = (Device) devices[i];
				MainEntryPoint.getService().warn("The comparing selected WWPN is:  " + wwpnString + " with device WWPN:  " + device.getPortName() + ".", callBackTrace);
				if (device.getPortName().equalsIgnoreCase(wwpnString))
				{
					bFound = true;
					// break out of for loop.
					break;
				}
			}
		}

		if (!bFound)
		{
			if (alt3BootDeviceListBox.getSelectedIndex() != 0)
			{
				alt3BootDeviceListBox.setSelectedIndex(0);
			}
			// Add LUN 0 to the LUN list box.
			String lunString = new Integer(0).toString();
			if(!checkExists(alt3LUNListBox, lunString)) 
			{
				alt3LUNListBox.addItem(lunString);
			}
			// Set LUN to 0.
			alt3LUNListBox.setSelectedIndex(0);
		}
		else
		{
			Object[] luns = device.getLUNList();
			boolean bFoundLUN = false;
			int iCurrentLUN = (m_NVRAM.ext.acReserved[3] & 0xFF);
			// Loop through and add all of the LUNs reported by the selected
			// device.
			for (int j = 0; j < luns.length; j++)
			{
				LUN lun = (LUN) luns[j];
				if (iCurrentLUN == lun.getLun())
				{
					bFoundLUN = true;
				}
				String lunString = new Integer(lun.getLun()).toString();
				if(!checkExists(alt3LUNListBox, lunString)) 
				{
					alt3LUNListBox.addItem(lunString);
				}
			}
			if (!bFoundLUN && bCurrentlySelected)
			{
				// Create a LUN as selected in NVRAM.
				// This will allow the user to re-apply without changing the
				// value in the LUN list box.
				String lunString = new Integer(iCurrentLUN).toString();
				if(!checkExists(alt3LUNListBox, lunString)) 
				{
					alt3LUNListBox.addItem(lunString);
				}
			}
		}

	}
	
	private void setExtendedEnabled(boolean bEnabled)
	{
		// Check if P3P FCoE Interface
		rioOperationListBox.setEnabled(bEnabled && !m_bFibreLite && !m_bP3PFCoE);

		// Connection options are off for Fibre Lite and Typhoon adapters. On FCoE they stay
		// enabled only when m_bFCoEP2P is set.
		connectionOptionsListBox.setEnabled(bEnabled && !m_bFibreLite && !isTyphoonAdapter(m_Adapter) && (!m_bFCoE || m_bFCoEP2P));

		// Response Timer Value
		responseTimerSpinner.setEnabled(bEnabled && !m_bFibreLite);

		// The interrupt delay timer only applies when a RIO operation mode other than the first
		// entry is selected. Index 0 always disables it, whatever bEnabled is.
		if (rioOperationListBox.getSelectedIndex() != 0)
		{
			// InterruptDelayTimer Value.
			// interruptDelaySpinner is disabled on P3P FCoE interface
			interruptDelaySpinner.setEnabled(bEnabled && !m_bFibreLite && !m_bP3PFCoE);
		}	
		else
		{
			interruptDelaySpinner.setEnabled(false);
		}
		
		// Non-Participating LoopID
		nonParticipatingCheckBox.setEnabled(bEnabled && !m_bFibreLite);

		class2ServiceCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		ack0CheckBox.setEnabled(bEnabled && !m_bFibreLite);
		tapeSupportCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		confirmCheckBox.setEnabled(bEnabled && !m_bFibreLite);

		commandReferenceCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		readTransferCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		outOfOrderFrameCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		enableLRCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		// Data rate stays selectable on Fibre Lite adapters that allow it.
		dataRateListBox.setEnabled(bEnabled && ((!m_bFibreLite && !m_bFCoE) || AdapterSubSystemIDUtils.isFibreLiteSelectableDataRateAdapter(m_Adapter)));
	}


	/**
	 * Matches item text ignoring case and selects the first match. If nothing matches, the
	 * selection is left unchanged.
	 */
	private void setSelectedItem(ListBox combo, String item)
	{

		for (int i = 0; i < combo.getItemCount(); i++)
		{

			if (combo.getItemText(i).equalsIgnoreCase(item))
			{
				combo.setSelectedIndex(i);
				break;
			}
		}
	}
	
	/**
	 * Returns "0" for a null list or when nothing is selected (index -1), so callers always get a
	 * parseable number.
	 */
	private String getSelectedItem(ListBox combo)
	{
		if (combo == null)
		{
			return "0";
		}
		else
		{
			int iIndex = combo.getSelectedIndex();
			if (iIndex >= 0)
			{
				return combo.getItemText(combo.getSelectedIndex());
			}
		}
		return "0";

	}
	
	/**
	 * The count is taken once and index 0 is removed each time, because the indices shift after
	 * every removal.
	 */
	private void removeAllItems(ListBox combo) 
	{
		int iCount = combo.getItemCount(); 
		for (int i = 0; i < iCount; i++)
		{
			combo.removeItem(0);
		}
	}
	
	/**
	 * Rebuilds the target ID list for the primary boot device stored in NVRAM, using the same
	 * rules as addUnboundDevice. If no device matches, the list keeps its items with index 0
	 * selected.
	 */
	public void configurationChanged()
	{
		String currentPrimaryBootDeviceWWPN = Device.getBootDevicePrimaryPortName(((FibreAdapter) m_Adapter).getNVRAM());
		Device[] devices = m_Adapter.getDeviceList();
		int iSelectedIndex = 0;
		targetIDjCombo.setSelectedIndex(iSelectedIndex);
		if (devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				Device device = (Device) devices[i];
				if (device.getPortName().equalsIgnoreCase(currentPrimaryBootDeviceWWPN))
				{
					MainEntryPoint.getService().traceAt(400, "Found Target WWPN for Boot Device Selection:  " + device.getPortName() + ".", callBackTrace);
					int targetID = device.getBootDeviceTargetID();
					if (targetID < 0)
						targetID = device.getTargetID();
					removeAllItems(targetIDjCombo);
					int iTarget = 256;

					if (m_Host.isSolarisHost())
					{
						iTarget = 0x800;
					}

					for (int j = 0; j < iTarget; j++)
					{
						Device[] checkDevices = m_Adapter.getDeviceList();
						boolean bBound = false;
						if (checkDevices != null)
						{
							for (int k = 0; k < checkDevices.length; k++)
							{
								Device checkDevice = (Device) checkDevices[k];
								if (!device.getPortName().equalsIgnoreCase(checkDevice.getPortName()))
								{
									if (checkDevice.getTargetID() == j)
									{
										if (checkDevice.isBootDevice(true) == false)
										{
											bBound = true;
											break;
										}
									}
								}
							}
						}
						if (bBound == false)
						{
							targetIDjCombo.addItem(Integer.toString(j));
							if (j == targetID)
							{
								iSelectedIndex = targetIDjCombo.getItemCount() - 1;
							}
						}
					}
					targetIDjCombo.setSelectedIndex(iSelectedIndex);
				}
			}
		}

	}

	/**
	 * When hard loop is turned off, the spinner text and value go back to the hard loop ID stored
	 * in NVRAM, so an unsaved edit is dropped. The spinner stays disabled on Fibre Lite.
	 */
	void enableHardLoopCheckBox_actionPerformed()
	{
		if (!enableHardLoopCheckBox.isChecked())
		{
			hardLoopSpinner.getTextBox().setText(Integer.toString(m_NVRAM.risc.iAdapterHardLoopID));
			hardLoopSpinner.getSpinner().setValue(m_NVRAM.risc.iAdapterHardLoopID, true);
		}
		hardLoopSpinner.setEnabled(!m_bFibreLite && enableHardLoopCheckBox.isChecked());
	}

}
