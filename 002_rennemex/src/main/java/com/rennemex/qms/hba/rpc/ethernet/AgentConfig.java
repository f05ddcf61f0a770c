/*
 * Carries agent settings over XDR: a sequence number, the nested Security and Status records,
 * polling and option ints, two logging groups each with a trace file name, then reserved shorts,
 * ints and char arrays. xdr_decode reads exactly the sequence xdr_encode writes, so the two
 * methods must change together. A field added, removed or moved in only one of them misaligns
 * every field after it.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AgentConfig implements XDRType
{

   /**
    * All five char arrays start at 64 chars and security and status are created here, so a new
    * object can be encoded directly. The encode loops read exactly 64 elements and throw
    * ArrayIndexOutOfBoundsException on a shorter array.
    */
   public AgentConfig()
   {
      security = new Security();
      status = new Status();
      acAgentTraceFilename = new char[64];
      acNetSdmapiTraceFilename = new char[64];
      acReserved = new char[64];
      acReserved2 = new char[64];
      acReserved3 = new char[64];
   }

   public void xdr_encode(XDRStream xdrstream)
   {
      xdrstream.xdr_encode_int(iSequenceNumber);
      // The nested records receive the same stream here, between the sequence number and the
      // polling interval, and decode calls them at the same point.
      security.xdr_encode(xdrstream);
      status.xdr_encode(xdrstream);
      // Besides the two nested records, the full record carries 14 ints, 4 shorts and 5 × 64 = 320
      // chars.
      xdrstream.xdr_encode_int(iPollingInterval);
      xdrstream.xdr_encode_int(iAENOptions);
      xdrstream.xdr_encode_int(iAlarmOptions);
      xdrstream.xdr_encode_int(iAgentLoggingOptions);
      xdrstream.xdr_encode_int(iAgentLoggingLevel);
      xdrstream.xdr_encode_int(iMaxAgentFileSizeKB);
      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acAgentTraceFilename[i]);

      // This logging group sends level before options, the reverse of the agent group above, and
      // both methods keep that order.
      xdrstream.xdr_encode_int(iNetSdmapiLoggingLevel);
      xdrstream.xdr_encode_int(iNetSdmapiLoggingOptions);
      xdrstream.xdr_encode_int(iMaxNetSdmapiFileSizeKB);
      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acNetSdmapiTraceFilename[i]);

      // Four shorts come before four ints here, and decode follows the same short-then-int order.
      xdrstream.xdr_encode_short(wReserved);
      xdrstream.xdr_encode_short(wReserved2);
      xdrstream.xdr_encode_short(wReserved3);
      xdrstream.xdr_encode_short(wReserved4);
      xdrstream.xdr_encode_int(iReserved);
      xdrstream.xdr_encode_int(iReserved2);
      xdrstream.xdr_encode_int(iReserved3);
      xdrstream.xdr_encode_int(iReserved4);
      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved2[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved3[i]);

   }

   public void xdr_decode(XDRStream xdrstream)
      throws RPCError
   {
      // A failure raised partway through leaves earlier fields updated and later ones unchanged.
      iSequenceNumber = xdrstream.xdr_decode_int();
      // Fresh Security and Status objects are decoded into, so references kept from before this
      // call still see their old values.
      security = new Security();
      security.xdr_decode(xdrstream);
      status = new Status();
      status.xdr_decode(xdrstream);
      iPollingInterval = xdrstream.xdr_decode_int();
      iAENOptions = xdrstream.xdr_decode_int();
      iAlarmOptions = xdrstream.xdr_decode_int();
      iAgentLoggingOptions = xdrstream.xdr_decode_int();
      iAgentLoggingLevel = xdrstream.xdr_decode_int();
      iMaxAgentFileSizeKB = xdrstream.xdr_decode_int();
      acAgentTraceFilename = new char[64];
      for(int i = 0; i < 64; i++)
         acAgentTraceFilename[i] = xdrstream.xdr_decode_char();

      iNetSdmapiLoggingLevel = xdrstream.xdr_decode_int();
      iNetSdmapiLoggingOptions = xdrstream.xdr_decode_int();
      iMaxNetSdmapiFileSizeKB = xdrstream.xdr_decode_int();
      acNetSdmapiTraceFilename = new char[64];
      for(int i = 0; i < 64; i++)
         acNetSdmapiTraceFilename[i] = xdrstream.xdr_decode_char();

      wReserved = xdrstream.xdr_decode_short();
      wReserved2 = xdrstream.xdr_decode_short();
      wReserved3 = xdrstream.xdr_decode_short();
      wReserved4 = xdrstream.xdr_decode_short();
      iReserved = xdrstream.xdr_decode_int();
      iReserved2 = xdrstream.xdr_decode_int();
      iReserved3 = xdrstream.xdr_decode_int();
      iReserved4 = xdrstream.xdr_decode_int();
      acReserved = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved[i] = xdrstream.xdr_decode_char();

      acReserved2 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved2[i] = xdrstream.xdr_decode_char();

      acReserved3 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved3[i] = xdrstream.xdr_decode_char();

   }

   public int iSequenceNumber;
   public Security security;
   public Status status;
   public int iPollingInterval;
   public int iAENOptions;
   public int iAlarmOptions;
   public int iAgentLoggingOptions;
   public int iAgentLoggingLevel;
   public int iMaxAgentFileSizeKB;
   public char acAgentTraceFilename[];
   public int iNetSdmapiLoggingLevel;
   public int iNetSdmapiLoggingOptions;
   public int iMaxNetSdmapiFileSizeKB;
   public char acNetSdmapiTraceFilename[];
   public short wReserved;
   public short wReserved2;
   public short wReserved3;
   public short wReserved4;
   public int iReserved;
   public int iReserved2;
   public int iReserved3;
   public int iReserved4;
   public char acReserved[];
   public char acReserved2[];
   public char acReserved3[];
}
