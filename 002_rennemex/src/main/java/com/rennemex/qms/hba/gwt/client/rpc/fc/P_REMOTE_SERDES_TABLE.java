/*
 * GWT-serializable holder for one mutable REMOTE_SERDES_TABLE reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class P_REMOTE_SERDES_TABLE implements IsSerializable {
  public REMOTE_SERDES_TABLE value;
}
