/*
 * GWT-serializable holder for one mutable PollingInterval reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PPollingInterval implements IsSerializable {
  public PollingInterval value;
}
