/*
 * Single-field GWT-serializable holder for a SequenceNumbers object; value is null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PSequenceNumbers implements IsSerializable {

	public SequenceNumbers value;
}
