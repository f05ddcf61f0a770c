/*
 * GWT-serializable holder for one mutable HostInfo reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PHostInfo implements IsSerializable {
  public HostInfo value;
}
