/*
 * Drives a Windows Fibre Channel driver-package update inside the flash wizard, as a subclass of
 * the port driver update handler. One instance serves the dialog where the user picks a driver and
 * reports the chosen file back to that dialog's panel. Another instance, built for a further
 * adapter, copies the first one's paths and re-runs the checks for that adapter. Applying is a
 * chain of asynchronous server calls: decompress, validate support, check architecture, find the
 * .sys file, read its version, then update the panel's table row. Each step starts the next one
 * only from its onSuccess, and a non-success result or a failure stops the chain with at most a
 * trace.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.FCPortDriverUpdateHandler;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class FCWindowsWizardDriverUpdateHandler extends FCPortDriverUpdateHandler{

	/**
	 * Dialog that launched this handler. It is null for handlers made by the apply-to-others
	 * constructor, which makes handleWizardFiles trace instead of updating a table.
	 */
	ChooseWizardDriverUpdateDialog m_ParentDialog = null;
	
	/**
	 * Handler for a driver chosen in a dialog; the superclass takes the adapter before the host,
	 * the reverse of this parameter order.
	 */
	public FCWindowsWizardDriverUpdateHandler(
			ChooseWizardDriverUpdateDialog dlg, Host host, Adapter adapter,
			boolean bLocalFile, int nHardwareType, int nHostType) {
		super(dlg, adapter, host, bLocalFile, nHardwareType, nHostType);
		m_IsWizard = true;
		m_ParentDialog = dlg;
	}

	/**
	 * Builds a handler that applies an already chosen driver to another adapter in the file
	 * selection panel's table. It reads the adapter and its host from the wizard wrapper. It
	 * copies the file separator, driver path, ZIP name and temporary path from the given handler,
	 * so decompression and validation act on the same package; that handler must be non-null with
	 * those paths set. The row index is where the callback chain later writes its result.
	 */
	public FCWindowsWizardDriverUpdateHandler(SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel parentPanel, 
			FlashWizardAdapter fadapter, FCWindowsWizardDriverUpdateHandler driverUpdateHandler, 
			int row, String driverfilename, int harewareType, int hostType) {
		// Passes a null dialog and a local-file flag of true; the hardware and host types come
		// from the caller.
		super(null, fadapter.getAdapter(), fadapter.getAdapter().getHost(), true, harewareType, hostType);
        m_IsWizard = true;
        m_ParentDialog = null;
        m_ParentPanel = parentPanel;
        m_FlashAdapter = fadapter;
        m_CurrentRow = row;
        
        m_strFileSeparator = driverUpdateHandler.m_strFileSeparator;
        m_strDriverFullPath = driverUpdateHandler.m_strDriverFullPath;
        m_strDriverZIPName = driverUpdateHandler.m_strDriverZIPName;
        m_strDriverTmpPath = driverUpdateHandler.m_strDriverTmpPath;
        
	}

	@Override
	protected void handleWizardFiles() {
		MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/handleWizardFiles with m_strCompressedDriverFullName: " + m_strCompressedDriverFullName, CallBackUtil.callBackTrace);
		MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/handleWizardFiles/m_strDriverFullPath: " + m_strDriverFullPath + ", m_strDriverTmpPath: " + m_strDriverTmpPath + ", m_strDriverZIPName: " + m_strDriverZIPName + ", m_strCompressedDriverFullName: " + m_strCompressedDriverFullName, CallBackUtil.callBackTrace);
		if ((m_ParentDialog != null) && (m_ParentDialog.getParentPanel() != null)) {
			m_ParentDialog.getParentPanel().updateTableWithDriverFile(this);
			m_ParentDialog.getParentPanel().enableNextButton(true);
		} else {
			MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/handleWizardFiles/Something is wrong with the parent object m_ParentDialog: " + m_ParentDialog, CallBackUtil.callBackTrace);
		}
		if (m_MessageDisplayDialog != null) {
			// hide the message display dialog box.
			m_MessageDisplayDialog.hide();
		}
	}	
	
	@Override
	public String getDriverFullPath() {
		// Returns the compressed package name rather than m_strDriverFullPath, so callers that ask
		// this handler for its path get the archive name.
		return m_strCompressedDriverFullName;
	}

	//
	// Callbacks for server calls
	//
	
	final AsyncCallback callbackGetDriverVersionApplyToOthers =
        new AsyncCallback()
        {
            // Last step of the chain: the version is accepted only when the status is non-null,
            // iStatus is 0 and the stripped acStatus text is non-empty.
            public void onSuccess(Object result)
            {
                Status status = (Status) result;
                MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackGetDriverVersionApplyToOthers/onSuccess with status: " + status + ", (m_ParentPanel != null) " + (m_ParentPanel != null), CallBackUtil.callBackTrace);
                if (m_ParentPanel != null) {
                	MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackGetDriverVersionApplyToOthers/onSuccess (m_ParentPanel instanceof ConfigWizardFileSelectionPanel): " + (m_ParentPanel instanceof SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel), CallBackUtil.callBackTrace);
                }
                if ((status != null) &&
                    (status.iStatus == 0) )
                {
                    String strVersion = GeneralUtils.stripChars(new String(status.acStatus));
                    MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackGetDriverVersionApplyToOthers: strVersion = " + strVersion, CallBackUtil.callBackTrace);
                    if ((strVersion != null) &&
                        (strVersion.length() > 0))
                    {
                    	// Writes the result into row m_CurrentRow for m_FlashAdapter, but only for
                    	// a ConfigWizardFileSelectionPanel parent; this runs before
                    	// m_strInfFileVersion is overwritten below.
                    	if ((m_ParentPanel != null)  && (m_ParentPanel instanceof SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel)) {
                    		((SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel)m_ParentPanel).updateDriverFileInTableAndHashmap(m_CurrentRow, m_FlashAdapter);
                    	}

                    	// Replaces the version string set by callbackValidateApplyToOthers with
                    	// the one returned for the .sys file.
                    	m_strInfFileVersion = strVersion;
                        MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackGetDriverVersionApplyToOthers: (m_strInfFileVersion = strVersion): " + m_strInfFileVersion, CallBackUtil.callBackTrace);
                    }
                }
            }

            public void onFailure(Throwable caught)
            {
            	MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackGetDriverVersionApplyToOthers failed with exception: " +
            			caught.getMessage() + " caused by: " + caught.getCause(), CallBackUtil.callBackTrace);
            }
        };
	
	final AsyncCallback callbackValidateWinIA32ToApply =
        new AsyncCallback()
        {
            public void onSuccess(Object result)
            {
                Integer IntRes = (Integer)result;

                int nRes = IntRes;
                // A result of 0 means the 32-bit package check passed; any other value ends the
                // chain after a trace.
                if (nRes == 0)
                {
                    MainEntryPoint.getService().getDriverSysFileFullName(m_strDriverFullPath, callbackGetSysFileFullNameToApply);
                }
                else
                {
                    MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackValidateWinIA32ToApply/onSuccess got null result.", CallBackUtil.callBackTrace);
                }
            }

            public void onFailure(Throwable caught)
            {
            	MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackValidateWinIA32ToApply failed with exception: " +
            			caught.getMessage() + " caused by: " + caught.getCause(), CallBackUtil.callBackTrace);
            }
        };
	
	final AsyncCallback callbackValidateWinIA64ToApply =
        new AsyncCallback()
        {
            public void onSuccess(Object result)
            {
                Integer IntRes = (Integer)result;
                int nRes = IntRes;
                // Same as the 32-bit check, but a non-zero result ends the chain with no trace.
                if (nRes == 0)
                {
                    MainEntryPoint.getService().getDriverSysFileFullName(m_strDriverFullPath, callbackGetSysFileFullNameToApply);
                }
            }

            public void onFailure(Throwable caught)
            {
            	MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackValidateWinIA64ToApply/onFailure failed with exception: " +
            			caught.getMessage() + " caused by: " + caught.getCause(), CallBackUtil.callBackTrace);
            }
        };
	
	final AsyncCallback callbackGetSysFileFullNameToApply =
        new AsyncCallback()
        {
            public void onSuccess(Object result)
            {
                String strSysFileName = (String)result;
                // A non-empty .sys name is stored first because checkFileVersionToApply reads it;
                // an empty name ends the chain.
                if (strSysFileName.length() > 0)
                {
                    m_strSysFileFullName = strSysFileName;
                    checkFileVersionToApply();
                }
                else
                {
                    MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackGetSysFileFullNameToApply/onSuccess got null results.", CallBackUtil.callBackTrace);
                }
            }

            public void onFailure(Throwable caught)
            {
            	MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackGetSysFileFullNameToApply/onFailure failed with exception: " +
            			caught.getMessage() + " caused by: " + caught.getCause(), CallBackUtil.callBackTrace);
            }
        };

	/**
	 * Queries the driver version of m_strSysFileFullName for this handler's adapter number, so it
	 * must run after that field is set; the answer goes to callbackGetDriverVersionApplyToOthers.
	 */
	public void checkFileVersionToApply()
	{
	    int adapterNumber = m_Adapter.getAdapterNumber();
	    DriverVersionIssueRequest_V2 req = new DriverVersionIssueRequest_V2(m_strSysFileFullName, adapterNumber, callbackGetDriverVersionApplyToOthers);
	    req.issueRequest();
	}
	
	/**
	 * Chooses the 64-bit validation when archCheck leaves m_archCheckString non-null and the
	 * 32-bit one when it is null; both go on to the .sys lookup on success.
	 */
	public void archCheckToApply()
    {
        archCheck();
        if (m_archCheckString != null)
        {
            validateWinIA64(callbackValidateWinIA64ToApply);
        }
        else
        {
            validateWinIA32(callbackValidateWinIA32ToApply);
        }
    }

	final AsyncCallback callbackValidateApplyToOthers =
        new AsyncCallback()
        {
            public void onSuccess(Object result)
            {
                MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackValidateApplyToOthers/onSuccess", CallBackUtil.callBackTrace);
                String strRes = (String)result;
                // A non-empty string from support validation is kept as the INF version and leads
                // to the architecture check; a null or empty string stops here.
                if (strRes != null && strRes.length() > 0)
                {
                    m_strInfFileVersion = strRes;
                    archCheckToApply();
                }
                else {
                	MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackValidateApplyToOthers/onSuccess return result is null or empty: " + strRes, CallBackUtil.callBackTrace);
                }
                	
            }

            public void onFailure(Throwable caught)
            {
            	MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackValidateApplyToOthers/onFailure failed: " +
            			caught.getMessage() + " caused by: " + caught.getCause(), CallBackUtil.callBackTrace);
            }
        };

    final AsyncCallback callbackDecompressDirWizard =
        new AsyncCallback()
        {
            public void onSuccess(Object result)
            {
                Integer IntRes = (Integer)result;
                int nRes = IntRes;
                // A result of 0 from decompression starts validation; any other value stops the
                // chain silently.
                if (nRes == 0)
                {
                	validateDriverFile();
                }

            }

            public void onFailure(Throwable caught)
            {
            	MainEntryPoint.getService().traceAt(400, "FCWindowsWizardDriverUpdateHandler/callbackValidateApplyToOthers/onFailure failed: " +
            			caught.getMessage() + " caused by: " + caught.getCause(), CallBackUtil.callBackTrace);
            }
        };

        
	@Override
	public void applyDriverFile(String driverFile) {
		
        m_DriverFullpathFileName = driverFile;
        
		boolean b23xx = getB23xx();
		MainEntryPoint.getService().decompress_directory(m_strDriverFullPath, m_strDriverTmpPath, b23xx, callbackDecompressDirWizard);
	}	
	
	private void validateDriverFile() {
        String supportString = getSupportString();
        
        // Validation runs only when the superclass supplies a non-null, non-empty support string;
        // otherwise the chain ends without a trace.
        if ((supportString != null) && (!supportString.isEmpty())) {
        	validateSupportedFile(supportString, callbackValidateApplyToOthers);
        }

	}

	
}
