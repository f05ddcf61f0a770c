/*
 * Request type codes plus getters a wizard step provides so callers can fetch its request,
 * diagnostics, option ROM, security and flash-sequence data; most return Object, so callers must
 * cast.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.rennemex.qms.hba.gwt.client.ui.OptionROMFile;

public interface RequestMapper {
	
	public static final int ETHERNET_REQUEST = 1;
	public static final int FC_REQUEST = 2;
	public static final int ISCSI_REQUEST = 3;
	
	public abstract Object getRequest();
	
	public abstract Object getDiagnosticsParameter();
	
	public abstract Object getOptionROMData();
	
	public abstract Object getSecurity();
	
	public abstract Object getFlashSequence();
	
	public abstract OptionROMFile getFCOptionROMFile();
	
	public abstract OptionROMFile getEthernetOptionROMFile();

}
