/*
 * Holds a statistics reply and converts it to and from an XDR stream in a fixed field order. Its
 * layout matches ReturnNICStats, minus the NICStats block and all the NPAR_ blocks: a header of
 * security, four ints and status, then nine flag-led optional blocks, then three ints. xdr_encode
 * and xdr_decode must list the same items in the same order, or every field after a mismatch is
 * misread.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.XDRStream;
import JRPC.XDRType;

public class ReturnStats implements XDRType
{

    public  ReturnStats() {}

    /**
     * This is initialised here and recreated by each decode, and encoding uses it without a null
     * check, so it and status must stay non-null.
     */
    public Security security =  new Security();

    public int 	iAdapterNumber;

    public int 	iSequenceNumber;

    public int	iStatsType ;

    public int 	iStatsVersion  ;

    public Status  status = new Status();



    /**
     * The optional fields below may be null. Null is sent as a lone false boolean, and non-null as
     * true followed by the nested encoding.
     */
    public STATEntryQLPort	QLStats ;
    public STATEntryGenericPort	GenericStats ;
    public VirtualPortStatEntry	VPortStats ;

    public STATReserved         ReservedStats1 ;
    public STATReserved         ReservedStats2 ;
    public STATReserved         ReservedStats3 ;
    public STATReserved         ReservedStats4 ;
    public STATReserved         ReservedStats5 ;
    public STATReserved         ReservedStats6 ;

    /**
     * These are always written last, after the ReservedStats6 flag and body, with no presence flag
     * of their own.
     */
    public int 			iReserved ;
    public int	        iReserved2 ;
    public int 	        iReserved3 ;


    public void
    xdr_encode( XDRStream	s  )
    {
        // The sequence here is the wire layout. A peer decodes by position, so this list must stay
        // in step with xdr_decode.
        security.xdr_encode(s);
        s.xdr_encode_int(iAdapterNumber);
        s.xdr_encode_int(iSequenceNumber);
        s.xdr_encode_int(iStatsType );
        s.xdr_encode_int(iStatsVersion  );
        status.xdr_encode(s);

        // For example, a null QLStats with a non-null GenericStats produces false, then true, then
        // the GenericStats body.
        s.xdr_encode_boolean( QLStats != null);
        if (QLStats != null)
        {
            QLStats.xdr_encode(s );
        }
        s.xdr_encode_boolean( GenericStats != null);
        if (GenericStats != null)
        {
            GenericStats.xdr_encode(s );
        }
        s.xdr_encode_boolean( VPortStats != null);
        if (VPortStats != null)
        {
            VPortStats.xdr_encode(s );
        }
        // Six reserved blocks follow in numbered order, each independently flagged. With all six
        // null, the stream holds six false booleans here.
        s.xdr_encode_boolean( ReservedStats1 != null);
        if (ReservedStats1 != null)
        {
            ReservedStats1.xdr_encode(s );
        }
        s.xdr_encode_boolean( ReservedStats2 != null);
        if (ReservedStats2 != null)
        {
            ReservedStats2.xdr_encode(s );
        }
        s.xdr_encode_boolean( ReservedStats3 != null);
        if (ReservedStats3 != null)
        {
            ReservedStats3.xdr_encode(s );
        }
        s.xdr_encode_boolean( ReservedStats4 != null);
        if (ReservedStats4 != null)
        {
            ReservedStats4.xdr_encode(s );
        }
        s.xdr_encode_boolean( ReservedStats5 != null);
        if (ReservedStats5 != null)
        {
            ReservedStats5.xdr_encode(s );
        }
        s.xdr_encode_boolean( ReservedStats6 != null);
        if (ReservedStats6 != null)
        {
            ReservedStats6.xdr_encode(s );
        }
        // These three ints close the message, and no optional block follows them in this type.
        s.xdr_encode_int(iReserved);
        s.xdr_encode_int(iReserved2 );
        s.xdr_encode_int(iReserved3 );
    }

    public void
    xdr_decode( XDRStream s )
    throws JRPC.RPCError
    {
        // New objects replace any earlier ones, so an instance reused for several decodes never
        // keeps old header data.
        security = new Security();
        security.xdr_decode(s);
        iAdapterNumber = s.xdr_decode_int();
        iSequenceNumber = s.xdr_decode_int();
        iStatsType = s.xdr_decode_int();
        iStatsVersion = s.xdr_decode_int();

        status = new Status();
        status.xdr_decode(s);
        // Each optional field is cleared before its flag is read. A block absent in this message
        // therefore ends up null even if a previous decode filled it.
        QLStats = null;
        if (s.xdr_decode_boolean())
        {
            QLStats = new STATEntryQLPort();
            QLStats.xdr_decode(s);
        }
        GenericStats = null;
        if (s.xdr_decode_boolean())
        {
            GenericStats = new STATEntryGenericPort();
            GenericStats.xdr_decode(s);
        }
        VPortStats = null;
        if (s.xdr_decode_boolean())
        {
            VPortStats = new VirtualPortStatEntry();
            VPortStats.xdr_decode(s);
        }
        ReservedStats1 = null;
        if (s.xdr_decode_boolean())
        {
            ReservedStats1 = new STATReserved();
            ReservedStats1.xdr_decode(s);
        }
        ReservedStats2 = null;
        if (s.xdr_decode_boolean())
        {
            ReservedStats2 = new STATReserved();
            ReservedStats2.xdr_decode(s);
        }
        ReservedStats3 = null;
        if (s.xdr_decode_boolean())
        {
            ReservedStats3 = new STATReserved();
            ReservedStats3.xdr_decode(s);
        }
        ReservedStats4 = null;
        if (s.xdr_decode_boolean())
        {
            ReservedStats4 = new STATReserved();
            ReservedStats4.xdr_decode(s);
        }
        ReservedStats5 = null;
        if (s.xdr_decode_boolean())
        {
            ReservedStats5 = new STATReserved();
            ReservedStats5.xdr_decode(s);
        }
        ReservedStats6 = null;
        if (s.xdr_decode_boolean())
        {
            ReservedStats6 = new STATReserved();
            ReservedStats6.xdr_decode(s);
        }
        // These ints are read after the last reserved block, matching their final position in
        // xdr_encode.
        iReserved = s.xdr_decode_int();
        iReserved2 = s.xdr_decode_int();
        iReserved3= s.xdr_decode_int();
    }

}
