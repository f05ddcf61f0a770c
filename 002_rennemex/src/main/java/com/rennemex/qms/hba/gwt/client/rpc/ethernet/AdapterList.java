/*
 * Holds the head of an AdapterEntry chain; value starts null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AdapterList implements IsSerializable {

	public AdapterEntry value;

	
}
