/*
 * Holds one statistics reply and moves it to and from an XDR stream, field by field. xdr_encode
 * writes a fixed header (security, four ints, status), then twelve optional blocks, then three
 * ints, then two more optional blocks. Each optional block is led by a presence boolean.
 * xdr_decode reads the same items in the same order, so the two methods must always be changed
 * together. An absent block travels as a single false flag and decodes back as null.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.XDRStream;
import JRPC.XDRType;

public class ReturnNICStats implements XDRType
{

    public  ReturnNICStats() {}

    /**
     * It is initialised here and replaced on every decode, and xdr_encode calls into it without a
     * null check, so assigning null makes encoding throw NullPointerException; the same holds for
     * status.
     */
    public Security security = new Security(); 

    public int 	iAdapterNumber;

    public int 	iSequenceNumber;

    public int	iStatsType ;

    public int 	iStatsVersion  ;

    public Status  status = new Status();

    /**
     * Each reference field from here on may be null. A null value is sent as one false boolean
     * with no body, and a non-null value as true followed by its own encoding.
     */
    public STATEntryNICPort	NICStats ;
    public STATEntryQLPort	QLStats ;
    public STATEntryGenericPort	GenericStats ;
    public VirtualPortStatEntry	VPortStats ;
    public NPAR_esw_glb_stats_s NPAR_esw_glb_stats;
    public NPAR_esw_pstats_s NPAR_esw_pstats;
    public STATReserved         ReservedStats1 ;
    public STATReserved         ReservedStats2 ;
    public STATReserved         ReservedStats3 ;
    public STATReserved         ReservedStats4 ;
    public STATReserved         ReservedStats5 ;
    public STATReserved         ReservedStats6 ;

    /**
     * These three ints are always written, whatever the optional blocks hold, and they sit between
     * the two runs of optional blocks on the wire.
     */
    public int 			iReserved ;
    public int	        iReserved2 ;
    public int 	        iReserved3 ;
    /**
     * Although declared here, these two blocks are encoded after iReserved3, at the very end of
     * the message, not beside the other NPAR_ blocks.
     */
    public NPAR_esw_glb_stats_s_v2 NPAR_esw_glb_stats_v2 ;
    public NPAR_esw_pstats_s_v2    NPAR_esw_pstats_v2 ;

    public void
    xdr_encode( XDRStream	s  )
    {
        // Write order is the wire format. The reader decodes positionally, so moving, adding or
        // dropping a write here without the matching change in xdr_decode shifts every later
        // field.
        security.xdr_encode(s);
        s.xdr_encode_int(iAdapterNumber);
        s.xdr_encode_int(iSequenceNumber);
        s.xdr_encode_int(iStatsType );
        s.xdr_encode_int(iStatsVersion  );
        status.xdr_encode(s);
        // The flag goes first and the body second. For example, a null NICStats with a non-null
        // QLStats writes false, then true, then the QLStats body.
        s.xdr_encode_boolean( NICStats != null);
        if (NICStats != null)
        {
            NICStats.xdr_encode(s );
        }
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
        s.xdr_encode_boolean( NPAR_esw_glb_stats != null);
        if (NPAR_esw_glb_stats != null)
        {
            NPAR_esw_glb_stats.xdr_encode(s );
        }
        s.xdr_encode_boolean( NPAR_esw_pstats != null);
        if (NPAR_esw_pstats != null)
        {
            NPAR_esw_pstats.xdr_encode(s );
        }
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
        // These ints are written unconditionally between the optional blocks, so the reader
        // expects exactly three ints after the ReservedStats6 flag and body.
        s.xdr_encode_int(iReserved);
        s.xdr_encode_int(iReserved2 );
        s.xdr_encode_int(iReserved3 );
        // These two trailing blocks follow the three ints, so a peer whose layout ends at
        // iReserved3 would see extra bytes here.
        s.xdr_encode_boolean( NPAR_esw_glb_stats_v2 != null);
        if (NPAR_esw_glb_stats_v2 != null)
        {
            NPAR_esw_glb_stats_v2.xdr_encode(s );
        }
        s.xdr_encode_boolean( NPAR_esw_pstats_v2 != null);
        if (NPAR_esw_pstats_v2 != null)
        {
            NPAR_esw_pstats_v2.xdr_encode(s );
        }
    }

    public void
    xdr_decode( XDRStream s )
    throws JRPC.RPCError
    {
        // Fresh objects replace any earlier ones, so decoding into a reused instance never mixes
        // old header values with new ones.
        security = new Security();
        security.xdr_decode(s);
        iAdapterNumber = s.xdr_decode_int();
        iSequenceNumber = s.xdr_decode_int();
        iStatsType = s.xdr_decode_int();
        iStatsVersion = s.xdr_decode_int();

        status = new Status();
        status.xdr_decode(s);

        // Each optional field is reset to null before its flag is read, so a block present in an
        // earlier decode but absent now does not linger.
        NICStats = null;
        if (s.xdr_decode_boolean())
        {
            NICStats = new STATEntryNICPort();
            NICStats.xdr_decode(s);
        }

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
        NPAR_esw_glb_stats = null;
        if (s.xdr_decode_boolean())
        {
            NPAR_esw_glb_stats = new NPAR_esw_glb_stats_s();
            NPAR_esw_glb_stats.xdr_decode(s);
        }
        NPAR_esw_pstats = null;
        if (s.xdr_decode_boolean())
        {
            NPAR_esw_pstats = new NPAR_esw_pstats_s();
            NPAR_esw_pstats.xdr_decode(s);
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
        // These are read after ReservedStats6 and before the two trailing optional blocks,
        // mirroring the encode order exactly.
        iReserved = s.xdr_decode_int();
        iReserved2 = s.xdr_decode_int();
        iReserved3= s.xdr_decode_int();

        // A false flag leaves the field null and consumes nothing more from the stream, and a true
        // flag reads the nested body at once.
        NPAR_esw_glb_stats_v2 = null;
        if (s.xdr_decode_boolean())
        {
            NPAR_esw_glb_stats_v2 = new NPAR_esw_glb_stats_s_v2();
            NPAR_esw_glb_stats_v2.xdr_decode(s);
        }
        NPAR_esw_pstats_v2 = null;
        if (s.xdr_decode_boolean())
        {
            NPAR_esw_pstats_v2 = new NPAR_esw_pstats_s_v2();
            NPAR_esw_pstats_v2.xdr_decode(s);
        }
    }

}
