/*
 * Single-field GWT-serializable holder for a PortParameters record; value is null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PPortParameters implements IsSerializable {

	public PortParameters value;
}
