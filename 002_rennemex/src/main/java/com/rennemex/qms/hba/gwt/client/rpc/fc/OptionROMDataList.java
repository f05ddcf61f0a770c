/*
 * Wraps the first OptionROMData of a chain linked through next; value starts null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class OptionROMDataList implements IsSerializable{
	public OptionROMData value;
}
