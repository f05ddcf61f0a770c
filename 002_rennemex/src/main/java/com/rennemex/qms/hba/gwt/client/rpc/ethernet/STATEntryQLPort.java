package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Statistics for one RenneMex port, filled by the server and sent to the GWT client. Each counter is
 * an 8-byte array holding one 64-bit value, kept as raw bytes so no long has to cross the GWT RPC
 * boundary; byte order is not fixed here, so readers must match the producer.
 */
public class STATEntryQLPort implements IsSerializable{
  /* Transmitted rsp *    
   * These are collected and valid in all modes  */
  public byte[] txPkts = new byte[8];                /* Total packets */
  public byte[] txOctets = new byte[8];              /* Total bytes */
  public byte[] txMulticastPkts = new byte[8];       /* Multicast packets */
  public byte[] txBroadcastPkts = new byte[8];       /* Broadcast packets */
  public byte[] txUnicastPkts = new byte[8];         /* unicast packets */
  public byte[] txControlPkts = new byte[8];         /* Control packets */
  public byte[] txPausePkts = new byte[8];           /* Pause packets */
  public byte[] txPkts64Octets = new byte[8];        /* Packets 64 bytes */
  public byte[] txPkts65to127Octets = new byte[8];   /* Packets 65 - 127 bytes */
  public byte[] txPkts128to255Octets = new byte[8];  /* Packets 128 - 255 bytes */
  public byte[] txPkts256to511Octets = new byte[8];  /* Packets 256 - 511 bytes */
  public byte[] txPkts512to1023Octets = new byte[8];/* Packets 512 - 1023 bytes */
  public byte[] txPkts1024to1518Octets = new byte[8];/* Packets 1024 – 1518
                                         bytes */
  public byte[] txPkts1519toMaxOctets = new byte[8];/* Packets 1519 –
                                                                  Max bytes */
  /*The following statistics are derived from TX_STAT_GRC_REG_TBL. These
   *are not available on NPAR */
  public byte[] txUndersizePkts = new byte[8];       /* Undersized packets */
  public byte[] txOversizePkts = new byte[8];        /* Oversized packets */

  /** Received rsp */
  /* These are collected and valid in all modes  */
  public byte[] rxOctets = new byte[8];              /* Total bytes */
  /* The following statistics are derived from STATGRC_REG_TBL.  These are valid in non NPAR mode */
  public byte[] rxOctetsOK = new byte[8];         /* Total bytes received in
                                       * good packets  */
  public byte[] rxPkts = new byte[8];             /* Total packets received */
  public byte[] rxPktsOK = new byte[8];           /* Total packets received
                                       * Good */
  public byte[] rxBroadcastPkts = new byte[8];    /* Good Broadcast packets */
  public byte[] rxMulticastPkts = new byte[8];    /* Good Multicast packets */
  public byte[] rxUnicastPkts = new byte[8];      /* Good Unicast packets */
  public byte[] rxUndersizePkts = new byte[8];    /* Undersized packets */
  public byte[] rxOversizePkts = new byte[8];     /* Oversized packets */
  public byte[] rxJabberPkts = new byte[8];       /* Jabber packets */
  public byte[] rxUndersizeFCSerrorPkts = new byte[8];/* Undersized packets with FCS error */
  public byte[] rxDropEvents = new byte[8];       /* Drop events */
  public byte[] rxFCSerrorPkts = new byte[8];     /* FCS error packets */
  public byte[] rxAlignError = new byte[8];       /* Align error packets */
  public byte[] rxLengthError = new byte[8];      /* Length error packets */
  public byte[] rxSymbolError = new byte[8];      /* Symbol error packets */
  public byte[] rxInternalMACError = new byte[8]; /* internal MAC error
                                       * packets */

  public byte[] rxPkts64Octets = new byte[8];       /* Packets 64 bytes */
  public byte[] rxPkts65to127Octets = new byte[8];  /* Packets 65 - 127 bytes */
  public byte[] rxPkts128to255Octets = new byte[8]; /* Packets 128 - 255 bytes */
  public byte[] rxPkts256to511Octets = new byte[8]; /* Packets 256 - 511 bytes */
  public byte[] rxPkts512to1023Octets = new byte[8];    /* Packets 512 - 1023
                                       * bytes */
  public byte[] rxPkts1024to1518Octets = new byte[8];   /* Packets 1024 – 1518
                                       * bytes */
  public byte[] rxPkts1519toMaxOctets = new byte[8];    /* Packets 1519 – Max
                                       * bytes */
  public byte[] rxControlPkts = new byte[8];        /* Control packets */
  public byte[] rxPausePkts = new byte[8];          /* Pause packets */

  /**
   * The five reserved blocks keep the field list parallel to the native layout; keep their order
   * and their size of 8.
   */
  public byte[] reserved1 = new byte[8];
  public byte[] reserved2 = new byte[8];
  public byte[] reserved3 = new byte[8];
  public byte[] reserved4 = new byte[8];
  public byte[] reserved5 = new byte[8];
  
  //********  FCoE ***********
 
  public byte[] txCBFCPauseFrames0 = new byte[8];/* CBFC Pause frames[0]  */
  public byte[] txCBFCPauseFrames1 = new byte[8];/* CBFC Pause frames[1]  */
  public byte[] txCBFCPauseFrames2 = new byte[8];/* CBFC Pause frames[2]  */
  public byte[] txCBFCPauseFrames3 = new byte[8];/* CBFC Pause frames[3]  */
  public byte[] txCBFCPauseFrames4 = new byte[8];/* CBFC Pause frames[4]  */
  public byte[] txCBFCPauseFrames5 = new byte[8];/* CBFC Pause frames[5]  */
  public byte[] txCBFCPauseFrames6 = new byte[8];/* CBFC Pause frames[6]  */
  public byte[] txCBFCPauseFrames7 = new byte[8];/* CBFC Pause frames[7]  */
  public byte[] txFCoEPkts = new byte[8];    /* FCoE Pkts */
  public byte[] txMgmtPkts = new byte[8];    /* Management Pkts */
  public byte[] rxCBFCPauseFrames0 = new byte[8];/* CBFC Pause frames[0]  */
  public byte[] rxCBFCPauseFrames1 = new byte[8];/* CBFC Pause frames[1]  */
  public byte[] rxCBFCPauseFrames2 = new byte[8];/* CBFC Pause frames[2]  */
  public byte[] rxCBFCPauseFrames3 = new byte[8];/* CBFC Pause frames[3]  */
  public byte[] rxCBFCPauseFrames4 = new byte[8];/* CBFC Pause frames[4]  */
  public byte[] rxCBFCPauseFrames5 = new byte[8];/* CBFC Pause frames[5]  */
  public byte[] rxCBFCPauseFrames6 = new byte[8];/* CBFC Pause frames[6]  */
  public byte[] rxCBFCPauseFrames7 = new byte[8];/* CBFC Pause frames[7]  */
  public byte[] rxFCoEPkts = new byte[8];    /* FCoE Pkts */
  public byte[] rxMgmtPkts = new byte[8];    /* Management Pkts */

  /**
   * Per-path FIFO drop counters for the NIC, FCoE and management paths.
   */
  public byte[] rxNICfifoDrop =new byte[8] ;/* Packets Dropped on NIC data path */
  public byte[] rxFCoEfifoDrop=new byte[8] ;/* Packets Dropped on FCoE data path */
  public byte[] rxMgmtfifoDrop=new byte[8] ;/* Packets Dropped on MGMT data path */

  /* Packets received on the NIC port by priority */
  public byte[] rxPktsPriority0 = new byte[8]; 
  public byte[] rxPktsPriority1 = new byte[8];
  public byte[] rxPktsPriority2 = new byte[8];
  public byte[] rxPktsPriority3 = new byte[8];
  public byte[] rxPktsPriority4 = new byte[8];
  public byte[] rxPktsPriority5 = new byte[8];
  public byte[] rxPktsPriority6 = new byte[8];
  public byte[] rxPktsPriority7 = new byte[8]; 

  /* Octets received on the NIC port by priority */
  public byte[] rxOctetsPriority0 = new byte[8];
  public byte[] rxOctetsPriority1 = new byte[8];
  public byte[] rxOctetsPriority2 = new byte[8];
  public byte[] rxOctetsPriority3 = new byte[8];
  public byte[] rxOctetsPriority4 = new byte[8];
  public byte[] rxOctetsPriority5 = new byte[8];
  public byte[] rxOctetsPriority6 = new byte[8];
  public byte[] rxOctetsPriority7 = new byte[8];

  /**
   * Packets transmitted on the NIC port by priority, 0 to 7.
   */
  public byte[] txPktsPriority0 = new byte[8]; 
  public byte[] txPktsPriority1 = new byte[8];
  public byte[] txPktsPriority2 = new byte[8];
  public byte[] txPktsPriority3 = new byte[8];
  public byte[] txPktsPriority4 = new byte[8];
  public byte[] txPktsPriority5 = new byte[8];
  public byte[] txPktsPriority6 = new byte[8];
  public byte[] txPktsPriority7 = new byte[8]; 

  /* Octets transmitted on the NIC port by priority */
  public byte[] txOctetsPriority0= new byte[8];
  public byte[] txOctetsPriority1= new byte[8];
  public byte[] txOctetsPriority2= new byte[8];
  public byte[] txOctetsPriority3= new byte[8];
  public byte[] txOctetsPriority4= new byte[8];
  public byte[] txOctetsPriority5= new byte[8];
  public byte[] txOctetsPriority6= new byte[8];
  public byte[] txOctetsPriority7= new byte[8];

  /* Packets dropped on the NIC port by priority */
  public byte[] rxPktsDiscardPriority0= new byte[8]; 
  public byte[] rxPktsDiscardPriority1= new byte[8]; 
  public byte[] rxPktsDiscardPriority2= new byte[8]; 
  public byte[] rxPktsDiscardPriority3= new byte[8]; 
  public byte[] rxPktsDiscardPriority4= new byte[8]; 
  public byte[] rxPktsDiscardPriority5= new byte[8]; 
  public byte[] rxPktsDiscardPriority6= new byte[8]; 
  public byte[] rxPktsDiscardPriority7= new byte[8]; 
  public byte[] reserved6 = new byte[8];
  public byte[] reserved7 = new byte[8];
  public byte[] reserved8 = new byte[8];
  public byte[] reserved9 = new byte[8];
  public byte[] reserved10 = new byte[8];

  /**
   * Status is built eagerly so a response always has one, even when no counters were filled.
   */
  public Status status = new Status();
  public char[] acReserved = new char[64];
  public int iReserved;

};
