/*
 * Converts a response record to and from an XDRStream: a nested Status, two ints, an optional
 * NPARParametersV2, six 64-char reserved buffers and six reserved ints. A boolean flag comes
 * before the optional part. A null NparInfo therefore costs only the flag, and a non-null one adds
 * its own fields after it. Decoding reads the items in the same order and rebuilds the nested
 * objects.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class GetNPARParametersResponse implements XDRType {

		public Status status ;
		public int iAdapter;
		public int iAdapterNumber;
		public NPARParametersV2 NparInfo;
		public char [] acReserved;
		public char [] acReserved1;
		public char [] acReserved2;
		public char [] acReserved3;
		public char [] acReserved4;
		public char [] acReserved5;
		public int iReserved;
		public int iReserved1;
		public int iReserved2;
		public int iReserved3;
		public int iReserved4;
		public int iReserved5;
		
		/**
		 * NparInfo is left null here, so a fresh response encodes with the flag false and no
		 * parameter fields.
		 */
		public GetNPARParametersResponse()
		{
			
			status = new Status();
			acReserved = new char[64];
			acReserved1 = new char[64];
			acReserved2 = new char[64];
			acReserved3 = new char[64];
			acReserved4 = new char[64];
			acReserved5 = new char[64];
		}
		
		public void xdr_encode(XDRStream xdrs) {
			int i=0;
			status.xdr_encode(xdrs);
			xdrs.xdr_encode_int(iAdapter);
			xdrs.xdr_encode_int(iAdapterNumber);
			// Writing the flag before the nested fields lets the decoder know whether to read
			// them; both sides must keep this flag-then-body order.
			xdrs.xdr_encode_boolean(NparInfo!=null);
			if (NparInfo!=null)
				NparInfo.xdr_encode(xdrs);
			for(i=0;i<64;i++)
			      xdrs.xdr_encode_char(acReserved[i]);
			for(i=0;i<64;i++)
			      xdrs.xdr_encode_char(acReserved1[i]);
			for(i=0;i<64;i++)
			      xdrs.xdr_encode_char(acReserved2[i]);
			for(i=0;i<64;i++)
			      xdrs.xdr_encode_char(acReserved3[i]);
			for(i=0;i<64;i++)
			      xdrs.xdr_encode_char(acReserved4[i]);
			for(i=0;i<64;i++)
			      xdrs.xdr_encode_char(acReserved5[i]);
			xdrs.xdr_encode_int(iReserved);
			xdrs.xdr_encode_int(iReserved1);
			xdrs.xdr_encode_int(iReserved2);
			xdrs.xdr_encode_int(iReserved3);
			xdrs.xdr_encode_int(iReserved4);
			xdrs.xdr_encode_int(iReserved5);
			
		}

		public void xdr_decode(XDRStream xdrs)throws RPCError {

			
			int i=0;
			status = new Status();
			status.xdr_decode(xdrs);
			iAdapter = xdrs.xdr_decode_int();
			iAdapterNumber = xdrs.xdr_decode_int();
			
			// For example, a stream holding false here moves straight on to acReserved and leaves
			// NparInfo null, even if an earlier decode had set it.
			boolean ptr = xdrs.xdr_decode_boolean();
			
			
			if(ptr)
			{
			
				NparInfo = new NPARParametersV2();
				NparInfo.xdr_decode(xdrs);
			}
			else
				NparInfo =null;
			acReserved = new char[64];
			for(i=0;i<64;i++)
				acReserved[i]=xdrs.xdr_decode_char();
			acReserved1 = new char[64];
			for(i=0;i<64;i++)
				acReserved1[i]=xdrs.xdr_decode_char();
			acReserved2 = new char[64];
			for(i=0;i<64;i++)
				acReserved2[i]=xdrs.xdr_decode_char();
			acReserved3 = new char[64];
			for(i=0;i<64;i++)
				acReserved3[i]=xdrs.xdr_decode_char();
			acReserved4 = new char[64];
			for(i=0;i<64;i++)
				acReserved4[i]=xdrs.xdr_decode_char();
			acReserved5 = new char[64];
			for(i=0;i<64;i++)
				acReserved5[i]=xdrs.xdr_decode_char();
			iReserved=xdrs.xdr_decode_int();
			iReserved1=xdrs.xdr_decode_int();
			iReserved2=xdrs.xdr_decode_int();
			iReserved3=xdrs.xdr_decode_int();
			iReserved4=xdrs.xdr_decode_int();
			iReserved5=xdrs.xdr_decode_int();
			
		}

}
