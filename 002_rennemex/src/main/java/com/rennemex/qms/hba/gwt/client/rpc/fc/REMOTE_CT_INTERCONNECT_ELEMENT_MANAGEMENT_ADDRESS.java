/*
 * GWT-serializable management address node holding a length, a 255-char name, a 64-char password
 * buffer and reserved fields. Nodes chain through next, ended by null;
 * REMOTE_CT_INTERCONNECT_ELEMENT.ManagementAddressNames holds the head.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS implements IsSerializable {
  /**
   * Stored separately from acName; nothing here checks it against the 255-char buffer.
   */
  public    int                                                              iLength;
  public    char[]                                                           acName                 = new char[255];
  /**
   * Next address in the chain, or null at the end.
   */
  public    REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS next;
  public    char[]                                                           acPassword             = new char[64];
  public    char[]                                                           acReserved             = new char[64];
  public    int                                                              iReserved;
}
