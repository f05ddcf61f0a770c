/*
 * GWT-serializable holder for one mutable VITestResults reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PVITestResults implements IsSerializable {
  public VITestResults value;
}
