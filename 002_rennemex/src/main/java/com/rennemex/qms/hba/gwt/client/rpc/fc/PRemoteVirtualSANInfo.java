/*
 * GWT-serializable holder for one mutable RemoteVirtualSANInfo reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class PRemoteVirtualSANInfo implements IsSerializable {
  public RemoteVirtualSANInfo value;
}
