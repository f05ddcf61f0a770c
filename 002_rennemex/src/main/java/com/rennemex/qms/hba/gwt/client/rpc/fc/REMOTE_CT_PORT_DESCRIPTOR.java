/*
 * GWT-serializable port descriptor with node and port names, module, transmitter, type and state
 * codes, physical number and beacon flags. Ports chain through next, headed by
 * REMOTE_CT_INTERCONNECT_ELEMENT.Ports, and each port heads its own chain of
 * REMOTE_CT_ATTACHED_PORT_DESCRIPTOR nodes.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class REMOTE_CT_PORT_DESCRIPTOR implements IsSerializable {
  /**
   * Fixed 8-char buffers for the node and port names, allocated per instance.
   */
  public    char[]                          acNodeName       = new char[
      8];
  public    char[]                          acPortName       = new char[
      8];
  public    int                             iPortModuleType;
  public    int                             iPortTXType;
  public    int                             iPortType;
  public    int                             iPortState;
  public    int                             iPhyscalPortNumber;
  public    int                             iBeaconControlFlags;
  /** pointer to the attached port list */
  public    REMOTE_CT_ATTACHED_PORT_DESCRIPTOR AttachedPorts;
  /** pointer to the next port in the list */
  public    REMOTE_CT_PORT_DESCRIPTOR       next;
  /**
   * Reserved 64-char buffer and int, allocated with the descriptor.
   */
  public    char[]                          acReserved       = new char[64];
  public    int                             iReserved;

}
