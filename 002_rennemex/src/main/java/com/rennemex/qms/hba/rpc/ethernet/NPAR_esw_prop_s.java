/*
 * Holds one record of per-function property values and moves it over an XDR stream. xdr_encode and
 * xdr_decode walk the same fixed field order: eight ints, a 64-entry char array, a 4-entry char
 * array and one final int.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/***
 *|
 *|  NPAR_esw_prop_s()  class
 */
public class NPAR_esw_prop_s implements XDRType
{
public NPAR_esw_prop_s()
{
    // Both arrays are allocated at their wire sizes, because xdr_encode reads all 64 and all 4
    // entries without checking the array lengths.
    acReserved = new char[64];
    pad = new char[4];
}
public int ivlan_id;
public int ovlan_id;
public int anti_spoof_chk;
public int prop_data1;
public int prop_datap_high;
public int prop_datap_low;
public int rsvdp_high;
public int rsvdp_low;
public char acReserved[];            /**< Reserved for future usage */
public char pad[];
public int reserved;


public void xdr_encode(XDRStream xdrs)
{
    // ivlan_id
    xdrs.xdr_encode_int(ivlan_id);

    // ovlan_id
    xdrs.xdr_encode_int(ovlan_id);

    // anti_spoof_chk
    xdrs.xdr_encode_int(anti_spoof_chk);

    // prop_data
    xdrs.xdr_encode_int(prop_data1);
    
     // prop_data
    xdrs.xdr_encode_int(prop_datap_high);
    xdrs.xdr_encode_int(prop_datap_low);
    
    // reserved for future

    xdrs.xdr_encode_int(rsvdp_high);
    xdrs.xdr_encode_int(rsvdp_low);

    for (int i=0; i < 64; i++)
        xdrs.xdr_encode_char(acReserved[i]);

    // The pad array is sent like data, which keeps reserved at its place in the stream.
    for (int i=0; i < 4; i++)
        xdrs.xdr_encode_char(pad[i]);

    xdrs.xdr_encode_int(reserved);
  }


  public void xdr_decode(XDRStream xdrs) throws RPCError
{
    // ivlan_id
    ivlan_id = xdrs.xdr_decode_int();

    // ovlan_id
    ovlan_id = xdrs.xdr_decode_int();

    anti_spoof_chk = xdrs.xdr_decode_int();
    
    // prop_data
    prop_data1 = xdrs.xdr_decode_int();

    // prop_data
    prop_datap_high = xdrs.xdr_decode_int();
    prop_datap_low = xdrs.xdr_decode_int();

    // reserved for future

    rsvdp_high = xdrs.xdr_decode_int();
    rsvdp_low = xdrs.xdr_decode_int();

    // Decode builds new arrays each time, replacing whatever arrays the object held before.
    acReserved = new char[64];
    for (int i=0; i < 64; i++)
        acReserved[i] = xdrs.xdr_decode_char();

    pad = new char[4];  
    for (int i=0; i < 4; i++)
        pad[i] = xdrs.xdr_decode_char();

    // reserved
    reserved = xdrs.xdr_decode_int();
    
    

}
}
