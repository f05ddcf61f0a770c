/*
 * Result block embedded in many payloads here; implementing both IsSerializable and Serializable
 * lets GWT RPC and standard Java serialization carry it.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class Status implements IsSerializable,Serializable{
  public int iStatus;                 /* Return status */
  public char[] acStatus =  new char[512];  /* Return request status (NULL terminated) */
  public char[] acReserved = new char[64];
  public int iReserved;
};
