/*
 * GWT-serializable holder for one mutable SerdesHWResponse reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PSerdesHWResponse implements IsSerializable {
  public SerdesHWResponse value;
}
