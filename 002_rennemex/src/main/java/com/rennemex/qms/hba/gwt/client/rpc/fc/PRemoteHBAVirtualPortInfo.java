/*
 * GWT-serializable holder for one mutable RemoteHBAVirtualPortInfo reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class PRemoteHBAVirtualPortInfo implements IsSerializable {
  public RemoteHBAVirtualPortInfo value;
}
