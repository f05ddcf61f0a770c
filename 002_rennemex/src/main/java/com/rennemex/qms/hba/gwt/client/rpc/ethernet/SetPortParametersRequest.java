/*
 * Request payload carrying sequence and commit values, a Security block, an iAdapter index and a
 * 64-char acGuid, padded with reserved fields; security and the four char arrays are built at
 * construction.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetPortParametersRequest implements IsSerializable{
  public int iSequenceNumber;
  public int iCommitValue;
  public Security security = new Security();
  /**
   * Both parameter blocks start null, so senders assign whichever the request needs.
   */
  public PortParameters parametersData;
  public NICParams  NicparamsData;
  public short wReserved1;
  public short wReserved2;
  public short wReserved3;
  public short wReserved4;
  public short wReserved5;
  public short wReserved6;
  public short wReserved7;
  public short wReserved8;
  public int iAdapter;
  public int iReserved1;
  public int iReserved2;
  public int iReserved3;
  public int iReserved4;
  public int iReserved5;
  public int iReserved6;
  public int iReserved7;
  public char[] acGuid = new char[64];
  public char[] acReserved2 = new char[64];
  public char[] acReserved3 = new char[64];
  public char[] acReserved4 = new char[64];
  }
