package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/HostInfo: the same fields, without the XDR methods.
 */
public class HostInfo implements IsSerializable
{
      public char acName[];     // Name of information
      public char acHostID[];   // Host ID

      public char acType[];     // Driver type
      public char acVersion[];  // Original Driver version
      public char acAgentVer[]; // Agent version
      public char acSDMVer[];   // SDM version
      public Status status;
      /**
       * acIOCTLVer is created both at its declaration and again in the constructor; either way it
       * is 64 long, matching the loops.
       */
      public char acIOCTLVer[] = new char[64]; // IOCTL version
      public char acReserved[]; // reserved for software use
      
      public int iFeaturesSupported;
      public int iReserved;


      /**
       * Every array is 64 chars and status is created, so no field of a fresh HostInfo is null.
       */
      public HostInfo()
      {
              acName = new char[64];
              acHostID = new char[64];
              acType = new char[64];
              acVersion = new char[64];
              acAgentVer = new char[64];
              acSDMVer = new char[64];
              status = new Status();
              acIOCTLVer = new char[64]; // IOCTL version
              acReserved = new char[64]; // reserved for software use
      }
      
      
}
