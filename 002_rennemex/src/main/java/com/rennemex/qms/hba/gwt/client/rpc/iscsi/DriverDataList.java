/*
 * Carries the head DriverData node of a chain linked by next as one serializable RPC field.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/****************** Driver Data List ********************************************/
public class DriverDataList implements IsSerializable {
	public DriverData value;
}
