/*
 * One record in a linked chain, serialized over XDR. xdr_encode writes the scalar fields, the
 * fixed-size char arrays and the nested PortParameters and Status records in a set order. It then
 * writes a boolean saying whether another entry follows and, if so, recurses into that entry.
 * xdr_decode reads the same sequence and rebuilds the chain. AdapterList holds the head of such a
 * chain.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterEntry implements XDRType
{

   /**
    * Every array is allocated at the length its encode loop reads (64, or 20 for acBoardType), and
    * PortInfo and status are created so the nested calls in xdr_encode have objects to work on.
    * next stays null, which ends the chain.
    */
   public AdapterEntry()
   {
      acHardwareType = new char[64];
      acSerialnumber = new char[64];
      acFirmwareVersion = new char[64];
      acUEFIVersion = new char[64];
      acFCODEVersion = new char[64];
      acPXEBootVersion = new char[64];
      acDeviceDriverName = new char[64];
      acDeviceDriverVersion = new char[64];
      PortInfo = new PortParameters();
      acBoardType = new char[20];
      acReserved1 = new char[64];
      acReserved2 = new char[64];
      acReserved3 = new char[64];
      acReserved4 = new char[64];
      status = new Status();
   }

   public void xdr_encode(XDRStream xdrstream)
   {
      // Eight header ints come first, iHANDLE through iMultiPortID, and the decoder reads them
      // back in the same order.
      xdrstream.xdr_encode_int(iHANDLE);
      xdrstream.xdr_encode_int(iVendorID);
      xdrstream.xdr_encode_int(iDeviceID);
      xdrstream.xdr_encode_int(iSubSystemVendorId);
      xdrstream.xdr_encode_int(iSubSystemDeviceID);
      xdrstream.xdr_encode_int(iAdapterNumber);
      xdrstream.xdr_encode_int(iPortNumber);
      xdrstream.xdr_encode_int(iMultiPortID);
      // Seven 64-char arrays follow, 448 chars in all. iState and iDriverStatus sit between
      // acDeviceDriverName and acDeviceDriverVersion rather than after all the strings, so this
      // order must match decode exactly.
      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acHardwareType[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acSerialnumber[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acFirmwareVersion[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acUEFIVersion[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acFCODEVersion[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acPXEBootVersion[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acDeviceDriverName[i]);

      xdrstream.xdr_encode_int(iState);
      xdrstream.xdr_encode_int(iDriverStatus);
      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acDeviceDriverVersion[i]);

      xdrstream.xdr_encode_int(iMediaType);
      // PortInfo.xdr_encode is handed the same stream at this point, so whatever it writes lands
      // between iMediaType and wChipVersion.
      PortInfo.xdr_encode(xdrstream);
      xdrstream.xdr_encode_short(wChipVersion);
      xdrstream.xdr_encode_short(wReserved);
      // acBoardType is the only array of length 20; the loop bound and the array length must agree
      // in both encode and decode.
      for(int i = 0; i < 20; i++)
         xdrstream.xdr_encode_char(acBoardType[i]);

      // Upper is written before Lower, each as a separate int, and decode keeps that order.
      xdrstream.xdr_encode_int(iBootTimeUpper);
      xdrstream.xdr_encode_int(iBootTimeLower);
      xdrstream.xdr_encode_int(iReserved1);
      xdrstream.xdr_encode_int(iReserved2);
      xdrstream.xdr_encode_int(iReserved3);
      xdrstream.xdr_encode_int(iReserved4);
      xdrstream.xdr_encode_int(iReserved5);
      xdrstream.xdr_encode_int(iReserved6);
      xdrstream.xdr_encode_short(wReserved2);
      xdrstream.xdr_encode_short(wReserved3);
      xdrstream.xdr_encode_short(wReserved4);
      xdrstream.xdr_encode_short(wReserved5);
      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved1[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved2[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved3[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved4[i]);

      status.xdr_encode(xdrstream);
      // Presence flag for the next entry: true means a full AdapterEntry follows immediately. A
      // chain of three is written as entry1 fields, true, entry2 fields, true, entry3 fields,
      // false. Each link adds one level of recursion to both encode and decode.
      xdrstream.xdr_encode_boolean(next != null);
      if(next != null)
         next.xdr_encode(xdrstream);
   }

   public void xdr_decode(XDRStream xdrstream)
      throws RPCError
   {
      // If RPCError is thrown partway through, this entry is left with new values in the fields
      // already read and old values in the rest.
      iHANDLE = xdrstream.xdr_decode_int();
      iVendorID = xdrstream.xdr_decode_int();
      iDeviceID = xdrstream.xdr_decode_int();
      iSubSystemVendorId = xdrstream.xdr_decode_int();
      iSubSystemDeviceID = xdrstream.xdr_decode_int();
      iAdapterNumber = xdrstream.xdr_decode_int();
      iPortNumber = xdrstream.xdr_decode_int();
      iMultiPortID = xdrstream.xdr_decode_int();
      acHardwareType = new char[64];
      for(int i = 0; i < 64; i++)
         acHardwareType[i] = xdrstream.xdr_decode_char();

      acSerialnumber = new char[64];
      for(int i = 0; i < 64; i++)
         acSerialnumber[i] = xdrstream.xdr_decode_char();

      acFirmwareVersion = new char[64];
      for(int i = 0; i < 64; i++)
         acFirmwareVersion[i] = xdrstream.xdr_decode_char();

      acUEFIVersion = new char[64];
      for(int i = 0; i < 64; i++)
         acUEFIVersion[i] = xdrstream.xdr_decode_char();

      acFCODEVersion = new char[64];
      for(int i = 0; i < 64; i++)
         acFCODEVersion[i] = xdrstream.xdr_decode_char();

      acPXEBootVersion = new char[64];
      for(int i = 0; i < 64; i++)
         acPXEBootVersion[i] = xdrstream.xdr_decode_char();

      acDeviceDriverName = new char[64];
      for(int i = 0; i < 64; i++)
         acDeviceDriverName[i] = xdrstream.xdr_decode_char();

      iState = xdrstream.xdr_decode_int();
      iDriverStatus = xdrstream.xdr_decode_int();
      acDeviceDriverVersion = new char[64];
      for(int i = 0; i < 64; i++)
         acDeviceDriverVersion[i] = xdrstream.xdr_decode_char();

      iMediaType = xdrstream.xdr_decode_int();
      // Nested records and arrays are replaced with new objects before reading, so references
      // taken from an earlier decode keep their old contents.
      PortInfo = new PortParameters();
      PortInfo.xdr_decode(xdrstream);
      wChipVersion = xdrstream.xdr_decode_short();
      wReserved = xdrstream.xdr_decode_short();
      acBoardType = new char[20];
      for(int i = 0; i < 20; i++)
         acBoardType[i] = xdrstream.xdr_decode_char();

      iBootTimeUpper = xdrstream.xdr_decode_int();
      iBootTimeLower = xdrstream.xdr_decode_int();
      iReserved1 = xdrstream.xdr_decode_int();
      iReserved2 = xdrstream.xdr_decode_int();
      iReserved3 = xdrstream.xdr_decode_int();
      iReserved4 = xdrstream.xdr_decode_int();
      iReserved5 = xdrstream.xdr_decode_int();
      iReserved6 = xdrstream.xdr_decode_int();
      wReserved2 = xdrstream.xdr_decode_short();
      wReserved3 = xdrstream.xdr_decode_short();
      wReserved4 = xdrstream.xdr_decode_short();
      wReserved5 = xdrstream.xdr_decode_short();
      acReserved1 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved1[i] = xdrstream.xdr_decode_char();

      acReserved2 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved2[i] = xdrstream.xdr_decode_char();

      acReserved3 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved3[i] = xdrstream.xdr_decode_char();

      acReserved4 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved4[i] = xdrstream.xdr_decode_char();

      status = new Status();
      status.xdr_decode(xdrstream);
      // next is cleared first, so a reused entry whose stream says no further entry follows drops
      // any chain it held before.
      next = null;
      if(xdrstream.xdr_decode_boolean())
      {
         next = new AdapterEntry();
         next.xdr_decode(xdrstream);
      }
   }

   public int iHANDLE;
   public int iVendorID;
   public int iDeviceID;
   public int iSubSystemVendorId;
   public int iSubSystemDeviceID;
   public int iAdapterNumber;
   public int iPortNumber;
   public int iMultiPortID;
   public char acHardwareType[];
   public char acSerialnumber[];
   public char acFirmwareVersion[];
   public char acUEFIVersion[];
   public char acFCODEVersion[];
   public char acPXEBootVersion[];
   public char acDeviceDriverName[];
   public int iState;
   public int iDriverStatus;
   public char acDeviceDriverVersion[];
   public int iMediaType;
   public PortParameters PortInfo;
   public short wChipVersion;
   public short wReserved;
   public char acBoardType[];
   public int iBootTimeUpper;
   public int iBootTimeLower;
   public int iReserved1;
   public int iReserved2;
   public int iReserved3;
   public int iReserved4;
   public int iReserved5;
   public int iReserved6;
   public short wReserved2;
   public short wReserved3;
   public short wReserved4;
   public short wReserved5;
   public char acReserved1[];
   public char acReserved2[];
   public char acReserved3[];
   public char acReserved4[];
   public Status status;
   /**
    * Link to the following entry; null marks the end of the chain both in memory and on the wire.
    */
   public AdapterEntry next;
}
