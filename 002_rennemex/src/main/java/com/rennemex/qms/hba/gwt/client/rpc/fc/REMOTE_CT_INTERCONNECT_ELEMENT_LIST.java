/*
 * GWT-serializable wrapper whose only field holds the head of a linked interconnect element chain,
 * null when empty.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class REMOTE_CT_INTERCONNECT_ELEMENT_LIST implements IsSerializable {
  public REMOTE_CT_INTERCONNECT_ELEMENT Elements;
}
