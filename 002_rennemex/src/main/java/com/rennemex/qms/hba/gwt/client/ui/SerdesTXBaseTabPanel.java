/*
 * Base panel for a SerDes TX tab that decides whether the selected port's adapter supports it.
 * isSupportedAdapter first refreshes the adapter-type flags from m_PortAdapter, then requires a
 * Windows or Linux host and a non-virtual adapter of one of the two recognised types.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

public class SerdesTXBaseTabPanel extends VerticalPanel
{

	boolean m_IsSupported = false;
	Adapter m_PortAdapter = null;
	Host m_Host = null;
	VerticalPanel m_MainPanel = new VerticalPanel();


	AdapterInfoTopPanel m_PortHeaderPanel = null;
	boolean m_IsHelga = false;
	boolean m_IsHildaFC = false;
	LoadingImagePanel m_LoadingImagePanel = new LoadingImagePanel();
	SerdesTXToolRequest m_SerdesRequest = null;

	protected void setAdapterTypes()
	{
		if(m_PortAdapter!=null)
		{
			m_IsHelga = MainEntryPoint.isHelgaAdapter(m_PortAdapter);
			AdapterUtils adapterUtils = AdapterUtils.instance();
			// An adapter that also matches the CNA check is excluded from the FC flag.
			m_IsHildaFC = (!adapterUtils.isHildaCNAAdapter(m_PortAdapter)) && adapterUtils.isHildaFCAdapter(m_PortAdapter);
		}
	}

	protected boolean isSupportedAdapter()
	{
		setAdapterTypes();
		// This method only sets m_IsSupported to true, never back to false, so once a check
		// passes, later calls return true. The FibreAdapter cast is reached only after the null,
		// host and type checks hold.
		if((m_PortAdapter != null) && (m_Host != null) &&
		   (m_Host.isWindowsHost() || m_Host.isLinuxHost()) &&
		   (m_IsHelga || m_IsHildaFC) && !((FibreAdapter) m_PortAdapter).isVirtualAdapter())
			m_IsSupported = true;
		return m_IsSupported;
	}
}
