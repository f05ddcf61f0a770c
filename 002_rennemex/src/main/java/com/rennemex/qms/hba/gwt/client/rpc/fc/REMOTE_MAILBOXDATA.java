/*
 * GWT-serializable mailbox record with four parameter and four status shorts plus reserved fields.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Mailbox structure.
 *
 */
public
class REMOTE_MAILBOXDATA implements IsSerializable {
  /**
   * Both short arrays are fixed at 4 entries and allocated per instance.
   */
  public    short[]   MBParams     = new short[
      4];
  public    short[]   MBStatus     = new short[
      4];
  public    char[]    acReserved   = new char[64];
  public    int       iReserved;
}
