/*
 * GWT-serializable holder for one mutable OptionROMVersionData reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class POptionROMVersionData implements IsSerializable {
  public OptionROMVersionData value;
}
