package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * wReserved is not validated, so any value is accepted. The request names the adapter by number
 * and by guid, and picks the stats type and version.
 */
public class StatisticsRequest  implements IsSerializable{
  public short wReserved;             /* reserved - currently not used and not validated */
   public int iAdapterNumber;          /* Logical adapter number */
   public int iTypeStatsRequested;     /* Port or Diagnostic stats */
   public int iStatsVersionRequested;  /* Stats version requested */
   public char[]                       acGuid = new char[64]; /* Adapter device guid */
   public char[]                       acReserved = new char[64];
   public int iReserved;
};
