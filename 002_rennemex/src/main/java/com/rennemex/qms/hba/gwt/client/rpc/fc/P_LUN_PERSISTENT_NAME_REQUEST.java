/*
 * GWT-serializable holder for one mutable LUN_PERSISTENT_NAME_REQUEST reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class P_LUN_PERSISTENT_NAME_REQUEST implements IsSerializable {
  public LUN_PERSISTENT_NAME_REQUEST value;
}
