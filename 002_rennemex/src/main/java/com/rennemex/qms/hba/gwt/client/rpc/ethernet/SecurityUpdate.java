/*
 * Five 128-char text fields plus reserved space, sent over GWT RPC; every array is allocated up
 * front, so unset fields arrive as zero chars, not null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SecurityUpdate implements IsSerializable {
   public char[] acSysLogin = new char[128];
   public char[] acSysPassword = new char[128];
   public char[] acOldPassword = new char[128];
   public char[] acNewPassword = new char[128];
   public char[] acVerifyPassword = new char[128];
   public char[] acReserved = new char[64];
   public int iReserved;
};
