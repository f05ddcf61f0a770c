/*
 * GWT-serializable holder for one mutable REMOTE_MENLO_MGT reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class P_REMOTE_MENLO_MGT implements IsSerializable {
  public REMOTE_MENLO_MGT value;
}
