package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/PSTATEntryExtended: the same fields, without the XDR methods.
 */
public class PSTATEntryExtended implements IsSerializable {

	/**
	 * Null until set; a null value means no extended entry is present.
	 */
	public STATEntryExtended value;

	public PSTATEntryExtended() {
	}


}
