package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class FibreNVRAMTabPanel extends VerticalPanel implements UpdateFibreNVRAM
{
	private Adapter m_Adapter;
	private Host m_Host;

	FibreNVRAM m_InputNVRAM = null;
	RawFibreNVRAMEx m_InputRawNVRAMEx = null;


	final AsyncCallback callBackTrace = new AsyncCallback()
    {
		public void onSuccess(Object result) {
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
    };

	/**
	 * The request is held so that PasswordDialog can issue it after the user gives credentials.
	 * cleanUp enables the panel again if the dialog does not send it.
	 */
	private class FibreNVRAMIssueRequest implements IssueRequest, RestorePanel
	{
		FibreNVRAM m_Nvram = null;
		AsyncCallback m_Async = null;

		FibreNVRAMIssueRequest(FibreNVRAM nvram, AsyncCallback async)
		{
			m_Nvram = nvram;
			m_Async = async;
		}

		public void issueRequest()
		{
			MainEntryPoint.getService().SetNVRAM(m_Host.getHostName(), m_Nvram, m_Async);
		}

		public void cleanUp()
		{
			enablePanel(true);
		}
	}

	private class RawFibreNVRAMIssueRequest implements IssueRequest, RestorePanel
	{
		RawFibreNVRAMEx m_Nvram = null;
		AsyncCallback m_Async = null;

		RawFibreNVRAMIssueRequest(RawFibreNVRAMEx nvram, AsyncCallback async)
		{
			m_Nvram = nvram;
			m_Async = async;
		}

		public void issueRequest()
		{
			MainEntryPoint.getService().SetRawNVRAM(m_Host.getHostName(), m_Nvram, m_Async);
		}

		public void cleanUp()
		{
			enablePanel(true);
		}
	}



	final AsyncCallback callbackSetNVRAM = new AsyncCallback()
	{
		public void onSuccess(Object result) {
			enablePanel(true);
			NVRAMSequence nvSequence = (NVRAMSequence) result;

			if (nvSequence != null)
			{
				if (nvSequence.status.iStatus == 0)
				{
					FibreNVRAM nvram = ((FibreAdapter)m_Adapter).getNVRAM();
					// The adapter's cached sequence number is updated from the reply, so the next
					// raw save in updateNVRAMButtonEx sends the current value.
					nvram.iSequenceNumber = nvSequence.iSequenceNumber;
					String message = HBAConstants.getString("fibre_nvrame_save_complete");
					// A request that carried the no-reset flag switches the message to the
					// no-reset variant. Either the structured or the raw request can set this
					// flag.
					if (m_InputNVRAM != null && m_InputNVRAM.iReserved == 1)
					{
						message = HBAConstants.getString("fibre_nvrame_no_reset_save_complete");
					}
					if (m_InputRawNVRAMEx != null && m_InputRawNVRAMEx.acReserved[0] == 1)
					{
						message = HBAConstants.getString("fibre_nvrame_no_reset_save_complete");
					}
					if (m_Host.isSolarisHost())
					{
						// On Solaris hosts this choice replaces the messages chosen above. The
						// dynamic message appears only for a non-QLC driver whose reply status has
						// iReserved 0 and where neither request carried the no-reset flag.
						if (!SupportedVersions.isQLCDriverVersion(true, m_Adapter.getDeviceDriverVersion()) &&
							nvSequence.status.iReserved == 0 &&
							(m_InputNVRAM == null || m_InputNVRAM.iReserved != 1) &&
							(m_InputRawNVRAMEx == null || m_InputRawNVRAMEx.acReserved[0] != 1))
						{
							message = HBAConstants.getString("fibre_nvram_dynamic_save_complete");
						}
						else
						{
							message = HBAConstants.getString("fibre_nvrame_save_complete_not_dynamic");
						}
					}
					Window.alert(message);
				}
				else if (nvSequence.status.iStatus == -3)
				{
					// Clearing the cached context makes the next save in updateNVRAMButtonEx open
					// the PasswordDialog again instead of reusing the rejected credentials.
					m_Host.setSecurityContext(null);
					Window.alert(HBAConstants.getString("nvram_update_fail_invalid_pwd"));
				}
				else
				{
					Window.alert(HBAConstants.getString("Unable_to_update_NVRAM_"));
				}
			}
			else
			{
				Window.alert(HBAConstants.getString("Unable_to_update_NVRAM_"));
			}
		}

		public void onFailure(Throwable caught) {
			enablePanel(true);
			Window.alert(HBAConstants.getString("Unable_to_update_NVRAM_"));
		}
	};

	/**
	 * Every path that ends without calling updateNVRAMButtonEx enables the panel here, including a
	 * null response and a nonzero status.
	 */
	final AsyncCallback callbackGetOptionROMEx = new AsyncCallback() {
		public void onSuccess(Object result) {
			OptionROMResponse response = (OptionROMResponse) result;
			if (response != null && response.status != null &&
				response.status.iStatus == 0)
			{
				byte[] bootCode = new byte[262144];
				byte[] nvramDefaults = new byte[512];
				OptionROMData data = response.OptionROMData;
				if (data != null)
				{
					int iOffset = 0;
					// The option ROM comes back as a linked chain of blocks. The first four are
					// placed end to end in bootCode, each one starting where the previous block's
					// iSize ended.
					for (int i = 0; i < 4; i += 1)
					{
						GeneralUtils.ArrayCopy(data.data, 0, bootCode, iOffset, data.iSize);
						iOffset += data.iSize;
						data = data.next;
					}
				}
				int offsetOri = 0;
				boolean bFound = false;
				// Search the boot code for the "MEISP " marker that precedes the NVRAM defaults.
				for (int i = 0; i < 262138; i += 1)
				{
					if ( bootCode[i] == 0x4D && bootCode[i + 1] == 0x45 && bootCode[i + 2] == 0x49 &&
						bootCode[i + 3] == 0x53 && bootCode[i + 4] == 0x50 && bootCode[i + 5] == 0x20 )
					{
						// The marker starts two bytes before the NVRAM defaults, so the 512-byte
						// copy begins at the match index plus 2.
						offsetOri = i + 2;
						bFound = true;
						break;
					}
				}
				if (bFound)
				{
					for (int i = 0; i < 512; i += 1)
					{
						nvramDefaults[i] = bootCode[offsetOri + i];
					}
					updateNVRAMButtonEx(nvramDefaults, true);
				}
				else
				{
					enablePanel(true);
					Window.alert(HBAConstants.getString("nvram_update_fail_unable_to_find_defaults"));
				}
			}
			else
			{
				enablePanel(true);
			}
		}

		public void onFailure(Throwable caught) {
			enablePanel(true);
		}
	};

	void initialButton_actionPerformed()
	{
		NVRAMRequest request = new NVRAMRequest();
		request.iAdapterNumber = m_Adapter.getAdapterNumber();
		request.iMode = 0;
		
		enablePanel(false);
	}

	void currentButton_actionPerformed()
	{
		NVRAMRequest request = new NVRAMRequest();
		request.iAdapterNumber = m_Adapter.getAdapterNumber();
		request.iMode = 1;
		
		enablePanel(false);
	}

	/**
	 * This builds a raw 512-byte NVRAM write from nvramDefaults, checks it against the adapter,
	 * and sends it. If no security context is cached, the request goes through the password dialog
	 * first. Any exception is reported to the service log and the panel is enabled again.
	 */
	void updateNVRAMButtonEx(byte[] nvramDefaults, boolean bDefaults)
	{
		try
		{
			NVRAMFileToByte nVRAMFileToByte = new NVRAMFileToByte(m_Adapter);
			RawFibreNVRAMEx rawNVRAMEx = new RawFibreNVRAMEx();

			byte[] dataByteBuffer = nvramDefaults;
			NVRAMByteToFile tNVRAMByteToFile = new NVRAMByteToFile();
			tNVRAMByteToFile.setBuffer(nvramDefaults);
			tNVRAMByteToFile.setDefFileAttributes(m_Adapter);
			int convertReply = tNVRAMByteToFile.convertnowrite();
			// A failed conversion or validation only clears the buffer, so both checks still run.
			// If both fail, the SSDID/SSVID message replaces the earlier one.
			if (convertReply != 0)
			{
				dataByteBuffer = null; 
				nVRAMFileToByte.setErrMsg("Invalid NVRAM defaults.");
			}

			int validateReply = tNVRAMByteToFile.validateAdapterToVectorStrings();
			if (validateReply != 0)
			{
				dataByteBuffer = null;
				nVRAMFileToByte.setErrMsg("Invalid SSDID/SSVID for current HBA.");
			}
			
			// Every path that does not send a request enables the panel again here, so a bad
			// defaults image never leaves the panel locked.
			if (dataByteBuffer == null)
			{
				Window.alert(nVRAMFileToByte.getErrMsg());
				enablePanel(true);
			}
			else
			{
				GeneralUtils.ArrayCopy(dataByteBuffer, 0, rawNVRAMEx.data, 0, dataByteBuffer.length);
				nVRAMFileToByte.dumpByteBuffer(rawNVRAMEx.data, 512);

				rawNVRAMEx.iAdapterNumber = m_Adapter.getAdapterNumber();
				rawNVRAMEx.iSequenceNumber = ((FibreAdapter)m_Adapter).getNVRAM().iSequenceNumber;
				rawNVRAMEx.iSize = 512;
				// iReserved 1 marks a save of the defaults. The raw save always has a size of 512
				// bytes, which matches the defaults image taken from the boot code.
				if (bDefaults)
				{
					// Defaults.
					rawNVRAMEx.iReserved = 1;
				}

				// If this adapter has a boot device and selectable reset is supported,
				// set the corresponding flag.
				boolean bBootDevice = m_Host.hasBootDevice(m_Adapter);
				if (bBootDevice)
				{
					if (m_Host.supportsSelectableReset(m_Adapter))
					{
						rawNVRAMEx.acReserved[0] = 1;
					}
				}

				// The request is kept here so that callbackSetNVRAM can read its acReserved flag
				// when it picks the completion message.
				m_InputRawNVRAMEx = rawNVRAMEx;

				RawFibreNVRAMIssueRequest ir = new RawFibreNVRAMIssueRequest(rawNVRAMEx, callbackSetNVRAM);
				
				// Check that we have a security context.
				if (m_Host.getSecurityContext() == null)
				{
					PasswordDialog dlg = new PasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, rawNVRAMEx.security, false);
					dlg.setGlassEnabled(true);
					dlg.center();
				}
				else
				{
					rawNVRAMEx.security = m_Host.getSecurityContext();
					ir.issueRequest();
				}
				// This runs after the request is issued, but GWT callbacks run only after this
				// method returns. The panel is therefore disabled before callbackSetNVRAM or
				// cleanUp can enable it again.
				enablePanel(false);
			}
		}
		catch (Exception ex)
		{
			MainEntryPoint.getService().warn("Got Exception " + ex.toString() + ".", callBackTrace);
			enablePanel(true);
		}
	}
}
