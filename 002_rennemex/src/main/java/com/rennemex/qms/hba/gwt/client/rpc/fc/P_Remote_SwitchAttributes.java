/*
 * GWT-serializable holder for one mutable Remote_SwitchAttributes reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class P_Remote_SwitchAttributes implements IsSerializable {
  public Remote_SwitchAttributes value;
}
