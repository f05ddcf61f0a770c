/*
 * GWT-serializable holder for one mutable REMOTE_PCI_INFO reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class P_REMOTE_PCI_INFO implements IsSerializable {
  public REMOTE_PCI_INFO value;
}
