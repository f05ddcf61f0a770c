/*
 * GWT-serializable holder for one mutable RemoteHBAVirtualSANInfo reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class PRemoteHBAVirtualSANInfo implements IsSerializable {
  public RemoteHBAVirtualSANInfo value;
}
