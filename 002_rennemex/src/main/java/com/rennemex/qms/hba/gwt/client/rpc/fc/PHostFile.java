/*
 * Holds one HostFile in value, the head of a chain linked through pNextChunk; value starts null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PHostFile implements IsSerializable{
	public HostFile value;
}
