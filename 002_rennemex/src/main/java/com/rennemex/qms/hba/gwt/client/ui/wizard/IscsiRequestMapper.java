/*
 * Maps an iSCSI request for the wizard, supplying only a security object. Every other getter
 * returns null, and the security field starts as null with nothing here assigning it.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.OptionROMFile;

public class IscsiRequestMapper implements RequestMapper
{
	Security security = null;
	@Override
	public Object getDiagnosticsParameter()
	{
		return null;
	}

	@Override
	public Object getFlashSequence()
	{
		return null;
	}

	@Override
	public Object getOptionROMData()
	{
		return null;
	}

	@Override
	public Object getRequest()
	{
		return null;
	}

	@Override
	public Object getSecurity()
	{
		return security;
	}

	@Override
	public OptionROMFile getFCOptionROMFile()
	{
		return null;
	}

	@Override
	public OptionROMFile getEthernetOptionROMFile()
	{
		return null;
	}

}
