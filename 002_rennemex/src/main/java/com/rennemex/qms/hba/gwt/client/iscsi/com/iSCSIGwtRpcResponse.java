/*
 * Callback contract for RPC results: one method takes HBA header data, and the other takes the
 * response object.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.com;

import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;

public interface iSCSIGwtRpcResponse
{
    public void setHeaderData(HBA hba);

    public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj responseObj);
}
