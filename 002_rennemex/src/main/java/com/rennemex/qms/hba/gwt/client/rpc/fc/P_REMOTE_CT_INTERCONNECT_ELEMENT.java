/*
 * GWT-serializable holder for one mutable REMOTE_CT_INTERCONNECT_ELEMENT reference, null until
 * set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class P_REMOTE_CT_INTERCONNECT_ELEMENT implements IsSerializable {
  public REMOTE_CT_INTERCONNECT_ELEMENT value;
}
