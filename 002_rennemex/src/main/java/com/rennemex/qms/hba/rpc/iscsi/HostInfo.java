/*
 * Describes a host as eight fixed 64-char text fields, with a Status record between the sixth and
 * seventh, followed by two ints, for XDR transfer. xdr_encode and xdr_decode walk the fields in
 * the same order, and that order alone fixes each value's place on the stream, so reordering one
 * side would shift every later value. Text fields go char by char with no length prefix.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class HostInfo implements XDRType
{
      public char acName[];     // Name of information
      public char acHostID[];   // Host ID

      public char acType[];     // Driver type
      public char acVersion[];  // Original Driver version
      public char acAgentVer[]; // Agent version
      public char acSDMVer[];   // SDM version
      public Status status;
      /**
       * The initializer runs before the constructor body, which assigns a fresh 64-char array
       * again; decode replaces it once more.
       */
      public char acIOCTLVer[] = new char[64]; // IOCTL version
      public char acReserved[]; // reserved for software use
      
      public int iFeaturesSupported;
      public int iReserved;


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
        /**
         * Writes 8 × 64 = 512 chars plus whatever Status writes and two ints; each array must hold
         * at least 64 chars, since the loops index 0 to 63 whatever its length.
         */
        public void xdr_encode(XDRStream ss)
      {
	for (int i = 0; i < 64; i++)            // Name of information
		ss.xdr_encode_char(acName[i]);
	for (int i = 0; i < 64; i++)
		ss.xdr_encode_char(acHostID[i]);
	for (int i = 0; i < 64; i++)
		ss.xdr_encode_char(acType[i]);
	for (int i = 0; i < 64; i++)
		ss.xdr_encode_char(acVersion[i]);
	for (int i = 0; i < 64; i++)
		ss.xdr_encode_char(acAgentVer[i]);
	for (int i = 0; i < 64; i++)
		ss.xdr_encode_char(acSDMVer[i]);
	
	status.xdr_encode(ss);
	
	for (int i = 0; i < 64; i++)
		ss.xdr_encode_char(acIOCTLVer[i]);
	for (int i = 0; i < 64; i++)
		ss.xdr_encode_char(acReserved[i]);
	
	
	 ss.xdr_encode_int(iFeaturesSupported);
	 ss.xdr_encode_int(iReserved);
	
     
		return;

      }
      
      /**
       * Each array is reallocated before filling, so references taken before the call keep old
       * contents; if a read throws RPCError, fields read before it are already replaced.
       */
      public void xdr_decode(XDRStream ss) throws RPCError
      {
    	   	  
    	  acName = new char[64];
    	  for (int i = 0; i < 64; i++)            // Name of information
    		  acName[i] = ss.xdr_decode_char();
    	  
    	  acHostID = new char[64];
    	  for (int i = 0; i < 64; i++)
    		  acHostID[i] = ss.xdr_decode_char();
    	  acType = new char[64];
    	  for (int i = 0; i < 64; i++)
    		  acType[i] = ss.xdr_decode_char();
    	  acVersion = new char[64];
    	  for (int i = 0; i < 64; i++)
    		  acVersion[i] = ss.xdr_decode_char();
    	  acAgentVer = new char[64];
    	  for (int i = 0; i < 64; i++)
    		  acAgentVer[i] = ss.xdr_decode_char();
    	  
    	  acSDMVer = new char[64];
    	  for (int i = 0; i < 64; i++)
    		  acSDMVer[i] = ss.xdr_decode_char();
    	  
    	  status = new Status();
    	  status.xdr_decode(ss);
    	  
    	  acIOCTLVer = new char[64];
    	  for (int i = 0; i < 64; i++)
    		  acIOCTLVer[i] = ss.xdr_decode_char();
    	  acReserved = new char[64];
    	  for (int i = 0; i < 64; i++)
    		  acReserved[i] = ss.xdr_decode_char();
    	  
    	  iFeaturesSupported = ss.xdr_decode_int();
    	  iReserved = ss.xdr_decode_int();
      }
      
}
