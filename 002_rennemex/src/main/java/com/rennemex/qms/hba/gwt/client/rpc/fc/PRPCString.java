/*
 * GWT-serializable holder for one mutable RPCString reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PRPCString implements IsSerializable {
  public RPCString value;
}
