/*
 * Pairs an int type, separate from the embedded Security's own iType, with a Security block built
 * at construction.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SecurityVerify implements IsSerializable{
 public int iType;
 public Security security = new Security();
 public int iReserved;
};
