package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * One node of a singly linked list through next; the last node has next set to null.
 */
public class StatusEntry implements IsSerializable{
  public int iAdapterNumber;          /* Logical adapter number */
  public int iAdapterState;           /* Adapter state information */
  /**
   * Zero means the latest state, not a time at the epoch.
   */
  public int iTimeOfLastChange;       /* 1 second resolution time - zero means latest */
  public int iChangeBitMap;           /* Which of the above (if any) have  
                                         * changed */
  public Status status = new Status();
  public char[] acReserved = new char[64];
  public int iReserved;
  public int iLinkStatusEntry;
  public StatusEntry next;
}
