/*
 * GWT-serializable holder for one mutable RawVPDReply reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PRawVPDReply implements IsSerializable {
  public RawVPDReply value;
}
