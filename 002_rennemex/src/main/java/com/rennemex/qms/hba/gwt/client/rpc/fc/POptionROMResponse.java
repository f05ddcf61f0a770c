/*
 * GWT-serializable holder for one mutable OptionROMResponse reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class POptionROMResponse implements IsSerializable {
  public OptionROMResponse value;
}
