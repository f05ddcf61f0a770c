/*
 * GWT-serializable holder for one mutable RawDMIReply reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PRawDMIReply implements IsSerializable {
  public RawDMIReply value;
}
