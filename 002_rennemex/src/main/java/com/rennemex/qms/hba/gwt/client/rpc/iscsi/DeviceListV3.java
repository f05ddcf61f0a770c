/*
 * Carries the first DeviceEntryV3 of a chain linked by next; each entry also links its own
 * LUNEntry list.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/****************** Device List Interface ***************************************/
public class DeviceListV3 implements IsSerializable {
	public DeviceEntryV3 value;
} /* end ddb_entry_list */
