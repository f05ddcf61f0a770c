/*
 * GWT-serializable holder for one mutable OptionROMRequest reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class POptionROMRequest implements IsSerializable {
  public OptionROMRequest value;
}
