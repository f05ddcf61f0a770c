/*
 * Single-field GWT-serializable holder for a ReturnStats reply; value is null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PReturnStats implements IsSerializable {

	public ReturnStats value;
}
