/*
 * Serializes a port descriptor of a node together with two optional chains: the ports attached to
 * it and the next port of the same node. Each chain is written as a presence flag followed, when
 * set, by the full nested record. Encoding the first port therefore sends every port of the node
 * and every attached-port chain beneath them. Decode reads the identical sequence and rebuilds the
 * same links.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_CT_PORT_DESCRIPTOR implements XDRType {

    /**
     *             Node Name of the port
     */
    public char             acNodeName[] = new char[8];
    public char             acPortName[] = new char[8];

    /**
     *             LUXURPC_CT_PortModuleType
     */
    public int              iPortModuleType;

    /**
     *             LUXURPC_CT_PortTXType
     */
    public int              iPortTXType;

    /**
     *             LUXURPC_CT_PortType
     */
    public int              iPortType;

    /**
     *             LUXURPC_CT_PortState
     */
    public int              iPortState;

    /**
     *             Physical Port Number (zero based)
     */
    public int              iPhyscalPortNumber;

    /**
     *             See CTBeaconControlFlags for definition
     */
    public int              iBeaconControlFlags;

    /**
     *             List of Ports attached to this port
     */
    public REMOTE_CT_ATTACHED_PORT_DESCRIPTOR   AttachedPorts;

    /**
     *             List of Ports within this node
     */
    public REMOTE_CT_PORT_DESCRIPTOR next;

    public char             acReserved[] = new char[64];        // Reserved for future use
    public int              iReserved;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        // Both name arrays must hold at least 8 chars; only the first 8 are written.
        for( int i=0; i<8; i++ ) xdrs.xdr_encode_char( acNodeName[i] );
        for( int i=0; i<8; i++ ) xdrs.xdr_encode_char( acPortName[i] );
        xdrs.xdr_encode_int( iPortModuleType );
        xdrs.xdr_encode_int( iPortTXType );
        xdrs.xdr_encode_int( iPortType );
        xdrs.xdr_encode_int( iPortState );
        // The port number is sent unchanged; nothing here checks it against the zero-based range
        // named on the field.
        xdrs.xdr_encode_int( iPhyscalPortNumber );
        xdrs.xdr_encode_int( iBeaconControlFlags );
        // AttachedPorts is written with its entire chain before next. For ports P1→P2 the stream
        // holds P1's fields, P1's attached ports, then P2 with its attached ports, and only after
        // P2's reserved data comes P1's reserved data.
        xdrs.xdr_encode_boolean( AttachedPorts!=null );
        if( AttachedPorts!=null ) AttachedPorts.xdr_encode(xdrs);
        xdrs.xdr_encode_boolean( next!=null );
        if( next!=null ) next.xdr_encode(xdrs);
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        acNodeName = new char[8];
        for( int i=0; i<8; i++ ) acNodeName[i] = xdrs.xdr_decode_char();
        acPortName = new char[8];
        for( int i=0; i<8; i++ ) acPortName[i] = xdrs.xdr_decode_char();
        iPortModuleType = xdrs.xdr_decode_int();
        iPortTXType = xdrs.xdr_decode_int();
        iPortType = xdrs.xdr_decode_int();
        iPortState = xdrs.xdr_decode_int();
        iPhyscalPortNumber = xdrs.xdr_decode_int();
        iBeaconControlFlags = xdrs.xdr_decode_int();
        // Each link is reset to null before its flag is read, so a chain from an earlier decode
        // does not survive when the flag is false.
        AttachedPorts = null;
        if( xdrs.xdr_decode_boolean() ) { AttachedPorts = new REMOTE_CT_ATTACHED_PORT_DESCRIPTOR(); AttachedPorts.xdr_decode(xdrs); }
        next = null;
        // Recursion depth grows with the number of ports in the node, plus the depth of any nested
        // attached-port chains.
        if( xdrs.xdr_decode_boolean() ) { next = new REMOTE_CT_PORT_DESCRIPTOR(); next.xdr_decode(xdrs); }
        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
