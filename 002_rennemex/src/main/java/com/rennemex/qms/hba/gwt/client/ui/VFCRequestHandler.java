/*
 * Callback pair through which a VFC report poll delivers its response or a failure.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportResponse;

public interface VFCRequestHandler {

	public void setResponse(HyperVFCReportResponse response);

	public void onFailure();

}
