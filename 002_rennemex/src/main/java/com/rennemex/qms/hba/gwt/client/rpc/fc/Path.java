/*
 * GWT-serializable record locating a device by handle, bus, target and LUN integers, with a
 * 64-char reserved buffer and reserved int; every field is public and mutable.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class Path implements IsSerializable {
  public    int                      iHANDLE;
  public    int                      iBus;
  public    int                      iTarget;
  public    int                      iLUN;
  public    char[]                   acReserved        = new char[64];
  public    int                      iReserved;
}
