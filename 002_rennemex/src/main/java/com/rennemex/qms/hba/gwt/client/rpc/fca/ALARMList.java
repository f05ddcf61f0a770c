/*
 * A holder for the head ALARM of a chain. It defaults to null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * ALARM List
 */
public class ALARMList implements IsSerializable, Serializable {
	
	public ALARM alarm;

}
