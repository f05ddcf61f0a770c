/*
 * Drives the flash and NVRAM update screen for one Fibre Channel adapter. It sets which
 * FlashUpdatePanel buttons are shown or enabled, uploads and checks option ROM images and NVRAM
 * files, and sends them to the host through MainEntryPoint.getService(). Most of the work is a
 * chain of GWT async callbacks, each starting the next RPC. enablePanel(false) locks the panel
 * while a chain runs, and each end path calls enablePanel(true), usually with stopMonitor and
 * fireFlashUpdateFinish. The flash chain is: upload finish, size query, chunked byte fetch, image
 * validation, optional version popup, continueAfterVersionCheck, reset or password prompt, issue
 * request and callbackSetOptionROMEx. State shared between steps lives in fields: the single
 * optionROM request, three issue-request slots, isRetry, invalidPassword, the paused-alarm
 * collections, and buffers kept on the panel.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ListBox;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.PauseAlarm;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMExReply;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.events.AuditLogUtilities;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * One instance serves one panel and its adapter. flashOwner must be set through assignOwner before
 * any flash upload finishes, because the flash callbacks read the adapter and host from it.
 */
public class FCFlashUpdateHandler implements FlashUpdateHandler, PauseAlarm{
	/**
	 * Issue-request slots filled by continueAfterVersionCheck. callbackSetOptionROMEx checks them
	 * in the order Schultz/plain, P3P, Hilda to find the request and tracker a reply belongs to,
	 * and reuses them for a password re-prompt after a -3 status.
	 */
	SetOptionROMExIssueRequest m_OptExIR = null;
	SetP3POptionROMExIssueRequest m_P3POptExIR = null;
	SetHildaOptionROMExIssueRequest m_HildaOptExIR = null;
	/**
	 * The one OptionROMRequest of the flash path. callbackGetFlashFileUploadData creates it fresh
	 * and CopyTimer fills its data chain. continueAfterVersionCheck then gives it the adapter
	 * number, sequence number and security context.
	 */
	OptionROMRequest optionROM = null;
	/**
	 * Refers to this same object and is passed to the version and reset popups as their handler.
	 */
	FCFlashUpdateHandler handler = null;
	FlashUpdatePanel flashUpdatePanel = null;
	FlashUpdateOwner flashOwner = null;
	/**
	 * Set by callbackGetRawNVRAMToFile and read back by callbackNVRAMSave to build the download
	 * address, so the save reply must belong to the most recent get reply.
	 */
	String m_NVRAMName = "";
	/**
	 * Set by restart. Once true, continueAfterVersionCheck takes the saved-password branch even
	 * when the host's security context is null.
	 */
	boolean isRetry = false;
	/**
	 * Read in the constructor. CopyTimer switches P3P chunks from type 116 to 151 when this value
	 * is above 84.
	 */
	int m_ChipRevision = 0;
	/**
	 * Set when a flash reply has status -3. The next checkPassword that opens a dialog shows the
	 * warning label once and then clears the flag.
	 */
	boolean invalidPassword = false;
	/**
	 * Last NVRAM write built by updateNVRAMButtonEx or its file variant. callbackSetNVRAM reads
	 * acReserved[0] from it to choose the completion text.
	 */
	RawFibreNVRAMEx m_InputRawNVRAMEx = null;
	/**
	 * Hosts that raised an alarm while registered, keyed by host name. flushPausedAlarms goes
	 * through them at the end of a flash run.
	 */
	public Map<String, Host> pausedAlarms = new HashMap<String, Host>();
	/**
	 * Hosts registered by registerPauseAlarmClients, kept so that deregisterPauseAlarmClients can
	 * undo each registration.
	 */
	public List<Host> pauseAlarmClients = new ArrayList<Host>(); 
	

	/**
	 * The chip revision is read only for FibreAdapter or EthernetAdapter. Any other adapter leaves
	 * it at 0, which never passes CopyTimer's above-84 test. The progress panel starts hidden.
	 */
	public FCFlashUpdateHandler( FlashUpdatePanel panel ) {
		flashUpdatePanel = panel;
		handler = this;
		if( flashUpdatePanel.m_Adapter instanceof FibreAdapter ) {
			m_ChipRevision = flashUpdatePanel.m_Adapter.getChipVersion();
		} else if( flashUpdatePanel.m_Adapter instanceof EthernetAdapter ) {
			m_ChipRevision = flashUpdatePanel.m_Adapter.getChipVersion();
		}

		flashUpdatePanel.showProgressPanel(false);
	}
	
	/**
	 * Flash uploads end in onFinishFlashUploaderHandler, which starts the size query and the
	 * chunked fetch.
	 */
	public void handleOptionROMUpdate(SingleUploader defaultUploader) {
		defaultUploader.addOnFinishUploadHandler( onFinishFlashUploaderHandler );
	}

	/**
	 * NVRAM uploads end in onFinishUploaderHandler, which fetches the file in one call and writes
	 * it through updateNVRAMButtonExFromFile.
	 */
	public void handleNVRAMUpdate(SingleUploader defaultUploader) {
		defaultUploader.addOnFinishUploadHandler( onFinishUploaderHandler );
	}
	
	/**
	 * Answer to the flash-button-enable property requested near the end of update(). Only the text
	 * "false", ignoring case, disables the five flash buttons. Any other answer leaves the state
	 * update() set, and a failure is only printed.
	 */
	final AsyncCallback callBackGetPropertyFlashButtonEnable = new AsyncCallback() {
        public void onSuccess(Object result) {
			String s = (String)result;

			if (s.equalsIgnoreCase("false")) {
				flashUpdatePanel.updateFlashjButton.setEnabled(false);
				flashUpdatePanel.updateOptionROMjButton.setEnabled(false);
				flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
				flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
				flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
			}
        }

        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
	};

	/**
	 * When the property text is "true" in any case, the two main flash buttons are hidden. The
	 * boot, FW and MPI buttons are only disabled, not hidden.
	 */
	final AsyncCallback callBackGetPropertyFlashButtonInv = new AsyncCallback() {
        public void onSuccess(Object result) {
			String s = (String)result;

			if (s.equalsIgnoreCase("true")) {
				flashUpdatePanel.updateFlashjButton.setVisible(false);
				flashUpdatePanel.updateOptionROMjButton.setVisible(false);
				flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
				flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
				flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
			}
        }

        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
	};

	/**
	 * This callback can only hide the restore-defaults button, never show it. Every listed
	 * condition must pass for the visibility set by update() to remain.
	 */
	final AsyncCallback callBackGetPropertyRestoreDefaultsEnable = new AsyncCallback() {
        public void onSuccess(Object result) {
			String s = (String)result;

			// restore defaults is only offered for 4G/8G adapters on a live, non-Novell host
			if (flashUpdatePanel.m_Host.isNovellHost() || !s.equalsIgnoreCase("true")
					|| (!AdapterSubSystemIDUtils.is4GAdapter(flashUpdatePanel.m_Adapter) && !AdapterSubSystemIDUtils.is8GAdapter(flashUpdatePanel.m_Adapter))
					|| !flashUpdatePanel.isLiveHost) {
				flashUpdatePanel.restoreDefaultsJButton.setVisible(false);
			}
        }

        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
	};


	/**
	 * Adds the MPI button to m_FlashjPanel only when three things hold: the adapter is found in
	 * the subsystem table, it is Schultz but not P3P, and the property matches the localized
	 * "true" text. An adapter absent from the table gets no button.
	 */
	final AsyncCallback callBackGetPropertyRestoreMPIEnable = new AsyncCallback() {
        public void onSuccess(Object result) {
			String s = (String)result;
			AdapterSubSystemID adapterSubSystemID = flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());
			if (adapterSubSystemID != null) {
				if (s.equalsIgnoreCase(HBAConstants.getString("true"))) {
					if (adapterSubSystemID.isSchultzFcOEHBA() && !adapterSubSystemID.isP3PFcOEHBA())
					{
						flashUpdatePanel.m_FlashjPanel.add(flashUpdatePanel.updateMPIOptionROMjButton);
					}
				}
			}
        }

        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
	};

	/**
	 * Adds the FW button for any known adapter that is not P3P, when the property matches the
	 * localized "true" text.
	 */
	final AsyncCallback callBackGetPropertyRestoreFWEnable = new AsyncCallback() {
        public void onSuccess(Object result) {
			String s = (String)result;
			AdapterSubSystemID adapterSubSystemID = flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());
			if (adapterSubSystemID != null)
			{
				// not offered for P3P adapters
				if(adapterSubSystemID.isP3PFcOEHBA() == false)
				{
					if (s.equalsIgnoreCase(HBAConstants.getString("true"))) {
						flashUpdatePanel.m_FlashjPanel.add(flashUpdatePanel.updateFWOptionROMjButton);
					}
				}
			}
        }

        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
	};

	/**
	 * Adds the boot-code button whenever the property matches, without looking at the adapter
	 * type.
	 */
	final AsyncCallback callBackGetPropertyRestoreBootCodeEnable = new AsyncCallback() {
        public void onSuccess(Object result) {
			String s = (String)result;
			
			if (s.equalsIgnoreCase(HBAConstants.getString("true"))) {
				flashUpdatePanel.m_FlashjPanel.add(flashUpdatePanel.updateBootOptionROMjButton);
			}
        }

        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
	};

	/**
	 * Save-NVRAM path. NVRAMByteToFile converts the raw reply into text lines and checks it
	 * against this adapter before anything is written. Each failure re-enables the panel and
	 * alerts. Only a full pass writes the file on the server, after which callbackNVRAMSave
	 * re-enables the panel.
	 */
	final AsyncCallback callbackGetRawNVRAMToFile = new AsyncCallback() {
        public void onSuccess(Object result) {
            RawFibreNVRAMExReply nvram = (RawFibreNVRAMExReply) result;

            if (nvram == null) {
				enablePanel(true);
                Window.alert("Unable to get RAW NVRAM.");
			} else {
				NVRAMByteToFile nbtf = new NVRAMByteToFile();

				nbtf.setBuffer(nvram.data);
				nbtf.setDefFileAttributes(flashUpdatePanel.m_Adapter);
				// convertnowrite and validateAdapterToVectorStrings both return 0 on success. The
				// validation runs only after the conversion has passed.
				int convertReply = nbtf.convertnowrite();
				if (convertReply != 0) {
					enablePanel(true);
					Window.alert("Invalid NVRAM, save aborted.");
				} else {
					int validateReply = nbtf.validateAdapterToVectorStrings();
					if (validateReply != 0) {
						enablePanel(true);
						Window.alert("Invalid NVRAM SSDID/SSVID, save aborted.");
					} else {
						StringBuffer sb = nbtf.writeVectorStringsToStringBuffer();

						// The name joins host name, adapter name and ".txt" with no separator, so
						// host "srv1" and adapter "port0" give "srv1port0.txt". It is kept in the
						// field because callbackNVRAMSave needs it.
						m_NVRAMName = flashUpdatePanel.m_Host.getHostName() + flashUpdatePanel.m_Adapter.getAdapterNameString() + ".txt";
						if (sb != null) {
							// The server answers through callbackNVRAMSave, where a result of 0
							// means the file was written.
							MainEntryPoint.getService().setAppFileBytes(MainEntryPoint.baseDir, m_NVRAMName, 1, sb.toString().getBytes(), 1, callbackNVRAMSave);
						}
					}
				}
			}
        }

        public void onFailure(Throwable caught) {
			enablePanel(true);
            Window.alert("Unable to get RAW NVRAM.");
            caught.printStackTrace();
			enablePanel(true);
        }
    };

	final AsyncCallback callbackNVRAMSave = new AsyncCallback() {
		public void onSuccess(Object result) {
			Integer intValue = (Integer)result;
			if (intValue.intValue() == 0) {
				// The saved file is opened under nvram/ relative to the host page base URL, in a
				// window named NVRAM_File. Any non-zero result is reported as a save failure
				// instead.
				String uriString = GWT.getHostPageBaseURL() + "nvram/" + m_NVRAMName;
				enablePanel(true);
				Window.open(uriString, "NVRAM_File", "");
			} else {
				enablePanel(true);
				Window.alert("Unable to save NVRAM");
			}
		}
		public void onFailure(Throwable caught) {
			enablePanel(true);
			Window.alert("Unable to save NVRAM");
		}
	};

	/**
	 * Sets the first button state for the panel's adapter and host, then asks the server for two
	 * properties whose callbacks can only narrow it. The rules run in a fixed order, and later
	 * ones override earlier ones. The order is: known and enabled adapter type, host OS and driver
	 * support, save-NVRAM support, the Novell_Name OS type, then the BIOS chip layout code.
	 */
	public void update(FibreNVRAM nvram) {
		AdapterSubSystemID adapterSubSystemID = flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());
		// An adapter absent from the subsystem table, or present but not enabled, takes the else
		// branch. That branch hides the option ROM buttons and asks for the adapter-type-check
		// property.
		if (adapterSubSystemID != null && adapterSubSystemID.isEnabled()) {
			flashUpdatePanel.updateNVRAMjButton.setEnabled(true);
			flashUpdatePanel.updateNVRAMjButtonEx.setEnabled(true);
			flashUpdatePanel.saveNVRAMjButtonEx.setEnabled(true);
			flashUpdatePanel.updateFlashjButton.setEnabled(true);
			flashUpdatePanel.updateOptionROMjButton.setEnabled(true);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(true);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(true);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(true);
			flashUpdatePanel.restoreDefaultsJButton.setVisible(true);
			// The driver button is offered on Windows and Linux hosts, and on Solaris only when
			// the agent version supports driver update. The exclusions below can still disable it.
			// Inside this branch adapterSubSystemID is known to be non-null, so getISP can be
			// called.
			if (flashUpdatePanel.m_Host.isWindowsHost() || (flashUpdatePanel.m_Host.isSolarisHost() && SupportedAgentVersions.checkDriverUpdateAgentVersion(flashUpdatePanel.m_Host)) || flashUpdatePanel.m_Host.isLinuxHost()) {
				flashUpdatePanel.updateDriverjButton.setVisible(true);
				flashUpdatePanel.updateDriverjButton.setEnabled(true);
                // disable driver flash update for solaris 21xx/22xx controllers
                if (flashUpdatePanel.m_Host.isSolarisHost() && adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_21xx_Full")) != -1) {
                	flashUpdatePanel.updateDriverjButton.setEnabled(false);
                } else if (flashUpdatePanel.m_Host.isSolarisHost() && adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_22xx_Full")) != -1) {
                	flashUpdatePanel.updateDriverjButton.setEnabled(false);
        		}
                // disable driver flash update for windows 4.0
				if (flashUpdatePanel.m_Host.isWindowsHost())
				{
					if (flashUpdatePanel.m_Host.getOSVersion().indexOf(HBAConstants.getString("4_0")) != -1) {
						flashUpdatePanel.updateDriverjButton.setEnabled(false);
						flashUpdatePanel.updateDriverjButton.setVisible(false);
					}
				}
                // disable driver flash update for linux vmware
				if (flashUpdatePanel.m_Host.isLinuxHost()) {
					if (flashUpdatePanel.m_Adapter.getDeviceDriverVersion().indexOf(HBAConstants.getString("vmware_driver_substring")) != -1) {
						flashUpdatePanel.updateDriverjButton.setEnabled(false);
                	}
                }
			} else {
				flashUpdatePanel.updateDriverjButton.setEnabled(false);
				flashUpdatePanel.updateDriverjButton.setVisible(false);
			}
		} else {
			// The property answer goes to the panel's own callBackGetPropertyAdapterTypeCheck, not
			// to a callback in this class.
			MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_adapter_type_check"), HBAConstants.getString("true"), flashUpdatePanel.callBackGetPropertyAdapterTypeCheck);
			flashUpdatePanel.saveNVRAMjButtonEx.setEnabled(false);
			flashUpdatePanel.updateFlashjButton.setEnabled(false);
			flashUpdatePanel.updateDriverjButton.setEnabled(false);
			flashUpdatePanel.updateDriverjButton.setVisible(false);
			flashUpdatePanel.updateOptionROMjButton.setVisible(false);
			flashUpdatePanel.updateBootOptionROMjButton.setVisible(false);
			flashUpdatePanel.updateFWOptionROMjButton.setVisible(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setVisible(false);
			flashUpdatePanel.restoreDefaultsJButton.setVisible(false);
		}
		// This check follows both branches above, so a known adapter without save-NVRAM support
		// still has its save button disabled.
		if (NVRAMByteToFile.saveNVRAMSupported(flashUpdatePanel.m_Adapter) == false) {
			flashUpdatePanel.saveNVRAMjButtonEx.setEnabled(false);
		}
		// Flash buttons stay disabled on hosts where isNovellHost() is true, and on Linux hosts
		// whose driver version is not a flash-fixed one. enablePanel applies the same rule, so
		// re-enabling the panel does not turn them back on.
		if (flashUpdatePanel.m_Host.isNovellHost() || (flashUpdatePanel.m_Host.isLinuxHost() && !SupportedVersions.isFlashFixedLinuxVersion(flashUpdatePanel.m_Adapter.getDeviceDriverVersion()))) {
			flashUpdatePanel.updateFlashjButton.setEnabled(false);
			flashUpdatePanel.updateOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
		}
		// Make sure that not-supported OS/driver combination turns off these Save NVRAM/Update Flash/Restore defaults buttons
		if (flashUpdatePanel.m_Host.getOSType().indexOf(HBAConstants.getString("Novell_Name")) != -1) {
			flashUpdatePanel.saveNVRAMjButtonEx.setEnabled(false);
			flashUpdatePanel.updateOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
			flashUpdatePanel.restoreDefaultsJButton.setVisible(false);
		}
		// The answer arrives in callBackGetPropertyFlashButtonEnable after the chip-layout rules
		// below have already run, so it can disable buttons they left enabled.
		MainEntryPoint.getService().getProperty(HBAConstants.getString("node_utilities_flash_button_enable"), HBAConstants.getString("true"), callBackGetPropertyFlashButtonEnable);
		// hide or disable the flash buttons depending on the BIOS chip layout of the adapter
        int iDisable = SupportedVersions.hasSingleBIOSChip(flashUpdatePanel.m_Adapter);
        // hasSingleBIOSChip returns a code that takes flash buttons away from some ports. Code 1
        // affects every adapter number except 0. Code 2 affects the adapter equal to
        // findFirstDisabledInstance and hides its option ROM button instead of disabling it. Code
        // 4 affects ports that are not the first enabled one. Code 6 affects adapters for which
        // isEvenDisabledInstanceWWPN is false. Other codes change nothing.
        if (iDisable == 1 && flashUpdatePanel.m_Adapter.getAdapterNumber() != 0) {
			flashUpdatePanel.updateFlashjButton.setVisible(false);
			flashUpdatePanel.updateOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
		} else if (iDisable == 2 && flashUpdatePanel.m_Adapter.getAdapterNumber() == SupportedVersions.findFirstDisabledInstance(flashUpdatePanel.m_Adapter)) {
			flashUpdatePanel.updateFlashjButton.setVisible(false);
			flashUpdatePanel.updateOptionROMjButton.setVisible(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
		} else if (iDisable == 4 && !SupportedVersions.isFirstEnabledPort(flashUpdatePanel.m_Adapter)) {
			flashUpdatePanel.updateFlashjButton.setVisible(false);
			flashUpdatePanel.updateOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
		} else if (iDisable == 6 && !SupportedVersions.isEvenDisabledInstanceWWPN(flashUpdatePanel.m_Adapter)) {
			flashUpdatePanel.updateFlashjButton.setVisible(false);
			flashUpdatePanel.updateOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
		}

		// Restore-defaults visibility is settled last, by
		// callBackGetPropertyRestoreDefaultsEnable.
		MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_settings_restore_defaults_enabled"), HBAConstants.getString("true"), callBackGetPropertyRestoreDefaultsEnable);
	}

	/**
	 * Restore-defaults path. The reply carries boot code as linked OptionROMData chunks, which are
	 * joined into a 256 KB buffer and scanned for the text "MEISP ". The 512 bytes starting two
	 * bytes into that marker go to updateNVRAMButtonEx with bDefaults true.
	 */
	final AsyncCallback callbackGetOptionROMEx = new AsyncCallback() {
		public void onSuccess(Object result) {
			OptionROMResponse response = (OptionROMResponse)result;

			// A null reply, a missing status and a non-zero status all end the same way, with the
			// defaults-not-found text and a re-enabled panel.
			if ((response == null) || (response.status == null) || (response.status.iStatus != 0)) {
				Window.alert( HBAConstants.getString("nvram_update_fail_unable_to_find_defaults") );
				enablePanel( true );
			} else {
				FlashUpdatePanel flashUpdatePanel = FCFlashUpdateHandler.this.flashUpdatePanel;
        		byte[] bootCode = new byte[256 * 1024];
        		byte[] nvramDefaults = new byte[512];
        		OptionROMData data = response.OptionROMData;

        		if (data != null) {
        			int iOffset = 0;

        			// Exactly four chunks are joined end to end, each written at the running
        			// offset. Four 65536-byte chunks fill the buffer from index 0 to 262143.
        			for (int i = 0; i < 4; i++) {
        				GeneralUtils.ArrayCopy(data.data, 0, bootCode, iOffset, data.iSize);
            			iOffset += data.iSize;
        				data = data.next;
        			}
        		}

				// find the location of the MEISP string so that
				// we can find the start of the NVRAM defaults
				int offsetOri = 0;
				boolean bFound = false;
        		// The bound 256*1024-6 keeps i+5 inside the buffer, and the first match wins. A
        		// marker at index 1000 gives offsetOri 1002, so bytes 1002 to 1513 become the
        		// defaults.
        		for (int i = 0; (i < 256 * 1024 - 6); i++) {
        		    FlashUpdatePanel flashUpdatePanel1 = FCFlashUpdateHandler.this.flashUpdatePanel;
        			FlashUpdatePanel flashUpdatePanel2 = FCFlashUpdateHandler.this.flashUpdatePanel;
        		    if (bootCode[i + 0] == 'M' 
	        			&& bootCode[i + 1] == 'E'
    	    			&& bootCode[i + 2] == 'I'
        				&& bootCode[i + 3] == 'S'
        				&& bootCode[i + 4] == 'P'
        				&& bootCode[i + 5] == ' ') {
    	                offsetOri = i + 2;
    	                bFound = true;
        	            break;
            		}
        		}
        		if (bFound) {
        			// copy the nvram defaults
        			for (int i = 0; i < 512; i++) {
        				nvramDefaults[i] = bootCode[offsetOri + i];
        			}
        			updateNVRAMButtonEx(nvramDefaults, true);
        		} else {
        			enablePanel( true );
					Window.alert( HBAConstants.getString("nvram_update_fail_unable_to_find_defaults") );
        		}
            }
		}

		public void onFailure(Throwable caught) {
			Window.alert( HBAConstants.getString("nvram_update_fail_unable_to_find_defaults") );
			enablePanel(true);
		}
	};

	/**
	 * Template path, step two. The adapter's current raw NVRAM is handed to
	 * handleTemplateSaveRawNVRAMExReply, which looks up and fetches the template file.
	 */
	final AsyncCallback callbackGetRawNVRAM = new AsyncCallback() {
		public void onSuccess(Object result) {
			RawFibreNVRAMExReply nvram = (RawFibreNVRAMExReply) result;

			if (nvram == null) {
				Window.alert("Unable to update NVRAM using selected template.");
			} else {
				handleTemplateSaveRawNVRAMExReply( nvram );
			}
		}

		public void onFailure(Throwable caught) {
			Window.alert("Unable to update NVRAM using selected template.");
			caught.printStackTrace();
			enablePanel(true);
		}
	};

	/**
	 * Asks the host for this adapter's option ROM data; callbackGetOptionROMEx extracts the NVRAM
	 * defaults from it. The panel is disabled after the call is queued, which is fine because GWT
	 * delivers an RPC reply only after this method has returned.
	 */
	void restoreDefaultsButton_actionPerformed()
	{
		MainEntryPoint.getService().traceAt( 900, "in restoreDefaultsButton_actionPerformed()", FlashUpdatePanel.callBackTrace );

        OptionROMRequest tRequest = new OptionROMRequest();
        tRequest.iAdapter = flashUpdatePanel.m_Adapter.getAdapterNumber();
        tRequest.iReserved = 7;

		MainEntryPoint.getService().GetOptionROMEx(flashUpdatePanel.m_Host.getHostName(), tRequest, callbackGetOptionROMEx );
		enablePanel(false);
	}

	private IUploader.OnStatusChangedHandler onStatusUploaderHandler = new IUploader.OnStatusChangedHandler() {
		    public void onStatusChanged( IUploader uploader ) {
		    	// Shows each upload status change in an alert.
		    	Window.alert( "Server Status Changed response: \n" + uploader.getStatus() );
		    }
	};

	/**
	 * Handed to PasswordDialog as the request to send. issueRequest sends the raw NVRAM given at
	 * construction, and cleanUp re-enables the panel.
	 */
	private class RawFibreNVRAMIssueRequest implements IssueRequest, RestorePanel {
		RawFibreNVRAMEx m_Nvram = null;
		AsyncCallback m_Async = null;

		RawFibreNVRAMIssueRequest( RawFibreNVRAMEx nvram, AsyncCallback async ) {
			m_Nvram = nvram;
			m_Async = async;
		}

		public void issueRequest() {
			MainEntryPoint.getService().SetRawNVRAM(flashUpdatePanel.m_Host.getHostName(), m_Nvram, m_Async);
		}

		public void cleanUp() {
			enablePanel(true);
		}
	}

	// Callback used to handle response for setNVRAM request.
	final AsyncCallback callbackSetNVRAM = new AsyncCallback() {
		// The message starts as the generic failure text, so a null reply shows that. Status 0
		// copies the new sequence number into the adapter's cached NVRAM, which the next write
		// reads, and then picks a completion text. Status -3 clears the host's saved password so
		// the next write prompts again.
		public void onSuccess(Object result) {
			NVRAMSequence nvSequence = (NVRAMSequence)result;
			String message = HBAConstants.getString("Unable_to_update_NVRAM_");

			if (nvSequence != null) {
				if (nvSequence.status.iStatus == 0) {
					enablePanel(true);
					FibreNVRAM nvram = ((FibreAdapter)flashUpdatePanel.m_Adapter).getNVRAM();
					nvram.iSequenceNumber = nvSequence.iSequenceNumber;
					message = HBAConstants.getString("fibre_nvrame_save_complete");
					  
					// The no-reset text applies when the write asked for acReserved[0] set to 1,
					// that is, a boot device with selectable reset.
					if (m_InputRawNVRAMEx != null && m_InputRawNVRAMEx.acReserved[0] == 1) {
						message = HBAConstants.getString("fibre_nvrame_no_reset_save_complete");
					}
					
					if( flashUpdatePanel.m_Host.isSolarisHost() ) {
						// The dynamic text is used only when three things hold: isQLCDriverVersion
						// returns false, the reply's iReserved is 0, and the write did not set the
						// no-reset flag. Otherwise the not-dynamic text replaces any earlier
						// choice, including the no-reset one.
						if( SupportedVersions.isQLCDriverVersion( true, flashUpdatePanel.m_Adapter.getDeviceDriverVersion() ) == false
								&& ( nvSequence.status.iReserved == 0 )
								&& ( m_InputRawNVRAMEx == null || m_InputRawNVRAMEx.acReserved[0] != 1 ) ) {
							message = HBAConstants.getString("fibre_nvram_dynamic_save_complete");
						} else {
							message = HBAConstants.getString("fibre_nvrame_save_complete_not_dynamic");
						}
					}
				} else {
	            	if (nvSequence.status.iStatus == -3) {
						flashUpdatePanel.m_Host.setSecurityContext(null);
						message = HBAConstants.getString("nvram_update_fail_invalid_pwd");
					} else {
						message = HBAConstants.getString("Unable_to_update_NVRAM_");
	            	}
	            }
			}
			flashUpdatePanel.showProgressPanel(false);
			Window.alert(message);
			enablePanel(true);
		}

		public void onFailure(Throwable caught) {
			Window.alert( HBAConstants.getString("Unable_to_update_NVRAM_")  );
			enablePanel(true);
		}
	};

	// Callback used to handle response for the template NVRAM request.
	final AsyncCallback callbackGetTemplateNVRAM = new AsyncCallback() {
		// Success does nothing here; only a failure alerts and re-enables the panel.
		public void onSuccess(Object result) {
		}

		public void onFailure(Throwable caught) {
			Window.alert( HBAConstants.getString("Unable_to_get_template_NVRAM_") );
			enablePanel(true);
		}
	};

	/**
	 * Writes an uploaded NVRAM file to the adapter. NVRAMFileToByte turns the file bytes into a
	 * raw buffer using the adapter serial number. The buffer is then checked by a round trip
	 * through NVRAMByteToFile, so one that does not convert or does not match this adapter's
	 * subsystem IDs is refused before any request is sent. Any exception is logged through warn,
	 * and the panel is re-enabled.
	 */
	void updateNVRAMButtonExFromFile(byte[] nvramDefaults, boolean bDefaults) {
		try {
			NVRAMFileToByte nVRAMFileToByte = new NVRAMFileToByte(flashUpdatePanel.m_Adapter);
			RawFibreNVRAMEx rawNVRAMEx = new RawFibreNVRAMEx();
				byte[] dataByteBuffer = nVRAMFileToByte.getByteBuffer(nvramDefaults, flashUpdatePanel.m_Adapter.getSerialNumber(), true);
				// When getByteBuffer returns null, both checks are skipped and getErrMsg supplies
				// the alert text.
				if (dataByteBuffer != null) {
					NVRAMByteToFile tNVRAMByteToFile = new NVRAMByteToFile();
					tNVRAMByteToFile.setBuffer(dataByteBuffer);
					tNVRAMByteToFile.setDefFileAttributes(flashUpdatePanel.m_Adapter);
					int convertReply = tNVRAMByteToFile.convertnowrite();
					if (convertReply != 0) {
						dataByteBuffer = null;
						nVRAMFileToByte.setErrMsg("Invalid NVRAM defaults.");
					}
					// Both checks run even after the first fails. When both fail, the SSDID/SSVID
					// text set last is the one shown.
					int validateReply = tNVRAMByteToFile.validateAdapterToVectorStrings();
					if (validateReply != 0) {
						dataByteBuffer = null;
						nVRAMFileToByte.setErrMsg("Invalid SSDID/SSVID for current HBA.");
					}
				}
				if (dataByteBuffer == null) {
					Window.alert(nVRAMFileToByte.getErrMsg());
					enablePanel(true);
				} else {
					// The checked bytes are copied into the request, and the size is fixed at 512.
					// The sequence number comes from the adapter's cached NVRAM, which
					// callbackSetNVRAM updates after each good write.
					GeneralUtils.ArrayCopy(dataByteBuffer, 0, rawNVRAMEx.data, 0, dataByteBuffer.length);
					nVRAMFileToByte.dumpByteBuffer(rawNVRAMEx.data, 512);
					
					rawNVRAMEx.iAdapterNumber = flashUpdatePanel.m_Adapter.getAdapterNumber();
					rawNVRAMEx.iSequenceNumber = ((FibreAdapter)flashUpdatePanel.m_Adapter).getNVRAM().iSequenceNumber;
					rawNVRAMEx.iSize = 512;
					// iReserved 1 marks the write as a restore of defaults. The upload path passes
					// false and leaves it unset.
					if (bDefaults) {
						rawNVRAMEx.iReserved = 1;
					}

					Host host = flashUpdatePanel.m_Adapter.getHost();
					boolean bBootDevice = host.hasBootDevice( (FibreAdapter)flashUpdatePanel.m_Adapter );
					// acReserved[0] is 1 only when the adapter has a boot device and the host
					// supports selectable reset for it. callbackSetNVRAM reads this flag back to
					// choose the no-reset text.
					if (bBootDevice && host.supportsSelectableReset((FibreAdapter)flashUpdatePanel.m_Adapter)) {
						rawNVRAMEx.acReserved[0] = 1;
					}
					// Kept in the field so callbackSetNVRAM can see what the write asked for.
					m_InputRawNVRAMEx = rawNVRAMEx;

					RawFibreNVRAMIssueRequest ir = new RawFibreNVRAMIssueRequest(rawNVRAMEx, callbackSetNVRAM);
					// if there is no saved password prompt for one
					if (flashUpdatePanel.m_Host.getSecurityContext() == null) {
						// In this branch nothing is sent here; the dialog receives the issue
						// request and the request's security field.
						PasswordDialog dlg = new PasswordDialog(ir, flashUpdatePanel.m_Host, HBAConstants.getString("secure_check_title"), true, rawNVRAMEx.security, false);
						dlg.setGlassEnabled(true);
						dlg.center();
					} else {
						// there is an existing password, so use it
						rawNVRAMEx.security = flashUpdatePanel.m_Host.getSecurityContext();
						ir.issueRequest();
					}
					// The panel is locked after the request is issued. A GWT RPC reply arrives
					// only after this method returns, so callbackSetNVRAM's enablePanel(true)
					// always comes afterwards.
					flashUpdatePanel.showProgressPanel(true);
					enablePanel( false );
				}
		} catch (Exception ex) {
			MainEntryPoint.getService().warn("Got Exception " + ex.toString() + ".", FlashUpdatePanel.callBackTrace);
			enablePanel(true);
		}
	}

	/**
	 * Same write as updateNVRAMButtonExFromFile, but for a buffer that is already raw NVRAM.
	 * Restore defaults passes the 512 bytes found in the boot code with bDefaults true. The
	 * template path passes the patched current NVRAM with false. This variant does not show the
	 * progress panel.
	 */
	void updateNVRAMButtonEx(byte[] nvramDefaults, boolean bDefaults) {
		try {
			NVRAMFileToByte nVRAMFileToByte = new NVRAMFileToByte(flashUpdatePanel.m_Adapter);
			RawFibreNVRAMEx rawNVRAMEx = new RawFibreNVRAMEx();
			byte[] dataByteBuffer = nvramDefaults;
			NVRAMByteToFile tNVRAMByteToFile = new NVRAMByteToFile();
			tNVRAMByteToFile.setBuffer(dataByteBuffer);
			tNVRAMByteToFile.setDefFileAttributes(flashUpdatePanel.m_Adapter);
			int convertReply = tNVRAMByteToFile.convertnowrite();
			if (convertReply != 0) {
				dataByteBuffer = null;
				nVRAMFileToByte.setErrMsg("Invalid NVRAM defaults.");
			}
			// As in the file variant, both checks run, and when both fail the SSDID/SSVID message
			// is the one alerted.
			int validateReply = tNVRAMByteToFile.validateAdapterToVectorStrings();
			if (validateReply != 0) {
				dataByteBuffer = null;
				nVRAMFileToByte.setErrMsg("Invalid SSDID/SSVID for current HBA.");
			}
			if (dataByteBuffer == null) {
				Window.alert(nVRAMFileToByte.getErrMsg());
				enablePanel(true);
			} else {
				GeneralUtils.ArrayCopy(dataByteBuffer, 0, rawNVRAMEx.data, 0, dataByteBuffer.length);
				nVRAMFileToByte.dumpByteBuffer(rawNVRAMEx.data, 512);
				
				rawNVRAMEx.iAdapterNumber = flashUpdatePanel.m_Adapter.getAdapterNumber();
				rawNVRAMEx.iSequenceNumber = ((FibreAdapter)flashUpdatePanel.m_Adapter).getNVRAM().iSequenceNumber;
				rawNVRAMEx.iSize = 512;
				if (bDefaults) {
					rawNVRAMEx.iReserved = 1;
				}

				Host host = flashUpdatePanel.m_Adapter.getHost();
				boolean bBootDevice = host.hasBootDevice( (FibreAdapter)flashUpdatePanel.m_Adapter );
				if (bBootDevice && host.supportsSelectableReset((FibreAdapter)flashUpdatePanel.m_Adapter)) {
					rawNVRAMEx.acReserved[0] = 1;
				}
				m_InputRawNVRAMEx = rawNVRAMEx;

				RawFibreNVRAMIssueRequest ir = new RawFibreNVRAMIssueRequest(rawNVRAMEx, callbackSetNVRAM);
				// if there is no saved password prompt for one
				if (flashUpdatePanel.m_Host.getSecurityContext() == null) {
					PasswordDialog dlg = new PasswordDialog(ir, flashUpdatePanel.m_Host, HBAConstants.getString("secure_check_title"), true, rawNVRAMEx.security, false);
					dlg.setGlassEnabled(true);
					dlg.center();
				} else {
					rawNVRAMEx.security = flashUpdatePanel.m_Host.getSecurityContext();
					ir.issueRequest();
				}
				enablePanel( false );
			}
		} catch (Exception ex) {
			MainEntryPoint.getService().warn("Got Exception " + ex.toString() + ".", FlashUpdatePanel.callBackTrace);
			enablePanel(true);
		}
	}

	/**
	 * Re-applies every button rule, using enable as the base value, so it is called at the end of
	 * each operation rather than just flipping buttons. Later rules override earlier ones. enable
	 * true also hides the progress panel. With enable false, every button it touches ends up
	 * disabled.
	 */
	public void enablePanel( boolean enable ) {
		if( enable == true ) {
			flashUpdatePanel.showProgressPanel(false);
		}

		// Flash buttons follow enable only on hosts where isNovellHost() is false, and on Linux
		// hosts only with a flash-fixed driver. Otherwise they stay disabled even when enable is
		// true.
		if ( !flashUpdatePanel.m_Host.isNovellHost() 
			&& ( !flashUpdatePanel.m_Host.isLinuxHost() 
				|| SupportedVersions.isFlashFixedLinuxVersion(flashUpdatePanel.m_Adapter.getDeviceDriverVersion()) ) ) {
			flashUpdatePanel.updateFlashjButton.setEnabled( enable );
			flashUpdatePanel.updateOptionROMjButton.setEnabled( enable );
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled( enable );
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled( enable );
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled( enable );			
			flashUpdatePanel.updateDriverjButton.setEnabled(enable);
		} else {
			flashUpdatePanel.updateFlashjButton.setEnabled( false );
			flashUpdatePanel.updateOptionROMjButton.setEnabled( false );
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled( false );
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled( false );
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled( false );			
		}
		// Looked up here for the Solaris ISP checks below, which tolerate a null result.
		AdapterSubSystemID adapterSubSystemID = flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());
		// On Windows, Linux and supported-agent Solaris, the driver button follows enable and then
		// loses it through the same exclusions as update(). Other hosts keep the state set in the
		// first block of this method.
		if (flashUpdatePanel.m_Host.isWindowsHost() || flashUpdatePanel.m_Host.isLinuxHost() || (flashUpdatePanel.m_Host.isSolarisHost() && SupportedAgentVersions.checkDriverUpdateAgentVersion(flashUpdatePanel.m_Host))) {
			flashUpdatePanel.updateDriverjButton.setEnabled(enable);
            if (flashUpdatePanel.m_Host.isSolarisHost() && adapterSubSystemID != null && adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_21xx_Full")) != -1) {
            	flashUpdatePanel.updateDriverjButton.setEnabled(false);
            } else if (flashUpdatePanel.m_Host.isSolarisHost() && adapterSubSystemID != null && adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_22xx_Full")) != -1) {
            	flashUpdatePanel.updateDriverjButton.setEnabled(false);
    		}
            // disable driver flash update for windows 4.0
			if (flashUpdatePanel.m_Host.isWindowsHost())
			{
				if (flashUpdatePanel.m_Host.getOSVersion().indexOf(HBAConstants.getString("4_0")) != -1) {
					flashUpdatePanel.updateDriverjButton.setEnabled(false);
    			}
            }
            // disable driver flash update for linux vmware
			if (flashUpdatePanel.m_Host.isLinuxHost()) {
				if (flashUpdatePanel.m_Adapter.getDeviceDriverVersion().indexOf(HBAConstants.getString("vmware_driver_substring")) != -1) {
					flashUpdatePanel.updateDriverjButton.setEnabled(false);
            	}
            }
		}
		// The NVRAM update buttons follow enable on every host and adapter.
		flashUpdatePanel.updateNVRAMjButton.setEnabled( enable );
		flashUpdatePanel.updateNVRAMjButtonEx.setEnabled( enable );
		// Save and restore defaults also need save-NVRAM support for this adapter type.
		flashUpdatePanel.saveNVRAMjButtonEx.setEnabled( enable && NVRAMByteToFile.saveNVRAMSupported(flashUpdatePanel.m_Adapter) );
		flashUpdatePanel.restoreDefaultsJButton.setEnabled( enable && NVRAMByteToFile.saveNVRAMSupported(flashUpdatePanel.m_Adapter) );

		// Unknown or disabled adapter types lose the flash, save and restore actions here, as they
		// do in update().
		adapterSubSystemID = flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());
		if (adapterSubSystemID == null || !adapterSubSystemID.isEnabled()) {
			MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_adapter_type_check"), HBAConstants.getString("true"), flashUpdatePanel.callBackGetPropertyAdapterTypeCheck);
			flashUpdatePanel.saveNVRAMjButtonEx.setEnabled(false);
			flashUpdatePanel.updateFlashjButton.setEnabled(false);
			flashUpdatePanel.updateOptionROMjButton.setVisible(false);
			flashUpdatePanel.updateBootOptionROMjButton.setVisible(false);
			flashUpdatePanel.updateFWOptionROMjButton.setVisible(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setVisible(false);
			flashUpdatePanel.restoreDefaultsJButton.setEnabled(false);
		}
		
		// Make sure that not-supported OS/driver combination turns off these Save NVRAM/Update Flash/Restore defaults buttons
		if (flashUpdatePanel.m_Host.getOSType().indexOf(HBAConstants.getString("Novell_Name")) != -1) {
			flashUpdatePanel.saveNVRAMjButtonEx.setEnabled(false);
			flashUpdatePanel.updateOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
			flashUpdatePanel.restoreDefaultsJButton.setEnabled(false);
		}

		// Same chip-layout codes as in update(), applied after the enable value so that they take
		// precedence.
		int iDisable = SupportedVersions.hasSingleBIOSChip(flashUpdatePanel.m_Adapter);
		if (iDisable == 1 && flashUpdatePanel.m_Adapter.getAdapterNumber() != 0) {
			flashUpdatePanel.updateFlashjButton.setVisible(false);
			flashUpdatePanel.updateOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
		} else if (iDisable == 2 && flashUpdatePanel.m_Adapter.getAdapterNumber() == SupportedVersions.findFirstDisabledInstance(flashUpdatePanel.m_Adapter)) {
			flashUpdatePanel.updateFlashjButton.setVisible(false);
			flashUpdatePanel.updateOptionROMjButton.setVisible(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
		} else if (iDisable == 4 && !SupportedVersions.isFirstEnabledPort(flashUpdatePanel.m_Adapter)) {
			flashUpdatePanel.updateFlashjButton.setVisible(false);
			flashUpdatePanel.updateOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
		} else if (iDisable == 6 && !SupportedVersions.isEvenDisabledInstanceWWPN(flashUpdatePanel.m_Adapter)) {
			flashUpdatePanel.updateFlashjButton.setVisible(false);
			flashUpdatePanel.updateOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateBootOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateFWOptionROMjButton.setEnabled(false);
			flashUpdatePanel.updateMPIOptionROMjButton.setEnabled(false);
		}
		// The template list is usable only while the panel is enabled and its checkbox is ticked.
		flashUpdatePanel.m_TemplatejComboBox.setEnabled( enable && flashUpdatePanel.m_TemplatejCheckBox.isChecked() );
		flashUpdatePanel.m_TemplatejCheckBox.setEnabled( enable );
	}

	/**
	 * Template path, step four. The template file bytes are applied to the NVRAM copy saved in
	 * m_RawNVRAMData. 2G ISP types go to NVRAM2GTemplateUtilities with the ISP string, and this
	 * callback issues no write for them. Other types use NVRAMTemplateUtilities, which patches
	 * oriData in place before updateNVRAMButtonEx writes it back.
	 */
	final AsyncCallback callBackDat = new AsyncCallback() {
        public void onSuccess(Object result) {
			byte [] buffer = (byte [])result;
			byte [] oriData = flashUpdatePanel.m_RawNVRAMData;
			boolean b2G = false;
			AdapterSubSystemID adapterSubSystemID = flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());
			
			if (buffer != null && adapterSubSystemID != null && adapterSubSystemID.isEnabled()) {
				String ispString = adapterSubSystemID.getISP();

				// 2310 is rewritten to ISP2300 first, matching the template directory chosen in
				// handleTemplateSaveRawNVRAMExReply.
				if (ispString.indexOf("2310") != -1) {
					ispString = "ISP2300";
				}
				// Any ISP text containing 2312, 2300, 2310 or 2322 counts as 2G. For example,
				// "ISP2322" takes the 2G branch.
				if (ispString.indexOf("2312") != -1 || ispString.indexOf("2300") != -1 || ispString.indexOf("2310") != -1
					|| ispString.indexOf("2322") != -1 ) {
					b2G = true;
				}

				NVRAMFileToByte ftb = new NVRAMFileToByte(flashUpdatePanel.m_Adapter);
				buffer = ftb.getByteBuffer(buffer, flashUpdatePanel.m_Adapter.getSerialNumber(), false);
				
				if( b2G == false && buffer != null ) { // not a 2G adapter
					NVRAMTemplateUtilities.applyTemplate( oriData, buffer );
					updateNVRAMButtonEx( oriData, false );
				} else if( buffer != null ) { // 2G adapter
					NVRAM2GTemplateUtilities tutils = new NVRAM2GTemplateUtilities();
					tutils.applyTemplate(ispString, oriData, buffer);
				}
			}
        }

        public void onFailure(Throwable caught) {
			caught.printStackTrace();
        }
    };

	/**
	 * Template path, step three. It checks that the reply is for this adapter and has status 0,
	 * keeps the reply's first 512 bytes in m_RawNVRAMData for callBackDat, and requests the
	 * template file. The path is templates/<ISP>/<OEM><ISP without its first three
	 * characters>.dat, so ISP "ISP2312" with OEM "ACME" gives "templates/ISP2312/ACME2312.dat".
	 */
	void handleTemplateSaveRawNVRAMExReply(RawFibreNVRAMExReply nvram) {
		MainEntryPoint.getService().traceAt( 900, "in handleTemplateSaveRawNVRAMExReply()", FlashUpdatePanel.callBackTrace );

		boolean bContinue = true;
		flashUpdatePanel.m_WaitForGetJDialog.setVisible(false);

		RawFibreNVRAMExReply tRawFibreNVRAMExReply = nvram;
		// A reply for a different adapter number is treated the same as a failed one.
		if (tRawFibreNVRAMExReply.iAdapterNumber != flashUpdatePanel.m_Adapter.getAdapterNumber() || tRawFibreNVRAMExReply.status.iStatus != 0) {
			bContinue = false;
		}

		if (bContinue) {
			String oemString = flashUpdatePanel.m_OEMString;
			AdapterSubSystemID adapterSubSystemID = flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());
			if (adapterSubSystemID != null && adapterSubSystemID.isEnabled()) {
				String ispString = adapterSubSystemID.getISP();
				// ISP2310 adapters use the ISP2300 template directory. "RenneMex" is shortened to
				// the file prefix "QLGC".
				if (ispString.indexOf("2310") != -1) ispString = "ISP2300";
				if (oemString.equalsIgnoreCase("RenneMex")) oemString = "QLGC";
				flashUpdatePanel.m_RawNVRAMData = new byte[512];
				GeneralUtils.ArrayCopy(tRawFibreNVRAMExReply.data, 0, flashUpdatePanel.m_RawNVRAMData, 0, 512);
				String fileToFindString = "templates/" + ispString + "/" + oemString + ispString.subSequence(3, ispString.length()) + ".dat";
				MainEntryPoint.getService().getDefFileBytes(fileToFindString, callBackDat);
		
			} else {
				Window.alert("Unable to find HBA ISP type to lookup template.");
				enablePanel(true);
			}
		} else {
			Window.alert("Unable to update NVRAM using selected template.");
			enablePanel(true);
		}
		
		MainEntryPoint.getService().traceAt( 900, "out handleTemplateSaveRawNVRAMExReply()", FlashUpdatePanel.callBackTrace );
	}

	/**
	 * Hides the wait dialog and re-enables the panel. No request is cancelled here.
	 */
	public void cancelButtonPressed() {
		synchronized(flashUpdatePanel.m_tCurrentActiveGetComWrapper) {
			flashUpdatePanel.m_WaitForGetJDialog.setVisible(false);
			enablePanel(true);
		}
	}

	/**
	 * Flash path, step one, which runs only after a successful upload. The server's reply message
	 * is taken as the uploaded file's name, stored in m_OptionROMName, and used to request the
	 * file size. showStatus gets 13 for a P3P adapter that is Helga, 11 for other P3P adapters and
	 * 9 for Schultz; other adapters get no call here. reset() readies the uploader for another
	 * file.
	 */
	private IUploader.OnFinishUploaderHandler onFinishFlashUploaderHandler = new IUploader.OnFinishUploaderHandler() {
		    public void onFinish( IUploader uploader ) {
		        if ( uploader.getStatus() == IUploadStatus.Status.SUCCESS)
		        {
        			flashUpdatePanel.showProgressPanel(true);
					flashUpdatePanel.m_UploadDialogBox.hide();

					AdapterSubSystemID adapterSubSystemID = AdapterSubSystemIDs.instance().findAdapterSubSystemID(flashOwner.getAdapter().getSubSystemDeviceID(), flashOwner.getAdapter().getSubSystemVendorID());
					if (adapterSubSystemID != null) {
						if (adapterSubSystemID.isP3PFcOEHBA()) {
							if( adapterSubSystemID.isHelgaFCoEHBA() ) {
								flashOwner.showStatus(13);
							} else {
								flashOwner.showStatus(11);
							}
						} else if (adapterSubSystemID.isSchultzFcOEHBA()) {
							flashOwner.showStatus(9);
						}
					}

					IUploader.UploadedInfo info = uploader.getServerInfo();
					String response = info.message;
					flashUpdatePanel.m_OptionROMName = response;
					
					MainEntryPoint.getService().getFileUploadSize(response, callbackGetFlashFileUploadSize);
	               
					uploader.reset();
		        }
		}
	};

    /**
     * Flash path, step two. It sets up the assembly buffer and starts fetching at offset 0. A size
     * of 0 or less aborts the run: the user is alerted, monitoring stops and the finish is
     * reported.
     */
    final AsyncCallback callbackGetFlashFileUploadSize = new AsyncCallback() {
        public void onSuccess(Object result) {
        	flashUpdatePanel.m_OptionROMSize = ((Integer)result).intValue();
    		MainEntryPoint.getService().warn("Got uploaded file size:  " + flashUpdatePanel.m_OptionROMSize + ".", FlashUpdatePanel.callBackTrace);
			flashUpdatePanel.m_OptionROMOffset = 0;
    		// The existing buffer is reused when it already has the exact size; a new one is
    		// allocated when it is missing or of a different size.
    		if (flashUpdatePanel.m_OptionROMData == null || flashUpdatePanel.m_OptionROMData.length != flashUpdatePanel.m_OptionROMSize) {
    			flashUpdatePanel.m_OptionROMData = new byte[flashUpdatePanel.m_OptionROMSize];
    		}

    		if (flashUpdatePanel.m_OptionROMSize > 0) {
    			MainEntryPoint.getService().getFileUploadBytes(flashUpdatePanel.m_OptionROMName, flashUpdatePanel.m_OptionROMOffset, callbackGetFlashFileUploadDataOffset);
    		} else {
				Window.alert("Unable to get the uploaded file size, check the file and retry.");
				enablePanel(true);
				flashOwner.stopMonitor();
				flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
    		}
        }

        public void onFailure(Throwable caught) {
    		MainEntryPoint.getService().warn("Unable to get uploaded file size:  " + caught.getMessage() + ".", FlashUpdatePanel.callBackTrace);
			Window.alert("Unable to get uploaded file size:  " + caught.getMessage() + ".");
			enablePanel(true);
			flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
        }
    };

    /**
     * Flash path, step three. Each piece is copied at the current offset, the offset moves
     * forward, and the next piece is requested until the offset reaches the size. For a
     * 200000-byte file returned in 65536-byte pieces, requests go to offsets 0, 65536, 131072 and
     * 196608, and the fourth piece of 3392 bytes ends the loop. The full buffer then goes straight
     * into callbackGetFlashFileUploadData.onSuccess.
     */
    final AsyncCallback callbackGetFlashFileUploadDataOffset = new AsyncCallback() {
        public void onSuccess(Object result) {
			byte[] data = (byte[]) result;
			if (data != null) {
	    		MainEntryPoint.getService().warn("Got OptionROM data length:  " + data.length + ".", FlashUpdatePanel.callBackTrace);
				GeneralUtils.ArrayCopy(data, 0, flashUpdatePanel.m_OptionROMData, flashUpdatePanel.m_OptionROMOffset, data.length);
				flashUpdatePanel.m_OptionROMOffset += data.length;
				if (flashUpdatePanel.m_OptionROMOffset < flashUpdatePanel.m_OptionROMSize) {
					MainEntryPoint.getService().getFileUploadBytes(flashUpdatePanel.m_OptionROMName, flashUpdatePanel.m_OptionROMOffset, callbackGetFlashFileUploadDataOffset);
				} else {
					callbackGetFlashFileUploadData.onSuccess(flashUpdatePanel.m_OptionROMData);
					// The panel's reference is dropped only after validation and request setup
					// have run synchronously on the buffer.
					flashUpdatePanel.m_OptionROMData = null;
					flashUpdatePanel.showProgressPanel(false);
				}
			} else {
				// A null piece aborts the whole transfer, so the upload must be started again.
				Window.alert("Unable to get file data.  Retry operation.");
				enablePanel(true);
				flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
			}
        }

        public void onFailure(Throwable caught) {
    		MainEntryPoint.getService().warn("Unable to get uploaded file size:  " + caught.getMessage() + ".", FlashUpdatePanel.callBackTrace);
			Window.alert("Unable to get uploaded file size:  " + caught.getMessage() + ".");
			enablePanel(true);
			flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
        }
    };

    /**
     * Splits the checked image into a linked list of 64 KB OptionROMData entries, starting at the
     * head already attached to optionROM, and sets the request's total size. It is a GWT Timer so
     * that it can run either at once or later. Every entry gets the same type: 255 for adapters
     * that are neither P3P nor Hilda; 116 for P3P, or 151 when the chip revision is above 84 or
     * the adapter is Helga; 151 for Hilda.
     */
    class CopyTimer extends Timer {
    	byte[] fullBuffer;
    	boolean bP3P;
    	boolean bHilda;
    	boolean bHelga;
    	OptionROMData optdata;

		public CopyTimer(byte[] buffer, boolean p3p, boolean hilda, boolean helga, OptionROMData optd) {
			fullBuffer = buffer;
			bP3P = p3p;
			bHilda = hilda;
			bHelga = helga;
			optdata = optd;
		}

		@Override
    	public void run() {
    		// split the image into 64K chunks linked together as OptionROMData entries
    		int iBuffers = fullBuffer.length / 65536;
    		int iOffset = 0;

			if ( ( bP3P == false ) && ( bHilda == false ) ) {
				optdata.iType = 255;
        } else if( bP3P == true ) {
				optdata.iType = 116;
            if( ( m_ChipRevision > 84 ) || ( bHelga ) ) {
				optdata.iType = 151;
            }
        } else if( bHilda == true ) {
			optdata.iType = 151;
        }

        optionROM.iSize  = fullBuffer.length;
				for ( int i = 0; i < iBuffers; i++ ) {
    			optdata.iSize = 65536;
    			FlashUpdateOwner.debugTrace("processing buffer " + i + ".");
    			GeneralUtils.ArrayCopy(fullBuffer, iOffset, optdata.data, 0, 65536);
    			iOffset += 65536;
    				// A successor entry is created only when another chunk follows, so no entry is
    				// added after the last chunk.
    				if (i + 1 != iBuffers) {
    	   			optdata.next = new OptionROMData();
					if( ( bP3P == false ) && ( bHilda == false ) ) {
						optdata.next.iType = 255;
					} else if( bP3P == true ) {
						optdata.next.iType = 116;
                        if( ( m_ChipRevision > 84 ) || ( bHelga ) ) {
							optdata.next.iType = 151;
                    }
              } else if( bHilda == true ) {
						optdata.next.iType = 151;
                }
    				optdata = optdata.next;
    			} 
    	   }
       }
    };

	/**
	 * Reports a bad image and ends the flash run. It returns false so callers can assign the
	 * result to bChecked.
	 */
	private boolean invalidImage() {
		Window.alert(HBAConstants.getString("IncorrectBIOSFileError"));
		flashOwner.updateStatus("Flash Update Failed");
		flashOwner.stopMonitor();
		enablePanel(true);
		flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
		return false;
	}

    /**
     * Flash path, step four; restart also enters here with saved data. Flags from the subsystem
     * entry choose the OptionROMFile classes: Schultz, P3P, Hilda (or 32G FC-only) and Baker get a
     * second, Ethernet file over the same array, and all other adapters get a plain OptionROMFile.
     * The images are synced and validated, and CopyTimer rebuilds optionROM. On success, the
     * families with an Ethernet file see the version popup; other adapters go straight to
     * continueAfterVersionCheck.
     */
    final AsyncCallback callbackGetFlashFileUploadData = new AsyncCallback() {
        public void onSuccess(Object result) {
			byte[] data = (byte[]) result;
			boolean bValidImage = true;
			boolean bValidImageEthernet = true;
			OptionROMFile optionRomEthernet = null;
			int nAdapterType = 0;
			
			FlashUpdateOwner.debugTrace("Got OptionROM data length:  " + data.length + ".");
			boolean bChecked = true;
			boolean bSchultz = false;
			boolean bP3P = false;
			boolean bHilda = false;
			boolean bHelga = false;
			boolean bBaker = false;

        AdapterSubSystemID adapterSubSystemID = AdapterSubSystemIDs.instance().findAdapterSubSystemID(flashOwner.getAdapter().getSubSystemDeviceID(), flashOwner.getAdapter().getSubSystemVendorID());
		if (adapterSubSystemID != null)
		{
			if (adapterSubSystemID.isSchultzFcOEHBA())
			{
				bSchultz = true;
			}
		}

		if (adapterSubSystemID != null) {
			if (adapterSubSystemID.isP3PFcOEHBA()) {
				bP3P = true;
			}
		}

		if (adapterSubSystemID != null)
		{
			if (adapterSubSystemID.isHildaFcOEHBA() || adapterSubSystemID.is32GFCOnlyHBA()) {
				bHilda = true;
			}
		}

        if( adapterSubSystemID != null ) {
            if( adapterSubSystemID.isHelgaFCoEHBA() ) {
                bHelga = true;
            }
        }

        // check if Baker HBA
		if( AdapterSubSystemIDUtils.isBakerFCAdapter(flashOwner.getAdapter()) ) {
			bBaker = true;
		}

		// A new request is made on each pass, so a restart begins from a clean request.
		optionROM = new OptionROMRequest();

		FlashUpdateOwner.debugTrace("setting up OptionROM files.");

		OptionROMFile optionRom;
		if (bSchultz) {
            byte[] ethFullBuffer = data;
			optionRom = new CNAOptionROMFile(flashOwner.getAdapter(), data);
			FlashUpdateOwner.debugTrace("created CNAOptionROMFile object");
			optionRomEthernet = new EthernetOptionROMFile(flashOwner.getAdapter(), ethFullBuffer);
			FlashUpdateOwner.debugTrace("created EthernetOptionROMFile object");
		} else if (bP3P) {
            byte[] ethFullBuffer = data;
			optionRom = new P3PCNAOptionROMFile(flashOwner.getAdapter(), data);
			FlashUpdateOwner.debugTrace("created P3PCNAOptionROMFile.");
			// The P3P and Hilda Ethernet files also receive the CNA file object built just before
			// them.
			optionRomEthernet = new P3PEthernetOptionROMFile(flashOwner.getAdapter(), ethFullBuffer, (P3PCNAOptionROMFile)optionRom);
			FlashUpdateOwner.debugTrace("created P3PEthernetOptionROMFile.");
		} else if (bHilda || bBaker) {
            byte[] ethFullBuffer = data;
			optionRom = new HildaCNAOptionROMFile(flashOwner.getAdapter(), data);
			FlashUpdateOwner.debugTrace("created HildaCNAOptionROMFile.");
			optionRomEthernet = new HildaEthernetOptionROMFile(flashOwner.getAdapter(), ethFullBuffer, (HildaCNAOptionROMFile)optionRom);
			FlashUpdateOwner.debugTrace("created HildaEthernetOptionROMFile.");
		} else {
		    	optionRom = new OptionROMFile(flashOwner.getAdapter(), data);
		}

		FlashUpdateOwner.debugTrace("syncing up OptionROM files.");
		// An Ethernet image that fails syncImages sets bChecked false. For these families a null
		// Ethernet file is reported as a bad BIOS file.
		if (bSchultz || bP3P || bHilda || bBaker) {
			if (optionRomEthernet != null) {
				bValidImageEthernet = optionRomEthernet.syncImages();
				FlashUpdateOwner.debugTrace("Ethernet Valid:  " + bValidImageEthernet + ".");
				if (!bValidImageEthernet) {
					bChecked = false;
					enablePanel(true);
					flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
				}
			} else {
				Window.alert(HBAConstants.getString("IncorrectBIOSFileError"));
				bChecked = false;
				enablePanel(true);
				flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
			}
		}
		// syncImages runs before validateImages, and the value kept is the one validateImages
		// returns. An exception from either marks the image unchecked.
		try{
        	bValidImage = optionRom.syncImages();
        	FlashUpdateOwner.debugTrace("Base Valid:  " + bValidImage + ".");
        	bValidImage = optionRom.validateImages();
        	FlashUpdateOwner.debugTrace("Base Valid:  " + bValidImage + ".");
		}catch (Exception e) {
			bChecked = false;
		}

		// The head entry is attached to the request before CopyTimer fills it.
		OptionROMData optdata = optionROM.OptionROMData = new OptionROMData();
		
		FlashUpdateOwner.debugTrace("building buffer from OptionROM files.");

		byte[] fullBuffer = optionRom.getRealData();
		if (fullBuffer != null) {
			CopyTimer timer = new CopyTimer( fullBuffer, bP3P, bHilda, bHelga, optdata);

			// Adapters that are neither P3P nor Hilda get their chain filled now. For P3P or Hilda
			// the copy runs 500 ms later, after this callback has returned, so their chain is
			// complete only from then on.
			if ( ( bP3P == false) && ( bHilda == false ) ) {
				timer.run();
			} else {
				timer.schedule( 500 );
			}
		} else {
			// When getRealData returns null, the request carries no data.
			// SetHildaOptionROMExIssueRequest.issueFinalRequest covers that case by reporting the
			// tracker status instead of flashing.
			optionROM.OptionROMData = null;
		}
		FlashUpdateOwner.debugTrace("finished building buffer from OptionROM files.");

		// Plain adapters need only the base image to be valid; the four families need both images
		// valid.
		if (!bSchultz && !bP3P && !bHilda && !bBaker) {
		       if (bValidImage == false)
		       {
					bChecked = invalidImage();
				}
		   } else {
					FlashUpdateOwner.debugTrace("Buffer valid.");
			   if ((bValidImage == false) || ( bValidImageEthernet == false) )
			   {   
					bChecked = invalidImage();
				}
	    }

	    FlashUpdateVersionPopup versionPopup = null;
    	// Only the four families can reach the popup, since only they have optionRomEthernet. The
    	// version in the VPD is compared with the Ethernet image's version, and iValue holds that
    	// comparison. A current version that cannot be parsed is shown as Unknown.
    	if( bChecked && optionRomEthernet != null )
    	{
			FlashUpdateOwner.debugTrace("getting versions from VPD.");
		    	byte[] vpdData = ((FibreAdapter)flashOwner.getAdapter()).getVPDData();
		    	VPD vpd = new VPD(vpdData);
				byte[] newVersion = ((EthernetOptionROMFile) optionRomEthernet).getImageVersion();
            	int iValue = vpd.CompareVpdFlashVersionNumber(newVersion);
				String currentVersionString = vpd.ParseVpdFlashVersionNumber();
    	    	String newVersionString = vpd.buildVersionString(newVersion);
    			if (currentVersionString == null)
    			{
					  currentVersionString = HBAConstants.getString("Unknown");
				}

       			// nAdapterType passes the family to continueAfterVersionCheck as one bit: 1
       			// Schultz, 2 P3P, 4 Hilda, 8 Baker. Because of the else-if order, an adapter
       			// flagged both Hilda and Baker is sent as Hilda, which takes the same path.
       			if (bSchultz)
       			{
					nAdapterType |= 1;
				}
				else if (bP3P)
				{
				 	nAdapterType |= 2;
				} 
				else if (bHilda)
				{
					nAdapterType |= 4;
			}
				else if (bBaker)
				{
					nAdapterType |= 8;
				}

			  versionPopup = new FlashUpdateVersionPopup(nAdapterType, optionRomEthernet, optionRom, iValue, currentVersionString, newVersionString, handler);
	  }
	  
	  // Without a popup, the family bits are set here and the flow continues at once with proceed
	  // true. Plain adapters send 0.
	  if( bChecked ) {
          if( versionPopup != null ) {
		       versionPopup.showPopup();
		  } else {
                  if( bSchultz ) {
                      nAdapterType |= 1;
              } else if( bP3P ) {
                      nAdapterType |= 2;
	          }    else if( bHilda ) {
						nAdapterType |= 4;
		    	} else if( bBaker ) {
						nAdapterType |= 8;
			}

			continueAfterVersionCheck(nAdapterType, optionRomEthernet, optionRom, true);
		  }
	  } else {
			// An unchecked image ends the run: monitoring stops, the panel comes back and the
			// finish is reported.
			flashOwner.stopMonitor();
			enablePanel(true);
			flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
	  }
	}

        public void onFailure(Throwable caught) {
			FlashUpdateOwner.debugTrace("Unable to get uploaded file content:  " + caught.getMessage() + ".");
			Window.alert("Unable to get uploaded file content:  " + caught.getMessage() + ".");
			enablePanel(true);
			flashOwner.stopMonitor();
			flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
        }
    };

    /**
     * Flash path, step five, called directly or from the version popup; proceed says whether to
     * flash. It decodes the family bits, builds the matching tracker and issue request, and stores
     * the request in its slot for callbackSetOptionROMEx. The expected sequence number is the
     * adapter's current flash sequence plus the tracker's request count, so 10 and 3 give 13. An
     * issueXRequest method then chooses between the reset popup, a password dialog and a direct
     * issue.
     */
    public void continueAfterVersionCheck(int nAdapterType, OptionROMFile optionRomEthernet, OptionROMFile optionRom, boolean proceed) {
    	boolean bSchultz = ((nAdapterType & 0x00000001) ==  0x00000001);
    	boolean bP3P = ((nAdapterType & 0x00000002) == 0x00000002);
    	boolean bHilda = ((nAdapterType & 0x00000004) == 0x00000004);
    	boolean bBaker = ((nAdapterType & 0x00000008) == 0x00000008);
			
		if (proceed) {
			FlashUpdateOwner.debugTrace("getting password.");

	        // The adapter number comes from the owner's adapter, which restart may have replaced.
	        optionROM.iAdapter = flashOwner.getAdapter().getAdapterNumber();

            // determine if adapter reset should be supported
            boolean isResetSupported = isResetSupported();      

			if (bSchultz) {
                ComTrackerSchultzFlashUpdate comTracker = new ComTrackerSchultzFlashUpdate(flashOwner.getHost(), flashOwner.getAdapter(), optionRomEthernet, optionRom, optionROM.security, flashOwner);
				SetOptionROMExIssueRequest ir = new SetOptionROMExIssueRequest(optionROM, comTracker, callbackSetOptionROMEx);
				m_OptExIR = ir;
                comTracker.setFinalRequest(ir);
				optionROM.iSequenceNumber = ((FibreAdapter)flashOwner.getAdapter()).getFlashSequenceNumber() + comTracker.computeRequests();
				AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, optionROM.iAdapter, "Updating Adapter flash FC Boot Code/FW.");
                // isRetry alone takes this branch even if the saved context is null.
                // issueSchultzRequest then sees no context and sends the user to checkPassword,
                // which prompts.
                if (isRetry || flashOwner.getHost().getSecurityContext() != null) {
					flashOwner.updateStatus(  "Verify Password" );
					// there is an existing password, so use it
					optionROM.security = flashOwner.getHost().getSecurityContext();
					comTracker.setSecurity(flashOwner.getHost().getSecurityContext());
                } else {
					FlashUpdateOwner.debugTrace("No saved password found");
                }

                issueSchultzRequest(isResetSupported, ir, comTracker);
			} else if (bP3P) {
                ComTrackerP3PFlashUpdate p3pComTracker = new ComTrackerP3PFlashUpdate(flashOwner.getHost(), flashOwner.getAdapter(), optionRomEthernet, optionROM.security, flashUpdatePanel.flashUpdateOwner);
				SetP3POptionROMExIssueRequest p3pIr = new SetP3POptionROMExIssueRequest(optionROM, p3pComTracker, callbackSetOptionROMEx);
				m_P3POptExIR = p3pIr;
                p3pComTracker.setFinalRequest(p3pIr);
				optionROM.iSequenceNumber = ((FibreAdapter)flashOwner.getAdapter()).getFlashSequenceNumber() + p3pComTracker.computeRequests();
				AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, optionROM.iAdapter, "Updating Adapter flash FW.");
				if (isRetry || flashOwner.getHost().getSecurityContext() != null) {
					flashOwner.updateStatus(  "Verify Password" );
					// there is an existing password, so use it
					optionROM.security = flashOwner.getHost().getSecurityContext();
					p3pComTracker.setSecurity(flashOwner.getHost().getSecurityContext());
				} else {
					FlashUpdateOwner.debugTrace("No saved password found");
                }

                issueP3PRequest(isResetSupported, p3pIr, p3pComTracker);
			} else if (bHilda || bBaker) {
                ComTrackerHildaFlashUpdate hildaComTracker = new ComTrackerHildaFlashUpdate(flashOwner.getHost(), flashOwner.getAdapter(), optionRomEthernet, optionROM.security, flashUpdatePanel.flashUpdateOwner);
				SetHildaOptionROMExIssueRequest hildaIr = new SetHildaOptionROMExIssueRequest(optionROM, hildaComTracker, callbackSetOptionROMEx);
				m_HildaOptExIR = hildaIr;
                hildaComTracker.setFinalRequest(hildaIr);
				optionROM.iSequenceNumber = ((FibreAdapter)flashOwner.getAdapter()).getFlashSequenceNumber() + hildaComTracker.computeRequests();
				// showStatus receives the step total 1 + requests + 4 + 1 + 1; with 3 tracker
				// requests that is 10.
				flashOwner.showStatus(1 + hildaComTracker.computeRequests() + 4 + 1 + 1);
				AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, optionROM.iAdapter, "Updating Adapter flash FW.");
				if (isRetry || flashOwner.getHost().getSecurityContext() != null) {
					flashOwner.updateStatus(  "Verify Password" );
					// there is an existing password, so use it
					optionROM.security = flashOwner.getHost().getSecurityContext();
					hildaComTracker.setSecurity(flashOwner.getHost().getSecurityContext());
				} else {
					FlashUpdateOwner.debugTrace("No saved password found");
                }

                issueHildaRequest(isResetSupported, hildaIr, hildaComTracker);
			} else {
                // Plain adapters have no tracker. The request is sent on its own, and its sequence
                // number is the adapter's current one.
                SetOptionROMExIssueRequest ir = new SetOptionROMExIssueRequest(optionROM, null, callbackSetOptionROMEx);
				m_OptExIR = ir;
				optionROM.iSequenceNumber = ((FibreAdapter)flashOwner.getAdapter()).getFlashSequenceNumber();
				// if there is no saved password prompt for one
				if (isRetry || flashOwner.getHost().getSecurityContext() != null) {
					flashOwner.updateStatus(  "Verify Password" );
					FlashUpdateOwner.debugTrace("issuing 8G request.");
					// there is an existing password, so use it, else prompt user for a password.
					optionROM.security = flashOwner.getHost().getSecurityContext();
					ir.issueRequest();
				} else {
					FlashUpdateOwner.debugTrace("No saved password found");
					// The dialog receives the request, and the panel stays disabled while the
					// dialog is open.
					PasswordDialog passDlg = new PasswordDialog(ir, flashOwner.getHost(), HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
					flashOwner.updateStatus(  "Verify Password" );
					passDlg.setGlassEnabled(true);
					passDlg.center();
					FlashUpdateOwner.debugTrace("disabling panel.");
					enablePanel(false);
				}
			}
		} else {
			// proceed false ends the run without flashing.
			flashOwner.stopMonitor();
			enablePanel(true);
			flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
		}
    }

    /**
     * With no saved password, a PasswordDialog receives the issue request; after a -3 reply its
     * warning label is shown once. Otherwise the saved context goes into the request and the
     * tracker, and the request is issued now.
     */
    public void checkPassword(SetOptionROMExIssueRequest Ir, OptionROMRequest optionROM, ComTrackerSchultzFlashUpdate schultzComTracker) {
			FlashUpdateOwner.debugTrace("displaying password.");
            if (flashUpdatePanel.m_Host.getSecurityContext() == null) {                
                PasswordDialog passDlg = new PasswordDialog(Ir, flashUpdatePanel.m_Host, HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
				flashOwner.updateStatus(  "Verify Password" );
				if (invalidPassword) {
					passDlg.getM_WarningLabel().setVisible(true);
					invalidPassword = false;
				}
				passDlg.setGlassEnabled(true);
				passDlg.center();
            } else {
				flashOwner.updateStatus(  "Using password saved in session." );
				optionROM.security = flashUpdatePanel.m_Host.getSecurityContext();
                if( schultzComTracker != null ) {
					schultzComTracker.setSecurity(flashUpdatePanel.m_Host.getSecurityContext());
                }
				FlashUpdateOwner.debugTrace("issuing Schultz request.");
				Ir.issueRequest();
			}
    }

    /**
     * Same rule as the Schultz overload, except that a null request only alerts and a null tracker
     * is skipped.
     */
    public void checkPassword(SetP3POptionROMExIssueRequest p3pIr, OptionROMRequest optionROM, ComTrackerP3PFlashUpdate p3pComTracker) {
	if (p3pIr != null)
	{
		FlashUpdateOwner.debugTrace("displaying password.");
		if (flashUpdatePanel.m_Host.getSecurityContext() == null)
		{
			PasswordDialog passDlg = new PasswordDialog(p3pIr, flashUpdatePanel.m_Host, HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
			flashOwner.updateStatus( "Verify Password" );
			if (invalidPassword) {
				passDlg.getM_WarningLabel().setVisible(true);
				invalidPassword = false;
			}
			passDlg.setGlassEnabled(true);
			passDlg.center();
		}
		else
		{
			flashOwner.updateStatus( "Using password saved in session." );
			optionROM.security = flashUpdatePanel.m_Host.getSecurityContext();
			if (p3pComTracker != null) {
				p3pComTracker.setSecurity(flashUpdatePanel.m_Host.getSecurityContext());
			}
			FlashUpdateOwner.debugTrace("issuing p3p request.");
			p3pIr.issueRequest();
		}
	} else {
		Window.alert( "Invalid request, retry operation!" );
	}
    }

    /**
     * Hilda version of the same rule; a null request only alerts.
     */
    public void checkPassword(SetHildaOptionROMExIssueRequest hildaIr, OptionROMRequest optionROM, ComTrackerHildaFlashUpdate hildaComTracker) {
	if (hildaIr != null) {
		FlashUpdateOwner.debugTrace("displaying password.");
		if (flashUpdatePanel.m_Host.getSecurityContext() == null) {
			PasswordDialog passDlg = new PasswordDialog(hildaIr, flashUpdatePanel.m_Host, HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
			flashOwner.updateStatus( "Verify Password" );
			if (invalidPassword) {
				passDlg.getM_WarningLabel().setVisible(true);
				invalidPassword = false;
			}
			passDlg.setGlassEnabled(true);
			passDlg.center();
		} else {
			flashOwner.updateStatus( "Using password saved in session." );
			optionROM.security = flashUpdatePanel.m_Host.getSecurityContext();
			if (hildaComTracker != null) {
				hildaComTracker.setSecurity(flashUpdatePanel.m_Host.getSecurityContext());
			}
			FlashUpdateOwner.debugTrace("issuing hilda request.");
			hildaIr.issueRequest();
		}
	} else {
		Window.alert( "Invalid request, retry operation!" );
	}
    }

    /**
     * NVRAM upload path. The whole file arrives in one reply and is written with bDefaults false.
     */
    final AsyncCallback callbackGetFileUploadData = new AsyncCallback() {
            public void onSuccess(Object result) {
                    byte[] data = (byte[]) result;
                    
            		updateNVRAMButtonExFromFile(data, false);
            }

            public void onFailure(Throwable caught) {
            		FlashUpdateOwner.debugTrace("Unable to get uploaded file content:  " + caught.getMessage() + ".");
                    Window.alert("Unable to get uploaded file content:  " + caught.getMessage() + ".");
                    enablePanel(true);
            }
    };
    
	/**
	 * Runs only on success. The reply message names the uploaded file, which is then fetched in a
	 * single call, unlike the chunked flash path.
	 */
	private IUploader.OnFinishUploaderHandler onFinishUploaderHandler = new IUploader.OnFinishUploaderHandler() {
		    public void onFinish( IUploader uploader ) {
		        if ( uploader.getStatus() == IUploadStatus.Status.SUCCESS)
		        {
        			flashUpdatePanel.showProgressPanel( true );
					flashUpdatePanel.m_UploadDialogBox.hide();

					IUploader.UploadedInfo info = uploader.getServerInfo();
					String response = info.message;
					MainEntryPoint.getService().getFileUploadBytes(response, callbackGetFileUploadData);
	               
					uploader.reset();
		        }
		}
	};

	String getDefFileName() {
		// Always returns the same fixed path, whatever the adapter or host.
		return "c:\\temp\\sample.def";
	}
	
	/**
	 * Template path, step one. It stores the selected OEM text on the panel for
	 * handleTemplateSaveRawNVRAMExReply, then requests this adapter's raw NVRAM, which
	 * callbackGetRawNVRAM answers.
	 */
	public void startTemplateSaveRawNVRAMExReply() {
		// Get the OEM Name
		String oemString = getSelectedItem(flashUpdatePanel.m_TemplatejComboBox);
		flashUpdatePanel.m_OEMString = oemString;
		
		synchronized (flashUpdatePanel.m_tCurrentActiveGetComWrapper) {
			RawAdapterRequest tRequest = new RawAdapterRequest();
			tRequest.iAdapterNumber = flashUpdatePanel.m_Adapter.getAdapterNumber();
			
			MainEntryPoint.getService().GetRawNVRAM(flashUpdatePanel.m_Host.getHostName(), tRequest, callbackGetRawNVRAM);
			enablePanel(false);
		}
	}

	private String getSelectedItem(ListBox combo) {
		return combo.getItemText(combo.getSelectedIndex());
	}

	/**
	 * Performs the same steps as startTemplateSaveRawNVRAMExReply.
	 */
	public void startTemplateSaveRawNVRAMReply() {
		// Get the OEM Name
		String oemString = getSelectedItem(flashUpdatePanel.m_TemplatejComboBox);
		flashUpdatePanel.m_OEMString = oemString;

		synchronized (flashUpdatePanel.m_tCurrentActiveGetComWrapper) {
			RawAdapterRequest tRequest = new RawAdapterRequest();
			tRequest.iAdapterNumber = flashUpdatePanel.m_Adapter.getAdapterNumber();

			MainEntryPoint.getService().GetRawNVRAM(flashUpdatePanel.m_Host.getHostName(), tRequest, callbackGetRawNVRAM);
			enablePanel( false );
		}
	}

	/**
	 * Issue request used for Schultz adapters, which have a tracker, and for plain adapters, which
	 * do not. issueRequest registers for pause alarms first, then either hands the multi-step work
	 * to the tracker or sends a single SetOptionROMEx. issueFinalRequest sends the last step; with
	 * a tracker it uses SetOptionROMEx2 and puts the adapter's reset-disabled value in iReserved.
	 */
	public class SetOptionROMExIssueRequest implements IssueRequest, IssueFinalRequest, RestorePanel  {
		public OptionROMRequest m_OptEx = null;
        public ComTrackerSchultzFlashUpdate m_Tracker = null;
		AsyncCallback m_Async = null;

		SetOptionROMExIssueRequest(OptionROMRequest optEx, ComTrackerSchultzFlashUpdate tracker, AsyncCallback async) {
			m_OptEx = optEx;
            m_Tracker = tracker;
			m_Async = async;
		}

		public void issueRequest() {
			registerPauseAlarmClients();
            // this has the potential for Multiple requests, so this may go to the ComTracker if it is not null.
            if( m_Tracker != null ) {
                m_Tracker.issueOptionROMUpdate();
            } else {
				FlashUpdateOwner.debugTrace("Issuing SetOptionROMEx.");
	   			MainEntryPoint.getService().SetOptionROMEx(flashUpdatePanel.m_Host.getHostName(), m_OptEx, m_Async);
            FlashUpdateOwner.debugTrace("Sent async request SetOptionROMEx.");
        	}
		}

		public void issueFinalRequest() {
            // The status line shows the type of the first OptionROMData entry, so the request must
            // already hold data at this point.
            flashOwner.updateStatus(  "Flashing Fw region", Integer.valueOf(m_OptEx.OptionROMData.iType) );
            if( m_Tracker != null ) {
                m_OptEx.iReserved = ((FibreAdapter)flashUpdatePanel.m_Adapter).isResetDisabled();
                MainEntryPoint.getService().SetOptionROMEx2(flashUpdatePanel.m_Host.getHostName(), m_OptEx, m_Async);
            } else {
    			MainEntryPoint.getService().SetOptionROMEx(flashUpdatePanel.m_Host.getHostName(), m_OptEx, m_Async);
		}
		}

		public void onFailure(Throwable caught) {
			FlashUpdateOwner.debugTrace("SetOptionROMExIssueRequest failed:  " + caught.getMessage() + ".");
			Window.alert( HBAConstants.getString("Unable_to_update") );
			enablePanel(true);
			flashOwner.stopMonitor();
			flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
			}

		/**
		 * Ends the run and releases the tracker's buffers.
		 */
		public void cleanUp() {
			enablePanel(true);
            m_Tracker.clearBuffers();
			flashOwner.stopMonitor();
			flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
		}
	    }

    /**
     * P3P issue request. With a null tracker nothing is sent and no alarms are registered. The
     * final step always uses SetOptionROMEx2 with the reset-disabled value.
     */
    public class SetP3POptionROMExIssueRequest implements IssueRequest, IssueFinalRequest, RestorePanel {
        public OptionROMRequest m_OptEx = null;
        public ComTrackerP3PFlashUpdate m_Tracker = null;
        AsyncCallback m_Async = null;

        SetP3POptionROMExIssueRequest(OptionROMRequest optEx, ComTrackerP3PFlashUpdate tracker, AsyncCallback async) {
            m_OptEx = optEx;
            m_Tracker = tracker;
            m_Async = async;
        }

        public void issueRequest() {
            if( m_Tracker != null ) {
                registerPauseAlarmClients();
            	m_Tracker.issueOptionROMUpdate();
            }
        }

        public void issueFinalRequest() {
            flashOwner.updateStatus(  "Flashing Fw region", Integer.valueOf(m_OptEx.OptionROMData.iType) );
            m_OptEx.iReserved = ((FibreAdapter)flashUpdatePanel.m_Adapter).isResetDisabled();
            MainEntryPoint.getService().SetOptionROMEx2(flashOwner.getHost().getHostName(), m_OptEx, m_Async);
        }

        public void onFailure(Throwable caught) {
            Window.alert( HBAConstants.getString("Unable_to_update") );
            enablePanel(true);
            flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
            flashOwner.stopMonitor();
        }

        public void cleanUp() {
            enablePanel(true);
            m_Tracker.clearBuffers();
            flashOwner.stopMonitor();
            flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
        }
    }

    /**
     * Hilda issue request. It matches the P3P one, except that its final step handles a request
     * without image data.
     */
    public class SetHildaOptionROMExIssueRequest implements IssueRequest, IssueFinalRequest, RestorePanel {
        public OptionROMRequest m_OptEx = null;
        public ComTrackerHildaFlashUpdate m_Tracker = null;
        AsyncCallback m_Async = null;

        SetHildaOptionROMExIssueRequest(OptionROMRequest optEx, ComTrackerHildaFlashUpdate tracker, AsyncCallback async) {
            m_OptEx = optEx;
            m_Tracker = tracker;
            m_Async = async;
        }

        public void issueRequest() {
            if( m_Tracker != null ) {
                registerPauseAlarmClients();
            	m_Tracker.issueOptionROMUpdate();
            }
        }

        public void issueFinalRequest() {
            FlashUpdateOwner.debugTrace("Issuing final request.");

            // With no image data no RPC is sent. A FlashSequence carrying the tracker's status is
            // built and passed straight to the completion callback, so the sub-request results
            // still decide success.
            if (m_OptEx.OptionROMData != null) {
            flashOwner.updateStatus(  "Flashing Fw region", Integer.valueOf(m_OptEx.OptionROMData.iType) );
            m_OptEx.iReserved = ((FibreAdapter)flashUpdatePanel.m_Adapter).isResetDisabled();
            MainEntryPoint.getService().SetOptionROMEx2(flashOwner.getHost().getHostName(), m_OptEx, m_Async);
            } else {
            	FlashSequence fs = new FlashSequence();

            	fs.status = new Status();
            	if (m_Tracker != null) {
            		fs.status.iStatus = m_Tracker.getStatus();
            	}
            	m_Async.onSuccess(fs);
            }
        }

        public void onFailure(Throwable caught) {
            Window.alert( HBAConstants.getString("Unable_to_update") );
            enablePanel(true);
            flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
            flashOwner.stopMonitor();
        }

        public void cleanUp() {
            enablePanel(true);
            m_Tracker.clearBuffers();
            flashOwner.stopMonitor();
            flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
        }
    }

    /**
     * When the primary reply succeeded, its status is overwritten with the tracker's, so a failed
     * sub-request makes callbackSetOptionROMEx report failure. Only a full success refreshes the
     * VPD for each adapter from getUpdateVPDAdapterList. The success audit entry is written before
     * the tracker status is merged.
     */
    private void processSchultzStatus(ComTrackerSchultzFlashUpdate tracker, FlashSequence fSequence) {

        if (tracker.getStatus() != 0) {
            FlashUpdateOwner.debugTrace("Schultz Flash sub request failed:  " + tracker.getStatusString() + ".");
			FlashUpdateOwner.debugTrace("Schultz Flash pri request status:  " + fSequence.status.iStatus + ".");
        }

        if (fSequence.status.iStatus == 0) {
            FlashUpdateOwner.debugTrace("Updated Schultz Adapter FC Boot Code and/or FW.");
			AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, -1, "Updated Adapter FC Boot Code and/or FW.");
            fSequence.status.iStatus = tracker.getStatus();
            if (fSequence.status.iStatus == 0) {  // only if all the sub requests were good do we step ahead.
 
                // need to update the wwn/wwpn/port db with new data from ports.
				Vector updateAdapterListVector = getUpdateVPDAdapterList();
				for (int i = 0; i < updateAdapterListVector.size(); i++) {
					Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
                    tracker.issueGetVPD(checkAdapter, 20, 44);
                }
            }
        } else {
            FlashUpdateOwner.debugTrace("Update Schultz Adapter FC Boot Code and/or FW Failed.");
            AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, -1, "Update Schultz Adapter FC Boot Code and/or FW Failed.");
        }
    }

    /**
     * P3P variant of the merge. The audit entry is written after the tracker status is merged, and
     * a failed primary request also updates the owner's status line.
     */
    private void processP3PStatus(ComTrackerP3PFlashUpdate p3ptracker, FlashSequence fSequence) {

        if (p3ptracker.getStatus() != 0) {
            FlashUpdateOwner.debugTrace("P3P Flash sub request failed:  " + p3ptracker.getStatusString() + ".");
            FlashUpdateOwner.debugTrace("P3P Flash pri request status:  " + fSequence.status.iStatus + ".");
        }

        if (fSequence.status.iStatus == 0) {
            FlashUpdateOwner.debugTrace("Updated P3P Adapter FW.");
            fSequence.status.iStatus = p3ptracker.getStatus();
            if (fSequence.status.iStatus == 0) {  // only if all the sub requests were good do we step ahead.

                // need to update the wwn/wwpn/port db with new data from ports.
                Vector updateAdapterListVector = getUpdateVPDAdapterList();
                for (int i = 0; i < updateAdapterListVector.size(); i++) {
                    Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
                    p3ptracker.issueGetVPD(checkAdapter);
                }
            }
            AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, -1, "Updated Adapter P3P Adapter FW.");
        } else {
            FlashUpdateOwner.debugTrace("Update P3P Adapter FW Failed.");
            flashOwner.updateStatus(  "Update P3P Adapter FW Failed" );
            AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, -1, "Update P3P Adapter FW Failed.");
        }
    }

    /**
     * Hilda variant of the same status merge and VPD refresh.
     */
    private void processHildaStatus(ComTrackerHildaFlashUpdate hildatracker, FlashSequence fSequence) {
        if (hildatracker.getStatus() != 0) {
            FlashUpdateOwner.debugTrace("Hilda Flash sub request failed:  " + hildatracker.getStatusString() + ".");
            FlashUpdateOwner.debugTrace("Hilda Flash pri request status:  " + fSequence.status.iStatus + ".");
        }

        if (fSequence.status.iStatus == 0) {
            FlashUpdateOwner.debugTrace("Updated Hilda Adapter FW.");
            fSequence.status.iStatus = hildatracker.getStatus();
            if (fSequence.status.iStatus == 0) {  // only if all the sub requests were good do we step ahead.

                // need to update the wwn/wwpn/port db with new data from ports.
                Vector updateAdapterListVector = getUpdateVPDAdapterList();
                for (int i = 0; i < updateAdapterListVector.size(); i++) {
                    Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
                    hildatracker.issueGetVPD(checkAdapter, 20);
                }
            }
            AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, -1, "Updated Adapter Hilda Adapter FW.");
        } else {
            FlashUpdateOwner.debugTrace("Update Hilda Adapter FW Failed.");
            flashOwner.updateStatus(  "Update Hilda Adapter FW Failed" );
            AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, -1, "Update Hilda Adapter FW Failed.");
        }
    }

    /**
     * Flash path, last step. It takes the request and tracker from the first filled slot and
     * merges the tracker status. On status 0 it stores a non-zero sequence number and shows a text
     * chosen by update type and adapter family. On -3 it prompts again and returns early; on other
     * failures it alerts and, for -2, reads the flash sequence again. Every path except -3 ends by
     * stopping the monitor, enabling the panel, reporting the finish and offering to refresh hosts
     * that raised alarms.
     */
    final AsyncCallback callbackSetOptionROMEx = new AsyncCallback() {
		public void onSuccess(Object result) {
			FlashSequence fSequence = (FlashSequence)result;
			OptionROMRequest optionROM = null;
            ComTrackerSchultzFlashUpdate tracker = null;
            ComTrackerP3PFlashUpdate p3ptracker = null;
            ComTrackerHildaFlashUpdate hildatracker = null;

            // need to ensure that this request belongs to the right tracker
            // 1st try the Schultz request tracker
            if (m_OptExIR != null) {
                FlashUpdateOwner.debugTrace("Found Schultz previous requests.");
                optionROM = m_OptExIR.m_OptEx;
                tracker = m_OptExIR.m_Tracker;
            } else if (m_P3POptExIR != null) {
                FlashUpdateOwner.debugTrace("Found P3P previous requests.");
                optionROM = m_P3POptExIR.m_OptEx;
                p3ptracker = m_P3POptExIR.m_Tracker;
            } else if (m_HildaOptExIR != null) {
                FlashUpdateOwner.debugTrace("Found Hilda previous requests.");
                optionROM = m_HildaOptExIR.m_OptEx;
                hildatracker = m_HildaOptExIR.m_Tracker;
            }

            if (fSequence == null) {
                // no reply to process; handled below
            } else if (tracker != null) {
                processSchultzStatus(tracker, fSequence);
            } else if (p3ptracker != null) {
                processP3PStatus(p3ptracker, fSequence);
            } else if (hildatracker != null) {
                processHildaStatus(hildatracker, fSequence);
            }

            boolean bFWUpdate = false;
            boolean bMPIUpdate = false;
            boolean bBootCodeUpdate = false;

	        // The update kind comes from the first entry's type: 1 means firmware, 7 boot code and
	        // 64 MPI. Any other type uses the generic texts.
	        if( ( optionROM != null ) && ( optionROM.OptionROMData != null ) ) {
	        	if( optionROM.OptionROMData.iType == 1 ) {
	        		bFWUpdate = true;
	        	} else if( optionROM.OptionROMData.iType == 7 ) {
	        		bBootCodeUpdate = true;
	        	} else if( optionROM.OptionROMData.iType == 64 ) {
	        		bMPIUpdate = true;
	        	}
			}

            final boolean bFWUpdateFinal = bFWUpdate;
            final boolean bMPIUpdateFinal = bMPIUpdate;
            final boolean bBootCodeUpdateFinal= bBootCodeUpdate;

			if (fSequence != null) {
				if (fSequence == null || fSequence.status.iStatus == 0) {
					if (fSequence.iSequenceNumber != 0) {
						((FibreAdapter)flashOwner.getAdapter()).setFlashSequenceNumber(fSequence.iSequenceNumber);
					}

					AdapterSubSystemID adapterSubSystemID = AdapterSubSystemIDs.instance().findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());
					// 4G, 8G, 16G, 32G and Helga adapters get specific completion texts; all other
					// adapters get the plain completion text.
					if (adapterSubSystemID != null && (adapterSubSystemID.is4GHBA() || 
						adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() || 
						adapterSubSystemID.is32GHBA() || adapterSubSystemID.isHelgaFCoEHBA() )) {
						String message;

						if (bFWUpdateFinal) {
						    // if there's "Reboot Required" from FW, we shouldn't display "Reset this/other Rennemex 4G adapters"
							if (((FibreAdapter)flashUpdatePanel.m_Adapter).isResetDisabled() == 0 && new String(fSequence.status.acStatus).trim().indexOf("Reboot Required") == -1) {
								message = HBAConstants.getString("Flash_fw_update_complete_4G");
							} else {
								message = HBAConstants.getString("Flash_fw_update_complete_Reboot");
							}
						} else if( bMPIUpdateFinal ) {
							message = HBAConstants.getString("Flash_mpi_update_complete");
						} else if( bBootCodeUpdateFinal ) {
							message = HBAConstants.getString("Flash_boot_update_complete_4G");
						} else {
						    // if there's "Reboot Required" from FW, we shouldn't display "Reset this/other Rennemex 4G adapters"
							if (((FibreAdapter)flashUpdatePanel.m_Adapter).isResetDisabled() == 0 && new String(fSequence.status.acStatus).trim().indexOf("Reboot Required") == -1) {
								message = HBAConstants.getString("Flash_fw_update_complete_4G");
							} else {
								message = HBAConstants.getString("Flash_fw_update_complete_Reboot");
							}
						}
						Window.alert( message );
					} else {
						Window.alert( HBAConstants.getString("Flash_update_complete") );
					}
				} else {
					// -3 means the password was refused. The saved context is cleared, the owner's
					// steps restart at 1, and the matching checkPassword prompts again. Returning
					// here skips the end-of-run calls, so the same run continues after a new
					// password.
					if (fSequence.status.iStatus == -3) {
						flashUpdatePanel.m_Host.setSecurityContext(null);
						invalidPassword = true;
						flashOwner.setStepNumber(1);
						flashOwner.setDefaultValues();
                        if ( ( m_OptExIR != null ) && ( optionROM != null ) ) {                  
                            checkPassword(m_OptExIR, optionROM, tracker);
                        } else if ( ( m_P3POptExIR != null ) && ( optionROM != null ) ) {
                            checkPassword(m_P3POptExIR, optionROM, p3ptracker);
                        } else if ( ( m_HildaOptExIR != null ) && ( optionROM != null ) ) {
                            checkPassword(m_HildaOptExIR, optionROM, hildatracker);
                        }
						return;
					}
					String message;
					
					if (bFWUpdateFinal) {
						message = HBAConstants.getString("Unable_to_update_fw");
					} else if( bMPIUpdateFinal ) {
						message = HBAConstants.getString("Unable_to_update_mpi");
					} else if( bBootCodeUpdateFinal ) {
						message = HBAConstants.getString("Unable_to_update_boot");
					} else {
						message = HBAConstants.getString("Unable_to_update");
					}
					flashOwner.updateStatus(  "Flash update Failed" );
					Window.alert( message );
					// -2 starts a fresh read of the adapter's flash sequence number through the
					// adapter's own callback.
					if (fSequence.status.iStatus == -2) {
						MainEntryPoint.getService().GetFlashSequence(flashUpdatePanel.m_Host.getHostName(), new Integer(flashUpdatePanel.m_Adapter.getAdapterNumber()), ((FibreAdapter)flashUpdatePanel.m_Adapter).callbackGetFlashSequence);
					}
				}

                // At most one tracker is non-null, since each comes from a different branch of the
                // slot chain.
                if( tracker != null ) {
                    tracker.clearBuffers();
                } else if( p3ptracker != null ) {
				    p3ptracker.clearBuffers();
		    } else if( hildatracker != null ) {
				    hildatracker.clearBuffers();
		    }
			} else {
		        // A null reply is reported only in the status line, without an alert.
		        FlashUpdateOwner.debugTrace("Com request 46 Failed with no data returned.");
                flashOwner.updateStatus(  "Flash update Failed" );
            }

			flashOwner.stopMonitor();
			enablePanel(true);
			flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
			flushPausedAlarms();
		}

		public void onFailure(Throwable caught) {
			FlashUpdateOwner.debugTrace("onFailure SetOptionROMIssueRequest failed:  " + caught.getMessage() + ".");
			// An RPC failure ends the run with the generic failure text and still releases the
			// paused alarms.
			Window.alert( HBAConstants.getString("Unable_to_update") );
			flashOwner.stopMonitor();
			enablePanel(true);
			flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
			flushPausedAlarms();
		}
	};

    public Vector getUpdateVPDAdapterList() {
        // Holds only the flash owner's adapter; the status methods request VPD for each entry in
        // it.
        Vector newAdapterListVector = new Vector();

        newAdapterListVector.add(flashOwner.getAdapter());
        return newAdapterListVector;
    }

    /**
     * Retries a flash after the adapter has come back. The adapter is found again by serial
     * number, the owner is updated, and the saved image is run again through
     * callbackGetFlashFileUploadData. isRetry is set only after that call, so a
     * continueAfterVersionCheck reached synchronously inside it still sees the earlier value. If
     * no adapter is found, the user is alerted and nothing else happens.
     */
    public void restart(FlashUpdateOwner owner) {
		FlashUpdateOwner.debugTrace("restarting." );

    	FibreAdapter adapter = (FibreAdapter)MainEntryPoint.findFCWithAdapterSerial(owner.getAdapter());
    	if (adapter != null) {
			FlashUpdateOwner.debugTrace("Found FC adapter." );

			owner.setAdapter(adapter);
			assignOwner( owner );
			callbackGetFlashFileUploadData.onSuccess(owner.getOptionROMData());

			isRetry = true;
			flashOwner.nextAttempt();
		} else {
			Window.alert( "Flash update failed. (failover not possible)" );
		}
	}

	public void assignOwner( FlashUpdateOwner owner ) {
		// Must run before any flash upload finishes, because the flash callbacks read the adapter
		// and host from flashOwner.
		flashOwner = owner;
	}

	public void generateMiniDump( boolean force ) {
	}
    
    public void handleAlarm(Host host) {
		// Records a host that raised an alarm; for repeats with the same host name, the first Host
		// stays in the map.
		if (!pausedAlarms.containsKey(host.getHostName())) {
			pausedAlarms.put(host.getHostName(), host);
	        }
		}
	
    public void registerPauseAlarmClients() {
		// Registers this handler with every connected host and remembers each one; a null host
		// list registers nothing.
		Host[] connectedHosts = ConnectionManager.instance().getHostList();
	    if (connectedHosts != null) {
			for (int i = 0; i < connectedHosts.length; i++) {
				Host host = connectedHosts[i];
				host.registerPauseAlarmClient(this);
				pauseAlarmClients.add(host);
	        	}
	        }
    	}
	
    public void flushPausedAlarms() {
    	// Asks, for each paused host, whether to refresh it and disconnects it on yes, then drops
    	// all registrations. Map iteration order sets the order of the questions.
    	MainEntryPoint entryPoint = MainEntryPoint.instance();
		Host host;
	    Iterator<String> keySetItr = pausedAlarms.keySet().iterator();
		while(keySetItr.hasNext()) {
			host = pausedAlarms.get(keySetItr.next());
	        boolean refresh = Window.confirm("Would you like to refresh Host:  " + host.getHostName() + ".");
	        if (refresh) {
				entryPoint.disconnect(host);
			}
        }
        deregisterPauseAlarmClients();
		}
	
    public void deregisterPauseAlarmClients() {
		Host host;
		// Undoes each registration recorded in pauseAlarmClients.
		for (Iterator<Host> listItr = pauseAlarmClients.iterator(); listItr.hasNext(); ) {
			host = listItr.next();
			host.deregisterPauseAlarmClients(this);
    	}
	}

    /**
     * Decides whether the reset popup is offered. checkResetVersion must pass first. Windows,
     * Linux and Solaris hosts then read a per-OS property, where Boolean.parseBoolean is true only
     * for "true" ignoring case; other hosts stay true. A boot device, or a Windows driver without
     * selective reset support, turns it off and also records that on the adapter.
     */
    private boolean isResetSupported() {
        boolean isResetSupported = true;
        
        // determine if adapter reset should be supported
        if( SupportedAgentVersions.checkResetVersion( flashUpdatePanel.m_Host ) == true )
        {
            if( flashUpdatePanel.m_Host.isWindowsHost() == true )
            {
                isResetSupported = Boolean.parseBoolean(Utilities.getProperty("node.option.flashupdate.selective.reset.windows.enable"));
            }
            else if( flashUpdatePanel.m_Host.isLinuxHost() == true )
            {
                isResetSupported = Boolean.parseBoolean(Utilities.getProperty("node.option.flashupdate.selective.reset.linux.enable"));
            }
            else if( flashUpdatePanel.m_Host.isSolarisHost() == true )
            {
                isResetSupported = Boolean.parseBoolean(Utilities.getProperty("node.option.flashupdate.selective.reset.solaris.enable"));
            }
        }
        else
        {
            isResetSupported = false;
        }

        // disable reset if the adapter has a boot device
        if( isResetSupported == true ) {
            if( flashUpdatePanel.m_Host.hasBootDevice( flashUpdatePanel.m_Adapter ) == true ) {
                isResetSupported = false;
                ((FibreAdapter)flashUpdatePanel.m_Adapter).setResetDisabled(false);
            }
        }
          
        
        AdapterSubSystemID adapterSubSystemID = AdapterSubSystemIDs.instance().findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());
        // FCoE here means Schultz, P3P or 16G CNA-only. This flag and the Windows flag are passed
        // to the driver version check.
        boolean bFCOE = false;
        if( adapterSubSystemID != null )
        {
            // are we FCOE?
            bFCOE = ( adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID.is16GCNAOnlyHBA() );
        }
        
        // make sure the Windows driver version supports selective reset
        if( SupportedVersions.isWindowsSelectiveResetDriverVersion(flashUpdatePanel.m_Host.isWindowsHost(),
                                                                   bFCOE,
                                                                   flashUpdatePanel.m_Adapter.getDeviceDriverVersion() ) == false )
        {
            isResetSupported = false;
            ((FibreAdapter)flashUpdatePanel.m_Adapter).setResetDisabled(false);
        }
        
        return isResetSupported;
    }

    /**
     * When reset is supported, the reset popup opens and the panel is disabled. Otherwise a
     * missing password goes to checkPassword, and a saved one issues the request at once.
     */
    private void issueP3PRequest(boolean isResetSupported, SetP3POptionROMExIssueRequest p3pIr, ComTrackerP3PFlashUpdate p3pComTracker) {
        if( isResetSupported )
        {
            FlashUpdateAdapterResetPopup popup = new FlashUpdateAdapterResetPopup( true, p3pIr, optionROM, p3pComTracker, handler );
          
            popup.setGlassEnabled( true );
            popup.center();
            FlashUpdateOwner.debugTrace("disabling panel.");
            enablePanel( false );

        } else if( flashOwner.getHost().getSecurityContext() == null ) {                
            checkPassword( p3pIr, optionROM, p3pComTracker );

        } else {
            FlashUpdateOwner.debugTrace("issuing p3p request.");
            p3pIr.issueRequest();
        }
    }
    
    /**
     * Hilda counterpart of issueP3PRequest, using HildaFlashUpdateAdapterResetPopup.
     */
    private void issueHildaRequest(boolean isResetSupported, SetHildaOptionROMExIssueRequest hildaIr, ComTrackerHildaFlashUpdate hildaComTracker) {
        if( isResetSupported )
        {
            HildaFlashUpdateAdapterResetPopup popup = new HildaFlashUpdateAdapterResetPopup(true, hildaIr, optionROM, hildaComTracker, handler );
          
            popup.setGlassEnabled( true );
            popup.center();
            FlashUpdateOwner.debugTrace("disabling panel.");
            enablePanel( false );

        } else if( flashOwner.getHost().getSecurityContext() == null ) {                
            checkPassword( hildaIr, optionROM, hildaComTracker );

        } else {
            FlashUpdateOwner.debugTrace("issuing Hilda request.");
            hildaIr.issueRequest();
        }
    }

    /**
     * Schultz counterpart of issueP3PRequest, using SchultzFlashUpdateAdapterResetPopup.
     */
    private void issueSchultzRequest(boolean isResetSupported, SetOptionROMExIssueRequest ir, ComTrackerSchultzFlashUpdate comTracker) {
        if( isResetSupported )
        {
            SchultzFlashUpdateAdapterResetPopup popup = new SchultzFlashUpdateAdapterResetPopup(true, ir, optionROM, comTracker, handler );
          
            popup.setGlassEnabled( true );
            popup.center();
            FlashUpdateOwner.debugTrace("disabling panel.");
            enablePanel( false );

        } else if( flashOwner.getHost().getSecurityContext() == null ) {                
            checkPassword( ir, optionROM, comTracker );

        } else {
            FlashUpdateOwner.debugTrace("issuing Schultz request.");
            ir.issueRequest();
        }
    }
}
