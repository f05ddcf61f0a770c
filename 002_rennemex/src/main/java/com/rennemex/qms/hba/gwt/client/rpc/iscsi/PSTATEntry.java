package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/PSTATEntry: the same fields, without the XDR methods.
 */
public class PSTATEntry implements IsSerializable {

	/**
	 * Null until set; a null value means no STATEntry is present.
	 */
	public STATEntry value;

	public PSTATEntry() {
	}


}
