/*
 * GWT-serializable holder for one mutable REMOTE_TARGET_PORT_LINK_SPEED reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PREMOTE_TARGET_PORT_LINK_SPEED implements IsSerializable {
  public REMOTE_TARGET_PORT_LINK_SPEED value;
}
