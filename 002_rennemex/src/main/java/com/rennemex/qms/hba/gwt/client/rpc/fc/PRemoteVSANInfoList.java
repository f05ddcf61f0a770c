/*
 * GWT-serializable holder for one mutable RemoteVSANInfoList reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PRemoteVSANInfoList implements IsSerializable {
  public RemoteVSANInfoList value;
}
