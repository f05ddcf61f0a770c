/*
 * Abstract base for driver-file update handlers. It holds the state subclasses share, a current
 * row index and a driver file name and full path, and leaves upload, web lookup, update request
 * and apply steps to subclasses.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.Panel;
import com.rennemex.qms.hba.gwt.client.ui.wizard.FlashWizardAdapter;

public abstract class DriverFileUpdateHandler
{
	protected boolean m_IsWizard = false;
	protected Panel m_ParentPanel = null;
	
	protected FlashWizardAdapter m_FlashAdapter = null;
	/**
	 * Stays -1 until setCurrentRow is called.
	 */
	protected int m_CurrentRow = -1;
	/**
	 * Starts empty, not null, so subclasses can read it before any setter runs.
	 */
	protected String m_DriverFileName = "";
	protected String m_DriverFullpathFileName = "";

	public DriverFileUpdateHandler()
	{}
	
	public void setCurrentRow(int row) {		m_CurrentRow = row;	}
	
	public abstract void uploadLocalFile();
	
	protected abstract void requestUpdateDriver();
	
	public abstract void getWebFileInfo();
	public abstract String getDriverFileName();
	public abstract String getDriverFullPath();
	
	public abstract String getVendorName();
	
	public abstract void applyDriverFile(String fileName);

	/**
	 * Used to set the Driver name only.
	 * @param driverFileName
	 */
	public void setDriverFileName(String driverFileName)
	{
		m_DriverFileName = driverFileName;
	}
	
	/**
	 * Used to set the Driver and full path and name.
	 * @param driverFullpathFile
	 */
	public void setDriverFullpathFile(String driverFullpathFile)
	{
		// Stores only the full path; m_DriverFileName is not derived from it and must be set
		// separately.
		m_DriverFullpathFileName = driverFullpathFile;
	}
	
}
