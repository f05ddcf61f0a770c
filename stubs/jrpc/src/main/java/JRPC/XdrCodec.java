/*
 * Part of the stand-in for the JRPC runtime, written from its callers in 002_rennemex: lets
 * remotetea (org.acplt.oncrpc) encode and decode an XDRType.
 */
package JRPC;

import java.io.IOException;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;

/** Adapts an XDRType to remotetea's XdrAble. */
final class XdrCodec implements XdrAble {
    private final XDRType value;

    XdrCodec(XDRType value) {
        this.value = value;
    }

    public void xdrEncode(XdrEncodingStream xdr) throws OncRpcException, IOException {
        try {
            value.xdr_encode(new XDRStream(xdr));
        } catch (XDRStream.EncodeFailure f) {
            Throwable cause = f.getCause();
            if (cause instanceof IOException)
                throw (IOException) cause;
            throw (OncRpcException) cause;
        }
    }

    public void xdrDecode(XdrDecodingStream xdr) throws OncRpcException, IOException {
        try {
            value.xdr_decode(new XDRStream(xdr));
        } catch (RPCError e) {
            throw new OncRpcException(OncRpcException.RPC_CANTDECODERES, e.getMessage());
        }
    }
}
