/*
 * Fixed-size block embedded in SecurityVerify and the set requests; both char arrays are
 * preallocated, at 128 and 64.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class Security  implements IsSerializable   {
   public char[] acPassword = new char[128];
   public char[] acReserved = new char[64];
   public int iType;
   public int iReserved;
  }
