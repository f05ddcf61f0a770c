/*
 * GWT-serializable holder for one mutable VPDSequence reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PVPDSequence implements IsSerializable {
  public VPDSequence value;
}
