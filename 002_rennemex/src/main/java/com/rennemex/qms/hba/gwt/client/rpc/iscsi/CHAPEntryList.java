/*
 * Holds the first CHAPEntry of a chain linked by next for RPC transfer.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class CHAPEntryList implements IsSerializable {
	public CHAPEntry value;
} /* end _chap_entry_list */
