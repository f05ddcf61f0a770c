package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.DataRateMapper;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;

public class FibreNVRAMTabPanel extends VerticalPanel implements UpdateFibreNVRAM {
	/** This is the adapter Object */
	private Adapter m_Adapter;

	/** This is the Host Object */
	private Host m_Host;

	ListBox frameSizeListBox = new ListBox();

	FibreNVRAM m_NVRAM = null;

	ListBox rioOperationListBox = new ListBox();

	ListBox connectionOptionsListBox = new ListBox();
	/** Indicates if the adapater is FibreLite */
	boolean m_bFibreLite = false;
	/** Indicates if the Adapter is FCoE */
	boolean m_bFCoE = false;
	boolean m_bFCoEP2P = false;

	ListBox primaryBootDeviceListBox = new ListBox();

	ListBox alt1BootDeviceListBox = new ListBox();

	ListBox alt2BootDeviceListBox = new ListBox();

	ListBox alt3BootDeviceListBox = new ListBox();

	ListBox primaryLUNListBox = new ListBox();

	ListBox alt1LUNListBox = new ListBox();

	ListBox alt2LUNListBox = new ListBox();

	ListBox alt3LUNListBox = new ListBox();

	/**
	 * Records whether a value has been changed
	 */
	public class ChangeMonitor {
		private boolean isChanged = false;

		public boolean isChanged() {
			return isChanged;
		}

		public void setChanged(boolean isChanged) {
			this.isChanged = isChanged;
		}
	}

	/**
	 * Updates the header panel
	 * 
	 * @param m_HeaderPanel
	 *            - The header panel
	 */
	private void updateHeader(AdapterInfoTopPanel m_HeaderPanel) {
		m_HeaderPanel.setHostName(m_Host.getHostName());
		if (m_Adapter.isFibreAdapter()) {
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "",
					((FibreAdapter) m_Adapter).isVirtualAdapter());
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			m_HeaderPanel.setPortName(((FibreAdapter) m_Adapter).getPortName());
			m_HeaderPanel.setNodeName(((FibreAdapter) m_Adapter).getNodeName());
			m_HeaderPanel.setPortID(((FibreAdapter) m_Adapter).getPortID());

			// MAC is shown only for the three FCoE adapter kinds, matching the flag passed in
			// addHeaderPanel.
			if (((FibreAdapter) m_Adapter).isSchultzFCoEAdapter()
					|| ((FibreAdapter) m_Adapter).isP3PFCoEAdapter()
					|| ((FibreAdapter) m_Adapter).isHildaFCoEAdapter()) {
				m_HeaderPanel.setMAC(((FibreAdapter) m_Adapter).getFCoEMAC());
			}
		}
	}

	/**
	 * Only modes 5 and 6 have their own entries. Every other mode is shown as index 0.
	 */
	private void setRioOperationMode(int iTimerOperationMode) {
		if (iTimerOperationMode > 6) {
			rioOperationListBox.setSelectedIndex(0);
		} else {
			// Reads the mode from m_NVRAM rather than the parameter, so m_NVRAM must be set first.
			int iIndex = m_NVRAM.ext.iTimerOperationMode;
			if (iIndex == 5) {
				rioOperationListBox.setSelectedIndex(1);
			} else if (iIndex == 6) {
				rioOperationListBox.setSelectedIndex(2);
			} else {
				rioOperationListBox.setSelectedIndex(0);
			}
		}
	}

	/**
	 * iP2P is used directly as the list index. A value equal to getItemCount() passes this check.
	 */
	private void setConnectionOptions(int iP2P) {
		if (iP2P > connectionOptionsListBox.getItemCount()) {
			connectionOptionsListBox.setSelectedIndex(0);
			return;
		}

		// FibreLite and FCoE without point-to-point ignore the stored value and show a fixed
		// entry.
		if (m_bFibreLite || m_bFCoE) {
			if (!m_bFCoEP2P) {
				if (m_bFibreLite)
					connectionOptionsListBox.setSelectedIndex(2);
				else if (m_bFCoE)
					connectionOptionsListBox.setSelectedIndex(1);
				return;
			}
		}

		connectionOptionsListBox.setSelectedIndex(iP2P);

	}

	/**
	 * Sets the value for Max Frame Size
	 * 
	 * @param iMaxFrameLength
	 *            The value given to us from the Native
	 */
	private void setFrameSizeListBox(int iMaxFrameLength) {
		// FibreLite always shows index 2. Otherwise 512, 1024 and 2048 map to indexes 0 to 2, and
		// any other length shows index 0.
		if (!m_bFibreLite) {
			// Not Fibre Lite
			int iIndex = 0; // The default
			if (iMaxFrameLength == 512) {
				iIndex = 0;
			} else if (iMaxFrameLength == 1024) {
				iIndex = 1;
			} else if (iMaxFrameLength == 2048) {
				iIndex = 2;
			}
			frameSizeListBox.setSelectedIndex(iIndex);
		} else {
			frameSizeListBox.setSelectedIndex(2);
		}
	}

	/**
	 * Populates all the boot devices and all the associated LUN listboxes.
	 */
	private void populateBootDeviceAndLUNListBoxes() {
		// The checkExists guards keep repeated calls from adding duplicate entries.
		if (!checkExists(primaryBootDeviceListBox, HBAConstants
				.getString("undefined_wwn_metric")))
			primaryBootDeviceListBox.addItem(HBAConstants
					.getString("undefined_wwn_metric"));

		String lun = new Integer(0).toString();
		if (!checkExists(primaryLUNListBox, lun))
			primaryLUNListBox.addItem(lun);

		// The alternate boot entries are filled only for Solaris non-SPARC, Linux non-PPC and
		// Windows non-IA64 hosts.
		if (m_Host.isSolarisHost() && !m_Host.isSolarisSparcHost()
				|| (m_Host.isLinuxHost() && !m_Host.isLinuxPPCHost())
				|| (m_Host.isWindowsHost() && !m_Host.isIA64Host())) {
			if (!checkExists(alt1BootDeviceListBox, HBAConstants
					.getString("undefined_wwn_metric")))
				alt1BootDeviceListBox.addItem(HBAConstants
						.getString("undefined_wwn_metric"));

			lun = new Integer(0).toString();
			if (!checkExists(alt1LUNListBox, lun))
				alt1LUNListBox.addItem(lun);

			if (!checkExists(alt2BootDeviceListBox, HBAConstants
					.getString("undefined_wwn_metric")))
				alt2BootDeviceListBox.addItem(HBAConstants
						.getString("undefined_wwn_metric"));

			lun = new Integer(0).toString();
			if (!checkExists(alt2LUNListBox, lun))
				alt2LUNListBox.addItem(lun);

			if (!checkExists(alt3BootDeviceListBox, HBAConstants
					.getString("undefined_wwn_metric")))
				alt3BootDeviceListBox.addItem(HBAConstants
						.getString("undefined_wwn_metric"));

			lun = new Integer(0).toString();
			if (!checkExists(alt3LUNListBox, lun))
				alt3LUNListBox.addItem(lun);
		}
	}

	/**
	 * Adds the Header Panel to the Top
	 * 
	 * @param vp
	 *            - The Vertical Panel in which the heaer panel is to be added to
	 */
	private void addHeaderPanel(VerticalPanel vp) {
		// Casts to FibreAdapter without a check, so this panel is only for fibre adapters.
		AdapterInfoTopPanel m_HeaderPanel = new AdapterInfoTopPanel(
				m_Adapter.isiSCSIAdapter(), true,
				((FibreAdapter) m_Adapter).isVirtualAdapter(),
				(((FibreAdapter) m_Adapter).isSchultzFCoEAdapter()
						|| ((FibreAdapter) m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter) m_Adapter)
						.isHildaFCoEAdapter()));
		m_HeaderPanel.setSize("99%", "100%");
		updateHeader(m_HeaderPanel);
		vp.add(m_HeaderPanel);
	}

	/**
	 * Mirrors setConnectionOptions: newVal is a list index, and the result is the value to store.
	 * The monitor is only ever set to true, never cleared, so one monitor can gather changes from
	 * several fields.
	 */
	private int valConnectionOptions(int iP2P, int newVal, ChangeMonitor change) {
		// An out-of-range stored value was shown as index 0, so index 0 means unchanged and the
		// stored value is kept.
		if (iP2P > connectionOptionsListBox.getItemCount()) {
			if (newVal == 0) {
				return iP2P;
			} else {
				change.setChanged(true);
				return newVal;
			}
		}

		// Unless FCoE point-to-point is enabled, FibreLite shows index 2 and FCoE shows index 1.
		// Only moving off that index is a change.
		if (m_bFibreLite || m_bFCoE) {
			if (!m_bFCoEP2P) {
				if (m_bFibreLite) {
					if (newVal != 2) {
						change.setChanged(true);
						return newVal;
					} else {
						return iP2P;
					}
				} else if (m_bFCoE) {
					if (newVal != 1) {
						change.setChanged(true);
						return newVal;
					} else {
						return iP2P;
					}
				}
			}
		}

		if (newVal != iP2P) {
			change.setChanged(true);
			return newVal;
		} else {
			return iP2P;
		}
	}

	/**
	 * Compares against the list position, not the raw rate. For FibreLite adapters without a
	 * selectable rate, or for FCoE, the box shows one fixed entry, so only leaving that entry
	 * counts as a change. Otherwise the old value is mapped through DataRateMapper, and a changed
	 * position is mapped back to its value.
	 */
	private int valDataRateListBox(int oldVal, int newVal, ChangeMonitor change) {
		if (m_bFibreLite
				&& !AdapterSubSystemIDUtils
						.isFibreLiteSelectableDataRateAdapter(m_Adapter)
				|| m_bFCoE) {
			// Schultz FCoE must be tested before the general FCoE rule, because both would match.
			// The fixed entry is index 4 here and index 3 for other FCoE adapters.
			if (m_bFCoE && isSchultzFCoEAdapter(m_Adapter)) {
				if (newVal != 4) {
					change.setChanged(true);
					return newVal;
				} else {
					return oldVal;
				}
			}
			if (m_bFCoE) {
				if (newVal != 3) {
					change.setChanged(true);
					return newVal;
				} else {
					return oldVal;
				}
			}

			// FibreLite 4G and 8G adapters show their fixed rate at index 0. Any other FibreLite
			// adapter uses index 2.
			if (m_bFibreLite
					&& (AdapterSubSystemIDUtils.is4GAdapter(m_Adapter) || AdapterSubSystemIDUtils
							.is8GAdapter(m_Adapter))) {
				if (newVal != 0) {
					change.setChanged(true);
					return newVal;
				} else {
					return oldVal;
				}
			}

			if (newVal != 2) {
				change.setChanged(true);
				return newVal;
			} else {
				return oldVal;
			}
		}

		if (newVal != DataRateMapper.getValueLocation(m_Adapter, oldVal)) {
			change.setChanged(true);
			return DataRateMapper.getLocationValue(m_Adapter, newVal);
		} else {
			return oldVal;
		}
	}
}
