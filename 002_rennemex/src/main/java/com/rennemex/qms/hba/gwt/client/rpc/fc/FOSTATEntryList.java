/*
 * Wraps the first FOSTATEntry of a chain for transfer over GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FOSTATEntryList implements IsSerializable {

	public FOSTATEntryList() {
	}

	public FOSTATEntry value;
}
