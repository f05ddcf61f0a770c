/*
 * Serializes one interconnect element that owns three optional linked structures: a chain of
 * management addresses, a chain of port descriptors and the following element. Each is written as
 * a presence flag followed, when set, by the whole nested structure. One encode on the first
 * element therefore emits every element, its ports and those ports' attached ports. Decoding
 * rebuilds the same tree in the same order by recursing through the matching classes.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_CT_INTERCONNECT_ELEMENT implements XDRType {

    /**
     *             Interconnect Element name (port or Node name)
     */
    public char             Name[] = new char[8];

    public int              iType;
    public int              iDomainID;
    public int              iManagementID;

    public char             FabricName[] = new char[8];
    public int              NumberPorts;
    public char             Serial[] = new char[64];

    /**
     *             See CTBeaconControlFlags for definition
     */
    public int              iBeaconControlFlags;

    /**
     *             List of characters for management addresses
     */
    public REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS    ManagementAddressNames;

    /**
     *             Linked list of ports within this node
     */
    public REMOTE_CT_PORT_DESCRIPTOR Ports;

    /**
     *             Used to list multiple elts
     */
    public REMOTE_CT_INTERCONNECT_ELEMENT next;

    public char                 acReserved[] = new char[64];        // Reserved for future use
    public int                  iReserved;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        // Name, FabricName and Serial must be at least 8, 8 and 64 elements long, or encoding
        // throws partway through the stream.
        for( int i=0; i<8; i++ ) xdrs.xdr_encode_char( Name[i] );
        xdrs.xdr_encode_int( iType );
        xdrs.xdr_encode_int( iDomainID );
        xdrs.xdr_encode_int( iManagementID );
        for( int i=0; i<8; i++ ) xdrs.xdr_encode_char( FabricName[i] );
        // NumberPorts travels as a plain int; neither method compares it with the length of the
        // Ports chain.
        xdrs.xdr_encode_int( NumberPorts );
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( Serial[i] );
        xdrs.xdr_encode_int( iBeaconControlFlags );
        // The optional members go out in a fixed order: management addresses, then ports, then the
        // next element. Decode checks the flags in that same order, so swapping any two here
        // without swapping them in xdr_decode shifts every later field.
        xdrs.xdr_encode_boolean( ManagementAddressNames!=null );
        if( ManagementAddressNames!=null ) ManagementAddressNames.xdr_encode(xdrs);
        xdrs.xdr_encode_boolean( Ports!=null );
        if( Ports!=null ) Ports.xdr_encode(xdrs);
        xdrs.xdr_encode_boolean( next!=null );
        if( next!=null ) next.xdr_encode(xdrs);
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        Name = new char[8];
        for( int i=0; i<8; i++ ) Name[i] = xdrs.xdr_decode_char();
        iType = xdrs.xdr_decode_int();
        iDomainID = xdrs.xdr_decode_int();
        iManagementID = xdrs.xdr_decode_int();
        FabricName = new char[8];
        for( int i=0; i<8; i++ ) FabricName[i] = xdrs.xdr_decode_char();
        NumberPorts = xdrs.xdr_decode_int();
        Serial = new char[64];
        for( int i=0; i<64; i++ ) Serial[i] = xdrs.xdr_decode_char();
        iBeaconControlFlags = xdrs.xdr_decode_int();
        // Each optional member is cleared before its flag is read, so a member absent on the wire
        // ends up null rather than keeping a value from an earlier decode.
        ManagementAddressNames = null;
        if( xdrs.xdr_decode_boolean() ) { ManagementAddressNames = new REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS(); ManagementAddressNames.xdr_decode(xdrs); }
        Ports = null;
        if( xdrs.xdr_decode_boolean() ) { Ports = new REMOTE_CT_PORT_DESCRIPTOR(); Ports.xdr_decode(xdrs); }
        next = null;
        // The next element is decoded fully, including its own ports, before this element's
        // reserved fields are read, which matches the encode order.
        if( xdrs.xdr_decode_boolean() ) { next = new REMOTE_CT_INTERCONNECT_ELEMENT(); next.xdr_decode(xdrs); }
        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
