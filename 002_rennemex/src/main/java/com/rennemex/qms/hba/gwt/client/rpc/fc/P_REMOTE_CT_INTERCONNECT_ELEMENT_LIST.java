/*
 * GWT-serializable holder for one mutable REMOTE_CT_INTERCONNECT_ELEMENT_LIST reference, initially
 * null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST implements IsSerializable {
  public REMOTE_CT_INTERCONNECT_ELEMENT_LIST value;
}
