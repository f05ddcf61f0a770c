/*
 * Single-field GWT-serializable holder for an STATEntryGenericPort; value is null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PSTATGenericPortEntry implements IsSerializable {

	public STATEntryGenericPort value;
}
