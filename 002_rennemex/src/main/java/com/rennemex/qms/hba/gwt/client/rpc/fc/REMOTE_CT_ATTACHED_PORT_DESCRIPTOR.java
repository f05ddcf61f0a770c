/*
 * GWT-serializable descriptor for a port attached to a CT port: node and port names, type codes,
 * identity strings and beacon flags. Instances chain through next into a singly linked list, ended
 * by null, and REMOTE_CT_PORT_DESCRIPTOR.AttachedPorts holds the head. Every char array is
 * allocated at a fixed size when the object is built.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class REMOTE_CT_ATTACHED_PORT_DESCRIPTOR implements IsSerializable {
  /**
   * Fixed 8-char buffer; the node name below has the same size.
   */
  public    char[]                                                     acPortName                 = new char[
      8];
  public    char[]                                                     acNodeName                 = new char[
      8];
  public    int                                                        iType;
  public    int                                                        iTypeQual;
  public    int                                                        iTypeMod;
  /**
   * Sized as 4 * 2, so 8 chars.
   */
  public    char[]                                                     Vendor                     = new char[
      4 * 2];
  /**
   * Sized as 8 * 2, so 16 chars.
   */
  public    char[]                                                     Product                    = new char[
      8 * 2];
  /**
   * Sized as 2 * 2, so 4 chars.
   */
  public    char[]                                                     Version                    = new char[
      2 * 2];
  /**
   * Sized as 32 * 2, so 64 chars.
   */
  public    char[]                                                     Serial                     = new char[
      32 * 2];
  public    int                                                        iBeaconControlFlags;
  /**
   * Next attached port in the chain; null marks the last one.
   */
  public    REMOTE_CT_ATTACHED_PORT_DESCRIPTOR next;
  public    char[]                                                     acReserved                 = new char[64];
  public    int                                                        iReserved;
}
