/*
 * GWT-serializable holder for one mutable LBSequence reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PLBSequence implements IsSerializable {
  public LBSequence value;
}
