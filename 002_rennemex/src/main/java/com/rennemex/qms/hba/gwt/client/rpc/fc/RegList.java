/*
 * Wraps a single RegEntry reference, which is null until assigned.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RegList implements IsSerializable{

	public RegEntry value;

}
