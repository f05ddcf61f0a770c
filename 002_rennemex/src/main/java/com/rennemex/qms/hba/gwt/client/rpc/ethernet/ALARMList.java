/*
 * Wraps the head of an ALARM chain; alarm stays null until a caller assigns it.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ALARMList implements IsSerializable {

	public ALARM alarm;
	
}
