/*
 * GWT-serializable interconnect element record with identity, domain and management IDs, fabric
 * name, serial and beacon flags. It heads two linked lists, management addresses and port
 * descriptors, and links to further elements through next, so a whole element list forms a tree of
 * chains reached from REMOTE_CT_INTERCONNECT_ELEMENT_LIST.Elements.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class REMOTE_CT_INTERCONNECT_ELEMENT implements IsSerializable {
  /**
   * Fixed 8-char buffer; FabricName below has the same size.
   */
  public    char[]                                                           Name                          = new char[
      8];
  public    int                                                              iType;
  public    int                                                              iDomainID;
  public    int                                                              iManagementID;
  public    char[]                                                           FabricName                    = new char[
      8];
  /**
   * Plain count; the code does not keep it equal to the length of the Ports chain.
   */
  public    int                                                              NumberPorts;
  /**
   * Sized as 32 * 2, so 64 chars.
   */
  public    char[]                                                           Serial                        = new char[
      32 * 2];
  public    int                                                              iBeaconControlFlags;
  /**
   * Head of this element's management address chain; null means none.
   */
  public    REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS ManagementAddressNames;
  /**
   * Head of this element's port descriptor chain; null means none.
   */
  public    REMOTE_CT_PORT_DESCRIPTOR                                        Ports;
  /**
   * Next element in the list; null ends it.
   */
  public    REMOTE_CT_INTERCONNECT_ELEMENT                                   next;
  public    char[]                                                           acReserved                    = new char[64];
  public    int                                                              iReserved;

}
