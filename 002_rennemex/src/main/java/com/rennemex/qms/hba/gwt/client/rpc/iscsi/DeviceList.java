package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/****************** Device List - source IPv4 and IPv6 LUNs *********************/

public class DeviceList implements IsSerializable {
	/**
	 * Head of the device chain; null means there are no devices.
	 */
	public DeviceEntry value;
} /* end ddb_entry_list */
