/*
 * Packs a link-speed request or reply for one target port into an XDR record. It holds the adapter
 * number, 8-char node and port names and a link int, followed by nested mailbox, Security and
 * Status blocks and the reserved tail. All nested objects and arrays are built in the constructor
 * and rebuilt in xdr_decode, so encoding a fresh instance sends zeros and null chars for this
 * class's unset ints and chars.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/*
iAdapter        - adapter number
acNodeName      - 8 byte opaque type defining PWWN Node Name
acPortName      - 8 byte opaque type defining PWWN Port Name
iLink           - Private Link
mailbox         - mailbox info
Security        - request credientals
Status          - RPC status
iReserved       - reserved for future use
*/

public class REMOTE_TARGET_PORT_LINK_SPEED implements XDRType{

    public int iAdapter;
    public char[] acNodeName;
    public char[] acPortName;
    public int iLink;
    public REMOTE_MAILBOXDATA mailbox; 
    public Security security; 
    public Status status;
    public char[] acReserved;
    public int iReserved;
    
    public REMOTE_TARGET_PORT_LINK_SPEED() {
        this.acNodeName = new char[8];
        this.acPortName = new char[8];
        this.mailbox = new REMOTE_MAILBOXDATA();
        this.security = new Security();
        this.status = new Status();
        this.acReserved = new char[64];
    }
    
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iAdapter);
        // Each name is sent one char per call, 8 calls per name. A name array shorter than 8
        // throws ArrayIndexOutOfBoundsException here.
        for(int i = 0; i < 8; i++) {
            xdrs.xdr_encode_char(acNodeName[i]);
        }
        for(int i = 0; i < 8; i++) {
            xdrs.xdr_encode_char(acPortName[i]);
        }
        xdrs.xdr_encode_int(iLink);
        mailbox.xdr_encode(xdrs);
        security.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iAdapter = xdrs.xdr_decode_int();
        acNodeName = new char[8];
        for(int i = 0; i < 8; i++) {
            acNodeName[i] = xdrs.xdr_decode_char();
        }
        acPortName = new char[8];
        for(int i = 0; i < 8; i++) {
            acPortName[i] = xdrs.xdr_decode_char();
        }
        iLink = xdrs.xdr_decode_int();
        // Mailbox, Security and Status are read in that order, the same order xdr_encode writes
        // them.
        mailbox = new REMOTE_MAILBOXDATA();
        mailbox.xdr_decode(xdrs);
        security = new Security();
        security.xdr_decode(xdrs);
        status = new Status();
        status.xdr_decode(xdrs);
        acReserved = new char[64];
        for(int i = 0; i < 64; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
    }
}
