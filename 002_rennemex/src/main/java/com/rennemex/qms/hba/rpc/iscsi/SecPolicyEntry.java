/*
 * Serializes one security policy record to and from an XDRStream, writing its fields in a fixed
 * order that xdr_decode reads back in the same sequence. Nested IPAddr, SecTransform and Status
 * values use their own xdr_encode and xdr_decode. The optional transform chain and the next entry
 * are each preceded by a boolean presence flag. Because next points to another SecPolicyEntry, one
 * call carries a whole chain, with each later entry nested inside this one's byte sequence.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// =========================================================
// structure 
// =========================================================
public class SecPolicyEntry implements XDRType {
   public int iAdapterNumber;
   public int iPolicyKind;
   public int iPriority;
   /**
    * These three addresses, TunnelIPAddr and status are encoded with no null check, so they must
    * stay non-null; the initializers and xdr_decode keep them set.
    */
   public IPAddr SourceAddr = new IPAddr();
   public IPAddr DestStartAddr = new IPAddr();
   public IPAddr DestEndAddr = new IPAddr();
   public int iAction;
   public int iProtocol;
   public int iDestPort;
   public int iDestType;
   public int iNumberOfTransforms;
   /**
    * May be null; encode then writes only a false flag, and decode leaves it null.
    */
   public SecTransform TransformEntry;
   public int iIKEMode;
   public short wIKEPFS;
   public short wIKEDirection;
   public int iPreSharedKeyLen;
   public int iEncryptedPreSharedKeyLen;
   /**
    * Exactly 64 chars are always sent, whatever iPreSharedKeyLen or iEncryptedPreSharedKeyLen
    * hold; the length fields travel separately from the array contents.
    */
   public char acPreSharedKey[] = new char[64];
   public short wAutoIPSec;
   public int iSourcePort;
   public int iEncryptKeyLen;            // Encryption key length
   public char acEncryptKey[] = new char[32];   // encryption key
   public int iEncryptIVLen;             // Encryption IV length
   public char acEncryptIV[] = new char[32];    // encryption IV
   public int iAuthKeyLen;               // Authentication key length
   public char acAuthKey[] = new char[32];    // authentication key
   public int iSPI;
   public int iAssociatedIKEPolicy;
   public int iSAControl;
   public int iChangeBitMap;
   public IPAddr TunnelIPAddr = new IPAddr();
   /**
    * Links further policy entries; each one is written in the middle of this entry, so the peer
    * reads every following entry before this entry's acReserved, status and iReserved.
    */
   public SecPolicyEntry next;
   public char acReserved[] = new char[64];
   public Status status = new Status();
   public int iReserved;

   // XDR encoding
   public void xdr_encode(XDRStream xdrs) { 
      int i;

      // The order of these writes is the wire layout and must match xdr_decode; adding, removing
      // or reordering a field shifts every later value the peer reads.
      xdrs.xdr_encode_int( iAdapterNumber );
      xdrs.xdr_encode_int( iPolicyKind );
      xdrs.xdr_encode_int( iPriority );

      SourceAddr.xdr_encode(xdrs);

      DestStartAddr.xdr_encode(xdrs);

      DestEndAddr.xdr_encode(xdrs);

      xdrs.xdr_encode_int( iAction );
      xdrs.xdr_encode_int( iProtocol );
      xdrs.xdr_encode_int( iDestPort );
      xdrs.xdr_encode_int( iDestType );
      xdrs.xdr_encode_int( iNumberOfTransforms );

      // structure
      xdrs.xdr_encode_boolean( TransformEntry != null );
      if( TransformEntry != null ) {
         TransformEntry.xdr_encode(xdrs);
      }

      xdrs.xdr_encode_int( iIKEMode );
      xdrs.xdr_encode_short( wIKEPFS );

      xdrs.xdr_encode_short( wIKEDirection );
      xdrs.xdr_encode_int( iPreSharedKeyLen );
      xdrs.xdr_encode_int( iEncryptedPreSharedKeyLen );

      // acPreSharedKey must hold at least 64 elements, or ArrayIndexOutOfBoundsException is thrown
      // after earlier fields are already on the stream; elements past index 63 are not sent.
      for( i = 0; i < 64; i++ ) {
         xdrs.xdr_encode_char( acPreSharedKey[i] );
      }

      xdrs.xdr_encode_short( wAutoIPSec );
      xdrs.xdr_encode_int( iSourcePort );
      xdrs.xdr_encode_int( iEncryptKeyLen );

      // The same fixed-count rule holds for acEncryptKey, acEncryptIV and acAuthKey: each needs at
      // least 32 elements.
      for( i = 0; i < 32; i++ ) {
         xdrs.xdr_encode_char( acEncryptKey[i] );
      }

      xdrs.xdr_encode_int( iEncryptIVLen );

      for( i = 0; i < 32; i++ ) {
         xdrs.xdr_encode_char( acEncryptIV[i] );
      }

      xdrs.xdr_encode_int( iAuthKeyLen );

      for( i = 0; i < 32; i++ ) {
         xdrs.xdr_encode_char( acAuthKey[i] );
      }

      xdrs.xdr_encode_int( iSPI );
      xdrs.xdr_encode_int( iAssociatedIKEPolicy );
      xdrs.xdr_encode_int( iSAControl );
      xdrs.xdr_encode_int( iChangeBitMap );

      // structure
      TunnelIPAddr.xdr_encode(xdrs);
      
      // list
      xdrs.xdr_encode_boolean( next != null );
      // For a chain of three entries, entry one writes true and then entry two, which writes true
      // and then entry three, whose flag is false; only then does entry one go on to acReserved.
      if( next != null ) {
         next.xdr_encode(xdrs);
      }

      for( i = 0; i < 64; i++ ){
         xdrs.xdr_encode_char( acReserved[i] );
      }

      // structure
      status.xdr_encode(xdrs);

      xdrs.xdr_encode_int( iReserved );

   } // end xdr_encode

   // XDR decoding
   public void xdr_decode(XDRStream xdrs) throws RPCError {

      int i;

      // If a decode call throws RPCError midway, the fields read so far have already been
      // replaced.
      iAdapterNumber = xdrs.xdr_decode_int();

      iPolicyKind = xdrs.xdr_decode_int();

      iPriority = xdrs.xdr_decode_int();

      SourceAddr = new IPAddr();
      SourceAddr.xdr_decode(xdrs);

      DestStartAddr = new IPAddr();
      DestStartAddr.xdr_decode(xdrs);

      DestEndAddr = new IPAddr();
      DestEndAddr.xdr_decode(xdrs);

      iAction = xdrs.xdr_decode_int();
      iProtocol = xdrs.xdr_decode_int();
      iDestPort = xdrs.xdr_decode_int();
      iDestType = xdrs.xdr_decode_int();   
      iNumberOfTransforms = xdrs.xdr_decode_int();

      // structure
      TransformEntry = null;
      // TransformEntry was cleared first, so a false flag leaves no transform from an earlier
      // decode.
      if( xdrs.xdr_decode_boolean() ) {
         TransformEntry = new SecTransform();
         TransformEntry.xdr_decode(xdrs);
      }

      iIKEMode = xdrs.xdr_decode_int(); 
      wIKEPFS = xdrs.xdr_decode_short();  

      wIKEDirection = xdrs.xdr_decode_short();  
      iPreSharedKeyLen = xdrs.xdr_decode_int();  
      iEncryptedPreSharedKeyLen = xdrs.xdr_decode_int();  

      // Each array is reallocated at its fixed size before it is filled, so after decode it holds
      // exactly 64 or 32 chars.
      acPreSharedKey = new char[64];
 
      for( i = 0; i < 64; i++ ) {
         acPreSharedKey[i] = xdrs.xdr_decode_char();
      }

      wAutoIPSec = xdrs.xdr_decode_short();  
      iSourcePort = xdrs.xdr_decode_int();  
      iEncryptKeyLen = xdrs.xdr_decode_int();  
      acEncryptKey = new char[32];

      for( i = 0; i < 32; i++ ) {
      acEncryptKey[i] = xdrs.xdr_decode_char();
      }

      iEncryptIVLen = xdrs.xdr_decode_int();  

      acEncryptIV = new char[32];

      for( i = 0; i < 32; i++ ) {
         acEncryptIV[i] = xdrs.xdr_decode_char();
      }

      iAuthKeyLen = xdrs.xdr_decode_int();  

      acAuthKey = new char[32];

      for( i = 0; i < 32; i++ ) {
         acAuthKey[i] = xdrs.xdr_decode_char();
      }

      iSPI = xdrs.xdr_decode_int();  
      iAssociatedIKEPolicy = xdrs.xdr_decode_int();  
      iSAControl = xdrs.xdr_decode_int();  
      iChangeBitMap = xdrs.xdr_decode_int();   

      // structure
      TunnelIPAddr = new IPAddr();
      TunnelIPAddr.xdr_decode(xdrs);

      // list
      next = null;
      // The next entry is decoded recursively before this entry's remaining fields, in the same
      // order as encode.
      if( xdrs.xdr_decode_boolean() ) {
         next = new SecPolicyEntry();
         next.xdr_decode(xdrs);
      }

      acReserved = new char[64];

      for( i = 0; i < 64; i++ ) {
         acReserved[i] = xdrs.xdr_decode_char();
      }

      // structure
      status = new Status();
      status.xdr_decode(xdrs);

      iReserved = xdrs.xdr_decode_int();
   } // end xdr_decode
}
