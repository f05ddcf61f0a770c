/*
 * Single-field GWT-serializable holder for a PingTestResult; value is null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PPingTestResult implements IsSerializable {

	public PingTestResult value;
}
